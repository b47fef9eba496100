/*
 * Holds the footer string, which may mark a highlighted part with t1 markers.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter

data class SectionFooter (val id: Long, val text: String?)
