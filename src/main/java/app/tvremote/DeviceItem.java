/*
 * Holds one row of devices as plain fields and can add one to that row's use count. incrementCount
 * writes through the handle prepareItem opens, so prepareItem has to come first; after resetItem
 * the handle is null and incrementCount throws a NullPointerException until prepareItem runs
 * again.
 */
package app.tvremote;

import android.database.sqlite.SQLiteDatabase;

// One saved device, as DeviceDatabase reads it. prepareItem opens the database for the count,
// incrementCount adds one use, resetItem lets the database go again.
public class DeviceItem {
    private ModelDatabase modelDatabase;
    private SQLiteDatabase db;
    private String id;
    private String brand;
    private String smart;
    private String brandEnabled;
    private int count;

    public DeviceItem(ModelDatabase modelDatabase, String id, String brand, String smart, String brandEnabled, int count) {
        this.modelDatabase = modelDatabase;
        this.id = id;
        this.brand = brand;
        this.smart = smart;
        this.brandEnabled = brandEnabled;
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public void prepareItem() {
        db = modelDatabase.getWritableDatabase();
    }

    // The key that RemoteLauncher opens: the brand for a brand remote, the label for a smart one.
    public String getRemoteId() {
        return brand;
    }

    public void incrementCount() {
        db.execSQL("UPDATE devices SET count = count + 1 WHERE id = ?", new Object[]{id});
        // The count in memory follows the row so it needs no reread.
        count++;
    }

    public void resetItem() {
        db = null;
    }

    // "true" or "false", as saved.
    public String isSmartEnabled() {
        return smart;
    }

    public String isBrandEnabled() {
        return brandEnabled;
    }
}
