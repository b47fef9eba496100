/*
 * Replaces the first element equal to targetItem with newItem; an absent target leaves the list
 * unchanged.
 */
package payments.zomato.paymentkit.paymentmethodsv2.recyclerview

fun <T> MutableList<T>.replaceInPlace(targetItem: T, newItem: T) {
    val index = indexOf(targetItem)

    if (index != -1) {
        set(index, newItem)
    }
}
