/*
 * Horizontal row that inflates a layout holding two text views and fills them with count labels
 * for likes and comments. Each count setter formats three candidate strings with the number, lets
 * ViewUtils.getPluralForm pick one by that number, and shows the result.
 */
package com.zomato.ui.android.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.lib.atom.ZTextView;

public class LikeAndCommentView extends LinearLayout {

    /**
     * Assigned by initViews, which every constructor calls.
     */
    public ZTextView likesView;
    public ZTextView commentsView;

    public LikeAndCommentView(Context context) {
        super(context);
        initViews();
    }


    public LikeAndCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LikeAndCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public LikeAndCommentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        // Gives the view wrap-content size even when it is created in code without explicit
        // params.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);
        // With attachToRoot true the inflated children go straight into this view, so the lookups
        // below must come after this call.
        LayoutInflater.from(getContext()).inflate(R.layout.customview_like_and_comment_view, this, true);
        likesView = (ZTextView) findViewById(R.id.like_and_comment_view_likes);
        commentsView = (ZTextView) findViewById(R.id.like_and_comment_view_comments);
    }

    public void setNumLikes(int numLikes) {
        // All three candidates are built with numLikes up front, and getPluralForm returns one of
        // them for that count.
        String likes = ViewUtils.getPluralForm(
                ResourceUtils.getFormattedString(R.string.number_of_like_photo_1, numLikes),
                ResourceUtils.getFormattedString(R.string.number_of_likes_photo_1, numLikes),
                ResourceUtils.getFormattedString(R.string.number_of_likes_photo_2, numLikes),
                numLikes,
                true
        );
        likesView.setText(likes);
    }

    public void setNumComments(int numComments) {
        // Same selection as setNumLikes, using the comment strings and numComments.
        String comments = ViewUtils.getPluralForm(
                ResourceUtils.getFormattedString(R.string.number_of_comment_1, numComments),
                ResourceUtils.getFormattedString(R.string.number_of_comments_1, numComments),
                ResourceUtils.getFormattedString(R.string.number_of_comments_2, numComments),
                numComments,
                true
        );
        commentsView.setText(comments);
    }
}
