/*
 * Orders PointData by freqcount alone, highest first; equal counts compare as 0, so their order is
 * left to the sort.
 */
package unnamed;

import com.melvotor.adapter.recentpositions.RecentPointAdapter;
import com.melvotor.adapter.recentpositions.data.PointData;

import java.util.Comparator;

/**
 * Most visited recent points first.
 */
public class FreqComparator implements Comparator<PointData> {

    private final RecentPointAdapter adapter;

    public FreqComparator(RecentPointAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(PointData a, PointData b) {
        // For example, a=7 and b=2 returns -1, so 7 sorts first.
        return Integer.compare(b.freqcount, a.freqcount);
    }
}
