// Stand-in for the consent SDK's consent information (not served; named as the code names it).
// An update succeeds at once, and ads may be requested.
package w5;

import android.app.Activity;

public class c_2 {
    public interface SuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface FailureListener {
        void onConsentInfoUpdateFailure(e_2 error);
    }

    /**
     * The activity and params are ignored here, while the real update runs asynchronously.
     */
    public void a(Activity activity, d_2 params, SuccessListener success, FailureListener failure) {
        success.onConsentInfoUpdateSuccess();
    }

    /** Whether ads may be requested. */
    public boolean b() {
        return true;
    }
}
