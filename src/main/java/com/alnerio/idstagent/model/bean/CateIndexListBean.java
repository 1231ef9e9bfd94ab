/*
 * Plain holder for one row of a category index list, with one field per JSON key and a JSON_TAG_
 * constant naming each key. Every value is kept as a String, including amount and comsi_money, so
 * nothing here parses or range-checks them, and any caller that computes with them must convert
 * first. The constructor fills all sixteen fields at once, and the setters change them one at a
 * time.
 */
package com.alnerio.idstagent.model.bean;

public class CateIndexListBean {

    /**
     * The short constant names do not always spell out their keys; for example, JSON_TAG_SEVSAT is
     * service_satisfaction and JSON_TAG_OBERCOMM is over_commisi.
     */
    public static final String JSON_TAG_ID = "id";
    public static final String JSON_TAG_PICS = "pics";
    public static final String JSON_TAG_POLINAME = "policy_name";
    public static final String JSON_TAG_CATENAME = "categ_name";
    public static final String JSON_TAG_BRANDNAME = "brand_name";
    public static final String JSON_TAG_COMMISI = "commisi";
    public static final String JSON_TAG_SEVSAT = "service_satisfaction";
    /**
     * JSON_TAG_INTE is listed before JSON_TAG_COMISISETT, but the fields and the constructor put
     * commisi_settlement before interest.
     */
    public static final String JSON_TAG_INTE = "interest";
    public static final String JSON_TAG_COMISISETT = "commisi_settlement";
    public static final String JSON_TAG_NET = "net";
    public static final String JSON_TAG_CREATETIME = "create_time";
    public static final String JSON_TAG_REPORTINDEX = "reporting_index";
    public static final String JSON_TAG_MERCTNAME = "merctname";
    public static final String JSON_TAG_AMOUNT = "amount";
    public static final String JSON_TAG_COMSIMONEY = "comsi_money";
    public static final String JSON_TAG_OBERCOMM = "over_commisi";
    /**
     * Each field name copies its JSON key exactly, so the key for a field is its own name.
     */
    private String id;
    private String pics;
    private String policy_name;
    private String categ_name;
    private String brand_name;
    private String commisi;
    private String service_satisfaction;
    private String commisi_settlement;
    private String interest;
    private String net;
    private String create_time;
    private String reporting_index;
    private String merctname;
    private String amount;
    private String comsi_money;
    private String over_commisi;

    /**
     * Takes sixteen unchecked Strings in field order: id, pics, policy_name, categ_name,
     * brand_name, commisi, service_satisfaction, commisi_settlement, interest, net, create_time,
     * reporting_index, merctname, amount, comsi_money, over_commisi. All of them share one type,
     * so swapping two arguments still compiles and stores each value under the wrong field.
     */
    public CateIndexListBean(String id, String pics, String policy_name, String categ_name, String brand_name, String commisi, String service_satisfaction, String commisi_settlement, String interest, String net, String create_time, String reporting_index, String merctname, String amount, String comsi_money, String over_commisi) {
        this.id = id;
        this.pics = pics;
        this.policy_name = policy_name;
        this.categ_name = categ_name;
        this.brand_name = brand_name;
        this.commisi = commisi;
        this.service_satisfaction = service_satisfaction;
        this.commisi_settlement = commisi_settlement;
        this.interest = interest;
        this.net = net;
        this.create_time = create_time;
        this.reporting_index = reporting_index;
        this.merctname = merctname;
        this.amount = amount;
        this.comsi_money = comsi_money;
        this.over_commisi = over_commisi;
    }

    /**
     * The accessors keep the underscores of the field names, and brand_name's pair comes first,
     * out of field order.
     */
    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getPolicy_name() {
        return policy_name;
    }

    public void setPolicy_name(String policy_name) {
        this.policy_name = policy_name;
    }

    public String getCateg_name() {
        return categ_name;
    }

    public void setCateg_name(String categ_name) {
        this.categ_name = categ_name;
    }

    public String getCommisi() {
        return commisi;
    }

    public void setCommisi(String commisi) {
        this.commisi = commisi;
    }

    public String getService_satisfaction() {
        return service_satisfaction;
    }

    public void setService_satisfaction(String service_satisfaction) {
        this.service_satisfaction = service_satisfaction;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getCommisi_settlement() {
        return commisi_settlement;
    }

    public void setCommisi_settlement(String commisi_settlement) {
        this.commisi_settlement = commisi_settlement;
    }

    public String getNet() {
        return net;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getReporting_index() {
        return reporting_index;
    }

    public void setReporting_index(String reporting_index) {
        this.reporting_index = reporting_index;
    }

    public String getMerctname() {
        return merctname;
    }

    public void setMerctname(String merctname) {
        this.merctname = merctname;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getComsi_money() {
        return comsi_money;
    }

    public void setComsi_money(String comsi_money) {
        this.comsi_money = comsi_money;
    }

    public String getOver_commisi() {
        return over_commisi;
    }

    public void setOver_commisi(String over_commisi) {
        this.over_commisi = over_commisi;
    }
}
