package com.bratatec.btmfootball.bethemanager2021;

import android.media.SoundPool;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import java.util.Map;

/**
 * Activity that drives a match one simulation step at a time, updating the minute label, the event
 * list, shot counters and the pitch animations.
 */
public class MatchDiv extends AppCompatActivity implements View.OnClickListener {
    private SoundPool soundPool;
    private int firstSoundId;
    private int secondSoundId;
    protected TextView minuteText;
    protected View actionButton;
    MatchEventsAdapter eventAdapter = null;
    ListView eventList = null;
    private ArrayList<MatchEvent> events = new ArrayList<>();
    MatchState match = new MatchState();
    private ArrayList<Integer> progressValues = new ArrayList<>();
    private int matchLength = 90;
    int minute = 0;
    private boolean firstHalf = true;

    /**
     * One call is one step, not one minute. The clock moves only when the phase has reached 3 or
     * more, so several calls make up each minute.
     */
    final void simulateMinute() {
        int setPieceAction = 0;
        // Kick-off setup runs only while the clock is at 0 and the phase is 0. It gives the ball
        // to side 1 and adds one to both the home and away shot counters.
        if (this.minute == 0 && this.match.getPhase() == 0) {
            this.match.setPhase(1);
            this.match.setBallOwner(1);
            this.match.setLastTouch(1);
            MatchState matchState = this.match;
            matchState.setHomeShots(matchState.getHomeShots() + 1);
            matchState = this.match;
            matchState.setAwayShots(matchState.getAwayShots() + 1);
        }
        // The limit is 45 in the first half and matchLength (90 by default) in the second. For
        // example, once minute reaches 45 in the first half, the next call switches halves instead
        // of simulating.
        int mLength = this.firstHalf ? 45 : this.matchLength;

        if (this.minute < mLength) {
            // The phase is reset to 0 here, not 1, so the phase == 1 checks further down are false
            // for the rest of this call.
            if (this.match.getPhase() >= 3) {
                this.minute++;
                this.match.setPhase(0);
            }
            this.minuteText.setText(this.minute + "'");
            if (!this.match.isPaused() && !this.match.isStopped()) {
                this.match.advanceBall();
                updateProgress();
                if (this.match.isHomeAttack()) {
                    // Rolling window of at most 25 entries: entries are appended while the size is
                    // 24 or less, after that the oldest is dropped first. 0 marks a home attack
                    // and 1 anything else, read after advanceBall.
                    if (this.progressValues.size() <= 24) {
                        this.progressValues.add(Integer.valueOf(0));
                    } else {
                        this.progressValues.remove(0);
                        this.progressValues.add(Integer.valueOf(0));
                    }
                } else if (this.progressValues.size() <= 24) {
                    this.progressValues.add(Integer.valueOf(1));
                } else {
                    this.progressValues.remove(0);
                    this.progressValues.add(Integer.valueOf(1));
                }
                if (this.match.isSetPiece() || this.match.isStopped()) {
                    this.match.resetSetPiece();
                    this.match.clearPossession();
                }
            }
            // During a set piece resolveAttack is skipped and setPieceAction stays 0, so the
            // action branch below (> -1) is always taken.
            if (!this.match.isSetPiece()) {
                MatchState matchState2 = this.match;
                setPieceAction = matchState2.resolveAttack(this.minute, matchState2.getCurrentZone(), this.match.getRandomRoll());
            }
            // Paused, pending-kick and set-piece flags are cleared so the next call advances the
            // ball again.
            if (this.match.isPaused() || this.match.isStopped()) {
                this.match.setPaused(false);
                this.match.setPendingKick(false);
                this.match.resetSetPiece();
            }
            // Stays empty when no player's id matches; the event is still added with an empty
            // name.
            String playerName = "";

            // Only the first matching branch adds an event, so at most one event is logged per
            // call. Each branch uses the last id of its list, which must not be empty when its
            // flag is set, or get(size - 1) throws IndexOutOfBoundsException.
            if (this.match.hasHomeEvent() && !this.match.hasAwayEvent()) {
                int playerId = (Integer) this.match.getHomeEventIds().get(this.match.getHomeEventIds().size() - 1);
                for (Map.Entry<Integer, Player> entry : this.match.getHomePlayers().entrySet()) {
                    if (playerId == entry.getValue().getId()) {
                        playerName = entry.getValue().getName();
                    }
                }
                MatchEvent matchEvent = new MatchEvent(this.minute, 6, playerName);
                this.events.add(matchEvent);
                // A new adapter is built over the same events list on every event, then the list
                // scrolls to the newest entry.
                this.eventAdapter = new MatchEventsAdapter(this, this.events);
                this.eventList.setAdapter(this.eventAdapter);
                this.eventAdapter.notifyDataSetChanged();
                this.eventList.smoothScrollToPosition(this.eventAdapter.getCount() - 1);
            } else if (this.match.hasHomeEvent2() && !this.match.hasAwayEvent2()) {
                int playerId = (Integer) this.match.getHomeEventIds2().get(this.match.getHomeEventIds2().size() - 1);
                for (Map.Entry<Integer, Player> entry : this.match.getAwayPlayers().entrySet()) {
                    if (playerId == entry.getValue().getId()) {
                        playerName = entry.getValue().getName();
                    }
                }
                MatchEvent matchEvent = new MatchEvent(this.minute, 6, playerName);
                this.events.add(matchEvent);
                this.eventAdapter = new MatchEventsAdapter(this, this.events);
                this.eventList.setAdapter(this.eventAdapter);
                this.eventAdapter.notifyDataSetChanged();
                this.eventList.smoothScrollToPosition(this.eventAdapter.getCount() - 1);
            } else if (this.match.hasAwayEvent() && !this.match.hasHomeEvent()) {
                int playerId = (Integer) this.match.getAwayEventIds().get(this.match.getAwayEventIds().size() - 1);
                for (Map.Entry<Integer, Player> entry : this.match.getHomePlayers().entrySet()) {
                    if (playerId == entry.getValue().getId()) {
                        playerName = entry.getValue().getName();
                    }
                }
                MatchEvent matchEvent = new MatchEvent(this.minute, 8, playerName);
                this.events.add(matchEvent);
                this.eventAdapter = new MatchEventsAdapter(this, this.events);
                this.eventList.setAdapter(this.eventAdapter);
                this.eventAdapter.notifyDataSetChanged();
                this.eventList.smoothScrollToPosition(this.eventAdapter.getCount() - 1);
            } else if (this.match.hasAwayEvent2() && !this.match.hasHomeEvent2()) {
                int playerId = (Integer) this.match.getAwayEventIds2().get(this.match.getAwayEventIds2().size() - 1);
                for (Map.Entry<Integer, Player> entry : this.match.getAwayPlayers().entrySet()) {
                    if (playerId == entry.getValue().getId()) {
                        playerName = entry.getValue().getName();
                    }
                }
                MatchEvent matchEvent = new MatchEvent(this.minute, 8, playerName);
                this.events.add(matchEvent);
                this.eventAdapter = new MatchEventsAdapter(this, this.events);
                this.eventList.setAdapter(this.eventAdapter);
                this.eventAdapter.notifyDataSetChanged();
                this.eventList.smoothScrollToPosition(this.eventAdapter.getCount() - 1);
            } else if (this.match.hasAwayEvent() && this.match.hasHomeEvent()) {
                int playerId = (Integer) this.match.getAwayEventIds().get(this.match.getAwayEventIds().size() - 1);
                for (Map.Entry<Integer, Player> entry : this.match.getHomePlayers().entrySet()) {
                    if (playerId == entry.getValue().getId()) {
                        playerName = entry.getValue().getName();
                    }
                }
                MatchEvent matchEvent = new MatchEvent(this.minute, 7, playerName);
                this.events.add(matchEvent);
                this.eventAdapter = new MatchEventsAdapter(this, this.events);
                this.eventList.setAdapter(this.eventAdapter);
                this.eventAdapter.notifyDataSetChanged();
                this.eventList.smoothScrollToPosition(this.eventAdapter.getCount() - 1);
            } else if (this.match.hasAwayEvent2() && this.match.hasHomeEvent2()) {
                int playerId = (Integer) this.match.getAwayEventIds2().get(this.match.getAwayEventIds2().size() - 1);
                for (Map.Entry<Integer, Player> entry : this.match.getAwayPlayers().entrySet()) {
                    if (playerId == entry.getValue().getId()) {
                        playerName = entry.getValue().getName();
                    }
                }
                MatchEvent matchEvent = new MatchEvent(this.minute, 7, playerName);
                this.events.add(matchEvent);
                this.eventAdapter = new MatchEventsAdapter(this, this.events);
                this.eventList.setAdapter(this.eventAdapter);
                this.eventAdapter.notifyDataSetChanged();
                this.eventList.smoothScrollToPosition(this.eventAdapter.getCount() - 1);
            }
            // These pending flags are cleared on every step, whether or not an event was logged.
            this.match.setFoulPending(false);
            this.match.setCardPending(false);
            this.match.setInjuryPending(false);
            this.match.setSubPending(false);
            // A negative result means no action was resolved. That case goes to the dead-ball or
            // kick handling at the end of this block.
            if (setPieceAction > -1) {
                int r;

                System.out.println(1);
                // Action type 0 picks the home action; any other value picks the away action.
                int actionType = this.match.getActionType();
                if (actionType == 0) {
                    setPieceAction = this.match.pickHomeAction();
                    this.match.setLastAction(setPieceAction);
                    int selectedZone = this.match.getSelectedZone();
                    // 1 when the action lands on the selected zone or in the same zone group
                    if (selectedZone == setPieceAction || ((setPieceAction == 2 || setPieceAction == 3 || setPieceAction == 4) && (selectedZone == 2 || selectedZone == 3 || selectedZone == 4))) {
                        r = 1;
                    } else if ((setPieceAction == 12 || setPieceAction == 13 || setPieceAction == 14) && (selectedZone == 12 || selectedZone == 13 || selectedZone == 14)) {
                        r = 1;
                    } else if ((setPieceAction == 22 || setPieceAction == 23 || setPieceAction == 24) && (selectedZone == 22 || selectedZone == 23 || selectedZone == 24)) {
                        r = 1;
                    } else if ((setPieceAction == 18 || setPieceAction == 17 || setPieceAction == 19) && (selectedZone == 18 || selectedZone == 17 || selectedZone == 19)) {
                        r = 1;
                    } else {
                        r = (setPieceAction == 8 || setPieceAction == 7 || setPieceAction == 9) && (selectedZone == 8 || selectedZone == 7 || selectedZone == 9) ? 1 : 0;
                    }
                    // On a set piece the total always goes up by one, plus on-target when r is 1
                    // or off-target when r is 0. The home counters are used when isHomeAttack is
                    // false, the away counters when it is true.
                    if (this.match.isSetPiece()) {
                        System.out.println(2);
                        MatchState matchState;
                        if (!this.match.isHomeAttack()) {
                            if (r != 0) {
                                matchState = this.match;
                                matchState.setHomeTotal(matchState.getHomeTotal() + 1);
                                matchState = this.match;
                                matchState.setHomeOnTarget(matchState.getHomeOnTarget() + 1);
                            } else {
                                matchState = this.match;
                                matchState.setHomeTotal(matchState.getHomeTotal() + 1);
                                matchState = this.match;
                                matchState.setHomeOffTarget(matchState.getHomeOffTarget() + 1);
                            }
                        } else if (r != 0) {
                            matchState = this.match;
                            matchState.setAwayTotal(matchState.getAwayTotal() + 1);
                            matchState = this.match;
                            matchState.setAwayOnTarget(matchState.getAwayOnTarget() + 1);
                        } else {
                            matchState = this.match;
                            matchState.setAwayTotal(matchState.getAwayTotal() + 1);
                            matchState = this.match;
                            matchState.setAwayOffTarget(matchState.getAwayOffTarget() + 1);
                        }
                    }
                } else {
                    System.out.println(3);
                    setPieceAction = this.match.pickAwayAction();
                    this.match.setLastAction(setPieceAction);
                    int selectedZone = this.match.getSelectedZone();
                    // Same zone grouping as the home branch above; keep the two in step.
                    if (selectedZone == setPieceAction || ((setPieceAction == 2 || setPieceAction == 3 || setPieceAction == 4) && (selectedZone == 2 || selectedZone == 3 || selectedZone == 4))) {
                        r = 1;
                    } else if ((setPieceAction == 12 || setPieceAction == 13 || setPieceAction == 14) && (selectedZone == 12 || selectedZone == 13 || selectedZone == 14)) {
                        r = 1;
                    } else if ((setPieceAction == 22 || setPieceAction == 23 || setPieceAction == 24) && (selectedZone == 22 || selectedZone == 23 || selectedZone == 24)) {
                        r = 1;
                    } else if ((setPieceAction == 18 || setPieceAction == 17 || setPieceAction == 19) && (selectedZone == 18 || selectedZone == 17 || selectedZone == 19)) {
                        r = 1;
                    } else {
                        r = (setPieceAction == 8 || setPieceAction == 7 || setPieceAction == 9) && (selectedZone == 8 || selectedZone == 7 || selectedZone == 9) ? 1 : 0;
                    }
                    if (this.match.isSetPiece()) {
                        System.out.println(4);
                        MatchState matchState;
                        if (!this.match.isHomeAttack()) {
                            if (r != 0) {
                                matchState = this.match;
                                matchState.setHomeTotal(matchState.getHomeTotal() + 1);
                                matchState = this.match;
                                matchState.setHomeOnTarget(matchState.getHomeOnTarget() + 1);
                            } else {
                                matchState = this.match;
                                matchState.setHomeTotal(matchState.getHomeTotal() + 1);
                                matchState = this.match;
                                matchState.setHomeOffTarget(matchState.getHomeOffTarget() + 1);
                            }
                        } else if (r != 0) {
                            matchState = this.match;
                            matchState.setAwayTotal(matchState.getAwayTotal() + 1);
                            matchState = this.match;
                            matchState.setAwayOnTarget(matchState.getAwayOnTarget() + 1);
                        } else {
                            matchState = this.match;
                            matchState.setAwayTotal(matchState.getAwayTotal() + 1);
                            matchState = this.match;
                            matchState.setAwayOffTarget(matchState.getAwayOffTarget() + 1);
                        }
                    }
                }
                // Animation choice: r and set piece pulses the scoreboard; a miss animates the
                // ball or position; r without a set piece rotates the button; neither recolours
                // the teams and animates a cell.
                if (r != 0 || this.match.isSetPiece()) {
                    if (r != 0 && this.match.isSetPiece()) {
                        System.out.println(6);
                        pulseScoreboard();
                    } else if (r == 0) {
                        if (actionType == 0) {
                            System.out.println(6.5);
                            animateToPosition(setPieceAction, this.match.isHomeAttack());
                        } else {
                            System.out.println(6.6);
                            animateBall(setPieceAction);
                        }
                    } else {
                        System.out.println(7);
                        // runPendingUpdate is passed as the end action so it runs only after the
                        // 300 ms rotation finishes.
                        this.actionButton.animate().rotation(45.0f).setDuration(300).setInterpolator(new AccelerateDecelerateInterpolator()).withEndAction(new Runnable() {
                            public void run() {
                                MatchDiv.this.runPendingUpdate();
                            }
                        });
                    }
                } else {
                    applyTeamColors(this.match.isHomeAttack());
                    if (actionType == 0) {
                        System.out.println(5);
                        animateCell(setPieceAction, this.match.isHomeAttack());
                    } else {
                        System.out.println(5.5);
                        animateOpponentCell(setPieceAction);
                    }
                }
            } else {
                System.out.println(8);
                // With no resolved action, a dead ball rolls for danger. Otherwise the kick sound
                // plays and about 27% of steps take the alternate pulse path.
                if (this.match.isDeadBall()) {
                    System.out.println(10);
                    rollDanger();
                } else {
                    System.out.println(9);
                    playKickSound();
                    if (Math.random() < 0.27d) {
                        pulseThenResolveAlt();
                    } else {
                        pulseThenResolve();
                    }
                }
            }
            // Bounded by a literal 90, not matchLength. Fitness-loss events are stamped one minute
            // ahead of the current clock.
            if (this.match.getPhase() == 1 && this.minute > 0 && this.minute < 90) {
                this.match.clearStatus();
                this.match.recordMinute(this.minute);
                if (this.match.needsHomeFitnessLoss()) {
                    addFitnessLossEvent(this.minute + 1, true);
                }
                if (this.match.needsAwayFitnessLoss()) {
                    addFitnessLossEvent(this.minute + 1, false);
                }
            }
            // Injury checks run only in phase 1 of minutes divisible by 3, never at minute 0.
            if (this.minute % 3 == 0 && this.match.getPhase() == 1 && this.minute != 0) {
                this.match.checkInjuries();
            }
        } else if (this.firstHalf) {
            this.firstHalf = false;
            showKickOff();
        } else {
            // Past full time the clock no longer moves, and every further call shows this message
            // again.
            showStartMessage();
        }
    }
}
