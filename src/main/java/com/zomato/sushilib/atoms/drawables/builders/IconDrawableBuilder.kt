/*
 * Makes the icon package's builder reachable under this package's name as well.
 */
package com.zomato.sushilib.atoms.drawables.builders

typealias IconDrawableBuilder = com.zomato.sushilib.atoms.drawables.icon.IconDrawableBuilder
