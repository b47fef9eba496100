/*
 * Base screen for one post's comment thread. onCreate reads the post id from the arguments. When
 * the view is ready, it builds a CommentsAdapter and a view model supplied by the subclass, binds
 * the list and the compose box, and then asks the subclass to fetch comments. Three LiveData
 * streams on the view model drive the UI from then on: action events open
 * CommentActionsBottomSheet, hint events show or hide the header above the input and raise the
 * keyboard, and scroll events stop the list. Because postId is set in onCreate before
 * createViewModel runs, subclasses can use it while building the view model.
 */
package com.application.zomato.user.feed.comments.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.user.feed.comments.CommentsStarter
import com.application.zomato.user.feed.comments.ui.adapter.CommentsAdapter
import com.application.zomato.user.feed.comments.viewmodel.CommentViewActions
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.helpers.KeyboardPadder
import com.zomato.ui.android.iconFonts.IconFont
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment
import com.zomato.ui.android.nitro.editText.ZEditTextFinal
import com.zomato.ui.android.nitro.textViewNew.NitroTextView
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.zimageloader.ZImageLoader

abstract class BaseCommentsFragment<T : CommentViewActions> : LazyStubFragment() {

    private fun hideKeyboard() {
        KeyboardPadder.hideKeyboard(activity)
    }

    private fun showKeyboard() {
        //Show keyboard
        commentEditText.postDelayed({
            commentEditText.requestFocus()
        }, 200)
        KeyboardPadder.toggleKeyboard(activity)
    }

    protected lateinit var viewModel: T
    protected lateinit var adapter: CommentsAdapter

    protected lateinit var recyclerView: RecyclerView

    protected lateinit var commentEditText: ZEditTextFinal
    protected lateinit var commentHeader: LinearLayout
    protected lateinit var commentHeaderText: NitroTextView
    protected lateinit var commentHeaderCross: IconFont

    protected lateinit var overlay: NitroOverlay<NitroOverlayData>
    protected lateinit var postId: String
    protected lateinit var postCommentBox: View
    protected val overlayData by lazy { NitroOverlayData() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument, or one that is not a CommentsStarter, gives null here, and the elvis
        // below turns that into a RuntimeException, so the failure comes at creation rather than
        // later as an uninitialised lateinit postId.
        val starter = arguments?.getSerializable("extra_starter") as? CommentsStarter

        postId = starter?.postId
            ?: throw RuntimeException("Unable to retrieve postId")
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {

        // The adapter is created before createViewModel because CommentsFragment passes it into
        // the view-model factory. bindViews then attaches it to the list, and the observers are
        // registered before the first fetch starts.
        adapter = CommentsAdapter()
        viewModel = createViewModel()
        adapter.setDataItem(viewModel)

        bindViews(view)
        observeViewModel()

        fetchComments()
    }

    // The view model serves as the action listener of child bottom sheets
    override fun <T> provide(clazz: Class<T>): T? {
        // Only a request for CommentActionsBottomSheet.ActionListener, or a supertype of it, gets
        // the view model; every other class gets null. The cast is unchecked, so the view model is
        // expected to implement that listener.
        return when {
            clazz.isAssignableFrom(CommentActionsBottomSheet.ActionListener::class.java) -> viewModel
            else -> null
        } as T
    }

    private fun bindViews(view: View) {

        setupRecyclerView(view)

        postCommentBox = view.findViewById(R.id.post_comment_box)

        // Loads the current user's avatar from the thumbUrl preference into the compose box.
        ZImageLoader.load(
            view.findViewById<ImageView>(R.id.user_image),
            null,
            AppPreferences.getString("thumbUrl", ""),
            0
        )

        commentEditText = view.findViewById(R.id.comment_edit_text)
        commentHeader = view.findViewById(R.id.post_comment_header)
        commentHeaderText = view.findViewById(R.id.post_comment_header_text)
        commentHeaderCross = view.findViewById(R.id.post_comment_header_cross)
        // Dismissing the header also resets the view model's edit state, not just the visibility.
        commentHeaderCross.setOnClickListener {
            commentHeader.visibility = View.GONE
            viewModel.resetEditState()
        }

        view.findViewById<NitroTextView>(R.id.post_comment_button).setOnClickListener {
            val comment = commentEditText.text.toString()

            // Whitespace-only text still passes, since TextUtils.isEmpty checks only for null or
            // zero length.
            if (TextUtils.isEmpty(comment)) {
                return@setOnClickListener
            }

            // The input is cleared, unfocused and its header hidden before submitting; the text
            // was already captured in comment.
            hideKeyboard()
            commentEditText.clearText()
            commentEditText.clearEditFocus()
            commentHeader.visibility = View.GONE
            viewModel.submitComment(comment)
        }

        overlay = view.findViewById(R.id.overlay)
        // The overlay's refresh action reruns the subclass fetch.
        overlayData.setNcvRefreshClickListener { fetchComments() }
    }

    private fun observeViewModel() {

        // Null events are skipped. Otherwise the sheet is shown on childFragmentManager, which
        // makes this fragment its parentFragment so its onAttach reaches provide() above.
        viewModel.actionEvents.observe(this, Observer {
            if (it == null) {
                return@Observer
            }

            hideKeyboard()
            CommentActionsBottomSheet.newInstance(it).show(childFragmentManager, "CommentActionsBottomSheet")
        })

        // A null hint hides the header and a text shows it; in both cases the keyboard is raised.
        viewModel.hintEvents.observe(this, Observer {
            if (it == null) {
                commentHeader.visibility = View.GONE
            } else {
                commentHeader.visibility = View.VISIBLE
                commentHeaderText.text = it
            }

            showKeyboard()
        })

        // The event's value is ignored; any emission halts an in-progress fling.
        viewModel.scrollEvents.observe(this, Observer {
            recyclerView.stopScroll()
        })
    }

    private fun setupRecyclerView(view: View) {
        recyclerView = view.findViewById(R.id.recycler_view)

        recyclerView.apply {
            // The this@ labels are needed inside apply, where a plain adapter would name the
            // RecyclerView's own property.
            layoutManager = LinearLayoutManager(this@BaseCommentsFragment.context)
            adapter = this@BaseCommentsFragment.adapter
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_comments
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Called on each view creation and from the overlay's refresh action.
     */
    abstract fun fetchComments()

    abstract fun createViewModel(): T

}
