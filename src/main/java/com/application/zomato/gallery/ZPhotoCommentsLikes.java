/*
 * Shows a photo's comments and likes in a popup that grows out of a tag button. It lets the user
 * post, edit and delete comments, page through likers and follow them. onCreate reads the photo
 * and the button position from the intent, then showFinish sizes the layout and calls setupViews,
 * which builds the comment list and its headers and input and starts the first likes request. Each
 * write changes the local lists and counters at once and is queued through UploadManager. Results
 * return to onRecordUpdated, which reconciles the photo's comment list and the likers list by
 * action code. Background tasks share loadingState, likers and totalLikes with the activity, and
 * the likes tasks skip view work once destroyed is set.
 */
package com.application.zomato.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.application.zomato.R;
import com.application.zomato.app.AppHelper;
import com.application.zomato.app.PostWrapper;
import com.application.zomato.app.RequestWrapper;
import com.application.zomato.app.ZomatoApp;
import com.application.zomato.data.ThanksLikesCollection;
import com.application.zomato.data.User;
import com.application.zomato.login.ZomatoActivity;
import com.application.zomato.startup.AppSettings;
import com.application.zomato.tracking.BounceAnimator;
import com.application.zomato.tracking.BounceCallback;
import com.application.zomato.upload.UploadManager;
import com.application.zomato.user.profile.views.UserProfileActivity;
import com.application.zomato.views.TagEditTextRegular;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.library.zomato.jumbo2.JumboTracker;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity;
import com.zomato.ui.android.buttons.FollowButton;
import com.zomato.ui.android.dialogs.CustomDialog;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.snippets.user.NitroUserSnippet;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel;
import com.zomato.ui.android.nitro.tablecell.ZListItem;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.utils.TextSpanUtils;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.android.utils.fonts.FontWrapper;
import com.zomato.ui.lib.utils.CustomFontSpan;
import com.zomato.zdatakit.callbacks.ClickListener;
import com.zomato.zdatakit.callbacks.CompletionListener;
import com.zomato.zdatakit.callbacks.ListenerRegistry;
import com.zomato.zdatakit.listeners.DataChangeListener;
import com.zomato.zdatakit.restaurantModals.ZComment;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;
import com.zomato.zdatakit.userModals.Follow;
import com.zomato.zimageloader.ZImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.FormBody;

/**
 * The activity listens for upload results through DataChangeListener and receives like-button
 * animation events through BounceCallback. The photo object holds the comment list and the comment
 * count that every branch reads and updates. CommentsAdapter starts out with that same list and is
 * re-pointed with setComments after a list is swapped. LikesAdapter is built on likers, so
 * appending to likers shows up after a notify.
 */
public class ZPhotoCommentsLikes extends BaseAppCompactActivity implements
        BounceCallback, DataChangeListener {

    private final String className = ZPhotoCommentsLikes.this.getClass()
            .getName();
    private final int pageSize = 10;
    /**
     * Number of likers each MoreLikesTask page asks for. The first page, fetched by
     * PhotoLikesTask, asks for 20 instead.
     */
    protected int likesPageSize = 10;
    /**
     * Likers gathered so far. PhotoLikesTask replaces this list from its background thread, and
     * MoreLikesTask appends each later page to it. LikesAdapter is built on this same list, so the
     * rows follow it once the adapter is notified.
     */
    protected ArrayList<Follow> likers;
    /**
     * Set at the end of onDestroy. PhotoLikesTask and MoreLikesTask read it and return from
     * onPostExecute without touching views when it is true. setupViews also checks it before
     * attaching the editor-action listener.
     */
    boolean destroyed;
    /**
     * True from onBounceStart until onBounceSettled. While it is set, the comment-like branch of
     * onRecordUpdated still updates the data but does not call notifyDataSetChanged, so the rows
     * stay as drawn during the bounce.
     */
    private boolean refreshPaused = false;
    /**
     * 0 while no likes page is being fetched and 1 while one is. The scroll listener starts
     * MoreLikesTask only at 0, so a burst of scroll events at the bottom of the list queues a
     * single page rather than several.
     */
    private int loadingState = 0;
    ListView commentsList;
    LikesAdapter likesAdapter;
    /**
     * Total number of likers reported with the first page. It is compared with likers.size() to
     * decide whether the loading footer is added, whether scrolling requests another page, and
     * when the footer is removed.
     */
    protected int totalLikes;
    /**
     * Horizontal pixel position of the tag button, taken from the intent (0 when absent).
     * showFinish turns it into the left margin of the pointer arrow. That adjusted value plus
     * screenWidth/40 is then the x pivot for both the scale-in and the scale-out.
     */
    private int tagButtonLocationX = 0;
    private BounceAnimator helper;
    private ZomatoApp app;
    /**
     * Guards slideLikesPanel. A slide is ignored while this is true, and each animation's end
     * callback sets it back to false.
     */
    private boolean animating;
    private CommentsAdapter commentAdapter;
    /**
     * Chooses what the empty-state refresh button asks for: comment likes through CommentLikesTask
     * when true, photo likes through PhotoLikesTask when false.
     */
    private boolean showingLikes = false;
    private ZPhotoDetails photo;
    /**
     * Position of this photo in the caller's pager, read from the intent. It is passed unchanged
     * to UploadManager.addPhotoComment when a comment is posted.
     */
    private int parentPagerPosition;
    /**
     * Comment id that the empty-state refresh passes as entityId to CommentLikesTask. It starts at
     * -1.
     */
    private int pendingCommentId = -1;
    private RelativeLayout likesContainer, commentsContainer;
    private boolean dismissed = false;
    private int userId;
    /**
     * Listener that finishes the screen when ListenerRegistry signals completion. It is registered
     * only for logged-out users, and onDestroy hands it to removeListener whether or not it was
     * ever set.
     */
    private CompletionListener eventListener;
    private Activity activity;
    /**
     * Footer shared by every page of the likers list, holding a small spinner and a retry text.
     * PhotoLikesTask attaches it when more likers remain. MoreLikesTask switches it to the retry
     * text after an empty page and removes it once all likers are loaded.
     */
    protected View footerView;
    /**
     * Display size in pixels, read once in onCreate. Almost every size, padding, margin and pivot
     * on this screen is a fraction of screenWidth. For example, a 1080 px wide screen gives 108 px
     * header heights (width/10), 54 px side padding (width/20) and 27 px popup insets (width/40).
     */
    int screenWidth, screenHeight;

    /**
     * These steps must run in this order: setContentView, then the intent extras, then showFinish.
     * showFinish reaches setupViews, and that is where commentsList is assigned, before the footer
     * below is added to it. The UploadManager listener is registered after the lists exist, so
     * results can only arrive once there is something to update.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        app = ZomatoApp.getInstance();
        // Stored id of the logged-in user, 0 when there is none. LikesAdapter compares liker ids
        // with it to skip wiring a follow button on the user's own row, and the follow click sends
        // a user with id 0 to login.
        userId = AppSettings.getInt("uid", 0);
        helper = new BounceAnimator(this);
        activity = this;
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        setContentView(R.layout.gallery_comments_likes);

        // Both extras are optional. When the button position or the pager position is missing, the
        // field keeps its default of 0.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle.containsKey("tagButtonLocationX")) {
                tagButtonLocationX = bundle.getInt("tagButtonLocationX");
            }

            AppHelper.logString("DBug", tagButtonLocationX + "");

            if (bundle.containsKey("parentPagerPostion")) {
                parentPagerPosition = bundle.getInt("parentPagerPostion");
            }
        }

        // Without a photo extra there is nothing to show, so the screen closes itself and stops
        // here: later code dereferences photo without checking it.
        if (getIntent().getSerializableExtra("zphoto") != null) {
            this.photo = (ZPhotoDetails) getIntent().getSerializableExtra("zphoto");
            AppHelper.logString("DBug", photo.getCommentsCount() + "");
        } else {
            onBackPressed();
            return;
        }

        // The likers footer starts with only its small spinner showing. Each of its three rows is
        // set to 3/20 of the screen width (162 px on a 1080 px screen) and padded by width/20 on
        // both sides.
        footerView = getLayoutInflater().inflate(R.layout.footer, null);
        footerView.findViewById(R.id.footer_progress_bar_small).setVisibility(
                View.VISIBLE);
        footerView.findViewById(R.id.footer_progress_bar).setVisibility(
                View.GONE);
        footerView.findViewById(R.id.footer_retry_text).setVisibility(
                View.GONE);

        footerView.setPadding(screenWidth / 20, 0, screenWidth / 20, 0);
        footerView.findViewById(R.id.footer_progress_bar_small).getLayoutParams().height = 3 * screenWidth / 20;
        footerView.findViewById(R.id.footer_retry_text).getLayoutParams().height = 3 * screenWidth / 20;
        footerView.findViewById(R.id.footer_text).getLayoutParams().height = 3 * screenWidth / 20;
        ((NitroTextView) footerView.findViewById(R.id.footer_text)).setGravity(Gravity.CENTER);

        likesContainer = (RelativeLayout) findViewById(R.id.gallery_likes_container);
        commentsContainer = (RelativeLayout) findViewById(R.id.gallery_comments_container);

        // showFinish must come before the footer is added below, because commentsList is only
        // assigned inside setupViews, which showFinish calls.
        showFinish();

        // A zero-size, hidden footer is appended to the comment list. After this, getAdapter() on
        // the list returns a HeaderViewListAdapter, which is why later code unwraps it before
        // notifying.
        LinearLayout emptyView = new LinearLayout(activity);
        emptyView.setLayoutParams(new AbsListView.LayoutParams(0, 0));
        commentsList.addFooterView(emptyView);
        emptyView.setVisibility(View.GONE);

        // Registers for upload results, which arrive in onRecordUpdated. onDestroy removes this
        // registration again.
        UploadManager.addListener(this);

        final View rootView = findViewById(R.id.gallery_comments_likes_root_view);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Height of the window's root view minus the height of this layout. When the soft
                // keyboard resizes the layout the difference grows, and the threshold below uses
                // that to tell whether the keyboard is open.
                int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
                // A small height difference means the keyboard is hidden
                if (heightDiff <= 100) {
                    // horiz_scroll is the strip whose parent the new-comment editor is tied to in
                    // setupViews. It and its separator are hidden only when currently visible, so
                    // most layout passes do nothing here.
                    if (findViewById(R.id.horiz_scroll) != null && findViewById(R.id.horiz_scroll).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.horiz_scroll).setVisibility(View.GONE);
                        findViewById(R.id.horiz_scroll_separator).setVisibility(View.GONE);
                    }
                }
            }
        });
        // For logged-out users a close listener is added, so a completion signalled through
        // ListenerRegistry finishes this screen.
        if (!AppHelper.isLoggedIn()) {
            registerCloseListener();
        }
    }

    /**
     * Lays out the popup from fractions of the screen width, places the pointer arrow under the
     * tag button, wires the back icon of the edit view and then calls setupViews.
     */
    private void showFinish() {
        ((FrameLayout.LayoutParams) findViewById(R.id.gallery_comments_likes_root).getLayoutParams()).setMargins(screenWidth / 40, screenWidth / 8, screenWidth / 40, screenWidth / 10);
        // The popup is inset by screenWidth/40 on the left, so the button's x is shifted by that
        // amount into popup coordinates. It is then shifted by half the pointer bitmap's width to
        // centre the arrow. Example: x 500 on a 1080 px screen becomes 500 - 27 = 473, and with a
        // 40 px wide pointer it becomes 453, which is the arrow's left margin.
        tagButtonLocationX = tagButtonLocationX - (screenWidth / 40);
        BitmapFactory.Options dimensions = new BitmapFactory.Options();
        // Only the size of the pointer drawable is decoded. No bitmap is allocated, and outWidth
        // is the only value used.
        dimensions.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.pointer, dimensions);
        tagButtonLocationX = tagButtonLocationX - (dimensions.outWidth / 2);
        ((RelativeLayout.LayoutParams) findViewById(R.id.arrow_down).getLayoutParams()).leftMargin = tagButtonLocationX;
        findViewById(R.id.comment_popup_header).getLayoutParams().height = screenWidth / 10;
        findViewById(R.id.gallery_likes_header_counter).getLayoutParams().height = screenWidth / 10;
        findViewById(R.id.gallery_likes_list).setPadding(0, 0, 0, screenWidth / 80);
        findViewById(R.id.zphoto_list).setPadding(0, 0, 0, screenWidth / 80);
        findViewById(R.id.view_edit_header_text).getLayoutParams().height = screenWidth / 10;
        // The edit view's back icon acts like the back key, which closes the edit view while it is
        // visible, and then hides the keyboard. Any exception from hiding the keyboard is
        // swallowed.
        findViewById(R.id.edit_comment_back_icon).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
                try {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(findViewById(R.id.view_edit_comment_text).getWindowToken(), 0);
                } catch (Exception e) {

                }
            }
        });

        ((RelativeLayout.LayoutParams) findViewById(R.id.comment_popup_header).getLayoutParams()).setMargins(0, screenWidth / 60, 0, screenWidth / 60);
        ((RelativeLayout.LayoutParams) findViewById(R.id.gallery_likes_header).getLayoutParams()).setMargins(0, screenWidth / 60, 0, screenWidth / 60);
        // setupViews uses tagButtonLocationX as adjusted above for the scale-in pivot, so it has
        // to run after the arrow has been positioned.
        setupViews();
    }

    /**
     * Removal callbacks need no handling on this screen. Comment deletions are applied in the 902
     * branch of onRecordUpdated.
     */
    @Override
    public void onRecordRemoved(int action, int memberActionId,
                                String tableName, Object record) {
    }

    /**
     * Slides the likes container in from the right, or back out to the right, over 400 ms, moving
     * it by screenHeight pixels. The container is brought to the front first so it draws above the
     * comments while it moves. When showing, the comments stay visible until the slide ends and
     * are then hidden. When hiding, the comments are made visible at the start, so they are
     * revealed as the likes slide away.
     */
    public void slideLikesPanel(final boolean showLikes) {
        if (!animating) {
            animating = true;
            likesContainer.bringToFront();
            ((View) likesContainer.getParent()).requestLayout();
            ((View) likesContainer.getParent()).invalidate();
            if (likesContainer.getVisibility() == View.GONE && showLikes) {
                Animation animation;
                animation = new TranslateAnimation(screenHeight, 0, 0, 0);
                animation.setDuration(400);
                animation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        likesContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        commentsContainer.setVisibility(View.GONE);
                        animating = false;
                    }
                });
                likesContainer.startAnimation(animation);
            } else if (likesContainer.getVisibility() == View.VISIBLE && !showLikes) {
                Animation animation;
                animation = new TranslateAnimation(0, screenHeight, 0, 0);
                animation.setDuration(400);
                animation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        commentsContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        likesContainer.setVisibility(View.GONE);
                        animating = false;
                    }
                });
                likesContainer.startAnimation(animation);
            }
        }
    }

    /**
     * Builds everything inside the popup. This covers the tap handlers, the comment count header,
     * the sizing of the edit view, the likes header and the empty-state retry, and the comment
     * list with its likes row, load-more header and new-comment input. It ends by starting the
     * scale-in spring. The first PhotoLikesTask is also started here, so likers load while the
     * user reads comments.
     */
    private void setupViews() {
        // Tapping the dim area around the popup closes it, scaling it down toward the tag button.
        findViewById(R.id.gallery_comments_likes_root_view)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        animateScaleOutAndFinish(findViewById(R.id.gallery_comments_likes_root),
                                tagButtonLocationX + screenWidth / 40,
                                screenHeight - screenWidth / 10);
                    }
                });
        // Empty click handlers make both containers clickable, so taps inside the popup are
        // consumed there and do not fall through to the root's dismiss handler.
        findViewById(R.id.gallery_comments_container).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        findViewById(R.id.gallery_likes_container).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        ((TagEditTextRegular) findViewById(R.id.view_edit_comment_text)).setupTagViews(findViewById(R.id.gallery_comments_likes_root_view), AppHelper.typeOne, (screenWidth / 10) - ResourceUtils.getDimensionPixelOffset2(R.dimen.padding_small));
        // A count of 1 shows the singular string, a count above 1 shows the formatted plural, and
        // 0 or less shows the plural formatted with 0.
        if (photo.getCommentsCount() == 1) {
            ((NitroTextView) findViewById(R.id.comment_popup_header)).setText(ResourceUtils.getString3(R.string.one_comment));
        } else if (photo.getCommentsCount() > 1) {
            ((NitroTextView) findViewById(R.id.comment_popup_header)).setText(ResourceUtils.getFormattedString(R.string.n_comments, photo.getCommentsCount()));
        } else {
            ((NitroTextView) findViewById(R.id.comment_popup_header)).setText(ResourceUtils.getFormattedString(R.string.n_comments, 0));
        }
        ((NitroTextView) findViewById(R.id.view_edit_header_text)).setText(ResourceUtils.getString3(R.string.edit_comment));
        View commentContainer = findViewById(R.id.edit_comment_container);
        commentContainer.setPadding(screenWidth / 20, screenWidth / 20, screenWidth / 20, screenWidth / 20);

        commentContainer.findViewById(R.id.comments_user_image_container).setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 10, screenWidth / 10));
        commentContainer.findViewById(R.id.comment_user_image).setLayoutParams(new FrameLayout.LayoutParams(screenWidth / 10, screenWidth / 10));
        // The edit box width leaves room for the side padding and two image-sized columns. On a
        // 1080 px screen it is 1080 - 54 - 108 - 108 = 810 px wide and 1080/7 = 154 px tall.
        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(screenWidth - (screenWidth / 20) - (screenWidth / 10) - (screenWidth / 10), screenWidth / 7);
        findViewById(R.id.view_edit_comment_text).setLayoutParams(param1);
        // Toggles the likes panel. When the comments container is hidden (the likes are showing),
        // it slides the panel away. Otherwise it reloads the adapter from likers when likers are
        // present and slides the panel in.
        findViewById(R.id.gallery_likes_header).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (findViewById(R.id.gallery_comments_container).getVisibility() != View.VISIBLE) {
                    ((ImageView) findViewById(R.id.arrow_down)).setImageDrawable(ResourceUtils.getDrawable(R.drawable.pointer));
                    slideLikesPanel(false);
                } else {
                    showingLikes = false;
                    ((ImageView) findViewById(R.id.arrow_down)).setImageDrawable(ResourceUtils.getDrawable(R.drawable.pointer));
                    if (likers != null && !likers.isEmpty()) {
                        likesAdapter.setFollows(likers);
                        likesAdapter.notifyDataSetChanged();
                    }
                    slideLikesPanel(true);
                }
            }
        });

        ((NoContentView) findViewById(R.id.no_content_layout)).setOnRefreshClickListener(new ClickListener() {

            @Override
            public void onClick(View v) {
                // Retry from the empty state: it hides the empty view, shows the full-panel
                // spinner and sends the request again. For comment likes it passes
                // pendingCommentId, 1402 and AppHelper.PHOTO_COMMENT_TYPE, which CommentLikesTask
                // reads as entityId, pageNumber and entityType.
                findViewById(R.id.no_content_layout).setVisibility(View.GONE);
                findViewById(R.id.likes_full_progress_container).setVisibility(View.VISIBLE);
                if (showingLikes) {
                    new CommentLikesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, pendingCommentId, 1402, AppHelper.PHOTO_COMMENT_TYPE);
                } else {
                    new PhotoLikesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, photo.getId());
                }
            }
        });

        // Requests the first page of likers on the thread-pool executor, so it runs alongside
        // other AsyncTasks instead of queuing behind them.
        new PhotoLikesTask().executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR, photo.getId());

        commentsList = (ListView) findViewById(R.id.zphoto_list);
        if (commentsList != null) {
            // The likes row is added as a list header only when setupLikesHeader reports at least
            // one like. With zero likes it is inflated and then dropped.
            View likeLayout = LayoutInflater.from(this).inflate(R.layout.comments_like_layout, null);

            if (likeLayout != null) {
                if (setupLikesHeader(likeLayout)) {
                    commentsList.addHeaderView(likeLayout);
                }
            }

            View mainView = findViewById(R.id.popup_list_footer);

            // The new-comment input is shown only to logged-in users.
            if (AppHelper.isLoggedIn()) {
                mainView.setVisibility(View.VISIBLE);
            } else {
                mainView.setVisibility(View.GONE);
            }

            ArrayList<ZComment> loadingComments = new ArrayList<ZComment>();
            ZComment loading = new ZComment();
            loading.setId(-1);
            loadingComments.add(loading);

            // The adapter is given the photo's own comment list. Code that appends to or removes
            // from photo.getComments() therefore changes what the adapter shows once it is
            // notified.
            commentAdapter = new CommentsAdapter(activity, R.layout.comments_snippet, photo.getComments());
            final TagEditTextRegular commentEditText = (TagEditTextRegular) mainView.findViewById(R.id.comment_new_text);
            // The editor is tied to the parent of horiz_scroll, the same strip that the layout
            // listener in onCreate hides once the keyboard closes.
            commentEditText.setupTagViews((View) findViewById(R.id.horiz_scroll).getParent(), AppHelper.typeOne, (screenWidth / 10) - ResourceUtils.getDimensionPixelOffset2(R.dimen.padding_small));
            commentEditText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Tapping the editor scrolls to the adapter's last position. An empty adapter
                    // is skipped, because count - 1 would be -1.
                    if(commentAdapter!=null && commentAdapter.getCount() != 0) {
                        commentsList.setSelection(commentAdapter.getCount() - 1);
                    }
                }

            });
            commentEditText.setMaxLines(100);
            commentEditText.setHorizontallyScrolling(false);
            if (!destroyed)
                commentEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Only the Done action posts anything. Blank or whitespace-only text is
                        // consumed without posting. Tagged names in the text's spans become
                        // {uid:N} markers, and commentsMap collects the visible name for each id.
                        // Both are stored on the new comment before postComment adds it to the
                        // list and queues the upload.
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            if (AppHelper.isLoggedIn()) {
                                if (commentEditText.getText().toString()
                                        .trim().equals("")) {
                                    return true;
                                }
                                ZComment comment = new ZComment();
                                HashMap<Integer, String> commentsMap = new HashMap<>();
                                comment.setText(toTaggedTextWithNames((SpannableStringBuilder) commentEditText.getText(), commentEditText.getTagMapping(), commentsMap));
                                comment.setCommentTagMap(commentsMap);
                                comment.setTimestamp(System.currentTimeMillis());
                                postComment(comment);
                                commentEditText.setText("");

                                ViewUtils.clearViewFocus(commentEditText);

                                ViewUtils.hideSoftKeyboard(activity);
                            } else {
                                commentEditText.setText("");

                                ViewUtils.clearViewFocus(commentEditText);
                                AppHelper.openLoginActivity(false, activity, "ReviewAddComment");
                            }
                        }
                        // Returning false leaves the action unconsumed, so the editor's default
                        // handling of the action still runs after posting.
                        return false;
                    }
                });
            ((NitroTextView) mainView
                    .findViewById(R.id.comment_snippet_name)).setText(AppSettings
                    .getString("username", ""));
            ImageView commentImage = (ImageView) mainView
                    .findViewById(R.id.comment_new_user_image);

            // Shows the user's own avatar from the stored thumbUrl beside the input.
            loadImage(AppSettings.getString("thumbUrl", ""),
                    commentImage, screenWidth / 10, screenWidth / 10, null, "user");

            // The "load previous comments" header is added only when some comments are already
            // present, fewer than the photo's total are loaded, and no header with that tag exists
            // yet. Example: 5 of 25 loaded adds it; 25 of 25 does not.
            if (photo.getComments() != null
                    && !photo.getComments().isEmpty()) {
                if (commentsList.findViewWithTag("load_more_header") == null) {
                    if (photo.getComments().size() < photo
                            .getCommentsCount()) {

                        LinearLayout loadMore = new LinearLayout(activity);
                        loadMore.setTag("load_more_header");
                        loadMore.setLayoutParams(new AbsListView.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, screenWidth / 10));
                        loadMore.setGravity(Gravity.CENTER_VERTICAL);
                        loadMore.setBackgroundColor(ResourceUtils.getColor2(R.color.color_background));
                        loadMore.setPadding(screenWidth / 20, 0, 0, 0);
                        IconFont loadImage = new IconFont(activity);
                        loadImage.setLayoutParams(new AbsListView.LayoutParams(
                                screenWidth / 10, ViewGroup.LayoutParams.WRAP_CONTENT));
                        loadImage.setGravity(Gravity.CENTER);
                        loadImage.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension2(R.dimen.size14));
                        loadImage.setText(ResourceUtils.getString3(R.string.zicon_rotate));
                        loadImage.setTextColor(ResourceUtils.getColor2(R.color.color_black));
                        // The load_image, text_view and progress tags are how the click handler
                        // and MoreCommentsTask find and swap these children later. Any rename has
                        // to be made in all three places.
                        loadImage.setTag("load_image");
                        loadMore.addView(loadImage);
                        NitroTextView textView = new NitroTextView(this);
                        textView.setNitroTextViewType(23);
                        textView.setTextColorType(0);
                        textView.setLayoutParams(new AbsListView.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                        textView.setText(ResourceUtils.getString3(R.string.load_previous_comments));
                        textView.setPadding(screenWidth / 20, 0, 0, 0);
                        textView.setTag("text_view");
                        loadMore.addView(textView);

                        loadMore.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // A child tagged progress means a load is already running, so
                                // further taps do nothing until MoreCommentsTask restores the icon
                                // or removes the header. The text is removed and added back after
                                // the spinner so that it stays to the spinner's right.
                                if (v
                                        .findViewWithTag("progress") == null) {
                                    ProgressBar pb = new ProgressBar(activity,
                                            null,
                                            android.R.attr.progressBarStyleSmallInverse);
                                    pb.setLayoutParams(new LinearLayout.LayoutParams(
                                            screenWidth / 10,
                                            ViewGroup.LayoutParams.WRAP_CONTENT));
                                    pb.setTag("progress");
                                    NitroTextView loadText = (NitroTextView) v
                                            .findViewWithTag("text_view");
                                    View loadImage = v.findViewWithTag("load_image");

                                    ((LinearLayout) v).removeView(loadText);
                                    ((LinearLayout) v).removeView(loadImage);

                                    loadText.setText(ResourceUtils.getString3(R.string.loading_comments));
                                    ((LinearLayout) v).addView(pb);
                                    ((LinearLayout) v).addView(loadText);
                                    loadMoreComments(photo.getId());
                                }
                            }
                        });

                        // Added as a header that cannot be selected and carries no data object.
                        // Because it is a header, the adapter positions of the comments are not
                        // shifted.
                        commentsList.addHeaderView(loadMore, null, false);
                    } else {
                        photo.getComments().size();
                        photo.getCommentsCount();
                    }
                }
            }
        }

        // The adapter is set after the headers are added, so the list wraps it together with the
        // likes row and the load-more header.
        commentsList.setAdapter(commentAdapter);

        // Scales the popup in from the tag button. The pivot x adds back the screenWidth/40 inset
        // that showFinish took off, and the pivot y sits screenWidth/10 above the bottom of the
        // screen.
        springScaleIn(findViewById(R.id.gallery_comments_likes_root),
                tagButtonLocationX + screenWidth / 40,
                screenHeight - screenWidth / 10);
    }

    /**
     * Writes the like count into both the list's likes row and the likes panel header, and wires
     * the row to open the panel. It returns true when the photo has at least one like, which tells
     * the caller to add the row. For 0 or fewer it writes a formatted 0 into both views and
     * returns false.
     */
    private boolean setupLikesHeader(View likeLayout) {
        if (photo.getLikesCount() == 1) {
            likeLayout.setVisibility(View.VISIBLE);
            ((NitroTextView) likeLayout.findViewById(R.id.gallery_likes_header_count)).setText(ResourceUtils.getString3(R.string.one_like_camel_case));
            ((NitroTextView) findViewById(R.id.gallery_likes_header_counter)).setText(ResourceUtils.getString3(R.string.one_like_camel_case));
            likeLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Tapping the row writes the singular text again. It reloads the adapter from
                    // likers when both exist and likers is not empty, then slides the likes panel
                    // in.
                    showingLikes = false;
                    ((ImageView) findViewById(R.id.arrow_down)).setImageDrawable(ResourceUtils.getDrawable(R.drawable.pointer));
                    ((NitroTextView) likeLayout.findViewById(R.id.gallery_likes_header_count)).setText(ResourceUtils.getString3(R.string.one_like_camel_case));
                    ((NitroTextView) findViewById(R.id.gallery_likes_header_counter)).setText(ResourceUtils.getString3(R.string.one_like_camel_case));
                    if (likers != null && !likers.isEmpty() && likesAdapter != null) {
                        likesAdapter.setFollows(likers);
                        likesAdapter.notifyDataSetChanged();
                    }
                    slideLikesPanel(true);
                }
            });
            return true;
        } else if (photo.getLikesCount() > 1) {
            // Same flow as the single-like case, but with the count formatted into the plural
            // string, for example "12 Likes".
            likeLayout.setVisibility(View.VISIBLE);
            ((NitroTextView) likeLayout.findViewById(R.id.gallery_likes_header_count)).setText(ResourceUtils.getFormattedString(R.string.n_likes_camel_case, photo.getLikesCount()));
            ((NitroTextView) findViewById(R.id.gallery_likes_header_counter)).setText(ResourceUtils.getFormattedString(R.string.n_likes_camel_case, photo.getLikesCount()));
            likeLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showingLikes = false;
                    ((ImageView) findViewById(R.id.arrow_down)).setImageDrawable(ResourceUtils.getDrawable(R.drawable.pointer));
                    ((NitroTextView) likeLayout.findViewById(R.id.gallery_likes_header_count)).setText(ResourceUtils.getFormattedString(R.string.n_likes_camel_case, photo.getLikesCount()));
                    ((NitroTextView) findViewById(R.id.gallery_likes_header_counter)).setText(ResourceUtils.getFormattedString(R.string.n_likes_camel_case, photo.getLikesCount()));
                    if (likers != null && !likers.isEmpty() && likesAdapter != null) {
                        likesAdapter.setFollows(likers);
                        likesAdapter.notifyDataSetChanged();
                    }
                    slideLikesPanel(true);
                }
            });
            return true;

        } else {
            ((NitroTextView) likeLayout.findViewById(R.id.gallery_likes_header_count)).setText(ResourceUtils.getFormattedString(R.string.n_likes_camel_case, 0));
            ((NitroTextView) findViewById(R.id.gallery_likes_header_counter)).setText(ResourceUtils.getFormattedString(R.string.n_likes_camel_case, 0));
        }
        return false;

    }

    /**
     * Asks for confirmation only when a user id is stored. On Yes it marks the comment as running
     * and queues the delete through UploadManager, passing the entity id, comment id, type and
     * list position as strings. The local list is not changed here: the comment is removed when
     * the result comes back through the 902 branch of onRecordUpdated.
     */
    private void confirmDeleteComment(final View v, final String entityId,
                                      final ZComment comment, final int position) {
        final int commentId = comment.getId();
        if (AppSettings.getInt("uid", 0) > 0) {
            Intent intent = new Intent(this, ZGallery.class);
            // The dialog is made non-cancelable after it is shown, so only Yes or No closes it.
            new CustomDialog.Builder(this).setMessageRes(R.string.comment_delete_ask).setPositiveTextRes(R.string.yes).setNegativeTextRes(R.string.no).setListener(new CustomDialog.DialogListener() {

                @Override
                public void onPositive(CustomDialog dialog) {
                    comment.setEditCommentRunning(true);
                    UploadManager.deleteComment("" + entityId, "" + commentId, "photo_comment", "" + position);
                    dialog.dismiss();

                }

                @Override
                public void onNegative(CustomDialog dialog) {
                    dialog.cancel();
                }
            }).show().setCancelable(false);

            intent.putExtra("USERID",
                    AppSettings.getInt("uid", 0));
        }

    }

    /**
     * Adds a comment to the list at once and queues its upload. With no stored user id it opens
     * login with request code 200 instead. Blank text is ignored. The new comment is marked as
     * running and gets a placeholder user whose name is the post_comment string and whose id is
     * the user's own. Later the 900 branch of onRecordUpdated swaps in the server's comment,
     * matching on trimmed text and the running flag.
     */
    public void postComment(ZComment comment) {
        if (AppSettings.getInt("uid", 0) > 0) {
            if (!comment.getText().trim().equals("")) {
                try {
                    if (photo == null) {
                        return;
                    }
                    comment.setEditCommentRunning(true);
                    User ownUser = new User();
                    ownUser.setName(ResourceUtils.getString3(R.string.post_comment));
                    ownUser.setId(AppSettings.getInt("uid", 0));
                    comment.setUser(ownUser);
                    // The count goes up before the header is rewritten. Example: 0 becomes 1 and
                    // shows the singular text; 4 becomes 5 and shows "5 comments" from the
                    // formatted string.
                    photo.setCommentsCount(photo.getCommentsCount() + 1);
                    if (photo.getCommentsCount() == 1) {
                        ((NitroTextView) findViewById(R.id.comment_popup_header)).setText(ResourceUtils.getString3(R.string.one_comment));
                    } else if (photo.getCommentsCount() > 1) {
                        ((NitroTextView) findViewById(R.id.comment_popup_header)).setText(ResourceUtils.getFormattedString(R.string.n_comments, photo.getCommentsCount()));
                    }
                    // When the photo has no list yet, a new one holding just this comment is
                    // created and stored on the photo.
                    ArrayList<ZComment> tempList = photo.getComments();
                    if (tempList != null) {
                        tempList.add(comment);
                    } else {
                        tempList = new ArrayList<>();
                        tempList.add(comment);
                    }
                    photo.setComments(tempList);

                    if (commentsList != null
                            && commentsList.getAdapter() != null) {
                        // Once the list has headers or footers, getAdapter() returns a
                        // HeaderViewListAdapter, so the CommentsAdapter is unwrapped from it
                        // before notifying.
                        if (commentsList.getAdapter() instanceof HeaderViewListAdapter) {
                            ((CommentsAdapter) ((HeaderViewListAdapter) commentsList
                                    .getAdapter()).getWrappedAdapter())
                                    .notifyDataSetChanged();
                        } else {
                            ((CommentsAdapter) commentsList.getAdapter())
                                    .notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    ZCrashLogger.logException(e);
                }
                // The upload and the tracking call sit outside the try block, so they still run if
                // the view update above threw; that exception is only logged.
                UploadManager.addPhotoComment(comment, parentPagerPosition, photo.getId());
                trackEvent("posted_photo_comment", "");
            }
        } else {
            Intent intent = ZomatoActivity
                    .createIntent(activity, "ReviewAddComment");
            intent.putExtra("REQUEST_CODE", 200);
            startActivityForResult(intent, 200);
        }
    }

    /**
     * Logs a tap event to Jumbo through the router, always with photo_page as the page and
     * button_tap as the action.
     */
    private void trackEvent(String header, String eventType) {
        JumboTracker.logEventWithRouter(header, "photo_page", eventType, "", "button_tap");
    }

    /**
     * Only the URL, the view and the progress bar reach the loader. Width, height and type are
     * accepted but not passed on.
     */
    private void loadImage(String url, ImageView imageView, int width,
                           int height, ProgressBar prog, String type) {

        ZImageLoader.load(imageView, prog,
                url, 5);
    }

    /**
     * Sets the async flag to false on both tag editors when the screen resumes; onStop and
     * onDestroy set it back to true. findViewById can return null, so each editor is checked
     * first.
     */
    @Override
    protected void onResume() {
        super.onResume();
        TagEditTextRegular editComment = (TagEditTextRegular) findViewById(R.id.view_edit_comment_text);
        TagEditTextRegular commentNew = (TagEditTextRegular) findViewById(R.id.comment_new_text);

        if (editComment != null) {
            editComment.setAsyncFlag(false);
        }

        if (commentNew != null) {
            commentNew.setAsyncFlag(false);
        }

    }

    @Override
    protected void onStop() {
        TagEditTextRegular editComment = (TagEditTextRegular) findViewById(R.id.view_edit_comment_text);
        TagEditTextRegular commentNew = (TagEditTextRegular) findViewById(R.id.comment_new_text);

        if (editComment != null) {
            editComment.setAsyncFlag(true);
        }

        if (commentNew != null) {
            commentNew.setAsyncFlag(true);
        }
        super.onStop();
    }

    /**
     * super.onDestroy runs first, and the views can still be reached afterwards. Listeners are
     * detached from both editors, both registrations are removed, and destroyed is set so that
     * pending likes tasks skip their view updates.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        TagEditTextRegular editComment = (TagEditTextRegular) findViewById(R.id.view_edit_comment_text);
        TagEditTextRegular commentNew = (TagEditTextRegular) findViewById(R.id.comment_new_text);

        if (editComment != null) {
            editComment.setAsyncFlag(true);
            editComment.setOnFocusChangeListener(null);
            editComment.setOnClickListener(null);
        }

        if (commentNew != null) {
            commentNew.setAsyncFlag(true);
            commentNew.setOnFocusChangeListener(null);
            commentNew.setOnClickListener(null);
        }
        UploadManager.removeListener(this);
        ListenerRegistry.removeListener(eventListener);
        destroyed = true;

        // The new-comment editor also has its editor-action listener cleared. Both Exceptions and
        // Errors are caught and logged, so this block does not throw during teardown.
        try {
            EditText dk = (EditText) findViewById(R.id.comment_new_text);
            if (dk != null) {
                dk.setOnEditorActionListener(null);
                dk.setOnClickListener(null);
                dk.setOnFocusChangeListener(null);
                AppHelper.logString("ondestroy - zgallery", "comment_new_text !n");
            }
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        } catch (Error e) {
            ZCrashLogger.logException(e);
        }
    }

    /**
     * Asks for the next page of older comments. start is the number of comments already held and
     * count is 10. Example: with 5 comments loaded the request asks for start=5 and count=10. It
     * needs photo.getComments() to be non-null, and the load-more header that triggers it is only
     * added when comments exist.
     */
    public void loadMoreComments(String photoId) {
        String[] params = {photoId, "" + photo.getComments().size(), "10"};
        new MoreCommentsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    /**
     * Loads the first 20 likers in the background. onPostExecute then builds the likes list, its
     * loading footer, paging on scroll and the retry action. doInBackground writes likers and
     * totalLikes directly on the activity. A response that is null or has no users leaves likers
     * as it was, and a null response leaves totalLikes unchanged as well.
     */
    private class PhotoLikesTask extends
            AsyncTask<String, String, Void> {
        String photoId;
        ThanksLikesCollection response;

        @Override
        protected Void doInBackground(String... path) {
            // Marks a fetch as running so the scroll listener does not request a second page while
            // this one is in progress.
            loadingState = 1;
            photoId = path[0];
            String dataUrl = NetworkClient.getBaseUrl() +
                    "get_photo_likes.json?photo_id=" + path[0] +
                    "&browser_id=" + AppSettings.getInt("uid", 0) +
                    "&start=0"
                    + "&count=" + 20
                    + NetworkUtils.buildLanguageParams();

            AppHelper.logString("thanksOrLikes", dataUrl);

            response = (ThanksLikesCollection) RequestWrapper.fetchAndParse(
                    dataUrl, "THANKS_LIKES", 86400);
            if (response != null && response.getUsers() != null) {
                likers = response.getUsers();
            }
            if (response != null) {
                totalLikes = response.getTotalCount();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void response) {
            // Skips all view work, and also leaves loadingState at 1, when the activity has
            // already been destroyed.
            if (destroyed) {
                return;
            }
            loadingState = 0;
            if (likers != null && !likers.isEmpty()) {
                ListView list = (ListView) findViewById(R.id.gallery_likes_list);

                likesAdapter = new LikesAdapter(activity, R.layout.user_snippet_new, likers);

                list.setVisibility(View.VISIBLE);
                list.setAdapter(likesAdapter);

                // The footer is added only when more likers remain and no footer is attached yet.
                // Example: 20 of 35 loaded adds it; 20 of 20 does not.
                if (likers.size() < totalLikes && list.getFooterViewsCount() == 0) {
                    footerView.findViewById(R.id.footer_progress_bar_small).setVisibility(View.VISIBLE);
                    list.addFooterView(footerView);
                }

                list.setOnScrollListener(new AbsListView.OnScrollListener() {

                    @Override
                    public void onScrollStateChanged(AbsListView v, int s) {

                    }

                    @Override
                    public void onScroll(AbsListView v,
                                         int firstVisibleItem, int visibleItemCount,
                                         int totalItemCount) {
                        // Fires when the last row is in view (the first visible index equals the
                        // total minus the visible count), nothing is loading, the retry text is
                        // hidden and more likers remain. loadingState is set to 1 here, before the
                        // task starts, so a second scroll event cannot queue another page.
                        if (!likers.isEmpty()
                                && loadingState == 0
                                && firstVisibleItem == totalItemCount
                                - visibleItemCount
                                && footerView.findViewById(
                                R.id.footer_retry_text)
                                .getVisibility() == View.GONE
                                && likers
                                .size() < totalLikes) {
                            loadingState = 1;
                            loadMoreLikes(photoId);
                        }
                    }
                });

                // Retry hides the retry text, shows the spinner again and asks for the same page.
                // start comes from likers.size(), which a failed page leaves unchanged.
                footerView.findViewById(R.id.footer_retry_text).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        footerView.findViewById(
                                R.id.footer_retry_text)
                                .setVisibility(View.GONE);
                        footerView.findViewById(
                                R.id.footer_progress_bar_small)
                                .setVisibility(View.VISIBLE);
                        loadMoreLikes(photoId);
                    }
                });


                findViewById(R.id.progress_container).setVisibility(View.GONE);

            } else {
                // With no likers, the spinner and the list are hidden and the empty state with its
                // refresh button is shown.
                findViewById(R.id.progress_container).setVisibility(View.GONE);
                ((ListView) findViewById(R.id.gallery_likes_list)).setVisibility(View.GONE);
                findViewById(R.id.no_content_layout).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fetches the next page of likers, starting at likers.size() with likesPageSize entries, and
     * appends it to likers, which the adapter shares. An empty or failed page swaps the footer
     * spinner for the retry text, and that also stops paging on scroll until retry is tapped. Once
     * likers.size() equals totalLikes the footer is removed. Example: with a total of 30, pages of
     * 20 and 10 end with the footer removed after the second page.
     */
    private class MoreLikesTask extends
            AsyncTask<String, String, Void> {
        ThanksLikesCollection response;
        ArrayList<Follow> moreLikers;

        @Override
        protected Void doInBackground(String... path) {

            loadingState = 1;
            // start is read from likers on the background thread. This works because the scroll
            // guard allows only one page to be in flight at a time.
            String dataUrl = NetworkClient.getBaseUrl() +
                    "get_photo_likes.json?photo_id=" + path[0] +
                    "&browser_id=" + AppSettings.getInt("uid", 0)
                    + "&start=" + likers.size()
                    + "&count=" + likesPageSize
                    + NetworkUtils.buildLanguageParams();

            AppHelper.logString("thanksOrLikesMore", dataUrl);
            response = (ThanksLikesCollection) RequestWrapper.fetchAndParse(
                    dataUrl, "THANKS_LIKES", 86400);

            if (response != null && response.getUsers() != null) {
                moreLikers = response.getUsers();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void response) {
            if (destroyed) {
                return;
            }
            loadingState = 0;
            ListView list = (ListView) findViewById(R.id.gallery_likes_list);
            // An empty page leaves likers as it was, so the retry asks for the same start offset
            // again.
            if (moreLikers == null || moreLikers.isEmpty()) {
                footerView.findViewById(R.id.footer_progress_bar_small)
                        .setVisibility(View.GONE);
                footerView.findViewById(R.id.footer_retry_text)
                        .setVisibility(View.VISIBLE);

            } else {
                for (Follow user : moreLikers) {
                    likers.add(user);
                }
            }
            loadingState = 0;

            // Removing the footer once the counts match is what stops the spinner from showing
            // after the last page. Any exception from the removal is logged.
            if (likers.size() == totalLikes) {
                try {
                    list.removeFooterView(footerView);
                } catch (Exception e) {
                    ZCrashLogger.logException(e);
                }
            }
            likesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts one MoreLikesTask on the thread-pool executor. Callers set loadingState, or reset the
     * footer, before calling it.
     */
    public void loadMoreLikes(String photoId) {
        new MoreLikesTask()
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        photoId);

    }

    /**
     * Posts a likes request for one comment and passes the Object[] result to showLikes on the
     * main thread. The parameters must be Integer, Integer, String in that order, or the casts in
     * fetchCommentLikes fail.
     */
    private class CommentLikesTask extends AsyncTask<Object, Void, Object[]> {

        private int entityId;
        private int pageNumber;
        private String entityType;

        @Override
        protected Object[] doInBackground(Object... params) {
            return fetchCommentLikes(params);
        }

        @Override
        protected void onPostExecute(Object[] result) {
            showLikes(result);
        }

        protected Object[] fetchCommentLikes(Object... params) {
            // Fallback result for when the request throws: a two-element array. showLikes matches
            // it with neither of its branches, so the panel keeps its current state.
            Object[] returnValue = new Object[]{0, new ArrayList<Follow>()}, dataList;
            entityId = (Integer) params[0];
            pageNumber = (Integer) params[1];
            entityType = (String) params[2];

            // The form carries the stored access token, the client id, and the entity id and type.
            // pageNumber is read from the parameters but is not added to the form.
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("access_token", AppSettings.getString("access_token", ""));
            builder.add("client_id", NetworkClient.getClientId());
            builder.add("entity_id", Integer.toString(entityId));
            builder.add("entity_type", entityType);

            try {
                dataList = PostWrapper.sendRequest(NetworkClient.getBaseUrl()
                        + "commentlikes.json?", builder.build(), "get likes on a comment");
            } catch (Exception e) {
                ZCrashLogger.logException(e);
                return returnValue;
            }

            return dataList;
        }

        /**
         * A "failed" marker in slot 0, or a ThanksLikesCollection in slot 2 whose total is 0,
         * shows the empty state. Otherwise a collection in slot 2 supplies the users. The adapter
         * is created only if none exists, then the users replace its list and the list is shown.
         * If the users list is null or empty, the empty state is shown instead.
         */
        protected void showLikes(Object[] commentDetails) {
            ListView list = (ListView) activity
                    .findViewById(R.id.gallery_likes_list);

            if (commentDetails.length > 0
                    && commentDetails[0] instanceof String && commentDetails[0].equals("failed") || commentDetails.length > 2 && commentDetails[2] instanceof ThanksLikesCollection && ((ThanksLikesCollection) commentDetails[2]).getTotalCount() == 0

                    ) {
                list.setVisibility(View.GONE);
                findViewById(R.id.likes_full_progress_container).setVisibility(View.GONE);
                findViewById(R.id.no_content_layout).setVisibility(View.VISIBLE);
                return;
            } else if (commentDetails.length > 2
                    && commentDetails[2] instanceof ThanksLikesCollection) {
                ArrayList<Follow> users = ((ThanksLikesCollection) commentDetails[2]).getUsers();

                if (likesAdapter == null) {
                    likesAdapter = new LikesAdapter(activity,
                            R.layout.user_snippet_new, users);
                    list.setAdapter(likesAdapter);
                }
                if (users != null && !users.isEmpty()) {
                    likesAdapter.setFollows(users);
                    likesAdapter.notifyDataSetChanged();
                    findViewById(R.id.likes_full_progress_container).setVisibility(View.GONE);
                    list.setVisibility(View.VISIBLE);

                } else {
                    list.setVisibility(View.GONE);
                    findViewById(R.id.likes_full_progress_container).setVisibility(View.GONE);
                    findViewById(R.id.no_content_layout).setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * Shows likers as NitroUserSnippet rows with follow buttons. It keeps its own follows
     * reference alongside ArrayAdapter's storage. getCount and getView read only follows, so
     * setFollows changes what is shown without touching the superclass's list.
     */
    public class LikesAdapter extends
            ArrayAdapter<Follow> {

        private NitroUserSnippet user_snippet;
        private UserSnippetViewModel data;
        private ArrayList<Follow> follows;

        public LikesAdapter(Context context, int listItemResourceId,
                            ArrayList<Follow> follows) {
            super(context, listItemResourceId, follows);
            this.follows = new ArrayList<>();
            this.follows = follows;
        }

        @Override
        public int getCount() {
            return follows == null ? 0 : follows.size();
        }

        public void setFollows(ArrayList<Follow> follows) {
            this.follows = follows;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A row is reused from convertView when one is given. A row whose Follow is null or
            // has an id of 0 or less is hidden rather than bound, so it takes no visible space but
            // still holds a position.
            final Follow follow = follows.get(position);
            if (convertView == null) {
                user_snippet = new NitroUserSnippet(activity);
            } else {
                user_snippet = (NitroUserSnippet) convertView;
            }

            data = new UserSnippetViewModel<>();

            if (follow != null && follow.get_id() > 0 && user_snippet != null) {
                data.setUserName(follow.get_name());
                data.setFollowButtonText(ResourceUtils.getString3(R.string.user_snippet_follow));
                data.setFollowersText(follow.get_reviews_count(), follow.get_follower_count(), follow.getBlogs_count());
                data.setImageUrl(follow.getThumbUrl());
                // The follow button is hidden on the row of the stored user, so no one is offered
                // to follow themself.
                data.setShowFollowButton(follow.get_id() != AppSettings
                        .getStoredUid());
                data.setUserFollowingBack(follow.get_isFollowed());
                data.setBottomSeparatorType(0);
                data.setShowBottomSeparator(true);
                data.setShowTopSeparator(false);

                user_snippet.setCompleteSnippetData(data);
                // The follow click handler is wired only for other users' rows; the snippet click
                // is wired for every valid row.
                if (follow.get_id() != userId) {
                    setupFollowButton(follow);
                }

                setupSnippetClick(follow);

                user_snippet.setVisibility(View.VISIBLE);
            } else {
                user_snippet.setVisibility(View.GONE);
                AppHelper.logString("user Results: ",
                        "user data empty @ position " + position);
            }

            return user_snippet;
        }

        /**
         * Installs the follow toggle. A logged-out user is sent to login. When the stored user id
         * is 0, the login activity opens for result 200. Otherwise the Follow is marked as
         * running, the request is queued, and its followed state flips locally at once. The
         * confirmed state arrives in the 300/301 branch of onRecordUpdated.
         */
        private void setupFollowButton(final Follow follow) {
            user_snippet
                    .setFollowButtonClickInterface(new FollowButton.FollowClickListener() {
                        @Override
                        public void onFollowClicked(boolean followed) {
                            if (!AppHelper.isLoggedIn()) {
                                AppHelper.openLoginActivity(false, activity, "FollowButton");
                            } else if (userId == 0) {
                                Intent intent = ZomatoActivity
                                        .createIntent(activity, "FollowButton");
                                intent.putExtra("REQUEST_CODE", 200);
                                startActivityForResult(intent, 200);
                            } else if (follow.get_id() != userId) {
                                if (!follow.get_isFollowed()) {
                                    follow.setFollowRunning(true);
                                    // For a user not yet followed, !false ? 1 : 0 sends 1
                                    // (follow). The else branch, for a followed user, sends true ?
                                    // 0 : 1, which is 0 (unfollow).
                                    UploadManager.followUser(follow
                                                    .get_id(),
                                            !follow.get_isFollowed() ? 1 : 0);
                                    follow.setIsFollowed(true);
                                } else {
                                    follow.setFollowRunning(true);
                                    UploadManager.followUser(follow
                                                    .get_id(),
                                            follow.get_isFollowed() ? 0 : 1);
                                    follow.setIsFollowed(false);
                                }
                            }
                        }
                    });

            user_snippet.setFollowButtonClickInterface(new FollowButton.FollowClickListener() {
                @Override
                public void onFollowClicked(boolean followed) {
                    if (!AppHelper.isLoggedIn()) {
                        AppHelper.openLoginActivity(false, activity, "FollowButton");
                    } else if (userId == 0) {
                        Intent intent = ZomatoActivity
                                .createIntent(activity, "FollowButton");
                        intent.putExtra("REQUEST_CODE", 200);
                        startActivityForResult(intent, 200);
                    } else if (follow.get_id() != userId) {
                        if (!follow.get_isFollowed()) {
                            follow.setFollowRunning(true);
                            UploadManager.followUser(follow
                                            .get_id(),
                                    !follow.get_isFollowed() ? 1 : 0);
                            follow.setIsFollowed(true);
                        } else {
                            follow.setFollowRunning(true);
                            UploadManager.followUser(follow
                                            .get_id(),
                                    follow.get_isFollowed() ? 0 : 1);
                            follow.setIsFollowed(false);
                        }
                    }
                }
            });
        }

        /**
         * Tapping a liker opens their profile with photo_likes_comments_page as the source. Ids of
         * 0 or less open nothing.
         */
        private void setupSnippetClick(final Follow follow) {
            user_snippet.setSnippetClickListener(new ClickListener() {

                @Override
                public void onClick(View v) {
                    int userId = follow.get_id();
                    if (userId > 0) {
                        Intent intentUser = new Intent(activity, UserProfileActivity.class);
                        intentUser.putExtra(
                                "USERID",
                                userId);
                        intentUser.putExtra("source", "photo_likes_comments_page");
                        startActivity(intentUser);

                    }
                }
            });
        }
    }

    /**
     * Shows each ZComment as a ZListItem with its author, tagged text and relative time.
     * Long-pressing opens a menu for comments the current user may edit or delete. The comments
     * reference is replaced through setComments after the activity swaps lists.
     */
    public class CommentsAdapter extends
            ArrayAdapter<ZComment> {
        private ArrayList<ZComment> comments;

        public CommentsAdapter(Context context, int listItemResourceId,
                               ArrayList<ZComment> comments) {
            super(context, listItemResourceId, comments);
            this.comments = comments;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ZListItem item;
            if (convertView == null) {
                item = new ZListItem(parent.getContext());
            } else {
                item = (ZListItem) convertView;
            }
            int padding = ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_side_padding);
            item.setPadding(padding, 0, padding, 0);
            final ZComment comment = comments.get(position);
            // Comments with id -1 or -2 are drawn as hidden rows instead of bound rows.
            if (comment.getId() == -1) {
                item.setVisibility(View.GONE);
            } else if (comment.getId() == -2) {
                item.setVisibility(View.GONE);
            } else if (comment != null && comment.getUser() != null) {
                ZListItemData itemData = new ZListItemData();
                itemData.setTitleText(comment.getUser().get_name());
                itemData.setImageUrl(comment.getUser().get_thumb_image());
                // The display text is built from the stored text and its tag map, the same pair
                // that postComment stores on a new comment.
                itemData.setDescriptionText(TextSpanUtils.parseUserTags(comment.getText(), comment.getCommentTagMap(), false, null));
                itemData.setRightText(comment.getFriendlyTimestamp());
                itemData.setCornerRadius(ResourceUtils.getDimension2(R.dimen.corner_radius_circular_user_image));
                itemData.setDescriptionColor(ResourceUtils.getColor2(R.color.z_text_color));
                itemData.setImageTopAlign(true);
                item.setzListItemData(itemData);

                item.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Tapping a comment opens its author's profile for logged-in users; others
                        // are sent to login.
                        if (!AppHelper.isLoggedIn()) {
                            AppHelper.openLoginActivity(false, activity, "photo_likes_comments_page");
                        } else {
                            if (comment.getUser().getId() > 0) {
                                Intent intentUser = new Intent(activity,
                                        UserProfileActivity.class);
                                intentUser.putExtra("USERID",
                                        comment.getUser().getId());
                                intentUser.putExtra("source", "photo_likes_comments_page");
                                startActivity(intentUser);
                            }
                        }
                    }
                });

                // The ternary's else arm is the whole || expression. When photo.isZomatoPhoto() is
                // true, only the comment's author may act. Otherwise either the photo's owner or
                // the comment's author may. Example: a viewer with uid 7 on a non-isZomatoPhoto
                // photo owned by 7 can long-press any comment.
                final boolean canDelete = photo.isZomatoPhoto() ? photo
                        .getComments().get(position).getUser().getId() == AppSettings
                        .getInt("uid", 0)
                        : photo.getUser() != null
                        && photo.getUser().getId() == AppSettings
                        .getInt("uid", 0)
                        || photo.getComments().get(position) != null
                        && photo.getComments().get(position)
                        .getUser().getId() == AppSettings
                        .getInt("uid", 0);
                item.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        // Returning true only when the menu opens lets the long press fall through
                        // on comments the viewer cannot change.
                        if (canDelete) {
                            showCommentMenu(v, position, comment);
                            return true;
                        }
                        return false;
                    }

                });
            }

            return item;
        }

        @Override
        public int getCount() {
            return comments == null ? 0 : comments.size();
        }

        /**
         * Builds a popup anchored at the row, with Edit (id 0) and Delete (id 1) styled by a
         * regular-font span. Authors get both items. On a photo where isZomatoPhoto() is false, an
         * owner who is not the author gets Delete only. Delete goes through confirmDeleteComment.
         * Edit swaps in the edit view and sends the changed text on Done.
         */
        public void showCommentMenu(final View anchor, final int position, final ZComment comment) {

            PopupMenu popup = new PopupMenu(new ContextThemeWrapper(ZPhotoCommentsLikes.this, R.style.ZomatoActionBarTheme), anchor, Gravity.RIGHT);

            SpannableString editTitle = new SpannableString(ResourceUtils.getString3(R.string.edit_comment));
            editTitle.setSpan(new CustomFontSpan(FontWrapper.getTypefaceWithContext(ZPhotoCommentsLikes.this, FontWrapper.Fonts.Regular),
                    ResourceUtils.getColor2(R.color.color_black), ResourceUtils.getDimension2(R.dimen.size14)), 0, editTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString deleteTitle = new SpannableString(ResourceUtils.getString3(R.string.delete_comment));
            deleteTitle.setSpan(new CustomFontSpan(FontWrapper.getTypefaceWithContext(ZPhotoCommentsLikes.this, FontWrapper.Fonts.Regular),
                    ResourceUtils.getColor2(R.color.color_black), ResourceUtils.getDimension2(R.dimen.size14)), 0, deleteTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (photo.isZomatoPhoto()) {
                if (photo.getComments().get(position).getUser().getId() ==
                        AppSettings.getInt("uid", 0)) {
                    popup.getMenu().add(0, 0, 0, editTitle);
                    popup.getMenu().add(0, 1, 0, deleteTitle);
                }
            } else {
                if (photo != null && comment != null && comment.getUser().getId() ==
                        AppSettings.getInt("uid", 0)) {
                    popup.getMenu().add(0, 0, 0, editTitle);
                    popup.getMenu().add(0, 1, 0, deleteTitle);
                } else if (photo.getUser() != null &&
                        photo.getUser().getId() == AppSettings.getInt("uid", 0)) {
                    popup.getMenu().add(0, 1, 0, deleteTitle);
                }
            }

            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    if (item.getItemId() == 1) {
                        // The position is checked against the current list size, because the list
                        // may have changed between building the menu and the tap.
                        if (photo.getComments().size() > position) {
                            confirmDeleteComment(anchor, photo.getId(), photo.getComments().get(position), position);
                            ViewUtils.clearViewFocus(findViewById(R.id.comment_new_text));
                        }
                    } else if (item.getItemId() == 0) {

                        // Editing hides the comments and shows the edit view. onBackPressed and
                        // the back icon undo this swap.
                        findViewById(R.id.gallery_comments_container).setVisibility(View.GONE);
                        findViewById(R.id.view_edit_comment).setVisibility(View.VISIBLE);
                        HashMap<StyleSpan, Integer> tagMap = new HashMap<>();
                        TagEditTextRegular editComment = (TagEditTextRegular) findViewById(R.id.view_edit_comment_text);
                        // The editor's listener is switched off while its text and tag map are
                        // replaced, then switched back on after the cursor is moved to the end of
                        // the text.
                        editComment.setListener(false);
                        editComment.setText(TextSpanUtils.parseUserTags(comment.getText(), comment.getCommentTagMap(), false, null));
                        editComment.setTagMap(tagMap);
                        editComment.setSelection(((EditText) findViewById(R.id.view_edit_comment_text)).getText().toString().length());
                        editComment.setListener(true);
                        editComment.setMaxLines(Integer.MAX_VALUE);
                        editComment.setHorizontallyScrolling(false);
                        ImageView userImage = (ImageView) findViewById(R.id.comment_user_image);
                        loadImage(comment.getUser().get_thumb_image(), userImage, screenWidth / 10, screenWidth / 10, null, "user");
                        ((TagEditTextRegular) findViewById(R.id.view_edit_comment_text)).setOnEditorActionListener(new TextView.OnEditorActionListener() {

                            @Override
                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                if (actionId == EditorInfo.IME_ACTION_DONE) {
                                    // On Done, spans become {uid:N} markers and editComment is
                                    // queued with the comment id, photo id, type and position. The
                                    // comment is marked as running and the comment list comes
                                    // back. The 901 branch of onRecordUpdated later copies the
                                    // server's text and clears the running flag.
                                    UploadManager.editComment(toTaggedText((SpannableStringBuilder) ((TagEditTextRegular) findViewById(R.id.view_edit_comment_text)).getText(), ((TagEditTextRegular) findViewById(R.id.view_edit_comment_text)).getTagMapping()),
                                            "" + comment.getId(), photo.getId(),
                                            "photo_comment", position);
                                    comment.setEditCommentRunning(true);
                                    findViewById(R.id.view_edit_comment).setVisibility(View.GONE);
                                    findViewById(R.id.gallery_comments_container).setVisibility(View.VISIBLE);
                                    try {
                                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(editComment.getWindowToken(), 0);
                                    } catch (Exception e) {
                                        ZCrashLogger.logException(e);
                                    }
                                }
                                return false;
                            }
                        });

                    }
                    return true;
                }
            });

            popup.show(); //showing popup menu

        }

        public void setComments(ArrayList<ZComment> comments) {
            this.comments = comments;
        }
    }

    /**
     * Fetches a page of older comments and prepends it. doInBackground reads the photo id, start
     * and count as strings and returns false when the parse result is null. onPostExecute inserts
     * the page at index 0 of the photo's list and re-points the adapter. It then removes the
     * load-more header when all comments are loaded, or restores the header's icon and text.
     * Example: 25 in total and 15 held after this page resets the header to its idle look.
     */
    private class MoreCommentsTask extends AsyncTask<String, String, Boolean> {
        String photoId;
        int start;
        int count;
        ArrayList<ZComment> fetchedComments;

        @Override
        protected Boolean doInBackground(String... values) {

            photoId = values[0];
            start = Integer.parseInt(values[1]);
            count = Integer.parseInt(values[2]);

            String dataUrl = NetworkClient.getBaseUrl() + "photocomments.json?"
                    + "&photo_id=" + photoId + "&start=" + start + "&count="
                    + count
                    + NetworkUtils.buildLanguageParams();
            AppHelper.logString("load more comments", dataUrl);
            ArrayList<ZComment> photo_comments = (ArrayList<ZComment>) RequestWrapper
                    .fetchAndParse(dataUrl, "comments load more", -1);

            if (photo_comments != null) {
                fetchedComments = photo_comments;
                return true;
            }
            return false;

        }

        @Override
        protected void onPostExecute(Boolean flag) {

            CommentsAdapter commentAdapter;
            if (flag) {
                ArrayList<ZComment> temp = photo.getComments();
                // The fetched page goes in front, keeping the newest comments at the end of the
                // list, which is where postComment appends.
                temp.addAll(0, fetchedComments);

                photo.setComments(temp);
                if (commentsList.getAdapter() instanceof HeaderViewListAdapter) {
                    commentAdapter = (CommentsAdapter) ((HeaderViewListAdapter) commentsList
                            .getAdapter()).getWrappedAdapter();
                } else {
                    commentAdapter = (CommentsAdapter) commentsList.getAdapter();
                }
                commentAdapter.setComments(photo.getComments());
                commentAdapter.notifyDataSetChanged();
            }
            // The header is looked up by tag. Removing it and notifying through the unwrapped
            // adapter keeps the list's positions consistent.
            if (commentsList.findViewWithTag("load_more_header") != null) {

                if (photo.getComments().size() == photo.getCommentsCount()) {
                    View loadMoreHeader = commentsList.findViewWithTag("load_more_header");

                    commentsList.removeHeaderView(loadMoreHeader);
                    if (commentsList.getAdapter() instanceof HeaderViewListAdapter) {
                        ((CommentsAdapter) ((HeaderViewListAdapter) commentsList
                                .getAdapter()).getWrappedAdapter())
                                .notifyDataSetChanged();

                    } else {
                        ((CommentsAdapter) commentsList.getAdapter()).notifyDataSetChanged();
                    }
                } else {

                    View loadMoreHeader = commentsList.findViewWithTag("load_more_header");
                    // Undoes the click handler's swap: the spinner is removed and the rotate icon
                    // goes back in front of the text, so the header can be tapped again for the
                    // next page.
                    View prog = loadMoreHeader.findViewWithTag("progress");
                    IconFont iconFont = new IconFont(activity);
                    iconFont.setLayoutParams(new AbsListView.LayoutParams(screenWidth / 10, ViewGroup.LayoutParams.WRAP_CONTENT));
                    iconFont.setGravity(Gravity.CENTER);
                    iconFont.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension2(R.dimen.size14));
                    iconFont.setText(ResourceUtils.getString3(R.string.zicon_rotate));
                    iconFont.setTextColor(ResourceUtils.getColor2(R.color.color_black));
                    iconFont.setTag("load_image");
                    NitroTextView loadText = (NitroTextView) loadMoreHeader.findViewWithTag("text_view");
                    loadText.setText(ResourceUtils.getString3(R.string.load_previous_comments));
                    loadText.setTextColorType(0);
                    ((LinearLayout) loadMoreHeader).removeView(prog);
                    ((LinearLayout) loadMoreHeader).removeView(loadText);
                    ((LinearLayout) loadMoreHeader).addView(iconFont);
                    ((LinearLayout) loadMoreHeader).addView(loadText);
                }
            } else {
                AppHelper.logString("ZGALLERY", "loadmore not found");
            }

        }
    }

    /**
     * Single entry point for upload results. The action code picks a branch, and token chooses
     * between that branch's two outcomes: applying the server's record or only clearing local
     * state. Any exception inside is logged instead of propagating.
     */
    @Override
    public void onRecordUpdated(int action, int memberActionId, int recordId,
                                Object record, int tableId, boolean token,
                                String reason) {
        try {

            ZComment comment;
            if (action == 901) {
                if (photo == null) {
                    return;
                }

                ArrayList<ZComment> comments = photo.getComments();
                int pos = -1;
                // Finds the edited comment by matching its id against tableId. When no comment
                // matches, the result is ignored.
                for (int i = 0; i < comments.size(); i++) {
                    if (comments.get(i).getId() == tableId) {
                        pos = i;
                        break;
                    }
                }
                if (pos == -1) {
                    return;
                }

                if (photo.getComments() == null
                        || photo.getComments().isEmpty()
                        || photo.getComments().isEmpty()
                        || photo.getComments().get(pos).getId() != tableId) {
                    return;
                }

                // When token is true, the server's text and tag map replace the local ones. The
                // running flag is cleared either way.
                if (token) {
                    comment = (ZComment) record;
                    photo.getComments().get(pos).setText(comment.getText());
                    photo.getComments().get(pos).setCommentTagMap(comment.getCommentTagMap());
                }
                photo.getComments().get(pos).setEditCommentRunning(false);

                if (commentsList == null || commentsList.getAdapter() == null) {
                    return;
                }
                if (commentsList.getAdapter() instanceof HeaderViewListAdapter) {
                    ((CommentsAdapter) ((HeaderViewListAdapter) commentsList
                            .getAdapter()).getWrappedAdapter())
                            .notifyDataSetChanged();

                } else {
                    ((CommentsAdapter) commentsList.getAdapter()).notifyDataSetChanged();
                }
            } else if (action == 902) {
                if (photo == null) {
                    return;
                }
                if (photo.getComments() != null
                        && !photo.getComments().isEmpty()) {
                    // When token is false, the delete is dropped: the matching comment simply
                    // stops being marked as running and stays in the list.
                    if (!token) {
                        for (ZComment tempComment : photo.getComments()) {
                            if (tempComment.getId() == recordId) {
                                tempComment.setEditCommentRunning(false);
                                break;
                            }
                        }
                    } else {
                        // The count is decreased but never goes below 0, and the header text
                        // follows it. Example: 2 becomes 1 and shows the singular text.
                        photo.setCommentsCount(Math.max(photo.getCommentsCount() - 1, 0));
                        if (photo.getCommentsCount() == 1) {
                            ((NitroTextView) findViewById(R.id.comment_popup_header)).setText(ResourceUtils.getString3(R.string.one_comment));
                        } else if (photo.getCommentsCount() > 1) {
                            ((NitroTextView) findViewById(R.id.comment_popup_header)).setText(ResourceUtils.getFormattedString(R.string.n_comments, photo.getCommentsCount()));
                        } else {
                            ((NitroTextView) findViewById(R.id.comment_popup_header)).setText(ResourceUtils.getFormattedString(R.string.n_comments, 0));
                        }
                        comment = new ZComment();
                        comment.setId(recordId);
                        // The index is found through equals, using a probe comment that carries
                        // only recordId.
                        int index = photo.getComments().indexOf(comment);

                        ArrayList<ZComment> temp = photo.getComments();
                        temp.remove(index);
                        photo.setComments(temp);
                    }
                }
                if (commentsList != null && commentsList.getAdapter() != null) {
                    if (commentsList.getAdapter() instanceof HeaderViewListAdapter) {
                        ((CommentsAdapter) ((HeaderViewListAdapter) commentsList
                                .getAdapter()).getWrappedAdapter())
                                .notifyDataSetChanged();

                    } else {
                        ((CommentsAdapter) commentsList.getAdapter()).notifyDataSetChanged();
                    }
                }
                // Re-points the activity's adapter at the current list, so it shows the list
                // stored on the photo even if the list was replaced.
                commentAdapter.setComments(photo.getComments());
                commentAdapter.notifyDataSetChanged();

            } else if (action == 300
                    || action == 301) {
                // Follow results: when token is false, only the running flag of the matching liker
                // is cleared and the list is refreshed. When token is true, the User record is
                // turned into a Follow and stored at the position that indexOf finds.
                if (likesAdapter != null && likesAdapter.follows != null) {
                    if (!token) {
                        for (Follow tempFollow : likesAdapter.follows) {
                            if (tempFollow.get_id() == recordId) {
                                tempFollow.setIsFollowed(tempFollow
                                        .get_isFollowed());
                                tempFollow.setFollowRunning(false);
                                likesAdapter.notifyDataSetChanged();
                                return;
                            }

                        }
                    } else {
                        Follow follow = ((User) record).toFollow();
                        int position = likesAdapter.follows
                                .indexOf(follow);
                        if (action == 300) {
                            if (position > -1) {
                                likesAdapter.follows.set(position, follow);
                                likesAdapter.notifyDataSetChanged();
                            }
                        } else if (action == 301) {
                            if (position > -1) {
                                likesAdapter.follows.set(position, follow);
                                likesAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            } else if (action == 900) {
                // Results for new comments. When token is true, the pending local copy (same
                // trimmed text, still running) is replaced by the server's comment. If no pending
                // copy is found, the comment is appended and the count goes up, as for a comment
                // posted elsewhere.
                if (photo == null) {
                    return;
                }
                ArrayList<ZComment> comments = photo.getComments();
                comment = (ZComment) record;
                if (token) {
                    if (comments != null) {
                        boolean found = false;
                        for (int i = 0; i < comments.size(); i++) {
                            if (comments.get(i).getText().trim().equals(comment.getText().trim()) && comments.get(i).getEditCommentRunning()) {
                                found = true;
                                comments.set(i, comment);
                                break;
                            }
                        }
                        if (!found) {
                            comments.add(comment);
                            photo.setCommentsCount(photo.getCommentsCount() + 1);

                            if (photo.getCommentsCount() == 1) {
                                ((NitroTextView) findViewById(R.id.comment_popup_header)).setText(ResourceUtils.getString3(R.string.one_comment));
                            } else if (photo.getCommentsCount() > 1) {
                                ((NitroTextView) findViewById(R.id.comment_popup_header)).setText(ResourceUtils.getFormattedString(R.string.n_comments, photo.getCommentsCount()));
                            }
                        }

                    } else {
                        comments = new ArrayList<>();
                        comments.add(comment);
                        photo.setCommentsCount(photo.getCommentsCount() + 1);
                        if (photo.getCommentsCount() == 1) {
                            ((NitroTextView) findViewById(R.id.comment_popup_header)).setText(ResourceUtils.getString3(R.string.one_comment));
                        } else if (photo.getCommentsCount() > 1) {
                            ((NitroTextView) findViewById(R.id.comment_popup_header)).setText(ResourceUtils.getFormattedString(R.string.n_comments, photo.getCommentsCount()));
                        }
                    }
                } else {
                    // When token is false, the pending copy is removed and the count goes down by
                    // one (not below 0), undoing what postComment added.
                    if (comments != null) {
                        for (int i = 0; i < comments.size(); i++) {
                            if (comments.get(i).getText().trim().equals(comment.getText().trim()) && comments.get(i).getEditCommentRunning()) {
                                comments.remove(i);
                                photo.setCommentsCount(Math.max(photo.getCommentsCount() - 1, 0));
                                if (photo.getCommentsCount() == 1) {
                                    ((NitroTextView) findViewById(R.id.comment_popup_header)).setText(ResourceUtils.getString3(R.string.one_comment));
                                } else if (photo.getCommentsCount() > 1) {
                                    ((NitroTextView) findViewById(R.id.comment_popup_header)).setText(ResourceUtils.getFormattedString(R.string.n_comments, photo.getCommentsCount()));
                                } else {
                                    ((NitroTextView) findViewById(R.id.comment_popup_header)).setText(ResourceUtils.getFormattedString(R.string.n_comments, 0));
                                }
                                break;
                            }
                        }
                    } else {
                        comments = new ArrayList<>();
                    }
                }
                photo.setComments(comments);
                if (commentsList.getAdapter() instanceof HeaderViewListAdapter) {
                    ((CommentsAdapter) ((HeaderViewListAdapter) commentsList
                            .getAdapter()).getWrappedAdapter())
                            .notifyDataSetChanged();

                } else {
                    ((CommentsAdapter) commentsList.getAdapter()).notifyDataSetChanged();
                }
                commentAdapter.setComments(photo.getComments());
                commentAdapter.notifyDataSetChanged();
                // Scrolls toward the end, where new and changed comments sit. The size is passed
                // as the position, so the headers ahead of the comments are counted in.
                commentsList.smoothScrollToPosition(photo.getComments().size());
            } else if ((action == 1400 || action == 1401)
                    && AppHelper.PHOTO_COMMENT_TYPE.equals(((Object[]) record)[1])) {

                // The record is an Object[] laid out as: slot 0 the liker count, slot 1 the entity
                // type, slot 2 the photo id, slot 4 the liked flag (1 means liked). recordId is
                // used as the comment's index in the adapter's list.
                if (commentAdapter != null && commentAdapter.comments.get(recordId) != null && photo.getId().equals(((Object[]) record)[2])) {
                    if (token) {
                        commentAdapter.comments.get(recordId).setLikers((Integer) ((Object[]) record)[0]);
                        commentAdapter.comments.get(recordId).setLiked(((Integer) ((Object[]) record)[4]).intValue() == 1);
                        // While a like bounce is running, the data is updated but the list is not
                        // redrawn. onBounceSettled clears the pause.
                        if (!refreshPaused) {
                            commentAdapter.notifyDataSetChanged();
                        }
                    } else {
                        commentAdapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
    }

    /**
     * Back closes the innermost layer first: an open likes panel slides away, an open edit view
     * returns to the comments, and otherwise the keyboard is hidden and the popup scales out and
     * finishes with RESULT_CANCELED. getCurrentFocus can be null, and any exception from hiding
     * the keyboard is logged.
     */
    @Override
    public void onBackPressed() {
        if (findViewById(R.id.gallery_likes_container).getVisibility() == View.VISIBLE) {
            slideLikesPanel(false);
        } else if (findViewById(R.id.view_edit_comment).getVisibility() == View.VISIBLE) {
            findViewById(R.id.view_edit_comment).setVisibility(View.GONE);
            findViewById(R.id.gallery_comments_container).setVisibility(View.VISIBLE);
        } else {
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
            setResult(RESULT_CANCELED);
            animateScaleOutAndFinish(findViewById(R.id.gallery_comments_likes_root),
                    tagButtonLocationX + screenWidth / 40,
                    screenHeight - screenWidth / 10);
        }
    }

    /**
     * Copies the editor text and replaces every span found in tagMapping with a {uid:ID} marker.
     * Example: "Hi friend" with a span over "friend" mapped to 42 becomes "Hi {uid:42}". Replacing
     * a span's text moves the spans after it, so each start and end is read fresh just before its
     * replacement.
     */
    private String toTaggedText(SpannableStringBuilder spannableEdittext, HashMap<StyleSpan, Integer> tagMapping) {
        SpannableStringBuilder displayText = new SpannableStringBuilder(spannableEdittext);
        StyleSpan[] spans = displayText.getSpans(0, displayText.length(), StyleSpan.class);
        for (int i = 0; i < spans.length; i++) {
            StyleSpan span = spans[i];
            if (tagMapping.containsKey(span)) {
                int id = tagMapping.get(span);
                String replacement = displayText.subSequence(displayText.getSpanStart(span), displayText.getSpanEnd(span)).toString();
                displayText.replace(displayText.getSpanStart(span), displayText.getSpanEnd(span), "{uid:" + id + "}");
            }
        }
        return displayText.toString();
    }

    /**
     * Works like toTaggedText, and also records each id's visible text in nameMapping. Example:
     * "Hi friend" with "friend" mapped to 42 returns "Hi {uid:42}" and puts 42 -> "friend" into
     * the map.
     */
    private String toTaggedTextWithNames(SpannableStringBuilder spannableEdittext, HashMap<StyleSpan, Integer> tagMapping, HashMap<Integer, String> nameMapping) {
        SpannableStringBuilder displayText = new SpannableStringBuilder(spannableEdittext);
        StyleSpan[] spans = displayText.getSpans(0, displayText.length(), StyleSpan.class);
        for (int i = 0; i < spans.length; i++) {
            StyleSpan span = spans[i];
            if (tagMapping.containsKey(span)) {
                int id = tagMapping.get(span);
                String replacement = displayText.subSequence(displayText.getSpanStart(span), displayText.getSpanEnd(span)).toString();
                displayText.replace(displayText.getSpanStart(span), displayText.getSpanEnd(span), "{uid:" + id + "}");
                nameMapping.put(id, replacement);
            }
        }
        return displayText.toString();
    }

    /**
     * Drives the popup's scale with a Rebound spring (Origami tension 8, friction 6) that starts
     * at velocity 12 and heads to an end value of 1.0. The view ends at full size once the spring
     * settles, and overshoots along the way as the spring's value does.
     */
    public void springScaleIn(final View myView, float pivotX, float pivotY) {
        Spring springAnim = SpringSystem.create().createSpring();
        springAnim.setVelocity(12.0);
        Spring spring = springAnim;
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(8.0, 6.0));
        spring.addListener(new SimpleSpringListener() {

            @Override
            public void onSpringActivate(Spring spring) {
                super.onSpringActivate(spring);
            }

            @Override
            public void onSpringUpdate(Spring spring) {
                // Scale the view around the pivot to the spring's current value
                float mappedValue = (float) spring.getCurrentValue();
                myView.setPivotX(pivotX);
                myView.setPivotY(pivotY);
                myView.setScaleX(mappedValue);
                myView.setScaleY(mappedValue);
            }
        });
        springAnim.setEndValue(1.0);
    }

    /**
     * Shrinks the view from full size to nothing over 200 ms around an absolute pixel pivot, the
     * tag button's position. When the animation ends it hides the view and finishes the activity,
     * so every close path that uses it waits for the animation.
     */
    public void animateScaleOutAndFinish(final View myView, float pivotX, float pivotY) {
        ScaleAnimation animation = new ScaleAnimation(1, 0, 1, 0, pivotX, pivotY);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                myView.setVisibility(View.GONE);
                finish();
            }
        });
        myView.startAnimation(animation);
    }

    /**
     * Updates the like button's row at once when the bounce starts and pauses list refreshes until
     * it settles. The row's children are found by position: child 1 of the parent is the thumbs-up
     * icon, child 2 is a layout holding the pointer (0) and the count text (1). A count that
     * cannot be parsed, or a hidden count, is taken as 0.
     */
    @Override
    public void onBounceStart(View view, int type) {
        refreshPaused = true;
        if (view.getId() == R.id.like_button) {
            NitroTextView likeTextView = (NitroTextView) view;
            ViewGroup parentLayout = (ViewGroup) view.getParent();
            IconFont likeThumbUp = (IconFont) parentLayout.getChildAt(1);
            ViewGroup likeLayout = (ViewGroup) parentLayout.getChildAt(2);
            IconFont likePointer = (IconFont) likeLayout.getChildAt(0);
            NitroTextView likeText = (NitroTextView) likeLayout.getChildAt(1);
            int currentLikes = 0;
            if (likeText.getVisibility() == View.VISIBLE) {
                try {
                    currentLikes = Integer.parseInt(likeText.getText().toString());
                } catch (NumberFormatException e) {
                    ZCrashLogger.logException(e);
                }
            }
            // When the label reads "like", the row switches to "liked", turns red and shows count
            // + 1. Otherwise it turns grey and shows count - 1. A count of 1 or less shows "0" and
            // hides the icon, pointer and count. Example: unliking at 1 hides the row's count
            // parts.
            if (likeTextView.getText().toString().equals(ResourceUtils.getString3(R.string.like))) {
                likeTextView.setTextColorType(4);
                likeTextView.setText(ResourceUtils.getString3(R.string.liked));
                likeThumbUp.setVisibility(View.VISIBLE);
                likeLayout.setVisibility(View.VISIBLE);
                likePointer.setVisibility(View.VISIBLE);
                likeText.setVisibility(View.VISIBLE);
                likeThumbUp.setTextColor(ResourceUtils.getColor2(R.color.z_color_primary_red));
                likePointer.setTextColor(ResourceUtils.getColor2(R.color.z_color_primary_red));
                likeText.setTextColor(ResourceUtils.getColor2(R.color.z_color_primary_red));
                likeText.setText((currentLikes + 1) + "");
            } else {
                likeTextView.setTextColor(ResourceUtils.getColor2(R.color.z_color_grey));
                likeTextView.setText(ResourceUtils.getString3(R.string.like));
                likeThumbUp.setTextColor(ResourceUtils.getColor2(R.color.z_color_grey));
                likePointer.setTextColor(ResourceUtils.getColor2(R.color.z_color_grey));
                likeText.setTextColor(ResourceUtils.getColor2(R.color.z_color_grey));

                if (currentLikes > 1) {
                    likeText.setText((currentLikes - 1) + "");
                } else {
                    likeText.setText("0");
                    likeThumbUp.setVisibility(View.GONE);
                    likePointer.setVisibility(View.GONE);
                    likeText.setVisibility(View.GONE);
                    likeLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onBounceEnd(View view, int type) {

    }

    /**
     * Ends the refresh pause that onBounceStart began. The next like-count update will redraw the
     * list again.
     */
    @Override
    public void onBounceSettled(View view, int type) {
        refreshPaused = false;
    }

    /**
     * Finishes this screen, and sets dismissed, when any completion is signalled through
     * ListenerRegistry. onDestroy removes the listener again.
     */
    private void registerCloseListener() {
        eventListener = new CompletionListener() {
            @Override
            public void onComplete() {
                dismissed = true;
                finish();
            }
        };

        ListenerRegistry.addListener(eventListener);
    }
}
