/*
 * Shows a "became an expert in" line for a subzone in a list row. The factory builds a
 * FeedSubzoneExpertViewModel and binding, and the constructor wires the container's click to the
 * view model. On each bind, the description is rebuilt as a spannable string in which only the
 * subzone name is tappable. Taps on that name go to the view model's listener as onExpertClicked.
 */
package com.application.zomato.user.profile.genericpost;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.databinding.FeedSubzoneExpertBinding;
import com.application.zomato.user.profile.model.FeedSubzoneExpertItemRvData;
import com.application.zomato.user.profile.viewModel.FeedSubzoneExpertViewModel;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;
import com.zomato.ui.android.mvvm.viewholder.ItemListener;

public class ProfileFooterViewHolder extends BindingViewHolder {

  @Override
  public void bind(Object item) {
    // Casts without checking, so any item type other than FeedSubzoneExpertItemRvData throws
    // ClassCastException.
    bindItem((FeedSubzoneExpertItemRvData) item);
  }

  public ProfileFooterViewHolder(ViewDataBinding binding, FeedSubzoneExpertViewModel viewModel) {
    super(binding, viewModel);
    // With a null view model the container gets no click listener, but create always passes a
    // non-null one.
    if(viewModel==null) return;
    binding.getRoot().findViewById(R.id.journey_expertise_text_container).setOnClickListener(viewModel.viewClickListener);
  }

  public void bindItem(FeedSubzoneExpertItemRvData expertItem) {
    super.bind(expertItem);
    // The text is rebuilt only when an expert subzone is present. Otherwise the description keeps
    // whatever it last showed.
    if (viewModel != null && ((FeedSubzoneExpertViewModel) viewModel).getExpertSubzone() != null) {
      TextView expertDescription = itemView.findViewById(R.id.journey_expertise_desc);
      // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
      expertDescription.setMovementMethod(LinkMovementMethod.getInstance());
      expertDescription.setText(buildExpertText(((FeedSubzoneExpertViewModel) viewModel).getExpertSubzone()
              .getSubzoneName()), TextView.BufferType.SPANNABLE);
    }

  }

  /**
   * Formats the message with the subzone, then puts a clickable span over the first place the
   * subzone name appears.
   */
  private SpannableString buildExpertText(String subzone) {
    String message = ResourceUtils.getFormattedString(R.string.became_an_expert_in, subzone);
    SpannableString expertText = new SpannableString(message);
    ClickableSpan clickableSpan = new ClickableSpan() {
      public void onClick(View textView) {
        // The click does nothing unless the view model, its item and its listener are all
        // non-null.
        if (viewModel != null && ((FeedSubzoneExpertViewModel) viewModel).getItem() != null && ((FeedSubzoneExpertViewModel) viewModel).listener != null) {
          ((FeedSubzoneExpertViewModel) viewModel).listener.onExpertClicked(((FeedSubzoneExpertViewModel) viewModel).getItem());
        }
      }

      // Draws the tappable name in the verified blue color, with no underline.
      public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
        textPaint.setColor(ResourceUtils.getColor(R.color.color_zomato_verified_blue));
      }
    };
    // If the formatted message does not contain the subzone name, the text is returned with no
    // clickable span.
    if (message.indexOf(subzone) > -1) {
      // The span covers the first match. For example, a seven-letter name found at index 24 gets
      // the span from 24 to 31, with the end exclusive.
      expertText.setSpan(clickableSpan, message.indexOf(subzone), (message.indexOf(subzone) + subzone.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return expertText;

  }

  public static ProfileFooterViewHolder create(ViewGroup parent, ItemListener listener) {
    FeedSubzoneExpertViewModel viewModel;
    if (listener instanceof FeedSubzoneExpertViewModel.FeedSubzoneExpertListener) {
      viewModel = new FeedSubzoneExpertViewModel((FeedSubzoneExpertViewModel.FeedSubzoneExpertListener) listener);
    } else {
      viewModel = new FeedSubzoneExpertViewModel(null);
    }

    FeedSubzoneExpertBinding binding =
        FeedSubzoneExpertBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    binding.setViewModel(viewModel);
    return new ProfileFooterViewHolder(binding, viewModel);


  }
}
