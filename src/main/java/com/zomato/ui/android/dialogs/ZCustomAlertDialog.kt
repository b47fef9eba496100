/*
 * Builds and shows a simple alert with a message and positive and negative button texts, bound to
 * AlertViewModel through data binding. Builder collects the strings in a Bundle and keeps an
 * optional Listener. show() creates the fragment, sets the Bundle as its arguments and shows it
 * with the activity's fragment manager. onCreateView copies the arguments into the view model and
 * routes its button dispatches to the fragment's listener, passing the dialog itself, or dismisses
 * when no listener is set.
 */
package com.zomato.ui.android.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.databinding.Bindable
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.BR
import com.zomato.ui.android.R
import com.zomato.ui.android.binding.CustomAlertDialogBinding
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel
import com.zomato.ui.android.utils.ViewUtils

class ZCustomAlertDialog : DialogFragment() {

    companion object

    /**
     * Calling a setter twice overwrites the same key, and keys never set read back as null.
     */
    class Builder(private var activity: FragmentActivity) {
        private var listener: Listener? = null
        private val args = Bundle()

        fun setMessage(message: String) = apply {
            args.putString("message", message)
        }

        fun setPositiveRes(@StringRes text: Int) = apply {
            // The resource is resolved to a string as soon as this setter is called.
            setPositiveText(ResourceUtils.getString(text))
        }

        fun setNegativeRes(@StringRes text: Int) = apply {
            setNegativeText(ResourceUtils.getString(text))
        }

        fun setPositiveText(text: String) = apply {
            args.putString("positive", text)
        }

        fun setNegativeText(text: String) = apply {
            args.putString("negative", text)
        }

        fun setListener(listener: Listener) = apply {
            this.listener = listener
        }

        fun show() {
            ZCustomAlertDialog().apply {
                // Only arguments come back when the framework recreates the fragment. This field
                // then starts null and both buttons just dismiss.
                listener = this@Builder.listener
                arguments = args
            }.apply {
                // Theme 0 keeps the default dialog theme. The style is set before show so it
                // applies to the created dialog.
                this.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
            }.show(activity.supportFragmentManager, "ZCustomAlertDialog")
        }
    }

    /**
     * When null, both buttons dismiss. When set, dismissing is left to the listener.
     */
    var listener: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val vm = AlertViewModel().apply {
            bindArguments(arguments)

            listener = object : Listener {
                override fun onPositive(dialog: ZCustomAlertDialog?) {
                    if (this@ZCustomAlertDialog.listener != null) {
                        this@ZCustomAlertDialog.listener?.onPositive(this@ZCustomAlertDialog)
                    } else {
                        dismiss()
                    }
                }

                override fun onNegative(dialog: ZCustomAlertDialog?) {
                    if (this@ZCustomAlertDialog.listener != null) {
                        this@ZCustomAlertDialog.listener?.onNegative(this@ZCustomAlertDialog)
                    } else {
                        dismiss()
                    }
                }
            }
        }
        val binding = CustomAlertDialogBinding.inflate(inflater, container, false).apply {
            handler = vm
        }
        // White background with corners rounded by the size4 dimension, applied to the bound root
        // view.
        val background = ViewUtils.createRoundedDrawable(
                ResourceUtils.getColor(R.color.color_white),
                ResourceUtils.getDimension(R.dimen.size4))
        ViewUtils.setViewBackground(binding.root, background)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface Listener {
        fun onPositive(dialog: ZCustomAlertDialog?)
        fun onNegative(dialog: ZCustomAlertDialog?)
    }

    class AlertViewModel : BaseViewModel() {
        @get:Bindable
        var title: String? = null
            set(value) {
                field = value
                notifyPropertyChanged(BR.title)
            }

        @get:Bindable
        var positiveText: String? = null
            set(value) {
                field = value
                notifyPropertyChanged(BR.positiveText)
            }

        @get:Bindable
        var negativeText: String? = null
            set(value) {
                field = value
                notifyPropertyChanged(BR.negativeText)
            }

        var listener: Listener? = null

        fun bindArguments(args: Bundle?) {
            // The builder's "message" value is shown through title.
            title = args?.getString("message")
            positiveText = args?.getString("positive")
            negativeText = args?.getString("negative")
        }

        fun dispatchPositive() {
            // Passes null, and the fragment's wrapper listener substitutes the real dialog.
            listener?.onPositive(null)
        }

        fun dispatchNegative() {
            listener?.onNegative(null)
        }

    }

}
