package com.alnerio.idstagent.model.bean;

/**
 * A home category tab: its id and name.
 */
public class CateIndexBean {
    private String id;
    private String name;

    /**
     * There are no setters, so a tab keeps the id and name it was built with.
     */
    public CateIndexBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
