/*
 * Defines the query-matching strategies applied to a menu item's name and description. Each
 * returns false for an empty name or description, and all compare case-insensitively. Name
 * matching is exact or substring. The word-order matcher handles multi-word queries as ordered
 * prefixes, and the description matcher needs every query word to appear as a whole word in any
 * order.
 */
package com.library.zomato.ordering.menucart.search

import android.text.TextUtils
import com.library.zomato.ordering.data.ZMenuItem
import java.util.Locale

interface ItemQueryMatcher {
    fun matches(item: ZMenuItem, queryFilter: String): Boolean

    object NameMatcher : ItemQueryMatcher {
        override fun matches(item: ZMenuItem, queryFilter: String): Boolean {
            return if (TextUtils.isEmpty(item.name)) {
                false
            } else item.name.equals(queryFilter, ignoreCase = true)

        }
    }

    object NameContainsMatcher : ItemQueryMatcher {
        override fun matches(item: ZMenuItem, queryFilter: String): Boolean {
            return if (TextUtils.isEmpty(item.name)) {
                false
            } else item.name.contains(queryFilter, ignoreCase = true)

        }
    }

    // Multi-word queries: every query word must start one of the name's words, in the same order
    object WordOrderMatcher : ItemQueryMatcher {
        override fun matches(item: ZMenuItem, queryFilter: String): Boolean {
            if (TextUtils.isEmpty(item.name)) {
                return false
            } else if (TextUtils.isEmpty(queryFilter)) {
                return false
            }
            // Single-word queries are left to the other matchers.
            if (!queryFilter.contains(" "))
                return false

            val itemWords = item.name.toLowerCase(Locale.getDefault()).split(" ")
                    .filter { it.isNotEmpty() }
            val searchWords = queryFilter.toLowerCase(Locale.getDefault()).split(" ")
                    .filter { it.isNotEmpty() }

            if (itemWords.isEmpty() || searchWords.isEmpty()) return false
            var searchIndex = -1
            // Example: name "chicken tikka masala", query "chi mas". "chicken" matches "chi"
            // (index 0), "tikka" fails "mas" so the index stays 0, and "masala" matches "mas"
            // (index 1, the last), which gives true.
            for (index in itemWords.indices) {
                val itemWord = itemWords[index]
                // Never goes past the last query word, because the loop breaks as soon as that
                // word is matched.
                val searchWord = searchWords[++searchIndex]
                if (itemWord.startsWith(searchWord)) {

                } else {
                    --searchIndex
                }
                if (searchIndex == searchWords.lastIndex) {
                    break
                }
            }
            return searchIndex == searchWords.lastIndex
        }
    }

    object DescriptionMatcher : ItemQueryMatcher {
        override fun matches(item: ZMenuItem, queryFilter: String): Boolean {
            return if (TextUtils.isEmpty(item.desc) || TextUtils.isEmpty(queryFilter)) {
                false
            } else {
                // Only plain spaces split words, so punctuation stays attached: "spicy," does not
                // match the query "spicy".
                val itemDesc = item.desc.toLowerCase(Locale.getDefault()).split(" ")
                        .filter { it.isNotEmpty() }
                        .toHashSet()
                val searchWords = queryFilter.toLowerCase(Locale.getDefault()).split(" ")
                        .filter { it.isNotEmpty() }

                itemDesc.containsAll(searchWords)
            }
        }
    }
}
