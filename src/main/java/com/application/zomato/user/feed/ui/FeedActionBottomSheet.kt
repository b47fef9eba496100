/*
 * Shows a rounded bottom sheet with one row for each post action from a FeedPostActions parcel.
 * The calls run in this order: onAttach finds the listener, onCreateView reads the arguments into
 * fields, and onActivityCreated builds the rows from those fields. Tapping a row reports the
 * action, post id and post link to the listener, then dismisses the sheet.
 */
package com.application.zomato.user.feed.ui

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.application.zomato.R
import com.application.zomato.newRestaurant.bottomsheet.RoundedBottomSheetDialogFragment
import com.application.zomato.user.feed.data.api.models.PostAction
import com.application.zomato.user.feed.data.api.models.PostActionType
import com.zomato.ui.android.baseClasses.ComponentProvider
import com.zomato.ui.android.iconFonts.IconFont
import com.zomato.ui.android.nitro.textViewNew.NitroTextView

class FeedActionBottomSheet : RoundedBottomSheetDialogFragment() {

    private var actions: ArrayList<PostAction>? = null
    var title: String? = null
        private set
    var subtitle: String? = null
        private set
    var listener: ActionSelectedListener? = null
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment, when present, is the only provider consulted; otherwise the context is.
        val provider: ComponentProvider? = (parentFragment ?: context) as? ComponentProvider
        // This stays null when neither candidate is a ComponentProvider or none is provided. Rows
        // then only dismiss the sheet.
        listener = provider?.provide(ActionSelectedListener::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        super.onCreateView(inflater, container, bundle)
        val postOptions =
            inflater.inflate(R.layout.feed_show_actions_bottomsheet, container, false)
        // All three fields come from the same argument parcel. If the arguments are missing or
        // hold some other type, all three stay null and addActionViews adds no rows.
        actions = (arguments?.getParcelable<Parcelable>(ACTION_DATA) as? FeedPostActions)?.actions
        // The title field carries postId and the subtitle field carries postLink. These two
        // values, not display text, are what the click handler reports.
        title = (arguments?.getParcelable<Parcelable>(ACTION_DATA) as? FeedPostActions)?.postId
        subtitle = (arguments?.getParcelable<Parcelable>(ACTION_DATA) as? FeedPostActions)?.postLink
        return postOptions
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        addActionViews()
    }

    /**
     * This relies on view and actions already being set, so it must run after onCreateView.
     */
    fun addActionViews() {
        actions?.forEach { action: PostAction ->
            if (action.actionType == PostActionType.INVALID) {
                return@forEach
            }

            val container = view?.findViewById<LinearLayout>(R.id.container)
            val actionView = layoutInflater.inflate(R.layout.feed_action_element, container, false)

            val textView = actionView.findViewById<NitroTextView>(R.id.text)
            textView?.text = action.actionTitle

            val icon = actionView.findViewById<IconFont>(R.id.action_button)
            icon?.text = action.actionIcon

            // The listener is notified only when title is non-null, but the sheet is dismissed on
            // every tap either way.
            actionView.setOnClickListener(View.OnClickListener {
                val postId = title
                if (postId != null) {
                    listener?.onActionSelected(action, postId, subtitle)
                }
                this@FeedActionBottomSheet.dismiss()
            })
            container!!.addView(actionView)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface ActionSelectedListener {
        /**
         * feedId receives the post link held in subtitle.
         */
        fun onActionSelected(action: PostAction, postId: String, feedId: String?)
    }

    companion object {

        private const val ACTION_DATA = "actionData"

        /**
         * The parcel is stored under ACTION_DATA, the key that onCreateView reads back.
         */
        fun newInstance(actionsStarter: FeedPostActions): FeedActionBottomSheet {
            val fca = FeedActionBottomSheet()
            val args = Bundle()
            args.putParcelable(ACTION_DATA, actionsStarter)
            fca.arguments = args
            return fca
        }
    }
}
