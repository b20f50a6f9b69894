// Stand-in for org.litepal.crud.LitePalSupport (LitePal 2.x): base class of the app's models
// (CardItem, UserRecordInfo); a row of the model's table once saved.
package org.litepal.crud;

public class LitePalSupport {

    // Row id, 0 until the object is saved or read from the table; not one of the model's fields.
    long id;

    /**
     * Inserts this object, or updates its row when it already has one; sets its id.
     */
    public boolean save() {
        return LitePalStore.save(this);
    }

    /**
     * Updates the rows matching conditions[0] (args conditions[1..]) with this object's fields
     * that hold a non-default value; returns the number of rows changed.
     */
    public int updateAll(String... conditions) {
        return LitePalStore.update(this, conditions);
    }
}
