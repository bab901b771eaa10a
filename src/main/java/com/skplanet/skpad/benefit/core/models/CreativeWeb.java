/*
 * Holds a web-type ad creative as parsed by Gson from JSON, with fields for HTML, size, layout
 * type and background URL. The getters replace a missing background or click URL with an empty
 * string and turn the raw size_type text into a SizeType.
 */
package com.skplanet.skpad.benefit.core.models;

import com.google.gson.annotations.SerializedName;
import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * 웹 타입 소재에 대한 데이터 모델
 */
public class CreativeWeb extends Creative {

    @SerializedName("size_type")
    protected String sizeType;
    @SerializedName("html_tag")
    protected String html;
    @SerializedName("width")
    protected int width;
    @SerializedName("height")
    protected int height;
    @SerializedName("bg_url")
    protected String background;

    public
    @NonNull
    String getBackground() {
        // Null is replaced once and stored, so the @NonNull contract holds on this and every later
        // call.
        if (this.background == null) {
            this.background = "";
        }
        return this.background;
    }

    @Override
    public
    @NonNull
    String getClickUrl() {
        if (this.clickUrl == null) {
            this.clickUrl = "";
        }
        return this.clickUrl;
    }

    public enum SizeType {
        FULLSCREEN,
        INTERSTITIAL,
        RECTANGLE;

        public static SizeType get(String type) {
            try {
                // Upper-casing makes the match case-insensitive: "rectangle" gives RECTANGLE,
                // while null or "banner" throws and falls to the default below.
                return SizeType.valueOf(type.toUpperCase(Locale.US));
            } catch (Exception ignored) {
                // WEB 타입의 소재의 기본값은 INTERSTITIAL 이다.
                return SizeType.INTERSTITIAL;
            }
        }
    }

    public String getCreativeString() {
        // Concatenates with no separator: html "<p/>", 320, 480, RECTANGLE and an empty background
        // give "<p/>320480RECTANGLE".
        return getHtml() + getWidth() + getHeight() + getSizeType() + getBackground();
    }

    public int getHeight() {
        return height;
    }

    public String getHtml() {
        return html;
    }

    public
    @NonNull
    SizeType getSizeType() {
        return SizeType.get(sizeType);
    }

    public int getWidth() {
        return width;
    }
}
