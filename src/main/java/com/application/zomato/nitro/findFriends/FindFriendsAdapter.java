/*
 * Builds the find-friends list. loadItems adds five fixed rows: a page header, a search header, a
 * search action row, a suggested-foodies header and an overlay. setUsers then swaps the overlay
 * for user snippets, so user i sits at adapter position headerCount + i. Each view type 0–5 pairs
 * an item with a holder in createItemViewHolder and onBindViewHolder. Clicks reach
 * FriendsAdapterListener as user indexes, while updateFollowState and showNoConnection change
 * single rows in place.
 */
package com.application.zomato.nitro.findFriends;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.data.User;
import com.library.zomato.ordering.location.LocationKit;
import com.library.zomato.ordering.location.model.City;
import com.library.zomato.ordering.nitro.locationselection.recyclerview.viewholder.ActionViewHolder;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.payments.paymentmethods.recyclerview.viewholders.PageHeaderItemHolder;
import com.zomato.library.payments.wallets.models.SectionHeaderItem;
import com.zomato.ui.android.buttons.FollowButton;
import com.zomato.ui.android.nitro.actionviews.ZActionView;
import com.zomato.ui.android.nitro.section.model.SectionHeaderData;
import com.zomato.ui.android.nitro.section.view.SectionHeaderViewHolder;
import com.zomato.ui.android.nitro.snippets.user.NitroUserSnippet;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;
import com.zomato.ui.android.overlay.NitroOverlayData;
import com.zomato.ui.android.overlay.NitroOverlayHolder;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.ui.android.sexyadapter.SexyAdapter;
import com.zomato.zdatakit.callbacks.ClickListener;

import java.util.ArrayList;

public class FindFriendsAdapter extends SexyAdapter  {

    private FriendsAdapterListener listener;

    /**
     * Created by loadItems. showNoConnection uses it, so loadItems must run first.
     */
    private NitroOverlayData overlay;

    /**
     * Counts the rows before the first user: 5 after loadItems, and 4 once setUsers has removed
     * the overlay.
     */
    private int headerCount = 0;

    /**
     * Null until setUsers runs. Type 4 rows are indexed into it by position minus headerCount.
     */
    private ArrayList<UserSnippet> userSnippets;

    public FindFriendsAdapter(FriendsAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * index is a user index. Adding headerCount makes it an adapter position, and the bounds check
     * subtracts it back. For example, with headerCount 4, user 2 updates list entry 2 and notifies
     * row 6.
     */
    public void updateFollowState(boolean isFollowed, int index, int newFollowersCount, int newReviewsCount, int newBlogsCount) {
        index = headerCount + index;
        if (!ListUtils.isEmpty(userSnippets) && index-headerCount < userSnippets.size()) {
            UserSnippet item = userSnippets.get(index - headerCount);
            item.setPromoted(isFollowed);
            item.updateSubtitle(newReviewsCount, newFollowersCount, newBlogsCount);
            notifyItemChanged(index);
        }
    }

    /**
     * Positions passed to these methods are user indexes, not adapter positions.
     */
    public interface FriendsAdapterListener {
        void onSearchClicked();
        void onFollowToggled(int uid);
        void onUserClicked(int position);
        void onRetryClicked();
    }

    public void loadItems() {

        // Capacity 5 matches the five fixed rows added below.
        final ArrayList<AdapterItem> items = new ArrayList<>(5);

        items.add(buildFindFoodiesItem());

        items.add(buildSearchHeader());

        // Wrapped with type 0 so it binds through ActionViewHolder.
        items.add(new ZListItemRvData(buildSearchItem(), 0));

        items.add(buildFoodiesHeader());

        setupOverlay();
        // The overlay goes last, which is what setUsers relies on when it removes the final item.
        items.add(overlay);

        headerCount = items.size();

        setItems(items);
    }

    /**
     * Starts as overlay type 2. Its retry button forwards to the listener's onRetryClicked.
     */
    private void setupOverlay() {
        overlay = new NitroOverlayData(3);
        overlay.setSizeType(3);
        overlay.setOverlayType(2);
        overlay.setNcvRefreshClickListener(new ClickListener() {
            @Override
            public void onClick(View clickView) {
                if (listener != null) {
                    listener.onRetryClicked();
                }
            }
        });
    }

    private SectionHeaderItem buildFindFoodiesItem() {
        SectionHeaderItem foodiesHeadingItem = new SectionHeaderItem(ResourceUtils.getString(R.string.find_foodies_to_follow), "");
        // Type 2 binds through PageHeaderItemHolder.bindWalletHeader.
        foodiesHeadingItem.setType(2);

        return foodiesHeadingItem;
    }

    private SectionHeaderData buildFoodiesHeader() {
        SectionHeaderData headerData = new SectionHeaderData();
        headerData.setType(5);

        // The city name is used only when LocationKit has a city with a non-empty name. Otherwise
        // the generic "suggested foodies" title is shown.
        String cityName = "";
        City city = LocationKit.Companion.getCity();
        if (city != null) {
            cityName = city.getName();
        }

        headerData.setTitle(TextUtils.isEmpty(cityName) ?
                ResourceUtils.getString(R.string.suggested_foodies):
                ResourceUtils.getFormattedString(R.string.suggested_foodies_to_follow_small, new Object[]{cityName}));

        return headerData;
    }

    private SectionHeaderData buildSearchHeader() {
        SectionHeaderData headerData = new SectionHeaderData();
        headerData.setTitle(ResourceUtils.getString(R.string.search_header));
        headerData.setType(1);

        return headerData;
    }


    private ZListItemData buildSearchItem() {
        final ZListItemData searchItem = newListItemData();
        searchItem.setTitleText(ResourceUtils.getString(R.string.search_on_zomato));
        searchItem.setIconFontSource(ResourceUtils.getString(R.string.iconfont_search));
        // Overrides the default top-separator setting from newListItemData for the search row.
        searchItem.setShowTopSeparator(true);

        return searchItem;
    }

    private ZListItemData newListItemData() {
        final ZListItemData data = new ZListItemData();
        data.setShowRightArrow(true);
        data.setShowTopSeparator(false);
        data.setShowBottomSeparator(true);
        data.setIconFontColor(ResourceUtils.getColor(R.color.color_text_grey));
        data.setTitleColorType(0);

        return data;
    }

    /**
     * Every type 0 row reports a search click. The search row is the only type 0 row loadItems
     * adds.
     */
    private View.OnClickListener createItemClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onSearchClicked();
                }
            }
        };

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {

        AdapterItem rawItem = items.get(pos);

        int viewType = rawItem.getType();
        switch (viewType) {
            case 0:
                // A type 0 item is always a ZListItemRvData here, so the cast holds.
                ZListItemData zListItemData = ((ZListItemRvData) rawItem).getzListItemData();
                ((ActionViewHolder) holder).bind(zListItemData, createItemClickListener());
                break;
            case 1:
            case 5:
                ((SectionHeaderViewHolder)holder).bind((SectionHeaderData)rawItem);
                break;
            case 2:
                SectionHeaderItem data = (SectionHeaderItem) rawItem;
                ((PageHeaderItemHolder)holder).bindWalletHeader(data);
                break;
            case 3:
                ((NitroOverlayHolder) holder).setData((NitroOverlayData) rawItem);
                break;
            case 4:
                NitroUserSnippet snippet = (NitroUserSnippet) holder.itemView;
                // Converts the adapter position into an index in userSnippets.
                final UserSnippet userSnippet = userSnippets.get(pos-headerCount);
                // The last user row is marked expanded, which toSnippetData turns into a bottom
                // separator.
                if (pos-headerCount == userSnippets.size()-1) {
                    userSnippet.setExpanded(true);
                }

                // The listeners capture pos at bind time and report the user index derived from
                // it.
                snippet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onUserClicked(pos-headerCount);
                        }
                    }
                });

                snippet.setFollowButtonClickInterface(new FollowButton.FollowClickListener() {
                    @Override
                    public void onFollowClicked(boolean followed) {
                        if (listener != null) {
                            listener.onFollowToggled(pos-headerCount);
                        }
                    }
                });

                snippet.setCompleteSnippetData(toSnippetData(userSnippet));
                break;
            default:
                break;

        }
    }


    /**
     * Copies fields as written: isVisible sets the top separator, isExpanded sets the bottom
     * separator, and the review and blog counts set the separator types.
     */
    private UserSnippetViewModel toSnippetData(UserSnippet userSnippet) {
        UserSnippetViewModel data = new UserSnippetViewModel<>();
        data.setUserName(userSnippet.getName());
        data.setImageUrl(userSnippet.getThumbImage());
        data.setUserFollowingBack(userSnippet.isPromoted());
        data.setFollowersReviewsString(userSnippet.getSubtitle());
        data.setFollowButtonText(userSnippet.getFollowLabel());
        data.setShowTopSeparator(userSnippet.isVisible());
        data.setShowBottomSeparator(userSnippet.isExpanded());
        data.setTopSeparatorType(userSnippet.getReviewsCount());
        data.setBottomSeparatorType(userSnippet.getBlogsCount());
        data.setCelebrity(userSnippet.isCelebrity());
        data.setVerified(userSnippet.isVerified());
        return data;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View v;
        switch (viewType) {
            case 0:
                ActionViewHolder itemView = new ActionViewHolder(createSearchView(parent));
                return itemView;
            case 1:
            case 5:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_layout, parent, false);
                // Headers get left padding only, while the search row is padded on both sides.
                v.setPadding(getSidePadding(), 0,0,0);
                holder = new SectionHeaderViewHolder(v);
                break;
            case 2:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.page_header_layout, parent, false);
                holder = new PageHeaderItemHolder(v);
                break;
            case 3:
                holder = new NitroOverlayHolder(parent.getContext());
                break;
            case 4:
                NitroUserSnippet uploadMediaItem = new NitroUserSnippet(parent.getContext());
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
                // snippet view.
                holder = new RecyclerView.ViewHolder(uploadMediaItem){};
                break;
            default:
                // Unknown view types produce no holder.
                holder = null;
                break;
        }
        return holder;
    }

    private View createSearchView(ViewGroup parent) {
        ZActionView actionView = new ZActionView(parent.getContext());
        actionView.setPadding(getSidePadding(), 0, getSidePadding(), 0);
        actionView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));

        return actionView;
    }

    private int getSidePadding() {
        return ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding);
    }

    /**
     * Every wrapped user gets type 4, which routes it to the snippet branch when binding.
     */
    private ArrayList<UserSnippet> wrapUsers(ArrayList<User> users) {
        ArrayList<UserSnippet> data = new ArrayList<>(users.size());
        for (User user : users) {
            UserSnippet userShippet = new UserSnippet(user);
            userShippet.setType(4);
            data.add(userShippet);
        }
        return data;
    }

    /**
     * Removes the last item, taken to be the overlay left by loadItems. headerCount is then
     * decremented so user positions stay aligned.
     */
    public void setUsers(ArrayList<User> users) {
        userSnippets = wrapUsers(users);
        removeItemAt(items.size()-1);
        headerCount--;
        addItems(userSnippets);
    }

    public void showNoConnection(int type) {
        overlay.setOverlayType(1);
        overlay.setNcvType(type);
        // Finds the overlay's current position, then refreshes only that row.
        notifyItemChanged(items.indexOf(overlay));
    }
}
