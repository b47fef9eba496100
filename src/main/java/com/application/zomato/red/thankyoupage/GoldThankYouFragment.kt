/*
 * Shows the gold thank-you content as a list. The fragment reads the model and params from its
 * arguments, gets a GoldThankYouViewModel through a factory built from them, and asks it to
 * refresh. Once the view exists, it observes the view model's items and swaps them into a
 * UniversalAdapter whose renderers draw the header, content and overlay rows. The fragment also
 * acts as the callback for its renderers: onRetry refreshes the view model again, and onResult
 * opens the given deeplink and then closes the activity.
 */
package com.application.zomato.red.thankyoupage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.red.thankyoupage.renderers.GoldThankYouContentRenderer
import com.application.zomato.red.thankyoupage.renderers.GoldThankYouHeaderRenderer
import com.library.zomato.ordering.menucart.rv.renderers.OverlayRenderer
import com.zomato.ui.android.baseClasses.BaseFragment
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.utils.finishSafely
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.accessibility.LoginHelper
import java.io.Serializable

class GoldThankYouFragment : BaseFragment(),
    GoldThankYouCallback,
    OverlayRenderer.OverlayListener {

    companion object Factory {
        fun newInstance(model: GoldThankYouModel?, params: String?): GoldThankYouFragment {
            return GoldThankYouFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("key_model", model as Serializable?)
                    putString("key_params", params)
                }
            }
        }
    }

    private var viewModel: GoldThankYouViewModel? = null
    /**
     * Created on first use in onViewCreated; the renderer list passes this fragment as the
     * callback to the content and overlay renderers.
     */
    private val adapter: UniversalAdapter by lazy { UniversalAdapter(createRenderers()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = arguments?.get("key_model") as? GoldThankYouModel
        val params = arguments?.getString("key_params")
        val factory = GoldThankYouViewModel.Factory(model, params)
        // ViewModelProvider returns the instance already kept for this fragment when there is one,
        // so the factory's model and params apply only on first creation, while refresh still runs
        // on every onCreate.
        viewModel = ViewModelProvider(this, factory).get(GoldThankYouViewModel::class.java)
        viewModel?.refresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(container?.context).inflate(R.layout.fragment_gold_thank_you, null)
    }

    override fun onRetry() {
        viewModel?.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireView().findViewById<View>(R.id.backIcon) as ZIconFontTextView).setOnClickListener { activity?.finishSafely() }
        (requireView().findViewById<View>(R.id.recyclerView) as RecyclerView).adapter = adapter
        (requireView().findViewById<View>(R.id.recyclerView) as RecyclerView).layoutManager = LinearLayoutManager(context)
        // The fragment, not its view, is the lifecycle owner here; a null list is ignored and
        // leaves the current rows in place.
        viewModel?.getItems()?.observe(this, Observer<List<UniversalRvData>?> {
            it?.let {
                adapter.replaceItems(it)
            }
        })
    }

    override fun onResult(deeplink: String?) {
        // The deeplink is opened first and the host activity finished afterwards; nothing happens
        // if the fragment has no activity.
        activity?.let {
            LoginHelper.openDeepLink(it, deeplink)
            it.finishSafely()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun createRenderers() = listOf(
        GoldThankYouHeaderRenderer(),
        GoldThankYouContentRenderer(this),
        OverlayRenderer(this)
    )
}
