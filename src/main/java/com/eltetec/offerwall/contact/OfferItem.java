package com.eltetec.offerwall.contact;

import java.io.Serializable;

/**
 * One offer of the offerwall list. Its info says how the tabs sort it: by ad type, by whether it
 * is a shopping (CPS) offer, and by category number.
 */
public class OfferItem implements Serializable {

    private final Info info;

    public OfferItem(Info info) {
        this.info = info;
    }

    public Info getInfo() {
        return info;
    }

    public static class Info implements Serializable {
        private final int adType;
        private final boolean cps;
        private final int category;
        private final boolean thirdTabItem;

        public Info(int adType, boolean cps, int category, boolean thirdTabItem) {
            this.adType = adType;
            this.cps = cps;
            this.category = category;
            this.thirdTabItem = thirdTabItem;
        }

        public int getAdType() {
            return adType;
        }

        public boolean isCps() {
            return cps;
        }

        public int getCategory() {
            return category;
        }

        public boolean isThirdTabItem() {
            return thirdTabItem;
        }
    }
}
