// Stand-in for the store's billing service (Google Play Billing is not served here). The
// remove-ads purchase answers unpaid; only a test's own call to setPaidForTest makes it paid.
package billing;

import android.app.Activity;

public class BillingClient {
    private static boolean paid;

    public interface PurchaseListener {
        void onPurchaseResult(boolean paid);
    }

    public static void setPaidForTest(boolean value) {
        paid = value;
    }

    public void purchase(Activity activity, String productId, PurchaseListener listener) {
        System.out.println("billing stand-in: purchase " + productId + " -> " + (paid ? "paid" : "unpaid"));
        listener.onPurchaseResult(paid);
    }
}
