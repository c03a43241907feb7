package com.bratatec.btmfootball.bethemanager2021;

/**
 * One line of the match screen's event list: the minute, the kind of event and its text.
 * Kinds: 1 goal, 2 chance, 3 player on, 4 player off, 5 lost fitness, 6 home card, 7 both sides,
 * 8 away card, 9 goal called back for offside.
 */
public class MatchEvent {
    private final int minute;
    private final int kind;
    private final String text;

    public MatchEvent(int minute, int kind, String text) {
        this.minute = minute;
        this.kind = kind;
        this.text = text;
    }

    public int getMinute() { return minute; }
    public int getKind() { return kind; }
    public String getText() { return text; }
}
