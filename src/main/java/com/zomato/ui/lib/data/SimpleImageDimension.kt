/*
 * A fixed-size ImageDimensionInterface whose viewport width and height come from the constructor,
 * defaulting to Int.MIN_VALUE when not given.
 */
package com.zomato.ui.lib.data

import com.zomato.ui.lib.data.interfaces.ImageDimensionInterface
import java.io.Serializable

class SimpleImageDimension(private val width: Int = Int.MIN_VALUE, private val height: Int = Int.MIN_VALUE): ImageDimensionInterface,
    Serializable {

    override val viewportWidth get() = width

    override  val viewportHeight get() = height

}
