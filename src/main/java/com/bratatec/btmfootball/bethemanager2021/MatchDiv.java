package com.bratatec.btmfootball.bethemanager2021;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Match screen for a division game; it handles its own clicks through OnClickListener. A ball
 * marker is moved over the pitch with property animators, and the end of each move decides what
 * happens next.
 */
public class MatchDiv extends AppCompatActivity implements OnClickListener{

	//layout related declarations
	private int week, currentRound;
	/**
	 * Current match minute, used to time substitution events.
	 */
	int minute = 0;
	private int matchLength = 90;

	protected ConstraintLayout fieldLayout;
	protected LinearLayout eventsContainer;
	protected TextView weekView, divisionView, attendanceView, stadiumView, minuteText;
	protected TextView homeResultView, awayResultView;
	protected TextView homeNameView, awayNameView, commentsView;
	//Buttons Declaration
	protected Button ratingsButton, statsButton, startButton, fastButton, dribbleButton, changesButton, advanceButton;
	/**
	 * The marker moved and scaled by animateCell; it has to be set before the first call.
	 *
	 * The one view every animator here targets. It must be set before animateToPosition runs,
	 * since each ObjectAnimator is built on it.
	 */
	protected View actionButton;
	protected ImageView homeBadge, awayBadge;
	protected CustomCircleView homeCircle, awayCircle;

	private int division = 0;
	/**
	 * Compared with team ids here to find the user's side and to choose which fixtures are
	 * simulated.
	 */
	private int period = 0;

	protected RoundCornerProgressBar progressBar;
	MatchState match = new MatchState();

	MatchEventsAdapter eventAdapter = null;
	ListView eventList = null;
	/**
	 * Checked at the end of every move. While true, the move chain goes on into simulateMinute()
	 * instead of settling back to idle.
	 *
	 * Read only when the scale step ends. When true, that end starts simulateMinute; when false,
	 * the chain stops and idle is set.
	 */
	boolean matchOver = false;
	/**
	 * True when no pulse cycle is running.
	 *
	 * False while an animation sequence is running; each sequence sets it back to true only at its
	 * final step.
	 *
	 * In this code it is set back to true only when a move's bring-back ends with matchOver false.
	 *
	 * Starts true. It is set to true again whenever an animation chain ends without simulating
	 * another minute.
	 *
	 * Set to true here only when a chain stops without calling simulateMinute.
	 */
	boolean idle = true;
	
	private ArrayList<Integer> progressValues = new ArrayList<>();
	/**
	 * This list grows for the whole match. addListEntry appends to it and rebinds the list view to
	 * it each time.
	 */
	private ArrayList<MatchEvent> events = new ArrayList<>();
	private ArrayList<Fixture> divisions = new ArrayList<>();
	/**
	 * One MatchState per fixture simulated in simulateMatches().
	 */
	private ArrayList<MatchState> benchPlayers = new ArrayList<>();

	
	private String homeColor;
	private String homeAccent;
	private String awayColor;
	private String awayAccent;

	private float pitchScale;

	/**
	 * Where the marker was last sent. Every move starts from these values, so each branch of
	 * animateBall must set them to its own target, or the next move would jump back first.
	 *
	 * Current offsets of actionButton from its origin, kept so later animations can move it back
	 * exactly.
	 *
	 * Target translation of the previous move, used as the explicit start of the next one. The
	 * initial 0 means the first move begins from the untranslated layout position.
	 *
	 * This is the target translation of the last move, in pixels from the marker's layout
	 * position. The next move starts from here rather than from the view's live translation. (0,
	 * 0) is the centre slot, so the first move always starts from the centre.
	 *
	 * Translation written by the last call, used as the start of the next one. Both begin at 0,
	 * which is also a view's default translation, so the first call moves from the laid-out spot.
	 */
	float lastTranslateX = 0;
	/**
	 * Offsets of the last translation, set to 0 when a match starts.
	 */
	float lastTranslateY = 0;
	/**
	 * Horizontal and vertical reach of the marker from its laid-out position. Both start at 0, and
	 * while they stay 0 every target is 0, so the marker does not move.
	 *
	 * Horizontal unit for the columns, which sit at -3/8, -2/8, 0, +2/8 and +3/8 of it. The outer
	 * gaps are therefore half the inner ones: 800 gives -300, -200, 0, 200 and 300. While this and
	 * fieldHeight are still 0, every cell maps to the untranslated position.
	 *
	 * ballOffset sets the column offsets, which are ±2/8 or ±3/8 of it. fieldHeight sets the row
	 * offsets, which are ±3/8 of it. Both are 0 until assigned, and while they are 0 every
	 * position resolves to the centre.
	 *
	 * Both start at 0, so until they are set every target is 0 and a call moves nothing; the chain
	 * then only waits out its delay and durations.
	 */
	float ballOffset = 0;
	/**
	 * Vertical unit: top cells go to -3/8 of it, bottom cells to +3/8, the middle three to 0. For
	 * example, 400 gives -150, 0 and 150.
	 */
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
	 *
	 * Speeds 0, 1 and 2 pick the animation timings; 2 is the fastest.
	 *
	 * speedLevel takes 0 (slowest) and 1; any other value is treated as the fastest. idle is true
	 * when no slide chain is running.
	 *
	 * 0 and 1 pick the two slower move timings; any other value, including negatives, gets the
	 * fastest. The shrink and bring-back steps test for exactly 2, so a value such as 3 moves fast
	 * but restores size at the slower 50 ms.
	 *
	 * 0 is the slowest pace and 1 halves every timing. Any other value gets the fastest timings,
	 * not just 2.
	 *
	 * 0 and 1 pick the two slower timings; any other value, including negatives, falls through to
	 * the fastest one.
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
						applyTeamColors(match.isHomeInPossession());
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
						applyTeamColors(match.isHomeInPossession());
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
						applyTeamColors(match.isHomeInPossession());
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
						applyTeamColors(match.isHomeInPossession());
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
						applyTeamColors(match.isHomeInPossession());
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
						applyTeamColors(match.isHomeInPossession());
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
						applyTeamColors(match.isHomeInPossession());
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
						applyTeamColors(match.isHomeInPossession());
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
						applyTeamColors(match.isHomeInPossession());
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
						applyTeamColors(match.isHomeInPossession());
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
						applyTeamColors(match.isHomeInPossession());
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
			         applyTeamColors(match.isHomeInPossession());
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
						applyTeamColors(match.isHomeInPossession());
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
						applyTeamColors(match.isHomeInPossession());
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
						applyTeamColors(match.isHomeInPossession());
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

    /*
     * Match screen that plays each phase (danger banner, set pieces, goals, substitutions) as chained
     * animations, where each one's end listener triggers the next step.
     */

    protected Button extraButton;

    /**
     * When removeStamina is true, the newest home substitution is shown; otherwise the away one.
     * The in and out lists for that side must be non-empty, or get(size - 1) throws
     * IndexOutOfBoundsException.
     */
    private void addPlayerEvents(int minute, boolean removeStamina) {
        String playerIn;
        String playerOut;

        if (removeStamina) {
            playerIn = match.getHomePlayersIn().get(match.getHomePlayersIn().size() - 1);
            playerOut = match.getHomePlayersOut().get(match.getHomePlayersOut().size() - 1);

        } else {
            playerIn = match.getAwayPlayersIn().get(match.getAwayPlayersIn().size() - 1);
            playerOut = match.getAwayPlayersOut().get(match.getAwayPlayersOut().size() - 1);
        }

        // Two entries are written per substitution: type 3 for the player coming on, then type 4
        // for the player going off.
        MatchEvent eventTimeIn = new MatchEvent(minute, 3, playerIn);
        MatchEvent eventTimeOut = new MatchEvent(minute, 4, playerOut);

        events.add(eventTimeIn);
        events.add(eventTimeOut);

        // The adapter is rebuilt over the shared events list each time, then the list scrolls to
        // the newest entry.
        eventAdapter = new MatchEventsAdapter(this, events);
        eventList.setAdapter(eventAdapter);

        // notify data set changed
        eventAdapter.notifyDataSetChanged();
        eventList.smoothScrollToPosition(eventAdapter.getCount() - 1);
    }

    private void addFitnessLossEvent(int minute, boolean removeStamina) {
        String playerOut;

        if (removeStamina) {
            // The side is chosen as in addPlayerEvents. The newest tired player and detail are
            // formatted into R.string.lostfitness, and both lists must be non-empty.
            playerOut = getString(R.string.lostfitness,
                    match.getHomeTiredPlayers().get(match.getHomeTiredPlayers().size() - 1),
                    match.getHomeTiredDetails().get(match.getHomeTiredDetails().size() - 1));

        } else {
            playerOut = getString(R.string.lostfitness,
                    match.getAwayTiredPlayers().get(match.getAwayTiredPlayers().size() - 1),
                    match.getAwayTiredDetails().get(match.getAwayTiredDetails().size() - 1));

        }

        MatchEvent eventTimeOut = new MatchEvent(minute, 5, playerOut);

        events.add(eventTimeOut);

        eventAdapter = new MatchEventsAdapter(this, events);
        eventList.setAdapter(eventAdapter);

        // notify data set changed
        eventAdapter.notifyDataSetChanged();
        eventList.smoothScrollToPosition(eventAdapter.getCount() - 1);

    }

    private void addChanceEvent(int minute, boolean penaltiesA, boolean freeKicksA) {

        // Penalty wins over free kick when both flags are set, so only one suffix is ever added.
        String chance = penaltiesA ?
                        match.getChanceDescription() + " (Pen)" : freeKicksA ?  match.getChanceDescription() + " (FK)" : match.getChanceDescription();

        MatchEvent chanceA = new MatchEvent(minute, 2, chance);

        events.add(chanceA);


        eventAdapter = new MatchEventsAdapter(this, events);
        eventList.setAdapter(eventAdapter);

        // notify data set changed
        eventAdapter.notifyDataSetChanged();
        eventList.smoothScrollToPosition(eventAdapter.getCount() - 1);

    }

    private void pulseThenResolve() {
        // speedLevel is read once, so the spin runs at the speed in force when the pulse began.
        // Speed 2 uses a 50 ms delay and scale with step 10; every other level uses 100 ms and 25.
        int speed=speedLevel;
        int trS;
        int duration = 0;

        if(speed == 2) {
            duration = 50;
            trS = 10;
        } else {
            duration = 100;
            trS = 25;
        }

        actionButton.animate()
                .scaleX(1.3f).scaleY(1.3f)
                .setDuration(duration)
                .setStartDelay(duration)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withEndAction(() -> {
                    // The spin starts only after the scale-up ends, and the button is left at
                    // 1.3x.
                    animateSpinForward(trS, speed);
                })

        ;    }

    private void pulseThenResolveAlt() {
        int speed=speedLevel;
        int trS;
        int duration = 0;

        if(speed == 2) {
            duration = 50;
            trS = 10;
        } else {
            duration = 100;
            trS = 25;
        }

        actionButton.animate()
                .scaleX(1.3f).scaleY(1.3f)
                .setDuration(duration)
                .setStartDelay(duration)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withEndAction(() -> {
                    // Same timing as pulseThenResolve; only the spin direction differs.
                    animateSpinBackward(trS, speed);
                })

        ;
    }




    private void rollDanger() {
        double chance = Math.random();
        boolean isDanger = false;
        int pCalc= match.getBallRole();
        // Every branch below assigns mCalc exactly once. That keeps it effectively final, which
        // lets the banner's end listener capture it.
        int mCalc;

        // A single random draw feeds both set-piece tests. A penalty needs a roll under 0.0153
        // (about 1.5%) in zones 2, 3, 4, 22, 23 or 24. A free kick needs a roll under 0.085 in
        // zones 7, 8, 9, 17, 18 or 19. The two zone sets do not overlap, so for a given zone only
        // one of these can fire.
        if (chance < 0.0153 && (pCalc == 23 || pCalc == 24 || pCalc == 22 || pCalc == 2 || pCalc == 4 || pCalc ==3)) {
            // Penalty
            match.setDribble(true);
            match.prepareShot();
            mCalc=0;
            isDanger=true;

        } else {
            if (chance < 0.085 && (pCalc == 17 || pCalc == 18 || pCalc == 19 || pCalc ==7 || pCalc ==8 || pCalc ==9)) {
                // Free kick

                match.setCrossing(true);
                match.prepareCross();
                mCalc=0;
                isDanger=true;

            } else {
                // A positive result is passed to registerGoal as the scorer; 0 or less means no
                // goal, though a dangerous attack can still raise the banner.
                mCalc = match.pickAction();

                if (match.hasBall() || mCalc > 0) {
                    isDanger = true;
                }
            }
        }

        if (isDanger) {
            // The typeface is loaded from assets on every danger banner.
            Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Lazer84.ttf");
            commentsView.setTypeface(tf);

            commentsView.setTextSize(30);
            commentsView.setBackgroundColor(Color.TRANSPARENT);
            commentsView.setText(getResources().getString(R.string.match_Danger).toUpperCase());
            commentsView.setTextColor(Color.RED);

            int delay = 1500;
            int duration = 200;

            // Speed 2 halves both the hold and the scale time.
            if (speedLevel == 2) {
                delay = 750;
                duration = 100;
            }

            // The banner grows vertically from 10% about its centre. The finish animation starts
            // from the end listener so it runs after this one, and its start offset is the hold
            // time.
            ScaleAnimation scaleAnimationStart = new ScaleAnimation(1f, 1f, 0.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimationStart.setDuration(duration);
            scaleAnimationStart.setFillAfter(true);
            scaleAnimationStart.setRepeatCount(0);

            ScaleAnimation scaleAnimationFinish = new ScaleAnimation(1f, 1f, 1f, 0.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimationFinish.setDuration(duration);
            scaleAnimationFinish.setFillAfter(true);
            scaleAnimationFinish.setStartOffset(delay);
            scaleAnimationFinish.setRepeatCount(0);


            scaleAnimationStart.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                    commentsView.setVisibility(View.VISIBLE);
                    commentsView.setText(getResources().getString(R.string.match_Danger).toUpperCase());

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    commentsView.startAnimation(scaleAnimationFinish);
                }
            });

            scaleAnimationFinish.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                // The outcome is resolved only after the danger banner has finished. With the
                // default timing that is 200 ms in, 1500 ms held and 200 ms out, 1.9 s in all; at
                // speed 2 it is 0.95 s.
                @Override
                public void onAnimationEnd(Animation animation) {
                    commentsView.setText("");
                    commentsView.setAnimation(null);
                    commentsView.setVisibility(View.GONE);

                    if(match.isPenalty()) {
                        showPenalty();
                    } else {
                        if (match.isFreeKick()) {
                            // Free Kick
                            if(match.isOpenCross()) {

                                if (match.isHomeInPossession()) {

                                    // A scored free kick is credited with 0 as the assist.
                                    match.registerGoal(match.getFreeKickTakerHome(), 0, minute);
                                    match.applyResult();
                                    playKickSound();
                                    showGoalAnimation(homeColor, homeAccent);

                                } else {

                                    match.registerGoal(match.getFreeKickTakerAway(), 0, minute);
                                    match.applyResult();
                                    playKickSound();
                                    showGoalAnimation(awayColor, awayAccent);

                                }

                            } else {
                                playKickSound();
                                double chance = Math.random();
                                if (chance < 0.27) {
                                    pulseThenResolveAlt();
                                } else {
                                    pulseThenResolve();
                                }
                            }

                        } else {
                            // Direct Open Play
                            if(mCalc < 1) {
                                playKickSound();
                                double chance = Math.random();
                                if (chance < 0.27) {
                                    pulseThenResolveAlt();
                                } else {
                                    pulseThenResolve();
                                }
                                addChanceEvent(minute, match.isPenalty(), match.isFreeKick());
                            } else {
                                // Open Play
                                if(!match.isSentOff()) {
                                    match.registerGoal(mCalc, match.pickAssistant(), minute);
                                    if (match.isHomeInPossession()) {
                                        match.applyResult();
                                        playKickSound();
                                        showGoalAnimation(homeColor, homeAccent);

                                    } else {
                                        match.applyResult();
                                        playKickSound();
                                        showGoalAnimation(awayColor, awayAccent);

                                    }
                                } else {
                                    playKickSound();
                                    if (match.isHomeInPossession()) {
                                        showGoal(homeColor, homeAccent, mCalc);
                                    } else {
                                        showGoal(awayColor, awayAccent, mCalc);

                                    }
                                }
                            }
                        }
                    }
                }
            });

            commentsView.startAnimation(scaleAnimationStart);
        } else {
            playKickSound();
            // This reuses the local chance variable. About 27% of rolls take the backward spin and
            // the rest go forward, the same split as the banner paths.
            chance = Math.random();
            if (chance < 0.27) {
                pulseThenResolveAlt();
            } else {
                pulseThenResolve();
            }



        }
    }

    private void pulseScoreboard() {
        int o=100;
        int d;
        int duration = 50;

        // Speed 0 pulses for 50 ms with up/down delays of 100/350 ms. Speed 1 uses 100/200 ms. Any
        // other level pulses for 20 ms with delays of 40/100 ms.
        if (speedLevel == 0) {
            d=350;
        } else {
            if (speedLevel == 1) {
                d=200;
            } else {
                duration = 20;
                o=40;
                d=100;
            }
        }

        // Scale down
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(actionButton, "scaleX", 1.0f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(actionButton, "scaleY", 1.0f);

        // Scale up
        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(actionButton, "scaleX", 1.3f);
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(actionButton, "scaleY", 1.3f);

        AnimatorSet scaleUp = new AnimatorSet();
        scaleUp.playTogether(scaleUpX, scaleUpY);
        scaleUp.setDuration(duration);
        scaleUp.setStartDelay(o);

        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.playTogether(scaleDownX, scaleDownY);
        scaleDown.setDuration(duration);
        scaleDown.setStartDelay(d);

        // The listener sits on one animator of the pair, and both share the set's duration.
        // Recolouring happens at peak scale, just before the button shrinks back.
        scaleUpX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                applyTeamColors(match.isHomeInPossession());
                scaleDown.start();

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // The end of scaleDownY closes the pulse cycle: either the next minute is simulated, or
        // the button is left idle for input.
        scaleDownY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                if (matchOver) {
                    simulateMinute();
                } else {
                    actionButton.clearAnimation();
                    idle = true;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        scaleUp.start();

    }

    private void showStartMessage() {
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Lazer84.ttf");
        commentsView.setTypeface(tf);

        commentsView.setTextSize(30);
        commentsView.setBackgroundColor(Color.TRANSPARENT);
        commentsView.setText("");
        commentsView.setTextColor(Color.YELLOW);
        // idle stays false until the first pulse cycle sets it back.
        idle = false;
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake2);

        int delay = 1500;
        int duration = 200;

        ScaleAnimation scaleAnimationStart = new ScaleAnimation(1f, 1f, 0.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimationStart.setDuration(duration);
        scaleAnimationStart.setFillAfter(true);
        scaleAnimationStart.setRepeatCount(0);

        ScaleAnimation scaleAnimationFinish = new ScaleAnimation(1f, 1f, 1f, 0.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimationFinish.setDuration(duration);
        scaleAnimationFinish.setFillAfter(true);
        scaleAnimationFinish.setStartOffset(delay);
        scaleAnimationFinish.setRepeatCount(0);


        scaleAnimationStart.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                commentsView.setVisibility(View.VISIBLE);
                commentsView.setText(getResources().getString(R.string.dialog_match_1));

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                commentsView.startAnimation(scaleAnimationFinish);
            }
        });

        scaleAnimationFinish.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Once the intro banner is gone, the advance button appears and shakes, the start
                // button is no longer clickable, and the stored translation offsets start again
                // from 0.
                commentsView.setText("");
                commentsView.setAnimation(null);
                commentsView.setVisibility(View.GONE);
                advanceButton.setVisibility(View.VISIBLE);
                matchOver=false;
                startButton.setText(R.string.font_awesome_start);
                startButton.setClickable(false);
                advanceButton.startAnimation(shake);

                lastTranslateX = 0;
                lastTranslateY = 0;


            }
        });

        commentsView.startAnimation(scaleAnimationStart);
    }

    /**
     * Fill is the first colour (homeColor or awayColor), and a 5 px stroke uses the second
     * (homeAccent or awayAccent). The button background must be a GradientDrawable or the cast
     * throws ClassCastException.
     */
    final void applyTeamColors(boolean isHome) {
        if(isHome) {
            String strokeS = homeColor;
            String fillS = homeAccent;

            int strokeC = Color.parseColor(strokeS);
            int fillC = Color.parseColor(fillS);
            GradientDrawable crc = (GradientDrawable) actionButton.getBackground();
            crc.setStroke(5, fillC);
            crc.setColor(strokeC);

        } else {
            String strokeS = awayColor;
            String fillS = awayAccent;
            int strokeC = Color.parseColor(strokeS);
            int fillC = Color.parseColor(fillS);
            GradientDrawable crc = (GradientDrawable) actionButton.getBackground();
            crc.setStroke(5, fillC);
            crc.setColor(strokeC);
        }

    }

    private void showGoalAnimation(String str, String awayteam) {
        commentsView.setText("");

        // Both strings must be parseable by Color.parseColor, which throws
        // IllegalArgumentException otherwise.
        int teamColor1 = Color.parseColor(str);
        int teamColor2 = Color.parseColor(awayteam);

        ScaleAnimation scaleAnimationStart = new ScaleAnimation(1f, 1f, 0.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimationStart.setDuration(200);
        scaleAnimationStart.setFillAfter(true);
        scaleAnimationStart.setRepeatCount(0);

        // The two animators run in opposite directions so text and background swap colours. Each
        // does 11 passes of 200 ms (one plus 10 repeats) in REVERSE mode, about 2.2 s, and the odd
        // pass count leaves each on its end colour.
        final ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), teamColor1, teamColor2);
        colorAnimation.setRepeatMode(ValueAnimator.REVERSE);
        colorAnimation.setRepeatCount(10);
        colorAnimation.setDuration(200);

        final ValueAnimator colorAnimation2 = ValueAnimator.ofObject(new ArgbEvaluator(), teamColor2, teamColor1);
        colorAnimation2.setRepeatMode(ValueAnimator.REVERSE);
        colorAnimation2.setRepeatCount(10);
        colorAnimation2.setDuration(200);

        scaleAnimationStart.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                commentsView.setVisibility(View.VISIBLE);
                commentsView.setText(getResources().getString(R.string.match_goal));

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                colorAnimation2.start();
                colorAnimation.start();

            }
        });

        colorAnimation.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                // The goal sound starts with the colour flashing, not with the scale-in.
                playGoalSound();
            }

            // The scoreboard text and progress only change once the flashing ends. The score that
            // bounces is home when possession is not home at that moment, and away otherwise.
            @Override
            public void onAnimationEnd(Animator animation) {

                commentsView.setVisibility(View.INVISIBLE);

                homeResultView.setText(String.valueOf(match.getHomeScore()));
                awayResultView.setText(String.valueOf(match.getAwayScore()));

                if(!match.isHomeInPossession()) {
                    homeResultView.startAnimation(scaleAnim);
                } else {
                    awayResultView.startAnimation(scaleAnim);
                }

                updateProgress();
                addEvent(minute, match.isPenalty(), match.isFreeKick());
                resetBallPosition();
                commentsView.setAnimation(null);
            }


        });



        colorAnimation.addUpdateListener(this::onTitleTextColorUpdate);

        colorAnimation2.addUpdateListener(this::onTitleBackgroundUpdate);

        // This is a second end listener on the same animator. Both clear the view animation.
        colorAnimation.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animator) {
                commentsView.setAnimation(null);
            }
        });

        commentsView.startAnimation(scaleAnimationStart);

    }

    /**
     * This is the inverse of applyTeamColors: homeAccent or awayAccent becomes the fill and
     * homeColor or awayColor the 5 px stroke.
     */
    final void applyOpponentColors(boolean isAway) {
        if(isAway) {
            String fillS = homeAccent;
            String strokeS = homeColor;
            int strokeC = Color.parseColor(strokeS);
            int fillC = Color.parseColor(fillS);
            GradientDrawable crc = (GradientDrawable) actionButton.getBackground();
            crc.setStroke(5, strokeC);
            crc.setColor(fillC);

        } else {
            String fillS = awayAccent;
            String strokeS = awayColor;
            int strokeC = Color.parseColor(strokeS);
            int fillC = Color.parseColor(fillS);
            GradientDrawable crc = (GradientDrawable) actionButton.getBackground();
            crc.setStroke(5, strokeC);
            crc.setColor(fillC);
        }
    }

	private int soundId;
	private ArrayList<PlayerMatchStats> playerStats = new ArrayList<>();

	// Flashes the goal text between two colours, then shows it as offside
	private void showGoal(String homeColor, String awayColor, int playerIndex) {
		// Delay in ms (shorter at speedLevel 2)
		int del = (speedLevel == 2) ? 100 : 200;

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
		// With 10 repeats each runs 11 passes: 11 × 200 ms = 2.2 s, or 1.1 s at speedLevel 2.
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
	 * then scales out. At speedLevel 2 this is 100 + 750 + 100 = 950 ms; otherwise 200 + 1500 + 200 =
	 * 1900 ms.
	 */
	private void showOffside(int playerIndex){
		// Delay in ms (shorter at speedLevel 2)
		int del = (speedLevel == 2) ? 100 : 200;
		final int colorTo = Color.rgb(255, 165, 0);
		// subtitle
		Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/Lazer84.ttf");
		commentsView.setTypeface(typeFace);
		commentsView.setTextSize(30f);
		commentsView.setBackgroundColor(Color.TRANSPARENT);
		commentsView.setText("");
		commentsView.setTextColor(colorTo);
		final int del_show =(speedLevel == 2)?750:1500;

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
				addListEntry(minute,match.isPenalty(), match.isFreeKick(),playerIndex);
				match.swapSides();
				applyTeamColors(match.isHomeInPossession());
				// Moves the ball 3/8 of ballOffset toward the side now in possession, negative for
				// home. For example, a ballOffset of 80 gives −30 for home and +30 for away.
				final float transBy=(match.isHomeInPossession())?(-ballOffset):ballOffset;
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
																	simulateMinute();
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
		intent.putExtra("div_user", division);
		intent.putExtra("week", week);
		intent.putExtra("idPlayer", period);
		startActivity(intent);
		finish();
	}
	/**
	 * idle stays false for the whole kick-off sequence and is restored only when the text hides.
	 * The hold here is a fixed 1500 ms and does not depend on speedLevel.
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
				match.setMatchFinished(false);
				match.setAttackSlot(13);
				match.setMidSlot(13);
				match.setPosition(13);
				match.setActive(true);
				// Colours are set the same way as applyTeamColors(match.isHomeInPossession()) when
				// the home side does not have the ball.
				applyTeamColors(false);
				matchOver=false;
				idle=true;
				startButton.setText(R.string.font_awesome_start);
				animUp.start();//move the ball back after scale
				lastTranslateX = 0;
				lastTranslateY = 0;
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
		// Delay in ms (shorter at speedLevel 2)
		int del = (speedLevel == 2) ? 100 : 200;

		// subtitle
		Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/Lazer84.ttf");
		commentsView.setTypeface(typeFace);
		commentsView.setTextSize(30f);
		commentsView.setBackgroundColor(Color.TRANSPARENT);
		commentsView.setText("");
		commentsView.setTextColor(Color.YELLOW);
		final int del_show =(speedLevel == 2)?750:1500;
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
					if(match.isHomeInPossession()){//home team scores
						match.registerGoal(match.getPenaltyTakerHome(),0,minute);
						match.applyResult();
						playKickSound();
						showGoalAnimation(homeColor , homeAccent);
					}else{//away team scores
						match.registerGoal(match.getPenaltyTakerAway(),0,minute);
						match.applyResult();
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
					match.tryAddSub(true, match.getHomeScore() - match.getAwayScore(),minute,this);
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
					match.tryAddSub(false, match.getAwayScore() - match.getHomeScore(),minute,this);
				}
				if(match.isSubstitutionMade()){
					addPlayerEvents(minute+1,false);
				}
				match.setSubstitutionMade(false);
			}
		}
	}

	/**
	 * Same timing as the offside and penalty screens, except the hold at speedLevel 2 is 800 ms
	 * instead of 750 ms.
	 */
	private void showMissed(){
		// Delay in ms (shorter at speedLevel 2)
		int del = (speedLevel == 2) ? 100 : 200;
		// subtitle
		Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/Lazer84.ttf");
		commentsView.setTypeface(typeFace);
		commentsView.setTextSize(30f);
		commentsView.setBackgroundColor(Color.TRANSPARENT);
		commentsView.setText("");
		commentsView.setTextColor(Color.RED);
		final int del_show =(speedLevel == 2)?800:1500;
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
					simulateMinute();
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
		applyTeamColors(match.isHomeInPossession());
		if(matchOver){
			simulateMinute(minute);
			simulateMinute();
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

    /*
     * Applies a played round's results to players, stats rows, team totals, club records
     * and the league table.
     */

	
/**
 * Lint's SparseArray suggestion is suppressed for the Integer-keyed HashMaps below.
 */
@SuppressLint("UseSparseArrays")
private void updateGames(){
    System.out.println("----------------------------------_> UDPATE GAMES  <-----------------------------------");
		HashMap<Integer, Integer> teamValue = new HashMap<> ();
		HashMap<Integer, Integer> scorerS = new HashMap<>();
		HashMap<Integer, Integer> assistsS = new HashMap<>();
		// benchPlayers is a field and is not cleared in this method. Every match it already holds
		// is saved and processed again together with this one.
		benchPlayers.add(match);
		// Team keys 1 to 70 (five divisions of 14) are seeded with 0, so the additions below can
		// unbox get() directly. A player whose getExperience() lies outside this range makes those
		// additions throw a NullPointerException.
		for(int i=1; i<=70; i++){
			teamValue.put(i, 0);
			scorerS.put(i, 0);
		}
		for(int i=0; i< divisions.size(); i++){
			divisions.get(i).setPlayed(true);
		}

		FixtureDatabase fixtureDatabase = new FixtureDatabase(MatchDiv.this);
		// Fixture results are written from the match list before any player, stats or table
		// change.
		fixtureDatabase.saveFixtureResults(week, benchPlayers);

		fixtureDatabase.close();


		ScoutStore scouts = new ScoutStore(MatchDiv.this);
		ArrayList<ScoringRates> scoutArrayList = scouts.getScoringRates();
		scouts.close();
		ContractStore sponsorDatabase2 = new ContractStore(MatchDiv.this);
		ArrayList<AttributeBonus> ratingArray = sponsorDatabase2.loadContracts();
		sponsorDatabase2.close();
		SponsorContractDatabase sponsorDatabase = new SponsorContractDatabase(MatchDiv.this);

		ArrayList<AttributeRecord> sponsorRecordsAgain = sponsorDatabase.getOtherContracts();
		ArrayList<AttributeRecord> sponsorRecords = sponsorDatabase.getSponsorContracts();
		sponsorDatabase.close();
		TeamDatabase teamDatabase = new TeamDatabase(MatchDiv.this);
		ArrayList<Player2> teamArrayList = teamDatabase.getTeams();
		// commission is keyed by team id and read back through each player's getExperience() key,
		// so both must use the same ids.
		HashMap<Integer, Double> commission = new HashMap<>();
		for(int i=0; i<teamArrayList.size(); i++){

			commission.put(teamArrayList.get(i).getId(), teamArrayList.get(i).getBonusChance(teamArrayList.get(i).getBonusTier()));
		}
		// divisions must hold at least one entry. The stats map is loaded for the first entry's
		// lineup slot and is keyed by each player's getForm() value.
		HashMap<Integer, PlayerStats> statLoad = teamDatabase.getPlayerStats(currentRound);
        ArrayList<Player> playerArrayList = teamDatabase.getAllPlayers();
        int season = currentRound;

		for(int i=0; i<playerArrayList.size(); i++){

			// getExperience() serves as the team key for these totals. teamValue ends up with the
			// sum of getSalary() per team, which the league update below charges as match salaries.
			teamValue.put(playerArrayList.get(i).getExperience(), teamValue.get(playerArrayList.get(i).getExperience())+playerArrayList.get(i).getSalary());
		}

		for(int i=0; i<benchPlayers.size(); i++){
			for (Map.Entry<Integer, Player> entry : benchPlayers.get(i).getHomeLineup().entrySet()) {
				for(int o=0; o<playerArrayList.size(); o++) {
					// Stored players are matched to lineup entries by getForm(). Each match copies
					// the lineup energy and adds 1.15 morale, so a value found in several lineups
					// is updated once per lineup.
					if(playerArrayList.get(o).getForm()==entry.getValue().getForm()){
						playerArrayList.get(o).setEnergy(entry.getValue().getEnergy());
						playerArrayList.get(o).addMorale(1.15);
					}
				}

			}
			for (Map.Entry<Integer, Player> entry : benchPlayers.get(i).getAwayLineup().entrySet()) {
				for(int o=0; o<playerArrayList.size(); o++) {
					if(playerArrayList.get(o).getForm()==entry.getValue().getForm()){
						playerArrayList.get(o).setEnergy(entry.getValue().getEnergy());
						playerArrayList.get(o).addMorale(1.15);
					}
				}

			}

		}


		Comparator<Player> byYear = (o1, o2) -> o1.getExperience()-o2.getExperience();
		Comparator<Player> byYear2 = (o1, o2) -> {
			if(o1.getExperience()==o2.getExperience()){
				return (o2.getDefending() -o1.getDefending());
			}
			return 0;
		};
		Collections.sort(playerArrayList, byYear);
		// Collections.sort is stable, and byYear2 returns 0 for players with different keys. This
		// second pass therefore keeps the grouping by getExperience() from the first sort and only
		// reorders each group by getDefending(), highest first. The three-best sum below depends
		// on both sorts running in this order.
		Collections.sort(playerArrayList, byYear2);



		// x counts how many players of the current team have been added, and y holds the previous
		// player's team key. x resets to 0 whenever the key changes. Example: a team whose sorted
		// getDefending() values are 80, 75, 70 and 60 adds 225 to scorerS.
		int x = 0, y = 1;


		// sum of the three best values per team
		for(int i=0; i<playerArrayList.size(); i++){
			if(y != playerArrayList.get(i).getExperience()){
				x = 0;
			}
			if(x < 3){
				scorerS.put(playerArrayList.get(i).getExperience(), scorerS.get(playerArrayList.get(i).getExperience())+playerArrayList.get(i).getDefending());
				x++;
			}

			y = playerArrayList.get(i).getExperience();
		}


		for(int i=0; i<playerArrayList.size(); i++){

			// commission must hold an entry for every player's team key; a missing key unboxes
			// null and throws. With a bonus chance of 0.4, the player gains 3.5 energy.
			playerArrayList.get(i).addEnergy(commission.get(playerArrayList.get(i).getExperience())+3.1);
			playerArrayList.get(i).addMorale(0.5);

		}
		teamDatabase.updatePlayers(playerArrayList);


		for(int j=0; j<benchPlayers.size(); j++){

			for (Map.Entry<Integer, Player> entry : benchPlayers.get(j).getHomeLineup().entrySet()) {

				// Only entries with a positive getForm() get a condition change and a games-played
				// increment. A draw changes no condition but still counts the game.
				if(entry.getValue().getForm() > 0) {
					if (benchPlayers.get(j).getHomeScore() > benchPlayers.get(j).getAwayScore()) {
						// The goal margin is passed on: a 3-1 home win calls applyConditionGain(2,
						// true). The boolean marks the home side.
						entry.getValue().applyConditionGain(benchPlayers.get(j).getHomeScore() - benchPlayers.get(j).getAwayScore(), true);
					} else if (benchPlayers.get(j).getHomeScore() < benchPlayers.get(j).getAwayScore()) {
						entry.getValue().applyConditionLoss(benchPlayers.get(j).getAwayScore() - benchPlayers.get(j).getHomeScore(), true);
					}
					if (entry.getValue().getForm() > 0) {
						if (statLoad.get(entry.getValue().getForm()) == null) {
							// first appearance: create a stats row with the next free id
							int idToCheck = -1;
							// The new id is one above the largest id in the map. Ids 3, 7 and 12
							// give 13, and an empty map gives 0. The row is put in the map and
							// stored at once, so a later appearance in this call finds it.
							for (Map.Entry<Integer, PlayerStats> entry2 : statLoad.entrySet()) {
								if (entry2.getValue().getId() > idToCheck)
									idToCheck = entry2.getValue().getId();
							}

							PlayerStats playerStat = new PlayerStats(++idToCheck, currentRound, entry.getValue().getForm(), entry.getValue().getExperience(), 0, 0, entry.getValue().getSquadNumber(),
									1, entry.getValue().getPositionIndex(), 0, 0, 0.0);
							statLoad.put(entry.getValue().getForm(), playerStat);
							teamDatabase.addPlayerStats(playerStat);
						}
						// The else path replaces statLoad with a fresh load for the season from
						// GameState. Increments made on the old map earlier in this method are
						// then not in the map that is saved after the scorer tallies.
						if (statLoad.get(entry.getValue().getForm()).getGames() >= 0 && statLoad.get(entry.getValue().getForm()) != null) {
							statLoad.get(entry.getValue().getForm()).setGames(statLoad.get(entry.getValue().getForm()).getGames() + 1);
						} else {
							GameState teamDatabase2 = new GameState(MatchDiv.this);
							int seasonX = teamDatabase2.getSeason();
							teamDatabase2.close();
							statLoad = teamDatabase.getPlayerStats(seasonX);
							statLoad.get(entry.getValue().getForm()).setGames(statLoad.get(entry.getValue().getForm()).getGames() + 1);
						}
					}
				}
			}


		}
		for(int j=0; j<benchPlayers.size(); j++){
			// Home substitutes get restoreCondition or decayCondition, which take no margin, and
			// they are not counted in the stats map.
			for (int g=0; g<benchPlayers.get(j).getHomeSubs().size(); g++) {
				if (benchPlayers.get(j).getHomeScore() > benchPlayers.get(j).getAwayScore()) {
					((Player) benchPlayers.get(j).getHomeSubs().get(g)).restoreCondition();
				} else if (benchPlayers.get(j).getHomeScore() < benchPlayers.get(j).getAwayScore()) {
					((Player) benchPlayers.get(j).getHomeSubs().get(g)).decayCondition();
				}
			}
		}




		for(int j=0; j<benchPlayers.size(); j++){

            for (Map.Entry<Integer, Player> entry : benchPlayers.get(j).getAwayLineup().entrySet()) {
                if(entry.getValue().getForm() > 0) {
                    if(benchPlayers.get(j).getAwayScore() > benchPlayers.get(j).getHomeScore()){
                        entry.getValue().applyConditionGain(benchPlayers.get(j).getAwayScore()-benchPlayers.get(j).getHomeScore(), false);
                    }else if(benchPlayers.get(j).getAwayScore() < benchPlayers.get(j).getHomeScore()){
                        entry.getValue().applyConditionLoss(benchPlayers.get(j).getHomeScore()-benchPlayers.get(j).getAwayScore(), false);
                    }
                    if (entry.getValue().getForm() > 0) {
                        if (statLoad.get(entry.getValue().getForm()) == null) {
                            // first appearance: create a stats row with the next free id
                            int idToCheck = -1;
                            for (Map.Entry<Integer, PlayerStats> entry2 : statLoad.entrySet()) {
                                if (entry2.getValue().getId() > idToCheck)
                                    idToCheck = entry2.getValue().getId();
                            }

                            PlayerStats playerStat = new PlayerStats(++idToCheck, currentRound, entry.getValue().getForm(), entry.getValue().getExperience(), 0, 0,
                                    entry.getValue().getSquadNumber(), 1, entry.getValue().getPositionIndex(),  0, 0, 0.0);
                            statLoad.put(entry.getValue().getForm(), playerStat);
                            teamDatabase.addPlayerStats(playerStat);
                        }
                        if (statLoad.get(entry.getValue().getForm()).getGames() >= 0) {
                            statLoad.get(entry.getValue().getForm()).setGames(statLoad.get(entry.getValue().getForm()).getGames() + 1);
                        } else {

                            // This path reloads with the currentRound field, while the home path
                            // asks GameState for the season.
                            statLoad = teamDatabase.getPlayerStats(currentRound);
                            statLoad.get(entry.getValue().getForm()).setGames(statLoad.get(entry.getValue().getForm()).getGames() + 1);
                        }
                    }
                }
            }
        }
		for(int j=0; j<benchPlayers.size(); j++){
			// Away substitutes get the same margin-based calls as the away lineup, with false for
			// the away side, but no games-played increment.
			for (int g=0; g<benchPlayers.get(j).getAwaySubstitutes().size(); g++) {
				if (benchPlayers.get(j).getAwayScore() > benchPlayers.get(j).getHomeScore()) {
					benchPlayers.get(j).getAwaySubstitutes().get(g).applyConditionGain(benchPlayers.get(j).getAwayScore() - benchPlayers.get(j).getHomeScore(), false);
				} else if (benchPlayers.get(j).getAwayScore() < benchPlayers.get(j).getHomeScore()) {
					benchPlayers.get(j).getAwaySubstitutes().get(g).applyConditionLoss(benchPlayers.get(j).getHomeScore() - benchPlayers.get(j).getAwayScore(), false);
				}
			}
		}
		// Match states are saved before the goal and assist tallies below change statLoad.
		teamDatabase.saveMatchStates(benchPlayers);
		for(int i=0; i<benchPlayers.size(); i++){
			for(int j=0; j<benchPlayers.get(i).getHomeScorers().size(); j++){

				// Zero or negative ids are skipped. Each listed id adds one goal, so a player
				// listed twice gets two. A positive id must be a key of statLoad; otherwise get()
				// returns null and the call throws.
				if((Integer) benchPlayers.get(i).getHomeScorers().get(j) > 0)
					statLoad.get(benchPlayers.get(i).getHomeScorers().get(j)).setGoals(statLoad.get(benchPlayers.get(i).getHomeScorers().get(j)).getGoals()+1);
			}
			for(int j=0; j<benchPlayers.get(i).getAwayScorers().size(); j++){

				if((Integer) benchPlayers.get(i).getAwayScorers().get(j) > 0)
				statLoad.get(benchPlayers.get(i).getAwayScorers().get(j)).setGoals(statLoad.get(benchPlayers.get(i).getAwayScorers().get(j)).getGoals()+1);
			}
			for(int j=0; j<benchPlayers.get(i).getHomeAssisters().size(); j++){

				if((Integer) benchPlayers.get(i).getHomeAssisters().get(j) > 0)
					statLoad.get(benchPlayers.get(i).getHomeAssisters().get(j)).setAssists(statLoad.get(benchPlayers.get(i).getHomeAssisters().get(j)).getAssists()+1);
			}
			for(int j=0; j<benchPlayers.get(i).getAwayAssisters().size(); j++){

				if((Integer) benchPlayers.get(i).getAwayAssisters().get(j) > 0)
					statLoad.get(benchPlayers.get(i).getAwayAssisters().get(j)).setAssists(statLoad.get(benchPlayers.get(i).getAwayAssisters().get(j)).getAssists()+1);

			}

			// Entries in the extra scorer lists add to the same goal count as the regular scorer
			// lists.
			for(int j=0; j<benchPlayers.get(i).getHomeExtraScorers().size(); j++){

				if((Integer) benchPlayers.get(i).getHomeExtraScorers().get(j) > 0)
					statLoad.get(benchPlayers.get(i).getHomeExtraScorers().get(j)).setGoals(statLoad.get(benchPlayers.get(i).getHomeExtraScorers().get(j)).getGoals()+1);
			}
			for(int j=0; j<benchPlayers.get(i).getAwayExtraScorers().size(); j++){

				if((Integer) benchPlayers.get(i).getAwayExtraScorers().get(j) > 0)
					statLoad.get(benchPlayers.get(i).getAwayExtraScorers().get(j)).setGoals(statLoad.get(benchPlayers.get(i).getAwayExtraScorers().get(j)).getGoals()+1);
			}

		}
        teamDatabase.resetMatchFlags();
		teamDatabase.updatePlayerMatchData(playerArrayList, benchPlayers);
        teamDatabase.updatePlayerStats(statLoad, benchPlayers);
		HashMap<Integer, Double> commission2 = new HashMap<>();
		for (int i = 0; i < teamArrayList.size(); i++) {

			// commission2 is keyed by team id and feeds calculateMerchandiseIncome for both sides of
			// every match.
			commission2.put(teamArrayList.get(i).getId(), teamArrayList.get(i).getDefending2(teamArrayList.get(i).getAgentTier()));
		}
		for(int i=0; i<benchPlayers.size(); i++) {
			for (int j = 0; j < teamArrayList.size(); j++) {
				if (teamArrayList.get(j).getId() == benchPlayers.get(i).getHomeTeamId()) {
					int data = teamArrayList.get(j).getMatches();
					int data2 = teamArrayList.get(j).getTotalScore();
					int data3 = teamArrayList.get(j).getFitness();
					int data5 = teamArrayList.get(j).getAssists();
					// getValueForLevel(attendance) becomes this match's home cost. It is stored in
					// assistsS for the budget update, added to the running getAssists() total, and
					// kept alone through setGoals().
					int levelValue = teamArrayList.get(j).getValueForLevel(benchPlayers.get(i).getAttendance());
					int data4 = data5 + levelValue;

					teamArrayList.get(j).setMatches(data + 1);
					teamArrayList.get(j).setTotalScore(data2 + benchPlayers.get(i).getAttendance());
					// getFitness() keeps the lowest attendance seen, with 0 meaning none yet.
					// Starting from 0, an attendance of 12000 sets 12000, a later 9000 lowers it
					// to 9000, and 15000 leaves it unchanged.
					if (data3 == 0) {
						teamArrayList.get(j).setFitness(benchPlayers.get(i).getAttendance());
					} else if (benchPlayers.get(i).getAttendance() < data3) {
						teamArrayList.get(j).setFitness(benchPlayers.get(i).getAttendance());
					}
					// assistsS gets an entry only for teams that played in these matches. Those
					// are the only teams whose league records read it below.
					assistsS.put(benchPlayers.get(i).getHomeTeamId(), levelValue);
					teamArrayList.get(j).setAssists(data4);
					teamArrayList.get(j).setGoals(levelValue);

				}


				// This is a separate if, not an else, so each team record is checked against both
				// sides. The away cost is getMarketValue(), stored the same way as the home cost.
				if (teamArrayList.get(j).getId() == benchPlayers.get(i).getAwayTeamId()) {

					int data5 = teamArrayList.get(j).getAssists();
					int marketValue = teamArrayList.get(j).getMarketValue();
					assistsS.put(benchPlayers.get(i).getAwayTeamId(), marketValue);
					teamArrayList.get(j).setAssists(data5 + marketValue);
					teamArrayList.get(j).setGoals(marketValue);

				}
			}

		}
		teamDatabase.updateTeams(teamArrayList);


		int rest = 0;
		ArrayList<ClubRecord> clubArray = teamDatabase.getClubRecords();




		for (int i=0; i<benchPlayers.size(); i++){
			for(int j=0; j<clubArray.size(); j++){
				if(clubArray.get(j).getTeamId() == benchPlayers.get(i).getHomeTeamId()){
					// A home win adds 1 morale and an away win adds 2, each only while morale is
					// below 45. Losses take 2 at home and 1 away, with no lower bound.
					if(benchPlayers.get(i).getHomeScore() > benchPlayers.get(i).getAwayScore()){
						clubArray.get(j).setWins(clubArray.get(j).getWins()+1);
						if(clubArray.get(j).getConfidence() < 45) {
							clubArray.get(j).setConfidence(clubArray.get(j).getConfidence() + 1);
						}
					}
					else if(benchPlayers.get(i).getHomeScore() == benchPlayers.get(i).getAwayScore()){
						rest = clubArray.get(j).getDraws();
						clubArray.get(j).setDraws(rest+1);
					}
					else{
						clubArray.get(j).setLosses(clubArray.get(j).getLosses()+1);
						clubArray.get(j).setConfidence(clubArray.get(j).getConfidence()-2);
					}

				}
				else if(clubArray.get(j).getTeamId() == benchPlayers.get(i).getAwayTeamId()){

					if(benchPlayers.get(i).getHomeScore() < benchPlayers.get(i).getAwayScore()){
						clubArray.get(j).setWins(clubArray.get(j).getWins()+1);
						if(clubArray.get(j).getConfidence() < 45) {
							clubArray.get(j).setConfidence(clubArray.get(j).getConfidence() + 2);
						}
					}
					else if(benchPlayers.get(i).getHomeScore() == benchPlayers.get(i).getAwayScore()){
						rest = clubArray.get(j).getDraws();
						clubArray.get(j).setDraws(rest+1);
					}
					else{
						clubArray.get(j).setLosses(clubArray.get(j).getLosses()+1);
						clubArray.get(j).setConfidence(clubArray.get(j).getConfidence()-1);
					}

				}
			}
		}

		teamDatabase.updateTableRows(clubArray);
		ArrayList<PlayerRecord> leagueArray = teamDatabase.getPlayerRecords();
		for (int i=0; i<benchPlayers.size(); i++){


			for(int j=0; j<leagueArray.size(); j++){
				if(benchPlayers.get(i).getHomeTeamId() == leagueArray.get(j).getTeamId()){


					// The per-match income fields are reset first because the sponsor and rating
					// blocks below add to them.
					leagueArray.get(j).setMatchExtraIncome(0);
					leagueArray.get(j).setLastSponsorIncome(0);
					leagueArray.get(j).setLastBonusIncome(0);
				  	// ticket income per spectator depends on the division
				  	if(leagueArray.get(j).getDivision() == 1){

						// Ticket price per spectator is 60, 44, 38 or 30 for divisions 1 to 4, and
						// 20 for any other division. Example: 10,000 spectators in division 2
						// bring 440,000. This goes to the budget and the season total, and becomes
						// this match's ticket income.
						leagueArray.get(j).setBalance( leagueArray.get(j).getBalance() + benchPlayers.get(i).getAttendance()*60);
						leagueArray.get(j).setLastTicketIncome(benchPlayers.get(i).getAttendance()*60);
						leagueArray.get(j).setSeasonTicketIncome(benchPlayers.get(i).getAttendance()*60+ leagueArray.get(j).getSeasonTicketIncome());
					}

					else if(leagueArray.get(j).getDivision() == 2){
				      	leagueArray.get(j).setBalance(leagueArray.get(j).getBalance() + benchPlayers.get(i).getAttendance()*44);
				  		leagueArray.get(j).setLastTicketIncome(benchPlayers.get(i).getAttendance()*44);
				  		leagueArray.get(j).setSeasonTicketIncome(benchPlayers.get(i).getAttendance()*44+ leagueArray.get(j).getSeasonTicketIncome());
					}
					else  if(leagueArray.get(j).getDivision() == 3){
				  		leagueArray.get(j).setBalance(leagueArray.get(j).getBalance() + benchPlayers.get(i).getAttendance()*38);
				  		leagueArray.get(j).setLastTicketIncome(benchPlayers.get(i).getAttendance()*38);
				  		leagueArray.get(j).setSeasonTicketIncome(benchPlayers.get(i).getAttendance()*38+ leagueArray.get(j).getSeasonTicketIncome());
					}
					else if(leagueArray.get(j).getDivision() == 4){
						leagueArray.get(j).setBalance(leagueArray.get(j).getBalance() + benchPlayers.get(i).getAttendance()*30);
						leagueArray.get(j).setLastTicketIncome(benchPlayers.get(i).getAttendance()*30);
						leagueArray.get(j).setSeasonTicketIncome(benchPlayers.get(i).getAttendance()*30+ leagueArray.get(j).getSeasonTicketIncome());
					}
					else{
						leagueArray.get(j).setBalance(leagueArray.get(j).getBalance() + benchPlayers.get(i).getAttendance()*20);
						leagueArray.get(j).setLastTicketIncome(benchPlayers.get(i).getAttendance()*20);
						leagueArray.get(j).setSeasonTicketIncome(benchPlayers.get(i).getAttendance()*20+ leagueArray.get(j).getSeasonTicketIncome());
					}

					// A win adds 3 points, a draw adds 1, and a loss adds none.
					if(benchPlayers.get(i).getHomeScore() > benchPlayers.get(i).getAwayScore()){
						leagueArray.get(j).setPoints(leagueArray.get(j).getPoints()+3);
						leagueArray.get(j).setWins(leagueArray.get(j).getWins()+1);

					}
					else if(benchPlayers.get(i).getHomeScore() == benchPlayers.get(i).getAwayScore()){
						leagueArray.get(j).setPoints(leagueArray.get(j).getPoints()+1);
						leagueArray.get(j).setDraws(leagueArray.get(j).getDraws()+1);
					}
					else{
						leagueArray.get(j).setLosses(leagueArray.get(j).getLosses()+1);
					}
					// Match income comes from the team's three-best getDefending() sum, the season
					// and commission2. Both maps must hold the team id, or unboxing throws.
					int wage = leagueArray.get(j).calculateMerchandiseIncome(scorerS.get(leagueArray.get(j).getTeamId()), season, commission2.get(leagueArray.get(j).getTeamId()));
					leagueArray.get(j).setGoalsFor(benchPlayers.get(i).getHomeScore()+ leagueArray.get(j).getGoalsFor());
					leagueArray.get(j).setGoalsAgainst(benchPlayers.get(i).getAwayScore()+ leagueArray.get(j).getGoalsAgainst());
				  	// The budget change for the match is minus salaries, plus income, minus the
				  	// match cost from assistsS. Example: salaries 200,000, income 350,000 and cost
				  	// 50,000 give +100,000.
				  	leagueArray.get(j).setBalance(leagueArray.get(j).getBalance()- teamValue.get(leagueArray.get(j).getTeamId())+wage- assistsS.get(leagueArray.get(j).getTeamId()));
					leagueArray.get(j).setSeasonMerchandiseIncome(leagueArray.get(j).getSeasonMerchandiseIncome()+wage);
					leagueArray.get(j).setLastMerchandiseIncome(wage);
					leagueArray.get(j).setMatchOtherExpenses(0);
					leagueArray.get(j).setMatchSalaries(teamValue.get(leagueArray.get(j).getTeamId()));
					leagueArray.get(j).setSeasonSalaries( leagueArray.get(j).getSeasonSalaries()+teamValue.get(leagueArray.get(j).getTeamId()));

					// Contract values are multiplied by 1000. A matching sponsor pays base, plus
					// per-goal times the team's own goals, plus a win bonus on a win. Example:
					// base 20, per goal 2, 3 goals and win 10 give 20,000 + 6,000 + 10,000 =
					// 36,000.
					for(int k=0; k<sponsorRecords.size(); k++){

						if(sponsorRecords.get(k).getId()==leagueArray.get(j).getFirstAdBoardId()){
							leagueArray.get(j).setFirstAdBoardIncome(leagueArray.get(j).getFirstAdBoardIncome()+sponsorRecords.get(k).getBaseAmount()*1000);
							leagueArray.get(j).setBalance( leagueArray.get(j).getBalance() +sponsorRecords.get(k).getBaseAmount()*1000 );
							leagueArray.get(j).setSeasonSponsorIncome(leagueArray.get(j).getSeasonSponsorIncome()+sponsorRecords.get(k).getBaseAmount()*1000);
							leagueArray.get(j).setLastSponsorIncome(leagueArray.get(j).getLastSponsorIncome()+sponsorRecords.get(k).getBaseAmount()*1000);
							leagueArray.get(j).setFirstAdBoardIncome(leagueArray.get(j).getFirstAdBoardIncome()+sponsorRecords.get(k).getPerGoalAmount()*benchPlayers.get(i).getHomeScore()*1000);
							leagueArray.get(j).setBalance( leagueArray.get(j).getBalance() +sponsorRecords.get(k).getPerGoalAmount()*benchPlayers.get(i).getHomeScore()*1000 );
							leagueArray.get(j).setLastBonusIncome(leagueArray.get(j).getLastBonusIncome()+sponsorRecords.get(k).getPerGoalAmount()*benchPlayers.get(i).getHomeScore()*1000);
							leagueArray.get(j).setSeasonBonusIncome(leagueArray.get(j).getSeasonBonusIncome()+sponsorRecords.get(k).getPerGoalAmount()*benchPlayers.get(i).getHomeScore()*1000);
							if(benchPlayers.get(i).getHomeScore() > benchPlayers.get(i).getAwayScore()){
								leagueArray.get(j).setFirstAdBoardIncome(leagueArray.get(j).getFirstAdBoardIncome()+sponsorRecords.get(k).getWinAmount()*1000);
								leagueArray.get(j).setBalance( leagueArray.get(j).getBalance() +sponsorRecords.get(k).getWinAmount()*1000 );
								leagueArray.get(j).setLastBonusIncome(leagueArray.get(j).getLastBonusIncome()+sponsorRecords.get(k).getWinAmount()*1000);
								leagueArray.get(j).setSeasonBonusIncome(leagueArray.get(j).getSeasonBonusIncome()+sponsorRecords.get(k).getWinAmount()*1000);
							}
						}
						// This is a separate if, not an else. When both sponsor ids point to the
						// same record, that record pays twice.
						if(sponsorRecords.get(k).getId()==leagueArray.get(j).getSecondAdBoardId()){
							leagueArray.get(j).setSecondAdBoardIncome(leagueArray.get(j).getSecondAdBoardIncome()+sponsorRecords.get(k).getBaseAmount()*1000);
							leagueArray.get(j).setBalance( leagueArray.get(j).getBalance() +sponsorRecords.get(k).getBaseAmount()*1000 );
							leagueArray.get(j).setSeasonSponsorIncome(leagueArray.get(j).getSeasonSponsorIncome()+sponsorRecords.get(k).getBaseAmount()*1000);
							leagueArray.get(j).setLastSponsorIncome(leagueArray.get(j).getLastSponsorIncome()+sponsorRecords.get(k).getBaseAmount()*1000);
							leagueArray.get(j).setSecondAdBoardIncome(leagueArray.get(j).getSecondAdBoardIncome()+sponsorRecords.get(k).getPerGoalAmount()*benchPlayers.get(i).getHomeScore()*1000);
							leagueArray.get(j).setBalance( leagueArray.get(j).getBalance() +sponsorRecords.get(k).getPerGoalAmount()*benchPlayers.get(i).getHomeScore()*1000 );
							leagueArray.get(j).setLastBonusIncome(leagueArray.get(j).getLastBonusIncome()+sponsorRecords.get(k).getPerGoalAmount()*benchPlayers.get(i).getHomeScore()*1000);
							leagueArray.get(j).setSeasonBonusIncome(leagueArray.get(j).getSeasonBonusIncome()+sponsorRecords.get(k).getPerGoalAmount()*benchPlayers.get(i).getHomeScore()*1000);
							if(benchPlayers.get(i).getHomeScore() > benchPlayers.get(i).getAwayScore()){
								leagueArray.get(j).setSecondAdBoardIncome(leagueArray.get(j).getSecondAdBoardIncome()+sponsorRecords.get(k).getWinAmount()*1000);
								leagueArray.get(j).setBalance( leagueArray.get(j).getBalance() +sponsorRecords.get(k).getWinAmount()*1000 );
								leagueArray.get(j).setLastBonusIncome(leagueArray.get(j).getLastBonusIncome()+sponsorRecords.get(k).getWinAmount()*1000);
								leagueArray.get(j).setSeasonBonusIncome(leagueArray.get(j).getSeasonBonusIncome()+sponsorRecords.get(k).getWinAmount()*1000);
							}
						}

					}
					// Rating contracts pay base, per-goal and win parts like sponsors, plus a
					// division amount. Division values other than 1 to 4 use getDivision5Value().
					for(int k=0; k<ratingArray.size(); k++) {

						if(ratingArray.get(k).getId() == leagueArray.get(j).getMainSponsorId()){
							leagueArray.get(j).setMainSponsorIncome(leagueArray.get(j).getMainSponsorIncome()+ratingArray.get(k).getBaseAmount()*1000);
							leagueArray.get(j).setBalance( leagueArray.get(j).getBalance() +ratingArray.get(k).getBaseAmount()*1000 );
							leagueArray.get(j).setSeasonSponsorIncome(leagueArray.get(j).getSeasonSponsorIncome()+ratingArray.get(k).getBaseAmount()*1000);
							leagueArray.get(j).setLastSponsorIncome(leagueArray.get(j).getLastSponsorIncome()+ratingArray.get(k).getBaseAmount()*1000);
							leagueArray.get(j).setMainSponsorIncome(leagueArray.get(j).getMainSponsorIncome()+ratingArray.get(k).getPerGoalAmount()*benchPlayers.get(i).getHomeScore()*1000);
							leagueArray.get(j).setBalance( leagueArray.get(j).getBalance() +ratingArray.get(k).getPerGoalAmount()*benchPlayers.get(i).getHomeScore()*1000 );
							leagueArray.get(j).setLastBonusIncome(leagueArray.get(j).getLastBonusIncome()+ratingArray.get(k).getPerGoalAmount()*benchPlayers.get(i).getHomeScore()*1000);
							leagueArray.get(j).setSeasonBonusIncome(leagueArray.get(j).getSeasonBonusIncome()+ratingArray.get(k).getPerGoalAmount()*benchPlayers.get(i).getHomeScore()*1000);
							if(benchPlayers.get(i).getHomeScore() > benchPlayers.get(i).getAwayScore()){
								leagueArray.get(j).setMainSponsorIncome(leagueArray.get(j).getMainSponsorIncome()+ratingArray.get(k).getWinAmount()*1000);
								leagueArray.get(j).setBalance( leagueArray.get(j).getBalance() +ratingArray.get(k).getWinAmount()*1000 );
								leagueArray.get(j).setLastBonusIncome(leagueArray.get(j).getLastBonusIncome()+ratingArray.get(k).getWinAmount()*1000);
								leagueArray.get(j).setSeasonBonusIncome(leagueArray.get(j).getSeasonBonusIncome()+ratingArray.get(k).getWinAmount()*1000);
							}
							if (leagueArray.get(j).getDivision() == 1) {
							leagueArray.get(j).setMainSponsorIncome(leagueArray.get(j).getMainSponsorIncome()+ratingArray.get(k).getAmountDivision1()*1000);
							leagueArray.get(j).setBalance( leagueArray.get(j).getBalance() +ratingArray.get(k).getAmountDivision1()*1000);
							leagueArray.get(j).setSeasonSponsorIncome(leagueArray.get(j).getSeasonSponsorIncome()+ratingArray.get(k).getAmountDivision1()*1000);
							leagueArray.get(j).setLastSponsorIncome(leagueArray.get(j).getLastSponsorIncome()+ratingArray.get(k).getAmountDivision1()*1000);


							}else if (leagueArray.get(j).getDivision() == 2) {
							leagueArray.get(j).setMainSponsorIncome(leagueArray.get(j).getMainSponsorIncome()+ratingArray.get(k).getAmountDivision2()*1000);
							leagueArray.get(j).setBalance( leagueArray.get(j).getBalance() +ratingArray.get(k).getAmountDivision2()*1000);
								leagueArray.get(j).setSeasonSponsorIncome(leagueArray.get(j).getSeasonSponsorIncome()+ratingArray.get(k).getAmountDivision2()*1000);
								leagueArray.get(j).setLastSponsorIncome(leagueArray.get(j).getLastSponsorIncome()+ratingArray.get(k).getAmountDivision2()*1000);
							}else if (leagueArray.get(j).getDivision() == 3) {
							leagueArray.get(j).setMainSponsorIncome(leagueArray.get(j).getMainSponsorIncome()+ratingArray.get(k).getAmountDivision3()*1000);
							leagueArray.get(j).setBalance( leagueArray.get(j).getBalance() +ratingArray.get(k).getAmountDivision3()*1000);
								leagueArray.get(j).setSeasonSponsorIncome(leagueArray.get(j).getSeasonSponsorIncome()+ratingArray.get(k).getAmountDivision3()*1000);
								leagueArray.get(j).setLastSponsorIncome(leagueArray.get(j).getLastSponsorIncome()+ratingArray.get(k).getAmountDivision3()*1000);
						}else if (leagueArray.get(j).getDivision() == 4) {
							leagueArray.get(j).setMainSponsorIncome(leagueArray.get(j).getMainSponsorIncome()+ratingArray.get(k).getAmountDivision4()*1000);
							leagueArray.get(j).setBalance( leagueArray.get(j).getBalance() +ratingArray.get(k).getAmountDivision4()*1000);
									leagueArray.get(j).setSeasonSponsorIncome(leagueArray.get(j).getSeasonSponsorIncome()+ratingArray.get(k).getAmountDivision4()*1000);
									leagueArray.get(j).setLastSponsorIncome(leagueArray.get(j).getLastSponsorIncome()+ratingArray.get(k).getAmountDivision4()*1000);
								}else{
							leagueArray.get(j).setMainSponsorIncome(leagueArray.get(j).getMainSponsorIncome()+ratingArray.get(k).getAmountDivision5()*1000);
							leagueArray.get(j).setBalance( leagueArray.get(j).getBalance() +ratingArray.get(k).getAmountDivision5()*1000);
										leagueArray.get(j).setSeasonSponsorIncome(leagueArray.get(j).getSeasonSponsorIncome()+ratingArray.get(k).getAmountDivision5()*1000);
										leagueArray.get(j).setLastSponsorIncome(leagueArray.get(j).getLastSponsorIncome()+ratingArray.get(k).getAmountDivision5()*1000);
									}
							    }
							}
					// Other contracts pay the same three parts and count them into the shared
					// season and match sponsor and bonus totals.
					for(int k=0; k<sponsorRecordsAgain.size(); k++){
						if(sponsorRecordsAgain.get(k).getId()==leagueArray.get(j).getKitDealId()){
						leagueArray.get(j).setKitDealIncome(leagueArray.get(j).getKitDealIncome()+sponsorRecordsAgain.get(k).getBaseAmount()*1000);

						leagueArray.get(j).setBalance( leagueArray.get(j).getBalance() +sponsorRecordsAgain.get(k).getBaseAmount()*1000 );
						leagueArray.get(j).setSeasonSponsorIncome(leagueArray.get(j).getSeasonSponsorIncome()+sponsorRecordsAgain.get(k).getBaseAmount()*1000);
						leagueArray.get(j).setLastSponsorIncome(leagueArray.get(j).getLastSponsorIncome()+sponsorRecordsAgain.get(k).getBaseAmount()*1000);
						leagueArray.get(j).setKitDealIncome(leagueArray.get(j).getKitDealIncome()+sponsorRecordsAgain.get(k).getPerGoalAmount()*benchPlayers.get(i).getHomeScore()*1000);
						leagueArray.get(j).setBalance( leagueArray.get(j).getBalance() +sponsorRecordsAgain.get(k).getPerGoalAmount()*benchPlayers.get(i).getHomeScore()*1000 );
						leagueArray.get(j).setLastBonusIncome(leagueArray.get(j).getLastBonusIncome()+sponsorRecordsAgain.get(k).getPerGoalAmount()*benchPlayers.get(i).getHomeScore()*1000);
						leagueArray.get(j).setSeasonBonusIncome(leagueArray.get(j).getSeasonBonusIncome()+sponsorRecordsAgain.get(k).getPerGoalAmount()*benchPlayers.get(i).getHomeScore()*1000);
						if(benchPlayers.get(i).getHomeScore() > benchPlayers.get(i).getAwayScore()){
							leagueArray.get(j).setKitDealIncome(leagueArray.get(j).getKitDealIncome()+sponsorRecordsAgain.get(k).getWinAmount()*1000);
							leagueArray.get(j).setBalance( leagueArray.get(j).getBalance() +sponsorRecordsAgain.get(k).getWinAmount()*1000 );
							leagueArray.get(j).setLastBonusIncome(leagueArray.get(j).getLastBonusIncome()+sponsorRecordsAgain.get(k).getWinAmount()*1000);
							leagueArray.get(j).setSeasonBonusIncome(leagueArray.get(j).getSeasonBonusIncome()+sponsorRecordsAgain.get(k).getWinAmount()*1000);
						}
                        }
					}
                    // Scout income depends only on the division. The match scout income is set,
                    // not added.
                    for(int k=0; k<scoutArrayList.size(); k++){
                        if(scoutArrayList.get(k).getId() == leagueArray.get(j).getTvDealId()){
                            if(leagueArray.get(j).getDivision() == 1) {
                                leagueArray.get(j).setBalance(leagueArray.get(j).getBalance() + scoutArrayList.get(k).getDivisionPayment(1)*1000);
                                leagueArray.get(j).setTvIncome(leagueArray.get(j).getTvIncome() + scoutArrayList.get(k).getDivisionPayment(1)*1000);
                                leagueArray.get(j).setLastTvIncome(scoutArrayList.get(k).getDivisionPayment(1)*1000);
                            }
                            else if(leagueArray.get(j).getDivision() == 2) {
                                leagueArray.get(j).setBalance(leagueArray.get(j).getBalance() + scoutArrayList.get(k).getDivisionPayment(2)*1000);
                                leagueArray.get(j).setTvIncome(leagueArray.get(j).getTvIncome() + scoutArrayList.get(k).getDivisionPayment(2)*1000);
                                leagueArray.get(j).setLastTvIncome(scoutArrayList.get(k).getDivisionPayment(2)*1000);
                            }
                            else if(leagueArray.get(j).getDivision() == 3) {
                                leagueArray.get(j).setBalance(leagueArray.get(j).getBalance() + scoutArrayList.get(k).getDivisionPayment(3)*1000);
                                leagueArray.get(j).setTvIncome(leagueArray.get(j).getTvIncome() + scoutArrayList.get(k).getDivisionPayment(3)*1000);
                                leagueArray.get(j).setLastTvIncome(scoutArrayList.get(k).getDivisionPayment(3)*1000);
                            }
                            else if(leagueArray.get(j).getDivision() == 4) {
                                leagueArray.get(j).setBalance(leagueArray.get(j).getBalance() + scoutArrayList.get(k).getDivisionPayment(4)*1000);
                                leagueArray.get(j).setTvIncome(leagueArray.get(j).getTvIncome() + scoutArrayList.get(k).getDivisionPayment(4)*1000);
                                leagueArray.get(j).setLastTvIncome(scoutArrayList.get(k).getDivisionPayment(4)*1000);
                            }
                            else {
                                leagueArray.get(j).setBalance(leagueArray.get(j).getBalance() + scoutArrayList.get(k).getDivisionPayment(5)*1000);
                                leagueArray.get(j).setTvIncome(leagueArray.get(j).getTvIncome() + scoutArrayList.get(k).getDivisionPayment(5)*1000);
                                leagueArray.get(j).setLastTvIncome(scoutArrayList.get(k).getDivisionPayment(5)*1000);
                            }
                        }

                    }
				}
				// This is a separate if, so each record is checked against both teams of the
				// match. The away side earns no tickets, so its match ticket income is set to 0.
				if(benchPlayers.get(i).getAwayTeamId() == leagueArray.get(j).getTeamId()){
					leagueArray.get(j).setLastTicketIncome(0);
					leagueArray.get(j).setMatchExtraIncome(0);
				 	leagueArray.get(j).setLastSponsorIncome(0);
					leagueArray.get(j).setLastBonusIncome(0);
	                 if(benchPlayers.get(i).getAwayScore() > benchPlayers.get(i).getHomeScore()){
		                 leagueArray.get(j).setPoints(leagueArray.get(j).getPoints()+3);
		                 leagueArray.get(j).setWins(leagueArray.get(j).getWins()+1);
	                 }
	                 else if(benchPlayers.get(i).getAwayScore() == benchPlayers.get(i).getHomeScore()){
		                 leagueArray.get(j).setPoints(leagueArray.get(j).getPoints()+1);
		                 leagueArray.get(j).setDraws(leagueArray.get(j).getDraws()+1);
	                 }
	                 else{
		                 leagueArray.get(j).setLosses(leagueArray.get(j).getLosses()+1);
	                 }

	                 // This uses the same income and cost formula as the home side, with the goals
	                 // swapped.
	                 int wage = leagueArray.get(j).calculateMerchandiseIncome(scorerS.get(leagueArray.get(j).getTeamId()), season, commission2.get(leagueArray.get(j).getTeamId()));
					leagueArray.get(j).setGoalsFor(benchPlayers.get(i).getAwayScore()+ leagueArray.get(j).getGoalsFor());
					leagueArray.get(j).setGoalsAgainst(benchPlayers.get(i).getHomeScore()+ leagueArray.get(j).getGoalsAgainst());
                     leagueArray.get(j).setBalance(leagueArray.get(j).getBalance()- teamValue.get(leagueArray.get(j).getTeamId())+wage- assistsS.get(leagueArray.get(j).getTeamId()));
					leagueArray.get(j).setSeasonMerchandiseIncome(leagueArray.get(j).getSeasonMerchandiseIncome()+wage);
					leagueArray.get(j).setLastMerchandiseIncome(wage);
					leagueArray.get(j).setMatchOtherExpenses(0);
					leagueArray.get(j).setMatchSalaries(teamValue.get(leagueArray.get(j).getTeamId()));
					leagueArray.get(j).setSeasonSalaries( leagueArray.get(j).getSeasonSalaries()+teamValue.get(leagueArray.get(j).getTeamId()));
                    for(int k=0; k<scoutArrayList.size(); k++){
                        if(scoutArrayList.get(k).getId() == leagueArray.get(j).getTvDealId()){
                            if(leagueArray.get(j).getDivision() == 1) {
                                leagueArray.get(j).setBalance(leagueArray.get(j).getBalance() + scoutArrayList.get(k).getDivisionPayment(1)*1000);
                                leagueArray.get(j).setTvIncome(leagueArray.get(j).getTvIncome() + scoutArrayList.get(k).getDivisionPayment(1)*1000);
                                leagueArray.get(j).setLastTvIncome(scoutArrayList.get(k).getDivisionPayment(1)*1000);
                            }
                            else if(leagueArray.get(j).getDivision() == 2) {
                                leagueArray.get(j).setBalance(leagueArray.get(j).getBalance() + scoutArrayList.get(k).getDivisionPayment(2)*1000);
                                leagueArray.get(j).setTvIncome(leagueArray.get(j).getTvIncome() + scoutArrayList.get(k).getDivisionPayment(2)*1000);
                                leagueArray.get(j).setLastTvIncome(scoutArrayList.get(k).getDivisionPayment(2)*1000);
                            }
                            else if(leagueArray.get(j).getDivision() == 3) {
                                leagueArray.get(j).setBalance(leagueArray.get(j).getBalance() + scoutArrayList.get(k).getDivisionPayment(3)*1000);
                                leagueArray.get(j).setTvIncome(leagueArray.get(j).getTvIncome() + scoutArrayList.get(k).getDivisionPayment(3)*1000);
                                leagueArray.get(j).setLastTvIncome(scoutArrayList.get(k).getDivisionPayment(3)*1000);
                            }
                            else if(leagueArray.get(j).getDivision() == 4) {
                                leagueArray.get(j).setBalance(leagueArray.get(j).getBalance() + scoutArrayList.get(k).getDivisionPayment(4)*1000);
                                leagueArray.get(j).setTvIncome(leagueArray.get(j).getTvIncome() + scoutArrayList.get(k).getDivisionPayment(4)*1000);
                                leagueArray.get(j).setLastTvIncome(scoutArrayList.get(k).getDivisionPayment(4)*1000);
                            }
                            else {
                                leagueArray.get(j).setBalance(leagueArray.get(j).getBalance() + scoutArrayList.get(k).getDivisionPayment(5)*1000);
                                leagueArray.get(j).setTvIncome(leagueArray.get(j).getTvIncome() + scoutArrayList.get(k).getDivisionPayment(5)*1000);
                                leagueArray.get(j).setLastTvIncome(scoutArrayList.get(k).getDivisionPayment(5)*1000);
                            }
                        }

                    }

					for(int k=0; k<ratingArray.size(); k++) {

						if(ratingArray.get(k).getId() == leagueArray.get(j).getMainSponsorId()){
							leagueArray.get(j).setMainSponsorIncome(leagueArray.get(j).getMainSponsorIncome()+ratingArray.get(k).getBaseAmount()*1000);
							leagueArray.get(j).setBalance( leagueArray.get(j).getBalance() +ratingArray.get(k).getBaseAmount()*1000 );
							leagueArray.get(j).setSeasonSponsorIncome(leagueArray.get(j).getSeasonSponsorIncome()+ratingArray.get(k).getBaseAmount()*1000);
							leagueArray.get(j).setLastSponsorIncome(leagueArray.get(j).getLastSponsorIncome()+ratingArray.get(k).getBaseAmount()*1000);
							leagueArray.get(j).setMainSponsorIncome(leagueArray.get(j).getMainSponsorIncome()+ratingArray.get(k).getPerGoalAmount()*benchPlayers.get(i).getAwayScore()*1000);
							leagueArray.get(j).setBalance( leagueArray.get(j).getBalance() +ratingArray.get(k).getPerGoalAmount()*benchPlayers.get(i).getAwayScore()*1000 );
							leagueArray.get(j).setLastBonusIncome(ratingArray.get(k).getPerGoalAmount()*benchPlayers.get(i).getAwayScore()*1000);
							leagueArray.get(j).setSeasonBonusIncome(leagueArray.get(j).getSeasonBonusIncome()+ratingArray.get(k).getPerGoalAmount()*benchPlayers.get(i).getAwayScore()*1000);
							// The away win bonus is paid only when the away side scored more.
							if(benchPlayers.get(i).getHomeScore() < benchPlayers.get(i).getAwayScore()){
								leagueArray.get(j).setMainSponsorIncome(leagueArray.get(j).getMainSponsorIncome()+ratingArray.get(k).getWinAmount()*1000);
								leagueArray.get(j).setBalance( leagueArray.get(j).getBalance() +ratingArray.get(k).getWinAmount()*1000 );
								leagueArray.get(j).setLastBonusIncome(leagueArray.get(j).getLastBonusIncome()+ratingArray.get(k).getWinAmount()*1000);
								leagueArray.get(j).setSeasonBonusIncome(leagueArray.get(j).getSeasonBonusIncome()+ratingArray.get(k).getWinAmount()*1000);
							}
							if (leagueArray.get(j).getDivision() == 1) {
								leagueArray.get(j).setMainSponsorIncome(leagueArray.get(j).getMainSponsorIncome()+ratingArray.get(k).getAmountDivision1()*1000);
								leagueArray.get(j).setBalance( leagueArray.get(j).getBalance() +ratingArray.get(k).getAmountDivision1()*1000);
								leagueArray.get(j).setSeasonSponsorIncome(leagueArray.get(j).getSeasonSponsorIncome()+ratingArray.get(k).getAmountDivision1()*1000);
								leagueArray.get(j).setLastSponsorIncome(leagueArray.get(j).getLastSponsorIncome()+ratingArray.get(k).getAmountDivision1()*1000);


							}else if (leagueArray.get(j).getDivision() == 2) {
								leagueArray.get(j).setMainSponsorIncome(leagueArray.get(j).getMainSponsorIncome()+ratingArray.get(k).getAmountDivision2()*1000);
								leagueArray.get(j).setBalance( leagueArray.get(j).getBalance() +ratingArray.get(k).getAmountDivision2()*1000);
								leagueArray.get(j).setSeasonSponsorIncome(leagueArray.get(j).getSeasonSponsorIncome()+ratingArray.get(k).getAmountDivision2()*1000);
								leagueArray.get(j).setLastSponsorIncome(leagueArray.get(j).getLastSponsorIncome()+ratingArray.get(k).getAmountDivision2()*1000);
							}else if (leagueArray.get(j).getDivision() == 3) {
								leagueArray.get(j).setMainSponsorIncome(leagueArray.get(j).getMainSponsorIncome()+ratingArray.get(k).getAmountDivision3()*1000);
								leagueArray.get(j).setBalance( leagueArray.get(j).getBalance() +ratingArray.get(k).getAmountDivision3()*1000);
								leagueArray.get(j).setSeasonSponsorIncome(leagueArray.get(j).getSeasonSponsorIncome()+ratingArray.get(k).getAmountDivision3()*1000);
								leagueArray.get(j).setLastSponsorIncome(leagueArray.get(j).getLastSponsorIncome()+ratingArray.get(k).getAmountDivision3()*1000);
							}else if (leagueArray.get(j).getDivision() == 4) {
								leagueArray.get(j).setMainSponsorIncome(leagueArray.get(j).getMainSponsorIncome()+ratingArray.get(k).getAmountDivision4()*1000);
								leagueArray.get(j).setBalance( leagueArray.get(j).getBalance() +ratingArray.get(k).getAmountDivision4()*1000);
								leagueArray.get(j).setSeasonSponsorIncome(leagueArray.get(j).getSeasonSponsorIncome()+ratingArray.get(k).getAmountDivision4()*1000);
								leagueArray.get(j).setLastSponsorIncome(leagueArray.get(j).getLastSponsorIncome()+ratingArray.get(k).getAmountDivision4()*1000);
							}else{
								leagueArray.get(j).setMainSponsorIncome(leagueArray.get(j).getMainSponsorIncome()+ratingArray.get(k).getAmountDivision5()*1000);
								leagueArray.get(j).setBalance( leagueArray.get(j).getBalance() +ratingArray.get(k).getAmountDivision5()*1000);
								leagueArray.get(j).setSeasonSponsorIncome(leagueArray.get(j).getSeasonSponsorIncome()+ratingArray.get(k).getAmountDivision5()*1000);
								leagueArray.get(j).setLastSponsorIncome(leagueArray.get(j).getLastSponsorIncome()+ratingArray.get(k).getAmountDivision5()*1000);
							}
						}
					}

					for(int k=0; k<sponsorRecords.size(); k++){
						if(sponsorRecords.get(k).getId()==leagueArray.get(j).getFirstAdBoardId()){
							leagueArray.get(j).setFirstAdBoardIncome(leagueArray.get(j).getFirstAdBoardIncome()+sponsorRecords.get(k).getBaseAmount()*1000);
							leagueArray.get(j).setBalance( leagueArray.get(j).getBalance() +sponsorRecords.get(k).getBaseAmount()*1000 );
							leagueArray.get(j).setSeasonSponsorIncome(leagueArray.get(j).getSeasonSponsorIncome()+sponsorRecords.get(k).getBaseAmount()*1000);
							leagueArray.get(j).setLastSponsorIncome(leagueArray.get(j).getLastSponsorIncome()+sponsorRecords.get(k).getBaseAmount()*1000);
							leagueArray.get(j).setFirstAdBoardIncome(leagueArray.get(j).getFirstAdBoardIncome()+sponsorRecords.get(k).getPerGoalAmount()*benchPlayers.get(i).getAwayScore()*1000);
							leagueArray.get(j).setBalance( leagueArray.get(j).getBalance() +sponsorRecords.get(k).getPerGoalAmount()*benchPlayers.get(i).getAwayScore()*1000 );
							leagueArray.get(j).setLastBonusIncome(leagueArray.get(j).getLastBonusIncome()+sponsorRecords.get(k).getPerGoalAmount()*benchPlayers.get(i).getAwayScore()*1000);
							leagueArray.get(j).setSeasonBonusIncome(leagueArray.get(j).getSeasonBonusIncome()+sponsorRecords.get(k).getPerGoalAmount()*benchPlayers.get(i).getAwayScore()*1000);
							if(benchPlayers.get(i).getHomeScore() < benchPlayers.get(i).getAwayScore()){
								leagueArray.get(j).setFirstAdBoardIncome(leagueArray.get(j).getFirstAdBoardIncome()+sponsorRecords.get(k).getWinAmount()*1000);
								leagueArray.get(j).setBalance( leagueArray.get(j).getBalance() +sponsorRecords.get(k).getWinAmount()*1000 );
								leagueArray.get(j).setLastBonusIncome(leagueArray.get(j).getLastBonusIncome()+sponsorRecords.get(k).getWinAmount()*1000);
								leagueArray.get(j).setSeasonBonusIncome(leagueArray.get(j).getSeasonBonusIncome()+sponsorRecords.get(k).getWinAmount()*1000);
							}
						}
						if(sponsorRecords.get(k).getId()==leagueArray.get(j).getSecondAdBoardId()){
							leagueArray.get(j).setSecondAdBoardIncome(leagueArray.get(j).getSecondAdBoardIncome()+sponsorRecords.get(k).getBaseAmount()*1000);
							leagueArray.get(j).setBalance( leagueArray.get(j).getBalance() +sponsorRecords.get(k).getBaseAmount()*1000 );
							leagueArray.get(j).setSeasonSponsorIncome(leagueArray.get(j).getSeasonSponsorIncome()+sponsorRecords.get(k).getBaseAmount()*1000);
							leagueArray.get(j).setLastSponsorIncome(leagueArray.get(j).getLastSponsorIncome()+sponsorRecords.get(k).getBaseAmount()*1000);
							leagueArray.get(j).setSecondAdBoardIncome(leagueArray.get(j).getSecondAdBoardIncome()+sponsorRecords.get(k).getPerGoalAmount()*benchPlayers.get(i).getAwayScore()*1000);
							leagueArray.get(j).setBalance( leagueArray.get(j).getBalance() +sponsorRecords.get(k).getPerGoalAmount()*benchPlayers.get(i).getAwayScore()*1000 );
							leagueArray.get(j).setLastBonusIncome(leagueArray.get(j).getLastBonusIncome()+sponsorRecords.get(k).getPerGoalAmount()*benchPlayers.get(i).getAwayScore()*1000);
							leagueArray.get(j).setSeasonBonusIncome(leagueArray.get(j).getSeasonBonusIncome()+sponsorRecords.get(k).getPerGoalAmount()*benchPlayers.get(i).getAwayScore()*1000);
							if(benchPlayers.get(i).getHomeScore() < benchPlayers.get(i).getAwayScore()){
								leagueArray.get(j).setSecondAdBoardIncome(leagueArray.get(j).getSecondAdBoardIncome()+sponsorRecords.get(k).getWinAmount()*1000);
								leagueArray.get(j).setBalance( leagueArray.get(j).getBalance() +sponsorRecords.get(k).getWinAmount()*1000 );
								leagueArray.get(j).setLastBonusIncome(leagueArray.get(j).getLastBonusIncome()+sponsorRecords.get(k).getWinAmount()*1000);
								leagueArray.get(j).setSeasonBonusIncome(leagueArray.get(j).getSeasonBonusIncome()+sponsorRecords.get(k).getWinAmount()*1000);
							}
						}

					}


					for(int k=0; k<sponsorRecordsAgain.size(); k++){
						if(sponsorRecordsAgain.get(k).getId()==leagueArray.get(j).getKitDealId()){
							leagueArray.get(j).setKitDealIncome(leagueArray.get(j).getKitDealIncome()+sponsorRecordsAgain.get(k).getBaseAmount()*1000);
							leagueArray.get(j).setBalance( leagueArray.get(j).getBalance() +sponsorRecordsAgain.get(k).getBaseAmount()*1000 );
							leagueArray.get(j).setSeasonSponsorIncome(leagueArray.get(j).getSeasonSponsorIncome()+sponsorRecordsAgain.get(k).getBaseAmount()*1000);
							leagueArray.get(j).setLastSponsorIncome(leagueArray.get(j).getLastSponsorIncome()+sponsorRecordsAgain.get(k).getBaseAmount()*1000);
							leagueArray.get(j).setKitDealIncome(leagueArray.get(j).getKitDealIncome()+sponsorRecordsAgain.get(k).getPerGoalAmount()*benchPlayers.get(i).getAwayScore()*1000);
							leagueArray.get(j).setBalance( leagueArray.get(j).getBalance() +sponsorRecordsAgain.get(k).getPerGoalAmount()*benchPlayers.get(i).getAwayScore()*1000 );
							leagueArray.get(j).setLastBonusIncome(leagueArray.get(j).getLastBonusIncome()+sponsorRecordsAgain.get(k).getPerGoalAmount()*benchPlayers.get(i).getAwayScore()*1000);
							leagueArray.get(j).setSeasonBonusIncome(leagueArray.get(j).getSeasonBonusIncome()+sponsorRecordsAgain.get(k).getPerGoalAmount()*benchPlayers.get(i).getAwayScore()*1000);
							if(benchPlayers.get(i).getHomeScore() < benchPlayers.get(i).getAwayScore()){
								leagueArray.get(j).setKitDealIncome(leagueArray.get(j).getKitDealIncome()+sponsorRecordsAgain.get(k).getWinAmount()*1000);
								leagueArray.get(j).setBalance( leagueArray.get(j).getBalance() +sponsorRecordsAgain.get(k).getWinAmount()*1000 );
								leagueArray.get(j).setLastBonusIncome(leagueArray.get(j).getLastBonusIncome()+sponsorRecordsAgain.get(k).getWinAmount()*1000);
								leagueArray.get(j).setSeasonBonusIncome(leagueArray.get(j).getSeasonBonusIncome()+sponsorRecordsAgain.get(k).getWinAmount()*1000);
							}
						}
					}

				}


			}



		}



        // Division ascending is the base order that the later sorts only refine.
        Comparator<PlayerRecord> byYearx = (o1, o2) -> o1.getDivision() - o2.getDivision();
        // Collections.reverseOrder flips the comparator, so within a division more points comes
        // first.
        Comparator<PlayerRecord> byYearx2 = Collections.reverseOrder((r1, r2) -> {
            if(r1.getDivision() == r2.getDivision()){
                return r1.getPoints()-r2.getPoints();
            }
            return 0;
        });
        Comparator<PlayerRecord> byYearax2 = Collections.reverseOrder((r1, r2) -> {
            if(r1.getPoints()== r2.getPoints() && r1.getDivision() == r2.getDivision()){
                int j1 =  r1.getGoalsFor()-r1.getGoalsAgainst();
                int j2 =  r2.getGoalsFor()-r2.getGoalsAgainst();
                return  j1 -j2;
            }
            return 0;
        });
        Comparator<PlayerRecord> byYearr2 = Collections.reverseOrder((r1, r2) -> {
            if(r1.getDivision() == r2.getDivision() && r1.getPoints() == r2.getPoints() && (r1.getGoalsFor()-r1.getGoalsAgainst()==r2.getGoalsFor()-r2.getGoalsAgainst())){
                return r1.getGoalsFor() - r2.getGoalsFor();
            }
            return 0;
        });

        Collections.sort(leagueArray, byYearx);
        Collections.sort(leagueArray, byYearx2);
        Collections.sort(leagueArray, byYearax2);
        // Each sort only reorders records that tie on all keys of the sorts before it, because
        // each comparator returns 0 outside those ties and Collections.sort is stable. The result
        // is division ascending, then points, goal difference and goals for, each descending.
        // Changing the order of these calls changes the table.
        Collections.sort(leagueArray, byYearr2);


        // table position within the division, 14 teams per division
        for(int j=0; j<leagueArray.size(); j++){
            // Position is the sorted index plus one, minus 14 for each division above. For
            // example, index 20 in division 2 gives 21 - 14 = 7. This only holds when leagueArray
            // has every record and each division has exactly 14. Any other count shifts the
            // positions in the lower divisions.
            if(leagueArray.get(j).getDivision() == 1){

                leagueArray.get(j).setLeaguePosition(j+1);
            }else if(leagueArray.get(j).getDivision() == 2){

                leagueArray.get(j).setLeaguePosition(j+1-14);
            }
            else  if(leagueArray.get(j).getDivision() == 3){

                leagueArray.get(j).setLeaguePosition(j+1-28);
            }
            else if(leagueArray.get(j).getDivision() == 4){
                leagueArray.get(j).setLeaguePosition(j+1-42);
            }
            else{
                leagueArray.get(j).setLeaguePosition(j+1-56);
            }
        }

		teamDatabase.updatePlayerRecords(leagueArray);
		// The season's finance totals so far are kept as the season's summary.
		teamDatabase.saveSeasonSummaries(currentRound);
		// The team database stays open from the team list load until every write above has
		// finished.
		teamDatabase.close();
		// The round is played: the next week comes up.
		GameState roundState = new GameState(MatchDiv.this);
		roundState.advanceWeek();
		roundState.close();
		// Only these loaded lists are cleared; statLoad and benchPlayers keep their contents.
		clubArray.clear();
		leagueArray.clear();
		playerArrayList.clear();


	}

    /**
     * The fraction of progressValues entries not counted in their sum, as a percentage. For
     * example, 8 entries summing to 2 give (8 - 2) / 8 * 100 = 75. With no entries the bar is
     * left as it is.
     */
    final void updateProgress() {
        int originalTotal = progressValues.size();
        if (originalTotal == 0) return;
        int total = 0;
        for (int c = 0; c < progressValues.size(); c++) {
            total += progressValues.get(c);
        }
        float percent = (float) (originalTotal - total) / (float) originalTotal * 100;
        progressBar.setProgress(percent);
    }

    /**
     * Clears the stored slide origin, so the next slide animates from 0 rather than from the
     * previous end point. The turn only moves on once the 400 ms rotation ends.
     */
    private void animateResetRotation() {
        lastTranslateX = 0;
        lastTranslateY = 0;

        actionButton.animate()
                .rotation(10)
                .setDuration(400)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withEndAction(() -> nextTurn());
    }

    /**
     * Reads both teams from the database and closes it before touching any view. Colours must be
     * "#RRGGBB"-style strings, because Color.parseColor throws on anything it cannot parse.
     */
    private void populateMatchView() {
        int weekNumber = week;

        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(0);
        format.setMinimumFractionDigits(0);

        TeamDatabase database = new TeamDatabase(this);

        String homeName = database.getTeamName(match.getHomeTeamId());
        int firstHomeBadge = database.getBadgeType(match.getHomeTeamId());
        String firstHomeColour = database.getPrimaryColor(match.getHomeTeamId());
        String firstHomeSecondaryColour = database.getSecondaryColor(match.getHomeTeamId());

        String awayName = database.getTeamName(match.getAwayTeamId());
        int firstAwayBadge = database.getBadgeType(match.getAwayTeamId());
        String firstAwayColour = database.getPrimaryColor(match.getAwayTeamId());
        String firstAwaySecondaryColour = database.getSecondaryColor(match.getAwayTeamId());

        database.close();

        homeColor = firstHomeColour;
        awayColor = firstAwayColour;
        homeAccent = firstHomeSecondaryColour;
        awayAccent = firstAwaySecondaryColour;

        // When the primary colours clash, the away side switches to its secondary colour
        if (homeColor.equals("#008000") && awayColor.equals("#3C6746")) {

            // The progress bar uses the away secondary colour. The away primary and secondary are
            // then swapped, so later uses of awayColor get the non-clashing one.
            progressBar.setProgressColor(Color.parseColor(homeColor));
            progressBar.setSecondaryProgressColor(Color.parseColor(awayAccent));
            String previousAwayColor = awayColor;
            awayColor = awayAccent;
            awayAccent = previousAwayColor;

        } else if (homeColor.equals("#3C6746") && awayColor.equals("#008000")) {

            progressBar.setProgressColor(Color.parseColor(homeColor));
            progressBar.setSecondaryProgressColor(Color.parseColor(awayAccent));
            String previousAwayColor = awayColor;
            awayColor = awayAccent;
            awayAccent = previousAwayColor;

        } else if (!homeColor.equals(awayColor)) {

            progressBar.setProgressColor(Color.parseColor(homeColor));
            progressBar.setSecondaryProgressColor(Color.parseColor(awayColor));

        } else {

            progressBar.setProgressColor(Color.parseColor(homeColor));
            progressBar.setSecondaryProgressColor(Color.parseColor(awayAccent));
            String previousAwayColor = awayColor;
            awayColor = awayAccent;
            awayAccent = previousAwayColor;

        }


        // Badges are coloured from the unswapped database colours, so a clash swap never changes a
        // badge. Types 0 and 2 tint the badge with the secondary colour and fill the circle with
        // the primary; type 1 does the reverse. Any value other than 0, 1 or 2 falls back to the
        // type 3 drawable.
        if (firstHomeBadge == 0) {

            Drawable drawable = getResources().getDrawable(R.drawable.badge100_type0);
            // mutate() gives this drawable its own state. Without it, tinting one badge could
            // recolour the other team's badge when both use the same resource.
            drawable.mutate().setColorFilter(Color.parseColor(firstHomeSecondaryColour), PorterDuff.Mode.MULTIPLY);
            homeBadge.setImageDrawable(drawable);
            homeCircle.setCircleColor(Color.parseColor(firstHomeColour));
        } else if (firstHomeBadge == 1) {

            Drawable drawable = getResources().getDrawable(R.drawable.badge100_type1);
            drawable.mutate().setColorFilter(Color.parseColor(firstHomeColour), PorterDuff.Mode.MULTIPLY);
            homeBadge.setImageDrawable(drawable);
            homeCircle.setCircleColor(Color.parseColor(firstHomeSecondaryColour));
        } else if (firstHomeBadge == 2) {

            Drawable drawable = getResources().getDrawable(R.drawable.badge100_type2);
            drawable.mutate().setColorFilter(Color.parseColor(firstHomeSecondaryColour), PorterDuff.Mode.MULTIPLY);
            homeBadge.setImageDrawable(drawable);
            homeCircle.setCircleColor(Color.parseColor(firstHomeColour));
        } else {

            Drawable drawable = getResources().getDrawable(R.drawable.badge100_type3);
            drawable.mutate().setColorFilter(Color.parseColor(firstHomeColour), PorterDuff.Mode.MULTIPLY);
            homeBadge.setImageDrawable(drawable);
            homeCircle.setCircleColor(Color.parseColor(firstHomeSecondaryColour));
        }

        homeNameView.setText(homeName);

        if (firstAwayBadge == 0) {

            Drawable drawable = getResources().getDrawable(R.drawable.badge100_type0);
            drawable.mutate().setColorFilter(Color.parseColor(firstAwaySecondaryColour), PorterDuff.Mode.MULTIPLY);
            awayBadge.setImageDrawable(drawable);
            awayCircle.setCircleColor(Color.parseColor(firstAwayColour));

        } else if (firstAwayBadge == 1) {

            Drawable drawable = getResources().getDrawable(R.drawable.badge100_type1);
            drawable.mutate().setColorFilter(Color.parseColor(firstAwayColour), PorterDuff.Mode.MULTIPLY);
            awayBadge.setImageDrawable(drawable);
            awayCircle.setCircleColor(Color.parseColor(firstAwaySecondaryColour));

        } else if (firstAwayBadge == 2) {

            Drawable drawable = getResources().getDrawable(R.drawable.badge100_type2);
            drawable.mutate().setColorFilter(Color.parseColor(firstAwaySecondaryColour), PorterDuff.Mode.MULTIPLY);
            awayBadge.setImageDrawable(drawable);
            awayCircle.setCircleColor(Color.parseColor(firstAwayColour));

        } else {

            Drawable drawable = getResources().getDrawable(R.drawable.badge100_type3);
            drawable.mutate().setColorFilter(Color.parseColor(firstAwayColour), PorterDuff.Mode.MULTIPLY);
            awayBadge.setImageDrawable(drawable);
            awayCircle.setCircleColor(Color.parseColor(firstAwaySecondaryColour));

        }

        awayNameView.setText(awayName);

        // division is shown without fraction digits.
        String divisionString = getResources().getString(R.string.Division) + format.format(division);
        divisionView.setText(divisionString);
        String weekString = getResources().getString(R.string.Week2, weekNumber);
        weekView.setText(weekString);
        // Attendance uses locale grouping, so 12345 shows as "12,345" in an English locale.
        attendanceView.setText(format.format(match.getAttendance()));

        bindSubtitle();
    }

    /**
     * The field must have been laid out before this runs. Before layout getWidth and getHeight
     * return 0, and every slide would then target 0.
     */
    private void measureLayout() {
        ballOffset = fieldLayout.getWidth();
        fieldHeight = fieldLayout.getHeight();
    }

    /**
     * Continues the loop while matchOver is true; otherwise marks the screen idle.
     */
    private void runPendingUpdate() {
        if (matchOver)
            simulateMinute();
        else
            idle = true;
    }

    private void onCloseInfoClick(View v) {
        infoDialog.dismiss();
    }

    private void onCloseResultClick(View c) {
        matchData.dismiss();
    }

    private void onSoundLoaded(SoundPool soundPool, int sampleId, int status) {
        soundLoaded = true;
    }

    /**
     * First half of a wobble: rotate to 10 degrees, then SpinForwardAction rotates to -10 after
     * the delay. animateResetRotation then brings it back and calls nextTurn. The ball is
     * recoloured for the current possession before the wobble starts.
     */
    private void animateSpinForward(int duration, int delay) {
        applyTeamColors(match.isHomeInPossession());

        actionButton.animate()
                .rotation(10)
                .setDuration(duration)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withEndAction(new MatchDiv.SpinForwardAction(this, duration, delay));
    }

    private void animateSpinBackward(int duration, int delay) {
        applyTeamColors(match.isHomeInPossession());

        actionButton.animate()
                .rotation(-10)
                .setDuration(duration)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withEndAction(new MatchDiv.SpinBackwardAction(this, duration, delay));
    }

    /**
     * The animator must produce Integer colour values, as ofArgb or ArgbEvaluator do; any other
     * type fails the cast.
     */
    private void onTitleTextColorUpdate(ValueAnimator animator) {
        commentsView.setTextColor((Integer) animator.getAnimatedValue());
    }

    private void onTitleBackgroundUpdate(ValueAnimator animator) {
        commentsView.setBackgroundColor((Integer) animator.getAnimatedValue());
    }

    private void onTitleTextColorChange(ValueAnimator animator) {
        commentsView.setTextColor((Integer) animator.getAnimatedValue());
    }

    private void onTitleBackgroundChange(ValueAnimator animator) {
        commentsView.setBackgroundColor((Integer) animator.getAnimatedValue());
    }

    /**
     * Sorts the week's fixtures by home club id, highest first. Ids are small, so subtracting
     * cannot overflow. Collections.sort is stable, so ties keep database order.
     */
    private void sortStandings() {
        FixtureDatabase database = new FixtureDatabase(this);

        divisions = database.getRoundFixtures(week);

        database.close();

        Comparator<Fixture> divisionComparator = (p1, p2) -> p2.getHomeTeamId() - p1.getHomeTeamId();

        Collections.sort(divisions, divisionComparator);
    }

    /**
     * Subtitle is "coach, manager" for the home team only.
     */
    private void bindSubtitle() {
        TeamDatabase database = new TeamDatabase(this);
        String coach = database.getStadiumName(match.getHomeTeamId());
        String manager = database.getManagerName(match.getHomeTeamId());
        database.close();

        String subtitle = coach + ", " + manager;
        stadiumView.setText(subtitle);
    }


    /**
     * Slides the ball 3/8 of the field width towards the side that does not have possession, then
     * scales it back to 1. When that finishes, the match advances a minute while matchOver is
     * true, and otherwise the screen goes idle. speedLevel 0 slides over 240 ms after a 300 ms
     * delay and 1 uses 120/150 ms. Any other value uses the fastest pair, 60/80 ms.
     */
    final void animateSlide() {
        int originSpeed = 0;
        int destinationSpeed = 0;

        if (speedLevel == 0) {

            originSpeed = 240;
            destinationSpeed = 300;

        } else if (speedLevel == 1) {

            originSpeed = 120;
            destinationSpeed = 150;


        } else {

            originSpeed = 60;
            destinationSpeed = 80;

        }

        // True sends the ball right (positive X); false sends it left by the same distance.
        boolean down = match.isHomeInPossession();

        if (down) {

            ObjectAnimator scaleX = ObjectAnimator.ofFloat(actionButton, "scaleX", 1.2f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(actionButton, "scaleY", 1.2f);
            if (speedLevel == 2) {
                scaleX.setDuration(15);
                scaleY.setDuration(15);
            } else {
                scaleX.setDuration(25);
                scaleY.setDuration(25);
            }

            // The slide starts from the last stored end point, so consecutive slides join up. With
            // a field 800 px wide the target is 800 * 3 / 8 = 300 px.
            ObjectAnimator translationX = ObjectAnimator.ofFloat(actionButton, View.TRANSLATION_X, lastTranslateX, ballOffset * 3 / 8);
            ObjectAnimator translationY = ObjectAnimator.ofFloat(actionButton, View.TRANSLATION_Y, lastTranslateY, 0);

            ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(actionButton, "scaleX", 1);
            ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(actionButton, "scaleY", 1);
            // Recorded now, before the animation runs, so the next slide starts from this target
            // even if this one is still playing.
            lastTranslateX = ballOffset * 3 / 8;
            lastTranslateY = 0;

            AnimatorSet animatorSet = new AnimatorSet();
            AnimatorSet.Builder builder = animatorSet.play(translationX).with(translationY);
            builder.with(scaleX);
            builder.with(scaleY);
            animatorSet.setDuration(originSpeed);
            animatorSet.setStartDelay(destinationSpeed);


            AnimatorSet animatorSet2 = new AnimatorSet();
            AnimatorSet.Builder builder2 = animatorSet2.play(scaleX2);
            builder2.with(scaleY2);
            if (speedLevel == 2) {
                animatorSet2.setDuration(30);
            } else {
                animatorSet2.setDuration(50);
            }


            // The scale-back set is chained to the end of the X translation, not the whole set.
            translationX.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animatorSet2.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });


            animatorSet2.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    // Advancing and recolouring happen before simulateMinute so the next minute
                    // sees the new possession.
                    if (matchOver) {
                        match.advancePlay();
                        applyTeamColors(match.isHomeInPossession());
                        simulateMinute();
                    } else {
                        actionButton.clearAnimation();
                        idle = true;
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            animatorSet.start();

        } else {

            ObjectAnimator scaleX = ObjectAnimator.ofFloat(actionButton, "scaleX", 1.2f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(actionButton, "scaleY", 1.2f);
            if (speedLevel == 2) {
                scaleX.setDuration(15);
                scaleY.setDuration(15);
            } else {
                scaleX.setDuration(25);
                scaleY.setDuration(25);
            }

            // Mirror of the home branch: 800 px wide gives -300 px.
            ObjectAnimator translationX = ObjectAnimator.ofFloat(actionButton, View.TRANSLATION_X, lastTranslateX, ballOffset * -3 / 8);
            ObjectAnimator translationY = ObjectAnimator.ofFloat(actionButton, View.TRANSLATION_Y, lastTranslateY, 0);

            ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(actionButton, "scaleX", 1);
            ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(actionButton, "scaleY", 1);
            lastTranslateX = ballOffset * -3 / 8;
            lastTranslateY = 0;

            AnimatorSet animatorSet = new AnimatorSet();
            AnimatorSet.Builder builder = animatorSet.play(translationX).with(translationY);
            builder.with(scaleX);
            builder.with(scaleY);
            animatorSet.setDuration(originSpeed);
            animatorSet.setStartDelay(destinationSpeed);


            AnimatorSet animatorSet2 = new AnimatorSet();
            AnimatorSet.Builder builder2 = animatorSet2.play(scaleX2);
            builder2.with(scaleY2);
            if (speedLevel == 2) {
                animatorSet2.setDuration(30);
            } else {
                animatorSet2.setDuration(50);
            }


            translationX.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animatorSet2.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });


            animatorSet2.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    if (matchOver) {
                        match.advancePlay();
                        applyTeamColors(match.isHomeInPossession());
                        simulateMinute();
                    } else {
                        actionButton.clearAnimation();
                        idle = true;
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            animatorSet.start();
        }

    }


    /**
     * Static, with an explicit activity reference, so it can be passed as an end action and still
     * reach actionButton.
     */
    private static class SpinForwardAction implements Runnable {

        private MatchDiv field;
        private int duration;
        private int delay;

        private SpinForwardAction(MatchDiv field, int duration, int delay) {
            this.field = field;
            this.duration = duration;
            this.delay = delay;
        }

        @Override
        public void run() {
            field.actionButton.animate()
                    .rotation(-10)
                    .setDuration(duration)
                    .setStartDelay(delay)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .withEndAction(field::animateResetRotation);

        }
    }

    private static class SpinBackwardAction implements Runnable {

        private MatchDiv field;
        private int duration;
        private int delay;

        private SpinBackwardAction(MatchDiv field, int duration, int delay) {
            this.field = field;
            this.duration = duration;
            this.delay = delay;
        }

        @Override
        public void run() {
            field.actionButton.animate()
                    .rotation(10)
                    .setDuration(duration)
                    .setStartDelay(delay)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .withEndAction(field::animateResetRotation);
        }
    }

    /*
     * Drives a match one simulation step at a time, updating the minute label, the event
     * list, shot counters and the pitch animations.
     */

    private int firstSoundId;
    private int secondSoundId;

    /**
     * One call is one step, not one minute. The clock moves only when the phase has reached 3 or
     * more, so several calls make up each minute.
     */
    final void simulateMinute() {
        int setPieceAction = 0;
        // Kick-off setup runs only while the clock is at 0 and the phase is 0. It gives the ball
        // to side 1 and adds one to both the home and away shot counters.
        if (this.minute == 0 && this.match.getPhase() == 0) {
            this.match.setPhase(1);
            this.match.setBallOwner(1);
            this.match.setBallOwner(1);
            MatchState matchState = this.match;
            matchState.setHomeShots(matchState.getHomeShots() + 1);
            matchState = this.match;
            matchState.setAwayShots(matchState.getAwayShots() + 1);
        }
        // The limit is 45 in the first half and matchLength (90 by default) in the second. For
        // example, once minute reaches 45 in the first half, the next call switches halves instead
        // of simulating.
        int mLength = this.firstHalf ? 45 : this.matchLength;

        if (this.minute < mLength) {
            // The phase is reset to 0 here, not 1, so the phase == 1 checks further down are false
            // for the rest of this call.
            if (this.match.getPhase() >= 3) {
                this.minute++;
                this.match.setPhase(0);
            }
            this.minuteText.setText(this.minute + "'");
            if (!this.match.isOut() && !this.match.isSentOff()) {
                this.match.updateStamina();
                updateProgress();
                if (this.match.isHomeInPossession()) {
                    // Rolling window of at most 25 entries: entries are appended while the size is
                    // 24 or less, after that the oldest is dropped first. 0 marks a home attack
                    // and 1 anything else, read after advanceBall.
                    if (this.progressValues.size() <= 24) {
                        this.progressValues.add(Integer.valueOf(0));
                    } else {
                        this.progressValues.remove(0);
                        this.progressValues.add(Integer.valueOf(0));
                    }
                } else if (this.progressValues.size() <= 24) {
                    this.progressValues.add(Integer.valueOf(1));
                } else {
                    this.progressValues.remove(0);
                    this.progressValues.add(Integer.valueOf(1));
                }
                if (this.match.isOnPitch() || this.match.isSentOff()) {
                    this.match.clearEvents();
                    this.match.resetStats();
                }
            }
            // During a set piece resolveAttack is skipped and setPieceAction stays 0, so the
            // action branch below (> -1) is always taken.
            if (!this.match.isOnPitch()) {
                MatchState matchState2 = this.match;
                setPieceAction = matchState2.computeEvent(this.minute, matchState2.getHomeRating(), this.match.getAwayRating());
            }
            // Paused, pending-kick and set-piece flags are cleared so the next call advances the
            // ball again.
            if (this.match.isOut() || this.match.isSentOff()) {
                this.match.setPlayOn(false);
                this.match.setAdvantage(false);
                this.match.clearEvents();
            }
            // Stays empty when no player's id matches; the event is still added with an empty
            // name.
            String playerName = "";

            // Only the first matching branch adds an event, so at most one event is logged per
            // call. Each branch uses the last id of its list, which must not be empty when its
            // flag is set, or get(size - 1) throws IndexOutOfBoundsException.
            if (this.match.hasHomeEvent() && !this.match.hasAwayEvent()) {
                int playerId = this.match.getHomeYellowCards().get(this.match.getHomeYellowCards().size() - 1);
                for (Map.Entry<Integer, Player> entry : this.match.getHomeLineup().entrySet()) {
                    if (playerId == entry.getValue().getId()) {
                        playerName = entry.getValue().getName();
                    }
                }
                MatchEvent matchEvent = new MatchEvent(this.minute, 6, playerName);
                this.events.add(matchEvent);
                // A new adapter is built over the same events list on every event, then the list
                // scrolls to the newest entry.
                this.eventAdapter = new MatchEventsAdapter(this, this.events);
                this.eventList.setAdapter(this.eventAdapter);
                this.eventAdapter.notifyDataSetChanged();
                this.eventList.smoothScrollToPosition(this.eventAdapter.getCount() - 1);
            } else if (this.match.hasHomeEvent2() && !this.match.hasAwayEvent2()) {
                int playerId = this.match.getHomeRedCards().get(this.match.getHomeRedCards().size() - 1);
                for (Map.Entry<Integer, Player> entry : this.match.getHomeLineup().entrySet()) {
                    if (playerId == entry.getValue().getId()) {
                        playerName = entry.getValue().getName();
                    }
                }
                MatchEvent matchEvent = new MatchEvent(this.minute, 6, playerName);
                this.events.add(matchEvent);
                this.eventAdapter = new MatchEventsAdapter(this, this.events);
                this.eventList.setAdapter(this.eventAdapter);
                this.eventAdapter.notifyDataSetChanged();
                this.eventList.smoothScrollToPosition(this.eventAdapter.getCount() - 1);
            } else if (this.match.hasAwayEvent() && !this.match.hasHomeEvent()) {
                int playerId = this.match.getAwayYellowCards().get(this.match.getAwayYellowCards().size() - 1);
                for (Map.Entry<Integer, Player> entry : this.match.getAwayLineup().entrySet()) {
                    if (playerId == entry.getValue().getId()) {
                        playerName = entry.getValue().getName();
                    }
                }
                MatchEvent matchEvent = new MatchEvent(this.minute, 8, playerName);
                this.events.add(matchEvent);
                this.eventAdapter = new MatchEventsAdapter(this, this.events);
                this.eventList.setAdapter(this.eventAdapter);
                this.eventAdapter.notifyDataSetChanged();
                this.eventList.smoothScrollToPosition(this.eventAdapter.getCount() - 1);
            } else if (this.match.hasAwayEvent2() && !this.match.hasHomeEvent2()) {
                int playerId = this.match.getAwayRedCards().get(this.match.getAwayRedCards().size() - 1);
                for (Map.Entry<Integer, Player> entry : this.match.getAwayLineup().entrySet()) {
                    if (playerId == entry.getValue().getId()) {
                        playerName = entry.getValue().getName();
                    }
                }
                MatchEvent matchEvent = new MatchEvent(this.minute, 8, playerName);
                this.events.add(matchEvent);
                this.eventAdapter = new MatchEventsAdapter(this, this.events);
                this.eventList.setAdapter(this.eventAdapter);
                this.eventAdapter.notifyDataSetChanged();
                this.eventList.smoothScrollToPosition(this.eventAdapter.getCount() - 1);
            } else if (this.match.hasAwayEvent() && this.match.hasHomeEvent()) {
                int playerId = this.match.getAwayYellowCards().get(this.match.getAwayYellowCards().size() - 1);
                for (Map.Entry<Integer, Player> entry : this.match.getAwayLineup().entrySet()) {
                    if (playerId == entry.getValue().getId()) {
                        playerName = entry.getValue().getName();
                    }
                }
                MatchEvent matchEvent = new MatchEvent(this.minute, 7, playerName);
                this.events.add(matchEvent);
                this.eventAdapter = new MatchEventsAdapter(this, this.events);
                this.eventList.setAdapter(this.eventAdapter);
                this.eventAdapter.notifyDataSetChanged();
                this.eventList.smoothScrollToPosition(this.eventAdapter.getCount() - 1);
            } else if (this.match.hasAwayEvent2() && this.match.hasHomeEvent2()) {
                int playerId = this.match.getAwayRedCards().get(this.match.getAwayRedCards().size() - 1);
                for (Map.Entry<Integer, Player> entry : this.match.getAwayLineup().entrySet()) {
                    if (playerId == entry.getValue().getId()) {
                        playerName = entry.getValue().getName();
                    }
                }
                MatchEvent matchEvent = new MatchEvent(this.minute, 7, playerName);
                this.events.add(matchEvent);
                this.eventAdapter = new MatchEventsAdapter(this, this.events);
                this.eventList.setAdapter(this.eventAdapter);
                this.eventAdapter.notifyDataSetChanged();
                this.eventList.smoothScrollToPosition(this.eventAdapter.getCount() - 1);
            }
            // These pending flags are cleared on every step, whether or not an event was logged.
            this.match.setFoulPending(false);
            this.match.setCardPending(false);
            this.match.setInjuryPending(false);
            this.match.setSubPending(false);
            // A negative result means no action was resolved. That case goes to the dead-ball or
            // kick handling at the end of this block.
            if (setPieceAction > -1) {
                int r;

                System.out.println(1);
                // Action type 0 picks the home action; any other value picks the away action.
                int actionType = this.match.getSide();
                if (actionType == 0) {
                    setPieceAction = this.match.getAttackRole();
                    this.match.setPosition(setPieceAction);
                    int selectedZone = this.match.getPosition();
                    // 1 when the action lands on the selected zone or in the same zone group
                    if (selectedZone == setPieceAction || ((setPieceAction == 2 || setPieceAction == 3 || setPieceAction == 4) && (selectedZone == 2 || selectedZone == 3 || selectedZone == 4))) {
                        r = 1;
                    } else if ((setPieceAction == 12 || setPieceAction == 13 || setPieceAction == 14) && (selectedZone == 12 || selectedZone == 13 || selectedZone == 14)) {
                        r = 1;
                    } else if ((setPieceAction == 22 || setPieceAction == 23 || setPieceAction == 24) && (selectedZone == 22 || selectedZone == 23 || selectedZone == 24)) {
                        r = 1;
                    } else if ((setPieceAction == 18 || setPieceAction == 17 || setPieceAction == 19) && (selectedZone == 18 || selectedZone == 17 || selectedZone == 19)) {
                        r = 1;
                    } else {
                        r = (setPieceAction == 8 || setPieceAction == 7 || setPieceAction == 9) && (selectedZone == 8 || selectedZone == 7 || selectedZone == 9) ? 1 : 0;
                    }
                    // On a set piece the total always goes up by one, plus on-target when r is 1
                    // or off-target when r is 0. The home counters are used when isHomeAttack is
                    // false, the away counters when it is true.
                    if (this.match.isOnPitch()) {
                        System.out.println(2);
                        MatchState matchState;
                        if (!this.match.isHomeInPossession()) {
                            if (r != 0) {
                                matchState = this.match;
                                matchState.setTackleCount(matchState.getTackleCount() + 1);
                                matchState = this.match;
                                matchState.setInterceptCount(matchState.getInterceptCount() + 1);
                            } else {
                                matchState = this.match;
                                matchState.setTackleCount(matchState.getTackleCount() + 1);
                                matchState = this.match;
                                matchState.setClearCount(matchState.getClearCount() + 1);
                            }
                        } else if (r != 0) {
                            matchState = this.match;
                            matchState.setPassCount(matchState.getPassCount() + 1);
                            matchState = this.match;
                            matchState.setShotCount(matchState.getShotCount() + 1);
                        } else {
                            matchState = this.match;
                            matchState.setPassCount(matchState.getPassCount() + 1);
                            matchState = this.match;
                            matchState.setFoulCount(matchState.getFoulCount() + 1);
                        }
                    }
                } else {
                    System.out.println(3);
                    setPieceAction = this.match.getAttackRoleAlt();
                    this.match.setPosition(setPieceAction);
                    int selectedZone = this.match.getPosition();
                    // Same zone grouping as the home branch above; keep the two in step.
                    if (selectedZone == setPieceAction || ((setPieceAction == 2 || setPieceAction == 3 || setPieceAction == 4) && (selectedZone == 2 || selectedZone == 3 || selectedZone == 4))) {
                        r = 1;
                    } else if ((setPieceAction == 12 || setPieceAction == 13 || setPieceAction == 14) && (selectedZone == 12 || selectedZone == 13 || selectedZone == 14)) {
                        r = 1;
                    } else if ((setPieceAction == 22 || setPieceAction == 23 || setPieceAction == 24) && (selectedZone == 22 || selectedZone == 23 || selectedZone == 24)) {
                        r = 1;
                    } else if ((setPieceAction == 18 || setPieceAction == 17 || setPieceAction == 19) && (selectedZone == 18 || selectedZone == 17 || selectedZone == 19)) {
                        r = 1;
                    } else {
                        r = (setPieceAction == 8 || setPieceAction == 7 || setPieceAction == 9) && (selectedZone == 8 || selectedZone == 7 || selectedZone == 9) ? 1 : 0;
                    }
                    if (this.match.isOnPitch()) {
                        System.out.println(4);
                        MatchState matchState;
                        if (!this.match.isHomeInPossession()) {
                            if (r != 0) {
                                matchState = this.match;
                                matchState.setTackleCount(matchState.getTackleCount() + 1);
                                matchState = this.match;
                                matchState.setInterceptCount(matchState.getInterceptCount() + 1);
                            } else {
                                matchState = this.match;
                                matchState.setTackleCount(matchState.getTackleCount() + 1);
                                matchState = this.match;
                                matchState.setClearCount(matchState.getClearCount() + 1);
                            }
                        } else if (r != 0) {
                            matchState = this.match;
                            matchState.setPassCount(matchState.getPassCount() + 1);
                            matchState = this.match;
                            matchState.setShotCount(matchState.getShotCount() + 1);
                        } else {
                            matchState = this.match;
                            matchState.setPassCount(matchState.getPassCount() + 1);
                            matchState = this.match;
                            matchState.setFoulCount(matchState.getFoulCount() + 1);
                        }
                    }
                }
                // Animation choice: r and set piece pulses the scoreboard; a miss animates the
                // ball or position; r without a set piece rotates the button; neither recolours
                // the teams and animates a cell.
                if (r != 0 || this.match.isOnPitch()) {
                    if (r != 0 && this.match.isOnPitch()) {
                        System.out.println(6);
                        pulseScoreboard();
                    } else if (r == 0) {
                        if (actionType == 0) {
                            System.out.println(6.5);
                            animateToPosition(setPieceAction, this.match.isHomeInPossession());
                        } else {
                            System.out.println(6.6);
                            animateBall(setPieceAction);
                        }
                    } else {
                        System.out.println(7);
                        // runPendingUpdate is passed as the end action so it runs only after the
                        // 300 ms rotation finishes.
                        this.actionButton.animate().rotation(45.0f).setDuration(300).setInterpolator(new AccelerateDecelerateInterpolator()).withEndAction(new Runnable() {
                            public void run() {
                                MatchDiv.this.runPendingUpdate();
                            }
                        });
                    }
                } else {
                    applyTeamColors(this.match.isHomeInPossession());
                    if (actionType == 0) {
                        System.out.println(5);
                        animateCell(setPieceAction, this.match.isHomeInPossession());
                    } else {
                        System.out.println(5.5);
                        animateToPosition(setPieceAction);
                    }
                }
            } else {
                System.out.println(8);
                // With no resolved action, a dead ball rolls for danger. Otherwise the kick sound
                // plays and about 27% of steps take the alternate pulse path.
                if (this.match.hasBall()) {
                    System.out.println(10);
                    rollDanger();
                } else {
                    System.out.println(9);
                    playKickSound();
                    if (Math.random() < 0.27d) {
                        pulseThenResolveAlt();
                    } else {
                        pulseThenResolve();
                    }
                }
            }
            // Bounded by a literal 90, not matchLength. Fitness-loss events are stamped one minute
            // ahead of the current clock.
            if (this.match.getPhase() == 1 && this.minute > 0 && this.minute < 90) {
                this.match.markEnd();
                this.match.recordMinute(this.minute);
                if (this.match.isHomeInjury()) {
                    addFitnessLossEvent(this.minute + 1, true);
                }
                if (this.match.isAwayInjury()) {
                    addFitnessLossEvent(this.minute + 1, false);
                }
            }
            // Injury checks run only in phase 1 of minutes divisible by 3, never at minute 0.
            if (this.minute % 3 == 0 && this.match.getPhase() == 1 && this.minute != 0) {
                this.match.checkInjury(this.minute);
            }
        } else if (this.firstHalf) {
            this.firstHalf = false;
            showKickOff();
        } else {
            // Past full time the clock no longer moves, and every further call shows this message
            // again.
            showStartMessage();
        }
    }

    /*
     * Walks actionButton over a grid of 25 cells, five per column. Cells 1-5, 6-10,
     * 11-15, 16-20 and 21-25 each share one horizontal offset. Within a column the first cell sits
     * above the centre line, the last below it, and the middle three on it.
     */

    // Moves the marker to the column/row of the given field cell, shrinking it on the way
    // and restoring its size once it arrives.
    private void animateCell(final int cellPos, boolean attack) {
        int durationMove = 0;
        int startDelay = 0;

        // Worked totals per move, as delay + move + bring-back. Level 0 gives 300 + 240 + 50 = 590
        // ms, level 1 gives 150 + 120 + 50 = 320 ms, and level 2 gives 80 + 60 + 30 = 170 ms.
        if (speedLevel == 0) {
            durationMove = 240;
            startDelay = 300;
        } else if (speedLevel == 1) {
            durationMove = 120;
            startDelay = 150;
        } else {
            durationMove = 60;
            startDelay = 80;
        }

        // Left column, cells 1-5. Zero and negative cellPos values also land here and fall through
        // to the centre-line branch below.
        if (cellPos <= 5) {
            // Cell 5 is the bottom of the left column. With ballOffset 800 and fieldHeight 400 the
            // target is (-300, 150).
            if (cellPos == 5) {
                // With a single value, ofFloat reads the start scale when the animation starts.
                // The shrink therefore runs from whatever scale the marker has, which is 1 after a
                // completed bring-back.
                ObjectAnimator shrinkX = ObjectAnimator.ofFloat(actionButton,
                        "scaleX", 0.01f);
                ObjectAnimator shrinkY = ObjectAnimator.ofFloat(actionButton,
                        "scaleY", 0.01f);

                if (speedLevel == 2) {
                    shrinkX.setDuration(15);
                    shrinkY.setDuration(15);
                } else {
                    shrinkX.setDuration(25);
                    shrinkY.setDuration(25);
                }

                // The start value is explicit: the move begins at the last recorded target, not at
                // the view's current translationX. If other code shifts actionButton, it jumps
                // back to the recorded point when the next move starts.
                ObjectAnimator moveLeft = ObjectAnimator.ofFloat(actionButton,
                        "translationX", lastTranslateX,
                        -ballOffset*3/8);
                ObjectAnimator moveUp = ObjectAnimator.ofFloat(actionButton,
                        "translationY", lastTranslateY, fieldHeight*3/8);
                // Also single-valued, so its start scale is read when setBringBack starts, after
                // the shrink has finished. The marker grows from 0.01 back to 1.
                ObjectAnimator bringBackX = ObjectAnimator.ofFloat(actionButton,
                        "scaleX", 1.f);
                ObjectAnimator bringBackY = ObjectAnimator.ofFloat(actionButton,
                        "scaleY", 1.f);

                // These assignments must come after the animators above, which captured the old
                // values as their start points. Moving them earlier would make each move start at
                // its own destination. Earlier moves are not cancelled here, and the next call
                // starts from this target even if this move is still running.
                lastTranslateX = -ballOffset*3/8;
                lastTranslateY = fieldHeight*3/8;

                final AnimatorSet setMove = new AnimatorSet();

                // Move and shrink run as one step, so the marker reaches 0.01 scale just as it
                // arrives at the cell.
                setMove.playTogether(moveLeft, moveUp, shrinkX, shrinkY);
                // AnimatorSet.setDuration applies to every child, so the two moves and the two
                // shrinks all take durationMove.
                setMove.setDuration(durationMove);
                // The delay belongs to the set and gives a pause before each move begins.
                setMove.setStartDelay(startDelay);

                final AnimatorSet setBringBack = new AnimatorSet();
                setBringBack.playTogether(bringBackX, bringBackY);
                // Exactly level 2 gets a 30 ms bring-back; every other level gets 50 ms.
                if (speedLevel == 2) {
                    setBringBack.setDuration(30);
                } else {
                    setBringBack.setDuration(50);
                }

                // The listener is chained on moveLeft rather than setMove. Both end together
                // because moveLeft takes the set's duration and delay, so the size comes back as
                // soon as the marker arrives.
                moveLeft.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // ValueAnimator also calls onAnimationEnd after a cancel, so a cancelled
                        // move still starts the bring-back.
                        setBringBack.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                // Runs once per move, after the marker is back at full size; it is the only point
                // that decides what follows the move.
                setBringBack.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // When matchOver is true, idle is left untouched and simulateMinute() is
                        // called straight from this callback.
                        if (matchOver) {
                            simulateMinute();
                        } else {
                            // clearAnimation() affects view-framework Animations only. The
                            // translation and scale just applied by the property animators stay in
                            // place, matching lastTranslateX/Y.
                            actionButton.clearAnimation();
                            idle = true;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                // Starts the chain: start delay, then move plus shrink, then the bring-back from
                // moveLeft's end listener.
                setMove.start();

            } else if (cellPos == 1) {
                // Cell 1 is the top of the left column. With ballOffset 800 and fieldHeight 400
                // the target is (-300, -150).
                ObjectAnimator shrinkX = ObjectAnimator.ofFloat(actionButton,
                        "scaleX", 0.01f);
                ObjectAnimator shrinkY = ObjectAnimator.ofFloat(actionButton,
                        "scaleY", 0.01f);

                if (speedLevel == 2) {
                    shrinkX.setDuration(15);
                    shrinkY.setDuration(15);
                } else {
                    shrinkX.setDuration(25);
                    shrinkY.setDuration(25);
                }

                ObjectAnimator moveLeft = ObjectAnimator.ofFloat(actionButton,
                        "translationX", lastTranslateX,
                        -ballOffset*3/8);
                ObjectAnimator moveUp = ObjectAnimator.ofFloat(actionButton,
                        "translationY", lastTranslateY, -fieldHeight*3/8);
                ObjectAnimator bringBackX = ObjectAnimator.ofFloat(actionButton,
                        "scaleX", 1.f);
                ObjectAnimator bringBackY = ObjectAnimator.ofFloat(actionButton,
                        "scaleY", 1.f);

                lastTranslateX = -ballOffset*3/8;
                lastTranslateY = -fieldHeight*3/8;

                final AnimatorSet setMove = new AnimatorSet();

                setMove.playTogether(moveLeft, moveUp, shrinkX, shrinkY);
                setMove.setDuration(durationMove);
                setMove.setStartDelay(startDelay);

                final AnimatorSet setBringBack = new AnimatorSet();
                setBringBack.playTogether(bringBackX, bringBackY);
                if (speedLevel == 2) {
                    setBringBack.setDuration(30);
                } else {
                    setBringBack.setDuration(50);
                }

                moveLeft.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        setBringBack.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                setBringBack.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (matchOver) {
                            simulateMinute();
                        } else {
                            actionButton.clearAnimation();
                            idle = true;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                setMove.start();
            } else {
                // Cells 2-4, plus any cellPos of 0 or below, go to the left column on the centre
                // line: (-300, 0) for ballOffset 800.
                ObjectAnimator shrinkX = ObjectAnimator.ofFloat(actionButton,
                        "scaleX", 0.01f);
                ObjectAnimator shrinkY = ObjectAnimator.ofFloat(actionButton,
                        "scaleY", 0.01f);

                if (speedLevel == 2) {
                    shrinkX.setDuration(15);
                    shrinkY.setDuration(15);
                } else {
                    shrinkX.setDuration(25);
                    shrinkY.setDuration(25);
                }

                ObjectAnimator moveLeft = ObjectAnimator.ofFloat(actionButton,
                        "translationX", lastTranslateX,
                        -ballOffset*3/8);
                ObjectAnimator moveUp = ObjectAnimator.ofFloat(actionButton,
                        "translationY", lastTranslateY, 0);
                ObjectAnimator bringBackX = ObjectAnimator.ofFloat(actionButton,
                        "scaleX", 1.f);
                ObjectAnimator bringBackY = ObjectAnimator.ofFloat(actionButton,
                        "scaleY", 1.f);

                lastTranslateX = -ballOffset*3/8;
                lastTranslateY = 0;

                final AnimatorSet setMove = new AnimatorSet();

                setMove.playTogether(moveLeft, moveUp, shrinkX, shrinkY);
                setMove.setDuration(durationMove);
                setMove.setStartDelay(startDelay);

                final AnimatorSet setBringBack = new AnimatorSet();
                setBringBack.playTogether(bringBackX, bringBackY);
                if (speedLevel == 2) {
                    setBringBack.setDuration(30);
                } else {
                    setBringBack.setDuration(50);
                }

                moveLeft.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        setBringBack.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                setBringBack.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (matchOver) {
                            simulateMinute();
                        } else {
                            actionButton.clearAnimation();
                            idle = true;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                setMove.start();

            }
        } else if (cellPos < 21) {
            // Cells 6-20 cover the three inner columns. Cell 15 is the bottom of the centre
            // column, whose x is 0, so with fieldHeight 400 the target is (0, 150).
            if (cellPos == 15) {
                ObjectAnimator shrinkX = ObjectAnimator.ofFloat(actionButton,
                        "scaleX", 0.01f);
                ObjectAnimator shrinkY = ObjectAnimator.ofFloat(actionButton,
                        "scaleY", 0.01f);

                if (speedLevel == 2) {
                    shrinkX.setDuration(15);
                    shrinkY.setDuration(15);
                } else {
                    shrinkX.setDuration(25);
                    shrinkY.setDuration(25);
                }

                final AnimatorSet setMove = new AnimatorSet();

                ObjectAnimator moveLeft = ObjectAnimator.ofFloat(actionButton,
                        "translationX", lastTranslateX, 0);
                ObjectAnimator moveUp = ObjectAnimator.ofFloat(actionButton,
                        "translationY", lastTranslateY, fieldHeight*3/8);
                ObjectAnimator bringBackX = ObjectAnimator.ofFloat(actionButton,
                        "scaleX", 1.f);
                ObjectAnimator bringBackY = ObjectAnimator.ofFloat(actionButton,
                        "scaleY", 1.f);

                // A translationX of 0 puts the marker back on its layout x, which is where the
                // centre column lies.
                lastTranslateX = 0;
                lastTranslateY = fieldHeight*3/8;

                setMove.playTogether(moveLeft, moveUp, shrinkX, shrinkY);
                setMove.setDuration(durationMove);
                setMove.setStartDelay(startDelay);

                final AnimatorSet setBringBack = new AnimatorSet();
                setBringBack.playTogether(bringBackX, bringBackY);
                if (speedLevel == 2) {
                    setBringBack.setDuration(30);
                } else {
                    setBringBack.setDuration(50);
                }


                moveLeft.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        setBringBack.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                setBringBack.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (matchOver) {
                            simulateMinute();
                        } else {
                            actionButton.clearAnimation();
                            idle = true;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                setMove.start();

            } else if (cellPos == 11) {
                // Cell 11 is the top of the centre column: (0, -150) with fieldHeight 400.
                ObjectAnimator shrinkX = ObjectAnimator.ofFloat(actionButton,
                        "scaleX", 0.01f);
                ObjectAnimator shrinkY = ObjectAnimator.ofFloat(actionButton,
                        "scaleY", 0.01f);

                if (speedLevel == 2) {
                    shrinkX.setDuration(15);
                    shrinkY.setDuration(15);
                } else {
                    shrinkX.setDuration(25);
                    shrinkY.setDuration(25);
                }

                final AnimatorSet setMove = new AnimatorSet();

                ObjectAnimator moveLeft = ObjectAnimator.ofFloat(actionButton,
                        "translationX", lastTranslateX, 0);
                ObjectAnimator moveUp = ObjectAnimator.ofFloat(actionButton,
                        "translationY", lastTranslateY, -fieldHeight*3/8);
                ObjectAnimator bringBackX = ObjectAnimator.ofFloat(actionButton,
                        "scaleX", 1.f);
                ObjectAnimator bringBackY = ObjectAnimator.ofFloat(actionButton,
                        "scaleY", 1.f);

                lastTranslateX = 0;
                lastTranslateY = -fieldHeight*3/8;

                setMove.playTogether(moveLeft, moveUp, shrinkX, shrinkY);
                setMove.setDuration(durationMove);
                setMove.setStartDelay(startDelay);

                final AnimatorSet setBringBack = new AnimatorSet();
                setBringBack.playTogether(bringBackX, bringBackY);

                if (speedLevel == 2) {
                    setBringBack.setDuration(30);
                } else {
                    setBringBack.setDuration(50);
                }

                moveLeft.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        setBringBack.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                setBringBack.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (matchOver) {
                            simulateMinute();
                        } else {
                            actionButton.clearAnimation();
                            idle = true;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                setMove.start();
            } else if (cellPos >= 12 && cellPos <= 14) {
                // For cells 12-14 both targets are 0, so the marker returns to its untranslated
                // layout position. This is also where it starts while lastTranslateX/Y still hold
                // their initial 0.
                ObjectAnimator shrinkX = ObjectAnimator.ofFloat(actionButton,
                        "scaleX", 0.01f);
                ObjectAnimator shrinkY = ObjectAnimator.ofFloat(actionButton,
                        "scaleY", 0.01f);

                if (speedLevel == 2) {
                    shrinkX.setDuration(15);
                    shrinkY.setDuration(15);
                } else {
                    shrinkX.setDuration(25);
                    shrinkY.setDuration(25);
                }

                final AnimatorSet setMove = new AnimatorSet();

                ObjectAnimator moveLeft = ObjectAnimator.ofFloat(actionButton,
                        "translationX", lastTranslateX, 0);
                ObjectAnimator moveUp = ObjectAnimator.ofFloat(actionButton,
                        "translationY", lastTranslateY, 0);
                ObjectAnimator bringBackX = ObjectAnimator.ofFloat(actionButton,
                        "scaleX", 1.f);
                ObjectAnimator bringBackY = ObjectAnimator.ofFloat(actionButton,
                        "scaleY", 1.f);

                lastTranslateX = 0;
                lastTranslateY = 0;

                setMove.playTogether(moveLeft, moveUp, shrinkX, shrinkY);
                setMove.setDuration(durationMove);
                setMove.setStartDelay(startDelay);

                final AnimatorSet setBringBack = new AnimatorSet();
                setBringBack.playTogether(bringBackX, bringBackY);

                if (speedLevel == 2) {
                    setBringBack.setDuration(30);
                } else {
                    setBringBack.setDuration(50);
                }

                moveLeft.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        setBringBack.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                setBringBack.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (matchOver) {
                            simulateMinute();
                        } else {
                            actionButton.clearAnimation();
                            idle = true;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                setMove.start();

            } else if (cellPos == 6) {
                // Cell 6 is the top of the second column, at 2/8 rather than 3/8 of ballOffset.
                // With 800 and 400 the target is (-200, -150).
                ObjectAnimator shrinkX = ObjectAnimator.ofFloat(actionButton,
                        "scaleX", 0.01f);
                ObjectAnimator shrinkY = ObjectAnimator.ofFloat(actionButton,
                        "scaleY", 0.01f);

                if (speedLevel == 2) {
                    shrinkX.setDuration(15);
                    shrinkY.setDuration(15);
                } else {
                    shrinkX.setDuration(25);
                    shrinkY.setDuration(25);
                }

                final AnimatorSet setMove = new AnimatorSet();

                ObjectAnimator moveLeft = ObjectAnimator.ofFloat(actionButton,
                        "translationX", lastTranslateX,
                        -ballOffset*2/8);
                ObjectAnimator moveUp = ObjectAnimator.ofFloat(actionButton,
                        "translationY", lastTranslateY, -fieldHeight*3/8);
                ObjectAnimator bringBackX = ObjectAnimator.ofFloat(actionButton,
                        "scaleX", 1.f);
                ObjectAnimator bringBackY = ObjectAnimator.ofFloat(actionButton,
                        "scaleY", 1.f);

                lastTranslateX = -ballOffset*2/8;
                lastTranslateY = -fieldHeight*3/8;

                setMove.playTogether(moveLeft, moveUp, shrinkX, shrinkY);
                setMove.setDuration(durationMove);
                setMove.setStartDelay(startDelay);

                final AnimatorSet setBringBack = new AnimatorSet();
                setBringBack.playTogether(bringBackX, bringBackY);
                if (speedLevel == 2) {
                    setBringBack.setDuration(30);
                } else {
                    setBringBack.setDuration(50);
                }

                moveLeft.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        setBringBack.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                setBringBack.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (matchOver) {
                            simulateMinute();
                        } else {
                            actionButton.clearAnimation();
                            idle = true;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                setMove.start();
            } else if (cellPos == 10) {
                // Cell 10 is the bottom of the second column: (-200, 150) with ballOffset 800 and
                // fieldHeight 400.
                ObjectAnimator shrinkX = ObjectAnimator.ofFloat(actionButton,
                        "scaleX", 0.01f);
                ObjectAnimator shrinkY = ObjectAnimator.ofFloat(actionButton,
                        "scaleY", 0.01f);

                if (speedLevel == 2) {
                    shrinkX.setDuration(15);
                    shrinkY.setDuration(15);
                } else {
                    shrinkX.setDuration(25);
                    shrinkY.setDuration(25);
                }

                final AnimatorSet setMove = new AnimatorSet();

                ObjectAnimator moveLeft = ObjectAnimator.ofFloat(actionButton,
                        "translationX", lastTranslateX,
                        -ballOffset*2/8);
                ObjectAnimator moveUp = ObjectAnimator.ofFloat(actionButton,
                        "translationY", lastTranslateY, fieldHeight*3/8);
                ObjectAnimator bringBackX = ObjectAnimator.ofFloat(actionButton,
                        "scaleX", 1.f);
                ObjectAnimator bringBackY = ObjectAnimator.ofFloat(actionButton,
                        "scaleY", 1.f);

                lastTranslateX = -ballOffset*2/8;
                lastTranslateY = fieldHeight*3/8;

                setMove.playTogether(moveLeft, moveUp, shrinkX, shrinkY);
                setMove.setDuration(durationMove);
                setMove.setStartDelay(startDelay);

                final AnimatorSet setBringBack = new AnimatorSet();
                setBringBack.playTogether(bringBackX, bringBackY);
                if (speedLevel == 2) {
                    setBringBack.setDuration(30);
                } else {
                    setBringBack.setDuration(50);
                }

                moveLeft.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        setBringBack.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                setBringBack.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (matchOver) {
                            simulateMinute();
                        } else {
                            actionButton.clearAnimation();
                            idle = true;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                setMove.start();
            } else if (cellPos < 10) {
                // Only cells 7-9 reach this test, because 6 is taken above and 10 fails it. Cell 6
                // has to stay ahead of this branch, or it would drop to the centre line. The
                // target is (-200, 0) for ballOffset 800.
                ObjectAnimator shrinkX = ObjectAnimator.ofFloat(actionButton,
                        "scaleX", 0.01f);
                ObjectAnimator shrinkY = ObjectAnimator.ofFloat(actionButton,
                        "scaleY", 0.01f);

                if (speedLevel == 2) {
                    shrinkX.setDuration(15);
                    shrinkY.setDuration(15);
                } else {
                    shrinkX.setDuration(25);
                    shrinkY.setDuration(25);
                }

                final AnimatorSet setMove = new AnimatorSet();

                ObjectAnimator moveLeft = ObjectAnimator.ofFloat(actionButton,
                        "translationX", lastTranslateX,
                        -ballOffset*2/8);
                ObjectAnimator moveUp = ObjectAnimator.ofFloat(actionButton,
                        "translationY", lastTranslateY, 0);
                ObjectAnimator bringBackX = ObjectAnimator.ofFloat(actionButton,
                        "scaleX", 1.f);
                ObjectAnimator bringBackY = ObjectAnimator.ofFloat(actionButton,
                        "scaleY", 1.f);

                lastTranslateX = -ballOffset*2/8;
                lastTranslateY = 0;

                setMove.playTogether(moveLeft, moveUp, shrinkX, shrinkY);
                setMove.setDuration(durationMove);
                setMove.setStartDelay(startDelay);

                final AnimatorSet setBringBack = new AnimatorSet();
                setBringBack.playTogether(bringBackX, bringBackY);

                if (speedLevel == 2) {
                    setBringBack.setDuration(30);
                } else {
                    setBringBack.setDuration(50);
                }

                moveLeft.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        setBringBack.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                setBringBack.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (matchOver) {
                            simulateMinute();
                        } else {
                            actionButton.clearAnimation();
                            idle = true;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                setMove.start();

            } else if (cellPos == 20) {
                // Cell 20 is the bottom of the fourth column, mirrored to +2/8 of ballOffset:
                // (200, 150) with 800 and 400.
                ObjectAnimator shrinkX = ObjectAnimator.ofFloat(actionButton,
                        "scaleX", 0.01f);
                ObjectAnimator shrinkY = ObjectAnimator.ofFloat(actionButton,
                        "scaleY", 0.01f);

                if (speedLevel == 2) {
                    shrinkX.setDuration(15);
                    shrinkY.setDuration(15);
                } else {
                    shrinkX.setDuration(25);
                    shrinkY.setDuration(25);
                }
                final AnimatorSet setMove = new AnimatorSet();

                ObjectAnimator moveLeft = ObjectAnimator.ofFloat(actionButton,
                        "translationX", lastTranslateX,
                        ballOffset*2/8);
                ObjectAnimator moveUp = ObjectAnimator.ofFloat(actionButton,
                        "translationY", lastTranslateY, fieldHeight*3/8);
                ObjectAnimator bringBackX = ObjectAnimator.ofFloat(actionButton,
                        "scaleX", 1.f);
                ObjectAnimator bringBackY = ObjectAnimator.ofFloat(actionButton,
                        "scaleY", 1.f);

                lastTranslateX = ballOffset*2/8;
                lastTranslateY = fieldHeight*3/8;

                setMove.playTogether(moveLeft, moveUp, shrinkX, shrinkY);
                setMove.setDuration(durationMove);
                setMove.setStartDelay(startDelay);

                final AnimatorSet setBringBack = new AnimatorSet();
                setBringBack.playTogether(bringBackX, bringBackY);
                if (speedLevel == 2) {
                    setBringBack.setDuration(30);
                } else {
                    setBringBack.setDuration(50);
                }

                moveLeft.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        setBringBack.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                setBringBack.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (matchOver) {
                            simulateMinute();
                        } else {
                            actionButton.clearAnimation();
                            idle = true;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                setMove.start();

            } else if (cellPos == 16) {
                // Cell 16 is the top of the fourth column: (200, -150) with ballOffset 800 and
                // fieldHeight 400.
                ObjectAnimator shrinkX = ObjectAnimator.ofFloat(actionButton,
                        "scaleX", 0.01f);
                ObjectAnimator shrinkY = ObjectAnimator.ofFloat(actionButton,
                        "scaleY", 0.01f);

                if (speedLevel == 2) {
                    shrinkX.setDuration(15);
                    shrinkY.setDuration(15);
                } else {
                    shrinkX.setDuration(25);
                    shrinkY.setDuration(25);
                }

                final AnimatorSet setMove = new AnimatorSet();

                ObjectAnimator moveLeft = ObjectAnimator.ofFloat(actionButton,
                        "translationX", lastTranslateX,
                        ballOffset*2/8);
                ObjectAnimator moveUp = ObjectAnimator.ofFloat(actionButton,
                        "translationY", lastTranslateY, -fieldHeight*3/8);
                ObjectAnimator bringBackX = ObjectAnimator.ofFloat(actionButton,
                        "scaleX", 1.f);
                ObjectAnimator bringBackY = ObjectAnimator.ofFloat(actionButton,
                        "scaleY", 1.f);

                lastTranslateX = ballOffset*2/8;
                lastTranslateY = -fieldHeight*3/8;

                setMove.playTogether(moveLeft, moveUp, shrinkX, shrinkY);
                setMove.setDuration(durationMove);
                setMove.setStartDelay(startDelay);

                final AnimatorSet setBringBack = new AnimatorSet();
                setBringBack.playTogether(bringBackX, bringBackY);
                if (speedLevel == 2) {
                    setBringBack.setDuration(30);
                } else {
                    setBringBack.setDuration(50);
                }

                moveLeft.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        setBringBack.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                setBringBack.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (matchOver) {
                            simulateMinute();
                        } else {
                            actionButton.clearAnimation();
                            idle = true;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                setMove.start();

            } else {
                // Reached only by cells 17-19, since every other value from 6 to 20 matched a test
                // above. The target is (200, 0) for ballOffset 800.
                ObjectAnimator shrinkX = ObjectAnimator.ofFloat(actionButton,
                        "scaleX", 0.01f);
                ObjectAnimator shrinkY = ObjectAnimator.ofFloat(actionButton,
                        "scaleY", 0.01f);

                if (speedLevel == 2) {
                    shrinkX.setDuration(15);
                    shrinkY.setDuration(15);
                } else {
                    shrinkX.setDuration(25);
                    shrinkY.setDuration(25);
                }

                final AnimatorSet setMove = new AnimatorSet();

                ObjectAnimator moveLeft = ObjectAnimator.ofFloat(actionButton,
                        "translationX", lastTranslateX,
                        ballOffset*2/8);
                ObjectAnimator moveUp = ObjectAnimator.ofFloat(actionButton,
                        "translationY", lastTranslateY, 0);
                ObjectAnimator bringBackX = ObjectAnimator.ofFloat(actionButton,
                        "scaleX", 1.f);
                ObjectAnimator bringBackY = ObjectAnimator.ofFloat(actionButton,
                        "scaleY", 1.f);

                lastTranslateX = ballOffset*2/8;
                lastTranslateY = 0;

                setMove.playTogether(moveLeft, moveUp, shrinkX, shrinkY);
                setMove.setDuration(durationMove);
                setMove.setStartDelay(startDelay);

                final AnimatorSet setBringBack = new AnimatorSet();
                setBringBack.playTogether(bringBackX, bringBackY);
                if (speedLevel == 2) {
                    setBringBack.setDuration(30);
                } else {
                    setBringBack.setDuration(50);
                }

                moveLeft.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        setBringBack.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                setBringBack.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (matchOver) {
                            simulateMinute();
                        } else {
                            actionButton.clearAnimation();
                            idle = true;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                setMove.start();

            }
        } else if (cellPos == 21) {
            // Cell 21 is the top of the right column: (300, -150) with ballOffset 800 and
            // fieldHeight 400.
            ObjectAnimator shrinkX = ObjectAnimator.ofFloat(actionButton,
                    "scaleX", 0.01f);
            ObjectAnimator shrinkY = ObjectAnimator.ofFloat(actionButton,
                    "scaleY", 0.01f);

            if (speedLevel == 2) {
                shrinkX.setDuration(15);
                shrinkY.setDuration(15);
            } else {
                shrinkX.setDuration(25);
                shrinkY.setDuration(25);
            }

            ObjectAnimator moveLeft = ObjectAnimator.ofFloat(actionButton,
                    "translationX", lastTranslateX,
                    ballOffset*3/8);
            ObjectAnimator moveUp = ObjectAnimator.ofFloat(actionButton,
                    "translationY", lastTranslateY, -fieldHeight*3/8);
            ObjectAnimator bringBackX = ObjectAnimator.ofFloat(actionButton,
                    "scaleX", 1.f);
            ObjectAnimator bringBackY = ObjectAnimator.ofFloat(actionButton,
                    "scaleY", 1.f);

            lastTranslateX = ballOffset*3/8;
            lastTranslateY = -fieldHeight*3/8;

            final AnimatorSet setMove = new AnimatorSet();

            setMove.playTogether(moveLeft,  moveUp, shrinkX, shrinkY);
            setMove.setDuration(durationMove);
            setMove.setStartDelay(startDelay);

            final AnimatorSet setBringBack = new AnimatorSet();
            setBringBack.playTogether(bringBackX, bringBackY);
            if (speedLevel == 2) {
                setBringBack.setDuration(30);
            } else {
                setBringBack.setDuration(50);
            }

            moveLeft.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    setBringBack.start();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            setBringBack.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (matchOver) {
                        simulateMinute();
                    } else {
                        actionButton.clearAnimation();
                        idle = true;
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            setMove.start();
        } else if (cellPos == 25) {
            // Cell 25 is the bottom of the right column: (300, 150) with ballOffset 800 and
            // fieldHeight 400.
            ObjectAnimator shrinkX = ObjectAnimator.ofFloat(actionButton,
                    "scaleX", 0.01f);
            ObjectAnimator shrinkY = ObjectAnimator.ofFloat(actionButton,
                    "scaleY", 0.01f);

            if (speedLevel == 2) {
                shrinkX.setDuration(15);
                shrinkY.setDuration(15);
            } else {
                shrinkX.setDuration(25);
                shrinkY.setDuration(25);
            }

            ObjectAnimator moveLeft = ObjectAnimator.ofFloat(actionButton,
                    "translationX", lastTranslateX,
                    ballOffset*3/8);
            ObjectAnimator moveUp = ObjectAnimator.ofFloat(actionButton,
                    "translationY", lastTranslateY, fieldHeight*3/8);
            ObjectAnimator bringBackX = ObjectAnimator.ofFloat(actionButton,
                    "scaleX", 1.f);
            ObjectAnimator bringBackY = ObjectAnimator.ofFloat(actionButton,
                    "scaleY", 1.f);

            lastTranslateX = ballOffset*3/8;
            lastTranslateY = fieldHeight*3/8;

            final AnimatorSet setMove = new AnimatorSet();

            setMove.playTogether(moveLeft, moveUp, shrinkX, shrinkY);
            setMove.setDuration(durationMove);
            setMove.setStartDelay(startDelay);

            final AnimatorSet setBringBack = new AnimatorSet();
            setBringBack.playTogether(bringBackX, bringBackY);
            if (speedLevel == 2) {
                setBringBack.setDuration(30);
            } else {
                setBringBack.setDuration(50);
            }

            moveLeft.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    setBringBack.start();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            setBringBack.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (matchOver) {
                        simulateMinute();
                    } else {
                        actionButton.clearAnimation();
                        idle = true;
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            setMove.start();
        } else {
            // Cells 22-24, and every cellPos above 25, land on the centre line of the right
            // column: (300, 0) for ballOffset 800.
            ObjectAnimator shrinkX = ObjectAnimator.ofFloat(actionButton,
                    "scaleX", 0.01f);
            ObjectAnimator shrinkY = ObjectAnimator.ofFloat(actionButton,
                    "scaleY", 0.01f);

            if (speedLevel == 2) {
                shrinkX.setDuration(15);
                shrinkY.setDuration(15);
            } else {
                shrinkX.setDuration(25);
                shrinkY.setDuration(25);
            }

            ObjectAnimator moveLeft = ObjectAnimator.ofFloat(actionButton,
                    "translationX", lastTranslateX,
                    ballOffset*3/8);
            ObjectAnimator moveUp = ObjectAnimator.ofFloat(actionButton,
                    "translationY", lastTranslateY, 0);
            ObjectAnimator bringBackX = ObjectAnimator.ofFloat(actionButton,
                    "scaleX", 1.f);
            ObjectAnimator bringBackY = ObjectAnimator.ofFloat(actionButton,
                    "scaleY", 1.f);

            lastTranslateX = ballOffset*3/8;
            lastTranslateY = 0;

            final AnimatorSet setMove = new AnimatorSet();

            setMove.playTogether(moveLeft, moveUp, shrinkX, shrinkY);
            setMove.setDuration(durationMove);
            setMove.setStartDelay(startDelay);

            final AnimatorSet setBringBack = new AnimatorSet();
            setBringBack.playTogether(bringBackX, bringBackY);
            if (speedLevel == 2) {
                setBringBack.setDuration(30);
            } else {
                setBringBack.setDuration(50);
            }

            moveLeft.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    setBringBack.start();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            setBringBack.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (matchOver) {
                        simulateMinute();
                    } else {
                        actionButton.clearAnimation();
                        idle = true;
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            setMove.start();

        }
    }

    /*
     * Plays a match minute by minute. A ball marker moves across a five-by-five pitch
     * grid, and each event is appended to a scrolling list. The marker's animation chain and the idle
     * flag decide when the next minute may run.
     */

	/*
	 * Moves the ball marker to the pitch slot of the given position. The marker shrinks while
	 * travelling and grows back afterwards; then the next minute is simulated or the view goes idle.
	 */
	private void animateToPosition(int pos, boolean down) {
		// Positions form five columns of five: 1–5, 6–10, 11–15, 16–20 and 21–25. The columns sit
		// at x = −3/8, −2/8, 0, +2/8 and +3/8 of ballOffset. The first slot of a column sits at y
		// = −3/8 of fieldHeight, the last at +3/8, and the three middle slots share y = 0. For
		// example, with ballOffset 400 and fieldHeight 800, position 1 lands at (−150, −300), 8 at
		// (−100, 0) and 20 at (100, 300). All branches build the same two-stage chain: a
		// shrink-while-moving set, then a 50 ms grow-back started from the end of so5.
		AnimatorSet set;

		final AnimatorSet setDelayed;
		ObjectAnimator so1;
		ObjectAnimator so2;

		ObjectAnimator so5;
		ObjectAnimator so6;
		ObjectAnimator so7;
		ObjectAnimator so8;

		int delay;
		int duration;
		
		// higher speed levels use shorter durations and start delays
	    if(speedLevel==0) {
	    	duration=240;
	    	delay=300;

	    } else {
	    	if(speedLevel==1) {
		    	duration=120;
		    	delay=150;	    		
	    	} else {
		    	duration=60;
		    	delay=80;	    		
	    	}
	    }
	    
	    
		
		// This branch also takes 0 and negative positions. They fall through to the first column's
		// centre.
		if(pos<=5) {
			if(pos==1) {
	        	// A single-value ofFloat animates from the property's current value. The shrink
	        	// therefore starts from whatever scale the marker has when this set starts.
	        	so1 = ObjectAnimator.ofFloat(actionButton, "scaleX", 0.01f);
	    	  	so2 = ObjectAnimator.ofFloat(actionButton, "scaleY", 0.01f);
	    	  	if(speedLevel==2) {
	    	  		so1.setDuration(15);
	    	  		so2.setDuration(15);		    	  			
	    	  	} else {
	    	  		so1.setDuration(25);
	    	  		so2.setDuration(25);		    	  			
	    	  	}		    	  	


	    	  	// The start values come from the recorded last target, not from the view. A move
	    	  	// therefore begins at the previous slot even if the marker has not reached it yet.
	    	  	so5 = ObjectAnimator.ofFloat(actionButton, "translationX", lastTranslateX, -1.0f * ballOffset*3/8);
	    	  	so6 = ObjectAnimator.ofFloat(actionButton, "translationY", lastTranslateY, -1.0f * fieldHeight*3/8);		    	  		
	    	  	// These are built now but only played by setDelayed after the move. By then the
	    	  	// marker is at 0.01 scale, so it grows from there back to full size.
	    	  	so7 = ObjectAnimator.ofFloat(actionButton, "scaleX", 1);
	    	  	so8 = ObjectAnimator.ofFloat(actionButton, "scaleY", 1);


		    	// The target is recorded before any animator runs. A call made while this move is
		    	// still playing therefore starts from this slot.
		    	lastTranslateX = -1.0f * ballOffset*3/8;
		    	lastTranslateY = -1.0f * fieldHeight*3/8;
		    	
	    	  	set = new AnimatorSet();	    	  		

	    	  	set.playTogether(so5, so6, so1, so2);//left
	    	  	// Timing per move is start delay, then move, then the 50 ms regrow. That is 300 +
	    	  	// 240 + 50 = 590 ms at speed 0, 150 + 120 + 50 = 320 ms at speed 1, and 80 + 60 +
	    	  	// 50 = 190 ms otherwise.
	    	  	set.setDuration(duration);
				set.setStartDelay(delay);




				setDelayed = new AnimatorSet();

				setDelayed.playTogether(so7, so8);
				// The regrow lasts 50 ms at every speed level.
				setDelayed.setDuration(50);


				// The chain hangs on so5, which plays in the set for the same duration, so its end
				// marks the end of the move. Its start fires only after the set's start delay.
				// Team colours therefore follow possession at the moment the marker begins to
				// move, not at the moment of this call.
				so5.addListener(new AnimatorListener() {

					@Override
					public void onAnimationEnd(Animator arg0) {
						setDelayed.start();
					}

					@Override
					public void onAnimationStart(Animator arg0) {
						applyTeamColors(match.isHomeInPossession());
					}

					@Override
					public void onAnimationCancel(Animator arg0) {
						
					}

					@Override
					public void onAnimationRepeat(Animator arg0) {
						
					}
				});



				setDelayed.addListener(new AnimatorListener() {

					// The chain continues only from here. With matchOver true another minute is
					// simulated at once. Otherwise the chain stops and idle goes back to true.
					@Override
					public void onAnimationEnd(Animator arg0) {

						if(matchOver) {
							simulateMinute();
						} else {

							// Translation and scale reached by the property animators stay on the
							// view after this call.
							actionButton.clearAnimation();
							idle=true;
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
				
				set.start();

			} else if(pos==5) {

	        	// Bottom slot of the first column, at (−3/8 ballOffset, +3/8 fieldHeight).
	        	so1 = ObjectAnimator.ofFloat(actionButton, "scaleX", 0.01f);
	    	  	so2 = ObjectAnimator.ofFloat(actionButton, "scaleY", 0.01f);
	    	  	if(speedLevel==2) {
	    	  		so1.setDuration(15);
	    	  		so2.setDuration(15);		    	  			
	    	  	} else {
	    	  		so1.setDuration(25);
	    	  		so2.setDuration(25);		    	  			
	    	  	}		    	  	

	    	  	so5 = ObjectAnimator.ofFloat(actionButton, "translationX", lastTranslateX, -1.0f * ballOffset*3/8);
	    	  	so6 = ObjectAnimator.ofFloat(actionButton, "translationY", lastTranslateY, fieldHeight*3/8);		    	  		

	    	  	so7 = ObjectAnimator.ofFloat(actionButton, "scaleX", 1);
	    	  	so8 = ObjectAnimator.ofFloat(actionButton, "scaleY", 1);

		    	lastTranslateX = -1.0f * ballOffset*3/8;
		    	lastTranslateY = fieldHeight*3/8;

	    	  	set = new AnimatorSet();
	    	  		
	    	  	
	    	  	set.playTogether(so5, so6, so1, so2);//left
	    	  	set.setDuration(duration);
				set.setStartDelay(delay);

				setDelayed = new AnimatorSet();

				setDelayed.playTogether(so7, so8);
				setDelayed.setDuration(50);


				so5.addListener(new AnimatorListener() {

					@Override
					public void onAnimationEnd(Animator arg0) {
						setDelayed.start();
					}

					@Override
					public void onAnimationStart(Animator arg0) {
						applyTeamColors(match.isHomeInPossession());
					}

					@Override
					public void onAnimationCancel(Animator arg0) {

					}

					@Override
					public void onAnimationRepeat(Animator arg0) {

					}
				});



				setDelayed.addListener(new AnimatorListener() {

					@Override
					public void onAnimationEnd(Animator arg0) {
						if(matchOver) {
							simulateMinute();
						} else {
							actionButton.clearAnimation();
							idle=true;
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
				
	    	  	set.start();

			} else {
	        	// Positions 2–4, plus anything below 1, go to the first column's centre at (−3/8
	        	// ballOffset, 0).
	        	so1 = ObjectAnimator.ofFloat(actionButton, "scaleX", 0.01f);
	    	  	so2 = ObjectAnimator.ofFloat(actionButton, "scaleY", 0.01f);
	    	  	if(speedLevel==2) {
	    	  		so1.setDuration(15);
	    	  		so2.setDuration(15);		    	  			
	    	  	} else {
	    	  		so1.setDuration(25);
	    	  		so2.setDuration(25);		    	  			
	    	  	}		    	  	


	    	  	set = new AnimatorSet();

	    	  	so5 = ObjectAnimator.ofFloat(actionButton, "translationX", lastTranslateX, -1.0f * ballOffset*3/8);
	    	  	so6 = ObjectAnimator.ofFloat(actionButton, "translationY", lastTranslateY, 0.0f);

	    	  	so7 = ObjectAnimator.ofFloat(actionButton, "scaleX", 1);
	    	  	so8 = ObjectAnimator.ofFloat(actionButton, "scaleY", 1);

		    	lastTranslateX = -1.0f * ballOffset*3/8;
		    	lastTranslateY = 0.0f;

	    	  	set.playTogether(so5, so6, so1, so2);//left

	    	  	set.setDuration(duration);
				set.setStartDelay(delay);

				setDelayed = new AnimatorSet();

				setDelayed.playTogether(so7, so8);
				setDelayed.setDuration(50);


				so5.addListener(new AnimatorListener() {

					@Override
					public void onAnimationEnd(Animator arg0) {
						setDelayed.start();
					}

					@Override
					public void onAnimationStart(Animator arg0) {
						applyTeamColors(match.isHomeInPossession());
					}

					@Override
					public void onAnimationCancel(Animator arg0) {

					}

					@Override
					public void onAnimationRepeat(Animator arg0) {

					}
				});



				setDelayed.addListener(new AnimatorListener() {

					@Override
					public void onAnimationEnd(Animator arg0) {
						if(matchOver) {
							simulateMinute();
						} else {
							actionButton.clearAnimation();
							idle=true;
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
	    	  	set.start();

			}
		} else if(pos<21) {
			// The test order matters here. 11, 15, 12–14, 6 and 10 are all caught before the pos <
			// 10 test, so that test only sees 7–9, and the final else only sees 17–19.
			if(pos==11) {

	        	// Top slot of the centre column, at (0, −3/8 fieldHeight).
	        	so1 = ObjectAnimator.ofFloat(actionButton, "scaleX", 0.01f);
	    	  	so2 = ObjectAnimator.ofFloat(actionButton, "scaleY", 0.01f);

	    	  	if(speedLevel==2) {
	    	  		so1.setDuration(15);
	    	  		so2.setDuration(15);		    	  			
	    	  	} else {
	    	  		so1.setDuration(25);
	    	  		so2.setDuration(25);		    	  			
	    	  	}		    	  	

				set = new AnimatorSet();


	    	  	so5 = ObjectAnimator.ofFloat(actionButton, "translationX", lastTranslateX, 0.0f);
	    	  	so6 = ObjectAnimator.ofFloat(actionButton, "translationY", lastTranslateY, -1.0f * fieldHeight*3/8);

	    	  	so7 = ObjectAnimator.ofFloat(actionButton, "scaleX", 1);
	    	  	so8 = ObjectAnimator.ofFloat(actionButton, "scaleY", 1);

		    	lastTranslateX = 0.0f;
		    	lastTranslateY = -1.0f * fieldHeight*3/8;

		    	set.playTogether(so5, so6, so1, so2);

	    	  	set.setDuration(duration);
				set.setStartDelay(delay);

				setDelayed = new AnimatorSet();

				setDelayed.playTogether(so7, so8);
				setDelayed.setDuration(50);


				so5.addListener(new AnimatorListener() {

					@Override
					public void onAnimationEnd(Animator arg0) {
						setDelayed.start();
					}

					@Override
					public void onAnimationStart(Animator arg0) {
						applyTeamColors(match.isHomeInPossession());
					}

					@Override
					public void onAnimationCancel(Animator arg0) {

					}

					@Override
					public void onAnimationRepeat(Animator arg0) {

					}
				});



				setDelayed.addListener(new AnimatorListener() {

					@Override
					public void onAnimationEnd(Animator arg0) {
						if(matchOver) {
							simulateMinute();
						} else {
							actionButton.clearAnimation();
							idle=true;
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
	    	  	set.start();
			} else if(pos==15) {

	        	// Bottom slot of the centre column, at (0, +3/8 fieldHeight).
	        	so1 = ObjectAnimator.ofFloat(actionButton, "scaleX", 0.01f);
	    	  	so2 = ObjectAnimator.ofFloat(actionButton, "scaleY", 0.01f);

	    	  	if(speedLevel==2) {
	    	  		so1.setDuration(15);
	    	  		so2.setDuration(15);		    	  			
	    	  	} else {
	    	  		so1.setDuration(25);
	    	  		so2.setDuration(25);		    	  			
	    	  	}		    	  	

				set = new AnimatorSet();


	    	  	so5 = ObjectAnimator.ofFloat(actionButton, "translationX", lastTranslateX, 0.0f);
	    	  	so6 = ObjectAnimator.ofFloat(actionButton, "translationY", lastTranslateY, fieldHeight*3/8);

	    	  	so7 = ObjectAnimator.ofFloat(actionButton, "scaleX", 1);
	    	  	so8 = ObjectAnimator.ofFloat(actionButton, "scaleY", 1);

		    	lastTranslateX = 0.0f;
		    	lastTranslateY = fieldHeight*3/8;

	    	  	set.playTogether(so5, so6, so1, so2);

	    	  	set.setDuration(duration);
				set.setStartDelay(delay);

				setDelayed = new AnimatorSet();

				setDelayed.playTogether(so7, so8);
				setDelayed.setDuration(50);


				so5.addListener(new AnimatorListener() {

					@Override
					public void onAnimationEnd(Animator arg0) {
						setDelayed.start();
					}

					@Override
					public void onAnimationStart(Animator arg0) {
						applyTeamColors(match.isHomeInPossession());
					}

					@Override
					public void onAnimationCancel(Animator arg0) {

					}

					@Override
					public void onAnimationRepeat(Animator arg0) {

					}
				});



				setDelayed.addListener(new AnimatorListener() {

					@Override
					public void onAnimationEnd(Animator arg0) {
						if(matchOver) {
							simulateMinute();
						} else {
							actionButton.clearAnimation();
							idle=true;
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
	    	  	set.start();
			} else if(pos<=14 && pos>=12) {
	        	// The centre slot (0, 0) is the same point lastTranslateX and lastTranslateY start
	        	// from.
	        	so1 = ObjectAnimator.ofFloat(actionButton, "scaleX", 0.01f);
	    	  	so2 = ObjectAnimator.ofFloat(actionButton, "scaleY", 0.01f);

	    	  	if(speedLevel==2) {
	    	  		so1.setDuration(15);
	    	  		so2.setDuration(15);		    	  			
	    	  	} else {
	    	  		so1.setDuration(25);
	    	  		so2.setDuration(25);		    	  			
	    	  	}		    	  	

				set = new AnimatorSet();


	    	  	so5 = ObjectAnimator.ofFloat(actionButton, "translationX", lastTranslateX, 0.0f);
	    	  	so6 = ObjectAnimator.ofFloat(actionButton, "translationY", lastTranslateY, 0.0f);

	    	  	so7 = ObjectAnimator.ofFloat(actionButton, "scaleX", 1);
	    	  	so8 = ObjectAnimator.ofFloat(actionButton, "scaleY", 1);

		    	lastTranslateX = 0.0f;
		    	lastTranslateY = 0.0f;

	    	  	set.playTogether(so5, so6, so1, so2);

	    	  	set.setDuration(duration);
				set.setStartDelay(delay);

				setDelayed = new AnimatorSet();

				setDelayed.playTogether(so7, so8);
				setDelayed.setDuration(50);


				so5.addListener(new AnimatorListener() {

					@Override
					public void onAnimationEnd(Animator arg0) {
						setDelayed.start();
					}

					@Override
					public void onAnimationStart(Animator arg0) {
						applyTeamColors(match.isHomeInPossession());
					}

					@Override
					public void onAnimationCancel(Animator arg0) {

					}

					@Override
					public void onAnimationRepeat(Animator arg0) {

					}
				});



				setDelayed.addListener(new AnimatorListener() {

					@Override
					public void onAnimationEnd(Animator arg0) {
						if(matchOver) {
							simulateMinute();
						} else {
							actionButton.clearAnimation();
							idle=true;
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
	    	  	set.start();
			} else if(pos==6) {

	        	// Top slot of the second column, at (−2/8 ballOffset, −3/8 fieldHeight).
	        	so1 = ObjectAnimator.ofFloat(actionButton, "scaleX", 0.01f);
	    	  	so2 = ObjectAnimator.ofFloat(actionButton, "scaleY", 0.01f);

	    	  	if(speedLevel==2) {
	    	  		so1.setDuration(15);
	    	  		so2.setDuration(15);		    	  			
	    	  	} else {
	    	  		so1.setDuration(25);
	    	  		so2.setDuration(25);		    	  			
	    	  	}		    	  	


				set = new AnimatorSet();

	    	  	so5 = ObjectAnimator.ofFloat(actionButton, "translationX", lastTranslateX, -1.0f * ballOffset*2/8);
	    	  	so6 = ObjectAnimator.ofFloat(actionButton, "translationY", lastTranslateY, -1.0f * fieldHeight*3/8);

	    	  	so7 = ObjectAnimator.ofFloat(actionButton, "scaleX", 1);
	    	  	so8 = ObjectAnimator.ofFloat(actionButton, "scaleY", 1);

		    	lastTranslateX = -1.0f * ballOffset*2/8;
		    	lastTranslateY = -1.0f * fieldHeight*3/8;

				set.playTogether(so5, so6, so1, so2);
	    	  	set.setDuration(duration);
				set.setStartDelay(delay);

				setDelayed = new AnimatorSet();

				setDelayed.playTogether(so7, so8);
				setDelayed.setDuration(50);


				so5.addListener(new AnimatorListener() {

					@Override
					public void onAnimationEnd(Animator arg0) {
						setDelayed.start();
					}

					@Override
					public void onAnimationStart(Animator arg0) {
						applyTeamColors(match.isHomeInPossession());
					}

					@Override
					public void onAnimationCancel(Animator arg0) {

					}

					@Override
					public void onAnimationRepeat(Animator arg0) {

					}
				});



				setDelayed.addListener(new AnimatorListener() {

					@Override
					public void onAnimationEnd(Animator arg0) {
						if(matchOver) {
							simulateMinute();
						} else {
							actionButton.clearAnimation();
							idle=true;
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
	    	  	set.start();
			} else if(pos==10) {

	        	// Bottom slot of the second column, at (−2/8 ballOffset, +3/8 fieldHeight).
	        	so1 = ObjectAnimator.ofFloat(actionButton, "scaleX", 0.01f);
	    	  	so2 = ObjectAnimator.ofFloat(actionButton, "scaleY", 0.01f);

	    	  	if(speedLevel==2) {
	    	  		so1.setDuration(15);
	    	  		so2.setDuration(15);		    	  			
	    	  	} else {
	    	  		so1.setDuration(25);
	    	  		so2.setDuration(25);		    	  			
	    	  	}		    	  	


				set = new AnimatorSet();

	    	  	so5 = ObjectAnimator.ofFloat(actionButton, "translationX", lastTranslateX, -1.0f * ballOffset*2/8);
	    	  	so6 = ObjectAnimator.ofFloat(actionButton, "translationY", lastTranslateY, fieldHeight*3/8);

	    	  	so7 = ObjectAnimator.ofFloat(actionButton, "scaleX", 1);
	    	  	so8 = ObjectAnimator.ofFloat(actionButton, "scaleY", 1);

		    	lastTranslateX = -1.0f * ballOffset*2/8;
		    	lastTranslateY = fieldHeight*3/8;

				set.playTogether(so5, so6, so1, so2);
	    	  	set.setDuration(duration);
				set.setStartDelay(delay);

				setDelayed = new AnimatorSet();

				setDelayed.playTogether(so7, so8);
				setDelayed.setDuration(50);


				so5.addListener(new AnimatorListener() {

					@Override
					public void onAnimationEnd(Animator arg0) {
						setDelayed.start();
					}

					@Override
					public void onAnimationStart(Animator arg0) {
						applyTeamColors(match.isHomeInPossession());
					}

					@Override
					public void onAnimationCancel(Animator arg0) {

					}

					@Override
					public void onAnimationRepeat(Animator arg0) {

					}
				});



				setDelayed.addListener(new AnimatorListener() {

					@Override
					public void onAnimationEnd(Animator arg0) {
						if(matchOver) {
							simulateMinute();
						} else {
							actionButton.clearAnimation();
							idle=true;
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
	    	  	set.start();
			} else if(pos<10) {

	        	// Only 7–9 reach here, because 6 is taken above. They share the second column's
	        	// centre.
	        	so1 = ObjectAnimator.ofFloat(actionButton, "scaleX", 0.01f);
	    	  	so2 = ObjectAnimator.ofFloat(actionButton, "scaleY", 0.01f);

	    	  	if(speedLevel==2) {
	    	  		so1.setDuration(15);
	    	  		so2.setDuration(15);		    	  			
	    	  	} else {
	    	  		so1.setDuration(25);
	    	  		so2.setDuration(25);		    	  			
	    	  	}		    	  	


				set = new AnimatorSet();

	    	  	so5 = ObjectAnimator.ofFloat(actionButton, "translationX", lastTranslateX, -1.0f * ballOffset*2/8);
	    	  	so6 = ObjectAnimator.ofFloat(actionButton, "translationY", lastTranslateY, 0.0f);

	    	  	so7 = ObjectAnimator.ofFloat(actionButton, "scaleX", 1);
	    	  	so8 = ObjectAnimator.ofFloat(actionButton, "scaleY", 1);

		    	lastTranslateX = -1.0f * ballOffset*2/8;
		    	lastTranslateY = 0.0f;

				set.playTogether(so5, so6, so1, so2);
	    	  	set.setDuration(duration);
				set.setStartDelay(delay);

				setDelayed = new AnimatorSet();

				setDelayed.playTogether(so7, so8);
				setDelayed.setDuration(50);


				so5.addListener(new AnimatorListener() {

					@Override
					public void onAnimationEnd(Animator arg0) {
						setDelayed.start();
					}

					@Override
					public void onAnimationStart(Animator arg0) {
						applyTeamColors(match.isHomeInPossession());
					}

					@Override
					public void onAnimationCancel(Animator arg0) {

					}

					@Override
					public void onAnimationRepeat(Animator arg0) {

					}
				});



				setDelayed.addListener(new AnimatorListener() {

					@Override
					public void onAnimationEnd(Animator arg0) {
						if(matchOver) {
							simulateMinute();
						} else {
							actionButton.clearAnimation();
							idle=true;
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
	    	  	set.start();
			} else if(pos==20) {
	        	// Bottom slot of the fourth column, at (+2/8 ballOffset, +3/8 fieldHeight).
	        	so1 = ObjectAnimator.ofFloat(actionButton, "scaleX", 0.01f);
	    	  	so2 = ObjectAnimator.ofFloat(actionButton, "scaleY", 0.01f);

	    	  	if(speedLevel==2) {
	    	  		so1.setDuration(15);
	    	  		so2.setDuration(15);		    	  			
	    	  	} else {
	    	  		so1.setDuration(25);
	    	  		so2.setDuration(25);		    	  			
	    	  	}		    	  	


				set = new AnimatorSet();

	    	  	so5 = ObjectAnimator.ofFloat(actionButton, "translationX", lastTranslateX, ballOffset*2/8);
	    	  	so6 = ObjectAnimator.ofFloat(actionButton, "translationY", lastTranslateY, fieldHeight*3/8);

	    	  	so7 = ObjectAnimator.ofFloat(actionButton, "scaleX", 1);
	    	  	so8 = ObjectAnimator.ofFloat(actionButton, "scaleY", 1);

		    	lastTranslateX = 1.0f * ballOffset*2/8;
		    	lastTranslateY = fieldHeight*3/8;


				set.playTogether(so5, so6, so1, so2);
	    	  	set.setDuration(duration);
				set.setStartDelay(delay);

				setDelayed = new AnimatorSet();

				setDelayed.playTogether(so7, so8);
				setDelayed.setDuration(50);


				so5.addListener(new AnimatorListener() {

					@Override
					public void onAnimationEnd(Animator arg0) {
						setDelayed.start();
					}

					@Override
					public void onAnimationStart(Animator arg0) {
						applyTeamColors(match.isHomeInPossession());
					}

					@Override
					public void onAnimationCancel(Animator arg0) {

					}

					@Override
					public void onAnimationRepeat(Animator arg0) {

					}
				});



				setDelayed.addListener(new AnimatorListener() {

					@Override
					public void onAnimationEnd(Animator arg0) {
						if(matchOver) {
							simulateMinute();
						} else {
							actionButton.clearAnimation();
							idle=true;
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
	    	  	set.start();
			} else if(pos==16) {
	        	// Top slot of the fourth column, at (+2/8 ballOffset, −3/8 fieldHeight).
	        	so1 = ObjectAnimator.ofFloat(actionButton, "scaleX", 0.01f);
	    	  	so2 = ObjectAnimator.ofFloat(actionButton, "scaleY", 0.01f);

	    	  	if(speedLevel==2) {
	    	  		so1.setDuration(15);
	    	  		so2.setDuration(15);		    	  			
	    	  	} else {
	    	  		so1.setDuration(25);
	    	  		so2.setDuration(25);		    	  			
	    	  	}		    	  	


				set = new AnimatorSet();

	    	  	so5 = ObjectAnimator.ofFloat(actionButton, "translationX", lastTranslateX, ballOffset*2/8);
	    	  	so6 = ObjectAnimator.ofFloat(actionButton, "translationY", lastTranslateY, -1.0f * fieldHeight*3/8);

	    	  	so7 = ObjectAnimator.ofFloat(actionButton, "scaleX", 1);
	    	  	so8 = ObjectAnimator.ofFloat(actionButton, "scaleY", 1);

		    	lastTranslateX = ballOffset*2/8;
		    	lastTranslateY = -1.0f * fieldHeight*3/8;


				set.playTogether(so5, so6, so1, so2);
	    	  	set.setDuration(duration);
				set.setStartDelay(delay);

				setDelayed = new AnimatorSet();

				setDelayed.playTogether(so7, so8);
				setDelayed.setDuration(50);


				so5.addListener(new AnimatorListener() {

					@Override
					public void onAnimationEnd(Animator arg0) {
						setDelayed.start();
					}

					@Override
					public void onAnimationStart(Animator arg0) {
						applyTeamColors(match.isHomeInPossession());
					}

					@Override
					public void onAnimationCancel(Animator arg0) {

					}

					@Override
					public void onAnimationRepeat(Animator arg0) {

					}
				});



				setDelayed.addListener(new AnimatorListener() {

					@Override
					public void onAnimationEnd(Animator arg0) {
						if(matchOver) {
							simulateMinute();
						} else {
							actionButton.clearAnimation();
							idle=true;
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
	    	  	set.start();
			} else {
	        	// Only 17–19 reach here. They share the fourth column's centre at (+2/8
	        	// ballOffset, 0).
	        	so1 = ObjectAnimator.ofFloat(actionButton, "scaleX", 0.01f);
	    	  	so2 = ObjectAnimator.ofFloat(actionButton, "scaleY", 0.01f);

	    	  	if(speedLevel==2) {
	    	  		so1.setDuration(15);
	    	  		so2.setDuration(15);		    	  			
	    	  	} else {
	    	  		so1.setDuration(25);
	    	  		so2.setDuration(25);		    	  			
	    	  	}		    	  	


	    	  	set = new AnimatorSet();

	    	  	so5 = ObjectAnimator.ofFloat(actionButton, "translationX", lastTranslateX, ballOffset*2/8);
	    	  	so6 = ObjectAnimator.ofFloat(actionButton, "translationY", lastTranslateY, 0.0f);

	    	  	so7 = ObjectAnimator.ofFloat(actionButton, "scaleX", 1);
	    	  	so8 = ObjectAnimator.ofFloat(actionButton, "scaleY", 1);

		    	lastTranslateX = ballOffset*2/8;
		    	lastTranslateY = 0.0f;


				set.playTogether(so5, so6, so1, so2);
	    	  	set.setDuration(duration);
				set.setStartDelay(delay);

				setDelayed = new AnimatorSet();

				setDelayed.playTogether(so7, so8);
				setDelayed.setDuration(50);


				so5.addListener(new AnimatorListener() {

					@Override
					public void onAnimationEnd(Animator arg0) {
						setDelayed.start();
					}

					@Override
					public void onAnimationStart(Animator arg0) {
						applyTeamColors(match.isHomeInPossession());
					}

					@Override
					public void onAnimationCancel(Animator arg0) {

					}

					@Override
					public void onAnimationRepeat(Animator arg0) {

					}
				});



				setDelayed.addListener(new AnimatorListener() {

					@Override
					public void onAnimationEnd(Animator arg0) {
						if(matchOver) {
							simulateMinute();
						} else {
							actionButton.clearAnimation();
							idle=true;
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
	    	  	set.start();
			}			
		} else if(pos==21) {

        	// Top slot of the last column, at (+3/8 ballOffset, −3/8 fieldHeight).
        	so1 = ObjectAnimator.ofFloat(actionButton, "scaleX", 0.01f);
    	  	so2 = ObjectAnimator.ofFloat(actionButton, "scaleY", 0.01f);
    	  	if(speedLevel==2) {
    	  		so1.setDuration(15);
    	  		so2.setDuration(15);		    	  			
    	  	} else {
    	  		so1.setDuration(25);
    	  		so2.setDuration(25);		    	  			
    	  	}		    	  	


    	  	so5 = ObjectAnimator.ofFloat(actionButton, "translationX", lastTranslateX, ballOffset*3/8);
    	  	so6 = ObjectAnimator.ofFloat(actionButton, "translationY", lastTranslateY, -1.0f * fieldHeight*3/8);		    	  		

    	  	so7 = ObjectAnimator.ofFloat(actionButton, "scaleX", 1);
    	  	so8 = ObjectAnimator.ofFloat(actionButton, "scaleY", 1);


	    	lastTranslateX = ballOffset*3/8;
	    	lastTranslateY = -1.0f * fieldHeight*3/8;



    	  	set = new AnimatorSet();

    	  	set.playTogether(so5, so6, so1, so2);
    	  	set.setDuration(duration);
			set.setStartDelay(delay);

			setDelayed = new AnimatorSet();

			setDelayed.playTogether(so7, so8);
			setDelayed.setDuration(50);


			so5.addListener(new AnimatorListener() {

				@Override
				public void onAnimationEnd(Animator arg0) {
					setDelayed.start();
				}

				@Override
				public void onAnimationStart(Animator arg0) {
					applyTeamColors(match.isHomeInPossession());
				}

				@Override
				public void onAnimationCancel(Animator arg0) {

				}

				@Override
				public void onAnimationRepeat(Animator arg0) {

				}
			});



			setDelayed.addListener(new AnimatorListener() {

				@Override
				public void onAnimationEnd(Animator arg0) {
					if(matchOver) {
						simulateMinute();
					} else {
						actionButton.clearAnimation();
						idle=true;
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
	    	set.start();
		} else if(pos==25) {


        	// Bottom slot of the last column, at (+3/8 ballOffset, +3/8 fieldHeight).
        	so1 = ObjectAnimator.ofFloat(actionButton, "scaleX", 0.01f);
    	  	so2 = ObjectAnimator.ofFloat(actionButton, "scaleY", 0.01f);
    	  	if(speedLevel==2) {
    	  		so1.setDuration(15);
    	  		so2.setDuration(15);		    	  			
    	  	} else {
    	  		so1.setDuration(25);
    	  		so2.setDuration(25);		    	  			
    	  	}		    	  	


    	  	so5 = ObjectAnimator.ofFloat(actionButton, "translationX", lastTranslateX, ballOffset*3/8);
    	  	so6 = ObjectAnimator.ofFloat(actionButton, "translationY", lastTranslateY, fieldHeight*3/8);		    	  		

    	  	so7 = ObjectAnimator.ofFloat(actionButton, "scaleX", 1);
    	  	so8 = ObjectAnimator.ofFloat(actionButton, "scaleY", 1);

    	  	
	    	lastTranslateX = ballOffset*3/8;
	    	lastTranslateY = fieldHeight*3/8;


    	  	set = new AnimatorSet();

    	  	set.playTogether(so5, so6, so1, so2);
    	  	set.setDuration(duration);
			set.setStartDelay(delay);

			setDelayed = new AnimatorSet();

			setDelayed.playTogether(so7, so8);
			setDelayed.setDuration(50);


			so5.addListener(new AnimatorListener() {

				@Override
				public void onAnimationEnd(Animator arg0) {
					setDelayed.start();
				}

				@Override
				public void onAnimationStart(Animator arg0) {
					applyTeamColors(match.isHomeInPossession());
				}

				@Override
				public void onAnimationCancel(Animator arg0) {

				}

				@Override
				public void onAnimationRepeat(Animator arg0) {

				}
			});



			setDelayed.addListener(new AnimatorListener() {

				@Override
				public void onAnimationEnd(Animator arg0) {
					if(matchOver) {
						simulateMinute();
					} else {
						actionButton.clearAnimation();
						idle=true;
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
	    	set.start();
		} else {

			
        	// Positions 22–24, plus anything above 25, go to the last column's centre at (+3/8
        	// ballOffset, 0).
        	so1 = ObjectAnimator.ofFloat(actionButton, "scaleX", 0.01f);
    	  	so2 = ObjectAnimator.ofFloat(actionButton, "scaleY", 0.01f);
    	  	if(speedLevel==2) {
    	  		so1.setDuration(15);
    	  		so2.setDuration(15);		    	  			
    	  	} else {
    	  		so1.setDuration(25);
    	  		so2.setDuration(25);		    	  			
    	  	}		    	  	


    	  	so5 = ObjectAnimator.ofFloat(actionButton, "translationX", lastTranslateX, ballOffset*3/8);
    	  	so6 = ObjectAnimator.ofFloat(actionButton, "translationY", lastTranslateY, 0.0f);		    	  		

    	  	so7 = ObjectAnimator.ofFloat(actionButton, "scaleX", 1);
    	  	so8 = ObjectAnimator.ofFloat(actionButton, "scaleY", 1);


	    	lastTranslateX = ballOffset*3/8;
	    	lastTranslateY = 0.0f;


    	  	set = new AnimatorSet();

    	  	set.playTogether(so5, so6, so1, so2);
    	  	set.setDuration(duration);
			set.setStartDelay(delay);

			setDelayed = new AnimatorSet();

			setDelayed.playTogether(so7, so8);
			setDelayed.setDuration(50);


			so5.addListener(new AnimatorListener() {

				@Override
				public void onAnimationEnd(Animator arg0) {
					setDelayed.start();
				}

				@Override
				public void onAnimationStart(Animator arg0) {
					applyTeamColors(match.isHomeInPossession());
				}

				@Override
				public void onAnimationCancel(Animator arg0) {

				}

				@Override
				public void onAnimationRepeat(Animator arg0) {

				}
			});



			setDelayed.addListener(new AnimatorListener() {

				@Override
				public void onAnimationEnd(Animator arg0) {
					if(matchOver) {
						simulateMinute();
					} else {
						actionButton.clearAnimation();
						idle=true;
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
	    	set.start();
		}

	}

	/**
	 * Adds one event line named after a player of the team in possession when this is called. It
	 * must therefore run before possession changes, or the name is looked up in the wrong squad.
	 */
	private void addListEntry(int type, boolean pen, boolean fk, int playerid) {
		boolean home = match.isHomeInPossession();
		// If playerid is in neither map, the name stays empty, and a suffix is still added to it.
		String playerName = "";

		if (home) {
			for (Map.Entry<Integer, Player> entry : match.getHomeLineup().entrySet()) {
				// The Integer key is unboxed and compared by value with playerid. Keys are unique,
				// so at most one entry matches, but the loop still walks the whole map.
				if (entry.getKey() == playerid) {
					playerName = entry.getValue().getName();
				}
			}
		} else {
			for (Map.Entry<Integer, Player> entry : match.getAwayLineup().entrySet()) {
				if (entry.getKey() == playerid) {
					playerName = entry.getValue().getName();
				}
			}
		}

		// When pen and fk are both true, only the penalty suffix is added.
		if (pen)
			playerName = playerName + " (Pen)";
		else if (fk)
			playerName = playerName + " (FK)";

		MatchEvent me = new MatchEvent(type, 9, playerName);
		events.add(me);
		// A new adapter is built over the same list on every call, so the list view is rebound
		// each time an event is added.
		eventAdapter = new MatchEventsAdapter(this, events);
		eventList.setAdapter(eventAdapter);
		eventAdapter.notifyDataSetChanged();
		// An entry was just added, so getCount() − 1 is at least 0 and the scroll always lands on
		// the newest event.
		eventList.smoothScrollToPosition(eventAdapter.getCount() - 1);

	}

    /*
     * Moves actionButton across a grid of 25 spots, one spot per call to
     * animateToPosition. The button's position is only ever set through translationX/translationY, so
     * the spot is always relative to where the layout placed the button.
     */

    // Moves the action button to the spot for the given position, then runs a short scale step;
    // when that ends, either the next minute is simulated or the button is left idle.
    private void animateToPosition(int position) {
		
		// Delay and duration in milliseconds for the move step. Together with the scale step, the
		// end callback fires about 300+240+50 = 590 ms after the call at speedLevel 0, 150+120+50
		// = 320 ms at 1, and 80+60+30 = 170 ms at 2.
		int translateDuration;
		
		int delay;
		
		if (speedLevel == 0){
			
			translateDuration = 240;
			delay = 300;
		}
		else if (speedLevel == 1){
			
			translateDuration = 120;
			delay = 150;			
		}
		else {
			
			// Reached for speedLevel 2 and for any value that is not 0 or 1.
			translateDuration = 60;
			delay = 80;					
		}
		

        // Positions form five columns of five: 1-5, 6-10, 11-15, 16-20 and 21-25. The column picks
        // x as -3/8, -2/8, 0, +2/8 or +3/8 of ballOffset. In each column the first spot is at -3/8
        // of fieldHeight, the last at +3/8, and the middle three share y = 0. With ballOffset 800
        // and fieldHeight 400, the x values are -300, -200, 0, 200 and 300, and the y values are
        // -150, 0 and 150.
        if (position <= 5) {

            // Position 1 is the top of the first column. With the example sizes it goes to (-300,
            // -150).
            if (position == 1){

                // The start value is given explicitly from lastTranslateX, not read from the view.
                // If anything else moves the button, the move first jumps back to the stored
                // value.
                final ObjectAnimator animator = ObjectAnimator.ofFloat(actionButton, "translationX", lastTranslateX, -(ballOffset*3f / 8));
                final ObjectAnimator animator2 = ObjectAnimator.ofFloat(actionButton, "translationY", lastTranslateY, -(fieldHeight*3f / 8));
                // With a single value, ObjectAnimator starts from the property's current value.
                // This step therefore returns any scale to 1, and when the scale is already 1 it
                // is only a short pause before the end callback.
                ObjectAnimator rotatorX = ObjectAnimator.ofFloat(actionButton, "scaleX", 1f);
				ObjectAnimator rotatorY = ObjectAnimator.ofFloat(actionButton, "scaleY", 1f);

                // The target is stored as soon as the animators are built, not when they finish. A
                // call made while this move is still running starts from the new target, not from
                // where the button is drawn.
                lastTranslateX = -(ballOffset*3f/8);
                lastTranslateY = -(fieldHeight*3f / 8);

                // setDuration on the set overrides the duration of both children. The start delay
                // applies once, before the pair starts together.
                AnimatorSet animSetTranslate = new AnimatorSet();
                animSetTranslate.playTogether(animator, animator2);
                animSetTranslate.setDuration(translateDuration);
				animSetTranslate.setStartDelay(delay);

                final AnimatorSet animSetScale = new AnimatorSet();
                animSetScale.playTogether(rotatorX, rotatorY);
				
				// The 30 ms step is used only when speedLevel is exactly 2. Any other value,
				// including ones that took the fastest move timing above, gets 50 ms.
				if (speedLevel == 2){
					animSetScale.setDuration(30);
				}
				else{
					animSetScale.setDuration(50);
				}

                // The chain hangs on the X animator alone. This works because the set gives X and
                // Y the same delay and duration, so they end together. Giving Y its own timing
                // would let the scale step start while Y is still moving.
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationEnd(Animator animation) {

                        // Android calls onAnimationEnd after onAnimationCancel as well, so a
                        // cancelled move still starts the scale step. animSetScale is final
                        // because this anonymous listener reads it.
                        animSetScale.start();
                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                    @Override
                    public void onAnimationStart(Animator animation) {}
                });

                // This is the last link in the chain. Its end decides whether another call follows
                // or the button stays put.
                animSetScale.addListener(new  Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationEnd(Animator animation) {
						
						// simulateMinute is called from inside the animation callback, on the
						// thread that runs the animators. Anything it starts is chained onto this
						// step's end.
						if (matchOver){							
							
							simulateMinute();
							
						}
						else{		
							
							// clearAnimation affects only view Animations, not the property
							// animators above. The translation and scale stay where this chain
							// left them.
							actionButton.clearAnimation();
							idle = true;							
						}
                       
                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                    @Override
                    public void onAnimationStart(Animator animation) {}
                });

                // Only the move set is started here. The scale set starts from the listener, so
                // the two never overlap.
                animSetTranslate.start();
            }
            else if (position == 5){

                // Position 5 is the bottom of the first column, for example (-300, 150).
                final ObjectAnimator animator = ObjectAnimator.ofFloat(actionButton, "translationX", lastTranslateX, -(ballOffset*3f / 8));
                final ObjectAnimator animator2 = ObjectAnimator.ofFloat(actionButton, "translationY", lastTranslateY, (fieldHeight*3f / 8));
                ObjectAnimator rotatorX = ObjectAnimator.ofFloat(actionButton, "scaleX", 1f);
				ObjectAnimator rotatorY = ObjectAnimator.ofFloat(actionButton, "scaleY", 1f);

                lastTranslateX = -(ballOffset*3f /8);
                lastTranslateY = (fieldHeight*3f / 8);


                AnimatorSet animSetTranslate = new AnimatorSet();
                animSetTranslate.playTogether(animator, animator2);
                animSetTranslate.setDuration(translateDuration);
				animSetTranslate.setStartDelay(delay);

                final AnimatorSet animSetScale = new AnimatorSet();
                animSetScale.playTogether(rotatorX, rotatorY);
				
				if (speedLevel == 2){
					animSetScale.setDuration(30);
				}
				else{
					animSetScale.setDuration(50);
				}

                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationEnd(Animator animation) {

                        animSetScale.start();
                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                    @Override
                    public void onAnimationStart(Animator animation) {}
                });

                animSetScale.addListener(new  Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationEnd(Animator animation) {
						
						if (matchOver){							
							
							simulateMinute();
							
						}
						else{		
							
							actionButton.clearAnimation();
							idle = true;							
						}
                       
                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                    @Override
                    public void onAnimationStart(Animator animation) {}
                });

                animSetTranslate.start();
            }
			else{
				
				// Reached by positions 2-4, and also by 0 and negatives, since the outer test is
				// only position <= 5. All of them go to the first column's centre line, for
				// example (-300, 0).
				final ObjectAnimator animator = ObjectAnimator.ofFloat(actionButton, "translationX", lastTranslateX, -(ballOffset*3f / 8));
                final ObjectAnimator animator2 = ObjectAnimator.ofFloat(actionButton, "translationY", lastTranslateY, 0f);
                ObjectAnimator rotatorX = ObjectAnimator.ofFloat(actionButton, "scaleX", 1f);
				ObjectAnimator rotatorY = ObjectAnimator.ofFloat(actionButton, "scaleY", 1f);

                lastTranslateX = -(ballOffset*3f /8);
                lastTranslateY = 0f;

                AnimatorSet animSetTranslate = new AnimatorSet();
                animSetTranslate.playTogether(animator, animator2);
                animSetTranslate.setDuration(translateDuration);
				animSetTranslate.setStartDelay(delay);

                final AnimatorSet animSetScale = new AnimatorSet();
                animSetScale.playTogether(rotatorX, rotatorY);
				
				if (speedLevel == 2){
					animSetScale.setDuration(30);
				}
				else{
					animSetScale.setDuration(50);
				}

                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationEnd(Animator animation) {

                        animSetScale.start();
                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                    @Override
                    public void onAnimationStart(Animator animation) {}
                });

                animSetScale.addListener(new  Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationEnd(Animator animation) {
						
						if (matchOver){							
							
							simulateMinute();
							
						}
						else{		
							
							actionButton.clearAnimation();
							idle = true;							
						}
                       
                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                    @Override
                    public void onAnimationStart(Animator animation) {}
                });

                animSetTranslate.start();
				
			}
        }
        else if (position < 21) {
            // Position 11 is the top of the centre column, for example (0, -150). This outer
            // branch covers 6-20.
            if (position == 11){

                AnimatorSet animSetTranslate = new AnimatorSet();
                final ObjectAnimator animator = ObjectAnimator.ofFloat(actionButton, "translationX", lastTranslateX, 0);
                final ObjectAnimator animator2 = ObjectAnimator.ofFloat(actionButton, "translationY", lastTranslateY, -(fieldHeight*3f / 8));
                ObjectAnimator rotatorX = ObjectAnimator.ofFloat(actionButton, "scaleX", 1f);
				ObjectAnimator rotatorY = ObjectAnimator.ofFloat(actionButton, "scaleY", 1f);

                lastTranslateX = 0;
                lastTranslateY = -(fieldHeight*3f / 8);

                animSetTranslate.playTogether(animator,animator2);
                animSetTranslate.setDuration(translateDuration);
				animSetTranslate.setStartDelay(delay);

                final AnimatorSet animSetScale = new AnimatorSet();
                animSetScale.playTogether(rotatorX, rotatorY);
				
				if (speedLevel == 2){
					animSetScale.setDuration(30);
				}
				else{
					animSetScale.setDuration(50);
				}

                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationEnd(Animator animation) {

                        animSetScale.start();
                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                    @Override
                    public void onAnimationStart(Animator animation) {}
                });

                animSetScale.addListener(new  Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationEnd(Animator animation) {
						
						if (matchOver){							
							
							simulateMinute();
							
						}
						else{		
							
							actionButton.clearAnimation();
							idle = true;							
						}
                       
                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                    @Override
                    public void onAnimationStart(Animator animation) {}
                });

                animSetTranslate.start();
                
            }
			else if (position == 15){

                // Position 15 is the bottom of the centre column, for example (0, 150).
                AnimatorSet animSetTranslate = new AnimatorSet();
                final ObjectAnimator animator = ObjectAnimator.ofFloat(actionButton, "translationX", lastTranslateX, 0);
                final ObjectAnimator animator2 = ObjectAnimator.ofFloat(actionButton, "translationY", lastTranslateY, (fieldHeight*3f / 8));
                ObjectAnimator rotatorX = ObjectAnimator.ofFloat(actionButton, "scaleX", 1f);
				ObjectAnimator rotatorY = ObjectAnimator.ofFloat(actionButton, "scaleY", 1f);

                lastTranslateX = 0;
                lastTranslateY = (fieldHeight*3f / 8);

                animSetTranslate.playTogether(animator,animator2);
                animSetTranslate.setDuration(translateDuration);
				animSetTranslate.setStartDelay(delay);

                final AnimatorSet animSetScale = new AnimatorSet();
                animSetScale.playTogether(rotatorX, rotatorY);
				
				if (speedLevel == 2){
					animSetScale.setDuration(30);
				}
				else{
					animSetScale.setDuration(50);
				}

                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationEnd(Animator animation) {

                        animSetScale.start();
                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                    @Override
                    public void onAnimationStart(Animator animation) {}
                });

                animSetScale.addListener(new  Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationEnd(Animator animation) {
						
						if (matchOver){							
							
							simulateMinute();
							
						}
						else{		
							
							actionButton.clearAnimation();
							idle = true;							
						}
                       
                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                    @Override
                    public void onAnimationStart(Animator animation) {}
                });

                animSetTranslate.start();
            }
            else if ((position <= 14) && (position >= 12)){

                // Positions 12-14 all go to the point where no translation is applied, (0, 0).
                AnimatorSet animSetTranslate = new AnimatorSet();
                final ObjectAnimator animator = ObjectAnimator.ofFloat(actionButton, "translationX", lastTranslateX, 0);
                final ObjectAnimator animator2 = ObjectAnimator.ofFloat(actionButton, "translationY", lastTranslateY, 0);
                ObjectAnimator rotatorX = ObjectAnimator.ofFloat(actionButton, "scaleX", 1f);
				ObjectAnimator rotatorY = ObjectAnimator.ofFloat(actionButton, "scaleY", 1f);

                lastTranslateX = 0;
                lastTranslateY = 0;

                animSetTranslate.playTogether(animator,animator2);
                animSetTranslate.setDuration(translateDuration);
				animSetTranslate.setStartDelay(delay);

                final AnimatorSet animSetScale = new AnimatorSet();
                animSetScale.playTogether(rotatorX, rotatorY);
				
				if (speedLevel == 2){
					animSetScale.setDuration(30);
				}
				else{
					animSetScale.setDuration(50);
				}

                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationEnd(Animator animation) {

                        animSetScale.start();
                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                    @Override
                    public void onAnimationStart(Animator animation) {}
                });

                animSetScale.addListener(new  Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationEnd(Animator animation) {
						
						if (matchOver){							
							
							simulateMinute();
							
						}
						else{		
							
							actionButton.clearAnimation();
							idle = true;							
						}
                       
                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                    @Override
                    public void onAnimationStart(Animator animation) {}
                });

                animSetTranslate.start();
            }
            else if (position == 6){

                // Position 6 is the top of the second column, for example (-200, -150).
                AnimatorSet animSetTranslate = new AnimatorSet();
                final ObjectAnimator animator = ObjectAnimator.ofFloat(actionButton, "translationX", lastTranslateX, -(ballOffset*2f / 8));
                final ObjectAnimator animator2 = ObjectAnimator.ofFloat(actionButton, "translationY", lastTranslateY, -(fieldHeight*3f / 8));
                ObjectAnimator rotatorX = ObjectAnimator.ofFloat(actionButton, "scaleX", 1f);
				ObjectAnimator rotatorY = ObjectAnimator.ofFloat(actionButton, "scaleY", 1f);

                lastTranslateX = -(ballOffset*2f /8);
                lastTranslateY = -(fieldHeight*3f / 8);

                animSetTranslate.playTogether(animator,animator2);
                animSetTranslate.setDuration(translateDuration);
				animSetTranslate.setStartDelay(delay);

                final AnimatorSet animSetScale = new AnimatorSet();
                animSetScale.playTogether(rotatorX, rotatorY);
				
				if (speedLevel == 2){
					animSetScale.setDuration(30);
				}
				else{
					animSetScale.setDuration(50);
				}

                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationEnd(Animator animation) {

                        animSetScale.start();
                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                    @Override
                    public void onAnimationStart(Animator animation) {}
                });

                animSetScale.addListener(new  Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationEnd(Animator animation) {
						
						if (matchOver){							
							
							simulateMinute();
							
						}
						else{		
							
							actionButton.clearAnimation();
							idle = true;							
						}
                       
                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                    @Override
                    public void onAnimationStart(Animator animation) {}
                });

                animSetTranslate.start();
            }
            else if (position == 10){

                // Position 10 is the bottom of the second column, for example (-200, 150).
                AnimatorSet animSetTranslate = new AnimatorSet();
                final ObjectAnimator animator = ObjectAnimator.ofFloat(actionButton, "translationX", lastTranslateX, -(ballOffset*2f / 8));
                final ObjectAnimator animator2 = ObjectAnimator.ofFloat(actionButton, "translationY", lastTranslateY, (fieldHeight*3f / 8));
                ObjectAnimator rotatorX = ObjectAnimator.ofFloat(actionButton, "scaleX", 1f);
				ObjectAnimator rotatorY = ObjectAnimator.ofFloat(actionButton, "scaleY", 1f);

                lastTranslateX = -(ballOffset*2f /8);
                lastTranslateY = fieldHeight*3f / 8;

                animSetTranslate.playTogether(animator,animator2);
                animSetTranslate.setDuration(translateDuration);
				animSetTranslate.setStartDelay(delay);

                final AnimatorSet animSetScale = new AnimatorSet();
                animSetScale.playTogether(rotatorX, rotatorY);
				
				if (speedLevel == 2){
					animSetScale.setDuration(30);
				}
				else{
					animSetScale.setDuration(50);
				}

                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationEnd(Animator animation) {

                        animSetScale.start();
                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                    @Override
                    public void onAnimationStart(Animator animation) {}
                });

                animSetScale.addListener(new  Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationEnd(Animator animation) {
						
						if (matchOver){							
							
							simulateMinute();
							
						}
						else{		
							
							actionButton.clearAnimation();
							idle = true;							
						}
                       
                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                    @Override
                    public void onAnimationStart(Animator animation) {}
                });

                animSetTranslate.start();
            }			
            else if (position < 10){

                // This test must stay after the checks for 6 and 10. Here it catches only 7-9,
                // which go to (-200, 0).
                AnimatorSet animSetTranslate = new AnimatorSet();
                final ObjectAnimator animator = ObjectAnimator.ofFloat(actionButton, "translationX", lastTranslateX, -(ballOffset*2f / 8));
                final ObjectAnimator animator2 = ObjectAnimator.ofFloat(actionButton, "translationY", lastTranslateY, 0f);
                ObjectAnimator rotatorX = ObjectAnimator.ofFloat(actionButton, "scaleX", 1f);
				ObjectAnimator rotatorY = ObjectAnimator.ofFloat(actionButton, "scaleY", 1f);

                lastTranslateX = -(ballOffset*2f /8);
                lastTranslateY = 0f;

                animSetTranslate.playTogether(animator,animator2);
                animSetTranslate.setDuration(translateDuration);
				animSetTranslate.setStartDelay(delay);
 
                final AnimatorSet animSetScale = new AnimatorSet();
                animSetScale.playTogether(rotatorX, rotatorY);
				
				if (speedLevel == 2){
					animSetScale.setDuration(30);
				}
				else{
					animSetScale.setDuration(50);
				}

                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationEnd(Animator animation) {

                        animSetScale.start();
                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                    @Override
                    public void onAnimationStart(Animator animation) {}
                });

                animSetScale.addListener(new  Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationEnd(Animator animation) {
						
						if (matchOver){							
							
							simulateMinute();
							
						}
						else{		
							
							actionButton.clearAnimation();
							idle = true;							
						}
                       
                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                    @Override
                    public void onAnimationStart(Animator animation) {}
                });

                animSetTranslate.start();
            }
            else if (position == 20){

                // Position 20 is the bottom of the fourth column, for example (200, 150).
                AnimatorSet animSetTranslate = new AnimatorSet();
                final ObjectAnimator animator = ObjectAnimator.ofFloat(actionButton, "translationX", lastTranslateX, ballOffset*2f / 8);
                final ObjectAnimator animator2 = ObjectAnimator.ofFloat(actionButton, "translationY", lastTranslateY, (fieldHeight*3f / 8));
                ObjectAnimator rotatorX = ObjectAnimator.ofFloat(actionButton, "scaleX", 1f);
				ObjectAnimator rotatorY = ObjectAnimator.ofFloat(actionButton, "scaleY", 1f);

                lastTranslateX = ballOffset * 2f/8;
                lastTranslateY = fieldHeight*3f / 8;

                animSetTranslate.playTogether(animator,animator2);
                animSetTranslate.setDuration(translateDuration);
				animSetTranslate.setStartDelay(delay);

                final AnimatorSet animSetScale = new AnimatorSet();
                animSetScale.playTogether(rotatorX, rotatorY);
				
				if (speedLevel == 2){
					animSetScale.setDuration(30);
				}
				else{
					animSetScale.setDuration(50);
				}

                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationEnd(Animator animation) {

                        animSetScale.start();
                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                    @Override
                    public void onAnimationStart(Animator animation) {}
                });

                animSetScale.addListener(new  Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationEnd(Animator animation) {
						
						if (matchOver){							
							
							simulateMinute();
							
						}
						else{		
							
							actionButton.clearAnimation();
							idle = true;							
						}
                       
                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                    @Override
                    public void onAnimationStart(Animator animation) {}
                });

                animSetTranslate.start();
            }
            else if (position == 16){

                // Position 16 is the top of the fourth column, for example (200, -150).
                AnimatorSet animSetTranslate = new AnimatorSet();
                final ObjectAnimator animator = ObjectAnimator.ofFloat(actionButton, "translationX", lastTranslateX, ballOffset*2f / 8);
                final ObjectAnimator animator2 = ObjectAnimator.ofFloat(actionButton, "translationY", lastTranslateY, -(fieldHeight*3f / 8));
                ObjectAnimator rotatorX = ObjectAnimator.ofFloat(actionButton, "scaleX", 1f);
				ObjectAnimator rotatorY = ObjectAnimator.ofFloat(actionButton, "scaleY", 1f);

                lastTranslateX = ballOffset * 2f/8;
                lastTranslateY = -(fieldHeight*3f / 8);

                animSetTranslate.playTogether(animator,animator2);
                animSetTranslate.setDuration(translateDuration);
				animSetTranslate.setStartDelay(delay);

                final AnimatorSet animSetScale = new AnimatorSet();
                animSetScale.playTogether(rotatorX, rotatorY);
				
				if (speedLevel == 2){
					animSetScale.setDuration(30);
				}
				else{
					animSetScale.setDuration(50);
				}

                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationEnd(Animator animation) {

                        animSetScale.start();
                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                    @Override
                    public void onAnimationStart(Animator animation) {}
                });

                animSetScale.addListener(new  Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationEnd(Animator animation) {
						
						if (matchOver){							
							
							simulateMinute();
							
						}
						else{		
							
							actionButton.clearAnimation();
							idle = true;							
						}
                       
                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                    @Override
                    public void onAnimationStart(Animator animation) {}
                });

                animSetTranslate.start();
            }
            else{

                // Every other value up to 14, as well as 16 and 20, is handled above, so only
                // 17-19 reach here. They go to the fourth column's centre line, for example (200,
                // 0).
                AnimatorSet animSetTranslate = new AnimatorSet();
                final ObjectAnimator animator = ObjectAnimator.ofFloat(actionButton, "translationX", lastTranslateX, ballOffset*2f / 8);
                final ObjectAnimator animator2 = ObjectAnimator.ofFloat(actionButton, "translationY", lastTranslateY, 0f);
                ObjectAnimator rotatorX = ObjectAnimator.ofFloat(actionButton, "scaleX", 1f);
				ObjectAnimator rotatorY = ObjectAnimator.ofFloat(actionButton, "scaleY", 1f);

                lastTranslateX = ballOffset * 2f/8;
                lastTranslateY = 0f;

                animSetTranslate.playTogether(animator,animator2);
                animSetTranslate.setDuration(translateDuration);
				animSetTranslate.setStartDelay(delay);

                final AnimatorSet animSetScale = new AnimatorSet();
                animSetScale.playTogether(rotatorX, rotatorY);
				
				if (speedLevel == 2){
					animSetScale.setDuration(30);
				}
				else{
					animSetScale.setDuration(50);
				}

                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationEnd(Animator animation) {

                        animSetScale.start();
                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                    @Override
                    public void onAnimationStart(Animator animation) {}
                });

                animSetScale.addListener(new  Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationEnd(Animator animation) {
						
						if (matchOver){							
							
							simulateMinute();
							
						}
						else{		
							
							actionButton.clearAnimation();
							idle = true;							
						}
                       
                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                    @Override
                    public void onAnimationStart(Animator animation) {}
                });

                animSetTranslate.start();
            }
        }
        else{
            
            // Position 21 is the top of the last column, for example (300, -150). This outer
            // branch takes every value from 21 up.
            if (position == 21){

                final ObjectAnimator animator = ObjectAnimator.ofFloat(actionButton, "translationX", lastTranslateX, (ballOffset*3f / 8));
                final ObjectAnimator animator2 = ObjectAnimator.ofFloat(actionButton, "translationY", lastTranslateY, -(fieldHeight*3f / 8));
                ObjectAnimator rotatorX = ObjectAnimator.ofFloat(actionButton, "scaleX", 1f);
				ObjectAnimator rotatorY = ObjectAnimator.ofFloat(actionButton, "scaleY", 1f);

                lastTranslateX = ballOffset*3f/8;
                lastTranslateY = -(fieldHeight*3f / 8);

                AnimatorSet animSetTranslate = new AnimatorSet();
                animSetTranslate.playTogether(animator,animator2);
                animSetTranslate.setDuration(translateDuration);
				animSetTranslate.setStartDelay(delay);

                final AnimatorSet animSetScale = new AnimatorSet();
                animSetScale.playTogether(rotatorX, rotatorY);
				
				if (speedLevel == 2){
					animSetScale.setDuration(30);
				}
				else{
					animSetScale.setDuration(50);
				}

                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationEnd(Animator animation) {

                        animSetScale.start();
                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                    @Override
                    public void onAnimationStart(Animator animation) {}
                });

                animSetScale.addListener(new  Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationEnd(Animator animation) {
						
						if (matchOver){							
							
							simulateMinute();
							
						}
						else{		
							
							actionButton.clearAnimation();
							idle = true;							
						}
                       
                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                    @Override
                    public void onAnimationStart(Animator animation) {}
                });

                animSetTranslate.start();

            }
            else if (position == 25){

                // Position 25 is the bottom of the last column, for example (300, 150).
                final ObjectAnimator animator = ObjectAnimator.ofFloat(actionButton, "translationX", lastTranslateX, (ballOffset*3f / 8));
                final ObjectAnimator animator2 = ObjectAnimator.ofFloat(actionButton, "translationY", lastTranslateY, (fieldHeight*3f / 8));
                ObjectAnimator rotatorX = ObjectAnimator.ofFloat(actionButton, "scaleX", 1f);
				ObjectAnimator rotatorY = ObjectAnimator.ofFloat(actionButton, "scaleY", 1f);

                lastTranslateX = ballOffset*3f/8;
                lastTranslateY = fieldHeight*3f / 8;


                AnimatorSet animSetTranslate = new AnimatorSet();
                animSetTranslate.playTogether(animator,animator2);
                animSetTranslate.setDuration(translateDuration);
				animSetTranslate.setStartDelay(delay);

                final AnimatorSet animSetScale = new AnimatorSet();
                animSetScale.playTogether(rotatorX, rotatorY);
				
				if (speedLevel == 2){
					animSetScale.setDuration(30);
				}
				else{
					animSetScale.setDuration(50);
				}

                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationEnd(Animator animation) {

                        animSetScale.start();
                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                    @Override
                    public void onAnimationStart(Animator animation) {}
                });

                animSetScale.addListener(new  Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationEnd(Animator animation) {
						
						if (matchOver){							
							
							simulateMinute();
							
						}
						else{		
							
							actionButton.clearAnimation();
							idle = true;							
						}
                       
                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                    @Override
                    public void onAnimationStart(Animator animation) {}
                });

                animSetTranslate.start();

            }
			else{
				
				// Reached by 22-24, and also by any value above 25. All of them go to the last
				// column's centre line, for example (300, 0).
				final ObjectAnimator animator = ObjectAnimator.ofFloat(actionButton, "translationX", lastTranslateX, (ballOffset*3f / 8));
                final ObjectAnimator animator2 = ObjectAnimator.ofFloat(actionButton, "translationY", lastTranslateY, 0f);
                ObjectAnimator rotatorX = ObjectAnimator.ofFloat(actionButton, "scaleX", 1f);
				ObjectAnimator rotatorY = ObjectAnimator.ofFloat(actionButton, "scaleY", 1f);

                lastTranslateX = ballOffset*3f/8;
                lastTranslateY = 0f;

                AnimatorSet animSetTranslate = new AnimatorSet();
                animSetTranslate.playTogether(animator,animator2);
                animSetTranslate.setDuration(translateDuration);
				animSetTranslate.setStartDelay(delay);

                final AnimatorSet animSetScale = new AnimatorSet();
                animSetScale.playTogether(rotatorX, rotatorY);
				
				if (speedLevel == 2){
					animSetScale.setDuration(30);
				}
				else{
					animSetScale.setDuration(50);
				}

                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationEnd(Animator animation) {

                        animSetScale.start();
                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                    @Override
                    public void onAnimationStart(Animator animation) {}
                });

                animSetScale.addListener(new  Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationEnd(Animator animation) {
						
						if (matchOver){							
							
							simulateMinute();
							
						}
						else{		
							
							actionButton.clearAnimation();
							idle = true;							
						}
                       
                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                    @Override
                    public void onAnimationStart(Animator animation) {}
                });

                animSetTranslate.start();
				
			}
        }
    }

    // Simulates the other matches of the round and applies the
    // line-up and tactics chosen in the line-up screen.

    /**
     * Simulates the round's other matches minute by minute, then saves the options and updates the games.
     */
    public void simulateMatches() {

        releaseSound();
        sortStandings();

        // Create a match state for every fixture that does not involve the team in period.
        for (int playerIndex = 0; playerIndex < divisions.size(); playerIndex++) {
            // A fixture is simulated only when neither club id equals period,
            // so any fixture holding that value on either side is left out of this loop.
            if ((divisions.get(playerIndex).getHomeTeamId() != period) && (divisions.get(playerIndex).getAwayTeamId() != period)) {
                // Each fixture gets its own MatchState carrying the current week and this
                // activity.
                MatchState playerS = new MatchState(0, divisions.get(playerIndex).getHomeTeamId(), divisions.get(playerIndex).getAwayTeamId(), divisions.get(playerIndex).getHomeGoals(), week, divisions.get(playerIndex).getFixtureId(), this);
                benchPlayers.add(playerS);
            }
        }

        // Play every match through.
        for (int playerIndex = 0; playerIndex < benchPlayers.size(); playerIndex++) {

            benchPlayers.get(playerIndex).setActive(true);
            benchPlayers.get(playerIndex).resetStats();

            // Kick-off position.
            benchPlayers.get(playerIndex).setPosition( 13);
            benchPlayers.get(playerIndex).setAttackSlot( 13);
            benchPlayers.get(playerIndex).setMidSlot( 13);

            // Variable for the minute index of a match.
            int closeMinute = 0;

            //Determines the minute of the match.
            while (closeMinute < 93) {

                // Advance the minute once the action counter reaches three.
                if (benchPlayers.get(playerIndex).getPhase() >= 3) {
                    closeMinute = closeMinute + 1;
                    benchPlayers.get(playerIndex).setPhase(0);
                }
                // Second-half kick-off.
                if (closeMinute == 45 && benchPlayers.get(playerIndex).getPhase() == 0) {
                    benchPlayers.get(playerIndex).setActive(true);
                    benchPlayers.get(playerIndex).setSubbed(false);

                    benchPlayers.get(playerIndex).setPosition(13);
                    benchPlayers.get(playerIndex).setAttackSlot( 13);
                    benchPlayers.get(playerIndex).setMidSlot( 13);
                    benchPlayers.get(playerIndex).resetStats();
                }

                if (benchPlayers.get(playerIndex).isOut() == false && benchPlayers.get(playerIndex).isSentOff() == false) {
                    benchPlayers.get(playerIndex).updateStamina();
                    if (benchPlayers.get(playerIndex).isOnPitch() == true) {
                        benchPlayers.get(playerIndex).clearEvents();
                        benchPlayers.get(playerIndex).resetStats();
                    }
                }
                //Determines the action made in this step; a restart is always a pass.
                int shotRatingOrBaseLine;
                // A restart forces 0, which is above -1, so a restart always goes down the pass
                // branch.
                if (benchPlayers.get(playerIndex).isOnPitch() == false) {

                    shotRatingOrBaseLine = benchPlayers.get(playerIndex).computeEvent(closeMinute, benchPlayers.get(playerIndex).getHomeRating(),
                            benchPlayers.get(playerIndex).getAwayRating());
                }else {
                    shotRatingOrBaseLine = 0;
                }
                // Clearing both flags after the action is chosen lets the stoppage check at the
                // top of the next step run again.
                if (benchPlayers.get(playerIndex).isOut() == true || benchPlayers.get(playerIndex).isSentOff() == true) {
                    benchPlayers.get(playerIndex).setPlayOn(false);
                    benchPlayers.get(playerIndex).setAdvantage(false);
                    benchPlayers.get(playerIndex).clearEvents();
                }

                //If the player passed the ball
                if (shotRatingOrBaseLine > -1) {
                    if (benchPlayers.get(playerIndex).getSide() == 0) {
                        //check the position of the ball after the pass.
                        int success = benchPlayers.get(playerIndex).getAttackRole();
                        // The landing position is stored before it is compared with the receiver.
                        benchPlayers.get(playerIndex).setPosition(success);
                        int receiverPosition = benchPlayers.get(playerIndex).getPosition();

                        boolean OR = false;
                        //The pass counts as completed when both positions are equal or in the same group.
                        if (receiverPosition == success) {
                            OR = true;
                        } else {
                            if (((success == 2) || (success == 3) || (success == 4)) && ((receiverPosition == 2) || (receiverPosition == 3) || (receiverPosition == 4))) {
                                OR = true;
                            } else if (((success == 12) || (success == 13) || (success == 14)) && ((receiverPosition == 12) || (receiverPosition == 13) || (receiverPosition == 14))) {
                                OR = true;
                            } else if (((success == 22) || (success == 23) || (success == 24)) && ((receiverPosition == 22) || (receiverPosition == 23) || (receiverPosition == 24))) {
                                OR = true;
                            } else if (((success == 18) || (success == 17) || (success == 19)) && ((receiverPosition == 18) || (receiverPosition == 17) || (receiverPosition == 19))) {
                                OR = true;
                            } else if (((success == 8) || (success == 7) || (success == 9)) && ((receiverPosition == 8) || (receiverPosition == 7) || (receiverPosition == 9))) {
                                OR = true;
                            } else {
                                OR = false;
                            }
                        }

                        // Pass counts change here only for restart passes. The side is taken from
                        // isHomeInPossession(), not from getSide().
                        if (benchPlayers.get(playerIndex).isOnPitch() == true) {
                            if (benchPlayers.get(playerIndex).isHomeInPossession() == false) {
                                if (OR == true) {
                                    benchPlayers.get(playerIndex).setPassCount(benchPlayers.get(playerIndex).getPassCount() + 1);
                                    benchPlayers.get(playerIndex).setShotCount(benchPlayers.get(playerIndex).getShotCount() + 1);
                                } else {
                                    benchPlayers.get(playerIndex).setPassCount(benchPlayers.get(playerIndex).getPassCount() + 1);
                                    benchPlayers.get(playerIndex).setFoulCount(benchPlayers.get(playerIndex).getFoulCount() + 1);
                                }
                            } else {
                                if (OR == true) {
                                    benchPlayers.get(playerIndex).setTackleCount(benchPlayers.get(playerIndex).getTackleCount() + 1);
                                    benchPlayers.get(playerIndex).setInterceptCount(benchPlayers.get(playerIndex).getInterceptCount() + 1);
                                } else {
                                    benchPlayers.get(playerIndex).setTackleCount(benchPlayers.get(playerIndex).getTackleCount() + 1);
                                    benchPlayers.get(playerIndex).setClearCount(benchPlayers.get(playerIndex).getClearCount() + 1);
                                }
                            }
                        }
                    } else {
                        int success = benchPlayers.get(playerIndex).getAttackRoleAlt();
                        benchPlayers.get(playerIndex).setPosition( success);
                        int receiverPosition = benchPlayers.get(playerIndex).getPosition();
                        boolean OR = false;
                        if (receiverPosition == success) {
                            OR = true;
                        } else {
                            if (((success == 2) || (success == 3) || (success == 4)) && ((receiverPosition == 2) || (receiverPosition == 3) || (receiverPosition == 4))) {
                                OR = true;
                            } else if (((success == 12) || (success == 13) || (success == 14)) && ((receiverPosition == 12) || (receiverPosition == 13) || (receiverPosition == 14))) {
                                OR = true;
                            } else if (((success == 22) || (success == 23) || (success == 24)) && ((receiverPosition == 22) || (receiverPosition == 23) || (receiverPosition == 24))) {
                                OR = true;
                            } else if (((success == 18) || (success == 17) || (success == 19)) && ((receiverPosition == 18) || (receiverPosition == 17) || (receiverPosition == 19))) {
                                OR = true;
                            } else if (((success == 8) || (success == 7) || (success == 9)) && ((receiverPosition == 8) || (receiverPosition == 7) || (receiverPosition == 9))) {
                                OR = true;
                            } else {
                                OR = false;
                            }
                        }

                        if (benchPlayers.get(playerIndex).isOnPitch() == true) {
                            if (benchPlayers.get(playerIndex).isHomeInPossession() == false) {
                                if (OR == true) {
                                    benchPlayers.get(playerIndex).setPassCount(benchPlayers.get(playerIndex).getPassCount() + 1);
                                    benchPlayers.get(playerIndex).setShotCount(benchPlayers.get(playerIndex).getShotCount() + 1);
                                } else {
                                    benchPlayers.get(playerIndex).setPassCount(benchPlayers.get(playerIndex).getPassCount() + 1);
                                    benchPlayers.get(playerIndex).setFoulCount(benchPlayers.get(playerIndex).getFoulCount() + 1);
                                }
                            } else {
                                if (OR == true) {
                                    benchPlayers.get(playerIndex).setTackleCount(benchPlayers.get(playerIndex).getTackleCount() + 1);
                                    benchPlayers.get(playerIndex).setInterceptCount(benchPlayers.get(playerIndex).getInterceptCount() + 1);
                                } else {
                                    benchPlayers.get(playerIndex).setTackleCount(benchPlayers.get(playerIndex).getTackleCount() + 1);
                                    benchPlayers.get(playerIndex).setClearCount(benchPlayers.get(playerIndex).getClearCount() + 1);
                                }
                            }
                        }
                    }
                } else if (benchPlayers.get(playerIndex).hasBall() == false) {
                    //No shot possible: the ball is lost.
                    if (Math.random() < 0.27) {
                        benchPlayers.get(playerIndex).pushForward();
                    }else {
                        benchPlayers.get(playerIndex).holdBall();
                    }

                } else {
                    // One draw decides both set pieces. Below 0.03 at positions 2-4 or 22-24 it
                    // gives a penalty, and below 0.155 at the wider positions it gives a free
                    // kick. The two position sets do not overlap, so a draw of 0.02 at position 18
                    // still gives a free kick (15.5% there, 3% for penalties).
                    double shotATW = Math.random();
                    int shotAppSide = benchPlayers.get(playerIndex).getBallRole();

                    if (shotATW < 0.03 && (shotAppSide == 23 || shotAppSide == 24 || shotAppSide == 22
                            || shotAppSide == 2 || shotAppSide == 4 || shotAppSide == 3)) {
                        //Penalty near the goal.
                        benchPlayers.get(playerIndex).setDribble(true);

                        // The penalty result is read before prepareShot() runs, whereas the free
                        // kick below is taken before its result is read; keep each order as it is.
                        if (benchPlayers.get(playerIndex).isPenaltyScored() == true) {
                            benchPlayers.get(playerIndex).prepareShot();
                            if (benchPlayers.get(playerIndex).isHomeInPossession()) {
                                // Set-piece goals are registered with 0 as the assistant.
                                benchPlayers.get(playerIndex).registerGoal(benchPlayers.get(playerIndex).getPenaltyTakerHome(), 0, closeMinute);
                            } else {
                                benchPlayers.get(playerIndex).registerGoal(benchPlayers.get(playerIndex).getPenaltyTakerAway(), 0, closeMinute);
                            }
                            // Every goal is followed by applyResult() before the next step.
                            benchPlayers.get(playerIndex).applyResult();
                        } else if (Math.random() < 0.27) {
                            benchPlayers.get(playerIndex).pushForward();
                        } else {
                            benchPlayers.get(playerIndex).holdBall();
                        }
                    } else if (shotATW < 0.155 && (shotAppSide == 17 || shotAppSide == 18 || shotAppSide == 19 || shotAppSide == 21
                            || shotAppSide == 25 || shotAppSide == 16 || shotAppSide == 20 || shotAppSide == 7 || shotAppSide == 8
                            || shotAppSide == 9 || shotAppSide == 6 || shotAppSide == 10)) {
                        //Free kick from further out.
                        benchPlayers.get(playerIndex).setCrossing(true);
                        benchPlayers.get(playerIndex).prepareCross();
                        if (benchPlayers.get(playerIndex).isOpenCross() == true) {
                            if (benchPlayers.get(playerIndex).isHomeInPossession()) {
                                benchPlayers.get(playerIndex).registerGoal(benchPlayers.get(playerIndex).getFreeKickTakerHome(), 0, closeMinute);
                            } else {
                                benchPlayers.get(playerIndex).registerGoal(benchPlayers.get(playerIndex).getFreeKickTakerAway(), 0, closeMinute);
                            }
                            benchPlayers.get(playerIndex).applyResult();
                        } else if (Math.random() < 0.27) {
                            benchPlayers.get(playerIndex).pushForward();
                        } else {
                            benchPlayers.get(playerIndex).holdBall();
                        }
                    } else {
                        //Open play shot: a scorer below 1 means no goal.
                        int subScore = benchPlayers.get(playerIndex).pickAction();
                        // A scorer below 1 means the shot failed, and the ball is lost as for any
                        // failed attempt.
                        if (subScore < 1) {
                            if (Math.random() < 0.27) {
                                benchPlayers.get(playerIndex).pushForward();
                            }else {
                                benchPlayers.get(playerIndex).holdBall();
                            }
                        } else if (!benchPlayers.get(playerIndex).isSentOff()) {
                            benchPlayers.get(playerIndex).registerGoal(subScore, benchPlayers.get(playerIndex).pickAssistant(), closeMinute);
                            benchPlayers.get(playerIndex).applyResult();
                        } else {
                            benchPlayers.get(playerIndex).rest();
                        }
                    }
                }

                // The clock moves once per minute, on the step where the action count is 1. Minute
                // 0 and minutes 91-92 never reach markEnd() or recordMinute().
                if (benchPlayers.get(playerIndex).getPhase() == 1 && closeMinute != 0 && closeMinute <= 90) {
                    benchPlayers.get(playerIndex).markEnd();
                    benchPlayers.get(playerIndex).recordMinute(closeMinute);
                }
            }
        }

        // Options are written only after every fixture has been played. Sound is stored as 1 for a
        // league match and 0 otherwise, along with the chosen speed.
        OptionsDbHelper mHelperOptions = new OptionsDbHelper(MatchDiv.this);

        if (isLeagueMatch) {
            mHelperOptions.setSound(1);
        } else {
            mHelperOptions.setSound(0);
        }

        mHelperOptions.setSpeed(speedLevel);
        mHelperOptions.close();

        // Games are updated last, once all simulated results are in the match states.
        updateGames();
    }

    /**
     * Suppresses the lint hint to use SparseArray, because the line-up ratings arrive as HashMap
     * with Integer keys.
     */
    @SuppressLint("UseSparseArrays")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The user's side is decided by comparing the home team id with period. Every other
        // outcome counts as away.
        boolean playerIsHome;
        if (match.getHomeTeamId() == period) {
            playerIsHome = true;
        } else {
            playerIsHome = false;
        }

        // Any result other than RESULT_OK leaves the match unchanged.
        if (resultCode == RESULT_OK) {
            //Receive data from LineUp and make the changes to the objects.
            HashMap mHashMapIDHome = (HashMap) data.getSerializableExtra("LineUpHomeID");
            HashMap mHashMapIDAway = (HashMap) data.getSerializableExtra("LineUpAwayID");
            HashMap<Integer, Double> mHashMapHome = (HashMap<Integer, Double>) data.getSerializableExtra("LineUpHomeRating");
            HashMap<Integer, Double> mHashMapAway = (HashMap<Integer, Double>) data.getSerializableExtra("LineUpAwayRating");

            // Missing extras default to 0, and for the flank and trap options below 0 also means
            // off.
            match.setPassingStyleHome(data.getIntExtra("passingStyle_home", 0));
            match.setPassingStyleAway(data.getIntExtra("passingStyle_away", 0));
            match.setPlayingStyleHome(data.getIntExtra("playingStyle_home", 0));
            match.setPlayingStyleAway(data.getIntExtra("playingStyle_away", 0));
            match.setPressureHome(data.getIntExtra("pressure_home", 0));
            match.setPressureAway(data.getIntExtra("pressure_away", 0));
            match.setShootingHome(data.getIntExtra("shooting_home", 0));
            match.setShootingAway(data.getIntExtra("shooting_away", 0));
            match.setFormationHome(data.getIntExtra("formation_chosed_home", 0));
            match.setFormationAway(data.getIntExtra("formation_chosed_away", 0));
            match.setDefensiveStyleHome(data.getIntExtra("defensiveStyle_home", 0));
            match.setDefensiveStyleAway(data.getIntExtra("defensiveStyle_away", 0));
            match.setTacklingHome(data.getIntExtra("tackling_home", 0));
            match.setTacklingAway(data.getIntExtra("tackling_away", 0));
            match.setDefensiveLineHome(data.getIntExtra("defensiveLine_home", 0));
            match.setDefensiveLineAway(data.getIntExtra("defensiveLine_away", 0));
            match.setTacklingHome(data.getIntExtra("tackling_home", 0));
            match.setTacklingAway(data.getIntExtra("tackling_away", 0));
            match.setFreeKickTakerHome(data.getIntExtra("setPieceTaker_home_fk", 0));
            match.setFreeKickTakerAway(data.getIntExtra("setPieceTaker_away_fk", 0));
            match.setPenaltyTakerHome(data.getIntExtra("setPieceTaker_home_pen", 0));
            match.setPenaltyTakerAway(data.getIntExtra("setPieceTaker_away_pen", 0));
            match.setCornerTakerHome(data.getIntExtra("setPieceTaker_home_corner", 0));
            match.setCornerTakerAway(data.getIntExtra("setPieceTaker_away_corner", 0));
            match.setCaptainHome(data.getIntExtra("setCaptain_home", 0));
            match.setCaptainAway(data.getIntExtra("setCaptain_away", 0));
            match.setFalse9Home(data.getIntExtra("setFalse9_home", 0));
            match.setFalse9Away(data.getIntExtra("setFalse9_away", 0));
            match.setPlaymakerHome(data.getIntExtra("setPlaymaker_home", 0));
            match.setPlaymakerAway(data.getIntExtra("setPlaymaker_away", 0));
            boolean mhasbeenmadesubsLineup = data.getBooleanExtra("changeHasBeenMade", false);
            int exploitflanksHome = data.getIntExtra("exploreFlanks_home", 0);
            int exploitflanksAway = data.getIntExtra("exploreFlanks_away", 0);
            int postionTrapHome = data.getIntExtra("offsideTrap_home", 0);
            int postionTrapAway = data.getIntExtra("offsideTrap_away", 0);
            ArrayList<String> mnamesSubIn = (ArrayList<String>) data.getSerializableExtra("nameSubsIn");
            ArrayList<String> mnamesSubOut = (ArrayList<String>) data.getSerializableExtra("nameSubsOut");
            // The engine keeps the benches that come back: a player who came on is off them.
            ArrayList<Integer> benchHome = (ArrayList<Integer>) data.getSerializableExtra("indexSubsChosenHomeInt");
            ArrayList<Integer> benchAway = (ArrayList<Integer>) data.getSerializableExtra("indexSubsChosenAwayInt");
            match.getHomeSubs().removeIf(sub -> !benchHome.contains(sub.getForm()));
            match.getAwaySubstitutes().removeIf(sub -> !benchAway.contains(sub.getForm()));

            // Scale the style values received from the line-up screen.
            match.setPassingStyleHome(match.getPassingStyleHome() * 10);
            match.setPlayingStyleHome(match.getPlayingStyleHome() * 10);
            match.setDefensiveLineHome(match.getDefensiveLineHome() * 10);
            match.setShootingHome(match.getShootingHome() * 10);
            match.setPassingStyleAway(match.getPassingStyleAway() * 10);
            match.setPlayingStyleAway(match.getPlayingStyleAway() * 10);
            match.setDefensiveLineAway(match.getDefensiveLineAway() * 10);
            match.setShootingAway(match.getShootingAway() * 10);

            // Substitution events are added only when both name lists have the same length. Each
            // pair adds a type 3 event at minute + 1 and a type 4 event at minute.
            if (mhasbeenmadesubsLineup) {
                if (mnamesSubIn.size() == mnamesSubOut.size()) {
                    for (int u = 0; u < mnamesSubIn.size(); u++) {
                        String mnamesubin = mnamesSubIn.get(u);
                        String mnamesubout = mnamesSubOut.get(u);
                        events.add(new MatchEvent(minute + 1, 3, mnamesubin));
                        events.add(new MatchEvent(minute, 4, mnamesubout));
                    }
                    // The adapter is rebuilt over the full event list, and the list scrolls to the
                    // newest entry.
                    eventAdapter = new MatchEventsAdapter(this, events);
                    eventList.setAdapter(eventAdapter);
                    eventAdapter.notifyDataSetChanged();
                    eventList.smoothScrollToPosition(eventAdapter.getCount() - 1);
                }
            }

            // Any nonzero value turns the option on.
            if (exploitflanksHome == 0) {
                match.setHomeWingPlay(false);
            } else {
                match.setHomeWingPlay( true);
            }
            if (exploitflanksAway == 0) {
                match.setAwayWingPlay(false);
            } else {
                match.setAwayWingPlay(true);
            }

            if (postionTrapHome == 0) {
                match.setOffsideTrapHome(false);
            } else {
                match.setOffsideTrapHome(true);
            }
            if (postionTrapAway == 0) {
                match.setOffsideTrapAway(false);
            } else {
                match.setOffsideTrapAway(true);
            }

            // Home and away modifiers and bonuses come from the stored preferences and must be set
            // before applyTactics() uses them.
            MatchPreferences mPrefs = new MatchPreferences(MatchDiv.this);
            match.setHomeCoachConfidence(mPrefs.getHomeCoachConfidence());
            match.setAwayCoachConfidence(mPrefs.getAwayCoachConfidence());
            match.setHomeCoachLevel(mPrefs.getHomeCoachLevel());
            match.setAwayCoachLevel(mPrefs.getAwayCoachLevel());
            mPrefs.close();

            match.resetFlags();

            HashMap<Integer, Player> mapPlayers = null;
            TeamDatabase mHelper = new TeamDatabase(MatchDiv.this);

            // Load the player's side and apply the ratings from the line-up screen.
            if (playerIsHome) {

                mapPlayers = mHelper.getPlayersForSlots(mHashMapIDHome);

                for (Map.Entry<Integer, Player> entry : mapPlayers.entrySet()) {
                    for (Map.Entry<Integer, Double> entry2 : mHashMapHome.entrySet()) {
                        // A player takes the rating whose key equals its getForm() value. A player
                        // with no matching key keeps its current value.
                        if (entry.getValue().getForm() == entry2.getKey()) {
                            entry.getValue().setPotential(entry2.getValue());
                        }
                    }
                }
            } else {

                mapPlayers = mHelper.getPlayersForSlots(mHashMapIDAway);

                for (Map.Entry<Integer, Player> entry : mapPlayers.entrySet()) {
                    for (Map.Entry<Integer, Double> entry2 : mHashMapAway.entrySet()) {
                        if (entry.getValue().getForm() == entry2.getKey()) {
                            entry.getValue().setPotential(entry2.getValue());
                        }
                    }
                }

            }

            mHelper.close();
            // Ratings are recalculated before strengths, and play is reset only after the new
            // line-up is in place.
            match.setLineup(period, mapPlayers);
            match.calculateTeamStrengths();
            match.updateTeamStrengths();
            match.resetStats();


        }
        
    }

    // Back is disabled on this screen; a message is shown instead.
    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so the back key never closes this screen.
        Toast.makeText(getApplicationContext(), getString(R.string.backpressed), Toast.LENGTH_SHORT).show();
    }

    // Click handling, view setup, sound playback and the background simulation task.

    @SuppressLint("UseSparseArrays")
    @Override
    public void onClick(View v) {

        // Runs the simulation in MatchSimulationTask rather than on the UI thread.
        if (v == advanceButton) {
           new MatchSimulationTask(this).execute();
        }

        // Ratings, stats and changes all set matchOver to false and show the start icon before
        // opening.
        if (v == ratingsButton) {
            matchOver = false;
            startButton.setText(R.string.font_awesome_start);
            infoDialog = new MatchRatingsDialog(this, match);
            infoDialog.show();
            infoDialog.setCancelable(false);
            Button btnClose = infoDialog.findViewById(R.id.bt_close);
            btnClose.setOnClickListener(view -> onCloseInfoClick(view));
        }

        if (v == statsButton) {
            matchOver = false;
            startButton.setText(R.string.font_awesome_start);
            matchData = new MatchInfo(this, match);
            matchData.show();
            matchData.setCancelable(false);
            Button btnClose = matchData.findViewById(R.id.bt_close);
            btnClose.setOnClickListener(view -> onCloseResultClick(view));
        }

        // The substitutions screen only opens while idle.
        if (v == changesButton && idle) {
            matchOver = false;
            startButton.setText(R.string.font_awesome_start);

            HashMap<Integer, Integer> cYellowH = new HashMap<>();
            HashMap<Integer, Integer> cRedH = new HashMap<>();

            HashMap<Integer, Double> LineUpHomeRating = new HashMap<>();
            HashMap<Integer, Double> LineUpAwayRating = new HashMap<>();

            HashMap<Integer, Integer> indexLineUpChosenHome = new HashMap<>();
            HashMap<Integer, Integer> indexLineUpChosenAway = new HashMap<>();

            ArrayList<Integer> indexSubsChosenHome = new ArrayList<>();
            ArrayList<Integer> indexSubsChosenAway = new ArrayList<>();

            for (Map.Entry<Integer, Player> player : match.getHomeLineup().entrySet()) {
                // Both teams share these maps, keyed by getForm() and seeded with 0 for every
                // starter and sub, so later counts have a starting entry. Equal keys collapse into
                // one entry.
                cYellowH.put(player.getValue().getForm(), 0);
                cRedH.put(player.getValue().getForm(), 0);
            }

            for (int i = 0; i < match.getHomeSubs().size(); i++) {
                cYellowH.put(((Player) match.getHomeSubs().get(i)).getForm(), 0);
                cRedH.put(((Player) match.getHomeSubs().get(i)).getForm(), 0);
            }

            for (Map.Entry<Integer, Player> player : match.getAwayLineup().entrySet()) {
                cYellowH.put(player.getValue().getForm(), 0);
                cRedH.put(player.getValue().getForm(), 0);

            }

            for (int i = 0; i < match.getAwaySubstitutes().size(); i++) {
                cYellowH.put(match.getAwaySubstitutes().get(i).getForm(), 0);
                cRedH.put(match.getAwaySubstitutes().get(i).getForm(), 0);
            }


            // Yellow card ids that are not keys of cYellowH are skipped. Each listing adds one, so
            // an id listed twice ends at 2.
            for (int i = 0; i < match.getHomeYellowCards().size(); i++) {

                boolean contains = false;

                for (Map.Entry<Integer, Integer> e : cYellowH.entrySet())
                    if (e.getKey().equals(match.getHomeYellowCards().get(i)))
                        contains = true;

                if (contains) {
                    cYellowH.put((Integer) match.getHomeYellowCards().get(i),
                            cYellowH.get(match.getHomeYellowCards().get(i)) + 1);

                }

            }

            for (int i = 0; i < match.getAwayYellowCards().size(); i++) {
                boolean containsA = false;

                for (Map.Entry<Integer, Integer> e : cYellowH.entrySet())
                    if (e.getKey().equals(match.getAwayYellowCards().get(i)))
                        containsA = true;

                if (containsA) {
                    cYellowH.put((Integer) match.getAwayYellowCards().get(i),
                            cYellowH.get(match.getAwayYellowCards().get(i)) + 1);
                }
            }

            for (int i = 0; i < match.getHomeRedCards().size(); i++) {
                // Red card counts are raised without a presence check, so every id in the red card
                // lists must already be a key seeded above; get() returns the stored count, which
                // is unboxed before adding one.
                cRedH.put((Integer) match.getHomeRedCards().get(i),
                        cRedH.get(match.getHomeRedCards().get(i)) + 1);
            }

            for (int i = 0; i < match.getAwayRedCards().size(); i++) {
                cRedH.put((Integer) match.getAwayRedCards().get(i),
                        cRedH.get(match.getAwayRedCards().get(i)) + 1);
            }
            for (Map.Entry<Integer, Player> player : match.getHomeLineup().entrySet()) {

                LineUpHomeRating.put(player.getValue().getForm(),
                        player.getValue().getPotential());
            }

            for (Map.Entry<Integer, Player> player : match.getAwayLineup().entrySet()) {

                LineUpAwayRating.put(player.getValue().getForm(),
                        player.getValue().getPotential());
            }

            // Maps each lineup key to that player's getForm() value, so the lineup keys are kept.
            for (Map.Entry<Integer, Player> player : match.getHomeLineup().entrySet()) {
                indexLineUpChosenHome.put(player.getKey(),
                        player.getValue().getForm());

            }

            for (Map.Entry<Integer, Player> player : match.getAwayLineup().entrySet()) {

                indexLineUpChosenAway.put(player.getKey(),
                        player.getValue().getForm());

            }

            for (int i = 0; i < match.getHomeSubs().size(); i++) {
                indexSubsChosenHome.add(((Player) match.getHomeSubs().get(i)).getForm());
            }

            for (int i = 0; i < match.getAwaySubstitutes().size(); i++) {
                indexSubsChosenAway.add(match.getAwaySubstitutes().get(i).getForm());
            }

            // Both lineups are written to TeamDatabase before the changes screen is started.
            TeamDatabase db = new TeamDatabase(this);
            db.updatePlayers(match.getHomeLineup());
            db.updatePlayers(match.getAwayLineup());
            db.close();

            Intent in1 = new Intent(this, Match_Changes.class);
            MatchPreferences pref = new MatchPreferences(this);
            // Clearing first leaves only this match's coach values in the preferences.
            pref.clear();


            pref.insertCoachData(match.getHomeCoachConfidence(), match.getAwayCoachConfidence(),
                    match.getHomeCoachLevel(), match.getAwayCoachLevel());
            pref.close();


            in1.putExtra("yellowcards", cYellowH);
            in1.putExtra("redcards", cRedH);

            in1.putExtra("LineUpHomeRating", LineUpHomeRating);
            in1.putExtra("LineUpAwayRating", LineUpAwayRating);

            in1.putExtra("indexLineUpChosenHome", indexLineUpChosenHome);
            in1.putExtra("indexLineUpChosenAway", indexLineUpChosenAway);

            in1.putIntegerArrayListExtra("indexSubsChosenHome",
                    indexSubsChosenHome);
            in1.putIntegerArrayListExtra("indexSubsChosenAway",
                    indexSubsChosenAway);

            boolean ishome;
            // The user's team is home when its id, held in period, equals the home team id.
            if (match.getHomeTeamId() == period) {
                ishome = true;
            } else {
                ishome = false;
            }

            in1.putExtra("minutes", minute);

            in1.putExtra("goalsH", match.getHomeScore());
            in1.putExtra("goalsA", match.getAwayScore());

            in1.putExtra("idPlayer", period);
            in1.putExtra("isHome", ishome);

            in1.putExtra("formation_now_home", match.getHomeFormation());
            in1.putExtra("formation_now_away", match.getAwayFormation());

            // Passing style, playing style, shooting and defensive line are sent divided by 10 (40
            // becomes 4), while defensive style and tackling are sent as they are.
            in1.putExtra("passingStyle_home", match.getPassingStyleHome() / 10);
            in1.putExtra("passingStyle_away", match.getPassingStyleAway() / 10);

            in1.putExtra("playingStyle_home", match.getPlayingStyleHome() / 10);
            in1.putExtra("playingStyle_away", match.getPlayingStyleAway() / 10);

            in1.putExtra("shooting_home", match.getShootingHome() / 10);
            in1.putExtra("shooting_away", match.getShootingAway() / 10);

            in1.putExtra("defensiveStyle_home", match.getHomeDefensiveStyle());
            in1.putExtra("defensiveStyle_away", match.getAwayDefensiveStyle());

            in1.putExtra("tackling_home", match.getHomeTackling());
            in1.putExtra("tackling_away", match.getAwayTackling());

            in1.putExtra("defensiveLine_home", match.getDefensiveLineHome() / 10);
            in1.putExtra("defensiveLine_away", match.getDefensiveLineAway() / 10);

            in1.putExtra("setPieceTaker_fk_home", match.getFreeKickTakerIdHome());
            in1.putExtra("setPieceTaker_fk_away", match.getFreeKickTakerIdAway());
            in1.putExtra("setPieceTaker_pen_home", match.getPenaltyTakerIdHome());
            in1.putExtra("setPieceTaker_pen_away", match.getPenaltyTakerIdAway());
            in1.putExtra("setPieceTaker_corner_home", match.getHomeSetPieceTakerId());
            in1.putExtra("setPieceTaker_corner_away", match.getAwaySetPieceTakerId());

            in1.putExtra("setCaptain_home", match.getHomeCaptainId());
            in1.putExtra("setCaptain_away", match.getAwayCaptainId());

            in1.putExtra("setFalse9_home", match.getHomeFalse9());
            in1.putExtra("setFalse9_away", match.getAwayFalse9());

            in1.putExtra("setPlaymaker_home", match.getHomePlaymaker());
            in1.putExtra("setPlaymaker_away", match.getAwayPlaymaker());


            // These flags are sent as 1 or 0 ints, not as booleans.
            if (match.isHomeExploreFlanks()) {
                in1.putExtra("exploreFlanks_home", 1);
            } else {
                in1.putExtra("exploreFlanks_home", 0);
            }

            if (match.isAwayExploreFlanks()) {
                in1.putExtra("exploreFlanks_away", 1);
            } else {
                in1.putExtra("exploreFlanks_away", 0);
            }

            if (match.isHomeOffsideTrap()) {
                in1.putExtra("offsideTrap_home", 1);
            } else {
                in1.putExtra("offsideTrap_home", 0);

            }

            if (match.isAwayOffsideTrap()) {
                in1.putExtra("offsideTrap_away", 1);
            } else {
                in1.putExtra("offsideTrap_away", 0);

            }

            // Started for a result with request code 1.
            startActivityForResult(in1, 1);

        }


        // This button flips isLeagueMatch, which gates both play*Sound methods. The label shows
        // the opposite action: the no-sound icon while sound is on.
        if (v == dribbleButton) {
            isLeagueMatch = !isLeagueMatch;
            if (isLeagueMatch) {
                dribbleButton.setText(R.string.font_awesome_nosound);
            } else {
                dribbleButton.setText(R.string.font_awesome_sound);
            }

        }

        // Speed cycles 0 -> 1 -> 2 -> 0; any value other than 0 or 1 goes back to 0. Level 2 shows
        // the fast icon twice.
        if (v == fastButton) {
            if (speedLevel == 1) {
                speedLevel = 2;
                String fast = this.getString(R.string.font_awesome_fast)
                        + this.getString(R.string.font_awesome_fast);
                fastButton.setText(fast);
            } else if (speedLevel == 0) {
                speedLevel = 1;
                fastButton.setText(R.string.font_awesome_fast);
            } else {
                speedLevel = 0;
                fastButton.setText(R.string.font_awesome_slower);
            }
        }

        // Start only acts while idle. Each press flips matchOver: true shows the pause icon and
        // runs simulateMinute(); false shows the start icon and sets idle to false, which blocks
        // later start and changes presses until idle is true again.
        if (v == startButton && idle) {
            matchOver = !matchOver;

            if (!matchOver) {

                idle = false;

                startButton.setText(R.string.font_awesome_start);
            }
            if (matchOver) {

                startButton.setText(R.string.font_awesome_pause);
                simulateMinute();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is used in portrait only.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_match_div);

        eventsContainer = findViewById(R.id.linlaHeaderProgress);
        commentsView = findViewById(R.id.commentsView);
        actionButton = findViewById(R.id.ball_pos_border);
        minuteText = findViewById(R.id.minutes_label);
        fieldLayout = findViewById(R.id.CL_Field);
        homeNameView = findViewById(R.id.fix_champ_homeName);
        awayNameView = findViewById(R.id.fix_champ_awayName);
        homeResultView = findViewById(R.id.fix_champ_resultHome);
        awayResultView = findViewById(R.id.fix_champ_resultAway);
        homeBadge = findViewById(R.id.match_badgeHome);
        awayBadge = findViewById(R.id.match_badgeAway);
        homeCircle = findViewById(R.id.badgesecondcolor_home);
        awayCircle = findViewById(R.id.badgesecondcolor_away);
        progressBar = findViewById(R.id.match_progress_possession_last8);
        divisionView = findViewById(R.id.match_Division);
        weekView = findViewById(R.id.match_Week);
        stadiumView = findViewById(R.id.match_namestadium);
        attendanceView = findViewById(R.id.match_attendance);

        startButton = findViewById(R.id.bt_start);
        startButton.setOnClickListener(this);
        fastButton = findViewById(R.id.bt_fast);
        fastButton.setOnClickListener(this);
        dribbleButton = findViewById(R.id.bt_sound);
        dribbleButton.setOnClickListener(this);
        changesButton = findViewById(R.id.bt_changes);
        changesButton.setOnClickListener(this);
        advanceButton = findViewById(R.id.bt_advance);
        advanceButton.setOnClickListener(this);
        statsButton = findViewById(R.id.bt_stats);
        statsButton.setOnClickListener(this);
        ratingsButton = findViewById(R.id.bt_ratings);
        ratingsButton.setOnClickListener(this);

        Typeface commentsFont = Typeface.createFromAsset(getAssets(), "fonts/Lazer84.ttf");
        Typeface minuteFont = Typeface.createFromAsset(getAssets(), "fonts/goblin_one.ttf");
        Typeface iconFont = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");

        commentsView.setTypeface(commentsFont);
        minuteText.setTypeface(minuteFont);
        startButton.setTypeface(iconFont);
        startButton.setText(R.string.font_awesome_start);
        dribbleButton.setTypeface(iconFont);
        fastButton.setTypeface(iconFont);
        statsButton.setTypeface(iconFont);
        statsButton.setText(R.string.font_awesome_stats);
        changesButton.setTypeface(iconFont);
        changesButton.setText(R.string.font_awesome_subs);
        advanceButton.setText(getResources().getString(R.string.bt_continue));
        advanceButton.setVisibility(View.INVISIBLE);

        // match length varies between 90 and 95 minutes
        matchLength += (int) (Math.random() * 6.0);

        OptionsDbHelper settings = new OptionsDbHelper(this);
        int sound = settings.getSound();
        speedLevel = settings.getSpeed();
        settings.close();

        GameState gameState = new GameState(this);
        currentRound = gameState.getSeason();
        gameState.close();

        // Only a stored sound value of 1 turns sound on; any other value turns it off.
        if (sound == 1) {
            isLeagueMatch = true;
            dribbleButton.setText(R.string.font_awesome_nosound);
        } else {
            isLeagueMatch = false;
            dribbleButton.setText(R.string.font_awesome_sound);
        }

        // A stored speed other than 0 or 1 shows the double fast label, the same as level 2 in
        // onClick.
        if (speedLevel == 1) {
            fastButton.setText(R.string.font_awesome_fast);
        } else if (speedLevel == 0) {
            fastButton.setText(R.string.font_awesome_slower);
        } else {
            String fast = this.getString(R.string.font_awesome_fast)
                    + this.getString(R.string.font_awesome_fast);
            fastButton.setText(fast);
        }

        commentsView.setVisibility(View.INVISIBLE);
        eventsContainer.setVisibility(View.GONE);

        String minuteLabel = minute + "'";
        minuteText.setText(minuteLabel);

        String objectKey = getIntent().getStringExtra("EXTRA_MY_OBJECT_KEY");
        // The engine is first looked up in ObjectHolder under the key from the intent. If none is
        // found, it is rebuilt from the user's fixture for this week.
        match = (MatchState) ObjectHolder.getInstance().getObject(objectKey);

        Intent intent = getIntent();
        division = intent.getIntExtra("div_user", 0);
        period = intent.getIntExtra("id_user", 0);
        week = intent.getIntExtra("week", 0);

        if (match == null) {
            FixtureDatabase fixturesDb = new FixtureDatabase(this);
            Fixture fixture = fixturesDb.getUserFixture(week, period);
            fixturesDb.close();
            // The first argument is 1 when the user's team plays at home and 2 otherwise.
            // getUserFixture must return a fixture here, since it is used without a null check.
            if (fixture.getHomeTeamId() == period) {
                match = new MatchState(1, fixture.getHomeTeamId(), fixture.getAwayTeamId(),
                        fixture.getHomeGoals(), fixture.getAwayGoals(), fixture.getFixtureId(), this);
            } else {
                match = new MatchState(2, fixture.getHomeTeamId(), fixture.getAwayTeamId(),
                        fixture.getHomeGoals(), fixture.getAwayGoals(), fixture.getFixtureId(), this);
            }
            // Kickoff: the changes screen reads this match's clubs' names and three substitutions
            // each, in place of the last match's row.
            MatchPreferences kickoff = new MatchPreferences(this);
            kickoff.clearMatchInfo();
            kickoff.saveMatchInfo(match.getHomeTeamName(), match.getAwayTeamName(), 3, 3);
            kickoff.close();
        }

        homeNameView.setText(match.getHomeTeamName());
        awayNameView.setText(match.getAwayTeamName());
        homeResultView.setText(String.valueOf(match.getHomeScore()));
        awayResultView.setText(String.valueOf(match.getAwayScore()));

        // Scales to 120% around the view's centre over 250 ms, then plays once in reverse so it
        // shrinks back. setFillAfter keeps the final transform in place.
        scaleAnim = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(250L);
        scaleAnim.setFillAfter(true);
        scaleAnim.setRepeatMode(ScaleAnimation.REVERSE);
        scaleAnim.setRepeatCount(1);

        populateMatchView();
        applyTeamColors(true);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Starts as the music stream's volume fraction, e.g. 7 of 15 gives about 0.47. This relies
        // on the stream's maximum volume being above zero.
        pitchScale = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // SoundPool.Builder and AudioAttributes exist only from API 21. Older devices use the
        // legacy constructor on the music stream. Both allow at most 3 sounds at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(3)
                    .setAudioAttributes(attributes)
                    .build();
        } else {
            soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }
        soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> onSoundLoaded(pool, sampleId, status));
        // load() returns sample ids, so soundStreamId holds the kick sample's id, not a stream id.
        // Playback waits on soundLoaded rather than on these ids.
        goalSoundId = soundPool.load(this, R.raw.goal, 1);
        soundStreamId = soundPool.load(this, R.raw.ball_kick_sfx, 1);

        eventAdapter = new MatchEventsAdapter(this, events);
        eventList = findViewById(R.id.keyevents_listview);
        eventList.setAdapter(eventAdapter);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on both gaining and losing focus, once views have been laid out and have their
        // sizes.
        measureLayout();
    }

    public void playGoalSound() {
        // Both flags are always evaluated because of the non-short-circuit &. Volume is read again
        // on each play, so the sound follows the current music volume, and pitchScale is kept in
        // step. The sound plays at priority 1, with no loop and at normal rate.
        if (soundLoaded & isLeagueMatch) {

            float actualVolume = (float) audioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC);

            float maxVolume = (float) audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC);

            float volume = actualVolume / maxVolume;

            pitchScale = volume;

            soundPool.play(goalSoundId, volume, volume, 1, 0, 1f);

        }
    }

    public void playKickSound() {
        // Same gating and volume handling as playGoalSound, for the kick sample.
        if (soundLoaded & isLeagueMatch) {

            float actualVolume = (float) audioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC);

            float maxVolume = (float) audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC);

            float volume = actualVolume / maxVolume;

            pitchScale = volume;

            soundPool.play(soundStreamId, volume, volume,
                    1, 0, 1f);

        }
    }

    /**
     * Static nested class holding only a WeakReference, so a running task does not keep a closed
     * screen alive; every callback skips its work when the activity is gone or finishing.
     */
    static class MatchSimulationTask
            extends AsyncTask<Void, Void, Void> {

        private WeakReference<MatchDiv> divRef;

        MatchSimulationTask(MatchDiv activity) {
            divRef = new WeakReference<MatchDiv>(activity);
        }

        @Override
        protected Void doInBackground(Void... args) {

            MatchDiv divAct = divRef.get();

            if (divAct != null && !divAct.isFinishing()) {
                // Runs on a worker thread, so simulateMatches() must not touch views; view changes
                // belong in onPreExecute or onPostExecute.
                divAct.simulateMatches();
            }

            return null;

        }

        @Override
        protected void onPreExecute() {

            MatchDiv divAct = divRef.get();

            if (divAct != null && !divAct.isFinishing()) {
                // Advance, ratings and stats stop taking clicks for the rest of the simulation;
                // this task never makes them clickable again.
                divAct.advanceButton.setClickable(false);
                divAct.eventsContainer.setVisibility(View.VISIBLE);
                divAct.ratingsButton.setClickable(false);
                divAct.statsButton.setClickable(false);
            }

        }

        @Override
        protected void onPostExecute(Void result) {

            MatchDiv divAct = divRef.get();

            if (divAct != null && !divAct.isFinishing()) {
                divAct.eventsContainer.setVisibility(View.GONE);
                // If the activity is gone or finishing, the progress container stays visible and
                // the fixtures screen is not opened.
                divAct.openFixtures();
            }

        }
    }
}
