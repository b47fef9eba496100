/*
 * Shows a guide card whose tag text, title text and image URL live in one GuideSnippetData holder
 * that the data binding reads. The XML constructor fills the holder from styled attributes, then
 * inflates the layout and hands the holder to the binding once. Each setter changes that same
 * holder and asks the binding to re-read all of it.
 */
package com.zomato.ui.android.nitro.snippets.guide;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zomato.ui.android.binding.NitroGuideSnippetBinding;
import com.zomato.ui.android.R;
import com.zomato.ui.android.nitro.snippets.guide.data.GuideSnippetData;

public class NitroGuideSnippet extends FrameLayout {

    /**
     * Created once and never replaced, so the binding set up in inflateLayout sees every later
     * setter change without being handed a new object.
     */
    private final GuideSnippetData data = new GuideSnippetData();

    private NitroGuideSnippetBinding binding;

    public NitroGuideSnippet(Context context) {
        // This constructor does not inflate the layout, so binding stays null and the setters only
        // update the holder.
        super(context);
    }

    public NitroGuideSnippet(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NitroGuideSnippet,
                0, 0);

        try {
            data.setTagText(typedArray.getString(R.styleable.NitroGuideSnippet_ngs_tag_text));
            data.setTitleText(typedArray.getString(R.styleable.NitroGuideSnippet_ngs_title_text));
            data.setImageUrl(typedArray.getString(R.styleable.NitroGuideSnippet_ngs_image_url));
        } finally {
            typedArray.recycle();
        }

        // Inflating after the attributes are read means the first bind already shows them.
        inflateLayout(context);
    }

    public String getTagText() {
        return data.getTagText();
    }

    /**
     * Setters change the holder and then ask the binding, if inflated, to re-run.
     */
    public void setTagText(String tagText) {
        data.setTagText(tagText);
        refreshBinding();
    }

    public String getTitleText() {
        return data.getTitleText();
    }

    public void setTitleText(String titleText) {
        data.setTitleText(titleText);
        refreshBinding();
    }

    public String getImageUrl() {
        return data.getImageUrl();
    }

    public void setImageUrl(String imageUrl) {
        data.setImageUrl(imageUrl);
        refreshBinding();
    }

    private void inflateLayout(Context context) {
        binding = NitroGuideSnippetBinding.inflate(LayoutInflater.from(context), this, true);
        binding.setSnippetData(data);
    }

    private void refreshBinding() {
        if (binding != null) {
            binding.invalidateAll();
        }
    }
}
