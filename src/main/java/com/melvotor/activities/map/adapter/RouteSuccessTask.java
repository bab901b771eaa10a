/*
 * Runnable that shows the report-success toast on the GuideLayer's activity context;
 * RouteRequestListener posts it to the main thread after a successful report request.
 */
package com.melvotor.activities.map.adapter;

import com.pritabex.melvotor.ToastUtil;

public class RouteSuccessTask implements Runnable {
    public final RouteRequestListener listener;

    public RouteSuccessTask(RouteRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ToastUtil.makeToast(GuideLayer.getMapActivity(this.listener.guideLayer).getContext(), "정상적으로 제보되었습니다.").show();
    }
}
