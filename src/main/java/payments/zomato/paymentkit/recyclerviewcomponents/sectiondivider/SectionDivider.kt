/*
 * Carries one divider row's id and the size that sets its height.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider

data class SectionDivider(val id: Long, val size: DividerSize)
