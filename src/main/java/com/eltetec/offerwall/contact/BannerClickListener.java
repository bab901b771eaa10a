package com.eltetec.offerwall.contact;

/**
 * Told which banner of the banner strip the user tapped.
 */
public interface BannerClickListener {
    void onBannerClick(BannerItem item);
}
