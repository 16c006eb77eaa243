// Stand-in for Play in-app review's task (not served; named as the code names it): it is
// complete when made, so a() calls its listener at once.
package v5;

public class ReviewResult<T> {
    private final T result;

    public ReviewResult(T result) {
        this.result = result;
    }

    /**
     * Returns the given value without checks, where a Play task that failed or is unfinished
     * throws.
     */
    public T getResult() {
        return result;
    }

    public interface Listener<T> {
        void onComplete(ReviewResult<T> task);
    }

    /** Adds a complete-listener. */
    public ReviewResult<T> a(Listener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
