// Stand-in for DBFlow 4.x: a plain one on Android's SQLite.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/** One database, file NAME.db, opened on first use. */
public class DatabaseDefinition {
    private final List<ModelAdapter<?>> adapters = new ArrayList<>();
    private final SQLiteOpenHelper helper;
    private DatabaseWrapper wrapper;

    DatabaseDefinition(Context context, Class<?> databaseClass) {
        Database database = databaseClass.getAnnotation(Database.class);
        helper = new SQLiteOpenHelper(context, database.name() + ".db", null, database.version()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                adapters.forEach(adapter -> db.execSQL(adapter.getCreationQuery()));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Only the creation queries are run again, whereas DBFlow also runs the registered
                // migrations on upgrade.
                onCreate(db);
            }
        };
    }

    /** Register before the first query: tables are made when the file is created. */
    public void addModelAdapter(ModelAdapter<?> adapter) {
        adapters.add(adapter);
        FlowManager.adapters.put(adapter.getModelClass(), adapter);
    }

    public DatabaseWrapper getWritableDatabase() {
        if (wrapper == null) {
            wrapper = new DatabaseWrapper(helper.getWritableDatabase());
        }
        return wrapper;
    }

    void close() {
        helper.close();
    }
}
