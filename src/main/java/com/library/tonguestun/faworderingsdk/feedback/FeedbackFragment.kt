/*
 * Shows the feedback form and binds it to a FeedbackViewModel built from the fragment arguments.
 * It turns the view model's one-shot events into Android actions: a toast, finishing the activity,
 * opening a mail chooser, or returning the text as an activity result. The arguments set by
 * newInstance are read in two places, by the lazy view model factory and for the title text. The
 * view model is first created when the binding receives it in onFragmentViewReady, before any
 * observers are attached.
 */
package com.library.tonguestun.faworderingsdk.feedback

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.library.tonguestun.faworderingsdk.databinding.FeedbackBinding
import com.library.tonguestun.faworderingsdk.network.RetrofitClient
import com.library.tonguestun.faworderingsdk.support.answer.AnswerRepository
import com.library.tonguestun.faworderingsdk.support.helper.ContactSupportHelperImpl
import com.library.tonguestun.faworderingsdk.support.helper.SupportService
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment

class FeedbackFragment : LazyStubFragment() {

    companion object {
        const val IS_FOR_RESULT = "IS_FOR_RESULT_BUNDLE_KEY"
        const val TITLE = "TITLE_BUNDLE_KEY"
        const val ORDER_ID = "ORDER_ID_BUNDLE_KEY"
        const val REQUEST_CODE = 5678

        /**
         * Only non-null strings are stored, while the flag is always stored.
         */
        fun newInstance(title: String?, orderId: String?, forResult: Boolean): FeedbackFragment {
            val bundle = Bundle().apply {
                title?.let { putString(TITLE, it) }
                orderId?.let { putString(ORDER_ID, it) }
                putBoolean(IS_FOR_RESULT, forResult)
            }
            return FeedbackFragment().apply { arguments = bundle }
        }

        const val FRAGMENT_TAG = "FeedbackFragment"
    }

    override fun getLayoutResId(): Int {
        return com.library.tonguestun.faworderingsdk.R.layout.feedback_fragment
    }

    /**
     * The provider keeps one instance per fragment, so the factory and the repository it builds
     * are used only when no instance exists yet. Missing arguments give a null order id and a
     * false flag.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            FeedbackViewModel.Factory(
                arguments?.getString(ORDER_ID),
                AnswerRepository(ContactSupportHelperImpl(RetrofitClient.instance.createService(SupportService::class.java))),
                arguments?.getBoolean(IS_FOR_RESULT) ?: false
            )
        )[FeedbackViewModel::class.java]
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        val binding = getBinding<FeedbackBinding>()
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.setViewModel(viewModel)
        onSecondaryClick()
        // Each observer is tied to the view lifecycle, so events stop reaching the fragment once
        // its view is destroyed.
        viewModel.toastMessage.observe(viewLifecycleOwner, Observer {showToast(it)})
        viewModel.finishEvent.observe(viewLifecycleOwner, Observer { activity?.finish() })
        viewModel.mailBody.observe(viewLifecycleOwner, Observer {sendFeedbackMail(it)})
        viewModel.resultText.observe(viewLifecycleOwner, Observer {returnResult(it)})
    }

    /**
     * Reached only in the for-result flow. A null result is ignored; otherwise the caller gets
     * RESULT_OK with the text under FEEDBACK_RESULT_BUNDLE_KEY, and the activity closes.
     */
    private fun returnResult(result: String?) {
        result?.let {
            val intent = Intent().apply {
                putExtra("FEEDBACK_RESULT_BUNDLE_KEY", result)
            }
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        }
    }

    // Shows the title passed in the arguments, if any.
    private fun onSecondaryClick() {
        val text = arguments?.getString(TITLE)
        if (!TextUtils.isEmpty(text))
            getBinding<FeedbackBinding>()?.textView?.text = text
    }

    /**
     * Only a null body is skipped, so an empty body still opens the chooser. The mailto data
     * limits handlers to mail apps.
     */
    private fun sendFeedbackMail(mailBody: String?) {
        mailBody?.let {
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
                putExtra(Intent.EXTRA_SUBJECT, "")
                putExtra(Intent.EXTRA_TEXT, mailBody)
            }
            try {
                activity?.startActivity(
                    Intent.createChooser(
                        intent,
                        resources.getString(com.library.tonguestun.faworderingsdk.R.string.ui_kit_send_mail)
                    )
                )
            } catch (e: ActivityNotFoundException) {
                // If starting the chooser throws ActivityNotFoundException, a toast is shown in
                // its place.
                showToast(resources.getString(com.zomato.ui.android.R.string.ui_kit_no_email_clients))
            }
        }
    }

    /**
     * Null or empty text is dropped, so events that carry no message show nothing.
     */
    private fun showToast(text: String?) {
        if (!TextUtils.isEmpty(text))
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
