/*
 * Shows a team's income and expenditure for the current season or for an earlier one, with arrows
 * to step between seasons. onCreateView reads the current season, loads the team's live finance
 * record and extra finance data once, binds every TextView, then calls refreshNavigation.
 * refreshNavigation uses season and maxSeason to decide which arrows work. It also decides whether
 * the figures come from the live record (showSeasonTotals) or from a stored per-season summary
 * read from TeamDatabase (showOtherSeasonTotals). Money rows are shown in millions with three
 * decimals, while the cash and wage figures at the top are whole numbers set once.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.NumberFormat;

public class FinancesFragment extends Fragment {
    private TextView weekTv;
    private TextView seasonTv;
    private TextView seasonAltTv;
    private TextView sponsorWeekTv;
    private TextView sponsorSeasonTv;
    private TextView sponsorWeekAltTv;
    private TextView sponsorSeasonAltTv;
    private TextView merchWeekTv;
    private TextView merchSeasonTv;
    private TextView ticketsWeekTv;
    private TextView ticketsSeasonTv;
    private TextView playersSoldSeasonTv;
    private TextView injectionWeekTv;
    private TextView injectionSeasonTv;
    private TextView prizesSeasonTv;
    private TextView wagesWeekTv;
    private TextView wagesSeasonTv;
    private TextView playerBoughtSeasonTv;

    private TextView maintenanceWeekTv;
    private TextView maintenanceSeasonTv;
    private TextView upgradesWeekTv;
    private TextView upgradesSeasonTv;
    private TextView incomeTotalWeekTv;
    private TextView incomeTotalSeasonTv;
    private TextView expenditureTotalWeekTv;
    private TextView expenditureTotalSeasonTv;

    /**
     * Live finance record for the team, loaded once in onCreateView; its id also keys the stored
     * summaries read for past seasons.
     */
    private PlayerRecord financeRecord;
    /**
     * Extra finance values loaded with the record; its getGoals and getAssists values feed the
     * maintenance week and season cells.
     */
    private Player2 extraFinance;
    protected Button backButton;
    protected Button nextButton;

    private TextView seasonTitle;
    /**
     * Season being shown; it starts at the current season and moves by one per arrow tap, kept
     * within 1..maxSeason because refreshNavigation disables the arrow that would leave that
     * range.
     */
    private int season;
    /**
     * Current season at load time; any season below it is treated as past and read from its stored
     * summary.
     */
    private int maxSeason;


    public FinancesFragment() {
        // Required empty public constructor
    }

    /**
     * Returns a fragment without arguments, while onCreateView needs a team_id argument, so the
     * caller must set arguments on it before it is shown.
     */
    public static FinancesFragment newInstance() {
        return new FinancesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Fills every row from the FinanceSummary stored for season; it is used for seasons before the
     * current one. Weekly cells show a dash because only season figures are read, and both totals
     * are summed here from the summary fields.
     */
    private void showOtherSeasonTotals() {
        //Configure millions format
        NumberFormat formatter1 = NumberFormat.getInstance();
        // Three fixed decimals on a value divided by one million: 2,345,678 becomes 2.346M in an
        // English locale.
        formatter1.setMaximumFractionDigits(3);
        formatter1.setMinimumFractionDigits(3);


        // A fresh database is opened on each call and closed straight after the read, so nothing
        // stays open between arrow taps.
        TeamDatabase td = new TeamDatabase(this.getContext());
        FinanceSummary fs = td.loadSeasonSummary(financeRecord.getId(), this.season);
        td.close();

            merchWeekTv.setText("-");
            merchSeasonTv.setText((formatter1.format(fs.getMerchSeason()/1000000d) + "M"));

            weekTv.setText("-");
            seasonTv.setText((formatter1.format(fs.getTvSeason()/1000000d) + "M"));
            seasonAltTv.setText((formatter1.format(fs.getTvSeasonAlt()/1000000d) + "M"));
            sponsorWeekTv.setText("-");
            sponsorSeasonTv.setText((formatter1.format(fs.getSponsorSeason()/1000000d) + "M"));
            sponsorWeekAltTv.setText("-");
            sponsorSeasonAltTv.setText((formatter1.format(fs.getSponsorSeasonAlt()/1000000d) + "M"));
            ticketsWeekTv.setText("-");
            ticketsSeasonTv.setText((formatter1.format(fs.getTicketsSeason()/1000000d) + "M"));
            playersSoldSeasonTv.setText((formatter1.format(fs.getPlayersSoldSeason()/1000000d) + "M"));
            injectionWeekTv.setText("-");
            injectionSeasonTv.setText((formatter1.format(fs.getInjectionSeason()/1000000d) + "M"));
            prizesSeasonTv.setText((formatter1.format(fs.getPrizesSeason()/1000000d) + "M"));
            wagesWeekTv.setText("-");
            wagesSeasonTv.setText((formatter1.format(fs.getWagesSeason()/1000000d) + "M"));
            playerBoughtSeasonTv.setText((formatter1.format(fs.getPlayerBoughtSeason()/1000000d) + "M"));
            maintenanceWeekTv.setText("-");
            maintenanceSeasonTv.setText((formatter1.format(fs.getMaintenanceSeason()/1000000d) + "M"));
            upgradesWeekTv.setText("-");
            upgradesSeasonTv.setText((formatter1.format(fs.getUpgradesSeason()/1000000d) + "M"));

            // Expenditure total calculations
            long expendituretotalSeason = fs.getWagesSeason() + fs.getPlayerBoughtSeason() + fs.getMaintenanceSeason() + fs.getUpgradesSeason();

            // Expenditure totals output
            expenditureTotalWeekTv.setText("-");
            // Expenditure is wages plus players bought plus maintenance plus upgrades; for example
            // 30M, 5M, 1M and 2M show as 38.000M.
            expenditureTotalSeasonTv.setText((formatter1.format(expendituretotalSeason/1000000d) + "M"));

            // Income total calculations
            long incometotalSeason = fs.getMerchSeason() + fs.getTvSeason() + fs.getTvSeasonAlt() + fs.getSponsorSeason()+ fs.getTicketsSeason() + fs.getPlayersSoldSeason() + fs.getInjectionSeason() + fs.getPrizesSeason() + fs.getSponsorSeasonAlt();

        // Income totals output
        incomeTotalWeekTv.setText("-");
        // Income sums all nine income fields, including both TV and both sponsor figures, so it
        // matches the season rows shown above.
        incomeTotalSeasonTv.setText((formatter1.format(incometotalSeason/1000000d) + "M"));



    }


    /**
     * Fills every row for the current season from the live record: weekly cells use the last or
     * per-match values and season cells use the running season totals.
     */
    private void showSeasonTotals() {

        //Configure millions format
        NumberFormat formatter1 = NumberFormat.getInstance();
        formatter1.setMaximumFractionDigits(3);
        formatter1.setMinimumFractionDigits(3);


        merchWeekTv.setText((formatter1.format(financeRecord.getLastMerchandiseIncome() / 1000000d) + "M"));
        merchSeasonTv.setText((formatter1.format(financeRecord.getSeasonMerchandiseIncome() / 1000000d) + "M"));
        weekTv.setText((formatter1.format(financeRecord.getLastTvIncome() / 1000000d) + "M"));
        seasonTv.setText((formatter1.format(financeRecord.getTvIncome() / 1000000d) + "M"));
        seasonAltTv.setText((formatter1.format(financeRecord.getSeasonTvPositionIncome() / 1000000d) + "M"));
        sponsorWeekTv.setText((formatter1.format(financeRecord.getLastSponsorIncome() / 1000000d) + "M"));
        sponsorSeasonTv.setText((formatter1.format(financeRecord.getSeasonSponsorIncome() / 1000000d) + "M"));
        sponsorWeekAltTv.setText((formatter1.format(financeRecord.getLastBonusIncome() / 1000000d) + "M"));
        sponsorSeasonAltTv.setText((formatter1.format(financeRecord.getSeasonBonusIncome() / 1000000d) + "M"));
        ticketsWeekTv.setText((formatter1.format(financeRecord.getLastTicketIncome() / 1000000d) + "M"));
        ticketsSeasonTv.setText((formatter1.format(financeRecord.getSeasonTicketIncome() / 1000000d) + "M"));
        playersSoldSeasonTv.setText((formatter1.format(financeRecord.getSeasonSalesIncome() / 1000000d) + "M"));
        injectionWeekTv.setText((formatter1.format(financeRecord.getMatchExtraIncome() / 1000000d) + "M"));
        injectionSeasonTv.setText((formatter1.format(financeRecord.getSeasonExtraIncome() / 1000000d) + "M"));
        prizesSeasonTv.setText((formatter1.format(financeRecord.getSeasonPrizeIncome() / 1000000d) + "M"));
        wagesWeekTv.setText((formatter1.format(financeRecord.getMatchSalaries() / 1000000d) + "M"));
        wagesSeasonTv.setText((formatter1.format(financeRecord.getSeasonSalaries() / 1000000d) + "M"));
        playerBoughtSeasonTv.setText((formatter1.format(financeRecord.getTransferSpent() / 1000000d) + "M"));

        // Maintenance comes from extraFinance rather than the record: getGoals gives the weekly
        // value and getAssists the season value.
        maintenanceWeekTv.setText((formatter1.format(extraFinance.getGoals() / 1000000d) + "M"));
        maintenanceSeasonTv.setText((formatter1.format(extraFinance.getAssists() / 1000000d) + "M"));
        upgradesWeekTv.setText((formatter1.format(financeRecord.getMatchOtherExpenses() / 1000000d) + "M"));
        upgradesSeasonTv.setText((formatter1.format(financeRecord.getSeasonOtherExpenses() / 1000000d) + "M"));

        // Expenditure totals calculations
        long expendituretotalWeek = financeRecord.getMatchSalaries()+ extraFinance.getGoals() + financeRecord.getMatchOtherExpenses();
        // The season sum includes transfers spent, while the weekly sum has no transfer term,
        // matching the rows that have a weekly cell.
        long expendituretotalSeason = financeRecord.getSeasonSalaries() + financeRecord.getSeasonOtherExpenses() + extraFinance.getAssists() + financeRecord.getTransferSpent();

        // Expenditure totals output
        expenditureTotalWeekTv.setText((formatter1.format(expendituretotalWeek / 1000000d) + "M"));
        expenditureTotalSeasonTv.setText((formatter1.format(expendituretotalSeason / 1000000d) + "M"));

        // Income totals calcuations
        long incomeTotalWeek = financeRecord.getMatchIncomeTotal();
        // Income totals come ready-made from the record rather than being summed from the rows
        // shown, unlike the expenditure totals above.
        long incomeTotalSeason = financeRecord.getSeasonIncomeTotal();


        // Income totals output
        incomeTotalWeekTv.setText((formatter1.format(incomeTotalWeek / 1000000d) + "M"));
        incomeTotalSeasonTv.setText((formatter1.format(incomeTotalSeason / 1000000d) + "M"));
    }

    /**
     * Updates the title and arrow buttons for season and then repaints the figures; it runs once
     * at the end of onCreateView and after each arrow tap. An arrow is turned off by clearing its
     * icon text and making it unclickable, which keeps season inside 1..maxSeason.
     */
    private void refreshNavigation() {

        //Set name for season
        String seasonStr = getResources().getString(R.string.Season2,season );
        // R.string.Season2 is formatted with the season number and upper-cased for the title.
        seasonStr = seasonStr.toUpperCase();
        seasonTitle.setText(seasonStr);

        // First season with later ones available: only the next arrow works and the stored summary
        // is shown. This is reached only by stepping back, since maxSeason starts equal to season.
        if (season == 1 && maxSeason > 1) {
            backButton.setText("");
            backButton.setClickable(false);
            nextButton.setText(getResources().getString(R.string.font_awesome_nextarrow_icon));
            nextButton.setClickable(true);
            showOtherSeasonTotals();

        } else if (season == 1 && maxSeason == 1) {
            // Only one season exists, so both arrows are off and the live figures are shown.
            backButton.setText("");
            backButton.setClickable(false);
            nextButton.setText("");
            nextButton.setClickable(false);
            showSeasonTotals();
        }else if (season == maxSeason) {
            // Current season after earlier ones: only the back arrow works and the live figures
            // are shown.
            backButton.setText(getResources().getString(R.string.font_awesome_backarrow_icon));
            backButton.setClickable(true);
            nextButton.setText("");
            nextButton.setClickable(false);
            showSeasonTotals();
        } else {
            // A middle season, for example season 2 when maxSeason is 3, so both arrows work and
            // the stored summary is shown.
            backButton.setText(getResources().getString(R.string.font_awesome_backarrow_icon));
            backButton.setClickable(true);
            nextButton.setText(getResources().getString(R.string.font_awesome_nextarrow_icon));
            nextButton.setClickable(true);
            showOtherSeasonTotals();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Requires a team_id in the fragment arguments; getArguments() returning no Bundle would
        // throw here.
        int id = getArguments().getInt("team_id");
        //Check current season
        GameState game = new GameState(getContext());
        season = game.getSeason();
        // The current season is also the upper bound for navigation, so the fragment opens on live
        // figures.
        maxSeason = season;
        game.close();

        // Load finance data
        TeamDatabase td = new TeamDatabase(this.getContext());
        financeRecord = td.getTeamRecord(id);
        // Both records are loaded once and reused by showSeasonTotals on every repaint.
        extraFinance = td.loadExtraFinance(id);

        OfferDatabase db2 = new OfferDatabase(this.getContext());
        // Transfer-market cash is read from a separate database, opened and closed just for this
        // read.
        int CashAvailable = db2.getTransferMarketCash(id);
        db2.close();

        int Curretwages = td.getWageBill(id);

        // td stays open for the wage bill and the done_finances mark and is closed only after
        // them.
        td.setDone("done_finances", id);
        td.close();



        //Configure output format
        NumberFormat formatter1 = NumberFormat.getInstance();
        formatter1.setMaximumFractionDigits(3);
        formatter1.setMinimumFractionDigits(3);

        // Whole-number format for the cash and wage figures: 1234567 becomes 1,234,567 in an
        // English locale.
        NumberFormat formatter2 = NumberFormat.getInstance();
        formatter2.setMaximumFractionDigits(0);
        formatter2.setMinimumFractionDigits(0);

        // Inflate the layout
        View rootView = inflater.inflate(R.layout.fragment_finances_finances_frag, container, false);

        // find and change buttons
        backButton = (Button) rootView.findViewById(R.id.bt_back);
        nextButton = (Button) rootView.findViewById(R.id.bt_next);
        seasonTitle = (TextView) rootView.findViewById(R.id.season_textview);

        //Change font for buttons
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fontawesome-webfont.ttf");
        backButton.setTypeface(tf);
        nextButton.setTypeface(tf);

        // In season one there is no other season to step to, so both arrows are hidden as well as
        // disabled.
        if (season == 1) {
            backButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
        }



        /// displays team finance data
           weekTv = (TextView) rootView.findViewById(R.id.finances_tv_week);
           seasonTv = (TextView) rootView.findViewById(R.id.finances_tv_season);
           seasonAltTv = (TextView) rootView.findViewById(R.id.finances_tv_season_1);
           sponsorWeekTv = (TextView) rootView.findViewById(R.id.finances_sponsor_week);
           sponsorSeasonTv = (TextView) rootView.findViewById(R.id.finances_sponsor_season);
           sponsorWeekAltTv = (TextView) rootView.findViewById(R.id.finances_sponsor_week_1);
           sponsorSeasonAltTv = (TextView) rootView.findViewById(R.id.finances_sponsor_season_1);
           merchWeekTv = (TextView) rootView.findViewById(R.id.finances_mercha_week);
            merchSeasonTv = (TextView) rootView.findViewById(R.id.finances_mercha_season);
           ticketsWeekTv = (TextView) rootView.findViewById(R.id.finances_tickets_week);
           ticketsSeasonTv = (TextView) rootView.findViewById(R.id.finances_tickets_season);
           playersSoldSeasonTv = (TextView) rootView.findViewById(R.id.finances_playerssold_season);
           injectionWeekTv = (TextView) rootView.findViewById(R.id.finances_injection_week);
           injectionSeasonTv = (TextView) rootView.findViewById(R.id.finances_injection_season);
           prizesSeasonTv = (TextView) rootView.findViewById(R.id.finances_prizes_season);
           incomeTotalWeekTv = (TextView) rootView.findViewById(R.id.finances_incometotal_week);
           incomeTotalSeasonTv = (TextView) rootView.findViewById(R.id.finances_incometotal_seson);
           wagesWeekTv = (TextView) rootView.findViewById(R.id.finances_wages_week);
           wagesSeasonTv = (TextView) rootView.findViewById(R.id.finances_wages_season);
           maintenanceWeekTv = (TextView) rootView.findViewById(R.id.finances_maintenance_week);
           maintenanceSeasonTv = (TextView) rootView.findViewById(R.id.finances_maintenance_season);
           playerBoughtSeasonTv = (TextView) rootView.findViewById(R.id.finances_playerbought_season);
           expenditureTotalWeekTv = (TextView) rootView.findViewById(R.id.finances_expendituretotal_week);
           expenditureTotalSeasonTv = (TextView) rootView.findViewById(R.id.finances_expendituretotal_season);
           upgradesWeekTv = (TextView) rootView.findViewById(R.id.finances_upgrades_week);
           upgradesSeasonTv = (TextView) rootView.findViewById(R.id.finances_upgrades_season);
           TextView CashAvailabletv = (TextView) rootView.findViewById(R.id.finances_CashAvailable);
            TextView CashTransferMarkettv = (TextView) rootView.findViewById(R.id.finances_CashTransferMarket);
            TextView Curretwagestv = (TextView) rootView.findViewById(R.id.finances_Curretwages);

        // These three figures are set once here and are not changed by season navigation.
        CashAvailabletv.setText(formatter2.format(financeRecord.getCash()));
        CashTransferMarkettv.setText(formatter2.format((CashAvailable)));
        Curretwagestv.setText(formatter2.format(Curretwages));


        // Back and next only move season by one and repaint; refreshNavigation decides which arrow
        // may fire next.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                season = season -1;
                refreshNavigation();

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                season = season + 1;
                refreshNavigation();

            }
        });

        // Must run after the listeners are attached: setOnClickListener makes a button clickable,
        // and this call turns off the arrow that must not be used.
        refreshNavigation();





        return rootView;
    }





}
