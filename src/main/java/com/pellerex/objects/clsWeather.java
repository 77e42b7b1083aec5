/*
 * Serves two uses with one shape: code fills a stored weather row through the setters, and Gson
 * fills an element by matching JSON keys to these field names. Gson sets only fields whose keys
 * appear, so any others keep their Java defaults, null or 0.0.
 */
package com.pellerex.objects;

/**
 * A row of the weathers table, and, read by Gson, one element of a forecast entry's "weather"
 * array (its main, description and icon).
 */
public class clsWeather {
    private String date;
    private String time;
    private String icon;
    private String description;
    /**
     * Renaming main, description or icon would stop Gson from filling them, since it matches on
     * the field name.
     */
    private String main;
    private double temp;
    private String location;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMain() {
        return main;
    }

    public void setMain(String main) {
        this.main = main;
    }

    public double getTemp() {
        return temp;
    }

    public void setTemp(double temp) {
        this.temp = temp;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
