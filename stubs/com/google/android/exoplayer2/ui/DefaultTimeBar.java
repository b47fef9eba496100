/* Stand-in for ExoPlayer (com.google.android.exoplayer:exoplayer 2.9/2.10), which the registry does not serve: only the members the project calls. */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.CopyOnWriteArraySet;

/** A time bar view: holds position, buffered position and duration, and reports scrubs by touch. */
public class DefaultTimeBar extends View implements TimeBar {
    private final CopyOnWriteArraySet<OnScrubListener> listeners = new CopyOnWriteArraySet<>();
    private long position;
    private long bufferedPosition;
    private long duration;
    private boolean scrubbing;

    public DefaultTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addListener(OnScrubListener listener) {
        listeners.add(listener);
    }

    @Override
    public void setPosition(long position) {
        this.position = position;
        // Nothing is drawn here, unlike ExoPlayer's bar, so invalidate schedules an empty redraw
        // and the values are only stored.
        invalidate();
    }

    @Override
    public void setBufferedPosition(long bufferedPosition) {
        this.bufferedPosition = bufferedPosition;
        invalidate();
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
        invalidate();
    }

    private long positionAt(float x) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || duration <= 0) {
            return 0;
        }
        float fraction = Math.max(0f, Math.min(1f, (x - getPaddingLeft()) / width));
        return (long) (fraction * duration);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || duration <= 0) {
            return false;
        }
        long scrubPosition = positionAt(event.getX());
        switch (event.getAction()) {
            // Any touch down starts a scrub here, whereas ExoPlayer's bar starts one only inside
            // its seek area.
            case MotionEvent.ACTION_DOWN:
                scrubbing = true;
                for (OnScrubListener listener : listeners) {
                    listener.onScrubStart(this, scrubPosition);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scrubbing) {
                    for (OnScrubListener listener : listeners) {
                        listener.onScrubMove(this, scrubPosition);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrubbing) {
                    scrubbing = false;
                    boolean canceled = event.getAction() == MotionEvent.ACTION_CANCEL;
                    for (OnScrubListener listener : listeners) {
                        listener.onScrubStop(this, scrubPosition, canceled);
                    }
                }
                return true;
            default:
                return false;
        }
    }
}
