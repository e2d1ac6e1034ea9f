/*
 * Mutable holder for one service in the vendor's list: id, name, image, duration, normal and surge
 * pricing, and a selection flag. Every value is a string, so callers compare or parse the text
 * themselves.
 */
package com.app.haircutVendor.EditService;

/** One service of the vendor's service list. */
public class EditServiceListModel {
    /**
     * is_selected is a string rather than a boolean, so checks on it are text comparisons.
     * service_time has a setter but no getter.
     */
    private String service_id, name, service_image, service_time, normal_price, surge_price, surge_percent, surge_percent_id, is_selected;

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getService_image() {
        return service_image;
    }

    public void setService_image(String service_image) {
        this.service_image = service_image;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public String getNormal_price() {
        return normal_price;
    }

    public void setNormal_price(String normal_price) {
        this.normal_price = normal_price;
    }

    /**
     * surge_price, surge_percent and surge_percent_id are stored as received. Nothing here derives
     * one from another or from normal_price.
     */
    public String getSurge_price() {
        return surge_price;
    }

    public void setSurge_price(String surge_price) {
        this.surge_price = surge_price;
    }

    public String getSurge_percent() {
        return surge_percent;
    }

    public void setSurge_percent(String surge_percent) {
        this.surge_percent = surge_percent;
    }

    public String getSurge_percent_id() {
        return surge_percent_id;
    }

    public void setSurge_percent_id(String surge_percent_id) {
        this.surge_percent_id = surge_percent_id;
    }

    public String getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(String is_selected) {
        this.is_selected = is_selected;
    }
}
