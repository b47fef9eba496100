/*
 * Hosts one MenuFragment for a counter and passes cart events to listeners through LiveData.
 * launch puts the counter id and a from-cart flag into the intent, and onCreate builds or reuses
 * the fragment from those extras on first creation only. Special-instruction submissions, quantity
 * changes and keyboard attach state go into LiveData fields that listeners get through the
 * interface getters. onDestroy calls CounterMenuViewModel.clear2 before dropping the fragment
 * reference.
 */
package com.library.tonguestun.faworderingsdk.menu

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.cart.FWCartFragment
import com.library.tonguestun.faworderingsdk.cart.ui.specialinstruction.SpecialInstructionListener
import com.library.tonguestun.faworderingsdk.menu.api.CounterMenuViewModel
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.Attachable
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class MenuActivity : ZToolBarActivity(), FWCartFragment.CartCallbacks, SpecialInstructionListener {
    /**
     * Created on first use by getView; maps a view id to its view.
     */
    private var viewCache: HashMap<Int, View>? = null

    private var menuFragment: MenuFragment? = null

    private val resultData = MutableLiveData<Pair<String?, String?>?>()
    override fun getSpecialInstructionEvents(): MutableLiveData<Pair<String?, String?>?> = resultData
    private val itemEvent = SingleLiveEvent<Pair<String?, Int>?>()
    override fun getQuantityEvents(): SingleLiveEvent<Pair<String?, Int>?>? = itemEvent
    private val visibility = MutableLiveData<Boolean?>()

    companion object {

        fun launch(counterId: String, activity: Activity?, isFromCart: Boolean = false) {
            activity?.let {
                val intent = Intent(it, MenuActivity::class.java)
                intent.putExtra("COUNTER_ID_BUNDLE_KEY", counterId)
                intent.putExtra("IS_FROM_CART_BUNDLE_KEY", isFromCart)
                it.startActivity(intent)
            }

        }
    }

    override fun onCreate(savedinstaceState: Bundle?) {
        super.onCreate(savedinstaceState)
        setContentView(R.layout.menu_activity)
        // Lets content draw behind the status bar, which is made transparent on API 21 and above.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ResourceUtils.getColor(R.color.color_transparent)
        }
        setEmptyToolbar()
        // After recreation the fragment manager restores the fragment itself, so replacing it here
        // would discard the restored instance.
        if (savedinstaceState == null) showFinish()
    }

    private fun showFinish() {
        // A fragment already attached under this tag is reused instead of building a new one.
        menuFragment = supportFragmentManager.findFragmentByTag("MenuFragment") as? MenuFragment

        if (menuFragment == null) {
            val fragmentArgsData = intent?.extras
            // Missing extras give an empty counter id and a false from-cart flag.
            val counterId: String = fragmentArgsData?.getString("COUNTER_ID_BUNDLE_KEY") ?: ""
            menuFragment = MenuFragment.newInstance(counterId, fragmentArgsData?.getBoolean("IS_FROM_CART_BUNDLE_KEY", false) ?: false)
        }
        supportFragmentManager.beginTransaction().replace(R.id.root, menuFragment as MenuFragment, "MenuFragment").commit()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // A child screen returning RESULT_OK with killParent true closes this activity too; any
        // other result goes to normal handling.
        if (resultCode == Activity.RESULT_OK && data?.getBooleanExtra("killParent", false) == true) {
            finish()
        } else
            super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStart() {
        super.onStart()
        setKeyboardVisibilityListener(object : Attachable {
            override fun attach() {
                // Attach and detach set the value returned by getSubmitEnabled to true and false.
                visibility.value = true
                onVisibilityChanged(true)
            }

            override fun detach() {
                visibility.value = false
                onVisibilityChanged(false)
            }
        })
    }

    override fun onDestroy() {
        // Called before super.onDestroy.
        CounterMenuViewModel.clear2()
        menuFragment = null
        super.onDestroy()
    }

    override fun getSubmitEnabled(): LiveData<Boolean?>? {
        return visibility
    }

    private fun onVisibilityChanged(visible: Boolean) {
    }


    override fun onSubmit(result: String?, data: String?) {
        // postValue lets this be called off the main thread; a null result or data becomes an
        // empty string.
        resultData.postValue(Pair(result ?: "", data ?: ""))
    }

    override fun onQuantityChanged(itemId: String?, position: Int) {
        itemEvent.value = Pair(itemId, position)
    }

    fun getView(resId: Int): View? {
        val cache = viewCache ?: HashMap<Int, View>().also { viewCache = it }
        // The first call for an id runs findViewById; a view it finds is then returned from the
        // cache.
        return cache.getOrPut(resId) { findViewById(resId) }
    }

}
