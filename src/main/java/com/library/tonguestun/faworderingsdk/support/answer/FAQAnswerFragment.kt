/*
 * Hosts the FAQ answer form. newInstance stores the topic and optional order id as arguments. The
 * lazily built view model reads them back and gets a repository wired to the support service.
 * onFragmentViewReady binds that view model to the layout and turns its toast event into a toast
 * and its close event into finishing the activity.
 */
package com.library.tonguestun.faworderingsdk.support.answer

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.databinding.SupportAnswerBinding
import com.library.tonguestun.faworderingsdk.network.RetrofitClient
import com.library.tonguestun.faworderingsdk.support.helper.ContactSupportHelperImpl
import com.library.tonguestun.faworderingsdk.support.helper.SupportService
import com.library.tonguestun.faworderingsdk.support.helper.model.SupportTopic
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment

class FAQAnswerFragment : LazyStubFragment() {
    /**
     * Built on first access in onFragmentViewReady, so the arguments are read only then.
     * ViewModelProvider returns an existing instance for this fragment if there is one, and then
     * the factory's create is not called.
     */
    private val viewModel by lazy {
        val supportData: SupportTopic? = arguments?.getParcelable("SUPPORT_DATA_BUNDLE_KEY")

        val orderId: String? = arguments?.getString("ORDER_ID_BUNDLE_KEY")

        val factory: FAQAnswerViewModel.ViewModelFactory =
            FAQAnswerViewModel.ViewModelFactory(
                supportData,
                orderId,
                AnswerRepository(ContactSupportHelperImpl(RetrofitClient.instance.createService(SupportService::class.java))))
        ViewModelProvider(this, factory).get(FAQAnswerViewModel::class.java)
    }

    companion object{
        fun newInstance(supportData: SupportTopic, orderId: String?): FAQAnswerFragment {
            val fragment = FAQAnswerFragment()
            val bundle = Bundle()
            bundle.putParcelable("SUPPORT_DATA_BUNDLE_KEY", supportData)
            orderId?.let {
                bundle.putString("ORDER_ID_BUNDLE_KEY", orderId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.faq_answer_fragment
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        val binding = getBinding() as SupportAnswerBinding?
        binding?.setLifecycleOwner(viewLifecycleOwner)
        binding?.setViewModel(viewModel)
        viewModel.toastMessage.observe(viewLifecycleOwner, Observer<String?>(fun(message: String?) {
            showToast(message)
        }))
        viewModel.closeEvent.observe(viewLifecycleOwner, object : Observer<Void?> {
            override fun onChanged(aVoid: Void?) {
                activity?.finish()
            }
        })
    }

    private fun showToast(message: String?) {
        // Empty or null messages, such as a success reply without a message, show no toast.
        if (!TextUtils.isEmpty(message)) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
