/*
 * Shows a headline with the number of expert subzones plus a flow of subzone cells, built by
 * ExpertiseAdapter. setItem stores the list, writes the headline and rebuilds the cells. When the
 * view is collapsible, only the first two names are shown, followed by one "n more" cell. Cell
 * clicks go to the optional ExpertClickListener as either show-all or the chosen subzone.
 */
package com.application.zomato.user.profile.views.expertise;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.application.zomato.R;
import com.application.zomato.user.profile.views.expertise.listeners.ExpertiseItemClickListener;
import com.application.zomato.views.ZFlowLayout;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable;
import com.zomato.zdatakit.userModals.ExpertSubzone;

import java.util.ArrayList;
import java.util.List;

public class ExpertiseView extends FrameLayout implements ItemBindable<ArrayList<ExpertSubzone>> {

    ZFlowLayout flowLayout;
    ExpertiseAdapter adapter;
    List<ExpertSubzone> items = new ArrayList<>();
    /**
     * Defaults to true, so views made in code without attributes collapse. Attribute-based
     * constructors can override it.
     */
    boolean collapsible = true;

    public ExpertiseView(Context context) {
        super(context);
        initView(context);
    }

    public ExpertiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView(context);
    }

    public ExpertiseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView(context);
    }

    public ExpertiseView(Context context,
                         AttributeSet attrs,
                         int defStyleAttr,
                         int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        initView(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpertiseView);

        try {
            // Reads index 0 of the ExpertiseView styleable and defaults to true. The finally block
            // recycles the TypedArray even if reading throws.
            this.collapsible = typedArray.getBoolean(0, true);
        } finally {
            typedArray.recycle();
        }
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_expertise_view, this, true);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        flowLayout = (ZFlowLayout) rootView.findViewById(R.id.expertise_view_flow_layout);
    }

    @Override
    public void setItem(ArrayList<ExpertSubzone> item) {
        // The field must be set before setUpView, because populateItems reads items.size() from
        // this field for the "n more" count.
        this.items = item;
        setUpView(item);
    }

    private void setUpView(final ArrayList<ExpertSubzone> subzones) {
        int size = ListUtils.isEmpty(subzones) ? 0 : subzones.size();
        // The singular string is used only for exactly one subzone; zero and two or more use the
        // plural.
        String text = ResourceUtils.getFormattedString(size == 1 ?
                        R.string.one_expertise : R.string.many_expertise,
                size);
        ((TextView) findViewById(R.id.user_expertise_text)).setText(text);
        ArrayList<ExpertiseItem> items = new ArrayList<>();
        populateItems(subzones, items);
        adapter = new ExpertiseAdapter(
                items,
                getContext(),
                new ExpertiseItemClickListener() {
                    @Override
                    public void onItemClicked(ExpertiseItem item, int position) {
                        // The listener is read at click time, so it can be set before or after
                        // setItem.
                        if(listener != null) {
                            if (item.isShowMore()) {
                                listener.onShowAllClicked();
                            } else {
                                // The position indexes straight into subzones. This matches
                                // because real cells hold positions 0 and 1 when collapsed and
                                // every position otherwise. The guard skips positions past the end
                                // of the list.
                                if (position < subzones.size()) {
                                    ExpertSubzone model = subzones.get(position);
                                    listener.onExpertClicked(model);
                                }
                            }
                        }
                    }
                });
        flowLayout.setAdapter(adapter);
    }

    public boolean isCollapsible() {
        return this.collapsible;
    }

    private void populateItems(ArrayList<ExpertSubzone> subzones, List<ExpertiseItem> expertiseItems) {
        if (ListUtils.isEmpty(subzones)) return;

        // Collapsed example: 5 subzones give cells for the first two names and one more cell
        // labelled with 5 - 2 = 3. Three or fewer subzones need no extra cell beyond the third:
        // with exactly 3, the third spot shows "n more" with 1 instead of the third name.
        if (isCollapsible()) {
            for (int i = 0; i < subzones.size(); i++) {
                if (i < 2)
                    expertiseItems.add(i, new ExpertiseItem(subzones.get(i).getSubzoneName(), false));
                else if (i == 2) {
                    expertiseItems.add(i, new ExpertiseItem(ResourceUtils.getFormattedString(R.string.n_more, items.size() - 2), true));
                }
            }
        } else {
            // A non-collapsible view shows every subzone as a normal cell, and none of them has
            // the show-more flag.
            for (int i = 0; i < subzones.size(); i++) {
                expertiseItems.add(i, new ExpertiseItem(subzones.get(i).getSubzoneName(), false));
            }
        }
    }

    public interface ExpertClickListener {
        void onShowAllClicked();

        void onExpertClicked(ExpertSubzone subzone);
    }

    ExpertClickListener listener;

    public void setOnExpertClickListener(ExpertClickListener listener) {
        this.listener = listener;
    }
}
