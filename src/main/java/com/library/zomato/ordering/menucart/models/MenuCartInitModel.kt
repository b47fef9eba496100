/*
 * Carries the menu and cart screen's start arguments across a Parcel, such as an Intent extra or a
 * saved state. writeToParcel writes all 34 constructor values in order, and CREATOR reads them
 * back by position and casts each to its declared type. The var shouldClearCart is written with
 * whatever value it holds at the moment of parcelling.
 */
package com.library.zomato.ordering.menucart.models

import android.os.Parcel
import android.os.Parcelable
import com.library.zomato.ordering.data.Order

/**
 * What the menu and cart screen opens with: the restaurant, delivery or pickup, the order to start
 * from and where the screen was opened from. Handed to the screen under "init_model" and to its
 * cart repository. Parcelled field by field in the constructor's order (Parcel.writeValue), so a
 * new field goes into writeToParcel and CREATOR together.
 */
data class MenuCartInitModel(
    val resId: Int,
    val orderType: OrderType,
    val isPreAddressSelection: Boolean = false,
    val vendorId: Int? = null,
    val resEventId: Int? = null,
    val queryParams: String? = null,
    val interactionSource: String? = null,
    val isBottomSheet: Boolean = false,
    val isFromResPage: Boolean = false,
    val useNewInit: Boolean = false,
    val isPickup: Boolean = false,
    val hasPickupFlag: Boolean = false,
    val order: Order? = null,
    val initialMenuId: String? = null,
    val postbackParams: String? = null,
    val shouldOpenCart: Boolean = false,
    val currency: String? = null,
    val countryId: Int? = null,
    val is_prefix: Boolean = true,
    val deliveryFlowType: DeliveryFlowType = DeliveryFlowType.DEFAULT,
    val itemGroupIndex: String? = null,
    val trackingSource: String? = null,
    val queryParamMap: Map<String, String>? = null,
    val cityId: Int? = null,
    val isTakeaway: Boolean = false,
    val displayName: String? = null,
    val instructionData: String? = null,
    val maxItems: Int = Int.MAX_VALUE,
    val isCartSaveDisabled: Boolean = false,
    val deeplinkSource: String? = null,
    val isSearchEnabled: Boolean = true,
    val isFilterEnabled: Boolean = true,
    var shouldClearCart: Boolean = false,
    val searchQuery: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue writes a type tag before each value, so nulls and boxed numbers come back as
        // they went in. The order of this list is the contract with createFromParcel.
        listOf<Any?>(
            resId,
            orderType,
            isPreAddressSelection,
            vendorId,
            resEventId,
            queryParams,
            interactionSource,
            isBottomSheet,
            isFromResPage,
            useNewInit,
            isPickup,
            hasPickupFlag,
            order,
            initialMenuId,
            postbackParams,
            shouldOpenCart,
            currency,
            countryId,
            is_prefix,
            deliveryFlowType,
            itemGroupIndex,
            trackingSource,
            queryParamMap,
            cityId,
            isTakeaway,
            displayName,
            instructionData,
            maxItems,
            isCartSaveDisabled,
            deeplinkSource,
            isSearchEnabled,
            isFilterEnabled,
            shouldClearCart,
            searchQuery
        ).forEach { parcel.writeValue(it) }
    }

    /**
     * No file descriptors are parcelled.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MenuCartInitModel> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): MenuCartInitModel {
            // The 34 here must equal the number of values written. One more or one fewer would
            // shift every later value onto the wrong field. For example, index 27 must stay
            // maxItems, whose default Int.MAX_VALUE comes back as written.
            val v = List(34) { parcel.readValue(MenuCartInitModel::class.java.classLoader) }
            // Arguments are passed by position in the constructor's order. A reordered constructor
            // would need these indexes changed to match.
            return MenuCartInitModel(
                v[0] as Int,
                v[1] as OrderType,
                v[2] as Boolean,
                v[3] as Int?,
                v[4] as Int?,
                v[5] as String?,
                v[6] as String?,
                v[7] as Boolean,
                v[8] as Boolean,
                v[9] as Boolean,
                v[10] as Boolean,
                v[11] as Boolean,
                v[12] as Order?,
                v[13] as String?,
                v[14] as String?,
                v[15] as Boolean,
                v[16] as String?,
                v[17] as Int?,
                v[18] as Boolean,
                v[19] as DeliveryFlowType,
                v[20] as String?,
                v[21] as String?,
                v[22] as Map<String, String>?,
                v[23] as Int?,
                v[24] as Boolean,
                v[25] as String?,
                v[26] as String?,
                v[27] as Int,
                v[28] as Boolean,
                v[29] as String?,
                v[30] as Boolean,
                v[31] as Boolean,
                v[32] as Boolean,
                v[33] as String?
            )
        }

        /**
         * Holds slots for an array that the platform fills.
         */
        override fun newArray(size: Int): Array<MenuCartInitModel?> = arrayOfNulls(size)
    }
}
