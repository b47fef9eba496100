/*
 * Models one selectable filter option and serves as an adapter item whose identity and content are
 * both its text. It can be built directly or from a FilterParams object. Its categoryType picks
 * the inner view type. Its params map holds key-value pairs that TimeFilterViewModel may rewrite
 * and getParamString renders.
 */
package com.library.zomato.ordering.nitro.tabbed.filter.recyclerview.data

import android.text.TextUtils
import com.library.zomato.ordering.data.FilterParams
import com.zomato.ui.android.sexyadapter.AdapterItem

open class FilterInnerItemData(


    var text: String = "",
    var icon: String? = null,
    var isSelected: Boolean = false,
    var isDefault: Boolean = false,
    var isPick: Boolean = false,
    var isFromOrder: Boolean = false,
    var categoryType: String = "",
    var imageUrl: String = "",
    var hour: Int = 0,
    var min: Int = 0,
    var params: HashMap<String,String>
): AdapterItem(), FilterData, Cloneable {

    var isTracked: Boolean = false

    /**
     * The hex string in filterIcon is parsed as one code point, so "41" becomes 65 and then the
     * string "A". An empty or null icon gives "". Non-hex text makes toInt throw
     * NumberFormatException.
     */
    constructor(filterParams: FilterParams, type: String, isPick: Boolean, isFromOrder: Boolean) : this(
        text = filterParams.filterText,
        icon = if (TextUtils.isEmpty(filterParams.filterIcon)) ""
        else filterParams.filterIcon.toInt(16).toChar().toString(),
        isSelected = filterParams.isSelected,
        isDefault = filterParams.isDefault,
        isPick = isPick,
        isFromOrder = isFromOrder,
        categoryType = type,
        imageUrl = filterParams.image ?: "",
        hour = filterParams.hour,
        min = filterParams.min,
        params = filterParams.filterParams
    )


    /**
     * Both id and content come from text, so two items with the same label cannot be told apart.
     */
    override val id: String get() {
        return this.text
    }

    override val content: String get() {
        return this.text
    }

    override fun getType(): Int {
        // Any unknown categoryType throws, including the default empty string. "cft" and
        // "establishment_type" share one type, as do "cuisines", "restaurant_offers" and
        // "other_filters".
        val type = when (this.categoryType) {
            "cuisines" -> FilterData.CUISINE_INNER_ITEM_TYPE_CUISINE
            "establishment_type" -> FilterData.CUISINE_INNER_ITEM_TYPE_CFT
            "other" -> FilterData.FILTER_INNER_ITEM_TYPE_QUICK_FILTERS
            "sort" -> FilterData.CUISINE_INNER_ITEM_TYPE_SORT
            "cft" -> FilterData.CUISINE_INNER_ITEM_TYPE_CFT
            "restaurant_offers" -> FilterData.CUISINE_INNER_ITEM_TYPE_CUISINE
            "other_filters" -> FilterData.CUISINE_INNER_ITEM_TYPE_CUISINE
            else -> throw Exception("Illegal view type")
        }

        return type
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = super.clone()

    /**
     * Each entry becomes a "key = value" line, so {a=1} gives "a = 1\n". Lines follow HashMap
     * iteration order, and an empty map gives "".
     */
    fun getParamString(): String {
        val paramSb = StringBuilder()
        for (entry in params.entries) {
            paramSb.append(entry.key)
            paramSb.append(" = ")
            paramSb.append(entry.value)
            paramSb.append("\n")
        }
        return paramSb.toString()
    }

}
