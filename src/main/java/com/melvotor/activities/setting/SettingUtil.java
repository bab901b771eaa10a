package com.melvotor.activities.setting;

/**
 * Terms titles of the older terms screen (ActySettingClause): five agreement rows with check boxes,
 * then the privacy policy row, which is SettingConstants.TERMS_AGREEMENT_A.
 */
public class SettingUtil {
    public static final String[] CLAUSE_TITLES = SettingConstants.TERMS_AGREEMENT_A;
}
