package com.bratatec.btmfootball.bethemanager2021;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import java.util.ArrayList;

/**
 * Match screen that plays each phase (danger banner, set pieces, goals, substitutions) as chained
 * animations, where each one's end listener triggers the next step.
 */
public class MatchDiv extends AppCompatActivity implements View.OnClickListener {

    protected View actionButton;
    protected TextView commentsView;
    protected TextView homeResultView;
    protected TextView awayResultView;

    protected RoundCornerProgressBar progressBar;

    private String homeColor;
    private String awayTeamLabel;
    private String awayColor;
    private String awayAccent;


    private SoundPool soundPool;
    private int goalSoundId;
    private boolean soundLoaded;
    private AudioManager audioManager;
    private float pitchScale;
    private int soundStreamId;

    private ArrayList<MatchEvent> events = new ArrayList<>();


    /**
     * Offsets of the last translation, set to 0 when a match starts.
     */
    float lastTranslateY = 0.0F;
    float lastTranslateX = 0.0F;
    /**
     * True when no pulse cycle is running.
     */
    boolean idle = true;
    boolean matchOver = false;
    int minute = 0;

    private ArrayList<MatchState> benchPlayers = new ArrayList<>();

    /**
     * Speeds 0, 1 and 2 pick the animation timings; 2 is the fastest.
     */
    int speedLevel;

    private ScaleAnimation scaleAnim;

    protected Button startButton;

    protected Button dribbleButton;


    protected Button advanceButton;


    protected Button extraButton;


    MatchEventsAdapter eventAdapter = null;
    ListView eventList = null;


    MatchState match = new MatchState();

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
        int pCalc= match.getBallZone();
        // Every branch below assigns mCalc exactly once. That keeps it effectively final, which
        // lets the banner's end listener capture it.
        int mCalc;

        // A single random draw feeds both set-piece tests. A penalty needs a roll under 0.0153
        // (about 1.5%) in zones 2, 3, 4, 22, 23 or 24. A free kick needs a roll under 0.085 in
        // zones 7, 8, 9, 17, 18 or 19. The two zone sets do not overlap, so for a given zone only
        // one of these can fire.
        if (chance < 0.0153 && (pCalc == 23 || pCalc == 24 || pCalc == 22 || pCalc == 2 || pCalc == 4 || pCalc ==3)) {
            // Penalty
            match.setPenalty(true);
            match.preparePenalty();
            mCalc=0;
            isDanger=true;

        } else {
            if (chance < 0.085 && (pCalc == 17 || pCalc == 18 || pCalc == 19 || pCalc ==7 || pCalc ==8 || pCalc ==9)) {
                // Free kick

                match.setFreeKick(true);
                match.prepareFreeKick();
                mCalc=0;
                isDanger=true;

            } else {
                // A positive result is passed to registerGoal as the scorer; 0 or less means no
                // goal, though a dangerous attack can still raise the banner.
                mCalc = match.rollScorer();

                if (match.isDangerousAttack() || mCalc > 0) {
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
                            if(match.isFreeKickScored()) {

                                if (match.isHomePossession()) {

                                    // A scored free kick is credited with 0 as the assist.
                                    match.registerGoal(match.getHomeFreeKickTaker(), 0, minute);
                                    match.resetAfterGoal();
                                    playKickSound();
                                    showGoalAnimation(homeColor, awayTeamLabel);

                                } else {

                                    match.registerGoal(match.getAwayFreeKickTaker(), 0, minute);
                                    match.resetAfterGoal();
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
                                if(!match.hasKeeperDuel()) {
                                    match.registerGoal(mCalc, match.getAssistProvider(), minute);
                                    if (match.isHomePossession()) {
                                        match.resetAfterGoal();
                                        playKickSound();
                                        showGoalAnimation(homeColor, awayTeamLabel);

                                    } else {
                                        match.resetAfterGoal();
                                        playKickSound();
                                        showGoalAnimation(awayColor, awayAccent);

                                    }
                                } else {
                                    playKickSound();
                                    if (match.isHomePossession()) {
                                        showGoal(homeColor, awayTeamLabel, mCalc);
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
                applyTeamColors(match.isHomePossession());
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
     * (awayTeamLabel or awayAccent). The button background must be a GradientDrawable or the cast
     * throws ClassCastException.
     */
    final void applyTeamColors(boolean isHome) {
        if(isHome) {
            String strokeS = homeColor;
            String fillS = awayTeamLabel;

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

                homeResultView.setText(String.valueOf(match.getHomeGoals()));
                awayResultView.setText(String.valueOf(match.getAwayGoals()));

                if(!match.isHomePossession()) {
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
     * This is the inverse of applyTeamColors: awayTeamLabel or awayAccent becomes the fill and
     * homeColor or awayColor the 5 px stroke.
     */
    final void applyOpponentColors(boolean isAway) {
        if(isAway) {
            String fillS = awayTeamLabel;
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
}
