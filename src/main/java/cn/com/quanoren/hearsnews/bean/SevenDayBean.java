/*
 * Holds one forecast day: date, weekday, day and night weather text, and day and night
 * temperatures, all as strings. It is Serializable so it can be put in an Intent or Bundle; since
 * every field is a String, nothing more is needed for that.
 */
package cn.com.quanoren.hearsnews.bean;

import java.io.Serializable;

public class SevenDayBean implements Serializable {
    private String date;
    private String week;
    private String dayweather;
    private String nightweather;
    /**
     * Temperatures are text, so comparing or averaging them needs parsing first.
     */
    private String daytemp;
    private String nighttemp;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getDayweather() {
        return dayweather;
    }

    public void setDayweather(String dayweather) {
        this.dayweather = dayweather;
    }

    public String getNightweather() {
        return nightweather;
    }

    public void setNightweather(String nightweather) {
        this.nightweather = nightweather;
    }

    public String getDaytemp() {
        return daytemp;
    }

    public void setDaytemp(String daytemp) {
        this.daytemp = daytemp;
    }

    public String getNighttemp() {
        return nighttemp;
    }

    public void setNighttemp(String nighttemp) {
        this.nighttemp = nighttemp;
    }
}
