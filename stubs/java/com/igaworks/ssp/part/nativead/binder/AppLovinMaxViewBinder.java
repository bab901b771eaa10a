// Stand-in for the IGAWorks AdPopcorn SSP SDK (com.igaworks.ssp, not served by any registry this
// project reaches): no ad is ever loaded, every load reports NO_AD.
// Keeps the view ids it is given; nothing is ever bound to them.
package com.igaworks.ssp.part.nativead.binder;

import java.util.HashMap;
import java.util.Map;

public class AppLovinMaxViewBinder {
    private final int nativeAdViewId;
    private final int layoutId;
    private final Map<String, Integer> viewIds;

    private AppLovinMaxViewBinder(Builder builder) {
        nativeAdViewId = builder.nativeAdViewId;
        layoutId = builder.layoutId;
        viewIds = new HashMap<>(builder.viewIds);
    }

    public static class Builder {
        private final int nativeAdViewId;
        private int layoutId;
        private final Map<String, Integer> viewIds = new HashMap<>();

        public Builder(int nativeAdViewId, int layoutId) {
            this.nativeAdViewId = nativeAdViewId;
            this.layoutId = layoutId;
        }

        public Builder titleViewId(int id) {
            viewIds.put("titleViewId", id);
            return this;
        }

        public Builder bodyViewId(int id) {
            viewIds.put("bodyViewId", id);
            return this;
        }

        public Builder iconViewId(int id) {
            viewIds.put("iconViewId", id);
            return this;
        }

        public Builder mediaViewId(int id) {
            viewIds.put("mediaViewId", id);
            return this;
        }

        public Builder ctaViewId(int id) {
            viewIds.put("ctaViewId", id);
            return this;
        }

        public AppLovinMaxViewBinder build() {
            return new AppLovinMaxViewBinder(this);
        }
    }
}
