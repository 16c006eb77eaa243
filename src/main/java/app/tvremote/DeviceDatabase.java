/*
 * Runs read-only SQL on the devices table and turns each row into a DeviceItem that shares this
 * ModelDatabase, so items can later write their own count.
 */
package app.tvremote;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

// Reads the saved devices from ModelDatabase, the most used first.
public class DeviceDatabase {
    private ModelDatabase modelDatabase;

    public DeviceDatabase(Context context) {
        modelDatabase = new ModelDatabase(context);
    }

    // Devices whose remote name contains text; "" gives them all.
    public List searchDevices(String text) {
        // The text is wrapped in % for LIKE, so it matches anywhere in brand; ties in count fall
        // back to id order.
        return query("SELECT id, brand, smart, brand_enabled, count FROM devices WHERE brand LIKE ? ORDER BY count DESC, id",
                new String[]{"%" + text + "%"});
    }

    public List findDevice(String id) {
        // id is the primary key, so the list has zero or one item.
        return query("SELECT id, brand, smart, brand_enabled, count FROM devices WHERE id = ?", new String[]{id});
    }

    private List query(String sql, String[] args) {
        List<DeviceItem> devices = new ArrayList<>();
        // Columns are read by position, in the order of the SELECT lists above.
        Cursor cursor = modelDatabase.getReadableDatabase().rawQuery(sql, args);
        while (cursor.moveToNext()) {
            devices.add(new DeviceItem(modelDatabase, cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getInt(4)));
        }
        cursor.close();
        return devices;
    }
}
