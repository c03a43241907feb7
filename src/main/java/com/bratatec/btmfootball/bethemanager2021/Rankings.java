/*
 * Totals a player's career results over every save game, turns them into one weighted score and
 * can publish that score to a Google Play Games leaderboard. onCreate loads the save list,
 * resolves each save's user id, sums every save's club record in accumulateStats, computes score
 * and fills the text views. Silent sign-in runs on start and on resume; a success builds the
 * leaderboards and players clients, and updateSignInUi enables the leaderboard button only after
 * the current player loads. Signing out or a failed sign-in nulls both clients and disables the
 * button, and tapping the enabled button submits score before opening the leaderboard screen.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.tasks.Task;

import java.text.NumberFormat;
import java.util.ArrayList;

public class Rankings extends AppCompatActivity implements View.OnClickListener{
    private GoogleSignInClient signInClient;
    private LeaderboardsClient leaderboardsClient;
    private PlayersClient playersClient;
    /**
     * Request code passed by startSignInIntent and matched in onActivityResult, so both places
     * must use this same value.
     */
    private static int RC_SIGN_IN = 9001;
    protected Button leaderboardButton;
    private String leaderboardId = "YOUR_LEADERBOARD_ID";

    /**
     * Parallel lists: teamIds.get(i) holds the user id for the save at teams.get(i), and
     * accumulateStats reads both by the same index, so they must stay the same size and order.
     */
    private ArrayList<SquadEntry> teams = new ArrayList<>();
    private ArrayList<Integer> teamIds = new ArrayList<>();

    /**
     * Running totals over all saves; they start at zero, so a player with no saves shows 0
     * everywhere and a score of 0.
     */
    private int wins = 0, draws = 0, losses = 0, promoted = 0, champs = 0, div1 = 0, div2 = 0, div3 = 0, div4 = 0, div5 = 0, cups = 0;

    protected Button signInButton, signOutButton, disconnectButton;
    protected TextView champsText, div1Text, div2Text, div3Text, div4Text, div5Text, cupsText, promotedText;

    protected TextView scoreText, winsText, drawsText, lossesText;
    private int score = 0;

    /**
     * Formats each counter with the default locale's grouping and no fraction digits, so 12345 may
     * read "12,345"; it needs the text views found in onCreate before it runs.
     */
    private void updateScoreViews() {
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        winsText.setText(formatter.format(wins));
        drawsText.setText(formatter.format(draws));
        lossesText.setText(formatter.format(losses));
        champsText.setText(formatter.format(champs));
        div1Text.setText(formatter.format(div1));
        div2Text.setText(formatter.format(div2));
        div3Text.setText(formatter.format(div3));
        div4Text.setText(formatter.format(div4));
        div5Text.setText(formatter.format(div5));
        cupsText.setText(formatter.format(cups));
        promotedText.setText(formatter.format(promoted));
        scoreText.setText(formatter.format(score));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_rankings);

        signInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
        signInButton = (Button) findViewById(R.id.sign_in_button);
        signOutButton = (Button) findViewById(R.id.sign_out_button);
        disconnectButton = (Button) findViewById(R.id.disconnect_button);

        leaderboardButton = (Button) findViewById(R.id.bt_leaderboard);
        leaderboardButton.setOnClickListener(this);

        signInButton.setOnClickListener(this);
        signOutButton.setOnClickListener(this);
        disconnectButton.setOnClickListener(this);

        champsText = findViewById(R.id.n_champs);
        div1Text = findViewById(R.id.n_div1);
        div2Text = findViewById(R.id.n_div2);
        div3Text = findViewById(R.id.n_div3);
        div4Text = findViewById(R.id.n_div4);
        div5Text = findViewById(R.id.n_div5);
        cupsText = findViewById(R.id.n_cups);
        promotedText = findViewById(R.id.n_promoted);

        scoreText = findViewById(R.id.score);

        winsText = (TextView) findViewById(R.id.curriculum_nwins);
        drawsText = (TextView) findViewById(R.id.curriculum_ndraws);
        lossesText = (TextView) findViewById(R.id.curriculum_nlosses);

        // The save list is read and its connection closed before a second connection resolves each
        // save's user id.
        SaveGameDatabase saveGameDb = new SaveGameDatabase(this);
        this.teams = saveGameDb.getSaveGames();
        saveGameDb.close();

        SaveGameDatabase saveGameDb2 = new SaveGameDatabase(this);

        // Adding at index i keeps teamIds aligned with teams; an empty save list skips the loop
        // and leaves every total at zero.
        for (int i = 0; i < this.teams.size(); ++i) {
            teamIds.add(i, saveGameDb2.getUserId(this.teams.get(i).getSaveId()));
        }
        saveGameDb2.close();
        // Must come after the loop above because it reads teamIds.get(i) for every save.
        accumulateStats();
        // Weighted career score from results, titles, cups and promotions
        score = wins * 2 + draws * 1 + champs * 30 + div1 * 15 + div2 * 12 + div3 * 10 + div4 * 8 + div5 * 6 + cups * 22 + promoted * 5;
        // With the formula just above, each title counts twice, once at 30 through champs and
        // again at its division weight; 10 wins, 4 draws, one division-1 title and one cup give 20
        // + 4 + 30 + 15 + 22 = 91, and losses are shown but add nothing.
        updateScoreViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground re-checks sign-in, so the buttons reflect an account that
        // was signed out elsewhere.
        trySilentSignIn();
    }

    @Override
    protected void onStart() {
        super.onStart();
        trySilentSignIn();
    }

    /**
     * Uses one ClubWriter for all saves, fetching each record by save id and user id; champs adds
     * all five division titles, so at the end it equals div1 + div2 + div3 + div4 + div5.
     */
    private void accumulateStats(){
        ClubWriter cur = new ClubWriter(this);
        for (int i = 0; i < this.teams.size(); ++i) {
            ClubRecord stat =  cur.getClubRecord(this.teams.get(i).getSaveId(),teamIds.get(i));
            wins += stat.getWins();
            draws += stat.getDraws();
            losses += stat.getLosses();
            champs += stat.getDiv1Titles() + stat.getDiv2Titles() + stat.getDiv3Titles() + stat.getDiv4Titles() + stat.getDiv5Titles();
            div1 += stat.getDiv1Titles();
            div2 += stat.getDiv2Titles();
            div3 += stat.getDiv3Titles();
            div4 += stat.getDiv4Titles();
            div5 += stat.getDiv5Titles();
            cups += stat.getCups();
            promoted += stat.getPromotions();
        }
        cur.close();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only sign-in results are handled here; any other request code goes no further than the
        // superclass.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);

            try {
                // getResult throws ApiException when sign-in failed or was cancelled, which sends
                // control to the reset-and-alert path below.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if(account!=null) {
                    // Lets Play Games popups appear inside the gps_popup view of this layout.
                    com.google.android.gms.games.Games.getGamesClient(this, account).setViewForPopups(findViewById(R.id.gps_popup));
                }
                onSignedIn(account);
            } catch (ApiException apiException) {
                String message = apiException.getMessage();
                if (message == null || message.isEmpty()) {
                    message = getString(R.string.signin_other_error);
                }
                // The UI is reset before the alert appears, so the leaderboard button is disabled
                // however the dialog is dismissed.
                onDisconnected3();

                new AlertDialog.Builder(this)
                        .setMessage(message)
                        .setNeutralButton(android.R.string.ok, null)
                        .show();
            }
        }
    }

    /**
     * Both clients are stored at once, but the UI switches to signed-in only when getCurrentPlayer
     * succeeds; on failure the clients stay assigned, the UI is left as it was and an error dialog
     * appears.
     */
    private void onSignedIn(GoogleSignInAccount account) {
        leaderboardsClient = com.google.android.gms.games.Games.getLeaderboardsClient(this, account);
        playersClient = com.google.android.gms.games.Games.getPlayersClient(this, account);
        playersClient.getCurrentPlayer().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                updateSignInUi(true);
            } else {
                Exception e = task.getException();
                showError(e, getString(R.string.players_exception));
            }
        });
    }

    /**
     * The status code comes from an ApiException and is 0 for any other exception type; the string
     * resource receives type, code and exception in that order.
     */
    private void showError(Exception e, String type) {
        String message = getString(R.string.status_exception_error,
                type,
                e instanceof ApiException ? ((ApiException) e).getStatusCode() : 0,
                e);

        new AlertDialog.Builder(Rankings.this)
                .setMessage(message)
                .setNeutralButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Only checks for a cached last account; it makes no request to confirm the session.
     */
    private boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    private void trySilentSignIn() {
        Log.d("SIGNISILENT", "signInSilently()");
        signInClient
                .silentSignIn()
                .addOnCompleteListener(this,this::onSilentSignInComplete);
    }

    /**
     * Success reuses the same onSignedIn path as an interactive sign-in; failure resets to the
     * signed-out UI without showing any dialog.
     */
    private void onSilentSignInComplete(Task<GoogleSignInAccount> task){
        if (task.isSuccessful()) {
            Log.d("SIGNISILENT SUCESS", "signInSilently(): success");
            onSignedIn(task.getResult());
        } else {
            Log.d("SIGNISILENT FAILURE", "signInSilently(): failure", task.getException());
            onDisconnected3();
        }
    }

    public void signIn() {
        startSignInIntent();
    }

    private void startSignInIntent() {
        startActivityForResult(signInClient.getSignInIntent(), RC_SIGN_IN);
    }

    public void signOut3() {
        signOutUser();
    }

    /**
     * With no cached account the client is never called and the UI is reset directly.
     */
    private void signOutUser() {
        if (!isSignedIn()) {
            Log.w("signOut()", "signOut() called, but was not signed in!");
            updateSignInUi(false);
            return;
        }

        signInClient
                .signOut()
                .addOnCompleteListener(this, this::onSignOutComplete);
    }

    /**
     * Success and failure both end in onDisconnected3, so the screen always returns to the
     * signed-out state.
     */
    private void onSignOutComplete(Task<Void> task) {
        final boolean successful = task.isSuccessful();
        Log.d("signOut() success?", "signOut(): " + (successful ? "success" : "failed"));
        onDisconnected3();
    }

    /**
     * Swaps the sign-in button with the sign-out container; the leaderboard button is switched off
     * through setClickable and its background rather than setEnabled.
     */
    private void updateSignInUi(boolean isSignedIn) {
        if (isSignedIn) {
            leaderboardButton.setBackground(getResources().getDrawable(R.drawable.bt_brown));
            leaderboardButton.setClickable(true);
            findViewById(R.id.sign_in_button).setVisibility(View.GONE);
            findViewById(R.id.sign_out_and_disconnect).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
            findViewById(R.id.sign_out_and_disconnect).setVisibility(View.GONE);
            leaderboardButton.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
            leaderboardButton.setClickable(false);
        }
    }

    /**
     * Clearing the clients makes showLeaderboards show its sign-in prompt until onSignedIn runs
     * again.
     */
    private void onDisconnected3() {
        Log.d("onDisconnected()", "onDisconnected()");

        leaderboardsClient = null;
        playersClient = null;

        updateSignInUi(false);
    }

    /**
     * Sign-out and disconnect both run the same sign-out; the checks are independent ifs, but a
     * view matches at most one field.
     */
    @Override
    public void onClick(View view) {
        if (view == signInButton) {
            signIn();
        }
        if (view == signOutButton) {
            signOut3();
        }
        if (view == disconnectButton) {
            signOut3();
        }
        if (view == leaderboardButton) {
            showLeaderboards();
        }
    }

    private void showLeaderboards() {
        // Covers both a missing cached account and clients cleared by onDisconnected3; the
        // dialog's OK also resets the buttons.
        if (!isSignedIn() || leaderboardsClient == null) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(getResources().getString(R.string.Info));
            dialog.setMessage(getResources().getString(R.string.rankings_signingoogle2));
            dialog.setNegativeButton(getString(R.string.Ok), (dialog1, which) -> {
                dialog1.cancel();
                updateSignInUi(false);
            });

            dialog.setCancelable(false);
            dialog.create().show();
        } else {
        leaderboardsClient
                .getLeaderboardIntent(leaderboardId)
                .addOnSuccessListener(this::launchLeaderboard)
                .addOnFailureListener(this::onLeaderboardError);
        }
    }

    private void onLeaderboardError(Exception e) {
        showError(e, getString(R.string.leaderboards_exception));
    }

    /**
     * The score is submitted right before the leaderboard opens, so the list can include this
     * session's value; the submit result is not checked.
     */
    private void launchLeaderboard(Intent intent) {
        leaderboardsClient.submitScore(leaderboardId, score);
        startActivityForResult(intent, 5001);
    }
}
