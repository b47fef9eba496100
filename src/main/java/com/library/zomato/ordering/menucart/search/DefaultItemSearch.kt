/*
 * Decides whether a menu item passes the chosen tag filters and supplies the ordered text matchers
 * for query search. Filter codes are split into OR and AND sets and compared as strings against
 * the item's comma-separated tagIds.
 */
package com.library.zomato.ordering.menucart.search

import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.models.MenuFilter

object DefaultItemSearch : MenuFilterChecker {
    private val matchers: List<ItemQueryMatcher> = listOf(
            ItemQueryMatcher.NameMatcher,
            ItemQueryMatcher.NameContainsMatcher,
            ItemQueryMatcher.WordOrderMatcher,
            ItemQueryMatcher.DescriptionMatcher)

    override fun matches(item: ZMenuItem, menuFilter: MenuFilter?): Boolean {
        // An explicitly empty filter map passes every item; a null filter or null map also passes,
        // through the empty sets below.
        if (menuFilter != null && menuFilter.filters != null && menuFilter.filters.isEmpty()) {
            return true
        }

        // The split does not trim, so tags "1, 2" give " 2", which never matches code 2.
        val tagIds: HashSet<String>? = item.tagIds?.split(",")?.toHashSet()
        val andIds = HashSet<Int>()
        if (menuFilter != null && menuFilter.filters != null) {
            andIds.addAll(menuFilter.filters
                    .filter { it.value.options == MenuFilter.FilterOptions.AND }
                    .map { it.value.code })
        }

        val orIds = HashSet<Int>()
        if (menuFilter != null && menuFilter.filters != null) {
            orIds.addAll(menuFilter.filters
                    .filter { it.value.options == MenuFilter.FilterOptions.OR }
                    .map { it.value.code })
        }

        // Example: OR {3,5} and AND {7} with tags "5,7" pass; tags "5" fail the AND check.
        return anyIdMatches(orIds, tagIds) && allIdsMatch(andIds, tagIds)
    }

    private fun anyIdMatches(ids: Set<Int>, tags: HashSet<String>?): Boolean {
        if (ids.isEmpty()) return true
        return ids.any { tags != null && tags.contains(it.toString()) }
    }

    private fun allIdsMatch(ids: Set<Int>, tags: HashSet<String>?): Boolean {
        if (ids.isEmpty()) return true
        return tags != null && tags.containsAll(ids.map { it.toString() })
    }

    override fun getMatchers(): List<ItemQueryMatcher>? {
        return matchers
    }
}
