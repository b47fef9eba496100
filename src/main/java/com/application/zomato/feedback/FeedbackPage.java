/*
 * Screen where the user types free-text feedback and sends it to a server, or taps a link to write
 * an email instead. onCreate inflates the data-bound layout, reads the mode, trigger page and
 * feedback type from the launching intent, logs a page-load event in CRM mode, sets up the views,
 * and then creates the overlay controller used for loading and errors. The submit button is
 * clickable only while the field holds non-blank text. submitFeedback shows the overlay, sends the
 * text with a user agent and type through a Retrofit call, and on success shows a thank-you toast
 * and closes the screen. The email links disable themselves until onActivityResult sees the email
 * request code.
 */
package com.application.zomato.feedback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.application.zomato.R;
import com.library.zomato.jumbo2.JumboTracker;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.binding.FeedbackFormBinding;
import com.zomato.ui.android.emptyStates.EmptyStateController;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.android.utils.fonts.FontWrapper;
import com.zomato.ui.lib.molecules.ZTextInputField;
import com.zomato.zdatakit.callbacks.FeedbackService;
import com.zomato.zdatakit.callbacks.Titled;
import com.zomato.zdatakit.restaurantModals.PhotoAlbumResponse;

import retrofit2.Call;
import retrofit2.Response;

public class FeedbackPage extends ZToolBarActivity {

    /**
     * This field is static, so its value is shared by every instance of the screen. onCreate
     * resets it to an empty string for both known modes.
     */
    public static String feedbackSource;
    private String triggerPage;
    private String feedbackType;
    public EmptyStateController overlayHelper;
    private FeedbackFormBinding binding;
    private TextView emailView;
    private TextView goldEmailView;
    private Titled appContext;
    /**
     * The activity itself, kept in a field for the network checks and the user-agent lookup.
     */
    final Context context = this;
    /**
     * Request code handed to the email chooser. onActivityResult matches it to re-enable both
     * email links.
     */
    private static final int Email_Activity_Request_Code = 1500;
    /**
     * This key is read as a string and becomes the feedback type sent with the request. It is
     * separate from FEEDBACK_TYPE_EXTRA, which carries the integer mode.
     */
    private static final String FEEDBACK_TYPE = "FEEDBACK_TYPE";

    public static final String FEEDBACK_TYPE_EXTRA = "FEEDBACK_TYPE_EXTRA";
    public static final int MODE_ORDERING = 1;
    public static final int MODE_CRM = 2;
    /**
     * Stays CRM when the intent has no extras or carries a mode value other than the two known
     * ones.
     */
    private int feedbackMode = MODE_CRM;

    /**
     * Puts only the integer mode into the intent. The trigger page and feedback type stay unset
     * unless the caller adds them under their own keys.
     */
    public static Intent newIntent(Context context, int feedbackType) {
        Intent intent = new Intent(context, FeedbackPage.class);
        intent.putExtra(FEEDBACK_TYPE_EXTRA, feedbackType);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(FeedbackPage.this, R.layout.feedback_page_ui_kit);
        setToolbarTitleWithIndent("", true, 0);

        // The application object is cast to Titled, so the application class must implement it or
        // this line throws ClassCastException. Its name and label later fill the email subject and
        // body and the user agent.
        appContext = (Titled) getApplicationContext();
        // Extras are read before the switch so that feedbackMode reflects the intent rather than
        // the default.
        readIntentExtras();
        switch (feedbackMode) {
            case MODE_CRM:
                // Only CRM mode logs the page-load event. triggerPage is still null here if the
                // intent had no "trigger_page" extra.
                showFinish();
                feedbackSource = "";
                break;
            case MODE_ORDERING:
                feedbackSource = "";
                break;
        }

        setupViews();

        // The overlay controller is created after setupViews. setLoading is reached only from a
        // submit tap, which comes after onCreate has assigned it.
        overlayHelper = new EmptyStateController(findViewById(R.id.overlay_viewholder));
    }

    private void showFinish() {
        JumboTracker.logEventWithRouter("Feedback_pageload", triggerPage, "", "", "passive");
    }

    private void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("trigger_page")) {
                triggerPage = getIntent().getStringExtra("trigger_page");
            }
            if (getIntent().getExtras().containsKey(FEEDBACK_TYPE)) {
                feedbackType = getIntent().getStringExtra(FEEDBACK_TYPE);
            }

            // This local variable shadows the field. Unrecognized values fall through the switch
            // and leave the field at MODE_CRM.
            final int feedbackMode = getIntent().getIntExtra(FEEDBACK_TYPE_EXTRA, MODE_CRM);
            switch (feedbackMode) {
                case MODE_CRM:
                    this.feedbackMode = MODE_CRM;
                    break;
                case MODE_ORDERING:
                    this.feedbackMode = MODE_ORDERING;
                    break;
            }
        }
    }

    private void setupViews() {
        // The page header gets the feedback title and the app feedback description. The third
        // argument is null.
        binding.setViewModel(new PageHeaderViewModel(ResourceUtils.getString(R.string.ui_kit_feedback_header_title), ResourceUtils.getString(R.string.app_feedback_description), null));

        emailView = binding.feedbackEmailGold;
        goldEmailView = binding.feedbackEmailOrder;

        // LinkMovementMethod is needed for taps on the ClickableSpan to reach its onClick. The
        // transparent highlight hides the pressed-state background behind the link.
        emailView.setText(buildEmailLink("", R.string.feedback_email), TextView.BufferType.SPANNABLE);
        emailView.setTextColor(ResourceUtils.getColor(R.color.z_color_grey));
        emailView.setMovementMethod(LinkMovementMethod.getInstance());
        emailView.setHighlightColor(Color.TRANSPARENT);
        goldEmailView.setText(buildEmailLink("", R.string.feedback_email_gold), TextView.BufferType.SPANNABLE);
        goldEmailView.setTextColor(ResourceUtils.getColor(R.color.z_color_grey));
        goldEmailView.setMovementMethod(LinkMovementMethod.getInstance());
        goldEmailView.setHighlightColor(Color.TRANSPARENT);

        ZTextInputField editText = binding.emailField;
        editText.setMaxLines(10);
        editText.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button turns red and clickable only when the trimmed text is non-empty.
                // Whitespace-only input and a null Editable both leave it grey and unclickable.
                if (s != null) {
                    if (!TextUtils.isEmpty(s.toString().trim())) {
                        binding.submitButton.setClickable(true);
                        binding.submitButton.setButtonColor(ResourceUtils.getColor(R.color.sushi_red_500));
                    } else {
                        binding.submitButton.setClickable(false);
                        binding.submitButton.setButtonColor(ResourceUtils.getColor(R.color.sushi_grey_600));
                    }
                } else {
                    binding.submitButton.setButtonColor(ResourceUtils.getColor(R.color.sushi_grey_600));
                    binding.submitButton.setClickable(false);
                }
            }
        });

        // initial state of the submit button
        if (TextUtils.isEmpty(editText.getInputText().toString().trim())) {
            binding.submitButton.setClickable(false);
            binding.submitButton.setButtonColor(ResourceUtils.getColor(R.color.sushi_grey_600));
        } else {
            binding.submitButton.setClickable(true);
            binding.submitButton.setButtonColor(ResourceUtils.getColor(R.color.sushi_red_500));
        }

        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFeedback();
            }
        });
    }

    /**
     * The loading overlay is shown first, so each early exit has to clear it: the offline branch
     * does so through showError and the blank-text branch calls setLoading(false) directly.
     */
    private void submitFeedback() {
        setLoading(true);

        if (!NetworkUtils.isNetworkConnected(context)) {
            showError();
            return;
        } else {
            // The trimmed-length test alone catches both empty and whitespace-only text. Either
            // case stops quietly, with no message shown.
            if (binding.emailField.getInputText().toString().equals("") || binding.emailField.getInputText().toString().trim().length() <= 0) {
                setLoading(false);
                return;
            }
            String email = binding.emailField.getInputText().toString();
            // An empty or null feedbackType field is sent as null.
            String feedbackType = null;
            if(!TextUtils.isEmpty(this.feedbackType)){
                feedbackType = this.feedbackType;
            }
            FeedbackService service = RetrofitServiceFactory.createService(FeedbackService.class);
            // enqueue runs the request asynchronously. The outcome arrives in onResponseImpl or
            // onFailureImpl.
            service.sendFeedback(email, getUserAgent(), feedbackType).enqueue(new ApiCallback<PhotoAlbumResponse>() {
                @Override
                public void onResponseImpl(Call<PhotoAlbumResponse> call, Response<PhotoAlbumResponse> response) {
                    if (!response.isSuccessful()) {
                        showError();
                    } else {
                        // A successful HTTP response counts only when the nested status equals 1,
                        // and any other status shows the generic error. On success the overlay is
                        // left on, because goBack closes the screen.
                        if (response.body().getResponse().getStatus() == 1) {
                            showToast(ResourceUtils
                                    .getString(R.string.thank_you_for_feedback));
                            goBack(null);
                        } else {
                            showError();
                        }
                    }
                }

                @Override
                public void onFailureImpl(Call<PhotoAlbumResponse> call, Throwable e) {
                    // Network or conversion failures show an error toast and are passed to the
                    // crash logger.
                    showError();
                    ZCrashLogger.logException(e);
                }
            });
        }
    }

    @SuppressWarnings("Range")
    private SpannableString buildEmailLink(final String value, int placeholderId) {
        String text = ResourceUtils.getFormattedString(placeholderId, new Object[]{value});
        SpannableString spannableString = new SpannableString(text);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Both links are disabled before the chooser opens, so a second tap cannot launch
                // another one. onActivityResult enables them again.
                emailView.setEnabled(false);
                goldEmailView.setEnabled(false);
                sendEmail(value);
            }

            // Replaces the default link look with no underline, the regular font, the subtext size
            // and the primary red color.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);

                ds.setUnderlineText(false);
                ds.setTypeface(FontWrapper.getTypefaceWithContext(FeedbackPage.this, FontWrapper.Fonts.Regular));
                ds.setTextSize(ResourceUtils.getDimension(R.dimen.textview_subtext));
                ds.setColor(ResourceUtils.getColor(R.color.z_color_primary_red));
            }
        };

        if (text.contains(value)) {
            spannableString.setSpan(clickableSpan, text.indexOf(value), text.indexOf(value) + value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        return spannableString;
    }

    /**
     * Opens the chooser with no recipients, the application name as the subject and its label as
     * the body, under Email_Activity_Request_Code.
     */
    private void sendEmail(String email) {
        EmailIntents.sendFeedbackEmail(this, new String[]{},
                appContext.getName(), appContext.getLabel(this), getResources()
                        .getString(R.string.ui_kit_send_mail), Email_Activity_Request_Code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for the email request, canceled or not, re-enables the links. Other request
        // codes are ignored.
        if (requestCode == Email_Activity_Request_Code) {
            emailView.setEnabled(true);
            goldEmailView.setEnabled(true);
        }
    }

    /**
     * The user agent sent with feedback is the application's label for this context.
     */
    private String getUserAgent() {
        return appContext.getLabel(context);
    }

    @Override
    public void onBackPressed() {
        // The soft keyboard is hidden before the activity finishes so that it does not stay over
        // the previous screen.
        ViewUtils.hideSoftKeyboard(this);
        super.onBackPressed();
    }

    /**
     * The View argument is ignored, so callers may pass null, as the success path of
     * submitFeedback does.
     */
    public void goBack(View v) {
        onBackPressed();
    }

    /**
     * Clears the overlay, then checks connectivity again to choose the message: the no-internet
     * text when offline, and the generic retry text otherwise.
     */
    private void showError() {
        setLoading(false);

        if (!NetworkUtils.isNetworkConnected(this)) {
            showToast(ResourceUtils.getString(R.string.app_no_internet_message));
        } else {
            showToast(ResourceUtils.getString(R.string.error_try_again));
        }
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Visibility and the progress indicator change together. overlayHelper must already be
     * assigned, which onCreate does at its end.
     */
    public void setLoading(boolean loading) {
        overlayHelper.setVisible(loading);
        overlayHelper.showProgress(loading);
    }
}
