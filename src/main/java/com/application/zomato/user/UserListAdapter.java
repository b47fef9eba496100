/*
 * RecyclerView adapter for a list of users plus an optional loading footer. Rows are UserItem
 * objects bound to a user snippet. The footer is a plain AdapterItem of type 2 that setLoading
 * adds and removes. Taps are turned from adapter positions into user ids and passed to an
 * AdapterListener, while removeUser, updateUser and addUser let callers edit rows by user id.
 */
package com.application.zomato.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.startup.AppSettings;
import com.library.zomato.ordering.order.menucustomization.viewholder.PlaceholderViewHolder;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.buttons.FollowButton;
import com.zomato.ui.android.nitro.snippets.user.NitroUserSnippet;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.ui.android.sexyadapter.SexyAdapter;
import com.zomato.zdatakit.callbacks.ClickListener;

public class UserListAdapter extends SexyAdapter {


    private AdapterListener listener;
    /**
     * Read once per adapter and applied as top and bottom padding on each footer view.
     */
    private final int padding = ResourceUtils.getDimensionPixelSize2(R.dimen.nitro_side_padding);

    public UserListAdapter(AdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Type 2 is the loading footer, and every other type gets a user row.
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.progress_footer, parent, false);
            view.setPadding(0, padding, 0, padding);
            return new PlaceholderViewHolder(view);
        }
        View userView = inflater.inflate(R.layout.user_list_item, parent, false);
        return new UserViewHolder(userView, new UserViewHolder.ItemListener() {
            @Override
            public void onItemClick(int position) {
                // A holder that is no longer laid out reports NO_POSITION, which cannot index the
                // list.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                listener.onUserClick(((UserItem) getItems().get(position)).getUserId());
            }

            @Override
            public void onFollowClick(int position) {
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The listener receives the state from before the tap. The stored flag is then
                // flipped without notifying the adapter.
                boolean isFollow = ((UserItem) getItems().get(position)).isFollowing();
                listener.onFollowChanged(position, ((UserItem) getItems().get(position)).getUserId(), isFollow);
                ((UserItem) getItems().get(position)).setFollowing(!isFollow);
            }
        });
    }

    public void setLoading(boolean loading) {
        // Each true call adds another footer item. A false call removes at most one, and only if
        // it is the last item.
        if (loading) {
            final AdapterItem progressItem = new AdapterItem();
            progressItem.setType(2);
            addItem(progressItem);
        } else if (getItems().size() > 0) {
            final int lastPosition = getItemCount() - 1;
            AdapterItem lastItem = getItems().get(lastPosition);
            if (lastItem.getType() == 2)
                removeItemAt(lastPosition);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders have nothing to bind.
        if (holder instanceof UserViewHolder) {

            UserItem user = (UserItem) getItems().get(position);

            ((UserViewHolder) holder).bind(user);
        }
    }

    public void removeUser(int userid) {
        final int length = getItems().size();
        for (int i = 0; i < length; i++) {
            if (getItems().get(i) instanceof UserItem && ((UserItem) getItems().get(i)).getUserId() == userid) {
                // The loop stops at the first match, because continuing would use the stale length
                // on a list that has just shrunk.
                removeItemAt(i);
                break;
            }
        }
    }

    public void updateUser(UserItem user) {
        final int length = getItems().size();
        for (int i = 0; i < length; i++) {
            if (!(getItems().get(i) instanceof UserItem))
                continue;
            UserItem userItem = (UserItem) getItems().get(i);

            if (userItem.getUserId() != user.getUserId())
                continue;

            // Only the follow flag and both counts are copied into the existing item; the row
            // keeps its own name and image.
            userItem.setFollowing(user.isFollowing());
            userItem.setFollowingCount(user.getFollowingCount());
            userItem.setFollowerCount(user.getFollowerCount());
            notifyItemChanged(i);
            break;
        }
    }

    public void addUser(UserItem user) {

        // Progress footers are skipped. Duplicate ids are ignored.
        for (AdapterItem item : getItems()) {
            if (item instanceof UserItem && ((UserItem) item).getUserId() == user.getUserId()) {
                return;
            }
        }

        // New users go to the top of the list.
        insertItem(0, user);
    }

    private static class UserViewHolder extends RecyclerView.ViewHolder {

        private NitroUserSnippet snippet;
        private UserSnippetViewModel snippetData;
        private ItemListener holderListener;

        public UserViewHolder(View itemView, ItemListener holderListener) {
            super(itemView);

            snippet = (NitroUserSnippet) itemView.findViewById(R.id.snippet);
            // One view model per holder, overwritten on each bind.
            snippetData = new UserSnippetViewModel<>();
            this.holderListener = holderListener;
        }

        public void bind(UserItem user) {
            snippetData.setUserName(user.getName());
            snippetData.setFollowButtonText(ResourceUtils.getString3(R.string.dropdown_follow));
            // The position is read at bind time, so only the row at position 0 draws a top
            // separator.
            snippetData.setShowTopSeparator(getAdapterPosition() == 0);
            snippetData.setShowBottomSeparator(true);
            snippetData.setTopSeparatorType(0);
            snippetData.setBottomSeparatorType(0);
            snippetData.setImageUrl(user.getProfileImage().getThumbUrl());
            snippetData.setUserFollowingBack(user.isFollowing());
            snippetData.setFollowersText(user.getFollowerCount(), user.getFollowingCount(), 0);
            // The follow button is hidden on the row whose id equals the stored uid.
            snippetData.setShowFollowButton(AppSettings.getStoredUid() != user.getUserId());
            snippetData.setVerified(user.isPending());
            snippetData.setCelebrity(user.isHighlighted());

            snippet.setCompleteSnippetData(snippetData);
            // Listeners are reinstalled on each bind and read the position at click time, so a row
            // moved since binding still reports its current index.
            snippet.setFollowButtonClickInterface(new FollowButton.FollowClickListener() {

                @Override
                public void onFollowClicked(boolean isDisabled) {
                    holderListener.onFollowClick(getAdapterPosition());
                }


            });

            snippet.setSnippetClickListener(new ClickListener() {
                @Override
                public void onClick(View v) {
                    holderListener.onItemClick(getAdapterPosition());
                }
            });
        }

        public interface ItemListener {
            void onItemClick(int position);

            void onFollowClick(int position);
        }
    }

    /**
     * onFollowChanged receives the follow state from before the tap.
     */
    public interface AdapterListener {
        void onUserClick(int userId);

        void onFollowChanged(int position, int userId, boolean isFollowing);
    }

}
