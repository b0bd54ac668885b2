// Stand-in for DBFlow 4.x: a plain one on Android's SQLite.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** A condition of a WHERE clause: appends its SQL and adds its values to the bound arguments. */
public interface SQLOperator {
    void appendConditionToQuery(StringBuilder query, List<String> args);
}
