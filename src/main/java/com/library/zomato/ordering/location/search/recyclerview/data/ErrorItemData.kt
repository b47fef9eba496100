/*
 * Holds the no-result row's query text and error-state flag. Its equals compares exactly these
 * two, so a different query, such as "abc" after "ab", or a flipped showErrorState makes the diff
 * bind the row again.
 */
package com.library.zomato.ordering.location.search.recyclerview.data

open class ErrorItemData : LocationSearchRvData {

    var query: String = ""
    var showErrorState = false

    override fun getType(): Int =
        LocationSearchRvData.NO_RESULT_MSG

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            javaClass != other?.javaClass -> false
            else -> {
                if(query != (other as ErrorItemData).query) false
                else if(showErrorState != other.showErrorState) false
                else true
            }
        }
    }
}
