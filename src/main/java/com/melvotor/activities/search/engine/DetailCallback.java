/*
 * Callback contract for detail loading: success delivers the result position and a built detail
 * view, failure delivers a code and message.
 */
package com.melvotor.activities.search.engine;

import com.melvotor.activities.search.view.AbsRsearchDetailView;

public interface DetailCallback {
    void onDetailLoaded(int position, AbsRsearchDetailView detailView);
    void fail(int code, String message);
}
