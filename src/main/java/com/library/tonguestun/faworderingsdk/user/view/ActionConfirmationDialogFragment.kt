/*
 * Shows a confirmation dialog built from an ActionConfirmationData passed in the fragment
 * arguments. newInstance stores that data in a Bundle, and onViewCreated reads it back, binds it
 * to a fragment-scoped ViewModel and the data-binding layout, and then observes the ViewModel's
 * button LiveData. A button event dismisses the dialog and forwards its click action to the
 * listener given to setActionListener. Every dismissal also reports the bound data's actionKey
 * through onLinkClicked. A flag in the companion object is shared by all instances and tracks
 * whether a dialog view is alive.
 */
package com.library.tonguestun.faworderingsdk.user.view

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.databinding.ActionConfirmationAlertBinding
import com.library.tonguestun.faworderingsdk.user.models.userprofile.ActionConfirmationData
import com.library.tonguestun.faworderingsdk.user.viewmodel.ActionConfirmationViewModel
import com.library.tonguestun.faworderingsdk.user.viewmodel.ActionConfirmationViewModelImpl
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.R as ZIds
import com.zomato.ui.android.utils.ViewUtils

class ActionConfirmationDialogFragment : DialogFragment(), DialogInterface.OnDismissListener {
    private var viewModel: ActionConfirmationViewModel? = null
    private var binding: ActionConfirmationAlertBinding? = null
    /**
     * This is an ordinary field that is not stored in the arguments, so it is null after the
     * system recreates the fragment unless setActionListener is called again.
     */
    private var listener: ProfileActionListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ActionConfirmationAlertBinding.inflate(inflater, container, true)
        setupBackground()
        return binding?.root
    }

    /**
     * Gives the root a white background with corners rounded by the corner_radius dimension. It
     * must run after binding is assigned, because a null binding leaves no view to style.
     */
    private fun setupBackground() {
        val backgroundDrawable: Drawable? = ViewUtils.createRoundedDrawable(
            ResourceUtils.getColor(ZIds.color.color_white),
            ResourceUtils.getDimension(R.dimen.corner_radius)
        )
        ViewUtils.setViewBackground(binding?.root, backgroundDrawable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // as? yields null when the argument is missing or of another type. In that case no
        // ViewModel is created, the layout gets no data, and the observer below attaches to
        // nothing.
        val alertData = arguments?.getSerializable(BUNDLE_KEY_CONFIRMATION_DIALOG_MODEL) as? ActionConfirmationData

        alertData?.let {
            initViewModel()
            viewModel?.bind(it)
            binding?.setViewData(viewModel)
        }
        // The flag is set even when no data was bound.
        sShowing = true
        observeButtonClick()
    }

    override fun onDestroyView() {
        // The flag is cleared both here and in onDestroy.
        sShowing = false
        super.onDestroyView()
    }

    override fun onDestroy() {
        sShowing = false
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Theme_Dialog)
    }

    fun setActionListener(listener: ProfileActionListener) {
        this.listener = listener
    }

    private fun initViewModel() {
        // The provider is scoped to this fragment, so it returns the same ViewModel instance
        // across configuration changes.
        viewModel = ViewModelProvider(
            this,
            ActionConfirmationViewModelImpl.ViewModelFactory()
        )[ActionConfirmationViewModelImpl::class.java]
    }

    private fun observeButtonClick() {
        // A click dismisses the dialog, which also triggers onDismiss and its onLinkClicked
        // report. Only a non-null clickAction is then passed to onActionClicked.
        viewModel?.buttonLiveData?.observe(this) { buttonData ->
            dismiss()
            buttonData?.clickAction?.let {
                listener?.onActionClicked(it)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // This runs on every dismissal, including one caused by a button click. When no data was
        // bound, an empty key is reported.
        listener?.onLinkClicked(viewModel?.data?.actionKey ?: "")
        super.onDismiss(dialog)
    }

    companion object {
        private const val BUNDLE_KEY_CONFIRMATION_DIALOG_MODEL = "BUNDLE_KEY_CONFIRMATION_DIALOG_MODEL"

        // True while the dialog's view is alive
        private var sShowing = false
        fun isShowing() = sShowing

        /**
         * Keeping the data in the arguments Bundle lets it survive fragment recreation, which is
         * why onViewCreated reads it from there.
         */
        fun newInstance(alertData: ActionConfirmationData): ActionConfirmationDialogFragment {
            val dialogFragment = ActionConfirmationDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable(BUNDLE_KEY_CONFIRMATION_DIALOG_MODEL, alertData)
            dialogFragment.arguments = bundle
            return dialogFragment
        }
    }
}
