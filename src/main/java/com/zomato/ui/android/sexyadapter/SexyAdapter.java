/*
 * Backs a RecyclerView with a mutable list of AdapterItem objects and leaves view holder creation
 * to subclasses through createItemViewHolder. Each mutation method edits the shared items list and
 * then sends the matching change notification, so edits must go through these methods for the view
 * to stay in step. Row view types come from each item's getType. Attaching a row records an
 * impression for tracking items and shows loading on loading-aware holders, and detaching hides
 * it.
 */
package com.zomato.ui.android.sexyadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.lib.utils.rv.data.ImpressionTracker;
import com.zomato.ui.lib.utils.rv.viewrenderer.LoadingStateListener;

import java.util.ArrayList;
import java.util.List;

public abstract class SexyAdapter extends RecyclerView.Adapter {
  /**
   * Only the deprecated constructor sets this, so with the no-argument constructor getContext
   * returns null.
   */
  Context context;
  public List<AdapterItem> items;

  public SexyAdapter() {
    items = new ArrayList<>(1);
  }

  @Deprecated
  public SexyAdapter(Context context) {
    this.context = context;
    items = new ArrayList<AdapterItem>() {
    };
  }

  // Creates the view holder for the given view type.
  public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  public <T extends AdapterItem> void setItems(List<T> data) {
    // A null list is ignored and the current rows stay, while an empty list clears every row.
    if (data == null) return;

    if (items == null)
      items = new ArrayList<>();

    items.clear();
    items.addAll(data);

    notifyDataSetChanged();
  }

  public <T extends AdapterItem> void addItems(List<T> data) {
    if (items == null)
      items = new ArrayList<>();

    // New rows start at the old size: with 3 items and 2 added, positions 3 and 4 are announced as
    // inserted.
    int prevSize = items.size();
    items.addAll(data);

    notifyItemRangeInserted(prevSize, data.size());
  }

  public void addItem(AdapterItem item) {
    if (items == null)
      items = new ArrayList<>();

    items.add(item);

    notifyItemInserted(items.size() - 1);
  }

  public void insertItem(int position, AdapterItem adapterItem) {
    if (items == null) {
      items = new ArrayList<>();
    }

    items.add(position, adapterItem);

    notifyItemInserted(position);
  }

  public void removeItem(AdapterItem item) {
    items.remove(item);
    notifyDataSetChanged();
  }

  public void removeItemAt(int position) {
    if (items == null)
      return;

    // Out-of-range positions are logged rather than thrown, and the list is left unchanged.
    if (position >= 0 && position < items.size()) {
      items.remove(position);
      notifyItemRemoved(position);
    } else {
      ZCrashLogger.logException(new Throwable("Attempt to remove item from invalid position : size = " + items.size() + " index = " + position));
    }
  }

  public AdapterItem getItem(int position) {
    return items.get(position);
  }

  public void clear() {
    if(items == null) {
      // A null list means the count was already zero, so no notification is needed.
      items = new ArrayList<>();
    } else {
      items.clear();
      notifyDataSetChanged();
    }
  }

  @Override
  public int getItemCount() {
    return items != null ? items.size() : 0;
  }

  @Override
  public int getItemViewType(int position) {
    return items.get(position).getType();
  }

  public Context getContext() {
    return context;
  }

  public List<AdapterItem> getItems() {
    // Creates the list on demand so callers get a non-null list, but edits made through it send no
    // notifications.
    return items != null ? items : (items = new ArrayList<>());
  }

  protected View inflateView(int layoutId, ViewGroup parent) {
    return LayoutInflater.from(parent.getContext())
            .inflate(layoutId, parent, false);
  }

  @Override
  public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    // The adapter position can be NO_POSITION, or past the end after a removal, so both cases are
    // checked before the lookup.
    if(holder.getAdapterPosition() < items.size() &&
            holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
      final AdapterItem item = items.get(holder.getAdapterPosition());
      if (item instanceof ImpressionTracker && ((ImpressionTracker) item).shouldTrack()) {
        ((ImpressionTracker)item).trackImpression(holder.getAdapterPosition());
      }

      if(holder instanceof LoadingStateListener) {
        ((LoadingStateListener) holder).onShowLoading();
      }
    }
  }

  @Override
  public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    if(holder instanceof LoadingStateListener) {
      ((LoadingStateListener) holder).onHideLoading();
    }
  }
}
