/*
 * Shows the player's football career totals, summed across every local save game. It signs the
 * player in to Google Play Games and grants Play Games achievements, with coin rewards, once those
 * totals cross fixed thresholds. onCreate reads the saves and the coin balance from local
 * databases, sums the stats and displays them, and onResume then tries a silent sign-in. A
 * successful sign-in, silent or through the sign-in screen, creates the achievements and players
 * clients and loads the server's achievement states; these set the local unlocked flags and images
 * before unlockAchievements compares the summed totals with each threshold. Each newly granted
 * achievement adds coins, writes the new balance and an unlock record to the local databases, and
 * plays a coin sound.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * The activity is the click listener for its own three buttons; onClick tells them apart by
 * comparing the clicked view with the stored button references.
 */
public class Achievements_2 extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "TanC";

    protected Button signInButton;
    protected Button signOutButton;
    protected Button showAchievementsButton;
    protected TextView divisionOneText;
    protected TextView cupText;
    protected TextView trophiesText;
    protected TextView winsText;
    protected TextView matchesText;
    protected TextView coinsText;
    /**
     * Where an image name differs from its achievement, vic500Image shows the 350-win achievement,
     * matches500Image the 350-played one and matches1000Image the 500-played one.
     * unlockAchievements and updateAchievementImages both switch these views to unlocked
     * drawables.
     */
    protected ImageView div1_1Image;
    protected ImageView div1_2Image;
    protected ImageView div1_3Image;
    protected ImageView cup1Image;
    protected ImageView cup5Image;
    protected ImageView vic10Image;
    protected ImageView vic50Image;
    protected ImageView vic150Image;
    protected ImageView vic250Image;
    protected ImageView vic500Image;
    protected ImageView matches30Image;
    protected ImageView matches100Image;
    protected ImageView matches250Image;
    protected ImageView matches500Image;
    protected ImageView matches1000Image;

    /**
     * soundLoaded becomes true only from the load-complete callback, and playCoinSound plays
     * nothing until then. soundVolume is taken once in onCreate as a 0 to 1 fraction of the music
     * stream volume, so changing the volume while the screen is open does not change it.
     */
    private SoundPool soundPool;
    private int coinSoundId;
    private boolean soundLoaded;
    private float soundVolume;
    /**
     * Cached coin balance. Each reward adds to it and writes the whole new value back through
     * CoinsDatabaseHelper.updateCoins, so it is read in onCreate before any unlock can run.
     */
    private int coins;

    // Client used to sign in with Google APIs
    private GoogleSignInClient signInClient;

    // Client used to interact with the Achievements API.
    private AchievementsClient achievementsClient;

    // Client used to interact with the Players API.
    private PlayersClient playersClient;

    /**
     * Parallel lists: entry i of savedIds is the user id that SaveGameDatabase returns for the
     * save at index i of saveGames, and loadStats reads both lists at the same index.
     */
    private ArrayList<SquadEntry> saveGames = new ArrayList<>();
    private ArrayList<Integer> savedIds = new ArrayList<>();

    /**
     * Career totals summed over all saves by loadStats. They start at zero and are only ever added
     * to, so a second loadStats call on the same instance would double them.
     */
    private int matchesPlayed = 0;
    private int matchesWon = 0;
    private int otherStats = 0;
    private int divisionOneWins = 0;
    private int cupWins = 0;

    // Used to see if a certain achievement is unlocked
    private int div1x1Unlocked = 0;
    private int div1x5Unlocked = 0;
    private int div1x10Unlocked = 0;
    private int cup1Unlocked = 0;
    private int cup5Unlocked = 0;
    private int victory10Unlocked = 0;
    private int victory50Unlocked = 0;
    private int victory150Unlocked = 0;
    private int victory250Unlocked = 0;
    private int victory350Unlocked = 0;
    private int matches30Unlocked = 0;
    private int matches100Unlocked = 0;
    private int matches250Unlocked = 0;
    private int matches350Unlocked = 0;
    private int matches500Unlocked = 0;

    // Request code used to invoke sign in user interactions.
    private static int RC_SIGN_IN = 9001;

    /**
     * Builds the screen in a fixed order. Views are bound first, then the sound pool, coin
     * balance, sign-in client and listeners are set up. loadStats runs only after saveGames and
     * savedIds are filled, and updateStatsText shows the totals it produces. Achievement unlocking
     * does not start here; it waits for a sign-in from onResume or from the sign-in screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forcing portrait mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_achievements_2);

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        div1_1Image = (ImageView) findViewById(R.id.div1_1_image);
        div1_2Image = (ImageView) findViewById(R.id.div1_2_image);
        div1_3Image = (ImageView) findViewById(R.id.div1_3_image);
        cup1Image = (ImageView) findViewById(R.id.cup_1_image);
        cup5Image = (ImageView) findViewById(R.id.cup_5_image);
        vic10Image = (ImageView) findViewById(R.id.vic_10_image);
        vic50Image = (ImageView) findViewById(R.id.vic_50_image);
        vic150Image = (ImageView) findViewById(R.id.vic_150_image);
        vic250Image = (ImageView) findViewById(R.id.vic_250_image);
        vic500Image = (ImageView) findViewById(R.id.vic_500_image);
        matches30Image = (ImageView) findViewById(R.id.matches_30_image);
        matches100Image = (ImageView) findViewById(R.id.matches_100_image);
        matches250Image = (ImageView) findViewById(R.id.matches_250_image);
        matches500Image = (ImageView) findViewById(R.id.matches_500_image);
        matches1000Image = (ImageView) findViewById(R.id.matches_1000_image);

        // AudioManager audio settings for adjusting the volume
        soundVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The line above divides current by maximum music volume, e.g. 7 of 15 gives about 0.47.
        // The float cast on the numerator makes the division fractional, where int division would
        // give 0 for any volume below the maximum. The hardware volume keys then control the music
        // stream while this screen is shown.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Load the sounds
        // If the Android API is equal or higher than Lollipop, use the new built in SoundPool method

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // On API 21 and above the pool is built with game usage and sonification content
            // attributes. Both branches allow at most five sounds to play at once.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            SoundPool.Builder soundPoolBuilder = new SoundPool.Builder();
            soundPoolBuilder.setAudioAttributes(audioAttributes).setMaxStreams(5);
            soundPool = soundPoolBuilder.build();

        } else {
            // If the Android API is lower than Lollipop, use deprecated method
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        }

        // Sample loading is asynchronous, so this callback sets soundLoaded when the coin sample
        // finishes; it sets the flag whatever sampleId and status report.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                soundLoaded = true;
            }
        });

        // Adding sounds
        coinSoundId = soundPool.load(this, R.raw.sound__cha_ching_coins, 1);

        // Formatting the numbers in the database to have thousand separators
        NumberFormat formatter = NumberFormat.getInstance();
        // With zero fraction digits the formatter prints whole numbers with the locale's grouping,
        // e.g. 12345 as 12,345 in an English locale.
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        divisionOneText = (TextView) findViewById(R.id.achiev_numDiv1);
        trophiesText = (TextView) findViewById(R.id.achiev_numTrophies);
        cupText = (TextView) findViewById(R.id.achiev_numCup);
        winsText = (TextView) findViewById(R.id.achiev_numWins);
        matchesText = (TextView) findViewById(R.id.achiev_numMatches);
        coinsText = (TextView) findViewById(R.id.achiev_numCoins);

        // Set up the UI
        showAchievementsButton = (Button) findViewById(R.id.bt_show);
        signInButton = (Button) findViewById(R.id.sign_in_button);
        signOutButton = (Button) findViewById(R.id.sign_out_button);

        // The stored balance is read into coins before any reward can be added to it, and shown
        // formatted below.
        CoinsDatabaseHelper db2 = new CoinsDatabaseHelper(this);
        coins = db2.getCoins();
        db2.close();
        coinsText.setText(formatter.format(coins));

        // Requesting sign in
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build();
        // The client asks for the default Games sign-in scope. trySilentSignIn, startSignIn and
        // signOut2 all use this one client.
        signInClient = GoogleSignIn.getClient(this, signInOptions);

        // Set up the click listeners for all the buttons
        signInButton.setOnClickListener(this);
        signOutButton.setOnClickListener(this);
        showAchievementsButton.setOnClickListener(this);

        // Each save's user id is fetched while the database is still open. loadStats needs both
        // lists, filled in the same order, to look up one club record per save.
        SaveGameDatabase db = new SaveGameDatabase(this);
        saveGames = db.getSaveGames();

        for (int i = 0; i < saveGames.size(); i++) {
            SquadEntry curSave = saveGames.get(i);
            savedIds.add(i, db.getUserId(curSave.getSaveId()));
        }

        db.close();

        // loadStats must run before updateStatsText, which only formats the fields that loadStats
        // fills.
        loadStats();
        updateStatsText();
    }

    /**
     * Runs on every return to the foreground, not only the first. A player who is already signed
     * in is therefore reconnected, and their achievements rechecked, each time the screen resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        trySilentSignIn();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the pool's native resources; the coin sound cannot be played after this.
        soundPool.release();
    }

    /**
     * The three checks are separate ifs, but a view matches at most one button. Showing
     * achievements needs a cached signed-in account; without one, a long toast shows the
     * showAchievements_error string.
     */
    @Override
    public void onClick(View view) {

        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        if (view == signInButton) {
            onSignInClicked();
        }

        if (view == signOutButton) {
            onSignOutClicked();
        }

        if (view == showAchievementsButton) {
            if (isSignedIn()) {
                showAchievementsScreen();
            } else {
                Context context = this;
                CharSequence text = getResources().getString(R.string.showAchievements_error);
                int duration = Toast.LENGTH_LONG;
                Toast toast = Toast.makeText(context, text, duration);
                toast.show();
            }
        }

    }

    //when we choose to show the achievements
    private void showAchievementsScreen() {
        // The client is normally set by onConnected2. This fallback builds one from the last
        // signed-in account, which onClick has just checked is present.
        if (achievementsClient == null) {
            achievementsClient = Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this));
        }
        // Only the success path is handled: if the intent cannot be fetched, nothing is shown. The
        // screen is started with request code 9003, which onActivityResult does not act on, so its
        // result is ignored.
        achievementsClient.getAchievementsIntent()
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        startIntentForResult(intent);
                    }
                });
    }


    //attempting to sign in without displaying dialogs to the user
    private void trySilentSignIn() {

        // Both listeners are registered with the activity as their scope, so the Tasks API drops
        // them if the activity stops before sign-in finishes. Failure is only logged, and the
        // buttons keep their current state.
        Task<GoogleSignInAccount> task = signInClient.silentSignIn();
        task.addOnSuccessListener(this, new OnSuccessListener<GoogleSignInAccount>() {
            @Override
            public void onSuccess(GoogleSignInAccount googleSignInAccount) {
                onSilentSignInSuccess(googleSignInAccount);
            }
        }).addOnFailureListener(this, new OnFailureListener() {

            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "Silent sign in failed", e);
            }
        });
    }

    //signing out
    private void signOut2() {
        // With no cached account there is nothing to sign out of, so only the buttons are reset to
        // the signed-out look.
        if (!isSignedIn()) {
            Log.w("signOut()", "signOut() called, but was not signed in!");
            updateSignInButtons(false);
            return;
        }
        // The clients are cleared only after the sign-out task succeeds. On failure, the clients
        // and the buttons stay as they were.
        signInClient.signOut().addOnSuccessListener(this, new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void task) {
                Log.d(TAG, "Sign out success");
                onDisconnected2();
            }
        }).addOnFailureListener(this, new OnFailureListener() {

            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "Sign out failed", e);
            }
        });
    }


    // When we choose to sign in
    private void startSignIn() {
        // The outcome comes back through onActivityResult with RC_SIGN_IN, which is where the
        // interactive sign-in path continues.
        startActivityForResult(signInClient.getSignInIntent(), RC_SIGN_IN);
    }

    // Showing either the sign in or the sign out button
    private void updateSignInButtons(boolean isConnected) {
        // The pair hidden and shown is the sign-in button and the sign_out_and_disconnect view.
        // Both are looked up by id on each call rather than through the stored fields.
        if (isConnected) {
            findViewById(R.id.sign_in_button).setVisibility(View.GONE);
            findViewById(R.id.sign_out_and_disconnect).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
            findViewById(R.id.sign_out_and_disconnect).setVisibility(View.GONE);
        }
    }

    // Displaying a toast to the user whenever they earn coins from an achievement
    private void showCoinsToast(int coinsEarned) {
        // This will allow to display a toast with thousand separators
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        // Example: coinsEarned 1500 gives "+1,500 ", then the Coins string, then " added " in an
        // English locale.
        Context context = this;
        CharSequence text = "+" + formatter.format(coinsEarned) + " " + getResources().getString(R.string.Coins) + " added ";
        int duration = Toast.LENGTH_LONG;
        Toast toast = Toast.makeText(context, text, duration);
        toast.show();
    }

    //Handling the unlocking of achievements
    private void unlockAchievements() {

        // This will allow to display an integer with thousand separators
        NumberFormat formatter = NumberFormat.getInstance();
        // Precondition: achievementsClient must be non-null. This holds because the only caller is
        // updateAchievementImages, which is reached after onConnected2 sets the client. All
        // fifteen blocks below share one shape: a summed total at or above a threshold with its
        // flag still 0 leads to a remote unlock, the flag set to 1, a toast, the reward added to
        // coins and written back, the label refreshed, the image switched, the unlock recorded in
        // ClubDatabase and the coin sound played. The rewards add up to 15,450 coins.
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        // Check first achievement (win the first division 1 league)
        if (divisionOneWins >= 1 && div1x1Unlocked == 0) {
            achievementsClient.unlock(getString(R.string.achievement_win_division_1_title__1_time));
            // Setting the flag right after the unlock keeps a repeated call on this instance from
            // paying the reward again.
            div1x1Unlocked = 1;
            showCoinsToast(150); // Displaying a toast message to the user
            ClubDatabase db = new ClubDatabase(this);  // Opening the database
            db.unlockDivisionOneTitle1();
            db.close();
            playCoinSound();
            // coins is raised before the write because updateCoins stores the full balance, not an
            // increment.
            coins += 150;
            CoinsDatabaseHelper db2 = new CoinsDatabaseHelper(this);
            db2.updateCoins(coins);
            db2.close();
            coinsText.setText(formatter.format(coins));
            div1_1Image.setImageResource(R.drawable.achiev_div1_1v_unlocked);
        }

        // Check second achievement (win the first division 1 league 5 times)
        if (divisionOneWins >= 5 && div1x5Unlocked == 0) {
            achievementsClient.unlock(getString(R.string.achievement_win_division_1_title__5_times));
            div1x5Unlocked = 1;
            showCoinsToast(1000); // Displaying a toast message to the user
            div1_2Image.setImageResource(R.drawable.achiev_div1_5v_unlocked);
            coins += 1000;
            ClubDatabase db = new ClubDatabase(this);
            db.unlockDivisionOneTitles5();
            db.close();
            CoinsDatabaseHelper db2 = new CoinsDatabaseHelper(this);
            db2.updateCoins(coins);
            db2.close();
            coinsText.setText(formatter.format(coins));
            playCoinSound();
        }

        // Check third achievement (win the first division 1 league 10 times)
        if (divisionOneWins >= 10 && div1x10Unlocked == 0) {
            achievementsClient.unlock(getString(R.string.achievement_win_division_1_title__10_times));
            div1x10Unlocked = 1;
            showCoinsToast(2000); // Displaying a toast message to the user
            div1_3Image.setImageResource(R.drawable.achiev_div1_10v_unlocked);
            coins += 2000;
            ClubDatabase db = new ClubDatabase(this);
            db.unlockDivisionOneTitles10();
            db.close();
            CoinsDatabaseHelper db2 = new CoinsDatabaseHelper(this);
            db2.updateCoins(coins);
            db2.close();
            coinsText.setText(formatter.format(coins));
            playCoinSound();
        }

        // Check fourth achievement (win a cup)
        if (cupWins >= 1 && cup1Unlocked == 0) {
            achievementsClient.unlock(getString(R.string.achievement_win_cup__1_time));
            cup1Unlocked = 1;
            cup1Image.setImageResource(R.drawable.achiev_cup_1v_unlocked);
            coins += 150;
            showCoinsToast(150); // Displaying a toast message to the user
            CoinsDatabaseHelper db2 = new CoinsDatabaseHelper(this);
            db2.updateCoins(coins);
            db2.close();
            coinsText.setText(formatter.format(coins));
            playCoinSound();
            ClubDatabase db = new ClubDatabase(this);  // Opening the database
            db.unlockCup1();
            db.close();
        }

        // Check fifth achievement (win 5 cups)
        if (cupWins >= 5 && cup5Unlocked == 0) {
            achievementsClient.unlock(getString(R.string.achievement_win_cup__5_times));
            cup5Unlocked = 1;
            cup5Image.setImageResource(R.drawable.achiev_cup_5v_unlocked);
            coins += 1000;
            showCoinsToast(1000); // Displaying a toast message to the user
            CoinsDatabaseHelper db2 = new CoinsDatabaseHelper(this);
            db2.updateCoins(coins);
            db2.close();
            coinsText.setText(formatter.format(coins));
            ClubDatabase db = new ClubDatabase(this);  // Opening the database
            db.unlockCup5();
            db.close();
            playCoinSound();
        }

        // Check sixth achievement (win 10 matches)
        if (matchesWon >= 10 && victory10Unlocked == 0) {
            achievementsClient.unlock(getString(R.string.achievement_match_victory__10_times));
            victory10Unlocked = 1;
            vic10Image.setImageResource(R.drawable.achiev_victory_10v_unlocked);
            coins += 150;
            showCoinsToast(150); // Displaying a toast message to the user
            CoinsDatabaseHelper db2 = new CoinsDatabaseHelper(this);
            db2.updateCoins(coins);
            db2.close();
            coinsText.setText(formatter.format(coins));
            ClubDatabase db = new ClubDatabase(this); // Opening the database
            db.unlockVictories10();
            db.close();
            playCoinSound();
        }

        // Check seventh achievement (win 50 matches)
        if (matchesWon >= 50 && victory50Unlocked == 0) {
            achievementsClient.unlock(getString(R.string.achievement_match_victory__50_times));
            victory50Unlocked = 1;
            vic50Image.setImageResource(R.drawable.achiev_victory_50v_unlocked);
            showCoinsToast(250); // Displaying a toast message to the user
            coins += 250;
            CoinsDatabaseHelper db2 = new CoinsDatabaseHelper(this);
            db2.updateCoins(coins);
            db2.close();
            coinsText.setText(formatter.format(coins));
            ClubDatabase db = new ClubDatabase(this); // Opening the database
            db.unlockVictories50();
            db.close();
            playCoinSound();
        }

        // Check eight achievement (win 150 matches)
        if (matchesWon >= 150 && victory150Unlocked == 0) {
            achievementsClient.unlock(getString(R.string.achievement_match_victory__150_times));
            victory150Unlocked = 1;
            vic150Image.setImageResource(R.drawable.achiev_victory_150v_unlocked);
            showCoinsToast(1000); // Displaying a toast message to the user
            coins += 1000;
            CoinsDatabaseHelper db2 = new CoinsDatabaseHelper(this);
            db2.updateCoins(coins);
            db2.close();
            coinsText.setText(formatter.format(coins));
            ClubDatabase db = new ClubDatabase(this); // Opening the database
            db.unlockVictories150();
            db.close();
            playCoinSound();
        }

        // Check ninth achievement (win 250 matches)
        if (matchesWon >= 250 && victory250Unlocked == 0) {
            achievementsClient.unlock(getString(R.string.achievement_match_victory__250_times));
            victory250Unlocked = 1;
            vic250Image.setImageResource(R.drawable.achiev_victory_250v_unlocked);
            showCoinsToast(1500); // Displaying a toast message to the user
            coins += 1500;
            CoinsDatabaseHelper db2 = new CoinsDatabaseHelper(this);
            db2.updateCoins(coins);
            db2.close();
            coinsText.setText(formatter.format(coins));
            ClubDatabase db = new ClubDatabase(this); // Opening the database
            db.unlockVictories250();
            db.close();
            playCoinSound();
        }

        // Check tenth achievement (win 350 matches)
        if (matchesWon >= 350 && victory350Unlocked == 0) {
            achievementsClient.unlock(getString(R.string.achievement_match_victory__350_times));
            victory350Unlocked = 1;
            vic500Image.setImageResource(R.drawable.achiev_victory_350v_unlocked);
            showCoinsToast(2500); // Displaying a toast message to the user
            coins += 2500;
            CoinsDatabaseHelper db2 = new CoinsDatabaseHelper(this);
            db2.updateCoins(coins);
            db2.close();
            coinsText.setText(formatter.format(coins));
            ClubDatabase db = new ClubDatabase(this); // Opening the database
            db.unlockVictories350();
            db.close();
            playCoinSound();
        }


        // Check eleventh achievement (play 30 matches)
        if (matchesPlayed >= 30 && matches30Unlocked == 0) {
            achievementsClient.unlock(getString(R.string.achievement_match_played__30_times));
            matches30Unlocked = 1;
            matches30Image.setImageResource(R.drawable.achiev_matches_30_unlocked);
            showCoinsToast(50); // Displaying a toast message to the user
            coins += 50;
            CoinsDatabaseHelper db2 = new CoinsDatabaseHelper(this);
            db2.updateCoins(coins);
            db2.close();
            coinsText.setText(formatter.format(coins));
            ClubDatabase db = new ClubDatabase(this); // Opening the database
            db.unlockMatches30();
            db.close();
            playCoinSound();
        }

        // Check twelfth achievement (play 100 matches)
        if (matchesPlayed >= 100 && matches100Unlocked == 0) {
            achievementsClient.unlock(getString(R.string.achievement_match_played__100_times));
            matches100Unlocked = 1;
            matches100Image.setImageResource(R.drawable.achiev_matches_100_unlocked);
            showCoinsToast(200); // Displaying a toast message to the user
            coins += 200;
            CoinsDatabaseHelper db2 = new CoinsDatabaseHelper(this);
            db2.updateCoins(coins);
            db2.close();
            coinsText.setText(formatter.format(coins));
            ClubDatabase db = new ClubDatabase(this); // Opening the database
            db.unlockMatches100();
            db.close();
            playCoinSound();
        }

        // Check thirteenth achievement (play 250 matches)
        if (matchesPlayed >= 250 && matches250Unlocked == 0) {
            achievementsClient.unlock(getString(R.string.achievement_match_played__250_times));
            matches250Unlocked = 1;
            matches250Image.setImageResource(R.drawable.achiev_matches_250_unlocked);
            showCoinsToast(500); // Displaying a toast message to the user
            coins += 500;
            CoinsDatabaseHelper db2 = new CoinsDatabaseHelper(this);
            db2.updateCoins(coins);
            db2.close();
            coinsText.setText(formatter.format(coins));
            ClubDatabase db = new ClubDatabase(this); // Opening the database
            db.unlockMatches250();
            db.close();
            playCoinSound();
        }

        // Check fourteenth achievement (play 350 matches)
        if (matchesPlayed >= 350 && matches350Unlocked == 0) {
            achievementsClient.unlock(getString(R.string.achievement_match_played__350_times));
            matches350Unlocked = 1;
            matches500Image.setImageResource(R.drawable.achiev_matches_350_unlocked);
            showCoinsToast(1500); // Displaying a toast message to the user
            coins += 1500;
            CoinsDatabaseHelper db2 = new CoinsDatabaseHelper(this);
            db2.updateCoins(coins);
            db2.close();
            coinsText.setText(formatter.format(coins));
            ClubDatabase db = new ClubDatabase(this); // Opening the database
            db.unlockMatches350();
            db.close();
            playCoinSound();
        }

        // Check fifteenth and last achievement (play 500 matches)
        if (matchesPlayed >= 500 && matches500Unlocked == 0) {
            achievementsClient.unlock(getString(R.string.achievement_match_played__500_times));
            matches500Unlocked = 1;
            matches1000Image.setImageResource(R.drawable.achiev_matches_500_unlocked);
            showCoinsToast(3500); // Displaying a toast message to the user
            coins += 3500;
            CoinsDatabaseHelper db2 = new CoinsDatabaseHelper(this);
            db2.updateCoins(coins);
            db2.close();
            coinsText.setText(formatter.format(coins));
            ClubDatabase db = new ClubDatabase(this); // Opening the database
            db.unlockMatches500();
            db.close();
            playCoinSound();
        }
    }

    //Summing up the stats of all save games
    private void loadStats() {

        // Helper class to allow methods to retrieve information from the database
        ClubWriter dbReader = new ClubWriter(this);

        // Each save's club record is fetched with the save id and the user id found at the same
        // index. For example, saves with 3W 2D 1L and 4W 0D 5L give matchesWon 7 and matchesPlayed
        // 15. With no saves the loop is skipped and every total stays 0.
        for (int i = 0; i < saveGames.size(); i++) {

            // The keys are overwritten on each pass, so a crash inside getClubRecord is reported
            // with the save id, user id and list size of the save being read at that moment.
            FirebaseCrashlytics.getInstance().setCustomKey("saveGames.get(i).getId_savegame()", saveGames.get(i).getSaveId());
            FirebaseCrashlytics.getInstance().setCustomKey("idSaves.get(i)", savedIds.get(i));
            FirebaseCrashlytics.getInstance().setCustomKey("saveGames.size()", saveGames.size());

            ClubRecord clubRecord = dbReader.getClubRecord(saveGames.get(i).getSaveId(), savedIds.get(i));
            matchesWon += clubRecord.getWins();
            matchesPlayed = matchesPlayed + clubRecord.getDraws() + clubRecord.getWins() + clubRecord.getLosses();
            // otherStats adds league titles from divisions 1 to 5, while divisionOneWins keeps
            // division 1 alone for the title thresholds.
            otherStats = otherStats + clubRecord.getDiv1Titles() + clubRecord.getDiv2Titles() + clubRecord.getDiv3Titles() + clubRecord.getDiv4Titles() + clubRecord.getDiv5Titles();
            divisionOneWins = divisionOneWins + clubRecord.getDiv1Titles();
            cupWins = cupWins + clubRecord.getCups();
        }
        // The reader is closed once, after every record has been read.
        dbReader.close();
    }

    // Shows an error dialog with the status code of the exception
    private void showError(Exception exception, String from) {
        // statusCode stays 0 when the exception is not an ApiException. The message template
        // receives the caller's label, the code and the exception itself.
        int statusCode = 0;
        if (exception instanceof ApiException) {
            ApiException apiException = (ApiException) exception;
            statusCode = apiException.getStatusCode();
        }
        String message = getString(R.string.status_exception_error, from, statusCode, exception);
        new androidx.appcompat.app.AlertDialog.Builder(this).setMessage(message).setNeutralButton(android.R.string.ok, null).show();
    }

    /**
     * Public entry points that onClick routes through; each one only forwards to the private
     * sign-in or sign-out step.
     */
    public void onSignInClicked() {
        startSignIn();
    }

    public void onSignOutClicked() {
        signOut2();
    }

    //playing coin sound effect
    public void playCoinSound() {
        // A request made before the sample has loaded is dropped, not queued. The arguments are
        // equal left and right volume, priority 1, loop 0 so it plays once, and rate 1f for normal
        // speed.
        if (soundLoaded) {
            soundPool.play(coinSoundId, soundVolume, soundVolume, 1, 0, 1f);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code pass through untouched.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

            try {
                // getResult throws ApiException when sign-in failed or was cancelled, which sends
                // control to the catch block.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account != null) {
                    // Popups are pointed at the gps_popup view only when an account came back;
                    // onConnected2 is called either way.
                    Games.getGamesClient(this, account).setViewForPopups(findViewById(R.id.gps_popup));
                }
                onConnected2(account);
            } catch (ApiException apiException) {
                String message = apiException.getMessage();
                // A null or empty exception message falls back to the signin_other_error string,
                // so the dialog has text to show.
                if (message == null || message.isEmpty()) {
                    message = getString(R.string.signin_other_error);
                }
                // Clearing the clients and showing the sign-in button before the dialog leaves the
                // screen in its signed-out state.
                onDisconnected2();
                new AlertDialog.Builder(this)
                        .setMessage(message)
                        .setNeutralButton(android.R.string.ok, null)
                        .show();
            }
        }
    }
    /**
     * Checks only the locally cached account, with no server round trip. It can be true while the
     * clients are still null, which is why showAchievementsScreen may build its own client.
     */
    private boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    // Called once the silent sign in succeeded
    private void onSilentSignInSuccess(GoogleSignInAccount googleSignInAccount) {
        // showGamesPopup first anchors popups to the content root and sets their gravity;
        // onConnected2 then sets gps_popup as the popup view.
        Log.d(TAG, "Silent sign in success");
        showGamesPopup(googleSignInAccount);
        onConnected2(googleSignInAccount);
    }


    /**
     * Sets up everything that needs an account, in an order later steps depend on. The clients
     * come first, because loadAchievements, and unlockAchievements through it, use
     * achievementsClient. The popup view is set through the cached last account rather than the
     * parameter. The signed-in buttons appear only once the current player loads.
     */
    private void onConnected2(GoogleSignInAccount googleSignInAccount) {
        Log.d(TAG, "onConnected(): connected to Google APIs");

        achievementsClient = Games.getAchievementsClient(this, googleSignInAccount);
        playersClient = Games.getPlayersClient(this, googleSignInAccount);

        GamesClient gamesClient = Games.getGamesClient(this, GoogleSignIn.getLastSignedInAccount(this));
        gamesClient.setViewForPopups(findViewById(R.id.gps_popup));

        loadAchievements();

        playersClient.getCurrentPlayer().addOnCompleteListener(this::onPlayersLoaded);

    }

    /**
     * Handles both outcomes: success swaps in the signed-in buttons, and failure shows the
     * status-code dialog labelled with the players_exception string.
     */
    private void onPlayersLoaded(Task task) {
        if (task.isSuccessful()) {
            updateSignInButtons(true);
        } else {
            showError(task.getException(), getString(R.string.players_exception));
        }
    }


    /**
     * With the clients nulled, the next showAchievementsScreen call has to rebuild its client from
     * the cached account.
     */
    private void onDisconnected2() {
        Log.d(TAG, "onDisconnected()");

        achievementsClient = null;
        playersClient = null;
        updateSignInButtons(false);
    }

    private void startIntentForResult(Intent intent) {
        startActivityForResult(intent, 9003);
    }

    // Setting where the Play Games popups are shown
    private void showGamesPopup(GoogleSignInAccount googleSignInAccount) {
        // Builds a games client for the given account and anchors its popups to the activity's
        // root content view.
        GamesClient client = Games.getGamesClient(this, googleSignInAccount);
        View contentAnchor = findViewById(android.R.id.content);
        client.setViewForPopups(contentAnchor);
        // Top and horizontally centered
        client.setGravityForPopups(49);
    }

    //Loading the achievements
    private void loadAchievements() {
        // load(true) asks for fresh data instead of a cached copy. Only success is handled; on
        // failure the flags keep their last values and unlockAchievements is not called.
        achievementsClient.load(true)
                .addOnSuccessListener(new OnSuccessListener<AnnotatedData<AchievementBuffer>>() {
                    @Override
                    public void onSuccess(AnnotatedData<AchievementBuffer> annotatedData) {
                        updateAchievementImages(annotatedData);
                    }
                });
    }

    //Method to show the achievements
    private void updateAchievementImages(AnnotatedData<AchievementBuffer> dataBuffer) {
        // Each achievement is matched against the ids held in string resources. State 0 is
        // Achievement.STATE_UNLOCKED: it shows the unlocked image and sets the flag to 1, while
        // any other state sets the flag to 0. An id matching none of the fifteen resources is
        // skipped.
        for (Achievement achievement : dataBuffer.get()) {
            if (achievement.getAchievementId().equals(getApplicationContext().getResources().getString(R.string.achievement_win_division_1_title__1_time))) {
                if (achievement.getState() == 0) {
                    div1_1Image.setImageResource(R.drawable.achiev_div1_1v_unlocked);
                    div1x1Unlocked = 1;
                } else
                    div1x1Unlocked = 0;
            } else if (achievement.getAchievementId().equals(getApplicationContext().getResources().getString(R.string.achievement_win_division_1_title__5_times))) {
                if (achievement.getState() == 0) {
                    div1_2Image.setImageResource(R.drawable.achiev_div1_5_unblocked);
                    div1x5Unlocked = 1;
                } else
                    div1x5Unlocked = 0;
            } else if (achievement.getAchievementId().equals(getApplicationContext().getResources().getString(R.string.achievement_win_division_1_title__10_times))) {
                if (achievement.getState() == 0) {
                    div1_3Image.setImageResource(R.drawable.achiev_div1_10_unbloked);
                    div1x10Unlocked = 1;
                } else
                    div1x10Unlocked = 0;
            } else if (achievement.getAchievementId().equals(getApplicationContext().getResources().getString(R.string.achievement_win_cup__1_time))) {
                if (achievement.getState() == 0) {
                    cup1Image.setImageResource(R.drawable.achiev_cup_1v_unlocked);
                    cup1Unlocked = 1;
                } else
                    cup1Unlocked = 0;
            } else if (achievement.getAchievementId().equals(getApplicationContext().getResources().getString(R.string.achievement_win_cup__5_times))) {
                if (achievement.getState() == 0) {
                    cup5Image.setImageResource(R.drawable.achiev_cup_5v_unlocked);
                    cup5Unlocked = 1;
                } else
                    cup5Unlocked = 0;
            } else if (achievement.getAchievementId().equals(getApplicationContext().getResources().getString(R.string.achievement_match_victory__10_times))) {
                if (achievement.getState() == 0) {
                    vic10Image.setImageResource(R.drawable.achiev_victory_10v_unlocked);
                    victory10Unlocked = 1;
                } else
                    victory10Unlocked = 0;
            } else if (achievement.getAchievementId().equals(getApplicationContext().getResources().getString(R.string.achievement_match_victory__50_times))) {
                if (achievement.getState() == 0) {
                    vic50Image.setImageResource(R.drawable.achiev_victory_50v_unlocked);
                    victory50Unlocked = 1;
                } else
                    victory50Unlocked = 0;
            } else if (achievement.getAchievementId().equals(getApplicationContext().getResources().getString(R.string.achievement_match_victory__150_times))) {
                if (achievement.getState() == 0) {
                    vic150Image.setImageResource(R.drawable.achiev_victory_150v_unlocked);
                    victory150Unlocked = 1;
                } else
                    victory150Unlocked = 0;
            } else if (achievement.getAchievementId().equals(getApplicationContext().getResources().getString(R.string.achievement_match_victory__250_times))) {
                if (achievement.getState() == 0) {
                    vic250Image.setImageResource(R.drawable.achiev_victory_250v_unlocked);
                    victory250Unlocked = 1;
                } else
                    victory250Unlocked = 0;
            } else if (achievement.getAchievementId().equals(getApplicationContext().getResources().getString(R.string.achievement_match_victory__350_times))) {
                if (achievement.getState() == 0) {
                    vic500Image.setImageResource(R.drawable.achiev_victory_350v_unlocked);
                    victory350Unlocked = 1;
                } else
                    victory350Unlocked = 0;

            }  else if (achievement.getAchievementId().equals(getApplicationContext().getResources().getString(R.string.achievement_match_played__30_times))) {
                if (achievement.getState() == 0) {
                    matches30Image.setImageResource(R.drawable.achiev_matches_30_unlocked);
                    matches30Unlocked = 1;
                } else
                    matches30Unlocked = 0;
            } else if (achievement.getAchievementId().equals(getApplicationContext().getResources().getString(R.string.achievement_match_played__100_times))) {
                if (achievement.getState() == 0) {
                    matches100Image.setImageResource(R.drawable.achiev_matches_100_unlocked);
                    matches100Unlocked = 1;
                } else
                    matches100Unlocked = 0;
            } else if (achievement.getAchievementId().equals(getApplicationContext().getResources().getString(R.string.achievement_match_played__250_times))) {
                if (achievement.getState() == 0) {
                    matches250Image.setImageResource(R.drawable.achiev_matches_250_unlocked);
                    matches250Unlocked = 1;
                } else
                    matches250Unlocked = 0;
            } else if (achievement.getAchievementId().equals(getApplicationContext().getResources().getString(R.string.achievement_match_played__350_times))) {
                if (achievement.getState() == 0) {
                    matches500Image.setImageResource(R.drawable.achiev_matches_350_unlocked);
                    matches350Unlocked = 1;
                } else
                    matches350Unlocked = 0;
            } else if (achievement.getAchievementId().equals(getApplicationContext().getResources().getString(R.string.achievement_match_played__500_times))) {
                if (achievement.getState() == 0) {
                    matches1000Image.setImageResource(R.drawable.achiev_matches_500_unlocked);
                    matches500Unlocked = 1;
                } else
                    matches500Unlocked = 0;
            }
        }
        // The buffer is released once the loop has read every achievement. unlockAchievements runs
        // next so that it sees the flags just set from the server and grants only what is still
        // locked.
        dataBuffer.get().release();
        unlockAchievements();
    }

    // Displaying stats on screen
    private void updateStatsText() {
        // This will allow to display a match record with thousand separators
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        // Formats the five totals filled by loadStats. The trophies label gets otherStats, which
        // counts league titles of all five divisions but not cups.
        String winsString = formatter.format(matchesWon);
        String matchesString = formatter.format(matchesPlayed);
        String trophiesString = formatter.format(otherStats);
        String divisionOneString = formatter.format(divisionOneWins);
        String cupString = formatter.format(cupWins);

        winsText.setText(winsString);
        matchesText.setText(matchesString);
        trophiesText.setText(trophiesString);
        divisionOneText.setText(divisionOneString);
        cupText.setText(cupString);
    }
}
