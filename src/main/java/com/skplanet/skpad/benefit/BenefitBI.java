/*
 * Keeps one process-wide BenefitBI instance, which init creates on first use; the event tracking
 * calls are static.
 */
package com.skplanet.skpad.benefit;

import android.content.Context;

import java.util.Map;

public class BenefitBI {
    public static BenefitBI instance;

    public BenefitBI() {
    }

    /**
     * BenefitBI 싱글톤 생성.
     */
    public static void init(Context context, String trackingId) {
        // The outer null check skips the lock once an instance exists; the inner one stops a
        // thread that waited on the lock from creating a second instance.
        if (instance == null) {
            synchronized (BenefitBI.class) {
                if (instance == null) {
                    instance = new BenefitBI(0);
                }
            }
        }
    }

    public static void trackEvent(String category, String action, String label) {
    }

    public static void trackEvent(String screenTitle, String category, String action, Map<String, Object> optionalParams) {
    }

    public BenefitBI(int i) {
    }
}
