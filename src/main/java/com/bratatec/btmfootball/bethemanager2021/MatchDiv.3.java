package com.bratatec.btmfootball.bethemanager2021;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MatchDiv extends AppCompatActivity implements View.OnClickListener{
	private SoundPool soundPool;
	private AudioManager audioManager;
	private boolean soundLoaded;
	private int soundId;
	private int playerId;
	protected TextView commentsView;
	protected Button startButton;
	protected Button shootButton;
	protected View actionButton;
	int period;
	private String homeColor;
	private String homeAccent;
	private String awayColor;
	private String awayAccent;
	private int week=0;
	private int userDivision=0;
	MatchState match = new MatchState();
	boolean matchOver=false;
	/**
	 * False while an animation sequence is running; each sequence sets it back to true only at its
	 * final step.
	 */
	boolean idle=true;//flag to know UI is o.k.
	int minute=0;
	/**
	 * Current offsets of actionButton from its origin, kept so later animations can move it back
	 * exactly.
	 */
	float lastTranslateX=0f;//to reverse translate
	float lastTranslateY=0f;//to reverse translate
	float ballOffset=0f;
	private ArrayList<PlayerMatchStats> playerStats = new ArrayList<>();
	/**
	 * Holds the activity only weakly so a task that outlives the activity does not keep it in
	 * memory; every callback re-checks for null and isFinishing before touching it.
	 */
	static class MatchSimulationTask extends AsyncTask<Void, Void, Void> {
		private WeakReference<MatchDiv> divRef;

		MatchSimulationTask(MatchDiv div) {
			divRef = new WeakReference<>(div);
		}

		@Override
		protected Void doInBackground(Void... voids) {
			// Runs simulateMatches off the UI thread, and skips it once the activity is gone or
			// finishing.
			MatchDiv div = divRef.get();
			if (div != null && !div.isFinishing()) {
				div.simulateMatches();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread after the simulation; openFixtures also finishes this
			// activity, so nothing should touch its views after this.
			MatchDiv div = divRef.get();
			if (div != null && !div.isFinishing()) {
				div.eventsContainer.setVisibility(View.GONE);
				div.openFixtures();
			}
		}
		@Override
		protected void onPreExecute() {
			// Disables the advance, shoot and stats buttons before the background work starts, so
			// no new turn can begin while other matches are being simulated.
			MatchDiv div = divRef.get();
			if (div != null && !div.isFinishing()) {
				div.advanceButton.setClickable(false);
				div.eventsContainer.setVisibility(View.VISIBLE);
				div.shootButton.setClickable(false);
				div.statsButton.setClickable(false);
			}
		}

	}

	// Flashes the goal text between two colours, then shows it as offside
	private void showGoal(String homeColor, String awayColor, int playerIndex) {
		// Delay in ms (shorter at period 2)
		int del = (period == 2) ? 100 : 200;

		commentsView.setText("");

		// Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
		// team colours must be in a form such as "#RRGGBB".
		final int colorFrom = Color.parseColor(homeColor);
		final int colorTo = Color.parseColor(awayColor);

		ScaleAnimation scale = new ScaleAnimation(1f, 1f,
				0.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scale.setDuration(del);	 // animation duration
		scale.setFillAfter(true); // keep the last animation frame visible
		scale.setRepeatCount(0); // do not repeat animation

		// Both colour animators use the same duration and repeat count, so they finish together.
		// With 10 repeats each runs 11 passes: 11 × 200 ms = 2.2 s, or 1.1 s at period 2.
		ValueAnimator loseAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
		loseAnimation.setRepeatMode(ValueAnimator.REVERSE);//reverses on each repeat
		loseAnimation.setRepeatCount(10);//repeats 10 times
		loseAnimation.setDuration(del);	 // animation duration

		ValueAnimator winAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorTo, colorFrom);
		winAnimation.setRepeatMode(ValueAnimator.REVERSE);//reverses on each repeat
		winAnimation.setRepeatCount(10);//repeats 10 times
		winAnimation.setDuration(del);	 // animation duration

		// The colour flashing starts only after the text has finished scaling in to full height.
		scale.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				// start animation
				winAnimation.start();
				loseAnimation.start();
			}
			public void onAnimationStart(Animation animation) {
				// Sets the show text
				commentsView.setVisibility(View.VISIBLE);
				commentsView.setText(getResources().getString(R.string.match_goal));
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		// Only loseAnimation drives the sound and the next step, so the goal sound plays once and
		// showOffside is called once.
		loseAnimation.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				commentsView.setText("");//clear shown
				commentsView.setAnimation(null);
				showOffside(playerIndex);
			}

			@Override
			public void onAnimationStart(Animator animation) {
				playGoalSound();
			}
		});
		loseAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				onTitleTextColorChange(animator);
			}
		});

		winAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				onTitleBackgroundChange(animator);
			}
		});

		loseAnimation.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
			}
		});
		commentsView.startAnimation(scale);
	}
	/**
	 * The text scales in over del ms, stays for del_show ms through the start offset of scaleHide,
	 * then scales out. At period 2 this is 100 + 750 + 100 = 950 ms; otherwise 200 + 1500 + 200 =
	 * 1900 ms.
	 */
	private void showOffside(int playerIndex){
		// Delay in ms (shorter at period 2)
		int del = (period == 2) ? 100 : 200;
		final int colorTo = Color.rgb(255, 165, 0);
		// subtitle
		Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/Lazer84.ttf");
		commentsView.setTypeface(typeFace);
		commentsView.setTextSize(30f);
		commentsView.setBackgroundColor(Color.TRANSPARENT);
		commentsView.setText("");
		commentsView.setTextColor(colorTo);
		final int del_show =(period == 2)?750:1500;

		ScaleAnimation scaleShow = new ScaleAnimation(1f, 1f,
				0.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleShow.setDuration(del);        // animation duration
		scaleShow.setFillAfter(true); // keep the last animation frame visible
		scaleShow.setRepeatCount(0); // do not repeat animation

		ScaleAnimation scaleHide = new ScaleAnimation(1f, 1f,
				1.0f, 0.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleHide.setDuration(del);        // animation duration
		scaleHide.setFillAfter(true); // keep the last animation frame visible
		scaleHide.setStartOffset(del_show);
		scaleHide.setRepeatCount(0); // do not repeat animation
		scaleShow.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				// start animation
				commentsView.startAnimation(scaleHide);
			}

			public void onAnimationStart(Animation animation) {
				// Sets the show text
				commentsView.setVisibility(View.VISIBLE);
				commentsView.setText(getResources().getString(R.string.Offside));
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		scaleHide.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				commentsView.setText("");//clear shown
				commentsView.setVisibility(View.GONE);//hide for next match
				commentsView.setAnimation(null);
				// The entry is added before switchPossession, so whatever it reads from match
				// still belongs to the team that had the ball.
				addListEntry(minute,match.isEventForHome(), match.isEventSuccessful(),playerIndex);
				match.switchPossession();
				applyTeamColors(match.isHomePossession());
				// Moves the ball 3/8 of ballOffset toward the side now in possession, negative for
				// home. For example, a ballOffset of 80 gives −30 for home and +30 for away.
				final float transBy=(match.isHomePossession())?(-ballOffset):ballOffset;
				actionButton.animate()
						.translationX(transBy*3/8).translationY(0f)
						.setDuration(10)
						.setInterpolator(new AccelerateDecelerateInterpolator())
						.withEndAction(new Runnable() {
							public void run() {
								actionButton.animate()
										.scaleX(1f).scaleY(1f)
										.setDuration(100)
										.setInterpolator(new AccelerateDecelerateInterpolator())
										.withEndAction(new Runnable() {
											public void run() {
												actionButton.setVisibility(View.VISIBLE);
												actionButton.animate()
														.rotation(200)
														.setDuration(700)
														.setInterpolator(new AccelerateDecelerateInterpolator())
														.withEndAction(new Runnable() {
															public void run() {
																lastTranslateY=0f;
																// Stored so that showKickOff and resetBallPosition
																// can move the ball back from this point.
																lastTranslateX=transBy*3/8;
																//init new turn
																if(matchOver){
																	match.setPlayCount(match.getPlayCount()+1);
																	updateProgress();
																	simulateMinute(minute);
																	continueSimulation();
																}else{
																	match.setPlayCount(match.getPlayCount()+1);
																	updateProgress();
																	simulateMinute(minute);
																	idle=true;
																}
															}
														});
											}
										});
							}
						});
			}

			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		commentsView.startAnimation(scaleShow);
	}
	/**
	 * Passes division, week and player id to the fixtures screen. Calling finish removes this
	 * activity from the back stack.
	 */
	private void openFixtures(){
		Intent intent = new Intent(this, PosMatchFixtures.class);
		intent.putExtra("div_user", userDivision);
		intent.putExtra("week", week);
		intent.putExtra("idPlayer", playerId);
		startActivity(intent);
		finish();
	}
	/**
	 * idle stays false for the whole kick-off sequence and is restored only when the text hides.
	 * The hold here is a fixed 1500 ms and does not depend on period.
	 */
	private void showKickOff(){
		Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/Lazer84.ttf");
		commentsView.setTypeface(typeFace);
		commentsView.setTextSize(30f);
		commentsView.setBackgroundColor(Color.TRANSPARENT);
		commentsView.setText("");
		commentsView.setTextColor(Color.YELLOW);
		idle=false;
		AnimatorSet animUp = new AnimatorSet();
		// Returns the ball from its last stored offsets to the origin. It starts only after the
		// text hides, and then waits another 300 ms.
		animUp.playTogether(
				ObjectAnimator.ofFloat(actionButton, "translationX", lastTranslateX, 0f),
				ObjectAnimator.ofFloat(actionButton, "translationY", lastTranslateY, 0f));
		animUp.setDuration(300);
		animUp.setStartDelay(300);
		// Delay in ms
		int del = 200;
		ScaleAnimation scaleShow = new ScaleAnimation(1f, 1f,
				0.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleShow.setDuration(del);        // animation duration
		scaleShow.setFillAfter(true); // keep the last animation frame visible
		scaleShow.setRepeatCount(0); // do not repeat animation

		ScaleAnimation scaleHide = new ScaleAnimation(1f, 1f,
				1.0f, 0.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleHide.setDuration(del);        // animation duration
		scaleHide.setFillAfter(true); // keep the last animation frame visible
		scaleHide.setStartOffset(1500);
		scaleHide.setRepeatCount(0); // do not repeat animation
		scaleShow.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				// start animation
				commentsView.startAnimation(scaleHide);
			}

			public void onAnimationStart(Animation animation) {
				// Sets the show text
				commentsView.setVisibility(View.VISIBLE);
				commentsView.setText(getResources().getString(R.string.dialog_match_0));
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		scaleHide.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				commentsView.setText("");//clear shown
				commentsView.setAnimation(null);
				commentsView.setVisibility(View.GONE);//hide for next match
				match.setStarted(true);
				match.setFinished(false);
				match.setHomeZone(13);
				match.setAwayZone(13);
				match.setBallZone(13);
				match.resetKickOff();
				// Colours are set the same way as applyTeamColors(match.isHomePossession()) when
				// the home side does not have the ball.
				applyTeamColors(false);
				matchOver=false;
				idle=true;
				startButton.setText(R.string.font_awesome_start);
				animUp.start();//move the ball back after scale
			}

			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		commentsView.startAnimation(scaleShow);
	}
	/**
	 * Moves the ball back by the stored offsets. The lastTranslate fields are left unchanged here.
	 */
	private void resetBallPosition() {
		actionButton.animate()
				.translationXBy(-(lastTranslateX)).translationYBy(-(lastTranslateY))
				.setDuration(50)
				.setInterpolator(new AccelerateDecelerateInterpolator())
				.withEndAction(new Runnable() {
					public void run() {
						animateResetRotation();
					}
				});
	}
	private void showPenalty(){
		// Delay in ms (shorter at period 2)
		int del = (period == 2) ? 100 : 200;

		// subtitle
		Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/Lazer84.ttf");
		commentsView.setTypeface(typeFace);
		commentsView.setTextSize(30f);
		commentsView.setBackgroundColor(Color.TRANSPARENT);
		commentsView.setText("");
		commentsView.setTextColor(Color.YELLOW);
		final int del_show =(period == 2)?750:1500;
		ScaleAnimation scaleShow = new ScaleAnimation(1f, 1f,
				0.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleShow.setDuration(del);        // animation duration
		scaleShow.setFillAfter(true); // keep the last animation frame visible
		scaleShow.setRepeatCount(0); // do not repeat animation

		ScaleAnimation scaleHide = new ScaleAnimation(1f, 1f,
				1.0f, 0.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleHide.setDuration(del);        // animation duration
		scaleHide.setFillAfter(true); // keep the last animation frame visible
		scaleHide.setStartOffset(del_show);
		scaleHide.setRepeatCount(0); // do not repeat animation
		scaleShow.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				// start animation
				commentsView.startAnimation(scaleHide);
			}

			public void onAnimationStart(Animation animation) {
				// Sets the show text
				commentsView.setVisibility(View.VISIBLE);
				commentsView.setText(getResources().getString(R.string.Penalty));
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		// The penalty result comes from isPenaltyScored. The scorer is the penalty taker of the
		// side in possession, and the kick sound plays on every path. A goal goes on to
		// showGoalAnimation and a miss to showMissed.
		scaleHide.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				commentsView.setVisibility(View.GONE);
				commentsView.setAnimation(null);
				if(match.isPenaltyScored()){//penalty scored
					if(match.isHomePossession()){//home team scores
						match.addGoal(match.getHomePenaltyTaker(),0,minute);
						match.onPenaltyGoal();
						playKickSound();
						showGoalAnimation(homeColor , homeAccent);
					}else{//away team scores
						match.addGoal(match.getAwayPenaltyTaker(),0,minute);
						match.onPenaltyGoal();
						playKickSound();
						showGoalAnimation(awayColor, awayAccent);
					}
				}else{
					playKickSound();
					match.onPenaltyMissed();
					showMissed();
				}
			}
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		commentsView.startAnimation(scaleShow);
	}
	/**
	 * Substitutions happen only from minute 34 through 89 inclusive. The loop bound is read again
	 * on each pass, so substitutions made inside the loop change how many passes it makes.
	 */
	final void simulateMinute(int minute) {
		// only between minutes 34 and 89
		if (minute > 33 && minute < 90) {
			for (int i = 0; i < match.getHomeSubstitutionCount(); i++) {
				if (match.canHomeSubstitute() && match.getHomeSubstitutionCount() > 0){
					// Each side receives the goal difference from its own view. For example, at
					// 2–1 home gets +1 and away gets −1.
					match.makeSubstitution(true, match.getHomeGoals() - match.getAwayGoals(),minute,this);
				}
				// The flag is cleared after every attempt, so a player event is logged only for a
				// substitution made in that same pass. The event is logged one minute later.
				if(match.isSubstitutionMade()){
					addPlayerEvents(minute+1,true);
				}
				match.setSubstitutionMade(false);
			}
			for (int i = 0; i < match.getAwaySubstitutionCount(); i++) {
				if (match.canAwaySubstitute() && match.getAwaySubstitutionCount() > 0){
					match.makeSubstitution(false, match.getAwayGoals() - match.getHomeGoals(),minute,this);
				}
				if(match.isSubstitutionMade()){
					addPlayerEvents(minute+1,false);
				}
				match.setSubstitutionMade(false);
			}
		}
	}

	/**
	 * Same timing as the offside and penalty screens, except the hold at period 2 is 800 ms
	 * instead of 750 ms.
	 */
	private void showMissed(){
		// Delay in ms (shorter at period 2)
		int del = (period == 2) ? 100 : 200;
		// subtitle
		Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/Lazer84.ttf");
		commentsView.setTypeface(typeFace);
		commentsView.setTextSize(30f);
		commentsView.setBackgroundColor(Color.TRANSPARENT);
		commentsView.setText("");
		commentsView.setTextColor(Color.RED);
		final int del_show =(period == 2)?800:1500;
		ScaleAnimation scaleShow = new ScaleAnimation(1f, 1f,
				0.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleShow.setDuration(del);        // animation duration
		scaleShow.setFillAfter(true); // keep the last animation frame visible
		scaleShow.setRepeatCount(0); // do not repeat animation

		ScaleAnimation scaleHide = new ScaleAnimation(1f, 1f,
				1.0f, 0.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleHide.setDuration(del);        // animation duration
		scaleHide.setFillAfter(true); // keep the last animation frame visible
		scaleHide.setStartOffset(del_show);
		scaleHide.setRepeatCount(0); // do not repeat animation
		scaleShow.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				// start animation
				commentsView.startAnimation(scaleHide);
			}

			public void onAnimationStart(Animation animation) {
				// Sets the show text
				commentsView.setVisibility(View.VISIBLE);
				commentsView.setText(getResources().getString(R.string.Missed));
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		scaleHide.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				commentsView.setVisibility(View.GONE);
				commentsView.setAnimation(null);
				// Both branches count the play and log the missed chance before substitutions run.
				if (matchOver) {
					match.setPlayCount(match.getPlayCount()+1);
					addChanceEvent(minute,true,false);
					updateProgress();
					simulateMinute(minute);
					continueSimulation();
				}else{
					match.setPlayCount(match.getPlayCount()+1);
					addChanceEvent(minute,true,false);
					updateProgress();
					simulateMinute(minute);
					idle=true;
				}
			}
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		commentsView.startAnimation(scaleShow);
	}

	/** next Turn in game; refresh colors first
	 * */
	private void nextTurn(){
		// Colours are refreshed before the minute is simulated, so they match the current
		// possession.
		applyTeamColors(match.isHomePossession());
		if(matchOver){
			simulateMinute(minute);
			continueSimulation();
		}else{
			simulateMinute(minute);
			idle=true;
		}
	}

    private void releaseSound() {
        if (soundPool != null) {
            // Setting the field to null makes a second call do nothing.
            soundPool.release();
            soundPool = null;
        }
    }

}
