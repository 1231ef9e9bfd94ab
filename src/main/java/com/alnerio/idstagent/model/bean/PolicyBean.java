/*
 * Describes one policy entry with an id, pictures, a policy name, a brand, a category and commisi,
 * each a String read from the key in the matching JSON_TAG_ constant. An instance can be filled
 * through the six-argument constructor, or through the no-argument constructor followed by the
 * setters.
 */
package com.alnerio.idstagent.model.bean;

public class PolicyBean {
    public static final String JSON_TAG_ID      = "id";
    /**
     * The constant is named PIC, but its key is pics.
     */
    public static final String JSON_TAG_PIC     = "pics";
    public static final String JSON_TAG_POLICY_NAME = "policy_name";
    public static final String JSON_TAG_BRAND_NAME  = "brand_name";
    public static final String JSON_TAG_CATE_NAME   = "categ_name";
    public static final String JSON_TAG_COMMISION   = "commisi";

    private String id;
    private String pics;
    /**
     * The fields use camel case while the keys use underscores: policyName is read from
     * policy_name, brandName from brand_name and categName from categ_name.
     */
    private String policyName;
    private String brandName;
    private String categName;
    private String commisi;

    /**
     * Leaves every field null until the setters run.
     */
    public PolicyBean() {
    }

    /**
     * All six arguments are Strings with no checks, so their order must match the parameter list
     * exactly.
     */
    public PolicyBean(String id, String pics, String policyName, String brandName, String categName, String commisi) {
        this.id = id;
        this.pics = pics;
        this.policyName = policyName;
        this.brandName = brandName;
        this.categName = categName;
        this.commisi = commisi;
    }

    public String getId() {
        return id;
    }

    public String getPics() {
        return pics;
    }

    public String getPolicyName() {
        return policyName;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCategName() {
        return categName;
    }

    public String getCommisi() {
        return commisi;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCategName(String categName) {
        this.categName = categName;
    }

    public void setCommisi(String commisi) {
        this.commisi = commisi;
    }
}
