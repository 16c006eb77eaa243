// Stand-in for Play in-app review's ReviewManager (not served; named as the code names it):
// the review flow completes at once and shows nothing.
package s5;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.review.ReviewInfo;

import v5.ReviewResult;

public class b_2 {
    public b_2(Context context) {
    }

    /**
     * Always succeeds at once; the Play call can fail.
     */
    public ReviewResult<ReviewInfo> requestReviewFlow() {
        return new ReviewResult<>(new ReviewInfo());
    }

    /** Launches the review flow. */
    public ReviewResult<Void> a(Activity activity, ReviewInfo info) {
        return new ReviewResult<>(null);
    }
}
