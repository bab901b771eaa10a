package com.eltetec.offerwall.contact;

import java.io.Serializable;
import java.util.List;

/**
 * One offer of the offerwall list: its app key, how the tabs sort it (info: ad type number, CPS or
 * not, category, third-tab flag), its kind ("CPI", "CPC", ...) and whether it is completed, how it
 * is tracked (link, impression links, confirmation message, status), the app it installs and the
 * points it gives.
 */
public class OfferItem implements Serializable {

    private final String appKey;
    private final Info info;
    private final AdType adType;
    private final Tracking tracking;
    private final PackageInfo packageInfo;
    private final Reward reward;

    public OfferItem(String appKey, Info info, AdType adType, Tracking tracking, PackageInfo packageInfo, Reward reward) {
        this.appKey = appKey;
        this.info = info;
        this.adType = adType;
        this.tracking = tracking;
        this.packageInfo = packageInfo;
        this.reward = reward;
    }

    public String getAppKey() {
        return appKey;
    }

    public Info getInfo() {
        return info;
    }

    public AdType getAdType() {
        return adType;
    }

    public Tracking getTracking() {
        return tracking;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public Reward getReward() {
        return reward;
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

    public static class AdType implements Serializable {
        private final String typeName;
        private final boolean completed;

        public AdType(String typeName, boolean completed) {
            this.typeName = typeName;
            this.completed = completed;
        }

        public String getTypeName() {
            return typeName;
        }

        public boolean isCompleted() {
            return completed;
        }
    }

    /**
     * Kind 0 asks the user to confirm (dialog message) before the offer starts. Status 1 marks an
     * install offer whose page was opened. Impression links are reported once, then cleared.
     */
    public static class Tracking implements Serializable {
        private final String url;
        private final String dialogMessage;
        private final int kind;
        private int status;
        private List<String> impressionUrls;

        public Tracking(String url, String dialogMessage, int kind, int status, List<String> impressionUrls) {
            this.url = url;
            this.dialogMessage = dialogMessage;
            this.kind = kind;
            this.status = status;
            this.impressionUrls = impressionUrls;
        }

        public String getUrl() {
            return url;
        }

        public String getDialogMessage() {
            return dialogMessage;
        }

        public int getKind() {
            return kind;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<String> getImpressionUrls() {
            return impressionUrls;
        }

        public void setImpressionUrls(List<String> impressionUrls) {
            this.impressionUrls = impressionUrls;
        }
    }

    public static class PackageInfo implements Serializable {
        private final String packageName;

        public PackageInfo(String packageName) {
            this.packageName = packageName;
        }

        public String getPackageName() {
            return packageName;
        }
    }

    public static class Reward implements Serializable {
        private final int point;

        public Reward(int point) {
            this.point = point;
        }

        public int getPoint() {
            return point;
        }
    }
}
