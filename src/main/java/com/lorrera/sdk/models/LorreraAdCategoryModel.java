package com.lorrera.sdk.models;

/**
 * The content category an ad is asked for (MWRequestJsonAd sends each non-empty level).
 */
public class LorreraAdCategoryModel {
    public String mcCode = "";
    public String categoryFirst = "";
    public String categorySecond = "";
    public String categoryThird = "";
}
