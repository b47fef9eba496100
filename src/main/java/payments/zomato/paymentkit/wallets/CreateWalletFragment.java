/*
 * Runs the code-entry step against the global payments service. onActivityCreated wires the submit
 * button and either shows code entry straight away (payment mode) or first requests a code. The
 * add-wallet response finishes at once, fails with a toast, or stores an auth reference and
 * reveals code entry. Submit then sends the typed code either to linkWallet or to completePayment.
 * The fields are filled before submit and read by it. Every callback checks isAdded() before
 * touching the activity.
 */
package payments.zomato.paymentkit.wallets;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.FormBody;
import payments.zomato.baseui.atoms.buttons.PaymentsButton;
import payments.zomato.baseui.molecules.inputfields.PaymentsTextInputField;
import payments.zomato.network.ApiCallback;
import payments.zomato.paymentkit.R;
import payments.zomato.paymentkit.common.PaymentsGlobalStore;
import payments.zomato.paymentkit.linkpaytm.LinkWalletModel;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The second step of linking a wallet: asks the server to send a code to the wallet's phone
 * (add_wallet), then sends the code the user types (link_wallet) and hands the linked wallet back
 * to the caller as "linked_wallet". With "show_otp_directly" the code was already sent for a
 * payment, "track_id" is its reference, and the code completes that payment.
 */
public class CreateWalletFragment extends Fragment {

    /**
     * Filled from the arguments in payment mode or from the add-wallet response; until then a
     * submit sends an empty reference.
     */
    private String authReferenceId = "";
    private String walletName = "";
    /**
     * walletName and phone only fill the default code message, and stay empty in payment mode.
     */
    private String phone = "";
    private View rootView;
    /**
     * Fixed in onActivityCreated; at submit it picks completePayment over linkWallet.
     */
    private boolean codeForPayment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.renamedpayments_wallet_create, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Missing arguments become an empty Bundle, so the payment flag reads false and model is
        // null; then no request is made and only the submit listener is set.
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        LinkWalletModel model = (LinkWalletModel) arguments.getSerializable("linkwalletmodel");
        // Set before the branch so the button works in both modes.
        rootView.findViewById(R.id.renamedwallet_otp_submit).setOnClickListener(v -> linkWallet());
        if (arguments.getBoolean("show_otp_directly")) {
            codeForPayment = true;
            authReferenceId = arguments.getString("track_id", "");
            showOtpStep(arguments.getString("otp_message"));
        } else if (model != null) {
            walletName = model.walletName;
            phone = model.phone;
            requestOtp(model);
        }
    }

    private void requestOtp(LinkWalletModel model) {
        // type is always sent; email and phone are added only when non-empty.
        FormBody.Builder form = new FormBody.Builder().add("type", String.valueOf(model.walletType));
        if (!TextUtils.isEmpty(model.email)) {
            form.add("email", model.email);
        }
        if (!TextUtils.isEmpty(model.phone)) {
            form.add("phone", model.phone);
        }
        PaymentsGlobalStore.getGlobalService().addWallet(form.build()).enqueue(
                new ApiCallback<GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer>() {
            @Override
            public void onResponse(Call<GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer> call,
                                   Response<GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer> response) {
                // A null body or container gives null, which the status check below treats as an
                // error.
                GSONGenericAddWalletResponse added = response.body() == null ? null : response.body().getAddWalletResponse();
                if (!isAdded()) {
                    return;
                }
                // Anything but the exact status "success" shows the server's message, or the
                // generic one when there is none.
                if (added == null || !"success".equals(added.getStatus())) {
                    showError(added == null ? null : added.getMessage());
                } else if (added.getSkipOtpVerification() && added.getzWallet() != null) {
                    finishWithWallet(added.getzWallet());
                } else {
                    authReferenceId = added.getAuthReferenceId();
                    // A null message makes showOtpStep build the default text from walletName and
                    // phone.
                    showOtpStep(null);
                }
            }

            @Override
            public void onFailure(Call<GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer> call, Throwable t) {
                if (isAdded()) {
                    showError(null);
                }
            }
        });
    }

    private void showOtpStep(String message) {
        TextView description = rootView.findViewById(R.id.renamedwallet_otp_message);
        description.setText(TextUtils.isEmpty(message)
                ? getResources().getString(R.string.payment_verification_code_wallet, walletName, phone) : message);
        rootView.findViewById(R.id.renamedwallet_otp_container).setVisibility(View.VISIBLE);
    }

    private void linkWallet() {
        PaymentsTextInputField otpInput = rootView.findViewById(R.id.renamedwallet_otp_input);
        // A field with no EditText sends an empty code; the code's length is not checked before
        // sending.
        String otp = otpInput.getEditText() == null ? "" : otpInput.getEditText().getText().toString();
        if (codeForPayment) {
            completePayment(otp);
            return;
        }
        FormBody body = new FormBody.Builder().add("auth_reference_id", authReferenceId).add("auth_code", otp).build();
        PaymentsGlobalStore.getGlobalService().linkWallet(body).enqueue(
                new ApiCallback<GsonGenericLinkWalletResponse.GsonGenericLinkWalletResponseContainer>() {
            @Override
            public void onResponse(Call<GsonGenericLinkWalletResponse.GsonGenericLinkWalletResponseContainer> call,
                                   Response<GsonGenericLinkWalletResponse.GsonGenericLinkWalletResponseContainer> response) {
                GsonGenericLinkWalletResponse linked = response.body() == null ? null : response.body().getLinkWalletResponse();
                if (!isAdded()) {
                    return;
                }
                // A non-blank server message is shown as a long toast whether or not a usable
                // wallet comes back.
                if (linked != null && linked.getMessage() != null && linked.getMessage().trim().length() > 0) {
                    Toast.makeText(getActivity(), linked.getMessage(), Toast.LENGTH_LONG).show();
                }
                // A response with a null wallet or a non-positive id reaches finishWithWallet and
                // leaves the screen open without an error toast; only a null response shows one.
                if (linked != null) {
                    finishWithWallet(linked.getWallet());
                } else {
                    showError(null);
                }
            }

            @Override
            public void onFailure(Call<GsonGenericLinkWalletResponse.GsonGenericLinkWalletResponseContainer> call, Throwable t) {
                if (isAdded()) {
                    showError(null);
                }
            }
        });
    }

    /**
     * The code confirms a payment (the payment page's OTP step, "track_id" its reference): 999
     * tells the payment page it went through, 997 that it could not be sent.
     */
    private void completePayment(String otp) {
        // The stored reference goes out as track_id alongside the code.
        FormBody body = new FormBody.Builder().add("track_id", authReferenceId).add("otp", otp).build();
        PaymentsGlobalStore.getGlobalService().completeLazypayPayment(body).enqueue(new ApiCallback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // A non-2xx reply shows an error and keeps the screen for another try, while a
                // network failure below ends the screen with 997.
                if (response.isSuccessful() && isAdded()) {
                    getActivity().setResult(999);
                    getActivity().finish();
                } else if (isAdded()) {
                    showError(null);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (isAdded()) {
                    getActivity().setResult(997);
                    getActivity().finish();
                }
            }
        });
    }

    /** Only a wallet with a positive id counts as linked; anything else leaves the screen open. */
    private void finishWithWallet(ZWallet wallet) {
        if (wallet != null && wallet.getWallet_id() > 0) {
            Activity activity = getActivity();
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("linked_wallet", wallet));
            activity.finish();
        }
    }

    private void showError(String message) {
        // A null or empty message falls back to the generic retry string, in a short toast.
        Toast.makeText(getActivity(), TextUtils.isEmpty(message)
                ? getResources().getString(R.string.renamederror_try_again) : message, Toast.LENGTH_SHORT).show();
    }
}
