/*
 * Full-screen fragment form of the tamper-proof details screen. onCreateView inflates the layout
 * and builds a TamperProofViewModel, whose construction starts the request. It also sets this
 * fragment as the binding's lifecycle owner, so LiveData updates reach the views. The view model
 * observes through a weak reference to the fragment.
 */
package com.library.zomato.ordering.tamperproof

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.library.zomato.ordering.databinding.TamperProofFragmentLayoutBinding
import com.zomato.commons.network.retrofit.ApiCallback
import java.lang.ref.WeakReference

class TamperProofFragment : Fragment() {
    lateinit var binding: TamperProofFragmentLayoutBinding

    companion object {
        /**
         * The tab id is stored as an Int under the key "tabID".
         */
        fun newInstance(tabId: Int): TamperProofFragment {
                return TamperProofFragment().apply {
                    val bundle = Bundle()
                    bundle.putInt("tabID", tabId)
                    arguments = bundle
            }
        }
    }

    private fun fetchTamperProofDetails(callback: ApiCallback<TamperProofResponse>) {
        // The tab id sent is the literal "0", whatever was passed to newInstance.
        TamperProofApi.createApi().getTamperProofDetails("0").enqueue(callback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val layoutInflater = LayoutInflater.from(activity)
        binding = TamperProofFragmentLayoutBinding.inflate(layoutInflater, container, false)
        // A new view model is built on every view creation, so each one issues a fresh request.
        binding.viewModel = TamperProofViewModel(
                object : LifecycleOwnerProvider {
                    override fun getLifecycleOwnerRef(): WeakReference<LifecycleOwner> {
                        return WeakReference(this@TamperProofFragment)
                    }
                }, this::fetchTamperProofDetails
        )
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
