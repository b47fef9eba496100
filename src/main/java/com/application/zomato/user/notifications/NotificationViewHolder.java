/*
 * Binds one NotificationItem into a list row: the avatar, summary text, time, top separator,
 * unread background, an unread dot with a one-time fade, and a follow toggle shown only for follow
 * notifications. Row clicks and toggle clicks go to the CellActionListener with the position given
 * at bind time. A row click also resets the background at once.
 */
package com.application.zomato.user.notifications;

import android.animation.Animator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.buttons.ZUKToggleButton;
import com.zomato.ui.android.separatorNew.NitroZSeparator;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.lib.atom.ZCircularImageView;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.utils.ViewUtilsKt;
import com.zomato.zimageloader.ZImageLoader;

public class NotificationViewHolder extends RecyclerView.ViewHolder {

    private ZCircularImageView imageView;
    private NitroZSeparator topSeparator;
    private ZTextView textView;
    private ZTextView timestampView;
    private NotificationsAdapter.CellActionListener listener;
    private ZIconFontTextView notificationDot;
    private ZUKToggleButton followButton;

    /**
     * listener may be null, and both click handlers check it before use.
     */
    NotificationViewHolder(View itemView, NotificationsAdapter.CellActionListener listener) {
        super(itemView);
        imageView = (ZCircularImageView) itemView.findViewById(R.id.image);
        topSeparator = (NitroZSeparator) itemView.findViewById(R.id.top_separator);
        textView = (ZTextView) itemView.findViewById(R.id.notifications_text);
        timestampView = (ZTextView) itemView.findViewById(R.id.timestamp);
        this.listener = listener;

        ViewUtils.getScreenWidth();
        notificationDot = (ZIconFontTextView) itemView.findViewById(R.id.notification_dot);
        followButton = (ZUKToggleButton) itemView.findViewById(R.id.follow_button);
    }

    public void bind(final NotificationItem item, final int position) {
        if (item == null) {
            return;
        }

        // The touch area and enabled state are reset first because a recycled row may have shown a
        // follow button; the follow branch below widens the area again.
        ViewUtils.expandTouchArea(followButton, itemView, 0);
        followButton.setEnabled(false);

        // Admin notifications always use the launcher icon, and so do other notifications without
        // a thumbnail URL.
        if (!item.getNotification().isAdminNotification()) {
            if (!TextUtils.isEmpty(item.getThumbUrl())) {
                ZImageLoader.load(imageView, item.getThumbUrl());
            } else {
                imageView.setImageResource(R.mipmap.ic_launcher);
            }
        } else {
            imageView.setImageResource(R.mipmap.ic_launcher);
        }

        // The dot starts at alpha 0. If the item wants a dot that has not been animated yet, the
        // dot fades in over 1000 ms, then fades out over 200 ms and the item is marked as
        // animated. The next bind therefore sets the dot to GONE.
        notificationDot.setVisibility(item.isShowDot() ? View.VISIBLE : View.GONE);
        notificationDot.setAlpha(0);
        if (item.isShowDot() && !item.isDotAnimated()) {
            notificationDot.setVisibility(View.VISIBLE);
            notificationDot.animate().alphaBy(1).setDuration(1000).setInterpolator(new DecelerateInterpolator()).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // setListener(null) keeps this end callback from firing again when the
                    // fade-out animation ends.
                    notificationDot.animate().setListener(null).alpha(0).setInterpolator(new DecelerateInterpolator()).setDuration(200L).start();
                    item.setDotAnimated(true);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            }).start();
        } else {
            notificationDot.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getSummaryText())) {
            textView.setText(item.getSummaryText());
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getTime())) {
            timestampView.setVisibility(View.VISIBLE);
            timestampView.setText(item.getTime());
        } else {
            timestampView.setVisibility(View.GONE);
        }

        // Only the row at position 0 shows the top separator.
        if (position == 0) {
            topSeparator.setVisibility(View.VISIBLE);
        } else {
            topSeparator.setVisibility(View.GONE);
        }

        // The widened touch area and the enabled state apply only while the toggle is visible; its
        // selected state mirrors isBrowserFollowing.
        if (item.isFollowAction()) {
            followButton.setVisibility(View.VISIBLE);
            followButton.setEnabled(true);
            ViewUtils.expandTouchArea(followButton, itemView, 100);
            followButton.setSelectedState(item.isBrowserFollowing());
        } else {
            followButton.setVisibility(View.GONE);
            followButton.setEnabled(false);
        }

        // Unread rows get a half-transparent yellow background. Read rows get the theme's window
        // background, so a recycled row loses any old highlight.
        if (item.isUnread()) {
            itemView.setBackgroundColor(ResourceUtils.getColorWithAlpha(R.color.sushi_yellow_200, 0.5f));
        } else {
            itemView.setBackgroundColor(
                    ViewUtilsKt.getColorFromAttr(itemView.getContext(), android.R.attr.windowBackground));
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // position is captured at bind time, so it is the index sent to the listener
                    // even if rows move later without a new bind.
                    listener.onActionClick(item.getNotification().getDeepLinkUri(), item.getNotification().getGroupId(), position);
                    itemView.setBackgroundColor(
                            ViewUtilsKt.getColorFromAttr(itemView.getContext(), android.R.attr.windowBackground));
                }
            }
        });

        // Only the position is passed on; the toggle's own state is not given to the listener.
        followButton.setToggleButtonClickListener(new ZUKToggleButton.ToggleClickListener() {
            @Override
            public void afterButtonToggle(ZUKToggleButton button) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }
}
