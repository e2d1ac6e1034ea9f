/*
 * Public static mutable strings and one seat list that any screen can write and a later screen
 * read; every string starts empty, not null, until assigned.
 */
package com.app.haircutVendor.Utils;

import com.app.haircutVendor.barbarList.BarbarModel;

import java.util.ArrayList;

/** Values handed from one screen to the next. */
public class AppData {

    public static String Mobile = "";
    public static String URL = "";
    public static String ServiceType = "";

    public static String address = "";
    public static String locationlat = "";
    public static String locationlong = "";

    public static String Location = "";
    public static String Date = "";
    public static String Time = "";
    public static String Service = "";
    public static String Name = "";
    public static String serviceStatus = "";
    public static String CustomerID = "";
    public static String ServicePrice = "";
    public static String bookingpin = "";

    /**
     * One list shared by the whole process: what one screen adds stays visible everywhere until
     * removed, and all these statics are lost if the process is killed.
     */
    public static ArrayList<BarbarModel> barbarlist = new ArrayList<BarbarModel>();
}
