/*
 * Shows gold membership content as a single RecyclerView list. start packs the bullet strings and
 * a title into GoldNotesData under "init_model". onCreate reads it back and builds either a fixed
 * manage-membership list (pageType 1) or a header followed by one bullet per string. A universal
 * adapter, with renderers for each row type and a spacing decoration, displays the rows.
 */
package com.application.zomato.gold.membership

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.orEmpty
import com.zomato.ui.android.baseClasses.ZToolBarActivityWithAeroBar
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.android.recyclerViews.universalRV.renderers.SeparatorRenderer2
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.SimpleTextData
import com.zomato.ui.lib.utils.rv.data.SimpleTextIconData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.HeaderRVData
import com.zomato.ui.lib.utils.rv.viewrenderer.HeaderViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.SimpleTextRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.SimpleTextIconRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.ViewInteraction

class GoldManageMembershipActivity : ZToolBarActivityWithAeroBar(), ViewInteraction {


    companion object {
        /**
         * Always sends pageType 0, so an activity opened this way shows the notes layout.
         */
        fun start(activity: Activity, stringList: ArrayList<String>, pageTitle: String) {
            val intent = Intent(activity, GoldManageMembershipActivity::class.java)
            val paramModel = GoldNotesData(stringList, pageTitle, 0)
            intent.putExtra("init_model", paramModel)
            activity.startActivity(intent)
        }
    }

    /**
     * The toolbar back button acts the same as the system back key.
     */
    override fun onBackClick() {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gold_manage_membership)

        findViewById<RecyclerView>(R.id.membershipRV).layoutManager = LinearLayoutManager(this@GoldManageMembershipActivity)

        // If the extra is missing, goldNotesData is null and the notes branch is taken, which
        // produces only a header with an empty title.
        val goldNotesData = intent?.extras?.getParcelable<GoldNotesData>("init_model")
        val items = if(goldNotesData?.pageType == 1)
            buildManageMembershipItems() else buildNotesData(goldNotesData)

        // The adapter needs a renderer for every data class the items use: bullets for notes, and
        // header, simple text, icon text and separators for the manage list. The header renderer
        // gets this activity as its ViewInteraction.
        val adapter = UniversalAdapter(listOf(
            SimpleTextIconRenderer(),
            SimpleTextRenderer(),
            SeparatorRenderer2(),
            HeaderViewRenderer(this),
            BulletPointRenderer()
        ))
        adapter.addItems(items)

        // Spacing comes from the page-side dimension. SpacingItemDecoration leaves the first row
        // without side insets.
        findViewById<RecyclerView>(R.id.membershipRV)
            .addItemDecoration(SpacingItemDecoration(ResourceUtils.getDimensionPixelSize2(R.dimen.sushi_spacing_page_side)))

        findViewById<RecyclerView>(R.id.membershipRV).adapter = adapter

    }

    /**
     * Fixed label and value rows, each followed by a separator. The same separator instance
     * appears several times in the list.
     */
    private fun buildManageMembershipItems(): List<UniversalRvData> {
        val dividerData = SeparatorItemData()
        dividerData.sidePadding = 0 //No side padding

        return listOf(
            HeaderRVData(TextData("Manage membership")),
            SimpleTextData(TextData("Current Plan"), TextData("Unlimited annual membership")),
            dividerData,
            SimpleTextData(TextData("Membership ID"), TextData("928374")),
            dividerData,
            SimpleTextData(TextData("Started on"), TextData("13 Aug 2018")),
            dividerData,
            SimpleTextData(TextData("Valid up to"), TextData("09 Feb 2019")),
            dividerData,
            SimpleTextIconData(TextData("Transaction History"), IconData(getString(R.string.icon_font_left_triangle))),
            dividerData,
            SimpleTextIconData(TextData("Cancel auto-renewal"), IconData(getString(R.string.icon_font_left_triangle))),
            dividerData
        )
    }

    /**
     * A header always comes first, even when the data is null. Each string then becomes one
     * bullet, in list order.
     */
    private fun buildNotesData(manageMembershipData: GoldNotesData?) : List<UniversalRvData> {
        val list = ArrayList<UniversalRvData>()
        list.add(HeaderRVData(TextData(manageMembershipData?.pageTitle.orEmpty())))

        manageMembershipData?.stringList?.forEach {
            list.add(BulletPointData(TextData(it)))
        }

        return list
    }
}
