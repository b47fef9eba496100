/*
 * Runs a feedback screen for one order: a restaurant card and a two-button question built from a
 * UserSeated payload, then, on the button whose action is 0, a grid of selectable reasons, with
 * the outcome sent to the hosting activity as an OK result before going back. Inputs travel
 * through the argument bundle from newInstance to onCreate, views are looked up in onViewCreated,
 * and the UI is bound in onActivityCreated only when a UserSeated was supplied. The submit button
 * is rebound as the flow moves on. In multiple-selection mode its first tap confirms the reasons
 * and shows the response copy, and its next tap sends the result; in single mode a reason tap does
 * the confirming itself. Selection state lives on the Reason objects and in selectedReasonIds, and
 * in multiple mode the grid is rebuilt from that state after each tap.
 */
package com.zomato.android.book.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.zomato.android.book.R;
import com.zomato.android.book.models.FeedbackButton;
import com.zomato.android.book.models.Reason;
import com.zomato.android.book.models.ReasonPopUp;
import com.zomato.android.book.models.SeatedPrompt;
import com.zomato.android.book.models.UserSeated;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.buttons.ZButton;
import com.zomato.ui.android.buttons.ZOvalButton;
import com.zomato.ui.android.separators.ZSeparator;
import com.zomato.ui.android.snippets.RestaurantSnippet;
import com.zomato.ui.android.textViews.ZTextView;
import com.zomato.ui.android.utils.TextSpanUtils;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.util.ArrayList;
import java.util.List;

public class SeatedBookFragment extends Fragment {

    /**
     * Taken from userSeated in onActivityCreated and passed to the top snippet.
     */
    private RestaurantCompact restaurant;

    private RestaurantSnippet restaurantSnippet;
    private ZButton submitButton;
    /**
     * Free-text box for a reason whose type is not normal; the reason binders expand and collapse
     * it, and its text counts toward enabling submit when options are mandatory.
     */
    EditText otherEditText;
    /**
     * The list last shown; the reason click listener indexes into it using the tag on each reason
     * view, so its order must match the rows built from it.
     */
    List<Reason> reasons;
    View rootView;
    View ratingContainer;

    private ZTextView headerText;
    FrameLayout greyContainer;
    ZSeparator separator;
    private View orderingQuestionLayout;
    /**
     * Assigned in onActivityCreated; inflating reason rows, the network check and returning the
     * result all go through it.
     */
    private FragmentActivity activity;
    /**
     * Read from the arguments in onCreate; when absent, onActivityCreated binds nothing and no
     * click listeners are installed.
     */
    private UserSeated userSeated;
    private String orderId;
    private boolean isMedioSupport;
    /**
     * These colour strings start from the reason popup and are overwritten by the response of a
     * tapped reason; each is parsed with TextSpanUtils.parseColorOrZero whenever the button or a
     * selected reason is styled.
     */
    String bottomButtonColor;
    String reasonSelectedColor;

    private String bottomButtonText;
    /**
     * Copy from the most recently selected reason's response, shown as the heading once reasons
     * are confirmed.
     */
    private String responseCopy;
    /**
     * Passed to the expand and collapse animations of otherEditText.
     */
    private final int animationDuration = 250;

    /**
     * Selects the payload in submitResult: true once the reason prompt opens (reason ids are
     * sent), false on the direct submit path (the seated message is sent).
     */
    boolean reasonsShown = false;

    /**
     * Packs the three inputs under the same keys that onCreate reads back; the UserSeated goes in
     * as a Serializable.
     */
    public static SeatedBookFragment newInstance(
            String orderId, boolean isMedioSupport, UserSeated userSeated) {
        SeatedBookFragment seatedBookFragment = new SeatedBookFragment();
        final Bundle args = new Bundle();
        args.putSerializable("user_seated", userSeated);
        args.putBoolean("is_medio_support", isMedioSupport);
        args.putString("order_id", orderId);
        seatedBookFragment.setArguments(args);
        return seatedBookFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each key is read only when present, so a missing key leaves its field at the default:
        // null for the objects and false for the flag.
        if (getArguments() != null) {
            if (getArguments().containsKey("user_seated")) {
                userSeated = (UserSeated) getArguments().getSerializable("user_seated");
            }
            if (getArguments().containsKey("is_medio_support")) {
                isMedioSupport = getArguments().getBoolean("is_medio_support");
            }
            if (getArguments().containsKey("order_id")) {
                orderId = getArguments().getString("order_id");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.rate_book_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        // This is the top-level snippet; a view with the same id inside orderingQuestionLayout is
        // hidden separately in bindRestaurantAndPrompt.
        restaurantSnippet = (RestaurantSnippet) view.findViewById(R.id.restaurant_container);
        submitButton = (ZButton) view.findViewById(R.id.btn_rating_submit);
        headerText = (ZTextView) view.findViewById(R.id.tv_please_rate_header);
        ratingContainer = view.findViewById(R.id.rating_container);
        orderingQuestionLayout = view.findViewById(R.id.ordering_crystal_question_layout);
        separator = (ZSeparator) view.findViewById(R.id.separator);
        greyContainer = (FrameLayout) view.findViewById(R.id.grey_container);
        otherEditText = (EditText) view.findViewById(R.id.other_edittext);
    }

    /**
     * Installs the final submit action; it runs at setup and again from resetSubmitButton, where
     * it replaces the reason-confirming listener set by setupSubmitButton.
     */
    private void setupSubmitClick() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When offline, nothing is sent; the translucent view is shown and made clickable
                // so it takes touches meant for the views beneath it while the snackbar is up.
                if (!NetworkUtils.isNetworkConnected(activity)) {
                    rootView.findViewById(R.id.translucent_view).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.translucent_view).setClickable(true);
                    showNoInternetSnackbar();
                } else {
                    submitResult();
                }
            }
        });
    }

    /**
     * LENGTH_INDEFINITE keeps the message up until its OK action is tapped; that action leaves
     * through goBack without calling setResult, so this path sets no result.
     */
    private void showNoInternetSnackbar() {
        Snackbar.make(rootView, ResourceUtils.getString(R.string.crystal_no_internet), Snackbar.LENGTH_INDEFINITE).setAction(ResourceUtils.getString(R.string.ok_caps), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        }).show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();

        // The UI is bound only when a payload exists; restaurant must be set before
        // bindRestaurantAndPrompt hands it to the snippet.
        if (userSeated != null) {
            restaurant = userSeated.getRestaurant();
            setupUi();
            bindRestaurantAndPrompt();
        }
    }

    private void setupUi() {
        applyRoundedBackgrounds();
        setupSubmitClick();
        setupRootClick();
    }

    /**
     * Builds two eight-value corner arrays. For a radius of 8, topRadii is {8,8,8,8,0,0,0,0} and
     * bottomRadii is {0,0,0,0,8,8,8,8}, so the restaurant card gets rounded top corners while the
     * rating container and the question layout get rounded bottom corners.
     */
    private void applyRoundedBackgrounds() {
        final int color = ResourceUtils.getColor(R.color.color_white);
        final float cornerRadius = ResourceUtils.getDimensionPixelOffset(R.dimen.corner_radius_small);
        final float[] topRadii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0};
        final float[] bottomRadii = new float[]{0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        ViewUtils.setBackgroundWithCornerRadii(rootView.findViewById(R.id.restaurant_container), color, topRadii);
        ViewUtils.setBackgroundWithCornerRadii(ratingContainer, color, bottomRadii);
        ViewUtils.setBackgroundWithCornerRadii(orderingQuestionLayout, color, bottomRadii);
    }

    /**
     * Fills the restaurant card and the question from userSeated.getSeatedPrompt(); with a null
     * prompt only the restaurant and the paddings are applied, and the question layout keeps its
     * inflated visibility.
     */
    public void bindRestaurantAndPrompt() {
        // The question layout carries its own restaurant_container; it is hidden because the
        // top-level snippet shows the restaurant instead.
        orderingQuestionLayout.findViewById(R.id.restaurant_container).setVisibility(View.GONE);
        if (restaurantSnippet != null) {
            restaurantSnippet.setRestaurant(restaurant);
            restaurantSnippet.setVisibility(View.VISIBLE);
            separator.setVisibility(View.VISIBLE);
        }

        int padding = ResourceUtils.getDimensionPixelOffset(R.dimen.padding_side);
        orderingQuestionLayout.findViewById(R.id.image_frame)
                .setPadding(padding, 0, padding, 0);
        orderingQuestionLayout.findViewById(R.id.order_question)
                .setPadding(padding, 0, padding, 0);

        ImageView imageView = (ImageView) orderingQuestionLayout.findViewById(R.id.order_question_image);
        TextView imageTextView = (TextView) orderingQuestionLayout.findViewById(R.id.image_textview);
        ZTextView orderQuestion = (ZTextView) orderingQuestionLayout.findViewById(R.id.order_question);
        ZOvalButton positiveButton = (ZOvalButton) orderingQuestionLayout.findViewById(R.id.positive_button);
        ZOvalButton negativeButton = (ZOvalButton) orderingQuestionLayout.findViewById(R.id.negative_button);

        SeatedPrompt seatedPrompt = userSeated.getSeatedPrompt();
        if (seatedPrompt != null) {
            List<FeedbackButton> feedbackButtons = seatedPrompt.getFeedbackButtons();

            // Exactly two buttons are expected, ordered negative then positive; any other count
            // leaves both buttons without text, tag or listener from this code.
            if (feedbackButtons != null && feedbackButtons.size() == 2) {
                FeedbackButton negativeButtonData = feedbackButtons.get(0);
                FeedbackButton positiveButtonData = feedbackButtons.get(1);
                // Both buttons get the same kind of listener, which branches on the action stored
                // as the tapped button's tag rather than on which button it is.
                bindFeedbackButton(negativeButtonData, negativeButton, createFeedbackClickListener());
                bindFeedbackButton(positiveButtonData, positiveButton, createFeedbackClickListener());
            }

            // A non-empty emoji string replaces the image with text; otherwise the image view
            // stays as inflated.
            if (!TextUtils.isEmpty(seatedPrompt.getFeedbackEmoji())) {
                imageTextView.setVisibility(View.VISIBLE);
                imageTextView.setText(seatedPrompt.getFeedbackEmoji());
                imageView.setVisibility(View.GONE);
            }
            orderQuestion.setText(seatedPrompt.getFeedbackDescription());
            // The rating area is hidden here, and it and the question layout get matching side
            // margins. The casts require both views to sit directly in a RelativeLayout.
            ratingContainer.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams)ratingContainer.getLayoutParams()).setMargins(ResourceUtils.getDimensionPixelOffset(R.dimen.padding_side), 0, ResourceUtils.getDimensionPixelOffset(R.dimen.padding_side), 0);
            ((RelativeLayout.LayoutParams)orderingQuestionLayout.getLayoutParams()).setMargins(ResourceUtils.getDimensionPixelOffset(R.dimen.padding_side), 0, ResourceUtils.getDimensionPixelOffset(R.dimen.padding_side), 0);
            orderingQuestionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Action 0 opens the reason prompt and action 1 submits straight away; any other value does
     * nothing. The tag is unboxed as an Integer, so it must be the action that bindFeedbackButton
     * stored.
     */
    private View.OnClickListener createFeedbackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view instanceof ZOvalButton) {
                    int action = (Integer) view.getTag();
                    switch (action) {
                        case 0:
                            showReasonPrompt();
                            break;
                        case 1:
                            submitWithoutReason();
                            break;
                    }
                }
            }
        };
    }

    /**
     * Clears reasonsShown so that submitResult sends the seated message instead of reason ids.
     */
    private void submitWithoutReason() {
        reasonsShown = false;
        submitResult();
    }

    /**
     * Moves from the question to the reason step. The popup settings are copied into fields before
     * showReasons runs, because the row binders read reasonSelectedColor and otherPlaceholderText
     * and updateSubmitState reads optionsMandatory. Without a popup the feedback views are still
     * hidden, and only the rating container is left shown.
     */
    private void showReasonPrompt() {
        reasonsShown = true;
        hideFeedbackViews();

        if (greyContainer != null) {
            greyContainer.setBackground(ResourceUtils.getDrawable(R.drawable.ordersdk_rounded_background_solid_grey));
        }

        if (userSeated != null) {
            ReasonPopUp reasonPopUp = userSeated.getReasonPopUp();
            if (reasonPopUp != null) {

                // With the popup switched off the result is sent at once; reasonsShown is already
                // true, so the intent carries an empty reason_id.
                if (!reasonPopUp.shouldShowPopup()) {
                    submitResult();
                    return;
                }

                multipleSelection = reasonPopUp.isMultiple();
                optionsMandatory = reasonPopUp.isOptionsMandatory();
                bottomButtonColor = reasonPopUp.getBottomButtonColor();
                reasonSelectedColor = reasonPopUp.getReasonSelectedColor();
                bottomButtonText = reasonPopUp.getBottomButtonText();
                otherPlaceholderText = reasonPopUp.getOtherPlaceholderText();
                List<Reason> reasons = reasonPopUp.getReasons();
                // A null or empty list leaves the reasons field and the grid unchanged, but the
                // heading and the submit button are still set up.
                if (reasons != null && reasons.size() > 0) {
                    this.reasons = reasons;
                    showReasons(reasons);
                }
                setHeading(reasonPopUp.getHeading());
                // This runs after showReasons, so its setSubmitEnabled(!optionsMandatory)
                // overrides the state updateSubmitState just computed; with mandatory options the
                // button starts disabled even if a reason arrived preselected.
                setupSubmitButton();
                addOtherTextWatcher();
            }
        }
    }

    /**
     * Added only when options are mandatory, because typed text can then decide whether submit is
     * enabled; each edit re-runs updateSubmitState over the current reasons field.
     */
    private void addOtherTextWatcher() {
        if (optionsMandatory) {
            otherEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateSubmitState(reasons);
                }
            });
        }
    }

    /**
     * The button is visible only for multiple selection, because in single mode a reason tap
     * confirms on its own. The listener set here replaces the one from setupSubmitClick, so a tap
     * now confirms the reasons instead of sending the result.
     */
    private void setupSubmitButton() {
        submitButton.setVisibility(multipleSelection ? View.VISIBLE : View.GONE);
        setSubmitEnabled(!optionsMandatory);
        submitButton.setButtonCustomColor(TextSpanUtils.parseColorOrZero(bottomButtonColor));
        submitButton.setText(bottomButtonText);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSubmitReasons();
            }
        });
    }

    /**
     * This is the confirm step: it hides the grey container and rebinds the button to the final
     * submit, but sends nothing itself.
     */
    private void onSubmitReasons() {
        greyContainer.setVisibility(View.GONE);
        resetSubmitButton();
    }

    private void setHeading(String heading) {
        if (headerText != null) {
            headerText.setText(heading);
            headerText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copied from the popup. It decides between toggle-and-rebuild and select-one-and-confirm in
     * reasonClickListener, and it decides whether the submit button is visible.
     */
    private boolean multipleSelection = false;
    /**
     * Tracks whether otherEditText is expanded, so rebinding rows does not replay the expand or
     * collapse animation.
     */
    private boolean otherReasonSelected = false;
    private String otherPlaceholderText = "";

    /**
     * Ids of the selected reasons, in the order they were first selected; submitResult joins them
     * with commas.
     */
    private ArrayList<Integer> selectedReasonIds = new ArrayList<>(1);

    /**
     * Binds whichever button it is given, despite the parameter names. A blank colour keeps the
     * button's own colour, and a null data object or null view means nothing is bound.
     */
    private void bindFeedbackButton(FeedbackButton negativeButtonDataPre, ZOvalButton negativeButton, View.OnClickListener clickListener) {
        if (negativeButtonDataPre != null && negativeButton != null) {
            negativeButton.setOvalButtonText(negativeButtonDataPre.getButtonText());
            if (!TextUtils.isEmpty(negativeButtonDataPre.getButtonColor())) {
                negativeButton.setOvalButtonCustomColor(TextSpanUtils.parseColorOrZero(negativeButtonDataPre.getButtonColor()));
            }
            negativeButton.setTag(negativeButtonDataPre.getButtonAction());
            negativeButton.setOnClickListener(clickListener);
        }
    }

    /**
     * Hides the question, rating bar, feedback header and rating expression, shows the rating
     * container, and hides submit until setupSubmitButton decides its visibility.
     */
    public void hideFeedbackViews() {
        orderingQuestionLayout.setVisibility(View.GONE);
        rootView.findViewById(R.id.order_rating_bar).setVisibility(View.GONE);
        rootView.findViewById(R.id.tv_feedback_header).setVisibility(View.GONE);
        rootView.findViewById(R.id.rating_expression).setVisibility(View.GONE);
        ((RelativeLayout.LayoutParams)ratingContainer.getLayoutParams()).setMargins(ResourceUtils.getDimensionPixelOffset(R.dimen.padding_side), 0, ResourceUtils.getDimensionPixelOffset(R.dimen.padding_side), 0);
        ratingContainer.setVisibility(View.VISIBLE);
        otherEditText.setMinHeight(ResourceUtils.getDimensionPixelOffset(R.dimen.reason_item_height));
        submitButton.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the grid with two reasons per row. With an odd count the last reason gets its own
     * row: for five reasons the loop adds rows (0,1) and (2,3), then index 4 alone. The odd-count
     * loop stops below size - 1 so that bindReasonPair never reads past the end.
     */
    private void showReasons(List<Reason> reasons) {
        if (reasons != null && reasons.size() > 0) {
            this.reasons = reasons;
            LinearLayout reasonsMainContainer = (LinearLayout) rootView.findViewById(R.id.reasons_layout);
            // Clearing first lets the multiple-selection listener call this after every tap
            // without duplicating rows.
            reasonsMainContainer.removeAllViews();
            boolean isEven = reasons.size() % 2 == 0;

            if (isEven) {
                for (int i = 0; i < reasons.size(); i += 2) {
                    addReasonRow(reasons, i, reasonsMainContainer);
                }
            } else {
                for (int i = 0; i < reasons.size() - 1; i += 2) {
                    addReasonRow(reasons, i, reasonsMainContainer);
                }
                addSingleReason(reasons.get(reasons.size() - 1), reasonsMainContainer, reasons.size() - 1);
            }
            updateSubmitState(reasons);
        }
    }

    private void addReasonRow(List<Reason> reasons, int i, LinearLayout reasonsMainContainer) {
        View itemView = activity.getLayoutInflater().inflate(R.layout.book_rate_reason_item, null);
        bindReasonPair(itemView, reasons, i);
        reasonsMainContainer.addView(itemView);
    }

    /**
     * The right half is INVISIBLE rather than GONE, so it still occupies its layout space. The tag
     * is the reason's index, which the click listener uses to find it.
     */
    private void addSingleReason(Reason reason, LinearLayout reasonsMainContainer, int position) {
        View view = activity.getLayoutInflater().inflate(R.layout.book_rate_reason_item, null);
        ZTextView leftView = (ZTextView) view.findViewById(R.id.left_view);
        ZTextView rightView = (ZTextView) view.findViewById(R.id.right_view);
        rightView.setVisibility(View.INVISIBLE);
        leftView.setText(reason.getDescription());
        leftView.setOnClickListener(reasonClickListener);
        leftView.setTag(position);
        final boolean isSelected = reason.isSelected();

        if (isSelected) {
            updateSingleReason(reason, leftView, true);
        } else {
            updateSingleReason(reason, leftView, false);
        }
        reasonsMainContainer.addView(view);
    }

    /**
     * Styles one reason view for its state. A selected reason gets a white background stroked in
     * reasonSelectedColor and text in that colour; an unselected one gets the grey stroked
     * drawable and black text. For a non-normal reason it also expands or collapses otherEditText,
     * guarded by otherReasonSelected so that each happens only on a change of state.
     */
    private void updateSingleReason(Reason reason, ZTextView leftView, boolean selected) {
        if (selected) {
            ViewUtils.setStrokedBackground(leftView, ResourceUtils.getColor(R.color.color_white), ResourceUtils.getDimensionPixelOffset(R.dimen.zbutton_corner_radius_small), TextSpanUtils.parseColorOrZero(reasonSelectedColor));
            leftView.setCustomColor(TextSpanUtils.parseColorOrZero(reasonSelectedColor));
            if (!reason.isReasonTypeNormal() && !otherReasonSelected) {
                // The hint is set before expanding, so the box appears with the popup's
                // placeholder.
                otherEditText.setHint(otherPlaceholderText);
                ViewUtils.expandView(otherEditText, animationDuration);
                otherReasonSelected = true;
            }
        } else {
            leftView.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.rounded_grey_stroke_rect));
            leftView.setColorType(ZTextView.ZTextViewTextColorType.BLACK);

            if (!reason.isReasonTypeNormal() && otherReasonSelected) {
                ViewUtils.collapseView(otherEditText, animationDuration);
                otherReasonSelected = false;
            }
        }
    }

    /**
     * Binds the reasons at i and i + 1 into one row; callers pass only even i with i + 1 in range.
     * If either reason is null the row gets no text, tags or listeners. The right view follows the
     * same styling rules as updateSingleReason, written out inline.
     */
    private void bindReasonPair(View itemView, List<Reason> reasons, int i) {
        ZTextView leftView = (ZTextView) itemView.findViewById(R.id.left_view);
        ZTextView rightView = (ZTextView) itemView.findViewById(R.id.right_view);
        Reason left = reasons.get(i);
        Reason right = reasons.get(i + 1);
        if (left != null && right != null) {
            leftView.setText(left.getDescription());
            rightView.setText(right.getDescription());
            leftView.setOnClickListener(reasonClickListener);
            leftView.setTag(i);
            rightView.setOnClickListener(reasonClickListener);
            rightView.setTag(i + 1);

            final boolean isLeftSelected = left.isSelected();
            final boolean isRightSelected = right.isSelected();

            if (isLeftSelected) {
                updateSingleReason(left, leftView, true);
            } else {
                updateSingleReason(left, leftView, false);
            }

            if (isRightSelected) {
                ViewUtils.setStrokedBackground(rightView, ResourceUtils.getColor(R.color.color_white), ResourceUtils.getDimensionPixelOffset(R.dimen.zbutton_corner_radius_small), TextSpanUtils.parseColorOrZero(reasonSelectedColor));
                rightView.setCustomColor(TextSpanUtils.parseColorOrZero(reasonSelectedColor));
                if (!right.isReasonTypeNormal() && !otherReasonSelected) {
                    otherEditText.setHint(otherPlaceholderText);
                    ViewUtils.expandView(otherEditText, animationDuration);
                    otherReasonSelected = true;
                }
            } else {
                rightView.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.rounded_grey_stroke_rect));
                rightView.setColorType(ZTextView.ZTextViewTextColorType.BLACK);
                if (!right.isReasonTypeNormal() && otherReasonSelected) {
                    ViewUtils.collapseView(otherEditText, animationDuration);
                    otherReasonSelected = false;
                }
            }
        }

        // This is evaluated again for each row; showReasons evaluates it once more after the last
        // row, which also covers a lone odd reason.
        updateSubmitState(reasons);
    }

    private boolean optionsMandatory = false;

    // When options are mandatory, submit needs a selected normal reason or a selected "other" reason with text.
    private void updateSubmitState(List<Reason> reasons) {
        // Starts enabled, so without a popup, without mandatory options, or with an empty list,
        // the button stays enabled. For example, with mandatory options, reasons [normal, other],
        // only other selected and an empty box, the result is disabled; typing one character makes
        // the watcher call this again, and the button is enabled.
        boolean submitEnabled = true;
        ReasonPopUp reasonPopUp = userSeated.getReasonPopUp();
        if (reasonPopUp != null) {
            if (optionsMandatory && !ListUtils.isEmpty(reasons)) {
                submitEnabled = false;
                for (Reason r : reasons) {
                    if (r.isSelected() && (r.isReasonTypeNormal() || (!r.isReasonTypeNormal() && !TextUtils.isEmpty(otherEditText.getText().toString())))) {
                        submitEnabled = true;
                        break;
                    }
                }

            }
        }
        setSubmitEnabled(submitEnabled);
    }

    /**
     * Shows the last selected reason's response copy as the heading and restyles the button with
     * that reason's text and colour. setupSubmitClick then makes the next tap send the result.
     */
    private void resetSubmitButton() {
        setHeading(responseCopy);
        setSubmitEnabled(true);
        submitButton.setText(bottomButtonText);
        submitButton.setButtonCustomColor(TextSpanUtils.parseColorOrZero(bottomButtonColor));
        setupSubmitClick();
        submitButton.setVisibility(View.VISIBLE);
    }

    /**
     * Finds the tapped reason by comparing each index with the view's tag. In multiple mode only
     * that reason flips, and the grid is rebuilt so the styles follow the new state. In single
     * mode the tapped reason is selected, all others are cleared, and the confirm step runs at
     * once without a rebuild.
     */
    private View.OnClickListener reasonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view instanceof ZTextView) {
                ZTextView textView = (ZTextView) view;
                if (reasons != null && reasons.size() > 0) {

                    for (int i = 0; i < reasons.size(); i++) {
                        Reason reason = reasons.get(i);
                        if (reason != null) {
                            if (multipleSelection) {
                                if (i == (Integer) textView.getTag()) {
                                    reason.setSelected(!reason.isSelected());
                                    updateSelectedReasonIds(reason.getReasonId(), reason.isSelected());
                                    // Only a newly selected reason updates these values;
                                    // deselecting keeps those of the last reason that was
                                    // selected.
                                    if (reason.isSelected()) {
                                        bottomButtonColor = reason.getResponse().getButtonColor();
                                        bottomButtonText = reason.getResponse().getButtonText();
                                        responseCopy = reason.getResponse().getCopy();
                                    }
                                }
                            } else {
                                if (i == (Integer) textView.getTag()) {
                                    reason.setSelected(true);
                                    updateSelectedReasonIds(reason.getReasonId(), true);
                                    bottomButtonColor = reason.getResponse().getButtonColor();
                                    bottomButtonText = reason.getResponse().getButtonText();
                                    responseCopy = reason.getResponse().getCopy();
                                } else {
                                    reason.setSelected(false);
                                    updateSelectedReasonIds(reason.getReasonId(), false);
                                }
                            }
                        }
                    }

                    if (!multipleSelection) {
                        onSubmitReasons();
                    } else {
                        showReasons(reasons);
                    }
                }
            }
        }
    };

    private void updateSelectedReasonIds(final int reasonId, final boolean isSelected) {
        if (selectedReasonIds != null) {
            // The id list is updated at once on the calling (main) thread, so taps apply in order
            // and submitResult always reads the current ids. An id is added only if absent and
            // removed only if present, so repeated toggles never duplicate or fail.
            if (isSelected) {
                if (!selectedReasonIds.contains(reasonId)) {
                    selectedReasonIds.add(reasonId);
                }
            } else {
                // Integer.valueOf makes this resolve to remove(Object); a plain int would call
                // remove(int index) and drop whatever entry sits at that position.
                selectedReasonIds.remove(Integer.valueOf(reasonId));
            }
        }
    }

    /**
     * The enabled colour is read from bottomButtonColor at call time, so it follows the last
     * selected reason's response; the disabled state uses a fixed grey.
     */
    private void setSubmitEnabled(boolean isEnabled) {
        if (isEnabled) {
            submitButton.setCustomColorForState(TextSpanUtils.parseColorOrZero(bottomButtonColor), true);
        } else {
            submitButton.setCustomColorForState(ResourceUtils.getColor(R.color.color_disabled_grey), true);
        }
        submitButton.setEnabled(isEnabled);
    }

    /**
     * order_id and is_medio_support are echoed from the arguments, and reason_text is the inverse
     * of reasonsShown. With reasons shown, selected ids [3, 7] give reason_id "3,7" and no ids
     * give an empty string. Otherwise seated_message carries the payload's message, or an empty
     * string when that message is null or empty.
     */
    private void submitResult() {
        Intent intent = new Intent();
        intent.putExtra("order_id", orderId);
        intent.putExtra("is_medio_support", isMedioSupport);
        intent.putExtra("reason_text", !reasonsShown);
        if (reasonsShown) {
            intent.putExtra("reason_id", !TextUtils.isEmpty(joinReasonIds(selectedReasonIds)) ? joinReasonIds(selectedReasonIds) : "");
        } else {
            intent.putExtra("seated_message", !TextUtils.isEmpty(userSeated.getSeatedMessage()) ? userSeated.getSeatedMessage() : "");
        }
        activity.setResult(Activity.RESULT_OK, intent);
        goBack();
    }

    /**
     * activity stays null until onActivityCreated; leaving the screen is delegated to the host's
     * back handling.
     */
    public void goBack() {
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Puts a comma before every id except the first. A null entry becomes an empty field, so [3,
     * null, 7] gives "3,,7", and an empty list gives an empty string.
     */
    private String joinReasonIds(ArrayList<Integer> reasonIds) {
        StringBuilder sb = new StringBuilder();
        String separator = "";
        for (Integer reasonId : reasonIds) {
            sb.append(separator);
            sb.append(reasonId != null ? reasonId.toString() : "");
            separator = ",";
        }

        return sb.toString();
    }

    /**
     * A tap that reaches the root layout leaves the screen without setting a result.
     */
    private void setupRootClick() {
        rootView.findViewById(R.id.root_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
    }
}
