package com.eltetec.offerwall.contact;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * What the contact form loads from the server: the ads the user took part in (to name in an
 * inquiry), the terms link with its button text, and whether the user's privacy consent stands. A
 * new ContactInfo has no ads, no link, and the consent standing.
 */
public class ContactInfo {

    private List<ContactItem> adList = new ArrayList<>();
    private String agreeUrl;
    private String agreeText;
    private boolean privacyAgreed = true;

    public ContactInfo() {
    }

    public ContactInfo(List<ContactItem> adList, String agreeUrl, String agreeText, boolean privacyAgreed) {
        this.adList = adList;
        this.agreeUrl = agreeUrl;
        this.agreeText = agreeText;
        this.privacyAgreed = privacyAgreed;
    }

    public List<ContactItem> getAdList() {
        return adList;
    }

    public String getAgreeUrl() {
        return agreeUrl;
    }

    public String getAgreeText() {
        return agreeText;
    }

    public boolean hasAgreeLink() {
        return !TextUtils.isEmpty(agreeUrl);
    }

    public boolean isPrivacyAgreed() {
        return privacyAgreed;
    }
}
