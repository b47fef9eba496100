/*
 * Turns BanksData into the ordered rows BankAdapter shows, shaped by the bankType fixed at
 * construction. For NETBANKING, buildItems lists a popular header, featured banks as image tiles,
 * a thin divider, an all-banks header, then the remaining banks as option rows. For BANK_TRANSFER,
 * it lists one option row per transfer container that holds a bank. buildFilteredItems is the
 * search path: a flat list of option rows whose names contain the query, with no headers or
 * dividers. Every other bank type yields an empty list.
 */
package payments.zomato.paymentkit.banksv2.switchmap

import android.content.res.Resources
import payments.zomato.paymentkit.R
import payments.zomato.paymentkit.banks.BankTransferOptionContainer
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.banksv2.BankTypes
import payments.zomato.paymentkit.banksv2.bankdetails.BanksData
import payments.zomato.paymentkit.banksv2.switchmap.BankViewItem.BankImageOptionItem
import payments.zomato.paymentkit.banksv2.switchmap.BankViewItem.BankOptionItem
import payments.zomato.paymentkit.banksv2.switchmap.BankViewItem.DividerItem
import payments.zomato.paymentkit.banksv2.switchmap.BankViewItem.HeaderItem
import payments.zomato.paymentkit.recyclerviewcomponents.imagewithdescription.ImageWithDescription
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType
import payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider.DividerSize
import payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider.SectionDivider
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeader
import java.util.Locale

class BankListBuilder(
    private val bankType: BankTypes,
    private val resources: Resources,
) {

    /**
     * Each call fills a new list. The helpers write into it directly, and the values they return
     * are not used here.
     */
    fun buildItems(banks: BanksData): List<BankViewItem> {
        val list = ArrayList<BankViewItem>()
        when (bankType) {
            BankTypes.NETBANKING -> {
                addFeaturedSection(banks, list)
            }
            BankTypes.BANK_TRANSFER -> {
                addBankTransfers(banks, list)
            }

            else -> Unit
        }

        return list
    }

    private fun addFeaturedSection(
        banks: BanksData,
        list: ArrayList<BankViewItem>
    ): List<BankViewItem> {
        // Featured banks go first so the popular section sits above the all-banks section.
        addFeaturedBanks(banks, list)
        addOtherBanks(banks, list)
        return list.toList()
    }

    private fun addFeaturedBanks(
        banks: BanksData,
        list: ArrayList<BankViewItem>
    ) {
        // A null bank list adds nothing, not even the header. An empty list still adds the header
        // and the divider, with no tiles between them.
        val banks = banks.banks ?: return
        addPopularHeader(list)
        banks.forEach { bank ->
            if (bank.featured == 1) {
                list.add(
                    BankImageOptionItem(
                        ImageWithDescription(
                            id = bank.id.toLong(),
                            imageUrl = bank.imageUrl,
                            imageDescription = bank.name,
                            imageObject = bank
                        )
                    )
                )
            }
        }

        // The divider is added even when no bank is featured.
        list.add(DividerItem(SectionDivider(id = 1, DividerSize.THIN)))
    }

    private fun addPopularHeader(list: ArrayList<BankViewItem>) {
        list.add(
            HeaderItem(
                TextHeader(
                    id = 1,
                    title = resources.getString(R.string.payments_popular_banks)
                )
            )
        )
    }

    private fun addOtherBanks(
        banks: BanksData,
        list: ArrayList<BankViewItem>
    ) {
        // When banks is null, both sections return early and the NETBANKING list stays empty.
        val banks = banks.banks ?: return
        addAllBanksHeader(list)
        banks.forEach { bank ->
            if (bank.featured != 1) { // don't add twice
                addBankOption(list, bank, PaymentOptionType.BANK)
            }
        }
    }

    private fun addAllBanksHeader(list: ArrayList<BankViewItem>) {
        list.add(
            HeaderItem(
                TextHeader(
                    id = 2,
                    title = resources.getString(R.string.payments_all_banks)
                )
            )
        )
    }

    private fun addBankTransfers(
        banks: BanksData,
        list: ArrayList<BankViewItem>
    ): List<BankViewItem> {
        // Null options give an empty list, and containers whose bank is null are skipped.
        val container = banks.bankTransferOptions ?: return list

        container.forEach {
            it.bank?.let { bankItem ->
                addBankOption(list, bankItem, PaymentOptionType.BANK_TRANSFER)
            }
        }
        return list
    }

    /**
     * Search results drop headers and dividers, and featured NETBANKING banks appear as plain
     * option rows rather than tiles. An empty query matches every bank with a non-null name,
     * because contains("") is true.
     */
    fun buildFilteredItems(banksData: BanksData, query: String): List<BankViewItem> {
        val list = ArrayList<BankViewItem>()
        when (bankType) {
            BankTypes.NETBANKING -> {
                addMatchingBanks(banksData.banks, list, query, PaymentOptionType.BANK)
            }
            BankTypes.BANK_TRANSFER -> {
                // Transfer containers are first flattened into their banks so the same name
                // matching applies to both types.
                addMatchingBanks(extractBanks(banksData.bankTransferOptions), list, query, PaymentOptionType.BANK_TRANSFER)
            }
            else -> Unit
        }

        return list
    }

    /**
     * Keeps the banks in container order and skips null ones. A null list gives an empty result.
     */
    private fun extractBanks(list: List<BankTransferOptionContainer>?): List<ZBank> {
        val banks = ArrayList<ZBank>()
        list?.forEach {
            it.bank?.let { bank -> banks.add(bank) }
        }

        return banks
    }

    private fun addMatchingBanks(
        list: List<ZBank>?,
        newList: ArrayList<BankViewItem>,
        query: String,
        type: PaymentOptionType
    ) {
        val banks = list ?: return
        banks.forEach { bank ->
            if (bank.name?.lowercase(Locale.getDefault())?.contains(query.lowercase(Locale.getDefault())) == true) {
                addBankOption(newList, bank, type)
            }
        }
    }

    private fun addBankOption(
        list: ArrayList<BankViewItem>,
        bank: ZBank,
        type: PaymentOptionType
    ) {
        // status is true only when bank.status equals 1. rightIcon, refreshingLoader and action
        // are the same for every row, and optionObject carries the ZBank itself on the row.
        list.add(
            BankOptionItem(
                PaymentOption(
                    id = bank.id.toLong(),
                    imageUrl = bank.imageUrl,
                    title = bank.name,
                    subtitle = bank.subtitle,
                    subtitleColour = bank.subtitleColor,
                    description = bank.description,
                    descriptionColour = bank.descriptionColor,
                    rightIcon = null,
                    status = bank.status == 1,
                    optionType = type,
                    refreshingLoader = false,
                    action = "select",
                    optionObject = bank
                )
            )
        )
    }

    companion object
}
