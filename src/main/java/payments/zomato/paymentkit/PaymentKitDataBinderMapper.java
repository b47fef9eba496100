/*
 * Resolves the payment kit's three binding layouts to their binding classes for the data-binding
 * runtime. A layout id is first turned into a small local constant through viewIdMap, then the
 * root view's tag is checked against the expected "layout/<name>_0" string before the matching
 * Impl is built. getLayoutId does the reverse lookup from tag to layout id through LayoutIdLookup,
 * and convertBrIdToString maps a BR value back to its field name. Adding a layout means adding it
 * to both tables and to the switch.
 */
package payments.zomato.paymentkit;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import payments.zomato.paymentkit.bindings.BankOptionsActivityBindingImpl;
import payments.zomato.paymentkit.bindings.PaymentOptionsActivityBindingImpl;
import payments.zomato.paymentkit.bindings.RecacheCardBindingImpl;

/**
 * Maps the payment kit's binding layouts to their binding classes (what the data-binding compiler
 * would generate for the package); layouts it does not know return null so other mappers can be
 * tried.
 */
public class PaymentKitDataBinderMapper extends DataBinderMapper {

    /**
     * Local constants start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0
     * means "not one of this kit's layouts".
     */
    private static final int LAYOUT_PAYMENTOPTIONS = 1;
    private static final int LAYOUT_BANKOPTIONS = 2;
    private static final int LAYOUT_CARDCVV = 3;

    private static final SparseIntArray viewIdMap = new SparseIntArray(3);

    static {
        viewIdMap.put(R.layout.payments_activity_payment_options, LAYOUT_PAYMENTOPTIONS);
        viewIdMap.put(R.layout.payments_activity_bank_options, LAYOUT_BANKOPTIONS);
        viewIdMap.put(R.layout.payments_card_cvv_fragment, LAYOUT_CARDCVV);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layout from another module gives 0 here, skips the whole block and returns null, so
        // the next mapper is asked.
        int localizedLayoutId = viewIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            // A view inflated for a known layout but carrying no tag is an error rather than a
            // miss.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_PAYMENTOPTIONS:
                    if ("layout/payments_activity_payment_options_0".equals(tag)) {
                        return new PaymentOptionsActivityBindingImpl(bindingComponent, view);
                    }
                    break;
                case LAYOUT_BANKOPTIONS:
                    if ("layout/payments_activity_bank_options_0".equals(tag)) {
                        return new BankOptionsActivityBindingImpl(bindingComponent, view);
                    }
                    break;
                case LAYOUT_CARDCVV:
                    if ("layout/payments_card_cvv_fragment_0".equals(tag)) {
                        return new RecacheCardBindingImpl(bindingComponent, view);
                    }
                    break;
            }
            // Reached when the layout is known but the tag differs, e.g. the card CVV layout
            // arriving with tag "layout/payments_activity_bank_options_0".
            throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // None of the kit's layouts has several roots.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer layoutId = LayoutIdLookup.layoutTagIds.get(tag);
        // 0 is the "unknown" answer both for a null tag and for a tag outside the three entries.
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Each BR field holds the id of the variable of the same name.
        for (java.lang.reflect.Field field : BR.class.getFields()) {
            try {
                // Both _all and all hold 0, so for localId 0 the name returned depends on the
                // order in which getFields yields them.
                if (field.getInt(null) == localId) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Chains the library's base adapters mapper so that its layouts and BR ids resolve
        // alongside the kit's.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class LayoutIdLookup {
        static final HashMap<String, Integer> layoutTagIds = new HashMap<>(3);

        static {
            layoutTagIds.put("layout/payments_activity_payment_options_0", R.layout.payments_activity_payment_options);
            layoutTagIds.put("layout/payments_activity_bank_options_0", R.layout.payments_activity_bank_options);
            layoutTagIds.put("layout/payments_card_cvv_fragment_0", R.layout.payments_card_cvv_fragment);
        }
    }
}
