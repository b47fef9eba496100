/*
 * Opens one ticket's page: start puts the ticket id and source into the intent's extras, and
 * onCreate hands the whole extras bundle, or an empty one, to ZLTicketPageFragment.
 */
package com.application.zomato.zomaland.v2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity

/**
 * Hosts a ticket's page: the ticket id and the deep link's action reach ZLTicketPageFragment as
 * its starter bundle ("ticket_id", "action").
 */
class ZLTicketPageActivity : BaseAppCompactActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_holder)
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_holder_container, ZLTicketPageFragment.newInstance(intent?.extras ?: Bundle()))
                .commit()
        }
    }

    companion object {
        fun start(context: Context, ticketId: String, source: String?) {
            context.startActivity(Intent(context, ZLTicketPageActivity::class.java).apply {
                putExtra("ticket_id", ticketId)
                putExtra("action", source)
            })
        }
    }
}
