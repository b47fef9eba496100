/*
 * Binds a post footer view model to a row of footer views and sends taps on five of those views
 * back to the view model. setViewModel stores the model, observes it as local field 0, marks it
 * dirty and asks for a rebind. When the model reports a property change, onFieldChange and
 * onChangeViewModel turn its field id into one bit of mDirtyFlags. executeBindings then takes
 * those bits and clears them, and rewrites only the views whose mask matches. Click listeners are
 * attached once, after invalidateAll, and each one reads the current viewModel at the moment of
 * the tap, so changing the model never needs new listeners.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.ui.listeners.ItemClickListener;
import com.application.zomato.user.feed.ui.rv.viewmodel.PostFooterViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.textViewNew.NitroIconFontTextView;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.separatorNew.NitroZSeparator;

/**
 * Serves both as the binding for the footer layout and as the callback that all five
 * ItemClickListener instances report to.
 */
public class FeedItemBindingImpl extends PostSocialViewBinding implements ItemClickListener.Callback {

    /**
     * Both stay null because this layout has no included layouts and no views that are found only
     * by id, so mapBindings works from binding tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts iIncludes;
    private static final SparseIntArray iViewsWithIds;
    /**
     * Root ConstraintLayout from binding slot 0; a tap anywhere on the row arrives through
     * mCallback1.
     */
    private final ConstraintLayout mboundView0;

    /**
     * Each callback carries a distinct source id, and onItemClick branches on it: 1 is the root, 2
     * captionText, 3 rightIcon, 4 leftIcon and 5 trailingIcon.
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;

    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback4;

    private final View.OnClickListener mCallback2;

    // Bit mask of the bindings that still have to be evaluated
    private long mDirtyFlags;

    static {
        iIncludes = null;
        iViewsWithIds = null;
    }

    public FeedItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Scans the view tree into a 9-slot array; the private constructor reads slots 0 to 8 by
        // fixed index.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, iIncludes, iViewsWithIds));
    }

    private FeedItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A local field count of 1 means only the view model is observed. Slots map to views as
        // follows: 4 titleText, 7 leftIcon, 6 rightIcon, 5 divider, 8 trailingIcon, 3
        // subtitleText, 1 captionText and 2 footerText.
        super(bindingComponent, view, 1, (NitroTextView) bindings[4], (NitroIconFontTextView) bindings[7], (NitroIconFontTextView) bindings[6], (NitroZSeparator) bindings[5], (NitroIconFontTextView) bindings[8], (NitroTextView) bindings[3], (NitroTextView) bindings[1], (NitroTextView) bindings[2]);
        this.mDirtyFlags = -1;
        // Clears the tags that let mapBindings find each bound view, so the views no longer carry
        // those markers.
        this.titleText.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.divider.setTag(null);
        this.trailingIcon.setTag(null);
        this.subtitleText.setTag(null);
        this.captionText.setTag(null);
        this.footerText.setTag(null);
        // Links the root view to this binding so it can be looked up from the view later.
        setRootTag(view);
        this.mCallback3 = new ItemClickListener(this, 3);
        this.mCallback1 = new ItemClickListener(this, 1);
        this.mCallback5 = new ItemClickListener(this, 5);
        this.mCallback4 = new ItemClickListener(this, 4);
        this.mCallback2 = new ItemClickListener(this, 2);
        // Schedules a first full pass, so every view and listener is set before any model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with bit 64 alone, the bit only this method sets. Every mask in
            // executeBindings includes 64, so the next pass rewrites all views and re-attaches the
            // listeners.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, from a model swap, a field change or invalidateAll, counts as a pending
            // binding.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 860 is the only variable this binding accepts; any other id returns false and nothing is
        // stored.
        if (860 != variableId) {
            return false;
        }
        setViewModel((PostFooterViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(PostFooterViewModel postFooterViewModel) {
        // Moves observation from the previous model to this one under local field 0, so its
        // property changes reach onFieldChange. A null model simply stops observation.
        updateRegistration(0, postFooterViewModel);
        this.viewModel = postFooterViewModel;
        synchronized (this) {
            // Bit 1 stands for the whole model being replaced; every read mask includes it, so all
            // views are refreshed.
            this.mDirtyFlags |= 1;
        }
        // Tells observers of this binding that its own variable 860 changed.
        notifyPropertyChanged(860);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is registered, so any other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((PostFooterViewModel) object, fieldId);
    }

    private boolean onChangeViewModel(PostFooterViewModel postFooterViewModel, int fieldId) {
        // Field ids map to bits as follows: 0 to 1, 341 to 2, 126 to 4, 340 to 8, 345 to 16 and
        // 344 to 32. Any other id returns false, so it triggers no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 341) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 126) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 340) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 345) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId != 344) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies the flags and clears them under the lock. A change that arrives while views
            // are being written therefore sets fresh bits for the next pass instead of being wiped
            // out.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PostFooterViewModel postFooterViewModel = this.viewModel;
        String commentText;
        String[] commentIcons;
        int likeColor;
        String caption;
        int commentsVisibility;
        int shareVisibility;
        int likesVisibility;
        int footerVisibility;
        String[] likeIcons;
        String likeText;
        String commentsText;
        String likesText;
        String shareText;
        String[] shareIcons;
        // 127 is the union of all seven bits; with none set, every value keeps its default and no
        // view is touched.
        if ((dirtyFlags & 127) != 0) {
            // 65 is 64 plus 1, so these values are re-read only after invalidateAll or a model
            // swap; no single field bit refreshes them. A null model yields null text and
            // visibility 0.
            if ((dirtyFlags & 65) != 0 && postFooterViewModel != null) {
                commentText = postFooterViewModel.getCommentText();
                commentIcons = postFooterViewModel.getCommentIcons();
                shareText = postFooterViewModel.getShareText();
                caption = postFooterViewModel.getCaption();
                shareIcons = postFooterViewModel.getShareIcons();
                commentsVisibility = postFooterViewModel.getCommentsVisibility();
                shareVisibility = postFooterViewModel.getShareVisibility();
                likesVisibility = postFooterViewModel.getLikesVisibility();
                footerVisibility = postFooterViewModel.getFooterVisibility();
            } else {
                commentText = null;
                commentIcons = null;
                shareText = null;
                caption = null;
                shareIcons = null;
                commentsVisibility = 0;
                shareVisibility = 0;
                likesVisibility = 0;
                footerVisibility = 0;
            }
            // 113 is 64, 32, 16 and 1 together. For example, field 345 sets 16; 16 & 113 is
            // nonzero, so the like icons and text are re-read, while 16 & 65 is 0, so no
            // visibility changes.
            if ((dirtyFlags & 113) != 0 && postFooterViewModel != null) {
                likeIcons = postFooterViewModel.getLikeIcons();
                likeText = postFooterViewModel.getLikeText();
            } else {
                likeIcons = null;
                likeText = null;
            }
            // 69 is 64, 4 and 1 together, so field 126 alone refreshes commentsText.
            if ((dirtyFlags & 69) != 0 && postFooterViewModel != null) {
                commentsText = postFooterViewModel.getCommentsText();
            } else {
                commentsText = null;
            }
            // 67 is 64, 2 and 1 together, so field 341 alone refreshes likesText.
            if ((dirtyFlags & 67) != 0 && postFooterViewModel != null) {
                likesText = postFooterViewModel.getLikesText();
            } else {
                likesText = null;
            }
            // 73 is 64, 8 and 1 together, so field 340 alone refreshes likeColor.
            if ((dirtyFlags & 73) != 0 && postFooterViewModel != null) {
                likeColor = postFooterViewModel.getLikeColor();
            } else {
                likeColor = 0;
            }
        } else {
            // No bit was set; these defaults are never applied, because each view write below is
            // gated by a subset of the same bits.
            caption = null;
            likeIcons = null;
            likeText = null;
            shareText = null;
            shareIcons = null;
            commentText = null;
            commentIcons = null;
            commentsText = null;
            likesText = null;
            commentsVisibility = 0;
            likesVisibility = 0;
            footerVisibility = 0;
            shareVisibility = 0;
            likeColor = 0;
        }
        if ((dirtyFlags & 65) != 0) {
            // One visibility value drives several views: commentsVisibility covers leftIcon and
            // subtitleText, and likesVisibility covers rightIcon, captionText and footerText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, caption);
            this.leftIcon.setVisibility(commentsVisibility);
            // leftIcon shows the comment text and comment icons; trailingIcon gets the share pair
            // through the same call shape.
            ViewBindings.setIconFontText(this.leftIcon, commentText, commentIcons, (int[]) null, (float[]) null, false);
            this.rightIcon.setVisibility(likesVisibility);
            this.divider.setVisibility(footerVisibility);
            this.trailingIcon.setVisibility(shareVisibility);
            ViewBindings.setIconFontText(this.trailingIcon, shareText, shareIcons, (int[]) null, (float[]) null, false);
            this.subtitleText.setVisibility(commentsVisibility);
            this.captionText.setVisibility(likesVisibility);
            this.footerText.setVisibility(likesVisibility);
        }
        if ((dirtyFlags & 64) != 0) {
            // Bit 64 is set only by invalidateAll, so the listeners are attached on the first pass
            // and after each full invalidation, not on each model change.
            this.leftIcon.setOnClickListener(this.mCallback4);
            this.rightIcon.setOnClickListener(this.mCallback3);
            this.mboundView0.setOnClickListener(this.mCallback1);
            this.trailingIcon.setOnClickListener(this.mCallback5);
            this.captionText.setOnClickListener(this.mCallback2);
        }
        if ((dirtyFlags & 73) != 0) {
            // With a null model, likeColor is 0, which as an ARGB color int is fully transparent.
            this.rightIcon.setTextColor(likeColor);
        }
        if ((dirtyFlags & 113) != 0) {
            // Runs when bit 16 or 32 is set, which are field ids 345 and 344, as well as on a swap
            // or full invalidation.
            ViewBindings.setIconFontText(this.rightIcon, likeText, likeIcons, (int[]) null, (float[]) null, false);
        }
        if ((dirtyFlags & 69) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, commentsText);
        }
        if ((dirtyFlags & 67) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, likesText);
        }
    }

    @Override // com.application.zomato.ui.listeners.ItemClickListener.Callback
    public final void onItemClick(int sourceId, View view) {
        boolean hasViewModel = false;
        // Source id 1 (the root) and source id 4 (leftIcon) both end in onCommentClick.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId != 4) {
                        if (sourceId == 5) {
                            PostFooterViewModel postFooterViewModel = this.viewModel;
                            if (postFooterViewModel != null) {
                                hasViewModel = true;
                            }
                            if (hasViewModel) {
                                postFooterViewModel.onShareClick();
                                return;
                            }
                            return;
                        }
                        return;
                    } else {
                        PostFooterViewModel postFooterViewModel = this.viewModel;
                        if (postFooterViewModel != null) {
                            hasViewModel = true;
                        }
                        if (hasViewModel) {
                            postFooterViewModel.onCommentClick();
                            return;
                        }
                        return;
                    }
                } else {
                    PostFooterViewModel postFooterViewModel = this.viewModel;
                    if (postFooterViewModel != null) {
                        hasViewModel = true;
                    }
                    if (hasViewModel) {
                        // Only the like tap passes the tapped view on to the model.
                        postFooterViewModel.onLikeClick(view);
                        return;
                    }
                    return;
                }
            } else {
                PostFooterViewModel postFooterViewModel = this.viewModel;
                if (postFooterViewModel != null) {
                    hasViewModel = true;
                }
                if (hasViewModel) {
                    postFooterViewModel.onLikesCountClick();
                    return;
                }
                return;
            }
        } else {
            PostFooterViewModel postFooterViewModel = this.viewModel;
            if (postFooterViewModel != null) {
                hasViewModel = true;
            }
            if (hasViewModel) {
                postFooterViewModel.onCommentClick();
            }
        }
    }
}
