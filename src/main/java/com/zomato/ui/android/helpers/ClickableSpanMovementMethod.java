/*
 * Movement method that makes ClickableSpans in a TextView react to touch without allowing free
 * text selection. On each down or up event, the touch point is converted to a character offset
 * through the widget's layout. On down, the span under that offset is highlighted by selecting its
 * range. On up, the span's onClick runs. Touches that land outside any span clear the selection.
 */
package com.zomato.ui.android.helpers;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class ClickableSpanMovementMethod extends BaseMovementMethod {
    /**
     * Lazily created shared instance. getInstance has no locking.
     */
    private static ClickableSpanMovementMethod instance;

    public static ClickableSpanMovementMethod getInstance() {

        if (instance == null) {
            instance = new ClickableSpanMovementMethod();
        }

        return instance;
    }

    @Override
    public boolean canSelectArbitrarily() {
        return false;
    }

    @Override
    public void initialize(TextView widget, Spannable text) {
        Selection.removeSelection(text);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean handled = false;

        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates: padding is subtracted, then the
            // scroll offset is added, so a touch on scrolled text maps to the line actually under
            // the finger.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-width query returns every span that covers the offset. If several overlap,
            // only the first one returned is used.
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);

            if (links.length > 0) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    links[0].onClick(widget);
                } else {
                    Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
                }
                handled = true;
            } else {
                Selection.removeSelection(buffer);
            }
        }

        // Moves, cancels and touches outside a span all return false, meaning the event is
        // reported as not consumed.
        return handled;
    }
}
