/*
 * Shows the user profile as a RecyclerView of snippets, fed by a view model built from a
 * Retrofit-backed repository, a mapper and an event tracker. Setup runs once the view is ready, in
 * this order: bind the overlay state, register the observers, configure the list, then ask the
 * view model to reload. Observers turn each emission into a side effect: replacing list items,
 * showing a confirmation dialog, opening a verification page or a deep link, showing a toast, or
 * publishing to the shared event bus. The view model also handles clicks for every renderer and
 * for the dialog. An OK result for request code 9002 publishes a profile-updated event and
 * reloads.
 */
package com.library.tonguestun.faworderingsdk.user.view

import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.aerobar.ToastHelper
import com.library.tonguestun.faworderingsdk.baseclasses.PageSourceTag
import com.library.tonguestun.faworderingsdk.databinding.OverlayRecyclerBinding
import com.library.tonguestun.faworderingsdk.deeplink.DeepLinkRouter2
import com.library.tonguestun.faworderingsdk.events.ProfileUpdatedEvent
import com.library.tonguestun.faworderingsdk.network.RetrofitClient
import com.library.tonguestun.faworderingsdk.pendingInfo.FwVerificationInfoActivity
import com.library.tonguestun.faworderingsdk.user.repository.UserService
import com.library.tonguestun.faworderingsdk.user.models.userprofile.ActionConfirmationData
import com.library.tonguestun.faworderingsdk.user.repo.FwUserProfileRepositoryImpl
import com.library.tonguestun.faworderingsdk.user.viewmodel.FwUserProfileViewModelImpl
import com.library.tonguestun.faworderingsdk.user.viewmodel.ProfileEventTrackerImpl
import com.library.tonguestun.faworderingsdk.user.viewmodel.UserProfileMapperImpl
import com.library.tonguestun.faworderingsdk.viewrender.seperator.ViewSeperatorViewRenderer
import com.library.tonguestun.faworderingsdk.viewrender.singletextleftright.SnippetLeftRightTextListener
import com.library.tonguestun.faworderingsdk.viewrender.singletextleftright.SnippetLeftRightTextViewRenderer
import com.zomato.commons.events.DefaultEventBus
import com.zomato.commons.events.Event
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment
import com.zomato.ui.android.recyclerViews.universalRV.renderers.ActionButtonRenderer
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.ActionButtonViewModel
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ZImageTextSnippetType40
import com.zomato.ui.lib.organisms.snippets.imagetext.type45.ImageTextSnippetType45Renderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type45.ZImageTextSnippetType45
import com.zomato.ui.lib.organisms.snippets.imagetext.type47.ImageTextSnippetRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type47.ZImageTextSnippetType47
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType31Interaction
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType31Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType40Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.base.RendererGroup

class FwUserProfileFragment : LazyStubFragment() {

    /**
     * Stays null until onFragmentViewReady assigns it. Every use goes through safe calls, so
     * earlier calls silently do nothing.
     */
    private var binding: OverlayRecyclerBinding? = null
    /**
     * Built on first access, which happens in onSecondaryClick. Building it casts the view model
     * to each renderer's interaction type.
     */
    val adapter: UniversalAdapter by lazy { buildAdapter() }

    /**
     * Scoped to this fragment through ViewModelProvider. The factory, and the repository, mapper
     * and tracker it carries, are used only when no instance is stored for this fragment yet, so a
     * retained view model keeps the dependencies it was first built with.
     */
    private val viewModelImpl: FwUserProfileViewModelImpl by lazy {
        ViewModelProvider(
            this,
            FwUserProfileViewModelImpl.ViewModelFactory(
                FwUserProfileRepositoryImpl(RetrofitClient.createService(UserService::class.java)),
                UserProfileMapperImpl(),
                ProfileEventTrackerImpl()
            )
        ).get(FwUserProfileViewModelImpl::class.java)
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_list_fragment
    }

    companion object {

        fun newInstance(): FwUserProfileFragment {
            return FwUserProfileFragment()
        }
    }

    override fun onFragmentViewReady(view: View, bundle: Bundle?) {
        // Must run first, because the next three calls reach the views only through this field.
        binding = getBinding() as OverlayRecyclerBinding?
        updatePaymentMethod()
        observeViewModel()
        onSecondaryClick()
        viewModelImpl.reload()
    }

    private fun updatePaymentMethod() {
        // Uses the view's lifecycle rather than the fragment's, so layout-bound LiveData stops
        // updating once the view is destroyed.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.setLiveData(viewModelImpl.overlayLiveData)
    }

    fun onSecondaryClick() {
        // Despite its name, this only configures the list. addItemDecoration appends, so calling
        // it again on the same view would stack a second spacing decoration. Start spacing is the
        // sushi_spacing_extra size and end spacing is the sushi_spacing_base offset.
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.addItemDecoration(
            SpacingItemDecoration(
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra),
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            )
        )
    }

    private fun observeViewModel() {
        // Null emissions are ignored, so the previous items stay on screen.
        viewModelImpl.itemsLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {
                adapter.replaceItems(it)
            }
        })

        // Non-null confirmation data opens the dialog; null is ignored.
        viewModelImpl.actionConfirmationLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {
                showActionConfirmationDialog(it)
            }
        })

        // Despite its name, each value here is treated as a URL and passed to the verification
        // page, which is started for a result from this fragment.
        viewModelImpl.titleLiveData.observe(viewLifecycleOwner, Observer {
            openVerificationInfo(it)
        })

        // Forwards every emitted event to the app-wide event bus
        viewModelImpl.actionLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {
                DefaultEventBus.getInstance().publish(it)
            }
        })
        // Values here are deep links. They open with the profile page's source tag so the target
        // can tell where the navigation came from.
        viewModelImpl.subtitleLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {
                DeepLinkRouter2.openDeepLink(
                    context,
                    it,
                    PageSourceTag.FAW_PROFILE_SOURCE_TAG.value
                )
            }
        })

        viewModelImpl.messageLiveData.observe(viewLifecycleOwner, Observer {
            ToastHelper.showToast(context, it, true)
        })
    }

    private fun showActionConfirmationDialog(data: ActionConfirmationData) {
        val dialog = ActionConfirmationDialogFragment.newInstance(data)
        // isShowing is called on the dialog class, not on this new instance, so repeated emissions
        // while a dialog is up do not stack a second one.
        if (!ActionConfirmationDialogFragment.isShowing()) {
            // The view model must implement ProfileActionListener, or this cast throws
            // ClassCastException.
            dialog.setActionListener(viewModelImpl as ProfileActionListener)
            dialog.show(childFragmentManager, "ActionConfirmationDialogFragment")
        }
    }

    private fun openVerificationInfo(url: String) {
        FwVerificationInfoActivity.startForResult(url, this)
    }

    private fun buildAdapter(): UniversalAdapter {
        // Every renderer receives the same view model as its callback, so the view model must
        // implement each interface cast here, or the first access to adapter throws.
        return UniversalAdapter(
            listOf(
                ViewSeperatorViewRenderer(),
                ImageTextType40Renderer(viewModelImpl as ZImageTextSnippetType40.ItemInteraction),
                ImageTextSnippetType45Renderer(viewModelImpl as ZImageTextSnippetType45.ImageTextInteraction),
                ImageTextType31Renderer(viewModelImpl as ImageTextType31Interaction),
                SnippetLeftRightTextViewRenderer(viewModelImpl as SnippetLeftRightTextListener),
                RendererGroup(mutableListOf<ViewRenderer2<*, *>>(ImageTextSnippetRenderer(viewModelImpl as ZImageTextSnippetType47.Interaction))),
                ActionButtonRenderer(viewModelImpl as ActionButtonViewModel.ActionListener),
                ImageTextSnippetRenderer(viewModelImpl as ZImageTextSnippetType47.Interaction)
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // A successful result for request 9002 notifies listeners and reloads the profile
        if (requestCode == 9002 && resultCode == Activity.RESULT_OK) {
            DefaultEventBus.getInstance().publish(Event(ProfileUpdatedEvent, null))
            viewModelImpl.reload()
        } else {
            // Any other request code, or a result that is not OK, falls through to the default
            // handling.
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
