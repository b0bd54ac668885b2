package cn.com.quanoren.hearsnews;

import android.app.Application;

import cn.com.quanoren.hearsnews.util.Constants;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Constants.user = Constants.getUser(this);
    }
}
