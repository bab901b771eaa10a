package com.melvotor.adapter.noticepager;

/**
 * Called when a notice page's title is clicked, with that page's item.
 */
public interface INoticePagerAdapter {
	/**
	 * Notice 게시물 열람
	 * @param noticeItem
	 */
	void onReadNotice(NoticeItem noticeItem);
}
