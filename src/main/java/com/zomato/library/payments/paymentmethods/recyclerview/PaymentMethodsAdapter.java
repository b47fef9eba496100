/*
 * Shows a payment-methods list in a RecyclerView: each AdapterItem's view type picks a holder in
 * createItemViewHolder and a bind method in onBindViewHolder, and both switches must agree on the
 * same type numbers. Payment option rows forward clicks to the PaymentActionListener given at
 * construction, choosing the callback from the row's position code. Expandable group rows insert
 * their option children below themselves when expanded and remove option rows when collapsed,
 * editing the same item list the bind methods read from. collapseItems and refreshAdapter let the
 * owner trim wallet rows and force a full rebind.
 */
package com.zomato.library.payments.paymentmethods.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.payments.R;
import com.zomato.library.payments.bindings.PaymentMethodLayoutBase;
import com.zomato.library.payments.banks.ZBank;
import com.zomato.library.payments.cards.ZCard;
import com.zomato.library.payments.paymentmethods.model.data.BankAccountDetail;
import com.zomato.library.payments.paymentmethods.model.data.Subtype;
import com.zomato.library.payments.paymentmethods.model.data.ZUpi;
import com.zomato.library.payments.paymentmethods.recyclerview.viewholders.ActionViewHolder;
import com.zomato.library.payments.paymentmethods.recyclerview.viewholders.ListItemViewHolder;
import com.zomato.library.payments.paymentmethods.recyclerview.viewholders.MessageViewHolder;
import com.zomato.library.payments.paymentmethods.recyclerview.viewholders.PageHeaderItemHolder;
import com.zomato.library.payments.paymentmethods.recyclerview.viewholders.PaymentItemViewHolder;
import com.zomato.library.payments.paymentmethods.recyclerview.items.PaymentExpandableGroupItem;
import com.zomato.library.payments.paymentmethods.recyclerview.items.PaymentLabelItem;
import com.zomato.library.payments.paymentmethods.recyclerview.items.PaymentOptionItem;
import com.zomato.library.payments.paymentmethods.recyclerview.items.PaymentPageHeaderItem;
import com.zomato.library.payments.paymentmethods.recyclerview.items2.PaymentOptionViewModel;
import com.zomato.library.payments.paymentmethods.recyclerview.items2.PaymentPageHeaderViewData;
import com.zomato.library.payments.upicollect.DTO.Model.ZUPICollect;
import com.zomato.library.payments.wallets.ZWallet;
import com.zomato.ui.android.binding.PageHeaderUikitBinding;
import com.zomato.ui.android.nitro.section.model.SectionHeaderData;
import com.zomato.ui.android.nitro.section.view.SectionHeaderViewHolder;
import com.zomato.ui.android.nitro.tablecell.ZListItem;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.ui.android.sexyadapter.SexyAdapter;

import java.util.List;

/**
 * This class takes AdapterItems as data holders
 * and binds the data with their own
 * holder class to the views
 */
public class PaymentMethodsAdapter extends SexyAdapter
{
    /**
     * Receives every click and selection raised by rows this adapter binds; it is used without a
     * null check, so it must be non-null whenever a row is clicked.
     */
    PaymentActionListener listener;

    public PaymentMethodsAdapter(PaymentActionListener actionListener)
    {
        listener = actionListener;
    }

    /**
     * Based on view type create the appropriate Holder for each type of layout
     *
     * @param parent   RecyclerView to which this view is attached
     * @param viewType Values for each type of layout
     * @return Holder for the view type, or null for an unknown type
     */
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType)
    {
        // Type numbers map to holders: 1 page header, 2 section header, 3 payment option, 5
        // action, 6 add-bank action, 7 message, 8 expandable group; any other type returns null.
        switch (viewType)
        {
            case 1:
                return createPageHeaderHolder(parent);
            case 2:
                return createHeaderHolder(parent);
            case 3:
                return createPaymentItemHolder(parent);
            case 5:
                return createActionHolder(parent);
            case 6:
                return createAddBankHolder(parent);
            case 7:
                return createMessageHolder(parent);
            case 8:
                return createListItemHolder(parent);
            default:
                return null;
        }
    }

    /**Binds the data to each layout type
     * on the position given from its Adapter Item
     *
     * @param holder   Holder
     * @param position Position of the view
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        // Each case casts the holder and item to the types created for the same number, so an item
        // reporting view type 3 must be a PaymentOptionItem. Types 5 and 6 share one bind because
        // both use ActionViewHolder; types without a case are left unbound.
        switch (getItemViewType(position))
        {
            case 1:
                bindPageHeader(holder, items.get(position));
                break;
            case 2:
                bindNitroItem(holder, items.get(position));
                break;
            case 3:
                bindPaymentItem(holder, items.get(position));
                break;
            case 5:
            case 6:
                bindActionView(holder, items.get(position));
                break;
            case 7:
                bindMessage(holder, items.get(position));
                break;
            case 8:
                bindItemList(holder, items.get(position));
                break;
            default:
                break;
        }
    }

    /**
     * The item is not used; binding only attaches the click handler, which reports the holder's
     * position at click time.
     */
    private void bindActionView(RecyclerView.ViewHolder holder, AdapterItem item)
    {
        ((ActionViewHolder) holder).setupClickListener();
    }

    /**
     * Items of type 2 must themselves be SectionHeaderData.
     */
    private void bindNitroItem(RecyclerView.ViewHolder holder, AdapterItem item)
    {
        ((SectionHeaderViewHolder) holder).bind((SectionHeaderData) item);
    }



    private void bindPaymentItem(RecyclerView.ViewHolder holder, AdapterItem item)
    {
        // Read once at bind time and captured by both callbacks below, so they report the position
        // the row had when it was last bound.
        final int adapterPosition = holder.getAdapterPosition();
        PaymentItemViewHolder paymentHolder = (PaymentItemViewHolder) holder;
        // A fresh view model is built on every bind, wrapping the option item and a callback
        // object that routes by the model's position code.
        paymentHolder.bind(new PaymentOptionViewModel(new PaymentOptionViewModel.ItemActionListener()
        {
            @Override
            public boolean onItemClick(PaymentOptionViewModel items)
            {
                // Position codes choose the callback: 1 bank position, 2 card, 3 wallet, 4 wallet
                // toggle, 5 UPI, 6 bank account, 7 bank, 8 UPI collect, 999 subtype. Cases that
                // return true report the click as handled; unmatched codes and code 8, which
                // breaks out of the switch, return false.
                switch (items.getPosition())
                {
                    case 1:
                        listener.onBankPositionSelected(items.getBank(), adapterPosition);
                        return true;
                    case 2:
                        listener.onCardSelected(items.getCard(), adapterPosition);
                        return true;
                    case 3:
                        listener.onWalletSelected(items.getWallet(), adapterPosition);
                        return true;
                    case 4:
                        listener.onWalletToggled(items.getWallet(), adapterPosition);
                        return true;
                    case 5:
                        listener.onUpiSelected(items.getUpi(), adapterPosition);
                        return true;
                    case 6:
                        listener.onBankAccountSelected(items.getBankAccount());
                        return true;
                    case 7:
                        listener.onBankSelected(items.getBank());
                        return true;
                    case 8:
                        listener.onUpiCollectSelected(items.getUpiCollect());
                        break;
                    case 999:
                        listener.onSubtypeSelected(items.getSubtype(), adapterPosition);
                        return true;
                }
                return false;
            }

            @Override
            public boolean onItemViewClick(View view, PaymentOptionViewModel items)
            {
                // Mirrors onItemClick for taps that carry the clicked view; codes 4 and 999 call
                // the same toggle and subtype callbacks as selection does, without passing the
                // view.
                switch (items.getPosition())
                {
                    case 1:
                        listener.onBankItemClicked(view, items.getBank(), adapterPosition);
                        return true;
                    case 2:
                        listener.onCardItemClicked(view, items.getCard(), adapterPosition);
                        return true;
                    case 3:
                        listener.onWalletItemClicked(view, items.getWallet(), adapterPosition);
                        return true;
                    case 4:
                        listener.onWalletToggled(items.getWallet(), adapterPosition);
                        return true;
                    case 5:
                        listener.onUpiItemClicked(view, items.getUpi(), adapterPosition);
                        return true;
                    case 6:
                        listener.onBankAccountClicked(view, items.getBankAccount());
                        return true;
                    case 7:
                        listener.onBankViewClicked(view, items.getBank());
                        return true;
                    case 8:
                        listener.onUpiCollectClicked(view, items.getUpiCollect());
                        break;
                    case 999:
                        listener.onSubtypeSelected(items.getSubtype(), adapterPosition);
                        return true;
                }
                return false;
            }
        }, (PaymentOptionItem) item));
    }

    /**
     * The raw item is wrapped in PaymentPageHeaderViewData before being handed to the
     * binding-based holder.
     */
    private void bindPageHeader(RecyclerView.ViewHolder holder, AdapterItem item)
    {
        PageHeaderItemHolder pageHeaderHolder = (PageHeaderItemHolder) holder;
        PaymentPageHeaderItem pageHeaderItem = (PaymentPageHeaderItem) item;
        pageHeaderHolder.bindHeaderItem(new PaymentPageHeaderViewData(pageHeaderItem));
    }

    private void bindMessage(RecyclerView.ViewHolder holder, AdapterItem item)
    {
        ((MessageViewHolder) holder).bind((PaymentLabelItem) item);
    }

    private void bindItemList(RecyclerView.ViewHolder holder, AdapterItem item)
    {
        // Built on each bind, so it always edits this adapter's current item list; the position it
        // receives is the row just below the group header.
        ListItemViewHolder.ExpandCollapseListener expandCollapseListener = new ListItemViewHolder.ExpandCollapseListener()
        {
            @Override
            public void onItemExpanded(int position, AdapterItem item)
            {
                // Only option children are inserted, one after another. For example, a header at 4
                // with children option, label, option inserts the two options at 5 and 6; the
                // label is skipped without advancing the position.
                if (item instanceof PaymentExpandableGroupItem)
                {
                    for (AdapterItem holderItem : ((PaymentExpandableGroupItem) item).getChildren())
                    {
                        if (holderItem instanceof PaymentOptionItem)
                        {
                            insertItem(position, holderItem);
                            position++;
                        }
                    }
                }
            }

            @Override
            public void onItemCollapsed(int position, AdapterItem item)
            {
                // Scans from the row below the header to the end of the whole list, not just this
                // group's children, removing option rows whose offer flag is set; other rows are
                // kept. Decrementing i after a removal rechecks the index the next row shifted
                // into, so matching rows at 5 and 6 are both removed.
                for (int i = position; i < getItemCount(); i++)
                {
                    final AdapterItem adapterItem = getItem(i);
                    if (adapterItem instanceof PaymentOptionItem)
                    {
                        PaymentOptionItem paymentOptionItem = (PaymentOptionItem) adapterItem;
                        if (paymentOptionItem.isOfferAvailable())
                        {
                            removeItemAt(i);
                            i--;
                        }
                    }
                }
            }
        };
        ((ListItemViewHolder) holder).bind((PaymentExpandableGroupItem) item,
                expandCollapseListener);
    }

    /**
     * Create each respective holder for each type of view
     *
     * @param parent RecyclerView to which this view is attached
     */
    private RecyclerView.ViewHolder createPaymentItemHolder(ViewGroup parent)
    {
        // The generated binding is inflated without attaching to parent; RecyclerView attaches the
        // row itself.
        PaymentMethodLayoutBase binding = PaymentMethodLayoutBase.inflate(LayoutInflater.from(parent
                .getContext()), parent, false);
        return new PaymentItemViewHolder(binding);
    }

    private RecyclerView.ViewHolder createHeaderHolder(ViewGroup parent)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_header_layout, parent, false);
        // Side padding uses the nitro side dimension, the same one ListItemViewHolder applies to
        // group rows.
        view.setPadding(getSidePadding(), 0, getSidePadding(), 0);
        return new SectionHeaderViewHolder(view);
    }

    private RecyclerView.ViewHolder createPageHeaderHolder(ViewGroup parent)
    {
        PageHeaderUikitBinding binding = PageHeaderUikitBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PageHeaderItemHolder(binding);
    }

    /**
     * Action rows report their adapter position to the listener; the layout must contain a view
     * with id action_view, which ActionViewHolder looks up when bound.
     */
    private RecyclerView.ViewHolder createActionHolder(ViewGroup parent)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zactionview_view_holder, parent, false);
        return new ActionViewHolder(view, new ActionViewHolder.OnActionClickListener()
        {
            @Override
            public boolean onActionClick(int position)
            {
                listener.onActionClicked(position);
                return true;
            }
        });
    }

    private RecyclerView.ViewHolder createMessageHolder(ViewGroup parent)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message, parent, false);

        return new MessageViewHolder(view);
    }

    private RecyclerView.ViewHolder createAddBankHolder(ViewGroup parent)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_add_bank, parent, false);
        // Shares ActionViewHolder with the action row but ignores the position and calls
        // onAddBankClicked; item_add_bank must also contain action_view.
        return new ActionViewHolder(view, new ActionViewHolder.OnActionClickListener()
        {
            @Override
            public boolean onActionClick(int position)
            {
                listener.onAddBankClicked();
                return true;
            }
        });
    }

    private RecyclerView.ViewHolder createListItemHolder(ViewGroup parent)
    {
        // The ZListItem itself is the row view, which ListItemViewHolder casts back.
        return new ListItemViewHolder(new ZListItem(parent.getContext()));
    }

    /**
     * Tells RecyclerView every row may have changed, so all visible rows are rebound.
     */
    public void refreshAdapter() {
        notifyDataSetChanged();
    }

    /**
     * Removes wallet option rows whose position code is 3 or 4, locating each by indexOf in the
     * list returned by getItems while the loop iterates that same list.
     */
    public void collapseItems() {
        List<AdapterItem> items = getItems();
        for (AdapterItem item : items)
        {
            if(item instanceof PaymentOptionItem) {
                PaymentOptionItem paymentOptionItem = (PaymentOptionItem) item;
                if(paymentOptionItem!=null && paymentOptionItem.getWallet() != null && (paymentOptionItem.getPosition() == 3 || paymentOptionItem.getPosition() == 4)){
                    removeItemAt(items.indexOf(paymentOptionItem));
                }
            }
        }
    }

    /**
     * Pixel offset of the nitro side padding dimension, applied to both sides of section headers.
     */
    private int getSidePadding() {
        return ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding);
    }

    /**
     * Callbacks the owner implements: those without a View come from onItemClick (onWalletToggled
     * and onSubtypeSelected also from onItemViewClick), those with a View from onItemViewClick,
     * and onAddBankClicked and onActionClicked from action rows. The adapter ignores every
     * returned boolean.
     */
    public interface PaymentActionListener
    {
        boolean onCardSelected(ZCard card, int position);

        boolean onBankSelected(ZBank bank);

        boolean onWalletSelected(ZWallet wallet, int position);

        boolean onWalletToggled(ZWallet wallet, int position);

        boolean onUpiSelected(ZUpi upi, int position);

        boolean onUpiCollectSelected(ZUPICollect upiCollect);

        boolean onBankAccountSelected(BankAccountDetail bankAccount);

        boolean onSubtypeSelected(Subtype subtype, int position);

        boolean onBankPositionSelected(ZBank bank, int position);

        boolean onUpiCollectClicked(View view, ZUPICollect upiCollect);

        boolean onCardItemClicked(View v, ZCard card, int position);

        boolean onBankViewClicked(View v, ZBank bank);

        boolean onBankItemClicked(View v, ZBank bank, int position);

        boolean onWalletItemClicked(View v, ZWallet wallets, int position);

        boolean onUpiItemClicked(View v, ZUpi upi, int position);

        boolean onBankAccountClicked(View v, BankAccountDetail items);

        boolean onAddBankClicked();

        boolean onActionClicked(int position);
    }
}
