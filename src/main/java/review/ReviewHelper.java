/*
 * Keeps one shared reviewManager and the ReviewInfo most recently obtained from it, both as
 * statics. Screens call prepare (or init and then start) early, and read reviewInfo later when
 * they launch the review flow.
 */
package review;

import android.content.Context;

import com.google.android.play.core.review.ReviewInfo;

import s5.b_2;

/**
 * The one in-app review helper: init makes the review manager, start (or prepare) asks it for the
 * review info that a screen needs before it launches the review flow.
 */
public class ReviewHelper {
    public static b_2 reviewManager;
    public static ReviewInfo reviewInfo;

    public static void init(Context context) {
        reviewManager = new b_2(context);
    }

    public static void start() {
        // reviewInfo is assigned only inside the callback passed to a, from task.getResult().
        // Until that runs, it keeps its previous value, which is null on first use, so readers
        // have to allow for null.
        reviewManager.requestReviewFlow().a(task -> reviewInfo = task.getResult());
    }

    public static void prepare(Context context) {
        // Creates the manager only when none exists, so repeated prepare calls reuse it and just
        // request the info again.
        if (reviewManager == null) init(context);
        start();
    }
}
