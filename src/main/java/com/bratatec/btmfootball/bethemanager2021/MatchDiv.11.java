package com.bratatec.btmfootball.bethemanager2021;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

// This file holds part of the MatchDiv screen: its click handling, view setup, sound playback
// and the background simulation task. Members it uses that live in other parts of the class:
// applyTeamColors(boolean)
// openFixtures()
// populateMatchView()
// measureLayout()
// onCloseInfoClick(View)
// onCloseResultClick(View)
// onSoundLoaded(SoundPool, int, int)
// simulateMinute()
// simulateMatches()
public class MatchDiv extends AppCompatActivity
        implements View.OnClickListener {


    //Buttons Declaration
    protected Button startButton,
            fastButton,
            dribbleButton,
            changesButton,
            advanceButton,
            statsButton,
            ratingsButton;

    protected RoundCornerProgressBar progressBar;

    protected LinearLayout eventsContainer;
    protected ImageView homeBadge,
            awayBadge;
    protected CustomCircleView homeCircle,
            awayCircle;

    protected View actionButton;

    protected ConstraintLayout fieldLayout;

    protected TextView homeNameView,
            awayNameView,
            divisionView,
            weekView,
            stadiumView,
            attendanceView,
            commentsView,
            homeResultView,
            awayResultView,
            minuteText;

    private MatchRatingsDialog infoDialog;

    private boolean isLeagueMatch;

    private MatchInfo matchData;

    private SoundPool soundPool;
    private AudioManager audioManager;
    private float pitchScale;
    private int goalSoundId;
    private int soundStreamId;
    private boolean soundLoaded;

    private ScaleAnimation scaleAnimation;

    private int season;
    private int period;
    private int week = 0;
    private int division = 0;
    private int matchLength = 90;

    int speedLevel;
    int minute = 0;

    MatchKeyEventsAdapter keyEventsAdapter = null;
    ListView keyEventsList = null;
    private ArrayList<MatchKeyEvent> keyEvents = new ArrayList<>();

    MatchEngine match = new MatchEngine();
    boolean matchOver = false;
    boolean idle = true;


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

            HashMap<Integer, Integer> LineUpHomeRating = new HashMap<>();
            HashMap<Integer, Integer> LineUpAwayRating = new HashMap<>();

            HashMap<Integer, Integer> indexLineUpChosenHome = new HashMap<>();
            HashMap<Integer, Integer> indexLineUpChosenAway = new HashMap<>();

            ArrayList<Integer> indexSubsChosenHome = new ArrayList<>();
            ArrayList<Integer> indexSubsChosenAway = new ArrayList<>();

            for (Map.Entry<Integer, Player> player : match.getHomeLineUp().entrySet()) {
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

            for (Map.Entry<Integer, Player> player : match.getAwayLineUp().entrySet()) {
                cYellowH.put(player.getValue().getForm(), 0);
                cRedH.put(player.getValue().getForm(), 0);

            }

            for (int i = 0; i < match.getAwaySubs().size(); i++) {
                cYellowH.put(((Player) match.getAwaySubs().get(i)).getForm(), 0);
                cRedH.put(((Player) match.getAwaySubs().get(i)).getForm(), 0);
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
            for (Map.Entry<Integer, Player> player : match.getHomeLineUp().entrySet()) {

                LineUpHomeRating.put(player.getValue().getForm(),
                        player.getValue().getFitness());
            }

            for (Map.Entry<Integer, Player> player : match.getAwayLineUp().entrySet()) {

                LineUpAwayRating.put(player.getValue().getForm(),
                        player.getValue().getFitness());
            }

            // Maps each lineup key to that player's getForm() value, so the lineup keys are kept.
            for (Map.Entry<Integer, Player> player : match.getHomeLineUp().entrySet()) {
                indexLineUpChosenHome.put(player.getKey(),
                        player.getValue().getForm());

            }

            for (Map.Entry<Integer, Player> player : match.getAwayLineUp().entrySet()) {

                indexLineUpChosenAway.put(player.getKey(),
                        player.getValue().getForm());

            }

            for (int i = 0; i < match.getHomeSubs().size(); i++) {
                indexSubsChosenHome.add(((Player) match.getHomeSubs().get(i)).getForm());
            }

            for (int i = 0; i < match.getAwaySubs().size(); i++) {
                indexSubsChosenAway.add(((Player) match.getAwaySubs().get(i)).getForm());
            }

            // Both lineups are written to TeamDatabase before the changes screen is started.
            TeamDatabase db = new TeamDatabase(this);
            db.updatePlayers(match.getHomeLineUp());
            db.updatePlayers(match.getAwayLineUp());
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

            in1.putExtra("goalsH", match.getHomeGoals());
            in1.putExtra("goalsA", match.getAwayGoals());

            in1.putExtra("idPlayer", period);
            in1.putExtra("isHome", ishome);

            in1.putExtra("formation_now_home", match.getHomeFormation());
            in1.putExtra("formation_now_away", match.getAwayFormation());

            // Passing style, playing style, shooting and defensive line are sent divided by 10 (40
            // becomes 4), while defensive style and tackling are sent as they are.
            in1.putExtra("passingStyle_home", match.getHomePassingStyle() / 10);
            in1.putExtra("passingStyle_away", match.getAwayPassingStyle() / 10);

            in1.putExtra("playingStyle_home", match.getHomePlayingStyle() / 10);
            in1.putExtra("playingStyle_away", match.getAwayPlayingStyle() / 10);

            in1.putExtra("shooting_home", match.getHomeShooting() / 10);
            in1.putExtra("shooting_away", match.getAwayShooting() / 10);

            in1.putExtra("defensiveStyle_home", match.getHomeDefensiveStyle());
            in1.putExtra("defensiveStyle_away", match.getAwayDefensiveStyle());

            in1.putExtra("tackling_home", match.getHomeTackling());
            in1.putExtra("tackling_away", match.getAwayTackling());

            in1.putExtra("defensiveLine_home", match.getHomeDefensiveLine() / 10);
            in1.putExtra("defensiveLine_away", match.getAwayDefensiveLine() / 10);

            in1.putExtra("setPieceTaker_fk_home", match.getHomeFreeKickTaker());
            in1.putExtra("setPieceTaker_fk_away", match.getAwayFreeKickTaker());
            in1.putExtra("setPieceTaker_pen_home", match.getHomePenaltyTaker());
            in1.putExtra("setPieceTaker_pen_away", match.getAwayPenaltyTaker());
            in1.putExtra("setPieceTaker_corner_home", match.getHomeCornerTaker());
            in1.putExtra("setPieceTaker_corner_away", match.getAwayCornerTaker());

            in1.putExtra("setCaptain_home", match.getHomeCaptain());
            in1.putExtra("setCaptain_away", match.getAwayCaptain());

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

        SettingsDatabase settings = new SettingsDatabase(this);
        int sound = settings.getSound();
        speedLevel = settings.getSpeed();
        settings.close();

        GameStateDatabase gameState = new GameStateDatabase(this);
        season = gameState.getSeason();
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
        match = (MatchEngine) ObjectHolder.getInstance().getObject(objectKey);

        Intent intent = getIntent();
        division = intent.getIntExtra("div_user", 0);
        period = intent.getIntExtra("id_user", 0);
        week = intent.getIntExtra("week", 0);

        if (match == null) {
            FixturesDatabase fixturesDb = new FixturesDatabase(this);
            Fixture fixture = fixturesDb.getUserFixture(week, period);
            fixturesDb.close();
            // The first argument is 1 when the user's team plays at home and 2 otherwise.
            // getUserFixture must return a fixture here, since it is used without a null check.
            if (fixture.getHomeTeamId() == period) {
                match = new MatchEngine(1, fixture.getHomeTeamId(), fixture.getAwayTeamId(),
                        fixture.getHomeGoals(), fixture.getAwayGoals(), fixture.getFixtureId(), this);
            } else {
                match = new MatchEngine(2, fixture.getHomeTeamId(), fixture.getAwayTeamId(),
                        fixture.getHomeGoals(), fixture.getAwayGoals(), fixture.getFixtureId(), this);
            }
        }

        homeNameView.setText(match.getHomeTeamName());
        awayNameView.setText(match.getAwayTeamName());
        homeResultView.setText(String.valueOf(match.getHomeGoals()));
        awayResultView.setText(String.valueOf(match.getAwayGoals()));

        // Scales to 120% around the view's centre over 250 ms, then plays once in reverse so it
        // shrinks back. setFillAfter keeps the final transform in place.
        scaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(250L);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);
        scaleAnimation.setRepeatCount(1);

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

        keyEventsAdapter = new MatchKeyEventsAdapter(this, keyEvents);
        keyEventsList = findViewById(R.id.keyevents_listview);
        keyEventsList.setAdapter(keyEventsAdapter);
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
