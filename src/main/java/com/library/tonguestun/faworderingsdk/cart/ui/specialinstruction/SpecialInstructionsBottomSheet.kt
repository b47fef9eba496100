/*
 * A bottom-sheet fragment for entering a free-text special instruction. newInstance packs the
 * title, hint, subtitle, any existing instruction and an identifier into arguments, and
 * setArguments copies them into fields. onCreateView inflates the views and forces the sheet fully
 * expanded; onActivityCreated then fills them and wires the listeners. The listener is the host
 * context when that context implements SpecialInstructionListener; submit passes it the text and
 * identifier, then closes. Every close path goes through onSheetClosed, which detaches the
 * KeyboardPadder before dismissing, and each dismissal may toggle the soft keyboard.
 */
package com.library.tonguestun.faworderingsdk.cart.ui.specialinstruction

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.library.tonguestun.faworderingsdk.R
import com.zomato.commons.helpers.KeyboardPadder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.nitro.editText.ZEditTextFinal
import com.zomato.ui.lib.atom.ZButton

class SpecialInstructionsBottomSheet : BottomSheetDialogFragment() {
    private var rootView: View? = null
    private var closeButton: View? = null
    private var touchLayer: View? = null
    private var editText: ZEditTextFinal? = null
    private var submitButton: ZButton? = null
    private var titleView: TextView? = null
    private var title: String? = null
    private var editTextHint: String? = null
    private var editTextSubtitle: String? = null
    private var listener: SpecialInstructionListener? = null
    private var keyboardHelper: KeyboardPadder? = null
    /**
     * Holds the current instruction text. While it is empty, submit stays disabled.
     */
    private var specialInstruction = ""
    private var identifier = ""
    /**
     * Set from the listener's LiveData, with a null value treated as false. toggleKeyboard only
     * acts while this is true. It starts as true, so before any emission a listener that is
     * present still allows the toggle.
     */
    private var softInputEnabled = true
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host context does not implement the interface, listener stays null and submit
        // only closes the sheet.
        if (context is SpecialInstructionListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // args must not be null, or the !! throws. getString with a default returns "" for a
        // missing key and also for a key stored as null, so a null identifier from newInstance
        // reads back as "".
        title = args!!.getString(TITLE, "")
        editTextHint = args.getString(EDIT_TEXT, "")
        editTextSubtitle = args.getString(EDIT_TEXT_SUBTITLE, "")
        // newInstance leaves this key out when the instruction is empty, so it reads back as "".
        specialInstruction = args.getString(ARG_SPECIAL_INSTRUCTION, "")
        identifier = args.getString(ARG_IDENTIFIER, "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(
            R.layout.fw_special_instruction_bottom_sheet,
            container,
            false
        )
        titleView = rootView!!.findViewById(R.id.title)
        closeButton = rootView!!.findViewById(R.id.close)
        editText = rootView!!.findViewById(R.id.edit_text)
        submitButton = rootView!!.findViewById(R.id.button)
        touchLayer = rootView!!.findViewById(R.id.touch_layer)
        val currentDialog = dialog
        if (currentDialog != null) {
            // Once the dialog is shown, its sheet is set to EXPANDED so it opens fully rather than
            // part-way. If there is no dialog, this step is skipped.
            currentDialog.setOnShowListener { dialog ->
                val bottomSheetDialog = dialog as BottomSheetDialog
                val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                val behaviour = BottomSheetBehavior.from(bottomSheet!!)
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            }
            val window = currentDialog.window
            // The window is not resized for the keyboard, and the keyboard is requested visible
            // when the dialog opens.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (titleView != null) {
            titleView!!.text = title
        }
        if (editText != null) {
            editText!!.setMessage(editTextSubtitle)
        }
        if (editText != null) {
            editText!!.setErrorTextColor(
                ResourceUtils.getColor(
                    R.color.sushi_red_500
                )
            )
        }
        // Must run after onCreateView, because setupHelpers uses rootView and the fragment's
        // activity.
        setupHelpers()
        setupTouchLayer()
        // A prefilled value is shown trimmed, with the cursor at its end. For example, "  extra
        // spicy " shows as "extra spicy" with the cursor at 11. The field itself stays untrimmed
        // until the user edits, because the watcher is only attached afterwards.
        if (!TextUtils.isEmpty(specialInstruction)) {
            if (editText != null) {
                editText!!.setText(specialInstruction.trim { it <= ' ' })
            }
            if (editText != null) {
                editText!!.setSelection(specialInstruction.trim { it <= ' ' }.length)
            }
            if (submitButton != null) {
                submitButton!!.isEnabled = true
            }
        } else {
            if (submitButton != null) {
                submitButton!!.isEnabled = false
            }
        }
        if (closeButton != null) {
            closeButton!!.setOnClickListener { onSheetClosed() }
        }
        if (editText != null) {
            editText!!.setTextWatcher(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                // Trimming with it <= ' ' strips spaces and control characters from both ends.
                // Text that is only whitespace becomes "" and disables submit.
                override fun afterTextChanged(s: Editable?) {
                    specialInstruction = s?.toString()?.trim { it <= ' ' } ?: ""
                    if (submitButton != null) {
                        submitButton!!.isEnabled = !TextUtils.isEmpty(specialInstruction)
                    }
                }
            })
        }
        if (submitButton != null) {
            submitButton!!.setOnClickListener {
                // Submit still closes the sheet when there is no listener; the text is just not
                // delivered.
                if (listener != null) {
                    listener!!.onSubmit(specialInstruction, identifier)
                }
                onSheetClosed()
            }
        }
    }

    // Stops the parent from taking over touches on the layer while a gesture is in progress
    private fun setupTouchLayer() {
        if (touchLayer != null) {
            touchLayer!!.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                    // DOWN and MOVE fall through to return false, so the event is not consumed
                    // here. UP re-allows the parent to intercept and consumes the event. CANCEL
                    // and every other action are consumed without re-allowing interception.
                    when (motionEvent.action) {
                        MotionEvent.ACTION_DOWN -> view.parent.requestDisallowInterceptTouchEvent(
                            true
                        )
                        MotionEvent.ACTION_MOVE -> view.parent.requestDisallowInterceptTouchEvent(true)
                        MotionEvent.ACTION_UP -> {
                            view.parent.requestDisallowInterceptTouchEvent(false)
                            return true
                        }
                        else -> return true
                    }
                    return false
                }
            })
        }
    }

    private fun setupHelpers() {
        // The as Activity cast throws if the fragment has no activity. The padder attached here is
        // detached in onSheetClosed.
        keyboardHelper = KeyboardPadder(activity as Activity, rootView!!)
        keyboardHelper!!.attach()
        // Observing with viewLifecycleOwner ties this observer to the sheet's view, so it stops
        // when the view is destroyed. With no listener or a null LiveData, nothing is observed.
        listener?.getSubmitEnabled()?.observe(viewLifecycleOwner, object : Observer<Boolean?> {
            override fun onChanged(submitEnabled: Boolean?) {
                softInputEnabled = submitEnabled ?: false
            }
        })
    }

    private fun onSheetClosed() {
        // Reached from the close button, from submit, and from onCancel. Each of them detaches the
        // padder before dismissing.
        if (keyboardHelper != null) {
            keyboardHelper!!.detach()
        }
        dismiss()
    }

    private fun toggleKeyboard() {
        if (activity != null) {
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm != null && listener != null && softInputEnabled) {
                // This toggles the soft keyboard rather than hiding it. It only happens when a
                // listener exists and its last emission was true, or when nothing has been emitted
                // yet.
                imm.toggleSoftInput(0, 0)
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A back press or an outside tap also detaches the padder, by going through onSheetClosed.
        onSheetClosed()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the ones started by onSheetClosed.
        toggleKeyboard()
    }

    companion object {
        private const val TITLE = "title"
        private const val EDIT_TEXT = "edittext"
        private const val EDIT_TEXT_SUBTITLE = "edittextsubtitle"
        private const val ARG_SPECIAL_INSTRUCTION = "specialinstruction"
        private const val ARG_IDENTIFIER = "unique_identifier"

        /**
         * Builds the fragment's arguments bundle. The hint argument is stored in editTextHint but
         * nothing else in the sheet reads it.
         */
        fun newInstance(
            title: String,
            editTextHint: String,
            editTextSubtitle: String,
            specialInstructions: String?,
            specialInstructionId: String?
        ): SpecialInstructionsBottomSheet {
            val sheetFragment = SpecialInstructionsBottomSheet()
            val args = Bundle()
            args.putString(TITLE, title)
            args.putString(EDIT_TEXT, editTextHint)
            args.putString(EDIT_TEXT_SUBTITLE, editTextSubtitle)
            // An empty or null instruction is left out of the bundle, so setArguments falls back
            // to "".
            if (!TextUtils.isEmpty(specialInstructions)) {
                args.putString(ARG_SPECIAL_INSTRUCTION, specialInstructions)
            }
            // The identifier is stored even when it is null; setArguments reads a null back as "".
            args.putString(ARG_IDENTIFIER, specialInstructionId)
            sheetFragment.arguments = args
            return sheetFragment
        }
    }
}
