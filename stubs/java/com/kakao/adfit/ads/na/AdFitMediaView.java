// Stand-in for Kakao AdFit (com.kakao.adfit, not served by any registry this project reaches): no ad
// is ever loaded, every load reports NO_AD (302).
// An empty frame where the ad's media would be shown.
package com.kakao.adfit.ads.na;

import android.content.Context;
import android.widget.FrameLayout;

public class AdFitMediaView extends FrameLayout {
    public AdFitMediaView(Context context) {
        super(context);
    }
}
