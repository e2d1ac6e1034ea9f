/*
 * Read-only holder for one booking shown on the home screen. There are no setters, so only Gson or
 * other reflection fills it.
 */
package com.app.haircutVendor.Home;

/** One booking of welcome_vendor's data[], filled by Gson. */
public class HomeModel {
    /**
     * Field names must match the reply's keys exactly, e.g. booking_date and servicename.
     */
    private String name, booking_date, servicename, location, booking_time, booking_id, booking_type, status;

    public String getName() {
        return name;
    }

    public String getBooking_date() {
        return booking_date;
    }

    public String getServicename() {
        return servicename;
    }

    public String getLocation() {
        return location;
    }

    public String getBooking_time() {
        return booking_time;
    }

    public String getBooking_id() {
        return booking_id;
    }

    public String getBooking_type() {
        return booking_type;
    }

    public String getStatus() {
        return status;
    }
}
