/*
 * Holds a project's detail head as eight read-only strings, set once by the constructor and
 * returned unchanged. No value is parsed: status and createTime stay as the strings that were
 * passed in.
 */
package com.alnerio.idstagent.model.bean;

/**
 * The head of a project detail: number, name, category, submitter and status.
 */
public class ProjectDetailBean {
    private String id;
    private String projectNum;
    private String projectName;
    private String categoryName;
    private String nickname;
    private String avatar;
    private String status;
    private String createTime;

    /**
     * The order is id, projectNum, projectName, matching MyOrderItemBean but not OrderDetailBean.
     * All eight arguments are Strings, so a misordered call compiles without error.
     */
    public ProjectDetailBean(String id, String projectNum, String projectName, String categoryName, String nickname, String avatar, String status, String createTime) {
        this.id = id;
        this.projectNum = projectNum;
        this.projectName = projectName;
        this.categoryName = categoryName;
        this.nickname = nickname;
        this.avatar = avatar;
        this.status = status;
        this.createTime = createTime;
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

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }
}
