/*
 * Shows one collection's details screen and fades its toolbar as the list scrolls. Launcher nests
 * a CollectionBundleDataClass inside a bundle in the intent. onCreate reads showShareButton from
 * that data, builds the toolbar, then creates the fragment from the same nested bundle and puts it
 * in R.id.container. As a RangeListener it gets scroll ranges from the fragment. It turns them
 * into an offset that sets the toolbar, status bar and overlay view alphas.
 */
package com.application.zomato.collections.v14.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import com.application.zomato.R
import com.application.zomato.collections.helpers.CollectionToolbarHelper
import com.application.zomato.collections.v14.interfaces.RangeListener
import com.application.zomato.collections.v14.models.CollectionBundleDataClass
import com.library.zomato.ordering.utils.OrderUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.ui.android.animation.BounceAnimator
import com.zomato.ui.android.baseClasses.ZToolBarActivityWithAeroBar
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils

class CollectionDetailsActivity : ZToolBarActivityWithAeroBar(), RangeListener {

    /**
     * Stays true when the intent lacks the nested bundle, the entry, or an entry of the expected
     * class.
     */
    private var showShareButton = true

    /**
     * Assigned in initCollectionFragment during onCreate. The share listener reads it only when
     * clicked, by which time it is set.
     */
    private lateinit var collectionFragment: CollectionDetailsFragment
    private var shareClickListener: View.OnClickListener? = null

    companion object Launcher {
        /**
         * onCreate and initCollectionFragment read back these two keys, so all three places must
         * use the same strings.
         */
        fun start(context: Context, bundleDataClass: CollectionBundleDataClass) {
            val intent = Intent(context, CollectionDetailsActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("TRIGGER_COLLECTION_DATA_BUNDLE_CLASS", bundleDataClass)
            intent.putExtra("TRIGGER_COLLECTION_DATA_BUNDLE", bundle)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collections)
        // Each step is a safe call or safe cast, so a missing bundle, a missing entry or a wrong
        // type leaves showShareButton at its default.
        this.intent?.getBundleExtra("TRIGGER_COLLECTION_DATA_BUNDLE")?.let {
            it.getSerializable("TRIGGER_COLLECTION_DATA_BUNDLE_CLASS")?.let { data ->
                val collectionBundleData = data as? CollectionBundleDataClass
                collectionBundleData?.let { collectionData ->
                    showShareButton = collectionData.showShareButton
                }
            }
        }
        // Must run after showShareButton is read, because setupToolbar picks the toolbar variant
        // from it.
        setupToolbar()
        initCollectionFragment()
        // showFinish returns the fragment built on the previous line, so this order is needed for
        // the lateinit field to be set.
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, showFinish())
                .commit()
    }
    fun initCollectionFragment() {
        // The whole nested bundle becomes the fragment's arguments, so the fragment looks up
        // TRIGGER_COLLECTION_DATA_BUNDLE_CLASS directly in its arguments.
        val bundle = this.intent.getBundleExtra("TRIGGER_COLLECTION_DATA_BUNDLE")
        collectionFragment = CollectionDetailsFragment.newInstance(bundle)
    }

    /**
     * Reading the lateinit field before initCollectionFragment has run throws
     * UninitializedPropertyAccessException.
     */
    fun showFinish(): CollectionDetailsFragment {
        return collectionFragment
    }

    fun setupToolbar() {
        // A failure in the full-screen or status-bar calls is logged and not rethrown, so the rest
        // of the toolbar setup still runs.
        try {
            ViewUtils.setFullScreenLayout(window)
            ViewUtils.setStatusBarColorRes(this, R.color.color_transparent)
        } catch (e: Exception) {
            ZCrashLogger.logException(e)
        }
        CollectionToolbarHelper.applyToolbarBehavior(this)
        // Builds the listener before the branch below, so a non-null listener is handed to
        // setToolbarDualAction.
        createShareClickListener()
        if (showShareButton)
            setToolbarDualAction(findViewById(R.id.toolbar_collection_details), "", "", null, ResourceUtils.getString(R.string.icon_font_share), shareClickListener)
        else
            setToolbarWithTitle(findViewById(R.id.toolbar_collection_details), "", true, 0)
        // The dummy view gets exactly the status bar height. The gradient view is taller by
        // featured_image_logo_dimen, for example 24px + 48px = 72px.
        val statusBarHeight = ViewUtils.getStatusBarHeight(this)
        val dummyView = findViewById<View>(R.id.view_toolbar_dummy)
        dummyView.layoutParams.height = statusBarHeight
        val viewStatusBarGradient = findViewById<View>(R.id.view_toolbar_gradient_status_bar)
        viewStatusBarGradient.layoutParams.height = statusBarHeight + ResourceUtils.getDimensionPixelOffset(R.dimen.featured_image_logo_dimen)
    }

    fun createShareClickListener() {
        // Reads title and subtitle from the fragment's data source when clicked, not when created.
        // It bounces the button and shares only if both are non-empty, formatting the text with
        // subtitle first and name second.
        shareClickListener = View.OnClickListener { btn ->
            val name = collectionFragment.getCollectionDetailsViewModel().getDataSource().getTitle()
            val subtitle = collectionFragment.getCollectionDetailsViewModel().getDataSource().getSubtitle()
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(subtitle)) {
                BounceAnimator.bounceView(btn)
                val subtitleName = subtitle
                OrderUtils.shareText(this, ResourceUtils.getFormattedString(R.string.share_collections, subtitleName, name))
            }
        }
    }

    /**
     * Any offset other than exactly 1f gives a white toolbar with that alpha, a transparent status
     * bar without light icons, and an empty title. Exactly 1f gives solid white, elevation on
     * dummy_container and a white light status bar. The dummy and gradient alphas always sum to 1,
     * so offset 0.25 gives 0.25 and 0.75.
     */
    override fun onRangeChanged(firstVisibleY: Int, lastVisibleY: Int) {
        CollectionToolbarHelper.applyRangeOffset(firstVisibleY, lastVisibleY, this, object : CollectionToolbarHelper.OffsetListener {
            override fun onOffsetChanged(offset: Float) {
                if (offset != 1f) {
                    findViewById<Toolbar>(R.id.toolbar_collection_details).setBackgroundColor(ResourceUtils.getColorWithAlpha(R.color.color_white, offset))
                    ViewUtils.setStatusBarColorRes(this@CollectionDetailsActivity, R.color.color_transparent)
                    StatusBarHelper.clearLightStatusBar(this@CollectionDetailsActivity)
                    findViewById<Toolbar>(R.id.toolbar_collection_details).title = ""
                } else {
                    findViewById<Toolbar>(R.id.toolbar_collection_details).setBackgroundColor(ResourceUtils.getColor(R.color.color_white))
                    (findViewById<FrameLayout>(R.id.dummy_container)).elevation = ResourceUtils.getDimensionPixelOffset(R.dimen.action_bar_offset).toFloat()
                    ViewUtils.setStatusBarColorRes(this@CollectionDetailsActivity, R.color.sushi_color_white)
                    StatusBarHelper.setLightStatusBar(this@CollectionDetailsActivity)
                }
                findViewById<View>(R.id.view_toolbar_dummy).alpha = offset
                findViewById<View>(R.id.view_toolbar_gradient_status_bar).alpha = 1 - offset
            }
        })
    }

}
