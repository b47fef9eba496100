/*
 * Shows a cancellation screen that lists reasons from a serialized CancelReasons argument as radio
 * buttons or checkboxes, then returns the chosen reason ids and free text to the host activity.
 * Arguments are read in onCreate and views are found in onViewCreated. onActivityCreated then
 * wires the submit click and binds the reasons, so the views must exist before binding. Selection
 * callbacks keep two pieces of shared state in step: the selectedReasonIds list sent on submit,
 * and the selected flag on each Reason, which updateSubmitState reads to enable or disable submit.
 * Submitting sets the activity result and closes the screen through a back press.
 */
package com.zomato.android.book.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zomato.android.book.R;
import com.zomato.android.book.models.CancelReasons;
import com.zomato.android.book.models.Reason;
import com.zomato.android.book.viewmodels.CancelReasonViewModel;
import com.zomato.commons.helpers.KeyboardVisibilityListener;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.buttonSet.ItemSelectionListener;
import com.zomato.ui.android.buttonSet.ZCheckboxGroup;
import com.zomato.ui.android.buttonSet.ZRadioGroup;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;
import com.zomato.ui.android.nitro.pageheader.holder.PageHeaderViewHolder2;
import com.zomato.ui.android.toolbar.ZToolBar;
import com.zomato.ui.android.interfaces.TitledImageItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class CancelBookFragment extends Fragment {

    View rootView;
    private FragmentActivity activity;
    private CancelReasons cancelReasons;
    /**
     * Starts as an empty list so updateReasonSelection can iterate it even when the model has no
     * items. applyCancelReasons replaces it with the model's list, and those Reason objects are
     * changed in place as selections change.
     */
    List<Reason> cancelReasonItems = new ArrayList();
    private String otherPlaceholderText;
    private String heading;
    private String bottomButtonText;
    String bottomButtonColor;
    private boolean isMedioSupport;
    private String orderId;
    String reasonSelectedColor;
    private ZEditTextFinal otherReasonEditText;
    private ZRadioGroup<CancelReasonViewModel> singleChoiceGroup;
    private ZCheckboxGroup<CancelReasonViewModel> multipleChoiceGroup;
    private ZUKButton submitButton;
    private boolean isMultiple = false;
    private boolean isOptionsMandatory = false;
    /**
     * Ids of the currently selected reasons in selection order, without duplicates; joined with
     * commas on submit.
     */
    private ArrayList<Integer> selectedReasonIds = new ArrayList<>();

    /**
     * Packs the order id, support flag and reasons into the fragment arguments so they survive
     * recreation; onCreate reads them back under the same keys.
     */
    public static CancelBookFragment newInstance(String orderId, boolean isMedioSupport, CancelReasons reasons) {
        CancelBookFragment fragment = new CancelBookFragment();
        Bundle args = new Bundle();
        args.putSerializable("cancel_reasons", reasons);
        args.putBoolean("is_medio_support", isMedioSupport);
        args.putString("order_id", orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each key is checked before reading, so a missing entry leaves its field at the default
        // (null or false).
        if (getArguments() != null) {
            if (getArguments().containsKey("cancel_reasons")) {
                this.cancelReasons = (CancelReasons) getArguments().getSerializable("cancel_reasons");
            }

            if (getArguments().containsKey("is_medio_support")) {
                this.isMedioSupport = getArguments().getBoolean("is_medio_support");
            }

            if (getArguments().containsKey("order_id")) {
                this.orderId = getArguments().getString("order_id");
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nitro_cancel_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;
        this.singleChoiceGroup = view.findViewById(R.id.book_cancel_single_choice_reason_list);
        this.multipleChoiceGroup = view.findViewById(R.id.book_cancel_multiple_choice_reason_list);
        this.otherReasonEditText = view.findViewById(R.id.book_cancel_other_reason);
        this.submitButton = view.findViewById(R.id.book_cancel_submit);
        ZToolBar cancelToolbar = this.rootView.findViewById(R.id.book_cancel_toolbar);
        ZToolBarActivity.applyDefaultColors(cancelToolbar);
        // The toolbar's left icon closes the screen the same way a successful submit does, through
        // goBack.
        cancelToolbar.setOnLeftIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CancelBookFragment.this.goBack();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be stored before anything calls goBack, shows a toast or sets the result, since all
        // of those go through this field.
        this.activity = getActivity();
        // Without reasons nothing is bound and the submit button gets no click handler.
        if (this.cancelReasons != null) {
            setupSubmitClick();
            this.applyCancelReasons();
        }

        // While the keyboard is shown the submit button is hidden; when it closes, the button
        // reappears after a 100 ms delay posted on the button itself.
        if (this.activity instanceof BaseAppCompactActivity) {
            ((BaseAppCompactActivity) this.activity).setKeyboardVisibilityListener(new KeyboardVisibilityListener() {
                @Override
                public void attach() {
                    submitButton.setVisibility(View.GONE);
                }

                @Override
                public void detach() {
                    submitButton.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            submitButton.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                }
            });
        }

    }

    /**
     * Copies display settings and flags out of the model first, because bindContent and the
     * selection callbacks read these fields, not the model. With a null model it closes the screen
     * instead.
     */
    public void applyCancelReasons() {
        if (this.cancelReasons != null) {
            this.isMultiple = this.cancelReasons.isMultiple();
            this.isOptionsMandatory = this.cancelReasons.isOptionsMandatory();
            this.heading = this.cancelReasons.getHeading();
            this.otherPlaceholderText = this.cancelReasons.getOtherPlaceholderText();
            this.bottomButtonText = this.cancelReasons.getBottomButtonText();
            this.bottomButtonColor = this.cancelReasons.getBottomButtonColor();
            this.reasonSelectedColor = this.cancelReasons.getReasonSelectedColor();
            // A null item list keeps the current list, which on first call is the empty default.
            if (this.cancelReasons.getCancelReasonItems() != null) {
                this.cancelReasonItems = this.cancelReasons.getCancelReasonItems();
            }

            this.bindContent();
        } else {
            goBack();
        }
    }

    private void bindContent() {
        this.setPageHeader(this.heading);
        this.submitButton.setButtonPrimaryText(this.bottomButtonText);
        if (this.cancelReasonItems != null) {
            this.populateReasons(this.cancelReasonItems);
        }

        this.setupOtherReasonWatcher();
    }

    /**
     * The watcher is only added when options are mandatory, since only then does the other-reason
     * text affect whether submit is enabled; each edit re-runs the same validity check.
     */
    private void setupOtherReasonWatcher() {
        if (this.isOptionsMandatory) {
            this.otherReasonEditText.setTextWatcher(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    CancelBookFragment.this.updateSubmitState(CancelBookFragment.this.cancelReasonItems);
                }
            });
        }

    }

    /**
     * Builds one view model per reason and seeds the selection. The first reason is always
     * checked, along with any reason already marked selected, and each checked one is recorded
     * both on the Reason and in selectedReasonIds. Example: with three reasons where only the
     * third is pre-selected, the first and third start checked and selectedReasonIds holds their
     * two ids.
     */
    private void populateReasons(List<Reason> reasons) {
        if (reasons != null && reasons.size() > 0) {
            ArrayList<CancelReasonViewModel> reasonViewModels = new ArrayList(reasons.size());
            int reasonsSize = reasons.size();

            for (int i = 0; i < reasonsSize; ++i) {
                Reason reason = reasons.get(i);
                CancelReasonViewModel reasonViewModel = new CancelReasonViewModel();
                reasonViewModel.setTitle(reason.getDescription());
                boolean isChecked = i == 0 || reason.isSelected();
                reasonViewModel.setChecked(isChecked);
                if (isChecked) {
                    reason.setSelected(true);
                    this.addReasonId(reason.getReasonId());
                }
                // The view model's icon field carries the reason id, not a drawable; the selection
                // callbacks read it back with getIconRes to find the matching Reason.
                reasonViewModel.setIconRes(reason.getReasonId());
                // The enabled flag carries whether the reason is of the normal type; the radio
                // callback reads it to decide whether to show the other-reason field.
                reasonViewModel.setEnabled(reason.isReasonTypeNormal());
                reasonViewModels.add(reasonViewModel);
            }

            if (this.isMultiple) {
                this.multipleChoiceGroup.setVisibility(View.VISIBLE);
                this.setupCheckboxes(reasonViewModels);
            } else {
                this.singleChoiceGroup.setVisibility(View.VISIBLE);
                this.setupRadioButtons(reasonViewModels);
            }

            // Brings the button in line with the pre-checked reasons before any user input.
            this.updateSubmitState(reasons);
        }

    }

    /**
     * Checkbox callbacks only update the id list and the Reason flags; unlike the radio path they
     * never show or hide the other-reason field.
     */
    private void setupCheckboxes(ArrayList<CancelReasonViewModel> dummies) {
        this.multipleChoiceGroup.setValuesWithPadding(dummies, ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding));
        this.multipleChoiceGroup.setCheckboxListener(new ZCheckboxGroup.CheckboxListener() {
            @Override
            public void onItemChecked(Object data) {
                onChecked((CancelReasonViewModel) data);
            }

            @Override
            public void onItemUnchecked(Object data) {
                onUnchecked((CancelReasonViewModel) data);
            }

            public void onChecked(CancelReasonViewModel data) {
                CancelBookFragment.this.addReasonId(data.getIconRes());
                CancelBookFragment.this.updateReasonSelection(data.getIconRes(), true);
            }

            public void onUnchecked(CancelReasonViewModel data) {
                CancelBookFragment.this.removeReasonId(data.getIconRes());
                CancelBookFragment.this.updateReasonSelection(data.getIconRes(), false);
            }
        });
    }

    /**
     * Besides updating ids and flags, a radio selection shows or hides the other-reason field
     * according to whether the chosen reason is normal.
     */
    private void setupRadioButtons(ArrayList<CancelReasonViewModel> dummies) {
        this.singleChoiceGroup.setValuesWithPadding(dummies, ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding));
        this.singleChoiceGroup.setItemSelectionListener(new ItemSelectionListener() {
            @Override
            public void onItemSelected(TitledImageItem data) {
                onSelected((CancelReasonViewModel) data);
            }

            @Override
            public void onItemDeselected(TitledImageItem data) {
                onDeselected((CancelReasonViewModel) data);
            }

            public void onSelected(CancelReasonViewModel data) {
                CancelBookFragment.this.addReasonId(data.getIconRes());
                CancelBookFragment.this.toggleOtherReasonField(data.isEnabled());
                CancelBookFragment.this.updateReasonSelection(data.getIconRes(), true);
            }

            public void onDeselected(CancelReasonViewModel data) {
                CancelBookFragment.this.removeReasonId(data.getIconRes());
                CancelBookFragment.this.updateReasonSelection(data.getIconRes(), false);
            }
        });
    }

    /**
     * The parameter is an Integer, so List.remove resolves to remove(Object) and removes by value;
     * an int argument would remove by index.
     */
    private void removeReasonId(Integer reasonId) {
        if (this.selectedReasonIds != null) {
            selectedReasonIds.remove(reasonId);
        }
    }

    /**
     * Skips ids already present, so repeated select events don't duplicate entries in the
     * submitted string.
     */
    private void addReasonId(Integer reasonId) {
        if (this.selectedReasonIds != null && !selectedReasonIds.contains(reasonId)) {
            selectedReasonIds.add(reasonId);
        }
    }

    /**
     * A normal reason hides the field and clears both hint and text, so stale text from an earlier
     * choice is not submitted; any other reason shows the field with the model's placeholder.
     */
    private void toggleOtherReasonField(boolean isNormalReason) {
        this.otherReasonEditText.setVisibility(isNormalReason ? View.GONE : View.VISIBLE);
        this.otherReasonEditText.setHint(isNormalReason ? "" : this.otherPlaceholderText);
        if (isNormalReason) {
            this.otherReasonEditText.setText("");
        }
    }

    /**
     * Marks only the first Reason whose id equals the given one, then re-checks submit validity
     * over the whole list. Objects.equals compares the boxed ids by value.
     */
    private void updateReasonSelection(Integer reasonId, boolean isChecked) {
        Iterator iterator = this.cancelReasonItems.iterator();

        while (iterator.hasNext()) {
            Reason item = (Reason) iterator.next();
            if (Objects.equals(reasonId, item.getReasonId())) {
                item.setSelected(isChecked);
                break;
            }
        }

        this.updateSubmitState(this.cancelReasonItems);
    }

    // When options are mandatory, submit needs a selected normal reason or a selected other reason with text.
    private void updateSubmitState(List<Reason> reasons) {
        boolean isValid = true;
        // An empty or null list, or non-mandatory options, leave submit enabled. Example: with
        // mandatory options, if the only selected reason is not normal and the text field is
        // empty, no item passes and submit is disabled; typing one character makes it pass.
        if (!ListUtils.isEmpty(reasons) && this.isOptionsMandatory) {
            isValid = false;
            Iterator iterator = reasons.iterator();

            while (iterator.hasNext()) {
                Reason item = (Reason) iterator.next();
                if (item.isSelected()
                        && (item.isReasonTypeNormal() || !TextUtils.isEmpty(this.otherReasonEditText.getText()))) {
                    isValid = true;
                    break;
                }
            }
        }

        this.setSubmitEnabled(isValid);
    }

    private void setSubmitEnabled(boolean enabled) {
        this.submitButton.setEnabled(enabled);
    }

    /**
     * An empty or null heading hides the header view rather than binding a blank title.
     */
    private void setPageHeader(String title) {
        if (!TextUtils.isEmpty(title)) {
            PageHeaderItem headerData = new PageHeaderItem();
            headerData.setPageTitle(title);
            new PageHeaderViewHolder2(rootView.findViewById(R.id.book_cancel_page_header)).bind(headerData);
        } else {
            this.rootView.findViewById(R.id.book_cancel_page_header).setVisibility(View.GONE);
        }

    }

    /**
     * Without a connection a toast is shown and the screen stays open; otherwise the cancellation
     * result is sent.
     */
    private void setupSubmitClick() {
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkConnected(CancelBookFragment.this.activity)) {
                    CancelBookFragment.this.showNoInternetToast();
                } else {
                    CancelBookFragment.this.submitCancellation();
                }

            }
        });
    }

    /**
     * Returns the order id, support flag, comma-joined reason ids and trimmed other text; -1 is
     * Activity.RESULT_OK. The result is set before the back press closes the screen so the caller
     * receives it.
     */
    private void submitCancellation() {
        Intent intent = new Intent();
        intent.putExtra("order_id", this.orderId);
        intent.putExtra("is_medio_support", this.isMedioSupport);
        intent.putExtra("reason_id", joinReasonIds(this.selectedReasonIds));
        intent.putExtra("reason_text", otherReasonEditText.getText().trim());
        activity.setResult(-1, intent);
        goBack();
    }

    /**
     * Does nothing until onActivityCreated has stored the activity.
     */
    public void goBack() {
        if (this.activity != null) {
            this.activity.onBackPressed();
        }

    }

    /**
     * The separator is empty for the first item and becomes a comma in the loop update, so [3, 7]
     * gives "3,7" and an empty list gives an empty string; a null entry leaves an empty slot
     * between commas.
     */
    private String joinReasonIds(ArrayList<Integer> reasonIds) {
        StringBuilder builder = new StringBuilder();
        String separator = "";

        Integer reasonId;
        for (Iterator iterator = reasonIds.iterator(); iterator.hasNext(); separator = ",") {
            reasonId = (Integer) iterator.next();
            builder.append(separator);
            builder.append(reasonId != null ? reasonId.toString() : "");
        }

        return builder.toString();
    }

    /**
     * Uses the stored activity as context, so it relies on onActivityCreated having run, which the
     * click handler's setup guarantees.
     */
    private void showNoInternetToast() {
        Toast.makeText(this.activity, ResourceUtils.getString(R.string.emptycases_no_internet), Toast.LENGTH_SHORT).show();
    }
}
