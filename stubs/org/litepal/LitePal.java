// Stand-in for org.litepal.LitePal (LitePal 2.x): the static queries the app makes on its models,
// answered by the SQLite store in org.litepal.crud.LitePalStore.
package org.litepal;

import org.litepal.crud.LitePalStore;

import java.util.List;

public class LitePal {

    public static <T> List<T> findAll(Class<T> modelClass) {
        return LitePalStore.find(modelClass, "id", null);
    }

    public static <T> T findLast(Class<T> modelClass) {
        List<T> list = LitePalStore.find(modelClass, "id DESC", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery(column);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePalStore.delete(modelClass, conditions);
    }
}
