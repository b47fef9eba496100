/*
 * A row model for one notification. The constructor copies the thumbnail, time, follow, unread and
 * action data out of a ZNotification and builds the display text once with formatSummary. The view
 * holder reads these values in bind. It also sets dotAnimated after the unread-dot animation, so
 * the animation runs only once per item. The follow, unread and dot flags can change after
 * construction.
 */
package com.application.zomato.user.notifications;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.application.zomato.app.AppHelper;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.zdatakit.common.ZNotification;

public class NotificationItem extends AdapterItem {
    /**
     * These keys are recognised after the "#$" marker in summary pieces and are matched ignoring
     * case.
     */
    private final String templateKey = "template_text";
    private final String nameKey = "name";
    private final String ratingKey = "rating";
    private final String followValue = "FOLLOW";
    private ZNotification notification;

    private String thumbUrl;
    private String summaryText;
    private String time;
    private boolean first;
    private boolean last;

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getSummaryText() {
        return summaryText;
    }

    public String getTime() {
        return time;
    }

    public boolean isBrowserFollowing() {
        return browserFollowing;
    }

    public void setBrowserFollowing(boolean browserFollowing) {
        this.browserFollowing = browserFollowing;
    }

    private boolean browserFollowing;

    public boolean isFollowAction() {
        return followAction;
    }

    private boolean followAction;

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    private boolean unread;

    public ZNotification getNotification() {
        return notification;
    }

    /**
     * first is true only at position 0, and last is computed as position != size - 1.
     */
    public NotificationItem(ZNotification notification, int position, int size) {
        this.notification = notification;
        this.thumbUrl = notification.getThumb_url();
        this.summaryText = formatSummary(notification.getSummary());
        this.time = notification.getTime();
        this.browserFollowing = notification.isBrowserFollowing();
        // A null action would throw here, so every notification must carry one.
        this.followAction = notification.getAction().equalsIgnoreCase(followValue);
        this.unread = notification.isUnread();
        first = (position == 0);
        last = !(position == size - 1);
    }

    /**
     * Splits the summary on "|" and joins the pieces back together. In a piece containing "#$",
     * the digits before the marker pick an entry in getAssociatedObjects() and the word after it
     * picks rating, template_text or name. For example, "You |0#$name| follow" gives "You " +
     * object 0's name + " follow". Pieces without the marker are kept unchanged.
     */
    private String formatSummary(String summary) {
        String result = "";

        if (!TextUtils.isEmpty(summary)) {
            String[] allSplit = summary.split("\\|");
            ClickableSpan ratingSpan = null;
            for (int index = 0; index < allSplit.length; index++) {
                if (allSplit[index].indexOf("#$") > -1) {
                    int score = 0;
                    String scoreString = allSplit[index].substring(0, allSplit[index].indexOf("#$"));
                    String keyString;
                    if (scoreString.length() > 0) {
                        try {
                            // A non-numeric prefix is logged and score stays 0, so object 0 is
                            // used.
                            score = Integer.parseInt(scoreString);
                        } catch (NumberFormatException e) {
                            ZCrashLogger.logException(e);
                        }
                        // With an unknown key the piece stays as written; for example "0#$foo"
                        // remains "0#$foo".
                        keyString = allSplit[index].substring((allSplit[index].indexOf("#$") + 2), allSplit[index].length());
                        if (keyString.equalsIgnoreCase(ratingKey)) {
                            // The rating is doubled and cast to int before boxDrawingChar, so 3.5
                            // gives 7 and 3.7 also gives 7. The result is padded with a space on
                            // each side.
                            allSplit[index] = " " + AppHelper.boxDrawingChar((int) (2 * notification.getAssociatedObjects().get(score).getRating())) + " ";
                            ratingSpan = new ClickableSpan() {
                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setUnderlineText(false);
                                }

                                @Override
                                public void onClick(View widget) {
                                }
                            };
                        } else if (keyString.equalsIgnoreCase(templateKey)) {
                            allSplit[index] = notification.getAssociatedObjects().get(score).getTemplateText();
                        } else if (keyString.equalsIgnoreCase(nameKey)) {
                            allSplit[index] = notification.getAssociatedObjects().get(score).getName();
                        }

                    } else {
                        // With nothing before the marker, only the two marker characters are
                        // dropped; for example "#$Hello" becomes "Hello".
                        allSplit[index] = allSplit[index].substring(2);
                        keyString = "";
                    }
                    SpannableString coloredString = new SpannableString(allSplit[index]);
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(View widget) {
                        }
                    };
                    // Rating pieces take the rating span and all other placeholder pieces take a
                    // fresh no-op span; both kinds are drawn without an underline.
                    if (keyString.equalsIgnoreCase(ratingKey)) {
                        coloredString.setSpan(ratingSpan, 0, allSplit[index].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        result += coloredString;
                    } else {
                        coloredString.setSpan(clickableSpan, 0, allSplit[index].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        result += coloredString;
                    }

                } else {
                    result += allSplit[index];
                }
            }
        }

        return result;
    }

    private boolean showDot;
    /**
     * The view holder sets this to true after the fade ends, and later binds then hide the dot
     * instead of animating it again.
     */
    private boolean dotAnimated;

    public boolean isShowDot() {
        return showDot;
    }

    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
    }

    public boolean isDotAnimated() {
        return dotAnimated;
    }

    public void setDotAnimated(boolean dotAnimated) {
        this.dotAnimated = dotAnimated;
    }
}
