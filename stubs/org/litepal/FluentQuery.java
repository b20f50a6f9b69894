// Stand-in for org.litepal.FluentQuery (LitePal 2.x): a query with an order clause, as returned by
// LitePal.order(String).
package org.litepal;

import org.litepal.crud.LitePalStore;

import java.util.List;

public class FluentQuery {

    private final String orderBy;

    FluentQuery(String orderBy) {
        this.orderBy = orderBy;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePalStore.find(modelClass, orderBy, null);
    }
}
