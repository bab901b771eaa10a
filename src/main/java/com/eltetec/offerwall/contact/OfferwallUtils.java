package com.eltetec.offerwall.contact;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.eltetec.offerwall.R;

/**
 * Helpers the offerwall views share: what the user info carries, links, and the progress dialog.
 */
public class OfferwallUtils {

    public static boolean hasOptions(UserInfo userInfo) {
        return userInfo != null && userInfo.getOptions() != null;
    }

    /**
     * Whether the user info carries the host's settings, which the check-in tab check reads.
     */
    public static boolean isSupported(UserInfo userInfo) {
        return userInfo != null && userInfo.getSettings() != null;
    }

    /**
     * The tab indicator colour the display settings give; 0 when none is set.
     */
    public static int getTabIndicatorColor(UserInfo userInfo) {
        if (userInfo == null || userInfo.getDisplaySettings() == null) {
            return 0;
        }
        return userInfo.getDisplaySettings().getTabIndicatorColor();
    }

    /**
     * The theme colour the display settings give; 0 when none is set.
     */
    public static int getThemeColor(UserInfo userInfo) {
        if (userInfo == null || userInfo.getDisplaySettings() == null) {
            return 0;
        }
        return userInfo.getDisplaySettings().getThemeColor();
    }

    /**
     * Puts the offerwall's activity in night mode when the display settings ask for dark mode;
     * otherwise the activity keeps its own mode.
     */
    public static void applyDarkMode(Context context, UserInfo userInfo) {
        if (userInfo != null && userInfo.getDisplaySettings() != null && userInfo.getDisplaySettings().isDarkMode()
                && context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
    }

    /**
     * Whether CPC offers are mixed into the offer lists: for any offerwall with user info (the
     * CPC list itself is only requested with the advertising ID in use).
     */
    public static boolean isCpcEnabled(UserInfo userInfo) {
        return userInfo != null;
    }

    /**
     * Drops the agreement popup's id when the offerwall view goes away.
     */
    public static void clearAdPopup(UserInfo userInfo) {
        if (userInfo != null) {
            userInfo.setAgreeId(null);
        }
    }

    /**
     * Takes part in the offer through the list's view model; a list without one sends nothing.
     */
    public static void requestAttp(OfferwallViewModel viewModel, Context context, UserInfo userInfo, String appKey) {
        if (viewModel != null) {
            viewModel.requestAttp(context, userInfo, appKey);
        }
    }

    /**
     * Completes the offer through the list's view model; a list without one sends nothing.
     */
    public static void requestComplete(OfferwallViewModel viewModel, Context context, UserInfo userInfo, String appKey) {
        if (viewModel != null) {
            viewModel.requestComplete(context, userInfo, appKey);
        }
    }

    public static boolean hasFooterLogo(UserInfo userInfo) {
        return userInfo != null && userInfo.getFooterLogo() != null;
    }

    /**
     * Whether the user info carries display settings, whose grid mode the list then reads.
     */
    public static boolean isGridEnabled(UserInfo userInfo) {
        return userInfo != null && userInfo.getDisplaySettings() != null;
    }

    /**
     * Whether the server options put the list in point mode (offers handled in the list).
     */
    public static boolean isPointMode(UserInfo userInfo) {
        return hasOptions(userInfo) && userInfo.getOptions().isPointMode();
    }

    public static boolean isPremiumUser(UserInfo userInfo) {
        return userInfo != null && userInfo.isPremiumUser();
    }

    /**
     * The view type of the offer rows: the premium row for a premium user, else the default row.
     */
    public static int getListTypes(UserInfo userInfo) {
        return isPremiumUser(userInfo) ? 3 : 1;
    }

    /**
     * Opens a banner's link: its extra when that is a web link, else its action.
     */
    public static void openBannerLink(Context context, UserInfo userInfo, String action, String extra, String welcomeImage) {
        openUrl(context, isValidUrl(extra) ? extra : action);
    }

    public static boolean isLandscape(UserInfo userInfo) {
        return userInfo != null && userInfo.isLandscape();
    }

    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * Opens the link in whatever app takes it; a link no app takes is dropped.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.info("OfferwallUtils", "no app opens " + url);
        }
    }

    /**
     * Tells the user the offerwall cannot open: it was given no user info.
     */
    public static void showInfoNotFound(Context context) {
        Toast.makeText(context, R.string.eltetec_offerwall_info_not_found, Toast.LENGTH_SHORT).show();
    }

    /**
     * Whether the app with this package is installed on the device.
     */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the installed app; an app without a launcher screen (or not installed) is not opened.
     */
    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void showDialog(Dialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                // The window may already be gone when the activity is finishing.
                e.printStackTrace();
            }
        }
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
