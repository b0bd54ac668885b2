// Stand-in for DBFlow 4.x: a plain one on Android's SQLite.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;

public class Property<T> implements IProperty {
    private final String name;

    public Property(Class<?> table, String name) {
        this.name = name;
    }

    /** column = ?, with the value bound as a parameter. */
    public SQLOperator eq(T value) {
        return (query, args) -> {
            query.append(QueryBuilder.quoteIfNeeded(name)).append("=?");
            args.add(String.valueOf(value));
        };
    }
}
