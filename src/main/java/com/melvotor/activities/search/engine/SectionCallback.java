/*
 * Callback that delivers loaded search sections as a list, or a failure code and message.
 */
package com.melvotor.activities.search.engine;

import java.util.ArrayList;

public interface SectionCallback {
    void onSectionsLoaded(ArrayList<SectionData> sectionDatas);
    void fail(int code, String message);
}
