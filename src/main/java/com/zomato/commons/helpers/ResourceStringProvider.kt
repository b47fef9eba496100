/*
 * Implements ResourceProvider by forwarding every call directly to ResourceUtils.
 */
package com.zomato.commons.helpers

class ResourceStringProvider : ResourceProvider {
    override fun getString(id: Int): String {
        return ResourceUtils.getString(id)
    }

    /**
     * The spread operator passes formatArgs on as separate arguments rather than as one array.
     */
    override fun getStringFormatted(id: Int, vararg formatArgs: Any?): String {
        return ResourceUtils.getString(id, *formatArgs)
    }

    override fun getIntResource(id: Int): Int {
        return ResourceUtils.getDimensionPixelOffset(id)
    }

    override fun getFloatResource(id: Int): Float {
        return ResourceUtils.getDimension(id)
    }

    override fun getDimensionResource(id: Int): Int {
        return ResourceUtils.getColor(id)
    }
}
