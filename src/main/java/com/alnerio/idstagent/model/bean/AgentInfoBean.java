/*
 * Carries nine strings describing an agent's profile: userName, a province and a city each as an
 * id plus a name, email, mainProducts, company and userCard. Values are set once by the
 * constructor and read through getters only, with no checks, so nulls pass through unchanged.
 */
package com.alnerio.idstagent.model.bean;

/**
 * The agent information the user filled in, as user/getUserInfo returns it.
 */
public class AgentInfoBean {
    private String userName;
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String email;
    private String mainProducts;
    private String company;
    private String userCard;

    /**
     * All nine parameters are Strings, so arguments passed in the wrong order still compile;
     * callers must follow this exact order.
     */
    public AgentInfoBean(String userName, String provinceId, String provinceName, String cityId, String cityName, String email, String mainProducts, String company, String userCard) {
        this.userName = userName;
        this.provinceId = provinceId;
        this.provinceName = provinceName;
        this.cityId = cityId;
        this.cityName = cityName;
        this.email = email;
        this.mainProducts = mainProducts;
        this.company = company;
        this.userCard = userCard;
    }

    public String getUserName() {
        return userName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getEmail() {
        return email;
    }

    public String getMainProducts() {
        return mainProducts;
    }

    public String getCompany() {
        return company;
    }

    public String getUserCard() {
        return userCard;
    }
}
