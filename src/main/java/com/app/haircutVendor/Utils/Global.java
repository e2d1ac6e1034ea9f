/*
 * Extends Application, so a single instance lives as long as the app's process, and
 * BarbarListPresenter.register reaches it by casting getApplicationContext(). That cast only works
 * while this class is the app's Application. Screens fill the nineteen fields through the setters,
 * and register reads them all into one registration request. Every field except service_type
 * starts null, and a field never set goes into the request map as null. Values live only in
 * memory, so a process restart empties them before they are sent.
 */
package com.app.haircutVendor.Utils;

import android.app.Application;

/** Holds the registration answers of the salon profile and service list screens until they are sent. */
public class Global extends Application {

    private String saloonName;
    private String personName;
    private String pin;
    /**
     * Held as free text with no date parsing or check; register sends it under the key dob.
     */
    private String DOB;
    private String openTime;
    private String closeTime;
    private String location;
    /**
     * latitide and longitude are stored as given, with no numeric or range check; register sends
     * them under latitude and longitude.
     */
    private String latitide;
    private String longitude;
    private String block;
    private String ward;
    private String email;
    private String state_name;
    private String district_name;
    private String city_name;
    /**
     * Like openTime and closeTime, the break times are free text; nothing here checks their format
     * or that the break falls inside opening hours.
     */
    private String breakopenTime;
    private String breakCloseTime;
    /**
     * A single string; it holds exactly what the screen set, and no splitting or validation
     * happens here.
     */
    private String holiday;
    /**
     * The only preset field: register sends "Normal" unless a screen calls setService_type first.
     */
    private String service_type = "Normal";

    public String getSaloonName() {
        return saloonName;
    }

    public void setSaloonName(String saloonName) {
        this.saloonName = saloonName;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLatitide() {
        return latitide;
    }

    public void setLatitide(String latitide) {
        this.latitide = latitide;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getWard() {
        return ward;
    }

    public void setWard(String ward) {
        this.ward = ward;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getState_name() {
        return state_name;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getBreakopenTime() {
        return breakopenTime;
    }

    public void setBreakopenTime(String breakopenTime) {
        this.breakopenTime = breakopenTime;
    }

    public String getBreakCloseTime() {
        return breakCloseTime;
    }

    public void setBreakCloseTime(String breakCloseTime) {
        this.breakCloseTime = breakCloseTime;
    }

    public String getHoliday() {
        return holiday;
    }

    public void setHoliday(String holiday) {
        this.holiday = holiday;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }
}
