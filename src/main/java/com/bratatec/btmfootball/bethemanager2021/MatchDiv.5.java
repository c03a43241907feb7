package com.bratatec.btmfootball.bethemanager2021;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MatchDiv extends AppCompatActivity implements View.OnClickListener {

    protected ImageView homeBadge, awayBadge;

    private String homeColor, awayTeam, awayColor, awayAccent;
    protected RoundCornerProgressBar progressBar;

    private int week = 0, awayScore = 0;

    protected TextView commentsView, divisionView, weekView, homeNameText, attendanceView, homeNameView, awayNameView;

    protected CustomCircleView homeCircle, awayCircle;

    private int goalSoundId;
    private float pitchScale;
    protected ConstraintLayout fieldLayout;
    private boolean soundLoaded;
    private MatchInfo matchData;
    private MatchRatingsDialog infoDialog;
    protected View actionButton;

    /**
     * speedLevel takes 0 (slowest) and 1; any other value is treated as the fastest. idle is true
     * when no slide chain is running.
     */
    MatchState match = new MatchState();
    int speedLevel;
    boolean matchOver = false, idle = true;

    private ArrayList<Integer> progressValues = new ArrayList<>();

    /**
     * The fraction of progressValues entries not counted in their sum, as a percentage. For
     * example, 8 entries summing to 2 give (8 - 2) / 8 * 100 = 75. The list must not be empty;
     * with no entries this is 0f / 0f, which is NaN.
     */
    final void updateProgress() {
        int originalTotal = progressValues.size();
        int total = 0;
        for (int c = 0; c < progressValues.size(); c++) {
            total += progressValues.get(c);
        }
        float percent = (float) (originalTotal - total) / (float) originalTotal * 100;
        progressBar.setProgress(percent);
    }

    float lastTranslateX = 0;
    float lastTranslateY = 0;
    float ballOffset = 0;
    float fieldHeight = 0;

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
        awayTeam = firstHomeSecondaryColour;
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

        // awayScore is shown without fraction digits.
        String divisionString = getResources().getString(R.string.Division) + format.format(awayScore);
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
        applyTeamColors(match.isHomePossession());

        actionButton.animate()
                .rotation(10)
                .setDuration(duration)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withEndAction(new MatchDiv.SpinForwardAction(this, duration, delay));
    }

    private void animateSpinBackward(int duration, int delay) {
        applyTeamColors(match.isHomePossession());

        actionButton.animate()
                .rotation(10)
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

    private ArrayList<PlayerMatchStats> divisions = new ArrayList<>();

    /**
     * Sorts the week's player stats by goals, highest first. Goal counts are small, so subtracting
     * cannot overflow. Collections.sort is stable, so tied players keep database order.
     */
    private void sortStandings() {
        FixtureDatabase database = new FixtureDatabase(this);

        divisions = database.getPlayerStats(week);

        database.close();

        Comparator<PlayerMatchStats> divisionComparator = (p1, p2) -> p2.getGoals() - p1.getGoals();

        Collections.sort(divisions, divisionComparator);
    }

    /**
     * Subtitle is "coach, manager" for the home team only.
     */
    private void bindSubtitle() {
        TeamDatabase database = new TeamDatabase(this);
        String coach = database.getCoachName(match.getHomeTeamId());
        String manager = database.getManagerName(match.getHomeTeamId());
        database.close();

        String subtitle = coach + ", " + manager;
        homeNameText.setText(subtitle);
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
        boolean down = match.isHomePossession();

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
                        match.advance();
                        applyBallColors(match.isHomePossession());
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
                        match.advance();
                        applyBallColors(match.isHomePossession());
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
                    .rotation(-10)
                    .setDuration(duration)
                    .setStartDelay(delay)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .withEndAction(field::animateResetRotation);
        }
    }

}
