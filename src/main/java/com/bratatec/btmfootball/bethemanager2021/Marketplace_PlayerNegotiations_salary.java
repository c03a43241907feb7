package com.bratatec.btmfootball.bethemanager2021;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.apache.commons.math3.distribution.NormalDistribution;

import java.text.NumberFormat;

/**
 * The salary talk that follows a final fee offer. The selling club first accepts the fee with the
 * chance the normal distribution around its asking price gives; a refused fee goes back to the
 * club's cash. The player then asks the salary Player.getInterest gives for the move; an offer
 * that reaches it signs him for the managed club and pays the fee to the selling club, below it
 * he refuses, and after three refusals the talk ends and the fee goes back to the cash.
 */
public class Marketplace_PlayerNegotiations_salary extends AppCompatActivity {

    private Player player;
    private int teamId;
    private int saveId;
    private int season;
    private int valueAsked;
    private int fee;
    private int askedSalary;
    private int refusals;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_negotiations_salary);

        int playerId = getIntent().getIntExtra("player_id", 0);
        valueAsked = getIntent().getIntExtra("valueAsked", 0);
        GameState state = new GameState(this);
        teamId = state.getCurrentUserId();
        saveId = state.getCurrentSaveId();
        season = state.getSeason();
        state.close();

        TeamDatabase tdb = new TeamDatabase(this);
        player = tdb.getPlayer(playerId);
        askedSalary = player.getInterest(tdb.getTeamRecord(player.getExperience()).getReputation(),
                tdb.getTeamRecord(teamId).getReputation());
        tdb.close();
        OfferDatabase offers = new OfferDatabase(this);
        fee = offers.getOffer(playerId, teamId).getOfferValue();
        offers.close();

        NumberFormat nf = NumberFormat.getInstance();
        ((TextView) findViewById(R.id.salary_player)).setText(player.getName());
        ((TextView) findViewById(R.id.salary_asked)).setText(nf.format(askedSalary));
        EditText salaryInput = findViewById(R.id.salary_editText);
        findViewById(R.id.bt_salary_offer).setOnClickListener(v -> {
            String text = salaryInput.getText().toString();
            try {
                offerSalary(text.isEmpty() ? 0 : Integer.parseInt(text));
            } catch (NumberFormatException e) {
                // Number is outside the int range, no offer is made
            }
        });

        NormalDistribution acceptance = new NormalDistribution(valueAsked, 0.3 * valueAsked + 0.1);
        if (Math.random() > acceptance.cumulativeProbability(fee)) {
            endTalks(getString(R.string.salary_fee_refused, player.getName()));
        }
    }

    private void offerSalary(int salary) {
        if (salary >= askedSalary) {
            TeamDatabase tdb = new TeamDatabase(this);
            tdb.recordTransfer(player.getId(), season, player.getExperience(), teamId, fee);
            tdb.setCash(tdb.getCash(player.getExperience()) + fee, player.getExperience());
            tdb.setPlayerTeam(player.getId(), teamId);
            tdb.close();
            OfferDatabase offers = new OfferDatabase(this);
            offers.updateSalary(player.getId(), teamId, salary);
            offers.close();
            TransferCentreDbHelper archive = new TransferCentreDbHelper(this);
            archive.updateOfferSalary(player.getId(), teamId, salary, valueAsked, 0, saveId);
            archive.close();
            show(getString(R.string.salary_signed, player.getName()));
        } else if (++refusals < 3) {
            new AlertDialog.Builder(this).setTitle(R.string.Info)
                    .setMessage(getString(R.string.salary_refused, player.getName()))
                    .setNegativeButton(R.string.bt_close, (dialog, id) -> dialog.cancel()).show();
        } else {
            endTalks(getString(R.string.salary_talks_over, player.getName()));
        }
    }

    /**
     * The deal falls through: the fee goes back to the cash and the offer is marked refused.
     */
    private void endTalks(String message) {
        TeamDatabase tdb = new TeamDatabase(this);
        tdb.setCash(tdb.getCash(teamId) + fee, teamId);
        tdb.close();
        OfferDatabase offers = new OfferDatabase(this);
        offers.updateOffer(player.getId(), teamId, fee, valueAsked, 1);
        offers.close();
        show(message);
    }

    private void show(String message) {
        new AlertDialog.Builder(this).setTitle(R.string.Info).setMessage(message).setCancelable(false)
                .setNegativeButton(R.string.bt_close, (dialog, id) -> finish()).show();
    }
}
