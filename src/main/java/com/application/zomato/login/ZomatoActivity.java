/*
 * Drives the login screen: a root page with Google, Facebook, email sign-up and skip buttons, with
 * login, sign-up, email-verify and OTP panels that slide up over it. A stack of step values
 * mirrors the open panels, so opening a panel pushes its step and back pops it and slides that
 * panel away. Email login and sign-up both end on the verify panel, with the response metadata
 * kept in pendingLoginData, which the verify, OTP and resend code then read. The OTP panel sends
 * the stored email or username and the entered code to startEmailLogin. Results come back through
 * the overridden onLoginStarted, onLoginSuccess, onLoginFailure and onLoginCancelled callbacks,
 * which drive the progress dialog, analytics and the final navigation.
 */
package com.application.zomato.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.application.zomato.R;
import com.application.zomato.app.AppHelper;
import com.application.zomato.main.DeferredDeeplinkBroadcastReceiver;
import com.application.zomato.startup.AppSettings;
import com.application.zomato.tracking2.AppLifecycleTracker;
import com.application.zomato.user.profile.views.filter.LetterInputFilter;
import com.application.zomato.views.customViews.CustomOtpEditText;
import com.library.zomato.chat.ChatManager;
import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.jumbo2.event.EventRequest;
import com.library.zomato.ordering.utils.OrderAnalyticsTracker;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.common.CleverTapEvent;
import com.zomato.commons.common.CleverTapHelper;
import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.helpers.KeyboardPadder;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.lifecycle.ActivityLifecycleTracker;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.ResponseParser;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.paymentskit.utils.PaymentTokenManager;
import com.zomato.loginkit.LoginActivity;
import com.zomato.loginkit.LoginSource;
import com.zomato.loginkit.auth.AuthRepository;
import com.zomato.loginkit.model.ApiResponse2;
import com.zomato.loginkit.model.FailureData;
import com.zomato.loginkit.model.LoginData;
import com.zomato.loginkit.model.LoginDetails;
import com.zomato.loginkit.model.MetaData;
import com.zomato.loginkit.model.OtpData;
import com.zomato.loginkit.model.SignUpWithOtpData;
import com.zomato.zdatakit.accessibility.LoginHelper;
import com.zomato.ui.android.markdown.MarkdownFormatter;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.android.utils.fonts.FontWrapper;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.molecules.ZTextInputField;
import com.zomato.ui.lib.utils.ViewUtilsKt;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Extends LoginActivity, whose start methods (startGoogleLogin, startFacebookLogin,
 * startEmailLogin, startEmailSignUp, startOtpVerification, dispatchEvent) report back through the
 * callbacks overridden below; also listens for deferred deeplinks.
 */
public class ZomatoActivity extends LoginActivity implements DeferredDeeplinkBroadcastReceiver.DeeplinkListener {
  public static final String TAG = ZomatoActivity.class.getSimpleName();

  /**
   * Views of the whole page; the four panel fields below are shortcuts into it, set once in
   * setupViews.
   */
  private LoginPageViews views;
  private LoginPageViews.LoginFormViews emailPanel;
  private LoginPageViews.LoginFormViews signUpPanel;
  private LoginPageViews.VerifyViews verifyPanel;
  private LoginPageViews.OtpViews otpPanel;
  /**
   * One shared dialog: showProgress creates a new one only when none is showing, and hideProgress
   * dismisses it.
   */
  private ProgressDialog progressDialog;

  /**
   * Display size read in initialize; the height is the distance every panel slides in and out, and
   * the width sizes the logo.
   */
  private int screenWidth;
  private int screenHeight;
  /**
   * Trimmed text of the sign-up email field, kept current by its watcher and checked by
   * isEmailValid.
   */
  private String signUpEmail;
  /**
   * Set from the fromSplash extra; decides whether skipping login navigates onward or just
   * finishes this activity.
   */
  private boolean fromSplash;
  /**
   * Read only for launches that did not come from the splash, otherwise left false; passed through
   * to navigateAfterLogin.
   */
  private boolean checkZomatoActivity;
  // Panel steps kept on the navigation stack
  private final int STEP_ROOT = 87;
  private final int STEP_LOGIN = 88;
  private final int STEP_SIGNUP = 89;
  private final int STEP_VERIFY = 90;
  private final int STEP_OTP = 91;
  /**
   * Shared state for the email flows: updateFrom copies metadata from OTP, resend and sign-up
   * responses, and setExtraInfo stores the entered email or username. The verify text, OTP
   * heading, disclaimer and retry interval are all read back from it. Being final, the same object
   * is reused across attempts.
   */
  private final MetaData pendingLoginData = new MetaData("", 0, null, null, null);
  /** Panels opened over the root screen; the top one is the visible step */
  private Stack<Integer> navigationStack;

  /**
   * Created lazily by getTracker and cleared in onDestroy; reach it only through getTracker so a
   * null field is rebuilt.
   */
  private LoginScreenHelper tracker;

  /** Holds the current character count in the email input box */
  private int loginInputLength = 0;

  /** Holds the current character count in the name input box */
  private int signUpInputLength = 0;

  /**
   * Builds the launch intent; the source extra is read back in initialize and reported as the
   * page-load source.
   */
  public static Intent createIntent(final Context context, final String source) {
    final Intent intent = new Intent(context, ZomatoActivity.class);
    intent.putExtra("source_key", source);
    return intent;
  }

  /**
   * Taken from the trigger_identifier extra when present and passed to navigateAfterLogin.
   */
  String triggerIdentifier = "";
  /**
   * Built once by startResendCountdown, then restarted by later countdowns and successful resends;
   * cancelled in onDestroy.
   */
  CountDownTimer resendTimer = null;

  /**
   * Chooses deeplink versus manual OTP event names in the email-login result callbacks; set true
   * when a login_data extra starts a login and false when the OTP panel submits.
   */
  private boolean isDeeplinkFlow = true;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Start mark is placed before super.onCreate; the matching end mark is at the end of
    // initialize.
    AppLifecycleTracker.INSTANCE.markZomatoCreateStart();
    super.onCreate(savedInstanceState);

    // The layout must be set before setupViews, which looks up main_root.
    setContentView(R.layout.new_login);

    // Registers this activity as the listener for deferred deeplinks; a delivered link arrives in
    // onDeeplinkReceived.
    new DeferredDeeplinkBroadcastReceiver(this, this, this);

    // The root step sits at the bottom of the stack, so back with no panel open pops it and
    // reaches the default back handling.
    navigationStack = new Stack<>();
    navigationStack.push(STEP_ROOT);
    setupViews();
    initialize();
  }

  private void setupViews() {
    views = new LoginPageViews(findViewById(R.id.main_root));

    emailPanel = views.loginContainer;
    signUpPanel = views.signupContainer;
    verifyPanel = views.verifyContainer;
    otpPanel = views.otpContainer;

    // Both resend controls, on the verify and OTP panels, send the same resend request; only the
    // tracked page name differs.
    verifyPanel.resendLink.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        resendOtp();
        getTracker().showJumboMessageWithTitle("api_resend_email", "login_verify_page");
      }
    });
    otpPanel.resendLink.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        resendOtp();
        getTracker().showJumboMessageWithTitle("api_resend_email", "login_otp_page");
      }
    });

    views.skipButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        skipLogin(true);
        LoginAnalytics.INSTANCE.trackFeatureTapped("skip_login");
      }
    });

    views.facebookButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        ZomatoActivity.this.facebookAction(view);
        LoginAnalytics.INSTANCE.trackFeatureTapped("continue_with_facebook");
      }
    });

    // Visibility from the stored allowed_logins preference is applied over the layout defaults
    // before the buttons are styled.
    applyAllowedLogins();

    // Tint cleared so the logos keep their own colors.
    views.facebookButton.setCompoundDrawableTintList(null);
    views.googleButton.setCompoundDrawableTintList(null);
    views.signupButton.setCompoundDrawableTintList(null);

    // Scaled drawables carry explicit bounds, which setCompoundDrawables uses as their drawn size.
    final Drawable googleLogo = getScaledDrawable(R.drawable.google_login_icon);
    final Drawable fbLogo = getScaledDrawable(R.drawable.fb_ic);
    final Drawable emailLogo = getScaledDrawable(R.drawable.email_icon);

    views.googleButton.setCompoundDrawables(googleLogo, null, null, null);
    views.facebookButton.setCompoundDrawables(fbLogo, null, null, null);
    views.signupButton.setCompoundDrawables(emailLogo, null, null, null);

    views.googleButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        ZomatoActivity.this.googleAction(view);
        LoginAnalytics.INSTANCE.trackFeatureTapped("continue_with_google");
      }
    });
    views.signupButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        ZomatoActivity.this.openSignUp(view);
        LoginAnalytics.INSTANCE.trackFeatureTapped("continue_with_email");
      }
    });

    float fontSize = ResourceUtils.getDimension2(R.dimen.sushi_textsize_500);

    views.skipButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

    // Top margin is the status bar height plus the standard page side spacing, keeping the skip
    // button clear of the status bar area.
    int margin =
        ViewUtils.getStatusBarHeight()
            + ResourceUtils.getDimensionPixelSize2(R.dimen.sushi_spacing_page_side);

    ConstraintLayout.LayoutParams layoutParams =
        (ConstraintLayout.LayoutParams) views.skipButton.getLayoutParams();
    layoutParams.topMargin = margin;
    views.skipButton.setLayoutParams(layoutParams);

    // Panel listeners are wired once here; the sign-up inputs are set up again each time that
    // panel opens, in openSignUp.
    setupLoginPanel();
    setupSignUpPanel();
    setupVerifyPanel();
    setupOtpPanel();
  }

  /**
   * Reads a JSON object of booleans keyed by facebook, google and email. An empty preference, a
   * parse error (logged) or a null result leaves every button as laid out, and a missing key
   * leaves that one button unchanged. For example {"google":false} hides only the Google button.
   */
  private void applyAllowedLogins() {
    final String allowedLogins = AppPreferences.getString("allowed_logins", "");

    if (TextUtils.isEmpty(allowedLogins)) {
      return;
    }

    Map<String, Boolean> allowedLoginsMap = null;

    try {
      allowedLoginsMap =
          ResponseParser.fromJson2(allowedLogins, HashMap.class);
    } catch (final Exception e) {
      ZCrashLogger.logException(e);
    }

    if (allowedLoginsMap == null) {
      return;
    }

    if (allowedLoginsMap.containsKey("facebook")) {
      setFacebookVisible(allowedLoginsMap.get("facebook"));
    }
    if (allowedLoginsMap.containsKey("google")) {
      setGoogleVisible(allowedLoginsMap.get("google"));
    }
    if (allowedLoginsMap.containsKey("email")) {
      setEmailVisible(allowedLoginsMap.get("email"));
    }
  }

  /**
   * These visibility helpers do nothing until the page views exist.
   */
  private void setFacebookVisible(final boolean visible) {
    if (views == null || views.facebookButton == null) {
      return;
    }

    views.facebookButton.setVisibility(ViewUtils.getVisibilityFlag(visible));
  }

  private void setGoogleVisible(final boolean visible) {
    if (views == null || views.googleButton == null) {
      return;
    }

    views.googleButton.setVisibility(ViewUtils.getVisibilityFlag(visible));
  }

  private void setEmailVisible(final boolean visible) {
    if (views == null || views.signupButton == null) {
      return;
    }

    views.signupButton.setVisibility(ViewUtils.getVisibilityFlag(visible));
  }

  /**
   * Loads a drawable and sets its bounds to 38% of its intrinsic size, truncated: a 64x64 icon
   * becomes 24x24 (64 × 0.38 = 24.32).
   */
  private Drawable getScaledDrawable(int image) {
    Drawable drawable = ContextCompat.getDrawable(this, image);
    drawable.setBounds(
        0,
        0,
        (int) (drawable.getIntrinsicWidth() * 0.38),
        (int) (drawable.getIntrinsicHeight() * 0.38));
    return drawable;
  }

  /**
   * Validates the trimmed sign-up email, not the login field.
   */
  private boolean isEmailValid() {
    return LoginHelper.isValidEmail(signUpEmail);
  }

  /**
   * The shared form layout is shown as login: name field and sign-in link hidden, and one field
   * that takes an email or username.
   */
  private void setupLoginPanel() {
    emailPanel.nameField.setVisibility(View.GONE);
    emailPanel.emailField.setVisibility(View.VISIBLE);
    emailPanel.signInText.setVisibility(View.GONE);
    emailPanel.emailField.setHint(getResources().getString(R.string.email_or_username));
    emailPanel.headerText.setText(getResources().getString(R.string.Login));

    emailPanel.emailField.setTextWatcher(
        new TextWatcher() {
          @Override
          public void onTextChanged(final CharSequence sequence, int start, int before, int count) {
            // Submit is enabled for any non-empty text; no format check happens here.
            loginInputLength = sequence.length();
            emailPanel.submitButton.setEnabled(loginInputLength > 0);
          }

          @Override
          public void beforeTextChanged(final CharSequence sequence, int start, int count, int after) {}

          @Override
          public void afterTextChanged(final Editable editable) {}
        });

    emailPanel.submitButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(final View view) {
            onEmailLoginClicked(view);
            LoginAnalytics.INSTANCE.trackMailCtaTapped("login_page");
          }
        });

    emailPanel.closeIcon.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(final View view) {
            goBack(view);
          }
        });
  }

  /**
   * Same form layout as login, but with the sign-in link shown, which switches to the login panel.
   */
  private void setupSignUpPanel() {
    signUpPanel.signInText.setVisibility(View.VISIBLE);
    signUpPanel.emailSubtext.setVisibility(View.GONE);
    signUpPanel.closeIcon.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(final View v) {
            goBack(v);
          }
        });

    signUpPanel.headerText.setText(getResources().getString(R.string.email_signup));

    signUpPanel.signInText.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(final View v) {
            // Opens login on top of sign-up, pushing another step, so back from login returns to
            // sign-up.
            openLoginPage(v);
            LoginAnalytics.INSTANCE.trackMailCtaTapped("already_has_an_account");
          }
        });
  }

  /**
   * Later intents to the running activity go through the same login_data check as the first one.
   */
  @Override
  protected void onNewIntent(final Intent intent) {
    super.onNewIntent(intent);

    handleIntent(intent);
  }

  /**
   * A login_data extra carries credentials for a direct email login; when present the login starts
   * at once and its results are tracked as the deeplink flow. The tapped_login_link event is sent
   * for every intent, with or without data.
   */
  private void handleIntent(final Intent intent) {
    LoginData loginData = intent.getParcelableExtra("login_data");
    getTracker().showJumboMessage("tapped_login_link");

    if (loginData != null) {
      startEmailLogin(loginData);
      isDeeplinkFlow = true;
    }
  }

  @Override
  public void onResume() {
    AppLifecycleTracker.INSTANCE.markZomatoResumeReached();
    super.onResume();
    AppHelper.logString(TAG, "in onResume ZomatoActivity.");

    // The carousel is set up on every resume and reset in onPause, pairing each setup with a
    // reset.
    getTracker().setupCarousel(views.getLoginRecyclerView());
  }

  @Override
  protected void onPause() {
    super.onPause();
    getTracker().resetCarousel(views.getLoginRecyclerView());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Tracker dropped, resend timer cancelled so no later tick touches the views, and the dialog
    // dismissed if still showing.
    tracker = null;

    if (resendTimer != null) {
      resendTimer.cancel();
    }

    hideProgress();
  }

  private LoginScreenHelper getTracker() {
    if (tracker == null) {
      tracker = new LoginScreenHelper(this);
    }

    return tracker;
  }

  /**
   * Reads launch extras, prepares the static page content and only then processes any login_data,
   * so a deeplinked login starts after the flags and views it depends on are ready.
   */
  private void initialize() {

    final String source = getIntent().getStringExtra("source_key");
    LoginAnalytics.INSTANCE.trackLoginPageLoaded(source);

    getTracker().makeStatusBarTransparent();
    // Sizes come from the default display; the height is the slide distance for every panel.
    screenWidth = getWindowManager().getDefaultDisplay().getWidth();
    screenHeight = getWindowManager().getDefaultDisplay().getHeight();
    final Intent intent = getIntent();
    fromSplash = intent.getBooleanExtra("fromSplash", false);
    if (!fromSplash) {
      checkZomatoActivity = intent.getBooleanExtra("checkZomatoActivity", false);
    }

    if (intent.getExtras() != null && intent.getExtras().getString("trigger_identifier") != null) {
      triggerIdentifier = intent.getExtras().getString("trigger_identifier");
    }

    getTracker()
        .setTermsText(
            views.termsText,
            ViewUtilsKt.getColorFromAttr(this, android.R.attr.textColorPrimaryInverse),
            ResourceUtils.getString3(R.string.login_terms),
            FontWrapper.Fonts.Semibold);

    getTracker().loadBackground(views.backgroundImage);
    getTracker().resizeLogo(views.zomatoName, screenWidth);
    getTracker().showJumboMessage("LoginScreenPresented");

    handleIntent(intent);

    AppLifecycleTracker.INSTANCE.markZomatoCreateEnd();
  }

  /**
   * Shows a blocking progress dialog for each source, with different text for sign-up. The
   * Facebook start is tracked in facebookAction instead of here.
   */
  @Override
  public void onLoginStarted(final LoginSource source) {

    switch (source) {
      case GOOGLE:
        showProgress(getResources().getString(R.string.verifying_creds));
        getTracker().showJumboMessageWithTitle("LoginStart", "Google");
        break;

      case FACEBOOK:
        showProgress(getResources().getString(R.string.verifying_creds));
        break;

      case EMAIL_LOGIN:
        showProgress(getResources().getString(R.string.verifying_creds));
        getTracker().showJumboMessageWithTitle("LoginStart", "Email");
        break;

      case EMAIL_SIGN_UP:
        showProgress(getResources().getString(R.string.signing_in));
        getTracker().showJumboMessageWithTitle("SignUpStart", "Email");
        break;
    }
  }

  @Override
  public void onLoginFailure(final LoginSource source, final FailureData failureData) {
    final String errorDescription = failureData.getErrorDescription();
    // true when there is no description, which suppresses the toast below.
    boolean error = TextUtils.isEmpty(errorDescription);
    String errorMessage =
        TextUtils.isEmpty(failureData.getError()) ? errorDescription : failureData.getError();

    hideProgress();

    if (!error) {
      showToast(errorDescription);
    }

    switch (source) {
      case GOOGLE:
        // Failures go through trackLoginSuccess with 0 where success passes 1, plus the error
        // message.
        LoginAnalytics.INSTANCE.trackLoginSuccess("google", 0, errorMessage);
        getTracker()
            .showJumboMessageWithButtons(
                "LoginFail",
                "Google",
                failureData.getFailureReason().toString(),
                errorMessage);
        break;

      case FACEBOOK:
        LoginAnalytics.INSTANCE.trackLoginSuccess("facebook", 0, errorMessage);
        getTracker()
            .showJumboMessageWithButtons(
                "LoginFail",
                "Facebook",
                failureData.getFailureReason().toString(),
                errorMessage);
        break;

      case EMAIL_LOGIN:
        LoginAnalytics.INSTANCE.trackLoginSuccess("mail", 0, errorMessage, 1);
        getTracker()
            .showJumboMessageWithButtons(
                isDeeplinkFlow
                    ? "api_deeplink_login_failed"
                    : "api_manual_otp_login_failed",
                "Email",
                failureData.getFailureReason().toString(),
                errorMessage);
        // The OTP submit disabled this button on tap; enabled again for another try.
        otpPanel.submitButton.setEnabled(true);
        break;

      case EMAIL_SIGN_UP:
        LoginAnalytics.INSTANCE.trackLoginSuccess("mail", 0, errorMessage, 0);
        getTracker()
            .showJumboMessageWithButtons(
                "SignUpFail",
                "Email",
                failureData.getFailureReason().toString(),
                errorMessage);
        signUpPanel.submitButton.setEnabled(true);
        break;

      default:
    }

    // The exception, when attached, is logged after the UI and analytics updates.
    if (failureData.getException() != null) {
      ZCrashLogger.logException(failureData.getException());
    }
  }

  private void showToast(final String message) {
    final Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
    toast.setGravity(
        Gravity.CENTER_VERTICAL,
        0,
        ResourceUtils.getDimensionPixelOffset(R.dimen.size40));
    toast.show();
  }

  @Override
  public void onLoginSuccess(final LoginSource source, final LoginDetails loginDetails) {
    ChatManager.getInstance().release();
    getTracker().persistLoginDetails(loginDetails);
    OrderAnalyticsTracker.trackLoginSuccessful(null, source.toString());
    // Event source label: starts as Facebook, overwritten for Google and Email, and blank for any
    // other source.
    String device = "Facebook";
    switch (source) {
      case GOOGLE:
        LoginAnalytics.INSTANCE.trackLoginSuccess("google", 1);
        getTracker().showJumboMessageWithTitle("LoginSuccess", "Google");
        device = "Google";
        break;

      case FACEBOOK:
        LoginAnalytics.INSTANCE.trackLoginSuccess("facebook", 1);
        getTracker().showJumboMessageWithTitle("LoginSuccess", "Facebook");
        break;

      case EMAIL_LOGIN:
        LoginAnalytics.INSTANCE.trackLoginSuccess("mail", 1, "", 1, false);
        getTracker()
            .showJumboMessageWithTitle(
                isDeeplinkFlow
                    ? "api_deeplink_login_success"
                    : "api_manual_otp_login_success",
                "Email");
        device = "Email";
        break;

      case EMAIL_SIGN_UP:
        // Only the sign-up branch dismisses the dialog in this method, since it stays on this
        // screen.
        hideProgress();
        LoginAnalytics.INSTANCE.trackLoginSuccess("mail", 1, "", 0, true);
        getTracker()
            .showJumboMessageWithTitle("SignUpSuccess", "Email");
        pendingLoginData.updateFrom(loginDetails.getMetaData());
        clearDependencies();
        return;

      default:
        device = "";
        break;
    }

    // The analytics profile gets the user id, the login extra as email, and the user name.
    final CleverTapEvent.ProfilePropertiesMap usermap =
        new CleverTapEvent.ProfilePropertiesMap().identity(loginDetails.getUserId()).email(loginDetails.getExtra()).name(loginDetails.getUserName());

    CleverTapHelper.INSTANCE.setProfile(usermap);
    CleverTapHelper.INSTANCE.pushEvent(OrderAnalyticsTracker.createCleverTapEvent("Login_Success"));
    // FIRST_LOGIN defaults to true and is cleared after the first success, so o2_First_Signup is
    // sent once for the stored preferences.
    boolean firstLogin = AppPreferences.getBoolean("FIRST_LOGIN", true);
    if (firstLogin) {
      CleverTapHelper.INSTANCE.pushEvent(OrderAnalyticsTracker.createCleverTapEvent("o2_First_Signup").addProperty("Source", device));
      AppPreferences.setBoolean("FIRST_LOGIN", false);
    }
    ActivityLifecycleTracker.INSTANCE.setObserver(null);
    PaymentTokenManager.INSTANCE.setToken("");
    getTracker().navigateAfterLogin(fromSplash, checkZomatoActivity, triggerIdentifier);
  }

  /**
   * Only Google and Facebook cancellations close the dialog; other sources are ignored here.
   */
  @Override
  public void onLoginCancelled(final LoginSource source) {
    switch (source) {
      case GOOGLE:
        hideProgress();
        getTracker().showJumboMessageWithTitle("LoginCancel", "Google");
        break;
      case FACEBOOK:
        hideProgress();
        break;
    }
  }

  public void goBack(final View view) {
    onBackPressed();
  }

  /**
   * Pops the top step and slides its panel away. With stack [ROOT, LOGIN], back hides the login
   * panel and leaves [ROOT]; a second back pops ROOT and falls to the else branch, running the
   * default back handling. An empty stack goes straight to the default. Errors while hiding are
   * logged rather than thrown.
   */
  @Override
  public void onBackPressed() {
    if (navigationStack.isEmpty()) {
      super.onBackPressed();

    } else {
      final int lastStep = navigationStack.pop();

      try {
        if (lastStep == STEP_SIGNUP) {
          hideWithAnimation(signUpPanel.rootView);
        } else if (lastStep == STEP_LOGIN) {
          hideWithAnimation(emailPanel.rootView);
        } else if (lastStep == STEP_VERIFY) {
          hideWithAnimation(verifyPanel.rootView);
        } else if (lastStep == STEP_OTP) {
          hideWithAnimation(otpPanel.rootView);
          // The OTP paste popup is closed along with its panel.
          otpPanel.otpView.dismissPastePopup();
          getTracker().showJumboMessage("api_switch_deeplink_intent");
        } else {
          super.onBackPressed();
        }
      } catch (final Exception e) {
        ZCrashLogger.logException(e);
      }
    }
  }

  /**
   * Slides a panel down by the screen height over 300 ms and makes it GONE only when the animation
   * ends, so it stays visible while moving.
   */
  private void hideWithAnimation(final View view) {
    final TranslateAnimation slideDown = new TranslateAnimation(0, 0, 0, screenHeight);
    slideDown.setDuration(300);
    slideDown.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
    slideDown.setAnimationListener(
        new Animation.AnimationListener() {
          @Override
          public void onAnimationStart(final Animation animation) {
            // Runs after the step was popped, so peek shows the step now on top; on reaching the
            // root, the transparent status bar and page background replace the white fill set by
            // openLoginPage.
            if (navigationStack.isEmpty()) {
              return;
            }

            final int peek = navigationStack.peek();
            if (peek == STEP_ROOT) {
              ViewUtils.setStatusBarColorRes(
                  ZomatoActivity.this, R.color.color_transparent);
              views.pageContainer.setBackgroundColor(
                  ResourceUtils.getColor2(R.color.color_transparent));
            }
          }

          @Override
          public void onAnimationEnd(final Animation animation) {
            // Keyboard hidden once the panel is gone, using the page root's window token.
            view.setVisibility(View.GONE);
            final InputMethodManager imm =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(views.rootView.getWindowToken(), 0);
          }

          @Override
          public void onAnimationRepeat(final Animation animation) {}
        });
    view.startAnimation(slideDown);
  }

  /**
   * LoginStart for Facebook is logged here directly, as onLoginStarted does not track that source.
   */
  public void facebookAction(final View view) {
    final EventRequest jumboRequest =
        EventRequest.builder()
            .setEventName("LoginStart")
            .setCategory("Facebook")
            .build();
    JumboTracker.logEventDefault(jumboRequest);
    startFacebookLogin();
    getTracker().showJumboMessage("tapped_facebook");
  }

  public void googleAction(final View view) {
    getTracker().showJumboMessage("tapped_google");
    startGoogleLogin();
  }

  /**
   * Skipped once the activity is finishing. A dialog already showing is kept, so a second call
   * does not change its text.
   */
  private void showProgress(final String message) {
    if (isFinishing()) {
      return;
    }

    if (progressDialog == null || !progressDialog.isShowing()) {
      progressDialog = ProgressDialog.show(this, "", message, true, false);
      progressDialog.setCancelable(false);
    }
  }

  private void hideProgress() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

  /**
   * Recomputes the length from any text left in the field, so the submit state matches it when the
   * panel reopens.
   */
  private void refreshLoginInput() {
    ViewUtils.showSoftKeyboard(this, emailPanel.emailField.getInputEditText());
    loginInputLength = emailPanel.emailField.getInputEditText().length();
    emailPanel.submitButton.setEnabled(loginInputLength > 0);
  }

  /**
   * Submits the login field: disables submit, then for non-empty text requests an OTP for it. On
   * success the response metadata and the typed text go into pendingLoginData and the verify step
   * opens; on error a toast is shown and submit enabled again. api_login_intent is sent even for
   * empty text, in which case submit stays disabled.
   */
  public void getPresenter() {
    emailPanel.submitButton.setEnabled(false);
    final Editable editable = emailPanel.emailField.getInputEditText().getText();
    if (editable == null) {
      return;
    }
    final String inputString = editable.toString();
    if (!inputString.isEmpty()) {

      startOtpVerification(new OtpData(inputString), new AuthRepository.UserCallback() {
        @Override public void onUser(ApiResponse2 user) {
          getTracker().showJumboMessageWithTitle("OtpSuccess", "Email");
          emailPanel.submitButton.setEnabled(true);
          pendingLoginData.updateFrom(user.getMetaData());
          // The typed email or username is kept as extra info; the OTP submit and resend both send
          // it later.
          pendingLoginData.setExtraInfo(inputString);
          hideProgress();
          clearDependencies();
        }

        @Override public void onStart() {
          showProgress(getResources().getString(R.string.verifying_creds));
        }

        @Override public void onError(String error, String ampError) {
          // An empty error falls back to the generic message when a network is connected, or the
          // no-internet message when not.
          String errorMessage = TextUtils.isEmpty(error)
              ? ResourceUtils.getString3(NetworkUtils.isNetworkConnected(ZomatoActivity.this) ? R.string.something_went_wrong_generic : R.string.app_no_internet_message)
              : error;
          showToast(errorMessage);
          hideProgress();
          getTracker().showJumboMessageWithButtons("OtpFail", "Email", error, ampError);
          emailPanel.submitButton.setEnabled(true);
        }
      });
    }
    getTracker().showJumboMessage("api_login_intent");
  }

  protected void onEmailLoginClicked(final View view) {
    final InputMethodManager inputManager =
        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    // Keyboard closed before the request so it does not cover the progress dialog or the verify
    // panel.
    inputManager.hideSoftInputFromWindow(views.rootView.getWindowToken(), 0);
    getPresenter();
  }

  /**
   * Pushes the login step and slides the panel in; after 400 ms the page container turns white,
   * and hideWithAnimation makes it transparent again on return to the root.
   */
  public void openLoginPage(final View view) {
    LoginAnalytics.INSTANCE.trackMailPageLoaded("login_page");
    navigationStack.push(STEP_LOGIN);
    refreshLoginInput();
    getTracker().animateSlideIn(emailPanel.rootView, screenHeight);
    views.pageContainer.postDelayed(
        new Runnable() {
          @Override
          public void run() {
            views.pageContainer.setBackgroundColor(
                ResourceUtils.getColor2(R.color.color_white));
          }
        },
        400);
  }

  /**
   * Inputs are re-initialised on every open, so the watchers and button state reflect the current
   * field text.
   */
  public void openSignUp(final View view) {
    LoginAnalytics.INSTANCE.trackMailPageLoaded("signup_page");
    navigationStack.push(STEP_SIGNUP);
    setupSignUpInputs();
    getTracker().animateSlideIn(signUpPanel.rootView, screenHeight);

    CleverTapHelper.INSTANCE
        .pushEvent(
            OrderAnalyticsTracker.createCleverTapEvent("New_to_Zomato_Signup_Button_Tapped"));
  }

  /**
   * Opens the verify step shared by email login and sign-up: pushes VERIFY, starts the resend
   * countdown, fills the message and slides the panel in. pendingLoginData must be updated first,
   * since both the countdown and the message read from it.
   */
  public void clearDependencies() {
    navigationStack.push(STEP_VERIFY);
    startResendCountdown();
    showVerifyEmail();
    getTracker().animateSlideIn(verifyPanel.rootView, screenHeight);
  }

  /**
   * Pushes OTP above VERIFY, so back from the OTP panel returns to the verify panel.
   */
  public void showOtpStep() {
    navigationStack.push(STEP_OTP);
    showOtpPanel();
    KeyboardPadder.toggleKeyboard(this);
    getTracker().animateSlideIn(otpPanel.rootView, screenHeight);
  }

  private void setupVerifyPanel() {
    verifyPanel.closeIcon.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(final View view) {
            goBack(view);
          }
        });
    verifyPanel.submitButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(final View view) {
            // Opens an email app so the user can follow the link in the verification mail.
            AppHelper.openEmailChooser(ZomatoActivity.this);
          }
        });
    verifyPanel.manualOtp.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(final View view) {
            showOtpStep();
            getTracker().showJumboMessage("api_manual_otp_login_intent");
          }
        });
  }

  private void showVerifyEmail() {
    verifyPanel.emailSubtext.setText(pendingLoginData.getVerifyMessage());
  }

  private void setupOtpPanel() {
    otpPanel.closeIcon.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(final View view) {
            // The paste popup is closed before the panel hides, matching the back-button path.
            otpPanel.otpView.dismissPastePopup();
            goBack(view);
          }
        });
    otpPanel.otpView.setOtpListener(
        new CustomOtpEditText.OnOtpEnteredListener() {
          @Override
          public void onOtpEntered(final String otp) {
            KeyboardPadder.hideKeyboard(ZomatoActivity.this);
          }
        });
    otpPanel.submitButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(final View view) {
            // shakeIfIncomplete returns false for an incomplete code, and the tap then goes no
            // further.
            if (!otpPanel.otpView.shakeIfIncomplete()) {
              return;
            }
            String otp = otpPanel.otpView.getOtp();
            if (pendingLoginData == null || otp == null) {
              return;
            }
            // Stays disabled until onLoginFailure enables it, which blocks duplicate submissions.
            otpPanel.submitButton.setEnabled(false);
            // Login runs only when an email or username was stored by the OTP request or sign-up;
            // the result is then tracked as manual OTP instead of deeplink.
            if (pendingLoginData.getExtraInfo() != null) {
              isDeeplinkFlow = false;
              startEmailLogin(
                  new LoginData(pendingLoginData.getExtraInfo(), otp));
            }
            getTracker().showJumboMessage("tapped_login_continue");
          }
        });
    // Link movement makes links in the formatted disclaimer tappable.
    otpPanel.disclaimerText.setMovementMethod(LinkMovementMethod.getInstance());
  }

  /**
   * Clears any earlier code, then refreshes the disclaimer and heading from the latest metadata; a
   * null disclaimer leaves the previous text in place.
   */
  private void showOtpPanel() {
    CustomOtpEditText customOtpEditText = otpPanel.otpView;
    customOtpEditText.reset();
    customOtpEditText.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(final View view) {
            view.requestFocus();
            KeyboardPadder.toggleKeyboard(ZomatoActivity.this);
          }
        });
    if (pendingLoginData.getDisclaimerText() != null) {
      otpPanel.disclaimerText.setText(MarkdownFormatter.format(pendingLoginData.getDisclaimerText(), true));
    }
    otpPanel.otpHeading.setText(pendingLoginData.getOtpMessage());
  }

  /**
   * Shows the retry interval as 00:SS (7 becomes 00:07, 30 becomes 00:30), disables both resend
   * controls and shows the timer text. Only the first call builds the timer, so its length comes
   * from the interval at that time; later calls cancel and restart the same timer.
   */
  private void startResendCountdown() {
    final ZButton resendButton = otpPanel.resendLink;
    final int interval = pendingLoginData.getRetryInterval();
    String timeString = "00:" + (interval < 10 ? "0" + interval : interval);

    resendButton.setText(
        ResourceUtils.getFormattedString(
            R.string.resend_verification_email_cdown, timeString));
    resendButton.setEnabled(false);

    final ZTextView resendLink = verifyPanel.resendLink;
    resendLink.setEnabled(false);
    resendLink.setTextColor(ViewUtilsKt.getColorFromAttr(this, android.R.attr.textColorSecondary));
    final ZTextView timerText = verifyPanel.resendTimer;
    timerText.setVisibility(View.VISIBLE);

    // Interval in seconds turned into milliseconds, counted down in 1000 ms ticks; 30 gives 30000.
    final long time = pendingLoginData.getRetryInterval() * 1000;
    timerText.setText(timeString);

    if (resendTimer != null) {
      resendTimer.cancel();
    } else {
      resendTimer =
          new CountDownTimer(time, 1000L) {
            @Override
            public void onTick(long l) {
              // Each tick shows whole seconds left: 29500 ms left shows 00:29.
              int remaining = (int) l / 1000;
              String resendString = "00:" + (remaining < 10 ? "0" + remaining : remaining);
              timerText.setText(resendString);
              resendButton.setText(
                  ResourceUtils.getFormattedString(
                      R.string.resend_verification_email_cdown, resendString));
            }

            @Override
            public void onFinish() {
              resendButton.setText(ResourceUtils.getString3(R.string.resend_verification_email));
              resendButton.setEnabled(true);

              resendLink.setEnabled(true);
              resendLink.setTextColor(ResourceUtils.getColor2(R.color.sushi_red_500));
              timerText.setVisibility(View.GONE);
            }
          };
    }

    resendTimer.start();
  }

  /**
   * Requests a new OTP for the stored email or username, returning at once if none was stored. On
   * success the metadata is refreshed, both resend controls are disabled again, and the countdown
   * restarts when a timer exists and the new interval is positive.
   */
  private void resendOtp() {
    if (pendingLoginData == null || pendingLoginData.getExtraInfo() == null) {
      return;
    }
    final ZButton resendButton = otpPanel.resendLink;
    final ZTextView resendLink = verifyPanel.resendLink;
    final ZTextView timerText = verifyPanel.resendTimer;

    startOtpVerification(new OtpData(pendingLoginData.getExtraInfo()), new AuthRepository.UserCallback() {
      @Override public void onUser(ApiResponse2 user) {
        hideProgress();
        pendingLoginData.updateFrom(user.getMetaData());
        Toast.makeText(getApplicationContext(), ResourceUtils.getString3(R.string.otp_sent_toast), Toast.LENGTH_SHORT).show();
        resendButton.setEnabled(false);

        resendLink.setEnabled(false);
        resendLink.setTextColor(ViewUtilsKt.getColorFromAttr(ZomatoActivity.this, android.R.attr.textColorSecondary));

        TextView otpTextView = otpPanel.disclaimerText;
        if (pendingLoginData.getDisclaimerText() != null) {
          otpTextView.setText(MarkdownFormatter.format(pendingLoginData.getDisclaimerText(), true));
        }

        // The restarted timer keeps the length it was built with; the new interval only changes
        // the first label.
        if (resendTimer != null && pendingLoginData.getRetryInterval() > 0) {
          int interval = pendingLoginData.getRetryInterval();
          String timeString = "00:" + (interval < 10 ? "0" + interval : interval);
          timerText.setVisibility(View.VISIBLE);
          resendButton.setText(ResourceUtils.getFormattedString(R.string.resend_verification_email_cdown, timeString));
          resendTimer.start();
        }
        getTracker().showJumboMessageWithTitle("ResendOtpSuccess", "Email");
      }

      @Override public void onStart() {
        showProgress(ResourceUtils.getString3(R.string.resending_otp_string));
      }

      @Override public void onError(String error, String ampError) {
        String errorMessage = TextUtils.isEmpty(error)
            ? ResourceUtils.getString3(NetworkUtils.isNetworkConnected(ZomatoActivity.this) ? R.string.something_went_wrong_generic : R.string.app_no_internet_message)
            : error;
        Toast.makeText(ZomatoActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
        hideProgress();
        getTracker().showJumboMessageWithButtons("ResendOtpFail", "Email", error, ampError);
      }
    });
  }

  /**
   * Seeds the lengths and the email from the current field text, so reopening the panel with
   * earlier input sets the submit state right away. loginInputLength is reused here for the
   * sign-up email length.
   */
  private void setupSignUpInputs() {
    final ZTextInputField emailInputField = signUpPanel.emailField;
    emailInputField.setVisibility(View.VISIBLE);
    final ZTextInputField nameInputField = signUpPanel.nameField;
    nameInputField.setVisibility(View.VISIBLE);
    emailInputField.setHint(getResources().getString(R.string.email));

    signUpInputLength = nameInputField.getInputEditText().length();
    signUpEmail = emailInputField.getInputText().toString().trim();
    loginInputLength = signUpEmail.length();
    signUpPanel.submitButton.setEnabled(computeSignUpEnabled() > 0);
    ViewUtils.showSoftKeyboard(this, nameInputField.getInputEditText());

    nameInputField.setTextWatcher(
        new TextWatcher() {
          @Override
          public void onTextChanged(
              final CharSequence charSequence, int start, int before, int count) {
            signUpInputLength = charSequence.toString().trim().length();
            signUpPanel.submitButton.setEnabled(computeSignUpEnabled() > 0);
          }

          @Override
          public void beforeTextChanged(final CharSequence charSequence, int start, int count, int after) {}

          @Override
          public void afterTextChanged(final Editable editable) {}
        });
    nameInputField.addInputFilters(new LetterInputFilter());

    emailInputField.setTextWatcher(
        new TextWatcher() {
          @Override
          public void onTextChanged(
              final CharSequence charSequence, int start, int before, int count) {
            signUpEmail = charSequence.toString().trim();
            loginInputLength = signUpEmail.length();
            signUpPanel.submitButton.setEnabled(computeSignUpEnabled() > 0);
          }

          @Override
          public void beforeTextChanged(final CharSequence charSequence, int start, int count, int after) {}

          @Override
          public void afterTextChanged(final Editable editable) {}
        });
    signUpPanel.submitButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(final View view) {
            onSignUpClicked(view);
            LoginAnalytics.INSTANCE.trackMailCtaTapped("signup_page");
          }
        });
  }

  protected void onSignUpClicked(final View view) {
    final InputMethodManager inputManager =
        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    // Keyboard closed before the sign-up request starts.
    inputManager.hideSoftInputFromWindow(views.rootView.getWindowToken(), 0);
    signUp();
  }

  /**
   * Starts sign-up only when both fields are non-empty, storing the email as extra info first so
   * the later OTP login and resend can use it. The result arrives in onLoginSuccess or
   * onLoginFailure as EMAIL_SIGN_UP. The events below are sent even when nothing was started.
   */
  public void signUp() {
    Editable name = signUpPanel.nameField.getInputEditText().getText();
    Editable email = signUpPanel.emailField.getInputEditText().getText();

    if (name == null || email == null) {
      return;
    }
    String nameString = name.toString();
    String emailString = email.toString();
    if (!TextUtils.isEmpty(emailString) && !TextUtils.isEmpty(nameString)) {
      pendingLoginData.setExtraInfo(emailString);
      startEmailSignUp(new SignUpWithOtpData(emailString, nameString));
    }

    getTracker().showJumboMessage("api_signup_intent");

    CleverTapHelper.INSTANCE
        .pushEvent(OrderAnalyticsTracker.createCleverTapEvent("Signup_Button_Tapped"));
  }

  /**
   * Returns 1 when the name has at least 3 characters and the email passes LoginHelper, else 0;
   * callers enable submit for values above 0. A name of Al gives 0; Ana with a valid email gives
   * 1.
   */
  private int computeSignUpEnabled() {
    if (signUpInputLength >= 3 && isEmailValid()) {
      return 1;
    }

    return 0;
  }

  /**
   * Requests a session token through dispatchEvent; on success stores it and navigates onward.
   * Results that arrive once the activity is finishing or destroyed are dropped.
   */
  private void loginWithOtp() {
    dispatchEvent(new AuthRepository.TokenCallback() {
      @Override public void onToken(String token) {
        if (isActivityGone()) {
          return;
        }

        OrderUtils.setSessionToken(token);

        hideProgress();
        getTracker().navigateAfterLogin(fromSplash, checkZomatoActivity, triggerIdentifier);
      }

      @Override public void onStart() {
        showProgress(ResourceUtils.getString3(R.string.please_wait_generic));
      }

      @Override public void onError(String error, String ampError) {
        if (isActivityGone()) {
          return;
        }
        hideProgress();
        String errorMessage = TextUtils.isEmpty(error)
            ? ResourceUtils.getString3(NetworkUtils.isNetworkConnected(ZomatoActivity.this) ? R.string.something_went_wrong_generic : R.string.app_no_internet_message)
            : error;
        Toast.makeText(ZomatoActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
      }
    });
  }

  /**
   * From the splash, a logged-out user first gets a session token through loginWithOtp, while a
   * logged-in one navigates directly; otherwise the activity just finishes. The flag picks between
   * the tapped event and the deeplink-bypass event.
   */
  public void skipLogin(final boolean isSkipTapped) {
    if (fromSplash) {
      if (OrderUtils.isUserLoggedOut()) {
        loginWithOtp();
      } else {
        getTracker().navigateAfterLogin(fromSplash, checkZomatoActivity, triggerIdentifier);
      }
    } else {
      finish();
    }
    if (isSkipTapped) {
      JumboTracker.logEventWithRouter(
          "tapped_skiplogin",
          "login_page",
          "",
          "",
          "skiplogintapped");
      CleverTapHelper.INSTANCE
          .pushEvent(OrderAnalyticsTracker.createCleverTapEvent("Skip_Login_Tapped"));
    } else {
      JumboTracker.logEventWithRouter(
          "bypassed_login",
          "login_page",
          "",
          "",
          "bypasslogindeeplink");
    }
  }

  private boolean isActivityGone() {
    return isFinishing() || isDestroyed();
  }

  /**
   * Skips login, logged as a bypass, when the stored deeplink URL contains bypass_login=true; an
   * empty URL does nothing.
   */
  private void handleDeeplinkBypass() {
    String deeplinkUrl = AppSettings.getString("DEEPLINK_URL_KEY", "");
    String expectedValue = "bypass_login=true";
    if (!TextUtils.isEmpty(deeplinkUrl)
        && deeplinkUrl.contains(expectedValue)) {
      skipLogin(false);
    }
  }

  @Override
  public void onDeeplinkReceived() {
    handleDeeplinkBypass();
  }
}
