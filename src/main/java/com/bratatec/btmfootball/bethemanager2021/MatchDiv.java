package com.bratatec.btmfootball.bethemanager2021;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import java.util.ArrayList;

/**
 * Match screen for a division game; it handles its own clicks through OnClickListener. A ball
 * marker is moved over the pitch with property animators, and the end of each move decides what
 * happens next.
 */
public class MatchDiv extends AppCompatActivity implements OnClickListener{

	//layout related declarations
	private int week, currentRound;
	int minute = 0;
	private int matchLength = 90;

	protected ConstraintLayout fieldLayout;
	protected LinearLayout eventsContainer;
	protected TextView weekView, divisionView, attendanceView, homeNameText, minuteText;
	protected TextView homeResultView, awayResultView;
	protected TextView homeNameView, awayNameView, commentsView;
	protected Button rosterButton, statsButton, startButton, fastButton, dribbleButton, changesButton, advanceButton;
	protected View actionButton;
	protected ImageView homeBadge, awayBadge;
	protected CustomCircleView homeCircle, awayCircle;

	private int awayScore = 0;
	private int period = 0;

	protected RoundCornerProgressBar progressBar;
	MatchPlayer match = new MatchPlayer();

	MatchEventsAdapter eventAdapter = null;
	ListView eventList = null;
	boolean matchOver = false;
	boolean idle = true;
	
	private ArrayList<Integer> progressValues = new ArrayList<>();
	private ArrayList<MatchEvent> events = new ArrayList<>();
	private ArrayList<Fixture> divisions = new ArrayList<>();
	private ArrayList<MatchPlayer> benchPlayers = new ArrayList<>();

	
	private String homeColor;
	private String homeAccent;
	private String awayColor;
	private String awayAccent;

	private float pitchScale;

	/**
	 * Where the marker was last sent. Every move starts from these values, so each branch of
	 * animateBall must set them to its own target, or the next move would jump back first.
	 */
	float lastTranslateX = 0;
	float lastTranslateY = 0;
	/**
	 * Horizontal and vertical reach of the marker from its laid-out position. Both start at 0, and
	 * while they stay 0 every target is 0, so the marker does not move.
	 */
	float ballOffset = 0;
	float fieldHeight = 0f;

	private boolean isLeagueMatch;
	
	//sound
	private AudioManager audioManager;
	private SoundPool soundPool;	
	private int goalSoundId;
	private boolean soundLoaded;
	private int soundStreamId;	
	private MatchRatingsDialog infoDialog;
	private boolean firstHalf = true;
	private MatchInfo matchData;

	//animations
	private ScaleAnimation scaleAnim;
	/**
	 * Animation speed: 0 is slowest, 1 is medium, and any other value is fastest (see
	 * animateBall).
	 */
	int speedLevel;

	// adds a goal line to the events list and scrolls to it
	private void addEvent(int minutes, boolean isPen, boolean isFk){
		// A penalty wins over a free kick when both flags are set. Only open-play goals show the
		// assist name.
		String eventName;
		if(isPen) eventName = match.getScorerName()+" (Pen)";
		else if(isFk) eventName = match.getScorerName()+" (FK)";
		else eventName = match.getScorerName()+" ("+match.getAssistName()+")";
		events.add(new MatchEvent(minutes, 1, eventName));
		eventAdapter = new MatchEventsAdapter(this, events);
		eventList.setAdapter(eventAdapter);
		eventAdapter.notifyDataSetChanged();
		// The list cannot be empty here because an event was just added, so the last position is
		// at least 0.
		eventList.smoothScrollToPosition(eventAdapter.getCount() - 1);
	}

	// moves the ball marker to the pitch zone given by index
	private void animateBall(int index){

		// The zones form a 5x5 grid numbered by column: 1-5, 6-10, 11-15, 16-20 and 21-25, from
		// left to right. In each column the first index is the top, the last is the bottom, and
		// the three between share the vertical centre. Index 0 or below lands on the left centre,
		// and above 25 on the right centre. Each move waits animPause, travels for animDuration,
		// then runs a 50 ms scale step.
		ObjectAnimator animX = null;
		ObjectAnimator animY = null;
		ObjectAnimator animSX = null;
		ObjectAnimator animSY = null;
		AnimatorSet animRun = null;
		AnimatorSet animScale;
		
		int animDuration = 0;
		int animPause = 0;

		// Pause and travel times in ms: speed 0 gives 300 + 240, speed 1 gives 150 + 120, and
		// anything else 80 + 60. The 50 ms scale step does not change with speed.
		if(speedLevel == 0){
			animDuration = 240;
			animPause = 300;
		}else if(speedLevel == 1){
			animDuration = 120;
			animPause = 150;
		}else{
			animDuration = 60;
			animPause = 80;
		}

		// Index 5 or below is the outer left column at 3/8 of ballOffset. Indices 6-20 are the
		// three inner columns, and above 20 is the outer right column.
		if (index <= 5){
			
			switch (index) {			
			// Top of the left column. With ballOffset 400 and fieldHeight 320, the target is
			// (-150, -120). Negative translationY moves the marker up.
			case 1:
				//ESQUERDA 3/8 e TOPO 3/8

				animX = ObjectAnimator.ofFloat (actionButton, "translationX", lastTranslateX, -(ballOffset * 3/8) ); 
				// Java evaluates this left to right as (fieldHeight * 3) / 8, so it stays in float
				// maths. Writing fieldHeight * (3/8) would divide the ints first, give 0, and pin
				// the marker to the centre.
				animY = ObjectAnimator.ofFloat (actionButton, "translationY", lastTranslateY, -(fieldHeight * 3/8));

				// The single-value form animates from the marker's current scale to 1.
				animSX = ObjectAnimator.ofFloat(actionButton, "scaleX", 1f);
				animSY = ObjectAnimator.ofFloat(actionButton, "scaleY", 1f);

				lastTranslateX = -(ballOffset * 3/8);
				lastTranslateY = -(fieldHeight * 3/8);

				animRun = new AnimatorSet();
				animRun.playTogether( animX, animY );
				animRun.setDuration(animDuration); 
				animRun.setStartDelay(animPause);
				
				// animScale is assigned exactly once on each path. That keeps it effectively
				// final, so the anonymous listeners below can capture it. A second assignment
				// would stop the code compiling.
				animScale = new AnimatorSet();
				animScale.playTogether( animSX, animSY );
				animScale.setDuration(50);
								
				// The listener is on animX, not on animRun. The set gives animX and animY the same
				// duration and start delay, so the end of animX marks the end of the move.
				animX.addListener(new AnimatorListener() {
					@Override
					public void onAnimationEnd(Animator anim) {
						animScale.start();
					}
					
					@Override
					public void onAnimationCancel(Animator arg0) {
					}

					@Override
					public void onAnimationRepeat(Animator arg0) {
					}

					@Override
					public void onAnimationStart(Animator arg0) {
						// Recolours the marker for whichever side is attacking when the move
						// begins.
						applyTeamColors(match.isHomeAttacking());
					}
				});
				
				animScale.addListener(new AnimatorListener() {
					@Override
					public void onAnimationEnd(Animator anim) {
						// The end of the scale step is the only place the chain continues. With
						// matchOver set, simulateMinute() is called from here, so it runs only
						// after this move has finished. Otherwise the marker is released and idle
						// is set.
						if(matchOver){
							simulateMinute();
						}else{
							// clearAnimation drops only a view Animation, such as a
							// ScaleAnimation. The property animators above have already ended by
							// this point.
							actionButton.clearAnimation();
							idle = true;
						}
					}

					@Override
					public void onAnimationCancel(Animator arg0) {                                
					}
					@Override
					public void onAnimationRepeat(Animator arg0) {                                
					}
					@Override
					public void onAnimationStart(Animator arg0) {
					}
				});
				
				animRun.start();
				break;
				
			// Bottom of the left column. With the same sizes, the target is (-150, +120).
			case 5:
				//ESQUERDA 3/8 e BASE 3/8

				animX = ObjectAnimator.ofFloat (actionButton, "translationX", lastTranslateX, -(ballOffset * 3/8) ); 
				animY = ObjectAnimator.ofFloat (actionButton, "translationY", lastTranslateY, +(fieldHeight * 3/8));

				animSX = ObjectAnimator.ofFloat(actionButton, "scaleX", 1f);
				animSY = ObjectAnimator.ofFloat(actionButton, "scaleY", 1f);

				lastTranslateX = -(ballOffset * 3/8);
				lastTranslateY = +(fieldHeight * 3/8);

				animRun = new AnimatorSet();
				animRun.playTogether( animX, animY );
				animRun.setDuration(animDuration); 
				animRun.setStartDelay(animPause);
				
				animScale = new AnimatorSet();
				animScale.playTogether( animSX, animSY );
				animScale.setDuration(50);
								
				animX.addListener(new AnimatorListener() {
					@Override
					public void onAnimationEnd(Animator anim) {
						animScale.start();
					}
					
					@Override
					public void onAnimationCancel(Animator arg0) {
					}

					@Override
					public void onAnimationRepeat(Animator arg0) {
					}

					@Override
					public void onAnimationStart(Animator arg0) {
						applyTeamColors(match.isHomeAttacking());
					}
				});
				
				animScale.addListener(new AnimatorListener() {
					@Override
					public void onAnimationEnd(Animator anim) {
						if(matchOver){
							simulateMinute();
						}else{
							actionButton.clearAnimation();
							idle = true;
						}
					}

					@Override
					public void onAnimationCancel(Animator arg0) {                                
					}
					@Override
					public void onAnimationRepeat(Animator arg0) {                                
					}
					@Override
					public void onAnimationStart(Animator arg0) {
					}
				});
				
				animRun.start();
				break;
				
			// Indices 2-4 land here, and so does any index of 0 or below: left column, vertical
			// centre.
			default:
				
				//ESQUERDA 3/8 e MEIO
				animX = ObjectAnimator.ofFloat (actionButton, "translationX", lastTranslateX, -(ballOffset * 3/8) ); 
				animY = ObjectAnimator.ofFloat (actionButton, "translationY", lastTranslateY, 0 );

				animSX = ObjectAnimator.ofFloat(actionButton, "scaleX", 1f);
				animSY = ObjectAnimator.ofFloat(actionButton, "scaleY", 1f);

				lastTranslateX = -(ballOffset * 3/8);
				lastTranslateY = 0 ;

				animRun = new AnimatorSet();
				animRun.playTogether( animX, animY );
				animRun.setDuration(animDuration); 
				animRun.setStartDelay(animPause);
				
				animScale = new AnimatorSet();
				animScale.playTogether( animSX, animSY );
				animScale.setDuration(50);
								
				animX.addListener(new AnimatorListener() {
					@Override
					public void onAnimationEnd(Animator anim) {
						animScale.start();
					}
					
					@Override
					public void onAnimationCancel(Animator arg0) {
					}

					@Override
					public void onAnimationRepeat(Animator arg0) {
					}

					@Override
					public void onAnimationStart(Animator arg0) {
						applyTeamColors(match.isHomeAttacking());
					}
				});
				
				animScale.addListener(new AnimatorListener() {
					@Override
					public void onAnimationEnd(Animator anim) {
						if(matchOver){
							simulateMinute();
						}else{
							actionButton.clearAnimation();
							idle = true;
						}
					}

					@Override
					public void onAnimationCancel(Animator arg0) {                                
					}
					@Override
					public void onAnimationRepeat(Animator arg0) {                                
					}
					@Override
					public void onAnimationStart(Animator arg0) {
					}
				});
				
				animRun.start();
				break;
			}
			
		// MEIO =====================================
		}else if (index < 21){
			
			// Indices 6-10 use the second column at -2/8 of ballOffset, 11-15 the centre at x 0,
			// and 16-20 the fourth column at +2/8.
			switch (index) {
			// Top of the centre column. With fieldHeight 320, the target is (0, -120).
			case 11: 
				animRun = new AnimatorSet();
				
				animX = ObjectAnimator.ofFloat (actionButton, "translationX", lastTranslateX, 0 ); 
				animY = ObjectAnimator.ofFloat (actionButton, "translationY", lastTranslateY, -(fieldHeight * 3/8));

				animSX = ObjectAnimator.ofFloat(actionButton, "scaleX", 1f);
				animSY = ObjectAnimator.ofFloat(actionButton, "scaleY", 1f);

				lastTranslateX = 0;
				lastTranslateY = -(fieldHeight * 3/8) ;
				
				animRun.playTogether( animX, animY );
				animRun.setDuration(animDuration); 
				animRun.setStartDelay(animPause);
				
				animScale = new AnimatorSet();
				animScale.playTogether( animSX, animSY );
				animScale.setDuration(50);
								
				animX.addListener(new AnimatorListener() {
					@Override
					public void onAnimationEnd(Animator anim) {
						animScale.start();
					}
					
					@Override
					public void onAnimationCancel(Animator arg0) {
					}

					@Override
					public void onAnimationRepeat(Animator arg0) {
					}

					@Override
					public void onAnimationStart(Animator arg0) {
						applyTeamColors(match.isHomeAttacking());
					}
				});
				
				animScale.addListener(new AnimatorListener() {
					@Override
					public void onAnimationEnd(Animator anim) {
						if(matchOver){
							simulateMinute();
						}else{
							actionButton.clearAnimation();
							idle = true;
						}
					}

					@Override
					public void onAnimationCancel(Animator arg0) {                                
					}
					@Override
					public void onAnimationRepeat(Animator arg0) {                                
					}
					@Override
					public void onAnimationStart(Animator arg0) {
					}
				});
				
				animRun.start();
				break;
				
			// Bottom of the centre column: (0, +120) with fieldHeight 320.
			case 15: 
				animRun = new AnimatorSet();

				animX = ObjectAnimator.ofFloat (actionButton, "translationX", lastTranslateX, 0 ); 
				animY = ObjectAnimator.ofFloat (actionButton, "translationY", lastTranslateY, +(fieldHeight * 3/8));

				animSX = ObjectAnimator.ofFloat(actionButton, "scaleX", 1f);
				animSY = ObjectAnimator.ofFloat(actionButton, "scaleY", 1f);

				lastTranslateX = 0;
				lastTranslateY = +(fieldHeight * 3/8) ;
				
				animRun.playTogether( animX, animY );
				animRun.setDuration(animDuration); 
				animRun.setStartDelay(animPause);
				
				animScale = new AnimatorSet();
				animScale.playTogether( animSX, animSY );
				animScale.setDuration(50);
								
				animX.addListener(new AnimatorListener() {
					@Override
					public void onAnimationEnd(Animator anim) {
						animScale.start();
					}
					
					@Override
					public void onAnimationCancel(Animator arg0) {
					}

					@Override
					public void onAnimationRepeat(Animator arg0) {
					}

					@Override
					public void onAnimationStart(Animator arg0) {
						applyTeamColors(match.isHomeAttacking());
					}
				});
				
				animScale.addListener(new AnimatorListener() {
					@Override
					public void onAnimationEnd(Animator anim) {
						if(matchOver){
							simulateMinute();
						}else{
							actionButton.clearAnimation();
							idle = true;
						}
					}

					@Override
					public void onAnimationCancel(Animator arg0) {                                
					}
					@Override
					public void onAnimationRepeat(Animator arg0) {                                
					}
					@Override
					public void onAnimationStart(Animator arg0) {
					}
				});
				
				animRun.start();
				break;
				
			// The centre spot (0, 0) is the marker's laid-out position with no translation.
			case 12: case 13: case 14: //MEIO

				animRun = new AnimatorSet();

				animX = ObjectAnimator.ofFloat (actionButton, "translationX", lastTranslateX, 0 ); 
				animY = ObjectAnimator.ofFloat (actionButton, "translationY", lastTranslateY, 0);

				animSX = ObjectAnimator.ofFloat(actionButton, "scaleX", 1f);
				animSY = ObjectAnimator.ofFloat(actionButton, "scaleY", 1f);

				lastTranslateX = 0;
				lastTranslateY = 0 ;
				
				animRun.playTogether( animX, animY );
				animRun.setDuration(animDuration); 
				animRun.setStartDelay(animPause);
				
				animScale = new AnimatorSet();
				animScale.playTogether( animSX, animSY );
				animScale.setDuration(50);
								
				animX.addListener(new AnimatorListener() {
					@Override
					public void onAnimationEnd(Animator anim) {
						animScale.start();
					}
					
					@Override
					public void onAnimationCancel(Animator arg0) {
					}

					@Override
					public void onAnimationRepeat(Animator arg0) {
					}

					@Override
					public void onAnimationStart(Animator arg0) {
						applyTeamColors(match.isHomeAttacking());
					}
				});
				
				animScale.addListener(new AnimatorListener() {
					@Override
					public void onAnimationEnd(Animator anim) {
						if(matchOver){
							simulateMinute();
						}else{
							actionButton.clearAnimation();
							idle = true;
						}
					}

					@Override
					public void onAnimationCancel(Animator arg0) {                                
					}
					@Override
					public void onAnimationRepeat(Animator arg0) {                                
					}
					@Override
					public void onAnimationStart(Animator arg0) {
					}
				});
				
				animRun.start();

				break;
								//MEIO-ESQUERDA 2/8 e TOPO 3/8
			case 6:
				
				// Top of the second column. With ballOffset 400 and fieldHeight 320, the target is
				// (-100, -120).
				animRun = new AnimatorSet();
				
				animX = ObjectAnimator.ofFloat (actionButton, "translationX", lastTranslateX, -(ballOffset * 2/8) ); 
				animY = ObjectAnimator.ofFloat (actionButton, "translationY", lastTranslateY, -(fieldHeight * 3/8));

				animSX = ObjectAnimator.ofFloat(actionButton, "scaleX", 1f);
				animSY = ObjectAnimator.ofFloat(actionButton, "scaleY", 1f);

				lastTranslateX = -(ballOffset * 2/8);
				lastTranslateY = -(fieldHeight * 3/8) ;
				
				animRun.playTogether( animX, animY );
				animRun.setDuration(animDuration); 
				animRun.setStartDelay(animPause);
				
				animScale = new AnimatorSet();
				animScale.playTogether( animSX, animSY );
				animScale.setDuration(50);
								
				animX.addListener(new AnimatorListener() {
					@Override
					public void onAnimationEnd(Animator anim) {
						animScale.start();
					}
					
					@Override
					public void onAnimationCancel(Animator arg0) {
					}

					@Override
					public void onAnimationRepeat(Animator arg0) {
					}

					@Override
					public void onAnimationStart(Animator arg0) {
						applyTeamColors(match.isHomeAttacking());
					}
				});
				
				animScale.addListener(new AnimatorListener() {
					@Override
					public void onAnimationEnd(Animator anim) {
						if(matchOver){
							simulateMinute();
						}else{
							actionButton.clearAnimation();
							idle = true;
						}
					}

					@Override
					public void onAnimationCancel(Animator arg0) {                                
					}
					@Override
					public void onAnimationRepeat(Animator arg0) {                                
					}
					@Override
					public void onAnimationStart(Animator arg0) {
					}
				});
				
				animRun.start();

				break;
					
				//MEIO-ESQUERDA 2/8 e BASE 3/8
			case 10: 			
				// Bottom of the second column: (-100, +120) with the same sizes.
				animRun = new AnimatorSet();
				
				animX = ObjectAnimator.ofFloat (actionButton, "translationX", lastTranslateX, -(ballOffset * 2/8) ); 
				animY = ObjectAnimator.ofFloat (actionButton, "translationY", lastTranslateY, +(fieldHeight * 3/8));

				animSX = ObjectAnimator.ofFloat(actionButton, "scaleX", 1f);
				animSY = ObjectAnimator.ofFloat(actionButton, "scaleY", 1f);

				lastTranslateX = -(ballOffset * 2/8);
				lastTranslateY = +(fieldHeight * 3/8) ;
				
				animRun.playTogether( animX, animY );
				animRun.setDuration(animDuration); 
				animRun.setStartDelay(animPause);
				
				animScale = new AnimatorSet();
				animScale.playTogether( animSX, animSY );
				animScale.setDuration(50);
								
				animX.addListener(new AnimatorListener() {
					@Override
					public void onAnimationEnd(Animator anim) {
						animScale.start();
					}
					
					@Override
					public void onAnimationCancel(Animator arg0) {
					}

					@Override
					public void onAnimationRepeat(Animator arg0) {
					}

					@Override
					public void onAnimationStart(Animator arg0) {
						applyTeamColors(match.isHomeAttacking());
					}
				});
				
				animScale.addListener(new AnimatorListener() {
					@Override
					public void onAnimationEnd(Animator anim) {
						if(matchOver){
							simulateMinute();
						}else{
							actionButton.clearAnimation();
							idle = true;
						}
					}

					@Override
					public void onAnimationCancel(Animator arg0) {                                
					}
					@Override
					public void onAnimationRepeat(Animator arg0) {                                
					}
					@Override
					public void onAnimationStart(Animator arg0) {
					}
				});
				
				animRun.start();
				break;
				//MEIO-ESQUERDA 2/8 e MEIO
			case 7: case 8: case 9:
				// The middle three zones of the second column share one spot: (-100, 0) with
				// ballOffset 400.
				animRun = new AnimatorSet();
				
				animX = ObjectAnimator.ofFloat (actionButton, "translationX", lastTranslateX, -(ballOffset * 2/8) ); 
				animY = ObjectAnimator.ofFloat (actionButton, "translationY", lastTranslateY, 0);

				animSX = ObjectAnimator.ofFloat(actionButton, "scaleX", 1f);
				animSY = ObjectAnimator.ofFloat(actionButton, "scaleY", 1f);

				lastTranslateX = -(ballOffset * 2/8);
				lastTranslateY = 0 ;
				
				animRun.playTogether( animX, animY );
				animRun.setDuration(animDuration); 
				animRun.setStartDelay(animPause);
				
				animScale = new AnimatorSet();
				animScale.playTogether( animSX, animSY );
				animScale.setDuration(50);
								
				animX.addListener(new AnimatorListener() {
					@Override
					public void onAnimationEnd(Animator anim) {
						animScale.start();
					}
					
					@Override
					public void onAnimationCancel(Animator arg0) {
					}

					@Override
					public void onAnimationRepeat(Animator arg0) {
					}

					@Override
					public void onAnimationStart(Animator arg0) {
						applyTeamColors(match.isHomeAttacking());
					}
				});
				
				animScale.addListener(new AnimatorListener() {
					@Override
					public void onAnimationEnd(Animator anim) {
						if(matchOver){
							simulateMinute();
						}else{
							actionButton.clearAnimation();
							idle = true;
						}
					}

					@Override
					public void onAnimationCancel(Animator arg0) {                                
					}
					@Override
					public void onAnimationRepeat(Animator arg0) {                                
					}
					@Override
					public void onAnimationStart(Animator arg0) {
					}
				});
				
				animRun.start();
				break;
				//MEIO-DIREITA 2/8 e BASE 3/8
			case 20: 
				// Bottom of the fourth column: (+100, +120) with ballOffset 400 and fieldHeight
				// 320.
				animRun = new AnimatorSet();
				
				animX = ObjectAnimator.ofFloat (actionButton, "translationX", lastTranslateX, +(ballOffset * 2/8) ); 
				animY = ObjectAnimator.ofFloat (actionButton, "translationY", lastTranslateY, +(fieldHeight * 3/8));

				animSX = ObjectAnimator.ofFloat(actionButton, "scaleX", 1f);
				animSY = ObjectAnimator.ofFloat(actionButton, "scaleY", 1f);

				lastTranslateX = +(ballOffset * 2/8);
				lastTranslateY = +(fieldHeight * 3/8) ;
				
				animRun.playTogether( animX, animY );
				animRun.setDuration(animDuration); 
				animRun.setStartDelay(animPause);
				
				animScale = new AnimatorSet();
				animScale.playTogether( animSX, animSY );
				animScale.setDuration(50);
								
				animX.addListener(new AnimatorListener() {
					@Override
					public void onAnimationEnd(Animator anim) {
						animScale.start();
					}
					
					@Override
					public void onAnimationCancel(Animator arg0) {
					}

					@Override
					public void onAnimationRepeat(Animator arg0) {
					}

					@Override
					public void onAnimationStart(Animator arg0) {
						applyTeamColors(match.isHomeAttacking());
					}
				});
				
				animScale.addListener(new AnimatorListener() {
					@Override
					public void onAnimationEnd(Animator anim) {
						if(matchOver){
							simulateMinute();
						}else{
							actionButton.clearAnimation();
							idle = true;
						}
					}

					@Override
					public void onAnimationCancel(Animator arg0) {                                
					}
					@Override
					public void onAnimationRepeat(Animator arg0) {                                
					}
					@Override
					public void onAnimationStart(Animator arg0) {
					}
				});
				
				animRun.start();
				break;
					//MEIO-DIREITA 2/8 e TOPO 3/8
			case 16: 
				// Top of the fourth column: (+100, -120) with the same sizes.
				animRun = new AnimatorSet();
				animX = ObjectAnimator.ofFloat (actionButton, "translationX", lastTranslateX, +(ballOffset * 2/8) ); 
				animY = ObjectAnimator.ofFloat (actionButton, "translationY", lastTranslateY, -(fieldHeight * 3/8));

				animSX = ObjectAnimator.ofFloat(actionButton, "scaleX", 1f);
				animSY = ObjectAnimator.ofFloat(actionButton, "scaleY", 1f);

				lastTranslateX = +(ballOffset * 2/8);
				lastTranslateY = -(fieldHeight * 3/8) ;
				
				animRun.playTogether( animX, animY );
				animRun.setDuration(animDuration); 
				animRun.setStartDelay(animPause);
				
				animScale = new AnimatorSet();
				animScale.playTogether( animSX, animSY );
				animScale.setDuration(50);
								
				animX.addListener(new AnimatorListener() {
					@Override
					public void onAnimationEnd(Animator anim) {
						animScale.start();
					}
					
					@Override
					public void onAnimationCancel(Animator arg0) {
					}

					@Override
					public void onAnimationRepeat(Animator arg0) {
					}

					@Override
					public void onAnimationStart(Animator arg0) {
						applyTeamColors(match.isHomeAttacking());
					}
				});
				
				animScale.addListener(new AnimatorListener() {
					@Override
					public void onAnimationEnd(Animator anim) {
						if(matchOver){
							simulateMinute();
						}else{
							actionButton.clearAnimation();
							idle = true;
						}
					}

					@Override
					public void onAnimationCancel(Animator arg0) {                                
					}
					@Override
					public void onAnimationRepeat(Animator arg0) {                                
					}
					@Override
					public void onAnimationStart(Animator arg0) {
					}
				});
				
				animRun.start();
				break;
				
			// Only 17, 18 and 19 reach this default, since every other index from 6 to 20 has its
			// own case. They map to the fourth column centre, (+100, 0) with ballOffset 400.
			default: 
				animRun = new AnimatorSet();

			   animX = ObjectAnimator.ofFloat (actionButton, "translationX", lastTranslateX, +(ballOffset * 2/8) ); 
			   animY = ObjectAnimator.ofFloat (actionButton, "translationY", lastTranslateY, 0 );
			   animSX = ObjectAnimator.ofFloat(actionButton, "scaleX", 1f);
			   animSY = ObjectAnimator.ofFloat(actionButton, "scaleY", 1f);

			   lastTranslateX = +(ballOffset * 2/8);
			   lastTranslateY = 0 ;

			   animRun.playTogether( animX, animY );
			   animRun.setDuration(animDuration); 
			   animRun.setStartDelay(animPause);
			   animScale = new AnimatorSet();
			   animScale.playTogether( animSX, animSY );
			   animScale.setDuration(50);

						
			   animX.addListener(new AnimatorListener() {
			      @Override
			      public void onAnimationEnd(Animator anim) {
			         animScale.start();
			      }
					
			      @Override
			      public void onAnimationCancel(Animator arg0) {
			      }

			      @Override
			      public void onAnimationRepeat(Animator arg0) {
			      }

			      @Override
			      public void onAnimationStart(Animator arg0) {
			         applyTeamColors(match.isHomeAttacking());
			      }
			   });
			   
			   animScale.addListener(new AnimatorListener() {
					@Override
					public void onAnimationEnd(Animator anim) {
						if(matchOver){
							simulateMinute();
						}else{
							actionButton.clearAnimation();
							idle = true;
						}
					}

					@Override
					public void onAnimationCancel(Animator arg0) {                                
					}
					@Override
					public void onAnimationRepeat(Animator arg0) {                                
					}
					@Override
					public void onAnimationStart(Animator arg0) {
					}
			   });

			   animRun.start();
			   break;

			}
		} else {

			// Every index above 20 uses the outer right column at +3/8 of ballOffset.
			switch (index) {			
			// Top of the right column. With ballOffset 400 and fieldHeight 320, the target is
			// (+150, -120).
			case 21: 
				animX = ObjectAnimator.ofFloat (actionButton, "translationX", lastTranslateX, +(ballOffset * 3/8) ); 
				animY = ObjectAnimator.ofFloat (actionButton, "translationY", lastTranslateY, -(fieldHeight * 3/8));

				animSX = ObjectAnimator.ofFloat(actionButton, "scaleX", 1f);
				animSY = ObjectAnimator.ofFloat(actionButton, "scaleY", 1f);

				lastTranslateX = +(ballOffset * 3/8);
				lastTranslateY = -(fieldHeight * 3/8) ;
				
				animRun = new AnimatorSet();
				animRun.playTogether( animX, animY );
				animRun.setDuration(animDuration); 
				animRun.setStartDelay(animPause);
				
				animScale = new AnimatorSet();
				animScale.playTogether( animSX, animSY );
				animScale.setDuration(50);
								
				animX.addListener(new AnimatorListener() {
					@Override
					public void onAnimationEnd(Animator anim) {
						animScale.start();
					}
					
					@Override
					public void onAnimationCancel(Animator arg0) {
					}

					@Override
					public void onAnimationRepeat(Animator arg0) {
					}

					@Override
					public void onAnimationStart(Animator arg0) {
						applyTeamColors(match.isHomeAttacking());
					}
				});
				
				animScale.addListener(new AnimatorListener() {
					@Override
					public void onAnimationEnd(Animator anim) {
						if(matchOver){
							simulateMinute();
						}else{
							actionButton.clearAnimation();
							idle = true;
						}
					}

					@Override
					public void onAnimationCancel(Animator arg0) {                                
					}
					@Override
					public void onAnimationRepeat(Animator arg0) {                                
					}
					@Override
					public void onAnimationStart(Animator arg0) {
					}
				});
				
				animRun.start();
				break;			
			// Bottom of the right column: (+150, +120) with the same sizes.
			case 25: 

				animX = ObjectAnimator.ofFloat (actionButton, "translationX", lastTranslateX, +(ballOffset * 3/8) ); 
				animY = ObjectAnimator.ofFloat (actionButton, "translationY", lastTranslateY, +(fieldHeight * 3/8));

				animSX = ObjectAnimator.ofFloat(actionButton, "scaleX", 1f);
				animSY = ObjectAnimator.ofFloat(actionButton, "scaleY", 1f);

				lastTranslateX = +(ballOffset * 3/8);
				lastTranslateY = +(fieldHeight * 3/8) ;
				
				animRun = new AnimatorSet();
				animRun.playTogether( animX, animY );
				animRun.setDuration(animDuration); 
				animRun.setStartDelay(animPause);
				
				animScale = new AnimatorSet();
				animScale.playTogether( animSX, animSY );
				animScale.setDuration(50);
								
				animX.addListener(new AnimatorListener() {
					@Override
					public void onAnimationEnd(Animator anim) {
						animScale.start();
					}
					
					@Override
					public void onAnimationCancel(Animator arg0) {
					}

					@Override
					public void onAnimationRepeat(Animator arg0) {
					}

					@Override
					public void onAnimationStart(Animator arg0) {
						applyTeamColors(match.isHomeAttacking());
					}
				});
				
				animScale.addListener(new AnimatorListener() {
					@Override
					public void onAnimationEnd(Animator anim) {
						if(matchOver){
							simulateMinute();
						}else{
							actionButton.clearAnimation();
							idle = true;
						}
					}

					@Override
					public void onAnimationCancel(Animator arg0) {                                
					}
					@Override
					public void onAnimationRepeat(Animator arg0) {                                
					}
					@Override
					public void onAnimationStart(Animator arg0) {
					}
				});
				
				animRun.start();
				break;
				
			// Indices 22-24 land here, and so does any index above 25: right column centre, (+150,
			// 0) with ballOffset 400.
			default:

				animX = ObjectAnimator.ofFloat (actionButton, "translationX", lastTranslateX, +(ballOffset * 3/8) ); 
				animY = ObjectAnimator.ofFloat (actionButton, "translationY", lastTranslateY, 0);

				animSX = ObjectAnimator.ofFloat(actionButton, "scaleX", 1f);
				animSY = ObjectAnimator.ofFloat(actionButton, "scaleY", 1f);

				lastTranslateX = +(ballOffset * 3/8);
				lastTranslateY = 0 ;

				animRun = new AnimatorSet();
				animRun.playTogether( animX, animY );
				animRun.setDuration(animDuration); 
				animRun.setStartDelay(animPause);
				
				animScale = new AnimatorSet();
				animScale.playTogether( animSX, animSY );
				animScale.setDuration(50);
								
				animX.addListener(new AnimatorListener() {
					@Override
					public void onAnimationEnd(Animator anim) {
						animScale.start();
					}
					
					@Override
					public void onAnimationCancel(Animator arg0) {
					}

					@Override
					public void onAnimationRepeat(Animator arg0) {
					}

					@Override
					public void onAnimationStart(Animator arg0) {
						applyTeamColors(match.isHomeAttacking());
					}
				});
				
				animScale.addListener(new AnimatorListener() {
					@Override
					public void onAnimationEnd(Animator anim) {
						if(matchOver){
							simulateMinute();
						}else{
							actionButton.clearAnimation();
							idle = true;
						}
					}

					@Override
					public void onAnimationCancel(Animator arg0) {                                
					}
					@Override
					public void onAnimationRepeat(Animator arg0) {                                
					}
					@Override
					public void onAnimationStart(Animator arg0) {
					}
				});
				
				animRun.start();
				break;
			}		
		
		}
	}

}
