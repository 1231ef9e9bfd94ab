package com.alnerio.idstagent.model.bean;

/**
 * An applicant of a project, shown by avatar.
 */
public class ProjectApplyBean {
    private String avatar;

    /**
     * Only the avatar is kept; the applicant has no id here.
     */
    public ProjectApplyBean(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }
}
