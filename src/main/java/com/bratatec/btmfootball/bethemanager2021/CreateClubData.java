/*
 * Loads one starting dataset from the app's assets into the lists and maps held here, and hands
 * the dataset's players to TeamDatabase. The constructor calls load, and load can be called again
 * to switch datasets in place. load clears every collection, then reads each asset through read,
 * which returns the '|'-split fields of each non-empty line, and parses those fields into records.
 * Per-dataset files come from the dataset's own folder, while competitions and contracts are
 * shared by all datasets. The getters return the collections themselves, so every caller sees the
 * data of the last load.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One of the four starting datasets, read from the app's assets: the game info, the 70 clubs
 * (keyed 1 to 70), their stadiums, the competitions, the TV, sponsor and stadium contracts and the
 * season's league fixtures. Loading a dataset also puts its players into TeamDatabase.
 */
public class CreateClubData {

    private final ArrayList<TableRow> gameInfo = new ArrayList<>();
    private final HashMap<Integer, PlayerRecord> teams = new HashMap<>();
    private final HashMap<Integer, Team> stadiums = new HashMap<>();
    private final ArrayList<Competition> competitions = new ArrayList<>();
    private final ArrayList<ScoringRates> tvContracts = new ArrayList<>();
    private final ArrayList<AttributeRecord> sponsorContracts = new ArrayList<>();
    private final ArrayList<AttributeBonus> stadiumSponsorContracts = new ArrayList<>();
    private final ArrayList<Fixture> fixtures = new ArrayList<>();

    /**
     * A failed read leaves the lists as far as they were filled.
     */
    public CreateClubData(Context context, int dataset) {
        // Only IOException is caught; a malformed field makes Integer.parseInt throw
        // NumberFormatException, and a short row throws an index exception, and these leave the
        // constructor.
        try {
            load(context, dataset);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces what this object holds with the dataset's data, and the players of TeamDatabase
     * with its players.
     */
    void load(Context context, int dataset) throws IOException {
        // For example, dataset 2 reads "datasets/2/teams.txt"; competitions and contracts are read
        // from the assets root whatever the dataset.
        String folder = "datasets/" + dataset + "/";
        // Clearing first lets a second load replace the earlier dataset, with no leftover rows; if
        // a read fails later on, the collections filled before it keep their rows and the later
        // ones stay empty.
        gameInfo.clear();
        teams.clear();
        stadiums.clear();
        competitions.clear();
        tvContracts.clear();
        sponsorContracts.clear();
        stadiumSponsorContracts.clear();
        fixtures.clear();

        // Only the first field of info.txt's first line is used, as the season; an empty info.txt
        // makes get(0) throw. The single game info row gets id 0 and empty strings.
        int season = Integer.parseInt(read(context, folder + "info.txt").get(0)[0]);
        gameInfo.add(new TableRow(0, season, "", "", "", ""));

        // Each row needs at least 60 fields, 0 to 59. Field 0 is both the map key and the first
        // constructor value, so a repeated id replaces the earlier club.
        for (String[] row : read(context, folder + "teams.txt")) {
            teams.put(Integer.parseInt(row[0]), new PlayerRecord(
                    Integer.parseInt(row[0]), row[1], row[2], Integer.parseInt(row[3]),
                    Integer.parseInt(row[4]), Integer.parseInt(row[5]), Integer.parseInt(row[6]), Integer.parseInt(row[7]),
                    Integer.parseInt(row[8]), Integer.parseInt(row[9]), row[10], row[11],
                    row[12], row[13], row[14], Integer.parseInt(row[15]),
                    Integer.parseInt(row[16]), Integer.parseInt(row[17]), row[18], row[19],
                    Integer.parseInt(row[20]), Integer.parseInt(row[21]), Integer.parseInt(row[22]), Integer.parseInt(row[23]),
                    Integer.parseInt(row[24]), Integer.parseInt(row[25]), Integer.parseInt(row[26]), Integer.parseInt(row[27]),
                    Integer.parseInt(row[28]), Integer.parseInt(row[29]), Integer.parseInt(row[30]), Integer.parseInt(row[31]),
                    Integer.parseInt(row[32]), Integer.parseInt(row[33]), Integer.parseInt(row[34]), Integer.parseInt(row[35]),
                    Integer.parseInt(row[36]), Integer.parseInt(row[37]), Integer.parseInt(row[38]), Integer.parseInt(row[39]),
                    Integer.parseInt(row[40]), Integer.parseInt(row[41]), Integer.parseInt(row[42]), Integer.parseInt(row[43]),
                    Integer.parseInt(row[44]), Integer.parseInt(row[45]), Integer.parseInt(row[46]), Integer.parseInt(row[47]),
                    Integer.parseInt(row[48]), Integer.parseInt(row[49]), Integer.parseInt(row[50]), Integer.parseInt(row[51]),
                    Integer.parseInt(row[52]), Integer.parseInt(row[53]), Integer.parseInt(row[54]), Integer.parseInt(row[55]),
                    Integer.parseInt(row[56]), Integer.parseInt(row[57]), Integer.parseInt(row[58]), Integer.parseInt(row[59])));
        }
        // Stadiums use fields 0 to 5, and their last three constructor values always start at 0;
        // keyed by field 0 like the clubs.
        for (String[] row : read(context, folder + "stadiums.txt")) {
            stadiums.put(Integer.parseInt(row[0]), new Team(Integer.parseInt(row[0]), row[1],
                    Integer.parseInt(row[2]), row[3], Integer.parseInt(row[4]),
                    Integer.parseInt(row[5]), 0, 0, 0));
        }
        for (String[] row : read(context, "competitions.txt")) {
            competitions.add(new Competition(Integer.parseInt(row[0]), row[1], Integer.parseInt(row[2])));
        }
        // Exactly the first 21 fields are parsed; extra fields are ignored and fewer throw.
        for (String[] row : read(context, "contracts_tv.txt")) {
            int[] v = new int[21];
            for (int i = 0; i < 21; i++) {
                v[i] = Integer.parseInt(row[i]);
            }
            tvContracts.add(new ScoringRates(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9],
                    v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20]));
        }
        for (String[] row : read(context, "contracts_sponsor_other.txt")) {
            sponsorContracts.add(new AttributeRecord(Integer.parseInt(row[0]), Integer.parseInt(row[1]),
                    Integer.parseInt(row[2]), Integer.parseInt(row[3]), Integer.parseInt(row[4]),
                    Integer.parseInt(row[5])));
        }
        for (String[] row : read(context, "contracts_sponsor_stadium.txt")) {
            stadiumSponsorContracts.add(new AttributeBonus(Integer.parseInt(row[0]), Integer.parseInt(row[1]),
                    Integer.parseInt(row[2]), Integer.parseInt(row[3]), Integer.parseInt(row[4]),
                    Integer.parseInt(row[5]), Integer.parseInt(row[6]), Integer.parseInt(row[7]),
                    Integer.parseInt(row[8]), Integer.parseInt(row[9])));
        }
        // Fields 0 to 3 come from the file; the last two values are -1 for every fixture read.
        for (String[] row : read(context, folder + "fixtures.txt")) {
            fixtures.add(new Fixture(Integer.parseInt(row[0]), Integer.parseInt(row[1]),
                    Integer.parseInt(row[2]), Integer.parseInt(row[3]), -1, -1));
        }

        // A player row has fields 0 and 1 as numbers, 2 and 3 as text, 4 to 15 as the twelve stats
        // (stats[i] is row[4 + i], so stats[11] is row[15]) and 16 as text.
        ArrayList<Player> players = new ArrayList<>();
        for (String[] row : read(context, folder + "players.txt")) {
            int[] stats = new int[12];
            for (int i = 0; i < 12; i++) {
                stats[i] = Integer.parseInt(row[4 + i]);
            }
            players.add(new Player(Integer.parseInt(row[0]), Integer.parseInt(row[1]), row[2], row[3],
                    stats[0], stats[1], stats[2], stats[3], stats[4], stats[5], stats[6], stats[7],
                    stats[8], stats[9], stats[10], stats[11], row[16]));
        }
        // Players are not kept in this object; they go straight to TeamDatabase, which is closed
        // as soon as they are inserted.
        TeamDatabase tdb = new TeamDatabase(context);
        tdb.insertPlayers(players);
        tdb.close();
    }

    /**
     * The asset's lines, each split at '|'. The assets are ISO-8859-1 text without a header.
     */
    private static ArrayList<String[]> read(Context context, String asset) throws IOException {
        // Each byte is read as one ISO-8859-1 character, so accented names in the assets decode
        // without UTF-8 rules.
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(asset), "ISO-8859-1"));
        ArrayList<String[]> rows = new ArrayList<>();
        String line;
        while ((line = reader.readLine()) != null) {
            // Empty lines, such as a trailing blank line, add no row; a line of spaces is still
            // kept and would fail parsing.
            if (!line.isEmpty()) {
                // The pipe is escaped because split takes a regex, and limit -1 keeps trailing
                // empty fields: "a||" yields "a", "", "" rather than just "a".
                rows.add(line.split("\\|", -1));
            }
        }
        reader.close();
        return rows;
    }

    /**
     * Each getter returns the field itself, not a copy, so a later load clears and refills the
     * collections callers already hold.
     */
    public ArrayList<TableRow> getGameInfo() { return gameInfo; }
    public HashMap<Integer, PlayerRecord> getTeams() { return teams; }
    public HashMap<Integer, Team> getStadiums() { return stadiums; }
    public ArrayList<Competition> getCompetitions() { return competitions; }
    public ArrayList<ScoringRates> getScouts() { return tvContracts; }
    public ArrayList<AttributeRecord> getSponsorContracts() { return sponsorContracts; }
    public ArrayList<AttributeBonus> getSponsorContracts2() { return stadiumSponsorContracts; }
    ArrayList<Fixture> getFixtures() { return fixtures; }
}
