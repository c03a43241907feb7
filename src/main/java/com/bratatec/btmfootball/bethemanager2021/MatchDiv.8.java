package com.bratatec.btmfootball.bethemanager2021;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import java.util.Map;

/**
 * Activity that plays a match minute by minute. A ball marker moves across a five-by-five pitch
 * grid, and each event is appended to a scrolling list. The marker's animation chain and the idle
 * flag decide when the next minute may run.
 */
public class MatchDiv extends AppCompatActivity implements View.OnClickListener {
	private int goalSoundId;
	protected View actionButton;
	/**
	 * 0 is the slowest pace and 1 halves every timing. Any other value gets the fastest timings,
	 * not just 2.
	 */
	int speedLevel = 0;

	MatchEventsAdapter eventAdapter = null;
	ListView eventList = null;

	/**
	 * This list grows for the whole match. addListEntry appends to it and rebinds the list view to
	 * it each time.
	 */
	private ArrayList<MatchEvent> events = new ArrayList<MatchEvent>();

	MatchState match = new MatchState();
	boolean matchOver = false;
	/**
	 * Starts true. It is set to true again whenever an animation chain ends without simulating
	 * another minute.
	 */
	boolean idle = true;
	/**
	 * This is the target translation of the last move, in pixels from the marker's layout
	 * position. The next move starts from here rather than from the view's live translation. (0,
	 * 0) is the centre slot, so the first move always starts from the centre.
	 */
	float lastTranslateX=0;
	float lastTranslateY=0;
	/**
	 * ballOffset sets the column offsets, which are ±2/8 or ±3/8 of it. fieldHeight sets the row
	 * offsets, which are ±3/8 of it. Both are 0 until assigned, and while they are 0 every
	 * position resolves to the centre.
	 */
	float ballOffset=0;
	float fieldHeight=0.0f;	
	private ArrayList<PlayerMatchStats> divisions = new ArrayList<PlayerMatchStats>();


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
			for (Map.Entry<Integer, Player> entry : match.getHomePlayers().entrySet()) {
				// The Integer key is unboxed and compared by value with playerid. Keys are unique,
				// so at most one entry matches, but the loop still walks the whole map.
				if (entry.getKey() == playerid) {
					playerName = entry.getValue().getName();
				}
			}
		} else {
			for (Map.Entry<Integer, Player> entry : match.getAwayPlayers().entrySet()) {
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


}
