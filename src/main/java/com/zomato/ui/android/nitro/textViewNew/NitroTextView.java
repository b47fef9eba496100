/*
 * A styled text view, built on ZTextView, that maps an integer type to a text style and colour,
 * with helpers for highlighting a word, clickable deeplink words, truncation with a clickable
 * suffix, and show-or-hide. Constructors read XML attributes (type, colour type, press feedback),
 * then init applies the type through setNitroTextViewType and re-applies any explicit colour; the
 * layout editor skips both steps. The type is kept in a static field, so every instance shares it.
 * The textColor field tracks the last colour passed to setTextColor, and setNitroTextViewType
 * saves and restores it so that an explicit colour wins over the type's own colour.
 */
package com.zomato.ui.android.nitro.textViewNew;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LineHeightSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.snippets.ExpandableTextHelper;
import com.zomato.ui.android.utils.TextSpanUtils;
import com.zomato.ui.android.utils.fonts.FontWrapper;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.utils.ViewUtilsKt;

import java.util.HashMap;

@Deprecated
public class NitroTextView extends ZTextView {

    /**
     * Static, so a type set by any instance or constructor becomes the starting type for later
     * instances built without one.
     */
    private static int defaultType = 4;
    /**
     * -2147483647 marks "no explicit colour"; applyDefaultColor and setTextColorType both test for
     * it.
     */
    private int textColor = -2147483647;
    private DeeplinkListener deeplinkListener;
    private boolean feedbackEnabled = false;
    private boolean initialized;
    private Context context;

    /**
     * Writes the shared static type before init runs, so this instance and any later ones without
     * a type start from it.
     */
    public NitroTextView(Context context, int type) {
        super(context);
        this.context = context;
        defaultType = type;
        if (!isInEditMode()) {
            init();
        }
    }

    /**
     * Uses whatever type the static field holds now, which is 4 until some instance changes it.
     */
    public NitroTextView(Context context) {
        super(context);
        this.context = context;
        if (!isInEditMode()) {
            init();
        }
    }

    /**
     * Attributes are read before init so the XML type and colour are in place when init applies
     * them.
     */
    public NitroTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (!isInEditMode()) {
            readAttributes(context, attrs);
            init();
        }
    }

    public NitroTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        if (!isInEditMode()) {
            readAttributes(context, attrs);
            init();
        }
    }

    public NitroTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        if (!isInEditMode()) {
            readAttributes(context, attrs);
            init();
        }
    }

    /**
     * The view's layout params are cast to RelativeLayout.LayoutParams, so the view must sit in a
     * RelativeLayout or the cast throws ClassCastException. The params are set back so the new
     * rule takes effect.
     */
    public static void setVerticallyCentered(View view, boolean isVerticallyCentered) {
        final RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (isVerticallyCentered) {
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Maps a colour type 0 to 12 to a colour int: 0 and 5 read theme attributes, the others fixed
     * palette colours, with 1, 11 and 12 all giving the same grey. Any other value returns the
     * -2147483647 marker, which callers treat as "leave the colour alone".
     */
    public static int resolveColorType(int colorType) {
        int colorResource;
        switch (colorType) {
            case 0:
                colorResource =
                        ResourceUtils.getThemeColor(android.R.attr.textColorPrimary);
                break;
            case 1:
                colorResource = ResourceUtils.getColor2(R.color.sushi_grey_500);
                break;
            case 2:
                colorResource = ResourceUtils.getColor2(R.color.sushi_green_500);
                break;
            case 3:
                colorResource = ResourceUtils.getColor2(R.color.sushi_blue_500);
                break;
            case 4:
                colorResource = ResourceUtils.getColor2(R.color.sushi_red_400);
                break;
            case 5:
                colorResource =
                        ResourceUtils.getThemeColor(android.R.attr.textColorPrimaryInverse);
                break;
            case 6:
                colorResource = ResourceUtils.getColor2(R.color.sushi_red_700);
                break;
            case 7:
                colorResource = ResourceUtils.getColor2(R.color.sushi_orange_500);
                break;
            case 8:
                colorResource = ResourceUtils.getColor2(R.color.sushi_yellow_400);
                break;
            case 9:
                colorResource = ResourceUtils.getColor2(R.color.sushi_yellow_700);
                break;
            case 10:
                colorResource = ResourceUtils.getColor2(R.color.sushi_blue_400);
                break;
            case 11:
                colorResource = ResourceUtils.getColor2(R.color.sushi_grey_500);
                break;
            case 12:
                colorResource = ResourceUtils.getColor2(R.color.sushi_grey_500);
                break;
            default:
                colorResource = -2147483647;
                break;
        }
        return colorResource;
    }

    /**
     * Applies the current static type, then re-applies textColor on top, so a colour from XML
     * overrides the type's own colour.
     */
    private void init() {
        initialized = false;
        setNitroTextViewType(defaultType);
        applyDefaultColor();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NitroTextView);

        // Falls back to type 4 when the attribute is absent.
        defaultType = a.getInt(R.styleable.NitroTextView_newztextview_type, 4);

        // A missing colour attribute gives -2147483647, which resolveColorType sends to its
        // default branch and returns unchanged, so no explicit colour is recorded.
        textColor = resolveColorType(a.getInt(R.styleable.NitroTextView_ztextview_color, -2147483647));

        feedbackEnabled = a.getBoolean(R.styleable.NitroTextView_newztextview_feedback, false);
        if (feedbackEnabled) {
            ExpandableTextHelper.Companion.applyPressFeedback(this);
        }

        a.recycle();
    }

    private void applyDefaultColor() {
        // Only an explicit colour is applied; the marker value keeps the colour that the type
        // chose.
        if (textColor != -2147483647) {
            setTextColor(textColor);
        }
    }

    /**
     * Most branches call setTextColor, which overwrites textColor, so the explicit colour is saved
     * first and restored after the switch. Example: XML colour type 2 gives green; case 4 sets the
     * primary colour and textColor becomes primary, then the restore puts green back and
     * applyDefaultColor shows green. Types without a case, such as 15 or 25, change neither the
     * style nor the static type; only the restore runs.
     */
    public void setNitroTextViewType(int typeOfTextView) {
        int explicitColor = textColor;
        switch (typeOfTextView) {
            case 0:
                defaultType = 0;
                setTextViewType(28);
                setTextColor(ViewUtilsKt.getPrimaryTextColor(getContext()));
                break;
            case 1:
                defaultType = 1;
                setTextViewType(14);
                setTextColor(ViewUtilsKt.getSecondaryTextColor(getContext()));
                break;
            case 2:
                defaultType = 2;
                setTextViewType(26);
                setTextColor(ViewUtilsKt.getPrimaryTextColor(getContext()));
                break;

            case 3:
                defaultType = 3;
                setTextViewType(22);
                setTextColor(ViewUtilsKt.getSecondaryTextColor(getContext()));
                break;
            case 4:
                defaultType = 4;
                setTextViewType(23);
                setTextColor(ViewUtilsKt.getPrimaryTextColor(getContext()));
                break;
            case 5:
                defaultType = 5;
                setTextViewType(24);
                setTextColor(ViewUtilsKt.getPrimaryTextColor(getContext()));
                break;
            case 6:
                defaultType = 6;
                setTextViewType(23);
                setTextColor(ViewUtilsKt.getPrimaryTextColor(getContext()));
                break;
            case 7:
                defaultType = 7;
                setTextViewType(14);
                setTextColor(ViewUtilsKt.getAccentColor(getContext()));
                break;
            case 8:
                defaultType = 8;
                setTextViewType(24);
                setTextColor(ViewUtilsKt.getPrimaryTextColor(getContext()));
                break;
            case 9:
                defaultType = 9;
                setTextViewType(21);
                setTextColor(ViewUtilsKt.getSecondaryTextColor(getContext()));
                break;
            case 10:
                defaultType = 10;
                setTextViewType(21);
                setTextColor(ViewUtilsKt.getAccentColor(getContext()));
                break;

            case 11:
                defaultType = 11;
                setTextViewType(26);
                setTextColor(ViewUtilsKt.getAccentColor(getContext()));
                break;
            case 12:
                defaultType = 12;
                setTextViewType(26);
                setTextColor(ViewUtilsKt.getPrimaryTextColor(getContext()));
                break;

            case 13:
                defaultType = 13;
                setTextViewType(13);
                setTextColor(ViewUtilsKt.getPrimaryTextColor(getContext()));
                break;
            case 14:
                defaultType = typeOfTextView;
                setTextViewType(24);
                setTextColor(ViewUtilsKt.getAccentColor(getContext()));
                break;
            case 16:
                defaultType = typeOfTextView;
                setTextViewType(26);
                setTextColor(ViewUtilsKt.getPrimaryTextColor(getContext()));
                break;
            case 17:
                defaultType = typeOfTextView;
                setTextViewType(12);
                setTextColor(ViewUtilsKt.getPrimaryTextColor(getContext()));
                break;
            case 18:
                defaultType = 18;
                setTextViewType(12);
                setTextColor(ViewUtilsKt.getPrimaryTextColor(getContext()));
                // Types 19, 34, 36, 42, 43 and 46 call no setTextColor; the colour comes from the
                // applied style, if it sets one, or stays as it was.
                break;
            case 19:
                defaultType = 19;
                setZTextAppearance(R.style.TagText);
                applyBoldFont();
                break;
            case 20:
                defaultType = 20;
                setTextViewType(12);
                setTextColor(ViewUtilsKt.getPrimaryTextColor(getContext()));
                break;
            case 21:
                defaultType = 21;
                setTextViewType(21);
                setTextColor(ResourceUtils.getColor2(R.color.sushi_red_500));
                break;
            case 22:
                defaultType = 22;
                setTextViewType(22);
                setTextColor(ResourceUtils.getColor2(R.color.sushi_blue_500));
                break;
            case 23:
                defaultType = 23;
                setTextViewType(13);
                setTextColor(ViewUtilsKt.getPrimaryTextColor(getContext()));
                // Type 23 also adds extra line spacing equal to the elevation_1dp dimension, with
                // a multiplier of 1.0.
                setLineSpacing(ResourceUtils
                                               .getDimension2(R.dimen.elevation_1dp), 1.0f);
                break;
            case 24:
                defaultType = 24;
                setTextViewType(11);
                setTextColor(ViewUtilsKt.getSecondaryTextColor(getContext()));
                break;

            case 30:
                defaultType = 30;
                setTextViewType(22);
                setTextColor(ViewUtilsKt.getPrimaryTextColor(getContext()));
                break;

            case 31:
                defaultType = typeOfTextView;
                setTextViewType(13);
                setTextColor(ViewUtilsKt.getSecondaryTextColor(getContext()));
                break;
            case 32:
                defaultType = typeOfTextView;
                setTextViewType(24);
                setTextColor(ViewUtilsKt.getPrimaryTextColor(getContext()));
                break;
            case 33:
                defaultType = typeOfTextView;
                setTextViewType(24);
                setTextColor(ViewUtilsKt.getAccentColor(getContext()));
                break;
            case 34:
                defaultType = typeOfTextView;
                applyRegularFont();
                setZTextAppearance(R.style.HighlighterTiny);
                break;
            // Records type 3 rather than 35, so later reads of the shared type see 3; the style
            // matches case 3 except that the colour is primary, not secondary.
            case 35:
                defaultType = 3;
                setTextViewType(22);
                setTextColor(ViewUtilsKt.getPrimaryTextColor(getContext()));
                break;
            case 36:
                defaultType = typeOfTextView;
                applyBoldFont();
                setZTextAppearance(R.style.FoodieLevelTag);
                break;
            case 37:
                defaultType = 37;
                setTextViewType(27);
                setTextColor(ViewUtilsKt.getPrimaryTextColor(getContext()));
                break;
            case 38:
                defaultType = 38;
                setTextViewType(12);
                setTextColor(ResourceUtils.getColor2(R.color.sushi_blue_500));
                break;
            case 39:
                defaultType = 39;
                setTextViewType(15);
                setTextColor(ViewUtilsKt.getPrimaryTextColor(getContext()));
                break;
            case 40:
                defaultType = typeOfTextView;
                setTextViewType(25);
                setTextColor(ViewUtilsKt.getSecondaryTextColor(getContext()));
                break;
            case 41:
                defaultType = 41;
                setTextViewType(28);
                setTextColor(ViewUtilsKt.getPrimaryTextColor(getContext()));
                break;
            case 42:
                defaultType = 42;
                setZTextAppearance(R.style.TagBig);
                applyBoldFont();
                break;
            case 43:
                defaultType = typeOfTextView;
                applySemiboldFont();
                setZTextAppearance(R.style.HighlighterItalic);
                break;
            case 44:
                defaultType = typeOfTextView;
                setTextViewType(16);
                setTextColor(ViewUtilsKt.getPrimaryTextColor(getContext()));
                break;
            case 45:
                defaultType = 45;
                setTextViewType(15);
                setTextColor(ViewUtilsKt.getSecondaryTextColor(getContext()));
                break;
            case 46:
                defaultType = typeOfTextView;
                applyRegularFont();
                setZTextAppearance(R.style.HighlighterSuperTiny);
                break;
        }

        // Restoring the saved value and re-applying it lets a colour set before this call survive
        // a type change.
        textColor = explicitColor;
        applyDefaultColor();

    }

    public void applyBoldFont() {
        setTypeface(FontWrapper.getTypefaceWithContext(getContext(), FontWrapper.Fonts.Bold));
    }

    public void applySemiboldFont() {
        setTypeface(FontWrapper.getTypefaceWithContext(getContext(), FontWrapper.Fonts.Semibold));
    }

    protected void applyRegularFont() {
        setTypeface(FontWrapper.getTypefaceWithContext(getContext(), FontWrapper.Fonts.Regular));
    }

    /**
     * Unknown colour types are ignored, so the current colour stays.
     */
    public void setTextColorType(int textTypeColor) {
        int textColor = resolveColorType(textTypeColor);
        if (textColor == -2147483647) {
            return;
        }

        setTextColor(textColor);
    }

    /**
     * Records every colour set, including the ones the type switch sets, so setNitroTextViewType
     * and applyDefaultColor can restore it.
     */
    @Override
    public void setTextColor(int color) {
        textColor = color;
        super.setTextColor(color);
    }

    /**
     * Every branch forwards to the superclass unchanged, so the current type does not affect how
     * text is set.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        switch (defaultType) {
            case 11:
                super.setText(text, type);
                break;
            case 12:
                super.setText(text, type);
                break;
            case 20:
                super.setText(text, type);
                break;
            default:
                super.setText(text, type);
                break;

        }

    }

    /**
     * API 23 and later take the style id alone; older levels need the Context form of
     * setTextAppearance.
     */
    private void setZTextAppearance(int style) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setTextAppearance(style);
        } else {
            setTextAppearance(getContext(), style);
        }
    }

    /**
     * Shows richText (plainText when it is empty) in at most maxLines lines; the text from
     * removeAfter on is dropped, and a tap goes to clickListener.
     */
    public void setExpandableText(CharSequence plainText, CharSequence richText, int maxLines,
                                  String removeAfter, View.OnClickListener clickListener) {
        // Rich text wins whenever it is non-empty. Example: text "Great food Read more" with
        // removeAfter "Read more" is cut at index 11 to "Great food ".
        CharSequence text = TextUtils.isEmpty(richText) ? plainText : richText;
        if (text != null && !TextUtils.isEmpty(removeAfter)) {
            int cut = text.toString().indexOf(removeAfter);
            if (cut >= 0) {
                text = text.subSequence(0, cut);
            }
        }
        // A maxLines of zero or less leaves the current line limit and ellipsis untouched.
        if (maxLines > 0) {
            setMaxLines(maxLines);
            setEllipsize(TextUtils.TruncateAt.END);
        }
        setText(text);
        setOnClickListener(clickListener);
    }

    /**
     * Passing false only records the flag; it does not undo feedback that was already applied.
     */
    public void setFeedback(boolean feedback) {
        feedbackEnabled = feedback;
        if (feedback) {
            ExpandableTextHelper.Companion.applyPressFeedback(this);
        }
    }

    /**
     * @param truncateSuffix, for this suffix a true clickable text will be returned to the text view
     *                        and the text taken would be an expanded text.
     */
    public void setTruncatedClickableText(
            CharSequence mainText, String truncateSuffix, int truncatePosition, View.OnClickListener onClickListener) {
        // Uses "..." as the ellipsis and delegates to the overload below.
        setTruncatedClickableText(
                mainText, truncateSuffix, truncatePosition, "...", onClickListener);
    }

    /**
     * @param truncateSuffix, for this suffix a true clickable text will be returned to the text view
     *                        and the text taken would be an expanded text.
     */
    public void setTruncatedClickableText(
            CharSequence mainText, CharSequence truncateSuffix, int truncatePosition, String ellipsisText,
            View.OnClickListener onClickListener) {
        // Uses the z_color_green resource as the colour of the clickable suffix.
        setTruncatedClickableText(
                mainText,
                truncateSuffix,
                truncatePosition,
                ellipsisText,
                onClickListener,
                ResourceUtils.getColor2(R.color.z_color_green)
        );
    }

    /**
     * @param truncateSuffix, for this suffix a true clickable text will be returned to the text view
     *                        and the text taken would be an expanded text.
     */
    public void setTruncatedClickableText(
            final CharSequence mainText, CharSequence truncateSuffix, int truncatePosition, String ellipsisText,
            View.OnClickListener onClickListener, int color) {
        // An empty main text returns early and leaves the text already shown.
        if (TextUtils.isEmpty(mainText)) {
            return;
        }

        // No suffix, or text no longer than truncatePosition, shows the full text with no span.
        if (TextUtils.isEmpty(truncateSuffix) || mainText.length() <= truncatePosition) {
            setText(mainText);
            return;
        }

        if (ellipsisText == null) {
            ellipsisText = "...";
        }

        // ClickableSpan only receives taps when the view uses LinkMovementMethod.
        setMovementMethod(LinkMovementMethod.getInstance());

        // With no listener given, tapping the span replaces the text with the full mainText and no
        // span.
        ClickableSpan clickableSpan = TextSpanUtils.makeClickableSpan(
                color,
                onClickListener != null ? passThroughListener(onClickListener) : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setText(mainText); // Show the full text
                    }
                }
        );

        // Example: "The quick brown fox" (19 chars) with truncatePosition 9 keeps "The quick",
        // appends "...", and passes "The quick..." with the suffix and span to
        // TextSpanUtils.applyStylesToSuffix.
        setText(TextSpanUtils.applyStylesToSuffix(
                TextUtils.concat(mainText.subSequence(0, truncatePosition), ellipsisText),
                truncateSuffix,
                null,
                clickableSpan));
    }

    /**
     * ORs the flags into the existing paint flags, so flags already set stay on.
     */
    public void setAdditionalPaintFlags(int flags) {
        setPaintFlags(getPaintFlags() | flags);
    }

    public void setSpan(String spannedText) {
        highlightFirstMatch(spannedText, false);
    }

    /**
     * Matching ignores case and marks only the first match. Example: text "Best Pizza" and "PIZZA"
     * gives start 5 and end 10.
     */
    public void highlightFirstMatch(String spannedText, boolean allCaps) {
        if (TextUtils.isEmpty(spannedText)) {
            return;
        }

        String textViewTextLowercase = getText().toString().toLowerCase();
        int startInString = textViewTextLowercase.indexOf(spannedText.toLowerCase());
        if (startInString != -1) {
            int endInString = startInString + (spannedText.length());
            applyHighlightSpan(startInString, endInString, allCaps);
        }
    }

    /**
     * The text is rebuilt from a plain String, so spans already on the text are dropped and only
     * the new blue span remains; with allCaps the whole text is upper-cased first.
     */
    private void applyHighlightSpan(int startInString, int endInString, boolean allCaps) {
        if (TextUtils.isEmpty(getText().toString())) {
            return;
        }

        String textViewText = allCaps ? getText().toString().toUpperCase() : getText().toString();

        Spannable spannable = new SpannableString(textViewText);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.z_color_blue)), startInString,
                          endInString, 0);
        setText(spannable);
    }

    /**
     * Each key is searched for in the current text, ignoring case, and its first match becomes a
     * clickable span that fires the mapped deeplink. Keys that are empty or not found are skipped.
     */
    public void setClickableSpans(final HashMap<String, String> matchHashmap) {
        if (matchHashmap != null && !matchHashmap.isEmpty()) {
            setMovementMethod(LinkMovementMethod.getInstance());

            for (String word : matchHashmap.keySet()) {
                String deeplink = matchHashmap.get(word);
                if (!TextUtils.isEmpty(word)) {
                    int index = getText().toString().toLowerCase().indexOf(word.toLowerCase());
                    if (index != -1) {
                        applyDeeplinkSpan(index, index + word.length(), deeplink);
                    }
                }
            }
        }
    }

    /**
     * Copies the current CharSequence, spans included, so spans added for earlier words in
     * setClickableSpans are kept when this one is added.
     */
    private void applyDeeplinkSpan(int index, int indexEnd, final String deeplink) {
        if (TextUtils.isEmpty(getText())) {
            return;
        }

        CharSequence textViewText = getText();
        Spannable spannable = new SpannableString(textViewText);
        spannable.setSpan(TextSpanUtils.makeClickableSpan(
                ViewUtilsKt.getAccentColor(getContext()),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at tap time, so it may be set after the spans are
                        // built; with none set the tap does nothing.
                        if (deeplinkListener != null) {
                            deeplinkListener.fireDeeplink(deeplink);
                        }
                    }
                }), index, indexEnd, 0);

        setText(spannable);
    }

    public void setClickableSpanClickListener(DeeplinkListener deeplinkListener) {
        this.deeplinkListener = deeplinkListener;
    }

    /**
     * Empty text hides the view and leaves the old text in place; otherwise the view is shown with
     * the new text.
     */
    public void setTextOrHide(String text) {
        if (TextUtils.isEmpty(text)) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            setText(text);
        }
    }

    /**
     * Returns the listener unchanged.
     */
    private View.OnClickListener passThroughListener(final View.OnClickListener listener) {
        return listener;
    }

    /**
     * Callback that receives the deeplink string of a tapped word from setClickableSpans.
     */
    public interface DeeplinkListener {
        void fireDeeplink(String deeplinkUrl);
    }

    /**
     * This span "moves" row baseline by "offset" pixels.
     */
    public static class LineOffsetSpan implements LineHeightSpan {
        private final int offset;

        public LineOffsetSpan(int offset) {
            this.offset = offset;
        }

        @Override
        public void chooseHeight(
                CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fm) {
            // top and ascent are negative above the baseline, so subtracting the offset makes the
            // line taller above it and moves the baseline down. Example: offset 4 turns an ascent
            // of -20 into -24.
            fm.top -= offset;
            fm.ascent -= offset;
        }
    }
}
