/*
 * Shows a bottom sheet whose empty-state message depends on a type string. The type is passed in
 * through newInstance arguments and saved again on each state save, so a recreated sheet shows the
 * same state. The calls must come in this order: onCreate reads the type, onCreateView inflates
 * the layout and keeps the NoContentView, and onViewCreated builds the EmptyStateData and binds it
 * to that view.
 */
package com.application.zomato.newRestaurant.bottomsheet.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.application.zomato.R
import com.application.zomato.newRestaurant.bottomsheet.RoundedBottomSheetDialogFragment
import com.zomato.ui.android.emptyStates.EmptyStateData
import com.zomato.ui.android.emptyStates.NoContentView

class ResBottomSheetEmptyStateFragment : RoundedBottomSheetDialogFragment() {

    /**
     * Stays null when neither bundle has a "type" entry, and a null type falls through to the
     * default branch in bindEmptyState.
     */
    private var type: String? = null
    private var noContentView: NoContentView? = null

    companion object {

        /**
         * Uses the "type" key, which must match the key read in onCreate and written in
         * onSaveInstanceState.
         */
        fun newInstance(type: String): ResBottomSheetEmptyStateFragment {
            return ResBottomSheetEmptyStateFragment().apply {
                arguments = Bundle().apply {
                    putString(
                            "type",
                            type
                    )
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("type", type)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over arguments: a fresh sheet reads arguments, while a recreated sheet
        // reads the value saved in onSaveInstanceState.
        val bundle = savedInstanceState ?: arguments
        bundle?.let {
            type = it.getString("type")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = inflater.inflate(R.layout.bottom_sheet_empty_item, container, false)
        noContentView = layout.findViewById(R.id.ncv)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindEmptyState()
    }

    /**
     * "ERROR_REVIEW" sets the no-reviews title with type 6, and "ERROR_MENU" sets the no-menu
     * title with type 8. Any other string, including null, sets only type 2 and no title.
     */
    private fun bindEmptyState() {
        val emptyStateData = EmptyStateData()
        when (type) {
            "ERROR_REVIEW" -> {
                emptyStateData.titleRes = R.string.no_reviews_yet
                emptyStateData.type = 6
            }

            "ERROR_MENU" -> {
                emptyStateData.titleRes = R.string.no_menu_uploaded
                emptyStateData.type = 8
            }

            else -> emptyStateData.type = 2
        }
        // The safe call binds nothing if the layout has no ncv view.
        noContentView?.setItem(emptyStateData)
    }

}
