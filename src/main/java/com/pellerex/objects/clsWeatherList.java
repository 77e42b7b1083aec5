/*
 * Gson fills these fields by reflection through their names, which is why they have getters only
 * and why dt_txt keeps the reply's spelling.
 */
package com.pellerex.objects;

import java.util.List;

/**
 * One entry of the forecast reply's "list", as Gson reads it: dt_txt is "yyyy-MM-dd HH:mm:ss".
 */
public class clsWeatherList {
    private String dt_txt;
    private clsWeatherMain main;
    private List<clsWeather> weather;

    public String getDt_txt() {
        return dt_txt;
    }

    public clsWeatherMain getMain() {
        return main;
    }

    public List<clsWeather> getWeather() {
        return weather;
    }
}
