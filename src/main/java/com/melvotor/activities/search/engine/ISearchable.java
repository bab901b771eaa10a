/*
 * Contract for a Parcelable search source used by the search screens. invokeSearch starts a
 * keyword or filter search and delivers result sections through SectionCallback. existMoreData and
 * getNextDataStartIndex describe paging state, which invokeSearchMore uses to fetch the next
 * block. Point details arrive through DetailCallback and sub-points through MainViewCallback.
 * onItemAdd and onItemClick pass list additions and item taps to the source.
 */
package com.melvotor.activities.search.engine;

import android.os.Parcelable;

import com.melvotor.activities.search.view.PoiSearchItem;
import com.melvotor.activities.search.view.SearchResultItem;

import java.util.ArrayList;

public interface ISearchable extends Parcelable {
    static final int SEARCH_TYPE_KEYWORD = 1;
    static final int SEARCH_TYPE_FILTER = 2;


    void invokeSearch(String searchWord, int mode, SectionCallback sectionCallback);

    void invokeSearchMore(int startIndex, int count, SectionCallback sectionCallback);

    boolean existMoreData();

    int getNextDataStartIndex();

    void invokePoiDetail(PoiSearchItem poi, SearchResultItem searchResultItem, DetailCallback detailCallback);

    void invokeSubPois(PoiSearchItem parentPoi, SearchResultItem searchResultItem, MainViewCallback callback);

    void onItemAdd(int position, ArrayList<? extends PoiSearchItem> items);

    void onItemClick(int position, PoiSearchItem searchItem, SearchResultItem searchResultItem);
}
