/*
 * Holds one booking row of the monthly report as six strings. The presenter creates it with the
 * no-argument constructor and fills every field through the setters from one element of the
 * server's data array. The adapter then reads the values back through the getters for display. No
 * value is parsed or checked, so prices and dates keep whatever text the server sent.
 */
package com.app.haircutVendor.MonthlyReport;

public class MonthlyReportModel {
    private String servicename, payment_mode, totalprice, commission, booking_id, booking_date;

    public MonthlyReportModel() {
        this.servicename = servicename;
        this.payment_mode = payment_mode;
        this.totalprice = totalprice;
        this.commission = commission;
        this.booking_id = booking_id;
    }

    /**
     * Sets only the booking date; the other fields stay null until their setters are called.
     */
    public MonthlyReportModel(String booking_date) {
        this.booking_date = booking_date;
    }


    public String getBooking_date() {
        return booking_date;
    }

    public void setBooking_date(String booking_date) {
        this.booking_date = booking_date;
    }

    public String getServicename() {
        return servicename;
    }

    public void setServicename(String servicename) {
        this.servicename = servicename;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getBooking_id() {
        return booking_id;
    }

    public void setBooking_id(String booking_id) {
        this.booking_id = booking_id;
    }
}
