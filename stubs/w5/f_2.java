// Stand-in for the consent SDK's entry point (not served; named as the code names it): a() gives
// the consent information, b() shows the consent form when one is required, which here it never
// is, so the form is dismissed at once with no error.
package w5;

import android.app.Activity;
import android.content.Context;

public class f_2 {
    private static final c_2 information = new c_2();

    public interface DismissedListener {
        void onConsentFormDismissed(e_2 error);
    }

    public static c_2 a(Context context) {
        return information;
    }

    public static void b(Activity activity, DismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
