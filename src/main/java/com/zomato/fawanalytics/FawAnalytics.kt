package com.zomato.fawanalytics

import com.zomato.fawanalytics.base.FwEventName
import com.zomato.fawanalytics.base.FwEventProperties

/**
 * This is a single process-wide entry point for analytics events. Each public function maps one
 * screen or tap to an FwEventName and a fixed list of properties. Each event sets its
 * fire-tracking flag independently: for example, the refer-company offer open event passes true,
 * while the detail open event passes false. Copy the flag deliberately when adding a similar
 * event.
 */
object FawAnalytics {

    /**
     * This is global mutable state shared by every caller of this object. Only the recharge QR and
     * change recharge PIN events read it, and both accept null.
     */
    private var userSession : UserInfoProvider? = null

    fun getUserSession() = userSession

    fun setUserSession(session: UserInfoProvider?) {
        userSession = session
    }

    // Convenience method to create an event
    private fun createEvent(eventName: FwEventName, isAllProperties: Boolean, isFireTracking : Boolean): FwAnalyticsEvent =
        FwAnalyticsEvent.create().setEventName(eventName.eventName)
            .setJumboEnabled(isAllProperties).setCleverTapEnabled(isFireTracking)

    // Screen open events.

    // Feature walkthrough section

    /**
     * Refer company offer 1st page walkthrough open
     * Event Trigger: This event triggers when refer company offer 1st page walkthrough opens.
     */
    fun trackReferCompanyOfferPageOpen(source: String) =
        createEvent(FwEventName.REFER_COMPANY_OFFER_PAGE_OPEN, true, true)
            .track(buildSourceProperties(source))

    /**
     * Refer company detail 2nd page walkthrough open
     * Event Trigger: This event triggers when refer company detail 2nd page walkthrough opens.
     */
    fun trackReferCompanyDetailPageOpen(source: String) =
        createEvent(FwEventName.REFER_COMPANY_DETAIL_PAGE_OPEN, true, false)
            .track(buildSourceProperties(source))

    /**
     * Refer company contact person open
     * Event Trigger: This event triggers when refer company contact person page open.
     */
    fun trackReferCompanyContactPersonOpen(source: String) =
        createEvent(FwEventName.REFER_COMPANY_CONTACT_PERSON_OPEN, true, false)
            .track(buildSourceProperties(source))

    /**
     * Refer company contact person submit click
     * Event Trigger: This event triggers when refer company contact person page submit button click.
     */
    fun trackReferCompanyContactPersonSubmitClick(source: String) =
        createEvent(FwEventName.REFER_COMPANY_CONTACT_PERSON_SUBMIT_CLICK, true, true)
            .track(buildSourceProperties(source))

    /**
     * Refer company offer page click
     * Event Trigger: This event triggers when refer company offer page is clicked
     */
    fun trackReferCompanyOfferPageClick() =
        createEvent(FwEventName.REFER_COMPANY_OFFER_PAGE_CLICK, true, false)
            .track(buildSourceProperties())

    /**
     * Refer company details page click
     * Event Trigger: This event triggers when refer company details page is clicked
     */
    fun trackReferCompanyDetailsPageClick() =
        createEvent(FwEventName.REFER_COMPANY_DETAILS_PAGE_CLICK, true, false)
            .track(buildSourceProperties())

    /**
     * Refer friend page open
     * Event Trigger: This event triggers when refer friend page open.
     */
    fun trackReferFriendPageOpen() =
        createEvent(FwEventName.REFER_FRIEND_PAGE_OPEN, true, false).track(listOf(FwEventProperty.beneficiaryProperty()))

    /**
     * select your cafeteria page open
     * Event Trigger: This event triggers when select your cafeteria page opens.
     */
    fun trackSelectCafeteriaPageOpen(source: String, existingUser: String) =
        createEvent(FwEventName.SELECT_YOUR_CAFETERIA_PAGE_OPEN, true, false)
            .track(
                listOf(
                    FwEventProperty.create(FwEventProperties.SOURCE, source),
                    FwEventProperty.create(FwEventProperties.EXISTING_USER, existingUser),
                    FwEventProperty.beneficiaryProperty()
                )
            )

    /**
     * Tracks Quick Order page open event on page open
     * Event Trigger: Tracks Quick Order page open event on page open
     */
    fun trackQuickOrderPageOpen(cafeteriaId: String, numberOfActiveCounters: String,
                                numberOfLiveCounters: String, numberOfItemsInQuickOrder: String) =
        createEvent(FwEventName.QUICK_ORDER_PAGE_OPEN, true, false)
            .track(
                listOf(
                    FwEventProperty.beneficiaryProperty(),
                    FwEventProperty.create(FwEventProperties.CAFETERIA_ID, cafeteriaId),
                    FwEventProperty.create(FwEventProperties.NUMBER_OF_ACTIVE_COUNTERS, numberOfActiveCounters),
                    FwEventProperty.create(FwEventProperties.NUMBER_OF_LIVE_COUNTERS, numberOfLiveCounters),
                    FwEventProperty.create(FwEventProperties.NUMBER_OF_ITEMS_IN_QUICK_ORDER, numberOfItemsInQuickOrder)
                )
            )

    /**
     * Scan QR page open
     * Event Trigger: When the Scan QR page opens
     */
    fun trackScanQrPageOpen() = createEvent(FwEventName.SCAN_QR_PAGE_OPEN, true, true).track(emptyList())

    /**
     * Scan QR button click
     * Event Trigger: When the Scan QR button is clicked
     */
    fun trackScanQrButtonClick() = createEvent(FwEventName.SCAN_QR_BUTTON_CLICK, true, false).track(emptyList())

    /**
     * Email address registration page open
     * Event Trigger: When email address registration page open.
     */
    fun trackEmailAddressRegistrationPageOpen(existingUser: String) =
        createEvent(FwEventName.EMAIL_ADDRESS_REGISTRATION_PAGE_OPEN, true, false)
            .track(listOf(FwEventProperty.create(FwEventProperties.EXISTING_USER, existingUser), FwEventProperty.beneficiaryProperty()))

    /**
     * Cafeteria Home page open
     * Event Trigger: When Cafeteria Home page open.
     */
    fun trackCafeteriaHomePageOpen(cafeteriaId: String, numberOfActiveCounters: String,
                                   numberOfLiveCounters: String, isQuickOrderEnable: String) =
        createEvent(FwEventName.CAFETERIA_HOME_PAGE_OPEN, true, true).track(
            listOf(
                FwEventProperty.beneficiaryProperty(),
                FwEventProperty.create(FwEventProperties.CAFETERIA_ID, cafeteriaId),
                FwEventProperty.create(FwEventProperties.NUMBER_OF_ACTIVE_COUNTERS, numberOfActiveCounters),
                FwEventProperty.create(FwEventProperties.NUMBER_OF_LIVE_COUNTERS, numberOfLiveCounters),
                FwEventProperty.create(FwEventProperties.IS_QUICK_ORDER_ENABLE, isQuickOrderEnable)
            )
        )

    /**
     * No Cafeteria Available page open
     * Event Trigger: When No Cafeteria Available page open.
     */
    fun trackNoCafeteriaAvailablePageOpen(latitude: Double, longitude: Double) =
        createEvent(FwEventName.NO_CAFETERIA_AVAILABLE_PAGE_OPEN, true, true)
            .track(buildLocationProperties(latitude, longitude))

    // Widget Click
    /**
     * Change location button click
     * Event Trigger: Change location button click.
     */
    fun trackChangeLocationButtonClick(latitude: Double, longitude: Double, currentPageId: String) =
        createEvent(FwEventName.CHANGE_LOCATION_BUTTON_CLICK, true, false)
            .track(buildLocationProperties(latitude, longitude,
                currentPageId = currentPageId))

    /**
     * Cafe auto selection change button click
     * Event Trigger: cafe auto selection change button click.
     */
    fun trackCafeAutoSelectionChange(selectedCafeName: String, latitude: Double, longitude: Double) =
        createEvent(FwEventName.CAFE_AUTO_SELECTION_CHANGE, true, false)
            .track(buildLocationProperties(latitude, longitude, selectedCafeName))

    /**
     * Cafe auto selection accept button click
     * Event Trigger: cafe auto selection accept button click.
     */
    fun trackCafeAutoSelectionAccept(selectedCafeName: String, latitude: Double, longitude: Double) =
        createEvent(FwEventName.CAFE_AUTO_SELECTION_ACCEPT, true, false)
            .track(buildLocationProperties(latitude, longitude, selectedCafeName))

    /**
     * Add Item Button Click
     * Event Trigger: Add Item Button is tapped in Menu. Each menu item adds its own pageId, menuCategoryName,
     * itemName, itemRank, addedFrom, itemPrice & isPromotedItem
     */
    fun trackAddItemButtonClick(
        pageId: String, itemId: String, comboId: String, menuCategoryName: String, itemName: String,
        itemRank: Int, addedFrom: String, itemPrice: Double, isPromotedItem: String? = null) =
        createEvent(FwEventName.ADD_ITEM_BUTTON_CLICK, true, false)
            .track(
                listOf(
                    FwEventProperty.create(FwEventProperties.PAGEID, pageId),
                    FwEventProperty.create(FwEventProperties.MENU_CATEGORY_NAME, menuCategoryName),
                    FwEventProperty.create(FwEventProperties.ITEM_NAME, itemName),
                    FwEventProperty.create(FwEventProperties.ITEM_RANK, itemRank),
                    FwEventProperty.create(FwEventProperties.ADDED_FROM, addedFrom),
                    FwEventProperty.create(FwEventProperties.ITEM_PRICE, itemPrice),
                    FwEventProperty.create(FwEventProperties.ITEM_ID, itemId),
                    FwEventProperty.create(FwEventProperties.COMBO_ID, comboId),
                    FwEventProperty.create(FwEventProperties.IS_PROMOTED_ITEM, isPromotedItem ?: "")
                )
            )

    /**
     * Remove Item Button Click
     * Event Trigger: Remove Item Button is tapped in Menu. Each menu item adds its own pageId, menuCategoryName,
     * itemName, itemRank, addedFrom, itemPrice & isPromotedItem
     */
    fun trackRemoveItemButtonClick(
        pageId: String, itemId: String, comboId: String, menuCategoryName: String, itemName: String,
        itemRank: Int, addedFrom: String, itemPrice: Double, isPromotedItem: String? = null) =
        createEvent(FwEventName.REMOVE_ITEM_BUTTON_CLICK, true, false)
            .track(
                listOf(
                    FwEventProperty.create(FwEventProperties.PAGEID, pageId),
                    FwEventProperty.create(FwEventProperties.MENU_CATEGORY_NAME, menuCategoryName),
                    FwEventProperty.create(FwEventProperties.ITEM_NAME, itemName),
                    FwEventProperty.create(FwEventProperties.ITEM_RANK, itemRank),
                    FwEventProperty.create(FwEventProperties.ADDED_FROM, addedFrom),
                    FwEventProperty.create(FwEventProperties.ITEM_PRICE, itemPrice),
                    FwEventProperty.create(FwEventProperties.ITEM_ID, itemId),
                    FwEventProperty.create(FwEventProperties.COMBO_ID, comboId),
                    FwEventProperty.create(FwEventProperties.IS_PROMOTED_ITEM, isPromotedItem ?: "")
                )
            )

    /**
     * View Cart Page Open
     * Event Trigger: View cart page open
     */
    fun trackViewCartPageOpen(
        sourcePageId: String, numberOfItemsInCart: String, multipleCounter: String,
        cartAmount: String, promotedItemsIds: String) =
        createEvent(FwEventName.VIEW_CART_PAGE_OPEN, true, true)
            .track(
                listOf(
                    FwEventProperty.create(FwEventProperties.PAGEID, sourcePageId),
                    FwEventProperty.create(FwEventProperties.NUMBER_OF_ITEMS_IN_CART, numberOfItemsInCart),
                    FwEventProperty.create(FwEventProperties.MULTIPLE_COUNTER, multipleCounter),
                    FwEventProperty.create(FwEventProperties.CART_AMOUNT, cartAmount),
                    FwEventProperty.create(FwEventProperties.PROMOTED_ITEM_LIST, promotedItemsIds)
                )
            )

    /**
     * Place order Button click
     * Event Trigger: Place order button click
     */
    fun trackPlaceOrderButtonClick(
        currentPageId: String, orderId: String, numberOfItemsInCart: String,
        multipleCounter: String,
        cartAmount: String, paymentMethodId: String, paymentMethodType: String) =
        createEvent(FwEventName.PLACE_ORDER_BUTTON_CLICK, true, true)
            .track(
                listOf(
                    FwEventProperty.create(FwEventProperties.PAGEID, currentPageId),
                    FwEventProperty.create(FwEventProperties.ORDER_ID, orderId),
                    FwEventProperty.create(FwEventProperties.NUMBER_OF_ITEMS_IN_CART, numberOfItemsInCart),
                    FwEventProperty.create(FwEventProperties.MULTIPLE_COUNTER, multipleCounter),
                    FwEventProperty.create(FwEventProperties.CART_AMOUNT, cartAmount),
                    FwEventProperty.create(FwEventProperties.PAYMENT_METHOD_ID, paymentMethodId),
                    FwEventProperty.create(FwEventProperties.PAYMENT_METHOD_TYPE, paymentMethodType)
                )
            )

    /**
     * Counter card tapped
     * Event Trigger: on clicking counter card
     */
    fun trackCounterCardTapped(comboId: String, comboName: String, comboDisplaySequence: String) =
        createEvent(FwEventName.COUNTER_CARD_TAPPED, true, false)
            .track(
                listOf(
                    FwEventProperty.create(FwEventProperties.COMBO_ID, comboId),
                    FwEventProperty.create(FwEventProperties.COMBO_NAME, comboName),
                    FwEventProperty.create(FwEventProperties.COMBO_DISPLAY_SEQUENCE, comboDisplaySequence)
                )
            )

    /**
     * Order Status Page Open
     * Event Trigger: When Order Status Page Opens
     */
    fun trackOrderStatusPageOpen(
        orderId: String, multipleCounter: String, orderDisplayStatus: String,
        numberOfItemsCart: String, cartAmount: String) =
        createEvent(FwEventName.ORDER_STATUS_PAGE_OPEN, true, true)
            .track(
                listOf(
                    FwEventProperty.create(FwEventProperties.ORDER_ID, orderId),
                    FwEventProperty.create(FwEventProperties.MULTIPLE_COUNTER, multipleCounter),
                    FwEventProperty.create(FwEventProperties.ORDER_DISPLAY_STATUS, orderDisplayStatus),
                    FwEventProperty.create(FwEventProperties.NUMBER_OF_ITEMS_CART, numberOfItemsCart),
                    FwEventProperty.create(FwEventProperties.CART_AMOUNT, cartAmount)
                )
            )

    /**
     * Order Status Support Page Click
     * Event Trigger: When Order Status Support Page clicked
     */
    fun trackOrderStatusSupportPageClick(
        orderId: String, multipleCounter: String, orderDisplayStatus: String,
        numberOfItemsCart: String, cartAmount: String) =
        createEvent(FwEventName.ORDER_STATUS_SUPPORT_PAGE_CLICK, true, true)
            .track(
                listOf(
                    FwEventProperty.create(FwEventProperties.ORDER_ID, orderId),
                    FwEventProperty.create(FwEventProperties.MULTIPLE_COUNTER, multipleCounter),
                    FwEventProperty.create(FwEventProperties.ORDER_DISPLAY_STATUS, orderDisplayStatus),
                    FwEventProperty.create(FwEventProperties.NUMBER_OF_ITEMS_CART, numberOfItemsCart),
                    FwEventProperty.create(FwEventProperties.CART_AMOUNT, cartAmount)
                )
            )

    /**
     * Order Status Rate Button Click
     * Event Trigger: Order Status Rate button click
     */
    fun trackOrderStatusRateButtonClick(
        orderId: String, multipleCounter: String, orderDisplayStatus: String, rating: String) =
        createEvent(FwEventName.ORDER_STATUS_RATE_BUTTON_CLICK, true, false)
            .track(
                listOf(
                    FwEventProperty.create(FwEventProperties.ORDER_ID, orderId),
                    FwEventProperty.create(FwEventProperties.MULTIPLE_COUNTER, multipleCounter),
                    FwEventProperty.create(FwEventProperties.ORDER_DISPLAY_STATUS, orderDisplayStatus),
                    FwEventProperty.create(FwEventProperties.RATING, rating)
                )
            )

    /**
     * Rate Experience Popup Button Click
     * Event Trigger: Rate Experience Popup Button Click
     */
    fun trackRateExperiencePopupButtonClick(orderId: String, multipleCounter: String, rating: String) =
        createEvent(FwEventName.RATE_EXPERIENCE_POPUP_BUTTON_CLICK, true, false).track(
            listOf(
                FwEventProperty.create(FwEventProperties.ORDER_ID, orderId),
                FwEventProperty.create(FwEventProperties.MULTIPLE_COUNTER, multipleCounter),
                FwEventProperty.create(FwEventProperties.RATING, rating)
            )
        )

    /**
     * Rate Experience Submit Button Click
     * Event Trigger: Rate Experience Submit Button Click
     */
    fun trackRateExperienceSubmitButtonClick(
        orderId: String, multipleCounter: String, rating: String, level1Tag: String,
        level2Tag: String, comment: String) =
        createEvent(FwEventName.RATE_EXPERIENCE_SUBMIT_BUTTON_CLICK, true, false).track(
            listOf(
                FwEventProperty.create(FwEventProperties.ORDER_ID, orderId),
                FwEventProperty.create(FwEventProperties.MULTIPLE_COUNTER, multipleCounter),
                FwEventProperty.create(FwEventProperties.RATING, rating),
                FwEventProperty.create(FwEventProperties.LEVEL_1_TAG, level1Tag),
                FwEventProperty.create(FwEventProperties.LEVEL_2_TAG, level2Tag),
                FwEventProperty.create(FwEventProperties.COMMENT, comment)
            )
        )

    /**
     * Rate Experience Close Button Click
     * Event Trigger: Rate Experience Close Button Click
     */
    fun trackRateExperienceCloseButtonClick(orderId: String, multipleCounter: String) =
        createEvent(FwEventName.RATE_EXPERIENCE_CLOSE_BUTTON_CLICK, true, false)
            .track(
                listOf(
                    FwEventProperty.create(FwEventProperties.ORDER_ID, orderId),
                    FwEventProperty.create(FwEventProperties.MULTIPLE_COUNTER, multipleCounter)
                )
            )

    /**
     * Recharge QR code page open
     * Event Trigger: when page opens
     */
    fun trackRechargeQrCodePageOpen()  = run {
        // The wallet flag is read from userSession each time the page opens, so it reflects
        // whatever session is set at that moment. If no session is set yet, the property is still
        // sent, with an empty string instead of being left out.
        createEvent(FwEventName.RECHARGE_QR_CODE_PAGE_OPEN, true, false)
            .track(listOf(FwEventProperty.beneficiaryProperty(),
                FwEventProperty.create(FwEventProperties.E_2_ZWALLET_ACTIVE,
                    userSession?.let {
                        // isE2ZWalletActive() is only evaluated when userSession is non-null. The
                        // elvis fallback turns a missing session into "", so this key is always
                        // present in the payload.
                        it.isE2ZWalletActive()
                    } ?: "")
            ))
    }


    /**
     * Select your cafeteria button click
     * Event Trigger: Select your cafeteria button click
     */
    fun trackSelectCafeteriaButtonClick() =
        createEvent(FwEventName.SELECT_YOUR_CAFETERIA_BUTTON_CLICK, true, false)
            .track(emptyList())

    /**
     * Use FW button click
     * Event Trigger: when the use FW button is clicked
     */
    fun trackUseFwButtonClick() =
        createEvent(FwEventName.USE_FW_BUTTON_CLICK, true, false).track(listOf(FwEventProperty.beneficiaryProperty()))

    /**
     * QUICK ORDER VIEW ALL BUTTON CLICK
     * Event Trigger: quick order view all button click
     */
    fun trackQuickOrderViewAllButtonClick(
        cafeteriaId: String, numberOfActiveCounters: String, numberOfLiveCounters: String,
        numberOfItemsInQuickOrder: String) =
        createEvent(FwEventName.QUICK_ORDER_VIEW_ALL_BUTTON_CLICK, true, false).track(
            listOf(
                FwEventProperty.beneficiaryProperty(),
                FwEventProperty.create(FwEventProperties.CAFETERIA_ID, cafeteriaId),
                FwEventProperty.create(FwEventProperties.NUMBER_OF_ACTIVE_COUNTERS, numberOfActiveCounters),
                FwEventProperty.create(FwEventProperties.NUMBER_OF_LIVE_COUNTERS, numberOfLiveCounters),
                FwEventProperty.create(FwEventProperties.NUMBER_OF_ITEMS_IN_QUICK_ORDER, numberOfItemsInQuickOrder)
            )
        )

    /**
     * View cart button click Event
     * Event Trigger: View cart buttonclick
     */
    fun trackViewCartButtonClick(currentPageId: String) = run {
        // Only CURRENT_PAGEID is sent here. The view-cart page open event sends its page id under
        // PAGEID instead, so the two events use different keys for a page id.
        createEvent(FwEventName.VIEW_CART_BUTTON_CLICK, true, false)
            .track(listOf(FwEventProperty.create(FwEventProperties.CURRENT_PAGEID, currentPageId)))
    }

    /**
     * Pay using button click Event
     * Event Trigger: Pay using button click
     */
    fun trackPayUsingButtonClick(
        currentPaymentMethod: String, cartAmount: String, cafeteriaId: String) = run {
        // The payment method is sent under PAYMENT_METHOD. The common property sits between the
        // cart amount and the cafeteria id, which is the order the list is handed to track.
        createEvent(FwEventName.PAY_USING_BUTTON_CLICK, true, false).track(
            listOf(
                FwEventProperty.create(FwEventProperties.PAYMENT_METHOD, currentPaymentMethod),
                FwEventProperty.create(FwEventProperties.CART_AMOUNT, cartAmount),
                FwEventProperty.beneficiaryProperty(),
                FwEventProperty.create(FwEventProperties.CAFETERIA_ID, cafeteriaId)
            )
        )
    }

    /**
     * Inside counter menu click Event
     * Event Trigger: Inside counter menu click
     */
    fun trackInsideCounterMenuClick(
        comboId: String,
        comboName: String,
        numberOfItemsInCombo: String
    ) = createEvent(FwEventName.INSIDE_COUNTER_MENU_CLICK, true, false).track(
        listOf(
            FwEventProperty.create(FwEventProperties.COMBO_ID, comboId),
            FwEventProperty.create(FwEventProperties.COMBO_NAME, comboName),
            FwEventProperty.create(FwEventProperties.NUMBER_OF_ITEMS_IN_COMBO, numberOfItemsInCombo)
        )
    )

    /**
     * ORDER STATUS VIEW DETAILS BUTTON CLICK Event
     * load on ORDER STATUS VIEW DETAILS BUTTON CLICK
     */
    fun trackOrderStatusViewDetailsButtonClick(
        orderId: String, multipleCounter: String, orderDisplayStatus: String) =
        createEvent(FwEventName.ORDER_STATUS_VIEW_DETAILS_BUTTON_CLICK, true, false).track(
            listOf(
                FwEventProperty.create(FwEventProperties.ORDER_ID, orderId),
                FwEventProperty.create(FwEventProperties.MULTIPLE_COUNTER, multipleCounter),
                FwEventProperty.create(FwEventProperties.ORDER_DISPLAY_STATUS, orderDisplayStatus)
            )
        )

    /**
     * ORDER STATUS EMAIL BILL BUTTON CLICK Event
     * load on ORDER STATUS EMAIL BILL BUTTON CLICK
     */
    fun trackOrderStatusEmailBillButtonClick(
        orderId: String, multipleCounter: String, orderDisplayStatus: String) =
        createEvent(FwEventName.ORDER_STATUS_EMAIL_BILL_BUTTON_CLICK, true, false).track(
            listOf(
                FwEventProperty.create(FwEventProperties.ORDER_ID, orderId),
                FwEventProperty.create(FwEventProperties.MULTIPLE_COUNTER, multipleCounter),
                FwEventProperty.create(FwEventProperties.ORDER_DISPLAY_STATUS, orderDisplayStatus)
            )
        )

    /**
     * ORDER DETAILS EMAIL BILL BUTTON CLICK Event
     * load on ORDER DETAILS EMAIL BILL BUTTON CLICK
     */
    fun trackOrderDetailsEmailBillButtonClick(
        orderId: String, multipleCounter: String, orderDisplayStatus: String) =
        createEvent(FwEventName.ORDER_DETAILS_EMAIL_BILL_BUTTON_CLICK, true, true).track(
            listOf(
                FwEventProperty.create(FwEventProperties.ORDER_ID, orderId),
                FwEventProperty.create(FwEventProperties.MULTIPLE_COUNTER, multipleCounter),
                FwEventProperty.create(FwEventProperties.ORDER_DISPLAY_STATUS, orderDisplayStatus)
            )
        )

    /**
     * Your Order page open
     * Event Trigger: When Your Order page open
     */
    fun trackYourOrdersPageOpen(activeOrdersPresent: String) = createEvent(
        FwEventName.YOUR_ORDERS_PAGE_OPEN, true, false
    ).track(listOf(FwEventProperty.beneficiaryProperty(), FwEventProperty.create(FwEventProperties.ACTIVE_ORDERS, activeOrdersPresent)))

    /**
     * change recharge pin page open
     * Event Trigger: When change recharge pin page open
     */
    fun trackChangeRechargePinPageOpen() = run {
        // Wrapping the call in run only scopes the expression. The function still returns whatever
        // track returns, like the expression-bodied trackers.
        createEvent(FwEventName.CHANGE_RECHARGE_PIN_PAGE_OPEN, true, false)
            .track(listOf(FwEventProperty.beneficiaryProperty(), FwEventProperty.create(FwEventProperties.E_2_ZWALLET_ACTIVE,userSession?.let {
                        // This mirrors the recharge QR page. A null userSession yields "" for
                        // E_2_ZWALLET_ACTIVE, never a missing key. Keep the two in step if the
                        // fallback value changes.
                        it.isE2ZWalletActive()
                    } ?: "" )))
    }

    /**
     * "Invite Button clicked on Refer friend Page"
     */
    fun trackInviteReferFriendButtonClick() =
        createEvent(FwEventName.INVITE_REFER_FRIEND_BUTTON_CLICK, true, false)
            .track(listOf(FwEventProperty.beneficiaryProperty()))

    /**
     * Cart validation failure
     * Event Trigger: Cart validation failure
     */
    fun trackCartValidationFailure(numberOfItemsInCart: String,
                                   multipleCounter: String,
                                   cartAmount: String,
                                   selectedPaymentMethodId: String) =
        createEvent(FwEventName.CART_VALIDATION_FAILURE, true, true).track(
            listOf(
                FwEventProperty.create(FwEventProperties.NUMBER_OF_ITEMS_IN_CART, numberOfItemsInCart),
                FwEventProperty.create(FwEventProperties.MULTIPLE_COUNTER, multipleCounter),
                FwEventProperty.create(FwEventProperties.CART_AMOUNT, cartAmount),
                FwEventProperty.create(FwEventProperties.PAYMENT_METHOD, selectedPaymentMethodId)
            )
        )

    /**
     * BANNER VIEW
     * Event Trigger:when banner became visible
     */
    fun trackBannerView(bannerId: String, bannerSortOrder: String,
                        bannerType: String, activeBannerCount: String) =
        createEvent(FwEventName.BANNER_VIEW, true, true)
            .track(buildBannerProperties(bannerId,
                bannerSortOrder,
                bannerType,
                activeBannerCount))

    /**
     * BANNER CLICK
     * Event Trigger:on banner click
     */
    fun trackBannerClick(bannerId: String, bannerSortOrder: String,
                         bannerType: String, activeBannerCount: String) =
        createEvent(FwEventName.BANNER_CLICK, true, true)
            .track(buildBannerProperties(bannerId,
                bannerSortOrder,
                bannerType,
                activeBannerCount))

    /**
     * The parameters are nullable, so a null id, order, type or count is handed to FwEventProperty.create as
     * is. The timestamp is taken when the list is built, which is just before track is called. So
     * a view and a click on the same banner carry separate times, for example 1000 and 1250
     * milliseconds.
     */
    private fun buildBannerProperties(bannerId: String?, bannerSortOrder: String?,
                                      bannerType: String?, activeBannerCount: String?) =
        listOf(
            FwEventProperty.create(FwEventProperties.BANNER_ID, bannerId),
            FwEventProperty.create(FwEventProperties.BANNER_SORT_ORDER, bannerSortOrder),
            FwEventProperty.create(FwEventProperties.BANNER_TYPE, bannerType),
            FwEventProperty.beneficiaryProperty(),
            FwEventProperty.create(FwEventProperties.COUNT_OF_ACTIVE_BANNERS, activeBannerCount),
            FwEventProperty.create(FwEventProperties.TIMESTAMP, System.currentTimeMillis().toString())
        )

    /**
     * ORDER_CREATED
     * Event Trigger: Trigger when after order creation
     */
     fun trackOrderCreated(orderId: String, paymentMethodId: String) =
        createEvent(FwEventName.ORDER_CREATED, true, true)
            .track(buildOrderProperties(orderId, paymentMethodId))

    /**
     * ORDER_PROCESSED
     * Trigger when after order processed
     */
     fun trackOrderProcessed(orderId: String, paymentMethodId: String) =
        createEvent(FwEventName.ORDER_PROCESSED, true, false)
            .track(buildOrderProperties(orderId,paymentMethodId))

    /**
     * ORDER_NOT_PROCESSED
     * Trigger when after order not processed
     */
    fun trackOrderNotProcessed(orderId: String,paymentMethodId: String) =
        createEvent(FwEventName.ORDER_NOT_PROCESSED, true, true)
            .track(buildOrderProperties(orderId, paymentMethodId))

    /**
     * This is shared by the created, processed and not-processed order events, so all three carry
     * the same three keys. The payment method id goes under PAYMENT_METHOD, not PAYMENT_METHOD_ID.
     * The timestamp is the wall clock in milliseconds, rendered as a decimal string at call time.
     */
    private fun buildOrderProperties(orderId: String?, paymentMethodId: String?) = listOf(
            FwEventProperty.create(FwEventProperties.ORDER_ID,orderId),
            FwEventProperty.create(FwEventProperties.PAYMENT_METHOD, paymentMethodId),
            FwEventProperty.create(FwEventProperties.TIMESTAMP, System.currentTimeMillis().toString()))

    /**
     * Linked user profile loaded
     * Event Trigger: This event triggers when the linked user profile is loaded.
     */
    fun trackLinkedUserProfileLoaded(source: String) {
        // This is the only tracker that builds its property with FwEventProperty.create and the raw
        // propertyName string instead of FwEventProperty.create with the enum. It also uses a block body, so
        // it returns Unit, not the result of track. Callers cannot chain on it the way they can on
        // the other tracker functions.
        createEvent(FwEventName.LINKED_USER_PROFILE_LOADED, true, false)
            .track(listOf(FwEventProperty.create(FwEventProperties.SOURCE.propertyName, source)))
    }



    /**
     * With no argument the SOURCE key is still added, with a null value. The offer-page and
     * details-page click events rely on this default.
     */
    private fun buildSourceProperties(source: String? = null) =
        listOf(FwEventProperty.create(FwEventProperties.SOURCE, source))

    /**
     * selectedCafeName and currentPageId default to null. That lets one builder serve the
     * no-cafeteria, change-location and auto-selection events, and each caller fills only the
     * field it has. Because the two optional strings share a type, a caller that has only a page
     * id must pass it by name, as trackChangeLocationButtonClick does. Otherwise it would land in
     * SELECTED_CAFETERIA_NAME. The latitude and longitude are passed to FwEventProperty.create as Double, not
     * converted to strings.
     */
    private fun buildLocationProperties(
        latitude: Double,
        longitude: Double,
        selectedCafeName: String? = null,
        currentPageId: String? = null
    ) = listOf(
        FwEventProperty.beneficiaryProperty(),
        FwEventProperty.create(FwEventProperties.SELECTED_CAFETERIA_NAME, selectedCafeName),
        FwEventProperty.create(FwEventProperties.SELECTED_LOCATION_LAT, latitude),
        FwEventProperty.create(FwEventProperties.SELECTED_LOCATION_LONG, longitude),
        FwEventProperty.create(FwEventProperties.CURRENT_PAGEID, currentPageId)
    )

    /**
     * Tracks the given event without any properties
     */
    fun trackEvent(event: FwEventName) =
        createEvent(event, true, false).track(listOf())
}
