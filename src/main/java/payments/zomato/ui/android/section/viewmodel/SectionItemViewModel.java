/*
 * Exposes a SectionData item to bindable views, turning a missing item into empty strings, false
 * or 0. Clicks are forwarded to a ClickListener.
 */
package payments.zomato.ui.android.section.viewmodel;

import android.text.TextUtils;
import android.view.View;

import payments.zomato.ui.android.viewutils.item.ItemViewModel;
import payments.zomato.ui.android.section.model.SectionData;

public class SectionItemViewModel<T extends SectionData> extends ItemViewModel<T> {
    /**
     * Protected so that subclasses can set or replace it; every getter reads it at call time.
     */
    protected T item;
    private ClickListener listener;

    public SectionItemViewModel() {
        super();
    }

    /**
     * A click fires only when both item and listener are set.
     */
    public SectionItemViewModel(T item) {
        this.item = item;
    }

    public SectionItemViewModel(ClickListener listener) {
        this.listener = listener;
    }

    public SectionItemViewModel(T item, ClickListener listener) {
        this.item = item;
        this.listener = listener;
    }

    /**
     * One listener instance per view model. It checks both item and listener on each click, so it
     * reflects whatever item is current at that moment.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (listener != null && item != null) {
                listener.onItemClick(item);
            }

        }
    };

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public boolean hasSubtitle() {
        return item != null && !TextUtils.isEmpty(item.getSubtitle());
    }

    public String getTitle() {
        if (item != null)
            return item.getTitle();
        return "";
    }

    public String getSubtitle() {
        if (item != null)
            return item.getSubtitle();
        return "";
    }

    /**
     * Returns "" only when the item is missing; a present item's tag is returned as is, null
     * included.
     */
    public String getTag() {
        if (item != null)
            return item.getTag();
        return "";
    }

    /**
     * Example: an empty tag with priority 2 gives true, while an empty tag with priority 0 or
     * below gives false.
     */
    public boolean hasTagOrPriority() {
        if (item == null) return false;
        return !TextUtils.isEmpty(item.getTag()) || item.getPriority() > 0;
    }

    /**
     * Expanded here means the item's enabled flag.
     */
    public boolean isExpanded() {
        if (item == null) return false;
        return item.isEnabled();
    }

    public int getSortIndex() {
        return item == null ? 0 : item.getSortIndex();
    }

    public boolean isTitleVisible() {
        return !TextUtils.isEmpty(getTitle());
    }

    /**
     * Section data carries no image, so a section header shows none.
     */
    public String getImageUrl() {
        return null;
    }

    /**
     * Always false, since getImageUrl returns null.
     */
    public boolean isImageVisible() {
        return !TextUtils.isEmpty(getImageUrl());
    }

    /**
     * The divider follows the expanded flag, as in SectionHeaderViewHolder.
     */
    public boolean isHeaderDividerVisible() {
        return isExpanded();
    }

    /**
     * Fixed at 0; subclasses can override it.
     */
    public int getBottomMargin() {
        return 0;
    }

    /**
     * The method declares its own type parameter, independent of the view model's T.
     */
    public interface ClickListener {
        <T extends SectionData> void onItemClick(T item);
    }
}
