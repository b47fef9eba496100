/*
 * Adds user tagging to a text field, in one of two styles chosen by setupTagViews. In
 * AppHelper.typeOne and AppHelper.typeTwo the user types '@' inside free text, and each picked
 * name becomes a bold span. In AppHelper.countC the field holds a list of picked names followed by
 * a search query. A TextWatcher for the mode tracks where the current query starts in
 * tagStartPosition, cancels and starts TagSearchTask runs, and the task fills a horizontal
 * suggestion strip under rootView. Picking a suggestion rewrites the text and records the name's
 * StyleSpan against the user id in tagMap, which later edits consult to delete or unstyle tags.
 * setupTagViews must run first, since it attaches the watcher and the click and focus handlers,
 * and every view they touch lives under rootView.
 */
package com.application.zomato.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.application.zomato.R;
import com.application.zomato.app.AppHelper;
import com.application.zomato.app.RequestWrapper;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.mediakit.model.UserTag;
import com.zomato.ui.android.editTexts.EditTextRegular;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.android.utils.fonts.FontWrapper;
import com.zomato.zimageloader.ZImageLoader;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

public class TagEditTextRegular extends EditTextRegular {

    /**
     * Also the prefix of every suggestion view's tag, so the suggestion for user id u is found
     * again with findViewWithTag(logTag + u).
     */
    private static final String logTag = TagEditTextRegular.class.getSimpleName();

    /**
     * Only invoked in AppHelper.countC mode, right before a picked name is appended to the field.
     */
    public OnTagClickListener tagClickListener;

    // Root View of Tag Editor layout
    private View rootView;

    // Search Task for tagging suggestions
    private TagSearchTask searchTask;

    // Tag Search Limit
    private final int tagSearchLimit = 15;

    // ============================================================= View Ids in the tag editor layout =================================================================

    private final int horizScrollId = R.id.horiz_scroll;

    private final int horizScrollSeparatorId = R.id.horiz_scroll_separator;

    private final int tagContainerId = R.id.tag_container;

    private final int tagAtId = R.id.tag_at;

    private final int photoCountContainerId = R.id.photoCountContainer;

    private final int attachPhotoId = R.id.attach_photo;

    private final int photoCountId = R.id.photo_count;

    /**
     * These are view tags, not ids, of the three placeholder views that addPlaceholderViews puts
     * in the tag container; every lookup of them goes through findViewWithTag.
     */
    private final String startTypingTag = "START_TYPING_NAME";

    private final String noUserFoundTag = "NO_USER_FOUND";

    private final String fetchingTagsTag = "FETCHING_TAGS";

    // ============================================================= Tagging state =============================================================

    private final int tagNameLimit = 15;

    /**
     * -1 means no tag is being typed. In the '@' modes it holds the index of the '@' that opened
     * the query, so the query runs from the next index up to the cursor. In AppHelper.countC it is
     * reset on every change to taggedText's length, which is where the query begins.
     */
    private int tagStartPosition = -1;

    /**
     * In AppHelper.countC this is the committed prefix of picked names, each written as 'Name,'
     * plus a space, and the field is rewritten from it after tag edits. In the '@' modes it is a
     * working copy that the watcher snapshots from, or rereads from, getText().
     */
    private SpannableStringBuilder
            taggedText =
            new SpannableStringBuilder("");

    // ============================================================= Others =============================================================

    private TextWatcher textWatcher = null;

    /**
     * Maps each tag's StyleSpan object to the user id it names. Lookups compare span objects, so a
     * tag counts as live only while that same span object is in the text. StyleSpans absent from
     * the map are stripped after edits.
     */
    private HashMap<StyleSpan, Integer> tagMap;

    /**
     * Stays -1 until setupTagViews runs; it is compared against AppHelper.typeOne,
     * AppHelper.typeTwo and AppHelper.countC.
     */
    private int tagMode = -1;

    private final Context context;

    /**
     * Row height of the suggestion strip and size of the suggestion images, both in pixels and
     * both derived in setupListeners from the height passed to setupTagViews.
     */
    private int itemHeight, itemImageSize;

    private boolean asyncFlag = false;

    /**
     * In edit mode, as in a layout preview, tagMap stays null and the hint color is left
     * unchanged. The font is applied either way, and the other two constructors follow the same
     * steps.
     */
    public TagEditTextRegular(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        if (!isInEditMode()) {
            tagMap = new HashMap<>();
            setHintTextColor(ResourceUtils.getColor2(R.color.color_disabled_grey));
        }
        applyFont();
    }

    public TagEditTextRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (!isInEditMode()) {
            tagMap = new HashMap<>();
            setHintTextColor(ResourceUtils.getColor2(R.color.color_disabled_grey));
        }
        applyFont();
    }

    public TagEditTextRegular(Context context) {
        super(context);
        this.context = context;
        if (!isInEditMode()) {
            tagMap = new HashMap<>();
            setHintTextColor(ResourceUtils.getColor2(R.color.color_disabled_grey));
        }
        applyFont();
    }

    public void setOnTagClickListener(OnTagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    public void setAsyncFlag(boolean asyncFlag) {
        this.asyncFlag = asyncFlag;
    }

    /**
     * Stores the layout and mode, picks which toolbar views show, attaches the watcher for the
     * mode, and then wires clicks and focus. Each call adds a new watcher instance, so call it
     * once per field.
     */
    public void setupTagViews(View rootView, int tagMode, int itemHeight) {

        this.rootView = rootView;
        this.tagMode = tagMode;

        // typeOne shows only the '@' button, and typeTwo adds the photo controls. countC shows
        // none of them. Any other mode hides the suggestion strip and gets no watcher.
        if (this.tagMode == AppHelper.typeOne) {
            this.rootView.findViewById(tagAtId).setVisibility(VISIBLE);
            this.rootView.findViewById(photoCountId).setVisibility(GONE);
            this.rootView.findViewById(attachPhotoId).setVisibility(GONE);
            this.rootView.findViewById(photoCountContainerId).setVisibility(GONE);
        } else if (this.tagMode == AppHelper.typeTwo) {
            this.rootView.findViewById(tagAtId).setVisibility(VISIBLE);
            this.rootView.findViewById(photoCountId).setVisibility(VISIBLE);
            this.rootView.findViewById(attachPhotoId).setVisibility(VISIBLE);
            this.rootView.findViewById(photoCountContainerId).setVisibility(VISIBLE);
        } else if (this.tagMode == AppHelper.countC) {
            this.rootView.findViewById(tagAtId).setVisibility(GONE);
            this.rootView.findViewById(photoCountId).setVisibility(GONE);
            this.rootView.findViewById(attachPhotoId).setVisibility(GONE);
            this.rootView.findViewById(photoCountContainerId).setVisibility(GONE);
        } else {
            this.rootView.findViewById(horizScrollId).setVisibility(GONE);
            this.rootView.findViewById(horizScrollSeparatorId).setVisibility(GONE);
        }

        if (this.tagMode == AppHelper.typeOne || this.tagMode == AppHelper.typeTwo) {
            textWatcher = new MentionTextWatcher();
        } else if (this.tagMode == AppHelper.countC) {
            textWatcher = new TagSpanTextWatcher();
        }

        // For a mode outside the three, no watcher is attached, and the field reacts only to the
        // click and focus handlers installed below.
        if (textWatcher != null) {
            addTextChangedListener(textWatcher);
        }

        bindTagAtClick();

        // setupListeners computes itemHeight before it builds the placeholders, because their
        // sizes depend on it.
        setupListeners(itemHeight);

    }

    /**
     * Returns the live builder, not a copy. In countC, changing it changes what the field is
     * rewritten from after a pick, a tag removal or regaining focus.
     */
    public SpannableStringBuilder getWithUserString() {
        return taggedText;
    }

    /**
     * For the '@' modes, makes a click on the '@' button insert '@' at the cursor and open a tag.
     * For example, with text 'hi' and the cursor at 2, the text becomes 'hi@', tagStartPosition
     * becomes 2 and the cursor moves to 3. The watcher is detached during setText so
     * MentionTextWatcher does not process the insert as typing. Calling this again replaces the
     * listener, which the click and focus handlers do.
     */
    private void bindTagAtClick() {

        if (this.tagMode == AppHelper.typeOne || this.tagMode == AppHelper.typeTwo) {
            rootView.findViewById(tagAtId).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int cursorPosition = getSelectionEnd();

                    // The casts rely on getText() and its subSequence returning
                    // SpannableStringBuilder, so both halves keep their existing tag spans.
                    SpannableStringBuilder firstText = (SpannableStringBuilder) getText().subSequence(0, cursorPosition);
                    firstText.append("@");

                    // Index of the new '@', which is the last character of the first half.
                    tagStartPosition = firstText.length() - 1;

                    SpannableStringBuilder
                            secondText =
                            (SpannableStringBuilder) getText().subSequence(cursorPosition,
                                    length());

                    AppHelper.logString(getLogTag(), getText().toString());
                    SpannedString tempText = (SpannedString) TextUtils.concat(firstText, secondText);

                    removeTextChangedListener(textWatcher);
                    setText(tempText, TextView.BufferType.SPANNABLE);
                    setSelection(tagStartPosition + 1);
                    addTextChangedListener(textWatcher);

                    AppHelper.logString(getLogTag(), getText().toString());
                    rootView.findViewById(tagAtId).setVisibility(GONE);
                    rootView.findViewById(attachPhotoId).setVisibility(GONE);
                    rootView.findViewById(photoCountId).setVisibility(GONE);
                    rootView.findViewById(photoCountContainerId).setVisibility(GONE);

                    if (rootView.findViewWithTag(startTypingTag) != null) {
                        rootView.findViewWithTag(startTypingTag).setVisibility(VISIBLE);
                    }

                }
            });
        }
    }

    /**
     * Scales the row height by 9/7 and sizes images at 65% of the result. An input of 70 gives an
     * itemHeight of 90 and an itemImageSize of 58 after truncation. It then adds the placeholders,
     * the click handler and the focus handler, and sets the strip's height.
     */
    private void setupListeners(int itemHeight) {

        this.itemHeight = itemHeight * 9 / 7;

        itemImageSize = (int) (this.itemHeight * 0.65);

        addPlaceholderViews();

        // A click re-binds the '@' button and, after 200 ms, shows the suggestion strip and
        // requests focus.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.logString(getLogTag(), "on Click");
                bindTagAtClick();
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rootView.findViewById(horizScrollId).setVisibility(VISIBLE);
                        rootView.findViewById(horizScrollSeparatorId).setVisibility(VISIBLE);
                        requestFocus();
                    }
                }, 200);
            }
        });

        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                AppHelper.logString(getLogTag(), "Focus Changed");

                // This calls the view's own hasFocus() method rather than reading the parameter;
                // both refer to this field.
                if (hasFocus()) {

                    AppHelper.logString(getLogTag(), "has focus");

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rootView.findViewById(horizScrollId).setVisibility(VISIBLE);
                            rootView.findViewById(horizScrollSeparatorId).setVisibility(VISIBLE);
                        }
                    }, 200);

                    // Hides every suggestion and placeholder, so each mode below starts from an
                    // empty strip and shows only what it needs.
                    showSuggestions(null);

                    if (tagMode == AppHelper.countC) {

                        rootView.findViewById(tagContainerId).findViewWithTag(startTypingTag).setVisibility(VISIBLE);
                        rootView.findViewById(tagAtId).setVisibility(GONE);
                        rootView.findViewById(photoCountId).setVisibility(GONE);
                        rootView.findViewById(attachPhotoId).setVisibility(GONE);
                        rootView.findViewById(photoCountContainerId).setVisibility(GONE);

                        // When tags exist, resetting the text to taggedText drops any half-typed
                        // query left over from before focus was lost. It also puts the cursor
                        // after the last tag.
                        if (tagMap.size() != 0) {
                            removeTextChangedListener(textWatcher);
                            setText(taggedText, TextView.BufferType.SPANNABLE);
                            setSelection(taggedText.length());
                            addTextChangedListener(textWatcher);
                        }

                    } else if (tagMode == AppHelper.typeOne) {

                        // typeOne and typeTwo differ here only in whether the photo count and
                        // attach views are shown.
                        bindTagAtClick();

                        rootView.findViewById(tagAtId).setVisibility(VISIBLE);
                        rootView.findViewById(photoCountId).setVisibility(GONE);
                        rootView.findViewById(attachPhotoId).setVisibility(GONE);
                        rootView.findViewById(photoCountContainerId).setVisibility(GONE);

                        rootView.findViewWithTag(startTypingTag).setVisibility(GONE);
                        rootView.findViewWithTag(noUserFoundTag).setVisibility(GONE);

                    } else if (tagMode == AppHelper.typeTwo) {

                        bindTagAtClick();

                        rootView.findViewById(tagAtId).setVisibility(VISIBLE);
                        rootView.findViewById(photoCountId).setVisibility(VISIBLE);
                        rootView.findViewById(attachPhotoId).setVisibility(VISIBLE);
                        rootView.findViewById(photoCountContainerId).setVisibility(VISIBLE);

                        rootView.findViewWithTag(startTypingTag).setVisibility(GONE);
                        rootView.findViewWithTag(noUserFoundTag).setVisibility(GONE);
                    }
                } else {

                    AppHelper.logString(getLogTag(), "no focus");

                    // Losing focus clears the suggestions and hides the strip and its separator in
                    // every mode.
                    showSuggestions(null);

                    rootView.findViewById(horizScrollId).setVisibility(GONE);
                    rootView.findViewById(horizScrollSeparatorId).setVisibility(GONE);
                    // Re-registers the countC watcher; removing it first keeps it from being added
                    // twice.
                    if (tagMode == AppHelper.countC) {
                        removeTextChangedListener(textWatcher);
                        addTextChangedListener(textWatcher);
                    }
                }
            }
        });
        // The strip takes the scaled row height, for example 90 when 70 was passed in.
        rootView.findViewById(horizScrollId).getLayoutParams().height = this.itemHeight;
    }

    public void setTagMap(HashMap<StyleSpan, Integer> tagMap) {
        this.tagMap = tagMap;
    }

    /**
     * Acts only in countC; other modes ignore the call. The builder and map are kept by reference.
     * setText runs with the watcher attached, unless setListener(false) detached it, so the
     * watcher sees the restored text as a change.
     */
    public void restoreTagState(HashMap<StyleSpan, Integer> tagMap, SpannableStringBuilder text) {

        if (tagMode == AppHelper.countC) {
            AppHelper.logString(logTag, "setTagMap called for with user tagging");
            taggedText = text;
            this.tagMap = tagMap;
            setText(taggedText, TextView.BufferType.SPANNABLE);
            requestFocus();
        }
    }

    public HashMap<StyleSpan, Integer> getTagMapping() {
        return tagMap;
    }

    /**
     * Lets callers detach the mode's watcher while they change the text themselves, then reattach
     * it. Does nothing when the mode has no watcher.
     */
    public void setListener(boolean actionFlag) {
        if (textWatcher != null) {
            if (actionFlag) {
                addTextChangedListener(textWatcher);
            } else {
                removeTextChangedListener(textWatcher);
            }
        }
    }

    /**
     * Returns a StyleSpan that ends exactly at a collapsed cursor, meaning the tag just left of
     * the cursor. Returns null when text is selected or no span ends there. For a tag over [3,7),
     * a cursor at 7 returns it, while a cursor at 6 or a selection returns null. The first match
     * in getSpans order wins.
     */
    private StyleSpan getSpanAtCursor() {

        int position = getSelectionEnd();
        int selectionStart = getSelectionStart();

        SpannableStringBuilder string = (SpannableStringBuilder) getText();

        int size = string.length();

        StyleSpan[] spans = string.getSpans(0, size, StyleSpan.class);

        for (int i = 0; i < spans.length; i++) {
            int tagEnd = string.getSpanEnd(spans[i]);
            int tagStart = string.getSpanStart(spans[i]);

            if (tagEnd == position && position == selectionStart) {
                return spans[i];
            }
        }
        return null;
    }

    /**
     * Finds a StyleSpan covering position. In countC the end is inclusive, so with a span over
     * [0,4) position 4 matches. In the '@' modes it is exclusive, so 4 does not match, and typing
     * right after a mention is not treated as editing it.
     */
    private StyleSpan getSpanAt(int position) {
        SpannableStringBuilder string = (SpannableStringBuilder) getText();
        int size = string.length();

        StyleSpan[] spans = string.getSpans(0, size, StyleSpan.class);

        for (int i = 0; i < spans.length; i++) {
            int tagEnd = string.getSpanEnd(spans[i]);
            int tagStart = string.getSpanStart(spans[i]);

            if (tagMode == AppHelper.countC) {
                if (position >= tagStart && position <= tagEnd) {
                    return spans[i];
                }
            } else {
                if (position >= tagStart && position < tagEnd) {
                    return spans[i];
                }
            }
        }
        return null;
    }

    /**
     * Adds the start-typing, no-user-found and fetching placeholders to the tag container, each
     * only if its tag is not already there, so repeated calls add nothing. The '@' button and the
     * photo count container get horizontal padding of 7/18 of the row height, which is 35 for a
     * height of 90. The placeholders get margins of a tenth of it, 9 for 90, and all three start
     * hidden.
     */
    private void addPlaceholderViews() {
        rootView.findViewById(tagAtId).setPadding(itemHeight * 7 / 18, 0, itemHeight * 7 / 18, 0);
        rootView.findViewById(photoCountContainerId).setPadding(itemHeight * 7 / 18, 0, itemHeight * 7 / 18, 0);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout vg = (LinearLayout) rootView.findViewById(tagContainerId);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, itemHeight);
        lp.setMargins(itemHeight / 10, 0, itemHeight / 10, 0);

        if (vg.findViewWithTag(startTypingTag) == null) {
            View item = inflater.inflate(R.layout.tagging_suggestions_view, null);
            item.setBackgroundColor(getResources().getColor(R.color.color_separator_background_grey));
            item.setLayoutParams(lp);
            TextView suggestItem = (TextView) item.findViewById(R.id.suggest_item);
            suggestItem.setText(context.getResources().getString(R.string.start_typing_name));
            item.findViewById(R.id.tag_user_image).setVisibility(GONE);
            item.findViewById(R.id.seperator).setVisibility(GONE);
            item.setVisibility(GONE);
            item.setTag(startTypingTag);
            vg.addView(item);
        }

        if (vg.findViewWithTag(noUserFoundTag) == null) {
            View item = inflater.inflate(R.layout.tagging_suggestions_view, null);
            item.setBackgroundColor(getResources().getColor(R.color.color_separator_background_grey));
            TextView suggestItem = (TextView) item.findViewById(R.id.suggest_item);
            suggestItem.setText(context.getResources().getString(R.string.no_user_found));
            item.findViewById(R.id.tag_user_image).setVisibility(GONE);
            item.findViewById(R.id.seperator).setVisibility(GONE);
            item.setLayoutParams(lp);
            item.setVisibility(GONE);
            item.setTag(noUserFoundTag);
            vg.addView(item);
        }

        if (vg.findViewWithTag(fetchingTagsTag) == null) {
            View fetchingTags = inflater.inflate(R.layout.tagging_suggestions_view, null);
            fetchingTags.setBackgroundColor(getResources().getColor(R.color.color_separator_background_grey));
            TextView suggestItem = (TextView) fetchingTags.findViewById(R.id.suggest_item);
            suggestItem.setText(context.getResources().getString(R.string.fetching_tags));
            fetchingTags.findViewById(R.id.tag_user_image).setVisibility(GONE);
            fetchingTags.findViewById(R.id.seperator).setVisibility(GONE);
            fetchingTags.setLayoutParams(lp);
            fetchingTags.setVisibility(GONE);
            fetchingTags.setTag(fetchingTagsTag);
            vg.addView(fetchingTags);
        }
    }

    /**
     * Hides every child of the container, then, for a non-empty list, shows one view per user. A
     * view is inflated once per user id and found again through its tag, so repeated searches
     * reuse views. A reused view is shown only if its id is not already a value in tagMap, while a
     * newly inflated one is always shown. Callers pass null to clear the strip before showing a
     * single placeholder.
     */
    private void showSuggestions(ArrayList<UserTag> suggestions) {

        LinearLayout vg = (LinearLayout) rootView.findViewById(tagContainerId);

        LinearLayout viewGroup = vg;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, itemHeight);
        // The right margin is twice the left: 9 and 18 for a row height of 90.
        lp.setMargins(itemHeight / 10, 0, itemHeight / 5, 0);

        for (int i = 0; i < vg.getChildCount(); i++) {
            vg.getChildAt(i).setVisibility(GONE);
        }

        if (suggestions == null || suggestions.size() == 0) {
            return;
        }

        for (final UserTag item : suggestions) {

            if (viewGroup.findViewWithTag(logTag + item.getUid()) == null) {
                View suggestion = inflater.inflate(R.layout.tagging_suggestions_view, null);
                TextView suggestItem = (TextView) suggestion.findViewById(R.id.suggest_item);
                suggestItem.setLayoutParams(lp);

                final ImageView tagUserImage = (ImageView) suggestion.findViewById(R.id.tag_user_image);
                tagUserImage.getLayoutParams().height = itemImageSize;
                tagUserImage.getLayoutParams().width = itemImageSize;

                loadThumbnail(item.getThumbUrl(), tagUserImage, "user", itemImageSize, itemImageSize, true);
                suggestItem.setText(item.getName());
                suggestion.setTag(logTag + item.getUid());
                viewGroup.addView(suggestion);
                viewGroup.findViewWithTag(logTag + item.getUid()).setVisibility(VISIBLE);
            } else {
                if (!tagMap.containsValue(item.getUid())) {
                    viewGroup.findViewWithTag(logTag + item.getUid()).setVisibility(VISIBLE);
                }
            }
            // The click listener is set again on every call, so it captures the current item even
            // for a reused view.
            viewGroup.findViewWithTag(logTag + item.getUid()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Replaces the '@' and the query up to the cursor with the bold name and a
                        // space. With 'hi @jo', tagStartPosition 3 and the cursor at 6, picking
                        // 'John' gives 'hi John ' with the cursor at 3 + 4 + 1 = 8. If no tag is
                        // open, the click is ignored.
                        if (tagMode == AppHelper.typeTwo || tagMode == AppHelper.typeOne) {

                            if (tagStartPosition == -1) {
                                return;
                            }

                            SpannableStringBuilder textUpTo = (SpannableStringBuilder) getText().subSequence(0, tagStartPosition);
                            SpannableStringBuilder
                                    remainingText =
                                    (SpannableStringBuilder) getText().subSequence(getSelectionEnd(),
                                            getText().length());

                            SpannableString tagSpan = new SpannableString(item.getName());
                            tagSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_darkest_grey)), 0,
                                    tagSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tagSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, tagSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            SpannedString modString = (SpannedString) TextUtils.concat(textUpTo, tagSpan, " ", remainingText);

                            // Detaching the watcher keeps this rewrite from being read as typing
                            // that opens a query or deletes a tag.
                            removeTextChangedListener(textWatcher);
                            setText(modString, TextView.BufferType.SPANNABLE);
                            setSelection((tagStartPosition + tagSpan.length() + 1));
                            addTextChangedListener(textWatcher);

                            // The key is the StyleSpan just created for this name. Later edits
                            // match the spans found in the text against these keys.
                            tagMap.put((tagSpan.getSpans(0, tagSpan.length(), StyleSpan.class))[0], item.getUid());

                            showSuggestions(null);
                            // The tag is closed before the toolbar returns, so later typing is not
                            // read as part of the query.
                            tagStartPosition = -1;
                            rootView.findViewById(horizScrollId).setVisibility(VISIBLE);
                            rootView.findViewById(horizScrollSeparatorId).setVisibility(VISIBLE);
                            rootView.findViewById(tagAtId).setVisibility(VISIBLE);

                            if (tagMode == AppHelper.typeTwo) {
                                rootView.findViewById(attachPhotoId).setVisibility(VISIBLE);
                                rootView.findViewById(photoCountId).setVisibility(VISIBLE);
                                rootView.findViewById(photoCountContainerId).setVisibility(VISIBLE);
                            } else {
                                rootView.findViewById(attachPhotoId).setVisibility(GONE);
                                rootView.findViewById(photoCountId).setVisibility(GONE);
                                rootView.findViewById(photoCountContainerId).setVisibility(GONE);
                            }

                        } else if (tagMode == AppHelper.countC) {

                            // Appends 'Name,' plus a space to taggedText and rewrites the whole
                            // field from it, so any typed query is dropped. Starting from an empty
                            // list, picking 'Ann' gives 'Ann, ' with the cursor at 5, where the
                            // next query begins. The StyleSpan uses NORMAL and serves as the tag's
                            // marker for getSpanAt and tagMap.
                            if (tagClickListener != null) {
                                tagClickListener.onTagClick();
                            }

                            SpannableString tagString = new SpannableString(item.getName() + ",");
                            tagString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_darkest_grey)), 0,
                                    tagString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tagString.setSpan(new StyleSpan(Typeface.NORMAL), 0, tagString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            taggedText.append(tagString);
                            taggedText.append(" ");

                            removeTextChangedListener(textWatcher);
                            setText(taggedText, TextView.BufferType.SPANNABLE);
                            setSelection(taggedText.length());
                            addTextChangedListener(textWatcher);

                            tagMap.put((tagString.getSpans(0, tagString.length(), StyleSpan.class))[0], item.getUid());

                            showSuggestions(null);
                            rootView.findViewById(tagContainerId).findViewWithTag(startTypingTag).setVisibility(VISIBLE);

                            tagStartPosition = -1;
                        }
                    } catch (Exception exception) {
                    }
                }
            });
        }
    }

    /**
     * Handles paste, cut, copy and select-all. In the '@' modes, paste first drops the tags at
     * both selection ends from tagMap, since the paste may overwrite them. It then lets the
     * superclass paste, removes every StyleSpan not in tagMap so pasted styling is not read as a
     * tag, and puts the cursor at the end. In countC, paste only restores taggedText, which
     * discards the pasted text. Cut, copy and select-all break out before reaching the superclass,
     * so they do nothing while still reporting the item as handled.
     */
    @Override
    public boolean onTextContextMenuItem(int id) {

        AppHelper.logString(logTag, "onTextContextMenu");
        boolean consumed = true;

        switch (id) {
            case android.R.id.paste: {
                try {
                    AppHelper.logString(logTag, "Paste Menu selected");

                    int startPos = getSelectionStart();
                    int endPos = getSelectionEnd();

                    if (tagMode == AppHelper.typeTwo || tagMode == AppHelper.typeOne) {

                        StyleSpan startSpan, endSpan;
                        startSpan = getSpanAt(startPos);
                        endSpan = getSpanAt(endPos);

                        if (startSpan != null) {
                            if (tagMap.containsKey(startSpan)) {
                                tagMap.remove(startSpan);
                            }
                        }

                        if (endSpan != null) {
                            if (tagMap.containsKey(endSpan)) {
                                tagMap.remove(endSpan);
                            }
                        }

                        consumed = super.onTextContextMenuItem(id);
                        removeTextChangedListener(textWatcher);

                        taggedText = (SpannableStringBuilder) getText();

                        // Revert all spans that are not complete
                        StyleSpan[] textSpans = taggedText.getSpans(0, taggedText.length(), StyleSpan.class);

                        for (int i = 0; i < textSpans.length; i++) {
                            if (!tagMap.containsKey(textSpans[i])) {
                                taggedText.removeSpan(textSpans[i]);
                            }
                        }

                        setText(taggedText, BufferType.SPANNABLE);
                        setSelection(length());

                        addTextChangedListener(textWatcher);
                    } else if (tagMode == AppHelper.countC) {
                        removeTextChangedListener(textWatcher);
                        setText(taggedText, BufferType.SPANNABLE);
                        setSelection(taggedText.length());
                        addTextChangedListener(textWatcher);
                    }
                } catch (Exception exception) {
                }

            }
            break;

            case android.R.id.cut: {
                try {
                    if (tagMode == AppHelper.countC) {
                        break;
                    }

                    consumed = super.onTextContextMenuItem(id);

                } catch (Exception exception) {
                }
            }
            break;

            case android.R.id.copy: {
                try {
                    if (tagMode == AppHelper.countC) {
                        break;
                    }
                    consumed = super.onTextContextMenuItem(id);
                } catch (Exception exception) {
                }
            }
            break;

            case android.R.id.selectAll: {
                try {
                    if (tagMode == AppHelper.countC) {
                        break;
                    }
                    consumed = super.onTextContextMenuItem(id);
                } catch (Exception exception) {
                }
            }
            break;
        }

        return consumed;
    }

    /**
     * Runs one user search for its query. The callbacks run on the main thread and the lookup runs
     * on a pool thread. Results are shown only if a tag is still open when the search finishes,
     * and a cancelled task shows nothing.
     */
    private class TagSearchTask extends AsyncTask<Void, Void, Void> {

        private ArrayList<UserTag> users;
        private String query = "";

        public TagSearchTask(String query) {
            super();
            this.query = query;
        }

        /**
         * Clears the strip and shows only the fetching placeholder while the search runs.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showSuggestions(null);
            rootView.findViewById(tagContainerId).findViewWithTag(startTypingTag).setVisibility(GONE);
            rootView.findViewById(tagContainerId).findViewWithTag(noUserFoundTag).setVisibility(GONE);
            rootView.findViewById(tagContainerId).findViewWithTag(fetchingTagsTag).setVisibility(VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                if (isCancelled()) {
                    return null;
                }

                // The query is URL-encoded as UTF-8, and the language parameters are appended
                // after it.
                String
                        url =
                        NetworkClient.getBaseUrl() + "usersearch.json?q=" + URLEncoder.encode(query,
                                StandardCharsets.UTF_8.name()) + NetworkUtils.buildLanguageParams();

                // The cached list is tried first. Only a null or empty result leads to
                // RequestWrapper.fetchAndParse, and only a non-empty fetched list is saved back
                // under the same key with the same 3600 value. An exception goes to ZCrashLogger
                // and leaves users with whatever value it had reached by then.
                users = (ArrayList<UserTag>) RequestWrapper.readCached(url, "TAG_USERS");

                AppHelper.logString(getLogTag(), "Request from Cache");

                if (users == null || users.isEmpty()) {

                    AppHelper.logString(getLogTag(), "Request Http");

                    users =
                            (ArrayList<UserTag>) RequestWrapper.fetchAndParse(url, "TAG_USERS",
                                    3600);

                    if (users != null && !users.isEmpty()) {

                        AppHelper.logString(getLogTag(), "update Cache");

                        RequestWrapper.saveToCache(url, users, "TAG_USERS",
                                3600);

                    }
                }
            } catch (Exception exception) {
                ZCrashLogger.logException(exception);
            }

            return null;
        }

        /**
         * An empty result shows no-user-found, and a non-empty list replaces the strip. Each
         * happens only while tagStartPosition is not -1, so a tag closed during the request leaves
         * the strip unchanged.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (isCancelled()) {
                return;
            }

            if (users == null || users.size() == 0) {
                if (tagStartPosition == -1) {
                    return;
                }
                showSuggestions(null);
                rootView.findViewById(tagContainerId).findViewWithTag(startTypingTag).setVisibility(GONE);
                rootView.findViewById(tagContainerId).findViewWithTag(noUserFoundTag).setVisibility(VISIBLE);
            } else if (users != null && users.size() != 0 && tagStartPosition != -1) {
                showSuggestions(users);
                rootView.findViewById(tagContainerId).findViewWithTag(noUserFoundTag).setVisibility(GONE);
                rootView.findViewById(tagContainerId).findViewWithTag(startTypingTag).setVisibility(GONE);
            }
        }

    }

    /**
     * Watcher for countC, where the field is taggedText followed by the query. Edits that touch a
     * tag remove the whole tag from taggedText and tagMap, and the field is then rewritten from
     * taggedText. Other edits start a search for the text after the tags.
     */
    private class TagSpanTextWatcher implements TextWatcher {

        private boolean spanSelected = false, tagReplacePending = false;
        private StyleSpan pendingSpan = null;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            int startPos = getSelectionStart();
            int endPos = getSelectionEnd();

            try {

                // getSpanAt is inclusive here, so any edit with the cursor inside or at either end
                // of a tag removes that tag. Offsets are read from s, which matches taggedText
                // because the tags form its prefix. The removal takes the tag plus the next
                // character, its trailing space. With 'Ann, ', a span over [0,4) and a backspace
                // at 4, taggedText becomes empty.
                StyleSpan span = getSpanAt(getSelectionEnd());

                if (span != null) {

                    tagReplacePending = true;
                    spanSelected = false;

                    SpannableString stringSpan = new SpannableString(s);

                    int spanStart = stringSpan.getSpanStart(span);
                    int spanEnd = stringSpan.getSpanEnd(span);
                    taggedText.replace(spanStart, spanEnd + 1, "");

                    if (tagMap.containsKey(span)) {
                        tagMap.remove(span);
                    }
                } else {
                    // A deletion outside any tag. The first one with the cursor at a tag's end
                    // only records that tag as pending. A later deletion ending at the same spot
                    // removes it from taggedText and tagMap. Typing clears both flags.
                    if (after < count) {
                        if (!spanSelected) {
                            StyleSpan cursorSpan = getSpanAtCursor();

                            if (cursorSpan != null) {
                                spanSelected = true;
                                pendingSpan = cursorSpan;
                            } else if (endPos == tagStartPosition) {
                                AppHelper.logString(getLogTag(), "Cursor at Tag Mode");
                            }
                        } else {
                            if (endPos == taggedText.getSpanEnd(pendingSpan)) {

                                taggedText.replace(taggedText.getSpanStart(pendingSpan), taggedText.getSpanEnd(pendingSpan) + 1, "");
                                tagMap.remove(pendingSpan);

                                spanSelected = false;
                            } else {
                                spanSelected = false;
                            }
                        }
                    } else {
                        spanSelected = false;
                        tagReplacePending = false;
                    }
                }
            } catch (Exception exception) {
                ZCrashLogger.logException(exception);
            }
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {

            try {

                // The query starts right after the committed tags. With text 'Ann, bo', taggedText
                // 'Ann, ' and the cursor at 7, the query is substring(5, 7) in lower case, 'bo'.
                // If the cursor is at or before the end of the tags, the query stays empty and the
                // strip is cleared. If the text is shorter than taggedText, nothing is updated.
                tagStartPosition = taggedText.length();
                int cursorPosition = getSelectionEnd();
                String query = "";

                if (text.length() >= 1 && text.length() >= tagStartPosition) {

                    if (cursorPosition > tagStartPosition) {
                        query = text.toString().substring(tagStartPosition, cursorPosition);
                        query = query.toLowerCase();
                    }

                    if (query.length() != 0) {
                        rootView.findViewById(tagContainerId).findViewWithTag(startTypingTag).setVisibility(GONE);
                    } else {
                        rootView.findViewById(tagContainerId).findViewWithTag(startTypingTag).setVisibility(VISIBLE);
                    }

                    // Only the newest query's task is kept. Cancelling the previous one makes its
                    // onPostExecute return early, so a late result cannot replace newer
                    // suggestions.
                    if (searchTask != null) {
                        searchTask.cancel(true);
                    }

                    if (query != "") {
                        searchTask = new TagSearchTask(query);
                        searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        showSuggestions(null);
                    }
                } else if (text.length() == 0) {
                    if (rootView.findViewWithTag(startTypingTag) != null && rootView.findViewWithTag(noUserFoundTag) != null) {
                        showSuggestions(null);
                        rootView.findViewWithTag(startTypingTag).setVisibility(VISIBLE);
                        rootView.findViewWithTag(noUserFoundTag).setVisibility(GONE);
                    }
                    tagStartPosition = -1;
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // After a tag removal, the field is rewritten from taggedText with the cursor at its
            // end, which also discards the rest of that edit. After a pending-span deletion, the
            // text is rewritten and the pending tag's range is selected.
            try {

                if (tagReplacePending) {
                    removeTextChangedListener(this);
                    setText(taggedText, TextView.BufferType.SPANNABLE);
                    setSelection(taggedText.length());
                    addTextChangedListener(this);
                    tagReplacePending = false;
                    showSuggestions(null);
                    rootView.findViewById(tagContainerId).findViewWithTag(startTypingTag).setVisibility(VISIBLE);
                    rootView.findViewById(tagContainerId).findViewWithTag(noUserFoundTag).setVisibility(GONE);
                } else if (spanSelected && pendingSpan != null) {

                    removeTextChangedListener(this);
                    setText(taggedText, TextView.BufferType.SPANNABLE);

                    setSelection(taggedText.getSpanStart(pendingSpan), taggedText.getSpanEnd(pendingSpan));
                    addTextChangedListener(this);
                }
            } catch (Exception exception) {
            }
        }
    }

    /**
     * Watcher for the '@' modes. It opens a tag when '@' is typed and searches for the text after
     * it. Tags are treated as units: the first backspace right after a tag selects the whole tag
     * instead of deleting a letter. Any edit reaching into a tag unmaps it and removes its
     * StyleSpan, leaving the remaining characters in place.
     */
    private class MentionTextWatcher implements TextWatcher {

        private boolean spanSelected = false, tagDeletePending = false, selectionEditPending = false;
        private StyleSpan pendingSpan;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            try {
                int startPos = getSelectionStart();
                int endPos = getSelectionEnd();

                StyleSpan endSpan, startSpan;
                endSpan = getSpanAt(endPos);
                startSpan = getSpanAt(startPos);

                AppHelper.logString(getLogTag(), "before TextChanged String: " + s);

                // Either end of the selection lies inside a tag, with the end exclusive. Those
                // tags leave tagMap now, any open '@' query is closed, and afterTextChanged strips
                // their spans once the edit lands.
                if (endSpan != null || startSpan != null) {
                    AppHelper.logString(getLogTag(), "before TextChanged Case 1");

                    tagDeletePending = true;
                    spanSelected = false;

                    tagStartPosition = -1;

                    if (endSpan != null) {
                        pendingSpan = endSpan;
                        if (tagMap.containsKey(endSpan)) {
                            tagMap.remove(endSpan);
                        }
                    }

                    if (startSpan != null) {
                        if (tagMap.containsKey(startSpan)) {
                            tagMap.remove(startSpan);
                        }
                    }
                } else {
                    // A deletion outside tags. If the collapsed cursor sits right after a tag, the
                    // text before the deletion is saved in taggedText so afterTextChanged can put
                    // it back and select the tag. If a tag was already selected this way, the next
                    // deletion unmaps it and sets selectionEditPending.
                    if (after < count) {
                        AppHelper.logString(getLogTag(), "before TextChanged Case 1");

                        if (!spanSelected) {
                            StyleSpan cursorSpan = getSpanAtCursor();

                            if (cursorSpan != null) {
                                taggedText = new SpannableStringBuilder(s);
                                spanSelected = true;
                                pendingSpan = cursorSpan;
                            } else if (endPos == tagStartPosition) {
                                AppHelper.logString(getLogTag(), "before TextChanged Cursor at Tag Mode");
                            }
                        } else {

                            AppHelper.logString(getLogTag(), "beforeTextChanged: afterSelectionEdit");

                            selectionEditPending = true;
                            tagMap.remove(pendingSpan);
                            pendingSpan = null;
                            spanSelected = false;
                        }
                    } else {
                        // Any insertion clears the selection and delete flags.
                        spanSelected = false;
                        tagDeletePending = false;
                    }
                }

            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
            try {
                // lastCharTyped is the index just left of the cursor. Any running search is
                // cancelled on every change before the tag state is re-read.
                int lastCharTyped = getSelectionEnd() - 1;
                int cursorPosition = getSelectionEnd();
                int cursorPositionStart = getSelectionStart();

                if (searchTask != null) {
                    searchTask.cancel(true);
                }
                AppHelper.logString(getLogTag(), "TagMode: " + tagStartPosition);
                AppHelper.logString(getLogTag(), "String: " + text);

                if (text.length() >= 1) {

                    // An edit before the open '@' with a collapsed cursor closes the tag. So does
                    // a typed space while no-user-found is showing.
                    if (start < tagStartPosition && cursorPosition == cursorPositionStart) {
                        tagStartPosition = -1;
                    } else if (rootView.findViewWithTag(noUserFoundTag).getVisibility() == VISIBLE && lengthAfter > lengthBefore && text.charAt(start) == ' ') {
                        tagStartPosition = -1;
                    }

                    // An '@' just left of the cursor opens a tag at its index. For example, typing
                    // '@' after 'hi ' gives the cursor 4, lastCharTyped 3 and tagStartPosition 3.
                    // A deletion that reaches back to or past the '@' closes the tag.
                    if (text.length() >= lastCharTyped && text.charAt(lastCharTyped) == '@') {

                        AppHelper.logString(getLogTag(), "onTextChanged Char at lastCharTyped");
                        tagStartPosition = lastCharTyped;
                    } else if (tagStartPosition != -1 && lengthAfter < lengthBefore && lastCharTyped <= tagStartPosition) {
                        tagStartPosition = -1;
                    }

                    // With a tag open and at least one character after the '@', the query runs
                    // from after the '@' to the cursor, so 'hi @jo' with the cursor at 6 gives
                    // 'jo'. A query shorter than tagSearchLimit, 15, starts a search. A longer one
                    // clears the strip and brings the toolbar back while the tag stays open.
                    if (tagStartPosition != -1 && tagStartPosition != lastCharTyped) {

                        String query = "";

                        query = text.subSequence(tagStartPosition + 1, cursorPosition).toString();

                        if (query.length() < tagSearchLimit) {
                            searchTask = new TagSearchTask(text.subSequence(tagStartPosition + 1, cursorPosition).toString());
                            searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {

                            showSuggestions(null);
                            rootView.findViewById(tagAtId).setVisibility(VISIBLE);
                            rootView.findViewWithTag(noUserFoundTag).setVisibility(GONE);
                            rootView.findViewWithTag(startTypingTag).setVisibility(GONE);

                            if (tagMode == AppHelper.typeTwo) {
                                rootView.findViewById(attachPhotoId).setVisibility(VISIBLE);
                                rootView.findViewById(photoCountId).setVisibility(VISIBLE);
                                rootView.findViewById(photoCountContainerId).setVisibility(VISIBLE);
                            }
                        }
                    } else if (lengthBefore >= lengthAfter && tagStartPosition == lastCharTyped) {

                        showSuggestions(null);
                        rootView.findViewById(tagContainerId).findViewWithTag(startTypingTag).setVisibility(VISIBLE);
                        rootView.findViewById(tagContainerId).findViewWithTag(noUserFoundTag).setVisibility(GONE);
                        rootView.findViewById(tagAtId).setVisibility(GONE);
                        rootView.findViewById(photoCountId).setVisibility(GONE);
                        rootView.findViewById(attachPhotoId).setVisibility(GONE);
                    } else {
                        // Right after '@' is typed, the toolbar hides and the start-typing prompt
                        // shows.
                        if (text.length() > start && text.charAt(lastCharTyped) == '@' && lengthAfter > lengthBefore) {

                            showSuggestions(null);
                            rootView.findViewById(tagAtId).setVisibility(GONE);
                            rootView.findViewById(photoCountId).setVisibility(GONE);
                            rootView.findViewById(attachPhotoId).setVisibility(GONE);
                            rootView.findViewById(photoCountContainerId).setVisibility(GONE);

                            rootView.findViewById(tagContainerId).findViewWithTag(startTypingTag).setVisibility(VISIBLE);
                            rootView.findViewById(tagContainerId).findViewWithTag(noUserFoundTag).setVisibility(GONE);
                        }
                    }
                    // Whenever no tag is open, the strip is cleared and the toolbar for the mode
                    // comes back.
                    if (tagStartPosition == -1) {
                        showSuggestions(null);
                        rootView.findViewById(tagAtId).setVisibility(VISIBLE);
                        rootView.findViewWithTag(noUserFoundTag).setVisibility(GONE);
                        rootView.findViewWithTag(startTypingTag).setVisibility(GONE);
                        if (tagMode == AppHelper.typeTwo) {
                            rootView.findViewById(attachPhotoId).setVisibility(VISIBLE);
                            rootView.findViewById(photoCountId).setVisibility(VISIBLE);
                            rootView.findViewById(photoCountContainerId).setVisibility(VISIBLE);
                        }
                    }
                } else if (text.length() == 0) {
                    if (rootView.findViewWithTag(startTypingTag) != null && rootView.findViewWithTag(noUserFoundTag) != null) {
                        showSuggestions(null);
                        rootView.findViewById(tagAtId).setVisibility(VISIBLE);
                        rootView.findViewWithTag(noUserFoundTag).setVisibility(GONE);
                        rootView.findViewWithTag(startTypingTag).setVisibility(GONE);
                        if (tagMode == AppHelper.typeTwo) {
                            rootView.findViewById(attachPhotoId).setVisibility(VISIBLE);
                            rootView.findViewById(photoCountId).setVisibility(VISIBLE);
                            rootView.findViewById(photoCountContainerId).setVisibility(VISIBLE);
                        }
                    }
                    tagStartPosition = -1;
                }
            } catch (Exception exception) {
            }
        }

        /**
         * Runs at most one clean-up branch per change, in priority order. After a Case 1 edit or a
         * selection edit, the current text is reread and each StyleSpan not in tagMap is removed,
         * so a damaged tag stops counting, and the selection is kept. After the first backspace on
         * a tag, the saved text is put back and the tag selected. The watcher is detached around
         * each setText so these rewrites are not processed again.
         */
        @Override
        public void afterTextChanged(Editable s) {
            try {
                int startPos = getSelectionStart();
                int endPos = getSelectionEnd();

                if (tagDeletePending) {
                    AppHelper.logString(getLogTag(), "After TextChanged Tag Deletion");
                    removeTextChangedListener(textWatcher);
                    taggedText = (SpannableStringBuilder) getText();

                    StyleSpan[] textSpans = taggedText.getSpans(0, taggedText.length(), StyleSpan.class);

                    for (int i = 0; i < textSpans.length; i++) {
                        if (!tagMap.containsKey(textSpans[i])) {
                            taggedText.removeSpan(textSpans[i]);
                        }
                    }
                    setText(taggedText, BufferType.SPANNABLE);
                    setSelection(startPos, endPos);
                    addTextChangedListener(textWatcher);

                    tagDeletePending = false;
                } else if (spanSelected && pendingSpan != null) {
                    AppHelper.logString(getLogTag(), "After TextChanged Tag Selection");
                    removeTextChangedListener(this);
                    setText(taggedText, TextView.BufferType.SPANNABLE);

                    setSelection(taggedText.getSpanStart(pendingSpan), taggedText.getSpanEnd(pendingSpan));
                    addTextChangedListener(this);
                } else if (selectionEditPending) {
                    AppHelper.logString(getLogTag(), "After TextChanged Selection Edit");

                    selectionEditPending = false;

                    removeTextChangedListener(textWatcher);
                    taggedText = (SpannableStringBuilder) getText();

                    // Revert all spans that are not complete
                    StyleSpan[] textSpans = taggedText.getSpans(0, taggedText.length(), StyleSpan.class);

                    for (int i = 0; i < textSpans.length; i++) {
                        if (!tagMap.containsKey(textSpans[i])) {
                            taggedText.removeSpan(textSpans[i]);
                        }
                    }

                    setText(taggedText, BufferType.SPANNABLE);
                    setSelection(startPos, endPos);

                    addTextChangedListener(textWatcher);
                }
            } catch (Exception exception) {
            }

        }
    }

    /**
     * Loads imageUrl into image. Once loaded, the bitmap is replaced by the result of
     * ViewUtils.getRoundedBitmap given height. A failed load or the start of loading leaves the
     * view unchanged.
     */
    private void loadThumbnail(String imageUrl, final ImageView image, String entityType, final int height, final int round, boolean roundedItem) {

        ZImageLoader.load(image, null, imageUrl, 5, new ZImageLoader.LoadingListener() {
            @Override
            public void onLoadingComplete(View view, Bitmap loadedImage) {
                Bitmap roundImage = ViewUtils.getRoundedBitmap(loadedImage, height);
                ((ImageView) view).setImageBitmap(roundImage);
            }

            @Override
            public void onLoadingFailed(View view) {
            }

            @Override
            public void onLoadingStarted(View view) {
            }

        });
    }

    static String getLogTag() {
        return logTag;
    }

    /**
     * Single callback fired in countC just before a picked name is appended.
     */
    public static interface OnTagClickListener {
        public void onTagClick();
    }

    /**
     * True by default, so the keyboard's enter key offers the editor action unless a caller turns
     * this off.
     */
    private boolean overrideEnterButton = true;

    public void setOverrideEnterButton(boolean overrideEnterButton) {
        this.overrideEnterButton = overrideEnterButton;
    }

    /**
     * Clears IME_FLAG_NO_ENTER_ACTION from the options the superclass filled in, so the keyboard
     * can show the field's action on its enter key instead of a plain newline. With the override
     * off, the superclass options are used as they are.
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        if (overrideEnterButton) {
            InputConnection ic = super.onCreateInputConnection(outAttrs);
            outAttrs.imeOptions = outAttrs.imeOptions & ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
            return ic;
        } else {
            return super.onCreateInputConnection(outAttrs);
        }
    }

    /**
     * Catches the back key on release before the keyboard handles it. With a listener set, the
     * listener runs and the event is consumed, so the keyboard's own back handling does not take
     * place. For other keys, key-down events, or when no listener is set, the superclass decides.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (backActionListener != null) {
                    backActionListener.onBackAction();
                    return true;
                }
            }
        }

        return super.onKeyPreIme(keyCode, event);
    }

    private TagEditTextRegular.OnBackActionListener backActionListener;

    public interface OnBackActionListener {
        public void onBackAction();
    }

    public void setOnBackActionListener(TagEditTextRegular.OnBackActionListener listener) {
        backActionListener = listener;
    }

    /**
     * Called by every constructor after the superclass constructor, so the semibold font replaces
     * whatever typeface was set before.
     */
    private void applyFont() {
        setTypeface(FontWrapper.getTypefaceWithContext(getContext(), FontWrapper.Fonts.Semibold));
    }
}
