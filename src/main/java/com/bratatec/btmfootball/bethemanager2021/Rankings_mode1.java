/*
 * Shows four ranks of the current club, adds them into one score and can publish that score to a
 * Google Play Games leaderboard. onCreate tints four icons, reads the current user id from
 * GameState and the infrastructure, cash, training and squad ranks for that id from TeamDatabase,
 * then displays each rank and their sum. Silent sign-in runs on every resume; a success builds the
 * leaderboards and players clients, and the leaderboard button is enabled once the current player
 * loads. Signing out or a failed sign-in nulls both clients and disables the button, while tapping
 * the enabled button submits the sum and opens the leaderboard.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.text.NumberFormat;

public class Rankings_mode1 extends AppCompatActivity implements View.OnClickListener{

    private GoogleSignInClient signInClient;
    private LeaderboardsClient leaderboardsClient;
    private PlayersClient playersClient;

    /**
     * Sent with the sign-in intent and compared in onActivityResult; both uses read this one
     * constant.
     */
    private static final int RC_SIGN_IN = 9001;
    private final String leaderboardId = "YOUR_MODE1_LEADERBOARD_ID";

    protected Button signInButton, signOutButton, disconnectButton, leaderboardButton;
    /**
     * Sum of the four ranks, kept as long to match the rank values and the score argument of
     * submitScore.
     */
    private long score = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rankings_mode1);
        // No fraction digits and locale grouping, so every rank and the total show as whole
        // numbers.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        signInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
        signInButton = (Button) findViewById(R.id.sign_in_button);
        signOutButton = (Button) findViewById(R.id.sign_out_button);
        disconnectButton = (Button) findViewById(R.id.disconnect_button);

        leaderboardButton = (Button) findViewById(R.id.bt_leaderboard);
        leaderboardButton.setOnClickListener(this);

        signInButton.setOnClickListener(this);
        signOutButton.setOnClickListener(this);
        disconnectButton.setOnClickListener(this);

        long infraRank, squadRank, cashRank, trainingRank;
        TextView infraText = findViewById(R.id.rank_infra_value);
        TextView cashText = findViewById(R.id.rank_cash_value);
        TextView trainingText = findViewById(R.id.rank_training_value);
        TextView squadText = findViewById(R.id.rank_squad_value);
        TextView scoreText = findViewById(R.id.score);
        ImageView infraImage = findViewById(R.id.rank_infra_image);
        ImageView squadImage = findViewById(R.id.rank_squad_image);
        ImageView cashImage = findViewById(R.id.rank_cash_image);
        ImageView trainingImage = findViewById(R.id.rank_training_image);

        // Each icon gets the same color twice: mutate() gives a private copy whose MULTIPLY filter
        // leaves other users of that drawable untouched, and the ImageView then applies its own
        // color filter as well.
        int color = R.color.primary_dark;
        Drawable drawable = getResources().getDrawable(R.drawable.infrastructures_icon);
        drawable.mutate().setColorFilter(ContextCompat.getColor(this, color), PorterDuff.Mode.MULTIPLY);
        infraImage.setImageDrawable(drawable);
        infraImage.setColorFilter(ContextCompat.getColor(this, color));
        infraImage.setAdjustViewBounds(true);

        Drawable drawable2 = getResources().getDrawable(R.drawable.squad_icon75);
        drawable2.mutate().setColorFilter(ContextCompat.getColor(this, color), PorterDuff.Mode.MULTIPLY);
        squadImage.setImageDrawable(drawable2);
        squadImage.setColorFilter(ContextCompat.getColor(this, color));
        squadImage.setAdjustViewBounds(true);

        Drawable drawable3 = getResources().getDrawable(R.drawable.coin_75);
        drawable3.mutate().setColorFilter(ContextCompat.getColor(this, color), PorterDuff.Mode.MULTIPLY);
        cashImage.setImageDrawable(drawable3);
        cashImage.setColorFilter(ContextCompat.getColor(this, color));
        cashImage.setAdjustViewBounds(true);

        Drawable drawable4 = getResources().getDrawable(R.drawable.training_icon75);
        drawable4.mutate().setColorFilter(ContextCompat.getColor(this, color), PorterDuff.Mode.MULTIPLY);
        trainingImage.setImageDrawable(drawable4);
        trainingImage.setColorFilter(ContextCompat.getColor(this, color));
        trainingImage.setAdjustViewBounds(true);
        // The club id comes from GameState, and all four ranks are read from TeamDatabase for
        // that id.
        int clubId;
        // The current user id is read first because each TeamDatabase rank query below is looked
        // up by that id.
        GameState mydb = new GameState(this);
        clubId = mydb.getCurrentUserId();
        mydb.close();

        TeamDatabase mydb2 = new TeamDatabase(this);
            infraRank = mydb2.getInfraRank(clubId);
            cashRank = mydb2.getCashRank(clubId);
            trainingRank = mydb2.getTrainingRank(clubId);
            squadRank = mydb2.getSquadRank(clubId);
        // Plain sum of the four ranks; ranks 3, 7, 1 and 12 give 23, and that total is what
        // launchLeaderboard submits.
        score = infraRank + cashRank + trainingRank + squadRank;
        infraText.setText(formatter.format(infraRank));
        cashText.setText(formatter.format(cashRank));
        trainingText.setText(formatter.format(trainingRank));
        squadText.setText(formatter.format(squadRank));
        scoreText.setText(formatter.format(score));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the buttons follow the current account state.
        trySilentSignIn();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Other request codes, including the leaderboard screen's, stop at the superclass call.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);

            try {
                // Throws ApiException on a failed or cancelled sign-in, which leads to the reset
                // and alert below.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if(account!=null){
                    com.google.android.gms.games.Games.getGamesClient(this, account)
                            .setViewForPopups(findViewById(R.id.gps_popup));
                }
                onSignedIn(account);
            } catch (ApiException apiException) {
                String message = apiException.getMessage();
                if (message == null || message.isEmpty()) {
                    message = getString(R.string.signin_other_error);
                }
                // The reset comes before the alert so the leaderboard button is already disabled
                // while the message shows.
                onDisconnected4();

                new AlertDialog.Builder(this)
                        .setMessage(message)
                        .setNeutralButton(android.R.string.ok, null)
                        .show();
            }
        }
    }

    /**
     * The button turns on only after getCurrentPlayer succeeds; a failure keeps both clients
     * assigned and shows an error dialog instead.
     */
    private void onSignedIn(GoogleSignInAccount account) {
        leaderboardsClient = com.google.android.gms.games.Games.getLeaderboardsClient(this, account);
        playersClient = com.google.android.gms.games.Games.getPlayersClient(this, account);
        playersClient.getCurrentPlayer().addOnCompleteListener(new OnCompleteListener<Player>() {
            @Override
            public void onComplete(Task<Player> task) {
                if (task.isSuccessful()) {
                    updateSignInUi(true);
                } else {
                    Exception e = task.getException();
                    showError(e, getString(R.string.players_exception));
                }
            }
        });
    }

    /**
     * Uses the ApiException status code or 0 for other exceptions, filled into the resource string
     * with the type and the exception.
     */
    private void showError(Exception e, String type) {
        String message = getString(R.string.status_exception_error,
                type,
                e instanceof ApiException ? ((ApiException) e).getStatusCode() : 0,
                e);

        new AlertDialog.Builder(Rankings_mode1.this)
                .setMessage(message)
                .setNeutralButton(android.R.string.ok, null)
                .show();
    }

    /**
     * True whenever an account is cached, without a network check.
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
     * Success joins the interactive path through onSignedIn; failure quietly switches to the
     * signed-out UI.
     */
    private void onSilentSignInComplete(Task<GoogleSignInAccount> task){
        if (task.isSuccessful()) {
            Log.d("SIGNISILENT SUCESS", "signInSilently(): success");
            onSignedIn(task.getResult());
        } else {
            Log.d("SIGNISILENT FAILURE", "signInSilently(): failure", task.getException());
            onDisconnected4();
        }
    }

    public void signIn() {
        startSignInIntent();
    }

    private void startSignInIntent() {
        startActivityForResult(signInClient.getSignInIntent(), RC_SIGN_IN);
    }

    public void signOut4() {
        signOutUser();
    }

    /**
     * With no cached account the client's signOut is skipped and the UI is reset at once.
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
     * Either outcome ends in onDisconnected4, so the screen returns to signed-out even if sign-out
     * failed.
     */
    private void onSignOutComplete(Task<Void> task) {
        final boolean successful = task.isSuccessful();
        Log.d("signOut() success?", "signOut(): " + (successful ? "success" : "failed"));
        onDisconnected4();
    }

    /**
     * Toggles the sign-in button against the sign-out container and uses setClickable plus a
     * background change to switch the leaderboard button on and off.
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
     * With both clients null, showLeaderboards prompts for sign-in until onSignedIn runs again.
     */
    private void onDisconnected4() {
        Log.d("onDisconnected()", "onDisconnected()");

        leaderboardsClient = null;
        playersClient = null;

        updateSignInUi(false);
    }

    /**
     * Sign-out and disconnect lead to the same sign-out call.
     */
    @Override
    public void onClick(View view) {
        if (view == signInButton) {
            signIn();
        }
        if (view == signOutButton) {
            signOut4();
        }
        if (view == disconnectButton) {
            signOut4();
        }
        if (view == leaderboardButton) {
            showLeaderboards();
        }
    }

    /**
     * Catches both a missing account and cleared clients; the non-cancelable dialog's OK also
     * refreshes the buttons.
     */
    private void showLeaderboards() {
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
     * Submits the current total just before opening the leaderboard screen, without waiting for or
     * checking the submit result.
     */
    private void launchLeaderboard(Intent intent) {
        leaderboardsClient.submitScore(leaderboardId, score);
        startActivityForResult(intent, 5001);
    }
}
