/*
 * Inflates a layout with two tap targets, add review and add photo, and passes taps to one
 * optional PhotoActionListener. All three constructors go through init, which inflates, finds both
 * roots and wires their click handlers. The listener can be set after construction, through
 * setEventListener or the static attachListener, and is only read when a tap happens.
 */
package com.application.zomato.user.profile.views.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.application.zomato.R;

public class AddReviewPhotoView extends LinearLayout {
    private View addPhotoRoot, addReviewRoot;
    private PhotoActionListener listener;

    public AddReviewPhotoView(Context context) {
        super(context);
        init(context);
    }

    public AddReviewPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddReviewPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Inflating with attachToRoot true makes the layout's views children of this LinearLayout,
        // so findViewById below can find them.
        LayoutInflater.from(context).inflate(R.layout.review_add_photo_layout, this, true);
        addReviewRoot = findViewById(R.id.add_review_root);
        addPhotoRoot = findViewById(R.id.add_photo_root);
        setClickListeners();
    }

    private void setClickListeners() {
        addPhotoRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap that comes before any listener is set is ignored. Because the field is
                // read at tap time, a listener set later takes effect without rewiring.
                if(listener == null) return;
                listener.onAddPhotoClicked();
            }
        });

        addReviewRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener == null) return;
                listener.onAddReviewClicked();
            }
        });
    }

    public void setEventListener(PhotoActionListener listener) {
        this.listener = listener;
    }

    /**
     * Static form of setEventListener; the view must not be null.
     */
    public static void attachListener(AddReviewPhotoView view, PhotoActionListener listener) {
        view.setEventListener(listener);
    }

    public interface PhotoActionListener {
        void onAddReviewClicked();

        void onAddPhotoClicked();
    }
}
