/*
 * Holds one notice page's index, title, subtitle, link, event flag and optional image bytes. The
 * text values are fixed in the constructor, and the image is attached later through setImage.
 * Equality and hash codes cover all six fields and compare the image bytes by content.
 */
package com.melvotor.adapter.noticepager;

import java.util.Arrays;
import java.util.Objects;

public class NoticeItem {
    public String index;
    public String title;
    public String url;
    public String subtitle;
    public boolean eventFlag;
    public byte[] image;

    /**
     * The subtitle comes before the title in the parameter list, unlike the field order.
     */
    public NoticeItem(String strIndex, String strSubTitle, String strTitle, String strUrl, boolean bEventFlag) {
        this.index = strIndex;
        this.title = strTitle;
        this.url = strUrl;
        this.subtitle = strSubTitle;
        this.eventFlag = bEventFlag;
    }

    public String getIndex() {
        return index;
    }

    public boolean isEventFlag() {
        return eventFlag;
    }

    public String getTitle() {
        return title;
    }

    public byte[] getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NoticeItem that = (NoticeItem) o;
        // Arrays.equals compares the image bytes one element at a time, so items holding separate
        // but equal arrays are equal, and two null images also match.
        return eventFlag == that.eventFlag &&
                Objects.equals(index, that.index) &&
                Objects.equals(subtitle, that.subtitle) &&
                Objects.equals(title, that.title) &&
                Objects.equals(url, that.url) &&
                Arrays.equals(image, that.image);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    @Override
    public int hashCode() {
        int result = Objects.hash(index, subtitle, title, url, eventFlag);
        // Mixes in a hash of the image bytes' content, so hashCode agrees with equals.
        result = 31 * result + Arrays.hashCode(image);
        return result;
    }

    @Override
    public String toString() {
        // The subtitle and the image are left out of this text.
        final StringBuilder sb = new StringBuilder();
        sb.append("strIndex : ").append(index).append("\n");
        sb.append("strTitle : ").append(title).append("\n");
        sb.append("strUrl : ").append(url).append("\n");
        sb.append("bEventFlag : ").append(eventFlag).append("\n");
        return sb.toString();
    }
}
