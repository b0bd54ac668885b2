// Stand-in for DBFlow 4.x: a plain one on Android's SQLite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/** A SELECT on the table of a registered adapter, with an optional WHERE condition. */
public class From<T> {
    private final String columns;
    private final ModelAdapter<T> adapter;
    private SQLOperator condition;

    From(String columns, Class<T> table) {
        this.columns = columns;
        adapter = FlowManager.getModelAdapter(table);
    }

    public From<T> where(SQLOperator condition) {
        this.condition = condition;
        return this;
    }

    public FlowCursor query(DatabaseWrapper db) {
        StringBuilder sql = new StringBuilder("SELECT " + columns + " FROM " + adapter.getTableName());
        List<String> args = new ArrayList<>();
        if (condition != null) {
            sql.append(" WHERE ");
            condition.appendConditionToQuery(sql, args);
        }
        return db.rawQuery(sql.toString(), args.toArray(new String[0]));
    }

    public List<T> queryList() {
        List<T> list = new ArrayList<>();
        try (FlowCursor cursor = query(adapter.getDatabaseDefinition().getWritableDatabase())) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        }
        return list;
    }

    /** True when a row matches (for a count: when the count is above 0). */
    public boolean hasData(DatabaseWrapper db) {
        try (FlowCursor cursor = query(db)) {
            return cursor.moveToFirst() && (columns.equals("*") || cursor.getLong(0) > 0);
        }
    }
}
