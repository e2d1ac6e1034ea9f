/*
 * Holds a salon registration form as plain strings with a getter and setter for each one, with no
 * checks or conversion, so every value is null until set. The fields are package-private, so
 * classes in this package can also read and write them directly without the accessors.
 */
package com.app.haircutVendor.SalonProfile;

public class RegistrationModel {
    String PersonName;
    String saloonName;
    /**
     * Kept apart from PersonName and saloonName; getName and setName touch only this field.
     */
    String Name;
    String state;
    String Dist;
    String City;
    /**
     * Stored as a String, so leading zeros are kept and no numeric check is made.
     */
    String Pin;


    String DOB;
    String Email;

    /**
     * Open and close times are free text; nothing checks their format or that one comes before the
     * other.
     */
    String OpenTime;

    String closeTime;

    public String getPersonName() {
        return PersonName;
    }

    public void setPersonName(String personName) {
        PersonName = personName;
    }

    public String getSaloonName() {
        return saloonName;
    }

    public void setSaloonName(String saloonName) {
        this.saloonName = saloonName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDist() {
        return Dist;
    }

    public void setDist(String dist) {
        Dist = dist;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getPin() {
        return Pin;
    }

    public void setPin(String pin) {
        Pin = pin;
    }

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getOpenTime() {
        return OpenTime;
    }

    public void setOpenTime(String openTime) {
        OpenTime = openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

}
