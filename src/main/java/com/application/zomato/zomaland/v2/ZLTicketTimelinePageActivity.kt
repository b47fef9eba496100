/*
 * Opens an order's tickets timeline: start puts the order id and source into the intent's extras,
 * and onCreate hands the whole extras bundle, or an empty one, to ZLTicketTimelinePageFragment.
 */
package com.application.zomato.zomaland.v2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity

/**
 * Hosts an order's tickets timeline: the order id and the deep link's action reach
 * ZLTicketTimelinePageFragment as its starter bundle ("order_id", "action").
 */
class ZLTicketTimelinePageActivity : BaseAppCompactActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_holder)
        // Only on first creation; on recreation the fragment manager restores the fragment, and
        // adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_holder_container, ZLTicketTimelinePageFragment.newInstance(intent?.extras ?: Bundle()))
                .commit()
        }
    }

    companion object {
        fun start(context: Context, orderId: String?, source: String?) {
            context.startActivity(Intent(context, ZLTicketTimelinePageActivity::class.java).apply {
                // orderId may be null, in which case the extra is stored as null.
                putExtra("order_id", orderId)
                putExtra("action", source)
            })
        }
    }
}
