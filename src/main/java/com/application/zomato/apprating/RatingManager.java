/*
 * Decides when to show a two-step rating prompt and drives its dialogs. trigger first checks
 * shouldShow, which needs seven days since the last prompt and no rating yet. It then bumps a
 * per-action counter kept in AppSettings and may open the first popup. The popup's buttons move to
 * the in-app review flow, a rate-us step or an improve-us step. The later steps reuse the same
 * AlertDialog and the views stored in fields, swapping only their texts and listeners. The single
 * shared instance holds a weak reference to whichever context last called getInstance, and
 * markRated and saveLastPromptTime store state that gates every later prompt.
 */
package com.application.zomato.apprating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.application.zomato.R;
import com.application.zomato.feedback.FeedbackPage;
import com.application.zomato.startup.AppSettings;
import com.library.zomato.ordering.common.OrderSDK;
import com.library.zomato.ordering.review.InAppReviewHelper;
import com.library.zomato.ordering.utils.OrderAnalytics;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

import java.lang.ref.WeakReference;

/**
 * Manages the operations of app rating.
 */
public class RatingManager {

    /**
     * The single shared instance, created lazily by getInstance and reused afterwards.
     */
    public static volatile RatingManager instance;

    /**
     * Weak, so the manager never keeps an Activity alive; getContext returns null once it is
     * collected, and each dialog step checks for that.
     */
    private WeakReference<Context> contextRef;
    /**
     * One dialog serves both prompt steps. dismissDialog sets it to null, which makes
     * showRateUsDialog and showImproveDialog return early.
     */
    private AlertDialog dialog;

    /**
     * Kept from the inflated popup so the second step can relabel the same title and buttons.
     */
    private NitroTextView titleView;

    private ZUKButton positiveButton;

    private ZUKButton negativeButton;

    /**
     * Stored with triggerPage on each eligible trigger; triggerPage is what goes to the analytics
     * calls.
     */
    private int triggerType;

    private String triggerPage;

    /**
     * Constructs an instance of RatingManager.
     */
    private RatingManager(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
    }

    /**
     * Every call swaps in the caller's context, so later dialogs and intents use the most recent
     * caller rather than the first one.
     */
    public static RatingManager getInstance(Context contextRef) {
        if (instance == null) {
            instance = new RatingManager(new WeakReference<>(contextRef));
        } else {
            instance.contextRef = new WeakReference<>(contextRef);
        }
        return instance;
    }

    private Context getContext() {
        return contextRef != null ? contextRef.get() : null;
    }

    /**
     * Trigger rating.
     *
     * @param triggerType type of trigger
     */
    public void trigger(int triggerType, String triggerPage) {
        // Nothing is counted or saved unless shouldShow passes. On the very first run,
        // isPromptIntervalPassed itself stores the current time.
        if (shouldShow()) {
            this.triggerType = triggerType;
            this.triggerPage  = triggerPage;
            // Any other trigger type shows nothing but still reaches saveLastPromptTime below.
            switch (triggerType) {
                case 1:
                    AppSettings.setBookmarksCountRating(AppSettings.getBookmarksCountRating() + 1);
                    int bookmarkCount = AppSettings.getBookmarksCountRating();

                    // Shows at bookmark counts 2, 12, 22 and so on; for example, 12 gives (12 - 2)
                    // % 10 == 0.
                    if (bookmarkCount == 2 || ((bookmarkCount - 2) % 10 == 0 && bookmarkCount != 0)) {
                        showRatingPopup();
                    }
                    break;
                case 2:
                    AppSettings.setReviewsCountRating(AppSettings.getReviewsCountRating() + 1);
                    int reviewCount = AppSettings.getReviewsCountRating();

                    // && binds tighter than ||, so this shows at 2 or at any nonzero multiple of
                    // 3: 2, 3, 6, 9 and so on.
                    if (reviewCount == 2 || reviewCount % 3 == 0 && reviewCount != 0) {
                        showRatingPopup();
                    }
                    break;

                case 3:
                    AppSettings.setPhotosCountRating(AppSettings.getPhotosCountRating() + 1);
                    int photosCount = AppSettings.getPhotosCountRating();

                    // Photos show at 2 and then at each nonzero multiple of 10: 2, 10, 20 and so
                    // on.
                    if (photosCount == 2 || photosCount % 10 == 0 && photosCount != 0) {
                        showRatingPopup();
                    }
                    break;
                case 4:
                    showRatingPopup();
                    break;
            }

            // Saved even when no popup appears, so the next trigger within seven days is ignored
            // entirely, counter included. For example, a trigger on day 0 counts 1, one on day 3
            // is dropped, and one on day 8 counts 2 and shows the popup.
            saveLastPromptTime();
        }
    }

    private void showRatingPopup() {
        try {
            Context context = getContext();
            if (context == null) {
                return;
            }
            View ratingPopup = LayoutInflater.from(context).inflate(R.layout.app_rating_popup, null);

            // Closes any earlier dialog before the field is overwritten, so an old one is not left
            // on screen.
            dismissCurrentDialog();

            dialog = new AlertDialog.Builder(context)
                    .setView(ratingPopup)
                    .setCancelable(false)
                    .create();

            titleView = ratingPopup.findViewById(R.id.app_rating_title);
            positiveButton = ratingPopup.findViewById(R.id.app_rating_positive_button);
            negativeButton = ratingPopup.findViewById(R.id.app_rating_negative_button);

            titleView.setText(context.getResources().getString(R.string.base_app_rating_manager_enjoying_zomato));

            positiveButton.setButtonPrimaryText(context.getResources().getString(R.string.base_app_rating_manager_yes_with_exclamation));

            // This is the same view as positiveButton; showRateUsDialog and showImproveDialog
            // later replace this listener.
            ratingPopup.findViewById(R.id.app_rating_positive_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderAnalytics.trackTwoStepRatingFirstPrompt(true, triggerPage);
                    handlePositiveClick();
                }
            });

            negativeButton.setButtonPrimaryText(context.getResources().getString(R.string.base_app_rating_manager_not_really));

            ratingPopup.findViewById(R.id.app_rating_negative_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderAnalytics.trackTwoStepRatingFirstPrompt(false, triggerPage);
                    showImproveDialog();
                }
            });

            dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception ex) {
            // Any failure while building or showing the popup is logged, and no dialog appears.
            ZCrashLogger.logException(ex);
        }
    }

    /**
     * If in-app review can run, the dialog is closed and the review flow requested, and the rating
     * counts only once onFinished runs. Otherwise the same dialog moves on to the rate-us step.
     */
    private void handlePositiveClick() {
        if (canShowFeedback()) {
            dismissDialog();

            // canShowFeedback has just checked for an Activity; the null check covers the weak
            // reference having been cleared.
            final Activity activity = (Activity) getContext();

            if (activity == null) {
                return;
            }

            new InAppReviewHelper(new InAppReviewHelper.ReviewCallback() {
                @Override
                public void onFinished() {
                    markRated();
                    Toast.makeText(activity, activity.getResources().getString(R.string.thank_you_for_feedback), Toast.LENGTH_SHORT).show();
                }
            }).requestReview(activity);
        } else {
            showRateUsDialog();
        }

    }

    private boolean canShowFeedback() {
        Context context = getContext();
        // Needs both an Activity context and the in-app review flag from OrderSDK.
        return context instanceof Activity && OrderSDK.getInstance().isInAppReviewEnabled();
    }

    /**
     * Second step after a "yes": relabels the live dialog. It returns if the dialog was already
     * dismissed, because the stored views belong to it.
     */
    private void showRateUsDialog() {
        Context context = getContext();

        if(context == null) {
            return;
        }

        if(dialog == null) {
            return;
        }

        if (titleView != null) {
            titleView.setText(context.getResources().getString(R.string.base_app_rating_manager_rate_us));
        }

        if (positiveButton != null) {
            positiveButton.setButtonPrimaryText(context.getResources().getString(R.string.base_app_rating_manager_ok_sure));
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The second flag is false on this rate-us path and true on the improve path,
                    // which tells the two prompts apart in analytics.
                    OrderAnalytics.trackTwoStepRatingSecondPrompt(true,false,triggerPage);
                    openPlayStore();
                    dismissDialog();
                }
            });
        }

        if (negativeButton != null) {
            negativeButton.setButtonPrimaryText(context.getResources().getString(R.string.base_app_rating_manager_not_now));
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderAnalytics.trackTwoStepRatingSecondPrompt(false,false,triggerPage);
                    dismissDialog();
                }
            });
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Second step after "not really": the same relabeling as showRateUsDialog, but the positive
     * button leads to the feedback screen.
     */
    private void showImproveDialog() {
        Context context = getContext();

        if(context == null) {
            return;
        }

        if(dialog == null) {
            return;
        }

        if (titleView != null) {
            titleView.setText(context.getResources().getString(R.string.base_app_rating_manager_improve_us));
        }

        if (positiveButton != null) {
            positiveButton.setButtonPrimaryText(context.getResources().getString(R.string.base_app_rating_manager_ok_sure));
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderAnalytics.trackTwoStepRatingSecondPrompt(true,true,triggerPage);
                    openFeedbackPage();
                    dismissDialog();
                }
            });
        }

        if (negativeButton != null) {
            negativeButton.setButtonPrimaryText(context.getResources().getString(R.string.base_app_rating_manager_not_now));
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderAnalytics.trackTwoStepRatingSecondPrompt(false,true,triggerPage);
                    dismissDialog();
                }
            });
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    private void openFeedbackPage() {
        Context context = getContext();

        if(context == null) {
            return;
        }

        Intent intent = new Intent(context, FeedbackPage.class);

        intent.putExtra("trigger_page", "app_rating_manager");

        // Launches feedback screen type 2 and marks the app rated at launch, without waiting for
        // anything to be submitted.
        Intent feedbackIntent = FeedbackPage.newIntent(context, 2);
        context.startActivity(feedbackIntent);
        markRated();
    }

    private void openPlayStore() {
        try {
            Context context = getContext();

            if(context == null) {
                return;
            }

            // Opens the store listing through the market scheme.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.application.zomato"));
            context.startActivity(intent);
            markRated();
        } catch (ActivityNotFoundException anfe) {
        } catch (Exception ex) {
            ZCrashLogger.logException(ex);
        }
    }

    private void markRated() {
        AppSettings.setRatingFeedbackGiven(true);
    }

    private void saveLastPromptTime() {
        AppSettings.setAppRatingValidity(System.currentTimeMillis());
    }

    /**
     * A stored time of 0 means the app has never prompted: it records now and passes. Otherwise it
     * needs more than 86400000 * 7 = 604,800,000 ms, which is seven days and small enough for int
     * arithmetic.
     */
    private boolean isPromptIntervalPassed() {
        long currentTime = System.currentTimeMillis();
        long previousTime = AppSettings.getAppRatingValidity();

        if (previousTime == 0) {
            AppSettings.setAppRatingValidity(System.currentTimeMillis());
            return true;
        } else {
            long interval = currentTime - previousTime;
            return interval > 86400000 * 7;
        }
    }

    private boolean hasRated() {
        return AppSettings.isRatingFeedbackGiven();
    }

    /**
     * Leaves dialog untouched if the context is gone. Otherwise it dismisses the dialog and nulls
     * it, so the second-step methods stop acting on it.
     */
    private void dismissDialog() {
        Context context = getContext();

        if(context == null) {
            return;
        }

        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
    }

    private boolean shouldShow() {
        return isPromptIntervalPassed() && !hasRated();
    }

    /**
     * Unlike dismissDialog, this keeps the field, since showRatingPopup assigns a new dialog right
     * after.
     */
    private void dismissCurrentDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
