package com.eltetec.offerwall.contact;

import java.util.Map;

/**
 * One inquiry as the user filled it in: type, the ad it is about (empty for none), name, phone,
 * email and question.
 */
public class ContactRequest {

    private final String type;
    private final String adId;
    private final String name;
    private final String phone;
    private final String email;
    private final String content;

    public ContactRequest(String type, String adId, String name, String phone, String email, String content) {
        this.type = type;
        this.adId = adId;
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.content = content;
    }

    /**
     * Adds the inquiry's fields to the request parameters.
     */
    void putParams(Map<String, String> params) {
        params.put("contact_type", type);
        params.put("ad_id", adId);
        params.put("name", name);
        params.put("phone", phone);
        params.put("email", email);
        params.put("content", content);
    }
}
