/*
 * Turns single-finger drags into D-pad key events for a TrackpadListener. A touch that is lifted
 * inside the tap radius sends CENTER. A touch held past the long-press timeout sends a long press
 * instead, and its release follows on lift or cancel. Once the finger leaves the radius, the
 * dominant axis fixes a direction until reset. Each move sends that direction when no repeat is
 * pending and rearms TimerHandler, whose interval shortens as the finger travels farther along the
 * axis. Only the first pointer down is tracked. setListener must be called before touches arrive,
 * because the listener is invoked directly.
 */
package android.androidtvremote.tvremote.androidauth;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import tvremote.control.app.R;

public class TrackpadView extends View {
    public interface TrackpadListener {
        /** Press the given direction key (either DPAD_* or KEYCODE_DPAD_CENTER). */
        void onDirectionKey(int keyCode);
        /** Long-press detected. On button down of a long-press. */
        void onLongPress();
        /** Release the long-press. On button up of a long-press. */
        void onLongPressRelease();
    }

    /**
     * Message 0 is the repeat tick. Each tick resends gestureDirection with longPress false, so a
     * tick can never raise a long press. It then reschedules itself with timerDelay until reset or
     * setTimer sets the delay to 0.
     */
    private class TimerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // Do not check for long press when we are scrolling.
                dispatchDirection(gestureDirection, false);
                // setTimer may queue several ticks during quick moves, and clearing them here
                // collapses them into a single pending repeat.
                removeMessages(0);
                if (timerDelay > 0) {
                    sendEmptyMessageDelayed(0, timerDelay);
                }
            }
        }
    }

    private TimerHandler timerHandler;

    // Properties
    private int tapRadius;
    /**
     * Cached so the tap-radius test compares squared distances without a square root.
     */
    private int tapRadiusSquared;
    /**
     * These two distances split axis travel into three bands, which map to the long, normal and
     * short repeat intervals in setTimer.
     */
    private int shortSwipeDistance;
    private int longSwipeDistance;
    private int longIntervalMs;
    private int normalIntervalMs;
    private int shortIntervalMs;
    private int longPressTimeout;

    // Interval timer
    private int timerDelay = 0;

    // Gesture states
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Wall-clock milliseconds at pointer down, compared with longPressTimeout in onMovement.
     */
    private long touchDownTime;
    private float startX, startY; // Initial position for a gesture

    /**
     * Makes onLongPress fire at most once per gesture. It also tells lift and cancel to send
     * onLongPressRelease instead of a CENTER press.
     */
    private boolean longPressFired = false;

    // This is one of KEYCODE_DPAD_CENTER, KEYCODE_DPAD_UP, ...
    // This is set when the user has moved the finger more than
    // touchpad_tap_radius from the initial position.
    private int gestureDirection = KeyEvent.KEYCODE_DPAD_CENTER;

    // This listener gets notified of touchpad's actions.
    private TrackpadListener listener;
    /**
     * Limits the edge vibration to one per exit from the view bounds.
     */
    private boolean vibrated = false;
    private Vibrator vibrator;
    public TrackpadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        Resources res = context.getResources();
        tapRadius = res.getDimensionPixelSize(R.dimen.touchpad_tap_radius);
        tapRadiusSquared = tapRadius * tapRadius;
        shortSwipeDistance = res.getDimensionPixelSize(R.dimen.touchpad_short_swipe_distance);
        longSwipeDistance = res.getDimensionPixelSize(R.dimen.touchpad_long_swipe_distance);
        longIntervalMs = res.getInteger(R.integer.touchpad_interval_long_ms);
        normalIntervalMs = res.getInteger(R.integer.touchpad_interval_normal_ms);
        shortIntervalMs = res.getInteger(R.integer.touchpad_interval_short_ms);
        ViewConfiguration.get(context);
        longPressTimeout = ViewConfiguration.getLongPressTimeout();
        timerHandler = new TimerHandler();
    }

    /**
     * Returns travel along the locked direction from an anchor, and moves the anchor when the
     * finger reverses so that backtracking never gives a negative value. For example, with RIGHT
     * and startX 100, x 90 moves startX to 90 and returns 0, and a later x of 120 returns 30. For
     * CENTER it returns 0, which stops the timer.
     */
    private float computeAxisDelta(float x, float y) {
        float deltaX = x - startX;
        float deltaY = y - startY;

        switch (gestureDirection) {
            case KeyEvent.KEYCODE_DPAD_RIGHT: {
                if (deltaX < 0) {
                    startX = x;
                }
                return x - startX;
            }
            case KeyEvent.KEYCODE_DPAD_LEFT: {
                if (deltaX > 0) {
                    startX = x;
                }
                return startX - x;
            }
            case KeyEvent.KEYCODE_DPAD_DOWN: {
                if (deltaY < 0) {
                    startY = y;
                }
                return y - startY;
            }
            case KeyEvent.KEYCODE_DPAD_UP: {
                if (deltaY > 0) {
                    startY = y;
                }
                return startY - y;
            }
            default: {
                return 0;
            }
        }
    }

    /**
     * A key is sent immediately only when no tick is pending, so the first move after crossing the
     * radius fires at once and later moves leave repetition to the timer. The timer is then
     * retuned to the current distance.
     */
    private void onMovement(float movement) {
        if (!timerHandler.hasMessages(0)) {
            boolean longPress = (getTime() - touchDownTime > longPressTimeout);
            dispatchDirection(gestureDirection, longPress);
        }

        setTimer(movement);
    }

    /**
     * Directional codes are forwarded on every call. CENTER only produces onLongPress, once per
     * gesture and only when longPress is true. A plain centre tap is sent from onTouchUp instead.
     */
    private void dispatchDirection(int dir, boolean longPress) {
        switch (dir){
            case KeyEvent.KEYCODE_DPAD_LEFT:
                listener.onDirectionKey(KeyEvent.KEYCODE_DPAD_LEFT);
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                listener.onDirectionKey(KeyEvent.KEYCODE_DPAD_UP);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                listener.onDirectionKey(KeyEvent.KEYCODE_DPAD_RIGHT);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                listener.onDirectionKey(KeyEvent.KEYCODE_DPAD_DOWN);
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER: {
                if (longPress && !longPressFired) {
                    listener.onLongPress();
                    longPressFired = true;
                }
                break;
            }
        }
    }

    /**
     * Further pointers are ignored while one is active, so a second finger neither restarts the
     * gesture nor moves the anchor.
     */
    private void onTouchDown(MotionEvent event) {
        if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
            int index = event.getActionIndex();
            float x = event.getX(index);
            float y = event.getY(index);
            activePointerId = event.getPointerId(index);
            startX = x;
            startY = y;
            touchDownTime = getTime();
        }
    }

    private void vibrateOnce(){
        if (!vibrated){
            vibrator.vibrate(100);
            vibrated = true;
        }
    }
    private void onTouchMove(float x, float y) {
        if (gestureDirection == KeyEvent.KEYCODE_DPAD_CENTER) {
            // Do not detect the gesture direction until it goes out of the tap radius.
            float deltaX = x - startX;
            float deltaY = y - startY;

            // For example, with tapRadius 10 the squared limit is 100. A delta of (8, -7) gives
            // 113, which is over the limit, and since |8| >= |7| the direction becomes RIGHT. When
            // both axes tie, the direction is horizontal.
            if (deltaX * deltaX + deltaY * deltaY > tapRadiusSquared) {
                // It has gone out of the radius.
                if (Math.abs(deltaX) >= Math.abs(deltaY)) {
                    // Horizontal
                    gestureDirection = deltaX >= 0 ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT;
                } else {
                    // Vertical
                    gestureDirection = deltaY >= 0 ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_DPAD_UP;
                }
            }
        }

        // The actual amount of movement that causes an action depends on the gesture.
        float movement = computeAxisDelta(x, y);

        onMovement(movement);
    }

    /**
     * ACTION_MOVE reports every pointer, so the active pointer is found by id, because its index
     * can shift as other fingers go down or up.
     */
    private void handleMove(MotionEvent event) {
        int pointerCount = event.getPointerCount();

        for (int index = 0; index < pointerCount; index++) {
            if (event.getPointerId(index) == activePointerId) {
                onTouchMove(event.getX(index), event.getY(index));
            }
        }
    }

    /**
     * Only lifting the active pointer ends the gesture. Directional gestures send nothing on lift,
     * because their keys were already sent during movement.
     */
    private void onTouchUp(MotionEvent event) {
        int index = event.getActionIndex();
        int id = event.getPointerId(index);
        if (id == activePointerId) {
            switch (gestureDirection){
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    if (longPressFired){
                        listener.onLongPressRelease();
                    } else {
                        listener.onDirectionKey(KeyEvent.KEYCODE_DPAD_CENTER);
                    }
                    break;
            }
            reset();
        }
    }

    private long getTime() {
        return System.currentTimeMillis();
    }

    /**
     * Below tapRadius, repeating stops. Otherwise the interval comes from the distance band. For
     * example, with short 50 and long 150, a distance of 80 selects normalIntervalMs, and a
     * distance of 200 selects shortIntervalMs.
     */
    private void setTimer(float distance) {
        if (distance < tapRadius) {
            // Stop the timer.
            timerDelay = 0;
            timerHandler.removeMessages(0);
        } else {
            // Set the next delay.
            if (distance < shortSwipeDistance) {
                timerDelay = longIntervalMs;
            } else if (distance < longSwipeDistance) {
                timerDelay = normalIntervalMs;
            } else {
                timerDelay = shortIntervalMs;
            }
            timerHandler.sendEmptyMessageDelayed(0, timerDelay);
        }
    }

    /**
     * Returns to idle and cancels pending repeats. It runs when the active pointer lifts or the
     * gesture is cancelled.
     */
    public void reset() {
        activePointerId = MotionEvent.INVALID_POINTER_ID;
        gestureDirection = KeyEvent.KEYCODE_DPAD_CENTER;
        timerDelay = 0;
        // Without this, a queued tick would send the old direction after the gesture has ended.
        timerHandler.removeMessages(0);
        // Callers that owe an onLongPressRelease must read longPressFired before calling reset, as
        // onTouchUp and ACTION_CANCEL do.
        longPressFired = false;
    }

    // Prevent parent from handling touch events
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    // Release parent's touch events once we are gone
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getParent().requestDisallowInterceptTouchEvent(false);
    }

    // Use the smaller side for both dimensions for a square trackpad
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        // For example, a 400x300 measurement becomes 300x300.
        if (height < width) {
            width = height;
        } else {
            height = width;
        }
        setMeasuredDimension(width, height);
    }

    // Main entry point for touch events
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                onTouchDown(event);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                handleMove(event);
                // getX() and getY() read the pointer at index 0. Leaving the view bounds vibrates
                // once, and coming back inside allows the next exit to vibrate again.
                if(event.getX() < 0 || event.getY() < 0 || event.getX() >= getWidth() || event.getY() >= getHeight()){
                    vibrateOnce();
                }else{
                    vibrated = false;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP: {
                onTouchUp(event);
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // A long press already sent holds DPAD_CENTER down until released.
                if (longPressFired)
                    listener.onLongPressRelease();
                reset();
                break;
            }
        }

        // Returning true for every action keeps the rest of the gesture, including moves and
        // lifts, coming to this view.
        return true;
    }

    public void setListener(TrackpadListener listener){
        this.listener = listener;
    }
}
