/*
 * Builder step reached after setPositiveText, offering negative text before returning to
 * DialogBuilder.
 */
package payments.zomato.ui.android.dialog;

public interface ExtendedDialogBuilder extends DialogBuilder {

    DialogBuilder setNegativeText(String negativetext);
}
