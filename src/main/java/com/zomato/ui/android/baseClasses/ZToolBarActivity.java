package com.zomato.ui.android.baseClasses;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.zomato.ui.android.R;
import com.zomato.ui.android.toolbar.ZToolBar;
import com.zomato.ui.lib.utils.ViewUtilsKt;

/**
 * An activity whose layout holds an androidx Toolbar (by default the view with id toolbar) and
 * puts a {@link ZToolBar} in it: title, left icon (back, cross or menu, by ZToolBar's left icon
 * type), an optional text or icon action. The left icon goes back unless a listener is given.
 */
public class ZToolBarActivity extends BaseAppCompactActivity {

    /**
     * The bar set up last. Each setup call replaces it, and setToolbarTitle2 makes one when there
     * is none.
     */
    private ZToolBar zToolBar;

    /**
     * Whether the screen keeps its toolbar; screens with their own header return false.
     */
    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * Gives a toolbar placed in a layout the window background with primary-colour title and
     * icons, the colours a fully shown observable toolbar takes.
     */
    public static void applyDefaultColors(ZToolBar toolBar) {
        if (toolBar == null) {
            return;
        }
        int textColor = ViewUtilsKt.getPrimaryTextColor(toolBar.getContext());
        toolBar.setCustomToolbarColor(ViewUtilsKt.getWindowBackgroundColor(toolBar.getContext()));
        toolBar.setToolbarIconsColor(textColor);
        toolBar.setToolbarTextColor(textColor);
    }

    public ZToolBar getToolbar() {
        return zToolBar;
    }

    /**
     * Same as getToolbar; null until a setup call succeeds.
     */
    public ZToolBar getZToolbar() {
        return zToolBar;
    }

    public void setToolbarWithTitle(Toolbar toolbar, String title, boolean indent, int leftIconType) {
        setupToolbar(toolbar, ZToolBar.ZToolbarType.SINGLE_TITLE_NO_ACTION, title, indent, leftIconType, null);
    }

    public void setToolbarWithIcon(Toolbar toolbar, String title, int leftIconType, View.OnClickListener backListener) {
        setupToolbar(toolbar, ZToolBar.ZToolbarType.SINGLE_TITLE_NO_ACTION, title, true, leftIconType, backListener);
    }

    /**
     * The title row with one icon action: actionIcon is the icon font text of the action, empty
     * for none, and actionListener hears its taps.
     */
    public void setToolbarWithSubtitle(Toolbar toolbar, String title, String actionIcon, View.OnClickListener actionListener) {
        // Left icon type 0 and no back listener, so the left icon goes back.
        ZToolBar bar = setupToolbar(toolbar, ZToolBar.ZToolbarType.SINGLE_TITLE_ICON_ACTION, title, true, 0, null);
        if (bar == null) {
            return;
        }
        // An empty icon hides the action, and its listener is then not set.
        if (TextUtils.isEmpty(actionIcon)) {
            bar.setFirstIconVisibility(false);
        } else {
            bar.setFirstActionIconFontSource(actionIcon);
            bar.setFirstIconVisibility(true);
            bar.setOnFirstActionClickListener(actionListener);
        }
    }

    /**
     * Title and subtitle with two icon actions; an empty icon hides its action. The first icon
     * shows only; the second one's taps go to secondActionListener.
     */
    public void setToolbarDualAction(Toolbar toolbar, String title, String subtitle, String firstActionIcon,
                                     String secondActionIcon, View.OnClickListener secondActionListener) {
        // The first icon gets no click listener from here; only the second action's taps are
        // handled.
        ZToolBar bar = setupToolbar(toolbar, ZToolBar.ZToolbarType.DUAL_TITLE_DUAL_ICON_ACTION, title, true, 0, null);
        if (bar == null) {
            return;
        }
        bar.setSubtitleString(subtitle);
        if (TextUtils.isEmpty(firstActionIcon)) {
            bar.setFirstIconVisibility(false);
        } else {
            bar.setFirstActionIconFontSource(firstActionIcon);
            bar.setFirstIconVisibility(true);
        }
        if (TextUtils.isEmpty(secondActionIcon)) {
            bar.setSecondActionVisibility(View.GONE);
        } else {
            bar.setSecondActionIconFontSource(secondActionIcon);
            bar.setSecondActionVisibility(View.VISIBLE);
            bar.setOnSecondActionClickListener(secondActionListener);
        }
    }

    /**
     * Title and subtitle with no action; taps on the titles go to titleClickListener.
     */
    public void setToolbarWithDualTitle(String title, String subtitle, View.OnClickListener titleClickListener) {
        // Uses the layout's toolbar view; nothing is set up when the layout has none.
        ZToolBar bar = setupToolbar(findToolbar(), ZToolBar.ZToolbarType.DUAL_TITLE_NO_ACTION, title, true, 0, null);
        if (bar == null) {
            return;
        }
        bar.setSubtitleString(subtitle);
        bar.setOnDualTitleContainerClickListener(titleClickListener);
    }

    public void setToolbarTitleWithIndent(String title, boolean indent, int leftIconType) {
        setToolbarWithTitle(findToolbar(), title, indent, leftIconType);
    }

    public void setToolbarTitleWithBack(String title, boolean indent, int leftIconType, View.OnClickListener backListener) {
        setupToolbar(findToolbar(), ZToolBar.ZToolbarType.SINGLE_TITLE_NO_ACTION, title, indent, leftIconType, backListener);
    }

    public void setToolbarTitleAndAction(String title, String actionText, View.OnClickListener actionListener,
                                         boolean indent, int leftIconType, View.OnClickListener backListener) {
        ZToolBar bar = setupToolbar(findToolbar(), ZToolBar.ZToolbarType.SINGLE_TITLE_TEXT_ACTION, title, indent, leftIconType, backListener);
        if (bar != null) {
            bar.setActionString(actionText);
            // The text action shows only when actionText is non-empty, but the listener is set
            // either way.
            bar.setActionStringVisibility(!TextUtils.isEmpty(actionText));
            bar.setActionStringClickListener(actionListener);
        }
    }

    public void setUpToolbar(String title, boolean indent, int leftIconType) {
        setToolbarTitleWithIndent(title, indent, leftIconType);
    }

    public void setUpToolbar(String title, boolean indent, int leftIconType, View.OnClickListener backListener) {
        setToolbarTitleWithBack(title, indent, leftIconType, backListener);
    }

    /**
     * The given toolbar with a title and a text action on the right.
     */
    public void setUpToolbar(Toolbar toolbar, String title, String actionText, View.OnClickListener actionListener) {
        ZToolBar bar = setupToolbar(toolbar, ZToolBar.ZToolbarType.SINGLE_TITLE_TEXT_ACTION, title, true, 0, null);
        if (bar != null) {
            bar.setActionString(actionText);
            bar.setActionStringVisibility(!TextUtils.isEmpty(actionText));
            bar.setActionStringClickListener(actionListener);
        }
    }

    /**
     * A toolbar with no title: only the back icon.
     */
    public void setEmptyToolbar() {
        setToolbarTitleWithIndent("", true, 0);
    }

    public void setToolbarTitle(String title) {
        if (zToolBar != null) {
            // Null is shown as an empty title. With no bar yet, the call does nothing.
            zToolBar.setTitleString(title == null ? "" : title);
        }
    }

    /**
     * The title in the toolbar; a screen without a toolbar in its layout gets a ZToolBar as its
     * action bar's custom view (its callers read it back from there).
     */
    public void setToolbarTitle2(String title) {
        ActionBar actionBar = getSupportActionBar();
        // Makes a bar only when none exists and the layout has no toolbar view; otherwise only the
        // title changes. Without an action bar as well, the title goes nowhere.
        if (zToolBar == null && findToolbar() == null && actionBar != null) {
            zToolBar = new ZToolBar(this, ZToolBar.ZToolbarType.SINGLE_TITLE_NO_ACTION);
            // As in setupToolbar, the left icon goes back.
            zToolBar.setOnLeftIconClickListener(v -> onBackPressed());
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(zToolBar, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setToolbarTitle(title);
    }

    public void setToolbarElevation(boolean elevated) {
        Toolbar toolbar = findToolbar();
        if (toolbar != null) {
            // 4 dp in px: a density of 2.5 gives 10 px.
            toolbar.setElevation(elevated ? getResources().getDisplayMetrics().density * 4 : 0);
        }
    }

    private Toolbar findToolbar() {
        View view = findViewById(R.id.toolbar);
        // A view with the toolbar id that isn't a Toolbar counts as none.
        return view instanceof Toolbar ? (Toolbar) view : null;
    }

    private ZToolBar setupToolbar(Toolbar toolbar, ZToolBar.ZToolbarType type, String title, boolean indent,
                                  int leftIconType, final View.OnClickListener backListener) {
        // Null when there is no toolbar or the screen opts out. Callers that use the returned bar
        // check for null first.
        if (toolbar == null || !isToolbarEnabled()) {
            return null;
        }
        // The toolbar becomes the action bar, with its own title and up arrow turned off, so only
        // the ZToolBar shows them.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        // Zero insets let the ZToolBar fill the toolbar's full width.
        toolbar.setContentInsetsAbsolute(0, 0);
        // Clears the bar from an earlier setup call, so repeated calls don't stack bars.
        toolbar.removeAllViews();
        ZToolBar bar = new ZToolBar(this, type);
        toolbar.addView(bar, new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bar.setTitleString(title == null ? "" : title);
        bar.setTitleLeftIndent(indent);
        bar.setLeftIconType(leftIconType);
        // Without a listener, the left icon goes back.
        bar.setOnLeftIconClickListener(backListener != null ? backListener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Set only after a setup succeeds, so a call that returns null keeps the previous bar.
        zToolBar = bar;
        return bar;
    }
}
