package com.eltetec.offerwall.contact;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Who the offerwall is shown for and how: the host's app id, the user key offers are credited to,
 * the offerwall type and orientation, and the options the offerwall server sends back.
 */
public class UserInfo implements Serializable {

    public static final String EXTRA_NAME = "eltetec_user_info";

    private final String appId;
    private final String userKey;
    private int offerwallType;
    private boolean landscape;
    private int tabType;
    private String agreeId;
    private Options options;
    private FooterLogo footerLogo;
    private DisplaySettings displaySettings;

    public UserInfo(String appId, String userKey) {
        this.appId = appId;
        this.userKey = userKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getUserKey() {
        return userKey;
    }

    public int getOfferwallType() {
        return offerwallType;
    }

    public void setOfferwallType(int offerwallType) {
        this.offerwallType = offerwallType;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public int getTabType() {
        return tabType;
    }

    public String getAgreeId() {
        return agreeId;
    }

    /**
     * The form parameters that name the host app and the user to the offerwall server.
     */
    public Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("app_id", appId);
        params.put("user_key", userKey);
        params.put("offerwall_type", String.valueOf(offerwallType));
        return params;
    }

    public Options getOptions() {
        return options;
    }

    public FooterLogo getFooterLogo() {
        return footerLogo;
    }

    public DisplaySettings getDisplaySettings() {
        return displaySettings;
    }

    /**
     * Offerwall options the server sets per app.
     */
    public static class Options implements Serializable {
        private final boolean thirdTabHidden;
        private final boolean largeScreen;
        private final boolean tabType;
        private final boolean scrollButton;
        private final boolean disableCps;

        public Options(boolean thirdTabHidden, boolean largeScreen, boolean tabType, boolean scrollButton, boolean disableCps) {
            this.thirdTabHidden = thirdTabHidden;
            this.largeScreen = largeScreen;
            this.tabType = tabType;
            this.scrollButton = scrollButton;
            this.disableCps = disableCps;
        }

        public boolean isThirdTabHidden() {
            return thirdTabHidden;
        }

        public boolean isLargeScreen() {
            return largeScreen;
        }

        public boolean isTabType() {
            return tabType;
        }

        public boolean isScrollButton() {
            return scrollButton;
        }

        public boolean isDisableCps() {
            return disableCps;
        }
    }

    /**
     * The logo shown in the footer and the page it opens.
     */
    public static class FooterLogo implements Serializable {
        private final String title;
        private final String link;

        public FooterLogo(String title, String link) {
            this.title = title;
            this.link = link;
        }

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }
    }

    public static class DisplaySettings implements Serializable {
        private final boolean gridMode;

        public DisplaySettings(boolean gridMode) {
            this.gridMode = gridMode;
        }

        public boolean isGridMode() {
            return gridMode;
        }
    }
}
