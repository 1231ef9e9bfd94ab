/*
 * Holds four summary figures, each read from the JSON key in its JSON_TAG_ constant. total, adopt
 * and ranking are Strings, while turnover_rate is an int.
 */
package com.alnerio.idstagent.model.bean;

public class DataStatisticsBean {
    public static final String JSON_TAG_TOTAL         = "total";
    public static final String JSON_TAG_ADOPT         = "adopt";
    public static final String JSON_TAG_RANKING       = "ranking";
    public static final String JSON_TAG_TURNOVER_RATE = "turnover_rate";

    private String             total;
    private String             adopt;
    private String             ranking;
    /**
     * This is the only numeric field. As an int it cannot be null, so whoever builds the bean has
     * to map a missing turnover_rate to some number.
     */
    private int                turnoverRate;

    /**
     * There is no no-argument constructor, so all four values are supplied together and none is
     * checked.
     */
    public DataStatisticsBean(String total, String adopt, String ranking, int turnoverRate) {
        this.total = total;
        this.adopt = adopt;
        this.ranking = ranking;
        this.turnoverRate = turnoverRate;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getAdopt() {
        return adopt;
    }

    public void setAdopt(String adopt) {
        this.adopt = adopt;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public int getTurnoverRate() {
        return turnoverRate;
    }

    public void setTurnoverRate(int turnoverRate) {
        this.turnoverRate = turnoverRate;
    }

}
