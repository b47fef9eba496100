/*
 * Screen that lists promo vouchers for a restaurant cart and returns the chosen or typed code to
 * the caller. onCreate reads the cart and payment context from intent extras, or from
 * MenuSingleton when there are none, and then fetchPromos requests vouchers through Retrofit. The
 * response goes through showPromos into buildPromoList, which flattens voucher groups into adapter
 * rows. Tapping apply, pressing the keyboard's done action or applying a listed voucher all end in
 * finishWithPromoCode, which sets RESULT_OK and finishes; a details tap opens PromoBottomSheet
 * instead. The payment fields are shared state, read by the request, by the rows and by every
 * analytics event.
 */
package com.library.zomato.ordering.newpromos;

import com.library.zomato.ordering.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.analytics.CartAnalytics;
import com.library.zomato.ordering.location.LocationKit;
import com.library.zomato.ordering.nitro.menu.MenuSingleton;
import com.zomato.commons.helpers.KeyboardPadder;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.emptyStates.EmptyStateController;
import com.zomato.ui.android.nitro.editText.PromoEditText;
import com.zomato.ui.android.sexyadapter.AdapterItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import retrofit2.Call;
import retrofit2.Response;

public class PromoActivity extends ZToolBarActivity {

	/**
	 * Restaurant id sent with the request and with every analytics event; getInt leaves it at 0
	 * when the extra is absent.
	 */
	private int                resId;
    /**
     * These empty defaults can become null in onCreate, because getString without a default
     * returns null for a missing key; buildFormBody turns null back into an empty string.
     */
    private String             paymentId                    = "";
    private String             paymentMethodType            = "";
    private String             paymentMode                  = "";
	private String             cartSubtotalAmount           = "";
	private String             postbackParams               = "";

    private RecyclerView       recyclerView;
    private PromoEditText      promoEditText;
    private View               overlayViewHolder, broadSeparator, noPromos;
	private EmptyStateController emptyStateHelper;

    /**
     * Chooses which request fetchPromos makes; it stays null when the intent has no extras, and
     * null takes the non-ZOMATO_PAY path.
     */
    private BusinessType businessType;
    public enum BusinessType {
    	ORDER, ZOMATO_PAY
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_promos);

		setToolbarTitleWithBack("", false, 0, view -> onBackClicked(view));

		recyclerView = (RecyclerView) findViewById(R.id.promo_recycler_view);
        promoEditText = (PromoEditText) findViewById(R.id.promo_edit_text);
        overlayViewHolder = findViewById(R.id.overlay_viewholder);
        // The empty-state controller draws inside the overlay, so fetchPromos shows the overlay
        // before turning progress on, and both callbacks hide it again.
        emptyStateHelper = new EmptyStateController(overlayViewHolder);
        broadSeparator = findViewById(R.id.broad_separator);
        noPromos = findViewById(R.id.no_promos);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);

		// Retry repeats the whole request with the fields as they currently stand.
		emptyStateHelper.setRefreshListener(view -> onRetryClicked(view));

		promoEditText.setEditTextHint(ResourceUtils.getString(R.string.payment_enter_promo_code));
        promoEditText.setRightActionText(ResourceUtils.getString(R.string.apply));
        promoEditText.setLeftIconVisibilty(false);
        promoEditText.setOnRightActionClickListener(view -> onApplyClicked(view));
        promoEditText.setOnEditorActionListener((view, actionId, event) -> onEditorAction(view, actionId, event));

		// When the intent or its extras are missing, showFinish fills the payment fields from
		// MenuSingleton; postbackParams and cartSubtotalAmount keep their empty defaults and
		// businessType stays null.
		if (getIntent() != null) {
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				postbackParams = extras.getString("PROMO_INIT_POSTBACK_PARAMS", "");
				paymentId = extras.getString("PROMO_INIT_PAYMENT_ID");
				paymentMethodType = extras.getString("PROMO_PAYMENT_METHOD_TYPE");
				resId = extras.getInt("PROMO_INIT_RES_ID");
				paymentMode = extras.getString("PROMO_INIT_PAYMENT_MODE");
				cartSubtotalAmount = extras.getString("PROMO_CART_SUBTOTAL_AMOUNT", "");
                // Falls back to ORDER when the key is absent; a name that matches no constant
                // makes valueOf throw IllegalArgumentException.
                businessType = BusinessType.valueOf(extras.getString("PROMO_CART_BUSINESS_TYPE", BusinessType.ORDER.name()));
			} else {
				showFinish();
			}
		} else {
			showFinish();
		}

        // Runs after the fields are settled, because the request reads all of them.
        fetchPromos();

    }

    private void onBackClicked(View view) {
        KeyboardPadder.hideKeyboard(this);
        onBackPressed();
    }

    private void onRetryClicked(View view) {
        fetchPromos();
    }

    private void onApplyClicked(View view) {
        // Empty text does nothing here, so no result is set and the screen stays open.
        if (!TextUtils.isEmpty(promoEditText.getText())){
            KeyboardPadder.hideKeyboard(this);
            // true marks the code as typed rather than picked from the list; the analytics event
            // is sent after finish has been requested, with the typed code and empty offer and
            // position values.
            finishWithPromoCode(promoEditText.getText(), true);
            CartAnalytics.INSTANCE.trackEvent(CartAnalytics.INSTANCE.getPromoApplyClickedEvent(), Integer.toString(resId), promoEditText.getText(),
                "", paymentMethodType, "", paymentMode, "", "", "", "", "", "", "", "", "", isPickupFlow());
        }
    }

    /**
     * Handles only IME_ACTION_DONE with non-empty text; returning false in every other case leaves
     * the action unconsumed.
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean consumed = true;
        if (actionId == EditorInfo.IME_ACTION_DONE && !TextUtils.isEmpty(promoEditText.getText())){
            // The keyboard is hidden inside finishWithPromoCode, so this path needs no separate
            // call.
            finishWithPromoCode(promoEditText.getText(), true);
            CartAnalytics.INSTANCE.trackEvent(CartAnalytics.INSTANCE.getPromoApplyClickedEvent(), Integer.toString(resId), promoEditText.getText(),
                "", paymentMethodType, "", paymentMode, "", "", "", "", "", "", "", "", "", isPickupFlow());
        } else {
            consumed = false;
        }
        return consumed;
    }

    // Falls back to the cart state held by the menu when no extras were passed
    void showFinish()
    {
        // Only the four payment fields are set here; the menu's pickup flag decides paymentMode,
        // so isPickupFlow later agrees with the menu.
        paymentId = String.valueOf(MenuSingleton.getInstance().getSelectedId());
        paymentMethodType = (TextUtils.isEmpty(MenuSingleton.getInstance().getPaymentType2())) ? "" : MenuSingleton.getInstance().getPaymentType2();
        resId = MenuSingleton.getInstance().getResId();
        paymentMode = MenuSingleton.getInstance().isPickupFlow() ? "pickup" : "delivery";
    }

	private boolean isPickupFlow() {
		// A null or empty mode counts as delivery, since only the exact text pickup matches.
		return "pickup".equals(paymentMode);
	}

	void fetchPromos()
	{
        // Overlay and progress stay visible until one of the two callbacks runs.
        overlayViewHolder.setVisibility(View.VISIBLE);
		emptyStateHelper.showProgress(true);

		PromoApi api = RetrofitServiceFactory.create(PromoApi.class);
        // Language parameters always go in; location parameters are added only when a location is
        // known, and only the postPromo variant uses this map.
        Map<String, String> params = NetworkUtils.buildLanguageParamMap();

		if (LocationKit.Companion.getZomatoLocation() != null) {
			params.putAll(LocationKit.Companion.getZomatoLocation().getLocationParams());
		}

        // Turns a null postback into an empty string before either request uses it.
        String params_postback = TextUtils.isEmpty(postbackParams) ? "" : postbackParams;
		// ZOMATO_PAY passes resId, postback, method type and id straight to getPromo; any other
		// value, null included, sends the map and a form body to postPromo, with paymentMode as
		// service_type.
		Call<PromoResponse> call = businessType == BusinessType.ZOMATO_PAY ?
				api.getPromo(resId, params_postback, paymentMethodType, paymentId) :
				api.postPromo(params, buildFormBody(resId, paymentMode, params_postback, paymentMethodType, paymentId));

        // Both callbacks clear progress and the overlay first; an unsuccessful response, an empty
        // body or a failure all fall through to showPromos(null), which shows the no-promos view.
        call.enqueue(new ApiCallback<PromoResponse>() {
            @Override
            public void onResponseImpl(Call<PromoResponse> call, Response<PromoResponse> response) {
                emptyStateHelper.showProgress(false);
                overlayViewHolder.setVisibility(View.GONE);
                if (response != null && response.isSuccessful() && response.body() != null) {
                    showPromos(response.body());
                } else {
                    showPromos(null);
                }
            }

            @Override
            public void onFailureImpl(Call<PromoResponse> call, Throwable t) {
                emptyStateHelper.showProgress(false);
                overlayViewHolder.setVisibility(View.GONE);
                showPromos(null);
            }
        });
    }

    /**
     * All five keys are always added, with null or empty inputs sent as an empty string. Example:
     * resId 42 and mode pickup give res_id=42 and service_type=pickup.
     */
    private FormBody buildFormBody(int res_id, String service_type, String postback_params, String paymentMethodType, String paymentMethodId) {
        return new FormBody.Builder()
                .add("res_id", Integer.toString(res_id))
                .add("service_type", TextUtils.isEmpty(service_type) ? "" : service_type)
                .add("postback_params", TextUtils.isEmpty(postback_params) ? "" : postback_params)
		        .add("payment_method_type", TextUtils.isEmpty(paymentMethodType) ? "" : paymentMethodType)
		        .add("payment_method_id", TextUtils.isEmpty(paymentMethodId) ? "" : paymentMethodId)
                .build();
    }

	void showPromos(PromoResponse promoResponse)
	{
		// Needs the response, its vouchers wrapper and the data list all present; otherwise the
		// else branch shows the no-promos view.
		if (promoResponse != null && promoResponse.getVouchers() != null && promoResponse.getVouchers().getData() != null)
		{
			broadSeparator.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
			List<AdapterItem> itemList = buildPromoList(promoResponse);

			// A present but empty data list builds no rows, so it also shows the no-promos view.
			if (ListUtils.isEmpty(itemList)) {
				noPromos.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
				broadSeparator.setVisibility(View.GONE);
			} else {
				// The listener reads this activity's fields, so each event carries the current
				// payment context together with the tapped voucher's code, offer id and list
				// position.
				recyclerView.setAdapter(new PromoAdapter(itemList, new PromoVoucherViewHolder.PromoVoucherListener() {
					@Override
					public void onVoucherApply(Voucher voucher, int position) {
						CartAnalytics.INSTANCE.trackEvent(CartAnalytics.INSTANCE.getPromoApplyClickedEvent(), Integer.toString(resId), voucher.getVoucherCode(),
                            Integer.toString(voucher.getOfferId()), paymentMethodType, Integer.toString(position),
                            paymentMode, "", "", "", "", "", "", "", "", "", isPickupFlow());
						// false marks the code as picked from a listed voucher, not typed.
						finishWithPromoCode(voucher.getVoucherCode(), false);
					}

					@Override
					public void onVoucherDetails(Voucher voucher, int position) {
                        CartAnalytics.INSTANCE.trackEvent(CartAnalytics.INSTANCE.getPromoDetailsClickedEvent(), Integer.toString(resId), voucher.getVoucherCode(),
                            Integer.toString(voucher.getOfferId()), paymentMethodType, Integer.toString(position),
                            paymentMode, "", "", "", "", "", "", "", "", "", isPickupFlow());
						// Details open a bottom sheet on top and leave this activity open.
						showOfferSheet(voucher);
					}
				}));
			}
		}
		else
		{
			noPromos.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
			broadSeparator.setVisibility(View.GONE);
		}
	}

	/**
	 * Flattens groups into rows: a header for each group, then each voucher followed by a
	 * separator, and position counts vouchers across all groups. Example: group A with two
	 * vouchers and group B with one give header A, v0, separator, v1, header B, v2, which is six
	 * rows with position ending at 3, because each group's trailing separator is removed.
	 */
	private List<AdapterItem> buildPromoList(PromoResponse promoResponse) {
		List<AdapterItem> list = new ArrayList<>();
	    int position = 0;
        for (PromoData promoData : promoResponse.getVouchers().getData()) {
			// A group is valid only when its integer flag equals 1, and that one result marks both
			// the header and every voucher in the group.
			list.add(new PromoHeaderData(promoData.getTitle(), promoData.getSubTitle(), promoData.getIsValid() == 1));
			for (Voucher voucher : promoData.getVouchers()) {
				PromoVHData vhData = new PromoVHData(voucher, promoData.getIsValid() == 1);
				vhData.setMode(paymentMode);
				vhData.setPaymentMethodID(paymentId);
				vhData.setPaymentMethodType(paymentMethodType);
				vhData.setResID(resId);
				// Increases across groups rather than restarting, so it gives the voucher's place
				// among all vouchers on the page.
				vhData.setPosition(position++);
                list.add(vhData);
                // separator row
                list.add(new AdapterItem(3));
			}
			// no separator after the last voucher of a group
			if (list.size() > 0 && list.get(list.size() - 1).getType() == 3) {
				// Runs only when the last row is a separator; a group with no vouchers ends on its
				// header, and that header stays.
				list.remove(list.size() - 1);
			}
		}
        // Sent each time rows are built, with the subtotal and the total voucher count in the
        // position argument.
        CartAnalytics.INSTANCE.trackEvent(CartAnalytics.INSTANCE.getPromoPageLoadedEvent(), Integer.toString(resId), cartSubtotalAmount, paymentMethodType, Integer.toString(position),
            "", paymentMode, "", "", "", "", "", "", "", "", "", isPickupFlow());
		return list;
	}

	/**
	 * Returns the code under promocode and the typed flag under promotyped, then closes the
	 * screen; the caller reads both from the result intent.
	 */
	void finishWithPromoCode(String promoText, boolean preEntered) {
		KeyboardPadder.hideKeyboard(this);

		Intent resultIntent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("promocode", promoText);
        bundle.putBoolean("promotyped", preEntered);

		resultIntent.putExtras(bundle);
		setResult(Activity.RESULT_OK, resultIntent);

		finish();
	}

	void showOfferSheet(Voucher voucher) {
        // The sheet receives the voucher through its arguments bundle, which is why Voucher is
        // Serializable.
        PromoBottomSheet.newInstance(voucher).show(getSupportFragmentManager(), "promo_offer_fragment");
	}

}
