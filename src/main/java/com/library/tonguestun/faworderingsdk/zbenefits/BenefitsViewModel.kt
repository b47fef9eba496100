/*
 * Builds the benefits screen from the repository's benefits resource. getItems maps each emission
 * into header LiveData values and an ordered list of recycler rows, and loading and error states
 * drive the full-page overlay inherited from BaseViewModel2. loadItems, onRetry and onAction ask
 * the repository to fetch again, and the new list then arrives through the mapped LiveData. Row
 * clicks come back through the adapter listener methods and become one of three events: copy a
 * promo code, open a deep link, or open a web page. highlightText bolds one substring through
 * SpanFactory for the header description and the redirect row.
 */
package com.library.tonguestun.faworderingsdk.zbenefits

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.basecomponent.baseviewmodel.BaseViewModel2
import com.library.tonguestun.faworderingsdk.location.rv.simpletext.SimpleTextData
import com.library.tonguestun.faworderingsdk.pendingInfo.models.ButtonActionData
import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes
import com.library.tonguestun.faworderingsdk.recyclerview.zlist.FWZListItemData
import com.library.tonguestun.faworderingsdk.viewrender.snippetactionbutton.SnippetActionButtonData
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.MarginData
import com.library.tonguestun.faworderingsdk.zbenefits.model.ActionMessages as ActivityData
import com.library.tonguestun.faworderingsdk.zbenefits.model.Header as BenefitsHeader
import com.library.tonguestun.faworderingsdk.zbenefits.model.Instructions as BenefitsHowToAttributes
import com.library.tonguestun.faworderingsdk.zbenefits.model.Coupons as BenefitsPromoAttributes
import com.library.tonguestun.faworderingsdk.zbenefits.model.Redirect as BenefitsRedirectData
import com.library.tonguestun.faworderingsdk.zbenefits.model.Step as BenefitsSteps
import com.library.tonguestun.faworderingsdk.zbenefits.model.TextItem as ButtonData
import com.library.tonguestun.faworderingsdk.zbenefits.model.LinkText as LinkContent
import com.library.tonguestun.faworderingsdk.zbenefits.rv.BenefitsAdapter
import com.library.tonguestun.faworderingsdk.zbenefits.rv.linktext.LinkTextData
import com.library.tonguestun.faworderingsdk.zbenefits.rv.promocard.PromoCardData
import com.library.tonguestun.faworderingsdk.zbenefits.rv.promoitem.PromoItemData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.commons.network.Resource
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.StickyContainerInfoProvider
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.utils.fonts.FontWrapper

/**
 * Keeps no list of its own: each row list is rebuilt from scratch on every repository emission
 * rather than patched.
 */
class BenefitsViewModel(private val repo: BenefitsRepository) : BaseViewModel2(),
    ZBenefitsViewModel, BenefitsAdapter.BenefitsActionListener {
    /**
     * Header texts come from the response header and keep their previous values when a successful
     * response has no header.
     */
    private val title = MutableLiveData<String?>()
    private val subtitle = MutableLiveData<String?>()
    /**
     * Typed as CharSequence so the bold span built by highlightText reaches the view.
     */
    private val description = MutableLiveData<CharSequence?>()
    private val imageUrl = MutableLiveData<String?>()
    /**
     * Fired by onApplyPromo with the code the user chose.
     */
    private val promoCodeEvent = SingleLiveEvent<String?>()
    /**
     * Shared by plain string clicks, non-webview pairs and onDeeplink.
     */
    private val linkEvent = SingleLiveEvent<String?>()
    /**
     * Only pairs whose first element is "webview" reach this event.
     */
    private val webviewEvent = SingleLiveEvent<String?>()

    init {
        // Until a header arrives, the image value is a drawable-scheme string built from a color
        // resource id rather than null.
        imageUrl.setValue("drawable://" + R.color.color_white)
    }

    override fun getTitle(): LiveData<String?> {
        return title
    }

    override fun getSubTitleText(): LiveData<String?> {
        return subtitle
    }

    /**
     * Exposes the header's background image value, which is the same LiveData that init seeds.
     */
    override fun getButtonText(): LiveData<String?> {
        return imageUrl
    }

    override fun getSubtitle(): LiveData<CharSequence?> {
        return description
    }

    /**
     * overlayState belongs to BaseViewModel2 and changes through the showFullPageLoader and
     * showFullPageNCV calls in getItems.
     */
    override fun getOverlay(): LiveData<NitroOverlayData> {
        return overlayState
    }

    override fun getCopyPromoCodeEvent(): SingleLiveEvent<String?> {
        return promoCodeEvent
    }

    override fun getDeepLinkEvent(): SingleLiveEvent<String?> {
        return linkEvent
    }

    override fun getOpenPageEvent(): SingleLiveEvent<String?> {
        return webviewEvent
    }

    /**
     * The sticky container is placed at the top, and containerTop below returns -1.
     */
    override val position: StickyContainerInfoProvider.ContainerPosition?
        get() = StickyContainerInfoProvider.ContainerPosition.TOP

    /**
     * Each call wraps repo.getBenefits() in a new mapped LiveData, so an observer must call it
     * once and keep the result. LOADING, ERROR and a null status all yield an empty list, and only
     * SUCCESS fills the list and clears the error view.
     */
    override fun getItems(): LiveData<MutableList<RecyclerViewItemTypes?>?> {
        return Transformations.map(
            repo.getBenefits()
        ) { benefitsDataResource ->
            val recyclerViewItemTypes: MutableList<RecyclerViewItemTypes?> = ArrayList()
            // A null resource and a null status both fall to the null branch, which leaves the
            // overlay as it was.
            when (benefitsDataResource?.status) {
                Resource.Status.LOADING -> showFullPageLoader()
                Resource.Status.ERROR -> showFullPageNCV()
                Resource.Status.SUCCESS -> {
                    val header: BenefitsHeader? =
                        benefitsDataResource?.data?.data?.attributes?.header
                    header?.let {
                        title.value = it.heading
                        subtitle.value = it.subHeading
                        description.value =
                            if (TextUtils.isEmpty(it.boldContent)) it.content else highlightText(
                                it.content,
                                it.boldContent
                            )
                        imageUrl.value = it.backgroundImage
                    }

                    //how to use it section
                    val howToAttributes: BenefitsHowToAttributes? =
                        benefitsDataResource?.data?.data?.attributes?.instructions
                    // The list order is fixed: instructions heading, its steps, activity button,
                    // activity message, coupon card, redirect row, then quick links. A missing
                    // section is left out and does not stop the later ones.
                    if (howToAttributes != null) {
                        recyclerViewItemTypes.add(
                            SimpleTextData(
                                howToAttributes.heading,
                                null,
                                null,
                                false,
                                2
                            )
                        )
                        val benefitsSteps: List<BenefitsSteps>? =
                            howToAttributes.steps
                        if (benefitsSteps != null) {
                            // Each step becomes one LinkTextData row, and null fields become empty
                            // strings, so a step with no link still gets a row with an empty link
                            // title and target.
                            for (data in benefitsSteps) {
                                val linkContent: LinkContent? = data.linkContent
                                val stepIcon: String = data.iconImage ?: ""
                                val stepTitle: String = data.content ?: ""
                                val linkTitle: String = linkContent?.text ?: ""
                                val deepLinkLink: String = linkContent?.link ?: ""
                                val boldText: String =  data.boldContent ?: ""

                                recyclerViewItemTypes.add(
                                    LinkTextData(
                                        stepIcon,
                                        stepTitle,
                                        linkTitle,
                                        deepLinkLink,
                                        boldText
                                    )
                                )
                            }
                        }
                    } //end how to use it section

                    val buttonLink: ActivityData? =
                        benefitsDataResource?.data?.data?.attributes?.activity
                    if (buttonLink != null) {
                        val button: ButtonData? = buttonLink.button
                        if (button != null) {
                            //activity button section
                            val orangeMargin = MarginData(
                                ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_base),
                                null,
                                ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_base),
                                ResourceUtils.getDimensionPixelOffset2(
                                    R.dimen.sushi_spacing_base
                                )
                            )
                            recyclerViewItemTypes.add(
                                SnippetActionButtonData(
                                    "solid",
                                    button.text ?: "",
                                    null,
                                    true,
                                    orangeMargin
                                )
                            )
                        }
                        val message: ButtonData? = buttonLink.message
                        // A message with empty text adds no row, so the fallback to "" below only
                        // satisfies the non-null type.
                        if (message != null && !TextUtils.isEmpty(message.text)) {
                            //activity message section
                            recyclerViewItemTypes.add(
                                SimpleTextData(
                                    message.text ?: "",
                                    null,
                                    null,
                                    false,
                                    23,
                                    4,
                                    ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_side_padding),
                                    ResourceUtils.getDimensionPixelOffset2(R.dimen.zerodp)
                                )
                            )
                        }
                    }

                    val promoAttributes: BenefitsPromoAttributes? =
                        benefitsDataResource?.data?.data?.attributes?.coupons
                    if (promoAttributes != null) {
                        val itemList: MutableList<PromoItemData> = ArrayList()
                        val codes: List<String?>? = promoAttributes.codes
                        // A null codes list still produces a coupon card with no items. Null
                        // entries become empty codes instead of being dropped.
                        if (codes != null) {
                            for (data in codes) {
                                itemList.add(PromoItemData(data.orEmpty()))
                            }
                        }
                        recyclerViewItemTypes.add(
                            PromoCardData(
                                promoAttributes.heading ?: "",
                                promoAttributes.subHeading ?: "",
                                promoAttributes.content ?: "",
                                promoAttributes.backgroundImage ?: "",
                                 itemList

                            )
                        )
                    }

                    val redirectData: BenefitsRedirectData? =
                        benefitsDataResource?.data?.data?.attributes?.redirect
                    if (redirectData != null) {
                        // The click payload is a (linkType, link) pair, which onItemClick reads to
                        // choose between the web page event and the deep link event.
                        val data = FWZListItemData(
                            false,
                            Pair(redirectData.linkType, redirectData.link)
                        )
                        data.titleText = redirectData.heading
                        data.titleTextViewType = 16
                        // Unlike the header, this calls highlightText even when boldContent is
                        // null or empty. Null bold text gives the content with no span.
                        data.descriptionText =
                            highlightText(redirectData.content, redirectData.boldContent)
                        data.isShowRightArrow = true
                        data.imageUrl = redirectData.icon
                        data.setTitleColorType(0)
                        data.drawableSize =
                            ResourceUtils.getDimensionPixelSize2(R.dimen.iconfont_size_drawer)
                        data.setTopPadding(ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_padding_16))
                        data.setBottomPadding(ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_padding_16))
                        recyclerViewItemTypes.add(data)

                    }


                    // A null quickLinks skips the section, and an empty list adds nothing.
                    benefitsDataResource?.data?.data?.attributes?.quickLinks?.let {

                        for (data in it) {
                            val item = FWZListItemData(
                                false,
                                Pair(data.linkType, data.link)
                            )
                            item.titleText = data.heading
                            item.isShowRightArrow = true
                            item.titleTextViewType = 23
                            item.setTitleColorType(1)
                            item.iconFontSource =
                                decodeHexChar(data.icon)
                            // The comparison uses equals, so the last entry, and any entry equal
                            // to it, gets a top separator. last() is never reached on an empty
                            // list because the loop body does not run.
                            item.isShowTopSeparator =
                                it.last() == data
                            item.isShowBottomSeparator = true
                            item.iconFontColor =
                                ResourceUtils.getColor2(R.color.color_text_grey)
                            item.setTopPadding(ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_padding_16))
                            item.setBottomPadding(ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_padding_16))
                            recyclerViewItemTypes.add(item)
                        }
                    }

                    // Only a successful response clears the error view, while loading and error
                    // leave their overlay in place.
                    hideFullPageNCV()
                }
                null -> {}
            }
            // On LOADING or ERROR, observers receive an empty list, which replaces any earlier
            // rows.
            recyclerViewItemTypes
        }
    }

    /**
     * The result comes back through the LiveData that getItems maps, not as a return value.
     */
    override fun loadItems() {
        repo.loadBenefits()
    }

    // Turns a hex code point (e.g. an icon font glyph) into its character
    private fun decodeHexChar(iconCode: String?): String {
        try {
            if (!TextUtils.isEmpty(iconCode)) {
                // Example: "41" parses to 65 and becomes "A". The !! holds because the isEmpty
                // check also rejects null.
                return Integer.parseInt(iconCode!!, 16).toChar().toString()
            }
        } catch (e: NumberFormatException) {
            // A bad code is logged and falls through to the empty result, so the row is still
            // built without a glyph.
            ZCrashLogger.logException(e)
        }
        return ""
    }

    override fun onRetry() {
        // super.onRetry runs first, and then a fresh load is requested.
        super.onRetry()
        loadItems()
    }

    override val containerTop: Int get() {
        return -1
    }

    override fun onItemClick(data: Any?) {
        // A String payload is always treated as a deep link. Payloads of any type other than
        // String or Pair are ignored.
        if (data is String) {
            linkEvent.setValue(data)
        } else if (data is Pair<*, *>) {
            // The safe casts turn a non-String element into null, and a null link is still sent on
            // the chosen event.
            val typeData: String? = data.first as? String
            val linkData: String? = data.second as? String
            // Any other first element, including null, sends the link to the deep link event.
            if (typeData == "webview") {
                webviewEvent.setValue(linkData)
            } else {
                linkEvent.setValue(linkData)
            }
        }
    }

    override fun onAction(button: ButtonActionData?) {
        // The button argument is not read, so any action triggers a refresh of the benefits.
        repo.refreshBenefits()
    }

    override fun onApplyPromo(promoCode: String) {
        promoCodeEvent.setValue(promoCode)
    }

    override fun onDeeplink(link: String) {
        linkEvent.setValue(link)
    }


    /**
     * Only the first occurrence is bolded because indexOf finds a single start. Example: content
     * "Get 20% off" with bold "20%" gives start 4 and a span from 4 to 7.
     */
    private fun highlightText(content: String?, stringToBeBold: String?): CharSequence? {
        val CS: CharSequence = content ?: return null
        // A null content gives a null result, with no span.
        val text = SpannableString(CS)
        if (stringToBeBold != null) {
            // Content is non-null here, so the start is the index of the bold text in it.
            // If the text isn't found, start is -1 and no span is added.
            val start = if (content != null) CS!!.indexOf(stringToBeBold) else 0
            if (start >= 0) {
                val typeface: Typeface =
                    FontWrapper.getTypeface(FontWrapper.Fonts.Semibold)
                // The span sets both the semibold typeface and the text color through the
                // anonymous CharacterStyle from SpanFactory, and it covers start up to but not
                // including start plus the bold text's length.
                text.setSpan(
                    SpanFactory.createTypefaceSpan(typeface, ResourceUtils.getColor2(
                        R.color.z_text_color)),
                    start,
                    start + stringToBeBold.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return text
    }
}
