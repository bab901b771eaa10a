/*
 * Answers whether given host apps are installed by passing fixed app id strings to
 * AppInstallChecker, one at a time or in groups of two or three. Every install check returns false
 * for a null context before AppInstallChecker is called. canShowOfferwall joins the user's options
 * with these checks, so the offerwall is allowed only when the options are present, supported and
 * enabled and none of the checked ids is installed. The uses*, isExcludedApp and showsTermLayout
 * switches return fixed values whatever context they get.
 */
package com.eltetec.offerwall.contact;

import android.content.Context;

public class AppIds {
    public static final String APP_912076 = "912076";
    public static final String APP_910889 = "910889";
    public static final String APP_911088 = "911088";
    public static final String APP_910620 = "910620";
    public static final String APP_910676 = "910676";
    public static final String APP_910693 = "910693";
    public static final String APP_910913 = "910913";
    public static final String APP_911151 = "911151";
    public static final String APP_911168 = "911168";
    public static final String APP_911608 = "911608";
    public static final String APP_911566 = "911566";
    public static final String APP_911610 = "911610";
    public static final String APP_911585 = "911585";
    public static final String APP_911606 = "911606";
    public static final String APP_911403 = "911403";
    public static final String APP_911847 = "911847";
    public static final String APP_911931 = "911931";
    public static final String APP_911873 = "911873";
    public static final String APP_911899 = "911899";
    public static final String APP_911896 = "911896";
    public static final String APP_911917 = "911917";
    public static final String APP_911915 = "911915";
    public static final String APP_912021 = "912021";
    public static final String APP_911988 = "911988";
    public static final String APP_912072 = "912072";
    public static final String APP_912070 = "912070";

    /**
     * The || chain stops at the first installed id, so the second id is checked only when the
     * first one is missing.
     */
    public static boolean isInstalled912072Or912070(Context context) {
        if (context == null) return false;

        return AppInstallChecker.isInstalled(context, AppIds.APP_912072) ||
                AppInstallChecker.isInstalled(context, AppIds.APP_912070);
    }

    /**
     * Covers six groups, twelve ids in all: 911151, 911168, 911403, 911896, 911915, 911917,
     * 911608, 911566, 911610, 912076, 912072 and 912070. Ids such as 911088, 910913 or 910676 are
     * outside it and are checked on their own in canShowOfferwall.
     */
    public static boolean isAnyKnownAppInstalled(Context context) {
        if (context == null) return false;

        return isInstalled911151Or911168(context) ||
                isInstalled911403(context) ||
                isInstalled911896Or911915Or911917(context) ||
                isInstalled911608Or911566Or911610(context) ||
                isInstalled912076(context) ||
                isInstalled912072Or912070(context);
    }

    public static boolean isInstalled910676(Context context) {
        if (context == null) return false;

        return AppInstallChecker.isInstalled(context, AppIds.APP_910676);
    }

    public static boolean isInstalled911403(Context context) {
        if (context == null) return false;

        return AppInstallChecker.isInstalled(context, AppIds.APP_911403);
    }

    public static boolean isInstalled911151Or911168(Context context) {
        if (context == null) return false;

        return AppInstallChecker.isInstalled(context, AppIds.APP_911151) ||
                AppInstallChecker.isInstalled(context, AppIds.APP_911168);
    }

    public static boolean isInstalled911585Or911606(Context context) {
        if (context == null) return false;

        return AppInstallChecker.isInstalled(context, AppIds.APP_911585) ||
                AppInstallChecker.isInstalled(context, AppIds.APP_911606);
    }

    public static boolean isInstalled911608Or911566Or911610(Context context) {
        if (context == null) return false;

        return AppInstallChecker.isInstalled(context, AppIds.APP_911608) ||
                AppInstallChecker.isInstalled(context, AppIds.APP_911566) ||
                AppInstallChecker.isInstalled(context, AppIds.APP_911610);
    }

    public static boolean isInstalled910913(Context context) {
        if (context == null) return false;

        return AppInstallChecker.isInstalled(context, AppIds.APP_910913);
    }

    public static boolean isInstalled911088(Context context) {
        if (context == null) return false;

        return AppInstallChecker.isInstalled(context, AppIds.APP_911088);
    }

    public static boolean isInstalled912021Or911988(Context context) {
        if (context == null) return false;

        return AppInstallChecker.isInstalled(context, AppIds.APP_912021) ||
                AppInstallChecker.isInstalled(context, AppIds.APP_911988);
    }

    public static boolean isInstalled912076(Context context) {
        if (context == null) return false;

        return AppInstallChecker.isInstalled(context, AppIds.APP_912076);
    }

    public static boolean isInstalled911896Or911915Or911917(Context context) {
        if (context == null) return false;

        return AppInstallChecker.isInstalled(context, AppIds.APP_911896) ||
                AppInstallChecker.isInstalled(context, AppIds.APP_911915) ||
                AppInstallChecker.isInstalled(context, AppIds.APP_911917);
    }

    public static boolean isInstalled911873Or911899(Context context) {
        if (context == null) return false;

        return AppInstallChecker.isInstalled(context, AppIds.APP_911873) ||
                AppInstallChecker.isInstalled(context, AppIds.APP_911899);
    }

    public static boolean isInstalled911847Or911931(Context context) {
        if (context == null) return false;

        return AppInstallChecker.isInstalled(context, AppIds.APP_911847) ||
                AppInstallChecker.isInstalled(context, AppIds.APP_911931);
    }

    public static boolean isInstalled910693(Context context) {
        if (context == null) return false;

        return AppInstallChecker.isInstalled(context, AppIds.APP_910693);
    }

    /**
     * Returns true if either of the ids that isInstalled910693 and isInstalled910913 check alone
     * is installed.
     */
    public static boolean isInstalled910693Or910913(Context context) {
        if (context == null) return false;

        return AppInstallChecker.isInstalled(context, AppIds.APP_910693) ||
                AppInstallChecker.isInstalled(context, AppIds.APP_910913);
    }

    /*
     * Host-app switches: the offerwall screens bend for a few partner host apps (a service agreement
     * checkbox and its contact text, another contact text, the point colour and point tabs, the
     * check-in tab title, the contact form's dark texts and other layout, the check-in message).
     * This host, the navigation app, sets the offerwall up with its own app id (ActyCashOfferwall),
     * none of the partner ids above, so it keeps the plain screens: every partner switch is off and
     * the contact form shows its terms box, which sending the form needs ticked.
     */

    public static boolean usesServiceAgreement(Context context) {
        // The result is a constant and the context is never read, so null is accepted here, unlike
        // in the install checks above.
        return false;
    }

    public static boolean usesAlternateContact(Context context) {
        return false;
    }

    public static boolean usesPointColor(Context context) {
        return false;
    }

    public static boolean usesPointTabs(Context context) {
        return false;
    }

    public static boolean usesCheckInTab(Context context) {
        return false;
    }

    public static boolean usesDarkRegisterText(Context context) {
        return false;
    }

    public static boolean usesDarkAgreeButton(Context context) {
        return false;
    }

    public static boolean usesAlternateLayout(Context context) {
        return false;
    }

    public static boolean isExcludedApp(Context context) {
        return false;
    }

    public static boolean showsTermLayout(Context context) {
        return true;
    }

    /**
     * The result is true only when every term passes. OfferwallUtils.hasOptions comes first, so
     * when it returns false the && chain stops before userInfo.getOptions() is dereferenced.
     * Example: both enabled flags are on but 911606 is installed; isInstalled911585Or911606
     * returns true, its negation is false, and the method returns false.
     */
    public static boolean canShowOfferwall(Context context, UserInfo userInfo) {
        if (context == null) return false;

        return OfferwallUtils.hasOptions(userInfo) &&
                OfferwallUtils.isSupported(userInfo) &&
                userInfo.getOptions().isEnabled() &&
                userInfo.getSettings().isEnabled() &&
                !AppIds.isInstalled911088(context) &&
                !AppIds.isInstalled911585Or911606(context) &&
                !AppIds.isInstalled910913(context) &&
                !AppIds.isInstalled910676(context) &&
                !AppIds.isAnyKnownAppInstalled(context) &&
                !AppIds.isInstalled912076(context) &&
                !AppIds.isInstalled912072Or912070(context);
    }
}
