package com.zomato.ui.lib.data.interfaces

/**
 * Size of the view an image is shown in; Int.MIN_VALUE means not known.
 */
interface ImageDimensionInterface {
    /**
     * Either side may be Int.MIN_VALUE, so check before using it as a size.
     */
    val viewportWidth: Int
    val viewportHeight: Int
}
