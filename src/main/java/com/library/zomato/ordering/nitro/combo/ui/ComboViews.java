/*
 * Looks up the combo screen's views under one root once and keeps them in fields, so the activity
 * reads them without repeated lookups. The package-private fields are reached from the activity in
 * the same package; the others are public. Only the constructor does any work, and it also gives
 * the title text a drop shadow.
 */
package com.library.zomato.ordering.nitro.combo.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.nitro.menu.MenuButton;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.emptyStates.EmptyStateController;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class ComboViews {
    View rootView;
    EmptyStateController emptyStateView;
    RecyclerView recyclerView;
    public MenuButton menuButton;
    public Toolbar toolbar;
    public View headerContainer;
    public ImageView headerImage;
    NitroTextView titleText;
    NitroTextView subTitleText;
    ImageView iconImage;

    /**
     * Every lookup casts to the view class it expects, so the layout must use those classes under
     * these ids. A missing title view makes the setShadowLayer call below throw.
     */
    public ComboViews(View root) {
        this.rootView = root;
        // The empty-state controller wraps the overlay container, which also carries the progress
        // view used by setLoading.
        emptyStateView = new EmptyStateController(root.findViewById(R.id.overlay_viewholder));
        recyclerView = (RecyclerView) root.findViewById(R.id.rv_combo);
        menuButton = (MenuButton) root.findViewById(R.id.bt_menu);
        headerImage = (ImageView) root.findViewById(R.id.imageview_menu_page_header_default);
        headerContainer = root.findViewById(R.id.header_container);
        titleText = (NitroTextView) root.findViewById(R.id.title);
        toolbar = (Toolbar) root.findViewById(R.id.toolbar);
        // The title gets a shadow of radius 2, offset 1 right and 1 down, in the text_shadow
        // colour.
        titleText.setShadowLayer(2, 1, 1, ResourceUtils.getColor2(com.zomato.ui.android.R.color.text_shadow));
        subTitleText = (NitroTextView) root.findViewById(R.id.sub_title);
        iconImage = (ImageView) root.findViewById(R.id.image_icon);
    }
}
