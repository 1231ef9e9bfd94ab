/*
 * Holds a recommended policy as six strings, set once by the constructor.
 */
package com.alnerio.idstagent.model.bean;

/**
 * A recommended policy.
 */
public class RecommendBean {
    private String id;
    private String imgUrl;
    private String title;
    private String brandName;
    private String categName;
    /**
     * Kept as the given string, so it is shown as received rather than computed.
     */
    private String commission;

    /**
     * The field is named categName, not categoryName; all arguments are positional Strings.
     */
    public RecommendBean(String id, String imgUrl, String title, String brandName, String categName, String commission) {
        this.id = id;
        this.imgUrl = imgUrl;
        this.title = title;
        this.brandName = brandName;
        this.categName = categName;
        this.commission = commission;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getCommission() {
        return commission;
    }
}
