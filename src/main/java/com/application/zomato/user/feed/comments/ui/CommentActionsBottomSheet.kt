/*
 * Bottom sheet offering edit and delete for one comment. The comment id and an own flag arrive as
 * a Parcelable ActionStarter in its arguments. On attach, the listener is looked up through
 * ComponentProvider, on the parent fragment or on the context if there is no parent. Each button
 * dismisses the sheet and then forwards the id and flag to that listener; with no provider or no
 * listener, a click only dismisses.
 */
package com.application.zomato.user.feed.comments.ui

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.ui.android.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.android.baseClasses.ComponentProvider

class CommentActionsBottomSheet : BaseBottomSheetProviderFragment() {

    companion object Factory {
        /**
         * Use this factory, because onCreate requires the extra_starter argument and throws
         * without it.
         */
        fun newInstance(starter: ActionStarter) = CommentActionsBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelable("extra_starter", starter)
            }
        }
    }

    interface ActionListener {
        fun onEdit(commentId: Int, own: Boolean)
        fun onDelete(commentId: Int, own: Boolean)
    }

    class ActionStarter(val commentId: Int, val own: Boolean) : Parcelable {

        /**
         * Fields are read in the same order that writeToParcel writes them; the boolean travels as
         * a byte, where nonzero means true.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readByte() != 0.toByte()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(commentId)
            parcel.writeByte(if (own) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ActionStarter> {
            override fun createFromParcel(parcel: Parcel): ActionStarter {
                return ActionStarter(parcel)
            }

            override fun newArray(size: Int): Array<ActionStarter?> {
                return arrayOfNulls(size)
            }
        }
    }

    private var listener: ActionListener? = null
    private lateinit var starter: ActionStarter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! throws if the sheet was created without a starter argument.
        starter = arguments?.getParcelable<ActionStarter>("extra_starter")!!
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // parentFragment is preferred, so a sheet shown from a fragment's childFragmentManager
        // reaches that fragment; a host that is not a ComponentProvider leaves listener null.
        val host = (parentFragment ?: context) as? ComponentProvider
        listener = host?.provide(ActionListener::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.comment_actions_bottom_sheet, container, false)

        view.findViewById<View>(R.id.editButton).setOnClickListener {
            // Dismissing first is harmless, since starter is a field and stays readable inside the
            // callback.
            dismiss()
            listener?.onEdit(starter.commentId, starter.own)
        }

        view.findViewById<View>(R.id.deleteButton).setOnClickListener {
            dismiss()
            listener?.onDelete(starter.commentId, starter.own)
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
