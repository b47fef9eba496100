/*
 * Binds a section header's title, optional subtitle and separator into views that the constructor
 * looks up once.
 */
package payments.zomato.ui.android.section.holder;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import payments.zomato.baseui.atoms.textviews.PaymentsTextView;
import payments.zomato.ui.android.R;
import payments.zomato.ui.android.section.model.SectionHeaderItem;

public class SectionHeaderViewHolder extends RecyclerView.ViewHolder {

    private PaymentsTextView titleView;
    private PaymentsTextView subtitleView;
    private final View separator;


    public SectionHeaderViewHolder(View view) {
        this(view, null);
    }

    /**
     * Looks up the three child views once, so bind only has to set text and visibility.
     */
    public SectionHeaderViewHolder(View view, View.OnClickListener listener) {
        super(view);
        this.titleView = (PaymentsTextView) view.findViewById(R.id.renamedsection_title);
        this.subtitleView = (PaymentsTextView) view.findViewById(R.id.renamedsection_subtitle);
        separator = view.findViewById(R.id.renamedsection_subtitle_separator);
    }

    public void bind(SectionHeaderItem item) {

        // A null item leaves the views as they were, so a recycled holder keeps its previous
        // header.
        if (item != null) {

            titleView.setText(item.getTitle());
            // An empty or null subtitle hides the view. Otherwise the view is shown again, which
            // matters when a recycled holder had hidden it.
            if (TextUtils.isEmpty(item.getSubtitle())) {
                subtitleView.setVisibility(View.GONE);
            } else {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(item.getSubtitle());
            }

            separator.setVisibility(item.isExpanded() ? View.VISIBLE : View.GONE);

        }
    }


}
