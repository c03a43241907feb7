package com.bratatec.btmfootball.bethemanager2021;

import android.annotation.SuppressLint;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Lint check UseSparseArrays is silenced because both squads are kept in HashMaps keyed by
 * Integer.
 */
@SuppressLint("UseSparseArrays")
public class MatchPlayer {
    private boolean dirty, autoPlay, active, halfTime, awayInjured, awaySubstituted, foulCommitted;
    /**
     * The key player ids below are matched against getForm() of these values, not against the map
     * keys.
     */
    private HashMap<Integer, Player2> awayPlayers2;
    private HashMap<Integer, Player2> homePlayers;
    private ArrayList<Integer> ageGroupIds;
    private ArrayList<Integer> excludedIdsAlt;
    private boolean homeHasBall;
    /**
     * Each id holds the getForm() value of a player from homePlayers; updateBestPlayerIds
     * recomputes one only when that player leaves.
     */
    private int bestOverallId, bestAttackerId, bestPlaymakerId;
    private int awayKeeperId;
    /**
     * ballPossessionTick selects the band in getMoraleFactor: 0-5, 6-10, 11-15, 16-20 and 21 or
     * more, with 11-15 always neutral.
     */
    private int awayCounterLevel, attackLevel, tempoLevel, tacticLevel, ballPossessionTick, bookingCount;
    private int awayFormation;
    private double awayFactor, awayRating;
    private double altRatingSum5;
    private int benchSize, awayAttendance, awayStrength, awayMorale, awayMorale2, assists, fitnessB;

    // Scales a side's strength by its value and the current tick; exactly 50 is neutral.
    private double getMoraleFactor() {
        // The active branch reads fitnessB with bands tested from the top down; the inactive
        // branch reads awayMorale with bands tested from the bottom up. A negative tick falls into
        // the lowest band.
        if (isActive()) {
            if (fitnessB > 50) {
                if (ballPossessionTick >= 21) {
                    // With fitnessB = 80: 0.75 + 0.4 - 0.032 = 1.118. The squared term flattens
                    // the curve as the value approaches 100.
                    return 0.75 + (double) fitnessB / 200.0D - (double) fitnessB * (double) fitnessB / 200000.0D;
                } else if (ballPossessionTick >= 16) {
                    return 0.9 + (double) fitnessB / 500.0D - (double) fitnessB * (double) fitnessB / 500000.0D;
                } else if (ballPossessionTick >= 11) {
                    return 1;
                } else if (ballPossessionTick >= 6) {
                    return 0.9 + (100D - (double) fitnessB) / 500.0D;
                } else {
                    // With fitnessB = 80: 0.75 + 20 / 200 = 0.85, so a high value scores below
                    // neutral in this band.
                    return 0.75 + (100D - (double) fitnessB) / 200D;
                }
            } else if (fitnessB < 50) {
                if (ballPossessionTick >= 21) {
                    return 0.75 + (double) fitnessB / 200D;
                } else if (ballPossessionTick >= 16) {
                    return 0.9 + (double) fitnessB / 500.0D;
                } else if (ballPossessionTick >= 11) {
                    return 1;
                } else if (ballPossessionTick >= 6) {
                    return 0.9 + (100D - (double) fitnessB) / 500.0D + (50D - (double) fitnessB) / 1000.0D;
                } else {
                    // With fitnessB = 30: 0.75 + 0.35 + 0.02 = 1.12. The extra (50 - value) / 1000
                    // term adds up to 0.05 as the value drops to 0.
                    return 0.75 + (100D - (double) fitnessB) / 200D + (50D - (double) fitnessB) / 1000.0D;
                }
            } else {
                return 1;
            }
        } else {
            if (awayMorale > 50) {
                if (ballPossessionTick <= 5) {
                    // With awayMorale = 80: 0.75 + 0.4 - 0.032 = 1.118, the same curve as the
                    // active side's top band.
                    return 0.75 + (double) awayMorale / 200.0D - (double) awayMorale * (double) awayMorale / 200000.0D;
                } else if (ballPossessionTick <= 10) {
                    return 0.9 + (double) awayMorale / 500.0D - (double) awayMorale * (double) awayMorale / 500000.0D;
                } else if (ballPossessionTick <= 15) {
                    return 1;
                } else if (ballPossessionTick <= 20) {
                    return 0.75 + (100D - (double) awayMorale) / 500.0D + (50D - (double) awayMorale) / 1000.0D;
                } else {
                    return 0.9 + (100D - (double) awayMorale) / 200D + (50D - (double) awayMorale) / 1000.0D;
                }
            } else if (awayMorale < 50) {
                if (ballPossessionTick <= 5) {
                    // With awayMorale = 30: 0.75 + 0.15 = 0.9.
                    return 0.75 + (double) awayMorale / 200D;
                } else if (ballPossessionTick <= 10) {
                    return 0.9 + (double) awayMorale / 500.0D;
                } else if (ballPossessionTick <= 15) {
                    return 1;
                } else if (ballPossessionTick <= 20) {
                    return 0.9 + (100D - (double) awayMorale) / 500.0D;
                } else {
                    return 0.75 + (100D - (double) awayMorale) / 200D;
                }
            } else {
                return 1;
            }
        }
    }

    private boolean shouldTriggerEvent() {
        double randomValue = Math.random();
        // The value must exceed 0.97 for any chance at all. At 0.97 or below the threshold is zero
        // or negative, so the event never fires.
        double attackAdvantage = (homeHasBall ? awayFactor : awayRating) - 0.97;
        // With a value of 1.03: 0.06 * 1666.6 ≈ 100, which becomes ≈ 0.1 after dividing by 1000,
        // or ≈ 0.04 after dividing by 2500.
        double threshold = 1666.6D * attackAdvantage;
        // When the flag for the side in possession is set, the divisor is 1000 instead of 2500,
        // giving a chance 2.5 times higher.
        threshold = threshold / ((homeHasBall ? foulCommitted : autoPlay) ? 1000.0D : 2500.0D);
        // attackLevel 1 halves the chance and 3 doubles it. Any other level leaves it unchanged.
        if (attackLevel == 1) {
            threshold *= 0.5;
        } else if (attackLevel == 3) {
            threshold *= 2;
        }
        // There is no upper clamp. A threshold of 1 or more makes the event certain.
        return randomValue < threshold;
    }

    /**
     * Only values 0 and 2 change the multiplier; anything else keeps 1. isActive() picks
     * awayFormation or awayCounterLevel, and dirty swaps which of 0 and 2 is the boost.
     */
    private double getTacticMultiplier() {
        double multiplier = 1;
        if (!dirty) {
            if (isActive()) {
                if (awayFormation == 0) {
                    multiplier = 1.03;
                } else if (awayFormation == 2) {
                    multiplier = 0.97;
                }
            } else {
                if (awayCounterLevel == 0) {
                    multiplier = 1.03;
                } else if (awayCounterLevel == 2) {
                    multiplier = 0.97;
                }
            }
        } else {
            if (isActive()) {
                if (awayFormation == 0) {
                    multiplier = 0.97;
                } else if (awayFormation == 2) {
                    // When dirty is set, value 2 gives 1.3 rather than the 1.03 used in the other
                    // branch.
                    multiplier = 1.3;
                }
            } else {
                if (awayCounterLevel == 0) {
                    multiplier = 0.97;
                } else if (awayCounterLevel == 2) {
                    multiplier = 1.3;
                }
            }
        }
        return multiplier;
    }

    // Replaces every key player id that equals the outgoing player with the best remaining candidate.
    private void updateBestPlayerIds(Boolean home, int outgoingPlayerId) {
        if (home) {
            if (outgoingPlayerId == bestOverallId) {
                double rating = 0;
                for (Map.Entry<Integer, Player2> entry : homePlayers.entrySet()) {
                    // Only the overall pick skips entries with a key of 0 or below. The other
                    // roles consider every entry.
                    if (entry.getKey() > 0 && entry.getValue().getForm() != outgoingPlayerId) {
                        if ((entry.getValue().getRating() + entry.getValue().getPrice()) > rating) {
                            rating = entry.getValue().getRating() + entry.getValue().getPrice();
                            bestOverallId = entry.getValue().getForm();
                        }
                    }
                }
            }
            if (outgoingPlayerId == bestAttackerId) {
                int rating = 0;
                for (Map.Entry<Integer, Player2> entry : homePlayers.entrySet()) {
                    if (entry.getValue().getForm() != outgoingPlayerId) {
                        // With marking 15 and defending 10 the score is 15 * 2 + 10 = 40.
                        if (entry.getValue().getMarking() * 2 + entry.getValue().getDefending() > rating) {
                            rating = entry.getValue().getMarking() * 2 + entry.getValue().getDefending();
                            bestAttackerId = entry.getValue().getForm();
                        }
                    }
                }
            }
            if (outgoingPlayerId == bestPlaymakerId) {
                int rating = 0;
                for (Map.Entry<Integer, Player2> entry : homePlayers.entrySet()) {
                    if (entry.getValue().getForm() != outgoingPlayerId) {
                        if (entry.getValue().getPassing2() * 2 + entry.getValue().getDefending() > rating) {
                            rating = entry.getValue().getPassing2() * 2 + entry.getValue().getDefending();
                            bestPlaymakerId = entry.getValue().getForm();
                        }
                    }
                }
            }
            if (outgoingPlayerId == awayMorale2) {
                int rating = 0;
                for (Map.Entry<Integer, Player2> entry : homePlayers.entrySet()) {
                    if (entry.getValue().getForm() != outgoingPlayerId) {
                        // Marking and defending both count double here. With marking 15 and
                        // defending 10 the score is 50.
                        if (entry.getValue().getMarking() * 2 + entry.getValue().getDefending() * 2 > rating) {
                            rating = entry.getValue().getMarking() * 2 + entry.getValue().getDefending() * 2;
                            awayMorale2 = entry.getValue().getForm();
                        }
                    }
                }
            }
        } else {
            // The away branch mirrors the home one, storing its picks in awayAttendance,
            // awayKeeperId, assists and awayStrength.
            if (outgoingPlayerId == awayAttendance) {
                double rating = 0;
                for (Map.Entry<Integer, Player2> entry : awayPlayers2.entrySet()) {
                    if (entry.getKey() > 0 && entry.getValue().getForm() != outgoingPlayerId) {
                        if ((entry.getValue().getRating() + entry.getValue().getPrice()) > rating) {
                            rating = entry.getValue().getRating() + entry.getValue().getPrice();
                            awayAttendance = entry.getValue().getForm();
                        }
                    }
                }
            }
            if (outgoingPlayerId == awayKeeperId) {
                int rating = 0;
                for (Map.Entry<Integer, Player2> entry : awayPlayers2.entrySet()) {
                    if (entry.getValue().getForm() != outgoingPlayerId) {
                        if (entry.getValue().getMarking() * 2 + entry.getValue().getDefending() > rating) {
                            rating = entry.getValue().getMarking() * 2 + entry.getValue().getDefending();
                            awayKeeperId = entry.getValue().getForm();
                        }
                    }
                }
            }
            if (outgoingPlayerId == assists) {
                int rating = 0;
                for (Map.Entry<Integer, Player2> entry : awayPlayers2.entrySet()) {
                    if (entry.getValue().getForm() != outgoingPlayerId) {
                        if (entry.getValue().getPassing2() * 2 + entry.getValue().getDefending() > rating) {
                            rating = entry.getValue().getPassing2() * 2 + entry.getValue().getDefending();
                            assists = entry.getValue().getForm();
                        }
                    }
                }
            }
            if (outgoingPlayerId == awayStrength) {
                int rating = 0;
                for (Map.Entry<Integer, Player2> entry : awayPlayers2.entrySet()) {
                    if (entry.getValue().getForm() != outgoingPlayerId) {
                        if (entry.getValue().getMarking() * 2 + entry.getValue().getDefending() * 2 > rating) {
                            rating = entry.getValue().getMarking() * 2 + entry.getValue().getDefending() * 2;
                            awayStrength = entry.getValue().getForm();
                        }
                    }
                }
            }
        }
    }

    private boolean rollPlayerInjury() {
        if (homeHasBall) {
            int id = 0;
            // If several entries match, the last one in iteration order wins.
            for (Map.Entry<Integer, Player2> entry : homePlayers.entrySet()) {
                if (entry.getValue().getForm() == awayMorale2) {
                    id = entry.getKey();
                }
            }
            // The lookup below still uses id, so the call made here must leave a usable entry
            // under that key.
            if (id == 0) this.refreshKeyPlayers(true);

            // True when the roll fails to beat the player's defending/marking chance
            return !(Math.random() < ((double) (homePlayers.get(id).getDefending()) * (double) (homePlayers.get(id).getDefending()) * 5.5 + (double) (homePlayers.get(id).getMarking()) * (double) (homePlayers.get(id).getMarking()) * 1.5) / 171517.5D);
        } else {
            int id = 0;
            for (Map.Entry<Integer, Player2> entry : awayPlayers2.entrySet()) {
                if (entry.getValue().getForm() == awayStrength) {
                    id = entry.getKey();
                }
            }
            if (id == 0) this.refreshKeyPlayers(false);

            return !(Math.random() < ((double) (awayPlayers2.get(id).getDefending()) * (double) (awayPlayers2.get(id).getDefending()) * 5.5 + (double) (awayPlayers2.get(id).getMarking()) * (double) (awayPlayers2.get(id).getMarking()) * 1.5) / 171517.5D);
        }
    }

    private String pickRandomNation() {
        // The list is rebuilt on every call, and each entry has the same chance of being picked.
        ArrayList<String> nations = new ArrayList<>();
        nations.add("Austria");
        nations.add("Belgium");
        nations.add("Brazil");
        nations.add("Chile");
        nations.add("Colombia");
        nations.add("Croatia");
        nations.add("Denmark");
        nations.add("Ecuador");
        nations.add("Egypt");
        nations.add("England");
        nations.add("France");
        nations.add("Germany");
        nations.add("Italy");
        nations.add("Ivory Coast");
        nations.add("Japan");
        nations.add("Mexico");
        nations.add("Netherlands");
        nations.add("Nigeria");
        nations.add("Paraguay");
        nations.add("Poland");
        // This value is returned only if every roll is exactly 0.0, because Math.random() never
        // returns 1 and the comparison is strict.
        String nation = "Portugal";
        nations.add("Portugal");
        nations.add("Russia");
        nations.add("Serbia");
        nations.add("Spain");
        nations.add("Sweden");
        nations.add("Switzerland");
        nations.add("Turkey");
        nations.add("Ukraine");
        nations.add("United States of America");
        nations.add("Uruguay");

        double maxValue = 0;

        // The entry with the highest random roll wins
        for (int i = 0; i < nations.size(); i++) {
            double randomValue = Math.random();
            if (randomValue > maxValue) {
                maxValue = randomValue;
                nation = nations.get(i);
            }
        }
        return nation;
    }

    private String pickRandomPlayerName() {
        // The list is rebuilt on every call. Each entry has an equal chance, so adding or removing
        // names changes the odds for all of them.
        ArrayList<String> names = new ArrayList<>();
        names.add("Mariano Gameiro");
        names.add("Michal Belhanda");
        names.add("Gedson Muller");
        names.add("Edson Agudelo");
        names.add("Dario Benedetto");
        names.add("Jonathan Maignan");
        names.add("Pepe Sportiello");
        names.add("Lionel Karsdorp");
        names.add("Marlos Zulj");
        names.add("Guilherme Bergstrom");
        names.add("Sofiane Rosier");
        names.add("Iago Ramos");
        names.add("Niklas Sarr");
        names.add("Davide Geraldes");
        names.add("Cuco Gray");
        names.add("Sergiy Vida");
        names.add("Nico Munoz");
        names.add("Alexander Mambimbi");
        names.add("Lukasz Borja");
        names.add("Willy Stones");
        names.add("Weverton Zesiger");
        names.add("DeAndre Manquillo");
        names.add("Harun Duarte");
        names.add("Pau Chabrolle");
        names.add("Gylfi Lopez");
        names.add("Georgi Kuzmanovic");
        names.add("Florin Howedes");
        names.add("Yusuf Durm");
        names.add("Greg Mwepu");
        names.add("Marwin Elvedi");
        names.add("Rafael Buffon");
        names.add("Mattia Fuchs");
        names.add("Loren Ingi");
        names.add("Jese Kannemann");
        names.add("Ciprian Hutchinson");
        names.add("Tete Honorat");
        names.add("Mahmoud Pique");
        names.add("Nuno Battaglia");
        names.add("Andriy Efremov");
        names.add("Japhet Delaney");
        names.add("Tyler Uysal");
        names.add("Giacomo Tolisso");
        names.add("Chuba Sane");
        names.add("Laurent Klaus");
        names.add("Mady Vidal");
        names.add("Antony Pjanic");
        names.add("Eduardo Piszczek");
        names.add("Geoffrey Maitland-Niles");
        names.add("Batuhan Kounde");
        names.add("Jean-Pierre Montiel");
        names.add("Heitor Dier");
        names.add("Marco Xhaka");
        names.add("Uendel Zhivoglyadov");
        names.add("Otavio Roef");
        names.add("Noah Albrighton");
        names.add("Bukayo Kompany");
        names.add("Everson ");
        names.add("Moise Randjelovic");
        names.add("Yanick Abila");
        names.add("Hamza Carlos");
        names.add("Vieirinha Hysaj");
        names.add("Igor Scocco");
        names.add("Mason Nakajima");
        names.add("Vagner Muniain");
        names.add("Jozo Embolo");
        names.add("Caner Freuler");
        names.add("Rachid Orban");
        names.add("Antoine Boscagli");
        names.add("Nazariy Matic");
        names.add("Marten Lopes");
        names.add("Valentin Verbic");
        names.add("Pol Kanté");
        names.add("Bobby Costil");
        names.add("Murilo Modric");
        names.add("Alassane Zuffi");
        names.add("Mahdi Sippel");
        names.add("Youssef Kovacic");
        names.add("Tammy Hasebe");
        names.add("Ismaily Pato");
        names.add("Zivko Diaby");
        names.add("Kingsley Kokcu");
        names.add("Alisson Diawara");
        names.add("Sergej Rybus");
        names.add("Felix Mechele");
        names.add("Jamie Tapsoba");
        names.add("Guillaume Henrique");
        names.add("Dries Erdinc");
        names.add("Kai Nunez");
        names.add("Michael Robertson");
        names.add("Robbin Balenziaga");
        names.add("Ron-Thorben Fernandez");
        names.add("Djibril Savic");
        names.add("Diego Marchesin");
        names.add("Alexandros Demiral");
        names.add("Luca Zivkovic");
        names.add("Gaetano Iglesias");
        names.add("Thomas Wildmer");
        names.add("Aissa Silva");
        names.add("Daniele Weigl");
        names.add("Willian Under");
        names.add("Kerem Sasha");
        names.add("Dodo Dias");
        names.add("Samu Shaparenko");
        names.add("Jander Pelkas");
        names.add("Nir Iheanacho");
        names.add("Francisco Klostermann");
        names.add("Joaquin Niguez");
        names.add("Nacer Izquierdoz");
        names.add("Maicon Radu");
        names.add("Davy Busquets");
        names.add("Arkadiusz Barinov");
        names.add("Radamel Ivanovic");
        names.add("Matthijs Ulmer");
        names.add("Burak Kamano");
        names.add("Omer Gundogan");
        names.add("Jordan Hendrix");
        names.add("Saif Begovic");
        names.add("Yevhen Cheryshev");
        names.add("Patryk Dragowski");
        names.add("Justin Johnston");
        names.add("Oscar Thauvin");
        names.add("Mevlut Abraham");
        names.add("Alejandro Bijol");
        names.add("Sebastian Spielmann");
        names.add("Giorgio Salvio");
        names.add("Saidy Guerreiro");
        names.add("Nacho Otamendi");
        names.add("Ramazan Kadioglu");
        names.add("Guido Dennis");
        names.add("Jules Christensen");
        names.add("Leighton Ampadu");
        names.add("Morgan Ruiz");
        names.add("Maxi Bastoni");
        names.add("Derrick Koita");
        names.add("Andrea Klimala");
        names.add("Benat Schennikov");
        names.add("Konrad Bennacer");
        names.add("Léo Gacinovic");
        names.add("Romain En-Nesyri");
        names.add("Alessio Paciencia");
        names.add("Sverrir Laimer");
        names.add("Donny Pankov");
        names.add("Ever Haps");
        names.add("Matias Camacho");
        names.add("Nick Gonzalez");
        names.add("Arnor Bensebaini");
        names.add("Agustin Moreno");
        names.add("Sieben Lozano");
        names.add("Daniel Ui-Jo");
        names.add("Jordi Willems");
        names.add("Jardel Pjaca");
        names.add("Milos Popov");
        names.add("Youssouf Donk");
        names.add("Sergio Odriozola");
        names.add("Naby Borre");
        names.add("Jean Rocha");
        names.add("Moussa Calhanoglu");
        names.add("Zouhair Rossi");
        names.add("Malcom Schneiderlin");
        names.add("Franck Ajer");

        // This initial value is returned only if every roll is exactly 0.0.
        String choice = "A. Messi";
        double maxValue = 0;

        // The entry with the highest random roll wins
        for (int i = 0; i < names.size(); i++) {
            double randomValue = Math.random();
            if (randomValue > maxValue) {
                maxValue = randomValue;
                choice = names.get(i);
            }
        }
        return choice;
    }
}
