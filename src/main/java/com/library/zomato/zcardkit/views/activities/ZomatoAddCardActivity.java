/*
 * Add-card screen. It finds its views and builds an AddCardPresenter over a repository for the
 * service type named in the intent extras, then asks for the card rules. Editing the number field
 * drives card-type detection, formatting and, once the number is complete, a length check. Saving
 * repeats that check and submits only while no number error is showing. The presenter updates the
 * screen back through the AddCardView methods.
 */
package com.library.zomato.zcardkit.views.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.library.zomato.zcardkit.CardManager;
import com.library.zomato.zcardkit.CardRepository;
import com.library.zomato.zcardkit.R;
import com.library.zomato.zcardkit.callbacks.AddCardView;
import com.library.zomato.zcardkit.json.GsonHelper;
import com.library.zomato.zcardkit.network.responses.CardValidationModel;
import com.library.zomato.zcardkit.presenter.AddCardPresenter;
import com.zomato.zimageloader.ZImageLoader;

import payments.zomato.atoms.PaymentsButtonWithLoader;
import payments.zomato.baseui.atoms.textviews.PaymentsTextView;

/**
 * The card kit's add-card screen, started by CardManager.addCard: the card rules come from the
 * server through AddCardPresenter, and the outcome reaches the caller through CardManager's
 * add-card results (600 opened, 700 number entered, 1300 details submitted).
 */
public class ZomatoAddCardActivity extends AppCompatActivity implements AddCardView {

    private EditText nameField;
    private EditText numberField;
    private EditText expiryField;
    private EditText cvvField;
    private EditText nicknameField;
    private CheckBox retainCheckBox;
    private ImageView cardLogo;
    private PaymentsTextView cardInfo;
    private PaymentsTextView cardSubtitle;
    private PaymentsTextView numberError;
    private PaymentsButtonWithLoader saveButton;

    private AddCardPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payments_activity_add_card);

        nameField = findViewById(R.id.add_card_name);
        numberField = findViewById(R.id.add_card_number);
        expiryField = findViewById(R.id.add_card_expiry);
        cvvField = findViewById(R.id.add_card_cvv);
        nicknameField = findViewById(R.id.add_card_nickname);
        retainCheckBox = findViewById(R.id.add_card_retain);
        cardLogo = findViewById(R.id.add_card_logo);
        cardInfo = findViewById(R.id.add_card_info);
        cardSubtitle = findViewById(R.id.add_card_reverse_message);
        numberError = findViewById(R.id.add_card_number_error);
        saveButton = findViewById(R.id.add_card_save);

        // Missing extras become an empty bundle, so every extras lookup below falls back to its ""
        // default.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        presenter = new AddCardPresenter(this, extras, new CardRepository(extras.getString("service_type", "")));
        GsonHelper.defaultInstance.logEvent(CardManager.getAddCardAnalyticsLiveData(), 600, null);

        numberField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String number = s.toString();
                presenter.updateCardType(number);
                String formatted = presenter.formatCardNumber(number);
                // setText runs this watcher again with the formatted text, and the completeness
                // check happens on that pass. Returning here skips checking the unformatted text,
                // and the selection moves the cursor to the end.
                if (!formatted.equals(number)) {
                    numberField.setText(formatted);
                    numberField.setSelection(formatted.length());
                    return;
                }
                if (presenter.isCardNumberComplete(number)) {
                    presenter.validateCardLength(number);
                    // Logged on every edit where the number reads as complete, so it can fire more
                    // than once.
                    GsonHelper.defaultInstance.logEvent(CardManager.getAddCardAnalyticsLiveData(), 700, null);
                }
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The error label acts as the gate. The length check runs first so the label
                // reflects the current text, and a visible label (invalid, too short or
                // unsupported) stops the submission.
                presenter.validateCardLength(numberField.getText().toString());
                if (numberError.getVisibility() == View.VISIBLE) {
                    return;
                }
                GsonHelper.defaultInstance.logEvent(CardManager.getAddCardAnalyticsLiveData(), 1300, null);
                // The CVV text is read even when its field is hidden, and the retain checkbox is
                // sent as 1 or 0.
                presenter.submitCard(nameField.getText().toString(), numberField.getText().toString(),
                        expiryField.getText().toString(), cvvField.getText().toString(),
                        nicknameField.getText().toString(), retainCheckBox.isChecked() ? 1 : 0);
            }
        });

        // The rules are requested last, after both listeners are attached.
        presenter.loadCardDetails(extras.getString("country_id", ""), extras.getString("source", ""),
                extras.getString("user_id", ""));
    }

    @Override
    public void setRetainCardVisibility(int visibility) {
        retainCheckBox.setVisibility(visibility);
    }

    @Override
    public boolean isRetainCardChecked() {
        return retainCheckBox.isChecked();
    }

    @Override
    public void showError2(String error) {
        Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setCardName(String cardName) {
        cardInfo.setText(cardName);
    }

    @Override
    public void setLoading(boolean loading) {
        saveButton.setLoading(loading);
    }

    @Override
    public void showCardDetails(CardValidationModel cardValidation) {
        if (cardValidation == null) {
            // A null model only shows the generic error toast. Otherwise the presenter is asked to
            // show the card name.
            showError2(getString(R.string.something_went_wrong_generic));
        } else {
            presenter.showCardName();
        }
    }

    @Override
    public void setCvvRequired(boolean cvvRequired) {
        // GONE removes the CVV field from the layout instead of leaving a gap.
        cvvField.setVisibility(cvvRequired ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCardNotSupported() {
        // This one label carries three messages: unsupported, invalid and too short. Each of them
        // blocks saving while it shows.
        numberError.setText(R.string.payments_card_not_supported);
        numberError.setVisibility(View.VISIBLE);
    }

    @Override
    public void setDefaultCardIcon(int iconRes) {
        cardLogo.setImageResource(iconRes);
    }

    @Override
    public void setCvvEnabled(boolean enabled) {
        cvvField.setEnabled(enabled);
    }

    @Override
    public void showCardSubtitle(String subtitle) {
        cardSubtitle.setText(subtitle);
    }

    @Override
    public void showFieldValid() {
        numberError.setVisibility(View.GONE);
    }

    @Override
    public void showInvalidCardNumber() {
        numberError.setText(R.string.payments_invalid_card_number);
        numberError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showValidCardNumber() {
        numberError.setVisibility(View.GONE);
    }

    @Override
    public void finishWithResult() {
        // Closes the screen without putting any data in a result intent.
        finish();
    }

    @Override
    public void setCardTypeIcon(String imageUrl) {
        // Loads the logo from its URL into the same view that setDefaultCardIcon fills from a
        // resource.
        ZImageLoader.load(cardLogo, null, imageUrl);
    }

    @Override
    public void showCardNumberTooShort() {
        numberError.setText(R.string.payments_invalid_card_number);
        numberError.setVisibility(View.VISIBLE);
    }
}
