/*
 * Drives the card rename screen. The constructor decodes the card from the "edit_card_request"
 * extra and prefills the view. rename checks the new name and closes at once when it is unchanged;
 * otherwise it posts card_id and card_name through the global service's editCard call. The server
 * status then routes to onRenameSuccess or onRenameError. The view is held weakly and fetched
 * again at each step, so a destroyed screen simply drops the result.
 */
package payments.zomato.paymentkit.cards.editcard;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import okhttp3.FormBody;

import payments.zomato.paymentkit.R;
import payments.zomato.paymentkit.cards.json.GsonHelper;
import payments.zomato.paymentkit.cards.editcard.model.CardEditModel;
import payments.zomato.paymentkit.cards.editcard.model.CardEditRequest;
import payments.zomato.paymentkit.cards.request.GenericResponseContainer;
import payments.zomato.paymentkit.common.PaymentsGlobalStore;

import payments.zomato.network.ApiCallback;
import retrofit2.Call;
import retrofit2.Response;

public class RenameCardPresenter {

    private WeakReference<RenameCardView> viewRef;

    /**
     * Null when the extra is missing or empty; then no rename request is ever sent.
     */
    private CardEditModel cardInfo;

    public RenameCardPresenter(RenameCardView view, Bundle extras, final Resources resources) {
        viewRef = new WeakReference<>(view);
        String jsonData = extras.getString("edit_card_request", "");
        // An empty string is the getString default, so a missing key and an empty value both skip
        // parsing.
        if(!jsonData.equals("")){
            cardInfo = GsonHelper.Companion.fromJson(jsonData, CardEditModel.class);
        }

        RenameCardView uiView = viewRef.get();
        if(uiView != null && cardInfo != null){
            // The title is a formatted string built from the card's last four digits; the input
            // field is prefilled with the current name.
            uiView.showCardDetails(resources.getString(R.string.renamedpayments_edit_card, cardInfo.getCardLastFourDigits()), cardInfo.getCardName());
        }
    }

    public void rename(String cardName, final Resources resources) {
        RenameCardView view = viewRef.get();
        if(view != null){
            // Empty or null names are rejected before the loading state is set.
            if(TextUtils.isEmpty(cardName)){
                view.showError(resources.getString(R.string.renamedcard_name_empty_error));
                return;
            }

            view.setSubmitLoading(true);
            // Example: current name "Travel", submitted "Travel": the screen closes with RESULT_OK
            // and no request is made.
            if(cardInfo != null && cardName.equals(cardInfo.getCardName())){
                view.setSubmitLoading(false);
                view.closeWithResult();
                return;
            }

            if(cardInfo != null){
                // A fresh model keeps the card id and last digits but carries the new name; the
                // original cardInfo is left as it was.
                sendRename(new CardEditModel(cardInfo.getCardID(), cardInfo.getCardLastFourDigits(), cardName), new RenameCallback() {
                    @Override
                    public void onRenameSuccess(String successMessage) {
                        RenameCardPresenter.this.onRenameSuccess(successMessage);
                    }

                    @Override
                    public void onRenameError(String errorMessage) {
                        RenameCardPresenter.this.onRenameError(errorMessage, resources);
                    }
                },resources);
            }
        }
    }

    public void onRenameSuccess(String message) {
        RenameCardView view = viewRef.get();
        if(view != null){
            // The server's success message is shown as a toast through showError.
            view.showError(message);
            view.setSubmitLoading(false);
            view.closeWithResult();
        }
    }

    public void onRenameError(String errorMessage, Resources resources) {
        RenameCardView view = viewRef.get();
        if(view != null){
            // Null reaches here when a "failed" response has no message; a generic retry string
            // replaces it.
            if(errorMessage == null) {
                errorMessage = resources.getString(R.string.renamederror_try_again);
            }
            view.setSubmitLoading(false);
            view.showError(errorMessage);
        }

    }

    private void sendRename(CardEditModel cardInfo, RenameCallback renameCallback, Resources resources) {
        CardEditRequest cardEditRequest;
        String cardName = cardInfo.getCardName();
        if(cardName != null) {
            cardEditRequest = new CardEditRequest(cardInfo.getCardID(), cardName);
            submitRename(cardEditRequest, renameCallback, resources);
        }
    }

    private void submitRename(CardEditRequest request, final RenameCallback callback, final Resources resources) {
        FormBody body = buildRenameForm(request);

        PaymentsGlobalStore.getGlobalService().editCard(body).enqueue(new ApiCallback<GenericResponseContainer>() {
            @Override
            public void onResponse(Call<GenericResponseContainer> call, Response<GenericResponseContainer> response) {
                // A missing response, body or inner container, or a status code outside 200–299,
                // is routed to onFailure.
                if(response == null || response.body() == null || !response.isSuccessful() || response.body().getResponseContainer() == null){
                    onFailure(call, null);
                } else {
                    String status = response.body().getResponseContainer().getStatus();
                    String message = response.body().getResponseContainer().getMessage();
                    // Status matching ignores case, so "SUCCESS" and "Success" both count; any
                    // other status gets the generic error message.
                    if("success".equalsIgnoreCase(status)) {
                        callback.onRenameSuccess(message);
                    } else if("failed".equalsIgnoreCase(status)) {
                        callback.onRenameError(message);
                    }
                    else{
                        callback.onRenameError(resources.getString(R.string.payments_generic_error_message));
                    }
                }
            }

            @Override
            public void onFailure(Call<GenericResponseContainer> call, Throwable t) {
                // Both transport failures and bad responses end here with the fixed "Network
                // Error" text.
                callback.onRenameError("Network Error");
            }
        });


    }

    private FormBody buildRenameForm(CardEditRequest request) {
        FormBody.Builder builder = new FormBody.Builder();
        // String.valueOf turns the id into text, e.g. id 42 is sent as card_id=42.
        builder.add("card_id", String.valueOf(request.getCardID()));
        builder.add("card_name", request.getCardName());
        return builder.build();
    }
}
