/*
 * Opens tvremote.db at schema version 1 and creates the devices table on first open.
 */
package app.tvremote;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// The app's own SQLite database. Its one table holds the devices the user has chosen: the remote
// each one opens (the brand key or smart label RemoteLauncher tests), whether it opens as a smart
// or as a brand (IR) remote, and how often it was opened from the favourites list.
public class ModelDatabase extends SQLiteOpenHelper {

    public ModelDatabase(Context context) {
        super(context, "tvremote.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // brand is UNIQUE and RemoteSelectionStore updates by brand, so each remote has one row;
        // count starts at 0.
        db.execSQL("CREATE TABLE devices (id INTEGER PRIMARY KEY AUTOINCREMENT, model_id TEXT, brand TEXT UNIQUE, "
                + "brand_code TEXT, image_url TEXT, smart TEXT, brand_enabled TEXT, count INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
