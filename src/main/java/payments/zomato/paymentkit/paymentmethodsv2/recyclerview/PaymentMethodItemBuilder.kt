/*
 * Turns a sectioned payment-options response into a flat list of view items. It also rewrites that
 * list when wallet balances arrive, when the wallet flag changes, or when one section is rebuilt
 * with more or fewer options. buildPaymentMethodItems walks the sections in order and uses each
 * section's position as its id. For each section it emits a divider, an optional consent banner
 * for the first section, a header, one row per payment object and an optional footer. The other
 * public methods copy the given list and return the changed copy, leaving the input list
 * unmodified. Section edits find a section by its divider id, cut it out up to the next divider,
 * and splice rebuilt rows into the same position.
 */
package payments.zomato.paymentkit.paymentmethodsv2.recyclerview

import android.app.Application
import payments.zomato.network.ApiResponse2
import payments.zomato.paymentkit.R
import payments.zomato.paymentkit.common.PaymentAppsConsentManager
import payments.zomato.paymentkit.common.PaymentMethodSets
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageTypes
import payments.zomato.paymentkit.paymentmethodsv2.sections.Section2
import payments.zomato.paymentkit.paymentmethodsv2.sections.SectionItem
import payments.zomato.paymentkit.paymentmethodsv2.sections.Sections2
import payments.zomato.paymentkit.recyclerviewcomponents.imageheader.ImageHeader
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.SectionFooter
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType
import payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider.DividerSize
import payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider.SectionDivider
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeader
import payments.zomato.paymentkit.wallets.ZWallet
import payments.zomato.paymentkit.wallets.ZWalletWrapper

class PaymentMethodItemBuilder(private val pageType: PaymentOptionsPageTypes, private val application: Application) {

    /**
     * Icon-font string for most option rows: the vertical three-dot glyph on the MANAGE page and
     * the large right chevron on SELECT. It is read lazily, so resources are touched only when it
     * is first needed.
     */
    private val rightIcon by lazy {
        when (pageType) {
            PaymentOptionsPageTypes.MANAGE -> application.resources.getString(R.string.payments_icon_font_3_dot_vertical)
            PaymentOptionsPageTypes.SELECT -> application.resources.getString(R.string.payments_icon_font_chevron_right_large)
        }
    }

    fun buildPaymentMethodItems(response: ApiResponse2<Sections2>): List<PaymentMethodViewItem> {
        val paymentMethodViewItems = ArrayList<PaymentMethodViewItem>()
        // A null data or sections yields an empty list. Ids come from the loop position, so the
        // first section is 0; buildSectionItems and buildSectionTail later index the section list
        // with the same id.
        response.data?.sections?.let { sections ->
            sections.forEachIndexed { index, paymentSection ->
                val index = index.toLong()
                addSectionDivider(paymentMethodViewItems, index)
                addTitleItem(paymentMethodViewItems, index, paymentSection.title, paymentSection.subtitle, paymentSection.image)
                // Missing option data is treated as an empty list, so the section still gets its
                // divider, header and footer.
                addPaymentOptions(paymentMethodViewItems, paymentSection.data ?: ArrayList())
                addFooterNote(paymentMethodViewItems, index, paymentSection.moreDataText)
            }
        }

        return paymentMethodViewItems
    }

    private fun addSectionDivider(viewItems: ArrayList<PaymentMethodViewItem>, sectionId: Long) {
        // Every section, including the first, starts with a divider, and removeSectionItems treats
        // dividers as the only section boundaries.
        viewItems.add(PaymentMethodViewItem.SectionDividerItem(SectionDivider(sectionId, DividerSize.THIN)))
        addTopBanner(sectionId, viewItems)
    }

    // Placed right after the divider of the first section
    private fun addTopBanner(sectionId: Long, viewItems: ArrayList<PaymentMethodViewItem>) {
        // The banner is added only for section 0, when the stored consent is 0 and a consent
        // config exists. Index 1 is right after the divider, because section 0's divider is the
        // first row of a fresh list both here and in the section rebuilders. Since the banner is
        // not a divider, removeSectionItems removes it together with section 0.
        if (sectionId == 0L && PaymentAppsConsentManager.getConsent(application) == 0 && PaymentAppsConsentManager.consentConfig != null) {
            val accessPromptText = getAccessPromptText()
            // The banner reuses the footer row type with a fixed id of 1000 instead of the section
            // id.
            viewItems.add(1, PaymentMethodViewItem.SectionFooterItem(SectionFooter(1000, accessPromptText)))
        }
    }

    private fun getAccessPromptText(): String {
        val consentConfig = PaymentAppsConsentManager.consentConfig
        // This is reached only after consentConfig was seen as non-null, so the resource fallback
        // applies when its message is null. The fallback joins the allow-access string with the
        // click-here string wrapped in <t1> tags.
        return consentConfig?.message
            ?: (application.resources.getString(R.string.payments_allow_payment_apps_access) +
                    "<t1>" + application.resources.getString(R.string.payments_click_here) + "</t1>")
    }

    private fun addTitleItem(viewItems: ArrayList<PaymentMethodViewItem>, sectionId: Long, title: String?, subtitle: String?, imageUrl: String?, trailingIcon: String? = null) {
        // An image takes precedence: an ImageHeader receives the subtitle and trailing icon but
        // not the title. With no image and a null title, the section gets no header at all, while
        // an empty title still produces a TextHeader.
        if (imageUrl != null && imageUrl.isNotEmpty()) {
            val imageHeader = ImageHeader(sectionId, imageUrl, subtitle, trailingIcon)
            viewItems.add(PaymentMethodViewItem.ImageHeaderItem(imageHeader))
        } else if (title != null) {
            val textHeader = TextHeader(sectionId, title, subtitle, trailingIcon)
            viewItems.add(PaymentMethodViewItem.TextHeaderItem(textHeader))
        }
    }

    private fun addFooterNote(viewItems: ArrayList<PaymentMethodViewItem>, sectionId: Long, text: String?) {
        // Null, empty or whitespace-only text adds no footer; past this check text is non-null,
        // which the !! relies on.
        if (!text.isNullOrBlank()) {
            viewItems.add(PaymentMethodViewItem.SectionFooterItem(SectionFooter(sectionId, text!!)))
        }
    }

    private fun addPaymentOptions(viewItems: ArrayList<PaymentMethodViewItem>, paymentOptions: List<SectionItem>) {
        // A SectionItem may carry several payment objects, and each non-null one becomes its own
        // row. The order is fixed: method, card, bank, wallet, UPI option, UPI collect, bank
        // transfer. In every row status 1 maps to true, and the false argument is the flag that
        // overrideWalletFlag later rewrites.
        paymentOptions.forEach { paymentOption ->
            paymentOption.paymentMethod?.apply {
                // On MANAGE, methods whose type is in PaymentMethodSets.supportedMethods get no
                // right icon. Every other case gets the right chevron directly rather than the
                // page-dependent rightIcon, so MANAGE rows outside the set show a chevron instead
                // of three dots.
                val paymentMethod = PaymentOption(id, imageUrl, displayText, subtitle, subtitleColor, description, descriptionColor,
                    if (pageType == PaymentOptionsPageTypes.MANAGE && PaymentMethodSets.supportedMethods.contains(type)) null
                    else application.resources.getString(R.string.payments_icon_font_chevron_right_large),
                    status == 1, PaymentOptionType.PAYMENT_METHOD_OBJECT, false, paymentOption.action, this)
                viewItems.add(PaymentMethodViewItem.PaymentOptionItem(paymentMethod))
            }
            paymentOption.card?.apply {
                val zonoCard = PaymentOption(cardId.toLong(), imageUrl, cardName, subtitle, subtitleColor, description, descriptionColor,
                    getRightIcon2(), status == 1, PaymentOptionType.CARD, false, paymentOption.action, this)
                viewItems.add(PaymentMethodViewItem.PaymentOptionItem(zonoCard))
            }
            paymentOption.bank?.apply {
                val zoBank = PaymentOption(id.toLong(), imageUrl, name, subtitle, subtitleColor, description, descriptionColor, getRightIcon2(),
                    status == 1, PaymentOptionType.BANK, false, paymentOption.action, this)
                viewItems.add(PaymentMethodViewItem.PaymentOptionItem(zoBank))
            }
            paymentOption.wallet?.apply {
                // A wallet whose type is "self" always shows the chevron; other wallets follow the
                // page icon, e.g. three dots on MANAGE.
                val hasBalance = this.type == "self"
                val paymentOption2 = PaymentOption(wallet_id.toLong(), walletImage, displayTextWithBalance, subtitle, subtitleColor, description, descriptionColor,
                    if (hasBalance) application.resources.getString(R.string.payments_icon_font_chevron_right_large) else getRightIcon2(),
                    status == 1, PaymentOptionType.WALLET, false, paymentOption.action, this)
                viewItems.add(PaymentMethodViewItem.PaymentOptionItem(paymentOption2))
            }

            paymentOption.upiOption?.apply {
                // A null display name becomes an empty title; on MANAGE, UPI rows get no right
                // icon, while on SELECT they get the chevron.
                val zUpi = PaymentOption(this.upiId.toLong(), this.imageUrl, this.displayName ?: "", this.subtitle, this.subtitleColor, this.description, this.descriptionColor,
                    if (pageType == PaymentOptionsPageTypes.MANAGE) null else getRightIcon2(), status == 1, PaymentOptionType.UPI, false, paymentOption.action, this)
                viewItems.add(PaymentMethodViewItem.PaymentOptionItem(zUpi))
            }

            paymentOption.upiCollect?.apply {
                // Null image URL and name are replaced by empty strings.
                val zUPICollect = PaymentOption(this.vpaID.toLong(), this.imageUrl ?: "", this.name ?: "", this.subtitle,
                    this.subtitleColor, this.description, this.descriptionColor,
                    getRightIcon2(), status == 1, PaymentOptionType.UPI_COLLECT, false, paymentOption.action, this)
                viewItems.add(PaymentMethodViewItem.PaymentOptionItem(zUPICollect))
            }

            paymentOption.bankTransfer?.apply {
                val zoBank = PaymentOption(id.toLong(), imageUrl, name, subtitle, subtitleColor, description, descriptionColor, getRightIcon2(),
                    status == 1, PaymentOptionType.BANK_TRANSFER, false, paymentOption.action, this)
                viewItems.add(PaymentMethodViewItem.PaymentOptionItem(zoBank))
            }
        }
    }

    fun mergeWalletBalances(list: List<PaymentMethodViewItem>,
                            response: ZWalletWrapper.Container?): List<PaymentMethodViewItem> {
        // Works on a copy, and a null response returns the copy unchanged. Only wallet rows are
        // touched, and replaceInPlace swaps elements with set, which keeps the list size, so the
        // ongoing forEach continues.
        val updatedBalanceList = list.toMutableList()
        if (response != null) {
            val walletList = extractWallets(response.walletWrapper.walletContainers)
            updatedBalanceList.forEach { item ->
                if (item is PaymentMethodViewItem.PaymentOptionItem && item.paymentOption.optionType == PaymentOptionType.WALLET) {
                    walletList.forEach {
                        // Rows match wallets by id after converting wallet_id to Long. The rebuilt
                        // row takes display data from the fresh wallet but keeps the old row's
                        // right icon and action. Its flag is reset to false, so overrideWalletFlag
                        // has to run after this merge for its value to stay.
                        if (it.wallet_id.toLong() == item.paymentOption.id) {
                            val paymentOption = PaymentOption(it.wallet_id.toLong(), it.walletImage, it.displayTextWithBalance, it.subtitle, it.subtitleColor, it.description,
                                it.descriptionColor, item.paymentOption.rightIcon, it.status == 1, PaymentOptionType.WALLET, false, item.paymentOption.action, it)
                            updatedBalanceList.replaceInPlace(item, PaymentMethodViewItem.PaymentOptionItem(paymentOption))
                        }
                    }
                }
            }
        }

        return updatedBalanceList
    }

    /**
     * Unwraps each container's wallet, keeping container order.
     */
    private fun extractWallets(containers: ArrayList<ZWallet.Container>): ArrayList<ZWallet> {
        val walletList = ArrayList<ZWallet>()
        containers.forEach { walletContainer ->
            walletList.add(walletContainer.wallet)
        }

        return walletList
    }

    fun overrideWalletFlag(list: List<PaymentMethodViewItem>, isEnabled: Boolean): List<PaymentMethodViewItem> {
        // Copies every field of each wallet row except the flag, which becomes isEnabled;
        // non-wallet rows are left as they are.
        val updatedBalanceList = list.toMutableList()
        updatedBalanceList.forEach { item ->
            if (item is PaymentMethodViewItem.PaymentOptionItem && item.paymentOption.optionType == PaymentOptionType.WALLET) {
                val paymentOption = PaymentOption(item.paymentOption.id, item.paymentOption.imageUrl, item.paymentOption.title, item.paymentOption.subtitle,
                    item.paymentOption.subtitleColour, item.paymentOption.description, item.paymentOption.descriptionColour,
                    item.paymentOption.rightIcon, item.paymentOption.status, item.paymentOption.optionType, isEnabled, item.paymentOption.action, item.paymentOption.optionObject)
                updatedBalanceList.replaceInPlace(item, PaymentMethodViewItem.PaymentOptionItem(paymentOption))
            }
        }

        return updatedBalanceList
    }

    fun insertSectionsAt(sectionId: Long, list: List<PaymentMethodViewItem>, sections: List<Section2>?): List<PaymentMethodViewItem> {
        val updatedItems = list.toMutableList()
        // removeSectionItems returns the position where the old divider sat, and the rebuilt rows
        // go back at that position. Example: with the target divider at index 4 and four rows in
        // its section, those four are removed and the new rows are inserted starting at index 4.
        val sectionIndex = removeSectionItems(updatedItems, sectionId)
        val sectionItems = buildSectionItems(sections, sectionId)
        updatedItems.addAll(sectionIndex.toInt(), sectionItems)
        return updatedItems
    }

    fun insertSectionsAtEnd(sectionId: Long, list: List<PaymentMethodViewItem>, sections: List<Section2>?): List<PaymentMethodViewItem> {
        val updatedItems = list.toMutableList()
        val sectionIndex = removeSectionItems(updatedItems, sectionId)
        // Same splice as insertSectionsAt, but buildSectionTail rebuilds the section with only its
        // main options and its footer note.
        val sectionItems = buildSectionTail(sections, sectionId)
        updatedItems.addAll(sectionIndex.toInt(), sectionItems)
        return updatedItems
    }

    private fun buildSectionItems(sections: List<Section2>?, sectionId: Long): ArrayList<PaymentMethodViewItem> {
        val viewItems = ArrayList<PaymentMethodViewItem>()
        sections?.apply {
            // sectionId is used as the index into sections, matching the position-based ids from
            // buildPaymentMethodItems, and an id outside the list throws. A null sections list
            // adds nothing, so the old section is only removed.
            val moreSection = this[sectionId.toInt()]
            addSectionDivider(viewItems, sectionId)
            // The header gets the chevron-up-circle glyph as its trailing icon, and rows from
            // moreData follow those from data; no footer note is added.
            addTitleItem(viewItems, sectionId, moreSection.title, moreSection.subtitle, moreSection.image,
                application.resources.getString(R.string.payments_icon_font_chevron_up_circle))
            addPaymentOptions(viewItems, moreSection.data ?: ArrayList())
            addPaymentOptions(viewItems, moreSection.moreData ?: ArrayList())
        }
        return viewItems
    }

    private fun buildSectionTail(sections: List<Section2>?, sectionId: Long): ArrayList<PaymentMethodViewItem> {
        val viewItems = ArrayList<PaymentMethodViewItem>()
        sections?.apply {
            // Indexes sections the same way as buildSectionItems, but the header has no trailing
            // icon.
            val moreSection = this[sectionId.toInt()]
            addSectionDivider(viewItems, sectionId)
            addTitleItem(viewItems, sectionId, moreSection.title, moreSection.subtitle, moreSection.image)
            addPaymentOptions(viewItems, moreSection.data ?: ArrayList())
            addFooterNote(viewItems, sectionId, moreSection.moreDataText)
        }
        return viewItems
    }

    // Removes the section starting at the divider with the given id and returns that divider's position
    private fun removeSectionItems(updatedItems: MutableList<PaymentMethodViewItem>, sectionId: Long): Long {
        val iter = updatedItems.iterator()
        val itemsToRemove: ArrayList<PaymentMethodViewItem> = ArrayList()
        // sectionIndex is updated for every item visited, so after a match it holds the divider's
        // position. When no divider matches, nothing is removed and the value left is the last
        // item's index, or -1 for an empty list.
        var sectionIndex: Long = -1L
        while (iter.hasNext()) {
            val item = iter.next()
            sectionIndex = updatedItems.indexOf(item).toLong()

            // Only divider rows are compared by itemId, so a banner or footer with an equal id
            // cannot start a match. Example: in [divider with itemId 0, header, option, divider
            // with itemId 1, header, option, footer], sectionId 1 matches at index 3 and the last
            // four rows are collected.
            if (isSectionDivider(item) && item.itemId == sectionId) {
                collectSectionItems(itemsToRemove, item, iter)
                break
            }
        }

        // Removal happens after iterating so the iterator is not disturbed; removeAll drops every
        // element equal to a collected one.
        updatedItems.removeAll(itemsToRemove)
        return sectionIndex
    }

    // Collects the divider and every following item up to, but not including, the next divider
    private fun collectSectionItems(itemsToRemove: ArrayList<PaymentMethodViewItem>, sectionDivider: PaymentMethodViewItem,
                                    iter: Iterator<PaymentMethodViewItem>) {
        itemsToRemove.add(sectionDivider)
        while (iter.hasNext()) {
            // The next divider is taken from the iterator but not added, and the caller stops
            // iterating right after, so it is never examined again.
            val item = iter.next()
            if (isSectionDivider(item)) {
                break
            }
            itemsToRemove.add(item)
        }
    }

    private fun isSectionDivider(it: PaymentMethodViewItem) = it is PaymentMethodViewItem.SectionDividerItem

    private fun getRightIcon2() = rightIcon

    companion object {}
}
