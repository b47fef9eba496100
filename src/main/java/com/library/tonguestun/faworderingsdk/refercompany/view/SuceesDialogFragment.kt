/*
 * Shows a title-less dialog with a success title and subtitle. Factory.newInstance puts both
 * strings into the arguments, and once the view is created they are read back and written into the
 * layout's two text views.
 */
package com.library.tonguestun.faworderingsdk.refercompany.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.databinding.FragmentSuccessDialogBinding
import com.zomato.ui.lib.atom.ZTextView

class SuceesDialogFragment : DialogFragment() {

    companion object {
        /**
         * The keys are private, so Factory.newInstance is the only way to supply them.
         */
        const private val CONFIRMATION_DIALOG_TITLE_BUNDLE_KEY = "CONFIRMATION_DIALOG_TITLE_BUNDLE_KEY"
        const private val CONFIRMATION_DIALOG_SUBTITLE_BUNDLE_KEY = "CONFIRMATION_DIALOG_SUBTITLE_BUNDLE_KEY"
        val factory = Factory()
    }

    class Factory {
        fun newInstance(title: String, subTitle: String): SuceesDialogFragment {
            val arguments = Bundle()
            arguments.putString(CONFIRMATION_DIALOG_TITLE_BUNDLE_KEY, title)
            arguments.putString(CONFIRMATION_DIALOG_SUBTITLE_BUNDLE_KEY, subTitle)
            val fragment = SuceesDialogFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_TITLE drops the platform dialog title so only the layout's own title shows.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentSuccessDialogBinding.inflate(LayoutInflater.from(context), container, true)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These casts throw if the arguments or either key is missing, so the dialog must be
        // created through the factory.
        val title = arguments?.getString(CONFIRMATION_DIALOG_TITLE_BUNDLE_KEY) as String
        val subTitle = arguments?.getString(CONFIRMATION_DIALOG_SUBTITLE_BUNDLE_KEY) as String
        requireView().findViewById<ZTextView>(R.id.success_title).text = title
        requireView().findViewById<ZTextView>(R.id.success_subtitle).text = subTitle
    }
}
