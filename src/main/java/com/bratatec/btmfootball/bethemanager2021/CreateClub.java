/*
 * Drives the new-club setup screen. The player picks a manager name, a nationality, a club name
 * with its abbreviation, a stadium name, a starting dataset and a city, and these choices are
 * written into the game's local stores before the next setup screen opens. On creation the default
 * dataset loads on an io thread while some buttons stay locked, and the dataset button cycles
 * through four datasets the same way. The continue button opens a city prompt whose OK handler
 * calls startSetup, which runs SaveClubTask to clear and refill the stores in a fixed order. The
 * shared isBusy flag blocks the back key while loading or saving.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Serves as the click listener for its six buttons; onClick tells them apart by comparing the
 * clicked view with the stored button fields.
 */
public class CreateClub extends AppCompatActivity implements View.OnClickListener{

    /**
     * Created with dataset index 0 in initClubData, or with the current dbIndex in startSetup if
     * it is still null there. The name checks and SaveClubTask read from it.
     */
    private CreateClubData clubData = null;
    /**
     * Wraps clubData. Its load methods switch the dataset, and its data is what the save methods
     * write out.
     */
    private DatabaseLoader dbLoader = null;
    /**
     * Selects the dataset: 0 is February 2021, 1 is September 2021, 2 is September 2020 and 3 is
     * February 2019. advanceDatabase steps it and wraps 3 back to 0.
     */
    private int dbIndex = 0;
    protected Button changeManagerButton;
    protected Button nationalityButton;
    protected Button changeClubNameButton;
    protected Button chooseStadiumButton;
    protected Button continueButton;
    private String managerName = "";
    /**
     * Starts empty and is only set from the nation dialog; updateContinueButton requires it to be
     * longer than one character.
     */
    private String nationality = "";
    private String city = "";
    protected TextView managerNameView;
    protected TextView nationalityView;
    protected TextView clubNameView;
    protected TextView stadiumNameView;
    /**
     * Starts empty, so the continue button stays disabled until a stadium name is entered.
     */
    private String stadiumName = "";
    private String clubName = "";
    private String teamAbbreviation = "";

    /**
     * Shared by the manager, stadium and city prompts. Each OK handler reads activeDialog.text,
     * which belongs to the prompt opened last.
     */
    private InputDialog activeDialog;
    protected Button chooseDbButton;
    protected TextView dbNameView;

    protected LinearLayout progressLayout;

    /**
     * Display labels for the four datasets, read from string resources in onCreate and shown in
     * dbNameView according to dbIndex.
     */
    private String dbNameSeason2021 = "";
    private String dbNameSeason2020 = "";

    private String dbNameFebruary2019 = "";
    private String dbNameFebruary2021 = "";
    private ClubNameDialog clubNameDialog;
    private NationDialog nationDialog;

    /**
     * True while a dataset loads or the club is being saved; onBackPressed ignores the back key
     * while it is set. It is set on the worker thread and cleared on the main thread.
     */
    private boolean isBusy = false;

    /**
     * Runs on an io thread at startup. It builds the data for dataset 0, wraps it in a loader and
     * writes its game info, so dbIndex 0 and the February 2021 label match what is stored.
     */
    private void initClubData() {
        clubData = new CreateClubData(this, 0);
        dbLoader = new DatabaseLoader(clubData);
        saveTeamInfo();
    }

    /**
     * Replaces the stored game info with the loader's current game info. The clear comes first, so
     * only the current dataset's rows remain. This is called at startup and after every dataset
     * switch.
     */
    private void saveTeamInfo() {
        TeamDatabase mDBConnector = new TeamDatabase(this);
        mDBConnector.clearGameInfo();
        mDBConnector.insertGameInfo(dbLoader.data.getGameInfo());
        mDBConnector.close();
    }

    /**
     * Runs on the main thread after the startup load and shows the label for dataset 0.
     */
    private void onInitDone() {
        progressLayout.setVisibility(View.GONE);
        dbNameView.setText(dbNameFebruary2021);
    }

    /**
     * Callable for the startup Observable. It returns true unless initClubData throws, in which
     * case the Observer's onError receives the exception instead.
     */
    private Boolean initDatabaseAsync() {
        isBusy = true;
        initClubData();
        return true;
    }

    /**
     * Saves the new club off the main thread, then moves on to the next screen. It holds the
     * activity through a WeakReference so a pending task does not keep a destroyed screen alive.
     * Each step returns early when the activity is gone or finishing.
     */
    private static class SaveClubTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<CreateClub> activityRef;

        SaveClubTask(CreateClub context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            CreateClub activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return null;
            }

            // The manager name and nationality go into the first game info row before saveAllData
            // runs. saveAllData writes that same row back with updateGameInfo, so reversing the
            // order would store the old values.
            TableRow row = activity.clubData.getGameInfo().get(0);

            row.setManagerName(activity.managerName);
            row.setNationality(activity.nationality);

            // Stores are rewritten in this order: game info and teams, stadiums, fixtures,
            // results, finance records, scouts and contracts, then extra records. Most steps clear
            // their table before inserting, so rows from an earlier game do not mix with the new
            // ones.
            activity.saveAllData();
            activity.saveDbTeams();
            activity.saveLeague();
            activity.saveSettings();
            activity.saveBaseRecords();
            activity.saveTeamDetails();
            activity.saveExtraRecords();

            return null;
        }

        @Override
        protected void onPreExecute() {
            CreateClub activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Only the manager, nationality, club name, dataset and continue buttons are locked
            // here. The same five are unlocked in onPostExecute.
            activity.isBusy = true;
            // The progress overlay stays up for the whole save.
            activity.progressLayout.setVisibility(View.VISIBLE);

            activity.changeManagerButton.setClickable(false);
            activity.nationalityButton.setClickable(false);
            activity.changeClubNameButton.setClickable(false);
            activity.continueButton.setClickable(false);
            activity.chooseDbButton.setClickable(false);
        }

        @Override
        protected void onPostExecute(Void result) {
            CreateClub activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.changeClubNameButton.setClickable(true);
            activity.nationalityButton.setClickable(true);
            activity.changeManagerButton.setClickable(true);
            activity.continueButton.setClickable(true);
            activity.chooseDbButton.setClickable(true);
            activity.progressLayout.setVisibility(View.GONE);
            activity.isBusy = false;
            // Reached only after every save step in doInBackground has returned.
            activity.openNextActivity();
        }
    }

    /**
     * Enables continue only when all five text fields are non-null, the manager, club and stadium
     * names are non-empty, and the nationality has at least two characters. The team abbreviation
     * only has to be non-null. Example: a nationality of "X" with all names filled still leaves
     * the button disabled, with the bt_disabled background.
     */
    private void updateContinueButton() {

        if(stadiumName != null && nationality != null && teamAbbreviation != null && clubName != null &&
                managerName != null && nationality.length() > 1 && managerName.length() > 0 && clubName.length() > 0 && stadiumName.length() > 0) {
            continueButton.setClickable(true);
            continueButton.setBackground(getResources().getDrawable(R.drawable.bt_brown));
        } else {
            continueButton.setClickable(false);
            continueButton.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
        }
    }

    /**
     * Passes the abbreviation, club name, stadium name and city to the next setup screen as
     * extras. It then finishes this activity, so back does not return here.
     */
    private void openNextActivity() {
        Intent myIntent = new Intent(this, CreateClub_2.class);
        myIntent.putExtra("teamAbbreviation", teamAbbreviation);
        myIntent.putExtra("teamName", clubName);
        myIntent.putExtra("stadName", stadiumName);
        myIntent.putExtra("city", city);
        startActivity(myIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Swallows back while a load or save is running, so the activity is not closed mid-write.
        if(isBusy)
            return;
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if(view == changeManagerButton) {
            // mode 0: manager name input
            activeDialog = new InputDialog(this, managerName, 0);
            activeDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            activeDialog.show();
            // The dialogs in onClick are made non-cancellable, so they close only through the OK
            // handler wired to bt_close.
            activeDialog.setCancelable(false);
            Button ok_button = activeDialog.findViewById(R.id.bt_close);
            ok_button.setOnClickListener(this::onManagerNameChosen);
        }

        if(view == changeClubNameButton) {
            // The club dialog returns both a name and an abbreviation, and onClubNameChosen takes
            // both.
            clubNameDialog = new ClubNameDialog(this, clubName, teamAbbreviation);
            clubNameDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            clubNameDialog.show();
            clubNameDialog.setCancelable(false);
            Button ok_button = clubNameDialog.findViewById(R.id.bt_close);
            ok_button.setOnClickListener(this::onClubNameChosen);
        }

        if(view == chooseStadiumButton) {
            // mode 2: stadium name input
            activeDialog = new InputDialog(this, stadiumName, 2);
            activeDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            activeDialog.show();
            activeDialog.setCancelable(false);
            Button ok_button = activeDialog.findViewById(R.id.bt_close);
            ok_button.setOnClickListener(this::onStadiumChosen);
        }

        if(view == nationalityButton) {
            nationDialog = new NationDialog(this, nationality);
            nationDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            nationDialog.show();
            nationDialog.setCancelable(false);
            Button ok_button = nationDialog.findViewById(R.id.bt_close);
            ok_button.setOnClickListener(this::onNationChosen);
        }

        if(view == chooseDbButton) {

            // Every button, chooseDbButton included, is locked while a dataset loads. The locks are
            // lifted in the callback that prints "onComplete", or in onError.
            progressLayout.setVisibility(View.VISIBLE);
            chooseDbButton.setClickable(false);
            changeManagerButton.setClickable(false);
            nationalityButton.setClickable(false);
            changeClubNameButton.setClickable(false);
            chooseStadiumButton.setClickable(false);
            continueButton.setClickable(false);

            // cycleDatabase runs on an io thread. Its single result and its completion are
            // delivered on the main thread, where the views are touched.
            Observable.fromCallable(this::cycleDatabase)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Boolean>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            System.out.println("onSubscribe");
                        }

                        @Override
                        public void onNext(Boolean success) {
                            System.out.println("onNext " + success);
                            // cycleDatabase returns true whenever it finishes. The label is picked
                            // from dbIndex, which the worker has already advanced. Example: a
                            // first press moves dbIndex from 0 to 1 and shows the September 2021
                            // label.
                            if(success) {
                                if(dbIndex == 0) {
                                    dbNameView.setText(dbNameFebruary2021);
                                } else if (dbIndex == 1) {
                                    dbNameView.setText(dbNameSeason2021);
                                } else if (dbIndex == 2) {
                                    dbNameView.setText(dbNameSeason2020);
                                } else {
                                    dbNameView.setText(dbNameFebruary2019);
                                }
                                 // Re-evaluates continue here, because onComplete below unlocks
                                 // the other buttons but not the continue button.
                                 updateContinueButton();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Unlocks the same buttons as onComplete and re-evaluates continue, so
                            // a failed load leaves the screen usable.
                            e.printStackTrace();
                            progressLayout.setVisibility(View.GONE);
                            changeManagerButton.setClickable(true);
                            nationalityButton.setClickable(true);
                            changeClubNameButton.setClickable(true);
                            chooseStadiumButton.setClickable(true);
                            chooseDbButton.setClickable(true);
                            updateContinueButton();
                            isBusy = false;
                        }

                        @Override
                        public void onComplete() {
                            System.out.println("onComplete");
                            progressLayout.setVisibility(View.GONE);
                            changeManagerButton.setClickable(true);
                            nationalityButton.setClickable(true);
                            changeClubNameButton.setClickable(true);
                            chooseStadiumButton.setClickable(true);
                            chooseDbButton.setClickable(true);
                            isBusy = false;
                        }
                    });
        }

        if(view == continueButton) {
            // mode 3: city input
            activeDialog = new InputDialog(this, city, 3);
            activeDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            activeDialog.show();
            activeDialog.setCancelable(false);
            Button ok_button = activeDialog.findViewById(R.id.bt_close);
            ok_button.setOnClickListener(this::onCityChosen);
        }
    }

    /**
     * Callable for the dataset button. It sets isBusy on the worker thread, switches to the next
     * dataset and returns true when no exception escapes.
     */
    private Boolean cycleDatabase() {
        isBusy = true;
        advanceDatabase();
        return true;
    }

    private void onCityChosen(View view) {

        // The city comes from the shared input dialog opened by the continue button, and choosing
        // it starts the save at once.
        city = activeDialog.text;
        activeDialog.dismiss();

        startSetup();
    }

    /**
     * SaveClubTask needs clubData and dbLoader to exist, so they are created here if they are
     * still null, using the current dbIndex. Competitions are written on the calling thread before
     * the task starts.
     */
    private void startSetup() {

        // An empty or missing city falls back to "London".
        if(city == null || city.length() == 0) {
            city = "London";
        }

        if(clubData == null)
            clubData = new CreateClubData(this, dbIndex);

        if(dbLoader == null)
            dbLoader = new DatabaseLoader(clubData);

        saveDbSelection();

        new SaveClubTask(this).execute();
    }

    private void onManagerNameChosen(View view) {

        managerName = activeDialog.text;
        managerNameView.setText(managerName);
        updateContinueButton();
        activeDialog.dismiss();
    }

    private void onClubNameChosen(View view) {

        clubName = clubNameDialog.clubName;
        teamAbbreviation = clubNameDialog.abbreviation;
        clubNameView.setText(clubName);
        updateContinueButton();
        // Runs the taken-name check after updateContinueButton. A clash replaces the name with a
        // resource default, which is not re-checked here.
        checkClubNameTaken();
        clubNameDialog.dismiss();
    }

    private void onStadiumChosen(View view) {

        stadiumName = activeDialog.text;
        stadiumNameView.setText(stadiumName);
        updateContinueButton();
        checkStadiumNameTaken();
        activeDialog.dismiss();
    }

    private void onNationChosen(View view) {

        nationality = nationDialog.nation;
        nationalityView.setText(nationality);
        updateContinueButton();
        nationDialog.dismiss();
    }

    /**
     * Compares against each team without regard to case, reading keys 1 to size. Example: "rovers
     * fc" matches a team called "ROVERS FC". The club name is then reset to the default new-club
     * string, while the abbreviation chosen in the dialog is kept. The loop keeps going after a
     * match.
     */
    private void checkClubNameTaken() {
        boolean nameIsTaken = false;
        for(int i=0; i<clubData.getTeams().size(); i++) {
            if(clubData.getTeams().get(i+1).getName().toUpperCase().equals(clubName.toUpperCase())) {
                nameIsTaken = true;
            }
        }
        if(nameIsTaken) {
            clubName = getResources().getString(R.string.newclubfc);
            clubNameView.setText(clubName);
            Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.nametaken), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same check for stadium names against the stadium collection, also read from key 1 upward. A
     * clash resets the name to the default new-stadium string.
     */
    private void checkStadiumNameTaken() {
        boolean nameIsTaken = false;
        for(int i=0; i<clubData.getStadiums().size(); i++) {
            if(clubData.getStadiums().get(i+1).getName().toUpperCase().equals(stadiumName.toUpperCase())) {
                nameIsTaken = true;
            }
        }
        if(nameIsTaken) {
            stadiumName = getResources().getString(R.string.newstadium);
            stadiumNameView.setText(stadiumName);
            Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.nametaken), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces the scouts and two sets of sponsor contracts with the loader's data. Each store is
     * cleared, refilled and closed in turn.
     */
    public void saveTeamDetails() {
        ScoutStore mDBConnector2 = new ScoutStore(this);
        mDBConnector2.clearScouts();
        mDBConnector2.insertScouts(dbLoader.data.getScouts());
        mDBConnector2.close();

        ContractStore mDBConnector3 = new ContractStore(this);
        mDBConnector3.clearContracts();
        mDBConnector3.saveContracts(dbLoader.data.getSponsorContracts2());
        mDBConnector3.close();

        SponsorContractDatabase mDBConnector4 = new SponsorContractDatabase(this);
        mDBConnector4.clearContracts();
        mDBConnector4.saveContracts(dbLoader.data.getSponsorContracts());
        mDBConnector4.close();
    }

    /**
     * Clears the extra records and has the writer build them afresh; nothing from the loader is
     * passed in.
     */
    public void saveExtraRecords() {
        ExtraRecordsWriter writer = new ExtraRecordsWriter(this);

        writer.clearRecords();
        writer.createRecords();
        writer.close();
    }

    /**
     * Writes the first game info row, then replaces all teams. The loop reads teams at indices 1
     * through size, the same numbering the name checks use.
     */
    public void saveAllData() {

        TeamDatabase mDBConnector = new TeamDatabase(this);

        mDBConnector.updateGameInfo(clubData.getGameInfo().get(0));

        mDBConnector.clearTeams();

        for(int i=1; i <= dbLoader.data.getTeams().size(); i++) {
            mDBConnector.insertTeam(
                    dbLoader.data.getTeams().get(i).getId(),
                    dbLoader.data.getTeams().get(i).getName(),
                    dbLoader.data.getTeams().get(i).getAbbreviation(),
                    dbLoader.data.getTeams().get(i).getDivision(),
                    dbLoader.data.getTeams().get(i).getLeaguePosition(),
                    dbLoader.data.getTeams().get(i).getStadiumId(),
                    dbLoader.data.getTeams().get(i).getReputation(),
                    dbLoader.data.getTeams().get(i).getBudget(),
                    dbLoader.data.getTeams().get(i).getCash(),
                    dbLoader.data.getTeams().get(i).getSalaryBudget(),
                    dbLoader.data.getTeams().get(i).getShirtColor(),
                    dbLoader.data.getTeams().get(i).getShortsColor(),
                    dbLoader.data.getTeams().get(i).getSocksColor(),
                    dbLoader.data.getTeams().get(i).getAwayShirtColor(),
                    dbLoader.data.getTeams().get(i).getAwayShortsColor(),
                    dbLoader.data.getTeams().get(i).getBadgeId(),
                    dbLoader.data.getTeams().get(i).getRivalId(),
                    dbLoader.data.getTeams().get(i).getFansCount(),
                    dbLoader.data.getTeams().get(i).getCity(),
                    dbLoader.data.getTeams().get(i).getManagerName(),
                    dbLoader.data.getTeams().get(i).trainingLevel,
                    dbLoader.data.getTeams().get(i).getYouthLevel(),
                    dbLoader.data.getTeams().get(i).getMedicalLevel(),
                    dbLoader.data.getTeams().get(i).getTicketPrice(),
                    dbLoader.data.getTeams().get(i).getSeasonTicketPrice(),
                    dbLoader.data.getTeams().get(i).getSponsorId(),
                    dbLoader.data.getTeams().get(i).getSponsorValue(),
                    dbLoader.data.getTeams().get(i).getTvRights(),
                    dbLoader.data.getTeams().get(i).getMerchandising(),
                    dbLoader.data.getTeams().get(i).getAttackTactic(),
                    dbLoader.data.getTeams().get(i).getDefenseTactic(),
                    dbLoader.data.getTeams().get(i).getFormation(),
                    dbLoader.data.getTeams().get(i).getPressing(),
                    dbLoader.data.getTeams().get(i).getTempo(),
                    dbLoader.data.getTeams().get(i).getPassingStyle(),
                    dbLoader.data.getTeams().get(i).getWidth(),
                    dbLoader.data.getTeams().get(i).getMorale(),
                    dbLoader.data.getTeams().get(i).getChemistry(),
                    dbLoader.data.getTeams().get(i).getPoints(),
                    dbLoader.data.getTeams().get(i).getGoalsFor(),
                    dbLoader.data.getTeams().get(i).getWins(),
                    dbLoader.data.getTeams().get(i).getDraws(),
                    dbLoader.data.getTeams().get(i).getLosses(),
                    dbLoader.data.getTeams().get(i).getGoalsAgainst(),
                    dbLoader.data.getTeams().get(i).getCupRound(),
                    dbLoader.data.getTeams().get(i).getEuropeRound(),
                    dbLoader.data.getTeams().get(i).getTitles(),
                    dbLoader.data.getTeams().get(i).getCups(),
                    dbLoader.data.getTeams().get(i).getEuropeTitles(),
                    dbLoader.data.getTeams().get(i).getSuperCups(),
                    dbLoader.data.getTeams().get(i).getPromotions(),
                    dbLoader.data.getTeams().get(i).getTransferBudget(),
                    dbLoader.data.getTeams().get(i).getTransferSpent(),
                    dbLoader.data.getTeams().get(i).getAcademyRating(),
                    dbLoader.data.getTeams().get(i).getScoutingLevel(),
                    dbLoader.data.getTeams().get(i).getFacilitiesLevel(),
                    dbLoader.data.getTeams().get(i).getLastPosition(),
                    dbLoader.data.getTeams().get(i).getLastDivision(),
                    dbLoader.data.getTeams().get(i).getPreviousPosition(),
                    dbLoader.data.getTeams().get(i).getPreviousDivision()
            );
        }

        // Offers are cleared and teams refreshed. Then stats and history are reset and
        // competitions updated, all on the same TeamDatabase connection, which is closed at the
        // end.
        OfferDatabase mDBConnector2 = new OfferDatabase(this);
        mDBConnector2.clearOffers();

        mDBConnector.refreshTeams();
        mDBConnector2.close();

        mDBConnector.resetTeamStats();

        mDBConnector.resetTeamHistory();

        mDBConnector.updateCompetitions(dbLoader.data.getCompetitions());

        mDBConnector.close();
    }

    /**
     * Only clears stored fixture results; nothing is inserted.
     */
    public void saveSettings() {
        FixtureResultStore mDBConnector = new FixtureResultStore(this);
        mDBConnector.clearResults();
        mDBConnector.close();
    }

    /**
     * Replaces the fixtures with the ones the loader produces for the selected dataset.
     */
    public void saveLeague() {
        FixtureDatabase mDBConnector = new FixtureDatabase(this);
        mDBConnector.clearFixtures();
        mDBConnector.insertFixtures(dbLoader.getFixtures());
        mDBConnector.close();
    }

    /**
     * Replaces the stadiums with the loader's stadiums; used both on dataset switches and in the
     * final save.
     */
    public void saveDbTeams() {
        TeamDatabase mDBConnector = new TeamDatabase(this);
        mDBConnector.clearStadiums();
        mDBConnector.insertStadiums(dbLoader.data.getStadiums());
        mDBConnector.close();
    }

    /**
     * Same clear-then-create pattern as saveExtraRecords, here for finance records.
     */
    public void saveBaseRecords() {
        FinanceStore writer2 = new FinanceStore(this);
        writer2.clearRecords();
        writer2.createRecords();
        writer2.close();
    }

    /**
     * Replaces the competitions. It is called on every dataset switch and again in startSetup
     * before the save task.
     */
    public void saveDbSelection() {
        TeamDatabase mDBConnector = new TeamDatabase(this);
        mDBConnector.clearCompetitions();
        mDBConnector.insertCompetitions(dbLoader.data.getCompetitions());
        mDBConnector.close();
    }

    /**
     * Runs on the io thread. Example: dbIndex 3 becomes 4, wraps to 0, and the February 2021
     * dataset loads. An IOException from a loader is only printed, so the game info, competitions
     * and stadiums are still rewritten from whatever data the loader then holds.
     */
    private void advanceDatabase() {

        dbIndex++;

        if(dbIndex > 3) {
            dbIndex = 0;
        }

        if(dbIndex == 0) {
            try {
                dbLoader.loadFebruary2021(CreateClub.this);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (dbIndex == 1) {
            try {
                dbLoader.loadSeptember2021(CreateClub.this);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (dbIndex == 2) {
            try {
                dbLoader.loadSeptember2020(CreateClub.this);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                dbLoader.loadFebruary2019(CreateClub.this);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // These three writes keep the stored game info, competitions and stadiums in step with the
        // dataset label shown next.
        saveTeamInfo();
        saveDbSelection();
        saveDbTeams();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_club);

        // The defaults come from string resources; nationality, city and stadium stay empty.
        clubName = getResources().getString(R.string.newclubfc);
        teamAbbreviation = getResources().getString(R.string.NEWFC);
        managerName = getResources().getString(R.string.insertmanager_thenewmister);
        dbNameSeason2020 = getResources().getString(R.string.SeptemberBTM20);
        dbNameFebruary2019 = getResources().getString(R.string.FebruaryBTM19);
        dbNameSeason2021 = getResources().getString(R.string.SeptemberBTM21);
        dbNameFebruary2021 = getResources().getString(R.string.FebruaryBTM21);

        changeManagerButton = findViewById(R.id.bt_change_managerName);
        changeManagerButton.setOnClickListener(this);

        nationalityButton = findViewById(R.id.bt_nationality);
        nationalityButton.setOnClickListener(this);

        chooseDbButton = findViewById(R.id.bt_choose_db);
        chooseDbButton.setOnClickListener(this);

        changeClubNameButton = findViewById(R.id.bt_change_clubName);
        changeClubNameButton.setOnClickListener(this);

        chooseStadiumButton = findViewById(R.id.bt_choose_std);
        chooseStadiumButton.setOnClickListener(this);

        managerNameView = findViewById(R.id.managerName);
        managerNameView.setText(managerName);

        stadiumNameView = findViewById(R.id.db_stdname);
        stadiumNameView.setText("");

        nationalityView = findViewById(R.id.nation_name);
        nationalityView.setText(nationality);

        clubNameView = findViewById(R.id.clubName);
        clubNameView.setText(clubName);

        dbNameView = findViewById(R.id.db_name);

        progressLayout = findViewById(R.id.linlaHeaderProgress);
        // The overlay stays visible until the startup load finishes, when onInitDone or onComplete
        // hides it.
        progressLayout.setVisibility(View.VISIBLE);

        continueButton = findViewById(R.id.bt_continue);
        continueButton.setOnClickListener(this);
        continueButton.setClickable(false);
        continueButton.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
        // The dataset, club name and stadium buttons stay locked until the initial load completes.
        chooseDbButton.setClickable(false);
        changeClubNameButton.setClickable(false);
        chooseStadiumButton.setClickable(false);

        // The startup load runs off the main thread. onNext shows the dataset label, and
        // onComplete clears isBusy and unlocks the three buttons.
        Observable.fromCallable(this::initDatabaseAsync)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        System.out.println("onSubscribe");
                    }

                    @Override
                    public void onNext(Boolean success) {
                        if(success)
                            onInitDone();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the trace is printed, and the overlay and locks set above are
                        // left as they are.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        isBusy = false;
                        progressLayout.setVisibility(View.GONE);
                        chooseDbButton.setClickable(true);
                        changeClubNameButton.setClickable(true);
                        chooseStadiumButton.setClickable(true);
                    }
                });
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Re-checks continue whenever the screen returns to the foreground, using the fields as
        // they stand.
        updateContinueButton();
    }
}
