package payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider

/**
 * Height in pixels of a section divider row.
 */
enum class DividerSize(val size: Int) {
    /**
     * 2, 16 and 32 are used as given, with no density scaling here.
     */
    THIN(2),
    REGULAR(16),
    FAT(32)
}
