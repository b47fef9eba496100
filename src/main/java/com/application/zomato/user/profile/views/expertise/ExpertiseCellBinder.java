/*
 * Binds one ExpertiseItem to a cell by setting the click handler on the root and the subzone text
 * on the text view. An empty or null name leaves the layout's own text in place.
 */
package com.application.zomato.user.profile.views.expertise;

import android.text.TextUtils;
import android.view.View;

import com.application.zomato.R;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class ExpertiseCellBinder {
    NitroTextView text;
    View root;

    public ExpertiseCellBinder(View root) {
        this.text = (NitroTextView) root.findViewById(R.id.expert_cell_text);
        this.root = root;
    }

    public void bind(ExpertiseItem item, View.OnClickListener clickListener) {

        root.setOnClickListener(clickListener);

        String text = item.getSubzoneName();
        if (!TextUtils.isEmpty(text)) {
            this.text.setText(text);
        }
  
    }

}
