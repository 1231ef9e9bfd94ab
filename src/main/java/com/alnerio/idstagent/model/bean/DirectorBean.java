/*
 * Holds one director row as plain mutable data. The constructor fills all four values, and after
 * that the name, phone and job setters change the row in place.
 */
package com.alnerio.idstagent.model.bean;

/**
 * One project director row: its number and the name, phone and job typed into it.
 */
public class DirectorBean {
    /**
     * Set only by the constructor; no setter exists for it.
     */
    private int directId;
    private String name;
    private String phone;
    private String job;

    public DirectorBean(int directId, String name, String phone, String job) {
        this.directId = directId;
        this.name = name;
        this.phone = phone;
        this.job = job;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }
}
