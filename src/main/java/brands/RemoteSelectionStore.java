/*
 * Writes one remote into the devices table, keyed by brand.
 */
package brands;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.tvremote.ModelDatabase;

// Saves the chosen remote as a device in the app's database (ModelDatabase), where the favourites
// list finds it. Choosing the same remote again updates that device and keeps its count.
public class RemoteSelectionStore {
    private ModelDatabase modelDatabase;

    public RemoteSelectionStore(Context context) {
        modelDatabase = new ModelDatabase(context);
    }

    // smart and brandEnabled are "true" or "false": how the device's remote is opened.
    public void saveSelection(String id, String brand, String brandCode, String imageUrl, String smart, String brandEnabled) {
        ContentValues values = new ContentValues();
        values.put("model_id", id);
        values.put("brand", brand);
        values.put("brand_code", brandCode);
        values.put("image_url", imageUrl);
        values.put("smart", smart);
        values.put("brand_enabled", brandEnabled);
        SQLiteDatabase db = modelDatabase.getWritableDatabase();
        // Update first, insert only when no row has this brand; count isn't in values, so an
        // update keeps it and an insert starts it at the column default 0. Example: saving the
        // same brand twice leaves one row with its count unchanged.
        if (db.update("devices", values, "brand = ?", new String[]{brand}) == 0) {
            db.insert("devices", null, values);
        }
    }
}
