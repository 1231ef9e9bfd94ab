/*
 * Holds one order row as five read-only strings. MyOrderPresenter fills it from the JSON keys id,
 * proj_num, proj_name, categ_name and status, in that order.
 */
package com.alnerio.idstagent.model.bean;

/**
 * A row of the order list.
 */
public class MyOrderItemBean {
    private String id;
    private String projectNum;
    private String projectName;
    private String categoryName;
    private String projectStatus;

    /**
     * projectNum comes before projectName here, the reverse of OrderDetailBean; since every
     * argument is a String, a swapped pair still compiles.
     */
    public MyOrderItemBean(String id, String projectNum, String projectName, String categoryName, String projectStatus) {
        this.id = id;
        this.projectNum = projectNum;
        this.projectName = projectName;
        this.categoryName = categoryName;
        this.projectStatus = projectStatus;
    }

    public String getId() {
        return id;
    }

    public String getProjectNum() {
        return projectNum;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getProjectStatus() {
        return projectStatus;
    }
}
