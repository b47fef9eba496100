/*
 * Keeps the in-memory draft list for the drafts screen and pushes each change to the view
 * contract. load() runs a background task on the serial executor that reads the stored user's
 * drafts and appends them to the list, calling the view's onResume2 before the read and
 * onPreUnlock after it. The presenter registers with UploadManager when constructed and edits the
 * same list from record callbacks: 1520 adds, 1521 and 1522 replace, 1523 removes, and a failed
 * 100 or 101 upload puts the stored draft back. finish() unregisters the listener.
 */
package com.application.zomato.review.drafts.presenter;

import android.os.AsyncTask;

import com.application.zomato.reviewdraft.ReviewDraftManager;
import com.application.zomato.startup.AppSettings;
import com.application.zomato.upload.UploadManager;
import com.library.zomato.ordering.restaurant.data.UploadObject;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.library.mediakit.model.Draft;
import com.zomato.ui.android.mvvm.base.BasePresenter;
import com.zomato.zdatakit.listeners.DataChangeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class DraftsPresenter extends BasePresenter<DraftsView> implements DataChangeListener {
    /**
     * Mutated only on the main thread, in onPostExecute and the UploadManager callbacks; a load
     * appends to it without clearing it first.
     */
    List<Draft> drafts = new ArrayList<>();

    public DraftsPresenter(DraftsView contract) {
        this.contract = contract;
        // Paired with removeListener in finish(), which must run or callbacks keep reaching this
        // presenter.
        UploadManager.addListener(this);
    }

    public void load() {
        onEvent("", null);
    }

    @Override
    protected void onAction(String name, Map<String, String> data) {
    }

    @Override
    protected void onEvent(String name, Map<String, String> data) {
        // The serial executor runs successive loads one after another, so their results are
        // appended in call order.
        new LoadDraftsTask(contract).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    public List<Draft> getDrafts() {
        return drafts;
    }

    public void removeDraft(Draft draft) {
        // The draft's resid, cast to int, is used as the record id, so the later 1523 callback
        // matches on resid.
        String uid = String.valueOf(AppSettings.getStoredUid());
        // 1523 is the operation whose result removes the draft in onRecordUpdated
        UploadManager.saveDraft((int) draft.getResid(), draft, 1523, uid);
    }

    @Override
    public void onRecordRemoved(int parentId, int recordId, String child, Object data) {
        // Only parent id 100 is handled; other removals are ignored.
        switch (parentId) {
            case 100:
                if(data != null && data instanceof UploadObject) {
                    UploadObject uo = (UploadObject)data;
                    for (int i = 0; i < drafts.size(); i++) {
                        Draft draft = drafts.get(i);
                        // Removes the first draft whose resid matches the upload's resId, then
                        // rebuilds the whole view rather than removing one row.
                        if ((int) draft.getResid() == uo.resId) {
                            drafts.remove(i);
                            if(contract != null) {
                                contract.reload();
                            }
                            return;
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onRecordUpdated(int recordType, int recordSubType, int recordId, Object record, int data2, boolean success, String userId) {
        String uid = String.valueOf(AppSettings.getStoredUid());
        switch(recordType) {
            case 101:
            case 100:
                // a failed upload puts the stored draft back at the top of the list
                if(!success) {
                    if(drafts == null) {
                        return;
                    }

                    Draft storedDraft = ReviewDraftManager.getDraft(recordId, uid);
                    // Skips ids that are not positive, drafts missing from storage and drafts
                    // without a positive resid.
                    if(recordId > 0 && storedDraft != null && storedDraft.getResid() > 0) {
                        drafts.add(0,storedDraft);
                        if(contract != null) {
                            contract.reload();
                        }
                    }
                }
                break;
            case 1520:
                // With nothing loaded, an added draft is not inserted here; it will appear on the
                // next load.
                if (ListUtils.isEmpty(drafts)) {
                    break;
                }
                if (record == null || !(record instanceof Draft)) {
                    return;
                }
                if (success) {
                    Draft draft = (Draft) record;
                    int i;
                    // Linear search by resid. For example, with resids [5, 7] and recordId 9, i
                    // ends at 2, which equals the size, so the draft is appended and sent to the
                    // view.
                    for (i = 0; i < drafts.size(); i++) {
                        if (drafts.get(i).getResid() == recordId) {
                            break;
                        }
                    }
                    if (i == drafts.size()) {
                        drafts.add(draft);
                        if(contract != null) {
                            contract.addDraft(draft);
                        }
                    }
                }
                break;
            case 1521:
            case 1522:
                if (ListUtils.isEmpty(drafts)) {
                    break;
                }
                if (record == null || !(record instanceof Draft)) {
                    return;
                }
                if (success) {
                    Draft updated = (Draft) record;
                    for (int i = 0; i < drafts.size(); i++) {
                        Draft draft = drafts.get(i);
                        // A null entry ends the scan, so drafts after it are never updated.
                        if (draft == null)
                            return;

                        // Matches on the incoming draft's own resid, not on recordId.
                        if (draft.getResid() == updated.getResid()) {
                            drafts.set(i, updated);
                            if(contract != null) {
                                contract.updateDraft(updated);
                            }
                            break;
                        }
                    }
                }
                break;
            case 1523:
                if (ListUtils.isEmpty(drafts)) {
                    break;
                }
                if (success) {
                    for(int i = 0; i < drafts.size(); i++) {
                        Draft draft = drafts.get(i);
                        if (draft == null) {
                            return;
                        }
                        // Only the first draft with this resid is removed, and the view drops just
                        // that row.
                        if(draft.getResid() == recordId) {
                            drafts.remove(i);
                            if(contract != null) {
                                contract.removeDraft(draft);
                            }
                            return;
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        UploadManager.removeListener(this);
    }

    private class LoadDraftsTask extends AsyncTask<Void,Void,Void> {
        /**
         * Captured when the task is created, so drafts are read for the user stored at load time.
         */
        String userId = String.valueOf(AppSettings.getStoredUid());
        private Draft[] results;
        private ViewContract callback;

        public LoadDraftsTask(ViewContract callback) {
            this.callback = callback;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(callback != null) {
                callback.onResume2();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the main thread and only stores the array; the shared list is touched later
            // in onPostExecute.
            results = ReviewDraftManager.getDrafts(userId);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            deliverResults(aVoid);
        }

        protected void deliverResults(Void aVoid) {
            super.onPostExecute(aVoid);

            // A presenter that has already finished leaves both the list and the view untouched.
            if (isFinished()) {
                return;
            }

            if (results != null) {
                drafts.addAll(Arrays.asList(results));
            }

            if(callback != null) {
                // Called even when no drafts were read, so the view can clear its loading state
                // and show the empty overlay.
                callback.onPreUnlock();
            }
        }
    }
}
