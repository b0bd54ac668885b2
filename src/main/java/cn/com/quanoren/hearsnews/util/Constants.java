package cn.com.quanoren.hearsnews.util;

import android.content.Context;

import cn.com.quanoren.hearsnews.bean.User;

import com.alibaba.fastjson.JSON;

public class Constants {
    /**
     * The server's base address. The system property hearsnews.url points it elsewhere.
     */
    public static String URL = System.getProperty("hearsnews.url", "http://127.0.0.1:8080/");
    /**
     * Prefix of image paths that the server gives without a host.
     */
    public static String IMAGEURL = URL + "img/";
    /**
     * The logged-in user; null or a blank id when nobody is logged in.
     */
    public static User user;

    private static final String PREFS = "hearsnews";

    public static void setUser(Context context, User user) {
        Constants.user = user;
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("user", JSON.toJSONString(user)).apply();
    }

    /**
     * Reads back the user stored by setUser, or null when none was stored.
     */
    public static User getUser(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("user", null);
        return json == null ? null : JSON.parseObject(json, User.class);
    }
}
