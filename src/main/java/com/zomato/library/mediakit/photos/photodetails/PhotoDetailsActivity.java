/*
 * Runs a full-screen photo pager whose content, captions and uploader header are driven by a
 * PhotoDetailsPresenter created in onCreate and answered through the PhotoDetailsScreen callbacks.
 * The presenter first calls showLoading, then showLoadResult or showContent, which builds the
 * pager. Each page selection returns to the presenter via onPhotoSelected, and the presenter in
 * turn calls one header method (showUserImage, showLocality and so on) and one caption method.
 * Paging past a placeholder entry asks the presenter for more photos, which arrive in
 * showMorePhotos. A single tap on the pager flips controlsVisible, and that flag is reapplied on
 * every page change so the header state survives swipes.
 */
package com.zomato.library.mediakit.photos.photodetails;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.host.HostHolder;
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity;
import com.zomato.ui.android.transformers.ParallaxPageTransformer;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.android.textViews.ZTextView;
import com.zomato.ui.android.utils.TextSpanUtils;
import com.zomato.ui.android.utils.fonts.FontWrapper;
import com.zomato.ui.android.zViewPager.NoSwipeViewPager;
import com.zomato.zdatakit.callbacks.ItemSelectionListener;
import com.zomato.zimageloader.ZImageLoader;

import java.util.ArrayList;
import java.util.Map;

public class PhotoDetailsActivity extends BaseAppCompactActivity
        implements PhotoDetailsScreen, NoSwipeViewPager.OnItemTouchedListener {

    /**
     * Owns the data and paging state; almost every screen method reads back from it, so it must
     * exist before any view callback runs.
     */
    private PhotoDetailsPresenterView presenter;
    /**
     * Null until setupPager runs, so showMorePhotos and showRefreshedContent need showContent to
     * have been called first.
     */
    private PhotoPagerAdapter photoAdapter;
    private PhotoDetailsViewHolder views;
    /**
     * Shared by the tap toggle and onPageSelected so hidden controls stay hidden after a swipe.
     */
    private boolean controlsVisible;
    private GestureDetector gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_details);
        views = new PhotoDetailsViewHolder(findViewById(R.id.photo_details_root));
        // The presenter receives this activity as its screen, so presenter.onCreate may call back
        // into view methods immediately; views must already be bound on the line above.
        presenter = new PhotoDetailsPresenter(this);
        presenter.onCreate(savedInstanceState);
        controlsVisible = true;
        // Only single-tap confirmation is overridden, so swipes and double taps never change
        // header visibility.
        gestureDetector = new GestureDetector(this, new TapToggleListener());
    }

    /**
     * Swaps the error state (back icon) for the pager and header, then wires paging, placeholder
     * loading and the initial jump to the presenter's position.
     */
    private void setupPager() {
        views.leftIcon.setVisibility(View.GONE);
        views.viewPager.setVisibility(View.VISIBLE);
        views.header.setVisibility(View.VISIBLE);
        photoAdapter = new PhotoPagerAdapter(presenter.getPhotoUrls(),
                presenter.isWithinTotal(presenter.getPhotoUrls().size()), this);
        views.viewPager.setAdapter(photoAdapter);
        views.viewPager.setItemTouchedListener(this);
        // Keeps two pages on each side alive so the parallax transformer has neighbouring image
        // views to shift.
        views.viewPager.setOffscreenPageLimit(2);
        views.viewPager.setPageTransformer(true, new ParallaxPageTransformer(0.5f, 0.5f,
                R.id.photo_details_image_view));
        views.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Placeholder at the last index means the user reached the end, so the next batch is
            // prefetched; a placeholder anywhere else triggers loading the previous page instead.
            // Real pages go to the activity's own onPageSelected, which needs the class qualifier
            // here because the listener's method of the same name would otherwise call itself.
            @Override
            public void onPageSelected(int position) {
                views.viewPager.setCurrentItem(position, true);
                // a "dummy_url" entry stands for a page whose photo is not loaded yet
                if (photoAdapter.getUrlAt(position).equals("dummy_url")) {
                    if (position == photoAdapter.getCount() - 1) {
                        // The old caption and uploader image would otherwise stay on screen over a
                        // page that has no photo yet.
                        clearCaption();
                        presenter.prefetchPhotos(position);
                    } else {
                        clearCaption();
                        presenter.loadPreviousPage();
                    }
                } else {
                    PhotoDetailsActivity.this.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        views.viewPager.setSwipeable(true);
        // Posted so the pager has its adapter and layout before the jump; inside this Runnable,
        // onPageSelected resolves to the activity's private method, which notifies the presenter
        // for the starting page because a jump without animation may not fire the listener.
        views.viewPager.post(new Runnable() {

            @Override
            public void run() {
                views.viewPager.setCurrentItem(presenter.getPosition(), false);
                onPageSelected(presenter.getPosition());
            }
        });
        views.leftIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The retry button is sized as a square of one seventh of the screen width, e.g. 1080 px
        // wide gives 154 x 154 px.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int retrySize = views.noInternetRetry.getLayoutParams().height = width / 7;
        views.noInternetRetry.getLayoutParams().width = retrySize;
    }

    private void clearCaption() {
        views.uploaderImage.setImageDrawable(null);
        views.imageInfo.setText("");
        views.verifiedIcon.setVisibility(View.GONE);
    }

    /**
     * Tells the presenter which photo is shown, so it can push that photo's header and caption,
     * then reapplies the user's last show or hide choice.
     */
    private void onPageSelected(int position) {
        presenter.onPhotoSelected(position);
        if (controlsVisible)
            showControls();
        else
            hideControls();
    }

    /**
     * ClickableSpans only receive clicks when the TextView uses LinkMovementMethod; it is
     * installed only when linksClickable is set and a different or no movement method is present.
     */
    private void makeLinksClickable(ZTextView caption) {
        MovementMethod movementMethod = caption.getMovementMethod();
        if ((movementMethod == null || !(movementMethod instanceof LinkMovementMethod))
             && caption.getLinksClickable())
            caption.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Used for user-mention spans where selecting a mention should do nothing on this screen.
     */
    private ItemSelectionListener createNoOpListener() {
        return new ItemSelectionListener() {

            @Override
            public void onItemChanged(Object data) {
            }

            @Override
            public void onPositionChanged(int position) {
            }
        };
    }

    private void hideControls() {
        views.header.setVisibility(View.INVISIBLE);
    }

    private void showControls() {
        views.header.setVisibility(View.VISIBLE);
    }

    /**
     * A trailing placeholder is not counted, so the new URLs take its slot: with 5 entries ending
     * in the placeholder, oldCount becomes 4; appending 3 URLs checks isWithinTotal(7) and selects
     * page 4, the first new photo.
     */
    @Override
    public void showMorePhotos(ArrayList<String> urls) {
        int oldCount;
        if ((oldCount = photoAdapter.getCount()) > 0 && photoAdapter.getUrlAt(oldCount - 1)
                .equals("dummy_url"))
            oldCount--;
        photoAdapter.appendUrls(urls, presenter.isWithinTotal(urls.size() + oldCount));
        onPageSelected(oldCount);
    }

    /**
     * Replaces the pager with the error state; retry restarts the presenter with no saved state,
     * so loading begins from scratch.
     */
    @Override
    public void onImageLoadFailed(int position) {
        views.leftIcon.setVisibility(View.VISIBLE);
        views.viewPager.setVisibility(View.GONE);
        views.header.setVisibility(View.GONE);
        views.noInternetRetry.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                presenter.onCreate(null);
            }
        });
    }

    @Override
    public void showFinish() {
        // Uploader image here is a fixed bundled drawable in a circular frame, and the verified
        // badge is hidden.
        views.verifiedIcon.setVisibility(View.GONE);
        views.uploaderImage.setImageViewType(ZImageView.ZImageViewType.USER_CIRCULAR);
        views.uploaderImage
                .setImageDrawable(ResourceUtils.getDrawable(R.drawable.insta));
    }

    @Override
    public void showLocality(String thumbnail) {
        views.verifiedIcon.setVisibility(View.GONE);
        views.uploaderImage.setImageViewType(ZImageView.ZImageViewType.RESTAURANT_NORMAL);
        ZImageLoader
                .load(views.uploaderImage, null, thumbnail, 5);
    }

    @Override
    public void showVerifiedUserImage(String user_image) {
        // Badge is a square of one twenty-fifth of the screen width, e.g. 1080 px gives 43 px.
        views.verifiedIcon.getLayoutParams().width = getWindowManager().getDefaultDisplay()
                .getWidth() / 25;
        views.verifiedIcon.getLayoutParams().height = getWindowManager().getDefaultDisplay()
                .getWidth() / 25;
        views.uploaderImage.setImageViewType(ZImageView.ZImageViewType.USER_CIRCULAR);
        ZImageLoader
                .load(views.uploaderImage, null, user_image, 5);
        views.verifiedIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUserImage(String user_image) {
        views.verifiedIcon.setVisibility(View.GONE);
        views.uploaderImage.setImageViewType(ZImageView.ZImageViewType.USER_CIRCULAR);
        ZImageLoader
                .load(views.uploaderImage, null, user_image, 5);
    }

    @Override
    public void showZomatoPhotoHeader() {
        views.verifiedIcon.setVisibility(View.GONE);
        views.uploaderImage.setImageViewType(ZImageView.ZImageViewType.RESTAURANT_NORMAL);
        // The placeholder drawable comes from the host, so the image differs between hosts.
        views.uploaderImage.setImageDrawable(ResourceUtils.getDrawable(
                HostHolder.getHost().getPlaceholderDrawable()));
    }

    @Override
    public void showUploaderInfo(String resName, String userName, String day,
            String localityDetails) {

        // The four values fill the format string's placeholders in this order.
        String caption = ResourceUtils
                .getFormattedString(R.string.order_photo_details_caption_with_at,
                        new Object[]{userName, resName, day, localityDetails});
        SpannableStringBuilder captionBuilder = new SpannableStringBuilder(caption);
        // Restricted hosts get plain text with no bold, clickable restaurant name.
        if (!HostHolder.getHost().isRestricted()) {
            captionBuilder.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    // Tapping the restaurant name only goes back when the presenter is not ready
                    // and the screen was opened from an order menu, either by flag or by the page
                    // title.
                    if (!presenter.isReady() && (presenter.isOrderMenu() || (presenter
                            .getPageTitle() != null && presenter.getPageTitle()
                            .equals("order_menu_page"))))
                        onBackPressed();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Styles the name bold white with no underline instead of the default link
                    // look.
                    ds.setUnderlineText(false);
                    ds.setTypeface(
                            FontWrapper.getTypefaceWithContext(getApplicationContext(),
                                    FontWrapper.Fonts.Bold));
                    ds.setColor(ResourceUtils
                            .getColor(R.color.color_white));

                }
            }, caption.indexOf(resName), caption.indexOf(resName) + resName
                    .length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        views.imageInfo.setText(captionBuilder, TextView.BufferType.SPANNABLE);

    }

    @Override
    public void showRestaurantPhotoInfo(String userNameToMention, String day,
            String localityDetails) {

        // The caption stays empty when there is no name to mention, and the later branch then
        // clears the text view.
        String caption = "";
        if (!TextUtils.isEmpty(userNameToMention)) {
            caption = (ResourceUtils.getFormattedString(R.string.order_photo_details_by_zomato_for_small,
                    new Object[]{userNameToMention, day, localityDetails}));
        }
        if (!TextUtils.isEmpty(caption)) {
            SpannableString captionBuilder = new SpannableString(caption);
            if (!HostHolder.getHost().isRestricted()) {
                captionBuilder.setSpan(new ClickableSpan() {

                    @Override
                    public void onClick(View widget) {
                        if (!presenter.isReady() && (
                                presenter.isOrderMenu() || (presenter.getPageTitle() != null
                                        && presenter.getPageTitle()
                                        .equals("order_menu_page"))))
                            onBackPressed();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                        ds.setTypeface(
                                FontWrapper.getTypefaceWithContext(getApplicationContext(),
                                        FontWrapper.Fonts.Bold));
                        ds.setColor(ResourceUtils
                                .getColor(R.color.color_white));

                    }
                }, caption.indexOf(userNameToMention), caption.indexOf(userNameToMention) + userNameToMention
                        .length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            views.imageInfo.setText(captionBuilder, TextView.BufferType.SPANNABLE);
            // Needed so the mention span receives clicks; showUploaderInfo sets no movement method
            // itself.
            makeLinksClickable(views.imageInfo);
        } else
            views.imageInfo.setText("");
    }

    @Override
    public void showPhotoInfo(String id, String day) {

        // Plain text, so any spans left from a previous photo are dropped.
        String caption = ResourceUtils.getFormattedString(R.string.order_photo_details_location_time_only,
                new Object[]{id, day});
        views.imageInfo.setText(caption);
    }

    @Override
    public void showOwnerPhotoInfo(String userNameToMention, String day, String localityDetails) {
        String caption = "";
        if (!TextUtils.isEmpty(userNameToMention)) {
            caption = (ResourceUtils.getFormattedString(R.string.order_photo_details_by_user,
                    new Object[]{userNameToMention, day, localityDetails}));
        }
        if (!TextUtils.isEmpty(caption)) {
            SpannableString captionBuilder = new SpannableString(caption);
            if (!HostHolder.getHost().isRestricted()) {
                // Styling only: the mention looks like a link, but its onClick does nothing.
                captionBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                        ds.setTypeface(
                                FontWrapper.getTypefaceWithContext(getApplicationContext(),
                                        FontWrapper.Fonts.Bold));
                        ds.setColor(ResourceUtils
                                .getColor(R.color.color_white));

                    }

                    @Override
                    public void onClick(View widget) {
                    }
                }, caption.indexOf(userNameToMention), caption.indexOf(userNameToMention) + userNameToMention
                        .length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            views.imageInfo.setText(captionBuilder, TextView.BufferType.SPANNABLE);
            makeLinksClickable(views.imageInfo);
        } else
            views.imageInfo.setText("");
    }

    @Override
    public void showTaggedPhoto(String user_create_photo_message, int photo_type, int view_type,
            int position, String dateInWords, String localitName) {

        // The whole user message is styled bold white as one span.
        SpannableString userCaptionBuilder = new SpannableString(user_create_photo_message);
        if (!HostHolder.getHost().isRestricted()) {
            userCaptionBuilder.setSpan(new ClickableSpan() {

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setTypeface(
                            FontWrapper.getTypefaceWithContext(getApplicationContext(),
                                    FontWrapper.Fonts.Bold));
                    ds.setColor(ResourceUtils
                            .getColor(R.color.color_white));

                }

                @Override
                public void onClick(View widget) {
                }
            }, 0, userCaptionBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        String resNameToRefer = presenter.getResNameAt(position);
        presenter.getRestaurantIdAt(position);
        String photoid = presenter.getPhotoIdAt(position);
        SpannableStringBuilder captionBuilder;
        String caption = "";

        // The tag map is built into mention spans twice: once over an empty base text, used alone
        // in view type 0, and once over the full formatted caption, used in view type 2.
        Map<Integer, String> tagInfoMap = presenter.getTagsForPhoto(position);

        captionBuilder = TextSpanUtils
                .buildUserMentionSpans(tagInfoMap, PhotoDetailsActivity.this, "", photoid,
                        createNoOpListener(), 1401);

        // captionBuilder becomes a plain string when formatted, so its spans do not carry into
        // caption; captionBuilder1 rebuilds them over this text.
        caption = (ResourceUtils.getFormattedString(R.string.order_photo_details_caption_with_at,
                new Object[]{captionBuilder, resNameToRefer, dateInWords,
                        localitName}));

        SpannableStringBuilder captionBuilder1 = TextSpanUtils
                .buildUserMentionSpans(tagInfoMap, PhotoDetailsActivity.this, caption, photoid,
                        createNoOpListener(), 1401);

        SpannableString resCaptionBuilder;
        String resCaption = "";
        // 0 adds mentions only, 1 adds an "at restaurant" line with the name bold, 2 adds the full
        // caption with mentions and the name bold, 3 shows the message alone; any other value
        // leaves the previous caption in place.
        switch (view_type) {

            case 0:
                views.imageInfo.setText(TextUtils.concat(userCaptionBuilder, " ", captionBuilder),
                        TextView.BufferType.SPANNABLE);
                break;
            case 1:
                resCaption = (ResourceUtils.getFormattedString(R.string.order_photo_details_caption_at,
                        new Object[]{resNameToRefer, dateInWords, localitName}));

                resCaptionBuilder = new SpannableString(resCaption);
                if (!HostHolder.getHost().isRestricted()) {
                    resCaptionBuilder.setSpan(new ClickableSpan() {

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                            ds.setTypeface(
                                    FontWrapper.getTypefaceWithContext(getApplicationContext(),
                                            FontWrapper.Fonts.Bold));
                            ds.setColor(ResourceUtils
                                    .getColor(R.color.color_white));

                        }

                        @Override
                        public void onClick(View widget) {
                        }
                    }, resCaption.indexOf(resNameToRefer), resCaption.indexOf(resNameToRefer) + resNameToRefer
                            .length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                views.imageInfo.setText(
                        TextUtils.concat(userCaptionBuilder, " ", resCaptionBuilder),
                        TextView.BufferType.SPANNABLE);
                break;
            case 2:
                if (!HostHolder.getHost().isRestricted()) {
                    captionBuilder1.setSpan(new ClickableSpan() {

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                            ds.setTypeface(
                                    FontWrapper.getTypefaceWithContext(getApplicationContext(),
                                            FontWrapper.Fonts.Bold));
                            ds.setColor(ResourceUtils
                                    .getColor(R.color.color_white));

                        }

                        @Override
                        public void onClick(View widget) {
                        }
                    }, caption.indexOf(resNameToRefer), caption.indexOf(resNameToRefer) + resNameToRefer
                            .length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                views.imageInfo.setText(
                        TextUtils.concat(userCaptionBuilder, " ", captionBuilder1),
                        TextView.BufferType.SPANNABLE);
                break;
            case 3:
                views.imageInfo.setText(userCaptionBuilder, TextView.BufferType.SPANNABLE);

                break;
        }
        // Runs after every branch so the mention and name spans can take clicks.
        makeLinksClickable(views.imageInfo);

    }

    @Override
    public void showContent() {
        setupPager();
    }

    @Override
    public void showRefreshedContent() {
        // Reloads the adapter in place from the presenter's full URL list rather than rebuilding
        // the pager, so the current page and listeners are kept.
        photoAdapter.initUrls(presenter.getPhotoUrls(),
                presenter.isWithinTotal(presenter.getPhotoUrls().size()));
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPhotosLoadFailed(final int position) {
        views.leftIcon.setVisibility(View.VISIBLE);
        views.viewPager.setVisibility(View.GONE);
        views.header.setVisibility(View.GONE);
        // Unlike onImageLoadFailed, retry restores the pager and jumps back to the failed position
        // before prefetching again, so already-loaded pages are kept.
        views.noInternetRetry.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                views.leftIcon.setVisibility(View.GONE);
                views.viewPager.setVisibility(View.VISIBLE);
                views.header.setVisibility(View.VISIBLE);
                views.viewPager.post(new Runnable() {

                    @Override
                    public void run() {
                        // Posted so the pager is visible and laid out again before the jump.
                        views.viewPager.setCurrentItem(position, false);
                        presenter.prefetchPhotos(position);
                    }
                });

            }
        });
    }

    @Override
    public void showLoading() {
        views.leftIcon.setVisibility(View.GONE);
        views.viewPager.setVisibility(View.GONE);
        views.header.setVisibility(View.GONE);
        // The progress bar stays until showLoadResult hides it.
        views.fullProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Resets PhotoDetailsModel through a static call, since that state is held on the class
        // rather than on this activity.
        PhotoDetailsModel.reset();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys and value types are what a later restore bundle contains; renaming one
        // changes what the presenter gets back.
        outState.putString("source", presenter.getSource());
        outState.putInt("res_id", presenter.getRestaurantId());
        outState.putString("res_name", presenter.getResName());
        outState.putString("category_id", presenter.getCategoryId());
        outState.putInt("position", presenter.getPosition());
        outState.putString("res_thumb_image", presenter.getThumbImage());
        outState.putString("res_locality_verbose", presenter.getLocality());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void showLoadResult(boolean result, Bundle state) {
        // True shows the error state with only the back icon; false shows pager and header. The
        // progress bar is hidden either way.
        views.leftIcon.setVisibility(result ? View.VISIBLE : View.GONE);
        views.viewPager.setVisibility(result ? View.GONE : View.VISIBLE);
        views.header.setVisibility(result ? View.GONE : View.VISIBLE);
        views.fullProgressBar.setVisibility(View.GONE);
        views.noInternetRetry.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retry replays the presenter's creation with the same bundle this result came
                // from.
                presenter.onCreate(state);
            }
        });
    }

    @Override
    public void onItemTouched(MotionEvent event) {
        // The pager forwards raw touches here; the detector's return value is ignored, so paging
        // still receives every event.
        gestureDetector.onTouchEvent(event);
    }

    private class TapToggleListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            controlsVisible = !controlsVisible;
            if (controlsVisible)
                showControls();
            else
                hideControls();
            // Returning false leaves the tap unconsumed; the flag flip above is the only effect.
            return false;
        }
    }
}
