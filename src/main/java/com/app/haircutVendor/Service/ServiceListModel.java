/*
 * Holds one service: name, id, image URL and time from the constructor, plus normal price, surge
 * price, surge percent and surge id that stay null until set, as ServiceListAdapter does when a
 * price is submitted. Every value is kept as a string with no parsing or checks.
 */
package com.app.haircutVendor.Service;

import java.util.ArrayList;

public class ServiceListModel {


    private String name;
    private String service_id;
    private String service_image;
    private String service_time;
    /**
     * Prices and percent are strings such as "0%", so any arithmetic on them needs parsing first.
     */
    private String normal_price,surge_price,surge_percent;
    private String surge_percent_id;

    public String getSurge_percent_id() {
        return surge_percent_id;
    }

    public void setSurge_percent_id(String surge_percent_id) {
        this.surge_percent_id = surge_percent_id;
    }

    public String getSurge_percent() {
        return surge_percent;
    }

    public void setSurge_percent(String surge_percent) {
        this.surge_percent = surge_percent;
    }


    /**
     * The list is stored and returned as the same object, so changes made through either side show
     * in the model.
     */
    private ArrayList<String> checked_items;

    public ArrayList<String> getChecked_items() {
        return checked_items;
    }

    public void setChecked_items(ArrayList<String> checked_items) {
        this.checked_items = checked_items;
    }

    /**
     * Leaves every field null until its setter runs.
     */
    public ServiceListModel() {
    }

    /**
     * Sets only the four identity fields; prices and surge values start null.
     */
    public ServiceListModel(String name, String service_id, String service_image, String service_time) {
        this.name = name;
        this.service_id = service_id;
        this.service_image = service_image;
        this.service_time = service_time;

    }

    public String getNormal_price() {
        return normal_price;
    }

    public void setNormal_price(String normal_price) {
        this.normal_price = normal_price;
    }

    public String getSurge_price() {
        return surge_price;
    }

    public void setSurge_price(String surge_price) {
        this.surge_price = surge_price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getService_id() {
        return service_id;
    }

    public ArrayList<String> setService_id(String service_id) {
        this.service_id = service_id;
        return null;
    }

    public String getService_image() {
        return service_image;
    }

    public void setService_image(String service_image) {
        this.service_image = service_image;
    }

    public String getService_time() {
        return service_time;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }
}
