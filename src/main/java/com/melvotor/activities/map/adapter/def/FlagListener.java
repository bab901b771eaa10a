package com.melvotor.activities.map.adapter.def;

/**
 * Callback notified when one of three flags changes.
 */
public interface FlagListener {
    /**
     * Each callback carries only its own flag, so one call reports one change.
     */
    void onFirstChanged(boolean firstFlag);
    void onSecondChanged(boolean secondFlag);
    void onThirdChanged(boolean thirdFlag);
}
