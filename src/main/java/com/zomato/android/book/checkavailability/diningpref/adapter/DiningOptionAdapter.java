/*
 * Shows the questionnaire as a RecyclerView list of question groups followed by one trailing
 * spacer row. Each question is a PartySizePreference whose party size holds the question id and
 * whose DiningOptionItem entries carry the group's adapter index. Checkbox taps become
 * AdapterListener calls with that index. The view model adds the first question, inserts
 * follow-ups after a given index, and trims later questions; each trimmed option is reported as
 * deselected so the model's selection stays in step. Questions occupy indices 0 to size-2, and the
 * spacer is last.
 */
package com.zomato.android.book.checkavailability.diningpref.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zomato.android.book.R;
import com.zomato.android.book.checkavailability.diningpref.DiningOptionItem;
import com.zomato.android.book.checkavailability.diningpref.preference.PartySizePreference;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.binding.ResponseItemBinding;
import com.zomato.ui.android.buttonSet.ItemCheckListener;
import com.zomato.ui.android.interfaces.TitledImageItem;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;
import com.zomato.ui.android.mvvm.adapter.ItemAdapter;
import com.zomato.ui.android.mvvm.adapter.RvItem;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable;
import com.zomato.ui.android.nitro.checkboxgroup.CheckboxGroupViewModel;

import java.util.List;

public class DiningOptionAdapter extends ItemAdapter<RvItem> {

    private AdapterListener listener;

    public DiningOptionAdapter(AdapterListener listener) {
        this.listener = listener;

        // The spacer is added first, so questions inserted at or before its index keep it at the
        // end.
        items.add(new RvItem() {
            @Override
            public int getType() {
                return 2;
            }
        });

        notifyItemInserted(0);
    }

    @Override
    protected BindingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Type 2 is the spacer defined in the constructor; type 1 builds a question group holder.
        switch (viewType) {
            case 1: return createOptionHolder(parent);
            case 2: return createSpacerHolder(parent);
            default: return null;
        }
    }

    private BindingViewHolder createSpacerHolder(ViewGroup parent) {
        View view = new View(parent.getContext());

        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_dummy_bottom_space)));

        return new BindingViewHolder<>(view, new ItemBindable() {
            @Override
            public void setItem(Object baseItem) {

            }
        });
    }

    private BindingViewHolder createOptionHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_response, parent, false);
        view.setPadding(0, getSidePadding(), 0, getSidePadding());

        CheckboxGroupViewModel<DiningOptionItem> groupViewModel = new CheckboxGroupViewModel<>();
        groupViewModel.setVisible(false);
        groupViewModel.setChecked(false);
        groupViewModel.setFocusable(false);
        groupViewModel.setShowCheckIcon(true);
        // Every item is cast to DiningOptionItem, so a question group must hold only those.
        groupViewModel.setSelectionAdapter(new ItemCheckListener() {
            @Override
            public void onItemDeselected(TitledImageItem item) {
                deselectOption((DiningOptionItem) item);
            }

            @Override
            public void onItemSelected(TitledImageItem item) {
                selectOption((DiningOptionItem) item);
            }

            public void selectOption(DiningOptionItem item) {
                if (listener != null) {
                    // The position is the question index set by setOptionPositions, which the view
                    // model treats as this question's place in the chain.
                    listener.onOptionSelected(item.getPosition(), item.getOptionId(), item.getNextQuestionId());
                }
            }

            public void deselectOption(DiningOptionItem item) {
                if (listener != null) {
                    listener.onOptionDeselected(item.getPosition(), item.getOptionId(), item.getNextQuestionId());
                }
            }
        });

        ResponseItemBinding binding = ResponseItemBinding.bindView(view);
        binding.setResponse(groupViewModel);

        return new BindingViewHolder<>(binding, groupViewModel);
    }

    private int getSidePadding() {
        return ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding);
    }

    /**
     * With one question plus the spacer, size is 2 and this returns 0.
     */
    private int getLastQuestionIndex() {
        return items.size() - 2; //1 spacer at end
    }

    public void removeQuestionsAfter(int position) {
        // Example: questions 0 to 3 plus the spacer (size 5) and position 1 give totalItems 4,
        // rangeStart 2 and rangeCount 2, so questions 2 and 3 are removed.
        int totalItems = getLastQuestionIndex() + 1;
        int rangeStart = position + 1;
        int rangeCount = totalItems - rangeStart;

        for (int index = rangeStart; index < totalItems; index++) {
            // Always reads rangeStart, because each removal shifts the next question down into
            // that index.
            PartySizePreference partySizePreference = (PartySizePreference) items.get(rangeStart);
            List<?> options = partySizePreference.getItems();

            for (Object rvItem : options) {
                // Every option of a removed question is reported, checked or not; the model
                // ignores ids it does not hold.
                if (rvItem instanceof DiningOptionItem && listener != null) {
                    DiningOptionItem dItem = (DiningOptionItem) rvItem;
                    listener.onOptionDeselected(dItem.getPosition(), dItem.getOptionId(), dItem.getNextQuestionId());
                }
            }

            items.remove(rangeStart);
        }

        notifyItemRangeRemoved(rangeStart, rangeCount);
    }

    public void addQuestion(PartySizePreference question) {
        // Used for the first question only, which goes to index 0 with option position 0.
        setOptionPositions(question, 0);

        items.add(0, question);
        notifyItemInserted(0);
    }

    public void insertQuestion(int position, PartySizePreference question) {
        // The new question lands right after the answered one, so its options get that next index.
        int newPosition = position + 1;
        setOptionPositions(question, newPosition);

        int lastQuestionPosition = getLastQuestionIndex();
        // The answered question is the last one, so the new one is appended just before the
        // spacer.
        if (position == (lastQuestionPosition)) {
            items.add(lastQuestionPosition + 1, question);
            notifyItemInserted(lastQuestionPosition + 1);

        } else {
            PartySizePreference toParty = (PartySizePreference) items.get(newPosition);
            // The same question id already follows, so it and its answers stay, and the listener
            // rechecks completion from there.
            if (question.getPartySize() == toParty.getPartySize()) {
                if (listener != null) {
                    listener.onQuestionShifted(newPosition);
                }

            } else {

                // A different question follows, so it and every later question are dropped, their
                // options are reported as deselected, and the new question takes its place.
                int rangeStart = newPosition;
                int rangeEnd = lastQuestionPosition + 1;
                int rangeCount = rangeEnd - rangeStart;

                for (int index = rangeStart; index < rangeEnd; index++) {
                    PartySizePreference partySizePreference = (PartySizePreference) items.get(rangeStart);
                    List<?> options = partySizePreference.getItems();

                    for (Object rvItem : options) {
                        if (rvItem instanceof DiningOptionItem && listener != null) {
                            DiningOptionItem dItem = (DiningOptionItem) rvItem;
                            listener.onOptionDeselected(dItem.getPosition(), dItem.getOptionId(), dItem.getNextQuestionId());
                        }
                    }

                    items.remove(rangeStart);
                }

                items.add(rangeStart, question);
                // Example: rangeStart 1 and rangeEnd 3 give rangeCount 2, so index 1 is reported
                // changed and one item at index 2 is reported removed.
                notifyItemChanged(rangeStart);
                notifyItemRangeRemoved(rangeStart + 1, rangeCount - 1);
            }
        }
    }

    private void setOptionPositions(PartySizePreference question, int position) {
        for (Object item : question.getItems()) {
            if (item instanceof DiningOptionItem) {
                ((DiningOptionItem) item).setPosition(position);
            }
        }
    }

    /**
     * Every question from questionPosition up to the one before last needs a checked option, and
     * the last needs a checked option with next id 0. With questions 0 to 2 and questionPosition
     * 0, it checks 0 and 1, then requires a terminal check in 2.
     */
    public boolean isAnswerValidFrom(int questionPosition) {
        int lastIndex = getLastQuestionIndex() + 1;

        for (int index = questionPosition; index < lastIndex - 1; index++) {
            if (items.get(index) instanceof PartySizePreference) {
                PartySizePreference question = (PartySizePreference) items.get(index);
                if (!hasCheckedOption(question)) return false;
            }
        }

        PartySizePreference lastQuestion = (PartySizePreference) items.get(getLastQuestionIndex());
        if (hasCheckedOption(lastQuestion)) {
            return hasTerminalOption(lastQuestion);
        }

        return false;
    }

    /**
     * A checked option with no next question means the chain ends at this question.
     */
    private boolean hasTerminalOption(PartySizePreference question) {
        for (Object rvItem : question.getItems()) {
            if (rvItem instanceof DiningOptionItem) {
                DiningOptionItem optionItem = (DiningOptionItem) rvItem;
                if (optionItem.isChecked() && optionItem.getNextQuestionId() == 0)
                    return true;
            }
        }

        return false;
    }

    private boolean hasCheckedOption(PartySizePreference question) {
        for (Object rvItem : question.getItems()) {
            if (rvItem instanceof DiningOptionItem) {
                DiningOptionItem optionItem = (DiningOptionItem) rvItem;
                if (optionItem.isChecked())
                    return true;
            }
        }

        return false;
    }

    /**
     * Implemented by DiningPrefViewModel. Each position is a question index in this adapter's
     * list.
     */
    public interface AdapterListener {
        void onOptionSelected(int questionPosition, int optionId, int nextQuestionId);

        void onOptionDeselected(int questionPosition, int optionId, int nextQuestionId);

        void onQuestionShifted(int toPosition);
    }

}
