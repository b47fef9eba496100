/*
 * Shows one selectable row: a checkbox or radio button with a title, an optional subtitle, an
 * optional image and an optional separator, drawn from a LabelData2 item. The type value picks one
 * of four layouts and the button kind, and titleType picks the title style. Clicking anywhere on
 * the row asks the listener's shouldToggle, then sets the button to the opposite of the stored
 * flag. The button's change callback is where the flag is updated, written back to the item, the
 * texts are recolored and onChecked or onUnchecked fires. setT binds new data and pushes the
 * item's checked value through that same path.
 */
package com.zomato.ui.android.buttonsNew;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.helpers.ClickableSpanMovementMethod;
import com.zomato.ui.android.interfaces.Checkable;
import com.zomato.ui.android.interfaces.Separated;
import com.zomato.ui.android.interfaces.TitledImageItem;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.separatorNew.NitroZSeparator;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.lib.atom.ZCheckBox;
import com.zomato.ui.lib.atom.ZRadioButton;
import com.zomato.ui.lib.utils.ViewUtilsKt;
import com.zomato.zimageloader.ZImageLoader;

/**
 * Label with a checkbox or radio button and text. Clicking the button or the label changes the state.
 */
public class ZCheckLabel<T extends ZCheckLabel.LabelData2> extends RelativeLayout {

    /**
     * Data shown by the row; setFlagState keeps its checked value in step with the button.
     */
    private T item;
    private ZRadioButton radioButton;
    private ZCheckBox checkBox;
    private NitroTextView titleView;
    private NitroTextView subtitleView;
    private ImageView imageView;
    private NitroZSeparator separator;
    /**
     * 8 selects Nitro text type 4 and the normal text color when unchecked; 9 selects type 17 and
     * grey.
     */
    private int titleType = 8;

    /**
     * Mirrors the button's checked state and is written only from the button's change callback.
     */
    private boolean checked;

    /**
     * Layout selector: 1 and 3 use a checkbox, 2 and 4 a radio button; 3 and 4 also color the
     * subtitle along with the title.
     */
    private int type = 1;

    private OnCheckChangeListener<T> checkChangeListener;

    /**
     * CompoundButton calls this only when its state actually changes. It therefore runs for row
     * clicks and for programmatic setChecked alike, but setting the same value again leaves the
     * flag and text colors as they were.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            setFlagState(isChecked);
            setTextState(isChecked);
            if (checkChangeListener != null) {
                if (isChecked) {
                    checkChangeListener.onChecked(ZCheckLabel.this);
                } else {
                    checkChangeListener.onUnchecked(ZCheckLabel.this);
                }
            }
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no listener, every click toggles.
            boolean canToggle = true;
            if (checkChangeListener != null) {
                canToggle = checkChangeListener.shouldToggle(ZCheckLabel.this);
            }

            if (canToggle) {
                // Negates the stored flag rather than asking the button, so for the radio types a
                // click on a checked row unchecks it.
                setState(!isChecked2());
            }
        }
    };

    /**
     * initViews runs while item is still null, so its text, separator and padding steps do
     * nothing; setT then repeats them with the item.
     */
    public ZCheckLabel(Context context, int type, T item) {
        super(context);
        this.type = type;
        initViews(context);
        setT(item);
    }

    public ZCheckLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initViews(context);
        // Applies the XML checked value through the button, which can trigger the change callback;
        // no image is loaded on this path because setT is not called.
        setChecked(item.isChecked());
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ZCheckLabel);
        type = attributes.getInt(R.styleable.ZCheckLabel_zcl_type, 1);
        String title = attributes.getString(R.styleable.ZCheckLabel_zcl_title);
        String subtitle = attributes.getString(R.styleable.ZCheckLabel_zcl_subtitle);
        boolean checked = attributes.getBoolean(R.styleable.ZCheckLabel_checked, false);
        boolean showSeparator = attributes.getBoolean(R.styleable.ZCheckLabel_zcl_separator, false);
        // The cast is unchecked: for XML-inflated labels the item is always a LabelItem, whatever
        // T is declared as.
        item = (T) new LabelItem(title, subtitle, checked, showSeparator);
        titleType = attributes.getInt(R.styleable.ZCheckLabel_zcl_title_type, 8);
        attributes.recycle();
    }

    private void initViews(Context context) {
        removeAllViews();
        // type must be 1 to 4, because only these inflate a layout and set titleView, which the
        // title-style switch below uses.
        switch (type) {
            case 1:
                inflateCheckboxText(context);
                break;
            case 2:
                inflateRadioButtonText(context);
                break;
            case 3:
                inflateCheckboxCost(context);
                break;
            case 4:
                inflateRadioButtonCost(context);
                break;
        }
        // Any other titleType keeps the layout's own title style.
        switch (titleType) {
            case 8:
                titleView.setNitroTextViewType(4);
                break;
            case 9:
                titleView.setNitroTextViewType(17);
                break;
        }
        updateTexts();
        updateSeparatorVisibility();
        setBackgroundResource(R.drawable.universal_ripple_effect);
        applyPadding();
    }

    private void applyPadding() {
        int paddingStart = getPaddingStart();
        int paddingEnd = getPaddingEnd();
        int contentVerticalPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_8);
        // Top padding is always the 8 vertical padding; bottom padding is 0 when the item shows a
        // separator. Start and end padding keep their current values.
        int paddingBottom = item != null && item.isShowSeparator() ? 0 : ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_8);
        setPadding(paddingStart, contentVerticalPadding, paddingEnd, paddingBottom);
    }

    private void updateSeparatorVisibility() {
        if (item != null && separator != null) {
            separator.setVisibility(item.isShowSeparator() ? VISIBLE : GONE);
        }
    }

    private void inflateRadioButtonText(Context context) {
        // Layouts are inflated straight into this view, so the findViewById calls below search
        // this row.
        inflate(context, R.layout.layout_radio_button_text, this);
        radioButton = (ZRadioButton) findViewById(R.id.radio_button);
        radioButton.setOnCheckedChangeListener(checkedChangeListener);
        bindViews();
    }

    private void inflateCheckboxText(Context context) {
        inflate(context, R.layout.layout_checkbox_text, this);
        checkBox = (ZCheckBox) findViewById(R.id.checkbox);
        checkBox.setOnCheckedChangeListener(checkedChangeListener);
        // Only the checkbox-text layout binds imageView, so setImage has an effect only for type
        // 1.
        imageView = (ImageView) findViewById(R.id.image);
        bindViews();
    }

    private void inflateRadioButtonCost(Context context) {
        inflate(context, R.layout.layout_radio_button_cost, this);
        radioButton = (ZRadioButton) findViewById(R.id.radio_button);
        radioButton.setOnCheckedChangeListener(checkedChangeListener);
        bindViews();
    }

    private void inflateCheckboxCost(Context context) {
        inflate(context, R.layout.layout_checkbox_cost, this);
        checkBox = (ZCheckBox) findViewById(R.id.checkbox);
        checkBox.setOnCheckedChangeListener(checkedChangeListener);
        // clicks are handled by the whole label
        checkBox.setOnClickListener(null);
        bindViews();
    }

    private void bindViews() {
        titleView = (NitroTextView) findViewById(R.id.title);
        subtitleView = (NitroTextView) findViewById(R.id.subtitle);
        separator = (NitroZSeparator) findViewById(R.id.separator);
        // The row itself takes clicks; each inflate method calls this once for its layout.
        setOnClickListener(clickListener);
    }

    private void setTextState(boolean state) {
        // Checked rows use the theme accent color; unchecked rows use the normal text color for
        // titleType 8 and grey for any other.
        int color = state ? ViewUtilsKt.getAccentColor(getContext()) :
                (titleType == 8 ? ResourceUtils.getColor(R.color.z_text_color) : ResourceUtils.getColor(R.color.color_text_view_grey));

        ViewUtils.setTextColor(titleView, color);
        if (type == 4 || type == 3) {
            ViewUtils.setTextColor(subtitleView, color);
        }
    }

    private void updateTexts() {
        // Skips when no item is bound yet or no layout has been inflated.
        if (item == null || titleView == null) {
            return;
        }
        if (TextUtils.isEmpty(item.getTitle())) {
            titleView.setText("");
        } else {
            // A spannable buffer lets the movement method handle clickable spans inside the title.
            titleView.setText(item.getTitle(), TextView.BufferType.SPANNABLE);
            titleView.setMovementMethod(ClickableSpanMovementMethod.getInstance());
            // setMovementMethod makes a TextView clickable and long-clickable; turning both off
            // keeps the title from claiming taps meant for the row.
            titleView.setClickable(false);
            titleView.setLongClickable(false);
        }
        if (subtitleView == null) {
            return;
        }
        // An empty subtitle hides the view instead of leaving a blank line.
        if (TextUtils.isEmpty(item.getSubTitle())) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(item.getSubTitle());
        }
    }

    private void setState(boolean checked) {
        CompoundButton button = null;
        // Unknown types map to no button, so the call does nothing.
        switch (type) {
            case 1:
                button = checkBox;
                break;
            case 2:
                button = radioButton;
                break;
            case 3:
                button = checkBox;
                break;
            case 4:
                button = radioButton;
                break;

        }
        if (button != null) {
            // Goes through the button so its change callback updates the flag, the item and the
            // colors.
            button.setChecked(checked);
        }
    }

    private void setFlagState(boolean checked) {
        this.checked = checked;
        // item must be set whenever the button changes state, because it is written here without a
        // null check.
        item.setChecked(checked);
    }

    private void setImage(final String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl) && imageView != null) {
            // Posted so it runs after layout, when titleView has a height. The image is sized to
            // that height, and loading is posted again so it runs after the new height has been
            // requested.
            titleView.post(new Runnable() {
                @Override
                public void run() {
                    imageView.setVisibility(VISIBLE);
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.height = titleView.getHeight();
                    imageView.setLayoutParams(layoutParams);
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            ZImageLoader.load(imageView, null, imageUrl);
                        }
                    });
                }
            });
        }
    }

    /**
     * Returns the mirrored flag, which changes only when the button fires its change callback.
     */
    public boolean isChecked2() {
        return checked;
    }

    /**
     * Unlike a plain field setter, this may fire onChecked or onUnchecked on the listener.
     */
    public void setChecked(boolean status) {
        setState(status);
    }

    public T getT() {
        return item;
    }

    /**
     * A null item is stored but leaves the views showing the previous data. Otherwise it refreshes
     * texts, separator and padding, syncs the button to item.isChecked(), which may fire listener
     * callbacks, and then loads the image.
     */
    public void setT(T item) {
        this.item = item;
        if (item != null) {
            updateTexts();
            updateSeparatorVisibility();
            applyPadding();
            setChecked(item.isChecked());
            setImage(item.getImageUrl());
        }
    }

    public void setSubtitleMinLines(int lines) {
        // Needs a layout that binds a subtitle view.
        subtitleView.setMinLines(lines);
    }

    public int getType() {
        return type;
    }

    public void setOnCheckChangeListener(OnCheckChangeListener<T> listener) {
        checkChangeListener = listener;
    }

    /**
     * Item type combining the Checkable, Separated and TitledImageItem contracts that the label
     * reads and writes.
     */
    public interface LabelData2 extends Checkable, Separated, TitledImageItem {
    }

    /**
     * Plain item built from XML attributes; setChecked is how the label writes state back into it.
     */
    public static class LabelItem implements LabelData2 {

        private CharSequence title;
        private CharSequence subTitle;
        private boolean checked;
        private boolean showSeparator = false;

        public LabelItem(String title, String subTitle, boolean checked, boolean showSeparator) {
            this.title = title;
            this.subTitle = subTitle;
            this.checked = checked;
            this.showSeparator = showSeparator;
        }

        @Override
        public CharSequence getTitle() {
            return title;
        }

        @Override
        public CharSequence getSubTitle() {
            return subTitle;
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        @Override
        public String getImageUrl() {
            // null makes setImage skip image loading.
            return null;
        }

        @Override
        public boolean isShowSeparator() {
            return showSeparator;
        }
    }

    /**
     * shouldToggle is asked only on row clicks, while onChecked and onUnchecked follow every
     * actual state change, including ones from setChecked and setT.
     */
    public interface OnCheckChangeListener<T extends LabelData2> {
        void onChecked(ZCheckLabel<T> label);

        void onUnchecked(ZCheckLabel<T> label);

        boolean shouldToggle(ZCheckLabel<T> label);
    }
}
