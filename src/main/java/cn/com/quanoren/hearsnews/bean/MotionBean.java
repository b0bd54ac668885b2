/*
 * Plain holder for one motion record: an int id and seven string fields, with getters and setters.
 * MotionBean_Table, added to the database in MyApplication, maps it to a table. Distances, speeds
 * and times are kept as strings, so any arithmetic on them needs parsing first.
 */
package cn.com.quanoren.hearsnews.bean;

/**
 * One stored motion record; MotionBean_Table maps it to the MotionBean table.
 */
public class MotionBean {
    /**
     * Starts at 0; nothing in this class assigns it.
     */
    private int id;
    private String route;
    private String userId;
    private String distance;
    private String average;
    private String time;
    private String saveTime;
    private String speed;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAverage() {
        return average;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
}
