/*
 * Checks a window the way a finger would meet it, working in screen pixels. touched follows a
 * touch down the tree, topmost child first, to the deepest clickable view. tap and collectFaults
 * both aim it at the centre of a control's shown part and accept a hit on the control, on
 * something inside it, or on one of its ancestors. Only tap changes anything, by sending touch
 * events to the root.
 */
package start;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * What a user sees of a window: each shown view's size and place (in dp, on the screen), and the
 * controls that a user can't use: 0 px, off the screen (and not in a list or scroll view that
 * brings them on), or under another view that takes the touch aimed at them.
 */
public final class ViewAudit {

    private ViewAudit() {
    }

    /** One line a shown view, indented by depth: class, id, place and size in dp, text. */
    public static String describe(View root) {
        StringBuilder out = new StringBuilder();
        describe(root, 0, out);
        return out.toString();
    }

    /** The shown controls (clickable views) that are 0 px, off the screen or not reached by a touch. */
    public static List<String> faults(View root) {
        List<String> faults = new ArrayList<>();
        // root is passed along so that each control's touch test starts at the top of the window
        // and the root itself is never listed.
        collectFaults(root, root, faults);
        return faults;
    }

    /** The view that a touch at (x, y) on the screen goes to, as a ViewGroup hands a touch on. */
    public static View touched(View view, int x, int y) {
        // Unclipped bounds are used, but the walk only reaches a child whose parent already
        // contains the point.
        if (view.getVisibility() != View.VISIBLE || !screenRect(view).contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(group.getChildAt(i));
            }
            // the last drawn, highest child first
            Collections.reverse(children);
            children.sort(Comparator.comparingDouble(child -> -child.getZ()));
            for (View child : children) {
                View hit = touched(child, x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        // A group whose children all miss takes the touch only if it is clickable itself; a
        // non-clickable view returns null, so the siblings below it are tried and the touch passes
        // through it.
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    /** Taps the view as a finger would: at the middle of its shown part, through the window. */
    public static void tap(View view) {
        Rect shown = new Rect();
        if (!view.getGlobalVisibleRect(shown)) {
            throw new AssertionError("not on the screen: " + name(view));
        }
        View root = view.getRootView();
        View hit = touched(root, shown.centerX(), shown.centerY());
        // A hit on a clickable child of the view or on one of its ancestors still counts as
        // touching the view.
        if (hit == null || !(isAncestor(view, hit) || isAncestor(hit, view))) {
            throw new AssertionError("a touch on " + name(view) + " goes to " + (hit == null ? "nothing" : name(hit)));
        }
        int[] origin = new int[2];
        root.getLocationOnScreen(origin);
        // Event coordinates are relative to the root, so the root's screen origin is subtracted.
        float x = shown.exactCenterX() - origin[0];
        float y = shown.exactCenterY() - origin[1];
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // The up carries an event time 50 ms after the down, far short of a long press, though
        // both events are dispatched at once.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /**
     * Only enabled, clickable views are tested, each by the first rule that applies: size, then
     * whether any part is shown, then what the touch reaches. A faulty control's children are
     * still checked.
     */
    private static void collectFaults(View root, View view, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if ((view.isClickable() && view.isEnabled()) && view != root) {
            Rect shown = new Rect();
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add("0 px: " + name(view));
            } else if (!view.getGlobalVisibleRect(shown) || shown.isEmpty()) {
                // inScroller looks at every ancestor, so a control anywhere inside a list, scroll
                // view or pager is not reported.
                if (!inScroller(view)) {
                    faults.add("off the screen: " + name(view) + " at " + place(view));
                }
            } else {
                View hit = touched(root, shown.centerX(), shown.centerY());
                // No fault is recorded when nothing clickable is hit, when the hit is the control,
                // inside it or one of its ancestors, or when an opaque view covers it whole.
                if (hit != null && !isAncestor(view, hit) && !isAncestor(hit, view) && !hiddenUnder(hit, view, shown)) {
                    faults.add("under " + name(hit) + ": " + name(view));
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectFaults(root, group.getChildAt(i), faults);
            }
        }
    }

    /** A page drawn whole over the control (an opaque view that covers it) hides it: the user doesn't see it either. */
    private static boolean hiddenUnder(View hit, View control, Rect shown) {
        // Climbs from the hit and stops at the first view that contains the control, so only the
        // covering branch is checked; only a ColorDrawable background with alpha 255 counts, not
        // images or shapes.
        for (View v = hit; v != null && !isAncestor(v, control); v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getBackground() instanceof ColorDrawable && ((ColorDrawable) v.getBackground()).getAlpha() == 255
                    && screenRect(v).contains(shown)) {
                return true;
            }
        }
        return false;
    }

    private static boolean inScroller(View view) {
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof RecyclerView || parent instanceof ScrollView || parent instanceof NestedScrollView
                    || parent instanceof HorizontalScrollView || parent instanceof AbsListView || parent instanceof ViewPager) {
                return true;
            }
        }
        return false;
    }

    private static boolean isAncestor(View ancestor, View view) {
        // A view counts as its own ancestor; the climb ends where the parent is no longer a View.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static Rect screenRect(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static void describe(View view, int depth, StringBuilder out) {
        // Each level of depth adds two spaces, and a hidden view drops its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
        out.append(name(view)).append(' ').append(place(view));
        if (view.isClickable()) {
            out.append(" clickable");
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
            }
            // The text colour is printed as eight hex digits with alpha first: opaque black prints
            // #FF000000.
            out.append(String.format(" #%08X", ((TextView) view).getCurrentTextColor()));
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    private static String place(View view) {
        Rect at = screenRect(view);
        float density = view.getResources().getDisplayMetrics().density;
        // Pixels are divided by the density and rounded: at density 2, 150 px gives 75 dp and 151
        // px gives 76.
        return String.format("[%d,%d %dx%d dp]", Math.round(at.left / density), Math.round(at.top / density),
                Math.round(at.width() / density), Math.round(at.height() / density));
    }

    static String name(View view) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                // An id from resources prints by its entry name, e.g. #skip_button; an id with no
                // resource entry falls back to its number.
                id = "#" + view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                id = "#" + view.getId();
            }
        }
        return view.getClass().getSimpleName() + id;
    }
}
