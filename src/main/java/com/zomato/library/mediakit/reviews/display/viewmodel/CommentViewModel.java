/*
 * Binds one ReviewMediaItem comment row to its layout and sends the user's input back out through
 * the ReviewActionListener passed to the constructor. The getters read text, image, name, subtitle
 * and expansion state from the held item, and the size getters read resource dimensions. A click
 * selects the item, an edit request is forwarded only for liked items, the keyboard Done action
 * commits edited text, losing focus collapses the row, and a back action is forwarded as
 * onLoadMore. setItem or setComment must run before any getter or listener fires, since they all
 * dereference item.
 */
package com.zomato.library.mediakit.reviews.display.viewmodel;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.mediakit.BR;
import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.reviews.display.adapter.ReviewActionListener;
import com.zomato.library.mediakit.reviews.display.model.ReviewMediaItem;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;

public class CommentViewModel extends ItemViewModel<ReviewMediaItem> {

    /**
     * Current comment; setComment replaces it, and the editor and focus listeners change its
     * expanded flag and text in place.
     */
    private ReviewMediaItem item;
    private ReviewActionListener listener;

    @Override
    public void setItem(ReviewMediaItem item) {
        // setItem routes through setComment, so a bind from the adapter and a direct call both end
        // in the same notifyChange.
        this.setComment((ReviewMediaItem) item);
    }

    public CommentViewModel(ReviewActionListener listener) {
        this.listener = listener;
    }


    public void setComment(ReviewMediaItem comment) {
        this.item = comment;
        // Every getter reads the item, so notifyChange refreshes all bound properties at once.
        notifyChange();

    }

    /**
     * Returns true only when the item is liked, which is also the only case forwarded as
     * onReviewEdit; otherwise it returns false and nothing is reported.
     */
    public boolean onEditRequested(View view) {
        if (item.isLiked()) {
            if (listener != null) {
                listener.onReviewEdit(item);
            }
            return true;
        }
        return false;
    }

    public void onClick(View view) {
        if (listener != null) {
            listener.onReviewSelected(item);
        }
    }

    public CharSequence getCommentText() {
        // Uses formatText(false, null) when it is non-null and falls back to the raw text; on the
        // non-null path formatText is called twice.
        return item.formatText(false, null) != null ? item.formatText(false, null) : item.getText();
    }

    public String getImageUrl() {
        return item.getImageUrl();
    }

    public float getPadding() {
        return ResourceUtils.getDimension2(R.dimen.nitro_padding_8);
    }

    public String getSubtitle() {
        return item.getSubtitle();
    }

    public String getName() {
        return item.getName();
    }

    public boolean isVisible() {
        return item.isVisible();
    }

    public boolean isExpanded() {
        return item.isExpanded();
    }

    public int getAvatarSize() {
        // The cast truncates the pixel size, so a dimension of 39.5 becomes 39.
        return (int) ResourceUtils.getDimension2(R.dimen.comment_circular_user_image_size);
    }

    public int getCornerRadius() {
        return (int) ResourceUtils.getDimension2(R.dimen.corner_radius_circular_user_image);
    }

    public TextView.OnEditorActionListener getEditorActionListener() {
        return new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Only the Done action is handled and reported as consumed; any other action id
                // returns false and keeps the editor's default behaviour.
                if (id == EditorInfo.IME_ACTION_DONE) {
                    String text = textView.getText().toString();
                    // Empty text or a missing listener leaves the row expanded and unchanged, but
                    // the action is still consumed.
                    if (!TextUtils.isEmpty(text) && listener != null) {
                        item.setExpanded(false);
                        notifyPropertyChanged(BR.expanded);

                        // Unchanged text only collapses the row; changed text is stored first,
                        // commentText is refreshed, and then the new text is passed to
                        // onReviewSourceSelected. The item's current text must be non-null for
                        // equals.
                        if (!item.getText().equals(text)) {
                            item.setText(text);
                            notifyPropertyChanged(BR.commentText);
                            listener.onReviewSourceSelected(item, text);
                        }
                    }
                    return true;
                }
                return false;
            }
        };
    }

    public View.OnFocusChangeListener getFocusChangeListener() {
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Losing focus collapses the row; gaining focus leaves expansion alone, and both
                // cases are reported through onLikeChanged with the flag and the view.
                if (!hasFocus) {
                    item.setExpanded(false);
                    notifyPropertyChanged(BR.expanded);
                }
                if (listener != null){
                    listener.onLikeChanged(hasFocus, view);
                }
            }
        };
    }

    public ZEditTextFinal.BackActionListener getBackActionListener() {
        return new ZEditTextFinal.BackActionListener() {
            @Override
            public void onBackAction() {
                // The editor's back action is forwarded as onLoadMore; nothing happens without a
                // listener.
                if (listener != null) {
                    listener.onLoadMore();
                }
            }
        };
    }
}
