/*
 * Runs the write-review screen. The static launchers send a logged-in user here with restaurant,
 * rating, review or draft extras, and send anyone else to the host's login instead.
 * createViewModel merges those extras with saved state into a WriteReviewViewModel and hands it a
 * navigator, through which the view model drives toasts, the tag suggestion list, photo pickers,
 * dialogs and finishing. Once showFinish binds the layout, tag groups from the view model are
 * built into the bottom bar. Saves and auto-saves read the editor text, its tag spans and every
 * group's selected tags back from the views.
 */
package com.zomato.library.mediakit.reviews.writereview;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.commons.helpers.KeyboardPadder;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.binding.WriteReviewBinding2;
import com.zomato.library.mediakit.host.HostHolder;
import com.zomato.library.mediakit.model.Draft;
import com.zomato.library.mediakit.photos.photos.model.Photo;
import com.zomato.library.mediakit.photos.photos.model.SelectMediaSource;
import com.zomato.library.mediakit.photos.photos.view.MediaPreviewActivity;
import com.zomato.library.mediakit.photos.photos.view.SelectMediaActivity;
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData;
import com.zomato.library.mediakit.reviews.writereview.data.ReviewTagSelectionData;
import com.zomato.library.mediakit.reviews.writereview.tag.NitroTagEditText;
import com.zomato.library.mediakit.reviews.writereview.view.ReviewTagSelectionItemView;
import com.zomato.library.mediakit.reviews.writereview.view.ReviewTagSelectionListener;
import com.zomato.ui.android.aerobar.AeroBarUtils;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.mvvm.viewmodel.activity.ViewModelActivity;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.Review;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WriteReviewActivity extends ViewModelActivity implements ReviewTagSelectionListener {

    /**
     * Computed once when the class loads and used as the row height when sizing the tag suggestion
     * list.
     */
    public static final int userTagCellHeight = ResourceUtils.getDimensionPixelOffset2(R.dimen.user_tag_cell_height);

    private WriteReviewViewModel viewModel;

    private WriteReviewBinding2 binding;

    private Handler handler;
    /**
     * Posted five seconds after onResume; each run saves the draft and posts itself again, and
     * onPause removes it, so auto-save only runs while the screen is resumed.
     */
    private Runnable autoSaveRunnable;

    /**
     * Kept as a field so every touch in dispatchTouchEvent fills the same Rect with the tag list's
     * on-screen bounds.
     */
    private Rect visibleRect = new Rect();

    public static void launchFromCompact(Activity activity, RestaurantCompact resCompact, Review userReview,
                                         String trigger) {
        if (HostHolder.getHost().isLoggedIn()) {
            // Uses the rating from the existing review when one is passed, otherwise the user's
            // rating stored on the restaurant; the value passes through a float cast before being
            // stored as a double extra.
            double userRating = (float) (userReview != null ? userReview.getRating() : resCompact.getRating_user());
            Intent i = new Intent(activity, WriteReviewActivity.class);
            i.putExtra("res_id", resCompact.getId());
            i.putExtra("user_review", userReview);
            i.putExtra("user_rating", userRating);
            i.putExtra("user_review_id", resCompact.getMyReviewId());
            i.putExtra("trigger_page", trigger);
            activity.startActivity(i);
        } else {
            HostHolder.getHost().login(activity);
        }
    }

    public static void launchWithIds(Activity activity, int resId, double userRating,
                                     int userReviewId, String trigger) {
        if (HostHolder.getHost().isLoggedIn()) {
            Intent i = new Intent(activity, WriteReviewActivity.class);
            i.putExtra("res_id", resId);
            i.putExtra("user_rating", userRating);
            i.putExtra("user_review_id", userReviewId);
            i.putExtra("trigger_page", trigger);
            activity.startActivity(i);
        } else {
            HostHolder.getHost().login(activity);
        }
    }

    /**
     * A review id that cannot be parsed, such as null or "abc", is logged and replaced with 0
     * before launching.
     */
    public static void launchWithStringIds(Activity activity, int resId, double userRating,
                                           String userReviewId, String trigger) {
        int reviewId = 0;
        try {
            reviewId = Integer.parseInt(userReviewId);
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
        launchWithIds(activity, resId, userRating, reviewId, trigger);
    }

    public static void launchFromDraft(Activity activity, Draft draft, String trigger) {
        if (HostHolder.getHost().isLoggedIn()) {
            Intent i = new Intent(activity, WriteReviewActivity.class);
            i.putExtra("draft", draft);
            i.putExtra("trigger_page", trigger);
            activity.startActivity(i);
        } else {
            HostHolder.getHost().login(activity);
        }
    }

    public static void launchFromRestaurantSnippet(Activity activity, RestaurantSnippetData data,
                                                   String trigger) {
        launchWithStringIds(
                activity,
                data.getResId(),
                data.getBrowserGivenRestaurantRating(),
                data.getBrowserReviewId(),
                trigger);
    }

    /**
     * sizeThumbnails and bindListeners read binding, so createBinding must have assigned it before
     * they run. initAutoSave has to run here, since onResume posts to the handler it creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            /*
                Dark status bar icons for the light status bar
             */
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            /*
                Make the status bar always white
             */
            getWindow().setStatusBarColor(Color.WHITE);
        }

        initAutoSave();
        sizeThumbnails();
        bindListeners();
    }

    private void initAutoSave() {
        handler = new Handler();
        autoSaveRunnable = () -> autoSave();
    }

    private void autoSave() {
        saveDraftQuietly();
        handler.postDelayed(autoSaveRunnable, 5000);
    }

    /**
     * Fits four square thumbnails in the screen width after three base spacings and three 8-pixel
     * paddings; for instance, with a 1080-pixel screen, a 16-pixel base spacing and an 8-pixel
     * padding, (1080 - 48 - 24) / 4 gives 252.
     */
    private void sizeThumbnails() {
        int thumbnailSize = (int)((ViewUtils.getScreenWidth() -
                ResourceUtils.getDimension2(R.dimen.sushi_spacing_base) * 3.0f -
                ResourceUtils.getDimension2(R.dimen.nitro_padding_8) * 3.0f) / 4.0f);
        ViewGroup.LayoutParams layoutParams = binding.rootContainer.getLayoutParams();
        layoutParams.height = thumbnailSize;
        layoutParams.width = thumbnailSize;
        binding.rootContainer.requestLayout();
    }

    private void bindListeners() {
        binding.tagEditText.setBackground(new ColorDrawable(Color.TRANSPARENT));
        binding.ratingBar.setOnRatingChangeListener(rating -> onRatingChanged(rating));
        binding.emptyContainer.setOnClickListener(v -> hideKeyboard(v));
        binding.submitButton.setOnClickListener(v -> onSaveClicked(v));
    }

    private boolean onRatingChanged(int rating) {
        viewModel.onRatingChanged(rating);
        return true;
    }

    /**
     * Posting defers hiding the keyboard until the current click has finished being handled.
     */
    private void hideKeyboard(View view) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                KeyboardPadder.hideKeyboard(WriteReviewActivity.this);
            }
        });
    }

    /**
     * Passes true so the view model reloads its current state after saving, unlike the Post button
     * in the draft dialog, which passes false.
     */
    private void onSaveClicked(View view) {
        saveDraft(true);
    }

    private void saveDraft(boolean reloadCurrentState) {
        NitroTagEditText nteTextView = binding.tagEditText;
        Editable nteText = nteTextView.getEditableText();
        HashMap<StyleSpan, Integer> nteTags = nteTextView.getTagMap();
        HashMap<String, ArrayList<ReviewTagItemData>> reviewTags = collectTagSelections();

        viewModel.saveReview(nteText, nteTags, reviewTags, reloadCurrentState);
    }

    /**
     * Same inputs as saveDraft, but it only updates the stored draft; it is used by auto-save and
     * by the navigator's onDraftSaved.
     */
    private void saveDraftQuietly() {
        NitroTagEditText nteTextView = binding.tagEditText;
        Editable nteText = nteTextView.getEditableText();
        HashMap<StyleSpan, Integer> nteTags = nteTextView.getTagMap();
        HashMap<String, ArrayList<ReviewTagItemData>> reviewTags = collectTagSelections();

        viewModel.updateReviewDraft(nteText, nteTags, reviewTags);
    }

    /**
     * Builds a map from tag type to selected tags, reading only ReviewTagSelectionItemView
     * children of the bottom bar. Views with an empty type are skipped, and if two views share a
     * type the later one overwrites the earlier.
     */
    private HashMap<String, ArrayList<ReviewTagItemData>> collectTagSelections() {
        HashMap<String, ArrayList<ReviewTagItemData>> reviewTags = new HashMap<>();
        int childCount = binding.bottomBar.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = binding.bottomBar.getChildAt(i);
            if (child instanceof ReviewTagSelectionItemView) {
                ReviewTagSelectionItemView selectionItemView = (ReviewTagSelectionItemView) child;
                String tagType = selectionItemView.getType();
                ArrayList<ReviewTagItemData> tags = selectionItemView.getSelectedTags();
                if (!TextUtils.isEmpty(tagType)) {
                    reviewTags.put(tagType, tags);
                }
            }
        }
        return reviewTags;
    }

    /**
     * A touch-down outside the visible suggestion list closes it. The event is still passed to
     * super, so the tap also reaches whatever it landed on.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        RecyclerView tagList = binding.tagList;
        if (tagList.getVisibility() == View.VISIBLE) {
            tagList.getGlobalVisibleRect(visibleRect);
            if (!visibleRect.contains((int) ev.getX(), (int) ev.getY())) {
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    hideTagList();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the list was visible and has just been hidden, so onBackPressed can
     * treat that as consuming the back press. The header padding is reset to zero, as in the
     * count-zero branch of updateTagList.
     */
    private boolean hideTagList() {
        NitroTagEditText nteTextView = binding.tagEditText;
        RecyclerView tagList = binding.tagList;
        if (tagList.getVisibility() == View.VISIBLE) {
            tagList.setVisibility(View.GONE);
            nteTextView.inflateLayout();
            binding.headerLayout.setPadding(0, 0, 0, 0);
            return true;
        }
        return false;
    }

    @Override
    protected BaseViewModel createViewModel(Bundle savedInstanceState) {
        // The view model calls these callbacks to act on the screen. They close over binding and
        // the activity, so they must only be called after createBinding has run.
        WriteReviewNavigator navigator = new WriteReviewNavigator() {

            @Override
            public void showToast(String message) {
                Toast.makeText(
                        WriteReviewActivity.this,
                        message,
                        Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            public void updateTagList(int count) {
                RecyclerView tagList = binding.tagList;
                final ScrollView containerScrollView = binding.scrollContainer;
                // Zero suggestions hides the list. Otherwise its height becomes min(3, count)
                // rows: 5 suggestions give 3 rows, 2 give 2.
                if (count == 0) {
                    tagList.setVisibility(View.GONE);
                    binding.headerLayout.setPadding(0, 0, 0, 0);
                } else {
                    ViewGroup.LayoutParams params = tagList.getLayoutParams();
                    // Show at most three rows of tag suggestions
                    int cellHeight = userTagCellHeight;
                    int preferredListSize = Math.min(3 * cellHeight, count * cellHeight);
                    params.height = preferredListSize;
                    tagList.setVisibility(View.VISIBLE);

                    // Posting the scroll lets the newly visible list be laid out first, so
                    // scrolling to the bottom brings it into view.
                    containerScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            containerScrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                }
            }

            @Override
            public void openPhotoPicker(ArrayList<Photo> selectedPhotoList) {
                Intent selectMediaIntent = new Intent(WriteReviewActivity.this, SelectMediaActivity.class);
                selectMediaIntent.putExtra("source", SelectMediaSource.WRITE_REVIEW);
                selectMediaIntent.putExtra("selected_media_photo_list", selectedPhotoList);
                selectMediaIntent.putExtra("SHOW_PREVIEW", true);
                // The picker and the preview share request code 6969, so onActivityResult handles
                // the photo list from either screen the same way.
                startActivityForResult(selectMediaIntent, 6969);
            }

            @Override
            public void openPhotoPreview(ArrayList<Photo> selectedPhotoList, int scrollIndex) {
                Intent mediaPreviewIntent = new Intent(WriteReviewActivity.this, MediaPreviewActivity.class);
                mediaPreviewIntent.putExtra("source", SelectMediaSource.WRITE_REVIEW_PHOTO_ROW);
                mediaPreviewIntent.putExtra("selected_media_photo_list", selectedPhotoList);
                mediaPreviewIntent.putExtra("scroll_index", scrollIndex);
                startActivityForResult(mediaPreviewIntent, 6969);
            }

            @Override
            public void close() {
                finish();
            }

            @Override
            public void finishOrBack(boolean finishActivity) {
                if (finishActivity) {
                    finish();
                } else {
                    onBackPressed();
                }
            }

            // The negative button saves the draft with a message and leaves the screen. The
            // positive button posts through saveDraft(false) and leaves closing to the view model.
            @Override
            public void showDraftDialog() {
                new AlertDialog.Builder(WriteReviewActivity.this)
                        .setTitle(R.string.post_the_progress)
                        .setMessage(R.string.draft_save_confirmation_msg)
                        .setNegativeButton(R.string.save_draft, (dialog, which) -> onSaveDraftClicked(dialog, which))
                        .setPositiveButton(R.string.post, (dialog, which) -> onPostClicked(dialog, which))
                        .show();
            }

            private void onSaveDraftClicked(DialogInterface dialog, int which) {
                onDraftSaved(true);
                finish();
            }

            private void onPostClicked(DialogInterface dialog, int which) {
                saveDraft(false);
            }

            @Override
            public void onDraftSaved(boolean showMessage) {
                saveDraftQuietly();
                if(showMessage) {
                    AeroBarUtils.showDraftSaved();
                }
            }

            // Recomputes the selected-tag total through onCancelled, which also updates the submit
            // state in the view model.
            @Override
            public void refreshTagCount() {
                WriteReviewActivity.this.onCancelled();
            }
        };

        // Intent extras are copied first and saved state second, so a key present in both takes
        // its value from the saved state.
        Intent intent = getIntent();
        Bundle arguments = new Bundle();
        if (intent != null) {
            Bundle incoming = intent.getExtras();
            if (incoming != null) {
                arguments.putAll(incoming);
            }
        }
        if (savedInstanceState != null) {
            arguments.putAll(savedInstanceState);
        }

        viewModel = new WriteReviewViewModel(arguments, navigator);
        return viewModel;
    }

    @Override
    protected ViewDataBinding createBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_write_review);
        return binding;
    }

    /**
     * Runs after the view model exists; the binding gets the view model first so the layout has it
     * before tag data arrives. observeForever is not tied to the activity lifecycle, and every
     * emitted list rebuilds the bottom bar and then recounts the selected tags.
     */
    @Override
    protected void showFinish() {
        binding.setViewModel(viewModel);
        LiveData<List<ReviewTagSelectionData>> tagsLiveData = viewModel.getTagsLiveData();
        tagsLiveData.observeForever(list -> onTagSelectionsLoaded(list));
    }

    private void onTagSelectionsLoaded(List<ReviewTagSelectionData> tagSelections) {
        populateTagSelections(tagSelections);
        onCancelled();
    }

    /**
     * Removing all views first means a repeated emission replaces the groups instead of
     * duplicating them. Each group is preselected with the draft's tags for its type, or an empty
     * list when the draft has no tag map or none for that type.
     */
    private void populateTagSelections(List<ReviewTagSelectionData> tagSelections) {
        binding.bottomBar.removeAllViews();

        boolean first = true;
        for (ReviewTagSelectionData selectionData : tagSelections) {
            ReviewTagSelectionItemView itemView = new ReviewTagSelectionItemView(this, true);
            binding.bottomBar.addView(itemView);

            String tagType = selectionData.getType();
            HashMap<String, ArrayList<ReviewTagItemData>> selectedTags =
                    viewModel.getReviewModel().getDraft().getReviewTags();

            ArrayList<ReviewTagItemData> selectedTagsList = null;
            if (selectedTags != null) {
                selectedTagsList = selectedTags.get(tagType);
            }

            if (selectedTagsList == null) {
                selectedTagsList = new ArrayList<>();
            }
            itemView.bind(selectionData, selectedTagsList, this);

            // Only the first group gets setFocus(false); the others are left as created.
            if (first) {
                itemView.setFocus(false);
                first = false;
            }
        }
        // Clearing focus from the editor and hiding the keyboard stops the rebuilt bar from
        // opening the keyboard over the screen.
        binding.tagEditText.clearFocus();
        KeyboardPadder.hideKeyboard(this);
    }


    /**
     * The first back press with the suggestion list open only closes the list. Otherwise the
     * editor's text length and current tag selections go to the view model's trackReviewTags, and
     * super is not called here.
     */
    @Override
    public void onBackPressed() {
        if (!hideTagList()) {
            NitroTagEditText nteTextView = binding.tagEditText;
            viewModel.trackReviewTags(nteTextView.getText().length(), collectTagSelections());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo branch ignores resultCode: any non-null result carrying a non-empty list
        // replaces the view model's selection. An empty or missing list keeps the earlier
        // selection.
        if (requestCode == 6969 && data != null) {
                ArrayList<Photo> selectedPhotos = (ArrayList<Photo>) data.getSerializableExtra("selected_media_photo_list");
                if (selectedPhotos != null && selectedPhotos.size() > 0) {
                    viewModel.setSelectedPhotos(selectedPhotos);
                }
        }
        else if (requestCode == 6968 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.postDelayed(autoSaveRunnable, 5000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(autoSaveRunnable);
    }

    @Override
    public void onTagSelected(final String tagId, String tagType, int currentState, String tagName) {
        // Not needed here.
    }

    @Override
    public void onTagSelectedWithState(final String tagId, String tagType, boolean selected, String tagName, int selectedCountForParent, String tagNameParent) {
        viewModel.trackTagSelected(tagId, tagType, selected, tagName);
    }

    @Override
    public void onTagItemClicked(ReviewTagSelectionItemView view) {
        // Not needed here.
    }

    /**
     * Counts selected tags across every group view; for example, groups with 2 and 1 selected give
     * 3. The count of all bottom-bar children goes along with it so the view model can set the
     * rating and enable submit.
     */
    @Override
    public void onCancelled() {
        int childCount = binding.bottomBar.getChildCount();
        int totalTagCount = 0;
        for (int i = 0; i < childCount; ++i) {
            View child = binding.bottomBar.getChildAt(i);
            if (child instanceof ReviewTagSelectionItemView) {
                ReviewTagSelectionItemView selectionItemView = (ReviewTagSelectionItemView) child;
                totalTagCount += selectionItemView.getSelectedTags().size();
            }
        }
        viewModel.setRatingAndEnableSubmit(totalTagCount, childCount);
    }

    /**
     * Callbacks through which WriteReviewViewModel acts on the screen; the activity supplies the
     * only implementation, built in createViewModel.
     */
    public interface WriteReviewNavigator {
        void updateTagList(int count);
        void openPhotoPicker(ArrayList<Photo> selectedPhotoList);
        void openPhotoPreview(ArrayList<Photo> selectedPhotoList, int scrollIndex);
        void close();
        void finishOrBack(boolean finishActivity);
        void showToast(String message);
        void onDraftSaved(boolean showDraftToast);
        void refreshTagCount();
        void showDraftDialog();
    }
}
