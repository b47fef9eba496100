/*
 * Converts text in a single left-to-right pass. Each marker string from the formatter map is
 * removed from the output, and a stack of open markers pairs an opener with the next identical
 * marker at the top of the stack, styling the text between them. The styled builder then passes
 * through the post processors, with the color formatter receiving a Context when one is supplied.
 * When requested, a link formatter runs last. Both public overloads follow the same path.
 */
package com.zomato.ui.android.markdown;

import android.content.Context;
import android.text.SpannableStringBuilder;

import androidx.core.util.Pair;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Turns the bold, italic and strikethrough markers in a text into spans,
 * then runs the post processors over the result.
 */
public class MarkdownFormatter {

    /**
     * Keyed by each formatter's marker, so a second formatter with the same marker would replace
     * the first.
     */
    private static HashMap<String, SpanFormatter> formatters = buildFormatters(
            new BoldFormatter(),
            new ItalicFormatter(),
            new StrikethroughFormatter());

    private static List<MarkupFormatter> postProcessors = createPostProcessors();

    public static CharSequence format(CharSequence input) {
        return format(input, false);
    }

    public static CharSequence format(CharSequence input, boolean shouldAddLink) {

        // Empty input returns an empty String rather than a spannable. Null input throws on
        // length().
        if (input.length() == 0) {
            return "";
        }

        Deque<Pair<Integer, String>> stack = new ArrayDeque<>();
        SpannableStringBuilder result = new SpannableStringBuilder();

        parse(input, stack, result);

        return postProcess(result, shouldAddLink, null);
    }

    public static CharSequence format(CharSequence input, boolean shouldAddLink, Context context) {

        if (input.length() == 0) {
            return "";
        }

        Deque<Pair<Integer, String>> stack = new ArrayDeque<>();
        SpannableStringBuilder result = new SpannableStringBuilder();

        parse(input, stack, result);

        return postProcess(result, shouldAddLink, context);
    }

    private static void parse(CharSequence input, Deque<Pair<Integer, String>> stack, SpannableStringBuilder result) {
        boolean appended;
        String inputString = input.toString();
        ArrayList<String> keylist = new ArrayList<String>(formatters.keySet());

        for (int i = 0, len = input.length(); i < len; ) {

            appended = false;
            for (int k = 0, kn = keylist.size(); k < kn; k++) {
                // Example: for "a **b** c", the first ** pushes (2, "**"), b is appended, and the
                // second ** pops that entry and bolds result[2,3), giving "a b c".
                if (inputString.startsWith(keylist.get(k), i)) {

                    i += keylist.get(k).length();

                    Pair<Integer, String> body = stack.peek();
                    // Only the marker on top of the stack can close. In "**a_b**_", the second **
                    // does not match the open _ and is pushed as a new opener, so no span is made.
                    if (body != null && body.second.equals(keylist.get(k))) {

                        body = stack.pop();
                        result = formatters.get(body.second).applySpan(result, body.first, result.length());
                    } else {
                        // An opener that is never closed stays on the stack and is discarded when
                        // parsing ends. Its marker text is still removed from the output.
                        stack.push(new Pair<Integer, String>(result.length(), keylist.get(k)));
                    }
                    appended = true;
                    break;
                }
            }

            if (!appended) {
                result.append(input.charAt(i++));
            }
        }
    }

    private static SpannableStringBuilder postProcess(SpannableStringBuilder input, boolean shouldAddLink, Context context) {

        SpannableStringBuilder output = input;

        Iterator<MarkupFormatter> processors = postProcessors.iterator();
        MarkupFormatter next;
        while (processors.hasNext()) {
            next = processors.next();

            // The color formatter receives the Context only when one is given. Otherwise it goes
            // through the plain format call like any other processor.
            if(next instanceof ColorMarkupFormatter && context != null)
                output = ((ColorMarkupFormatter) next).formatWithColors(output, context);
            else output = next.format(output);
        }


        // Links are applied after all post processors, on the already colored output.
        if (shouldAddLink)
            return new LinkMarkupFormatter().format(output);

        return output;
    }

    private static HashMap<String, SpanFormatter> buildFormatters(SpanFormatter... formatters) {
        HashMap<String, SpanFormatter> map = new HashMap<String, SpanFormatter>();

        for (SpanFormatter formatter : formatters) {
            map.put(formatter.getMarker(), formatter);
        }
        return map;
    }

    /**
     * Registers the color formatter as the single post processor.
     */
    private static List<MarkupFormatter> createPostProcessors() {
        List<MarkupFormatter> list = new ArrayList<>();
        list.add(new ColorMarkupFormatter());
        return list;
    }
}
