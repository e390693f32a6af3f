/*
 * Current weather text and temperature, both kept as plain strings with no unit or format
 * enforced.
 */
package com.uc56.ucexpress.beans.resp.weather;

import java.io.Serializable;

public class RespWeatherData implements Serializable {
    private String weather;
    private String temperature;

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }
}
