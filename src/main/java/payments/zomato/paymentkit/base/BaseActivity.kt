/*
 * Wraps every subclass layout inside a shared base layout that has a toolbar, a page title and a
 * back button. It also ties the activity lifecycle to PaymentKitBase so the payment kit globals
 * are saved and restored. setContentView inflates the base layout, fills its content frame with
 * the subclass layout, then installs the toolbar. setPageTitle finds its view in the attached
 * hierarchy, so it must run after setContentView.
 */
package payments.zomato.paymentkit.base

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import payments.zomato.baseui.atoms.textviews.PaymentsTextView
import payments.zomato.ui.android.R

/**
 * Base activity for maintaining a uniform template across activities
 */
abstract class BaseActivity : AppCompatActivity() {

    private var titleView: PaymentsTextView? = null
    private var backButtonView: PaymentsTextView? = null

    override fun setContentView(layoutResID: Int) {
        attachContent(createBaseLayout(), layoutResID)
        setupToolbar()
    }

    private fun createBaseLayout(): LinearLayout {
        return layoutInflater.inflate(R.layout.activity_base, null) as LinearLayout
    }

    private fun attachContent(baseLayout: LinearLayout, layoutResID: Int) {
        val contentView = baseLayout.findViewById<View>(R.id.activity_content) as FrameLayout
        // Inflating with attachToRoot true adds the subclass views straight into the content
        // frame.
        layoutInflater.inflate(layoutResID, contentView, true)
        // Only the assembled base layout is handed to the framework, so the subclass layout is
        // always shown inside it.
        super.setContentView(baseLayout)
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        // A blank action bar title leaves the PageTitle view as the only visible title.
        supportActionBar?.title = ""

        // back button setup
        backButtonView = findViewById(R.id.BackButton)
        backButtonView?.setOnClickListener {
            onBackPressed()
        }
    }

    fun setPageTitle(title: String) {
        titleView = findViewById(R.id.PageTitle)
        titleView?.text = title
    }

    // saved instance state
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclass code that runs after its super.onCreate sees restored globals.
        // PaymentKitBase.restoreState throws when the globals are unset and there is no saved
        // bundle.
        restoreState(savedInstanceState)
    }

    open fun restoreState(savedInstanceState: Bundle?) {
        PaymentKitBase.restoreState(savedInstanceState, this.applicationContext)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        saveState(outState)
        super.onSaveInstanceState(outState)
    }

    open fun saveState(outState: Bundle) {
        PaymentKitBase.saveState(outState)
    }
}
