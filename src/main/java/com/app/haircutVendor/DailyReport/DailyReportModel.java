/*
 * Holds one daily report row as plain strings copied from the server JSON. DailyReportPresenter
 * builds each one with the no-arg constructor and setters. Prices and commission are kept exactly
 * as received, with no parsing or checks.
 */
package com.app.haircutVendor.DailyReport;

public class DailyReportModel {
    private String booking_date,servicename,payment_mode,totalprice,commission,booking_id;
    /**
     * Sets only booking_id; all other fields stay null until their setters are called.
     */
    public DailyReportModel(String booking_id) {
        this.booking_id = booking_id;
    }

    public DailyReportModel() {
    }

    /**
     * DailyReportPresenter never sets this, so it returns null for rows built there.
     */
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
