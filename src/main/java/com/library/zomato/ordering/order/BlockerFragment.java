/*
 * Shows a blocking message whose support email address is tappable, and hides the toolbar's up
 * button while it is displayed. When the activity is created, it reads the screen width and the
 * message and email from the arguments, then builds the styled text. Tapping the address disables
 * the text view and opens an email compose screen through OrderSDK, tagged with request code 1500.
 * The matching onActivityResult enables the view again. isActive always returns true, and
 * ZFragmentContainerActivity.onBackPressed treats that as a reason to ignore the back key.
 */
package com.library.zomato.ordering.order;

import com.library.zomato.ordering.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.library.zomato.ordering.common.OrderSDK;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.android.fragments.ZomatoFragment;
import com.zomato.ui.android.textViews.ZTextView;
import com.zomato.ui.android.utils.fonts.FontWrapper;

public class BlockerFragment extends ZomatoFragment {

    int userId;
    private Activity activity;
    private ZTextView blockerTextView;
    private String blockerMessage;
    private String supportEmail;
    /**
     * Width in pixels, filled in onActivityCreated; setupBlockerText pads the left, top and right
     * sides with a twentieth of it.
     */
    private int screenWidth;

    /**
     * Tags the email intent so onActivityResult can tell its return apart from other results.
     */
    final private int requestCode = 1500;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        OrderUtils.logValue("onCreateView", this.toString());
        return inflater.inflate(R.layout.ordering_blocker_fragment_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.activity = getActivity();
        // Falls back to 0 when no "uid" preference is stored.
        this.userId = AppPreferences.getInt("uid", 0);
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        // Must run before setupBlockerText, because buildMessageSpan reads the message and email
        // fields it fills.
        readArguments();

        disableHomeButton();
        setupBlockerText();
    }

    @Override
    public boolean isActive() {
        return true;
    }

    /**
     * With no bundle both fields stay null, and with a missing key they become "".
     * buildMessageSpan treats both cases as empty and replaces them with defaults.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.blockerMessage = bundle.getString("blocker_message", "");
            this.supportEmail = bundle.getString("support_email", "");
        }
    }

    private void disableHomeButton() {

        // A host that is not an AppCompatActivity, or one with no action bar, throws here. The
        // exception is only logged, so the blocker text is still set up.
        try {
            ((AppCompatActivity) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }

    }

    public void setupBlockerText() {
        blockerTextView = (ZTextView) activity.findViewById(R.id.blocker_text);
        blockerTextView.setTextViewType(ZTextView.ZTextViewType.BODY);
        blockerTextView.setText(buildMessageSpan(), TextView.BufferType.SPANNABLE);
        // Without LinkMovementMethod, taps never reach the ClickableSpan inside the text.
        blockerTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // For example, a 1080 px wide screen gives 54 px of padding on the left, top and right,
        // and none at the bottom.
        blockerTextView.setPadding(screenWidth / 20, screenWidth / 20, screenWidth / 20, 0);
    }

    /**
     * Uses the argument message, or the blocker_text string resource when it is null or empty.
     * Uses the argument email, or a fixed fallback address when that is empty.
     */
    private SpannableString buildMessageSpan() {
        String message = blockerMessage;
        String email = supportEmail;

        if (TextUtils.isEmpty(message)) {
            message = ResourceUtils.getString(R.string.blocker_text);
        }

        if (TextUtils.isEmpty(email)) {
            email = "help@mail.example";
        }

        SpannableString ss = new SpannableString(message);

        // Copied into a final local so the anonymous span below can capture it.
        final String address = email;

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Disabling the view blocks further taps, so repeated taps cannot open several
                // compose screens; it stays disabled until onActivityResult sees request code
                // 1500.
                blockerTextView.setEnabled(false);
                sendEmail(address);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Only the span's range gets this paint, so the address is drawn in red at subtext
                // size without an underline, while the rest of the message keeps the view's own
                // style.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setTypeface(FontWrapper.getTypefaceWithContext(activity, FontWrapper.Fonts.Regular));
                ds.setTextSize(ResourceUtils.getDimension(R.dimen.textview_subtext));
                ds.setColor(ResourceUtils.getColor(R.color.z_red_feedback));
            }
        };
        // The span is set only on the first occurrence of the address. A message that does not
        // contain the address, for example a custom message naming a different email, ends up with
        // nothing clickable.
        if (message.contains(address)) {
            ss.setSpan(clickableSpan, message.indexOf(address), message.indexOf(address) + address.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    private void sendEmail(String emailAddress) {

        String emailSubject = ResourceUtils.getString(R.string.blocker_email_subject);
        OrderSDK.sendEmail(activity,
                new String[]{emailAddress},
                emailSubject,
                ResourceUtils.getString(R.string.send_mail),
                requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code leave the view as it is.
        if (requestCode == this.requestCode) {
            blockerTextView.setEnabled(true);
        }
    }

}
