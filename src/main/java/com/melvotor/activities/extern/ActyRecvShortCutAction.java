/*
 * Receives shortcut, notification, widget and other external launches and decides what to start in
 * UIActivity. A start-type intent only brings up the main launcher screen, and not even that if
 * the app is already in the foreground. Other intents wait for the guidance and admin search
 * modules, then are parsed through ExternalIntentRouter and forwarded to UIActivity marked as
 * external. Each path finishes this activity.
 */
package com.melvotor.activities.extern;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.melvotor.activities.ActyPushPopup;
import com.melvotor.activities.map.adapter.views.MessageLogger;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.UIActivity;
import com.pritabex.melvotor.activity.ActivityInitializer;
import com.pritabex.melvotor.activity.ModuleId;

public class ActyRecvShortCutAction extends Activity {
    /**
     * True when flag bit 1048576 is set, or when the action matches the notification-start
     * resource or the widget go-to-app action, ignoring case. A missing action is compared as an
     * empty string.
     */
    public boolean isStartAction(Intent intent) {
        int flags = intent.getFlags();
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            action = "";
        }
        if ((flags & 1048576) == 1048576) {
            return true;
        }
        if (!action.equalsIgnoreCase(getString(R.string.act_name_noti_start)) && !action.equalsIgnoreCase("android.appwidget.action.ACTION_GOTO_APP")) {
            return false;
        }
        return true;
    }

    /**
     * The action chooses the parser first and the scheme only as a fallback. No parser, or an
     * exception thrown by it, yields null.
     */
    public Intent resolveExternalIntent(Intent intent) {
        Intent parsedIntent = null;
        if (intent == null) {
            return null;
        }
        IntentParser intentParser = ExternalIntentRouter.resolveActionParser(getApplicationContext(), intent.getAction());
        if (intentParser == null) {
            intentParser = ExternalIntentRouter.resolveSchemeParser(getApplicationContext(), intent.getScheme());
        }
        if (intentParser != null) {
            try {
                parsedIntent = intentParser.parse(getApplicationContext(), intent);
            } catch (Exception e) {
            }
        }
        return parsedIntent;
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        MessageLogger.log(intent.toString());
        if (intent.getExtras() != null && intent.getExtras().keySet() != null) {
            for (String str : intent.getExtras().keySet()) {
                MessageLogger.log(str + " " + intent.getExtras().get(str));
            }
        }
        if (isStartAction(intent)) {
            AppController appController = AppController.getInstance();
            // If AppController has no instance or is destroyed, the main screen is started anyway.
            if (appController != null && !appController.isDestroyed() && appController.isAppInForeground()) {
                finish();
                return;
            }
            Intent launchIntent = new Intent();
            launchIntent.setClass(this, UIActivity.class);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.setAction("android.intent.action.MAIN");
            launchIntent.addCategory("android.intent.category.LAUNCHER");
            startActivity(launchIntent);
            finish();
            return;
        }
        // Wait until the guidance and admin search modules have finished initializing
        while (!ActivityInitializer.isInitialized(ModuleId.GUIDANCE) || !ActivityInitializer.isInitialized(ModuleId.ADMIN_SRCH)) {
            try {
                // Polls every 100 ms with no upper limit, holding onCreate until both modules
                // report initialized. An interrupt ends the wait early.
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                break;
            }
        }
        if (ActivityInitializer.isInitSucceeded(ModuleId.GUIDANCE) && ActivityInitializer.isInitSucceeded(ModuleId.ADMIN_SRCH)) {
            Intent externalIntent = resolveExternalIntent(intent);
            if (externalIntent == null) {
                finish();
                return;
            }
            externalIntent.putExtra("IS_EXTERN", true);
            externalIntent.setClass(getApplicationContext(), UIActivity.class);
            // setFlags replaces any flags the parser set, so an existing UIActivity in the stack
            // is brought to the top and reused rather than duplicated.
            externalIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(externalIntent);
            // An open push popup is closed after the request is forwarded.
            Activity inst = ActyPushPopup.getInstance();
            if (inst != null) {
                inst.finish();
            }
            finish();
            return;
        }
        finish();
    }
}
