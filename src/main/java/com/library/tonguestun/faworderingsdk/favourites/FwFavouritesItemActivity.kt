/*
 * Hosts the favourites screen under a quick-order toolbar and passes events from the cart and
 * special-instruction UI to observers through LiveData. onSubmit posts message and type pairs that
 * getSpecialInstructionEvents exposes, and onQuantityChanged emits one-shot item and count events
 * that getQuantityEvents exposes. A keyboard visibility listener registered in onStart toggles the
 * flag that getSubmitEnabled returns. Other screens launch it through start, which puts the
 * opened-counters count into the intent extras that are handed to the fragment.
 */
package com.library.tonguestun.faworderingsdk.favourites

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.cart.FWCartFragment
import com.library.tonguestun.faworderingsdk.cart.ui.specialinstruction.SpecialInstructionListener
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.Attachable
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class FwFavouritesItemActivity : ZToolBarActivity(),
        FWCartFragment.CartCallbacks, SpecialInstructionListener {
    private var favouritesFragment: FavouritesFragment? = null

    /**
     * Holds the last submitted special instruction as a message and type pair, read through
     * getSpecialInstructionEvents.
     */
    private val itemMessageData = MutableLiveData<Pair<String?, String?>?>()
    override fun getSpecialInstructionEvents(): MutableLiveData<Pair<String?, String?>?> = itemMessageData
    /**
     * One-shot event of item id and new count, so that a new observer does not replay an old
     * quantity change.
     */
    private val itemCountData = SingleLiveEvent<Pair<String?, Int>?>()
    override fun getQuantityEvents(): SingleLiveEvent<Pair<String?, Int>?>? = itemCountData
    private val refreshingData = MutableLiveData<Boolean?>()

    private val initialCounterCount: Int? = intent?.extras?.getInt(countersOpenedKey)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder); setToolbarTitle2(ResourceUtils.getString(R.string.title_quick_order))
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            addFavouritesFragment()
        }
    }

    private fun addFavouritesFragment() {
        // Reuses a fragment already registered under this tag and builds a new one from the intent
        // extras only when none exists.
        favouritesFragment = supportFragmentManager.findFragmentByTag("FavouritesFragment") as? FavouritesFragment
        if (favouritesFragment == null) {
            favouritesFragment = FavouritesFragment.newInstance(intent?.extras)
        }

        favouritesFragment?.let {
            supportFragmentManager.beginTransaction().add(R.id.root, it, "FavouritesFragment")
                    .commit()
        }
    }

    override fun onStart() {
        super.onStart()
        setKeyboardVisibilityListener(object : Attachable {
            override fun attach() {
                // attach sets the flag true and detach sets it false, so observers of
                // getSubmitEnabled follow the listener's state.
                refreshingData.value = true
                onVisibilityChanged(true)
            }

            override fun detach() {
                refreshingData.value = false
                onVisibilityChanged(false)
            }

        })
    }

    override fun getSubmitEnabled(): LiveData<Boolean?>? = refreshingData

    private fun onVisibilityChanged(isVisible: Boolean) {}
    companion object {
        val countersOpenedKey = "no_of_counters_opened"
        /**
         * A null activity launches nothing.
         */
        fun start(activity: Activity?, countersOpened: Int) {
            activity?.startActivity(Intent(activity, FwFavouritesItemActivity::class.java).apply {
                this.putExtra(countersOpenedKey, countersOpened)
            })
        }
    }

    override fun onSubmit(message: String?, type: String?) {
        // Null message or type becomes an empty string, so neither member of the posted pair is
        // null even though the type allows it.
        itemMessageData.postValue(Pair(message ?: "", type ?: ""))
    }

    override fun onQuantityChanged(itemId: String?, count: Int) {
        // Uses value rather than postValue, so this callback has to run on the main thread.
        itemCountData.value = Pair(itemId, count)
    }
}
