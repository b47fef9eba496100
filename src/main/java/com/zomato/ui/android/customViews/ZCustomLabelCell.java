/*
 * A list-row view showing an optional left image or icon-font glyph, a title, a subtext, a "new"
 * label, a right image or proceed glyph, and at most one of three separators. Constructors given
 * an AttributeSet first copy XML attributes into fields through readAttributes, then setupLayout
 * clears the children, inflates the row layout and pushes every field onto the freshly found child
 * views. The fields are the state that survives a rebuild: setters that call setupLayout redraw
 * everything, while most others edit the current child views and also update the matching field so
 * a later rebuild shows the same thing. Child view references exist only after setupLayout has
 * run, so every direct setter relies on it having been called.
 */
package com.zomato.ui.android.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.android.R;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.separators.ZSeparator;
import com.zomato.ui.android.textViews.ZTextView;
import com.zomato.ui.android.textViews.ZTextView.ZTextViewFontFace;
import com.zomato.ui.android.textViews.ZTextView.ZTextViewType;

public class ZCustomLabelCell extends RelativeLayout{
    /**
     * Starting values for size, separator tint, separator and title size; the XML int attributes
     * default to 0, which readAttributes maps back onto these same constants.
     */
    private static final ZCustomLabelCellSize defaultSize = ZCustomLabelCellSize.DEFAULT;
    private static final ZCustomLabelSeparator defaultSeparator = ZCustomLabelSeparator.NONE;
    private static final ZSeparator.BackgroundType defaultSeparatorBgType = ZSeparator.BackgroundType.LIGHT;
    private static final ZCustomLabelTitleSize defaultTitleSize = ZCustomLabelTitleSize.DEFAULT;
    private int backgroundResource = R.drawable.customlabel_zcustomlabel_background_light;
    /**
     * Per instance. Reading attributes or calling setBackgroundType changes the value this cell
     * gets in setupLayout and getBackgroundType.
     */
    private ZCustomLabelBackground background = ZCustomLabelBackground.LIGHT;

    private ZTextView titleTextView;
    private TextView subtextView;
    private ImageView leftIconView;
    private IconFont leftIconFontView;
    private ImageView rightIconView;
    private View textHouseView;
    private ZTextView newLabelView;
    private ZTextView newDescView;

    // -Integer.MAX_VALUE marks an unset resource id or color
    private String title = null;
    private String subtext = null;
    private int leftIconResId = -Integer.MAX_VALUE;
    private int leftIconFontResId = -Integer.MAX_VALUE;
    private int rightIconResId = -Integer.MAX_VALUE;
    private int customBgColor = -Integer.MAX_VALUE;
    private int proceedIconColor = -Integer.MAX_VALUE;
    /**
     * Pixel size for the icon-font glyph; only readAttributes assigns it, falling back to
     * iconfont_size_big when the attribute is absent.
     */
    private int leftIconFontSize;
    private int leftIconFontColor = -Integer.MAX_VALUE;
    private int titleTextColor = -Integer.MAX_VALUE;
    private int subTextColor = -Integer.MAX_VALUE;
    private String newLabel = null;
    private String newDesc = null;
    /**
     * When false, setupLayout drops the outer padding: the left padding of the left image, or of
     * the text block when there is no image, and likewise the right padding on the right side.
     */
    private boolean autoInset = true;
    private boolean showProceedIcon = false;
    /**
     * Cells built in code start with false here, but readAttributes defaults the attribute to
     * true, so XML-inflated cells get the ripple or dark drawable unless the attribute says
     * otherwise.
     */
    private boolean enableFeedback = false;
    private ZCustomLabelTitleFontface titleFontface = ZCustomLabelTitleFontface.REGULAR;
    private ZCustomLabelCellSize size = defaultSize;
    private ZCustomLabelSeparator separator = defaultSeparator;
    private ZSeparator.BackgroundType separatorBgType = defaultSeparatorBgType;
    private ZCustomLabelTitleSize titleSize = defaultTitleSize;
    /**
     * Read only for DEFAULT size, where the row's bottom padding becomes 0 instead of
     * customlabel_cell_padding_bottom.
     */
    private boolean removeBottomPadding = false;

    public ZCustomLabelCell(Context context) {
        super(context);
        // No attributes, so every field keeps its declared default for the first build.
        setupLayout();
    }

    public ZCustomLabelCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before setupLayout, because setupLayout renders purely from the
        // fields.
        readAttributes(attrs, context);
        setupLayout();
    }

    public ZCustomLabelCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs, context);
        setupLayout();
    }

    public ZCustomLabelCell(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs, context);
        setupLayout();
    }

    /**
     * Copies XML attributes into fields; each int-enum attribute is switched onto an enum
     * constant, and a value outside the listed cases leaves the field at its prior value. Absent
     * strings come back null, which setupLayout treats as "hide that view".
     */
    private void readAttributes(AttributeSet attrs, Context context) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZCustomLabelCell);
        title = a.getString(R.styleable.ZCustomLabelCell_zcustomlabelcell_title);
        newLabel = a.getString(R.styleable.ZCustomLabelCell_zcustomlabelcell_new_label);
        newDesc = a.getString(R.styleable.ZCustomLabelCell_zcustomlabelcell_new_desc);
        subtext = a.getString(R.styleable.ZCustomLabelCell_zcustomlabelcell_subtext);
        leftIconResId = a.getResourceId(R.styleable.ZCustomLabelCell_zcustomlabelcell_left_icon_src, -Integer.MAX_VALUE);
        leftIconFontResId = a.getResourceId(R.styleable.ZCustomLabelCell_zcustomlabelcell_left_iconfont_src, -Integer.MAX_VALUE);
        // Icon-font, title and subtext colors are stored as color resource ids and resolved later
        // with getResources().getColor, whereas the custom background and proceed icon colors are
        // read as resolved color ints.
        leftIconFontColor = a.getResourceId(R.styleable.ZCustomLabelCell_zcustomlabelcell_left_iconfont_color, -Integer.MAX_VALUE);
        titleTextColor = a.getResourceId(R.styleable.ZCustomLabelCell_zcustomlabelcell_title_text_color, -Integer.MAX_VALUE);
        subTextColor = a.getResourceId(R.styleable.ZCustomLabelCell_zcustomlabelcell_sub_text_color, -Integer.MAX_VALUE);
        rightIconResId = a.getResourceId(R.styleable.ZCustomLabelCell_zcustomlabelcell_right_icon_src, -Integer.MAX_VALUE);
        customBgColor = a.getColor(R.styleable.ZCustomLabelCell_zcustomlabelcell_custom_bg_color, -Integer.MAX_VALUE);
        autoInset = a.getBoolean(R.styleable.ZCustomLabelCell_zcustomlabelcell_auto_inset, true);
        showProceedIcon = a.getBoolean(R.styleable.ZCustomLabelCell_zcustomlabelcell_show_proceed_icon, false);
        proceedIconColor = a.getColor(R.styleable.ZCustomLabelCell_zcustomlabelcell_proceed_icon_color, -Integer.MAX_VALUE);
        enableFeedback = a.getBoolean(R.styleable.ZCustomLabelCell_zcustomlabelcell_enable_feedback, true);
        // getDimensionPixelOffset truncates the dimension to whole pixels.
        leftIconFontSize = a.getDimensionPixelOffset(R.styleable.ZCustomLabelCell_zcustomlabelcell_left_iconfont_size, context.getResources().getDimensionPixelOffset(R.dimen.iconfont_size_big));

        // The default 1 maps to REGULAR; 0 selects BOLD.
        int fontFace = a.getInt(R.styleable.ZCustomLabelCell_zcustomlabelcell_title_fontface, 1);
        switch (fontFace){
            case 0 : titleFontface = ZCustomLabelTitleFontface.BOLD;
                break;
            case 1 : titleFontface = ZCustomLabelTitleFontface.REGULAR;
                break;
        }

        int bgType = a.getInt(R.styleable.ZCustomLabelCell_zcustomlabelcell_background_type, 0);
        switch (bgType){
            // Writes this cell's background.
            case 0 : background = ZCustomLabelBackground.LIGHT;
                break;
            case 1 : background = ZCustomLabelBackground.DARK;
                break;
        }

        int separatorBgType = a.getInt(R.styleable.ZCustomLabelCell_zcustomlabelcell_separator_background_type, 0);
        switch (separatorBgType){
            case 0 : this.separatorBgType = ZSeparator.BackgroundType.LIGHT;
                break;
            case 1 : this.separatorBgType = ZSeparator.BackgroundType.DARK;
                break;
            case 2 : this.separatorBgType = ZSeparator.BackgroundType.EBEBEB;
                break;
        }

        int size = a.getInt(R.styleable.ZCustomLabelCell_zcustomlabelcell_size, 0);
        switch (size){
            case 0 : this.size = ZCustomLabelCellSize.DEFAULT;
                break;
            case 1 : this.size = ZCustomLabelCellSize.MINI;
                break;
            case 2 : this.size = ZCustomLabelCellSize.TINY;
                break;
        }

        int sep = a.getInt(R.styleable.ZCustomLabelCell_zcustomlabelcell_separator, 0);
        switch (sep){
            case 0 : separator = ZCustomLabelSeparator.NONE;
                break;
            case 1 : separator = ZCustomLabelSeparator.END_TO_END;
                break;
            case 2 : separator = ZCustomLabelSeparator.LEFT_INDENT;
                break;
            case 3 : separator = ZCustomLabelSeparator.BOTH_SIDE_INDENT;
                break;
        }

        int ts = a.getInt(R.styleable.ZCustomLabelCell_zcustomlabelcell_title_size, 0);
        switch (ts){
            case 0 : titleSize = ZCustomLabelTitleSize.DEFAULT;
                break;
            case 1 : titleSize = ZCustomLabelTitleSize.BODY;
                break;
            case 2 : titleSize = ZCustomLabelTitleSize.TITLE;
                break;
        }
        // The TypedArray is handed back here and must not be read afterwards.
        a.recycle();
    }

    /**
     * Rebuilds the whole row from the fields in a fixed order: clear children, background,
     * inflate, re-bind child references, size, separators, texts, icons, colors, insets, then the
     * proceed glyph. Any exception or error thrown on the way is logged and swallowed, leaving the
     * row as far as it got.
     */
    public void setupLayout(){
        try {
            // inflate below attaches to this view, so without clearing each rebuild would add
            // another copy of the row.
            this.removeAllViews();
            // Sets match_parent width and wrap_content height when no layout params are
            // assigned yet.
            if (getLayoutParams() == null)
                this.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // Reapplies the background from the stored background and enableFeedback values.
            setBackgroundType(background);

            // Child references are replaced on every rebuild, so a view a caller got earlier, e.g.
            // through getTitleTextView, is no longer in this row after the next rebuild.
            LayoutInflater.from(getContext()).inflate(R.layout.customlabel_cell_top_aligned, this, true);
            titleTextView = (ZTextView) findViewById(R.id.customview_customlabel_title);
            newLabelView = (ZTextView) findViewById(R.id.customview_new_label);
            newDescView = (ZTextView) findViewById(R.id.customview_new_desc);
            subtextView = (TextView) findViewById(R.id.customview_customlabel_subtext);
            leftIconView = (ImageView) findViewById(R.id.customview_customlabel_icon_left);
            leftIconFontView = (IconFont) findViewById(R.id.customview_customlabel_iconfont_left);
            rightIconView = (ImageView) findViewById(R.id.customview_customlabel_icon_right);
            textHouseView = findViewById(R.id.text_house);
            View leftHouse = findViewById(R.id.left_house);

            View houseLayout = findViewById(R.id.customlabel_cell_horizontal_house);

            // DEFAULT sets both min height and vertical padding; MINI and TINY set only the min
            // height and keep the padding from the layout.
            switch (size) {
                case DEFAULT:
                    houseLayout.setMinimumHeight((int) getResources().getDimension(R.dimen.zcustom_label_min_height_default));

                    int top = (int) getResources().getDimension(R.dimen.customlabel_cell_padding_top);
                    int bottom = (int) getResources().getDimension(R.dimen.customlabel_cell_padding_bottom);

                    if(removeBottomPadding)
                        houseLayout.setPadding(houseLayout.getPaddingLeft(), top, houseLayout.getPaddingRight(), 0);
                    else
                        houseLayout.setPadding(houseLayout.getPaddingLeft(), top , houseLayout.getPaddingRight(), bottom);
                    break;

                case MINI:
                    houseLayout.setMinimumHeight((int) getResources().getDimension(R.dimen.zcustom_label_min_height_mini));
                    break;

                case TINY:
                    houseLayout.setMinimumHeight((int) getResources().getDimension(R.dimen.zcustom_label_min_height_tiny));
                    break;
            }

            // Hiding all three first means the switch leaves at most one visible; NONE has no
            // case.
            findViewById(R.id.separator_left_indent).setVisibility(GONE);
            findViewById(R.id.separator_end_to_end).setVisibility(GONE);
            findViewById(R.id.separator_both_side_indent).setVisibility(GONE);
            switch (separator) {
                case END_TO_END:
                    findViewById(R.id.separator_end_to_end).setVisibility(VISIBLE);
                    break;
                case LEFT_INDENT:
                    findViewById(R.id.separator_left_indent).setVisibility(VISIBLE);
                    break;
                case BOTH_SIDE_INDENT:
                    findViewById(R.id.separator_both_side_indent).setVisibility(VISIBLE);
                    break;
            }

            // With newLabel null only the label is hidden; the surrounding container keeps the
            // visibility the layout gives it.
            if (newLabel != null){
                findViewById(R.id.customview_new_container).setVisibility(VISIBLE);
                newLabelView.setVisibility(VISIBLE);
                newLabelView.setText(newLabel);
            }
            else {
                newLabelView.setVisibility(GONE);
            }

            if (title == null) {
                titleTextView.setVisibility(GONE);
            }
            else  {
                titleTextView.setVisibility(VISIBLE);
                titleTextView.setText(title);
            }

            // Only BODY honours titleFontface; TITLE is always bold, and DEFAULT keeps the type
            // set in the layout.
            if(titleSize == ZCustomLabelTitleSize.BODY){
                if(titleFontface == ZCustomLabelTitleFontface.BOLD)
                    titleTextView.setTypeAndFontFace(ZTextViewType.BODY, ZTextViewFontFace.BOLD);
                else
                    titleTextView.setTypeAndFontFace(ZTextViewType.BODY, ZTextViewFontFace.REGULAR);

            }
            else if(titleSize == ZCustomLabelTitleSize.TITLE){
                titleTextView.setTypeAndFontFace(ZTextViewType.TITLE, ZTextViewFontFace.BOLD);
            }

            // Both branches center the left block vertically; without subtext its top padding is
            // also set to 0.
            if (subtext == null) {
                subtextView.setVisibility(GONE);
                LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) leftHouse.getLayoutParams();
                leftParams.gravity = Gravity.CENTER_VERTICAL;
                leftHouse.setLayoutParams(leftParams);
                leftHouse.setPadding(leftHouse.getPaddingLeft(), 0, leftHouse.getPaddingRight(), leftHouse.getPaddingBottom());

            } else  {
                subtextView.setVisibility(VISIBLE);
                subtextView.setText(subtext);
                LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) leftHouse.getLayoutParams();
                leftParams.gravity = Gravity.CENTER_VERTICAL;
                leftHouse.setLayoutParams(leftParams);
            }

            if (leftIconResId == -Integer.MAX_VALUE) {
                leftIconView.setVisibility(GONE);
            } else  {
                leftIconView.setVisibility(VISIBLE);
                leftIconView.setImageResource(leftIconResId);
            }

            if (leftIconFontResId == -Integer.MAX_VALUE) {
                leftIconFontView.setVisibility(GONE);
            } else  {
                leftIconFontView.setVisibility(VISIBLE);
                leftIconFontView.setText(leftIconFontResId);
                leftIconFontView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftIconFontSize);
            }

            // The left block collapses only when neither an image nor a glyph id is set.
            if (leftIconResId == -Integer.MAX_VALUE && leftIconFontResId == -Integer.MAX_VALUE) {
                leftHouse.setVisibility(GONE);
            } else {
                leftHouse.setVisibility(VISIBLE);
            }
            if (rightIconResId == -Integer.MAX_VALUE) {
                rightIconView.setVisibility(GONE);
            } else {
                rightIconView.setVisibility(VISIBLE);
                rightIconView.setImageResource(rightIconResId);
            }


            // Applied only when a glyph is set; the stored value is a color resource id.
            if (leftIconFontResId != -Integer.MAX_VALUE && leftIconFontColor != -Integer.MAX_VALUE) {
                leftIconFontView.setTextColor(getResources().getColor(leftIconFontColor));
            }

            // Checks the color sentinel; title and subtext colors are resolved from resource ids.
            if (title != "INVALID" && titleTextColor != -Integer.MAX_VALUE) {
                titleTextView.setTextColor(getResources().getColor(titleTextColor));
            }

            if (subtext != "INVALID" && subTextColor != -Integer.MAX_VALUE) {
                subtextView.setTextColor(getResources().getColor(subTextColor));
            }

            // Example: autoInset false with a left image and no right image gives the image left
            // padding 0 and the text block right padding 0.
            if (!autoInset){
                if (leftIconResId != -Integer.MAX_VALUE)
                    leftIconView.setPadding(0, leftIconView.getPaddingTop(), leftIconView.getPaddingRight(), leftIconView.getPaddingBottom());
                else
                    textHouseView.setPadding(0, textHouseView.getPaddingTop(), textHouseView.getPaddingRight(), textHouseView.getPaddingBottom());

                if (rightIconResId != -Integer.MAX_VALUE)
                    rightIconView.setPadding(rightIconView.getPaddingLeft(), rightIconView.getPaddingTop(), 0, rightIconView.getPaddingBottom());
                else
                    textHouseView.setPadding(textHouseView.getPaddingLeft(), textHouseView.getPaddingTop(), 0, textHouseView.getPaddingBottom());
            }

            ((ZSeparator) findViewById(R.id.separator_end_to_end)).setBackgroundType(separatorBgType);
            ((ZSeparator) findViewById(R.id.separator_both_side_indent)).setBackgroundType(separatorBgType);
            ((ZSeparator) findViewById(R.id.separator_left_indent)).setBackgroundType(separatorBgType);

            // Visibility must come before color, because setProceedIconColor colors the glyph only
            // while showProceedIcon is true; showing the glyph also hides the right image set
            // above.
            updateProceedIcon(showProceedIcon);
            setProceedIconColor(proceedIconColor);
            // The whole row is made clickable whether or not a click listener is attached.
            setClickable(true);
            invalidate();
        } catch (Throwable t) {
            // Logged and swallowed, so construction never fails on a layout error.
            ZCrashLogger.logException(t);
        }
    }

    /**
     * Tints the three separators directly without storing the type, so the next setupLayout tints
     * them with separatorBgType again.
     */
    public void setSeparatorBgType(ZSeparator.BackgroundType type){
        ((ZSeparator) findViewById(R.id.separator_end_to_end)).setBackgroundType(type);
        ((ZSeparator) findViewById(R.id.separator_both_side_indent)).setBackgroundType(type);
        ((ZSeparator) findViewById(R.id.separator_left_indent)).setBackgroundType(type);
    }

    /**
     * Triggers a full rebuild; the fontface shows only while titleSize is BODY.
     */
    public void setCustomTitleFontFace(ZCustomLabelTitleFontface titleFontface) {
        this.titleFontface = titleFontface;
        setupLayout();
    }

    /**
     * Triggers a full rebuild that also reapplies every other field.
     */
    public void setTitleSize(ZCustomLabelTitleSize size) {
        titleSize = size;
        setupLayout();
    }

    /**
     * Hides all separators, then makes the chosen one visible; NONE leaves all hidden.
     */
    public void setSeparatorType(ZCustomLabelSeparator sep){
        separator = sep;
        findViewById(R.id.separator_left_indent).setVisibility(GONE);
        findViewById(R.id.separator_end_to_end).setVisibility(GONE);
        findViewById(R.id.separator_both_side_indent).setVisibility(GONE);
        switch (separator) {
            case END_TO_END:
                findViewById(R.id.separator_end_to_end).setVisibility(VISIBLE);
                break;
            case LEFT_INDENT:
                findViewById(R.id.separator_left_indent).setVisibility(VISIBLE);
                break;
            case BOTH_SIDE_INDENT:
                findViewById(R.id.separator_both_side_indent).setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Stores the title so a rebuild keeps it, and shows the view even when title is null.
     */
    public void setTitleString(String title) {
        this.title = title;
        titleTextView.setText(title);
        titleTextView.setVisibility(VISIBLE);
    }

    /**
     * Shows the styled text now but stores only its plain string, so a rebuild drops the spans.
     */
    public void setTitleString(Spanned title){
        this.title = title.toString();
        titleTextView.setText(title);
        titleTextView.setVisibility(VISIBLE);
    }

    /**
     * Null and empty strings are ignored, so this cannot clear or hide a subtext that is already
     * shown.
     */
    public void setSubtextString(String subtext) {
        if(subtext==null)
            return;

        if (!subtext.equals("")){
            this.subtext = subtext;
            subtextView.setText(subtext);
            subtextView.setVisibility(VISIBLE);
        }
    }

    /**
     * Same rules as the String overload; only plain text is stored, so spans are lost on rebuild.
     */
    public void setSubtextString(Spannable subtext){
        if(subtext == null)
            return ;
        if(!subtext.toString().equals("")){
            this.subtext = subtext.toString();
            subtextView.setText(subtext);
            subtextView.setVisibility(VISIBLE);
        }
    }
    /**
     * Shows both the image and its enclosing left block, which setupLayout may have hidden.
     */
    public void setLeftIconSourceId(int id) {
        this.leftIconResId = id;
        leftIconView.setImageResource(id);
        leftIconView.setVisibility(VISIBLE);
        findViewById(R.id.left_house).setVisibility(VISIBLE);
    }

    /**
     * The sentinel id clears the glyph text but leaves the view and left block visibility
     * unchanged; the glyph size is not reapplied here.
     */
    public void setLeftIconFontSourceId(int id) {
        this.leftIconFontResId = id;
        if (id != -Integer.MAX_VALUE) {
            leftIconFontView.setText(id);
            leftIconFontView.setVisibility(VISIBLE);
            findViewById(R.id.left_house).setVisibility(VISIBLE);
        } else
            leftIconFontView.setText("");
    }

    /**
     * Updates the image and shows the icon unless the proceed icon is shown.
     */
    public void setRightIconSourceId(int id) {
        // The id is stored even when the proceed glyph keeps the image hidden, so a rebuild with
        // the glyph off shows it.
        this.rightIconResId = id;
        rightIconView.setImageResource(id);
        if (!showProceedIcon)
            rightIconView.setVisibility(VISIBLE);
    }

    /**
     * Hiding the proceed glyph does not bring back a right image hidden when it was shown.
     */
    public void setShowProceed(boolean showProceed) {
        showProceedIcon = showProceed;
        updateProceedIcon(showProceed);
    }

    /**
     * Applies the size to the current layout without rebuilding; moving from DEFAULT to MINI or
     * TINY keeps the DEFAULT padding already set.
     */
    public void setSize(ZCustomLabelCellSize cellSize){
        size = cellSize;
        View houseLayout = findViewById(R.id.customlabel_cell_horizontal_house);

        switch (size) {
            case DEFAULT:
                houseLayout.setMinimumHeight((int) getResources().getDimension(R.dimen.zcustom_label_min_height_default));

                int top = (int) getResources().getDimension(R.dimen.customlabel_cell_padding_top);
                int bottom = (int) getResources().getDimension(R.dimen.customlabel_cell_padding_bottom);

                if(removeBottomPadding)
                    houseLayout.setPadding(houseLayout.getPaddingLeft(), top, houseLayout.getPaddingRight(), 0);
                else
                    houseLayout.setPadding(houseLayout.getPaddingLeft(), top , houseLayout.getPaddingRight(), bottom);
                break;

            case MINI:
                houseLayout.setMinimumHeight((int) getResources().getDimension(R.dimen.zcustom_label_min_height_mini));
                break;

            case TINY:
                houseLayout.setMinimumHeight((int) getResources().getDimension(R.dimen.zcustom_label_min_height_tiny));
                break;
        }
    }

    /**
     * Also writes showProceedIcon, so it stays in step with the glyph's visibility.
     */
    private void updateProceedIcon(boolean showProceed) {
        if (showProceed) {
            this.showProceedIcon = true;
            findViewById(R.id.customview_customlabel_iconfont_right).setVisibility(VISIBLE);
            findViewById(R.id.customview_customlabel_icon_right).setVisibility(GONE);
        } else {
            this.showProceedIcon = false;
            findViewById(R.id.customview_customlabel_iconfont_right).setVisibility(GONE);
        }
    }

    /**
     * Takes a resolved color int; the sentinel or a hidden glyph leaves the color unchanged, and
     * setupLayout passes the field read from XML.
     */
    private void setProceedIconColor(int proceedIconColor) {
        if (proceedIconColor != -Integer.MAX_VALUE && showProceedIcon)
            ((IconFont) findViewById(R.id.customview_customlabel_iconfont_right)).setTextColor(proceedIconColor);
    }

    /**
     * The bitmap is not kept in a field, so a rebuild shows leftIconResId instead, or hides the
     * image when that id is unset.
     */
    public void setLeftIconImageFromBitmap(Bitmap bitmap) {
        try {
            leftIconView.setImageBitmap(bitmap);
            leftIconView.setVisibility(VISIBLE);
            findViewById(R.id.left_house).setVisibility(VISIBLE);
        } catch (Exception | Error e) {
            ZCrashLogger.logException(e);
        }
    }

    /**
     * For DEFAULT it uses the zcustom_label_min_height_default_without_padding min height and sets
     * the bottom padding per the flag; MINI only resets its min height and TINY has no case, so
     * nothing changes. setupLayout and setSize read the stored flag too.
     */
    public void setRemoveBottomPadding(boolean removeBottomPadding) {
        this.removeBottomPadding = removeBottomPadding;
        View houseLayout = findViewById(R.id.customlabel_cell_horizontal_house);
        switch (size) {
            case DEFAULT:
                houseLayout.setMinimumHeight((int) getResources().getDimension(R.dimen.zcustom_label_min_height_default_without_padding));

                int top = (int) getResources().getDimension(R.dimen.customlabel_cell_padding_top);
                int bottom = (int) getResources().getDimension(R.dimen.customlabel_cell_padding_bottom);

                if(this.removeBottomPadding)
                    houseLayout.setPadding(houseLayout.getPaddingLeft(), top, houseLayout.getPaddingRight(), 0);
                else
                    houseLayout.setPadding(houseLayout.getPaddingLeft(), top , houseLayout.getPaddingRight(), bottom);
                break;

            case MINI:
                houseLayout.setMinimumHeight((int) getResources().getDimension(R.dimen.zcustom_label_min_height_mini));
                break;

        }
    }

    /**
     * Reapplies this cell's background using the new feedback flag.
     */
    public void setFeedbackEnabled(boolean enableFeedback) {

        this.enableFeedback = enableFeedback;
        setBackgroundType(background);
    }

    public ZTextView getTitleTextView(){
        return titleTextView;
    }

    public ZCustomLabelBackground getBackgroundType() {
        return background;
    }

    /**
     * Four outcomes: with feedback, DARK gets the dark drawable and LIGHT the ripple; without it,
     * DARK gets color_background and LIGHT color_white.
     */
    public void setBackgroundType(ZCustomLabelBackground background) {
        this.background = background;
        if (enableFeedback)
            if (background == ZCustomLabelBackground.DARK)
                setBackgroundResource(R.drawable.customlabel_zcustomlabel_background_dark);
            else
                setBackgroundResource(R.drawable.feedback_ripple);
        else if (background == ZCustomLabelBackground.DARK)
            setBackgroundResource(R.color.color_background);
        else
            setBackgroundResource(R.color.color_white);
    }

    /**
     * Changes only the view; the next rebuild sets visibility again from the subtext field.
     */
    public void setSubTextVisibility(int visibility){
        subtextView.setVisibility(visibility);
    }

    /**
     * DEFAULT alone also sets vertical padding; MINI and TINY differ only in min height.
     */
    public enum ZCustomLabelCellSize{
        DEFAULT,
        MINI,
        TINY
    }

    /**
     * Chooses which one of the three separator views is visible; NONE shows none.
     */
    public enum ZCustomLabelSeparator{
        NONE,
        END_TO_END,
        LEFT_INDENT,
        BOTH_SIDE_INDENT
    }

    public enum ZCustomLabelBackground {
        LIGHT,
        DARK
    }

    public enum ZCustomLabelTitleFontface {
        BOLD,
        REGULAR
    }

    public enum ZCustomLabelTitleSize{
        DEFAULT,
        BODY,
        TITLE
    }

    /**
     * Takes a resolved color int, unlike subTextColor, which holds a resource id; it is not
     * stored, so a rebuild restores subTextColor or the layout's color.
     */
    public void setCustomSubTitleTextColor(int res){
        if(res!=-Integer.MAX_VALUE)
        subtextView.setTextColor(res);
    }

}
