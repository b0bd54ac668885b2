// Stand-in for DBFlow 4.x: a plain one on Android's SQLite.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** Writes models with the adapter's statements and bind methods; the subclass inserts. */
public abstract class ModelSaver<T> {
    private ModelAdapter<T> modelAdapter;

    public void setModelAdapter(ModelAdapter<T> modelAdapter) {
        this.modelAdapter = modelAdapter;
    }

    public ModelAdapter<T> getModelAdapter() {
        return modelAdapter;
    }

    /**
     * Unlike DBFlow's ModelSaver, no model-change notification is sent after a write.
     */
    public boolean save(T model, DatabaseWrapper db) {
        return modelAdapter.exists(model, db) ? update(model, db) : insert(model, db) > -1;
    }

    /**
     * insert is abstract here, whereas DBFlow's ModelSaver implements it.
     */
    public abstract long insert(T model, DatabaseWrapper db);

    public boolean update(T model, DatabaseWrapper db) {
        try (DatabaseStatement statement = db.compileStatement(modelAdapter.getUpdateStatementQuery())) {
            modelAdapter.bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        }
    }

    public boolean delete(T model, DatabaseWrapper db) {
        try (DatabaseStatement statement = db.compileStatement(modelAdapter.getDeleteStatementQuery())) {
            modelAdapter.bindToDeleteStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        }
    }
}
