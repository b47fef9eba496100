/*
 * Drives a merchant-post detail list. It creates the presenter that loads posts, and that
 * presenter's callbacks move the shared overlay between loading, failed and loaded types before
 * the adapter's items are rebuilt. When the first loaded post is a ZEvent, the list is built as an
 * event page. Otherwise it is the presenter's feed items followed by buildItems of its posts. A
 * two-column grid lets items size themselves. Clicks on photos, the restaurant, details, share and
 * the book link are forwarded to the MerchantPostView callback, each behind a null check.
 */
package com.application.zomato.newRestaurant.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.app.AppHelper;
import com.application.zomato.newRestaurant.adapters.MerchantPostAdapter;
import com.zomato.ui.android.recyclerView.SpacingItemDecoration;
import com.application.zomato.newRestaurant.feed.RestaurantPostDetailPresenter;
import com.application.zomato.newRestaurant.feed.RestaurantPostView;
import com.application.zomato.newRestaurant.feed.RestaurantPostsPresenter;
import com.application.zomato.newRestaurant.feed.WishlistView;
import com.application.zomato.newRestaurant.models.PhotoItemData;
import com.application.zomato.newRestaurant.models.RestaurantIconTextData;
import com.application.zomato.newRestaurant.models.RestaurantItemData2;
import com.application.zomato.newRestaurant.models.TagsData;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.models.FeedPageHeader;
import com.zomato.restaurantkit.newRestaurant.models.kt.ItemResTextData;
import com.zomato.ui.android.blurtext.model.BlurTextData;
import com.zomato.ui.android.mvvm.adapter.ItemAdapter;
import com.zomato.ui.android.recyclerView.ItemCountProvider;
import com.zomato.ui.android.utils.TextSpanUtils;
import com.zomato.ui.android.utils.fonts.FontWrapper;
import com.zomato.ui.lib.utils.CustomFontSpan;
import com.zomato.zdatakit.callbacks.ClickListener;
import com.zomato.zdatakit.restaurantModals.MerchantPost;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.ZEvent;
import com.zomato.zdatakit.restaurantModals.ZMerchantPost;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.ArrayList;
import java.util.List;

public class MerchantPostViewModel extends MerchantPostsActivity
        implements RestaurantPostView, RestaurantCardViewModel.RestaurantCardListener, ResTitleIconViewModel.Listener,
        RestaurantPhotoViewModel.OnPhotoClickListener {
    public MerchantPostViewModel(Bundle extras, MerchantPostView callback) {
        super(extras, callback);
    }

    /**
     * The given view is ignored and this object is passed instead, so onPostLoaded, onPostFailed
     * and onPreUnlock arrive here.
     */
    @Override
    protected RestaurantPostsPresenter createPresenter(WishlistView view, Bundle extras) {
        return new RestaurantPostDetailPresenter(this, extras);
    }

    /**
     * Returns the parent's callback narrowed to MerchantPostView. getView calls super.getCallback
     * rather than this method, so the two do not recurse.
     */
    @Override
    protected MerchantPostsActivity.Callback getCallback() {
        return getView();
    }

    /**
     * Routes through createAdapter4, so a subclass can replace the adapter and still reach the
     * parent's factory through createAdapter4's super call.
     */
    @Override
    protected MerchantPostAdapter createAdapter2() {
        return createAdapter4();
    }

    protected MerchantPostAdapter createAdapter4() {
        return super.createAdapter2();
    }

    /**
     * Two spans per row. Items implementing ItemCountProvider report their own width (1 is half a
     * row, 2 is a full row); any other item takes the full row.
     */
    @Override
    protected RecyclerView.LayoutManager createLayoutManager(final Context context) {
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the adapter's live item list, so spans follow each replaceItems call
                // without rebuilding the layout manager.
                final Object item = ((MerchantPostAdapter) getAdapter()).getItems().get(position);

                if (item instanceof ItemCountProvider) {
                    return ((ItemCountProvider) item).getItemCount();
                }

                return 2;
            }
        });
        return layoutManager;
    }

    @Override
    public void attachTo(RecyclerView view) {
        super.attachTo(view);

        // Only added when the view has no decoration yet, so attaching again does not stack
        // spacing.
        if (view.getItemDecorationCount() == 0) {
            view.addItemDecoration(new SpacingItemDecoration(ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding)));
        }

        // extra bottom padding
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                view.getPaddingBottom() + ResourceUtils.getDimensionPixelOffset(R.dimen.height85));
        // Lets items scroll through the extra bottom padding instead of being clipped at it.
        view.setClipToPadding(false);
    }

    @Override
    protected boolean shouldShowSectionHeader() {
        return false;
    }

    @Override
    protected boolean shouldShowBookmark() {
        return false;
    }

    @Override
    public void showLoading2() {
        // Type 2 is used here, 0 on load and 1 on failure; all three hand the overlay to
        // onRestaurantClicked.
        overlay.setOverlayType(2);
        onRestaurantClicked(overlay);
    }

    @Override
    public void onPostLoaded() {

        // The overlay is reset before the presenter check, so it changes even when no items can be
        // built.
        overlay.setOverlayType(0);
        onRestaurantClicked(overlay);

        if (presenter == null) {
            return;
        }

        refreshItems();
    }

    @Override
    public void onPostFailed() {
        overlay.setOverlayType(1);
        overlay.setNcvRefreshClickListener(new ClickListener() {
            @Override
            public void onClick(View clickView) {
                // Reloading should end in onPostLoaded or onPostFailed again, which reset this
                // overlay.
                presenter.reload();
            }
        });
        onRestaurantClicked(overlay);
    }

    protected MerchantPostView getView() {
        return (MerchantPostView) super.getCallback();
    }

    @Override
    public void onPreUnlock() {
        refreshItems();
    }

    /**
     * Either branch fully replaces the adapter items. The share flag is then pushed to the view
     * after both branches.
     */
    private void refreshItems() {
        // check if event
        if (isEvent()) {
            // isEvent has already checked the type, so this cast holds.
            populateEvent((ZEvent) getFirstMerchantPost());
        } else {
            final List items = new ArrayList<>();
            items.addAll(presenter.getFeedItems());
            items.addAll(buildItems(presenter.getPosts()));

            ((MerchantPostAdapter) getAdapter()).replaceItems(items);
        }

        if (getView() != null) {
            getView().setShowShareUrl(shouldShowShareUrl());
        }
    }

    private boolean isEvent() {
        // False when there is no presenter or no post, because instanceof on null is false.
        return getFirstMerchantPost() instanceof ZEvent;
    }

    private boolean shouldShowShareUrl() {
        return isEvent() ? getFirstMerchantPost().getShowShareUrl() : false;
    }

    /**
     * Returns null for a missing presenter or an empty post list. Callers rely on that instead of
     * checking sizes themselves.
     */
    private MerchantPost getFirstMerchantPost() {
        if (presenter == null) {
            return null;
        }

        if (presenter.getPosts().size() == 0) {
            return null;
        }

        return presenter.getPosts().get(0).merchantPost;
    }

    /**
     * Item order is fixed: header, timing/call row, restaurant snippet, tags, description, book
     * link, photos, then a BlurTextData.
     */
    private void populateEvent(ZEvent event) {

        if (event == null) {
            return;
        }

        List<TagsData.Tag2> tags = new ArrayList<>();
        for (ZEvent.EventType type : event.getEventTypes()) {
            tags.add(new TagsData.Tag2(type.name, AppHelper.parseColor(type.color)));
        }

        List items = new ArrayList<>();

        // add header
        FeedPageHeader ITEM_HEADER = new FeedPageHeader(event.getTitle(), "");
        items.add(ITEM_HEADER);

        // The row appears when there is a phone list or timing text. The call drawable is attached
        // only with a phone list, so a timing-only row has no call icon.
        if (presenter.getRestaurant().getPhoneList() != null ||
                !TextUtils.isEmpty(event.getFriendlyTimingDetailPage())) {
            final RestaurantIconTextData ITEM_CALL = new RestaurantIconTextData(
                    ResourceUtils.getString(R.string.icon_calendar), ResourceUtils.getColor(R.color.sushi_color_light_red), event.getFriendlyTimingDetailPage(), presenter.getRestaurant().getPhoneList() == null ? null : ResourceUtils.getDrawable(R.drawable.ic_res_call), 22);
            items.add(ITEM_CALL);
        }

        // add restaurant item if needed
        if (((RestaurantPostDetailPresenter) presenter).getShowResSnippet()) {
            final RestaurantItemData2 ITEM_DATA = new RestaurantItemData2(presenter.getRestaurant(), ResourceUtils.getColor(R.color.sushi_color_dodgy_grey));
            items.add(ITEM_DATA);
        }

        // add tag items
        if (!tags.isEmpty()) {
            final TagsData ITEM_TAGS = new TagsData(tags);
            items.add(ITEM_TAGS);
        }

        // add description
        final ItemResTextData ITEM_DESCRIPTION = new ItemResTextData(event.getDescription(), 23, 1, 0, 0, 0, 20);
        items.add(ITEM_DESCRIPTION);

        // add book link
        if (event.getBookLinkData() != null) {
            final ItemResTextData ITEM_BOOK_LINK = new ItemResTextData(buildBookLinkText(event), 4, 1, 0, 0, 0, 20);
            // A ClickableSpan only receives taps when its TextView has a movement method, which
            // this flag asks for.
            ITEM_BOOK_LINK.setShouldSetMovementMethod(true);
            items.add(ITEM_BOOK_LINK);
        }

        // add photos with positions
        final int photoCount = event.getEventPhotos().size();

        for (int i = 0; i < photoCount; i++) {
            final PhotoItemData ITEM_PHOTO = new PhotoItemData(event.getEventPhotos().get(i));
            ITEM_PHOTO.setPosition(spanFor(photoCount, i));
            items.add(ITEM_PHOTO);
        }

        items.add(new BlurTextData());

        // finally set the items
        ((MerchantPostAdapter) getAdapter()).replaceItems(items);

        if (getView() != null) {
            getView().onEventPopulated();
        }
    }

    @Override
    public void onPhotoClicked(ZPhotoDetails photo) {
        if (photo == null) {
            return;
        }

        // Stays 0 when the clicked photo is not found by equals, so the gallery opens at the first
        // photo.
        int index = 0;

        final ZMerchantPost zMerchantPost = presenter.getPosts().get(0);

        // Only posts typed "event" open the gallery. Other types ignore the click.
        if (zMerchantPost.type.equals("event")) {

            final ZEvent event = (ZEvent) zMerchantPost.merchantPost;
            final List<ZPhotoDetails> eventPhotos = event.getEventPhotos();

            for (int i = 0; i < eventPhotos.size(); i++) {
                if (eventPhotos.get(i).equals(photo)) {
                    index = i;
                    break;
                }
            }
            if (getView() != null) {
                getView().onPhotoGallery(AppHelper.getPhotoUrls(event.getEventPhotos()), index, event.getTitle());
            }
        }
    }

    @Override
    public void onClick4() {
        if (getView() != null) {
            getView().onRestaurantClick(presenter.getRestaurant());
        }
    }

    @Override
    public void onDetailsClicked() {
        if (getView() != null) {
            getView().onRestaurantDetails(presenter.getRestaurant());
        }
    }

    public void onShareClicked() {
        if (getView() != null) {
            // Falls back to an empty message when there is no first post.
            getView().onShareMessage(getFirstMerchantPost() != null ? getFirstMerchantPost().getShareMessage() : "");
        }
    }

    /**
     * One photo fills the row, and two photos share one row. With more photos, positions 0, 3, 6…
     * are full width and the rest are half. For example, five photos give 2, 1, 1, 2, 1.
     */
    private int spanFor(int count, int position) {

        if (count == 1) {
            return 2;
        }

        if (count == 2) {
            return 1;
        }

        if (position % 3 == 0) {
            return 2;
        }

        return 1;
    }

    private CharSequence buildBookLinkText(final ZEvent event) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Exclusive span flags keep the clickable colour off the text appended after the title.
        builder.append(event.getBookLinkData().title,
                TextSpanUtils.makeClickableSpan(ResourceUtils.getColor(R.color.sushi_color_blue), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getView() != null) {
                            getView().onBookLinkClick(event.getBookLinkData().link);
                        }
                    }
                }), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The trailing glyph uses the icon font in grey at a small size. It is not clickable,
        // because it sits outside the clickable span's range.
        builder.append(" ").append(ResourceUtils.getString(R.string.icon_open),
                new CustomFontSpan(FontWrapper.getTypefaceWithContext(ResourceUtils.getContext(), FontWrapper.Fonts.IconFont),
                        ResourceUtils.getColor(R.color.sushi_color_dusty_grey),
                        ResourceUtils.getDimensionPixelSize(R.dimen.textview_smalltextbutton)
                ), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    /**
     * The host implements these to handle navigation, sharing and the gallery.
     */
    public interface MerchantPostView extends MerchantPostsActivity.Callback {

        void onRestaurantDetails(RestaurantCompact restaurant);

        void onRestaurantClick(RestaurantCompact restaurant);

        void onShareMessage(String shareUrl);

        void setShowShareUrl(boolean show);

        void onPhotoGallery(String[] urls, int index, String title);

        void onBookLinkClick(String link);

        void onEventPopulated();
    }
}
