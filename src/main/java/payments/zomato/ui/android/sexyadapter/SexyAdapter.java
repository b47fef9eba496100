/*
 * Base RecyclerView adapter over a list of SexyItem, where each item's int value is its view type
 * and subclasses build holders for those types in createItemViewHolder. setItems and addItem
 * change the list and send the matching change notification. On attach, an item that implements
 * ItemCallback and reports ready receives its current adapter position. Holders implementing
 * ViewHolderCallback receive attach and detach events.
 */
package payments.zomato.ui.android.sexyadapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import payments.zomato.ui.android.callbacks.ItemCallback;
import payments.zomato.ui.android.common.callbacks.ViewHolderCallback;

public abstract class SexyAdapter extends RecyclerView.Adapter {

    /**
     * Public and replaceable from outside; setItems and addItem recreate a null list and
     * getItemCount reports 0 for it.
     */
    public List<SexyItem> items;
    Context context;

    @Deprecated
    public SexyAdapter(Context context) {
        this.context = context;
        items = new ArrayList<SexyItem>() {
        };
    }

    public SexyAdapter() {
        items = new ArrayList<>(1);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    /**
     * A null argument leaves the current items untouched; otherwise the contents are replaced in
     * place and the whole data set is reported changed, so an empty list clears the adapter.
     */
    public <T extends SexyItem> void setItems(List<T> newItems) {

        if (newItems == null) {
            return;
        }

        if (items == null) {
            items = new ArrayList<>();
        }

        items.clear();
        items.addAll(newItems);

        notifyDataSetChanged();
    }

    public void addItem(SexyItem sexyItem) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(sexyItem);
        notifyItemInserted(items.size() - 1); // notify about the item at the last index
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's value serves as the view type handed to createItemViewHolder.
        return items.get(position).getValue();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {

        // -1 is RecyclerView.NO_POSITION, given while the holder has no current position, and the
        // size check covers a list that shrank; both callbacks are skipped in either case.
        if (holder.getAdapterPosition() < items.size() && holder.getAdapterPosition() != -1) {
            SexyItem sexyItem = items.get(holder.getAdapterPosition());

            if (sexyItem instanceof ItemCallback) {
                ItemCallback itemCallback = (ItemCallback) sexyItem;
                if (itemCallback.isReady()) {
                    itemCallback.onIndexChanged(holder.getAdapterPosition());
                }
            }
            if (holder instanceof ViewHolderCallback) {
                ((ViewHolderCallback) holder).onViewAttached();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Detach is forwarded without a position check, so a holder can receive onViewDetached
        // without an earlier onViewAttached.
        if (holder instanceof ViewHolderCallback) {
            ((ViewHolderCallback) holder).onViewDetached();
        }
    }
}
