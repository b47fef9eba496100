/*
 * Collects a new card's details, forwards each edit to AddCardPresenter, and reacts to the
 * presenter's AddCardView callbacks by toggling fields, logos, loading and errors. onCreate binds
 * the views, builds the presenter from the launch extras, wires the watchers and the save button,
 * and only then asks the presenter to refresh, so callbacks from that refresh find every view
 * bound. The save button is gated locally by numberValid, which the card-number callbacks keep
 * current. A successful save ends the activity with RESULT_OK and the presenter's bundle.
 */
package payments.zomato.paymentkit.cards.addcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import payments.zomato.atoms.PaymentsButtonWithLoader;
import payments.zomato.baseui.atoms.textviews.PaymentsTextView;
import payments.zomato.paymentkit.R;
import payments.zomato.paymentkit.base.BaseActivity;
import payments.zomato.paymentkit.cards.response.CardValidationModel;
import payments.zomato.utility.b.ImageLoader;

/**
 * Add-card screen: the card rules come from the server (AddCardPresenter), the number picks the
 * card type, and a saved card is returned to the caller under "card".
 */
public class ZomatoAddCardActivity extends BaseActivity implements AddCardView {

    private EditText nameField;
    private EditText numberField;
    private EditText expiryField;
    private EditText cvvField;
    private EditText nicknameField;
    private CheckBox retainCheckBox;
    private ImageView cardLogo;
    private PaymentsTextView cardInfo;
    private PaymentsTextView reverseTransactionMessage;
    private PaymentsTextView numberError;
    private PaymentsButtonWithLoader saveButton;

    private AddCardPresenter presenter;
    private boolean numberValid;
    private boolean cvvValid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or each would return null.
        setContentView(R.layout.payments_activity_add_card);
        setPageTitle(getString(R.string.payments_add_card_title));

        nameField = findViewById(R.id.add_card_name);
        numberField = findViewById(R.id.add_card_number);
        expiryField = findViewById(R.id.add_card_expiry);
        cvvField = findViewById(R.id.add_card_cvv);
        nicknameField = findViewById(R.id.add_card_nickname);
        retainCheckBox = findViewById(R.id.add_card_retain);
        cardLogo = findViewById(R.id.add_card_logo);
        cardInfo = findViewById(R.id.add_card_info);
        reverseTransactionMessage = findViewById(R.id.add_card_reverse_message);
        numberError = findViewById(R.id.add_card_number_error);
        saveButton = findViewById(R.id.add_card_save);

        Bundle extras = getIntent().getExtras();
        // An empty bundle stands in for missing extras, so the presenter never receives null.
        presenter = new AddCardPresenter(this, extras != null ? extras : new Bundle());

        numberField.addTextChangedListener(new AfterChange() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit hands the raw text to the presenter twice, first as a change and then
                // for the length check; callbacks from either may flip numberValid.
                presenter.onCardNumberChanged(s.toString());
                presenter.validateCardLength(s.toString());
            }
        });
        cvvField.addTextChangedListener(new AfterChange() {
            @Override
            public void afterTextChanged(Editable s) {
                presenter.validateInput(s.toString());
            }
        });
        // When the expiry watcher reports a complete date, focus moves to the CVV field;
        // intermediate changes need no action.
        expiryField.addTextChangedListener(new ExpiryDateWatcher(expiryField, new ExpiryDateWatcher.ExpiryListener() {
            @Override
            public void onExpiryComplete() {
                cvvField.requestFocus();
            }

            @Override
            public void onExpiryChanged() {
            }
        }));
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // numberValid starts false, so tapping save before any valid-number callback shows
                // the error and sends nothing to the presenter.
                if (!numberValid) {
                    onCardNumberInvalid();
                    return;
                }
                presenter.saveCard(nameField.getText().toString(), numberField.getText().toString(),
                        expiryField.getText().toString(), cvvField.getText().toString(),
                        nicknameField.getText().toString(), retainCheckBox.isChecked() ? 1 : 0, getResources());
            }
        });

        presenter.refreshPaymentMethods();
    }

    @Override
    public void onCvvValid() {
        cvvValid = true;
    }

    @Override
    public void onCvvInvalid() {
        cvvValid = false;
    }

    @Override
    public void onCardNumberValid() {
        numberValid = true;
        numberError.setVisibility(View.GONE);
    }

    @Override
    public void onCardNumberInvalid() {
        numberValid = false;
        numberError.setText(R.string.payments_invalid_card_number);
        numberError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUnknownCardNumber() {
        // Unlike onCardNumberInvalid, this leaves the error hidden; the message appears only if
        // save is tapped while the number is still unrecognised.
        numberValid = false;
    }

    @Override
    public void setCardLogo(String imageUrl) {
        ImageLoader.load(cardLogo, imageUrl);
    }

    @Override
    public void setDefaultCardLogo(int drawableRes) {
        cardLogo.setImageResource(drawableRes);
    }

    @Override
    public void setCvvHidden(boolean hidden) {
        cvvField.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setExpiryMandatory(boolean mandatory) {
        // This only changes visibility: hiding the field does not clear what was typed, and its
        // text is still passed on save.
        expiryField.setVisibility(mandatory ? View.VISIBLE : View.GONE);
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
    public void setReverseTransactionMessage(String message) {
        reverseTransactionMessage.setText(message);
    }

    @Override
    public void setCardInfo(String info) {
        cardInfo.setText(info);
    }

    @Override
    public void onCardValidationLoaded(CardValidationModel model) {
        // Only a null model is acted on, with a generic toast; a loaded model needs no further
        // handling here.
        if (model == null) {
            showError(getString(R.string.renamedsomething_went_wrong_generic));
        }
    }

    @Override
    public void showLoading(boolean loading) {
        saveButton.setLoading(loading);
    }

    @Override
    public void showError(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCardAdded(Bundle result) {
        // The presenter's bundle is copied unchanged into the result intent before the activity
        // closes.
        Intent data = new Intent();
        data.putExtras(result);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Empty before-change and on-change hooks leave afterTextChanged as the only method each
     * watcher above has to write.
     */
    private abstract static class AfterChange implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
