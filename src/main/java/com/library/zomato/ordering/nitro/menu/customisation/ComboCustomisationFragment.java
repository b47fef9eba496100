/*
 * Shows one group of a combo item as a vertical list: a header with the group's name, one row for
 * each item that passes the tag filter, and a trailing spacer. The hosting activity must implement
 * OnComboInteractionListener, which onAttach stores. onCreate reads the group index, onCreateView
 * finds the RecyclerView, and onActivityCreated pulls the combo item, price and currency from the
 * listener and builds the adapter, so these steps must run in that order. Add and remove taps go
 * back to the host tagged with the group index. The host calls onItemQuantityChanged to refresh a
 * row and to decide which rows' steppers stay enabled.
 */
package com.library.zomato.ordering.nitro.menu.customisation;

import com.library.zomato.ordering.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.data.ZMenuItem;
import com.library.zomato.ordering.nitro.menu.MenuSingleton;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.MenuRecyclerAdapter;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewmodel.CustomisationHeaderData;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewmodel.MenuPageMenuItemRvData;
import com.zomato.ui.android.sexyadapter.AdapterItem;

import java.util.ArrayList;
import java.util.List;

public class ComboCustomisationFragment extends Fragment {

    /**
     * Null until onActivityCreated assigns it; buildItems and onItemQuantityChanged both call into
     * it.
     */
    MenuRecyclerAdapter listAdapter;
    private RecyclerView recyclerView;
    /**
     * Position of the shown group within menu.getGroups(); it is also sent back with every add or
     * remove callback.
     */
    private int groupIndex;
    private ZMenuItem menu;
    /**
     * Stays empty until onActivityCreated copies the host's currency.
     */
    private String currency = "";
    private boolean showCurrencySuffix;

    private OnComboInteractionListener listener;

    /**
     * The index goes into the arguments bundle so the framework can hand it back when it
     * re-creates the fragment.
     */
    public static ComboCustomisationFragment newInstance(int index) {
        ComboCustomisationFragment fragment = new ComboCustomisationFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    public ComboCustomisationFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, groupIndex stays at its default of 0, the first group.
        if (getArguments() != null) {
            groupIndex = getArguments().getInt("index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_edv_customization, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // listener is set in onAttach, which runs before this. showFinish supplies the combo item
        // whose groups are listed.
        menu = listener.showFinish();
        currency = listener.getCurrency();
        showCurrencySuffix = listener.isShowCurrencySuffix();
        List<AdapterItem> adapterItems;

        // The price is read once here; both the row data and the adapter override below keep this
        // value.
        double price = listener.getPrice();

        // The override finds every item row whose item id equals the given item's id, swaps in the
        // new item with the captured price, and redraws only that position.
        listAdapter = new MenuRecyclerAdapter(){
            @Override
            public void updateMenuItem(ZMenuItem item) {
                for (AdapterItem item1 : items) {
                    if (isMenuItemType(item1)) {
                        MenuPageMenuItemRvData data = (MenuPageMenuItemRvData) item1;
                        ZMenuItem menuItem = data.getData();
                        if (menuItem != null && item.getId().equals(menuItem.getId())) {
                            data.setData(item, price);
                            // The for-each loop has no index, so the row's position is found with
                            // indexOf.
                            int pos = items.indexOf(item1);
                            notifyItemChanged(pos);
                        }
                    }
                }
            }
        };

        // listAdapter must already exist here, because buildItems calls its matchesTagIds.
        adapterItems = buildItems(menu.getGroups().get(groupIndex).getItems(), price);

        listAdapter.setListener(createAdapterListener());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        listAdapter.setItems(adapterItems);
        recyclerView.setAdapter(listAdapter);
        setupItemAnimator();
    }

    /**
     * Rows come out as header, then filtered items, then spacer. The rank is the index in the
     * source list, counting skipped entries: if item 1 is null or filtered out, items 0 and 2 get
     * ranks 0 and 2.
     */
    protected List<AdapterItem> buildItems(ArrayList<ZMenuItem> itemList, double itemPrice) {
        List<AdapterItem> items = new ArrayList<>(1);
        CustomisationHeaderData data = new CustomisationHeaderData(menu.getGroups().get(groupIndex).getName());
        items.add(data);

        MenuPageMenuItemRvData menuData = null;
        for (int i = 0; i < itemList.size(); i++) {
            ZMenuItem item = itemList.get(i);
            // Null entries are skipped. Each remaining item is kept only if it matches the menu's
            // item tags for the current repeat-order and first-order state held in MenuSingleton.
            if (item != null && listAdapter.matchesTagIds(item, MenuSingleton.getInstance().getMenuInfo().
                    getItemTags(), MenuSingleton.getInstance().isRepeatOrder(), MenuSingleton.getInstance().isFirstOrder())) {
                menuData = createMenuItemData(item);
                menuData.setCurrency(currency);
                menuData.setCurrencySuffix(showCurrencySuffix);
                // Rows in this list use a binary stepper.
                menuData.setBinaryStepper(true);
                menuData.setData(item, itemPrice);
                menuData.setDishCategoryRank(i);
                items.add(menuData);
            }
        }

        // extra spacing after the last item
        items.add(new AdapterItem(15));

        return items;
    }

    /**
     * When the item shows an image but MenuSingleton has no menu info, the row falls back to type
     * 7.
     */
    protected MenuPageMenuItemRvData createMenuItemData(ZMenuItem item) {
        MenuPageMenuItemRvData itemRvData = new MenuPageMenuItemRvData();
        if (item.isShowItemImage()) {
            // 14: item with expandable image, 7: item with image, 3: item without image
            if(MenuSingleton.getInstance().getMenuInfo() != null &&
                    MenuSingleton.getInstance().getMenuInfo().isItemImageExpandable())
                itemRvData.setType(14);
            else
                itemRvData.setType(7);
            itemRvData.setShowItemImage(true);
            itemRvData.setItemImageUrl(item.getImageUrl());
            itemRvData.setItemImageThumbUrl(item.getImageUrlThumb());
        } else {
            // Rows without an image get no image URLs.
            itemRvData.setType(3);
            itemRvData.setShowItemImage(false);
        }

        return itemRvData;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast if the host activity does not implement the listener, since every lifecycle
        // step after this depends on it.
        if (context instanceof OnComboInteractionListener) {
            listener = (OnComboInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from holding on to the detached activity.
        listener = null;
    }

    /**
     * Types 14, 7 and 3 are the item row types that createMenuItemData sets. With quantity 0,
     * every item row's stepper is enabled again. Otherwise only the changed item's stepper stays
     * enabled. For example, with rows A, B and C, adding A disables B and C, and bringing A back
     * to 0 enables all three.
     */
    public void onItemQuantityChanged(ZMenuItem item) {

        if (item.getQuantity() == 0) {
            listAdapter.updateMenuItem(item);
            for(AdapterItem data : listAdapter.getItems()){
                if (data.getType() == 14 ||
                        data.getType() == 3 ||
                        data.getType() == 7)
                    ((MenuPageMenuItemRvData)(data)).setDisableStepper(false);
            }
            // Many rows may change their stepper state at once, so the whole list is redrawn.
            listAdapter.notifyDataSetChanged();

        } else {
            listAdapter.updateMenuItem(item);
            for(AdapterItem data : listAdapter.getItems()){
                if (data.getType() == 14 ||
                        data.getType() == 3 ||
                        data.getType() == 7) {

                    MenuPageMenuItemRvData itemData = (MenuPageMenuItemRvData)data;
                    // Rows are matched by item id, not by object identity.
                    if (!itemData.getData().getId().equals(item.getId()))
                        ((MenuPageMenuItemRvData)(data)).setDisableStepper(true);
                    else
                        ((MenuPageMenuItemRvData)(data)).setDisableStepper(false);
                }
            }
            listAdapter.notifyDataSetChanged();

        }
    }
    /**
     * Only add and remove are forwarded, each with this fragment's groupIndex. The other callbacks
     * do nothing, and onBackPressed returns false.
     */
    MenuRecyclerAdapter.OnMenuActionListener createAdapterListener() {
        return new MenuRecyclerAdapter.OnMenuActionListener() {
            @Override
            public void onItemAdded(ZMenuItem item) {
                listener.onItemAdded(groupIndex, item);
            }

            @Override
            public void onItemRemoved(ZMenuItem item) {
                listener.onItemRemoved(groupIndex, item);
            }

            @Override
            public void onCategorySelected(String categoryId, int direction) {

            }

            @Override
            public void onVegToggled(boolean isVeg) {

            }

            @Override
            public void onCartOpened() {

            }

            @Override
            public void onReviewsClicked() {

            }

            @Override
            public void onShareClicked() {

            }

            @Override
            public void onFilterToggled(boolean status) {

            }

            @Override
            public void onSearchChanged(String searchQuery) {

            }

            @Override
            public boolean onBackPressed() {
                return false;
            }

            @Override
            public void onMenuRefreshed() {

            }

            @Override
            public void onHeaderCollapsed() {

            }

            @Override
            public void onHeaderExpanded() {

            }

            @Override
            public void onOverlayDismissed() {

            }
        };
    }

    /**
     * The host supplies the combo item through showFinish, plus the price and currency settings
     * used for the rows, and receives add and remove events for each group index.
     */
    public interface OnComboInteractionListener {
        void onItemAdded(int index, ZMenuItem item);
        void onItemRemoved(int index, ZMenuItem item);
        ZMenuItem showFinish();
        double getPrice();
        String getCurrency();
        boolean isShowCurrencySuffix();
    }

    /**
     * Turning off change animations makes notifyItemChanged rebind a row in place instead of
     * cross-fading it.
     */
    private void setupItemAnimator() {
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setAddDuration(100);
        animator.setRemoveDuration(100);
        animator.setMoveDuration(170);
        animator.setChangeDuration(170);
        animator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(animator);
    }
}
