/*
 * Drives a picker for review tags: it holds the selected tags, the suggestions shown for the
 * search text, and the loading, error and result flags that data-bound views observe.
 * Configuration comes from setSelectionData. Typed text enters through onSearchTextChanged, which
 * either restores the configured hint tags or starts a remote search through ReviewTagSearcher,
 * whose callbacks update searchResults and the flags. Each change to the selection or the results
 * funnels into refreshHintTags, which rebuilds visibleHintTags without already selected tags and
 * decides whether the typed text may be added as a new tag. Selection changes are also reported to
 * the ReviewTagEventListener.
 */
package com.zomato.library.mediakit.reviews.writereview.tagsearch

import android.text.TextUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.BR
import com.zomato.library.mediakit.R
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.library.mediakit.reviews.writereview.ReviewTagSearcher
import com.zomato.library.mediakit.reviews.writereview.data.ReviewTagSelectionData
import com.zomato.library.mediakit.reviews.writereview.view.ReviewTagEventListener
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel

class TagSelectionPresenter(private val viewInteraction: ReviewTagEventListener) :
    BaseViewModel() {

    /**
     * Kept in selection order; removeLastSelectedTag treats the last element as the newest.
     */
    val selectedTags = ArrayList<ReviewTagItemData>()
    val visibleHintTags = ArrayList<ReviewTagItemData>()
    private var selectionData: ReviewTagSelectionData? = null
    /**
     * Parsed results of the latest successful search, or null once the text drops below the search
     * minimum.
     */
    private var searchResults: kotlin.collections.ArrayList<ReviewTagItemData>? = null
    /**
     * Raw text of the last accepted onSearchTextChanged call, used to ignore a repeat of the same
     * text.
     */
    private var lastQuery: String? = null
    /**
     * onStart clears the error and add-typed-tag flags and hides results while loading. onSuccess
     * stores the results and rebuilds the suggestions before showing them. onFailure leaves
     * searchResults as they were, so the previous suggestions stay in visibleHintTags while
     * showResults hides them.
     */
    private val searcher = ReviewTagSearcher(object : ReviewTagSearcher.SearchCallback {
        override fun onStart() {
            canAddTypedTag = false
            hasError = false
            isLoading = true
            showResults = false
        }

        override fun onSuccess(items: List<ReviewSectionItem>?) {
            searchResults = parseTagItems(items)
            refreshHintTags()
            isLoading = false
            showResults = true
        }

        override fun onFailure() {
            isLoading = false
            hasError = true
            showResults = false
        }
    })

    var canAddTypedTag: Boolean = false
        set(canAddTypedTag) {
            field = canAddTypedTag
            notifyPropertyChanged(BR.canAddTypedTag)
        }

    var searchText: String? = null
        set(searchText) {
            field = searchText
            notifyPropertyChanged(BR.searchText)
        }

    var isLoading: Boolean = false
        set(loading) {
            field = loading
            notifyPropertyChanged(BR.loading)
        }

    var hasError: Boolean = false
        set(hasError) {
            field = hasError
            notifyPropertyChanged(BR.hasError)
        }

    var showResults: Boolean = true
        set(showResults) {
            field = showResults
            notifyPropertyChanged(BR.showResults)
        }

    var hintText: String? = null
        set(hintText) {
            field = hintText
            notifyPropertyChanged(BR.hintText)
        }

    val title: String
        get() = if (selectionData?.title != null) selectionData?.title!! else ""

    /**
     * -1 means no cap on the number of selected tags; any other value is enforced by
     * canSelectMore.
     */
    var maxSelectedTagCount: Int = -1
        private set
    private var minCharsForSearch: Int = 2

    var maxLines: Int = 2
        set(maxLines) {
            field = maxLines
            notifyPropertyChanged(BR.maxLines)
        }

    var maxTagLength: Int = 24
        set(maxTagLength) {
            field = maxTagLength
            notifyPropertyChanged(BR.maxTagLength)
        }

    /**
     * Missing fields fall back to 2 lines, no selection cap, 2 characters before searching and 24
     * characters per tag. refreshHintTags runs before minCharsForSearch is read from the new data,
     * so this first refresh still uses the previous minimum.
     */
    fun setSelectionData(selectionData: ReviewTagSelectionData?) {
        this.selectionData = selectionData
        refreshHintTags()
        notifyPropertyChanged(BR.selectedTags)
        hintText = resolveHintText()

        maxLines = selectionData?.maxLines ?: 2
        maxSelectedTagCount = selectionData?.maxSelectedTagCount ?: -1
        minCharsForSearch = selectionData?.minCharacterForSearch ?: 2
        maxTagLength = selectionData?.maxTagLength ?: 24
        notifyChange()
    }

    val selectionType: String
        get() = if (selectionData != null && selectionData?.type != null) selectionData?.type!! else ""

    /**
     * While any tag is selected the hint becomes a single space; otherwise it is the configured
     * hint or the default search string.
     */
    private fun resolveHintText(): String? {
        return if (selectedTags.size > 0) {
            " "
        } else if (selectionData?.hintText != null) {
            selectionData?.hintText!!
        } else {
            ResourceUtils.getString(R.string.search_tag)
        }
    }

    /**
     * Searches with the current text without checking the minimum length, unlike
     * onSearchTextChanged.
     */
    fun searchTags() {
        if (selectionData?.tagSearchApi != null && searchText != null) {
            searcher.search(searchText!!, selectionData?.tagSearchApi!!)
        }
    }

    /**
     * Example with a minimum of 2: text "pa", results [Pasta, PA] and selected [Pasta] give
     * visible [PA], and because PA equals the text ignoring case, canAddTypedTag is false. A match
     * also counts when the matching tag is then removed as already selected. Below the minimum the
     * configured hint tags are used and canAddTypedTag is false. The list is walked backwards so
     * that each removal leaves the indices still to be visited unchanged.
     */
    private fun refreshHintTags() {
        val hintTags: List<ReviewTagItemData>? = if (hasMinLengthForSearch()) {
            searchResults
        } else {
            selectionData?.hintTags
        }

        val visibleTags = if (hintTags == null) {
            ArrayList()
        } else {
            ArrayList<ReviewTagItemData>(hintTags)
        }

        // The probe uses id -1, so findSelectedTag compares it by text only.
        var hasMatch = isSearchActive() && findSelectedTag(
            ReviewTagItemData(
                -1,
                searchText,
                null
            )
        ) != null

        for (i in visibleTags.size - 1 downTo 0) {
            val tag = visibleTags[i]
            if (isSearchActive()) {
                hasMatch = hasMatch || tag.text.equals(searchText, ignoreCase = true)
            }
            if (findSelectedTag(tag) != null) {
                visibleTags.remove(tag)
            }
        }

        visibleHintTags.clear()
        visibleHintTags.addAll(visibleTags)
        canAddTypedTag = !hasMatch && isSearchActive()
        notifyPropertyChanged(BR.visibleHintTags)
    }

    private fun hasMinLengthForSearch() = searchText?.length ?: 0 >= minCharsForSearch

    private fun isSearchActive(): Boolean {
        return (searchText?.length ?: 0) >= minCharsForSearch
    }

    // A selected tag matches by id, unless the given tag is a typed one (id -1), or by text ignoring case.
    private fun findSelectedTag(tag: ReviewTagItemData): ReviewTagItemData? {
        for (t in selectedTags) {
            if (t.tagId == tag.tagId && (tag.tagId == null || tag.tagId != -1)) {
                return t
            } else if (t.text != null && t.text.equals(tag.text, ignoreCase = true)) {
                return t
            }
        }

        return null
    }

    /**
     * At the cap, the cap value is reported through onPositionSelected and nothing is selected.
     * After adding, the listener hears onTagSelectedWithState, then onTagsChanged, then
     * onSelectionCleared, with the hint text updated between the last two.
     */
    fun selectTag(tag: ReviewTagItemData) {
        if (!canSelectMore()) {
            return
        }

        addSelectedTag(tag, true)

        notifyPropertyChanged(BR.selectedTags)
        refreshHintTags()
        notifyChange()
        viewInteraction.onTagsChanged()
        hintText = resolveHintText()
        viewInteraction.onSelectionCleared()
    }

    private fun addSelectedTag(tag: ReviewTagItemData, fromSuggestion: Boolean) {
        // Uses equals, so an equal tag is not added twice, but the listener is notified either
        // way; fromSuggestion separates picked suggestions from typed tags.
        if (!selectedTags.contains(tag)) {
            selectedTags.add(tag)
        }
        viewInteraction.onTagSelectedWithState(
            selectionData?.title ?: "", tag.text ?: "",
            fromSuggestion, searchText ?: "",
            tag.tagId ?: 0, selectionType
        )
    }

    private fun canSelectMore(): Boolean {
        if (maxSelectedTagCount != -1 && selectedTags.size >= maxSelectedTagCount) {
            viewInteraction.onPositionSelected(maxSelectedTagCount)
            return false
        }
        return true
    }

    /**
     * The given tag may be a different object from the stored one; findSelectedTag matches it by
     * id or text and the stored match is removed. When nothing matches, no state changes and no
     * listener is called.
     */
    fun deselectTag(tag: ReviewTagItemData) {
        val removedTag: ReviewTagItemData? = findSelectedTag(tag)

        if (removedTag != null) {
            selectedTags.remove(removedTag)
            notifyPropertyChanged(BR.selectedTags)
            refreshHintTags()
            notifyChange()
            viewInteraction.onTagsChanged()
            hintText = resolveHintText()
            viewInteraction.onTagSelected(
                selectionData?.title ?: "",
                selectionType,
                tag.tagId ?: 0,
                tag.text ?: ""
            )
        }
    }

    /**
     * Returns false for text longer than maxTagLength, changing no state, and true otherwise,
     * including for a repeat of the last query, which is ignored. Below the minimum length any
     * running search is cancelled and the configured hint tags return; at or above it a search
     * starts only if a tag search API is configured.
     */
    fun onSearchTextChanged(text: String): Boolean {
        if (text == lastQuery) {
            return true
        }
        if (text.length > maxTagLength) {
            return false
        }

        lastQuery = text
        searchText = text
        if (text.length < minCharsForSearch) {
            canAddTypedTag = false
            searcher.cancel()
            searchResults = null
            refreshHintTags()
            isLoading = false
            hasError = false
            showResults = true
        } else if (selectionData?.tagSearchApi != null) {
            searcher.search(text, selectionData!!.tagSearchApi!!)
        }
        return true
    }

    /**
     * Acts only while the search text is null or empty and at least one tag is selected.
     */
    fun removeLastSelectedTag() {
        if (TextUtils.isEmpty(searchText) && selectedTags.size > 0) {
            val tagToRemove: ReviewTagItemData = selectedTags.get(selectedTags.size - 1)
            deselectTag(tagToRemove)
        }
    }

    /**
     * The typed tag gets id -1 and no post key, and is reported with fromSuggestion false. It is
     * added only when the last refreshHintTags allowed it, meaning the active text matched neither
     * a suggestion nor a selected tag.
     */
    fun addTypedTag() {
        if (!canSelectMore()) {
            return
        }

        if (canAddTypedTag && searchText != null) {
            addSelectedTag(ReviewTagItemData(-1, searchText, null), false)
            viewInteraction.onSelectionCleared()
            notifyPropertyChanged(BR.selectedTags)
            refreshHintTags()
            viewInteraction.onTagsChanged()
            hintText = resolveHintText()
        }
    }

    /**
     * Refills the existing selectedTags list rather than replacing it, and makes no listener
     * callbacks.
     */
    fun setSelectedTags(selectedTags: ArrayList<ReviewTagItemData>) {
        this.selectedTags.clear()
        this.selectedTags.addAll(selectedTags)
        notifyPropertyChanged(BR.selectedTags)
        refreshHintTags()
        hintText = resolveHintText()
    }

    /**
     * Keeps only items whose type is exactly "TAG" and copies their id, text and postKey into new
     * objects; a TAG item whose data is not a ReviewTagItemData throws ClassCastException. A null
     * input gives an empty list.
     */
    private fun parseTagItems(sectionItems: List<ReviewSectionItem>?): ArrayList<ReviewTagItemData> {
        val items: kotlin.collections.ArrayList<ReviewTagItemData> =
            kotlin.collections.ArrayList<ReviewTagItemData>()
        if (sectionItems == null) {
            return items
        }
        for (item in sectionItems) {
            if ("TAG" != item.type) {
                continue
            }
            val data: ReviewTagItemData = item.data as ReviewTagItemData
            items.add(ReviewTagItemData(data.tagId, data.text, data.postKey))
        }
        return items
    }

}
