/*
 * Hosts a GoldWebViewFragment that shows a page described by a WebPageParams passed in the
 * launching intent. onCreate reads the intent extras first and then binds views, because binding
 * depends on the toolbar mode, title and colours read from the model. The fragment is added once
 * with arguments built from the model, and is looked up again by tag when the activity is
 * recreated. The fragment reports back through HostCallbacks: scroll offsets drive the toolbar,
 * close and finish requests hide the back icon or end the activity, and header height follows the
 * full-screen flag. Back presses go to the fragment first.
 */
package com.application.zomato.red;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.application.zomato.R;
import com.application.zomato.app.AppHelper;
import com.application.zomato.red.webview.GoldWebViewFragment;
import com.application.zomato.red.webview.WebPageParams;
import com.library.zomato.ordering.webview.WebViewActivity;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.toolbar.ZToolBar;

public class RedWebView extends WebViewActivity implements GoldWebViewFragment.HostCallbacks {

    private boolean useRedScroll;
    private GoldWebViewFragment fragment;
    private View toolbarDummy, actionBarBackground2;
    private TextView titleView;
    private IconFont backIcon2;
    private WebPageParams model;

    private String actionBarColor = "", dummyColor = "", textColor = "", titleString = "";

    public static Intent createIntent(Context context, WebPageParams model) {
        Intent intent = new Intent(context, RedWebView.class);
        // readIntentExtras reads the model back from this same key.
        intent.putExtra("INTENT_MODEL_BUNDLE_KEY", model);
        return intent;
    }

    /**
     * The model is flattened into the argument keys the fragment reads; note that the
     * reload-on-resume flag travels under "purchase_success".
     */
    public static Bundle toBundle(WebPageParams model) {
        Bundle args = new Bundle();
        args.putString("url", model.getUrl());
        args.putString("trigger_identifier", model.getSource());
        args.putBoolean("purchase_success", model.getReloadOnResume());
        args.putString("action", model.getType());
        args.putString("screen_action", model.getScreenAction());
        return args;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        bindViews();
    }

    @Override
    public void loadInitialFragment(Bundle savedInstanceState) {
        // A null state means first creation; otherwise the fragment manager has already restored
        // the fragment, and looking it up by tag avoids adding a second copy.
        if (savedInstanceState == null) {
            fragment = new GoldWebViewFragment();
            fragment.setArguments(toBundle(model));
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment, "RED_WEBVIEW_FRAGMENT").commit();
        } else {
            fragment = (GoldWebViewFragment) getSupportFragmentManager().findFragmentByTag("RED_WEBVIEW_FRAGMENT");
        }
    }

    @Override
    public void showFinish() {
        finish();
    }

    @Override
    public void onCloseRequested() {
        // backIcon2 is only bound when the toolbar is not opaque, so it is skipped otherwise.
        if (backIcon2 != null) {
            backIcon2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHeaderScroll(int direction, int offset) {
        // Only the offset is used to update the toolbar; the direction is ignored here.
        updateToolbarForScroll(offset);
    }

    @Override
    public int getHeaderHeightPixels() {
        // The header height comes from the model's full-screen flag, which selects the taller red
        // scroll dimension when true.
        return ResourceUtils.getDimensionPixelOffset(useRedScroll ? R.dimen.red_scroll_height : R.dimen.restaurant_header_height);
    }

    private void bindViews() {
        // In opaque mode only the title is set, so the overlay view fields stay null, which is why
        // onCloseRequested checks backIcon2.
        if (isOpaqueToolbar()) {
            ((ZToolBar) findViewById(R.id.z_toolbar)).setTitleString(titleString);
        } else {
            toolbarDummy = findViewById(R.id.view_toolbar_dummy);
            titleView = (TextView) findViewById(R.id.toolbar_heading);
            actionBarBackground2 = findViewById(R.id.actionbar_background);
            backIcon2 = (IconFont) findViewById(R.id.back_icon);
            backIcon2.setText(ResourceUtils.getString(R.string.iconfont_cross));
            backIcon2.setTextColor(ResourceUtils.getColor(R.color.color_iconfont_red));
            backIcon2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            // Custom colours are applied only when all three strings are non-empty; otherwise the
            // layout colours stay, with the cross icon tinted by the resource colour set above.
            if (!TextUtils.isEmpty(actionBarColor) && !TextUtils.isEmpty(dummyColor) && !TextUtils.isEmpty(textColor)) {
                applyColors(actionBarColor, dummyColor, textColor);
            }
        }
    }

    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        // If the intent, its extras or the model is missing, the colours and title stay empty,
        // useRedScroll stays false and setOpaqueToolbar is not called.
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                WebPageParams model = extras.getParcelable("INTENT_MODEL_BUNDLE_KEY");
                this.model = model;
                if (model != null) {
                    useRedScroll = model.getFullScreen();
                    actionBarColor = model.getPrimaryColor();
                    dummyColor = model.getPrimaryColorDark();
                    textColor = model.getTextColor();
                    titleString = model.getTitle();
                    setOpaqueToolbar(model.getShowNavigationBar());
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // If the fragment returns true, it has consumed the press; a null fragment or a false
        // result falls back to the default behaviour, which normally finishes the activity.
        if (fragment == null || !fragment.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    private void applyColors(String actionBar, String dummy, String text) {
        // One text colour is shared by the back icon and the title.
        actionBarBackground2.setBackgroundColor((AppHelper.parseColor(actionBar)));
        toolbarDummy.setBackgroundColor((AppHelper.parseColor(dummy)));
        backIcon2.setTextColor((AppHelper.parseColor(text)));
        titleView.setTextColor((AppHelper.parseColor(text)));
    }
}
