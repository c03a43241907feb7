/*
 * Lists the saved games and, once the user confirms in a dialog, either loads one save into the
 * working game stores or deletes all of its records. Each confirm dialog stores the chosen id in
 * selectedSave, and a background task reads that field when it runs. The load task copies per-save
 * data from the save writers into the working databases in a fixed order. It then reads three
 * bundled contract assets on the UI thread, opens MainMenu and finishes this activity. The delete
 * task removes the save's rows through each writer and then rebuilds the list. loadSeasonState
 * must run before loadTeamData, because it sets the mode and variant that loadTeamData reads.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class Loadgame extends AppCompatActivity {
    /**
     * Progress row that stays hidden except while a load or delete task is running; onPreExecute
     * shows it and onPostExecute hides it again.
     */
    protected LinearLayout progressHeader;
    /**
     * Replaced with a new adapter after each delete, because loadSaveList swaps in a new list
     * object and the old adapter would keep pointing at the old one.
     */
    SaveListAdapter adapter = null;
    ListView listView = null;
    /**
     * Filled by loadSaveList, which onCreate calls before it builds the adapter from this list.
     */
    private ArrayList<SquadEntry> saveList;
    /**
     * mode, variant and phase are cached from the selected save by loadSeasonState; loadTeamData
     * then reads mode and variant.
     */
    private int mode;
    private int variant;
    private int phase;
    /**
     * Id of the save chosen in the last dialog, written on the UI thread and read later inside
     * doInBackground by both tasks.
     */
    int selectedSave;

    /**
     * mode is not set here and keeps the int default of 0 until loadSeasonState runs.
     */
    public Loadgame() {
        this.variant = 0;
        this.phase = 0;
        this.selectedSave = 0;
    }

    /**
     * Records Htag as selectedSave before the dialog appears, so the id is already set when Yes
     * starts the task. The id is also formatted into the loadgame_alert message. The dialog cannot
     * be cancelled, so only No (which cancels it) or Yes (which starts LoadGameTask) closes it.
     */
    public void showLoadConfirmDialog(int Htag) {
        selectedSave = Htag;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.Info));
        builder.setMessage(getResources().getString(R.string.loadgame_alert, selectedSave));
        builder.setNegativeButton(getResources().getString(R.string.No), (dialog, which) -> dialog.cancel());
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.Yes), (dialog1, which) -> startLoadTask(dialog1, which)
        );
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Same flow as showLoadConfirmDialog, but Yes starts DeleteGameTask; selectedSave is
     * overwritten even when the user then presses No.
     */
    public void showDeleteConfirmDialog(int Htag) {
        selectedSave = Htag;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.Info));
        builder.setMessage(getResources().getString(R.string.areyousureremovesave));
        builder.setNegativeButton(getResources().getString(R.string.No), (dialog, which) -> dialog.cancel());
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.Yes),
                (dialog1, which) -> startDeleteTask(dialog1, which));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait. saveList must be loaded before the adapter is built on it,
        // and the progress row starts hidden.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_loadgame);
        loadSaveList();

        progressHeader =  findViewById(R.id.linlaHeaderProgress);
        progressHeader.setVisibility(View.GONE);
        adapter = new SaveListAdapter(this, saveList);
        listView =  findViewById(R.id.loadgame_listview);
        listView.setAdapter(adapter);
    }

    /**
     * Opens SaveGameDatabase, replaces saveList with a fresh list of saves and closes the database
     * again.
     */
    private void loadSaveList() {
        SaveGameDatabase sDB = new SaveGameDatabase(this);
        saveList = sDB.getSaveGames();
        sDB.close();
    }

    /**
     * Holds the activity through a WeakReference so the task does not keep it alive; each callback
     * returns early if the activity is gone or finishing.
     */
    private static class DeleteGameTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<Loadgame> activityRef;

        DeleteGameTask(Loadgame context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        protected Void doInBackground(Void... args) {
            final Loadgame activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return null;
            }
            activity.clearTeamData(activity.selectedSave);
            activity.clearStaff(activity.selectedSave);
            activity.clearPlayers(activity.selectedSave);
            activity.clearFixtures(activity.selectedSave);
            activity.clearClubData(activity.selectedSave);
            activity.clearFinances(activity.selectedSave);
            activity.clearSave(activity.selectedSave);

            return (null);
        }

        @Override
        protected void onPostExecute(Void none) {
            long startTime = System.nanoTime();
            final Loadgame activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            long endTime = System.nanoTime();
            long duration = (endTime - startTime);
            System.out.println("------------");
            System.out.println("-----+------");
            System.out.println(duration / 10000000);
            activity.progressHeader.setVisibility(View.GONE);
            activity.loadSaveList();
            activity.adapter = new SaveListAdapter(activity, activity.saveList);
            activity.listView.setAdapter(activity.adapter);
            activity.adapter.notifyDataSetChanged();
        }

        @Override
        protected void onPreExecute() {
            final Loadgame activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.listView.setOnItemClickListener(null);
            activity.progressHeader.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Builds a new task on each confirmation, since an AsyncTask instance can execute only once.
     */
    private void startDeleteTask(DialogInterface dialog1, int which) {
        (new DeleteGameTask(this)).execute();
    }

    /**
     * Deletes eight kinds of ClubWriter records for saveID, in the order shown, and then closes
     * the writer.
     */
    private void clearTeamData (int saveID) {
        ClubWriter clubW = new ClubWriter(this);

        clubW.clearPlayerRecords (saveID);
        clubW.clearTableRows (saveID);
        clubW.clearTeams (saveID);
        clubW.clearTransfers (saveID);
        clubW.clearPlayerStats (saveID);
        clubW.clearExtraRecords (saveID);
        clubW.clearPlayers (saveID);
        clubW.clearManagers (saveID);

        clubW.close();
    }

    /**
     * Deletes the league table rows that LeagueTableWriter stores for saveID.
     */
    private void clearStaff (int saveID) {
        LeagueTableWriter ltW = new LeagueTableWriter(this);

        ltW.clearTable (saveID);

        ltW.close();
    }

    /**
     * Deletes the fixture records that FixtureWriter stores for saveID.
     */
    private void clearPlayers (int saveID) {
        FixtureWriter fWrite = new FixtureWriter(this);

        fWrite.clearFixtureRecords (saveID);
        fWrite.close();
    }

    /**
     * Deletes the transfer offers stored for saveID.
     */
    private void clearFixtures (int saveID) {
        TransferCentreDbHelper tcDbH = new TransferCentreDbHelper(this);
        tcDbH.deleteOffersForSave(saveID);
        tcDbH.close();
    }

    /**
     * Deletes the ratings stored for saveID.
     */
    private void clearClubData (int saveID) {
        RatingsWriter lW = new RatingsWriter(this);
        lW.clearRatings (saveID);
        lW.close();
    }

    /**
     * Deletes the settings rows stored for saveID, which include the finance values that
     * loadFinances reads.
     */
    private void clearFinances (int saveID) {
        SettingsWriter clubFinance = new SettingsWriter(this);
        clubFinance.clearSettings (saveID);
        clubFinance.close();
    }

    /**
     * Removes the save entry itself, so it no longer appears in getSaveGames.
     */
    private void clearSave (int saveID) {
        SaveGameDatabase sGM = new SaveGameDatabase(this);
        sGM.clearSave (saveID);
        sGM.close();
    }

    /**
     * Uses the same weak-reference guard as DeleteGameTask, but copies one save into the working
     * stores instead of deleting it.
     */
    private static class LoadGameTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<Loadgame> activityRef;

        LoadGameTask(Loadgame context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        protected Void doInBackground(Void... args) {
            final Loadgame activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return null;
            }
            activity.loadSeasonState(activity.selectedSave);
            activity.loadTeamData(activity.selectedSave);
            activity.loadStaff(activity.selectedSave);
            activity.loadPlayers(activity.selectedSave);
            activity.loadFixtures(activity.selectedSave);
            activity.loadClubData(activity.selectedSave);
            activity.loadFinances(activity.selectedSave);
            return (null);
        }

        @Override
        protected void onPostExecute(Void none) {
            // The three asset loads run here on the UI thread. They share one try block, so an
            // IOException in loadTvContracts skips the other two, yet the main menu still opens
            // afterwards.
            long startTime = System.nanoTime();
            final Loadgame activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            try {
                activity.loadTvContracts();
                activity.loadSponsorStadiumContracts();
                activity.loadSponsorOtherContracts();

            } catch (IOException e) {
                e.printStackTrace();
            }
            long endTime = System.nanoTime();
            long duration = (endTime - startTime);
            System.out.println("------------");
            System.out.println("------------");
            System.out.println(duration / 10000000);
            activity.progressHeader.setVisibility(View.GONE);
            activity.openMainMenu();
        }

        @Override
        protected void onPreExecute() {
            final Loadgame activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.listView.setOnItemClickListener(null);
            activity.progressHeader.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Starts a new LoadGameTask, which reads selectedSave when its background work begins.
     */
    private void startLoadTask(DialogInterface dialog, int which) {

        // go to background and run the actual task of loading game
        (new LoadGameTask(this)).execute();
    }


    /**
     * Finishes this activity after starting MainMenu, so Back does not return to the save list.
     */
    private void openMainMenu() {
        Intent menuActivityA = new Intent(this, MainMenu.class);
        startActivity(menuActivityA);
        this.finish();
    }

    /**
     * Rebuilds the league data for savedGame and writes it to TeamDatabase. It depends on mode and
     * variant set by loadSeasonState.
     */
    private void loadTeamData(int savedGame) {
        ClubWriter tR = new ClubWriter(this);

        // Prepares the club data before anything is read from it.
        tR.prepareClub(savedGame);

        // Only for mode 1, the clubs are read and written back before the variant is applied.
        if (mode == 1) {
            ArrayList<PlayerRecord> clubs = tR.readClubs(savedGame);
            tR.writeClubs(clubs, savedGame);
        }

        // Applies the variant cached by loadSeasonState.
        tR.applyVariant(savedGame, variant);

        // Clubs are read again after applyVariant so that the league saved below includes the
        // variant's changes.
        ArrayList<PlayerRecord> clubs = tR.readClubs(savedGame);
        ArrayList<Player> players = tR.readPlayers(savedGame);
        ArrayList<TableRow> gameInfo = tR.readTableRows(savedGame);
        ArrayList<Team> stadiums = tR.readStadiums(savedGame);
        ArrayList<Competition> competitions = tR.readCompetitions(savedGame);
        ArrayList<HashMap<Integer, Integer>> deals = tR.readSponsors(savedGame);
        HashMap<Integer, Integer> rounds = tR.readRounds(savedGame);
        ArrayList<ClubRecord> managers = tR.readManagers(savedGame);

        // The ClubWriter is closed before TeamDatabase is opened, so the two are never open at the
        // same time.
        tR.close();

        TeamDatabase ltS = new TeamDatabase(this);
        ltS.saveLeague(stadiums, gameInfo, players, competitions, deals, rounds, clubs);
        // Runs after saveLeague, applying the manager records on top of the table rows that were
        // just written.
        ltS.updateTableRows(managers);
        ltS.close();

    }

    private void loadSeasonState(int savedGame) {
        // Reset GameState and fill it from the selected save
        GameState gS = new GameState(this);
        // Clears GameState first so nothing from a previously loaded save remains, then writes the
        // selected save's phase, season, variant, mode, user, league and competition ids.
        gS.clear();
        SaveGameDatabase sDB = new SaveGameDatabase(this);
        // These three values are kept in fields because later load steps use them after this
        // method returns.
        mode = sDB.getMode(savedGame);
        phase = sDB.getPhase(savedGame);
        variant = sDB.getVariant(savedGame);
        gS.saveState(phase,
                sDB.getSeason(savedGame),
                sDB.getVariant(savedGame),
                savedGame,
                mode,
                sDB.getUserId(savedGame),
                sDB.getLeagueId(savedGame),
                sDB.getCompetitionId(savedGame));
        gS.close();
        sDB.close();

    }

    /**
     * Replaces FixtureDatabase contents with the league table rows of savedGame. Clearing first keeps
     * out rows from an earlier load.
     */
    private void loadStaff(int savedGame) {
        FixtureDatabase sR = new FixtureDatabase(this);
        sR.clearFixtures();
        LeagueTableWriter lT = new LeagueTableWriter(this);
        // The table is read from LeagueTableWriter while FixtureDatabase is still open, then
        // written into FixtureDatabase.
        sR.insertFixtures(lT.readTable(savedGame));
        sR.close();
        lT.close();
    }

    /**
     * Reads the save's fixture list, then clears RoundStore before saving it so that rows from an
     * earlier load are not mixed in.
     */
    private void loadPlayers(int savedGame) {

        FixtureWriter fX = new FixtureWriter(this);
        ArrayList<PlayerMatchStats> ties = fX.loadFixtureList(savedGame);
        fX.close();
        RoundStore roundS = new RoundStore(this);
        roundS.clearRounds();
        roundS.saveRound(ties);
        roundS.close();
    }


    private void loadFixtures(int savedGame) {

        TransferCentreDbHelper tcDbH = new TransferCentreDbHelper(this);
        // Offers for savedGame are read first, and the helper is closed before OfferDatabase is
        // cleared and refilled with them.
        ArrayList<PlayerValuation> toRemove = tcDbH.loadOffers(savedGame);
        tcDbH.close();
        OfferDatabase oDB = new OfferDatabase(this);
        oDB.clearOffers();
        oDB.saveOffers(toRemove);
        oDB.close();


    }

    /**
     * Replaces ExtraRecordsWriter contents with the ratings stored for savedGame.
     */
    private void loadClubData(int savedGame) {

        ExtraRecordsWriter lDB = new ExtraRecordsWriter(this);
        lDB.clearRecords();
        RatingsWriter lW = new RatingsWriter(this);
        // The ratings read for savedGame are written through saveLineups.
        lDB.saveLineups(lW.loadRatings(savedGame));
        lW.close();
        lDB.close();
    }

    /**
     * Reads fifteen values for savedGame and closes the settings writer. It then clears
     * FinanceStore and writes the values back in the same order, so the argument order must match
     * the parameter order of saveRecords.
     */
    private void loadFinances(int savedGame) {
        SettingsWriter clubFinance = new SettingsWriter(this);
        int cBa = clubFinance.getCashBalance(savedGame);
        int tBu = clubFinance.getTransferBudget(savedGame);
        int wBu = clubFinance.getWageBudget(savedGame);
        int sInc = clubFinance.getSponsorIncome(savedGame);
        int tPr = clubFinance.getTicketPrice(savedGame);
        int fLe = clubFinance.getFacilityLevel(savedGame);
        int sCo = clubFinance.getStaffCount(savedGame);
        int tBud = clubFinance.getTrainingBudget(savedGame);
        int sBud = clubFinance.getScoutBudget(savedGame);
        int mer = clubFinance.getMerchandise(savedGame);
        int sCa = clubFinance.getStadiumCapacity(savedGame);
        int mRC = clubFinance.getMediaRights(savedGame);
        int fCo = clubFinance.getFanCount(savedGame);
        int deb = clubFinance.getDebt(savedGame);
        int res = clubFinance.getReserve(savedGame);

        clubFinance.close();

        FinanceStore finS = new FinanceStore(this);
        finS.clearRecords();
        finS.saveRecords(cBa, tBu, wBu, sInc, tPr, fLe,
                sCo, tBud, sBud, mer, sCa, mRC, fCo, deb, res);
        finS.close();
    }

    /**
     * Each line of the asset is pipe-separated, and its first six fields are parsed as ints into a
     * AttributeRecord. A short line, a blank line or a non-number throws a runtime exception, not
     * IOException. Extra fields are ignored.
     */
    private void loadSponsorOtherContracts() throws IOException {

        // Open the contracts text file
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                getAssets().open("contracts_sponsor_other.txt"),
                "ISO-8859-1"));
        String contractRow;
        ArrayList<AttributeRecord> contracts = new ArrayList<>();

        // Reads to the end of the asset, decoding it as ISO-8859-1.
        while ((contractRow = reader.readLine()) != null) {

            // The pipe is escaped because split takes a regex, where a bare | would match the
            // empty string and split between every character. For example, "1|2|3|4|5|6|9" gives
            // seven fields; the first six are used and 9 is ignored.
            String[] contractData = contractRow.split("\\|");
            contracts.add(new AttributeRecord (Integer.parseInt(contractData[0]),
                                                        Integer.parseInt(contractData[1]),
                                                        Integer.parseInt(contractData[2]),
                                                        Integer.parseInt(contractData[3]),
                                                        Integer.parseInt(contractData[4]),
                                                        Integer.parseInt(contractData[5])));
        }
        reader.close();

        // The store is cleared only after the whole file has parsed, so a parse failure leaves the
        // previous contracts in place.
        SponsorContractDatabase comS = new SponsorContractDatabase(this);
        comS.clearContracts();
        comS.saveContracts(contracts);
        comS.close();

    }


    /**
     * Reads contracts_sponsor_stadium.txt in the same pipe-separated format, parsing ten int
     * fields per line into an AttributeBonus. A line with fewer than ten fields or a non-number
     * throws a runtime exception. It then replaces the contents of ContractStore.
     */
    private void loadSponsorStadiumContracts() throws IOException {

        // Open the contracts text file
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                getAssets().open("contracts_sponsor_stadium.txt"),
                "ISO-8859-1"));
        String contractRow;
        ArrayList<AttributeBonus> contracts = new ArrayList<>();

        while ((contractRow = reader.readLine()) != null) {

            String[] contractData = contractRow.split("\\|");
            // Fields 0 to 9 are used in order; any fields after the tenth are ignored.
            contracts.add(new AttributeBonus(Integer.parseInt(contractData[0]),
                                                            Integer.parseInt(contractData[1]),
                                                            Integer.parseInt(contractData[2]),
                                                            Integer.parseInt(contractData[3]),
                                                            Integer.parseInt(contractData[4]),
                                                            Integer.parseInt(contractData[5]),
                                                            Integer.parseInt(contractData[6]),
                                                            Integer.parseInt(contractData[7]),
                                                            Integer.parseInt(contractData[8]),
                                                            Integer.parseInt(contractData[9])));
        }
        reader.close();

        // ContractStore is cleared and refilled only after the whole asset has been read.
        ContractStore cS = new ContractStore(this);
        cS.clearContracts();
        cS.saveContracts(contracts);
        cS.close();

    }

    /**
     * Same format, with twenty-one int fields per line going into a ScoringRates.
     */
    private void loadTvContracts() throws IOException {


        // Open the contracts text file
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                getAssets().open("contracts_tv.txt"),
                "ISO-8859-1"));
        String contractRow;
        ArrayList<ScoringRates> contracts = new ArrayList<>();

        while ((contractRow = reader.readLine()) != null) {

            // Same escaped-pipe split as the other contract loaders. A line needs at least
            // twenty-one fields, or indexing contractData[20] throws.
            String[] contractData = contractRow.split("\\|");
            contracts.add(new ScoringRates(Integer.parseInt(contractData[0]),
                                                        Integer.parseInt(contractData[1]),
                                                        Integer.parseInt(contractData[2]),
                                                        Integer.parseInt(contractData[3]),
                                                        Integer.parseInt(contractData[4]),
                                                        Integer.parseInt(contractData[5]),
                                                        Integer.parseInt(contractData[6]),
                                                        Integer.parseInt(contractData[7]),
                                                        Integer.parseInt(contractData[8]),
                                                        Integer.parseInt(contractData[9]),
                                                        Integer.parseInt(contractData[10]),
                                                        Integer.parseInt(contractData[11]),
                                                        Integer.parseInt(contractData[12]),
                                                        Integer.parseInt(contractData[13]),
                                                        Integer.parseInt(contractData[14]),
                                                        Integer.parseInt(contractData[15]),
                                                        Integer.parseInt(contractData[16]),
                                                        Integer.parseInt(contractData[17]),
                                                        Integer.parseInt(contractData[18]),
                                                        Integer.parseInt(contractData[19]),
                                                        Integer.parseInt(contractData[20])));
        }
        reader.close();

        // The parsed rows replace the contents of ScoutStore after it is cleared.
        ScoutStore cS = new ScoutStore(this);
        cS.clearScouts();
        cS.insertScouts (contracts);
        cS.close();

    }

}
