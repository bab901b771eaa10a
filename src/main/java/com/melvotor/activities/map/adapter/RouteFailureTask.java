/*
 * Runnable that shows the report-failure toast on the GuideLayer's activity context;
 * RouteRequestListener posts it to the main thread when the report request fails.
 */
package com.melvotor.activities.map.adapter;

import com.pritabex.melvotor.ToastUtil;

public class RouteFailureTask implements Runnable {
    public final RouteRequestListener listener;

    public RouteFailureTask(RouteRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ToastUtil.makeToast(GuideLayer.getMapActivity(this.listener.guideLayer).getContext(), "제보하기에 실패하였습니다.\n잠시 후에 다시 시도해 주세요.").show();
    }
}
