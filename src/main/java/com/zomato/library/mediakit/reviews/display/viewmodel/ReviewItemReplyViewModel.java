/*
 * Binds a ReviewNoteItem to a reply row: getNote shows the note text, and a click is forwarded as
 * onRefresh when a listener is present.
 */
package com.zomato.library.mediakit.reviews.display.viewmodel;

import android.view.View;

import com.zomato.library.mediakit.reviews.display.adapter.ReviewActionListener;
import com.zomato.library.mediakit.reviews.display.model.ReviewNoteItem;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;

public class ReviewItemReplyViewModel extends ItemViewModel<ReviewNoteItem> {

    ReviewActionListener listener;
    ReviewNoteItem note;

    @Override
    public void setItem(ReviewNoteItem item) {
        this.setNote((ReviewNoteItem) item);
    }

    public ReviewItemReplyViewModel(ReviewActionListener operationsListener) {
        this.listener = operationsListener;
    }

    public void setNote(ReviewNoteItem note) {
        this.note = note;
        // getNote reads the held note, so notifyChange refreshes the text after each replacement.
        notifyChange();
    }

    public void onClick(View view) {
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public String getNote() {
        return note.getNote();
    }
}
