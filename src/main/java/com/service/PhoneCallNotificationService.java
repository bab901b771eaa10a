/*
 * Registers with the system as a NotificationListenerService to receive status-bar notification
 * posted and removed callbacks. Each override here only passes straight to the superclass, so the
 * service adds no handling of its own.
 */
package com.service;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

/**
 * 전화 NotificationService
 */
public class PhoneCallNotificationService extends NotificationListenerService {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
    }

    @Override
    public StatusBarNotification[] getActiveNotifications() {
        return super.getActiveNotifications();
    }
}
