/*
 * Splits a footer string at the first t1 open and close markers into the text before, between and
 * after them. Each function returns an empty string for null input.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter

fun textBeforeTag(text: String?): String {
    var beforeTag = ""
    if (text != null) {
        beforeTag = text
        // For "Pay <t1>now</t1>!" this gives "Pay ". With no opening marker, the whole text is
        // kept.
        val tagIndex = beforeTag.indexOf("<t1>")
        if (tagIndex != -1)
            beforeTag = beforeTag.substring(0, tagIndex)
    }
    return beforeTag
}

fun textBetweenTags(text: String?): String {
    var betweenTags = ""
    if (text != null) {
        val firstTagIndex = text.indexOf("<t1>")
        val secondTagIndex = text.indexOf("</t1>")
        if (firstTagIndex != -1 && secondTagIndex != -1)
            // Skipping the marker's length gives "now" in the example above; both markers must be
            // present.
            betweenTags = text.substring(firstTagIndex + "<t1>".length, secondTagIndex)
    }
    return betweenTags
}

fun textAfterTag(text: String?): String {
    var afterTag = ""
    if (text != null) {
        val tagIndex = text.indexOf("</t1>")
        if (tagIndex != -1)
            // Gives "!" in the example above.
            afterTag = text.substring(tagIndex + "</t1>".length, text.length)
    }
    return afterTag
}
