/*
 * Holds the about-app data, an introduction text and two URL strings, with a JSON_TAG_ constant
 * naming the JSON key each value is read from.
 */
package com.alnerio.idstagent.model.bean;

public class AboutAppBean {
    public static final String JSON_TAG_INTRODUCTION = "introd";
    /**
     * The key names differ from the field names: agreement fills agreementUrl and number fills
     * numberUrl.
     */
    public static final String JSON_TAG_AGREEMENT    = "agreement";
    public static final String JSON_TAG_NUMBER       = "number";

    private String             introduction;
    private String             agreementUrl;
    private String             numberUrl;

    /**
     * There is no no-argument constructor, so all three values are set at once; none of them is
     * checked, and null is accepted.
     */
    public AboutAppBean(String introduction, String agreementUrl, String numberUrl) {
        this.introduction = introduction;
        this.agreementUrl = agreementUrl;
        this.numberUrl = numberUrl;
    }


    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public String getNumberUrl() {
        return numberUrl;
    }

    public void setNumberUrl(String numberUrl) {
        this.numberUrl = numberUrl;
    }
}
