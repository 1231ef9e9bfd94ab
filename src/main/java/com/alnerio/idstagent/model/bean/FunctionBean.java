package com.alnerio.idstagent.model.bean;

/**
 * A tile of the function grid: icon, title and unread count.
 */
public class FunctionBean {
    private int iconResId;
    private String title;
    private int unreadCount;

    /**
     * No field has a setter, so a changed unread count needs a new bean.
     */
    public FunctionBean(int iconResId, String title, int unreadCount) {
        this.iconResId = iconResId;
        this.title = title;
        this.unreadCount = unreadCount;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getTitle() {
        return title;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
