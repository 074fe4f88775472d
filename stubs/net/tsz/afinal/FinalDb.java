// Stand-in for afinal 0.3/0.4's FinalDb (library not served): a small ORM on Android SQLite. One table per
// bean class (full class name, dots as underscores), created on first use; one column per declared non-static
// field of type int/long/boolean/double/float/String (or their boxes); the key is the field `id` or `_id`
// (an int key is auto-incremented, so save leaves it out). Where clauses are the callers' own SQL.
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FinalDb {

    private static final String DEFAULT_DB_NAME = "afinal.db";

    private final SQLiteDatabase db;
    private final Set<Class<?>> createdTables = new HashSet<>();

    private FinalDb(Context context, String dbName) {
        db = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public static FinalDb create(Context context) {
        return new FinalDb(context, DEFAULT_DB_NAME);
    }

    public static FinalDb create(Context context, String dbName) {
        return new FinalDb(context, dbName);
    }

    public void save(Object entity) {
        Class<?> clazz = entity.getClass();
        ensureTable(clazz);
        ContentValues values = values(entity);
        Field key = keyField(clazz);
        if (isIntKey(key)) {
            values.remove(key.getName());
        }
        db.insert(tableName(clazz), null, values);
    }

    /** Updates the row with the entity's key. */
    public void update(Object entity) {
        Field key = keyField(entity.getClass());
        update(entity, key.getName() + "=?", new String[]{String.valueOf(get(key, entity))});
    }

    /** Sets every non-null field except the key on the rows matching the where clause. */
    public void update(Object entity, String strWhere) {
        update(entity, strWhere, null);
    }

    private void update(Object entity, String where, String[] args) {
        Class<?> clazz = entity.getClass();
        ensureTable(clazz);
        ContentValues values = values(entity);
        values.remove(keyField(clazz).getName());
        db.update(tableName(clazz), values, where, args);
    }

    public void delete(Object entity) {
        Class<?> clazz = entity.getClass();
        ensureTable(clazz);
        Field key = keyField(clazz);
        db.delete(tableName(clazz), key.getName() + "=?", new String[]{String.valueOf(get(key, entity))});
    }

    public void deleteByWhere(Class<?> clazz, String strWhere) {
        ensureTable(clazz);
        db.delete(tableName(clazz), strWhere, null);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
        return findAllByWhere(clazz, strWhere, null);
    }

    /** The where clause may hold ? placeholders filled from args. */
    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere, String[] args) {
        ensureTable(clazz);
        List<T> list = new ArrayList<>();
        try (Cursor cursor = db.query(tableName(clazz), null, strWhere, args, null, null, null)) {
            while (cursor.moveToNext()) {
                T entity = clazz.newInstance();
                for (Field field : columns(clazz)) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(entity, read(cursor, index, field.getType()));
                    }
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    private static String tableName(Class<?> clazz) {
        return clazz.getName().replace('.', '_');
    }

    private synchronized void ensureTable(Class<?> clazz) {
        if (createdTables.contains(clazz)) {
            return;
        }
        Field key = keyField(clazz);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(tableName(clazz)).append("\" (");
        boolean first = true;
        for (Field field : columns(clazz)) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append('"').append(field.getName()).append("\" ").append(sqlType(field.getType()));
            if (field.getName().equals(key.getName())) {
                sql.append(isIntKey(key) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
        }
        db.execSQL(sql.append(')').toString());
        createdTables.add(clazz);
    }

    private static List<Field> columns(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic() && sqlType(field.getType()) != null) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Field keyField(Class<?> clazz) {
        for (Field field : columns(clazz)) {
            if (field.getName().equals("id")) {
                return field;
            }
        }
        for (Field field : columns(clazz)) {
            if (field.getName().equals("_id")) {
                return field;
            }
        }
        throw new IllegalStateException(clazz.getName() + " has no id or _id field");
    }

    private static boolean isIntKey(Field key) {
        return key.getType() == int.class || key.getType() == Integer.class;
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        if (type == String.class) {
            return "TEXT";
        }
        return null;
    }

    private static Object get(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** Column values of the entity; null fields are left out. */
    private static ContentValues values(Object entity) {
        ContentValues values = new ContentValues();
        for (Field field : columns(entity.getClass())) {
            Object value = get(field, entity);
            String name = field.getName();
            if (value instanceof Integer) {
                values.put(name, (Integer) value);
            } else if (value instanceof Long) {
                values.put(name, (Long) value);
            } else if (value instanceof Boolean) {
                values.put(name, (Boolean) value ? 1 : 0);
            } else if (value instanceof Double) {
                values.put(name, (Double) value);
            } else if (value instanceof Float) {
                values.put(name, (Float) value);
            } else if (value instanceof String) {
                values.put(name, (String) value);
            }
        }
        return values;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        }
        if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        }
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        }
        if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        }
        if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        }
        return cursor.getString(index);
    }
}
