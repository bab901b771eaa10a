/*
 * Sorts PointData by freqcount, highest first, breaking ties by time, newest first.
 */
package unnamed;

import com.melvotor.adapter.recentpositions.RecentPointAdapter;
import com.melvotor.adapter.recentpositions.data.PointData;

import java.util.Comparator;

/**
 * Quick-goal order: most visited first, and among equals the most recent first.
 */
public class FastGoalComparator implements Comparator<PointData> {

    private final RecentPointAdapter adapter;

    public FastGoalComparator(RecentPointAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(PointData a, PointData b) {
        // Comparing b to a gives descending order; for example, a=5 and b=3 returns -1, so 5 sorts
        // first.
        int order = Integer.compare(b.freqcount, a.freqcount);
        return order != 0 ? order : Long.compare(b.time, a.time);
    }
}
