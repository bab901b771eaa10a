// Stand-in for the Five ad SDK (com.five_corp.ad, not served by any registry this project reaches):
// no ad is ever loaded, every load reports no ad.
// An empty frame; loadAdAsync answers NO_AD on the main thread.
package com.five_corp.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class FiveAdCustomLayout extends FrameLayout implements FiveAdInterface {
    private final String slotId;
    private FiveAdListener listener;
    private FiveAdState state = FiveAdState.NOT_LOADED;

    public FiveAdCustomLayout(Context context, String slotId) {
        super(context);
        this.slotId = slotId;
    }

    public void setListener(FiveAdListener listener) {
        this.listener = listener;
    }

    public void loadAdAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            state = FiveAdState.ERROR;
            if (listener != null) listener.onFiveAdError(this, FiveAdListener.ErrorCode.NO_AD);
        });
    }

    @Override
    public FiveAdState getState() {
        return state;
    }
}
