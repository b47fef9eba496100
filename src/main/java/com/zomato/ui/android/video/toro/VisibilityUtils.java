/*
 * Computes the fraction of a view's drawing area that its parent reports as visible.
 * playerVisibleArea unwraps a player to its player view and defers to viewVisibleArea, whose
 * result PlayableView.wantsToPlay compares with 0.65.
 */
package com.zomato.ui.android.video.toro;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/** How much of a view shows inside its parent, from 0 (none) to 1 (all of it). */
public final class VisibilityUtils {

    private VisibilityUtils() {
    }

    public static float playerVisibleArea(PlayableView player, ViewParent parent) {
        return player == null ? 0f : viewVisibleArea(player.getPlayerView(), parent);
    }

    public static float viewVisibleArea(View view, ViewParent parent) {
        // getChildVisibleRect is a ViewGroup method, so any other parent, or a null view, counts
        // as unseen.
        if (view == null || !(parent instanceof ViewGroup)) {
            return 0f;
        }
        Rect drawRect = new Rect();
        view.getDrawingRect(drawRect);
        int drawArea = drawRect.width() * drawRect.height();
        // A zero-sized view would divide by zero, so it counts as not visible.
        if (drawArea <= 0) {
            return 0f;
        }
        Rect playerRect = new Rect();
        boolean visible = ((ViewGroup) parent).getChildVisibleRect(view, playerRect, new Point());
        if (!visible) {
            return 0f;
        }
        int visibleArea = playerRect.width() * playerRect.height();
        // Capped at 1; e.g. a 100x200 view whose visible rect is 100x130 gives 13000 / 20000 =
        // 0.65.
        return Math.min(1f, visibleArea / (float) drawArea);
    }
}
