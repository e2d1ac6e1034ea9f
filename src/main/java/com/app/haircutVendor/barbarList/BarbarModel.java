/*
 * Holds one seat as strings. BarbarListActivity creates it with the three-argument constructor,
 * which fills seat_no, barbar_name and reserve. seat_type and seat_id are filled only through
 * their setters and otherwise stay null. toString joins the three entered values with single
 * spaces, for example "3 A Reserved".
 */
package com.app.haircutVendor.barbarList;

/** One seat: its number, the barber's name and whether it is reserved. */
public class BarbarModel {
    private String seat_no, barbar_name, reserve, seat_type, seat_id;

    public BarbarModel() {
    }

    public BarbarModel(String seat_no, String barbar_name, String reserve) {
        this.seat_no = seat_no;
        this.barbar_name = barbar_name;
        this.reserve = reserve;
    }

    public String getSeat_no() {
        return seat_no;
    }

    public void setSeat_no(String seat_no) {
        this.seat_no = seat_no;
    }

    public String getBarbar_name() {
        return barbar_name;
    }

    public void setBarbar_name(String barbar_name) {
        this.barbar_name = barbar_name;
    }

    public String getReserve() {
        return reserve;
    }

    /**
     * Writes seat_type, not reserve, so getReserve still returns the constructor's value after
     * this call.
     */
    public void setSeat_type(String seat_type) {
        this.seat_type = seat_type;
    }

    public String getSeat_id() {
        return seat_id;
    }

    public void setSeat_id(String seat_id) {
        this.seat_id = seat_id;
    }

    @Override
    public String toString() {
        return seat_no + " " + barbar_name + " " + reserve;
    }
}
