/*
 * Subclass of ReviewTag that declares no members of its own.
 */
package com.zomato.library.mediakit.reviews.display.model

import com.zomato.zdatakit.restaurantModals.ReviewTag

class TagPill : ReviewTag() {
}
