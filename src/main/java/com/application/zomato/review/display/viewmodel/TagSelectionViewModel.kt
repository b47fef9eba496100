package com.application.zomato.review.display.viewmodel

import android.os.Bundle
import com.application.zomato.review.display.listeners.SearchListener
import com.application.zomato.review.display.managers.SearchTagsManager
import com.application.zomato.review.display.model.SearchableTag
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel

/**
 * The review tag search: the tags already picked ("key_selected_tags") shown highlighted, and the
 * tags the server finds for the typed text. Picking a found tag adds it to the selection and
 * hands the selection back through the listener's onCleared; tapping a picked tag drops it.
 */
class TagSelectionViewModel(private val listener: SearchListener?) : BaseViewModel(),
    SearchTagsManager.TagsCallback, SearchableTagViewModel.Listener {

    /**
     * Registered at creation, so every answer comes back as onTagsLoaded or onError.
     */
    private val manager = SearchTagsManager().also { it.listener = this }

    val selectedTags: ArrayList<SearchableTag> = ArrayList()

    var tagItems: List<SearchableTagViewModel> = emptyList()
        private set

    var filteredTagItems: List<SearchableTagViewModel> = emptyList()
        private set

    private var loadingTags = false
    private var query = ""

    fun isLoadingTags(): Boolean = loadingTags

    /**
     * True when nothing is picked, since tagItems holds only the picked tags.
     */
    val isNoTagsVisible: Boolean
        get() = tagItems.isEmpty()

    /**
     * Shows only after a finished search for non-empty text found nothing.
     */
    val isEmptyVisible: Boolean
        get() = !loadingTags && query.isNotEmpty() && filteredTagItems.isEmpty()

    /**
     * Reads the restaurant ("res_id") and the picked tags from the launch extras or the saved
     * state; a missing bundle keeps the current selection.
     */
    fun restoreState(savedInstance: Bundle?) {
        if (savedInstance == null) return
        // Keeps the current restaurant when the bundle has no "res_id".
        manager.resId = savedInstance.getInt("res_id", manager.resId)
        (savedInstance.getSerializable("key_selected_tags") as? ArrayList<*>)?.let { tags ->
            selectedTags.clear()
            // Non-tag entries are skipped. A missing or wrong-typed list keeps the current
            // selection.
            tags.forEach { if (it is SearchableTag) selectedTags.add(it) }
        }
        // Rebuilt from the selection each time, with every picked tag highlighted.
        tagItems = selectedTags.map { SearchableTagViewModel(true, it, this) }
        notifyChange()
    }

    /**
     * An empty text cancels the pending search and clears the found tags.
     */
    fun onSearchTextChanged(text: String) {
        query = text
        if (text.isEmpty()) {
            // Clearing the text stops the search and resets loading, so neither the spinner nor
            // the no-results text shows.
            manager.cancel()
            loadingTags = false
            filteredTagItems = emptyList()
        } else {
            loadingTags = true
            manager.search(text)
        }
        notifyChange()
    }

    override fun onTagsLoaded(tags: List<SearchableTag>) {
        loadingTags = false
        // Found tags are shown unhighlighted, including ones already picked.
        filteredTagItems = tags.map { SearchableTagViewModel(false, it, this) }
        notifyChange()
    }

    /**
     * A failed search shows as an empty result.
     */
    override fun onError() {
        loadingTags = false
        filteredTagItems = emptyList()
        notifyChange()
    }

    override fun onSelected(viewModel: SearchableTagViewModel) {
        val tag = viewModel.getTag()
        // Tags are matched by id, so a second pick adds nothing. The listener is told either way.
        if (selectedTags.none { it.tagId == tag.tagId }) {
            selectedTags.add(tag)
        }
        listener?.onCleared()
    }

    override fun onDeselected(viewModel: SearchableTagViewModel) {
        // Removes every picked tag with that id and rebuilds the highlighted rows. The listener is
        // not told.
        selectedTags.removeAll { it.tagId == viewModel.getTag().tagId }
        tagItems = selectedTags.map { SearchableTagViewModel(true, it, this) }
        notifyChange()
    }
}
