package com.bratatec.btmfootball.bethemanager2021;

import android.annotation.SuppressLint;
import android.content.Context;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Holds both sides of one match: tactics, key-player ids and squads. The lint suppression lets the
 * squads stay as HashMap<Integer, Player2> instead of the SparseArray that lint suggests.
 * Pressing, tempo, width and defensive line use a 0-100 scale. Mentality and passing style are
 * codes 0, 1 or 2.
 */
@SuppressLint("UseSparseArrays")
public class MatchPlayer {
    private int homeCaptainId;
    private int bestAttacker;
    private int bestDefender;
    private int bestPlayMaker;
    private int bestOverallId;
    private int homeSetPieceTakerId;
    private int awayCaptainId;
    private int awayBestAttacker;
    private int awayBestDefender;
    private int awayBestPlayMaker;
    private int awayBestOverallId;
    private int awaySetPieceTakerId;
    private int matchState;
    private boolean started;
    private boolean finished;
    private ArrayList<Integer> homeLineupIds;
    private ArrayList<Integer> awayLineupIds;
    private ArrayList<Integer> eventIds;
    private boolean homeIsAi;
    private boolean awayIsAi;
    private int homeStyle;
    private int homeTempo;
    private int homePressing;
    private int homeMentality;
    private int homeDefensiveLine;
    private int homePassingStyle;
    private int homeWidth;
    private boolean homeOffsideTrap;
    private boolean homeCounterAttack;
    private HashMap<Integer, Player2> homePlayers;
    private int homeStrength;
    private int awayStyle;
    private int awayTempo;
    private int awayPressing;
    private int awayMentality;
    private int awayWidth;
    private int awayDefensiveLine;
    private int awayPassingStyle;
    private boolean awayOffsideTrap;
    private boolean awayCounterAttack;
    private HashMap<Integer, Player2> awayPlayers2;
    private int awayStrength;
    private ArrayList<Integer> substitutedIds;
    private double possessionRatio;


    /**
     * Rolls tactics for each computer-controlled side and loads stored tactics and key-player ids
     * for a human side. The context is used only to open BlRecordsWriter.
     */
    private void initializeSquad(Context context){
        double abParam = Math.random();
        double bcParam = Math.random();
        double cdParam = Math.random();
        // Computer-controlled home team: tactics are rolled from its style (1-4)
        if (this.homeIsAi) {
            // A style outside 1-4 matches no branch, so the field keeps whatever it already held.
            if (this.homeStyle == 1) {
                if (abParam < 0.2D) {
                    // Math.round of a value in [0, 20) yields 0..20 inclusive, so each band is 21
                    // values wide. Adjacent bands share an endpoint: +20 gives 20..40 and +40
                    // gives 40..60. The two end values come up half as often as the inner ones.
                    this.homePressing = (int)Math.round(Math.random() * 20.0D);
                } else {
                    this.homePressing = (int)Math.round(Math.random() * 20.0D) + 20;
                }
            } else if (this.homeStyle == 2) {
                if (abParam < 0.2D) {
                    this.homePressing = (int)Math.round(Math.random() * 20.0D) + 80;
                } else {
                    this.homePressing = (int)Math.round(Math.random() * 20.0D) + 60;
                }
            } else if (this.homeStyle == 3) {
                if (abParam < 0.1D) {
                    this.homePressing = (int)Math.round(Math.random() * 20.0D) + 20;
                } else if (abParam > 0.7D) {
                    this.homePressing = (int)Math.round(Math.random() * 20.0D) + 60;
                } else {
                    this.homePressing = (int)Math.round(Math.random() * 20.0D) + 40;
                }
            } else if (this.homeStyle == 4) {
                if (abParam < 0.3D) {
                    this.homePressing = (int)Math.round(Math.random() * 20.0D) + 20;
                } else if (abParam > 0.7D) {
                    this.homePressing = (int)Math.round(Math.random() * 20.0D) + 60;
                } else {
                    this.homePressing = (int)Math.round(Math.random() * 20.0D) + 40;
                }
            }

            if (this.homeStyle == 1) {
                if (bcParam < 0.2D) {
                    this.homeTempo = (int)Math.round(Math.random() * 20.0D) + 60;
                } else {
                    this.homeTempo = (int)Math.round(Math.random() * 20.0D) + 40;
                }
            } else if (this.homeStyle == 2) {
                if (bcParam < 0.1D) {
                    this.homeTempo = (int)Math.round(Math.random() * 20.0D) + 60;
                } else {
                    this.homeTempo = (int)Math.round(Math.random() * 20.0D) + 40;
                }
            } else if (this.homeStyle == 3) {
                if (bcParam < 0.2D) {
                    this.homeTempo = (int)Math.round(Math.random() * 20.0D) + 40;
                } else {
                    this.homeTempo = (int)Math.round(Math.random() * 20.0D) + 60;
                }
            } else if (this.homeStyle == 4) {
                if (bcParam < 0.3D) {
                    this.homeTempo = (int)Math.round(Math.random() * 20.0D) + 20;
                } else if (bcParam > 0.7D) {
                    this.homeTempo = (int)Math.round(Math.random() * 20.0D) + 60;
                } else {
                    this.homeTempo = (int)Math.round(Math.random() * 20.0D) + 40;
                }
            }

            // Mentality is a code, not a slider, which is why it gets fixed values rather than a
            // random band.
            if (this.homeStyle == 1) {
                if (cdParam < 0.6D) {
                    this.homeMentality = 2;
                } else {
                    this.homeMentality = 1;
                }
            } else if (this.homeStyle == 2) {
                if (cdParam < 0.5D) {
                    this.homeMentality = 0;
                } else {
                    this.homeMentality = 1;
                }
            } else if (this.homeStyle == 3) {
                this.homeMentality = 2;
            } else if (this.homeStyle == 4) {
                if (cdParam < 0.3D) {
                    this.homeMentality = 0;
                } else if (cdParam > 0.7D) {
                    this.homeMentality = 2;
                } else {
                    this.homeMentality = 1;
                }
            }

            // Passing style reuses cdParam, so for style 1 a roll below 0.3 gives both mentality 2
            // and passing style 2.
            if (this.homeStyle == 1) {
                if (cdParam < 0.3D) {
                    this.homePassingStyle = 2;
                } else {
                    this.homePassingStyle = 1;
                }
            } else if (this.homeStyle == 2) {
                if (cdParam < 0.3D) {
                    this.homePassingStyle = 0;
                } else {
                    this.homePassingStyle = 1;
                }
            } else if (this.homeStyle == 3) {
                if (cdParam < 0.66D) {
                    this.homePassingStyle = 2;
                } else {
                    this.homePassingStyle = 1;
                }
            } else if (this.homeStyle == 4) {
                if (cdParam < 0.3D) {
                    this.homePassingStyle = 0;
                } else if (cdParam > 0.7D) {
                    this.homePassingStyle = 2;
                } else {
                    this.homePassingStyle = 1;
                }
            }

            // Defensive line is always a multiple of 10 here, matching the stored value times 10
            // used for a human side.
            if (this.homeStyle == 1) {
                if (cdParam < 0.6D) {
                    this.homeDefensiveLine = 60;
                } else {
                    this.homeDefensiveLine = 50;
                }
            } else if (this.homeStyle == 2) {
                if (cdParam < 0.5D) {
                    this.homeDefensiveLine = 30;
                } else {
                    this.homeDefensiveLine = 20;
                }
            } else if (this.homeStyle == 3) {
                if (cdParam < 0.6D) {
                    this.homeDefensiveLine = 70;
                } else {
                    this.homeDefensiveLine = 60;
                }
            } else if (this.homeStyle == 4) {
                if (cdParam < 0.3D) {
                    this.homeDefensiveLine = 30;
                } else if (cdParam > 0.7D) {
                    this.homeDefensiveLine = 50;
                } else {
                    this.homeDefensiveLine = 40;
                }
            }

            if (this.homeStyle == 1) {
                if (cdParam < 0.3D) {
                    // Width bands are 24 or 34 values wide: r*33 gives 0..33 and r*23+33 gives
                    // 33..56.
                    this.homeWidth = (int)Math.round(Math.random() * 33.0D);
                } else {
                    this.homeWidth = (int)Math.round(Math.random() * 23.0D);
                }
            } else if (this.homeStyle == 2) {
                if (cdParam < 0.3D) {
                    this.homeWidth = (int)Math.round(Math.random() * 23.0D) + 33;
                } else {
                    this.homeWidth = (int)Math.round(Math.random() * 23.0D) + 43;
                }
            } else if (this.homeStyle == 3) {
                if (cdParam < 0.66D) {
                    this.homeWidth = (int)Math.round(Math.random() * 23.0D) + 33;
                } else {
                    this.homeWidth = (int)Math.round(Math.random() * 33.0D) + 50;
                }
            } else if (this.homeStyle == 4) {
                if (cdParam < 0.35D) {
                    this.homeWidth = (int)Math.round(Math.random() * 23.0D) + 23;
                } else if (cdParam > 0.65D) {
                    this.homeWidth = (int)Math.round(Math.random() * 23.0D) + 33;
                } else {
                    this.homeWidth = (int)Math.round(Math.random() * 33.0D) + 10;
                }
            }
        }

        // Computer-controlled away team: rolls differ when the home side is much stronger
        if (this.awayIsAi) {
            // Both strengths are cast to double so the ratio keeps its fraction. For example, 140
            // / 100 = 1.4 exceeds 1.35, but 130 / 100 = 1.3 does not. An away strength of 0 with a
            // positive home strength gives Infinity and takes this branch. Both at 0 give NaN,
            // which fails the comparison and falls to the else branch.
            if ((double)this.homeStrength / (double)this.awayStrength > 1.35D) {
                // Against a much stronger home side, pressing bands for styles 3 and 4 sit 20
                // higher than in the else branch. Tempo bands for every style sit 20 lower.
                if (this.awayStyle == 1) {
                    if (abParam < 0.2D) {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 20;
                    } else {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 40;
                    }
                } else if (this.awayStyle == 2) {
                    if (abParam < 0.2D) {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 80;
                    } else {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 60;
                    }
                } else if (this.awayStyle == 3) {
                    if (abParam < 0.1D) {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 40;
                    } else if (abParam > 0.7D) {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 80;
                    } else {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 60;
                    }
                } else if (this.awayStyle == 4) {
                    if (abParam < 0.3D) {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 40;
                    } else if (abParam > 0.7D) {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 80;
                    } else {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 60;
                    }
                }

                if (this.awayStyle == 1) {
                    if (bcParam < 0.2D) {
                        this.awayTempo = (int)Math.round(Math.random() * 20.0D) + 40;
                    } else {
                        this.awayTempo = (int)Math.round(Math.random() * 20.0D) + 20;
                    }
                } else if (this.awayStyle == 2) {
                    if (bcParam < 0.1D) {
                        this.awayTempo = (int)Math.round(Math.random() * 20.0D) + 40;
                    } else {
                        this.awayTempo = (int)Math.round(Math.random() * 20.0D) + 20;
                    }
                } else if (this.awayStyle == 3) {
                    if (bcParam < 0.2D) {
                        this.awayTempo = (int)Math.round(Math.random() * 20.0D) + 20;
                    } else {
                        this.awayTempo = (int)Math.round(Math.random() * 20.0D) + 40;
                    }
                } else if (this.awayStyle == 4) {
                    if (bcParam < 0.3D) {
                        this.awayTempo = (int)Math.round(Math.random() * 20.0D);
                    } else if (bcParam > 0.7D) {
                        this.awayTempo = (int)Math.round(Math.random() * 20.0D) + 40;
                    } else {
                        this.awayTempo = (int)Math.round(Math.random() * 20.0D) + 20;
                    }
                }

                // The mentality and defensive-line rolls are identical in both strength branches.
                // Only pressing, tempo and width depend on the ratio.
                if (this.awayStyle == 1) {
                    if (cdParam < 0.3D) {
                        this.awayMentality = 2;
                    } else {
                        this.awayMentality = 1;
                    }
                } else if (this.awayStyle == 2) {
                    if (cdParam < 0.3D) {
                        this.awayMentality = 0;
                    } else {
                        this.awayMentality = 1;
                    }
                } else if (this.awayStyle == 3) {
                    if (cdParam < 0.62D) {
                        this.awayMentality = 2;
                    } else {
                        this.awayMentality = 1;
                    }
                } else if (this.awayStyle == 4) {
                    if (cdParam < 0.3D) {
                        this.awayMentality = 0;
                    } else if (cdParam > 0.7D) {
                        this.awayMentality = 2;
                    } else {
                        this.awayMentality = 1;
                    }
                }

                if (this.awayStyle == 1) {
                    if (cdParam < 0.6D) {
                        this.awayDefensiveLine = 60;
                    } else {
                        this.awayDefensiveLine = 50;
                    }
                } else if (this.awayStyle == 2) {
                    if (cdParam < 0.5D) {
                        this.awayDefensiveLine = 30;
                    } else {
                        this.awayDefensiveLine = 20;
                    }
                } else if (this.awayStyle == 3) {
                    if (cdParam < 0.6D) {
                        this.awayDefensiveLine = 70;
                    } else {
                        this.awayDefensiveLine = 60;
                    }
                } else if (this.awayStyle == 4) {
                    if (cdParam < 0.3D) {
                        this.awayDefensiveLine = 30;
                    } else if (cdParam > 0.7D) {
                        this.awayDefensiveLine = 50;
                    } else {
                        this.awayDefensiveLine = 40;
                    }
                }

                // Width here ranges, for example, 20..53 for style 1 with cdParam below 0.3,
                // against 10..43 in the else branch.
                if (this.awayStyle == 1) {
                    if (cdParam < 0.3D) {
                        this.awayWidth = (int)Math.round(Math.random() * 33.0D) + 20;
                    } else {
                        this.awayWidth = (int)Math.round(Math.random() * 23.0D) + 15;
                    }
                } else if (this.awayStyle == 2) {
                    if (cdParam < 0.3D) {
                        this.awayWidth = (int)Math.round(Math.random() * 23.0D) + 38;
                    } else {
                        this.awayWidth = (int)Math.round(Math.random() * 23.0D) + 45;
                    }
                } else if (this.awayStyle == 3) {
                    if (cdParam < 0.66D) {
                        this.awayWidth = (int)Math.round(Math.random() * 23.0D) + 38;
                    } else {
                        this.awayWidth = (int)Math.round(Math.random() * 33.0D) + 50;
                    }
                } else if (this.awayStyle == 4) {
                    if (cdParam < 0.35D) {
                        this.awayWidth = (int)Math.round(Math.random() * 23.0D) + 43;
                    } else if (cdParam > 0.65D) {
                        this.awayWidth = (int)Math.round(Math.random() * 23.0D) + 33;
                    } else {
                        this.awayWidth = (int)Math.round(Math.random() * 33.0D) + 10;
                    }
                }
            } else {
                // Reached when the ratio is at most 1.35, or when it is NaN.
                if (this.awayStyle == 1) {
                    // The thresholds differ from the outmatched branch even where the bands match.
                    // Style 1 takes the low pressing band with probability 0.4 here against 0.2
                    // there.
                    if (abParam < 0.4D) {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 20;
                    } else {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 40;
                    }
                } else if (this.awayStyle == 2) {
                    if (abParam < 0.4D) {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 80;
                    } else {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 60;
                    }
                } else if (this.awayStyle == 3) {
                    if (abParam < 0.1D) {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 20;
                    } else if (abParam > 0.6D) {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 60;
                    } else {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 40;
                    }
                } else if (this.awayStyle == 4) {
                    if (abParam < 0.3D) {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 20;
                    } else if (abParam > 0.7D) {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 60;
                    } else {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 40;
                    }
                }

                if (this.awayStyle == 1) {
                    if (bcParam < 0.3D) {
                        this.awayTempo = (int)Math.round(Math.random() * 20.0D) + 60;
                    } else {
                        this.awayTempo = (int)Math.round(Math.random() * 20.0D) + 40;
                    }
                } else if (this.awayStyle == 2) {
                    if (bcParam < 0.3D) {
                        this.awayTempo = (int)Math.round(Math.random() * 20.0D) + 60;
                    } else {
                        this.awayTempo = (int)Math.round(Math.random() * 20.0D) + 40;
                    }
                } else if (this.awayStyle == 3) {
                    if (bcParam < 0.5D) {
                        this.awayTempo = (int)Math.round(Math.random() * 20.0D) + 40;
                    } else {
                        this.awayTempo = (int)Math.round(Math.random() * 20.0D) + 60;
                    }
                } else if (this.awayStyle == 4) {
                    if (bcParam < 0.1D) {
                        this.awayTempo = (int)Math.round(Math.random() * 20.0D) + 20;
                    } else if (bcParam > 0.6D) {
                        this.awayTempo = (int)Math.round(Math.random() * 20.0D) + 60;
                    } else {
                        this.awayTempo = (int)Math.round(Math.random() * 20.0D) + 40;
                    }
                }

                if (this.awayStyle == 1) {
                    if (cdParam < 0.3D) {
                        this.awayMentality = 2;
                    } else {
                        this.awayMentality = 1;
                    }
                } else if (this.awayStyle == 2) {
                    if (cdParam < 0.3D) {
                        this.awayMentality = 0;
                    } else {
                        this.awayMentality = 1;
                    }
                } else if (this.awayStyle == 3) {
                    if (cdParam < 0.62D) {
                        this.awayMentality = 2;
                    } else {
                        this.awayMentality = 1;
                    }
                } else if (this.awayStyle == 4) {
                    if (cdParam < 0.3D) {
                        this.awayMentality = 0;
                    } else if (cdParam > 0.7D) {
                        this.awayMentality = 2;
                    } else {
                        this.awayMentality = 1;
                    }
                }

                if (this.awayStyle == 1) {
                    if (cdParam < 0.6D) {
                        this.awayDefensiveLine = 60;
                    } else {
                        this.awayDefensiveLine = 50;
                    }
                } else if (this.awayStyle == 2) {
                    if (cdParam < 0.5D) {
                        this.awayDefensiveLine = 30;
                    } else {
                        this.awayDefensiveLine = 20;
                    }
                } else if (this.awayStyle == 3) {
                    if (cdParam < 0.6D) {
                        this.awayDefensiveLine = 70;
                    } else {
                        this.awayDefensiveLine = 60;
                    }
                } else if (this.awayStyle == 4) {
                    if (cdParam < 0.3D) {
                        this.awayDefensiveLine = 30;
                    } else if (cdParam > 0.7D) {
                        this.awayDefensiveLine = 50;
                    } else {
                        this.awayDefensiveLine = 40;
                    }
                }

                if (this.awayStyle == 1) {
                    if (cdParam < 0.3D) {
                        // The offset is added before rounding, so 10 + r*33 rounds to 10..43, the
                        // same as adding after.
                        this.awayWidth = (int)Math.round(10.0D + Math.random() * 33.0D);
                    } else {
                        this.awayWidth = (int)Math.round(5.0D + Math.random() * 23.0D);
                    }
                } else if (this.awayStyle == 2) {
                    if (cdParam < 0.3D) {
                        this.awayWidth = (int)Math.round(28.0D + Math.random() * 23.0D);
                    } else {
                        this.awayWidth = (int)Math.round(25.0D + Math.random() * 23.0D);
                    }
                } else if (this.awayStyle == 3) {
                    if (cdParam < 0.66D) {
                        this.awayWidth = (int)Math.round(28.0D + Math.random() * 23.0D);
                    } else {
                        this.awayWidth = (int)Math.round(40.0D + Math.random() * 33.0D);
                    }
                } else if (this.awayStyle == 4) {
                    if (cdParam < 0.35D) {
                        this.awayWidth = (int)Math.round(33.0D + Math.random() * 23.0D);
                    } else if (cdParam > 0.65D) {
                        this.awayWidth = (int)Math.round(23.0D + Math.random() * 23.0D);
                    } else {
                        // This is the only away width band that can reach 0.
                        this.awayWidth = (int)Math.round(Math.random() * 33.0D);
                    }
                }
            }
        }

        // The user's team takes its stored tactics; sliders are stored on a 0-10 scale
        if (!this.homeIsAi || !this.awayIsAi) {
            BlRecordsWriter b = new BlRecordsWriter(context);
            // A computer-controlled home side means the human manages the away side. When neither
            // side is computer-controlled, only the home side receives the stored values.
            if (this.homeIsAi) {
                this.awayPressing = b.getPressing();
                this.awayTempo = b.getTempo();
                this.awayPassingStyle = b.getPassingStyle();
                this.awayMentality = b.getMentality();
                this.awayDefensiveLine = b.getDefensiveLine();
                // Offside trap and counter attack are stored as ints. Any nonzero value reads as
                // true.
                int offsideTrap = b.getOffsideTrap();
                int counterAttack = b.getCounterAttack();
                this.awayWidth = b.getWidth();
                this.awayBestAttacker = b.getAttackerId();
                this.awayBestPlayMaker = b.getPlayMakerId();
                this.awayBestDefender = b.getDefenderId();
                this.awayBestOverallId = b.getBestPlayerId();
                this.awayCaptainId = b.getCaptainId();
                this.awaySetPieceTakerId = b.getSetPieceTakerId();
                this.awayOffsideTrap = offsideTrap != 0;
                this.awayCounterAttack = counterAttack != 0;
                // Scaling happens after every getter has run. A stored 6 becomes 60, on the same
                // scale as the rolled values. Mentality and passing style are codes, so they are
                // not scaled.
                this.awayPressing *= 10;
                this.awayTempo *= 10;
                this.awayWidth *= 10;
                this.awayDefensiveLine *= 10;
            } else {
                this.homePressing = b.getPressing();
                this.homeTempo = b.getTempo();
                this.homeMentality = b.getMentality();
                this.homePassingStyle = b.getPassingStyle();
                this.homeDefensiveLine = b.getDefensiveLine();
                int offsideTrap = b.getOffsideTrap();
                int counterAttack = b.getCounterAttack();
                this.homeWidth = b.getWidth();
                this.bestAttacker = b.getAttackerId();
                this.bestPlayMaker = b.getPlayMakerId();
                this.bestDefender = b.getDefenderId();
                this.bestOverallId = b.getBestPlayerId();
                this.homeCaptainId = b.getCaptainId();
                this.homeSetPieceTakerId = b.getSetPieceTakerId();
                this.homeOffsideTrap = offsideTrap != 0;
                this.homeCounterAttack = counterAttack != 0;
                this.homePressing *= 10;
                this.homeTempo *= 10;
                this.homeWidth *= 10;
                this.homeDefensiveLine *= 10;
            }

            // Closed only after the last getter, since every read above goes through this writer.
            b.close();
        }

        // Runs on every call, including when both sides are computer-controlled and nothing was
        // read from storage.
        updateBestIds();
    }


    /**
     * Checks that each stored key-player id still matches a player in the squad, comparing against
     * getForm() rather than the map key. If no player matches, the id is replaced by the top
     * scorer for that role. With home true this covers the home overall, attacker, playmaker and
     * defender ids. With home false it covers the away overall and attacker ids. The away
     * playmaker is checked after both branches.
     */
    private void refreshKeyPlayers(boolean home) {
        double bestOverallScore = 0.0D;
        boolean flag = true;
        HashMap.Entry<Integer, Player2> entry;

        // A stored key player who is no longer in the squad is replaced by the best candidate
        if (home) {
            Iterator<HashMap.Entry<Integer, Player2>> itHomeMax = this.homePlayers.entrySet().iterator();

            // The scan stops at the first matching player with flag still true. If the iterator
            // runs out, flag becomes false. An empty squad sets flag false at once, and the
            // replacement loop then changes nothing.
            do {
                if (!itHomeMax.hasNext()) {
                    flag = false;
                    break;
                }

                entry = itHomeMax.next();
            } while(this.bestOverallId != (entry.getValue()).getForm());

            // Only entries with a key above 0 are candidates for best overall. The comparison is
            // strict, so a tie keeps the player met first in HashMap iteration order, and that
            // order is not defined. The best score starts at 0, so if no candidate scores above 0
            // the stale id stays.
            if (!flag) {
                for (HashMap.Entry<Integer, Player2> homePlayer : this.homePlayers.entrySet()) {
                    if ((homePlayer.getKey() > 0) && (homePlayer.getValue().getRating() + homePlayer.getValue().getPrice() > bestOverallScore)) {
                        this.bestOverallId = (homePlayer.getValue()).getForm();
                        // The score is rating plus price: rating 70 and price 5 give 75.
                        bestOverallScore = (homePlayer.getValue().getRating() + homePlayer.getValue().getPrice());
                    }
                }
            }

            Iterator<HashMap.Entry<Integer, Player2>> itHomeMxT = this.homePlayers.entrySet().iterator();
            // This must be reset before each scan, because the previous scan may have left it
            // false.
            flag = true;

            do {
                if (!itHomeMxT.hasNext()) {
                    flag = false;
                    break;
                }

                entry = itHomeMxT.next();
            } while(this.bestAttacker != (entry.getValue()).getForm());

            if (!flag) {
                // Unlike the overall choice, this loop has no key filter, so entries with a key of
                // 0 or below can be chosen.
                int bestAttackScore = 0;

                for (HashMap.Entry<Integer, Player2> homePlayer : this.homePlayers.entrySet()) {
                    // Marking counts twice: marking 15 and defending 10 score 40.
                    int sb = homePlayer.getValue().getMarking() * 2 + (homePlayer.getValue()).getDefending();
                    if (sb > bestAttackScore) {
                        this.bestAttacker = (homePlayer.getValue()).getForm();
                        bestAttackScore = sb;
                    }
                }
            }

            Iterator<HashMap.Entry<Integer, Player2>> itHomePa = this.homePlayers.entrySet().iterator();
            flag = true;

            do {
                if (!itHomePa.hasNext()) {
                    flag = false;
                    break;
                }

                entry = itHomePa.next();
            } while(this.bestPlayMaker != (entry.getValue()).getForm());

            if (!flag) {
                int bestPlaymakerScore = 0;

                for (HashMap.Entry<Integer, Player2> homePlayer : this.homePlayers.entrySet()) {
                    // Passing counts twice: passing 16 and defending 8 score 40.
                    int sc = homePlayer.getValue().getPassing2() * 2 + (homePlayer.getValue()).getDefending();
                    if (sc > bestPlaymakerScore) {
                        this.bestPlayMaker = (homePlayer.getValue()).getForm();
                        bestPlaymakerScore = sc;
                    }
                }
            }

            Iterator<HashMap.Entry<Integer, Player2>> itHomePlM = this.homePlayers.entrySet().iterator();
            flag = true;

            do {
                if (!itHomePlM.hasNext()) {
                    flag = false;
                    break;
                }

                entry = itHomePlM.next();
            } while(this.bestDefender != (entry.getValue()).getForm());

            if (!flag) {
                int bestDefendScore = 0;

                for (HashMap.Entry<Integer, Player2> homePlayer : this.homePlayers.entrySet()) {
                    // Marking and defending both count twice: 12 and 14 score 52.
                    int comp = homePlayer.getValue().getMarking() * 2 + (homePlayer.getValue()).getDefending() * 2;
                    if (comp > bestDefendScore) {
                        this.bestDefender = (homePlayer.getValue()).getForm();
                        bestDefendScore = comp;
                    }
                }
            }
        } else {
            Iterator<HashMap.Entry<Integer, Player2>> itAwayMax = this.awayPlayers2.entrySet().iterator();

            do {
                if (!itAwayMax.hasNext()) {
                    flag = false;
                    break;
                }

                entry = itAwayMax.next();
            } while(this.awayBestOverallId != (entry.getValue()).getForm());

            if (!flag) {
                // Same rule as the home side: key above 0, strictly greater than the best score so
                // far, with 0 as the floor.
                for (HashMap.Entry<Integer, Player2> awayPlayer : this.awayPlayers2.entrySet()) {
                    if ((awayPlayer.getKey() > 0) && (awayPlayer.getValue().getRating() + awayPlayer.getValue().getPrice() > bestOverallScore)) {
                        this.awayBestOverallId = (awayPlayer.getValue()).getForm();
                        bestOverallScore = (awayPlayer.getValue().getRating() + awayPlayer.getValue().getPrice());
                    }
                }
            }

            Iterator<HashMap.Entry<Integer, Player2>> itAwayPlUb = this.awayPlayers2.entrySet().iterator();
            flag = true;

            do {
                if (!itAwayPlUb.hasNext()) {
                    flag = false;
                    break;
                }

                entry = itAwayPlUb.next();
            } while(this.awayBestAttacker != (entry.getValue()).getForm());

            if (!flag) {
                int bestDefenceScore2 = 0;

                for (HashMap.Entry<Integer, Player2> awayPlayer : this.awayPlayers2.entrySet()) {
                    int sc2 = awayPlayer.getValue().getMarking() * 2 + (awayPlayer.getValue()).getDefending();
                    if (sc2 > bestDefenceScore2) {
                        this.awayBestAttacker = (awayPlayer.getValue()).getForm();
                        bestDefenceScore2 = sc2;
                    }
                }
            }
        }

        // This sits outside the home/away branch, so the away playmaker id is checked on every
        // call, whichever side was asked for.
        Iterator<HashMap.Entry<Integer, Player2>> iteratorA = this.awayPlayers2.entrySet().iterator();
        flag = true;

        do {
            if (!iteratorA.hasNext()) {
                flag = false;
                break;
            }

            entry = iteratorA.next();
        } while(this.awayBestPlayMaker != (entry.getValue()).getForm());

        if (!flag) {
            int bestPassingScore = 0;

            for (HashMap.Entry<Integer, Player2> awayPlayerP : this.awayPlayers2.entrySet()) {
                // Same weighting as the home playmaker: passing counts twice plus defending once.
                int compb = (awayPlayerP.getValue()).getPassing2() * 2 + awayPlayerP.getValue().getDefending();
                if (compb > bestPassingScore) {
                    this.awayBestPlayMaker = (awayPlayerP.getValue()).getForm();
                    bestPassingScore = compb;
                }
            }
        }
    }

}
