// Stand-in for Google Mobile Ads (play-services-ads; the registry serves no version whose API
// classes resolve): no ad is ever loaded, every request reports no fill.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
