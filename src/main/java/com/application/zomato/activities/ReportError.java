/*
 * Lets the user flag one or more kinds of wrong information about a restaurant, identified by the
 * res_id intent extra, and posts the report to the contact endpoint. Five check labels share one
 * kind of listener that sets a matching boolean and then recomputes whether the submit button is
 * enabled. On submit the booleans and the free-text box are folded into a comma-separated list of
 * error types and a description. A background task then sends these as form fields, after first
 * closing the screen.
 */
package com.application.zomato.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.application.zomato.R;
import com.application.zomato.app.PostWrapper;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.payments.paymentmethods.recyclerview.viewholders.PageHeaderItemHolder;
import com.zomato.library.payments.wallets.models.SectionHeaderItem;
import com.zomato.ui.android.baseClasses.ZToolBarActivityWithAeroBar;
import com.zomato.ui.android.buttonsNew.ZCheckLabel;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.lib.atom.ZButton;

import okhttp3.FormBody;

public class ReportError extends ZToolBarActivityWithAeroBar {
    private ZButton submitButton;
    /**
     * One flag per check label; only the shared listener sets them, and updateSubmitButton and
     * collectErrors read them.
     */
    private boolean phoneNumberChecked = false;
    private boolean addressChecked = false;
    private boolean closedDownChecked = false;
    private boolean menuIncorrectChecked = false;
    private boolean othersChecked = false;
    /**
     * Built up by addErrorType; it starts empty so that the first entry gets no leading separator.
     */
    private String errorTypes = "";
    private String description = "";

    /**
     * Restaurant id from the res_id extra; it stays 0 when the intent or its extras are missing,
     * and it is sent to the server as-is.
     */
    private int resId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_error);
        // Either the intent or its extras may be null, so each one is checked before res_id is
        // read.
        Bundle bundle = null;
        Intent i = getIntent();
        if (i != null) {
            bundle = i.getExtras();
        }
        if (bundle != null) {
            resId = bundle.getInt("res_id", 0);
        }

        setToolbarTitle("");
        setupPageHeader();

        submitButton = (ZButton)findViewById(R.id.submit_button);

        // Each label gets its own listener instance from createCheckListener, but every instance
        // routes by view id, so one piece of code serves all five labels.
        ZCheckLabel checkLabel = (ZCheckLabel) findViewById(R.id.phone_number_check);
        checkLabel.setOnCheckChangeListener(createCheckListener());

        checkLabel = (ZCheckLabel) findViewById(R.id.address_check);
        checkLabel.setOnCheckChangeListener(createCheckListener());

        checkLabel = (ZCheckLabel) findViewById(R.id.closed_down_check);
        checkLabel.setOnCheckChangeListener(createCheckListener());

        checkLabel = (ZCheckLabel) findViewById(R.id.menu_incorrect_check);
        checkLabel.setOnCheckChangeListener(createCheckListener());

        checkLabel = (ZCheckLabel) findViewById(R.id.others_check);
        checkLabel.setOnCheckChangeListener(createCheckListener());

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReport();
            }
        });
    }

    private void setupPageHeader() {
        PageHeaderItemHolder pageHeaderItemHolder = new PageHeaderItemHolder(findViewById(R.id.page_header));
        pageHeaderItemHolder.bindWalletHeader(new SectionHeaderItem(ResourceUtils.getString(R.string.report_an_error), ""));
    }


    /**
     * Maps a label's view id to its boolean; a label whose id matches none of the cases changes no
     * flag but still refreshes the button.
     */
    private ZCheckLabel.OnCheckChangeListener createCheckListener() {
       return new ZCheckLabel.OnCheckChangeListener() {
            @Override
            public void onChecked(ZCheckLabel checkLabel) {
                switch (checkLabel.getId()) {
                    case R.id.phone_number_check :
                        phoneNumberChecked = true;
                        break;
                    case R.id.address_check :
                        addressChecked = true;
                        break;
                    case R.id.closed_down_check :
                        closedDownChecked = true;
                        break;
                    case R.id.menu_incorrect_check :
                        menuIncorrectChecked = true;
                        break;
                    case R.id.others_check :
                        othersChecked = true;
                        break;
                }
                updateSubmitButton();
            }

            @Override
            public void onUnchecked(ZCheckLabel checkLabel) {
                switch (checkLabel.getId()) {
                    case R.id.phone_number_check :
                        phoneNumberChecked = false;
                        break;
                    case R.id.address_check :
                        addressChecked = false;
                        break;
                    case R.id.closed_down_check :
                        closedDownChecked = false;
                        break;
                    case R.id.menu_incorrect_check :
                        menuIncorrectChecked = false;
                        break;
                    case R.id.others_check :
                        othersChecked = false;
                        break;
                }
                updateSubmitButton();
            }

            @Override
            public boolean shouldToggle(ZCheckLabel checkLabel) {
                return true;
            }
        };

    }


    /**
     * Enabled while at least one label is checked; for example, checking address and then
     * unchecking it disables the button again.
     */
    private void updateSubmitButton() {
        submitButton.setEnabled(phoneNumberChecked || addressChecked || closedDownChecked || menuIncorrectChecked || othersChecked);
    }

    /**
     * Appends the text for each checked flag in a fixed order, then the text-box content followed
     * by a period. For example, phone and others checked with the text 'Wrong hours' gives
     * errorTypes 'phone number incorrect, others' and description 'Wrong hours.'.
     */
    private void collectErrors() {
        if(this.phoneNumberChecked) addErrorType("phone number incorrect");
        if(this.addressChecked) addErrorType("address incorrect");
        if(this.closedDownChecked) addErrorType("outlet is closed");
        if(this.menuIncorrectChecked) addErrorType("menu outdated or incorrect");
        if(this.othersChecked) addErrorType("others");
        // The edit text is looked up again for each read; empty input leaves the description
        // unchanged.
        if(!TextUtils.isEmpty(((ZEditTextFinal) this.findViewById(R.id.Error_Text)).getText())){
            this.description += ((ZEditTextFinal) this.findViewById(R.id.Error_Text)).getText() + ".";
        }
    }

    /**
     * Adds ', ' only once errorTypes is non-empty, so the joined list never starts with a comma.
     */
    private void addErrorType(String type) {
        if (TextUtils.isEmpty(errorTypes)) {
            errorTypes += type;
        } else {
            errorTypes += ", " + type;
        }
    }

    /**
     * The error types and description are captured into the task before it runs; resId is still
     * read from the activity by the background thread.
     */
    public void submitReport() {
        collectErrors();
        new ReportErrorTask(errorTypes, description).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onBackPressed() {
        ViewUtils.hideKeyboard(this);
        super.onBackPressed();
    }

    /**
     * Posts the report off the main thread and returns true only when the first element of the
     * server result equals "1".
     */
    private class ReportErrorTask extends AsyncTask<Void, Void, Boolean> {
        private String errorType;
        private String description;

        public ReportErrorTask(String errorType, String description) {
            this.errorType = errorType;
            this.description = description;
        }

        @Override
        protected void onPreExecute() {
            // Hides the keyboard and leaves the screen as soon as the task starts, so the user
            // does not wait on the request.
            onBackPressed();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Language parameters go on the query string; the report itself is carried in the form
            // body.
            String feedbackUrl = NetworkClient.getBaseUrl()
                    + "contact.json?"
                    + NetworkUtils.buildLanguageParams();
            Object[] result = null;

            try {
                FormBody.Builder formBodyBuilder = new FormBody.Builder();
                formBodyBuilder.add("res_id", String.valueOf(resId));
                formBodyBuilder.add("error_type", errorType);
                formBodyBuilder.add("description", description);
                result = PostWrapper.sendRequest(feedbackUrl, formBodyBuilder.build(), "contact");
                // A null or empty result, like any exception caught below, yields false.
                if (result != null) {
                    if (result.length > 0) {
                        return result[0].equals("1");
                    }
                }
            } catch (Exception e){
                ZCrashLogger.logException(e);
            }
            return false;
        }
    }
}
