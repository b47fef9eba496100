/*
 * Shows up to four photos side by side, bound to an ImageCollageViewModel, and can size itself
 * from an aspect ratio. Setting images hands the list to the view model, which notifies the
 * binding. It then loads each of the first four URLs into its own image view. Clicks reach the
 * view model, then an inner listener object, then whatever listener is set at that moment. The
 * aspectRatio attribute is read once from the ImageCollageView styleable; -1 keeps LinearLayout's
 * own measurement.
 */
package com.zomato.ui.android.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zomato.ui.android.R
import com.zomato.ui.android.binding.ImageCollageBinding
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import com.zomato.zimageloader.ZImageLoader

class ImageCollageView @JvmOverloads constructor(context: Context,
                                                 attrs:AttributeSet? = null, defStyleAttr: Int =0)
                                                  :LinearLayout(context, attrs, defStyleAttr) {

    interface ImageCollageListener {
        fun onPhotoClicked(photoDetails: ZPhotoDetails?)
        fun onMoreClicked()
    }

    var listener:ImageCollageListener? = null
    private val binding: ImageCollageBinding
    private val viewModel: ImageCollageViewModel

    /**
     * Changing the ratio requests a layout so onMeasure applies it on the next pass.
     */
    var aspectRatio:Float = -1f
        set(value) {
            field = value
            requestLayout()
        }

    var images:List<ZPhotoDetails>? = null
        set(value) {
            field = value
            loadImages()
        }

    init {
        orientation = LinearLayout.HORIZONTAL

        val attributes = context.theme.obtainStyledAttributes(attrs,
                R.styleable.ImageCollageView,
                defStyleAttr,
                0)

        aspectRatio = attributes.getFloat(R.styleable.ImageCollageView_aspectRatio, -1f)

        attributes.recycle()

        // The adapter reads listener at click time rather than capturing it, so listener can be
        // assigned or replaced after construction.
        viewModel = ImageCollageViewModel(object : ImageCollageListener {
            override fun onPhotoClicked(photoDetails: ZPhotoDetails?) {
                listener?.onPhotoClicked(photoDetails)
            }

            override fun onMoreClicked() {
                listener?.onMoreClicked()
            }
        })

        binding = ImageCollageBinding.inflate(LayoutInflater.from(context),
                this,
                true)
        binding.snippet = viewModel
    }

    /**
     * getPhotoUrl returns null past the end of the list, so with two photos only imageOne and
     * imageTwo are loaded and the other two views are left untouched by this call.
     */
    private fun loadImages() {
        viewModel.setPhotos(images)
        viewModel.getPhotoUrl(0)?.let {
            ZImageLoader.load(binding.imageOne, null, it, R.drawable.icon_ads_place_holder,
                    R.drawable.icon_ads_place_holder)
        }
        viewModel.getPhotoUrl(1)?.let {
            ZImageLoader.load(binding.imageTwo, null, it, R.drawable.icon_ads_place_holder,
                    R.drawable.icon_ads_place_holder)
        }
        viewModel.getPhotoUrl(2)?.let {
            ZImageLoader.load(binding.imageThree, null, it, R.drawable.icon_ads_place_holder,
                    R.drawable.icon_ads_place_holder)
        }
        viewModel.getPhotoUrl(3)?.let {
            ZImageLoader.load(binding.imageFour, null, it, R.drawable.icon_ads_place_holder,
                    R.drawable.icon_ads_place_holder)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // An aspect ratio of -1 means the measured size is used as is
        if (aspectRatio == -1f) {
            return
        }

        var width:Int = measuredWidth
        var height:Int = measuredHeight

        // With both dimensions zero there is nothing to derive the other side from.
        if (width == 0 && height == 0) {
            return
        }

        // The ratio is height over width: width 400 with ratio 0.5 gives height 200, and with no
        // width, height 200 gives width 400.
        if (width > 0) {
            height = (width * aspectRatio).toInt()
        } else {
            width = (height / aspectRatio).toInt()
        }

        // Measuring again with EXACTLY specs makes the children lay out at the derived size.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }
}
