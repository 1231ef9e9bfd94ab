package com.alnerio.idstagent.model.bean;

/**
 * A banner: the page it opens and its picture path.
 */
public class HomeBannerBean {
    private String url;
    private String pics;

    /**
     * The constructor takes url before pics; both are kept exactly as given.
     */
    public HomeBannerBean(String url, String pics) {
        this.url = url;
        this.pics = pics;
    }

    public String getUrl() {
        return url;
    }

    public String getPics() {
        return pics;
    }
}
