package com.eltetec.offerwall.contact;

/**
 * The offerwall server's answer to init: colours and titles for the screen, and whether the user
 * must agree (and to what text) before offers load. A new InitResult asks for no agreement.
 */
public class InitResult {
    private String colorFlag;
    private String topTitle;
    private String pointUnit;
    private boolean showAgreePage;
    private String agreeContext;

    public void setColorFlag(String colorFlag) {
        this.colorFlag = colorFlag;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }

    public void setPointUnit(String pointUnit) {
        this.pointUnit = pointUnit;
    }

    public void setShowAgreePage(boolean showAgreePage) {
        this.showAgreePage = showAgreePage;
    }

    public void setAgreeContext(String agreeContext) {
        this.agreeContext = agreeContext;
    }

    public boolean isAgreeRequired() {
        return showAgreePage;
    }

    public String getAgreeContent() {
        return agreeContext;
    }
}
