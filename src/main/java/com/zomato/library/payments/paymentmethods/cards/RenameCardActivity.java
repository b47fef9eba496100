/*
 * Screen for renaming a saved card: it shows a header, a nickname field and a submit button, then
 * hands the intent extras to RenameCardPresenter, which reads the card and calls back into the
 * view methods below. Submit taps pass the typed text to the presenter, and the presenter drives
 * the button's loading state, error toasts and closing through the RenameCardView callbacks.
 */
package com.zomato.library.payments.paymentmethods.cards;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zomato.library.payments.R;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.section.view.SectionHeaderViews;

public class RenameCardActivity extends ZToolBarActivity implements RenameCardView{

    private RenameCardPresenter presenter;

    private SectionHeaderViews header;

    private ZEditTextFinal nicknameInput;

    private ZUKButton submitButton;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rename_card);

        setToolbarTitleWithBack("", true, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Views are looked up before the presenter is built because its constructor at once calls
        // showCardDetails, which writes into header and nicknameInput.
        header = new SectionHeaderViews(findViewById(R.id.header));
        nicknameInput = (ZEditTextFinal) findViewById(R.id.edit_text_nickname);
        submitButton = (ZUKButton) findViewById(R.id.button_submit);

        Intent intent = getIntent();
        // The presenter is created only when extras exist, since it reads the card out of them.
        if(intent!=null && intent.getExtras()!=null){
            presenter = new RenameCardPresenter(this, intent.getExtras());
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submitCardName(nicknameInput.getText());
            }
        });
    }

    @Override
    public void showCardDetails(String title, String nickName) {
        header.setTexts(title, null);
        nicknameInput.setText(nickName);
        // Puts the cursor after the prefilled nickname, e.g. at index 4 for a four-character name.
        nicknameInput.setSelection(nickName.length());
    }

    @Override
    public void setLoading(boolean loading) {
        submitButton.setLoading(loading);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showFinish() {
        // RESULT_OK with an empty intent tells the calling screen the rename finished without
        // returning data.
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
