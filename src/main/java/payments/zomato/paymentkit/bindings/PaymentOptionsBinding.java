/*
 * Base type for the payment options layout binding: it exposes the root layout, the payment
 * methods list and the no-content view, plus the PaymentMethodsViewModel2 field its subclass
 * reads. The static paymentOptionsFrom methods bind an already inflated view to the
 * payments_activity_payment_options layout and return the result as this type.
 */
package payments.zomato.paymentkit.bindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import payments.zomato.molecules.PaymentsNoContentView;
import payments.zomato.paymentkit.R;
import payments.zomato.paymentkit.paymentmethodsv2.PaymentMethodsViewModel2;

public abstract class PaymentOptionsBinding extends ViewDataBinding {
  public final ConstraintLayout constraintLayout;

  public final RecyclerView paymentMethodsList;

  public final PaymentsNoContentView noContentView;

  /**
   * Assigned by the subclass's setViewModel and read during its binding pass.
   */
  protected PaymentMethodsViewModel2 mViewModel;

  protected PaymentOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, RecyclerView paymentMethodsList,
      PaymentsNoContentView noContentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.paymentMethodsList = paymentMethodsList;
    this.noContentView = noContentView;
  }

  public abstract void setViewModel(PaymentMethodsViewModel2 viewModel);

  public static PaymentOptionsBinding paymentOptionsFrom(View view) {
    // Uses the default DataBindingComponent that DataBindingUtil holds.
    return paymentOptionsFrom(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentOptionsBinding paymentOptionsFrom(View view,
      Object dataBindingComponent) {
    // bind builds the binding registered for this layout id on the given view; the cast expects
    // that binding to extend this class.
    return (PaymentOptionsBinding) bind(dataBindingComponent, view, R.layout.payments_activity_payment_options);
  }
}
