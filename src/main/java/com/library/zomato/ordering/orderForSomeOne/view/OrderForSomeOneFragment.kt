/*
 * Shows a list of contacts backed by a view model built from the fragment arguments. The view
 * model pushes list, header, loader, overlay and result data through LiveData, and the observers
 * apply it to a UniversalAdapter and the toolbar views. Taps come back through ContactRenderer and
 * ActionListener callbacks and become view model calls, or they open the system contact picker or
 * PersonalDetailsActivity. Results from those screens return to onActivityResult under request
 * code 1001 or 300: a picked phone number becomes an addContact request, and a personal-details
 * result reloads the list. The screen ends by setting RESULT_OK on the activity, with either a
 * contact id or alert data, and finishing it.
 */
package com.library.zomato.ordering.orderForSomeOne.view

import android.animation.AnimatorInflater
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Outline
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.library.zomato.ordering.R
import com.library.zomato.ordering.crystalrevolution.data.snippets.AlertData
import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItem
import com.library.zomato.ordering.orderForSomeOne.data.OrderForSomeOneHeaderData
import com.library.zomato.ordering.orderForSomeOne.data.VerifyPrimaryNumberActionData
import com.library.zomato.ordering.orderForSomeOne.data.request.AddContactRequestDTO
import com.library.zomato.ordering.orderForSomeOne.view.renderer.ContactRenderer
import com.library.zomato.ordering.orderForSomeOne.viewmodel.OrderForSomeOneViewModel
import com.library.zomato.ordering.orderForSomeOne.viewmodel.OrderForSomeOneViewModel2
import com.library.zomato.ordering.personaldetails.PersonalDetailsActivity
import com.zomato.commons.common.EventObserver
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ZLogger
import com.zomato.ui.android.dialogs.CustomDialog
import com.zomato.ui.android.dialogs.PermissionDialogs
import com.zomato.ui.android.fragments.ZomatoFragment
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.android.recyclerViews.universalRV.renderers.SeparatorRenderer2
import com.zomato.ui.lib.R as UiLibR
import com.zomato.ui.lib.data.action.ActionData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.rv.ActionListener
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.TitleRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ZButtonRenderer
import com.zomato.zdatakit.permission.PermissionHelper
import kotlinx.android.synthetic.main.order_for_someone_fragment_layout.*

class OrderForSomeOneFragment : ZomatoFragment(),
    ContactRenderer.ContactInteraction, ActionListener {

    companion object {

        /**
         * Wraps the given bundle as arguments; initViewModel later reads tab_id, source,
         * contact_id, postback_params and res_id from it, so a null bundle leaves every one of
         * them at its default.
         */
        fun newInstance(bundle: Bundle?): OrderForSomeOneFragment {
            val fragment = OrderForSomeOneFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    // Typed as OrderForSomeOneViewModel but assigned an OrderForSomeOneViewModel2 in
    // initViewModel; it stays null until onViewCreated, so every use goes through a safe call.
    private var viewModel: OrderForSomeOneViewModel? = null

    // Created in setupAdapter and attached to recycler_view in setupViews; every list-related
    // LiveData observer writes into it.
    private var adapter: UniversalAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.order_for_someone_fragment_layout,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the view model and adapter must exist before setupViews attaches the
        // adapter and observeViewModel subscribes, and loadContacts comes last so its first
        // emissions reach registered observers.
        initViewModel()
        setupAdapter()
        setupViews()
        observeViewModel()
        viewModel?.loadContacts()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initViewModel() {
        val tabId = arguments?.getString("tab_id")
        val source = arguments?.getString("source")
            ?: OrderForSomeOneActivity.Source.O2_CART.toString()
        val selectedContactId = arguments?.getString("contact_id")
        val postbackParams = arguments?.getString("postback_params")
        // Both missing arguments and a missing key give 0, since Bundle.getInt defaults to 0 and
        // the elvis covers null arguments.
        val resId = arguments?.getInt("res_id") ?: 0

        val factory = OrderForSomeOneViewModel2.ViewModelFactory(
            selectedContactId, source, tabId, resId, postbackParams
        )
        // Scoping the provider to this fragment returns the same instance across configuration
        // changes, so the factory's arguments only take effect when the view model is first
        // created.
        viewModel = ViewModelProvider(this, factory).get(OrderForSomeOneViewModel2::class.java)
    }

    private fun setupAdapter() {
        // The fragment itself is the callback for contact rows (onDelete, onItemClick) and for
        // button rows (onAction), which is how list taps reach the view model.
        adapter = UniversalAdapter(
            listOf(
                ContactRenderer(this),
                TitleRenderer(null),
                ZButtonRenderer(this),
                SeparatorRenderer2()
            )
        )
    }

    private fun setupViews() {
        recycler_view.layoutManager = LinearLayoutManager(context)
        recycler_view.adapter = adapter

        button_textview.bindZTextData(
            ZTextData.create(
                type = 35,
                text = ResourceUtils.getString(R.string.proceed_with_selected_contact),
                colorResId = UiLibR.color.sushi_white,
                iconEnd = ResourceUtils.getString(R.string.icon_font_left_triangle_small)
            )
        )

        // Outline radius is half the container height (see ButtonOutlineProvider), so the
        // elevation shadow follows pill-shaped ends rather than the rectangular bounds.
        buttonContainer.outlineProvider = ButtonOutlineProvider(buttonContainer)
        buttonContainer.stateListAnimator =
            AnimatorInflater.loadStateListAnimator(
                buttonContainer.context,
                UiLibR.animator.scale_animator
            )
        // The proceed button only asks the view model to refresh its header; in this fragment,
        // finishing happens only through the getTitle or getAlertData observers.
        buttonContainer.setOnClickListener {
            viewModel?.refreshHeader()
        }

        // Skips back navigation once the activity is already finishing, so a tap during finishing
        // has no effect.
        toolbar_arrow_back?.setOnClickListener { activity?.takeIf { !it.isFinishing }?.onBackPressed() }
    }

    private fun observeViewModel() {
        // getItemList replaces the whole list, while getItemChanges, getPendingItem and
        // getFooterData patch single rows in place.
        viewModel?.getItemList()?.observe(this, Observer {
            adapter?.replaceItems(it)
        })

        viewModel?.getItemChanges()?.observe(this, Observer {
            insertRvData(it)
        })

        viewModel?.getPendingItem()?.observe(this, Observer {
            adapter?.removeItem(it)
        })

        viewModel?.getFooterData()?.observe(this, Observer {
            adapter?.updateItem(it)
        })

        // The emitted value is ignored; any emission just redraws all rows.
        viewModel?.getShowEmptyState()?.observe(this, Observer {
            adapter?.notifyDataSetChanged()
        })

        // Whatever string getTitle emits is handed back to the calling activity as contact_id, and
        // the activity finishes.
        viewModel?.getTitle()?.observe(this, Observer {
            finishWithContactId(it)
        })

        viewModel?.getShowLoader()?.observe(this, Observer {
            setShimmerVisible(it)
        })

        viewModel?.getOverlayData()?.observe(this, Observer {
            setOverlayItem(it)
        })

        viewModel?.getHeaderData()?.observe(this, Observer {
            bindHeader(it)
        })

        viewModel?.getSubtitle()?.observe(this, Observer {
            Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
        })

        // Any primary-number result event, whatever it carries, is shown only as the generic error
        // toast.
        viewModel?.getPrimaryNumberResult()?.observe(this, EventObserver {
            showGenericError()
        })

        viewModel?.getAlertData()?.observe(this, EventObserver {
            finishWithAlertData(it)
        })

    }

    private fun showGenericError() {
        Toast.makeText(
            activity,
            context?.getString(R.string.something_went_wrong_generic),
            Toast.LENGTH_SHORT
        )
            .show()
    }

    private fun bindHeader(data: OrderForSomeOneHeaderData) {
        toolbar_title.bindZTextData(
            ZTextData.create(
                type = 17,
                textData = data.title,
                colorResId = UiLibR.color.sushi_black
            )
        )
    }

    // A null value leaves the shimmer as it is; the animation is started or stopped together with
    // the visibility change.
    private fun setShimmerVisible(visible: Boolean?) {
        if (visible != null) {
            shimmerView?.let {
                if (visible) {
                    it.visibility = View.VISIBLE
                    it.startShimmerAnimation()
                } else {
                    it.visibility = View.GONE
                    it.stopShimmerAnimation()
                }
            }
        }

    }

    // Non-null data is bound first; the overlay is then shown only for overlayType 1, so null data
    // or any other type hides it.
    private fun setOverlayItem(data: NitroOverlayData?) {
        data?.let {
            parent_overlay?.setItem(it)
        }
        if (data?.overlayType == 1) {
            parent_overlay?.visibility = View.VISIBLE
        } else {
            parent_overlay?.visibility = View.GONE
        }
    }

    // When either check passes, the view model state is cleared as a side effect before returning
    // true; otherwise nothing changes and false is returned.
    override fun isActive(): Boolean {
        if (viewModel?.canAddContact() == true || viewModel?.hasContacts() == true) {
            viewModel?.clearState()
            return true
        }
        return false
    }

    private fun insertRvData(data: UniversalRvData) {
        adapter?.apply {
            val items = getItems()

            // Walks a ListIterator backwards from the end to find the last separator; after
            // previous(), nextIndex() equals that element's index, and -1 remains if there is no
            // separator.
            val separatorIndex = items.listIterator(items.size).run {
                var index = -1
                while (hasPrevious()) {
                    if (previous() is SeparatorItemData) {
                        index = nextIndex()
                        break
                    }
                }
                index
            }

            val buttonIndex = items.indexOfFirst { it is ZButtonItemRendererData }
            val insertIndex = separatorIndex + 1

            // Example [Title, Contact, Separator, Button]: separator 2, button 3, insertIndex 3
            // equals the button index, so the item goes at 2, above the separator. Example [Title,
            // Separator, Contact, Button]: separator 1, insertIndex 2 differs from button 3, so
            // the item goes at 3, just above the button.
            val positionToInsert = if (insertIndex != buttonIndex) buttonIndex else separatorIndex

            insertItem(data, positionToInsert)
        }
    }

    // Opens the system picker filtered to phone entries, and does nothing if no activity can
    // handle the intent. Starting it from the fragment rather than the activity routes the result
    // to this fragment's onActivityResult under 1001.
    private fun launchContactPicker() {
        activity?.run {
            Intent(Intent.ACTION_PICK, Uri.parse("content://contacts")).apply {
                type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
                if (resolveActivity(packageManager) != null) {
                    this@OrderForSomeOneFragment.startActivityForResult(
                        this,
                        1001
                    )
                }
            }
        }
    }

    // The request code is also written into the bundle, but only when a bundle is given; a null
    // bundle launches PersonalDetailsActivity with no extras. A RESULT_OK reply reloads contacts
    // in onActivityResult.
    private fun launchPersonalDetails(bundle: Bundle?) {
        val intent = Intent(activity, PersonalDetailsActivity::class.java)
        bundle?.apply { putInt("requestcode", 300) }
        bundle?.let { intent.putExtras(it) }
        startActivityForResult(intent, 300)
    }

    // Sets RESULT_OK with the id under contact_id (null is allowed) and finishes; the result goes
    // to whoever started the host activity for a result.
    private fun finishWithContactId(contactId: String?) {
        Intent().apply {
            putExtra("contact_id", contactId)
            activity?.setResult(Activity.RESULT_OK, this)
            activity?.finish()
        }
    }

    // Same finishing path as finishWithContactId, but hands back the alert data under
    // EXTRA_ALERT_DATA.
    private fun finishWithAlertData(data: AlertData) {
        Intent().apply {
            putExtra("EXTRA_ALERT_DATA", data)
            activity?.setResult(Activity.RESULT_OK, this)
            activity?.finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // Only the number and display name columns are requested from the picked contact URI.
            val projection = arrayOf(
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
            )

            intent?.data?.run {
                try {
                    val cursor: Cursor? =
                        activity?.contentResolver?.query(this, projection, null, null, null)
                    if (cursor != null) {
                        cursor.moveToFirst()
                        val numberColumn =
                            cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)
                        val phoneNumber: String? = cursor.getString(numberColumn)

                        if (!phoneNumber.isNullOrEmpty()) {
                            // The picked number goes through resolveText and must then be exactly
                            // 10 characters long; a result of any other length, such as 12
                            // characters, shows the pick_valid_contact toast and nothing is added.
                            val number = viewModel?.resolveText(phoneNumber)
                            if (number!!.length != 10) {
                                Toast.makeText(context, R.string.pick_valid_contact,
                                    Toast.LENGTH_SHORT).show()
                                return
                            }
                            val nameColumn =
                                cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                            // A contact without a display name is skipped without notice; with a
                            // name, the view model receives an AddContactRequestDTO made of the
                            // name and the resolved number.
                            val name: String? = cursor.getString(nameColumn)
                            name?.let {
                                viewModel?.addContact(
                                    AddContactRequestDTO(
                                        firstName = it,
                                        phoneNumber = number
                                    )
                                )
                            }
                        }
                    }
                } catch (ex: SecurityException) {
                    // Relaunch the picker if the contacts permission check passes
                    if (PermissionHelper.checkContactsPermission(this@OrderForSomeOneFragment)) {
                        launchContactPicker()
                    }
                } catch (e: Exception) {
                    // Any other failure, such as a column missing for getColumnIndexOrThrow, is
                    // only logged, and the list stays as it is.
                    ZLogger.log("Exception while adding contact for ofse ${e.message}")
                }
            }
        } else if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
            // Returning from PersonalDetailsActivity with RESULT_OK shows the loader and fetches
            // the contacts again.
            viewModel?.setLoading(true)
            viewModel?.loadContacts()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // For request code 9, a grant opens the picker; a denial with a non-empty permissions
        // array goes back to PermissionDialogs with the same request code and this fragment.
        if (requestCode == 9) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchContactPicker()
            } else if (permissions.isNotEmpty()) {
                PermissionDialogs.requestPermission(
                    PermissionHelper.PermissionInfo(
                        permissions[0],
                        activity
                    ), this, requestCode, true, null
                )
            }
        }
    }

    override fun onDelete(item: ContactSectionItem) {
        // Deletion is confirmed in a non-cancelable dialog: No just dismisses it, and Yes cancels
        // the dialog and passes the item to makePrimary on the view model.
        val onDialogButtonClickListener = object : CustomDialog.DialogListener {
            override fun onNegative(dialog: CustomDialog) {
                dialog.dismiss()
            }

            override fun onPositive(dialog: CustomDialog) {
                dialog.cancel()
                viewModel?.makePrimary(item)
            }
        }

        CustomDialog.Builder(
            ContextThemeWrapper(
                activity, R.style.AppTheme
            )
        )
            .setMessage(getString(R.string.delete_contact_warn, item?.titleData?.text))
            .setPositiveTextRes(R.string.yes)
            .setNegativeTextRes(R.string.no)
            .setListener(onDialogButtonClickListener)
            .show()
            .setCancelable(false)
    }

    override fun onAction(data: ActionData) {
        (data as? VerifyPrimaryNumberActionData)?.run {
            // Only VerifyPrimaryNumberActionData that carries a user opens personal details; other
            // action data is ignored. is_phone_verified is written twice, and the later
            // user.isPhoneVerified value is the one kept. country_isd_code is set only for a
            // non-blank country code.
            user?.let {user->
                launchPersonalDetails(Bundle().apply {
                    putInt("country_id", user.phoneCountryId)
                    putString("delivery_alias", user.deliveryAlias)
                    putString("phone", user.phone)
                    putBoolean("is_phone_verified", true)
                    user.phoneCountryCode?.takeIf { it.isNotBlank() }?.toInt()?.let{
                        putInt("country_isd_code",
                            it)
                    }
                    putBoolean("is_phone_verified", user.isPhoneVerified)
                })
            }
        }
    }

    override fun onItemClick(item: ContactSectionItem) {
        // A plain row tap passes the item to deleteContact on the view model.
        viewModel?.deleteContact(item)
    }

    override fun onAction(actionItemData: ActionItemData) {
        // Every ActionItemData action, whatever it contains, opens the contact picker.
        launchContactPicker()
    }

    // Outline following the container's bounds with fully rounded ends
    private class ButtonOutlineProvider(private val container: View) : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            // The radius equals half the height, so a 48px-tall container gets radius 24 and its
            // short ends are full semicircles; the bounds come from the stored container, not from
            // the view argument.
            outline?.setRoundRect(0, 0, container.width, container.height, container.height / 2f)
        }
    }
}
