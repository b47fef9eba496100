/*
 * Declares the views of the item header layout that bindings can reach: an icon, a container,
 * title and subtitle text, and a separator. The subclass passes these views in after mapping the
 * layout. The protected item field holds the SectionItemViewModel whose values drive them.
 */
package payments.zomato.ui.android.header;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import payments.zomato.baseui.atoms.textviews.PaymentsTextView;
import payments.zomato.ui.android.section.viewmodel.SectionItemViewModel;
import payments.zomato.ui.android.separatorNew.RenamedNitroZSeparator;

public abstract class ItemHeaderLayoutBinding extends ViewDataBinding {

    public final ImageView icon;
    public final LinearLayout container;
    public final PaymentsTextView titleText;
    public final RenamedNitroZSeparator separator;
    public final PaymentsTextView subtitleText;
    /**
     * Null until set; the subclass reads it during binding.
     */
    protected SectionItemViewModel item;

    protected ItemHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, LinearLayout container, PaymentsTextView titleText, RenamedNitroZSeparator separator, PaymentsTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
        this.separator = separator;
        this.subtitleText = subtitleText;
    }

}
