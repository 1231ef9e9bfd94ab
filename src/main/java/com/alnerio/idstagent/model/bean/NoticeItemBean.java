/*
 * Holds one notice as strings fixed by the constructor.
 */
package com.alnerio.idstagent.model.bean;

/**
 * A notice of the list; isRead "0" marks an unread one.
 */
public class NoticeItemBean {
    private String createTime;
    /**
     * A String, not a boolean, so an unread check compares it with "0".
     */
    private String isRead;
    private String id;
    private String noticeTitle;
    private String type;

    /**
     * createTime comes first and id third here, unlike the other beans, so callers must follow
     * this order exactly.
     */
    public NoticeItemBean(String createTime, String isRead, String id, String noticeTitle, String type) {
        this.createTime = createTime;
        this.isRead = isRead;
        this.id = id;
        this.noticeTitle = noticeTitle;
        this.type = type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIsRead() {
        return isRead;
    }

    public String getId() {
        return id;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }
}
