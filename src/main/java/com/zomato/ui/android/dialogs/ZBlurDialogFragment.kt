/*
 * Shows a list of rows, passed in as arguments, in a frameless dialog over a blurred copy of the
 * hosting activity's content. onAttach saves a weak reference to the activity's content view.
 * onViewCreated then fills the RecyclerView, attaches the blur to that saved view and wires the
 * close icon, so there is no blur if onAttach found no content ViewGroup. The lazily built adapter
 * renders titles, separators and type-8 image-text snippets, with this fragment as their
 * interaction callback. Snippet taps and text actions open a deeplink through LoginHelper when
 * both a url and a context exist.
 */
package com.zomato.ui.android.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.R
import com.zomato.ui.android.recyclerViews.universalRV.renderers.SeparatorRenderer2
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.organisms.snippets.callbacks.TitleInteraction
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetInteraction
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.support.SpacingDecoration
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType8ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.TitleRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.base.RendererGroup
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.ui.lib.utils.setOvalBackground
import com.zomato.zdatakit.accessibility.LoginHelper
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderScriptBlur
import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * The no-argument constructor lets the framework recreate the fragment, so data has to arrive
 * through newInstance arguments.
 */
class ZBlurDialogFragment() : DialogFragment(), TitleInteraction, ImageTextSnippetInteraction {

    companion object {
        @JvmStatic
        fun newInstance(data: List<UniversalRvData>): ZBlurDialogFragment {
            return ZBlurDialogFragment().apply {
                arguments = Bundle().apply {
                    // The cast throws if the list implementation is not Serializable. This key
                    // must match the one read in setupRecyclerView.
                    putSerializable("BLUR_DIALOG_RV_DATA_BUNDLE_KEY", data as Serializable)
                }
            }
        }
    }

    /**
     * Held weakly so the dialog does not keep the activity's views alive. It stays null until
     * onAttach finds a content ViewGroup.
     */
    private var parentRef: WeakReference<ViewGroup>? = null

    /**
     * First accessed in setupRecyclerView, and the same instance then also serves item lookup and
     * spacing.
     */
    private val adapter: UniversalAdapter by lazy {
        val renderers = listOf(
                TitleRenderer(this),
                SeparatorRenderer2(),
                RendererGroup(
                        mutableListOf<ViewRenderer2<*, *>>(
                                ImageTextSnippetType8ViewRenderer(this, 2)
                        )
                )
        )
        UniversalAdapter(renderers)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because setStyle must run before onCreateDialog for the frameless
        // style and BlurDialog theme to apply.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BlurDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window exists right after super.onCreateDialog, so the enter and exit animation
        // style can be set here.
        dialog.window?.attributes?.windowAnimations = R.style.BlurDialogAnimation
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_zblur, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context that is not an Activity leaves parentRef null, which later skips the blur
        // setup.
        val view = (context as? Activity)?.window?.decorView?.findViewById<View>(android.R.id.content)
        if (view is ViewGroup) {
            parentRef = WeakReference(view)
        }
    }

    private fun setupViews() {
        setupRecyclerView()
        setupBlur()
        setupCloseIcon()
    }

    private fun setupRecyclerView() {
        val rv = requireView().findViewById<RecyclerView>(R.id.rv)
        rv.setHasFixedSize(true)
        // The lookup hands the layout manager the adapter item at each position so it can choose
        // spans per item.
        val lm = SpanLayoutConfigGridLayoutManager(context,
                itemLookup = object : SpanLayoutConfigGridLayoutManager.ItemLookup {
                    override fun getItem(position: Int): Any? {
                        return adapter.getItemOrNull(position)
                    }
                })
        lm.isItemPrefetchEnabled = true
        rv.layoutManager = lm
        rv.adapter = adapter
        rv.addItemDecoration(SpacingDecoration(
                object : SpacingDecoration.SpacingProvider {
                    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration {
                        val item = adapter.getItemOrNull(position)
                        val holder = item as? SpacingConfigurationHolder
                        // Items that are not SpacingConfigurationHolder get an empty
                        // configuration, so the decoration always receives one.
                        return holder?.spacingConfiguration ?: object : SpacingConfiguration {}
                    }
                }))
        // A missing key or a non-list value gives null and the dialog dismisses itself. Element
        // types are not checked by this cast.
        val data = arguments?.getSerializable("BLUR_DIALOG_RV_DATA_BUNDLE_KEY") as? List<UniversalRvData>
        when {
            data != null -> {
                adapter.replaceItems(data)
                // Cap the list height at 60% of the screen height
                rv.post {
                    val screenHeight = ViewUtils.getScreenHeight()
                    val maxHeightInPixel = (screenHeight * 0.60).toInt()
                    if (rv.measuredHeight > maxHeightInPixel) {
                        val layoutParams = rv.layoutParams
                        layoutParams.height = maxHeightInPixel
                        rv.layoutParams = layoutParams
                    }
                }
            }
            else -> dismiss()
        }

    }

    private fun setupCloseIcon() {
        val icon = requireView().findViewById<ZIconFontTextView>(R.id.iconCross)
        icon.setOvalBackground(resources.getColor(R.color.sushi_black), null, null)
        icon.setOnClickListener {
            dismiss()
        }
    }

    private fun setupBlur() {
        // Runs only while the saved content view is still alive. Otherwise there is neither a blur
        // nor tap-to-dismiss on the blurred area.
        parentRef?.get()?.let { parentView ->
            requireView().findViewById<BlurView>(R.id.blurView)
                    .setupWith(parentView)
                    .setBlurAlgorithm(RenderScriptBlur(parentView.context.applicationContext))
                    .setBlurRadius(12f)
                    .setBlurAutoUpdate(true)

            // A tap on the blurred backdrop closes the dialog, like an outside tap.
            requireView().findViewById<BlurView>(R.id.blurView)
                    .setOnClickListener {
                        dismiss()
                    }
        }
    }

    /**
     * Title actions are ignored in this dialog.
     */
    override fun onTitleAction(item: TitleRvData) {}

    override fun onSnippetClick(snippetDataType8: ImageTextSnippetDataType8?) {
        // Only a DeeplinkActionData action yields a url. Any other action, or a null snippet,
        // opens nothing.
        val url = (snippetDataType8?.clickAction?.actionData as? DeeplinkActionData)?.url
        openUrl(url)
    }

    fun openUrl(url: String?) {
        // Does nothing when the url is null or the fragment is detached and context is null.
        url?.let {
            context?.let { context ->
                LoginHelper.openDeeplink(context, it)
            }
        }
    }

    /**
     * The action text itself is treated as the deeplink url.
     */
    override fun onTextAction(text: String) {
        openUrl(text)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
