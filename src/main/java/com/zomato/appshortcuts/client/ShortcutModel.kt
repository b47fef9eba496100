package com.zomato.appshortcuts.client

import android.content.Context
import android.graphics.drawable.Icon

/**
 * One app shortcut as the app describes it. The context and the loaded icon are not stored with
 * the saved list; the context is set again on restore and the icon loaded before publishing.
 */
class ShortcutModel private constructor() {
    /**
     * An iconResource of 0 means the UI factory's default icon is used.
     */
    var id: String = ""
    var label: String = ""
    var longLabel: String = ""
    var iconResource: Int = 0
    var priority: Int = 0
    var trackingId: String = ""
    var deeplink: String = ""
    var dependencies: ArrayList<String> = ArrayList()

    /**
     * Gson skips transient fields, so both come back null from the saved list.
     */
    @Transient
    var context: Context? = null

    @Transient
    var icon: Icon? = null

    class Builder(context: Context) {
        /**
         * The builder's context is stored on the model; build returns this same model, so later
         * setter calls still change it.
         */
        private val model = ShortcutModel().apply { this.context = context }

        fun setId(id: String) = apply { model.id = id }
        fun setLabel(label: String) = apply { model.label = label }
        fun setLongLabel(longLabel: String) = apply { model.longLabel = longLabel }
        fun setIconResource(iconResource: Int) = apply { model.iconResource = iconResource }
        fun setPriority(priority: Int) = apply { model.priority = priority }
        fun setTrackingId(trackingId: String) = apply { model.trackingId = trackingId }
        fun setDeeplink(deeplink: String) = apply { model.deeplink = deeplink }
        /**
         * Tags are added to those already there; repeats aren't removed.
         */
        fun addDependencies(vararg tags: String) = apply { model.dependencies.addAll(tags) }
        fun build(): ShortcutModel = model
    }
}
