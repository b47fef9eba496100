/*
 * Backs the login screen, holding its activity through a weak reference so each step that needs
 * the activity first checks that it is still alive. After a login, persistLoginDetails writes the
 * user's id, name, email, thumbnail and tokens to AppSettings and tags the crash and attribution
 * logs. navigateAfterLogin then resets app-wide listeners and either opens HomeActivity or returns
 * to the caller. The rest builds the screen: policy links inside a terms line, a slide-in login
 * frame, a full-screen background, and an image carousel. The carousel's autoScrollTimer and
 * adapter are shared by setupCarousel, the touch handler and resetCarousel.
 */
package com.application.zomato.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.app.ZomatoApp;
import com.application.zomato.startup.AppSettings;
import com.application.zomato.startup.BookingSdkInitializer;
import com.application.zomato.tabbed.home.HomeActivity;
import com.application.zomato.views.spans.DashedUnderlineSpan;
import com.appsflyer.AppsFlyerLib;
import com.library.zomato.chat.ChatPrefs;
import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.jumbo2.event.EventRequest;
import com.library.zomato.ordering.webview.WebViewActivity;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.loginkit.model.LoginDetails;
import com.zomato.notifications.GcmTokenRefresher;
import com.zomato.ui.android.aerobar.AeroBarUtils;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.android.utils.fonts.FontWrapper;
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter;
import com.zomato.zdatakit.callbacks.ListenerRegistry;
import com.zomato.zimageloader.ZImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class LoginScreenHelper {

    private final long startDelay = 0L;
    /**
     * Drawables that getScrollerImage picks from by list position.
     */
    private Integer[] scrollerImages = {
            R.drawable.login_scroller_1,
            R.drawable.login_scroller_2,
            R.drawable.login_scroller_3,
            R.drawable.login_scroller_4,
            R.drawable.login_scroller_5,
            R.drawable.login_scroller_6
    };
    /**
     * Non-null while an auto-scroll is scheduled; each schedule replaces it with a new Timer,
     * whose background thread lives until cancel is called.
     */
    private Timer autoScrollTimer;
    /**
     * Created once, by the first setupCarousel call; later calls reuse it, and scheduleAutoScroll
     * does nothing while it is null.
     */
    private UniversalAdapter adapter;
    private WeakReference<Activity> activityRef;

    /**
     * Only a weak reference is kept, so the helper does not keep a finished activity in memory.
     */
    LoginScreenHelper(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    void persistLoginDetails(LoginDetails loginDetails) {
        // Persist the logged in user's details
        AppSettings.setInt("uid", loginDetails.getUserId());
        // The email key is filled from LoginDetails.getExtra().
        AppSettings.setString("email", loginDetails.getExtra());
        AppSettings.setString("username", loginDetails.getUserName());
        AppSettings.setString("thumbUrl", loginDetails.getThumb());
        AppSettings.setString("access_token", loginDetails.getAccessToken());
        ChatPrefs.setAccessToken(loginDetails.getChatAccessToken());

        // Clear the stored access uuid
        clearAccessUuid();

        // Reads the uid back from AppSettings, just written above, to set the attribution customer
        // id; the crash logger gets the id straight from loginDetails.
        AppsFlyerLib.getInstance().setCustomerUserId(String.valueOf(AppSettings.getUid()));
        ZCrashLogger.setUserId(String.valueOf(loginDetails.getUserId()));
        ZCrashLogger.setUserName(loginDetails.getUserName());
    }

    private void clearAccessUuid() {
        AppSettings.setString("access_uuid", "");
        AppSettings.remove("access_uuid");
    }

    void showJumboMessage(String message) {
        // Only logs a tracking event whose name is message; nothing is shown on screen.
        JumboTracker.logEventDefault(EventRequest.builder().setEventName(message).build());
    }

    public void showJumboMessageWithTitle(String message, String title) {
        // Delegates with an empty action and an empty label.
        showJumboMessageWithButtons(message, title, "", "");
    }

    public void showJumboMessageWithButtons(String message, String title, String yes, String no) {
        // Maps message to the event name, title to the category, yes to the action and no to the
        // label.
        JumboTracker.logEventDefault(EventRequest.builder().setEventName(message).setCategory(title).setAction(yes).setLabel(no).build());
    }

    void setTermsText(TextView tv, @ColorInt int color, String string, final FontWrapper.Fonts font) {
        Activity activity = activityRef.get();

        // When the activity is gone, the TextView is left unchanged.
        if (activity == null) {
            return;
        }

        final String terms = ResourceUtils.getString(R.string.about_us_terms_of_use);
        final String privacyPolicy = ResourceUtils.getString(R.string.about_us_privacypolicy);
        final String contentPolicy = ResourceUtils.getString(R.string.content_policies);

        // Spans are placed on a copy of string, so each policy phrase must appear in string
        // exactly as it does in the string resources.
        SpannableStringBuilder spannableText = new SpannableStringBuilder(string);

        ClickableSpan cs1 = createLinkSpan(color, font, activity, "https://www.app.example/privacy_mobile.html", R.string.about_us_privacypolicy);
        ClickableSpan cs2 = createLinkSpan(color, font, activity, "https://www.app.example/policy_mobile.html", R.string.content_policies);
        ClickableSpan cs3 = createLinkSpan(color, font, activity, "https://www.app.example/terms_mobile.html", R.string.about_us_terms_of_use);

        DashedUnderlineSpan dashedUnderlineSpan1 = new DashedUnderlineSpan(ResourceUtils.getColor(R.color.sushi_grey_400), privacyPolicy);
        DashedUnderlineSpan dashedUnderlineSpan2 = new DashedUnderlineSpan(ResourceUtils.getColor(R.color.sushi_grey_400), contentPolicy);
        DashedUnderlineSpan dashedUnderlineSpan3 = new DashedUnderlineSpan(ResourceUtils.getColor(R.color.sushi_grey_400), terms);

        try {
            // indexOf finds only the first occurrence. If a phrase is missing it returns -1 and
            // setSpan throws; the catch logs it, the remaining spans are skipped, and the spans
            // already set stay. Example: in Agree to Terms with the terms phrase Terms, indexOf
            // gives 9 and the span covers 9 to 14.
            spannableText.setSpan(cs1, string.indexOf(privacyPolicy), string.indexOf(privacyPolicy) + privacyPolicy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(dashedUnderlineSpan1, string.indexOf(privacyPolicy), string.indexOf(privacyPolicy) + privacyPolicy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(cs2, string.indexOf(contentPolicy), string.indexOf(contentPolicy) + contentPolicy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(dashedUnderlineSpan2, string.indexOf(contentPolicy), string.indexOf(contentPolicy) + contentPolicy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(cs3, string.indexOf(terms), string.indexOf(terms) + terms.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(dashedUnderlineSpan3, string.indexOf(terms), string.indexOf(terms) + terms.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }

        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the links
        // render but do nothing.
        tv.setText(spannableText, TextView.BufferType.SPANNABLE);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private ClickableSpan createLinkSpan(@ColorInt final int color, final FontWrapper.Fonts font, final Activity activity, final String url, @StringRes final int title) {
        return new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                // Opens the policy page in WebViewActivity, titled with the string resource for
                // that link.
                activity.startActivity(WebViewActivity.createIntent(activity, url, activity.getResources().getString(title)));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Turns off the default link underline so that only the dashed underline span
                // draws one, then applies the given font and colour.
                ds.setUnderlineText(false);
                ds.setTypeface(FontWrapper.getTypefaceWithContext(activity.getApplicationContext(), font));
                ds.setColor(color);
            }
        };
    }

    void animateSlideIn(View loginFrame, int animFrom) {
        loginFrame.setVisibility(View.VISIBLE);
        // Slides on the y axis from animFrom pixels to the resting position over 300 ms; a
        // positive animFrom, such as the screen height, starts the frame below and slides it up.
        TranslateAnimation anim = new TranslateAnimation(0, 0, animFrom, 0);
        anim.setDuration(300L);
        anim.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
        anim.setAnimationListener(createAnimationListener());
        loginFrame.startAnimation(anim);
    }

    private Animation.AnimationListener createAnimationListener() {
        return new Animation.AnimationListener() {
            public void onAnimationStart(Animation a) {
            }

            public void onAnimationRepeat(Animation a) {
            }

            public void onAnimationEnd(Animation a) {
                // Skipped when the activity has already been collected.
                Activity activity = activityRef.get();
                if (activity != null) {
                    //Change status bar color once the animation ends
                    ViewUtils.setStatusBarColorRes(activity, R.color.z_text_color);
                }
            }
        };
    }

    void resizeLogo(ImageView logo, int screenWidth) {
        ViewGroup.LayoutParams params = logo.getLayoutParams();
        // The logo takes 38% of the screen width: 1080 px gives (int) 410.4 = 410 px. The height
        // is left as the layout sets it.
        params.width = (int) (screenWidth * 0.38f);
        logo.setLayoutParams(params);
        logo.setImageResource(R.drawable.zomato_logo_red);
    }

    void loadBackground(final ImageView imageView) {
        Activity activity = activityRef.get();
        if (activity != null) {
            // The background is decoded at screen size, and the view is made visible only once
            // loading completes; a failed load leaves the view as it was.
            ZImageLoader.load(activity, R.drawable.bg_login, ViewUtils.getScreenWidth(), ViewUtils.getScreenHeight(), new ZImageLoader.LoadingListener() {
                @Override
                public void onLoadingStarted(View imageView) {
                }

                @Override
                public void onLoadingFailed(View imageView) {
                }

                @Override
                public void onLoadingComplete(View view, Bitmap loadedImage) {
                    imageView.setImageBitmap(loadedImage);
                    imageView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void resetAppState() {
        ZomatoApp zomatoApp = ZomatoApp.getInstance();
        zomatoApp.isOrderSdkInitialized();

        // Enqueues the add-device work of GcmTokenRefresher, clears ListenerRegistry and dismisses
        // any active aero bar.
        GcmTokenRefresher.INSTANCE.enqueueAddDeviceWork(zomatoApp.getApplicationContext());
        ListenerRegistry.clearListeners();

        if (AeroBarUtils.hasActiveAeroBar()) {
            AeroBarUtils.clearAeroBar();
        }
    }

    void navigateAfterLogin(boolean isFreshLogin, boolean isAlreadyLoggedIn, String triggerIdentifier) {
        // App state is reset before the activity check, so the reset happens even if the login
        // activity is already gone.
        resetAppState();

        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        // A fresh login, or a login screen with nothing beneath it in its task, replaces itself
        // with HomeActivity; otherwise it finishes back to the screen that opened it.
        if (isFreshLogin || activity.isTaskRoot()) {
            // finish() only schedules the teardown, so starting HomeActivity from the same
            // activity right after it still works.
            activity.finish();
            try {
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.putExtra("trigger_identifier", triggerIdentifier);
                activity.startActivity(intent);
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
        } else {
            BookingSdkInitializer.launchBooking(activity.getApplicationContext());
            // RESULT_OK is set only for a user who was already logged in; otherwise the caller
            // gets the default RESULT_CANCELED.
            if (isAlreadyLoggedIn) {
                activity.setResult(Activity.RESULT_OK);
            }
            activity.finish();
        }
    }

    void makeStatusBarTransparent() {
        Activity activity = activityRef.get();
        if (activity != null) {
            try {
                // Failures here are printed and otherwise ignored.
                ViewUtils.setFullScreenLayout(activity.getWindow());
                ViewUtils.setStatusBarColorRes(activity, android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    void resetCarousel(RecyclerView carousel) {
        // Stops both the pending auto-scroll and any glide in progress; setupCarousel starts it
        // again.
        cancelAutoScroll();
        carousel.stopScroll();
    }

    void setupCarousel(RecyclerView carousel) {
        // Only the first call builds the carousel; later calls, for example after resetCarousel,
        // just reschedule the scroll.
        if (adapter == null) {
            ArrayList items = new ArrayList<>();
            items.add(new LoginMovingImageRenderer());
            adapter = new UniversalAdapter(items);

            carousel.setLayoutManager(new CarouselLayoutManager(carousel.getContext(), RecyclerView.HORIZONTAL, false));
            // Half the screen height, so 1920 px gives 960 px; it is set on the existing layout
            // params before the adapter is attached.
            carousel.getLayoutParams().height =  ViewUtils.getScreenHeight() * 50 / 100;

            carousel.setOnTouchListener((view, event) -> onCarouselTouch(carousel, view, event));
            // Items are added before the adapter is attached, so the first layout already has all
            // 100.
            populateCarousel();
            carousel.setAdapter(adapter);
        }

        // Starts the glide one second after setup.
        scheduleAutoScroll(carousel, 1000);
    }

    private boolean onCarouselTouch(RecyclerView carousel, View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelAutoScroll();
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                scheduleAutoScroll(carousel, 0);
                break;
        }
        // Returning true consumes every touch, so the RecyclerView never receives them and the
        // user cannot drag it. A press only pauses auto-scroll, and a release or cancel restarts
        // it at once.
        return true;
    }

    private void cancelAutoScroll() {
        if (autoScrollTimer != null) {
            autoScrollTimer.cancel();
            // Nulling the field lets a later scheduleAutoScroll start fresh.
            autoScrollTimer = null;
        }
    }

    private void scheduleAutoScroll(RecyclerView recyclerView, long delay) {
        if (autoScrollTimer != null) {
            // The old timer is cancelled before the empty check, so with no adapter or no items
            // any running scroll timer stops and nothing replaces it.
            autoScrollTimer.cancel();
        }

        int itemCount = adapter != null ? adapter.getItemCount() : 0;
        if (itemCount == 0) {
            return;
        }
        int finalItemCount = itemCount;

        // A new Timer for each schedule; its task fires once after delay ms and targets the last
        // item, index 99 for the 100 items populateCarousel adds.
        autoScrollTimer = new Timer();
        autoScrollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Posts to the UI thread and scrolls once toward the last item; the slow
                // scroller makes this a long glide.
                recyclerView.post(() -> recyclerView.smoothScrollToPosition(finalItemCount - 1));
            }
        }, delay);
    }

    private void populateCarousel() {
        // Clearing first keeps the count at exactly 100 if this runs again.
        adapter.clearItems();

        // Fill the carousel with 100 items cycling through the scroller images
        for (int i = 0; i < 100; i++) {
            adapter.addItem(new LoginMovingImageRenderer.LoginMovingImageData(getScrollerImage(i)));
        }
    }

    private int getScrollerImage(int listPosition) {
        // Indexes by position modulo the length minus one, which is modulo 5 for six images, so
        // indexes stay in 0..4: position 7 gives 7 % 5 = 2, login_scroller_3.
        return scrollerImages[listPosition % (scrollerImages.length - 1)];
    }

    /**
     * Swaps in a slow LinearSmoothScroller so that smoothScrollToPosition glides rather than
     * jumping.
     */
    private class CarouselLayoutManager extends LinearLayoutManager {
        CarouselLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            try {
                androidx.recyclerview.widget.LinearSmoothScroller smoothScroller = new androidx.recyclerview.widget.LinearSmoothScroller(recyclerView.getContext()) {
                    private static final float MILLISECONDS_PER_INCH = 10f;

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Returning 10 makes each pixel take 10 ms, so a 3000 px distance takes 30
                        // s.
                        return MILLISECONDS_PER_INCH;
                    }
                };

                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            } catch (Exception e) {
                // Scroll failures are ignored
            }
        }
    }
}
