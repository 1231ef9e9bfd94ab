/*
 * Holds one supplement as four read-only strings: the nickname and avatar, the text and its
 * creation time. All are kept as passed, with no parsing or checks.
 */
package com.alnerio.idstagent.model.bean;

/**
 * A supplement added to a project.
 */
public class ProjectSupplyBean {
    private String nickname;
    private String avatar;
    private String content;
    private String createTime;

    /**
     * Positional String arguments; nickname and avatar come first.
     */
    public ProjectSupplyBean(String nickname, String avatar, String content, String createTime) {
        this.nickname = nickname;
        this.avatar = avatar;
        this.content = content;
        this.createTime = createTime;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
