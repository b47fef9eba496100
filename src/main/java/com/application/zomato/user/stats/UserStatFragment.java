/*
 * Shows a user's level, points and expertise areas, either as a bottom sheet or as a full page.
 * onCreateView reads the user id and two display flags from the arguments and starts a
 * StatsLoadTask. The task fetches the statistics off the main thread, then either calls
 * bindStatistics or shows an empty state whose retry starts a fresh task. bindStatistics fills the
 * level, points bar, expertise text, expertise lists, points distribution and aggregate views,
 * with padding sized as fractions of screen width. rootView is shared by all of these and is
 * nulled in onDestroyView, so a result that arrives late is dropped.
 */
package com.application.zomato.user.stats;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.application.zomato.R;
import com.application.zomato.app.AppHelper;
import com.application.zomato.app.RequestWrapper;
import com.application.zomato.data.UserStatistics;
import com.application.zomato.data.UserStatsPointsRow;
import com.application.zomato.network.ApiConfig;
import com.application.zomato.newRestaurant.bottomsheet.RoundedBottomSheetDialogFragment;
import com.application.zomato.user.expertDetail.view.ExpertStoryListActivity;
import com.library.zomato.ordering.webview.WebViewActivity;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.payments.paymentmethods.recyclerview.items.PaymentPageHeaderItem;
import com.zomato.library.payments.paymentmethods.recyclerview.items2.PaymentPageHeaderViewData;
import com.zomato.ui.android.binding.PageHeaderBinding;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.zdatakit.callbacks.ClickListener;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;
import com.zomato.zdatakit.userModals.ExpertSubzone;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Extends the rounded bottom-sheet dialog fragment, but the same class also serves as the body of
 * a full page when isBottomSheet is false.
 */
public class UserStatFragment extends RoundedBottomSheetDialogFragment {

    /**
     * UserStatsPage uses this as the fragment-manager tag when it adds the fragment.
     */
    public static String TAG = "UserStatFragment";
    /**
     * Null before onCreateView and after onDestroyView; the load task checks it before touching
     * any view.
     */
    View rootView;
    /**
     * Read once in onCreateView; nearly every padding, width and height below is a fraction of it.
     */
    int screenWidth;

    String userName;
    Boolean userVerified;
    String userThumb;
    int numReviews;
    boolean showStats;
    boolean isBottomSheet;
    /**
     * Holds the USERID argument, or 0 when the key is absent; the retry click reloads with this
     * value.
     */
    int userId = 0;
    /**
     * Written on the background thread by doInBackground and later sent as expertise_user_id when
     * an expertise row is opened.
     */
    private int loadedUserId;

    /**
     * When args is null a new Bundle is made; otherwise both flags are written into the caller's
     * own bundle object before it becomes the arguments.
     */
    public static UserStatFragment newInstance(Bundle args, boolean showStats, boolean isBottomSheet) {
        if (args == null) {
            args = new Bundle();
        }

        args.putBoolean("show_stats", showStats);
        args.putBoolean("bottom_sheet", isBottomSheet);
        UserStatFragment fragment = new UserStatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The load task starts only when arguments exist; missing keys fall back to Bundle defaults
     * (0, null or false).
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.user_stats, container, false);
        screenWidth = ViewUtils.getScreenWidth();
        if (getArguments() != null) {
            userId = getArguments().getInt("USERID");
            userName = getArguments().getString("stats_user_name");
            userVerified = getArguments().getBoolean("stats_user_verified");
            userThumb = getArguments().getString("stats_user_thumb");
            numReviews = getArguments().getInt("stats_num_reviews");
            showStats = getArguments().getBoolean("show_stats");
            isBottomSheet = getArguments().getBoolean("bottom_sheet");
            StatsLoadTask task = new StatsLoadTask();
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getArguments().getInt("USERID"));
        }

        return rootView;
    }

    /**
     * One instance per load, because an AsyncTask can be executed only once; the fetched
     * statistics stay in the instance field for onPostExecute.
     */
    private class StatsLoadTask extends AsyncTask<Integer, Void, Boolean> {

        UserStatistics statistics;

        @Override
        protected void onPreExecute() {
            rootView.findViewById(R.id.userStatsLoader).setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(Integer... userId) {
            // The id comes from the execute call, which is the USERID argument on first load and
            // the userId field on retry.
            int loadUserId = userId[0];
            loadedUserId = loadUserId;

            // The URL joins the base URL, the user id and the language query parameters; the
            // parsed result is cast to UserStatistics.
            statistics = (UserStatistics) RequestWrapper.fetchAndParse(NetworkClient.getBaseUrl() + "user_stats.json?user_id=" + loadUserId + NetworkUtils.buildLanguageParams(),
                    "UserStats", 86400);

            // A load counts as successful only when the response parsed and carries a non-null
            // user points list, so bindStatistics can rely on both.
            return statistics != null && statistics.getUserPoints() != null;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // Runs on the main thread, so views can be touched here.
            onStatsLoaded(success);
        }

        protected void onStatsLoaded(Boolean success) {

            // The view was destroyed while the request was in flight, so the result is discarded.
            if(rootView == null) return;

            if (success) {
                bindStatistics(statistics);
            } else {
                // On failure the loader and the scroll content are hidden and only the empty-state
                // view stays visible.
                rootView.findViewById(R.id.userStatsLoader).setVisibility(View.GONE);
                final NoContentView noContentView = (NoContentView) rootView.findViewById(R.id.topfoodie_no_content_view);
                noContentView.setVisibility(View.VISIBLE);
                // With no attached context the empty-state type is left unset.
                if (getContext() != null) {
                    // 0 when offline, 1 otherwise
                    if (!NetworkUtils.isNetworkConnected(getContext())) {
                        noContentView.setNoContentViewType(0);
                    } else {
                        noContentView.setNoContentViewType(1);
                    }
                }
                rootView.findViewById(R.id.top_scroll).setVisibility(View.GONE);
                noContentView.setOnRefreshClickListener(new ClickListener() {
                    @Override
                    public void onClick(View v) {
                        rootView.findViewById(R.id.userStatsLoader).setVisibility(View.VISIBLE);
                        noContentView.setVisibility(View.GONE);
                        // A new task is needed for the retry because the finished one cannot be
                        // executed again.
                        StatsLoadTask task = new StatsLoadTask();
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, userId);
                    }
                });
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference makes any pending onStatsLoaded return early instead of using a
        // destroyed view.
        this.rootView = null;
    }

    /**
     * Bottom-sheet mode hides the page header and titles its own header Statistics or Expertise by
     * showStats; page mode hides the bottom-sheet header and always binds a Statistics page
     * header.
     */
    private void setupHeader() {
        if (isBottomSheet) {
            rootView.findViewById(R.id.page_header).setVisibility(View.GONE);
            ((TextView)rootView.findViewById(R.id.header_title)).setText(showStats ? R.string.statistics : R.string.expertise);
        } else {
            rootView.findViewById(R.id.bottom_sheet_header).setVisibility(View.GONE);
            PaymentPageHeaderViewData headerViewData = new PaymentPageHeaderViewData(new PaymentPageHeaderItem(getString(R.string.statistics)));
            PageHeaderBinding.bindToView(rootView.findViewById(R.id.page_header)).setData(headerViewData);
        }
    }

    /**
     * Called only after a successful load, so statistics and its user points are non-null here.
     */
    private void bindStatistics(UserStatistics statistics) {
        rootView.findViewById(R.id.userStatsLoader).setVisibility(View.GONE);
        rootView.findViewById(R.id.top_scroll).setVisibility(View.VISIBLE);
        setupHeader();
        // Without showStats the level, points and aggregate-views sections are hidden, and only
        // expertise content below is bound.
        if (!showStats) {
            rootView.findViewById(R.id.user_stats_container).setVisibility(View.GONE);
            rootView.findViewById(R.id.aggregate_views_container).setVisibility(View.GONE);
        } else {
            // The level area, the points distribution and the events button all open the same
            // levels web page.
            rootView.findViewById(R.id.foodie_level).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLevelsPage();
                }
            });

            rootView.findViewById(R.id.points_distribution_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLevelsPage();
                }
            });
            rootView.findViewById(R.id.view_events).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLevelsPage();
                }
            });
            // For a 1080 px screen this gives 54 px side padding; the two text views below get 27
            // px bottom padding.
            rootView.findViewById(R.id.userStatsLayout).setPadding(screenWidth / 20, 0, screenWidth / 20, 0);
            rootView.findViewById(R.id.textViewTotalPointsText).setPadding(0, 0, 0, screenWidth/40);
            rootView.findViewById(R.id.textViewNeedPointsText).setPadding(0, 0, 0, screenWidth / 40);
            ((ZTextView) rootView.findViewById(R.id.textViewNeedPointsText)).setMaxWidth(screenWidth/2 - screenWidth / 40);
            rootView.findViewById(R.id.foodie_level).setPadding(0, screenWidth / 10, 0, screenWidth / 20);
            rootView.findViewById(R.id.level_icon).setPadding(0, 0, screenWidth / 80, 0);

            // Any locale whose language is not "en" gets the smaller size12 text for both points
            // captions.
            if (!Locale.getDefault().getLanguage().equals("en")) {
                ((ZTextView) rootView.findViewById(R.id.textViewTotalPointsText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.size12));
                ((ZTextView) rootView.findViewById(R.id.textViewNeedPointsText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.size12));
            }

            ((ZTextView) rootView.findViewById(R.id.textViewLevelValue)).setText(String.valueOf(statistics.getCurrentLevelNum()));
            ((ZTextView) rootView.findViewById(R.id.textViewLevelText)).setText(statistics.getCurrentLevelText());
            ((ZTextView) rootView.findViewById(R.id.textViewTotalPointsValue)).setText(String.valueOf(statistics.getTotalPoints()));
            ((ZTextView) rootView.findViewById(R.id.textViewNeedPointsValue)).setText(String.valueOf(statistics.getNextLevelDifference()));
            // The denominator is the points at the next level: current points plus the points
            // still needed, so 450 + 50 = 500.
            double totalPoints = statistics.getNextLevelDifference() + statistics.getTotalPoints();
            // Despite its name this holds the raw current points, not a ratio.
            double percentage = statistics.getTotalPoints();
            // A nearly full bar gets the background rounded on both ends
            if (percentage / totalPoints > 0.994) {
                rootView.findViewById(R.id.level_covered_perc).setBackground(ResourceUtils.getDrawable(R.drawable.stats_level_perc_foodie_rounded));
            }
            // The bar width is the filled share of the screen minus a tenth of it: 450 of 500 on
            // 1080 px gives 972 - 108 = 864 px.
            rootView.findViewById(R.id.level_covered_perc).getLayoutParams().width =  (int) (percentage * screenWidth / totalPoints) -  (screenWidth / 10);
            rootView.findViewById(R.id.level_covered_perc).setPadding(screenWidth / 20, 0, screenWidth / 20, 0);

            // A color that fails to parse or a background that is not a GradientDrawable is
            // logged, and the remaining coloring steps in this block are skipped while binding
            // carries on.
            try {
                ((IconFont) rootView.findViewById(R.id.level_icon)).setTextColor(AppHelper.parseColor(statistics.getColor()));
                ((ZTextView) rootView.findViewById(R.id.textViewLevelValue)).setTextColor(AppHelper.parseColor(statistics.getColor()));
                ((ZTextView) rootView.findViewById(R.id.textViewLevelText)).setTextColor(AppHelper.parseColor(statistics.getColor()));
                GradientDrawable gradientDrawable = ((GradientDrawable) (rootView.findViewById(R.id.textViewLevelText).getBackground()));
                // Draws a 3 px border around the level label in the level color.
                gradientDrawable.setStroke(3, AppHelper.parseColor(statistics.getColor()));
                GradientDrawable gradientDrawableLevelCovered = ((GradientDrawable) (rootView.findViewById(R.id.level_covered_perc).getBackground()));
                gradientDrawableLevelCovered.setColor(AppHelper.parseColor(statistics.getColor()));
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }


            rootView.findViewById(R.id.points_container).setPadding(0, screenWidth / 40, 0, screenWidth / 40);
            rootView.findViewById(R.id.view_events).setPadding(screenWidth / 20, 0, screenWidth / 20, 0);
            rootView.findViewById(R.id.view_events).getLayoutParams().height = screenWidth / 8;
            rootView.findViewById(R.id.points_distribution_container).setPadding(screenWidth / 20, screenWidth / 40, screenWidth / 20, screenWidth / 40);
            rootView.findViewById(R.id.aggregate_views_container).setPadding(screenWidth / 20, screenWidth / 30, screenWidth / 20, screenWidth / 40);

            rootView.findViewById(R.id.aggregate_views_reviews_container).setPadding(0, screenWidth / 80, 0, 0);
            rootView.findViewById(R.id.aggregate_views_photos_container).setPadding(0, screenWidth / 80, 0, 0);
            rootView.findViewById(R.id.aggregate_views_title).setPadding(0, screenWidth / 80, 0, screenWidth / 80);

        }

        // The expertise description is hidden only in bottom-sheet mode without stats; the full
        // page always shows it.
        if (isBottomSheet && !showStats) {
            rootView.findViewById(R.id.expertise_desc_cont).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.expertise_desc_cont).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.expertise_desc_cont).setPadding(screenWidth / 20, screenWidth / 40, screenWidth / 20, 0);
            rootView.findViewById(R.id.expertise_text).setPadding(0, 0, 0, screenWidth / 40);
            rootView.findViewById(R.id.expertise_desc).setPadding(0, screenWidth / 40, 0, screenWidth / 40);
            ((ZTextView)rootView.findViewById(R.id.expertise_desc)).setText(buildExpertiseText(statistics), TextView.BufferType.SPANNABLE);
            ((ZTextView)rootView.findViewById(R.id.expertise_desc)).setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Possible expertises are drawn in the unverified style, with a progress ring and grey
        // icon.
        if (statistics.getPossibleExpertises() != null && !statistics.getPossibleExpertises().isEmpty()) {
            rootView.findViewById(R.id.possible_expertise_layout).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.possible_expertise_title).setPadding(screenWidth / 20, screenWidth / 40, screenWidth / 20, screenWidth / 60);
            addExpertiseItems(statistics.getPossibleExpertises(), (LinearLayout) rootView.findViewById(R.id.possible_expertise_layout), false);
        } else {
            rootView.findViewById(R.id.possible_expertise_layout).setVisibility(View.GONE);
        }

        // Earned expertises are drawn in the verified style, with a blue icon and no progress
        // ring.
        if (statistics.getExpertises() != null && !statistics.getExpertises().isEmpty()) {
            rootView.findViewById(R.id.expertise_layout).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.expertise_title).setPadding(screenWidth / 20, 0, screenWidth / 20, 0);
            rootView.findViewById(R.id.expertise_title).getLayoutParams().height = screenWidth / 10;
            addExpertiseItems(statistics.getExpertises(), (LinearLayout) rootView.findViewById(R.id.expertise_layout), true);
        } else {
            rootView.findViewById(R.id.expertise_layout).setVisibility(View.GONE);
        }

        rootView.findViewById(R.id.points_distribution_separator).setAlpha(0.5f);
        rootView.findViewById(R.id.points_distribution_separator_2).setAlpha(0.5f);


        // The distribution title needs at least two point rows and formats the points of the first
        // two; with fewer rows the title and its first separator are hidden.
        if (statistics.getUserPoints() != null && statistics.getUserPoints().size() > 1) {
            ((ZTextView) rootView.findViewById(R.id.points_distribution_title)).setText(ResourceUtils.getFormattedString(R.string.points_distribution_text,
                    ((UserStatsPointsRow) statistics.getUserPoints().get(0)).getPoints(),
                    ((UserStatsPointsRow) statistics.getUserPoints().get(1)).getPoints()));
        } else {
            rootView.findViewById(R.id.points_distribution_separator).setVisibility(View.GONE);
            rootView.findViewById(R.id.points_distribution_title).setVisibility(View.GONE);
        }

        // Both counts must be non-zero, or the whole aggregate section is hidden even when
        // showStats is set.
        if (statistics.getAggregateViewsPhotos() != 0 && statistics.getAggregateViewsReviews() != 0) {
            ((ZTextView) rootView.findViewById(R.id.aggregate_views_photos_count)).setText(String.valueOf(statistics.getAggregateViewsPhotos()));
            ((ZTextView) rootView.findViewById(R.id.aggregate_views_reviews_count)).setText(String.valueOf(statistics.getAggregateViewsReviews()));
        } else {
            rootView.findViewById(R.id.aggregate_views_container).setVisibility(View.GONE);
        }
    }

    /**
     * Appends two spaces and the learn-more label to the expertise text and makes the first
     * occurrence of that label a link to the expertise web page.
     */
    private SpannableString buildExpertiseText(UserStatistics statistics) {
        String learnMoreString = ResourceUtils.getString(R.string.learn_more);

        String expertiseDesc = statistics.getExpertiseText();
        String expertString = expertiseDesc + "  " + learnMoreString;
        String learnMore = ResourceUtils.getString(R.string.learn_more);
        SpannableString spannableExpertise = new SpannableString(expertString);

        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View view) {
                // A tap after the fragment is detached does nothing.
                if (getContext() == null) {
                    return;
                }
                String url = "https://www.diningapp.example/expertise.php";
                startActivity(WebViewActivity.createIntent(getContext(), url, ResourceUtils.getString(R.string.expertise)));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ResourceUtils.getColor(R.color.color_red));
            }
        };

        // indexOf finds the first match, so if the description itself contains the label, that
        // earlier text becomes the link.
        if (expertString.contains(learnMore)) {
            spannableExpertise.setSpan(clickableSpan, expertString.indexOf(learnMore),
                    expertString.indexOf(learnMore) + learnMore.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableExpertise;
    }

    /**
     * Packs the tapped expertise area and its user into extras for ExpertStoryListActivity;
     * expertise_user_id uses the id the stats were loaded for, not a field of the expertise.
     */
    private void openExpertStories(final ExpertSubzone expertise) {
        Intent intent = new Intent(getContext(), ExpertStoryListActivity.class);
        intent.putExtra("user_compact", expertise.getUser());
        intent.putExtra("expertise_subzone_name", expertise.getSubzoneName());
        intent.putExtra("expertise_subzone_id", expertise.getSubzoneId());

        intent.putExtra("expertise_user_id", loadedUserId);
        intent.putExtra("expertise_user_name", expertise.getUser().get_name());
        intent.putExtra("exprtise_user_thumb", expertise.getUser().get_thumb_image());
        intent.putExtra("expertise_user_verified", expertise.getUser().isVerifiedUser());
        // The review and follower counts are passed as strings, not ints.
        intent.putExtra("expertise_num_reviews", String.valueOf(expertise.getUser().getReviewsCount()));
        intent.putExtra("expertise_num_followers", String.valueOf(expertise.getUser().getFollowersCount()));
        intent.putExtra("expertise_hash", expertise.getUniqueHash());
        intent.putExtra("expertise_subzone_reviews", String.valueOf(expertise.getReviewsCount()));
        intent.putExtra("expertise_stats_string", expertise.getStatsString());

        // Photos are attached only when the list is non-empty; if that runs out of memory, the
        // error is logged and a list holding only the first photo is sent instead.
        if (expertise.getPhotos() != null && expertise.getPhotos().size() > 0) {
            try {
                intent.putExtra("expertise_photos", expertise.getPhotos());
            } catch (OutOfMemoryError e) {
                ZCrashLogger.logException(e);
                intent.putExtra("expertise_photos", new ArrayList<ZPhotoDetails>() {{
                    add(expertise.getPhotos().get(0));
                }});
            }
        }
        // The photo count is sent even when no photos were attached.
        intent.putExtra("expertise_photos_count", expertise.getNumPhotos());

        startActivity(intent);
    }

    /**
     * Appends one inflated row per item to the container, each followed by a separator, so a
     * separator also follows the last row.
     */
    private void addExpertiseItems(ArrayList<ExpertSubzone> items, LinearLayout container, boolean verified) {
        for (final ExpertSubzone item : items) {
            View expertiseItemView = LayoutInflater.from(getContext()).inflate(R.layout.expertise_subzone_item, container, false);
            ZTextView name = (ZTextView) expertiseItemView.findViewById(R.id.subzone_name);
            ZTextView reviews = (ZTextView) expertiseItemView.findViewById(R.id.review_count);
            ZTextView photos = (ZTextView) expertiseItemView.findViewById(R.id.photo_count);

            // The item is stored as the row's tag so the shared-looking click handler can read
            // back which area was tapped.
            expertiseItemView.findViewById(R.id.expertise_item_root).setTag(item);
            name.setText(item.getSubzoneName());

            expertiseItemView.findViewById(R.id.expertise_item_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // v is the row root itself, so this lookup returns v and reads the tag set
                    // above.
                    openExpertStories((ExpertSubzone) v.findViewById(R.id.expertise_item_root).getTag());
                }
            });


            // Unverified rows take their review count from getReviewsCount and show a progress
            // ring; verified rows use getNumReviews and hide the ring.
            if (!verified) {
                reviews.setText(item.getReviewsCount() + " " + ResourceUtils.getString(R.string.Reviews));
                photos.setText(item.getNumPhotos() + " " + ResourceUtils.getString(R.string.Photos));
                RingProgressBar ringProgressBar = (RingProgressBar)expertiseItemView.findViewById(R.id.progress);
                ringProgressBar.setVisibility(View.VISIBLE);
                ringProgressBar.setProgress(item.getProgress());
                ((TextView)expertiseItemView.findViewById(R.id.icon)).setTextColor(ResourceUtils.getColor(R.color.sushi_grey_500));
                expertiseItemView.findViewById(R.id.icon).setBackgroundResource(R.drawable.light_grey_circle);
            } else {
                expertiseItemView.findViewById(R.id.progress).setVisibility(View.GONE);
                reviews.setText(item.getNumReviews() + " " + ResourceUtils.getString(R.string.Reviews));
                photos.setText(item.getNumPhotos() + " " + ResourceUtils.getString(R.string.Photos));
                ((TextView)expertiseItemView.findViewById(R.id.icon)).setTextColor(ResourceUtils.getColor(R.color.sushi_blue_500));
                expertiseItemView.findViewById(R.id.icon).setBackgroundResource(R.drawable.circle_light_blue);
            }

            container.addView(expertiseItemView);
            View groupSeparator = new View(getContext());
            // The separator spans 9/10 of the screen and is inset by 1/20, so on 1080 px it runs
            // from 54 to 1026 px.
            groupSeparator.setLayoutParams(new LinearLayout.LayoutParams(screenWidth * 9 / 10, (int) ResourceUtils.getDimension(R.dimen.height1)));
            groupSeparator.setBackgroundColor(ResourceUtils.getColor(R.color.color_separator_background_light));
            container.addView(groupSeparator);
            ((LinearLayout.LayoutParams) groupSeparator.getLayoutParams()).setMargins(screenWidth / 20, 0, 0, 0);
        }
    }

    /**
     * Public entry that opens the all-levels page built from the API base URL; it does nothing
     * when the fragment has no context.
     */
    public void openLevelsPage() {
        if (getContext() == null) {
            return;
        }

        String url = ApiConfig.baseUrl + "points.php";
        startActivity(WebViewActivity.createIntent(getContext(), url, ResourceUtils.getString(R.string.all_levels)));
    }
}
