package com.melvotor.activities.bbx;

import com.melvotor.activities.bbx.data.BBXDataSet;

/**
 * Callbacks from BBXListAdapter rows: the play button calls playVideo, a row tap calls
 * showOptionMenu.
 */
public interface BBXItemSelectListener {
    /**
     * 비디오 재생
     * @param dataSet 비디오 파일 정보
     */
    void playVideo(BBXDataSet dataSet);

    /**
     * 옵션 메뉴 보기
     * @param dataSet 비디오 파일 정보
     */
    void showOptionMenu(BBXDataSet dataSet);
}
