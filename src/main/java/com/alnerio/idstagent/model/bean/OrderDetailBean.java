/*
 * Holds an order's detail as seven read-only strings set by the constructor: its id, name, number
 * and category, an avatar, a status and a true name. The status stays the raw string, so turning
 * it into a progress step is left to the reader.
 */
package com.alnerio.idstagent.model.bean;

/**
 * The detail of an order and its progress status.
 */
public class OrderDetailBean {
    private String id;
    private String projectName;
    private String projectNum;
    private String categoryName;
    private String avatar;
    private String status;
    private String truename;

    /**
     * projectName comes before projectNum here, the reverse of MyOrderItemBean and
     * ProjectDetailBean, so a copied call can silently swap them.
     */
    public OrderDetailBean(String id, String projectName, String projectNum, String categoryName, String avatar, String status, String truename) {
        this.id = id;
        this.projectName = projectName;
        this.projectNum = projectNum;
        this.categoryName = categoryName;
        this.avatar = avatar;
        this.status = status;
        this.truename = truename;
    }

    public String getId() {
        return id;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectNum() {
        return projectNum;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getStatus() {
        return status;
    }

    public String getTruename() {
        return truename;
    }
}
