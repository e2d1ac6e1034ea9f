/*
 * Holds two static strings that any class in the process can read or overwrite, and both start out
 * empty.
 */
package com.app.haircutVendor.BaseClasses;

public class Global {

    public static String OrderID = "";
    public static String name = "";

}
