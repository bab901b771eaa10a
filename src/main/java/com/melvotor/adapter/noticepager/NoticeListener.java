/*
 * A callback that receives the notice item whose image the user tapped.
 */
package com.melvotor.adapter.noticepager;

public interface NoticeListener {
    void onNoticeSelected(NoticeItem item);
}
