/*
 * Turns server-sent snippet items into a flat list of recycler rows, and builds the item lists for
 * the delivery and cooking instruction bottom sheets. Both snippet entry points walk the input in
 * order. For each item that is not hidden, they add the top separator, then the rows from
 * addSnippetItems, then the bottom separator. buildCrystalSnippets first writes ratings and review
 * text into matching snippets and marks ad snippets hidden when all their ads are duplicates. The
 * installedApps set is shared across the whole walk, so a package recorded while handling one
 * snippet also affects every snippet after it.
 */
package com.library.zomato.ordering.crystalrevolution.util.curator

import com.library.zomato.ordering.R
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.crystalrevolution.data.AddInstructionData
import com.library.zomato.ordering.crystalrevolution.data.CrystalSnippetItemsData
import com.library.zomato.ordering.crystalrevolution.data.InstructionBottomSheetType
import com.library.zomato.ordering.crystalrevolution.data.InstructionsDataSource
import com.library.zomato.ordering.crystalrevolution.data.InstructionsDataWrapper
import com.library.zomato.ordering.crystalrevolution.data.interactions.AddCookingInstructionAction
import com.library.zomato.ordering.crystalrevolution.data.interactions.AddDeliveryInstructionAction
import com.library.zomato.ordering.crystalrevolution.data.interactions.RateDishAction
import com.library.zomato.ordering.crystalrevolution.data.snippets.RatingData
import com.library.zomato.ordering.crystalrevolution.data.snippets.dishrating.DishRatingSnippetData
import com.library.zomato.ordering.crystalrevolution.data.snippets.gold.CrystalGoldSuperShareData
import com.library.zomato.ordering.crystalrevolution.data.snippets.resrating.RestaurantRatingSnippetData
import com.library.zomato.ordering.crystalrevolution.data.snippets.riderrating.RiderRatingSnippetData
import com.library.zomato.ordering.crystalrevolution.snippets.gold.GoldSuperPowerSnippetData
import com.library.zomato.ordering.crystalrevolution.snippets.type33.CrystalSnippetDataType33
import com.library.zomato.ordering.crystalrevolution.snippets.type5.CrystalSnippetDataType5
import com.library.zomato.ordering.crystalrevolution.util.StringMatcher
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.data.ads.AdDataRVItem
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.AdDataProvider
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfig
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutProvider
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.utils.rv.data.HorizontalOverlayRvData
import com.zomato.ui.lib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Stateless: every call works only on its arguments and on the snippet objects it is given. Those
 * snippet objects are changed in place.
 */
class CrystalSnippetCurator : CrystalCurator {
    /**
     * Per-tab build with no visibility map, so only each item's own shouldHide flag decides
     * whether it is shown.
     */
    override fun buildSnippets(
        tabId: String,
        itemData: List<CrystalSnippetItemsData>
    ): List<UniversalRvData?>? {

        // Nullable rows are allowed because separators and snippet data are added after casts, not
        // after type checks.
        val crystalInfoList = mutableListOf<UniversalRvData?>()

        itemData.apply {
            forEach {
                // Passing null means shouldHideSnippet falls back to snippetConfig.shouldHide, and
                // null counts as visible.
                if (!shouldHideSnippet(it, null)) {

                    // The separator is added as a row of its own above the snippet's content.
                    it.snippetConfig?.topSeparator?.crystalSeparatorType?.let { sep ->
                        crystalInfoList.add(sep as UniversalRvData)
                    }

                    // Type 33 items the user has closed are left out here, and all other items are kept. Because this
                    // list is passed as responseList, it replaces the response's own item list in
                    // the list path of addSnippetItems.
                    val list = ArrayList<UniversalRvData>()

                    (it.snippetData as? SnippetItemListResponse<*>)?.itemList?.forEach { universalData ->
                        (universalData as? CrystalSnippetDataType33)?.let { item ->
                            item.isClosedByUser = item.isClosedByUser || AppPreferences.getStringSet("closed_banner_tab_ids", HashSet()).contains("$tabId:${item.id}")

                            // The closed flag is the existing flag ORed with the stored set, using
                            // keys of the form "tabId:itemId". For tab "t1" and item "9", the key
                            // is "t1:9". An empty result list is still non-null, so it still
                            // replaces the response's items, and a snippet whose banners are all
                            // closed renders with no items.
                            if (!item.isClosedByUser) list.add(item)
                        } ?: (universalData as? UniversalRvData)?.let { other -> list.add(other) }
                    }

                    // installedApps and the matcher are null here, so grid ads are never treated
                    // as duplicates and are capped only by maxItems. The type 19 and AD_SNIPPET
                    // paths read the response's own itemList and do not use this list.
                    addSnippetItems(
                        it,
                        crystalInfoList,
                        list,
                        null,
                        null
                    )

                    it.snippetConfig?.bottomSeparator?.crystalSeparatorType?.let { sep ->
                        crystalInfoList.add(sep as UniversalRvData)
                    }
                }
            }
        }

        return crystalInfoList
    }

    /**
     * Builds a single text field that is always editable and focused on open. A null action still
     * yields a wrapper, with null title and fields.
     */
    override fun addDeliveryInstruction(action: AddDeliveryInstructionAction?): InstructionsDataWrapper {
        val items = mutableListOf<UniversalRvData>()

        items.add(
            AddInstructionData(
                InstructionBottomSheetType.DELIVERY_INSTRUCTION_TEXT_FIELD_IDENTIFIER.value,
                title = action?.title,
                subtitle1 = action?.subtitle1,
                placeholder = action?.placeholder?.text,
                isInactive = false,
                postbackParams = action?.postBackParams,
                shouldBeFocusedAtStart = true,
                maxTextLength = action?.maxTextLength
            )
        )

        // The delivery sheet carries no bottomText, unlike the cooking sheet.
        return InstructionsDataWrapper(
            title = action?.headerTitle,
            bottomSheetType = InstructionBottomSheetType.DELIVERY_INSTRUCTION_BOTTOM_SHEET,
            dataList = items,
            source = InstructionsDataSource.CRYSTAL
        )
    }

    /**
     * Builds one field per cooking item. Read-only items keep their server text, and editable ones
     * start empty.
     */
    override fun addCookingInstruction(action: AddCookingInstructionAction?): InstructionsDataWrapper {
        val items = mutableListOf<UniversalRvData>()

        // Counts only items whose isInactive is explicitly false. An item with no flag is shown as
        // editable but is not counted.
        var activeCount = 0

        action?.cookingInstructionItemList?.apply {
            forEach {
                // inActive stays null when textFieldData or its flag is missing, and is then
                // treated as editable.
                val inActive = it.textFieldData?.isInactive?.let { isInactive ->
                    if (!isInactive) {
                        // Side effect inside the let block: this is the only place activeCount
                        // grows.
                        activeCount++
                    }
                    isInactive
                }

                // A missing itemId becomes an empty identifier, not null.
                items.add(
                    AddInstructionData(
                        it.itemId.orEmpty(),
                        title = it.title,
                        subtitle1 = it.subtitle1,
                        placeholder = it.textFieldData?.placeholder?.text,
                        instructionText = if(inActive == true) it.textFieldData?.text?.text else "",
                        isInactive = inActive ?: false,
                        postbackParams = it.postbackParams,
                        maxTextLength = it.textFieldData?.maxTextLength
                    )
                )
            }
        }

        // A single editable item gets the focus when the sheet opens
        if (activeCount == 1) {
            (items.first { snippet -> snippet is AddInstructionData && !snippet.isInactive } as AddInstructionData).shouldBeFocusedAtStart = true
        }

        // The items list keeps the server order. With no action or no items, dataList is empty.
        return InstructionsDataWrapper(
            title = action?.headerTitle,
            bottomSheetType = InstructionBottomSheetType.COOKING_INSTRUCTION_BOTTOM_SHEET,
            dataList = items,
            bottomText = action?.bottomText,
            source = InstructionsDataSource.CRYSTAL
        )
    }

    /**
     * Changes the given snippets in place before building rows: ratings and review text are
     * written first, then visibility is decided, then content rows are made.
     */
    override fun buildCrystalSnippets(
        snippetList: MutableList<CrystalSnippetItemsData>,
        installedApps: HashSet<String>,
        duplicateMatcherForSource: StringMatcher?,
        dynamicSnippetVisibilityMap: Map<String?, Boolean?>?,
        riderRatingPair: Pair<Int, String>?,
        dishRatingsMap: Map<Int, Int>?,
        restaurantReviewText: String?,
        restaurantRatingValue: Int?
    ): List<UniversalRvData?>? {
        // Filled in input order, with separators placed around each visible snippet's rows.
        val crystalInfoList = mutableListOf<UniversalRvData?>()

        // Per snippet, the order is: ad dedup, rating overrides, visibility check, row building.
        snippetList.forEach {
            // Sets shouldHide for ADS snippets before shouldHideSnippet reads it. A visibility map
            // entry for "ADS" still overrides it.
            if (it.snippetConfig?.identifier == "ADS")
                hideDuplicateItems(it, installedApps, duplicateMatcherForSource)

            // Empty or null maps skip the dish rating step entirely.
            if (dishRatingsMap != null && dishRatingsMap.isNotEmpty() && "DISH_RATING" == it.snippetConfig?.identifier)
                applyDishRatings(it, dishRatingsMap)

            // A rating of 0 or less leaves the server rating as it is.
            if (riderRatingPair != null && riderRatingPair.first > 0 && "RIDER_RATING" == it.snippetConfig?.identifier)
                applyRiderRating(it, riderRatingPair)

            // As with rider ratings, only positive values replace the server rating.
            if (restaurantRatingValue != null && restaurantRatingValue > 0 && "RES_RATING" == it.snippetConfig?.identifier)
                applyRestaurantRating(it, restaurantRatingValue)

            // Blank text leaves the review field as the server sent it.
            if (restaurantReviewText != null && restaurantReviewText.isNotBlank() && "RESTAURANT_REVIEW" == it.snippetConfig?.identifier)
                setTextFieldText(it, restaurantReviewText)

            // The map's value for this identifier, when present, wins over the item's own flag.
            if (!shouldHideSnippet(it, dynamicSnippetVisibilityMap)) {

                it.snippetConfig?.topSeparator?.crystalSeparatorType?.let { sep ->
                    crystalInfoList.add(sep as UniversalRvData)
                }

                // Passing installedApps lets the grid path skip ads whose package was recorded
                // earlier in this call or by hideDuplicateItems.
                addSnippetItems(
                    it,
                    crystalInfoList,
                    null,
                    installedApps,
                    duplicateMatcherForSource
                )

                // The bottom separator is added after all of the snippet's content rows.
                it.snippetConfig?.bottomSeparator?.crystalSeparatorType?.let { sep ->
                    crystalInfoList.add(sep as UniversalRvData)
                }
            }
        }

        return crystalInfoList
    }

    /**
     * Only type 5 snippet data is touched. If its textField is null, nothing changes.
     */
    private fun setTextFieldText(
        snippet: CrystalSnippetItemsData,
        restaurantReviewText: String
    ) {
        (snippet.snippetData as? CrystalSnippetDataType5)?.textField?.text = TextData(restaurantReviewText)
    }

    /**
     * Updates the existing rating object in place, or creates one when the server sent none.
     */
    private fun applyRestaurantRating(
        it: CrystalSnippetItemsData,
        restaurantRatingValue: Int
    ) {
        // Snippets of any other data type are left unchanged.
        val restaurantRatingSnippetData = it.snippetData as? RestaurantRatingSnippetData ?: return

        if (restaurantRatingSnippetData.rating != null)
            restaurantRatingSnippetData.rating?.value = restaurantRatingValue
        else
            restaurantRatingSnippetData.rating = RatingData(restaurantRatingValue)
    }

    /**
     * Only the Int half of the pair is used here.
     */
    private fun applyRiderRating(
        it: CrystalSnippetItemsData,
        riderRatingPair: Pair<Int, String>
    ) {
        // Snippets of any other data type are left unchanged.
        val riderRatingSnippetData = it.snippetData as? RiderRatingSnippetData ?: return

        if (riderRatingSnippetData.rating != null)
            riderRatingSnippetData.rating?.value = riderRatingPair.first
        else
            riderRatingSnippetData.rating = RatingData(riderRatingPair.first)
    }

    /**
     * Looks up the dish by the itemId in the snippet's rate action. For map {42 to 4} and itemId
     * 42, the rating value becomes 4.
     */
    private fun applyDishRatings(snippet: CrystalSnippetItemsData, dishRatingsMap: Map<Int, Int>) {
        val itemSnippetData = snippet.snippetData as? DishRatingSnippetData ?: return

        // Null when the click action is missing or is not a RateDishAction.
        val itemId = (itemSnippetData.clickAction?.actionData as? RateDishAction)?.itemId

        // Dishes with no entry keep their server rating.
        if (!dishRatingsMap.containsKey(itemId)) return

        val rating = dishRatingsMap[itemId]

        if (itemSnippetData.rating != null) {
            itemSnippetData.rating?.value = rating
        } else {
            itemSnippetData.rating = RatingData(rating)
        }
    }

    /**
     * The snippet starts hidden and becomes visible once any qualifying ad is not a duplicate.
     * With two ads whose packages are both in installedApps, it stays hidden. If one of them is
     * new, it is shown. An ADS snippet with no qualifying items stays hidden.
     */
    private fun hideDuplicateItems(
        it: CrystalSnippetItemsData,
        installedApps: HashSet<String>,
        duplicateMatcherForSource: StringMatcher?
    ) {
        // Set before the loop so that a snippet with no qualifying ads ends up hidden.
        it.snippetConfig?.shouldHide = true
        (it.snippetData as? SnippetItemListResponse<*>)?.itemList?.filter { item ->
            (item as? ImageTextSnippetDataType37)?.let { adItem ->
                !adItem.id.isNullOrEmpty() && !adItem.postbackParams.isNullOrEmpty()
            } ?: false
        }?.forEach { adsItem ->
            if (adsItem is ImageTextSnippetDataType37) {
                // postbackParams is treated as the package name and id as the creative id.
                val creativeId = adsItem.id

                // An item whose package is already known or whose creative id matches is recorded and skipped,
                // any other item keeps the snippet visible
                adsItem.postbackParams?.takeIf { sdkPackage ->
                    installedApps.contains(sdkPackage) || duplicateMatcherForSource?.matches(creativeId) == true
                }?.let { sdkPackage ->
                    installedApps.add(sdkPackage)
                } ?: run {
                    // A non-duplicate package is not added to installedApps, so later checks do
                    // not skip it.
                    it.snippetConfig?.shouldHide = false
                }
            }
        }
    }

    /**
     * If the map has the snippet's identifier, its value is copied into shouldHide and returned,
     * with null treated as false. Otherwise the item's own flag is used.
     */
    private fun shouldHideSnippet(
        it: CrystalSnippetItemsData,
        dynamicSnippetVisibilityMap: Map<String?, Boolean?>?
    ) =
        if (dynamicSnippetVisibilityMap != null && dynamicSnippetVisibilityMap.containsKey(
                it.snippetConfig?.identifier
            )
        ) {
            // Copying the value back makes the map's decision stick on the config object.
            it.snippetConfig?.shouldHide = dynamicSnippetVisibilityMap[it.snippetConfig?.identifier]
            // A null map value shows the snippet, even though shouldHide was just set to null.
            dynamicSnippetVisibilityMap[it.snippetConfig?.identifier] ?: false
        } else {
            // A missing config or flag means the snippet is shown.
            it.snippetConfig?.shouldHide ?: false
        }

    /**
     * Chooses how a snippet becomes rows based on its data type. List responses become a carousel,
     * ad rows, a title plus grid rows, or a title plus one horizontal row. Gold share data becomes
     * one built item. Anything else is added as it is.
     */
    private fun addSnippetItems(
        data: CrystalSnippetItemsData,
        crystalInfoList: MutableList<UniversalRvData?>,
        responseList: List<UniversalRvData?>?,
        installedApps: HashSet<String>?,
        duplicateMatcherForSource: StringMatcher?
    ) {
        // The when subject is a smart-cast local, so the list branch can read list fields without
        // casting again.
        when (val snippetData = data.snippetData) {
            is SnippetItemListResponse<*> -> {
                // ImageTextSnippetType19 Handling
                if (data.layoutConfig?.snippetType == "image_text_snippet_type_19") {
                    // Items that are not type 19 are dropped. All type 19 items go into one
                    // carousel row.
                    val itemList = ArrayList<CarouselGalleryItem>()

                    (snippetData.itemList)?.forEach { item ->
                        if (item is ImageTextSnippetDataType19) {
                            // Every gallery item gets the same "type_19" tag.
                            itemList.add(CarouselGalleryItem("type_19", item))
                        }
                    }

                    // Auto-scroll comes from layoutConfig and is null when the config is missing.
                    crystalInfoList.add(
                        ZCarouselGalleryRvData(
                            itemList,
                            data.layoutConfig?.shouldAutoScroll
                        )
                    )
                } else if (data.snippetConfig?.identifier == "AD_SNIPPET") {
                    // Each ad with loaded data becomes its own row, tagged with the layout's
                    // snippet type. This path adds no title row.
                    val itemList = ArrayList<AdDataRVItem>()
                    (snippetData.itemList)?.forEach { item ->
                        val adDataProvider = item as? AdDataProvider
                        // Items that do not provide ads are skipped silently.
                        if(adDataProvider!=null){
                            // Ads whose data has not loaded produce no row.
                            if(adDataProvider.adData?.data!=null) {
                                itemList.add(AdDataRVItem(data.layoutConfig?.snippetType, adDataProvider.adData))
                            }
                        }
                    }
                    // Added directly to the list, not wrapped in a horizontal container.
                    crystalInfoList.addAll(itemList)
                } else {
                    // Layout and background are applied to the response's own items, so they also
                    // reach the same objects when responseList is a filtered copy.
                    val layoutConfig = data.layoutConfig
                    // The unfiltered bgColor is used here, including white, unlike the title and
                    // container colour below.
                    val snippetBgColor = snippetData.bgColor
                    snippetData.itemList?.forEach { item ->
                        layoutConfig?.let { config ->
                            (item as? SpanLayoutProvider)?.spanLayoutConfig = SpanLayoutConfig.fromLayoutData(config)
                        }
                        // Only items that implement BgColorHolder take the colour.
                        snippetBgColor?.let { color ->
                            (item as? BgColorHolder)?.bgColor = color
                        }
                    }
                    (responseList ?: snippetData.itemList)?.let itemList@{ itemList ->
                        val visibleLD =
                            if (snippetData.listAction == null) null else MutableLiveData<Boolean>()
                        // A colour of type "white", in any letter case, becomes null, so no
                        // background colour is passed to the title and container.
                        val bgColor = snippetData.bgColor?.let {
                            if ("white".equals(
                                    it.type,
                                    true
                                )
                            ) null else snippetData.bgColor
                        }
                        // A title row is added if there is title text or a title image URL. Either
                        // one is enough.
                        if (!TextUtils.isEmpty(snippetData.titleData?.text) || !TextUtils.isEmpty(
                                snippetData.titleImage?.url
                            )
                        ) {
                            // visibleLD is non-null only when listAction exists, and the same
                            // LiveData goes to the list action. This lets the two share the right
                            // button's visibility.
                            crystalInfoList.add(
                                TitleRvData(
                                    snippetData.titleData,
                                    snippetData.subtitleData,
                                    bgColor,
                                    snippetData.rightButton,
                                    snippetData.titleImage,
                                    letterSpacing = when (snippetData.letterSpacingDisabled) {
                                        // If we have disabled the letter spacing, then keeping letter spacing as 0
                                        true -> 0F
                                        else -> ResourceUtils.getFloat(R.dimen.letter_spacing_2)
                                    },
                                    hideRightButtonLD = visibleLD
                                )
                            )
                        }

                        // Grid items are added as separate rows, not inside one horizontal
                        // container.
                        if (data.layoutConfig?.layoutType == "grid") {
                            // ImageTextSnippetType37 Handling
                            var counter = 0

                            // Type 37 ads without an id or postbackParams are dropped. Other types
                            // are always added.
                            itemList.forEach {
                                if (it is ImageTextSnippetDataType37) {
                                    // Read once so the matcher and the check use the same value.
                                    val creativeId = it.id
                                    // Read per item, so maxItems comes from the current
                                    // layoutConfig.
                                    val layoutConfigCopy = data.layoutConfig
                                    // Both fields are needed. Without them, the ad is not added at
                                    // all.
                                    if (!creativeId.isNullOrEmpty() && !it.postbackParams.isNullOrEmpty()) {
                                        // Known packages and matching creative ids are recorded and skipped
                                        it.postbackParams?.takeIf { sdkPackage ->
                                            installedApps?.contains(sdkPackage) == true || duplicateMatcherForSource?.matches(
                                                creativeId
                                            ) == true
                                        }?.let { sdkPackage ->
                                            installedApps?.add(sdkPackage)
                                        } ?: run {
                                            // A null config or maxItems gives a cap of 0, so no
                                            // ads are shown. With maxItems 2 and three new ads,
                                            // only the first two are added.
                                            if (counter < layoutConfigCopy?.maxItems ?: 0) {
                                                // Only ads that are actually added count toward the
                                                // cap.
                                                counter++
                                                crystalInfoList.add(it)
                                            }
                                        }
                                    }
                                } else if (it is ImageTextSnippetDataType12) {
                                    // Marks the item before adding it, so its renderer knows it is
                                    // shown in this screen.
                                    it.isDataForCrystal = true
                                    // Type 12 items are not capped, unlike ads.
                                    crystalInfoList.add(it)
                                } else {
                                    // Any other item type goes in unchanged as its own row.
                                    crystalInfoList.add(it)
                                }
                            }
                        } else {
                            //ImageTextSnippetDataType12 handling
                            val list =
                                itemList.takeIf { it.isNotEmpty() && it.first() is ImageTextSnippetDataType12 }

                            // The flag is applied to the whole list only when the first item is
                            // type 12.
                            list?.forEach {
                                (it as ImageTextSnippetDataType12).isDataForCrystal = true
                            }

                            // A new list, so adding the list action does not change the response's
                            // items. Items that are not UniversalRvData are dropped.
                            val itemData = ArrayList((list ?: itemList).filterIsInstance<UniversalRvData>())
                            (snippetData.listAction)?.also { listAction ->
                                listAction.visibleLD = visibleLD
                                // The list action becomes the last item in the horizontal row.
                                itemData.add(listAction)
                            }

                            // When a background layout is present, the overlay container is used
                            // in place of the plain horizontal one.
                            snippetData.bgLayout?.apply {
                                // The overlay gets the same items and filtered colour as the plain
                                // row would.
                                crystalInfoList.add(
                                    HorizontalOverlayRvData(
                                        this,
                                        itemData,
                                        bgColor
                                    )
                                )
                            } ?: run {
                                // Fallback container when the response has no bgLayout.
                                crystalInfoList.add(HorizontalRvData(itemData, bgColor))
                            }
                        }
                    }
                }
            }
            //Super share handling
            is CrystalGoldSuperShareData -> {
                // Share data of any other type adds no row.
                if (data.type == "super_power_share")
                    // The cast matches the when subject, which is already known to be this type.
                    crystalInfoList.add(buildGoldSuperPowerItem(data.snippetData as CrystalGoldSuperShareData))
            }
            else -> {
                // Null data adds nothing. Any other non-null data is added as one row.
                data.snippetData?.apply { crystalInfoList.add(this as UniversalRvData) }
            }
        }
    }

    /**
     * Copies the share data into a gold snippet, giving each text its own ZTextData type. Missing
     * boxes pass null text.
     */
    private fun buildGoldSuperPowerItem(snippetData: CrystalGoldSuperShareData) = GoldSuperPowerSnippetData(
        spacingConfiguration = object : SpacingConfiguration {
            // The getter reads the resource on every access, not once at build time.
            override val leftSpacing: Int get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)

            // Both sides use the same page-side spacing, so the item is symmetric.
            override val rightSpacing: Int get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)

        },
        title = ZTextData.create(
            type = 26,
            textData = snippetData.titleData
        ),
        subTitle = ZTextData.create(
            type = 15,
            textData = snippetData.subTitleData
        ),
        superCode = ZTextData.create(
            type = 35,
            textData = snippetData.superCodeBox?.superCode
        ),
        superCodeCopy = ZTextData.create(
            type = 13,
            textData = snippetData.superCodeBox?.superCodeCopy
        ),
        codeUsage = ZTextData.create(
            type = 13,
            textData = snippetData.superInfoBox?.codeUsage
        ),
        codeExpiry = ZTextData.create(
            type = 13,
            textData = snippetData.superInfoBox?.codeExpiry
        ),
        buttonData = snippetData.buttonShareData,
        superDisclaimer = ZTextData.create(
            type = 12,
            textData = snippetData.superDisclaimer
        ),
        shareText = snippetData.shareText
    )
}
