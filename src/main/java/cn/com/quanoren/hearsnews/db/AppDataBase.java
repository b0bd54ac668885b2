/*
 * Names the DBFlow database MotionDataBase and fixes its schema version at 1.
 */
package cn.com.quanoren.hearsnews.db;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = AppDataBase.NAME, version = AppDataBase.VERSION)
public class AppDataBase {
    public static final String NAME = "MotionDataBase";
    public static final int VERSION = 1;
}
