/*
 * Holds a public cod string and a list of clsWeatherList entries reached only through
 * getWeatherList and setWeatherList. The list is null until set, so callers check before
 * iterating.
 */
package com.pellerex.objects;

import java.util.List;

public class clsWeatherStatus {
    public String cod;
    private List<clsWeatherList> list = null;

    public List<clsWeatherList> getWeatherList() {
        return list;
    }

    public void setWeatherList(List<clsWeatherList> weatherList) {
        this.list = weatherList;
    }
}
