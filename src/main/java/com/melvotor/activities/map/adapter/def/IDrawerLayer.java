package com.melvotor.activities.map.adapter.def;

/**
 * Each method takes true to show and false to hide; onDrawerShowHide reports the drawer's new
 * state.
 */
public interface IDrawerLayer {

    /**
     *  블랙박스 레이어 가시성 설정
     */
    public void visibleBlackBox(boolean is_show);

    /**
     *  교통정보 레이어 가시성 설정
     */
    public void visibleTrafficInfo(boolean is_show);

    /**
     * 드로어 레이어 상태변경 call back
     */
    public void onDrawerShowHide(boolean is_show);
}
