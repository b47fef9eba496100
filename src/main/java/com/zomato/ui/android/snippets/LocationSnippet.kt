/*
 * A location bar with a title, a circular header image, a highlight dot and three icon-font action
 * views, inflated from location_snippet. Callers configure it through setters that each touch
 * their own child view. The constructor gives the dot a rounded background and hides the title
 * from TalkBack, so the container carries the spoken text instead. It also hides the left action,
 * which gives the container its left padding. buildTalkbackText builds that spoken text from a
 * title.
 */
package com.zomato.ui.android.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.orEmpty
import com.zomato.ui.android.R
import com.zomato.ui.lib.atom.ZCircularImageView
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.setRoundedBackground
import com.zomato.zdatakit.accessibility.disableTalkback
import com.zomato.zdatakit.accessibility.setTalkbackText
import com.zomato.zimageloader.ZImageLoader

class LocationSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Looked up once in init from the inflated layout and reused by every setter.
     */
    private val titleView: TextView
    private val leftActionView: ZIconFontTextView
    private val firstActionView: ZIconFontTextView
    private val secondActionView: ZIconFontTextView
    private val locationContainer: View
    private val headerImage: ZCircularImageView
    private val highlightView: View

    init {
        val root: View =
            LayoutInflater.from(context).inflate(R.layout.location_snippet, this, true)

        titleView = root.findViewById(R.id.location_name)
        leftActionView = root.findViewById(R.id.left_action)
        firstActionView = root.findViewById(R.id.action_1)
        secondActionView = root.findViewById(R.id.action_2)
        locationContainer = root.findViewById(R.id.location_container)
        headerImage = root.findViewById(R.id.profile_image)
        highlightView = root.findViewById(R.id.highlight)

        val primaryColor = ResourceUtils.getColor(R.color.sushi_red_500)
        val secondaryColor = ResourceUtils.getColor(R.color.sushi_white)
        val margin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base).toFloat()

        // Eight radii are four corners times an x and y radius, all set to the base spacing so
        // every corner is rounded equally.
        highlightView.setRoundedBackground(
            primaryColor,
            floatArrayOf(margin, margin, margin, margin, margin, margin, margin, margin),
            secondaryColor,                    ResourceUtils.getDimensionPixelOffset(
                R.dimen.sushi_spacing_nano
            )
        )

        // setTitle puts the spoken label on locationContainer, so silencing the title keeps its
        // text from being read a second time.
        titleView.disableTalkback()

        // Running the visibility logic here also gives the container its starting left padding.
        setLeftActionVisibility(false)
    }

    /**
     * The dot is reset to GONE first, so null and false both leave it hidden.
     */
    fun setProfileDotVisible(isVisible: Boolean?) {
        highlightView.visibility = GONE
        if (isVisible == true) {
            highlightView.visibility = VISIBLE
        }
    }

    fun setTitle(title: String?) {
        titleView.text = title
        // Both the visible text and the container's spoken label are updated, so the label follows
        // the title.
        setTitleTalkbackText(LocationSnippet.buildTalkbackText(title))
    }


    fun setTitleTalkbackText(talkbackText: String) {
        locationContainer.setTalkbackText(talkbackText)
    }

    fun setLeftActionTalbackText(talkbackText: String) {
        leftActionView.setTalkbackText(talkbackText)
    }

    fun setTitleColor(color: Int?) {
        color?.let { titleView.setTextColor(it) }
    }

    fun setLeftActionText(iconFontText: String) {
        this.leftActionView.text = iconFontText
    }

    fun setFirstActionText(iconFontText: String) {
        this.firstActionView.text = iconFontText
    }

    /**
     * A null code clears the icon text. The color is applied only when getColorFromData resolves
     * it; otherwise `?: return` leaves the method and the previous color stays.
     */
    fun setFirstActionIconData(iconFontData: IconData) {
        setFirstActionText(iconFontData.code ?: "")
        iconFontData.color?.let {
            this.firstActionView.setTextColor(context.getColorFromData(it) ?: return)
        }
    }

    fun setSecondActionIconData(iconFontData:IconData) {
        setSecondActionText(iconFontData.code ?: "")
        iconFontData.color?.let {
            this.secondActionView.setTextColor(context.getColorFromData(it) ?: return)
        }
    }

    fun setSecondActionText(iconFontText: String) {
        this.secondActionView.text = iconFontText
    }

    fun setHeaderImage(image: String) {
        ZImageLoader.load(headerImage, image)
    }

    fun setHeaderClickListener(clickAction:() -> Unit) {
        headerImage.setOnClickListener {
            clickAction()
        }
    }

    fun setHeaderVisibility(isVisible: Boolean) {
        headerImage.visibility = if(isVisible) VISIBLE else GONE
    }

    fun setLeftActionClickListener(clickListener: View.OnClickListener) {
        this.leftActionView.setOnClickListener(clickListener)
    }

    /**
     * The lambda's Boolean result is discarded because a click listener returns nothing.
     */
    fun setLeftActionClickListener(listener: () -> Boolean) {
        this.leftActionView.setOnClickListener {
            listener()
        }
    }

    fun setFirstActionClickListener(clickListener: View.OnClickListener) {
        this.firstActionView.setOnClickListener(clickListener)
    }

    fun setSecondActionClickListener(clickListener: View.OnClickListener) {
        this.secondActionView.setOnClickListener(clickListener)
    }

    /**
     * The left padding swaps with the icon: hidden gives nitro_side_padding, shown gives 0 so the
     * title sits next to the icon. Top, right and bottom padding are kept.
     */
    fun setLeftActionVisibility(isVisible: Boolean) {
        this.leftActionView.visibility = if (isVisible) View.VISIBLE else View.GONE

        val padding:Int = if (!isVisible) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding)
        } else {
            0
        }

        locationContainer.setPadding(padding,
            locationContainer.paddingTop,
            locationContainer.paddingRight,
            locationContainer.paddingBottom)
    }

    fun setFirstActionVisibility(isVisible: Boolean) {
        this.firstActionView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setSecondActionVisibility(isVisible: Boolean) {
        this.secondActionView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setLocationClickListener(clickListener: View.OnClickListener) {
        locationContainer.setOnClickListener(clickListener)
    }

    fun setBackGroundColor(color: Int) {
        // The root view is looked up by id on each call rather than cached in a field.
        findViewById<ConstraintLayout>(R.id.root).setBackgroundColor(color)
    }

    fun setLeftActionColor(color: Int) {
        leftActionView.setTextColor(color)
    }

    fun setSecondActionColor(color: Int) {
        secondActionView.setTextColor(color)
    }

    fun setFirstActionColor(color: Int) {
        firstActionView.setTextColor(color)
    }

    companion object {
        /**
         * Fills the accessibility_location_snippet string with the title; orEmpty turns a null
         * result into an empty string.
         */
        fun buildTalkbackText(title:String?): String =
            ResourceUtils.getFormattedString(R.string.accessibility_location_snippet,
                    title).orEmpty()

    }
}
