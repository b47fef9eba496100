/*
 * Renders an empty or error state from an EmptyStateData: an image or icon font, an optional
 * title, a message, a refresh button and an optional custom button. State arrives from XML
 * attributes, from setNoContentViewType or from setItem, and each of these ends in updateContent.
 * updateContent switches on the integer type to choose the image, the message, and the refresh
 * button's text and visibility. Type -1 is the custom case and takes every value from the state
 * itself. -Integer.MAX_VALUE serves as the "no resource" marker that hides the image or icon.
 */
package com.zomato.ui.android.emptyStates;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable;
import com.zomato.ui.android.utils.EmptyStateImages;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.zdatakit.callbacks.ClickListener;

public class NoContentView extends LinearLayout implements ItemBindable<EmptyStateData> {

    private AppCompatImageView imageView;
    private ZTextView messageView;
    private ZTextView titleView;
    private IconFont iconFontView;
    private ZButton refreshButton;
    private ZButton customButton;
    private EmptyStateData state = new EmptyStateData();

    public NoContentView(Context context) {
        super(context);
        init(context);
    }

    public NoContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before init so that the first updateContent inside init already sees
        // the XML-configured state.
        readAttributes(attrs, context);
        init(context);
    }

    public NoContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs, context);
        init(context);
    }

    public NoContentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs, context);
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated directly into this LinearLayout, so the child lookups below
        // search that inflated content.
        LayoutInflater.from(context).inflate(R.layout.emptystates_no_content, this, true);
        imageView = (AppCompatImageView) findViewById(R.id.emptycase_no_content_image);
        messageView = (ZTextView) findViewById(R.id.emptycases_no_content_text);
        titleView = (ZTextView) findViewById(R.id.emptycase_no_content_title);
        iconFontView = (IconFont) findViewById(R.id.emptycase_no_iconfont);
        refreshButton = (ZButton) findViewById(R.id.refresh_button);
        // Renders the initial state; with the context-only constructor, that is a fresh
        // EmptyStateData.
        updateContent();
    }

    /**
     * Hides the icon and title and keeps the message visible. It also sets the refresh button from
     * the current type and puts the same padding on all four sides of the root layout.
     */
    public void showErrorLayout() {
        iconFontView.setVisibility(GONE);
        messageView.setVisibility(VISIBLE);
        titleView.setVisibility(GONE);
        refreshButton.setVisibility(getRefreshRefreshButtonVisibility());
        int padding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_8);
        findViewById(R.id.ll_rootview).setPadding(padding, padding, padding, padding);
    }

    private void updateContent() {

        // The width is read up front and applied to the image after the switch, whichever type was
        // chosen.
        int defaultWidth = ResourceUtils.getDimensionPixelOffset(R.dimen.no_content_view_drawable_width);

        // A type with no case here, for example 10, changes nothing except the image width.
        switch (state.getType()) {
            case 0:
                titleView.setVisibility(GONE);
                setImageDrawable(EmptyStateImages.noInternetIconRes);
                setMessage(ResourceUtils.getString(R.string.emptycases_no_internet));
                updateRefreshButton();
                // Type 0 is the only case that hides a custom button.
                hideCustomButton();
                break;

            case 1:
                updateRefreshButton();
                titleView.setVisibility(GONE);
                setImageDrawable(EmptyStateImages.somethingWrongIconRes);
                setMessage(ResourceUtils.getString(R.string.error_try_again));
                break;

            case 2:
                updateRefreshButton();
                titleView.setVisibility(GONE);
                setImageDrawable(EmptyStateImages.emptyCartIconRes);
                setMessage(ResourceUtils.getString(R.string.nothing_here_yet));
                break;

            case 3:
                updateRefreshButton();
                titleView.setVisibility(GONE);
                setImageDrawable(EmptyStateImages.noLocationIconRes);
                setMessage(ResourceUtils.getString(R.string.determine_location_wait));
                break;

            case 4:
                // The text is overwritten before updateRefreshButton reads it, so a
                // caller-supplied button text is replaced for types 4 and 5.
                state.setRefreshButtonText(ResourceUtils.getString(R.string.ncv_add_review));
                updateRefreshButton();
                titleView.setVisibility(GONE);
                setImageDrawable(EmptyStateImages.noReviewIconRes);
                setMessage(ResourceUtils.getString(R.string.ncv_no_current_user_reviews));
                break;

            case 5:
                state.setRefreshButtonText(ResourceUtils.getString(R.string.add_photo));
                updateRefreshButton();
                titleView.setVisibility(GONE);
                setImageDrawable(EmptyStateImages.noPhotoIconRes);
                setMessage(ResourceUtils.getString(R.string.ncv_no_current_user_photos));
                break;

            case 6:
                // Types 6 and 7 clear the text; getRefreshRefreshButtonVisibility returns GONE for
                // them anyway.
                state.setRefreshButtonText("");
                updateRefreshButton();
                titleView.setVisibility(GONE);
                setImageDrawable(EmptyStateImages.noReviewIconRes);
                // A non-empty caller message replaces the default text; otherwise the string
                // resource is used. Type 8 and type 9 follow the same rule.
                setMessage(TextUtils.isEmpty(state.getMessage())
                        ? ResourceUtils.getString(R.string.ncv_no_user_reviews)
                        : state.getMessage());
                break;

            case 7:
                state.setRefreshButtonText("");
                updateRefreshButton();
                titleView.setVisibility(GONE);
                setImageDrawable(EmptyStateImages.noPhotoIconRes);
                setMessage(ResourceUtils.getString(R.string.ncv_no_user_photos));
                break;

            case 8:
                updateRefreshButton();
                titleView.setVisibility(GONE);
                setImageDrawable(EmptyStateImages.noMenuIconRes);
                setMessage(TextUtils.isEmpty(state.getMessage())
                        ? ResourceUtils.getString(R.string.order_menu_empty_state_message)
                        : state.getMessage());
                break;

            case 9:
                updateRefreshButton();
                titleView.setVisibility(GONE);
                // Passing the marker hides the image, so type 9 shows only the message and the
                // refresh button.
                setImageDrawable(-Integer.MAX_VALUE);
                setMessage(TextUtils.isEmpty(state.getMessage()) ? ResourceUtils.getString(R.string.error_try_again) : state.getMessage());
                break;

            // If the state has both an icon and an image, the image wins, because setImageDrawable
            // runs second and hides the icon. If it has neither, both end up hidden. The title and
            // message are made visible even when empty.
            case -1:
                updateRefreshButton();
                setIconFont(state.getIconFont());
                setImageDrawable(state.getImageDrawable());
                setTitle(state.getTitle());
                setMessage(state.getMessage());
                break;
        }

        // set default sizes
        ViewUtils.setViewWidthPx(imageView, defaultWidth);
    }

    public void setImageDrawable(int resourceId) {
        // The marker only hides the image; it leaves the icon font untouched.
        if (resourceId == -Integer.MAX_VALUE) {
            imageView.setVisibility(GONE);
        } else {
            try {
                imageView.setImageResource(resourceId);
            } catch (OutOfMemoryError oome) {
                // ignored; the image view is still shown
            }
            imageView.setVisibility(VISIBLE);
            // A drawn image and the icon font never show together.
            iconFontView.setVisibility(GONE);
        }
    }

    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(VISIBLE);
    }

    public void hideCustomButton() {

        // The reference is dropped only when the button was visible, so the next setCustomButton
        // looks it up again by id.
        if (customButton != null && customButton.getVisibility() != GONE) {
            customButton.setVisibility(GONE);
            customButton = null;
        }
    }

    private void setIconFont(int resourceId) {

        if (resourceId == -Integer.MAX_VALUE) {
            iconFontView.setVisibility(GONE);
        } else {
            // The icon resource is a string whose text is shown as a glyph in the IconFont view.
            String icon = ResourceUtils.getString(resourceId);
            iconFontView.setVisibility(VISIBLE);
            iconFontView.setText(icon);
            imageView.setVisibility(GONE);
        }
    }

    public void setTitle(String message) {
        titleView.setText(message);
        titleView.setVisibility(VISIBLE);
    }

    private void readAttributes(AttributeSet attrs, Context context) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NoContentView);

        // Without a type attribute the view starts as type -1, the custom case; every absent
        // resource attribute becomes the -Integer.MAX_VALUE marker.
        state.setType(a.getInt(R.styleable.NoContentView_nocontentview_type, -1));
        state.setImageDrawable(a.getResourceId(R.styleable.NoContentView_nocontentview_imagedrawable, -Integer.MAX_VALUE));
        state.setIconFont(a.getResourceId(R.styleable.NoContentView_nocontentview_iconfont, -Integer.MAX_VALUE));
        state.setTitleRes(a.getResourceId(R.styleable.NoContentView_nocontentview_title, -Integer.MAX_VALUE));
        state.setMessageRes(a.getResourceId(R.styleable.NoContentView_nocontentview_message, -Integer.MAX_VALUE));

        a.recycle();
    }

    public void setNoContentViewType(int type) {
        this.state.setType(type);
        updateContent();
    }

    public void setCustomButton(String text, final ClickListener clickListener) {

        if (customButton == null) {
            // The custom button is found lazily, and again after hideCustomButton cleared the
            // reference.
            customButton = (ZButton) findViewById(R.id.custom_button);
        }

        customButton.setText(text);
        customButton.setVisibility(VISIBLE);
        customButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // clickListener is not null-checked, so passing null fails only when the button is
                // tapped.
                clickListener.onClick(v);
            }
        });
    }

    public void setRefreshButtonVisibility(boolean isVisible) {
        if (isVisible) {
            refreshButton.setVisibility(VISIBLE);
        } else {
            refreshButton.setVisibility(GONE);
        }
    }

    private void updateRefreshButton() {
        refreshButton.setText(getRefreshButtonText());
        refreshButton.setVisibility(getRefreshRefreshButtonVisibility());
    }

    /**
     * Types 0 and 1 always show the fixed try-again text; types 4, 5, 8, 9 and -1 use the state's
     * text; all others get an empty string.
     */
    private String getRefreshButtonText() {
        switch (state.getType()) {
            case 1:
            case 0:
                return getResources().getString(R.string.data_kit_try_again);
            case 4:
            case 5:
            case 8:
            case 9:
            case -1:
                return state.getRefreshButtonText();
            default:
                return "";
        }
    }

    /**
     * Types 8, 9 and -1 show the button only when the state's text is non-empty. For example, type
     * 8 with "" falls through to default and returns GONE.
     */
    private int getRefreshRefreshButtonVisibility() {
        switch (state.getType()) {
            case 1:
            case 0:
            case 5:
            case 4:
                return VISIBLE;
            case 8:
            case 9:
            case -1:
                if (!TextUtils.isEmpty(state.getRefreshButtonText())) return VISIBLE;
            default:
                return GONE;
        }
    }

    public void setOnRefreshListener(OnClickListener refreshButtonOnClickListener) {
        refreshButton.setOnClickListener(refreshButtonOnClickListener);
    }

    public void setMessageColor(int colorId) {
        messageView.setTextColor(ResourceUtils.getColor(colorId));
    }

    public void setMessage(SpannableStringBuilder spanableText) {
        messageView.setText(spanableText);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setVisibility(VISIBLE);
    }

    public void setOnRefreshClickListener(final ClickListener clickListener) {
        // A null listener leaves any existing listener on the button in place.
        if (clickListener != null) {
            refreshButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != clickListener) {
                        clickListener.onClick(v);
                    }
                }
            });
        }
    }

    public void setRefreshButtonMessageText(String refreshButtonMessageText) {
        // Only the state is updated; the button shows the new text after the next updateContent,
        // through setNoContentViewType or setItem.
        state.setRefreshButtonText(refreshButtonMessageText);
    }

    public void setMessage(SpannableString message) {
        messageView.setText(message, TextView.BufferType.SPANNABLE);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setVisibility(VISIBLE);
    }

    /**
     * Back to a blank state before a new setup: no title or message, no refresh or custom button.
     */
    public void reset() {
        // The state is replaced without calling updateContent, so the image, icon and message view
        // visibility stay as they were.
        state = new EmptyStateData();
        titleView.setVisibility(GONE);
        messageView.setText("");
        hideCustomButton();
        hideRefreshButton();
    }

    public void hideRefreshButton() {
        if (refreshButton.getVisibility() == GONE) return;
        refreshButton.setVisibility(GONE);
    }

    /***
     * Set background color for the view.
     *
     * @param color The color of the background.
     */
    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // The color is applied to both the root and the inflated no_content_layout inside it.
        findViewById(R.id.no_content_layout).setBackgroundColor(color);
    }

    /**
     * Chooses the type the same way as EmptyStateController.showNoContent, but does not touch any
     * progress view.
     */
    public static void setContentVisible(NoContentView view, boolean isVisible) {
        if (isVisible) {
            view.setVisibility(View.VISIBLE);
            if (NetworkUtils.isNetworkConnected(view.getContext())) {
                view.setNoContentViewType(1);
            } else {
                view.setNoContentViewType(0);
            }
        } else {
            view.setVisibility(GONE);
        }
    }

    public static void setCustomButtonAction(NoContentView view, String btnText, ClickListener clickListener) {
        view.setCustomButton(btnText, clickListener);
    }

    @Override
    public void setItem(EmptyStateData data) {
        // A null item is ignored, and the current state stays shown.
        if (data == null) {
            return;
        }

        // The caller's object is stored, not copied. The later calls to state.setRefreshButtonText
        // in updateContent, for types 4 to 7, write into that same object.
        this.state = data;

        updateContent();
    }
}
