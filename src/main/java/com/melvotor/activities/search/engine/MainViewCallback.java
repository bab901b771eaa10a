/*
 * Callback that delivers the main views built for a list position, or a failure code and message.
 */
package com.melvotor.activities.search.engine;

import com.melvotor.activities.search.view.AbsRsearchMainView;

import java.util.ArrayList;

public interface MainViewCallback {
    void onMainViewsLoaded(int position, ArrayList<AbsRsearchMainView> mainViews);
    void fail(int code, String message);

}
