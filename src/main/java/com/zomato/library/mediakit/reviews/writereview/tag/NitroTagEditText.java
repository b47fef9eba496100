package com.zomato.library.mediakit.reviews.writereview.tag;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ViewCompat;

import com.zomato.library.mediakit.model.Draft;
import com.zomato.library.mediakit.model.UserTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The review's text field. Typing "@" and a name asks the listener to search users; a user picked
 * from the results replaces the "@name" with the user's name in bold, and getTagMap keeps each
 * such bold span with the user's id. A saved draft keeps tagged users as "{uid:id}" tokens, which
 * setReviewText turns back into bold names.
 */
public class NitroTagEditText extends AppCompatEditText {

    /**
     * Matches, for example, "{uid:42}" and captures 42. Only digits match, and an id past int
     * range makes parseInt throw NumberFormatException.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{uid:(\\d+)\\}");

    /**
     * Keyed by span object, one entry per bold name. Entries whose text was deleted are dropped
     * only when getTagMap is called.
     */
    private final HashMap<StyleSpan, Integer> tagMap = new HashMap<>();
    private QueryChangeListener queryChangeListener;
    private CharacterCountListener characterCountListener;
    private int underlineColorInFocus;
    private int underlineColorNormal;
    /**
     * Index of the '@' that starts the query being typed, or -1 when there is none.
     */
    private int queryStart = -1;

    public NitroTagEditText(Context context) {
        super(context);
        init();
    }

    public NitroTagEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NitroTagEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (characterCountListener != null) {
                    characterCountListener.onCharacterCountChanged(s.length());
                }
                // Runs after every edit, including setTag's own replace and setText, so the query
                // is worked out again each time.
                findQuery(s);
            }
        });
        setOnFocusChangeListener((v, hasFocus) -> applyUnderlineColor(hasFocus));
    }

    /**
     * The "@name" that ends at the cursor, told to the query listener; null when there is none.
     */
    private void findQuery(Editable text) {
        // Scans back from the cursor to the nearest '@' with no whitespace before it. "hi @ra"
        // with the cursor at the end gives "ra"; "@ra x" gives null. An '@' inside a word, as in
        // "a@b", also starts a query. With no cursor (-1) there is no query.
        int cursor = getSelectionStart();
        queryStart = -1;
        if (cursor > 0) {
            for (int i = cursor - 1; i >= 0; i--) {
                char c = text.charAt(i);
                if (c == '@') {
                    queryStart = i;
                    break;
                }
                if (Character.isWhitespace(c)) {
                    break;
                }
            }
        }
        if (queryChangeListener != null) {
            // The listener hears every edit, and gets null when no query is being typed.
            queryChangeListener.onQueryChanged(queryStart < 0 ? null : text.subSequence(queryStart + 1, cursor).toString());
        }
    }

    public void setOnQueryChangeListener(QueryChangeListener queryChangeListener) {
        this.queryChangeListener = queryChangeListener;
    }

    public void setOnCharacterCountChangeListener(CharacterCountListener characterCountListener) {
        this.characterCountListener = characterCountListener;
    }

    public void setUnderlineColorInFocus(int color) {
        this.underlineColorInFocus = color;
        applyUnderlineColor(hasFocus());
    }

    public void setUnderlineColorNormal(int color) {
        this.underlineColorNormal = color;
        applyUnderlineColor(hasFocus());
    }

    private void applyUnderlineColor(boolean focused) {
        // The tint colours the underline. Until a colour is set it is 0, which is fully
        // transparent.
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(focused ? underlineColorInFocus : underlineColorNormal));
    }

    /**
     * Puts the picked user in place of the "@name" being typed, as a bold name followed by a space.
     * A null tag only clears the view's tag.
     */
    public void setTag(UserTag tag) {
        // This overloads View.setTag(Object): only an argument typed as UserTag reaches here.
        if (tag == null) {
            super.setTag(null);
            return;
        }
        Editable text = getText();
        if (text == null) {
            return;
        }
        int end = getSelectionStart();
        // Replaces the text from the '@' to the cursor. With no query before the cursor, the name
        // is inserted at the cursor. For example, "hi @ra" with the cursor at 6 and the query at 3
        // becomes "hi Rahul ", with bold over 3 to 8 and the cursor at 9.
        int start = queryStart >= 0 && queryStart < end ? queryStart : end;
        String name = tag.getName();
        text.replace(start, end, name + " ");
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the name plain, so further typing
        // never joins the tag.
        text.setSpan(span, start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tagMap.put(span, tag.getUid());
        // Cleared so that a later pick is inserted at the cursor rather than replacing text again.
        queryStart = -1;
        setSelection(start + name.length() + 1);
    }

    /**
     * Shows a draft's text, its "{uid:id}" tokens as the bold names that the draft keeps for them.
     */
    public void setReviewText(Draft draft) {
        if (draft == null || draft.getText() == null) {
            return;
        }
        // A token whose id has no name in this map stays in the text as the literal "{uid:id}".
        Map<Integer, String> names = draft.getTagReviewMap();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        HashMap<StyleSpan, Integer> spans = new HashMap<>();
        Matcher matcher = TOKEN.matcher(draft.getText());
        int last = 0;
        while (matcher.find()) {
            builder.append(draft.getText(), last, matcher.start());
            int id = Integer.parseInt(matcher.group(1));
            String name = names == null ? null : names.get(id);
            if (name == null) {
                builder.append(matcher.group());
            } else {
                StyleSpan span = new StyleSpan(Typeface.BOLD);
                int start = builder.length();
                builder.append(name);
                builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spans.put(span, id);
            }
            last = matcher.end();
        }
        builder.append(draft.getText(), last, draft.getText().length());
        // Cleared before setText so that no entry from an earlier text remains.
        tagMap.clear();
        setText(builder);
        Editable text = getText();
        if (text != null) {
            // Each span in the view's text is paired with the builder span at the same start and
            // end. This way tagMap holds only spans that are in the view.
            for (StyleSpan span : text.getSpans(0, text.length(), StyleSpan.class)) {
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                for (Map.Entry<StyleSpan, Integer> entry : spans.entrySet()) {
                    if (builder.getSpanStart(entry.getKey()) == start && builder.getSpanEnd(entry.getKey()) == end) {
                        tagMap.put(span, entry.getValue());
                    }
                }
            }
        }
    }

    /**
     * The bold names still in the text, each with its user's id.
     */
    public HashMap<StyleSpan, Integer> getTagMap() {
        Editable text = getText();
        // Iterates over a copy so that removing entries cannot throw
        // ConcurrentModificationException. A span whose text was deleted reports start -1.
        for (StyleSpan span : new ArrayList<>(tagMap.keySet())) {
            if (text == null || text.getSpanStart(span) < 0) {
                tagMap.remove(span);
            }
        }
        // The live map is returned, so a caller's changes to it also change this view's tags.
        return tagMap;
    }

    /**
     * Lays the field out again, once the list of users beside it is hidden.
     */
    public void inflateLayout() {
        // Also drops any pending query, so a later setTag inserts at the cursor.
        queryStart = -1;
        requestLayout();
    }

    public interface QueryChangeListener {
        void onQueryChanged(String query);
    }

    public interface CharacterCountListener {
        /**
         * Receives the length of the whole text after each edit, tags included.
         */
        void onCharacterCountChanged(int tagLength);
    }
}
