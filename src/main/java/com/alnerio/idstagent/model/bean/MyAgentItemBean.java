/*
 * Holds one agency application row as five read-only strings. The constructor sets them once and
 * the getters read them; no setter exists, so a changed row needs a new instance.
 */
package com.alnerio.idstagent.model.bean;

/**
 * A row of the agency application list.
 */
public class MyAgentItemBean {
    private String id;
    private String projectName;
    private String brandName;
    private String categoryName;
    private String createTime;

    /**
     * Arguments are stored by position, and all five are Strings, so swapping two compiles but
     * fills the wrong fields.
     */
    public MyAgentItemBean(String id, String projectName, String brandName, String categoryName, String createTime) {
        this.id = id;
        this.projectName = projectName;
        this.brandName = brandName;
        this.categoryName = categoryName;
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCreateTime() {
        return createTime;
    }
}
