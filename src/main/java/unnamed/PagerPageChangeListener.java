/*
 * Does the same forwarding as PageChangeListener but for FragMapList: each selected page position
 * goes to FragMapList.onPageSelected, and other pager events are ignored.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.melvotor.activities.search.FragMapList;

/**
 * Paging through the minimized results opens the shown row.
 */
public class PagerPageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * The list whose static onPageSelected receives the selected position.
     */
    private final FragMapList list;

    public PagerPageChangeListener(FragMapList list) {
        this.list = list;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        FragMapList.onPageSelected(list, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
