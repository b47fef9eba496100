/*
 * Renders one editorial review card from an EditorialReviewSnippetData item as a RelativeLayout.
 * Every constructor calls initViews, which inflates the card layout and looks up the child views,
 * so setItem can bind data at any point after construction. setItem loads the background image,
 * then fills or hides each text view through setTextOrHide. It then decides tag and read-more
 * visibility and optionally shows a product image, whose failure listener brings the tag back.
 */
package com.application.zomato.newRestaurant.editorialReview.view

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.application.zomato.R
import com.application.zomato.newRestaurant.editorialReview.model.EditorialReviewSnippetData
import com.makeramen.roundedimageview.RoundedImageView
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable
import com.zomato.ui.android.nitro.textViewNew.NitroIconFontTextView
import com.zomato.ui.android.nitro.textViewNew.NitroTextView
import com.zomato.zimageloader.ZImageLoader

class EditorialReviewSnippet : RelativeLayout, ItemBindable<EditorialReviewSnippetData> {

    /**
     * Child views are nullable because the cast lookups in initViews may yield null, and every use
     * in setItem goes through a safe call.
     */
    private var backgroundImage: RoundedImageView? = null
    private var tagView: NitroTextView? = null
    private var titleView: NitroTextView? = null
    private var descriptionView: NitroTextView? = null
    private var readMoreView: NitroIconFontTextView? = null
    /**
     * Assigned in initViews, which every constructor runs, so it is always initialised before
     * setItem touches it.
     */
    private lateinit var titleImageView: ZImageView

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initViews()
    }

    /**
     * Binds all fields of the item; each view's final visibility is decided here, so a reused card
     * is reset for the new data.
     */
    override fun setItem(snippetData: EditorialReviewSnippetData) {
        if (!TextUtils.isEmpty(snippetData.backgroundImageUrl)) {
            ZImageLoader.load(backgroundImage,
                    null,
                    snippetData.backgroundImageUrl,
                    0)
        }
        setTextOrHide(tagView, snippetData.tagText)
        setTextOrHide(titleView, snippetData.title)
        setTextOrHide(descriptionView, snippetData.description)
        // Tag visibility is decided again here from the title rather than the tag text, overriding
        // the setTextOrHide result above. For example, tagText "New" with an empty title leaves
        // the tag hidden.
        if (TextUtils.isEmpty(snippetData.title)) {
            tagView?.visibility = View.GONE
        } else {
            tagView?.visibility = View.VISIBLE
            tagView?.text = snippetData.tagText
        }

        if (TextUtils.isEmpty(snippetData.buttonText)) {
            readMoreView?.visibility = View.GONE
        } else {
            readMoreView?.visibility = View.VISIBLE
            // The button text gets a trailing " $", and the forward-arrow icon-font string is
            // passed in the array alongside it.
            readMoreView?.setSpannedText(
                    snippetData.buttonText + " $",
                    arrayOf<String>(ResourceUtils.getString(R.string.iconfont_round_forward_arrow)),
                    null,
                    null
            )
        }

        // A product image takes the tag's place: the tag becomes INVISIBLE, which keeps its layout
        // space, rather than GONE.
        if (!TextUtils.isEmpty(snippetData.productImageUrl)) {
            titleImageView.visibility = View.VISIBLE
            tagView?.visibility = View.INVISIBLE

            ZImageLoader.load(
                    titleImageView,
                    null,
                    snippetData.productImageUrl,
                    6,
                    object : ZImageLoader.LoadingListener {
                        override fun onLoadingStarted(view: View?) {
                        }

                        // If the image cannot load, it is removed and the tag is shown again, so
                        // the card never ends up with neither.
                        override fun onLoadingFailed(view: View?) {
                            titleImageView.visibility = View.GONE
                            tagView?.visibility = View.VISIBLE
                        }

                        override fun onLoadingComplete(view: View?, bitmap: Bitmap) {
                        }

                    }
            )

        } else {
            titleImageView.visibility = View.GONE
        }
    }

    private fun initViews() {
        // Attaching to this view makes the inflated children part of this RelativeLayout, which
        // the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.editorial_review_snippet, this, true)
        tagView = findViewById(R.id.tv_tag) as NitroTextView?
        backgroundImage = findViewById(R.id.image_background) as RoundedImageView?
        titleView = findViewById(R.id.tv_title) as NitroTextView?
        descriptionView = findViewById(R.id.tv_description) as NitroTextView?
        readMoreView = findViewById(R.id.tv_read_more) as NitroIconFontTextView?
        titleImageView = findViewById(R.id.title_image)
    }

    /**
     * A null view is ignored. Null or empty text hides the view, and any other text shows it with
     * that text.
     */
    private fun setTextOrHide(textView: NitroTextView?, text: CharSequence?) {
        if (textView != null) {
            if (TextUtils.isEmpty(text)) {
                textView.visibility = View.GONE
            } else {
                textView.visibility = View.VISIBLE
                textView.text = text
            }
        }
    }
}
