// Part of the stand-in for LitePal (org.litepal): the SQLite store behind LitePal and
// LitePalSupport. One table per model class, named by its lower-case simple name, with an
// "id INTEGER PRIMARY KEY AUTOINCREMENT" column and one column per declared non-static,
// non-transient field of type int, long, boolean, float, double or String. A table is created on
// first use and gains the columns of fields it lacks.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePalApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class LitePalStore extends SQLiteOpenHelper {

    private static LitePalStore store;
    private static Context storeContext;

    private final Set<Class<?>> ready = new HashSet<>();

    private LitePalStore(Context context) {
        // The database name and version are fixed here, unlike LitePal, which reads both from its
        // litepal.xml configuration.
        super(context, "litepal.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // The store follows the application context, so a new application (a new process) opens its own.
    private static synchronized LitePalStore get() {
        Context context = LitePalApplication.getContext();
        if (store == null || storeContext != context) {
            if (store != null) {
                store.close();
            }
            store = new LitePalStore(context);
            storeContext = context;
        }
        return store;
    }

    private static String table(Class<?> modelClass) {
        return "\"" + modelClass.getSimpleName().toLowerCase() + "\"";
    }

    private static synchronized SQLiteDatabase open(Class<?> modelClass) {
        LitePalStore s = get();
        SQLiteDatabase db = s.getWritableDatabase();
        // A table is created lazily, the first time its class is used in a process, and only ever
        // gains columns for new fields; LitePal instead creates the tables of every class mapped
        // in litepal.xml when it opens the database.
        if (s.ready.add(modelClass)) {
            String table = table(modelClass);
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
            Set<String> columns = new HashSet<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(1).toLowerCase());
            }
            cursor.close();
            for (Field field : fields(modelClass)) {
                if (!columns.contains(field.getName().toLowerCase())) {
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN \"" + field.getName() + "\" " + sqlType(field.getType()));
                }
            }
        }
        return db;
    }

    private static List<Field> fields(Class<?> modelClass) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic() || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                list.add(field);
            }
        }
        return list;
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == long.class || type == boolean.class) return "INTEGER";
        if (type == float.class || type == double.class) return "REAL";
        if (type == String.class) return "TEXT";
        return null;
    }

    // onlySet: leave out fields holding their type's default (0, false, null), as updateAll does.
    private static ContentValues values(Object model, boolean onlySet) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(model.getClass())) {
                Object value = field.get(model);
                // Quoted, since the statements take these keys as written (a model has a field "delete").
                String name = "\"" + field.getName() + "\"";
                if (onlySet && (value == null || value.equals(Boolean.FALSE)
                        || (value instanceof Number && ((Number) value).doubleValue() == 0))) {
                    continue;
                }
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(name, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(name, ((Number) value).longValue());
                } else {
                    values.put(name, (String) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    private static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    static synchronized boolean save(LitePalSupport model) {
        SQLiteDatabase db = open(model.getClass());
        ContentValues values = values(model, false);
        if (model.id > 0 && db.update(table(model.getClass()), values, "id = ?", new String[]{String.valueOf(model.id)}) > 0) {
            return true;
        }
        long id = db.insert(table(model.getClass()), null, values);
        if (id == -1) {
            return false;
        }
        model.id = id;
        return true;
    }

    static synchronized int update(LitePalSupport model, String[] conditions) {
        SQLiteDatabase db = open(model.getClass());
        ContentValues values = values(model, true);
        if (values.size() == 0) {
            return 0;
        }
        return db.update(table(model.getClass()), values, where(conditions), args(conditions));
    }

    public static synchronized int delete(Class<?> modelClass, String[] conditions) {
        return open(modelClass).delete(table(modelClass), where(conditions), args(conditions));
    }

    public static synchronized <T> List<T> find(Class<T> modelClass, String orderBy, String limit) {
        SQLiteDatabase db = open(modelClass);
        List<Field> fields = fields(modelClass);
        ArrayList<T> list = new ArrayList<>();
        Cursor cursor = db.query(table(modelClass), null, null, null, null, null, orderBy, limit);
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                ((LitePalSupport) model).id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                for (Field field : fields) {
                    int index = cursor.getColumnIndexOrThrow(field.getName());
                    if (cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    if (type == int.class) {
                        field.setInt(model, cursor.getInt(index));
                    } else if (type == long.class) {
                        field.setLong(model, cursor.getLong(index));
                    } else if (type == boolean.class) {
                        field.setBoolean(model, cursor.getInt(index) != 0);
                    } else if (type == float.class) {
                        field.setFloat(model, cursor.getFloat(index));
                    } else if (type == double.class) {
                        field.setDouble(model, cursor.getDouble(index));
                    } else {
                        field.set(model, cursor.getString(index));
                    }
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }
}
