/*
 * A plain holder for three non-null strings with hand-written value semantics: equals compares all
 * three fields, and hashCode mixes them the same way.
 */
package com.application.zomato.newRestaurant.models.models_v14

class FoodDeliveryItemData(
  val title: String,
  val subtitile: String,
  val actionText: String
) {

  override fun toString(): String {
    return "FoodDeliveryItemData(title=$title, subtitile=$subtitile, actionText=$actionText)"
  }

  override fun hashCode(): Int {
    // Each step multiplies by 31 before adding the next field's hash, so field order matters and
    // swapping title with actionText usually changes the result.
    var result = title.hashCode()
    result = 31 * result + subtitile.hashCode()
    result = 31 * result + actionText.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FoodDeliveryItemData) return false

    // Fields are checked in declaration order and the first mismatch returns false, so equal
    // objects always share a hash.
    if (title != other.title) return false
    if (subtitile != other.subtitile) return false
    if (actionText != other.actionText) return false

    return true
  }
}
