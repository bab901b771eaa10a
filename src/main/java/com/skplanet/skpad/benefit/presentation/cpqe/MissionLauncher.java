/*
 * Starts MissionWebActivity with two extras: the landing info that LandingRewardManager builds
 * from the URI and the ad, and the NativeAd itself.
 */
package com.skplanet.skpad.benefit.presentation.cpqe;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skplanet.skpad.benefit.presentation.LaunchInfo;
import com.skplanet.skpad.benefit.presentation.Launcher;
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd;
import com.skplanet.skpad.benefit.presentation.reward.LandingRewardManager;

/**
 * Opens a mission ad's landing in MissionWebActivity, which takes the mission's postback.
 */
public class MissionLauncher {

    public void launch(@NonNull Context context, @NonNull LaunchInfo info, @NonNull NativeAd nativeAd,
                       @Nullable Launcher.LauncherEventListener listener) {
        // Only the URI is taken from LaunchInfo; its other fields are not put into the intent.
        Intent intent = new Intent(context, MissionWebActivity.class)
                .putExtra(MissionWebActivity.EXTRA_LANDING_INFO,
                        LandingRewardManager.buildLandingInfo(info.getUri().toString(), nativeAd))
                .putExtra(MissionWebActivity.EXTRA_NATIVE_AD, nativeAd);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application context; without it startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
