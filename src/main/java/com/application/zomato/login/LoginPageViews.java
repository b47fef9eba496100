/*
 * Gathers the login screen's view references in one place by looking each one up once from a root
 * view, so callers read fields instead of calling findViewById again. The constructor handles four
 * sub-screens: the login form, the signup form, the verify screen and the OTP screen. It finds
 * each sub-screen's container first and hands it to a nested holder that searches only inside that
 * container. This lets the same child ids, such as submit_button and page_header_close, appear in
 * every container without clashing. The remaining top-level views are looked up directly on the
 * root.
 */
package com.application.zomato.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.views.customViews.CustomOtpEditText;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.lib.atom.BottomCroppedImageView;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.molecules.ZTextInputField;

public class LoginPageViews {
    public android.view.View rootView;
    public FrameLayout pageContainer;
    public ZTextView termsText;
    public BottomCroppedImageView backgroundImage;
    public ImageView zomatoName;
    public ZButton skipButton, googleButton, signupButton, facebookButton;

    /**
     * Callers reach this one only through getLoginRecyclerView, while the other views are public
     * fields that callers can reassign.
     */
    private RecyclerView loginRecyclerView;

    public LoginFormViews loginContainer;
    public LoginFormViews signupContainer;
    public VerifyViews verifyContainer;
    public OtpViews otpContainer;

    public RecyclerView getLoginRecyclerView() {
        return loginRecyclerView;
    }

    /**
     * Used for both the login and the signup container. An id missing from the given container
     * leaves its field null, because findViewById returns null when nothing matches. As an inner,
     * non-static class, each instance also holds a reference to the enclosing LoginPageViews.
     */
    public class LoginFormViews {
        public android.view.View rootView;
        public ZTextView headerText, emailSubtext;
        public ZTextInputField nameField, emailField;
        public ZButton submitButton, signInText;
        public IconFont closeIcon;

        LoginFormViews(android.view.View rootView) {
            this.rootView = rootView;
            headerText = rootView.findViewById(R.id.page_header_text);
            nameField = rootView.findViewById(R.id.name);
            emailField = rootView.findViewById(R.id.login_email);
            submitButton = rootView.findViewById(R.id.submit_button);
            signInText = rootView.findViewById(R.id.sign_in_text);
            emailSubtext = rootView.findViewById(R.id.login_email_subtext);
            closeIcon = rootView.findViewById(R.id.page_header_close);
        }
    }

    /**
     * Unlike OtpViews, resendLink here is a text view, and this screen has a separate resendTimer
     * view.
     */
    public class VerifyViews {
        public android.view.View rootView;
        public ZButton submitButton;
        public ZTextView manualOtp, emailSubtext, resendLink, resendTimer;
        public IconFont closeIcon;

        VerifyViews(android.view.View rootView) {
            this.rootView = rootView;
            submitButton = rootView.findViewById(R.id.submit_button);
            emailSubtext = rootView.findViewById(R.id.login_email_subtext);
            manualOtp = rootView.findViewById(R.id.manual_otp);
            resendLink = rootView.findViewById(R.id.resend_link);
            resendTimer = rootView.findViewById(R.id.resend_icon_timer);
            closeIcon = rootView.findViewById(R.id.page_header_close);
        }
    }

    public class OtpViews {
        public android.view.View rootView;
        public ZTextView disclaimerText, otpHeading;
        public CustomOtpEditText otpView;
        public ZButton submitButton, resendLink;
        public IconFont closeIcon;

        OtpViews(android.view.View rootView) {
            this.rootView = rootView;
            disclaimerText = rootView.findViewById(R.id.disclaimer_text);
            otpHeading = rootView.findViewById(R.id.otp_heading);
            submitButton = rootView.findViewById(R.id.submit_button);
            resendLink = rootView.findViewById(R.id.resend_link);
            otpView = rootView.findViewById(R.id.otp_view);
            closeIcon = rootView.findViewById(R.id.page_header_close);
        }
    }

    public LoginPageViews(android.view.View view) {
        rootView = view;
        // Each container lookup must succeed: if a container id is absent, the holder constructor
        // receives null and throws a NullPointerException on its first findViewById call.
        loginContainer = new LoginFormViews(view.findViewById(R.id.main_login_container));
        signupContainer = new LoginFormViews(view.findViewById(R.id.main_signup_container));
        verifyContainer = new VerifyViews(view.findViewById(R.id.main_verify_container));
        otpContainer = new OtpViews(view.findViewById(R.id.main_otp_container));
        pageContainer = view.findViewById(R.id.login_sign_up_page_container);
        termsText = view.findViewById(R.id.text_main_terms_container);
        backgroundImage = view.findViewById(R.id.zomato_background_image);
        zomatoName = view.findViewById(R.id.zomato_name);
        skipButton = view.findViewById(R.id.skip_button);
        facebookButton = view.findViewById(R.id.layout_connect_using_facebook);
        googleButton = view.findViewById(R.id.layout_connect_using_google);
        signupButton = view.findViewById(R.id.layout_signup);
        loginRecyclerView = view.findViewById(R.id.loginRecyclerView);
    }
}
