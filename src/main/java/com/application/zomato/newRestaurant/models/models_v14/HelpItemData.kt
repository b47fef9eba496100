/*
 * Holds three private strings that are exposed only through toString, with value equality over all
 * three and a hash derived from them.
 */
package com.application.zomato.newRestaurant.models.models_v14

class HelpItemData(
  private val title: String,
  private val subtitle: String,
  private val actionText: String
) {

  override fun toString(): String {
    return "HelpItemData(title=$title, subtitle=$subtitle, actionText=$actionText)"
  }

  override fun hashCode(): Int {
    // The hash starts from title, then for each later field multiplies the running value by 31 and
    // adds that field's hash, so the result depends on field order.
    var result = title.hashCode()
    result = 31 * result + subtitle.hashCode()
    result = 31 * result + actionText.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HelpItemData) return false

    // Compares exactly the fields that feed hashCode, which keeps equal instances hashing equal
    // when used as map keys or set members.
    if (title != other.title) return false
    if (subtitle != other.subtitle) return false
    if (actionText != other.actionText) return false

    return true
  }
}
