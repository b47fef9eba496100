/*
 * Lets a user rename a saved card. The constructor reads the card from the edit_card_request JSON
 * argument and sets the header, and saveCardName checks the new name and sends an edit request
 * through CardRepository. The result goes to CardManager's edit-card LiveData as a
 * GenericLiveDataModel (success flag plus message) before the view is updated through
 * onEditSuccess or onEditError. The view is held weakly, so each step skips UI work when the
 * screen is gone.
 */
package com.library.zomato.zcardkit.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.library.zomato.zcardkit.CardManager;
import com.library.zomato.zcardkit.CardRepository;
import com.library.zomato.zcardkit.R;
import com.library.zomato.zcardkit.callbacks.CardCallbacks;
import com.library.zomato.zcardkit.callbacks.EditCardView;
import com.library.zomato.zcardkit.json.GsonHelper;
import com.library.zomato.zcardkit.models.CardEditModel;
import com.library.zomato.zcardkit.models.events.GenericLiveDataModel;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;

import java.lang.ref.WeakReference;

public class EditCardPresenter {
    private CardRepository repository;
    private WeakReference<EditCardView> viewRef;
    /**
     * Null when the argument is missing or empty; saveCardName sends no request while it is null.
     */
    private CardEditModel editCardData;

    public EditCardPresenter(EditCardView view, Bundle arguments, CardRepository repository) {
        viewRef = new WeakReference<>(view);
        this.repository = repository;

        // The arguments must be non-null here; a missing key reads as empty and skips parsing.
        String requestData = arguments.getString("edit_card_request", "");
        if (!requestData.equals("")) {
            editCardData = GsonHelper.defaultInstance.fromJson(requestData, CardEditModel.class);
        }

        EditCardView viewImpl = viewRef.get();
        if (viewImpl != null && editCardData != null) {
            // The title is the formatted edit-card string with the last four digits, and the
            // subheader is the current card name.
            viewImpl.setHeader(ResourceUtils.getFormattedString(R.string.payments_edit_card, editCardData.getCardLastFourDigits()), editCardData.getCardName());
        }
    }

    public void saveCardName(String newName) {
        EditCardView view = viewRef.get();
        if (view != null) {
            // TextUtils.isEmpty treats null and "" alike; a name made only of whitespace passes.
            if (TextUtils.isEmpty(newName)) {
                view.showMessage(ResourceUtils.getString(R.string.card_name_empty_error));
                return;
            }

            view.setProgressVisible(true);

            if (editCardData != null) {
                // An unchanged name closes the screen without a network call.
                if (newName.equals(editCardData.getCardName())) {
                    view.setProgressVisible(false);
                    view.closeScreen();
                    return;
                }
            }

            if (repository != null && editCardData != null) {
                CardEditModel requestData = new CardEditModel(editCardData.getCardID(), editCardData.getCardLastFourDigits(), newName);
                repository.editCard(requestData, new CardCallbacks.SuccessFailureCallback() {
                    @Override
                    public void onSuccess(String message) {
                        // Observers are told before the view, so they hear of the result even when
                        // the screen is gone.
                        GenericLiveDataModel dataModel = new GenericLiveDataModel(true, message);
                        if (CardManager.getEditCardLiveData() != null) {
                            CardManager.getEditCardLiveData().setValue(dataModel);
                        } else {
                            ZCrashLogger.log("Edit card live data is null");
                        }

                        onEditSuccess(message);
                    }

                    @Override
                    public void onFailure(String message) {
                        GenericLiveDataModel dataModel = new GenericLiveDataModel(false, message);
                        if (CardManager.getEditCardLiveData() != null) {
                            CardManager.getEditCardLiveData().setValue(dataModel);
                        } else {
                            ZCrashLogger.log("Edit card live data is null");
                        }

                        onEditError(message);
                    }
                });
            }
        }
    }

    /**
     * Shows the server message, hides progress and closes the screen.
     */
    public void onEditSuccess(String serverResponseMessage) {
        EditCardView view = viewRef.get();
        if (view != null) {
            view.showMessage(serverResponseMessage);
            view.setProgressVisible(false);
            view.closeScreen();
        }
    }

    public void onEditError(String errorMessage) {
        EditCardView view = viewRef.get();
        if (view != null) {
            // A null message falls back to the generic try-again text, and the screen stays open
            // for another attempt.
            if (errorMessage == null) {
                errorMessage = ResourceUtils.getString(R.string.error_try_again);
            }
            view.setProgressVisible(false);
            view.showMessage(errorMessage);
        }
    }
}
