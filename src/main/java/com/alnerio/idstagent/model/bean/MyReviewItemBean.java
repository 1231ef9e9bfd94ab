package com.alnerio.idstagent.model.bean;

/**
 * A row of the review list; cate tells an agency application (1) from a reported project (2), and flag "1" marks a project that awaits this reviewer.
 */
public class MyReviewItemBean {
    private String id;
    private String projectName;
    private String status;
    private String createTime;
    private String cate;
    private String flag;

    /**
     * cate and flag are kept as strings, so their codes are the text "1" and "2", not ints. Status
     * is also left as received.
     */
    public MyReviewItemBean(String id, String projectName, String status, String createTime, String cate, String flag) {
        this.id = id;
        this.projectName = projectName;
        this.status = status;
        this.createTime = createTime;
        this.cate = cate;
        this.flag = flag;
    }

    public String getId() {
        return id;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCate() {
        return cate;
    }

    public String getFlag() {
        return flag;
    }
}
