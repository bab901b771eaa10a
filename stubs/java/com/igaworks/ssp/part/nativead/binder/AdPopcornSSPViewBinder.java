// Stand-in for the IGAWorks AdPopcorn SSP SDK (com.igaworks.ssp, not served by any registry this
// project reaches): no ad is ever loaded, every load reports NO_AD.
// Keeps the view ids it is given; nothing is ever bound to them.
package com.igaworks.ssp.part.nativead.binder;

import java.util.HashMap;
import java.util.Map;

public class AdPopcornSSPViewBinder {
    private final int nativeAdViewId;
    private final int layoutId;
    private final Map<String, Integer> viewIds;

    private AdPopcornSSPViewBinder(Builder builder) {
        nativeAdViewId = builder.nativeAdViewId;
        layoutId = builder.layoutId;
        viewIds = new HashMap<>(builder.viewIds);
    }

    public static class Builder {
        private final int nativeAdViewId;
        private int layoutId;
        private final Map<String, Integer> viewIds = new HashMap<>();

        public Builder(int nativeAdViewId) {
            this.nativeAdViewId = nativeAdViewId;
        }

        public Builder(int nativeAdViewId, int layoutId) {
            this.nativeAdViewId = nativeAdViewId;
            this.layoutId = layoutId;
        }

        public Builder titleViewId(int id) {
            viewIds.put("titleViewId", id);
            return this;
        }

        public Builder iconImageViewId(int id) {
            viewIds.put("iconImageViewId", id);
            return this;
        }

        public Builder mainImageViewId(int id) {
            viewIds.put("mainImageViewId", id);
            return this;
        }

        public Builder descViewId(int id) {
            viewIds.put("descViewId", id);
            return this;
        }

        public Builder callToActionId(int id) {
            viewIds.put("callToActionId", id);
            return this;
        }

        public AdPopcornSSPViewBinder build() {
            return new AdPopcornSSPViewBinder(this);
        }
    }
}
