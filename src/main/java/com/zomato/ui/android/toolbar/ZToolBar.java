/*
 * Custom toolbar view that inflates one fixed layout and switches between a single title or a
 * title/subtitle pair and no action, a text action, one icon or two icons, chosen by ZToolbarType.
 * Every constructor ends in setupToolbar, which inflates the layout, binds views in initViews,
 * writes stored strings in updateContent and sets visibility in applyToolbarType; subclasses hook
 * the first two. Setters store a value in a field and then re-run updateContent or
 * applyToolbarType, so the fields hold the state and views are refreshed from them. XML attributes
 * are read into the same fields before setup, and scroll-driven styling is handled by
 * setUpNewObservableToolbar.
 */
package com.zomato.ui.android.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.zomato.commons.helpers.ChainedColorEvaluator;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.R;
import com.zomato.ui.android.customViews.ZCountView;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.android.utils.TextSpanUtils;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.utils.ViewUtilsKt;
import com.zomato.zdatakit.accessibility.TalkbackKt;

public class ZToolBar extends RelativeLayout {

    //Default Toolbar Type
    private static final ZToolbarType defaultToolbarType = ZToolbarType.SINGLE_TITLE_NO_ACTION;
    private TextView toolbarTitle, toolbarSubtitle, singleTitle;
    private View dualTitleContainer, singleTitleContainer;
    private ZIconFontTextView leftIcon, firstAction, secondAction, dualTitleDropdown;
    private TextSwitcher titleSwitcher;
    private ZButton actionStringButton;
    private ZTextButton actionLinkButton;
    private String title, subtitle, firstActionIconFont, secondActionIconFont, actionText;
    /**
     * Replaced by readAttributes for XML-inflated views or by the typed constructor; the
     * plain-context constructor keeps this default.
     */
    private ZToolbarType toolbarType = defaultToolbarType;
    private FrameLayout menuItemsFrameLayout, leftIconContainer;
    private LinearLayout iconMenuItemContainer;
    /**
     * false for titleLeftIndent centers the single title (see setTitlePosition);
     * dualTitleIconVisible is reassigned for every type by applyToolbarType, so its XML value does
     * not survive setup.
     */
    private boolean titleLeftIndent = true, leftIconVisible = true, dualTitleIconVisible;
    /**
     * Holds 0 to 4 as mapped by parseLeftIconType; 2 hides the left icon, and any value without
     * its own case falls to the back-arrow default in updateLeftIcon.
     */
    private int leftIconType = 0;

    /**
     * toolbarBackground is a separate view driven by setCustomBackgroundColor, setBackgroundAlpha
     * and setDummyViewVisibility, apart from this view's own background.
     */
    private View toolbarBackground, toolbarOverlay;

    public ZToolBar(Context context) {
        super(context);
        setupToolbar();
    }

    public ZToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes fill the fields before setupToolbar, so the first updateContent and
        // applyToolbarType already use them.
        readAttributes(context, attrs);
        setupToolbar();
    }

    public ZToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        setupToolbar();
    }

    public ZToolBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        setupToolbar();
    }

    public ZToolBar(Context context, ZToolbarType toolbarType) {
        super(context);
        // Set before setupToolbar so initViews picks the background and applyToolbarType the
        // layout for this type; field initializers have already run at this point.
        this.toolbarType = toolbarType;
        setupToolbar();
    }

    /**
     * Hides all three title views; hideTitleSwitcher only hides the switcher again and does not
     * bring the titles back, while applyToolbarType (via setToolBarType) sets their visibility
     * anew.
     */
    public void showTitleSwitcher(){
        toolbarTitle.setVisibility(GONE);
        toolbarSubtitle.setVisibility(GONE);
        singleTitle.setVisibility(GONE);
        titleSwitcher.setVisibility(VISIBLE);
        titleSwitcher.setClickable(false);
    }

    public void setFirstActionAlpha(float alpha) {
        firstAction.setAlpha(alpha);
    }

    public void setFirstActionShadow(boolean isVisible) {
        firstAction.setShadowOnIconfont(isVisible);
    }

    public void setSubtitleStringColor(int color) {
        toolbarSubtitle.setTextColor(color);
    }

    public void setActionStringColor(int color) {
        actionStringButton.setTextColor(color);
    }

    public void disableActionString() {
        actionStringButton.setEnabled(false);
    }

    /**
     * Order matters: updateContent and applyToolbarType use the views that initViews looks up, and
     * removeAllViews makes each run start from an empty container.
     */
    private void setupToolbar() {
        removeAllViews();
        // Width matches the parent and height is fixed at actionbar_primary_height.
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                (int) ResourceUtils.getDimension2(R.dimen.actionbar_primary_height)));

        // Inflated with attachToRoot true, so the layout's views become children of this toolbar
        // and findViewById can reach them directly.
        LayoutInflater.from(getContext()).inflate(R.layout.ztoolbar, this, true);
        initViews();
        updateContent();
        applyToolbarType();
    }

    /**
     * Protected so subclasses can bind extra views after calling super. It also sets the root
     * background for the current type, which happens only here and not when setToolBarType changes
     * the type later.
     */
    protected void initViews() {
        leftIcon = (ZIconFontTextView) findViewById(R.id.left_icon);
        ZCountView hamburgerCount = (ZCountView) findViewById(R.id.hamburger_count);
        ZCountView firstActionCount = (ZCountView) findViewById(R.id.first_action_count);
        singleTitle = (TextView) findViewById(R.id.single_title);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarSubtitle = (TextView) findViewById(R.id.toolbar_subtitle);
        firstAction = (ZIconFontTextView) findViewById(R.id.action_one);
        secondAction = (ZIconFontTextView) findViewById(R.id.action_two);
        actionStringButton = (ZButton) findViewById(R.id.action_text);
        dualTitleContainer = findViewById(R.id.dual_title_container);
        singleTitleContainer = findViewById(R.id.single_title_container);
        dualTitleDropdown = (ZIconFontTextView) findViewById(R.id.dual_title_dropdown);
        leftIconContainer = (FrameLayout) findViewById(R.id.left_icon_container);
        toolbarBackground = findViewById(R.id.toolbar_background);
        iconMenuItemContainer = (LinearLayout) findViewById(R.id.icon_menu_item_container);
        menuItemsFrameLayout = (FrameLayout) findViewById(R.id.menu_items_frame_layout);
        toolbarOverlay = findViewById(R.id.toolbar_overlay);
        titleSwitcher = (TextSwitcher) findViewById(R.id.title_text_switcher);
        // New switcher text slides in from the bottom while the old text slides out at the top.
        titleSwitcher.setInAnimation(getContext(), R.anim.slide_in_bottom);
        titleSwitcher.setOutAnimation(getContext(), R.anim.slide_out_top);
        actionLinkButton = (ZTextButton) findViewById(R.id.action_link_button);
        setBackgroundColorAccordingToType(toolbarType);
    }

    /**
     * NEW_WHITE_TOOLBAR takes the theme's windowBackground color; every other type gets color_red.
     */
    private void setBackgroundColorAccordingToType(ZToolbarType toolbarType) {
        switch (toolbarType) {
            case NEW_WHITE_TOOLBAR:
                setBackgroundColor(ViewUtilsKt.getColorFromAttr(getContext(),
                        android.R.attr.windowBackground));
                break;
            default:
                setBackgroundColor(ResourceUtils.getColor2(R.color.color_red));
                break;
        }
    }

    /**
     * Each type pairs a title layout with an action layout and fixes the dropdown flag, and
     * updateDualTitleIcon at the end applies whichever value the case left. NEW_WHITE_TOOLBAR is
     * laid out exactly like SINGLE_TITLE_DUAL_ICON_ACTION and differs only in the background from
     * initViews.
     */
    private void applyToolbarType() {

        switch (toolbarType) {

            case NEW_WHITE_TOOLBAR:
                showSingleTitleLayout();
                showDualIconLayout();
                dualTitleIconVisible = false;
                break;
            case SINGLE_TITLE_NO_ACTION:
                showSingleTitleLayout();
                hideActions();
                dualTitleIconVisible = false;
                break;

            case SINGLE_TITLE_TEXT_ACTION:
                showSingleTitleLayout();
                showTextActionLayout();
                dualTitleIconVisible = false;
                break;

            case SINGLE_TITLE_ICON_ACTION:
                showSingleTitleLayout();
                showIconActionLayout();
                dualTitleIconVisible = false;
                break;

            case SINGLE_TITLE_DUAL_ICON_ACTION:
                showSingleTitleLayout();
                showDualIconLayout();
                dualTitleIconVisible = false;
                break;

            case DUAL_TITLE_NO_ACTION:
                showDualTitleLayout();
                hideActions();
                dualTitleIconVisible = true;
                break;

            case DUAL_TITLE_TEXT_ACTION:
                showDualTitleLayout();
                showTextActionLayout();
                dualTitleIconVisible = true;
                break;

            case DUAL_TITLE_ICON_ACTION:
                showDualTitleLayout();
                showIconActionLayout();
                dualTitleIconVisible = true;
                break;

            case DUAL_TITLE_DUAL_ICON_ACTION:
                showDualTitleLayout();
                showDualIconLayout();
                dualTitleIconVisible = true;
                break;
        }
        updateDualTitleIcon();
    }

    /**
     * Centered mode drops the side anchors and narrows the title container so it has equal room on
     * both sides; left-indent mode anchors it between the left icon container and the menu frame.
     */
    private void setTitlePosition(boolean shouldLeftIndent) {
        FrameLayout titleContainer = (FrameLayout) singleTitle.getParent();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleContainer.getLayoutParams();
        FrameLayout.LayoutParams titleTvlayOutParams = (FrameLayout.LayoutParams) singleTitle.getLayoutParams();

        if (!shouldLeftIndent) {
            int width = ViewUtils.getScreenWidth();
            titleTvlayOutParams.gravity = Gravity.CENTER;
            singleTitle.setGravity(Gravity.CENTER);
            titleContainer.setPadding(ResourceUtils.getDimensionPixelOffset2(R.dimen.padding_side), 0, ResourceUtils.getDimensionPixelOffset2(R.dimen.padding_side), 0);
            // An anchor of 0 clears the END_OF and START_OF rules, so CENTER_HORIZONTAL alone
            // places the container.
            params.addRule(RelativeLayout.END_OF, 0);
            params.addRule(RelativeLayout.START_OF, 0);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);

            leftIconContainer.measure(LayoutParams.WRAP_CONTENT,
                    ResourceUtils.getDimensionPixelOffset2(R.dimen.actionbar_primary_height));
            actionStringButton.measure(LayoutParams.WRAP_CONTENT,
                    ResourceUtils.getDimensionPixelOffset2(R.dimen.actionbar_primary_height));
            iconMenuItemContainer.measure(LayoutParams.WRAP_CONTENT,
                    ResourceUtils.getDimensionPixelOffset2(R.dimen.actionbar_primary_height));

            final int leftIcontainerWidth = leftIconContainer.getMeasuredWidth();
            final int actionStringWidth = actionStringButton.getMeasuredWidth();
            final int menuItemWidth = iconMenuItemContainer.getMeasuredWidth();

            // Each right-side group of non-zero width takes twice the larger of the left container
            // width and its own width plus padding_medium. Example: 1080 px screen, 120 px left
            // container, 200 px action text, 16 px padding_medium; 120 is not above 216, so width
            // becomes 1080 - (400 + 16) = 664.
            if(actionStringWidth != 0) {
                if(leftIcontainerWidth > (actionStringWidth + ResourceUtils.getDimensionPixelOffset2(R.dimen.padding_medium))) {
                    width -= leftIcontainerWidth * 2;
                } else {
                    width -= ((actionStringWidth * 2 )+ ResourceUtils.getDimensionPixelOffset2(R.dimen.padding_medium));
                }
            }

            // Applied on top of the action-text step, so when both groups measure non-zero both
            // amounts are subtracted.
            if(menuItemWidth != 0) {
                if(leftIcontainerWidth > ResourceUtils.getDimensionPixelOffset2(R.dimen.padding_medium) + menuItemWidth) {
                    width -= leftIcontainerWidth * 2;
                } else {
                    width -= ((menuItemWidth * 2 )+ ResourceUtils.getDimensionPixelOffset2(R.dimen.padding_medium));
                }
            }

            params.width = width;

        } else {
            titleTvlayOutParams.gravity = Gravity.START;
            titleContainer.setPaddingRelative(ResourceUtils.getDimensionPixelOffset2(R.dimen.padding_side), 0, 0, 0);
            // With these two anchors the title fills the space between the left icon container and
            // the menu frame.
            params.addRule(RelativeLayout.END_OF, leftIconContainer.getId());
            params.addRule(RelativeLayout.START_OF, menuItemsFrameLayout.getId());
        }
        titleContainer.setLayoutParams(params);
    }

    /**
     * Unset string attributes come back null, which the skip-empty setters later ignore; the
     * boolean defaults are indent on, left icon visible and dropdown hidden.
     */
    private void readAttributes(Context context, AttributeSet attr) {
        TypedArray a = context.obtainStyledAttributes(attr, R.styleable.ZToolBar);
        title = a.getString(R.styleable.ZToolBar_toolbar_title);
        subtitle = a.getString(R.styleable.ZToolBar_toolbar_subtitle);
        actionText = a.getString(R.styleable.ZToolBar_action_text);
        String leftIconDrawable = a.getString(R.styleable.ZToolBar_left_icon_font);
        firstActionIconFont = a.getString(R.styleable.ZToolBar_first_action_icon_font);
        secondActionIconFont = a.getString(R.styleable.ZToolBar_second_action_icon_font);
        titleLeftIndent = a.getBoolean(R.styleable.ZToolBar_title_left_indent, true);
        leftIconVisible = a.getBoolean(R.styleable.ZToolBar_left_icon_visible, true);
        dualTitleIconVisible = a.getBoolean(R.styleable.ZToolBar_dual_title_icon_visible, false);

        toolbarType = parseToolbarType(a);

        leftIconType = parseLeftIconType(a);
    }

    /**
     * Values 1 to 4 pass through, and anything else, including an unset attribute, becomes 0, the
     * back-arrow default.
     */
    private int parseLeftIconType(TypedArray a) {
        final int leftIconTypeReceived = a.getInt(R.styleable.ZToolBar_left_icon_type, 0);
        switch(leftIconTypeReceived) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
        }
        return 0;
    }

    /**
     * Integers 0 to 8 follow the enum's declaration order, and out-of-range values fall back to
     * SINGLE_TITLE_NO_ACTION. It also writes the field itself, and readAttributes stores the same
     * result again.
     */
    private ZToolbarType parseToolbarType(TypedArray a) {
        final int toolbarTypeEnum = a.getInt(R.styleable.ZToolBar_type, 0);
        switch (toolbarTypeEnum) {
            case 0:
                toolbarType = ZToolbarType.SINGLE_TITLE_NO_ACTION;
                break;
            case 1:
                toolbarType = ZToolbarType.SINGLE_TITLE_TEXT_ACTION;
                break;

            case 2:
                toolbarType = ZToolbarType.SINGLE_TITLE_ICON_ACTION;
                break;

            case 3:
                toolbarType = ZToolbarType.SINGLE_TITLE_DUAL_ICON_ACTION;
                break;

            case 4:
                toolbarType = ZToolbarType.DUAL_TITLE_NO_ACTION;
                break;

            case 5:
                toolbarType = ZToolbarType.DUAL_TITLE_TEXT_ACTION;
                break;

            case 6:
                toolbarType = ZToolbarType.DUAL_TITLE_ICON_ACTION;
                break;

            case 7:
                toolbarType = ZToolbarType.DUAL_TITLE_DUAL_ICON_ACTION;
                break;

            case 8:
                toolbarType = ZToolbarType.NEW_WHITE_TOOLBAR;
                break;

            default:
                toolbarType = ZToolbarType.SINGLE_TITLE_NO_ACTION;
        }
        return toolbarType;
    }

    /**
     * Shows the icon group with both icons and hides the text action.
     */
    private void showDualIconLayout() {
        setViewVisibility(iconMenuItemContainer, VISIBLE);
        setViewVisibility(actionStringButton, GONE);
        setViewVisibility(firstAction, VISIBLE);
        setViewVisibility(secondAction, VISIBLE);
    }

    /**
     * One-icon mode keeps only the second action, so setOnSecondActionClickListener is the
     * listener that matters here.
     */
    private void showIconActionLayout() {
        setViewVisibility(iconMenuItemContainer, VISIBLE);
        setViewVisibility(actionStringButton, GONE);
        setViewVisibility(firstAction, GONE);
        setViewVisibility(secondAction, VISIBLE);
    }

    /**
     * Hides the text button and both icons but leaves iconMenuItemContainer's visibility as it
     * was.
     */
    private void hideActions() {
        setViewVisibility(actionStringButton, GONE);
        setViewVisibility(firstAction, GONE);
        setViewVisibility(secondAction, GONE);
    }

    /**
     * Swaps the icon group for the text button; firstAction and secondAction keep their own
     * visibility inside the hidden container.
     */
    private void showTextActionLayout() {
        setViewVisibility(iconMenuItemContainer, GONE);
        setViewVisibility(actionStringButton, VISIBLE);
    }

    /**
     * Shows the title/subtitle pair with the dropdown and refreshes left icon visibility; unlike
     * the single-title path it does not reposition the title container.
     */
    private void showDualTitleLayout() {
        updateLeftIconVisibility();
        setViewVisibility(singleTitle, GONE);
        setViewVisibility(toolbarTitle, VISIBLE);
        setViewVisibility(toolbarSubtitle, VISIBLE);
        setViewVisibility(dualTitleDropdown, VISIBLE);
        setViewVisibility(dualTitleContainer, VISIBLE);
        setViewVisibility(singleTitleContainer, GONE);
    }

    private void updateLeftIconVisibility() {
        // Left icon type 2 is the hidden icon, so it stays hidden whatever leftIconVisible says.
        setViewVisibility(leftIconContainer, leftIconVisible && leftIconType != 2 ? VISIBLE : GONE);
    }

    private void showSingleTitleLayout() {
        // In setup this runs after updateContent, so the action text is already set when
        // setTitlePosition measures the right-side views.
        setTitlePosition(titleLeftIndent);
        setViewVisibility(dualTitleContainer, GONE);
        setViewVisibility(singleTitle, VISIBLE);
        setViewVisibility(singleTitleContainer, VISIBLE);
        // Shown unconditionally and then corrected by updateLeftIconVisibility below, so
        // leftIconVisible and the left icon type decide the final state.
        setViewVisibility(leftIconContainer, VISIBLE);
        setViewVisibility(toolbarTitle, GONE);
        setViewVisibility(toolbarSubtitle, GONE);
        dualTitleIconVisible = false;
        updateDualTitleIcon();
        updateLeftIconVisibility();
    }

    /**
     * The container wrapper flashes the icon's pressed state before delegating, so taps anywhere
     * in the container look like icon taps; a tap on the icon itself goes straight to the
     * listener. Each registration has its own try, so a failure is logged and the other is still
     * attempted.
     */
    public void setOnLeftIconClickListener(final OnClickListener onClickListener) {
        try {
            leftIconContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextSpanUtils.flashPressedState(leftIcon);
                    onClickListener.onClick(v);
                }
            });
        } catch (Exception ex) {
            ZCrashLogger.logException(ex);
        }

        try {
            leftIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onClick(v);
                }
            });
        } catch (Exception ex) {
            ZCrashLogger.logException(ex);
        }
    }

    /**
     * Re-applies visibility and title position only; the root background chosen in initViews stays
     * as it was.
     */
    public void setToolBarType(ZToolbarType toolbarType) {
        this.toolbarType = toolbarType;
        applyToolbarType();
    }

    public void setOnDualTitleContainerClickListener(OnClickListener onClickListener) {
        dualTitleContainer.setOnClickListener(onClickListener);
    }

    public void setOnFirstActionClickListener(OnClickListener onClickListener) {
        firstAction.setOnClickListener(onClickListener);
    }

    public void setOnSecondActionClickListener(OnClickListener onClickListener) {
        secondAction.setOnClickListener(onClickListener);
    }

    public void setActionStringClickListener(OnClickListener onClickListener) {
        actionStringButton.setOnClickListener(onClickListener);
    }

    /**
     * The whole type layout is re-applied because title position is set only inside
     * applyToolbarType.
     */
    public void setTitleLeftIndent(boolean indent) {
        titleLeftIndent = indent;
        applyToolbarType();
    }

    /**
     * Re-applied for the same reason: left icon visibility is set by updateLeftIconVisibility
     * inside the layout helpers.
     */
    public void setLeftIconVisible(boolean visible) {
        leftIconVisible = visible;
        applyToolbarType();
    }

    /**
     * The value goes to both the single title and the dual title's main line; a null or empty
     * string leaves the previous text because updateContent skips it.
     */
    public void setTitleString(String titleString) {
        title = titleString;
        updateContent();
    }

    public void setSingleTitleShadow(boolean isVisible){
        if (isVisible){
            // Radius 1 with a 1 px downward offset in black when on; radius 0 in the other branch
            // turns the shadow layer off.
            singleTitle.setShadowLayer(1,0,1,Color.BLACK);
        }else {
            singleTitle.setShadowLayer(0,0,0,0);
        }
    }

    /**
     * Protected so subclasses can add their own views. It writes every stored string, so any
     * single setter refreshes all of them, and empty values never clear a view.
     */
    protected void updateContent() {
        setTextIfNotEmpty(singleTitle, title);
        setTextIfNotEmpty(toolbarTitle, title);
        setTextIfNotEmpty(toolbarSubtitle, subtitle);
        setTextIfNotEmpty(actionStringButton, actionText);
        setIconTextIfNotEmpty(firstAction, firstActionIconFont);
        setIconTextIfNotEmpty(secondAction, secondActionIconFont);
        updateLeftIcon();
    }

    /**
     * Talkback is turned off on both views first, and only the cross and back-arrow types set
     * back-button talkback text again, so types 2 to 4 stay without it. Visibility here follows
     * the type alone; leftIconVisible is honored only by updateLeftIconVisibility when a layout is
     * applied.
     */
    private void updateLeftIcon() {


        TalkbackKt.disableTalkback(leftIconContainer);
        TalkbackKt.disableTalkback(leftIcon);

        switch(leftIconType) {
            case 1:
                //Cross icon
                setIconTextIfNotEmpty(leftIcon, ResourceUtils.getString3(R.string.icon_font_cross));

                TalkbackKt.setBackButtonTalkbackText(leftIconContainer);
                leftIconContainer.setVisibility(VISIBLE);
                break;
            case 2:
                leftIconContainer.setVisibility(GONE);
                break;

            case 3:
                setIconTextIfNotEmpty(leftIcon, ResourceUtils.getString3(R.string.icon_font_menu_thick));
                leftIconContainer.setVisibility(VISIBLE);
                break;
            case 4:
                setIconTextIfNotEmpty(leftIcon, ResourceUtils.getString3(R.string.icon_font_menu_thick));
                leftIconContainer.setVisibility(VISIBLE);
                break;
            default:
                //Up Arrow
                setIconTextIfNotEmpty(leftIcon, ResourceUtils.getString3(R.string.icon_font_back));
                // In right-to-left layouts the back arrow is rotated half a turn so it points the
                // other way.
                if (ViewUtils.isRtlLayout(getContext())){
                    leftIcon.setRotation(180f);
                }
                TalkbackKt.setBackButtonTalkbackText(leftIconContainer);
                leftIconContainer.setVisibility(VISIBLE);
        }

    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so neither can clear existing text through this
     * path.
     */
    private void setTextIfNotEmpty(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    /**
     * Protected so subclasses such as TripleActionToolbar reuse the same skip-empty rule for their
     * own icons.
     */
    protected void setIconTextIfNotEmpty(ZIconFontTextView iconFontTextView, String iconFontString) {
        if (!TextUtils.isEmpty(iconFontString)) {
            iconFontTextView.setText(iconFontString);
        }
    }

    public void setSubtitleString(String subtitleString) {
        subtitle = subtitleString;
        updateContent();
    }

    public void setActionString(String string) {
        actionText = string;
        updateContent();
        // Re-running the indent setter re-applies the layout, so in centered mode the title width
        // is recomputed from the new text's measured width.
        setTitleLeftIndent(titleLeftIndent);
    }

    public void setActionStringVisibility(boolean isVisible) {
        // Changes visibility only; the centered title width is not recomputed.
        setViewVisibility(actionStringButton, isVisible ? VISIBLE : GONE);
    }

    private void setViewVisibility(final View view, final int visibility) {
        view.setVisibility(visibility);
    }

    public void setLeftIconType(int leftIconType) {
        // Only updateContent runs, so the icon and its container visibility follow the new type
        // while leftIconVisible is not checked again.
        this.leftIconType = leftIconType;
        updateContent();
    }

    public void setFirstActionIconFontSource(String iconFontString) {
        firstActionIconFont = iconFontString;
        updateContent();
    }

    public void setFirstActionIconAndColor(String iconFontString, int color) {
        setFirstActionIconFontSource(iconFontString);
        // The icon text is stored and refreshed first, then the color is applied to the first
        // action.
        firstAction.setTextColor(color);
    }

    public void setFirstIconVisibility(boolean isDisplayed) {
        setViewVisibility(firstAction, isDisplayed ? VISIBLE : GONE);
    }

    public void setSecondActionIconAndColor(String iconFontString, int color) {
        setSecondActionIconFontSource(iconFontString);
        secondAction.setTextColor(color);
    }

    public void setSecondActionIconFontSource(String iconFontString) {
        secondActionIconFont = iconFontString;
        updateContent();
    }


    public ZIconFontTextView getLeftIcon() {
        return leftIcon;
    }

    public void setCustomBackgroundColor(int color) {
        toolbarBackground.setBackgroundColor(color);
    }

    public void setBackgroundAlpha(float alpha) {
        toolbarBackground.setAlpha(alpha);
    }

    /**
     * The alpha goes to both title views, the switcher and, when one exists, the switcher's
     * currently shown child.
     */
    public void setTitleAlpha(float alpha) {

        singleTitle.setAlpha(alpha);
        toolbarTitle.setAlpha(alpha);
        titleSwitcher.setAlpha(alpha);
        if(titleSwitcher.getCurrentView()!=null)
            titleSwitcher.getCurrentView().setAlpha(alpha);

    }

    /**
     * Shows or hides the separate background view, not this toolbar.
     */
    public void setDummyViewVisibility(int visibility) {
        toolbarBackground.setVisibility(visibility);
    }

    /**
     * Treats interpolator as scroll progress. Below 1 the root is transparent, the background view
     * is shown and the icon color comes from ChainedColorEvaluator between white and black; at 1
     * the background view is hidden and the root takes the theme's window background and primary
     * text colors. In both branches title and background alpha equal the progress, so 0.5 gives
     * half-opaque titles and background.
     */
    public void setUpNewObservableToolbar(float interpolator) {


        // Exact comparison, so only a progress of exactly 1 takes the solid branch.
        if (interpolator != 1) {

            setVisibility(VISIBLE);

            setCustomToolbarColor(ResourceUtils.getColor2(R.color.color_transparent));

            setToolbarIconsColor((Integer) ChainedColorEvaluator.create()
                    .evaluate(interpolator,
                            ResourceUtils.getColor2(R.color.sushi_color_white),
                            ResourceUtils.getColor2(R.color.sushi_color_black)));
            setDummyViewVisibility(VISIBLE);
        } else {

            setDummyViewVisibility(GONE);
            setCustomToolbarColor(ViewUtilsKt.getWindowBackgroundColor(getContext()));
            setToolbarIconsColor(ViewUtilsKt.getPrimaryTextColor(getContext()));
        }
        setTitleAlpha(interpolator);
        setBackgroundAlpha(interpolator);

    }

    /**
     * Colors the left icon and both icon actions; the text action keeps its own color (see
     * setActionStringColor).
     */
    public void setToolbarIconsColor(int color) {
        firstAction.setTextColor(color);
        secondAction.setTextColor(color);
        leftIcon.setTextColor(color);
    }

    /**
     * Sets this view's own background, unlike setCustomBackgroundColor, which targets the
     * background view.
     */
    public void setCustomToolbarColor(int color) {
        setBackgroundColor(color);
    }

    public void setSecondActionVisibility(int visibility) {
        setViewVisibility(secondAction, visibility);
    }

    public void setLeftIconAlpha(float alpha) {
        leftIcon.setAlpha(alpha);
    }

    public void setSecondActionAlpha(float alpha) {
        secondAction.setAlpha(alpha);
    }

    public void setLeftIconShadow(boolean isVisible) {
        leftIcon.setShadowOnIconfont(isVisible);
    }

    public void setSecondActionShadow(boolean isVisible) {
        secondAction.setShadowOnIconfont(isVisible);
    }

    /**
     * True only when both the left icon and the second action have shadows; the first action is
     * not checked.
     */
    public boolean hasShadowOnIcons() {
        return leftIcon.getShadowOnIconFont() && secondAction.getShadowOnIconFont();
    }

    public void hideTitleSwitcher() {
        titleSwitcher.setVisibility(GONE);
    }

    /**
     * Declaration order matches the integers parseToolbarType accepts, from 0 for
     * SINGLE_TITLE_NO_ACTION to 8 for NEW_WHITE_TOOLBAR.
     */
    public enum ZToolbarType {
        SINGLE_TITLE_NO_ACTION(),
        SINGLE_TITLE_TEXT_ACTION(),
        SINGLE_TITLE_ICON_ACTION(),
        SINGLE_TITLE_DUAL_ICON_ACTION(),
        DUAL_TITLE_NO_ACTION(), DUAL_TITLE_TEXT_ACTION(),
        DUAL_TITLE_ICON_ACTION(), DUAL_TITLE_DUAL_ICON_ACTION(), NEW_WHITE_TOOLBAR();
    }

    private void updateDualTitleIcon() {
        dualTitleDropdown.setVisibility(dualTitleIconVisible ? VISIBLE : GONE);
    }

    public void setDualTitleContainerClickable(boolean clickable) {
        dualTitleContainer.setClickable(clickable);
    }

    /**
     * Both titles take the given color, but the text action button always gets color_iconfont_red
     * whatever the argument.
     */
    public void setToolbarTextColor(int color) {
        toolbarTitle.setTextColor(color);
        singleTitle.setTextColor(color);
        actionStringButton.setTextColor(ResourceUtils.getColor2(R.color.color_iconfont_red));
    }

    public void setCustomFeedbackForActions(int backResource) {
        setViewBackgroundResource(leftIcon, backResource);
        setViewBackgroundResource(firstAction, backResource);
        setViewBackgroundResource(secondAction, backResource);
    }

    /**
     * A failure on one view is logged instead of thrown, so callers such as
     * setCustomFeedbackForActions still reach the remaining views.
     */
    private void setViewBackgroundResource(final View view, final int backResource) {
        try {
            view.setBackgroundResource(backResource);
        } catch (Exception ex) {
            ZCrashLogger.logException(ex);
        }
    }

    /**
     * true swaps to the compact link button and false back to the regular text button; either way
     * the stored actionText is copied into the one that is shown.
     */
    public void setRightActionSmall(boolean flag) {
        if (flag) {
            actionLinkButton.setVisibility(VISIBLE);
            actionLinkButton.setText(actionText);
            actionStringButton.setVisibility(GONE);
        } else {
            actionLinkButton.setVisibility(GONE);
            actionStringButton.setVisibility(VISIBLE);
            actionStringButton.setText(actionText);
        }
    }
}
