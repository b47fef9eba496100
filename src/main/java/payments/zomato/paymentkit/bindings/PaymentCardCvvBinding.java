/*
 * Base type for the CVV entry layout binding: it holds the input field, title and submit button
 * views, together with the CardRecacheViewModel that a subclass binds through setViewModel.
 */
package payments.zomato.paymentkit.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import payments.zomato.atoms.PaymentsButtonWithLoader;
import payments.zomato.baseui.atoms.textviews.PaymentsTextView;
import payments.zomato.baseui.molecules.inputfields.PaymentsTextInputField;
import payments.zomato.paymentkit.cards.recachecard.CardRecacheViewModel;

public abstract class PaymentCardCvvBinding extends ViewDataBinding {
  public final PaymentsTextInputField inputField;

  public final PaymentsTextView titleView;

  public final PaymentsButtonWithLoader submitButton;

  /**
   * Set by the subclass's setViewModel, then read by its binding pass and its click handler.
   */
  protected CardRecacheViewModel mViewModel;

  /**
   * _localFieldCount is the number of LiveData slots the subclass observes.
   */
  protected PaymentCardCvvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PaymentsTextInputField inputField, PaymentsTextView titleView,
      PaymentsButtonWithLoader submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputField = inputField;
    this.titleView = titleView;
    this.submitButton = submitButton;
  }

  public abstract void setViewModel(CardRecacheViewModel viewModel);
}
