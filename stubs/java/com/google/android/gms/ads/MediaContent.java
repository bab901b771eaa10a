// Stand-in for Google Mobile Ads (play-services-ads; the registry serves no version whose API
// classes resolve): no ad is ever loaded, every request reports no fill.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    boolean hasVideoContent();

    Drawable getMainImage();
}
