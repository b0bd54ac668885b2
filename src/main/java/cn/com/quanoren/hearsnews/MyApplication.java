/*
 * Runs once at process start: initialises DBFlow, adds the MotionBean table adapter to the
 * AppDataBase definition, and loads the stored user into the shared Constants.user that screens
 * read.
 */
package cn.com.quanoren.hearsnews;

import android.app.Application;

import cn.com.quanoren.hearsnews.bean.MotionBean_Table;
import cn.com.quanoren.hearsnews.db.AppDataBase;
import cn.com.quanoren.hearsnews.util.Constants;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        FlowManager.init(this);
        DatabaseDefinition dataBase = FlowManager.getDatabase(AppDataBase.class);
        dataBase.addModelAdapter(new MotionBean_Table(dataBase));
        Constants.user = Constants.getUser(this);
    }
}
