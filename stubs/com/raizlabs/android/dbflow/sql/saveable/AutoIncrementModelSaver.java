// Stand-in for DBFlow 4.x: a plain one on Android's SQLite.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** Inserts without the id column: SQLite picks the id, which is written back into the model. */
public class AutoIncrementModelSaver<T> extends ModelSaver<T> {
    @Override
    public long insert(T model, DatabaseWrapper db) {
        ModelAdapter<T> adapter = getModelAdapter();
        try (DatabaseStatement statement = db.compileStatement(adapter.getInsertStatementQuery())) {
            adapter.bindToInsertStatement(statement, model, 0);
            long id = statement.executeInsert();
            adapter.updateAutoIncrement(model, id);
            return id;
        }
    }
}
