/*
 * Carries one upcoming booking as twelve string fields, most with a getter and setter.
 * booking_type and service_id can be written but have no getter, so this class never hands them
 * back out. Every field is null until its setter runs.
 */
package com.app.haircutVendor.UpcomingBooking;

/** One entry of mybooking's upcoming[]. */
public class UpcomingBookingModel {
    /**
     * Prices and service_started are text rather than numbers or a boolean, so comparing, summing
     * or testing them is left to the caller, and it must parse or string-compare them itself.
     */
    private String booking_id, name, location, booking_type, booking_date, booking_time, service_id, vendorprice, customerprice, service_started, servicename, bookingPin;

    public String getBooking_id() {
        return booking_id;
    }

    public void setBooking_id(String booking_id) {
        this.booking_id = booking_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setBooking_type(String booking_type) {
        this.booking_type = booking_type;
    }

    public String getBooking_date() {
        return booking_date;
    }

    public void setBooking_date(String booking_date) {
        this.booking_date = booking_date;
    }

    public String getBooking_time() {
        return booking_time;
    }

    public void setBooking_time(String booking_time) {
        this.booking_time = booking_time;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getVendorprice() {
        return vendorprice;
    }

    public void setVendorprice(String vendorprice) {
        this.vendorprice = vendorprice;
    }

    public String getCustomerprice() {
        return customerprice;
    }

    public void setCustomerprice(String customerprice) {
        this.customerprice = customerprice;
    }

    /**
     * Returned exactly as stored, so a caller testing whether the service has begun must compare
     * string values, and must expect null if the setter was never called.
     */
    public String getService_started() {
        return service_started;
    }

    public void setService_started(String service_started) {
        this.service_started = service_started;
    }

    public String getServicename() {
        return servicename;
    }

    public void setServicename(String servicename) {
        this.servicename = servicename;
    }

    /**
     * bookingPin is the one camelCase name among underscored fields; it is returned unchanged, or
     * null if never set.
     */
    public String getBookingPin() {
        return bookingPin;
    }

    public void setBookingPin(String bookingPin) {
        this.bookingPin = bookingPin;
    }
}
