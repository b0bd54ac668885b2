// Stand-in for DBFlow 4.x: a plain one on Android's SQLite.
package com.raizlabs.android.dbflow.sql.language.property;

/** A column of a table. */
public interface IProperty {
}
