package com.melvotor.core;

import com.melvotor.adapter.configs.ConfigCache;

// 경로 재탐색 관련 Flag 지우는 클래스
public class ClearRerouteFlagsTask extends NaviState {
    public ClearRerouteFlagsTask() {
        super(0);
    }

    @Override
    public void run() {

        //재탐색 관련 각각의 flag 값
        boolean autoReroute = (boolean) ConfigCache.getInstance().get(224, false);
        boolean reroutePending = (boolean) ConfigCache.getInstance().get(243, false);
        boolean searchingOptimalPath = (boolean) ConfigCache.getInstance().get(308, false);

        //켜져 있는 첫 flag 하나만 제거
        if (autoReroute) {
            ConfigCache.getInstance().put(224, false);
        } else if (reroutePending) {
            ConfigCache.getInstance().put(243, false);
        } else if (searchingOptimalPath) {
            ConfigCache.getInstance().put(308, false);
        }
    }

    public ClearRerouteFlagsTask(int i) {
        super(0);
    }
}
