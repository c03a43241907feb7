package com.bratatec.btmfootball.bethemanager2021;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity that walks actionButton over a grid of 25 cells, five per column. Cells 1-5, 6-10,
 * 11-15, 16-20 and 21-25 each share one horizontal offset. Within a column the first cell sits
 * above the centre line, the last below it, and the middle three on it.
 */
public class MatchDiv extends AppCompatActivity implements View.OnClickListener{
    /**
     * Checked at the end of every move. While true, the move chain goes on into simulateMinute()
     * instead of settling back to idle.
     */
    boolean matchOver = false;
    /**
     * In this code it is set back to true only when a move's bring-back ends with matchOver false.
     */
    boolean idle = true;
    /**
     * 0 and 1 pick the two slower move timings; any other value, including negatives, gets the
     * fastest. The shrink and bring-back steps test for exactly 2, so a value such as 3 moves fast
     * but restores size at the slower 50 ms.
     */
    int speedLevel;

    /**
     * Target translation of the previous move, used as the explicit start of the next one. The
     * initial 0 means the first move begins from the untranslated layout position.
     */
    float lastTranslateX = 0;
    float lastTranslateY = 0;
    /**
     * Horizontal unit for the columns, which sit at -3/8, -2/8, 0, +2/8 and +3/8 of it. The outer
     * gaps are therefore half the inner ones: 800 gives -300, -200, 0, 200 and 300. While this and
     * fieldHeight are still 0, every cell maps to the untranslated position.
     */
    float ballOffset = 0;
    /**
     * Vertical unit: top cells go to -3/8 of it, bottom cells to +3/8, the middle three to 0. For
     * example, 400 gives -150, 0 and 150.
     */
    float fieldHeight = 0;
    /**
     * The marker moved and scaled by animateCell; it has to be set before the first call.
     */
    protected View actionButton;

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
}
