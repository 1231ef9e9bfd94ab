package com.alnerio.idstagent.model.bean;

/**
 * The detail of a policy: contact phone and QQ, its page and its like count.
 */
public class PolicyDetailBean {
    private String tel;
    private String qq;
    private String url;
    private String fabulous;

    /**
     * fabulous holds the like count as a string, so it must be parsed before any arithmetic.
     */
    public PolicyDetailBean(String tel, String qq, String url, String fabulous) {
        this.tel = tel;
        this.qq = qq;
        this.url = url;
        this.fabulous = fabulous;
    }

    public String getTel() {
        return tel;
    }

    public String getQq() {
        return qq;
    }

    public String getUrl() {
        return url;
    }

    public String getFabulous() {
        return fabulous;
    }
}
