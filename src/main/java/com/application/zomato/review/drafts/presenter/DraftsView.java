/*
 * View callbacks the presenter uses to remove, replace or add a single draft row, or to rebuild
 * every row from its list.
 */
package com.application.zomato.review.drafts.presenter;

import com.zomato.library.mediakit.model.Draft;
import com.zomato.ui.android.mvvm.base.BasePresenter;

public interface DraftsView extends BasePresenter.ViewContract {
    void removeDraft(Draft draft);
    void updateDraft(Draft draft);
    void addDraft(Draft draft);
    void reload();
}
