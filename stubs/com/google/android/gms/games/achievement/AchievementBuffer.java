// Stand-in for Play Games' AchievementBuffer: the loaded achievements, each with its id and state.
package com.google.android.gms.games.achievement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AchievementBuffer implements Iterable<Achievement> {
    private final List<Achievement> achievements = new ArrayList<>();

    /**
     * Takes a copy of the given achievement states, keyed by achievement id.
     */
    public AchievementBuffer(Map<String, Integer> states) {
        for (Map.Entry<String, Integer> entry : states.entrySet()) {
            String id = entry.getKey();
            int state = entry.getValue();
            achievements.add(new Achievement() {
                @Override
                public String getAchievementId() {
                    return id;
                }

                @Override
                public int getState() {
                    return state;
                }
            });
        }
    }

    @Override
    public Iterator<Achievement> iterator() {
        return achievements.iterator();
    }

    /**
     * Drops the loaded achievements once they have been read.
     */
    public void release() {
        achievements.clear();
    }
}
