/*
 * Horizontal row of a rounded image and a text label, filled from XML attributes or from setters.
 * The constructor with attributes reads the text and an image reference first. initView then
 * inflates the layout, finds both children and applies those values. The image reference is either
 * a web address or a drawable name, and ZImageLoader loads it.
 */
package com.zomato.ui.android.tags;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.android.R;
import com.zomato.zimageloader.ZImageLoader;

public class ImageTag extends LinearLayout {

    private TextView tagTextView;
    private RoundedImageView tagImageView;
    private Drawable tagImageDrawable;
    private String tagText;
    private String imageUrl;

    public ImageTag(Context context) {
        super(context);
        initView();
    }

    public ImageTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
        initView();
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZImageTag);
        tagText = a.getString(R.styleable.ZImageTag_imagetag_text);
        imageUrl = a.getString(R.styleable.ZImageTag_imagetag_image);
        a.recycle();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        View container = LayoutInflater.from(getContext()).inflate(R.layout.image_tag, this, true);
        tagTextView = (TextView) container.findViewById(R.id.tag_text);
        tagImageView = (RoundedImageView) container.findViewById(R.id.tag_image);
        setTagText(tagText);
        setTagImage(imageUrl);
    }

    private void setTagImage(String imageUrl) {
        if (imageUrl == null) {
            return;
        }
        if(imageUrl.contains("http")){
            ZImageLoader.load(tagImageView,
                    null,
                    imageUrl,5);
        }else {
            ZImageLoader.load(tagImageView,
                    null,
                    "drawable://" + imageUrl,5);
        }
    }

    public void setTagText(String text) {
        // Null leaves both the stored text and the label unchanged.
        if (text != null) {
            tagText = text;
            tagTextView.setText(text);
        }
    }

    public void setTagImage(Drawable imageDrawable){
        // Null hides the image view with GONE instead of clearing it, and the stored drawable
        // keeps its previous value.
        if(imageDrawable != null) {
            tagImageDrawable = imageDrawable;
            tagImageView.setVisibility(VISIBLE);
            tagImageView.setImageDrawable(imageDrawable);
        } else {
            tagImageView.setVisibility(GONE);
        }
    }
}
