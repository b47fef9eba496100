/*
 * Android screen that lets a user rename a saved card. It hands its launch extras to
 * RenameCardPresenter, forwards submit clicks with the typed nickname, and implements the view
 * methods the presenter calls: title and prefill, button loading, toasts, and finishing with
 * RESULT_OK.
 */
package payments.zomato.paymentkit.cards.editcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import payments.zomato.atoms.PaymentsButtonWithLoader;
import payments.zomato.baseui.molecules.inputfields.PaymentsTextInputField;
import payments.zomato.paymentkit.base.BaseActivity;
import payments.zomato.paymentkit.R;

public class ZomatoRenameCardActivity extends BaseActivity implements RenameCardView {

    private PaymentsTextInputField nicknameField;
    private PaymentsButtonWithLoader submitButton;

    private RenameCardPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renamedactivity_zomato_rename_card);

        nicknameField = findViewById(R.id.renamededit_text_nickname);
        submitButton = findViewById(R.id.renamedbutton_submit);

        Intent intent = getIntent();
        // Without extras no presenter is built, so the submit button does nothing.
        if(intent != null && intent.getExtras() != null){
            // The presenter may call showCardDetails while it is being constructed, so the views
            // must be found first.
            presenter = new RenameCardPresenter(this, intent.getExtras(), getApplicationContext().getResources());
        }

        setListeners();
    }

    private void setListeners() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(presenter != null){
                    presenter.rename(nicknameField.getEditText().getText().toString(), getApplicationContext().getResources());
                }

            }
        });
    }

    @Override
    public void showCardDetails(String title, String cardName) {
        setPageTitle(title);
        nicknameField.getEditText().setText(cardName);
        // Places the cursor after the prefilled name so typing appends to it.
        nicknameField.getEditText().setSelection(cardName.length());
    }

    @Override
    public void setSubmitLoading(boolean isLoading) {
        submitButton.setLoading(isLoading);
    }

    @Override
    public void showError(String errorMessage) {
        // Success messages also come through here, as a short toast.
        Toast.makeText(getApplicationContext(),errorMessage,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void closeWithResult() {
        // An empty intent; callers only learn that the rename completed or was unchanged.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

}
