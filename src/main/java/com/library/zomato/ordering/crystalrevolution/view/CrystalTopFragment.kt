/*
 * Shows a map view, a grid list of snippets and a delivery background panel, all fed by a
 * CrystalMapControls view model, with the panel's animation following the fragment's start and
 * stop. onViewCreated sets the order: the view model is fetched, the adapter is built from it, the
 * views are wired, and then LiveData observers push list items, map data, map visibility and
 * background data into the views. After each list change the recycler is measured, and its height
 * plus the view model's map padding go back to the view model through setPathColors. Map drags,
 * reset taps and directions taps call back into the view model or open a walking-directions
 * intent.
 */
package com.library.zomato.ordering.crystalrevolution.view

import com.library.zomato.ordering.R
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.crystal.v4.view.ActionListener
import com.library.zomato.ordering.crystal.v4.view.CrystalMapView
import com.library.zomato.ordering.crystal.v4.view.ViewClickListener
import com.library.zomato.ordering.crystal.view.MapTouchWrapper
import com.library.zomato.ordering.crystalrevolution.data.DeliveryBgData
import com.library.zomato.ordering.crystalrevolution.data.MapData
import com.library.zomato.ordering.crystalrevolution.data.MarkerData
import com.library.zomato.ordering.crystalrevolution.util.CrystalSnippetActionHandler
import com.library.zomato.ordering.crystalrevolution.util.CrystalSnippetInteractionProvider
import com.library.zomato.ordering.crystalrevolution.util.SnippetRendererFactory
import com.library.zomato.ordering.crystalrevolution.util.SnippetSpacingDecorator
import com.library.zomato.ordering.crystalrevolution.view.viewholder.DeliveryBackgroundBinder
import com.library.zomato.ordering.crystalrevolution.viewmodel.CrystalFragmentVMImpl
import com.library.zomato.ordering.crystalrevolution.viewmodel.CrystalMapControls
import com.library.zomato.ordering.utils.OrderUtils
import com.zomato.commons.common.EventObserver
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.BaseFragment
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.support.SpacingDecoration
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class CrystalTopFragment : BaseFragment() {

    companion object

    /**
     * All four fields stay null until onViewCreated, and every use goes through a safe call, so a
     * null view model leaves the interaction, adapter and observers unset without throwing.
     */
    private var viewModel: CrystalMapControls? = null
    private var adapter: UniversalAdapter? = null
    private var interaction: CrystalSnippetInteractionProvider? = null
    private var deliveryBgHolder: DeliveryBackgroundBinder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_crystal_base, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: initAdapter reads viewModel, setupViews attaches the adapter that
        // initAdapter built, and the observers then fill that adapter.
        initViewModel()
        initAdapter()
        setupViews()
        observeLiveData()
    }

    private fun initViewModel() {
        // The field is nullable and every later step tolerates null.
        viewModel = provide(CrystalMapControls::class.java)
    }

    override fun onStart() {
        super.onStart()
        // setupViews creates deliveryBgHolder during onViewCreated, which runs before onStart, so
        // the first start already finds the holder.
        deliveryBgHolder?.startAnimation()
    }

    override fun onStop() {
        super.onStop()
        deliveryBgHolder?.stopAnimation()
    }

    private fun observeLiveData() {
        // Observers are tied to viewLifecycleOwner, so each view gets one set of observers and they
        // are removed with it. The handlers still use view? where the view may be missing.
        viewModel?.observeRvItemsFlow()?.observe(viewLifecycleOwner, Observer { items ->
            updateItems(items?.filterNotNull())
        })

        viewModel?.observeDeliveryBg()?.observe(viewLifecycleOwner, Observer { data ->
            updateDeliveryBg(data)
        })

        // Each marker delivered here opens walking directions through openDirections.
        viewModel?.observeMarkerData()?.observe(viewLifecycleOwner, EventObserver { marker ->
            openDirections(marker)
        })

        // Each non-null item emitted is removed from the adapter, and null emissions are ignored.
        viewModel?.observeSnippetList()?.observe(viewLifecycleOwner, Observer { item ->
            item?.let { adapter?.removeItem(it) }
        })

        // Recomputes the padding sent to the view model without any change to the list.
        viewModel?.observeMapEventThree()?.observe(viewLifecycleOwner, Observer { updateRecyclerSize() })

        viewModel?.observeMapEvent()?.observe(viewLifecycleOwner, Observer { setMapLoading() })

        viewModel?.observeMapPath()?.observe(viewLifecycleOwner, Observer { mapDetails ->
            setMapData2(mapDetails)
        })

        viewModel?.observeMapVisibility()?.observe(viewLifecycleOwner, Observer { setMapVisible(it) })

        viewModel?.observeMapEventTwo()?.observe(viewLifecycleOwner, Observer {
            animateZoomIn(view?.findViewById<CrystalMapView>(R.id.map_fragment_container))
        })
    }

    /**
     * Any running or finished animation is restarted from twice the size and settles to normal
     * over 1000 ms, and a DecelerateInterpolator with factor 2.0 makes the shrink fast at first
     * and slow near the end.
     */
    fun animateZoomIn(view: View?) {
        view?.apply {
            // Set initial scale
            scaleX = 2.0f
            scaleY = 2.0f

            // Animate back to normal scale
            animate()
                .setDuration(1000)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setInterpolator(DecelerateInterpolator(2.0f))
                .start()
        }
    }

    /**
     * Only an explicit true shows the map, while false and null both use GONE, so the hidden map
     * takes no layout space. requireView is safe here because LiveData calls these observers only
     * while the view lifecycle is at least started.
     */
    private fun setMapVisible(b1: Boolean?) {
        val view = requireView().findViewById<CrystalMapView>(R.id.map_fragment_container)
        val targetVisibility = if (b1 == true) View.VISIBLE else View.GONE
        view.visibility = targetVisibility
    }

    /**
     * The pair is handed to CrystalMapView unchanged, and the map view decides how to use the
     * MapData and the Int list.
     */
    private fun setMapData2(pair: Pair<MapData?, java.util.ArrayList<Int>>?) {
        val view = requireView().findViewById<CrystalMapView>(R.id.map_fragment_container)
        view.setMapData(pair)
    }

    /**
     * Enables the map each time the event fires, and no code in this class disables it again.
     */
    private fun setMapLoading() {
        val view = requireView().findViewById<CrystalMapView>(R.id.map_fragment_container)
        view.setMapEnabled(true)
    }

    private fun updateItems(list: List<UniversalRvData>?) {
        // A null or empty list clears the adapter. In both branches the recycler is then
        // re-measured, so the padding sent to the view model follows the new list height.
        if (list.isNullOrEmpty()) {
            adapter?.clearItems()
        } else {
            adapter?.replaceItems(list)
        }

        updateRecyclerSize()
    }

    private fun updateDeliveryBg(data: DeliveryBgData?) {
        if (data != null) {
            view?.findViewById<View>(R.id.crystal_delivery_bg_data)?.apply {
                // The bottom padding comes from getMapZoom, or 0 without a view model, and is set
                // before bind and before the panel is made visible.
                val bottomPadding = viewModel?.getMapZoom() ?: 0
                setPadding(0, 0, 0, bottomPadding)
            }
            deliveryBgHolder?.bind(data)
            view?.findViewById<View>(R.id.crystal_delivery_bg_data)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<View>(R.id.crystal_delivery_bg_data)?.visibility = View.GONE
        }
    }

    private fun updateRecyclerSize() {
        // measure(0, 0) passes an UNSPECIFIED spec on both axes, so measuredHeight is the full
        // content height rather than one limited by the screen.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.measure(0, 0)
        // Index 1 holds the recycler height and index 3 the map padding. For example, a height of
        // 600 and a map padding of 48 send [0, 600, 0, 48].
        val padding = intArrayOf(
            0,
            view?.findViewById<RecyclerView>(R.id.recyclerView)?.measuredHeight ?: 0,
            0,
            viewModel?.getMapPadding() ?: 0
        )
        viewModel?.setPathColors(padding)
    }

    private fun initAdapter() {
        viewModel?.let {
            // The cast needs a CrystalFragmentVMImpl, and any other CrystalMapControls
            // implementation throws ClassCastException here.
            interaction = CrystalSnippetActionHandler(activity, it as CrystalFragmentVMImpl, "key_interaction_source_crystal")
        }

        interaction?.let {
            val factory = SnippetRendererFactory
            // The renderers are built around the interaction handler, so the adapter exists only
            // when a view model was found.
            val rendererData = factory.createRenderers(it)
            adapter = UniversalAdapter(rendererData as List<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>>)
        }
    }

    private fun setupViews() {
        // The binder keeps the panel view that onStart, onStop and updateDeliveryBg work on.
        deliveryBgHolder = DeliveryBackgroundBinder(requireView().findViewById<View>(R.id.crystal_delivery_bg_data))

        adapter?.apply {
            val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)
            // The decorator gets the adapter so it can look up items, and the same base spacing
            // dimension is used for both of its sizes.
            recyclerView?.addItemDecoration(
                SpacingDecoration(
                    SnippetSpacingDecorator(
                        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base),
                        this,
                        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                    )
                )
            )
        }

        view?.findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            layoutManager = SpanLayoutConfigGridLayoutManager(
                context, 0, 0,
                object : SpanLayoutConfigGridLayoutManager.ItemLookup {
                    override fun getItem(position: Int): Any? {
                        // The lookup reads the adapter field on every call, so it always sees the
                        // fragment's current adapter.
                        return this@CrystalTopFragment.adapter?.getItemOrNull(position)
                    }
                }
            ).apply { spanSizeLookup.isSpanIndexCacheEnabled = true }
        }

        // The adapter is attached only after its decoration and layout manager are in place, and
        // if initAdapter built none, null is set.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = adapter

        requireView().findViewById<CrystalMapView>(R.id.map_fragment_container).setMapTouchListener(object : MapTouchWrapper.DragListener {
            override fun onDrag(event: MotionEvent?) {
                val action = event?.getAction()
                // ACTION_DOWN stops the parent coordinator from intercepting touches, ACTION_UP
                // hands interception back to it, ACTION_MOVE asks the view model to refresh the
                // map, and any other action or a null event does nothing.
                if (action == null || action != MotionEvent.ACTION_DOWN) {
                    if (action == null || action != MotionEvent.ACTION_UP) {
                        if (action != null && action == MotionEvent.ACTION_MOVE) {
                            viewModel?.refreshMap()
                            return
                        }
                        return
                    }
                    requireView().findViewById<FrameLayout>(R.id.coordinator).requestDisallowInterceptTouchEvent(false)
                    return
                }
                requireView().findViewById<FrameLayout>(R.id.coordinator).requestDisallowInterceptTouchEvent(true)
            }
        })

        requireView().findViewById<CrystalMapView>(R.id.map_fragment_container).setResetClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                viewModel?.let {
                    // Reset sends the customer's latitude and longitude as strings, and either
                    // value becomes an empty string when the map data or the customer details are
                    // missing.
                    it.setTextPair(
                        (viewModel?.observeMapData()?.value?.customerDetails?.latitude?.toString() ?: ""),
                        viewModel?.observeMapData()?.value?.customerDetails?.longitude?.toString() ?: ""
                    )
                }
            }
        })

        requireView().findViewById<CrystalMapView>(R.id.map_fragment_container).setDirectionsListener(object : ViewClickListener{
            override fun onViewClicked(view: View) {
                // The restaurant location comes from the current map data, and a null value makes
                // openDirections do nothing.
                openDirections(viewModel?.observeMapData()?.value?.restaurantDetails)
            }
        })

        requireView().findViewById<CrystalMapView>(R.id.map_fragment_container).setMapListener(object : ActionListener{
            override fun onTriggered() {
                // The map listener only reports loading to the view model, which may then emit the
                // event that setMapLoading handles.
                viewModel?.setMapLoading(true)
            }
        })
    }

    private fun openDirections(data: MarkerData?) {
        data?.let {
            // Each missing coordinate falls back to 0.0, so a marker with only one coordinate
            // still opens directions.
            val latitude = it.latitude ?: 0.0
            val longitude = it.longitude ?: 0.0
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    OrderUtils.buildWalkingDirectionsUri(latitude, longitude)
                )
            )
        }
    }

}
