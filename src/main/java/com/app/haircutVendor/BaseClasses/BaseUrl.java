/*
 * Declares an empty public class that has no fields, methods or constructors.
 */
package com.app.haircutVendor.BaseClasses;

public class BaseUrl {

}
