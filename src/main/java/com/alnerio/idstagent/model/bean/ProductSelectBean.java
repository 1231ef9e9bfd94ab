package com.alnerio.idstagent.model.bean;

/**
 * A brand, category or commission option that can be checked in a pick list.
 */
public class ProductSelectBean {
    private String id;
    private String name;
    private boolean checked;

    /**
     * checked starts false and is the only mutable field, changed through setChecked.
     */
    public ProductSelectBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
