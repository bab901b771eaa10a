/*
 * Forwards each selected page of the minimized results pager to TWFragMapList.onPageSelected with
 * the page position. Scroll progress and scroll state changes are ignored.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.melvotor.activities.search.TWFragMapList;

/**
 * Paging through the minimized results selects the shown row.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {

    private final TWFragMapList fragment;

    public PageChangeListener(TWFragMapList fragment) {
        this.fragment = fragment;
    }

    /**
     * Scroll offsets are not used, so a partial drag changes nothing until a page is actually
     * selected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        TWFragMapList.onPageSelected(fragment, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
