package com.zomato.sushilib.atoms.imageviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.zomato.sushilib.atoms.views.RoundedView

/**
 * An image view clipped to rounded corners of [cornerRadius].
 */
open class SushiRoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    @Suppress("UNUSED_PARAMETER") defStyleRes: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), RoundedView
