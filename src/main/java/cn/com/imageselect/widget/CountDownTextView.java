/*
 * Shows either the normal text or prefix, remaining time and suffix, and counts down once a second
 * on the main looper. startCountDown and checkLastCountTimestamp both go through count, which sets
 * remaining and schedules tick. Each tick lowers remaining, redraws through show and reschedules
 * itself until zero, then calls the finish listener. The setters return this for chaining and may
 * be called before or during a count.
 */
package cn.com.imageselect.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A button text that counts down seconds. With setCloseKeepCountDown(true) the end time is stored,
 * so a new screen with the same view resumes the count through checkLastCountTimestamp().
 */
public class CountDownTextView extends TextView {
    private String normalText = "";
    private String prefix = "";
    private String suffix = "";
    private boolean keep;
    private boolean countClickable;
    private boolean formatTime;
    private long remaining;
    /**
     * Uptime in ms at which the next tick is due; adding exactly 1000 each time keeps ticks on a
     * fixed schedule instead of drifting by each run's delay.
     */
    private long next;
    private OnCountDownFinishListener finishListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            show();
            if (remaining > 0) {
                handler.postAtTime(this, next += 1000);
            } else if (finishListener != null) {
                finishListener.onFinish();
            }
        }
    };

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView setNormalText(String text) {
        normalText = text;
        show();
        return this;
    }

    public CountDownTextView setCountDownText(String prefix, String suffix) {
        this.prefix = prefix;
        this.suffix = suffix;
        show();
        return this;
    }

    public CountDownTextView setCloseKeepCountDown(boolean keep) {
        this.keep = keep;
        return this;
    }

    public CountDownTextView setCountDownClickable(boolean clickable) {
        countClickable = clickable;
        return this;
    }

    public CountDownTextView setShowFormatTime(boolean format) {
        formatTime = format;
        show();
        return this;
    }

    public CountDownTextView setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        finishListener = listener;
        return this;
    }

    public void startCountDown(long seconds) {
        if (keep) {
            // Stored as wall-clock ms, since uptime restarts at boot: a 60 second count started at
            // time T saves T + 60000.
            prefs().edit().putLong(key(), System.currentTimeMillis() + seconds * 1000).apply();
        }
        count(seconds);
    }

    /**
     * True, and the count resumes, when a kept count of this screen's view is still running.
     */
    public boolean checkLastCountTimestamp() {
        // Adding 999 rounds up to whole seconds: 1500 ms left gives 2 and 1 ms gives 1. An end
        // already passed, or no stored value (read as 0), gives 0 or less.
        long left = (prefs().getLong(key(), 0) - System.currentTimeMillis() + 999) / 1000;
        if (left <= 0) return false;
        count(left);
        return true;
    }

    @Override
    public boolean performClick() {
        return (remaining <= 0 || countClickable) && super.performClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    private void count(long seconds) {
        remaining = seconds;
        // Drops any pending tick first, so restarting never leaves two ticks running.
        handler.removeCallbacks(tick);
        next = SystemClock.uptimeMillis() + 1000;
        handler.postAtTime(tick, next);
        show();
    }

    private void show() {
        setText(remaining > 0 ? prefix + time(remaining) + suffix : normalText);
    }

    private String time(long s) {
        if (!formatTime) return String.valueOf(s);
        // With formatting on, 3725 s becomes "1时2分5秒" (1 h, 2 min, 5 s); under 60 only the seconds
        // part is shown.
        String text = s % 60 + "秒";
        if (s >= 60) text = s / 60 % 60 + "分" + text;
        if (s >= 3600) text = s / 3600 + "时" + text;
        return text;
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences("CountDownTextView", Context.MODE_PRIVATE);
    }

    private String key() {
        // Joins the host context's class name and the view id, so the same view in a new instance
        // of that activity finds the stored end time.
        return getContext().getClass().getName() + "_" + getId();
    }

    public interface OnCountDownFinishListener {
        void onFinish();
    }
}
