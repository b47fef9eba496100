/*
 * Hosts the drafts list screen: the base RecyclerView activity asks for a view model and gets a
 * DraftsActivity built with this screen as its callback, which then calls back into onDelete,
 * onEdit and onEmpty. Delete goes through a yes/no dialog, edit opens the review editor on the
 * draft, and an empty list closes the screen.
 */
package com.application.zomato.review.drafts.view;

import android.os.Bundle;

import com.application.zomato.R;
import com.application.zomato.review.drafts.ui.DraftsActivity;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.mediakit.model.Draft;
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity;
import com.zomato.ui.android.dialogs.CustomDialog;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.simpleRvActivity.RecyclerViewViewModelActivity;

public class ReviewDraftsActivity extends RecyclerViewViewModelActivity implements DraftsActivity.DraftsCallback{

    /**
     * Kept so that a second delete request can close a dialog that is still showing before a new
     * one is built.
     */
    private CustomDialog deleteDialog;

    @Override
    protected BaseViewModel createViewModel(Bundle savedInstanceState) {
        return createDraftsPresenter(savedInstanceState);
    }

    /**
     * Subclasses can supply a different view model here; this one only passes the activity as the
     * callback and ignores the saved state.
     */
    protected DraftsActivity createDraftsPresenter(Bundle savedInstanceState) {
        return new DraftsActivity(this);
    }

    /**
     * Asks for confirmation before the draft is removed
     */
    @Override
    public void onDelete(final Draft draft) {

        // Keeps at most one confirmation dialog on screen; without this a second dialog would
        // stack over the first and the first would lose its only reference.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }

        deleteDialog = new CustomDialog.Builder(this)
                .setMessage(ResourceUtils.getString3((R.string.ask_delete_draft)))
                .setPositiveText(ResourceUtils.getString3(R.string.yes))
                .setNegativeText(ResourceUtils.getString3(R.string.no))
                .setListener(new CustomDialog.DialogListener() {

                    @Override
                    public void onPositive(CustomDialog dialog) {
                        ((DraftsActivity)getViewModel()).uploadDraft(draft);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(CustomDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Opens the review editor for the given draft
     */
    @Override
    public void onEdit(Draft draft) {

        // A finishing activity does not start the editor, and a null draft is ignored.
        if (isFinishing()) {
            return;
        }

        if (draft != null) {
            WriteReviewActivity.launchFromDraft(this, draft, "draft_page");
        }
    }

    @Override
    public void onEmpty() {
        finish();
    }
}
