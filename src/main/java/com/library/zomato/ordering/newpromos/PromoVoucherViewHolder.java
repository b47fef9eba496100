/*
 * Fills one promo voucher card from PromoVHData. bind first sends an impression event once per
 * data item. It then lays out either a full card for a valid voucher or a muted text-only card for
 * an invalid one. A full card can carry a tappable know-more link in its subtitle, a horizontal
 * photo strip and an apply button whose colour and click action depend on the voucher's
 * applicability. Taps are reported through the PromoVoucherListener given at construction, with
 * the voucher and its list position.
 */
package com.library.zomato.ordering.newpromos;

import com.library.zomato.ordering.R;
import android.animation.ObjectAnimator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.analytics.CartAnalytics;
import com.zomato.ui.lib.data.image.ImageData;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.mvvm.adapter.SpacingItemDecoration;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.android.utils.fonts.FontWrapper;
import com.zomato.ui.lib.atom.ZTag;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.data.TagData;
import com.zomato.ui.lib.utils.CustomFontSpan;
import com.zomato.ui.lib.utils.ViewUtilsKt;
import com.zomato.zimageloader.ZImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PromoVoucherViewHolder extends RecyclerView.ViewHolder {

    private ZTextView titleView;
    private ZTextView subtitleView;
    private ZTextView subtitle2View,subtitle3View;
    private ImageView imageView;
    private ZTextButton applyButton;
    private ZTextButton viewDetailsButton;
    private View separatorView;
    private ZTextView voucherCodeView;
    private ZTag tagView;
    private RecyclerView photoRecyclerView;
    /**
     * Receives know-more and apply taps; it is called without a null check, so it must be non-null
     * for those taps to work.
     */
    private PromoVoucherListener listener;

    public PromoVoucherViewHolder(View itemView, final PromoVoucherListener listener) {
        super(itemView);

        titleView = itemView.findViewById(R.id.title);

        subtitleView= itemView.findViewById(R.id.subtitle);

        imageView = itemView.findViewById(R.id.image);

        applyButton = itemView.findViewById(R.id.apply_button);

        viewDetailsButton =itemView.findViewById(R.id.view_details);

        voucherCodeView = itemView.findViewById(R.id.voucher_code);

        tagView = itemView.findViewById(R.id.tag);

        photoRecyclerView = itemView.findViewById(R.id.photo_recycler_view);

        subtitle2View = itemView.findViewById(R.id.subtitle2);
        subtitle3View = itemView.findViewById(R.id.subtitle3);

        separatorView = itemView.findViewById(R.id.separator);

        this.listener = listener;
    }

    public void bind(final PromoVHData data) {

        // The tracked flag lives on the data item, not on the holder, so rebinding the same item
        // after scrolling does not send the impression again.
        if (!data.isTracked()) {
            CartAnalytics.INSTANCE.trackEvent(CartAnalytics.INSTANCE.getPromoImpressionEvent(),
                    Integer.toString(data.getResID()),
                    data.getVoucher().getVoucherCode(),
                    Integer.toString(data.getVoucher().getOfferId()),
                    data.getPaymentMethodType(),
                    Integer.toString(data.getPosition()),
                    data.getMode(),
                    "", "", "", "", "", "", "", "", "",
                    data.isPickupFlow());

            // Set only after the event call, so the item is still untracked if trackEvent throws.
            data.setTracked(true);
        }

        if (data.isValid()) {

            titleView.setText(data.getVoucher().getTitle());

            if (TextUtils.isEmpty(data.getVoucher().getSubTitle())) {
                subtitleView.setVisibility(View.GONE);
            } else {
                subtitleView.setVisibility(View.VISIBLE);

                // The link is added only when there is know-more text and at least one term;
                // otherwise the plain subtitle is shown.
                if (TextUtils.isEmpty(data.getVoucher().getKnowMoreText()) || ListUtils.isEmpty(data.getVoucher().getTerms())) {
                    subtitleView.setText(data.getVoucher().getSubTitle());
                } else {
                    String linkString = data.getVoucher().getKnowMoreText();

                    ClickableSpan span = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            // Asks the listener to open details for this voucher at its position
                            // in the list.
                            listener.onVoucherDetails(data.getVoucher(), data.getPosition());
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);

                            // Removes the default link underline; buildSubtitleSpan styles the
                            // link with its own font and colour instead.
                            ds.setUnderlineText(false);
                        }
                    };

                    CharSequence text = buildSubtitleSpan(data.getVoucher().getSubTitle(), linkString, span);

                    // A ClickableSpan receives taps only when the TextView has a link movement
                    // method; without it the link text would show but do nothing.
                    subtitleView.setMovementMethod(LinkMovementMethod.getInstance());
                    subtitleView.setText(text, TextView.BufferType.SPANNABLE);
                }
            }

            // Turned on again for every valid voucher because an invalid bind may have hidden the
            // image in this recycled holder.
            imageView.setVisibility(View.VISIBLE);
            ZImageLoader.load(imageView, null, data.getVoucher().getImage());

            // With no apply text, the separator is hidden along with the button.
            if (TextUtils.isEmpty(data.getVoucher().getApplyText())) {
                separatorView.setVisibility(View.GONE);
                applyButton.setVisibility(View.GONE);
            } else {
                applyButton.setVisibility(View.VISIBLE);
                applyButton.setText(data.getVoucher().getApplyText());
                applyButton.setOnClickListener(v -> onTrackedApplyClicked(data, v));

                separatorView.setVisibility(View.VISIBLE);
            }

            viewDetailsButton.setVisibility(View.GONE);

            titleView.setTextColor(ResourceUtils.getThemeColor(android.R.attr.textColorPrimary));
            subtitleView.setTextColor(ResourceUtils.getThemeColor(android.R.attr.textColorSecondary));
            if (!TextUtils.isEmpty(data.getVoucher().getVoucherCode())){
                voucherCodeView.setVisibility(View.VISIBLE);
                voucherCodeView.setText(data.getVoucher().getVoucherCode());
                ViewUtils.setBackgroundWithStroke(voucherCodeView,
                        ResourceUtils.getColor(R.color.sushi_red_100),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.twodp),
                        ResourceUtils.getColor(R.color.sushi_red_400));
            }else {
                voucherCodeView.setVisibility(View.GONE);
            }

            if(ListUtils.isEmpty(data.getVoucher().getPhotos())){
                photoRecyclerView.setVisibility(View.GONE);
            }
            else {
                photoRecyclerView.setVisibility(View.VISIBLE);
                List<ImageData> photosList = data.getVoucher().getPhotos();
                List<AdapterItem> adapterItems = new ArrayList<>();

                for(ImageData photo : photosList){
                    // Each photo is wrapped as PromoPhotoData so the strip's adapter can take a
                    // list of AdapterItems.
                    adapterItems.add(new PromoPhotosRecyclerViewAdapter.PromoPhotoData(photo));
                }
                // A new layout manager and adapter are set on every bind, so a recycled strip
                // shows only the current voucher's photos.
                photoRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
                // RecyclerView keeps every decoration it is given, so the spacing is added only
                // once per holder and later binds of a recycled holder reuse it.
                if (photoRecyclerView.getItemDecorationCount() == 0) {
                    photoRecyclerView.addItemDecoration(new SpacingItemDecoration(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                            Integer.MIN_VALUE));
                }
                PromoPhotosRecyclerViewAdapter adapter = new PromoPhotosRecyclerViewAdapter(adapterItems);
                photoRecyclerView.setAdapter(adapter);
            }

            TagData tagData = data.getVoucher().getTag();

            // A null tag hides the tag view; a non-null one is shown and filled.
            if(tagData != null){
                tagView.setVisibility(View.VISIBLE);
                tagView.setTagData(tagData);
            }
            else{
                tagView.setVisibility(View.GONE);
            }

            // subtitle2 and subtitle3 are filled here from the voucher. The applicability block
            // below runs afterwards and may hide subtitle3 or replace its text with an error
            // message, so this order matters.
            ViewUtilsKt.bindTextData(subtitle2View, data.getVoucher().getSubTitle2(), Integer.MIN_VALUE,
                    R.color.sushi_grey_700);
            ViewUtilsKt.bindTextData(subtitle3View, data.getVoucher().getSubTitle3(), Integer.MIN_VALUE,
                    R.color.sushi_grey_700);

            // There are three outcomes. No applicability data and an applicable voucher both give
            // an accent-coloured button that applies the voucher. A non-applicable voucher gets a
            // grey button whose tap only shakes the reason text.
            if(data.getVoucher().getApplicability() != null)
            {
                if(data.getVoucher().getApplicability().isApplicable())
                {
                    subtitle3View.setVisibility(View.GONE);
                    // Colour and click action are reset in each branch because a recycled holder
                    // may still carry the grey style and shake action of a non-applicable voucher.
                    applyButton.setColor(ResourceUtils.getThemeColor(android.R.attr.colorAccent));
                    applyButton.setOnClickListener(v -> onApplicableClicked(data, v));
                    voucherCodeView.setTextColor(ResourceUtils.getThemeColor(android.R.attr.textColorPrimary));
                    ViewUtils.setBackgroundWithStroke(voucherCodeView,
                            ResourceUtils.getColor(R.color.sushi_red_100),
                            ResourceUtils.getDimensionPixelOffset(R.dimen.twodp),
                            ResourceUtils.getColor(R.color.sushi_red_400));
                }
                else {

                    // With no error message, the reason line is hidden rather than left showing
                    // subtitle3 text.
                    if(TextUtils.isEmpty(data.getVoucher().getApplicability().getErrorMessage())){
                        subtitle3View.setVisibility(View.GONE);
                    } else {
                        subtitle3View.setVisibility(View.VISIBLE);
                        subtitle3View.setText(data.getVoucher().getApplicability().getErrorMessage());
                        subtitle3View.setTextColor(ResourceUtils.getColor(R.color.sushi_red_700));
                    }

                    applyButton.setColor(ResourceUtils.getColor(R.color.sushi_grey_400));
                    applyButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Shake the reason text when a non-applicable voucher is tapped
                            ObjectAnimator mAnim = ObjectAnimator.ofFloat(subtitle3View,"translationX",
                                    0f,25f,-25f,25f,-25f,15f,-15f,6f,-6f,0f);
                            // Ten keyframes over 300 ms move the text out to 25 px on each side,
                            // shrinking to 15 and then 6, and end at 0 so the text rests where it
                            // started.
                            mAnim.setDuration(300);
                            mAnim.start();
                        }
                    });
                    // The code box changes to a grey fill and stroke with secondary text colour,
                    // matching the greyed button.
                    voucherCodeView.setTextColor(ResourceUtils.getThemeColor(android.R.attr.textColorSecondary));
                    ViewUtils.setBackgroundWithStroke(voucherCodeView,
                            ResourceUtils.getColor(R.color.sushi_grey_100),
                            ResourceUtils.getDimensionPixelOffset(R.dimen.twodp),
                            ResourceUtils.getColor(R.color.sushi_grey_400));
                }
            }
            else
            {
                // A voucher without applicability data is styled and wired the same way as an
                // applicable one.
                subtitle3View.setVisibility(View.GONE);
                applyButton.setColor(ResourceUtils.getThemeColor(android.R.attr.colorAccent));
                applyButton.setOnClickListener(v -> onDefaultApplyClicked(data, v));
                voucherCodeView.setTextColor(ResourceUtils.getThemeColor(android.R.attr.textColorPrimary));
                ViewUtils.setBackgroundWithStroke(voucherCodeView,
                        ResourceUtils.getColor(R.color.sushi_red_100),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.twodp),
                        ResourceUtils.getColor(R.color.sushi_red_400));
            }
        } else {
            // An invalid voucher shows only text, in the secondary colour, with no image, buttons,
            // code, tag, photos or separator.
            titleView.setText(data.getVoucher().getTitle());

            // The muted card still shows the title, the subtitle and both extra subtitle lines,
            // but never the know-more link.
            if (TextUtils.isEmpty(data.getVoucher().getSubTitle())) {
                subtitleView.setVisibility(View.GONE);
            } else {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(data.getVoucher().getSubTitle());
            }

            ViewUtilsKt.bindTextData(subtitle2View, data.getVoucher().getSubTitle2(), Integer.MIN_VALUE,
                    R.color.sushi_grey_700);
            ViewUtilsKt.bindTextData(subtitle3View, data.getVoucher().getSubTitle3(), Integer.MIN_VALUE,
                    R.color.sushi_grey_700);

            // Each view that a valid bind can show is hidden here, because this holder may be
            // recycled from a full card.
            imageView.setVisibility(View.GONE);

            applyButton.setVisibility(View.GONE);
            viewDetailsButton.setVisibility(View.GONE);

            // Both lines switch to the secondary colour, which a later valid bind resets to
            // primary.
            titleView.setTextColor(ResourceUtils.getThemeColor(android.R.attr.textColorSecondary));
            subtitleView.setTextColor(ResourceUtils.getThemeColor(android.R.attr.textColorSecondary));
            voucherCodeView.setVisibility(View.GONE);
            tagView.setVisibility(View.GONE);
            photoRecyclerView.setVisibility(View.GONE);
            separatorView.setVisibility(View.GONE);
        }
    }

    /**
     * Reports an apply tap to the listener with the bound voucher and its position.
     */
    private void onTrackedApplyClicked(PromoVHData data, final View v) {

        listener.onVoucherApply(data.getVoucher(), data.getPosition());
    }

    /**
     * Reports the same apply callback as onTrackedApplyClicked, wired in for an applicable
     * voucher.
     */
    private void onApplicableClicked(PromoVHData data, final View v){
        listener.onVoucherApply(data.getVoucher(), data.getPosition());
    }

    /**
     * Reports the same apply callback, wired in when the voucher has no applicability data.
     */
    private void onDefaultApplyClicked(PromoVHData data, final View v){
        listener.onVoucherApply(data.getVoucher(), data.getPosition());
    }

    /**
     * Joins the subtitle and the link with a space and marks the space plus the link with both
     * spans. For example, "Flat off" (8 chars) and "Know more" (9) give "Flat off Know more", and
     * both spans cover indices 8 to 18. The text must be non-null because its length is read
     * directly; bind calls this only after checking that the subtitle is non-empty.
     */
    CharSequence buildSubtitleSpan(String text, String linkString, ClickableSpan span) {
        // The link part is drawn semibold in grey 700, with its size taken from the
        // nitro_side_padding dimension.
        CustomFontSpan fontSpan = new CustomFontSpan(FontWrapper.getTypeface(FontWrapper.Fonts.Semibold)
                , ResourceUtils.getColor(R.color.sushi_grey_700)
                , ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding));

        SpannableString subtitleSpan = new SpannableString(text + " " + linkString);
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the link outside the clickable
        // range.
        subtitleSpan.setSpan(span, text.length(), text.length() + linkString.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        subtitleSpan.setSpan(fontSpan, text.length(), text.length() + linkString.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return subtitleSpan;
    }

    /**
     * onVoucherDetails comes from the subtitle's know-more link and onVoucherApply from the apply
     * button; pos is the position stored in the bound PromoVHData.
     */
    public interface PromoVoucherListener {
        void onVoucherDetails(Voucher data, int pos);

        void onVoucherApply(Voucher data, int pos);
    }
}
