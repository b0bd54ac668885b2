// Stand-in for DBFlow 4.x: a plain one on Android's SQLite.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

/** Holds the app's databases and, by model class, the table adapters registered with them. */
public class FlowManager {
    private static final Map<Class<?>, DatabaseDefinition> databases = new HashMap<>();
    static final Map<Class<?>, ModelAdapter<?>> adapters = new HashMap<>();
    private static Context context;

    /** Starts afresh: the databases and adapters of an earlier init are closed and forgotten. */
    public static void init(Context context) {
        databases.values().forEach(DatabaseDefinition::close);
        databases.clear();
        adapters.clear();
        FlowManager.context = context.getApplicationContext();
    }

    /** The database that the class's @Database annotation describes. */
    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        return databases.computeIfAbsent(databaseClass, c -> new DatabaseDefinition(context, c));
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return (ModelAdapter<T>) adapters.get(table);
    }
}
