/*
 * Holds a help question's id and title. The no-argument constructor leaves both null until the
 * setters run, so readers must allow for null.
 */
package com.alnerio.idstagent.model.bean;

/**
 * A help question, filled field by field.
 */
public class DoubtBean {
    private String id;
    private String title;

    public DoubtBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
