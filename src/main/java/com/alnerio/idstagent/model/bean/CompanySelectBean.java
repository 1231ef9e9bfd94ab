package com.alnerio.idstagent.model.bean;

/**
 * A company (merchant) that an agency application can name; the name comes first.
 */
public class CompanySelectBean {
    private String name;
    private String id;

    /**
     * The name comes before the id here, unlike most beans in this package, which take the id
     * first.
     */
    public CompanySelectBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
