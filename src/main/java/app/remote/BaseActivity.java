/*
 * Abstract Activity base that declares no fields or methods of its own.
 */
package app.remote;

import android.app.Activity;

public abstract class BaseActivity extends Activity {
}
