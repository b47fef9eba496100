/*
 * Like button row: a like label followed by a separator, heart icon and count. A tap on the label
 * starts a bounce animation with this view as its listener, then forwards the tap to the caller's
 * listener. The visual toggle lives in the onAnimationStart2 callback, which decides liked versus
 * not liked purely from the label's current text and then adjusts colours, visibility and the
 * shown count. No separate like state is kept, so the displayed texts are the only record of it.
 */
package com.zomato.ui.android.snippets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zomato.ui.android.R;
import com.zomato.ui.android.animation.BounceAnimationListener;
import com.zomato.ui.android.animation.BounceAnimator;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.textViews.ZTextView;
import com.zomato.zdatakit.callbacks.ClickListener;

public class LikeSnippet extends LinearLayout implements BounceAnimationListener {

    private ZTextView likeText;

    private ZTextView separator;

    private IconFont heartIcon;

    private ZTextView countText;


    public LikeSnippet(Context context) {
        super(context);
        initViews();
    }

    public LikeSnippet(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public LikeSnippet(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews();
    }

    public void initViews(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.snippet_like, this, true);

        likeText = (ZTextView) findViewById(R.id.like_snippet_text);
        separator = (ZTextView) findViewById(R.id.like_snippet_separator);
        heartIcon = (IconFont) findViewById(R.id.like_snippet_heart);
        countText = (ZTextView) findViewById(R.id.like_snippet_count);

    }

    /**
     * Stores the value on the label's tag, where a click handler can read it back from the clicked
     * view.
     */
    public void setCommentTag(int val){
        likeText.setTag(val);
    }

    public void setLikeButtonClickListener(final ClickListener listener){
        likeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bounce is started before the caller's listener is invoked.
                new BounceAnimator(LikeSnippet.this).bounce(likeText);
                listener.onClick(v);
            }
        });
    }

    @Override
    public void onBounceComplete(View view, int tag) {

    }

    @Override
    public void onAnimationEnd2(View view, int tag) {

    }

    /**
     * A hidden count counts as 0, as does text that fails to parse. If the label reads the like
     * string it switches to liked: red colours, all three extras shown and the count raised by
     * one, so a hidden count becomes 1. Otherwise it turns grey and decrements, so 3 becomes 2,
     * while a count of 1 or less resets to 0 and hides the separator, heart and count.
     */
    @Override
    public void onAnimationStart2(View view, int tag) {
        // The view passed in must be a TextView, or this cast throws.
        TextView t = (TextView)view;
        int curCount = 0;
        if(countText.getVisibility() == View.VISIBLE) {
            try {
                curCount = Integer.parseInt(countText.getText().toString());
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
        }

        if(t.getText().toString().equals(getResources().getString(R.string.social_snippet_like))){
            t.setTextColor(getResources().getColor(R.color.color_red));
            t.setText(getResources().getString(R.string.social_snippet_liked));
            separator.setVisibility(View.VISIBLE);
            heartIcon.setVisibility(View.VISIBLE);
            countText.setVisibility(View.VISIBLE);
            separator.setTextColor(getResources().getColor(R.color.color_red));
            heartIcon.setTextColor(getResources().getColor(R.color.color_red));
            countText.setTextColor(getResources().getColor(R.color.color_red));

            countText.setText("" + (curCount + 1));

        } else {
            t.setTextColor(getResources().getColor(R.color.color_textview_subtext));
            t.setText(getResources().getString(R.string.social_snippet_like));
            separator.setTextColor(getResources().getColor(R.color.color_textview_subtext));
            heartIcon.setTextColor(getResources().getColor(R.color.color_textview_subtext));
            countText.setTextColor(getResources().getColor(R.color.color_textview_subtext));

            if(curCount > 1) {
                countText.setText("" + (curCount-1));
            } else {
                countText.setText("0");
                separator.setVisibility(View.GONE);
                heartIcon.setVisibility(View.GONE);
                countText.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Unlike the label, a tap on the count is forwarded with no animation or state change.
     */
    public void setLikeCountButtonClickListener(final ClickListener listener){
        countText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

}
