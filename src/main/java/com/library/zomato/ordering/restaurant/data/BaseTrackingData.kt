/*
 * Holds a tracking event name, two flags and eight generic string slots. It turns nullable
 * constructor arguments into non-null properties, so readers never deal with null.
 */
package com.library.zomato.ordering.restaurant.data

class BaseTrackingData (
        jumboEventName: String?,
        shouldTrackData: Boolean?,
        isTracked: Boolean?,
        var1: String? = "",
        var2: String? = "",
        var3: String? = "",
        var4: String? = "",
        var5: String? = "",
        var6: String? = "",
        var7: String? = "",
        var8: String? = "") {

    /**
     * Property initialisers run before init in declaration order, so init overwrites these
     * placeholders right away.
     */
    var jumboEventName: String = ""
    var shouldTrackData: Boolean = false
    var isTracked: Boolean = false
    var var1: String = ""
    var var2: String = ""
    var var3: String = ""
    var var4: String = ""
    var var5: String = ""
    var var6: String = ""
    var var7: String = ""
    var var8: String = ""

    // Null arguments fall back to empty strings and false
    init {
        this.jumboEventName = jumboEventName ?: ""
        this.shouldTrackData = shouldTrackData ?: false
        this.isTracked = isTracked ?: false
        this.var1 = var1 ?: ""
        this.var2 = var2 ?: ""
        this.var3 = var3 ?: ""
        this.var4 = var4 ?: ""
        this.var5 = var5 ?: ""
        this.var6 = var6 ?: ""
        this.var7 = var7 ?: ""
        this.var8 = var8 ?: ""
    }
}
