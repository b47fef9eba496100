/*
 * Base type for the bank options layout binding: it exposes the root layout, the search view, the
 * banks list and the no-content view, plus the BankOptionsViewModel field its subclass reads. The
 * static bankOptionsFrom methods bind an already inflated view to the
 * payments_activity_bank_options layout and return the result as this type.
 */
package payments.zomato.paymentkit.bindings;

import android.view.View;
import android.widget.SearchView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import payments.zomato.molecules.PaymentsNoContentView;
import payments.zomato.paymentkit.R;
import payments.zomato.paymentkit.banksv2.BankOptionsViewModel;

public abstract class PaymentsBankOptionsBinding extends ViewDataBinding {
  public final ConstraintLayout constraintLayout;

  public final SearchView searchView;

  public final RecyclerView banksList;

  public final PaymentsNoContentView noContentView;

  /**
   * Assigned by the subclass's setViewModel and read by its binding pass.
   */
  protected BankOptionsViewModel mViewModel;

  protected PaymentsBankOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, SearchView searchView, RecyclerView banksList,
      PaymentsNoContentView noContentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.searchView = searchView;
    this.banksList = banksList;
    this.noContentView = noContentView;
  }

  public abstract void setViewModel(BankOptionsViewModel viewModel);

  public static PaymentsBankOptionsBinding bankOptionsFrom(View view) {
    // Delegates with the default DataBindingComponent from DataBindingUtil.
    return bankOptionsFrom(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentsBankOptionsBinding bankOptionsFrom(View view,
      Object dataBindingComponent) {
    // bind creates the binding registered for this layout id on the view; the cast relies on that
    // binding extending this class.
    return (PaymentsBankOptionsBinding) bind(dataBindingComponent, view, R.layout.payments_activity_bank_options);
  }
}
