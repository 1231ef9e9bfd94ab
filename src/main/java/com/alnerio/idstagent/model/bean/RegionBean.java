/*
 * Pairs a region id with its display name. Both are fixed by the constructor and returned
 * unchanged, with no checks on either.
 */
package com.alnerio.idstagent.model.bean;

/**
 * A province or city.
 */
public class RegionBean {
    private String regionId;
    private String regionName;

    public RegionBean(String regionId, String regionName) {
        this.regionId = regionId;
        this.regionName = regionName;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }
}
