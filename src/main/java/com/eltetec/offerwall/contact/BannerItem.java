package com.eltetec.offerwall.contact;

/**
 * A banner of the offerwall's banner strip: the image it shows.
 */
public class BannerItem {

    private final String imageUrl;

    public BannerItem(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
