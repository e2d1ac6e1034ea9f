package com.app.haircutVendor.EditService;

/**
 * One service's price update, kept as strings. The field names follow the keys sent in each update
 * entry: service_id, normal_price, special_price and surge_id (held as surge_percent_id).
 */
public class AddServiceListModel {
    public AddServiceListModel(String normal_price, String special_price, String service_id, String surge_percent_id) {
        this.normal_price = normal_price;
        this.special_price = special_price;
        this.service_id = service_id;
        this.surge_percent_id = surge_percent_id;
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

    public String getSurge_percent_id() {
        return surge_percent_id;
    }

    public void setSurge_percent_id(String surge_percent_id) {
        this.surge_percent_id = surge_percent_id;
    }

    /**
     * There are no checks, so any value passed in is stored as given, null included.
     */
    private String normal_price, special_price, service_id, surge_percent_id;


}
