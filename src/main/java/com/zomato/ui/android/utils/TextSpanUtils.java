/*
 * Stateless static helpers for styled text and a few small UI and data tasks. The two largest
 * paths build user-mention text. parseUserTags turns inline {uid:N} tokens inside HTML into names
 * taken from a map. buildUserMentionSpans finds names inside a "with …" sentence. Both paths
 * colour and bold each name and can attach click spans that report the user id to an
 * ItemSelectionListener. The remaining helpers parse colour strings, scale alpha, style a prefix
 * and suffix, build clickable spans, flash a view's pressed state, check the stored login token,
 * send a local broadcast, read an asset as text and compare booleans.
 */
package com.zomato.ui.android.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.android.R;
import com.zomato.zdatakit.callbacks.ItemSelectionListener;
import com.zomato.zdatakit.restaurantModals.KeyValue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * TextSpan utils will be used to create/customize/stylize the text strings. These may include creating the links,
 * different styles within the same text etc.
 */
public class TextSpanUtils {

    /***
     * boolean makeClickable - Flag to make text spans on the string clickable or not.
     */
    public static SpannableStringBuilder parseUserTags(String delimitedString, Map<Integer, String> tagIdNameMap,
                                                          boolean makeClickable, final ItemSelectionListener clickListener) {
        // A null input yields an empty builder rather than null, so callers can always set the
        // result on a TextView.
        if(delimitedString == null) {
            return new SpannableStringBuilder("");
        }

        // Html.fromHtml treats raw newlines as plain whitespace, so they are turned into <br />
        // first to keep the line breaks.
        delimitedString = delimitedString.replaceAll("\n", "<br />");
        SpannableStringBuilder builder = new SpannableStringBuilder(Html.fromHtml(delimitedString));
        // With no map, tokens are left in the rendered text exactly as written.
        if (tagIdNameMap==null) {
            return builder;
        }
        // text is a plain-string mirror of builder, used only for searching. Every replacement is
        // applied to both at the same offsets, so an index found in text is valid in builder.
        String text = builder.toString();
        // Each pass removes the leftmost token, either by substituting a name or the literal
        // "Tag". The loop ends when no "{uid:" remains or when an exception empties the builder.
        while (text.contains("{uid:")) {
            final int startIndex = text.indexOf("{uid:");
            // If there is no closing brace, endIndex is -1 and the subSequence call below throws
            // an index exception. The generic catch then handles it.
            final int endIndex = text.indexOf("}", startIndex);

            int uId = Integer.MIN_VALUE;
            try {
                // The id is the text between the five-character "{uid:" prefix and the brace. For
                // "Hi {uid:42}!", startIndex is 3 and endIndex is 10, so "42" is parsed. A
                // non-numeric id throws NumberFormatException.
                uId = Integer.parseInt((String) text.subSequence(startIndex + 5, endIndex));
                // Example: with map {42 → "Name"}, "Hi {uid:42}!" becomes "Hi Name!". The colour
                // and bold spans then cover offsets 3 to 7.
                if (tagIdNameMap.containsKey(uId)) {
                    // Only this first token is swapped in both the search string and the builder,
                    // so a repeated id is handled on a later pass and offsets stay in step.
                    text = text.substring(0, startIndex) + tagIdNameMap.get(uId) + text.substring(endIndex + 1);
                    builder = builder.replace(startIndex, endIndex + 1, tagIdNameMap.get(uId));
                    if (startIndex >= 0) {
                        //to make all the occurrences of the tagId facade - name
                        builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_absolute_black)), startIndex, startIndex
                                + tagIdNameMap.get(uId).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new StyleSpan(Typeface.BOLD), startIndex, startIndex + tagIdNameMap.get(uId)
                                .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if(makeClickable) {
                            // uId is not final, so it is copied into a final local for the
                            // anonymous click span to capture.
                            final int finalUId = uId;
                            builder.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View view) {
                                    if(clickListener != null) {
                                        // The click reports the numeric user id, not the name or
                                        // the position in the text.
                                        clickListener.onPositionChanged(finalUId);
                                    }
                                }

                                // The empty override skips ClickableSpan's default link colour and
                                // underline, so the black, bold styling set above stays visible.
                                @Override
                                public void updateDrawState(TextPaint ds) {// override
                                    // updateDrawState
                                }
                            }, startIndex, startIndex + tagIdNameMap.get(uId).length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }else {
                    // An id missing from the map is replaced by the plain word "Tag", with no
                    // styling and no click span.
                    text = text.substring(0, startIndex) + "Tag" + text.substring(endIndex + 1);
                    builder = builder.replace(startIndex, endIndex + 1, "Tag");
                }
            }catch (IllegalArgumentException e) {
                // NumberFormatException from a bad id is an IllegalArgumentException. Any partial
                // result is discarded and the whole method returns empty text.
                builder = new SpannableStringBuilder("");
                e.printStackTrace();
                break;
            } catch (Exception e) {
                // Other failures, such as a missing closing brace, are logged and likewise produce
                // empty text.
                ZCrashLogger.logException(e);
                builder = new SpannableStringBuilder("");
                break;
            }
        }
        return builder;
    }

    /**
     * Builds the "with …" line for tagged users. The number of map entries picks one of five
     * layouts: empty, one name, two names, two names plus "one other", or two names plus "N
     * others". A non-empty specifiedResponse replaces the string-resource template. Names, and the
     * "others" phrase, are only styled where they actually appear in that text.
     */
    public static SpannableStringBuilder buildUserMentionSpans(final Map<Integer, String> taggingMap, Context context,
                                                              String specifiedResponse, final Object feedUserTagDataModel,
                                                              final ItemSelectionListener clickListener, int bookmarkTransientState) {
        // A null map returns null, unlike parseUserTags, which returns an empty builder.
        if (taggingMap == null) {
            return null;
        }
        // The keys are copied once into a final array. The map's iteration order therefore decides
        // which users count as first and second. The click spans capture this array.
        final Integer[] mapKeySets = taggingMap.keySet().toArray(new Integer[taggingMap.keySet().size()]);
        SpannableStringBuilder ssb;
        int tagIdSpanColorId = R.color.color_darkest_grey;
        // tags are shown in white for state 1401
        if (bookmarkTransientState == 1401) {
            tagIdSpanColorId = R.color.color_white;
        }

        switch (mapKeySets.length) {

            case 0:
                ssb = new SpannableStringBuilder("");
                break;

            case 1:
                // When no response text is given, the with_user_1 resource is formatted with the
                // single name.
                if(TextUtils.isEmpty(specifiedResponse)) {
                    specifiedResponse = String.format(context.getResources().getString(R.string.with_user_1),
                            taggingMap.get(mapKeySets[0]));
                }

                ssb = new SpannableStringBuilder(specifiedResponse);
                // Only the first occurrence of the name is styled. If the name does not appear,
                // indexOf gives -1 and no span is added.
                int indexOfTagIdOne = specifiedResponse.indexOf(taggingMap.get(mapKeySets[0]));
                if ((indexOfTagIdOne >= 0) && (indexOfTagIdOne < ssb.length())) {

                    ForegroundColorSpan tagIdSpanColor = new ForegroundColorSpan(context.getResources()
                            .getColor(tagIdSpanColorId));
                    ssb.setSpan(tagIdSpanColor, indexOfTagIdOne, indexOfTagIdOne + taggingMap.get(mapKeySets[0]).length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    StyleSpan tagIdSpanStyle = new StyleSpan(Typeface.BOLD);
                    ssb.setSpan(tagIdSpanStyle, indexOfTagIdOne, indexOfTagIdOne + taggingMap.get(mapKeySets[0]).length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Colour and bold are applied even without a listener. Only the click span
                    // depends on it.
                    if(clickListener !=null) {
                        ClickableSpan clickableTagIdOne = new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                // Clicking reports the map key of the tagged user through
                                // onPositionChanged.
                                clickListener.onPositionChanged(mapKeySets[0]);
                            }

                            // Left empty so the span keeps the colour and bold set above, with no
                            // link underline.
                            @Override
                            public void updateDrawState(TextPaint ds) {// override
                                // updateDrawState
                            }
                        };
                        ssb.setSpan(clickableTagIdOne, indexOfTagIdOne, indexOfTagIdOne + taggingMap
                                .get(mapKeySets[0]).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                break;

            case 2:
                if(TextUtils.isEmpty(specifiedResponse)) {
                    // The with_user_2 template receives the first two names in key-array order.
                    specifiedResponse = String.format(context.getResources().getString(R.string.with_user_2),
                            taggingMap.get(mapKeySets[0]), taggingMap.get(mapKeySets[1]));
                }
                ssb = new SpannableStringBuilder(specifiedResponse);

                // Each name is located on its own with indexOf over the whole text. If the second
                // name also occurs inside the first, its spans land in that earlier spot and
                // overlap.
                int indexOfTagIdTwo = specifiedResponse.indexOf(taggingMap.get(mapKeySets[0]));
                if ((indexOfTagIdTwo >= 0) && (indexOfTagIdTwo < ssb.length())) {

                    ForegroundColorSpan tagIdSpanColorTagIdTwo = new ForegroundColorSpan(context.getResources()
                            .getColor(tagIdSpanColorId));
                    ssb.setSpan(tagIdSpanColorTagIdTwo, indexOfTagIdTwo, indexOfTagIdTwo + taggingMap
                            .get(mapKeySets[0]).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    StyleSpan tagIdSpanStyleTagIdTwo = new StyleSpan(Typeface.BOLD);
                    ssb.setSpan(tagIdSpanStyleTagIdTwo, indexOfTagIdTwo, indexOfTagIdTwo + taggingMap.get
                            (mapKeySets[0]).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if(clickListener !=null) {
                        ClickableSpan clickableTagIdTwo = new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                clickListener.onPositionChanged(mapKeySets[0]);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {// override
                                // updateDrawState
                            }
                        };
                        ssb.setSpan(clickableTagIdTwo, indexOfTagIdTwo, indexOfTagIdTwo + taggingMap
                                .get(mapKeySets[0]).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                indexOfTagIdTwo = specifiedResponse.indexOf(taggingMap.get(mapKeySets[1]));
                if ((indexOfTagIdTwo >= 0) && (indexOfTagIdTwo < ssb.length())) {
                    ForegroundColorSpan tagIdSpanColorTagIdTwo = new ForegroundColorSpan(context.getResources()
                            .getColor(tagIdSpanColorId));
                    ssb.setSpan(tagIdSpanColorTagIdTwo, indexOfTagIdTwo, indexOfTagIdTwo + taggingMap
                            .get(mapKeySets[1]).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    StyleSpan tagIdSpanStyleTagIdTwo = new StyleSpan(Typeface.BOLD);
                    ssb.setSpan(tagIdSpanStyleTagIdTwo, indexOfTagIdTwo, indexOfTagIdTwo + taggingMap.get
                            (mapKeySets[1]).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if(clickListener !=null) {

                        ClickableSpan clickableTagIdTwo = new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                clickListener.onPositionChanged(mapKeySets[1]);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {// override
                                // updateDrawState
                            }
                        };

                        ssb.setSpan(clickableTagIdTwo, indexOfTagIdTwo, indexOfTagIdTwo + taggingMap
                                .get(mapKeySets[1]).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                break;

            case 3:

                if(TextUtils.isEmpty(specifiedResponse)) {
                    // The three-user template receives only two names. The third user is
                    // represented by the one_other phrase.
                    specifiedResponse = String.format(context.getResources().getString(R.string.with_user_3),
                            taggingMap.get(mapKeySets[0]), taggingMap.get(mapKeySets[1]));
                }

                final String finalSpecifiedResponse1 = specifiedResponse;
                ssb = new SpannableStringBuilder(specifiedResponse);
                // The localised one_other text is searched for in the response so it can be styled
                // and made clickable as a group.
                String oneOtherString = context.getResources().getString(R.string.one_other);
                int oneOtherStringIndex , tagsCnt;

                int oneOtherTagStringLength = oneOtherString.length();

                indexOfTagIdTwo = specifiedResponse.indexOf(taggingMap.get(mapKeySets[0]));
                if ((indexOfTagIdTwo >= 0) && (indexOfTagIdTwo < ssb.length())) {
                    ForegroundColorSpan tagIdSpanColorTagIdTwo = new ForegroundColorSpan(context.getResources()
                            .getColor(tagIdSpanColorId));
                    ssb.setSpan(tagIdSpanColorTagIdTwo, indexOfTagIdTwo, indexOfTagIdTwo + taggingMap
                            .get(mapKeySets[0]).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    StyleSpan tagIdSpanStyleTagIdTwo = new StyleSpan(Typeface.BOLD);
                    ssb.setSpan(tagIdSpanStyleTagIdTwo, indexOfTagIdTwo, indexOfTagIdTwo + taggingMap.get(mapKeySets[0]).length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if(clickListener !=null) {

                        ClickableSpan clickableTagIdTwo = new ClickableSpan() {
                            @Override
                            public void onClick(View view) {


                                clickListener.onPositionChanged(mapKeySets[0]);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {// override
                                // updateDrawState
                            }
                        };
                        ssb.setSpan(clickableTagIdTwo, indexOfTagIdTwo, indexOfTagIdTwo + taggingMap
                                .get(mapKeySets[0]).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                indexOfTagIdTwo = specifiedResponse.indexOf(taggingMap.get(mapKeySets[1]));
                if ((indexOfTagIdTwo >= 0) && (indexOfTagIdTwo < ssb.length())) {
                    ForegroundColorSpan tagIdSpanColorTagIdTwo = new ForegroundColorSpan(context.getResources()
                            .getColor(tagIdSpanColorId));
                    ssb.setSpan(tagIdSpanColorTagIdTwo, indexOfTagIdTwo, indexOfTagIdTwo + taggingMap
                            .get(mapKeySets[1]).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    StyleSpan tagIdSpanStyleTagIdTwo = new StyleSpan(Typeface.BOLD);
                    ssb.setSpan(tagIdSpanStyleTagIdTwo, indexOfTagIdTwo, indexOfTagIdTwo + taggingMap.get
                            (mapKeySets[1]).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if(clickListener !=null) {

                        ClickableSpan clickableTagIdTwo = new ClickableSpan() {
                            @Override
                            public void onClick(View view) {


                                clickListener.onPositionChanged(mapKeySets[1]);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {// override
                                // updateDrawState
                            }
                        };
                        ssb.setSpan(clickableTagIdTwo, indexOfTagIdTwo, indexOfTagIdTwo + taggingMap
                                .get(mapKeySets[1]).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                // Unlike the per-name spans, this one reports the whole feedUserTagDataModel
                // through onItemChanged instead of a single id. It is created on every three-user
                // pass but attached only when a listener exists.
                ClickableSpan clickableTagIdOthers = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {

                        clickListener.onItemChanged(feedUserTagDataModel);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {// override
                        // updateDrawState
                    }
                };

                // oneOtherStringIndex and tagsCnt hold the same index. Both are used below as the
                // start of the phrase.
                oneOtherStringIndex = specifiedResponse.indexOf(oneOtherString);
                tagsCnt = specifiedResponse.indexOf(oneOtherString) ;
                // A custom response without the one_other text gets no styling for the third user.
                if(finalSpecifiedResponse1.contains(oneOtherString)) {
                    ForegroundColorSpan tagIdSpanColorTagIdTwo = new ForegroundColorSpan(context.getResources()
                            .getColor(tagIdSpanColorId));
                    ssb.setSpan(tagIdSpanColorTagIdTwo, tagsCnt, tagsCnt + oneOtherTagStringLength,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    StyleSpan tagIdSpanStyleTagIdTwo = new StyleSpan(Typeface.BOLD);
                    ssb.setSpan(tagIdSpanStyleTagIdTwo, tagsCnt, tagsCnt + oneOtherTagStringLength,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if(clickListener !=null) {
                        ssb.setSpan(clickableTagIdOthers, oneOtherStringIndex, oneOtherStringIndex
                                + oneOtherTagStringLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                break;

            default:

                if(TextUtils.isEmpty(specifiedResponse)) {
                    // The with_user_n template receives two names plus the count of remaining
                    // users. For example, five keys gives 5 − 2 = 3.
                    specifiedResponse = String.format(context.getResources().getString(R.string.with_user_n),
                            taggingMap.get(mapKeySets[0]), taggingMap.get(mapKeySets[1]), mapKeySets.length- 2);
                }

                final String finalSpecifiedResponse = specifiedResponse;
                int cnt = mapKeySets.length - 2;
                // The same count is formatted into n_others. The template must contain exactly
                // this text for the phrase to be found and styled. For example, five keys searches
                // for the n_others text formatted with 3.
                String otherString = String.format(context.getResources().getString(R.string.n_others), cnt);
                ssb = new SpannableStringBuilder(specifiedResponse);


                int indexOfTagIdN = specifiedResponse.indexOf(taggingMap.get(mapKeySets[0]));
                if ((indexOfTagIdN >= 0) && (indexOfTagIdN < ssb.length())) {
                    ForegroundColorSpan tagIdSpanColorTagIdN = new ForegroundColorSpan(context.getResources()
                            .getColor(tagIdSpanColorId));
                    ssb.setSpan(tagIdSpanColorTagIdN, indexOfTagIdN, indexOfTagIdN + taggingMap
                            .get(mapKeySets[0]).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    StyleSpan tagIdSpanStyleTagIdN = new StyleSpan(Typeface.BOLD);
                    ssb.setSpan(tagIdSpanStyleTagIdN, indexOfTagIdN, indexOfTagIdN + taggingMap
                            .get(mapKeySets[0]).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if(clickListener !=null) {

                        ClickableSpan clickableTagIdOne = new ClickableSpan() {
                            @Override
                            public void onClick(View view) {

                                clickListener.onPositionChanged(mapKeySets[0]);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {// override
                                // updateDrawState
                            }
                        };
                        ssb.setSpan(clickableTagIdOne, indexOfTagIdN, indexOfTagIdN + taggingMap
                                .get(mapKeySets[0]).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                indexOfTagIdN = specifiedResponse.indexOf(taggingMap.get(mapKeySets[1]));
                if ((indexOfTagIdN >= 0) && (indexOfTagIdN < ssb.length())) {
                    ForegroundColorSpan tagIdSpanColorTagIdN = new ForegroundColorSpan(context.getResources()
                            .getColor(tagIdSpanColorId));
                    ssb.setSpan(tagIdSpanColorTagIdN, indexOfTagIdN, indexOfTagIdN + taggingMap
                            .get(mapKeySets[1]).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    StyleSpan tagIdSpanStyleTagIdN = new StyleSpan(Typeface.BOLD);
                    ssb.setSpan(tagIdSpanStyleTagIdN, indexOfTagIdN, indexOfTagIdN + taggingMap
                            .get(mapKeySets[1]).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if(clickListener !=null) {

                        ClickableSpan clickableTagIdOne = new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                clickListener.onPositionChanged(mapKeySets[1]);

                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {// override
                                // updateDrawState
                            }
                        };
                        ssb.setSpan(clickableTagIdOne, indexOfTagIdN, indexOfTagIdN + taggingMap
                                .get(mapKeySets[1]).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }




                // Like the three-user case, this span reports the whole data model through
                // onItemChanged and is attached only when a listener exists.
                ClickableSpan clickableTagIdN = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        clickListener.onItemChanged(feedUserTagDataModel);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {// override
                        // updateDrawState
                    }
                };

                int tagsString = specifiedResponse.indexOf(otherString);
                // If the response does not contain the formatted others phrase, no span is added.
                if(finalSpecifiedResponse.contains(otherString)) {
                    ForegroundColorSpan tagIdSpanColorTagIdTwo = new ForegroundColorSpan(context.getResources()
                            .getColor(tagIdSpanColorId));
                    ssb.setSpan(tagIdSpanColorTagIdTwo, tagsString, (tagsString + otherString.length()),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    StyleSpan tagIdSpanStyleTagIdTwo = new StyleSpan(Typeface.BOLD);
                    ssb.setSpan(tagIdSpanStyleTagIdTwo, tagsString, ((tagsString + otherString.length())),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if(clickListener !=null) {
                        ssb.setSpan(clickableTagIdN, tagsString, (tagsString + otherString.length()),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                break;
        }
        return ssb;
    }

    /**
     * Sends a local broadcast with action "UpdateAccountFragment", carrying the bundle under the
     * extra "bundle". Only receivers registered with LocalBroadcastManager in this process receive
     * it.
     */
    public static void sendAccountUpdateBroadcast(Context context, Bundle bundle) {
        Intent intent = new Intent("UpdateAccountFragment");
        intent.putExtra("bundle", bundle);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Briefly shows a pressed look without a real touch. It sets the pressed and enabled states,
     * then after 200 ms resets the drawable to an empty state set. new Handler() binds to the
     * calling thread's looper, so this must run on a thread that has one, such as the main thread.
     * Backgrounds that are neither ripple nor state-list drawables are left unchanged.
     */
    public static void flashPressedState(View v) {
            Drawable backgroundDrawable = v.getBackground();
            if (backgroundDrawable instanceof RippleDrawable) {
                final RippleDrawable rippleDrawable = ((RippleDrawable)backgroundDrawable);
                rippleDrawable.setState(new int[]{android.R.attr.state_pressed,
                        android.R.attr.state_enabled});
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rippleDrawable.setState(new int[] {});
                    }
                },200);
            } else if (backgroundDrawable instanceof StateListDrawable) {
                final StateListDrawable stateListDrawable = ((StateListDrawable)backgroundDrawable);
                stateListDrawable.setState(new int[]{android.R.attr.state_pressed,
                        android.R.attr.state_enabled});
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stateListDrawable.setState(new int[] {});
                    }
                },200);

            }
    }

    /**
     * Returns 0 for null, empty or unparsable input. Because 0 is also transparent black, a parsed
     * "#00000000" cannot be told apart from a failure.
     */
    public static int parseColorOrZero(String color_str) {
        int color_code = 0;
        try {
            if (color_str == null || color_str.isEmpty()) {
                return 0;
            }
            // if not contains the hash then add it.
            if (!color_str.contains("#"))
                color_str = "#" + color_str;
            color_code = Color.parseColor(color_str);
        } catch (IllegalArgumentException e) {
            ZCrashLogger.logException(e);
        }
        return color_code;
    }

    /**
     * Same parsing as parseColorOrZero, but blank input or any exception yields default_color
     * instead of 0.
     */
    public static int parseColorOrDefault(String color_str, int default_color) {
        int color_code = default_color;
        try {
            if (TextUtils.isEmpty(color_str)) {
                return default_color;
            }
            // if not contains the hash then add it.
            if (!color_str.contains("#"))
                color_str = "#" + color_str;
            color_code = Color.parseColor(color_str);
        } catch (IllegalArgumentException e) {
            ZCrashLogger.logException(e);
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }

        return color_code;
    }



    /**
     * Scales the colour's existing alpha rather than replacing it, keeping the RGB channels. For
     * example, 0xFF112233 with alpha 0.5 gives round(127.5) = 128, which is 0x80112233. The factor
     * is meant to lie between 0 and 1.
     */
    public static int applyAlpha(int color, float alpha) {
        int alpha_int = Math.round(Color.alpha(color) * alpha);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha_int, red, green, blue);
    }


    /***
     * forming a spannable using the string and two styles
     */
    public static SpannableString applyStylesToSuffix(CharSequence prefix, CharSequence suffix, CharacterStyle prefixStyle,
                                                CharacterStyle... suffixStyles) {
        // prefix and suffix must not be null. Text that is empty or only spaces in either part
        // gives an empty result.
        String stringValue = prefix.toString();

        // Checks for blank parts so that no half-styled string is produced.
        if (TextUtils.isEmpty(stringValue.trim()) || TextUtils.isEmpty(suffix.toString().trim())) {
            return new SpannableString("");
        }

        // Building with SpannableStringBuilder keeps any spans already present on prefix or
        // suffix.
        SpannableStringBuilder ssb = new SpannableStringBuilder(prefix);
        ssb.append(suffix);
        stringValue = ssb.toString();

        SpannableString spannableString = new SpannableString(ssb);

        /**
         * Loop to apply the various styles to the second part
         * of the spannable string
         */
        if (suffixStyles != null) {
            for (CharacterStyle style : suffixStyles) {
                if (style!=null) {
                    // The range is found with indexOf over the joined text. If suffix also occurs
                    // inside prefix, the style lands on that earlier copy, not on the appended
                    // part.
                    spannableString.setSpan(style, stringValue.indexOf(suffix.toString()), stringValue
                            .indexOf(suffix.toString())
                            + suffix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        /**
         * Spannable for the first string
         */
            if (prefixStyle != null) {
                // The joined text begins with prefix, so this indexOf is always 0 and the span
                // covers the first prefix.length() characters.
                spannableString.setSpan(prefixStyle, stringValue.indexOf(prefix.toString()),
                        stringValue.indexOf(prefix.toString()) + prefix.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Same as makeColoredClickableSpan with underlining turned off.
     */
    public static ClickableSpan makeClickableSpan(final int color, final View.OnClickListener ol) {
        return makeColoredClickableSpan(color, ol, false);
    }

    /**
     * Returns a span that forwards clicks to ol when it is non-null.
     */
    public static ClickableSpan makeColoredClickableSpan(final int color, final View.OnClickListener ol, final boolean underline) {
        return new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (ol != null) {
                    ol.onClick(view);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link colour and underline. The lines after it then
                // override the underline, and also the colour when a non-zero one is given.
                super.updateDrawState(ds);
                ds.setUnderlineText(underline);
                // 0 works as "keep the link colour", so a fully transparent colour cannot be
                // requested here.
                if (color != 0) {
                    ds.setColor(color);
                }
            }
        };
    }

    /**
     * Checks for the userToken whether the user is loggedIn or not
     */
    public static boolean isLoggedIn() {
        // Counts as logged in only if the stored access_token is non-empty and not "0" and the
        // stored uid is non-zero. Any exception while reading preferences is logged and reported
        // as logged out.
        try {
            return AppPreferences.getString("access_token", "").length() > 0
                && !AppPreferences.getString("access_token", "").equals("0") && AppPreferences.getUid() != 0;
        } catch (Exception e) {
            ZCrashLogger.logException(e);
            return false;
        }
    }

    /**
     * Returns the url string with appended width and height
     */
    public static String appendImageSize(String url, int width, int height) {
        // Always joins with "&", so url is expected to already have a query string. For example,
        // "a?id=1" with 200 and 100 becomes "a?id=1&size=200x100".
        return url + "&size=" + width + "x" + height;
    }
    /**
     * The map is pre-sized to the list length. If keys repeat, the later pair's value wins.
     */
    public static Map<String,String> toStringMap(List<KeyValue> keyValueList){
        Map<String, String> stringMap = new HashMap<>(keyValueList.size());
        for (KeyValue pair : keyValueList) {
            stringMap.put(pair.getKey(), pair.getValue());
        }
        return stringMap;
    }

    /**
     * Reads the whole asset into a buffer sized by available(), decodes it as UTF-8, and returns
     * null if opening or reading throws an IOException.
     */
    public static String readAssetAsString(String jsonAssets, Context context){
        String json = null;
        try {
            InputStream is = context.getAssets().open(jsonAssets);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Orders false before true. For example, (true, false) gives 1, (false, true) gives −1, and
     * equal values give 0.
     */
    public static int compareBooleans(boolean b1, boolean b2) {
        return b1 == b2 ? 0 : b1 ? 1 : -1;
    }
}
