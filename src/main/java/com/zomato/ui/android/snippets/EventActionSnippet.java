/*
 * Compound view that inflates the event action row into itself and lets callers attach a click
 * handler to its share area.
 */
package com.zomato.ui.android.snippets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zomato.ui.android.R;
public class EventActionSnippet extends LinearLayout {

    View shareActionContainer;

    public EventActionSnippet (Context context) {
        super(context);
        initViews();
    }

    public EventActionSnippet(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public EventActionSnippet(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews();
    }

    /**
     * The four-argument LinearLayout constructor exists only from Android API level 21.
     */
    public EventActionSnippet(Context context, AttributeSet attrs, int defStyle, int defStyle2) {
        super(context, attrs, defStyle, defStyle2);

        initViews();
    }


    /**
     * All constructors end here; inflating with this view as root attaches the layout's children
     * directly under this LinearLayout.
     */
    private void initViews(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.events_action_snippet, this);

        shareActionContainer = findViewById(R.id.share_action_container);
    }



    public void setShareClickListener(View.OnClickListener listener){
        // If the layout has no share container, the listener is dropped without an error.
        if(shareActionContainer == null){
            return;
        }
        shareActionContainer.setOnClickListener(listener);
    }

}
