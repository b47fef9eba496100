/*
 * View-model for the drafts list that implements DraftsView. It creates a DraftsPresenter that
 * loads at construction, turns the presenter's drafts into rows (one header, then one row per
 * non-null draft) and drives the overlay for the loading and empty states. Edit and delete taps
 * from rows go to the DraftsCallback until onDestroy. uploadDraft asks the presenter to remove a
 * draft through UploadManager. onDestroy sets destroyed and finishes the presenter so it stops
 * receiving upload callbacks.
 */
package com.application.zomato.review.drafts.ui;

import com.application.zomato.R;
import com.application.zomato.review.drafts.model.DraftItem;
import com.application.zomato.review.drafts.presenter.DraftsPresenter;
import com.application.zomato.review.drafts.presenter.DraftsView;
import com.application.zomato.review.drafts.view.ReviewDraftsAdapter;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.mediakit.model.Draft;
import com.zomato.ui.android.mvvm.adapter.ItemAdapter;
import com.zomato.ui.android.mvvm.adapter.RvItem;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;
import com.zomato.ui.android.overlay.NitroOverlayData;
import com.zomato.ui.android.simpleRvActivity.RecyclerViewOverlayViewModel;

import java.util.ArrayList;
import java.util.List;

public class DraftsActivity extends RecyclerViewOverlayViewModel implements DraftsView, ReviewDraftsAdapter.DraftsListener {
    DraftsPresenter presenter;
    DraftsCallback listener;
    boolean destroyed = false;

    public DraftsActivity(DraftsCallback callback) {
        listener = callback;
        presenter = new DraftsPresenter(this);
        getOverlayData().setSizeType(1);
        // Loading calls onResume2 before the background read and onPreUnlock after it, both on
        // this object.
        presenter.load();
    }

    protected ReviewDraftsAdapter newAdapter() {
        return new ReviewDraftsAdapter(this);
    }

    @Override
    protected ItemAdapter createAdapter2() {
        return newAdapter();
    }

    @Override
    public void onEdit(Draft draft) {
        if(!isActive()) {
            return;
        }
        if(listener != null) {
            listener.onEdit(draft);
        }
    }

    @Override
    public void onDelete(Draft draft) {
        if(!isActive()) {
            return;
        }
        if(listener != null) {
            listener.onDelete(draft);
        }
    }


    /**
     * The row is not removed here; it disappears when the presenter receives the 1523 result.
     */
    public void uploadDraft(Draft draft) {
        if(!isActive()) {
            return;
        }
        if(presenter == null) {
            return;
        }
        presenter.removeDraft(draft);
    }

    /**
     * After onDestroy, row taps and uploads are ignored.
     */
    private boolean isActive() {
        return !destroyed;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        presenter.finish();
    }

    @Override
    public void removeDraft(Draft draft) {
        if(draft == null) {
            return;
        }
        ((ReviewDraftsAdapter)getAdapter()).removeItem(toItem(draft));
        // The header row stays, so a count of 1 means no drafts remain. For example, removing the
        // only draft leaves the header alone and triggers onEmpty.
        if(((ReviewDraftsAdapter) getAdapter()).getItemCount() <= 1) {
            listener.onEmpty();
        }
    }

    @Override
    public void updateDraft(Draft draft) {
        if(draft == null) {
            return;
        }

        ((ReviewDraftsAdapter)getAdapter()).updateItem(toItem(draft));
    }

    @Override
    public void addDraft(Draft draft) {
        if(draft == null) {
            return;
        }

        ((ReviewDraftsAdapter)getAdapter()).updateItem(toItem(draft));
    }

    @Override
    public void reload() {
        List<? extends RvItem> items = buildItems(presenter.getDrafts());
        // Both branches replace the rows; the empty case also enables the overlay with type 2.
        if(ListUtils.isEmpty(items)) {
            ((ReviewDraftsAdapter) getAdapter()).replaceItems(items);
            setLoading(false);
            setOverlay(true, 2);
            // setOverlay only edits the overlay data, so it is pushed here explicitly.
            onRestaurantClicked(getOverlayData());
        } else {
            ((ReviewDraftsAdapter) getAdapter()).replaceItems(items);
            setLoading(false);
            setOverlay(false, 2);
        }
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onPreUnlock() {
        // setLoading pushes the overlay data immediately.
        setLoading(false);
        List<? extends RvItem> items = buildItems(presenter.getDrafts());
        ((ReviewDraftsAdapter) getAdapter()).replaceItems(items);
        if(ListUtils.isEmpty(items)) {
            setLoading(false);
            setOverlay(true, 2);
            onRestaurantClicked(getOverlayData());
        }
    }

    @Override
    public void onResume2() {
        setLoading(true);
    }

    @Override
    public void onStop() {
        setLoading(false);
        setOverlay(true, 1);
    }

    /**
     * Overlay type 2 while loading and 0 otherwise; the data is applied at once through
     * onRestaurantClicked.
     */
    private void setLoading(boolean loading) {
        NitroOverlayData data = getOverlayData();
        data.setOverlayType(loading ? 2 : 0);
        onRestaurantClicked(data);
    }

    /**
     * Changes the data without applying it; callers push it afterwards.
     */
    private void setOverlay(boolean enable, int type) {
        NitroOverlayData data = getOverlayData();
        data.setOverlayType(enable ? 1 : 0);
        data.setNcvType(type);
    }

    private static RvItem toItem(Draft draft) {
        if(draft == null) {
            return null;
        }
        return new DraftItem(draft);
    }

    private static List<? extends RvItem> buildItems(List<Draft> drafts) {
        List<RvItem> result = new ArrayList<>();
        // An empty or null list yields no rows at all, not even the header.
        if (ListUtils.isEmpty(drafts)) {
            return result;
        }

        // The header comes first, so 3 drafts give 4 rows; removeDraft's count check relies on
        // this.
        result.add(new PageHeaderItem(ResourceUtils.getString3(R.string.drafts_small)));

        for (Draft draft : drafts) {
            if(draft == null) {
                continue;
            }

            result.add(toItem(draft));
        }

        return result;
    }

    public interface DraftsCallback {
        void onEdit(Draft draft);
        void onDelete(Draft draft);
        void onEmpty();
    }
}
