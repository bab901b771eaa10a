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
    private Options options = new Options(false, false, false, false, false, false, false); // none set by the server: all off
    private Settings settings;
    private FooterLogo footerLogo;
    private DisplaySettings displaySettings;
    private boolean premiumUser;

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

    public boolean isPremiumUser() {
        return premiumUser;
    }

    public int getTabType() {
        return tabType;
    }

    public String getAgreeId() {
        return agreeId;
    }

    public void setAgreeId(String agreeId) {
        this.agreeId = agreeId;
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

    public Settings getSettings() {
        return settings;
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
        private final boolean enabled;
        private final boolean pointMode;

        public Options(boolean thirdTabHidden, boolean largeScreen, boolean tabType, boolean scrollButton, boolean disableCps, boolean enabled, boolean pointMode) {
            this.thirdTabHidden = thirdTabHidden;
            this.largeScreen = largeScreen;
            this.tabType = tabType;
            this.scrollButton = scrollButton;
            this.disableCps = disableCps;
            this.enabled = enabled;
            this.pointMode = pointMode;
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

        /**
         * Whether the server turns the check-in (simple) tab on for this app.
         */
        public boolean isEnabled() {
            return enabled;
        }

        /**
         * Whether offers are taken part in and completed right from the list, without the detail
         * screen.
         */
        public boolean isPointMode() {
            return pointMode;
        }
    }

    /**
     * The host's own offerwall settings; enabled says whether they let the check-in (simple) tab
     * show.
     */
    public static class Settings implements Serializable {
        private final boolean enabled;

        public Settings(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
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

    /**
     * How the offerwall is drawn: grid or list, dark mode, and the tab indicator and theme colours
     * (0 keeps the layout's own colour).
     */
    public static class DisplaySettings implements Serializable {
        private final boolean gridMode;
        private final boolean darkMode;
        private final int tabIndicatorColor;
        private final int themeColor;

        public DisplaySettings(boolean gridMode, boolean darkMode, int tabIndicatorColor, int themeColor) {
            this.gridMode = gridMode;
            this.darkMode = darkMode;
            this.tabIndicatorColor = tabIndicatorColor;
            this.themeColor = themeColor;
        }

        public boolean isGridMode() {
            return gridMode;
        }

        public boolean isDarkMode() {
            return darkMode;
        }

        public int getTabIndicatorColor() {
            return tabIndicatorColor;
        }

        public int getThemeColor() {
            return themeColor;
        }
    }
}
