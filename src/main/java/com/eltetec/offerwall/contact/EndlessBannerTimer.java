package com.eltetec.offerwall.contact;

/**
 * Handed up by a fragment whose banner pages on by itself, so the tab view can stop it when the
 * offerwall is destroyed.
 */
public interface EndlessBannerTimer {
    void stop();
}
