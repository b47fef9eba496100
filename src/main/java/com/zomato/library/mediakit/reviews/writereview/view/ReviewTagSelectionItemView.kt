/*
 * Builds one review question row: an optional separator above a tag input and a set of clickable
 * hint tags, all driven by a TagSelectionPresenter. User actions in the input and the hint chips
 * are passed to the presenter. The presenter's callbacks either redraw both widgets or are
 * forwarded to the ReviewTagSelectionListener given in bind, and until bind runs those forwarded
 * events are dropped because the listener is null.
 */
package com.zomato.library.mediakit.reviews.writereview.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.Toast
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.R
import com.zomato.library.mediakit.binding.WriteReviewTagSelectionBinding
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.library.mediakit.reviews.writereview.data.ReviewTagSelectionData
import com.zomato.library.mediakit.reviews.writereview.tagsearch.TagSelectionPresenter

class ReviewTagSelectionItemView(context: Context, showSeparator: Boolean = true) : LinearLayout(context) {

    private val binding: WriteReviewTagSelectionBinding
    private val presenter: TagSelectionPresenter

    private var tagSelectionInteraction: ReviewTagSelectionListener? = null
    init {
        orientation = LinearLayout.VERTICAL

        val inflater = LayoutInflater.from(context)
        if (showSeparator) {
            val separatorView = inflater.inflate(R.layout.write_review_separator_layout, this, false)
            addView(separatorView)
        }

        // Inflated detached so listeners and the view model are wired before it is added as the
        // last child.
        val rootView = inflater.inflate(R.layout.review_tag_selection_item_layout, this, false)
        binding = WriteReviewTagSelectionBinding.bindView(rootView)

        presenter = TagSelectionPresenter( object : ReviewTagEventListener {
            override fun onTagSelected(
                question: String,
                type: String,
                position: Int,
                tagText: String,
            ) {
                tagSelectionInteraction?.onTagSelected(question, type, position, tagText)
            }

            override fun onTagSelectedWithState(
                question: String,
                tagName: String,
                selected: Boolean,
                searchText: String,
                position: Int,
                type: String,
            ) {
                tagSelectionInteraction?.onTagSelectedWithState(question, tagName, selected, searchText, position, type)
            }

            override fun onPositionSelected(position: Int) {
                // Shows a short toast whose text formats the received position into the
                // max_tags_selcted string.
                Toast.makeText(context, ResourceUtils.getFormattedString(R.string.max_tags_selcted, position), Toast.LENGTH_SHORT).show()
            }

            override fun onCancelled() {
                tagSelectionInteraction?.onCancelled()
            }

            override fun onSelectionCleared() {
                // Only the typed text is cleared here; the selected tags shown in the input are
                // set separately by onTagsChanged.
                binding.tagInput.setText("")
            }

            override fun onTagItemClicked(view: ReviewTagSelectionItemView) {
            }

            // The row shows the presenter's selected tags in the input and its hint tags below.
            override fun onTagsChanged() {
                binding.tagInput.setTags(presenter.selectedTags)
                binding.clickableTags.updateTags(presenter.visibleHintTags)
            }
        })

        binding.clickableTags.apply {
            tagListener = object : ClickableTagsLayout.TagClickListener {
                override fun onTagClick(tag: ReviewTagItemData) {
                    // Picking a hint chip selects it in the presenter, then drops input focus.
                    presenter.selectTag(tag)
                    binding.tagInput.setFocus(false)
                }
            }
        }

        binding.tagInput.setOnClickListener {
            binding.tagInput.setFocus(true)
        }

        binding.tagInput.inputListener = object : TagInputLayout.TagInputListener {
            override fun onInputFocused() {
                // Focusing the input tells the listener which row is active by passing this view.
                tagSelectionInteraction?.onTagItemClicked(this@ReviewTagSelectionItemView)
            }

            override fun onDoneAction() {
                // The keyboard done action is handled wholly by presenter.addTypedTag.
                presenter.addTypedTag()
            }

            // Every text change goes to the presenter, and its return value is passed straight
            // back as the input's answer.
            override fun shouldAcceptTag(text: String) = presenter.onSearchTextChanged(text)

            // Backspace on an empty input removes the most recent selected tag through the
            // presenter.
            override fun onBackspaceOnEmpty() = presenter.removeLastSelectedTag()

            override fun onTagRemoveRequested(tag: ReviewTagItemData) {
                presenter.deselectTag(tag)
                binding.tagInput.setFocus(false)
            }
        }

        // The layout binds to the presenter as its view model, so bound attributes read its state.
        binding.viewModel = presenter

        addView(rootView)
    }

    fun bind(data: ReviewTagSelectionData?, selectedTags: ArrayList<ReviewTagItemData>, tagSelectionViewInteraction: ReviewTagSelectionListener) {
        // The listener is stored before the presenter is updated so callbacks raised by the two
        // calls below reach it; data is applied before the selected tags.
        tagSelectionInteraction = tagSelectionViewInteraction
        presenter.setSelectionData(data)
        presenter.setSelectedTags(selectedTags)
    }

    fun getSelectedTags(): ArrayList<ReviewTagItemData> {
        return presenter.selectedTags
    }

    fun getMaximumSelectedTagsCount(): Int {
        return presenter.maxSelectedTagCount
    }

    fun setSelectedTags(tags: ArrayList<ReviewTagItemData>) {
        presenter.setSelectedTags(tags)
    }

    fun getType(): String {
        return presenter.selectionType
    }

    fun setFocus(focus: Boolean) {
        findViewById<TagInputLayout>(R.id.tagInputLayout).setFocus(focus)
    }
}
