package platform;

/**
 * Base for remote.errors.ThrowableSupport: the fallback it calls on levels whose Throwable has no
 * addSuppressed (below API 19). There is nowhere to record the suppressed exception there, so
 * nothing is done.
 */
public class BaseThrowableSupport {

    public void addSuppressed(Throwable cause, Throwable exception) {
    }
}
