/*
 * Wraps a temperature behind a getter and setter; temp reads zero until setTemp is called.
 */
package com.pellerex.objects;

public class clsWeatherMain {
    private double temp = 0;
    private String location;

    public double getTemp() {
        return temp;
    }

    public void setTemp(double temp) {
        this.temp = temp;
    }
}
