/*
 * Fluent builder contract for ZCustomDialog; setting positive text unlocks setNegativeText.
 */
package payments.zomato.ui.android.dialog;

public interface DialogBuilder {

    DialogBuilder setListener(ZCustomDialog.ButtonClickListener listener);

    ExtendedDialogBuilder setPositiveText(String positiveText);

    ZCustomDialog create();
}
