/*
 * Renders one row of a vertical timeline: a dot with optional icon, connector lines above and
 * below it, and a block of title, subtitles and an optional action button. bindData copies a
 * TimeLineItemData into the views found by ViewHolder, first setting texts and visibilities, then
 * the top connector from the dot style, and last the colours, sizes and ripple from the item type
 * through updateStyle. A TimeLineItemViewModel can also be pushed into the generated binding
 * through setTimeLineVM. At construction a posted task sets horizontal margins and matches the
 * line's height to the measured text block.
 */
package com.zomato.ui.android.nitro.timeline;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.binding.TimelineItemBinding;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.customViews.ripplePulse.RippleBackground;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.nitro.timeline.data.TimeLineItemData;
import com.zomato.ui.android.nitro.timeline.data.TimeLineItemViewModel;
import com.zomato.zdatakit.accessibility.LoginHelper;

/**
 * Integer codes used here: item type 0 to 4 selects the look in updateStyle, and dot style 0 to 4
 * selects the top connector in updateDotBackground.
 */
public class BaseTimeLineItem extends FrameLayout {

    /**
     * Null until setTimeLineVM is called, so the binding first receives null from initViews.
     */
    private TimeLineItemViewModel timeLineViewModel;
    ViewHolder viewHolder;
    private int itemType = 0;
    private int dotType = 0;
    /**
     * Read when the button is clicked, not when the listener is made, so each bind decides where
     * the click goes.
     */
    private String actionUrl = "";
    private Context context;
    private TimelineItemBinding binding;

    public BaseTimeLineItem(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public BaseTimeLineItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public BaseTimeLineItem(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public BaseTimeLineItem(Context context, AttributeSet attrs,
                            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initViews();
    }

    // methods for bindings
    public void bindData(TimeLineItemData data) {

        // A null item leaves every view as it was from the previous bind.
        if (data != null) {
            itemType = data.getItemType();
            setTextOrHide(viewHolder.title, data.getTitle());
            setTextOrHide(viewHolder.subtitle, data.getSubtitle());
            setTextOrHide(viewHolder.headerSubtitle, data.getHeaderSubtitle());
            // The button appears only when it is requested and has non-empty text, so a requested
            // button with empty text stays hidden.
            if (data.isShowButton() && !TextUtils.isEmpty(data.getButtonText())) {
                viewHolder.actionButton.setButtonText(data.getButtonText());
                viewHolder.actionButton.setVisibility(View.VISIBLE);
                viewHolder.actionButton.setOnClickListener(getActionButtonListener());
            } else {
                viewHolder.actionButton.setVisibility(View.GONE);
            }

            dotType = data.getDotStyle();


            // Must run after dotType is assigned; dot styles outside 0 to 4 leave the top
            // connector's background unchanged.
            updateDotBackground();


            viewHolder.dotTop.setVisibility(data.isHideTopDot() ? View.GONE : View.VISIBLE);
            viewHolder.dotBottom.setVisibility(data.isHideBottomDot() ? View.GONE : View.VISIBLE);
            // The main line follows the bottom-dot flag, so hiding the bottom dot also removes the
            // line.
            viewHolder.timeLine.setVisibility(data.isHideBottomDot() ? View.GONE : View.VISIBLE);
            actionUrl = data.getActionUrl();
            // Runs last because item type 4 hides the bottom dot and line again, overriding the
            // two visibility calls above even when the flags would show them.
            updateStyle();
        }
    }

    /**
     * A new listener is set on each bind that shows the button; a null or empty actionUrl at click
     * time makes the click do nothing.
     */
    private OnClickListener getActionButtonListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(actionUrl)) {
                    return;
                }
                LoginHelper.openUrl(v.getContext(), actionUrl);

            }
        };
    }

    // getter-setters
    public TimeLineItemViewModel getTimeLineVM() {
        return timeLineViewModel;
    }

    /**
     * Runs executePendingBindings so the layout reflects the new view model at once instead of on
     * the next frame.
     */
    public void setTimeLineVM(TimeLineItemViewModel timeLineViewModel) {
        this.timeLineViewModel = timeLineViewModel;
        updateBinding();
    }

    private void updateBinding() {
        binding.setData(timeLineViewModel);
        binding.executePendingBindings();
    }

    // internal methods
    private void initViews() {
        // Inflates with attachToParent true, so the layout's views become children of this
        // FrameLayout and findViewById on this view reaches them.
        binding = TimelineItemBinding.inflate(LayoutInflater.from(context), this, true);
        binding.setData(timeLineViewModel);
        // Must come before adjustHeight, whose posted task reads viewHolder.
        viewHolder = new ViewHolder(binding.getRoot());
        adjustHeight();
    }


    private void applyMargins() {
        int halfMargin = ResourceUtils.getDimensionPixelOffset2(R.dimen.fourdp);
        // The cast needs the parent to be a LinearLayout; under any other parent it throws
        // ClassCastException. Both start and end get the same four-dp value.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
        layoutParams.setMarginStart(halfMargin);
        layoutParams.setMarginEnd(halfMargin);
        setLayoutParams(layoutParams);
    }

    private void adjustHeight() {
        // Deferred with post so the layout params and the text container's measured height exist
        // when the task runs.
        post(new Runnable() {
            @Override
            public void run() {
                applyMargins();
                // Copies the measured height once, so the line does not follow later text changes
                // from bindData; it assigns the field without calling setLayoutParams.
                viewHolder.timeLine.getLayoutParams().height = viewHolder.textContainer.getMeasuredHeight();

            }
        });
    }

    private void updateDotBackground() {
        // Styles 0 and 2 give a grey solid bar, 1 and 4 a blue one, 3 the dashed drawable.
        if( dotType == 0   || dotType == 2) {
            viewHolder.dotTop.setBackground(createSolidDrawable(0));

        } else if (dotType == 1 || dotType == 4) {
            viewHolder.dotTop.setBackground(createSolidDrawable(1));

        } else if (dotType == 3) {
            viewHolder.dotTop.setBackground(ResourceUtils.getDrawable(R.drawable.vertical_dashed_line));

        }
    }

    // for setting colors & icons as per status
    private void updateStyle() {
        // Each case sets only the properties it names; anything else, such as the icon text or the
        // ripple in case 0, keeps whatever an earlier bind left. Item types outside 0 to 4 change
        // nothing here.
        switch (itemType) {
            case 0:
                // Grey title, plain grey line and hollow grey dot without icon
                viewHolder.timeLine.setBackground(createSolidDrawable(0));
                viewHolder.dot.setBackground(createCircleDrawable(0));
                viewHolder.dotIcon.setVisibility(GONE);
                setViewSize(viewHolder.dot, ResourceUtils.getDimensionPixelOffset2(R.dimen.padding_regular), ResourceUtils.getDimensionPixelOffset2(R.dimen.padding_regular));
                viewHolder.title.setTextColor(ResourceUtils.getColor2(R.color.z_color_grey));
                break;
            case 1:
                // Plain blue line and filled blue dot with icon
                viewHolder.timeLine.setBackground(createSolidDrawable(1));
                viewHolder.dot.setBackground(createStrokedCircleDrawable(1));

                viewHolder.dotIcon.setVisibility(VISIBLE);
                viewHolder.dotIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelOffset2(R.dimen.new_padding_7));
                viewHolder.title.setTextColor(ResourceUtils.getColor2(R.color.z_text_color));
                viewHolder.rippleBackground.stopRippleAnimation();

                setViewSize(viewHolder.dot, ResourceUtils.getDimensionPixelOffset2(R.dimen.padding_regular), ResourceUtils.getDimensionPixelOffset2(R.dimen.padding_regular));
                viewHolder.dotBottom.setBackground(createSolidDrawable(1));
                break;
            case 2:
                // Larger hollow blue dot without icon, ripple started
                viewHolder.timeLine.setBackground(createSolidDrawable(0));
                viewHolder.dot.setBackground(createCircleDrawable(1));
                viewHolder.dotIcon.setVisibility(GONE);
                // Only type 2 uses the larger dot size and starts the ripple.
                setViewSize(viewHolder.dot, ResourceUtils.getDimensionPixelOffset2(R.dimen.new_padding_size_18), ResourceUtils.getDimensionPixelOffset2(R.dimen.new_padding_size_18));
                viewHolder.dotIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_rating_circle_big));
                viewHolder.title.setTextColor(ResourceUtils.getColor2(R.color.z_text_color));
                viewHolder.rippleBackground.startRippleAnimation();
                break;
            case 3:
                // Dashed line and hollow blue dot with a blue error icon
                viewHolder.timeLine.setBackground(ResourceUtils.getDrawable(R.drawable.vertical_dashed_line));
                viewHolder.dotBottom.setBackground(ResourceUtils.getDrawable(R.drawable.vertical_dashed_line));
                viewHolder.dot.setBackground(createCircleDrawable(1));
                viewHolder.title.setTextColor(ResourceUtils.getColor2(R.color.z_text_color));
                viewHolder.rippleBackground.stopRippleAnimation();
                viewHolder.dotIcon.setText(ResourceUtils.getString3(R.string.iconfont_crystal_error));
                setViewSize(viewHolder.dot, ResourceUtils.getDimensionPixelOffset2(R.dimen.padding_regular), ResourceUtils.getDimensionPixelOffset2(R.dimen.padding_regular));
                viewHolder.dotIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelOffset2(R.dimen.new_padding_7));
                viewHolder.dotIcon.setTextColor(ResourceUtils.getColor2(R.color.z_color_blue));
                break;
            case 4:
                // Red title, filled red dot with a white cross and no line below
                viewHolder.dotBottom.setVisibility(View.GONE);
                viewHolder.timeLine.setVisibility(View.GONE);
                viewHolder.title.setTextColor(ResourceUtils.getColor2(R.color.z_color_primary_red));
                // Any state other than 1 gives red in createStrokedCircleDrawable, so 2 here
                // selects the red fill.
                viewHolder.dot.setBackground(createStrokedCircleDrawable(2));
                viewHolder.dotIcon.setVisibility(VISIBLE);
                viewHolder.rippleBackground.stopRippleAnimation();
                viewHolder.dotIcon.setText(ResourceUtils.getString3(R.string.iconfont_cross));
                setViewSize(viewHolder.dot, ResourceUtils.getDimensionPixelOffset2(R.dimen.padding_regular), ResourceUtils.getDimensionPixelOffset2(R.dimen.padding_regular));
                viewHolder.dotIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelOffset2(R.dimen.new_padding_7));
                viewHolder.dotIcon.setTextColor(ResourceUtils.getColor2(R.color.color_white));
                break;
        }
    }

    /**
     * Parameters are height then width; every call passes the same value for both. The cast needs
     * the view's parent to be a FrameLayout.
     */
    private void setViewSize(View v, int height, int width) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
        lp.width = width;
        lp.height = height;
        v.setLayoutParams(lp);
    }

    private void setTextOrHide(TextView v, String text) {
        if (TextUtils.isEmpty(text)) {
            v.setVisibility(GONE);
            // Asks the text container to lay out again after a child is hidden.
            viewHolder.textContainer.forceLayout();
        } else {
            v.setText(text);
            v.setVisibility(VISIBLE);
        }
    }

    /**
     * State 1 gives the blue colour; every other value gives the divider colour. Square corners,
     * used for the line and connectors.
     */
    private Drawable createSolidDrawable(int state) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(state == 1 ? ResourceUtils.getColor2(R.color.z_color_blue) : ResourceUtils.getColor2(R.color.z_color_divider));
        shape.setCornerRadius(0);
        return shape;
    }

    /**
     * A white-filled circle whose outline, padding_tiny wide, is blue for state 1 and divider grey
     * otherwise, giving the hollow dot look.
     */
    private Drawable createCircleDrawable(int state) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setSize(ResourceUtils.getDimensionPixelOffset2(R.dimen.zimageview_restaurant_small_height),
                ResourceUtils.getDimensionPixelOffset2(R.dimen.zimageview_restaurant_small_height));
        shape.setCornerRadius(ResourceUtils.getDimension2(R.dimen.zimageview_restaurant_big_height));
        shape.setStroke(ResourceUtils.getDimensionPixelOffset2(R.dimen.padding_tiny),
                state == 1 ? ResourceUtils.getColor2(R.color.z_color_blue) : ResourceUtils.getColor2(R.color.z_color_divider));
        shape.setColor(ResourceUtils.getColor2(R.color.color_white));

        return shape;
    }

    /**
     * Fill and outline share one colour, blue for state 1 and primary red for any other state,
     * giving a solid dot.
     */
    private Drawable createStrokedCircleDrawable(int state) {
        int forColor;
        forColor = state == 1 ? ResourceUtils.getColor2(R.color.z_color_blue) :
                ResourceUtils.getColor2(R.color.z_color_primary_red);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setCornerRadius(ResourceUtils.getDimension2(R.dimen.zimageview_restaurant_big_height));
        shape.setStroke(ResourceUtils.getDimensionPixelOffset2(R.dimen.padding_tiny), forColor);
        shape.setColor(forColor);
        return shape;
    }

    /**
     * Caches the child views once so bindData and updateStyle do not search the tree on each call.
     */
    public class ViewHolder {
        View timeLine;
        LinearLayout textContainer;
        View paddedView;
        RippleBackground rippleBackground;
        View dot;
        View dotTop;
        View dotBottom;
        TextView title;
        TextView subtitle;
        TextView headerSubtitle;
        IconFont dotIcon;
        ZTextButton actionButton;

        public ViewHolder(View v) {
            timeLine = v.findViewById(R.id.time_line);
            textContainer = v.findViewById(R.id.text_container);
            rippleBackground = v.findViewById(R.id.ripple_layout);
            // From here lookups use the outer view's findViewById, which searches the same tree
            // because the binding root was attached to it.
            dot = findViewById(R.id.dot);
            dotTop = findViewById(R.id.dot_top);
            dotBottom = findViewById(R.id.dot_bottom);
            paddedView = findViewById(R.id.padded_view);
            // The cast needs the layout to use NitroTextView for these ids; fields keep the plain
            // TextView type.
            title = (NitroTextView) findViewById(R.id.title);
            headerSubtitle = (NitroTextView) findViewById(R.id.header_subtitle);
            subtitle = (NitroTextView) findViewById(R.id.subtitle);
            dotIcon = findViewById(R.id.dot_icon);
            actionButton = findViewById(R.id.timeline_textbutton);
        }
    }
}
