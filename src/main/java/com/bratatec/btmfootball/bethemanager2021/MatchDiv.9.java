package com.bratatec.btmfootball.bethemanager2021;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.appcompat.app.e_2;

/**
 * Activity that moves actionButton across a grid of 25 spots, one spot per call to
 * animateToPosition. The button's position is only ever set through translationX/translationY, so
 * the spot is always relative to where the layout placed the button.
 */
public class MatchDiv extends e_2 implements View.OnClickListener {

    /**
     * The one view every animator here targets. It must be set before animateToPosition runs,
     * since each ObjectAnimator is built on it.
     */
    protected View actionButton;
	
	/**
	 * Read only when the scale step ends. When true, that end starts simulateMinute; when false,
	 * the chain stops and idle is set.
	 */
	boolean matchOver = false;
	
	/**
	 * Set to true here only when a chain stops without calling simulateMinute.
	 */
	boolean idle = true;
	
	/**
	 * 0 and 1 pick the two slower timings; any other value, including negatives, falls through to
	 * the fastest one.
	 */
	int speedLevel;
	
	/**
	 * Translation written by the last call, used as the start of the next one. Both begin at 0,
	 * which is also a view's default translation, so the first call moves from the laid-out spot.
	 */
	float lastTranslateX = 0.0f;
	float lastTranslateY = 0.0f;
	
	/**
	 * Both start at 0, so until they are set every target is 0 and a call moves nothing; the chain
	 * then only waits out its delay and durations.
	 */
	float ballOffset = 0.0f;
	float fieldHeight = 0.0f;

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
}
