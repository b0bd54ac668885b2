/*
 * Maps MotionBean objects to and from the `MotionBean` SQLite table for DBFlow. It holds one
 * Property per column, the SQL text for create, insert, update and delete, binders that copy
 * getters into statement parameters or ContentValues, and a cursor loader that copies columns back
 * through setters. The `id` column is an autoincrement primary key, and the saver writes a new key
 * back through updateAutoIncrement. Each bind method must fill values in the same order as the
 * placeholders of its matching query string. Adding a column therefore means changing the
 * properties, ALL_COLUMN_PROPERTIES, every binder, loadFromCursor and every query string together.
 */
package cn.com.quanoren.hearsnews.bean;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class MotionBean_Table extends ModelAdapter<MotionBean> {

  public static final Property<Integer> id = new Property<>(MotionBean.class, "id");

  public static final Property<String> route = new Property<>(MotionBean.class, "route");

  public static final Property<String> userId = new Property<>(MotionBean.class, "userId");

  public static final Property<String> distance = new Property<>(MotionBean.class, "distance");

  public static final Property<String> average = new Property<>(MotionBean.class, "average");

  public static final Property<String> time = new Property<>(MotionBean.class, "time");

  public static final Property<String> saveTime = new Property<>(MotionBean.class, "saveTime");

  public static final Property<String> speed = new Property<>(MotionBean.class, "speed");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,route,userId,distance,average,time,saveTime,speed};

  public MotionBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MotionBean> getModelClass() {
    return MotionBean.class;
  }

  @Override
  public final MotionBean newInstance() {
    return new MotionBean();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so both "id" and "`id`" match the first case;
    // any name that is not one of the eight columns throws.
    String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`route`": {
        return route;
      }
      case "`userId`": {
        return userId;
      }
      case "`distance`": {
        return distance;
      }
      case "`average`": {
        return average;
      }
      case "`time`": {
        return time;
      }
      case "`saveTime`": {
        return saveTime;
      }
      case "`speed`": {
        return speed;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(MotionBean model, Number id) {
    // The Number is cut to an int, so keys beyond the int range would not fit the model's id.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(MotionBean model) {
    return model.getId();
  }

  @Override
  public final ModelSaver<MotionBean> createSingleModelSaver() {
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Leaves out `id` so that an insert built from these values lets SQLite assign the key.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, MotionBean model) {
    values.put("`route`", model.getRoute());
    values.put("`userId`", model.getUserId());
    values.put("`distance`", model.getDistance());
    values.put("`average`", model.getAverage());
    values.put("`time`", model.getTime());
    values.put("`saveTime`", model.getSaveTime());
    values.put("`speed`", model.getSpeed());
  }

  /**
   * Same values as bindToInsertValues plus the current id, for writes that must keep the existing
   * key.
   */
  @Override
  public final void bindToContentValues(ContentValues values, MotionBean model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MotionBean model,
      int start) {
    statement.bindStringOrNull(1 + start, model.getRoute());
    statement.bindStringOrNull(2 + start, model.getUserId());
    statement.bindStringOrNull(3 + start, model.getDistance());
    statement.bindStringOrNull(4 + start, model.getAverage());
    statement.bindStringOrNull(5 + start, model.getTime());
    statement.bindStringOrNull(6 + start, model.getSaveTime());
    statement.bindStringOrNull(7 + start, model.getSpeed());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, MotionBean model) {
    // Binds id at position 1, then passes start 1 so route lands at 2 and speed at 8, matching the
    // eight placeholders of getCompiledStatementQuery.
    statement.bindLong(1 , model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, MotionBean model) {
    // Nine parameters: positions 1 to 8 fill the SET list, with id written back to itself, and
    // position 9 fills the WHERE clause.
    statement.bindLong(1 , model.getId());
    statement.bindStringOrNull(2 , model.getRoute());
    statement.bindStringOrNull(3 , model.getUserId());
    statement.bindStringOrNull(4 , model.getDistance());
    statement.bindStringOrNull(5 , model.getAverage());
    statement.bindStringOrNull(6 , model.getTime());
    statement.bindStringOrNull(7 , model.getSaveTime());
    statement.bindStringOrNull(8 , model.getSpeed());
    statement.bindLong(9 , model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, MotionBean model) {
    statement.bindLong(1 , model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, MotionBean model) {
    // The OrDefault reads fall back to a default instead of throwing when a column is absent or
    // null: 0 for the int id and null for the strings.
    model.setId(cursor.getIntOrDefault("id"));
    model.setRoute(cursor.getStringOrDefault("route"));
    model.setUserId(cursor.getStringOrDefault("userId"));
    model.setDistance(cursor.getStringOrDefault("distance"));
    model.setAverage(cursor.getStringOrDefault("average"));
    model.setTime(cursor.getStringOrDefault("time"));
    model.setSaveTime(cursor.getStringOrDefault("saveTime"));
    model.setSpeed(cursor.getStringOrDefault("speed"));
  }

  @Override
  public final boolean exists(MotionBean model, DatabaseWrapper wrapper) {
    // An id of 0 or less is taken to mean an unsaved row, so the count query is skipped. For
    // example, a fresh MotionBean with id 0 returns false without touching the database.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(MotionBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MotionBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Unlike getInsertStatementQuery, this one includes `id`, so it pairs with bindToStatement
    // rather than bindToInsertStatement.
    return "INSERT INTO `MotionBean`(`id`,`route`,`userId`,`distance`,`average`,`time`,`saveTime`,`speed`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Every column except id is TEXT, so distance, speed and the times are stored and read back as
    // strings. IF NOT EXISTS lets the statement run again without error.
    return "CREATE TABLE IF NOT EXISTS `MotionBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `route` TEXT, `userId` TEXT, `distance` TEXT, `average` TEXT, `time` TEXT, `saveTime` TEXT, `speed` TEXT)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `MotionBean` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `MotionBean`(`route`,`userId`,`distance`,`average`,`time`,`saveTime`,`speed`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`MotionBean`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `MotionBean` SET `id`=?,`route`=?,`userId`=?,`distance`=?,`average`=?,`time`=?,`saveTime`=?,`speed`=? WHERE `id`=?";
  }
}
