/*
 * Holds one cart line's quantity, order type, flags and optional details, and carries it between
 * Android components as a Parcelable. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so any added or reordered field must change in both places together.
 * CREATOR sends unparcelling through that constructor. Booleans travel as single bytes, nullable
 * ints through writeValue, the Order as a Serializable, and extras as a count followed by key and
 * value strings.
 */
package com.library.zomato.ordering.menucart.models

import android.os.Parcel
import android.os.Parcelable
import com.library.zomato.ordering.data.Order

class CartItem : Parcelable {

    var quantity: Int
    val itemId: String?
    val orderType: OrderType
    val isExpress: Boolean
    var isSelected: Boolean
    private val min: Int?
    val max: Int?
    val label: String?
    val description: String?
    val source: String
    val isRepeatable: Boolean
    val isCustomizable: Boolean
    val isVeg: Boolean
    val isGoldEligible: Boolean
    var order: Order?
    val notes: String?
    var isGift: Boolean
    var isAvailable: Boolean

    var slotId: Int?
    var version: String?

    var extras: MutableMap<String, String>?
    val flowType: DeliveryFlowType

    val specialInstructions: String?

    @JvmOverloads
    constructor(quantity: Int, orderType: OrderType, express: Boolean, min: Int? = null, max: Int? = null,
                itemId: String? = null, source: String = "res", vegType: Boolean = true,
                isCustomizable: Boolean = false, isSelected: Boolean = false, isRepeatable: Boolean = false,
                isGoldEligible: Boolean = false, order: Order? = null,
                notes: String? = null, specialInstructions: String? = null, giftEnabled: Boolean = false, label: String? = null,
                description: String? = null, isAvailable: Boolean = true, flowType: DeliveryFlowType = DeliveryFlowType.DEFAULT,
                slotId: Int? = null, version: String? = null, extras: MutableMap<String, String>? = null) {
        // Parameter names differ from some fields: express sets isExpress, vegType sets isVeg and
        // giftEnabled sets isGift.
        this.quantity = quantity
        this.orderType = orderType
        this.isExpress = express
        this.min = min
        this.max = max
        this.itemId = itemId
        this.source = source
        this.isVeg = vegType
        this.isCustomizable = isCustomizable
        this.isSelected = isSelected
        this.isRepeatable = isRepeatable
        this.isGoldEligible = isGoldEligible
        this.order = order
        this.notes = notes
        this.isGift = giftEnabled
        this.specialInstructions = specialInstructions
        this.label = label
        this.description = description
        this.isAvailable = isAvailable
        this.flowType = flowType
        this.slotId = slotId
        this.version = version
        this.extras = extras
    }

    constructor(parcel: Parcel) {
        this.quantity = parcel.readInt()
        // A null string falls back to DELIVERY, while a name that matches no constant makes
        // valueOf throw IllegalArgumentException.
        this.orderType = OrderType.valueOf(parcel.readString() ?: OrderType.DELIVERY.name)
        this.isExpress = parcel.readByte().toInt() != 0
        // readValue pairs with writeValue, so a null min stays null, and as? turns any non-Int
        // value into null rather than throwing.
        this.min = parcel.readValue(Int::class.java.classLoader) as? Int
        this.max = parcel.readValue(Int::class.java.classLoader) as? Int
        this.itemId = parcel.readString()
        // writeToParcel always writes the non-null source, so the assertion holds when the parcel
        // came from this class.
        this.source = parcel.readString()!!
        this.isVeg = parcel.readByte().toInt() != 0
        this.isCustomizable = parcel.readByte().toInt() != 0
        this.isSelected = parcel.readByte().toInt() != 0
        this.isRepeatable = parcel.readByte().toInt() != 0
        this.isGoldEligible = parcel.readByte().toInt() != 0
        this.order = parcel.readSerializable() as Order?
        this.notes = parcel.readString()
        this.specialInstructions = parcel.readString()
        this.isGift = parcel.readByte().toInt() != 0
        this.label = parcel.readString()
        this.description = parcel.readString()
        this.isAvailable = parcel.readByte().toInt() != 0
        this.flowType = DeliveryFlowType.valueOf(parcel.readString() ?: DeliveryFlowType.DEFAULT.name)
        // slotId is read as a plain Int, so it always comes back non-null.
        slotId = parcel.readInt()
        version = parcel.readString()
        extras = readExtras(parcel)
    }

    /**
     * Reads the count written by writeExtras, then that many key and value strings, and always
     * returns a map, so null extras read back as an empty map.
     */
    private fun readExtras(parcel: Parcel?): MutableMap<String, String> {
        val extras = HashMap<String, String>()
        parcel?.run {
            for (i in 0 until parcel.readInt()) {
                val key = parcel.readString()
                key?.also {
                    val value = parcel.readString()
                    // An entry is stored only when both its key and its value are non-null.
                    value?.also { extras[key] = value }
                }
            }
        }
        return extras
    }

    /**
     * Each write here must keep the same position as its read in the parcel constructor, because a
     * Parcel has no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(quantity)
        parcel.writeString(orderType.name)
        // Booleans are written as one byte, 1 or 0, and any non-zero byte reads back as true.
        parcel.writeByte((if (isExpress) 1 else 0).toByte())
        parcel.writeValue(min)
        parcel.writeValue(max)
        parcel.writeString(itemId)
        parcel.writeString(source)
        parcel.writeByte((if (isVeg) 1 else 0).toByte())
        parcel.writeByte((if (isCustomizable) 1 else 0).toByte())
        parcel.writeByte((if (isSelected) 1 else 0).toByte())
        parcel.writeByte((if (isRepeatable) 1 else 0).toByte())
        parcel.writeByte((if (isGoldEligible) 1 else 0).toByte())
        parcel.writeSerializable(order)
        parcel.writeString(notes)
        parcel.writeString(specialInstructions)
        parcel.writeByte((if (isGift) 1 else 0).toByte())
        parcel.writeString(label)
        parcel.writeString(description)
        parcel.writeByte((if (isAvailable) 1 else 0).toByte())
        parcel.writeString(flowType.flow)
        // writeInt needs a value, so a null slotId is sent as 0.
        parcel.writeInt(slotId ?: 0)
        parcel.writeString(version)
        writeExtras(parcel, extras)
    }

    private fun writeExtras(parcel: Parcel?, extras: Map<String, String>?) {
        parcel?.run {
            // A null map is sent as count 0, so the reader's loop runs zero times.
            if (extras == null) parcel.writeInt(0)
            else {
                parcel.writeInt(extras.size)
                extras.forEach {
                    parcel.writeString(it.key)
                    parcel.writeString(it.value)
                }
            }
        }
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that it compiles to the static CREATOR field Android looks
     * up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<CartItem> {
        override fun createFromParcel(parcel: Parcel): CartItem {
            return CartItem(parcel)
        }

        override fun newArray(size: Int): Array<CartItem?> {
            return arrayOfNulls(size)
        }
    }
}
