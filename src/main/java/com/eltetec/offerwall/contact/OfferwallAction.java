package com.eltetec.offerwall.contact;

/**
 * An action button of the simple tab's list: what selecting it does. Kind 2 opens a banner link, kind 0 opens the
 * detail screen of the offer whose app key is the action, any other kind opens extra as a URL.
 */
public class OfferwallAction {

    private final String action;
    private final String extra;
    private final int kind;
    private final String welcomeImage;

    public OfferwallAction(String action, String extra, int kind, String welcomeImage) {
        this.action = action;
        this.extra = extra;
        this.kind = kind;
        this.welcomeImage = welcomeImage;
    }

    public String getAction() {
        return action;
    }

    public String getExtra() {
        return extra;
    }

    public int getKind() {
        return kind;
    }

    public String getWelcomeImage() {
        return welcomeImage;
    }
}
