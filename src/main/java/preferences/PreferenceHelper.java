/*
 * Returns the default SharedPreferences for the given context's package, so every caller shares
 * one preferences file.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default SharedPreferences, where the Vizio remote keeps its pairing and auth tokens.
 */
public class PreferenceHelper {

    public static SharedPreferences getDefault(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
