/*
 * Shows a selectable share row from layout_share_button: a check icon and a label whose text and
 * color follow the type and the selected flag. updateButtonLayout repaints the row background and
 * resolves the label and color for FACEBOOK or TWITTER. It then calls updateText, which writes
 * them and the checked or unchecked glyph into the views. Selecting the button or changing its
 * type re-runs that path; for CUSTOM, the label and color come from the values last stored by the
 * setters.
 */
package com.zomato.ui.android.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.textViews.ZTextView;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.zdatakit.callbacks.ClickListener;

public class ZShareButton extends LinearLayout {

    private ZShareButtonType type = ZShareButtonType.FACEBOOK;
    private View shareView;
    private Context context;
    private String buttonText;
    /**
     * Resolved once when the object is created; updateButtonLayout overwrites it for FACEBOOK and
     * TWITTER.
     */
    private int textColor = ResourceUtils.getColor(R.color.color_darkest_grey);
    private int selectionColor;
    private boolean selected = false;

    public enum ZShareButtonType {
        FACEBOOK, TWITTER, CUSTOM
    }

    public ZShareButton(Context context) {
        super(context);
        this.context = context;
        if (!isInEditMode()) {
            initView();
        }
    }

    public ZShareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // In the layout editor the attributes are skipped too, so the views and type stay at their
        // defaults.
        if (!isInEditMode()) {
            readStyleAttributes(attrs, context);
            initView();
        }
    }

    public ZShareButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        if (!isInEditMode()) {
            readStyleAttributes(attrs, context);
            initView();
        }
    }

    public ZShareButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        if (!isInEditMode()) {
            readStyleAttributes(attrs, context);
            initView();
        }
    }

    /**
     * Inflating with attachToRoot true returns this button itself, so shareView is the button and
     * the null check always passes.
     */
    private void initView() {
        removeAllViews();
        View type = LayoutInflater.from(getContext()).inflate(R.layout.layout_share_button, this, true);
        if (type != null) {
            this.shareView = type;
            updateButtonLayout();
        }
    }

    private void readStyleAttributes(AttributeSet attrs, Context context) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZShareButton);
        // 0 gives FACEBOOK, 1 gives TWITTER and 2 gives CUSTOM; any other value keeps FACEBOOK.
        int id = a.getInt(R.styleable.ZShareButton_zsharebutton_type, 0);
        switch (id) {
            case (0):
                type = ZShareButtonType.FACEBOOK;
                break;
            case (1):
                type = ZShareButtonType.TWITTER;
                break;
            case (2):
                type = ZShareButtonType.CUSTOM;
                break;
        }
    }

    private void updateButtonLayout() {
        View shareButtonLayout = shareView.findViewById(R.id.share_button_layout);
        int imageBackground = ContextCompat.getColor(context, R.color.color_white);
        ViewUtils.applySquareBackground(shareButtonLayout, imageBackground, 0.98f, false , context,
                context.getResources().getDimensionPixelOffset(R.dimen.zbutton_corner_radius_small),
                context.getResources().getDimensionPixelOffset(R.dimen.default_separator_height)
                , ContextCompat.getColor(context, R.color.color_light_grey_for_tabs));

        // CUSTOM has no case, so textColor and buttonText keep what setCustomeTextColor and
        // setButtonCustomText stored, and buttonText stays null until one is set. For FACEBOOK,
        // the label uses fb_background when selected and darkest grey otherwise.
        switch (type) {
            case FACEBOOK:
                if (selected) {
                    textColor = getResources().getColor(R.color.fb_background);
                } else {
                    textColor = getResources().getColor(R.color.color_darkest_grey);
                }
                buttonText = getResources().getString(R.string.facebook);
                break;
            case TWITTER:
                if (selected) {
                    textColor = getResources().getColor(R.color.twitter_blue);
                } else {
                    textColor = getResources().getColor(R.color.color_darkest_grey);
                }
                buttonText = getResources().getString(R.string.twitter);
                break;
        }
        updateText();
    }

    /**
     * The views are looked up on each call rather than cached, and the check icon shares the label
     * color.
     */
    private void updateText() {
        ((ZTextView) shareView.findViewById(R.id.share_text)).setTypeFaceAndColorType(ZTextView.ZTextViewType.BODY, ZTextView.ZTextViewFontFace.REGULAR, ZTextView.ZTextViewTextColorType.CUSTOM);
        ((ZTextView) shareView.findViewById(R.id.share_text)).setText(buttonText);
        ((ZTextView) shareView.findViewById(R.id.share_text)).setTextColor(textColor);
        ((IconFont) shareView.findViewById(R.id.check_icon)).setTextColor(textColor);
        if (selected) {
            ((IconFont) shareView.findViewById(R.id.check_icon)).setText(getResources().getString(R.string.iconfont_selected_checkbox));
        } else {
            ((IconFont) shareView.findViewById(R.id.check_icon)).setText(getResources().getString(R.string.iconfont_unselected_checkbox));
        }
    }

    public void setShareButtonType(ZShareButtonType type) {
        this.type = type;
        updateButtonLayout();
    }

    /**
     * Attaches to the same share_button_layout as setTwitterButtonClickListener, so whichever is
     * called last wins, whatever the type.
     */
    public void setFBShareButtonClickListener(final ClickListener clickListener) {
        shareView.findViewById(R.id.share_button_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
            }
        });
    }

    public void setTwitterButtonClickListener(final ClickListener clickListener) {
        shareView.findViewById(R.id.share_button_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
            }
        });
    }

    /**
     * Only stored. It shows after the next updateButtonLayout call, and only for CUSTOM, since the
     * other types overwrite it.
     */
    public void setCustomeTextColor(int customColor) {
        textColor = customColor;
    }

    /**
     * Like setCustomeTextColor, the text is applied only on the next updateButtonLayout call, and
     * only for CUSTOM.
     */
    public void setButtonCustomText(String text) {
        buttonText = text;
    }

    public void setSelectionColor(int customColor) {
        selectionColor = customColor;
    }

    /**
     * Rebuilds the background, label and glyph for the new state.
     */
    public void setButtonSelected(boolean selected) {
        this.selected = selected;
        updateButtonLayout();
    }
}
