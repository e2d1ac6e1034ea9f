/*
 * Holds one chosen service's normal price, special price, service id and surge percent id as
 * strings, all set together by the constructor and each readable and replaceable through its own
 * getter and setter.
 */
package com.app.haircutVendor.Service;

public class SelectedServiceListModel {
    private String normal_price;
    private String special_price;
    private String service_id;

    public String getSurge_percent_id() {
        return surge_percent_id;
    }

    public void setSurge_percent_id(String surge_percent_id) {
        this.surge_percent_id = surge_percent_id;
    }
    private String surge_percent_id;

    /**
     * Arguments go in the order normal price, special price, service id, surge percent id; all
     * four are stored as given, with no parsing or null check, so a swapped argument goes
     * unnoticed.
     */
    public SelectedServiceListModel(String normal_price, String special_price, String service_id, String surge_percent_id) {
        this.normal_price = normal_price;
        this.special_price = special_price;
        this.service_id = service_id;
        this.surge_percent_id=surge_percent_id;

    }

    public String getNormal_price() {
        return normal_price;
    }

    public void setNormal_price(String normal_price) {
        this.normal_price = normal_price;
    }

    public String getSpecial_price() {
        return special_price;
    }

    public void setSpecial_price(String special_price) {
        this.special_price = special_price;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }
}
