/*
 * Static helpers that each push one or more values into a given view: RecyclerView and
 * SwipeRefreshLayout setup, margins, padding and sizes, outline clipping, image loading through
 * ZImageLoader, text and colour from ColorData or ZTextData, tab building, and form-field state.
 * The class keeps no state, so each call stands alone and acts only on the view it is handed. The
 * most involved path is bindItemViews. It makes a ViewGroup's children mirror a list by reusing
 * children tagged with the layout they came from, and it inflates the rest through inflateBinding.
 * Many helpers return early on a null or sentinel input, which leaves the view as it was.
 */
package com.zomato.ui.android.mvvm.viewmodel;

import android.animation.AnimatorInflater;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZLogger;
import com.zomato.sushilib.organisms.ratings.SushiRatingBar;
import com.zomato.ui.android.BR;
import com.zomato.ui.android.R;
import com.zomato.ui.android.collectionViews.ZPhotoRow;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.RecyclerViewModel;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.RecyclerViewAttachable;
import com.zomato.ui.android.nitro.editText.PromoEditText;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.textViewNew.NitroIconFontTextView;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.snippets.ReviewTextSnippetForSocial;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZIconSupportTextView;
import com.zomato.ui.lib.atom.ZTag;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.data.ColorData;
import com.zomato.ui.lib.data.button.ButtonData;
import com.zomato.ui.lib.data.text.ZTagData;
import com.zomato.ui.lib.data.text.ZTextData;
import com.zomato.ui.lib.molecules.ZTextInputField;
import com.zomato.ui.lib.organisms.navigation.ZTabsLayout;
import com.zomato.ui.lib.utils.ViewUtilsKt;
import com.zomato.zdatakit.callbacks.ItemSelectionListener;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;
import com.zomato.zimageloader.ZImageLoader;

import java.util.List;

public class ViewBindings {
    /**
     * The attachable decides how it hooks into the recycler; this only forwards the call, so a
     * null attachable throws here.
     */
    public static void attachToRecyclerView(RecyclerView recyclerView, RecyclerViewAttachable attachable) {
        attachable.attachTo(recyclerView);
    }

    public static void setSwipeRefreshListener(SwipeRefreshLayout swipeRefreshLayout, SwipeRefreshLayout.OnRefreshListener listener) {
        swipeRefreshLayout.setOnRefreshListener(listener);
    }

    /**
     * True shows the refresh spinner and false hides it; this does not invoke the refresh
     * listener.
     */
    public static void setSwipeRefreshing(SwipeRefreshLayout swipeRefreshLayout, boolean isRefreshing) {
        swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    /**
     * A disabled layout ignores the pull gesture but keeps its listener, so enabling it again
     * restores pull-to-refresh.
     */
    public static void setSwipeEnabled(SwipeRefreshLayout swipeRefreshLayout, boolean isEnabled) {
        swipeRefreshLayout.setEnabled(isEnabled);
    }

    public static void bindSocialReview(ReviewTextSnippetForSocial reviewTextSnippetForSocial, Review review, ItemSelectionListener itemSelectionListener) {
        reviewTextSnippetForSocial.setReview(review, itemSelectionListener);
    }

    public static void bindPhotoUrls(ZPhotoRow zPhotoRow, List<String> photoUrls, int columns) {
        zPhotoRow.bindUrls(photoUrls, columns);
    }

    public static void bindPhotoDetails(ZPhotoRow zPhotoRow, List<ZPhotoDetails> photoDetails, int columns) {
        zPhotoRow.setPhotosWithCount(photoDetails, columns);
    }

    /**
     * Makes the group's children mirror items. Child i is reused when its view_tag equals
     * layoutRes; otherwise a new binding is inflated in its place. For example, with three
     * children from layoutRes and two items, all three are hidden, the first two are shown and
     * rebound, and the third stays GONE. Then a child whose layout differs is removed and
     * replaced, and a missing index gets a newly inflated view.
     */
    public static <T> void bindItemViews(ViewGroup viewGroup, List<T> items, int layoutRes) {

        int viewTag = R.id.view_tag;
        // A zero layout id or a list that ListUtils reports as empty clears every child rather
        // than hiding them, so nothing is kept for reuse.
        if(layoutRes == 0 || ListUtils.isEmpty(items)) {
            viewGroup.removeAllViews();
            return;
        }

        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());

        // Every child is hidden first, so children past items.size() stay GONE but remain in the
        // group, ready to be reused when a later list is longer.
        for(int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            child.setVisibility(View.GONE);
        }

        for(int i = 0; i < items.size(); i++) {

            // Null when i is at or past the current child count, which sends that item down the
            // inflate branch.
            View childView = viewGroup.getChildAt(i);

            Object layoutResTag = null;
            if(childView != null) {
                layoutResTag = childView.getTag(viewTag);
            }

            T item = items.get(i);

            ViewDataBinding viewDataBinding;

            // Reuse the existing child when it was inflated from the same layout
            if(layoutResTag != null && layoutResTag instanceof Integer && ((Integer) layoutResTag).intValue() == layoutRes) {
                ZLogger.logInfo("view_test", "View present");
                // getBinding returns null for a view not created through data binding; such a
                // child is shown again but does not receive the new item.
                viewDataBinding = DataBindingUtil.getBinding(childView);
                childView.setVisibility(View.VISIBLE);
                if(viewDataBinding != null) {
                    viewDataBinding.setVariable(BR.data, item);
                }

            } else {
                ZLogger.logInfo("view_test", "View not present");
                if(childView != null) {
                    // The mismatched child is removed from index i before the new root is inserted
                    // at i, so child positions keep matching item positions.
                    viewGroup.removeViewAt(i);
                }
                viewDataBinding = inflateBinding(layoutInflater, viewGroup, layoutRes, item);
                // The tag records the layout id, so the next call with the same layoutRes can
                // reuse this view instead of inflating it again.
                viewDataBinding.getRoot().setTag(viewTag, layoutRes);
                viewGroup.addView(viewDataBinding.getRoot(), i);
            }
        }
    }

    /**
     * Inflates without attaching, so the caller chooses the insertion index. setVariable returns
     * false when the layout declares no data variable; that case is only logged under the layout's
     * entry name, and the binding is still returned and added.
     */
    private static ViewDataBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int layoutRes, Object data) {
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(layoutInflater, layoutRes, viewGroup, false);

        boolean didSucceed = viewDataBinding.setVariable(BR.data, data);

        if (!didSucceed) {
            ZLogger.logInfo(viewGroup.getResources().getResourceEntryName(layoutRes), "There is no variable 'data' in layout ");
        }
        return viewDataBinding;
    }

    /**
     * The value is ignored; every call installs the link movement method so that clickable spans
     * in the text respond to taps.
     */
    public static void enableLinkMovement(TextView textView, Object value) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Passing false does not remove a movement method set earlier; it only skips installing one.
     */
    public static void setLinkMovementEnabled(NitroTextView textView, boolean isEnabled) {
        if(isEnabled) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * The params must be MarginLayoutParams: other types fail the cast and null params throw. The
     * float is rounded, so 12.6 becomes 13. The other three margins are carried over.
     */
    public static void setTopMargin(View view, float topMargin) {
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        mlp.setMargins(
                mlp.leftMargin,
                Math.round(topMargin),
                mlp.rightMargin,
                mlp.bottomMargin
        );
        view.setLayoutParams(mlp);
    }

    /**
     * Same rules as setTopMargin, applied to the bottom margin only.
     */
    public static void setBottomMargin(View view, float bottomMargin) {
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        mlp.setMargins(
                mlp.leftMargin,
                mlp.topMargin,
                mlp.rightMargin,
                Math.round(bottomMargin)
        );
        view.setLayoutParams(mlp);
    }

    /**
     * The stroke width is truncated to an int, so 1.9 becomes 1. When applyStyle is false the
     * existing background is left untouched.
     */
    public static void applyConditionalStyle(View view, float cornerRadius, int bgColor, int strokeColor, float strokeWidth, boolean applyStyle) {
        if(applyStyle) {
            ViewUtils.setBackgroundDrawable(view, ViewUtils.getRoundedStrokeDrawable(bgColor, cornerRadius, (int) strokeWidth, strokeColor));
        }
    }

    /**
     * A null decoration leaves the current ones in place. Otherwise every decoration is removed
     * from index 0 until none remain, so repeated calls never stack decorations.
     */
    public static void resetItemDecoration(RecyclerView recyclerView, RecyclerView.ItemDecoration itemDecoration) {
        if(itemDecoration == null) {
            return;
        }
        while (recyclerView.getItemDecorationCount() > 0) recyclerView.removeItemDecorationAt(0);
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Only positive positions scroll; 0 and negatives are ignored. The scroll is posted so it runs
     * after pending layout work on the recycler.
     */
    public static void scrollToPosition(RecyclerView recyclerView, int scrollTo) {
        if(scrollTo > 0) {
            recyclerView.post(new Runnable() {
                @Override public void run() {
                    recyclerView.scrollToPosition(scrollTo);
                }
            });
        }
    }

    /**
     * The adapter and bounds are checked inside the posted runnable, so they reflect the pager's
     * state when it runs. For example, with current item 2 and offset -3 the target is -1 and is
     * skipped; with count 5, current 3 and offset 1 the pager moves to 4.
     */
    public static void scrollPagerBy(ViewPager viewPager, int offset, boolean enableSmooth) {
        viewPager.post(new Runnable() {
            @Override public void run() {
                if(viewPager.getAdapter() == null) {
                    return;
                }
                int newPos = viewPager.getCurrentItem() + offset;
                if( viewPager.getAdapter().getCount() > 0 &&
                        newPos >= 0 &&
                        newPos < viewPager.getAdapter().getCount()) {
                    viewPager.setCurrentItem(newPos, enableSmooth);
                }
            }
        });
    }

    public static void applyStyleRes(View view, int styleRes){
        ViewUtils.applyStyle(view, styleRes);
    }

    /**
     * The blur text carries a clickable link span; taps reach it only through a link movement
     * method. A null model leaves the view as it is.
     */
    public static void bindBlurText(TextView textView, com.zomato.ui.android.blurtext.viewmodel.BlurTextViewModel viewModel) {
        if (viewModel != null) {
            textView.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
        }
    }

    /** A size of 0 or less leaves the view's size as the layout sets it. */
    public static void setViewSize(View view, int size) {
        // Also returns without change when the view has no layout params yet; otherwise width and
        // height both become size, making the view square.
        if (size <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = size;
            params.height = size;
            view.setLayoutParams(params);
        }
    }

    /**
     * The int radius is widened to float before ViewUtils applies it.
     */
    public static void setViewRadius(View view, int cornerRadius) {
        ViewUtils.setCornerRadius(view, (float) cornerRadius);
    }

    public static void setTextColorType(NitroTextView nitroTextView, int colorType) {
        nitroTextView.setTextColorType(colorType);
    }

    /**
     * Loads the url with the ads placeholder drawable through loadImageWithPlaceholder.
     */
    public static void loadPlaceholderImage(ImageView imageView, String url){
        loadImageWithPlaceholder(imageView, url, R.drawable.icon_ads_place_holder);
    }

    /**
     * With a non-empty imgFormat, the template tokens are replaced with the view's measured size
     * and the result is appended after "?". For example, width 200, factor 1.5 and height 100 turn
     * "w={image_width}&h={image_height}" into url + "?w=300.0&h=100", with width as a float string
     * and height as an int string. A factor of 0 is treated as 1. Sizes are read at call time, so
     * a view not yet laid out gives 0.
     */
    public static void loadImageWithSize(final ImageView imageView, String url, String imgFormat, float widthScaleFactor){
        if(!TextUtils.isEmpty(imgFormat)){
            if(widthScaleFactor == 0.0F) {
                widthScaleFactor = 1.0F;
            }
            url = url + "?" + imgFormat.replaceAll("\\{image_width\\}", String.valueOf(imageView.getWidth() * widthScaleFactor)).replaceAll("\\{image_height\\}", String.valueOf(imageView.getHeight()));
        }
        ZImageLoader.load(imageView, null, url, 0, null, R.drawable.icon_ads_place_holder, R.drawable.icon_ads_place_holder);
    }

    public static void loadImageWithPlaceholder(ImageView imageView, String url, int placeHolder) {
        // The placeholder resource is passed through to the loader, with no listener and image
        // type 0.
        ZImageLoader.load(imageView, null, url, 0, null, -2147483647, placeHolder);
    }

    /**
     * A placeholder of 0 or less loads the url with the ads placeholder. A positive value is
     * treated as a flag resource and set only on a ZImageView; the url is then ignored, and other
     * ImageView types are left unchanged.
     */
    public static void loadCountryFlag(ImageView imageView, String url, int placeholder){
        if(placeholder <= 0) {
            loadPlaceholderImage(imageView, url);
        } else  {
            if(imageView instanceof ZImageView) {
                ((ZImageView)imageView).setCountryFlag(placeholder);
            }
        }
    }

    /**
     * A null helper leaves the recycler untouched.
     */
    public static void attachItemHelper(RecyclerView view, RecyclerViewModel itemHelper) {
        if (itemHelper != null) {
            itemHelper.attachTo(view);
        }
    }

    /**
     * Replaces any touch listener already set on the view.
     */
    public static void setTouchListener(View view, View.OnTouchListener touchListener) {
        view.setOnTouchListener(touchListener);
    }

    /**
     * Unlike setViewSize there is no guard here: the view must already have layout params, and any
     * dimen, including 0 or negative layout constants, is written to both width and height.
     */
    public static void setViewSquare(View view, int dimen) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = dimen;
        layoutParams.height = dimen;
        view.setLayoutParams(layoutParams);
    }

    /**
     * A stroke width of exactly 0 is replaced by the dpi_1 dimension, so this always draws a
     * stroke. The width is then truncated to an int.
     */
    public static void applyCornerStyle(View view, float cornerRadius, int backgroundColor, int strokeColor, float strokeWidth) {
        strokeWidth = strokeWidth == 0 ? ResourceUtils.getDimensionPixelSize(R.dimen.dpi_1) : strokeWidth;
        ViewUtils.setRoundedBackground(view, backgroundColor, cornerRadius, strokeColor, (int) strokeWidth);
    }

    /**
     * Slides the view by the nitro_dummy_bottom_space offset over 200 ms. Showing moves it from
     * +height down to 0; hiding moves it from 0 to +height. It returns early when the view is
     * already in the target state. INVISIBLE matches neither state, so it always animates.
     */
    public static void animateVisibility(final View view, final boolean isVisible) {

        if(view.getVisibility() == View.GONE && !isVisible) {
            return;
        }

        if(view.getVisibility() == View.VISIBLE && isVisible) {
            return;
        }

        int height =  ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_dummy_bottom_space);
        float startingHeight = isVisible ? height : 0;
        float endHeight = isVisible ? 0 : height;

        TranslateAnimation anim = new TranslateAnimation(0, 0, startingHeight, endHeight);
        anim.setDuration(200);
        anim.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {
                // The view is made visible at the start even when hiding, so the slide-out can be
                // seen before it becomes GONE.
                view.setVisibility(View.VISIBLE);
            }

            @Override public void onAnimationEnd(Animation animation) {
                // The final visibility is set only when the animation ends; a cancelled animation
                // can leave the view VISIBLE.
                view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }

            @Override public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(anim);
    }

    /**
     * A null view or listener is ignored, so a null listener cannot clear an existing one here.
     */
    public static void setRecyclerTouchListener(RecyclerView view, View.OnTouchListener listener) {
        if(view == null || listener == null) {
            return;
        }
        view.setOnTouchListener(listener);
    }

    /**
     * The second argument is passed as true to the debounced watcher setter of ZEditTextFinal.
     */
    public static void addTextWatcher(ZEditTextFinal editText, TextWatcher textWatcher) {
        editText.setTextWatcherWithDebounce(textWatcher, true);
    }

    /**
     * A null view is ignored. Relative padding means start and end follow the layout direction,
     * and top and bottom are kept.
     */
    public static void setSidePadding(View view, int sidePadding) {
        if (view == null) return;
        view.setPaddingRelative(sidePadding, view.getPaddingTop(), sidePadding, view.getPaddingBottom());
    }

    public static void setPaddingStart(View view, int startPadding) {
        view.setPaddingRelative(startPadding, view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
    }

    public static void setPaddingEnd(View view, int endPadding) {
        view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), endPadding, view.getPaddingBottom());
    }

    /**
     * The float is rounded to whole pixels; start, top and end padding are kept.
     */
    public static void setBottomPadding(View view, float bottomPadding) {
        view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), view.getPaddingEnd(), Math.round(bottomPadding));
    }

    /**
     * The instanceof test also rejects null params, so views without margin params are left
     * unchanged.
     */
    public static void setMarginEnd(View view, int endMargin) {
        if(!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        mlp.setMarginEnd(endMargin);
        view.setLayoutParams(mlp);
    }

    public static void setMarginStart(View view, int startMargin) {
        if(!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        mlp.setMarginStart(startMargin);
        view.setLayoutParams(mlp);
    }

    /**
     * A null params object is skipped; any width, including MATCH_PARENT or WRAP_CONTENT
     * constants, is written as given.
     */
    public static void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if(layoutParams == null) {
            return;
        }
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if(layoutParams == null) {
            return;
        }
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    public static void setImageCornerRadius(RoundedImageView imageView, float cornerRadius) {
        imageView.setCornerRadius(cornerRadius);
    }

    public static void setImageCornerRadius(com.zomato.ui.lib.atom.ZRoundedImageView imageView, float cornerRadius) {
        imageView.setCornerRadius(cornerRadius);
    }

    /**
     * Integer.MIN_VALUE is treated as no animator, and the view keeps its current state list
     * animator.
     */
    public static void setStateAnimator(View view, int animatorRes) {
        if(view != null && animatorRes != Integer.MIN_VALUE) {
            view.setStateListAnimator(
                    AnimatorInflater.loadStateListAnimator(view.getContext(), animatorRes));
        }
    }

    /**
     * Appends to existing decorations without clearing them, unlike resetItemDecoration; a list
     * ListUtils reports as empty adds nothing.
     */
    public static void addItemDecorations(RecyclerView recyclerView, List<RecyclerView.ItemDecoration> decorationList) {
        if(!ListUtils.isEmpty(decorationList)) {
            for(int i = 0, size = decorationList.size(); i < size; i++) {
                recyclerView.addItemDecoration(decorationList.get(i));
            }
        }
    }

    /**
     * useVisibility chooses the setter that also updates the view's visibility; the plain setter
     * only sets the spanned text.
     */
    public static void setIconFontText(NitroIconFontTextView nitroIconFontTextView, CharSequence text, String[] icons, int[] colors, float[] textSizes, boolean useVisibility) {
        if(useVisibility) {
            nitroIconFontTextView.setSpannedTextAndVisibility(text, icons, colors, textSizes);
        } else {
            nitroIconFontTextView.setSpannedText(text, icons, colors, textSizes);
        }
    }

    /**
     * Same choice as setIconFontText: useVisibility picks the setter that may hide the view,
     * otherwise only the icon text is set.
     */
    public static void setSupportIconText(ZIconSupportTextView view, CharSequence text, String[] icons, int[] colors, float[] textSizes, boolean useVisibility) {
        if(useVisibility) {
            view.setIconTextOrHide(text, icons, colors, textSizes);
        } else {
            view.setIconText(text, icons, colors, textSizes);
        }
    }

    /**
     * A colour of 0 returns early, so fully transparent black cannot be applied through here. The
     * corner radius comes from a RoundedImageView and is 0 for any other view.
     */
    public static void setRoundedBackground(View view, int backgroundColor) {
        if(view == null || backgroundColor == 0) {
            return;
        }
        view.setBackground(
                ViewUtils.getRoundedDrawable(
                        backgroundColor,
                        view instanceof RoundedImageView ? ((RoundedImageView) view).getCornerRadius() : 0f));
    }

    public static void setButtonColor(ZButton view, ColorData colorData) {
        if(view == null || colorData == null) {
            return;
        }
        view.setButtonColorData(colorData);
    }

    /**
     * A null ColorData falls back to the theme's textColorPrimary rather than keeping the current
     * colour.
     */
    public static void setTextColorData(ZTextView view, ColorData colorData) {
        if(view == null) {
            return;
        }

        if(colorData == null) {
            view.setTextColor(ViewUtilsKt.getColorFromAttr(view.getContext(), android.R.attr.textColorPrimary));
        } else {
            view.setTextColor(ViewUtilsKt.getColorFromData(view.getContext(), colorData));
        }
    }

    /**
     * When the ColorData resolves to a null colour, the current text colour is kept.
     */
    public static void setIconTextColor(ZIconFontTextView textView, ColorData colorData){
        if(textView == null || colorData == null || ViewUtilsKt.getColorFromData(textView.getContext(), colorData) == null) {
            return;
        }
        textView.setTextColor(ViewUtilsKt.getColorFromData(textView.getContext(), colorData));
    }

    /**
     * An empty or null value skips loading, so any image already in the view stays. White
     * background drawables are passed for the loader's two drawable slots, and the value is logged
     * under image_test.
     */
    public static void loadTrackedImage(ImageView imageView, String data, int imageType) {
        if(!TextUtils.isEmpty(data)) {
            ZLogger.logInfo("image_test", data);
            ZImageLoader.load(imageView, null,
                    data, imageType, R.drawable.ic_bg_white, R.drawable.ic_bg_white);
        }
    }

    /**
     * An empty url does nothing, even when a bitmap is supplied. A given bitmap is shown at once
     * with loadedScaleType, with no load. Otherwise the loader fetches the url and applies
     * loadedScaleType only when loading completes. Both scale types default to FIT_XY when null.
     */
    public static void loadImageWithScale(
            final ImageView imageView,
            String url,
            Bitmap bitmap,
            int placeholderRes,
            ImageView.ScaleType scaleType,
            final ImageView.ScaleType loadedScaleType) {
        if(!TextUtils.isEmpty(url)) {
            if(scaleType != null) {
                // Set before loading so the placeholder shown during the fetch uses this scale
                // type; on failure it stays in effect.
                imageView.setScaleType(scaleType);
            } else {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            if(bitmap != null) {
                if(loadedScaleType != null) {
                    imageView.setScaleType(loadedScaleType);
                } else {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                imageView.setImageBitmap(bitmap);
            } else {
                ZImageLoader.load(imageView, null, url, placeholderRes, new ZImageLoader.LoadingListener() {
                    @Override public void onLoadingStarted(View view) {
                    }

                    @Override public void onLoadingFailed(View view) {
                    }

                    @Override public void onLoadingComplete(View view, Bitmap loadedImage) {
                        if(loadedScaleType != null) {
                            imageView.setScaleType(loadedScaleType);
                        } else {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        imageView.setImageBitmap(loadedImage);
                    }
                }, R.drawable.ic_bg, R.drawable.ic_bg);
            }
        }
    }

    /**
     * Empty urls are skipped, so the listener receives no callbacks for them.
     */
    public static void loadImageWithListener(ImageView imageView, String url, int imageType, ZImageLoader.LoadingListener listener) {
        if(!TextUtils.isEmpty(url)) {
            ZLogger.logInfo("image_test", url);
            ZImageLoader.load(imageView, null,
                    url, imageType, listener);
        }
    }

    /**
     * Null text keeps the current text; an empty string is still applied and clears it.
     */
    public static void setSupportText(ZIconSupportTextView textView, CharSequence text) {
        if(text == null) {
            return;
        }
        textView.setText(text);
    }

    /**
     * Null bufferType falls back to NORMAL. The view is GONE for null or empty text and VISIBLE
     * otherwise, so this also re-shows a previously hidden view.
     */
    public static void setTextOrHide(TextView textView, CharSequence text, TextView.BufferType bufferType) {
        textView.setText(text, bufferType == null ? TextView.BufferType.NORMAL : bufferType);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * With disableRichText the plain text is set alone and richText, maxLines, removeAfter and the
     * listener are ignored; otherwise all of them go to setExpandableText.
     */
    public static void setLinkText(
            NitroTextView nitroTextView,
            CharSequence plainText,
            CharSequence richText,
            int maxLines,
            String removeAfter,
            View.OnClickListener clickListener,
            boolean disableRichText) {

        if(disableRichText) {
            nitroTextView.setText(plainText);
        } else {
            nitroTextView.setExpandableText(
                    plainText,
                    richText,
                    maxLines,
                    removeAfter,
                    clickListener);
        }

    }

    /**
     * textColor is a colour int, not a resource id.
     */
    public static void setTextColor(TextView textView, int textColor) {
        textView.setTextColor(textColor);
    }

    public static void setTextColorIfSet(TextView textView, int textColor) {
        // -2147483647 means "unset" and leaves the color unchanged. The value is applied as a color
        // int, not a resource id.
        if(textColor == -2147483647) {
            return;
        }

        textView.setTextColor(textColor);
    }

    /**
     * The oval spans the view's bounds, giving a circle only when width equals height. False turns
     * clipping off but leaves the oval provider installed.
     */
    public static void setCircularClip(View view, boolean doApply) {
        if(doApply) {
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override public void getOutline(View view, Outline outline) {
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                }
            });
            view.setClipToOutline(true);
        } else {
            view.setClipToOutline(false);
        }
    }

    /**
     * The outline is recomputed from the view's current size whenever the framework asks, so
     * resizing keeps the rounding correct.
     */
    public static void setRoundedClip(View view, final float cornerRadius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override public void getOutline(View view, Outline outline) {
                outline.setRoundRect(
                        0,
                        0,
                        view.getWidth(),
                        view.getHeight(), cornerRadius);
            }
        });
        view.setClipToOutline(true);
    }

    /**
     * The drawable is mutated before tinting so that other users of the shared resource are not
     * recoloured. Only the progress layer gets the ColorData colour at the given alpha. A
     * non-layer drawable is applied untinted.
     */
    public static void setProgressColor(ProgressBar progressBar, ColorData colorData, int alpha) {
        Drawable drawable = ResourceUtils.getDrawable(R.drawable.bg_progress_bar_rounded).mutate();
        if(drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            Drawable progress = layerDrawable.findDrawableByLayerId(android.R.id.progress);
            progress.setColorFilter(ViewUtils.getColor(progressBar.getContext(), colorData, alpha), PorterDuff.Mode.SRC_IN);

            progressBar.setProgressDrawable(layerDrawable);
        } else {
            progressBar.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.bg_progress_bar_rounded));
        }
    }

    public static void setBottomRoundedClip(View view, final float cornerRadius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override public void getOutline(View view, Outline outline) {
                // The rectangle extends cornerRadius below the view. For example, radius 16 on
                // height 100 gives a rect from 0 to 116, so the lower corners fall outside the
                // bounds and only the top corners show rounding.
                outline.setRoundRect(
                        0,
                        0,
                        view.getWidth(),
                        (int) (view.getHeight() + cornerRadius), cornerRadius);
            }
        });
        view.setClipToOutline(true);
    }

    public static void setTopRoundedClip(final View view, final float cornerRadius) {
        // A null view or a zero radius leaves the outline and clipping unchanged.
        if(view == null || cornerRadius == 0) {
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override public void getOutline(View outlineView, Outline outline) {
                // The rectangle starts cornerRadius above the view, so the upper corners fall
                // outside the bounds and only the bottom corners show rounding.
                outline.setRoundRect(0, (int) (0 - cornerRadius), outlineView.getWidth(), outlineView.getHeight(), cornerRadius);
            }
        });
        view.setClipToOutline(true);
    }

    public static void setGuidelinePercent(Guideline guideline, float guidelinePercent) {
        // The guideline must sit in a ConstraintLayout, otherwise the cast fails; guidePercent is
        // a fraction of the parent, such as 0.5 for the middle.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) guideline.getLayoutParams();
        params.guidePercent = guidelinePercent;
        guideline.setLayoutParams(params);
    }

    /**
     * A null ratio, or a view outside a ConstraintLayout, is ignored. The params are changed in
     * place with no setLayoutParams call, so the ratio is used when the parent next measures.
     */
    public static void setDimensionRatio(View view, String dimenRatio) {
        if(dimenRatio != null) {
            if(view.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams providerImageParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                if(providerImageParams != null) {
                    providerImageParams.dimensionRatio = dimenRatio;
                }
            }
        }
    }

    public static void constrainToParentBottom(View view, Boolean shouldConstrain) {
        // A null Boolean counts as false; only a view whose direct parent is a ConstraintLayout is
        // changed.
        if(shouldConstrain != null && shouldConstrain && view.getParent() instanceof ConstraintLayout) {
            ConstraintLayout constraintLayout = (ConstraintLayout) view.getParent();
            ConstraintSet constraintSet = new ConstraintSet();
            // Cloning copies the parent's current constraints for all children, so applyTo keeps
            // them and changes only this connection.
            constraintSet.clone(constraintLayout);
            // Side value 4 is ConstraintSet.BOTTOM on both ends, joining the view's bottom to the
            // parent's bottom with no margin; the view needs an id for this to resolve.
            constraintSet.connect(view.getId(), 4, constraintLayout.getId(), 4, 0);
            constraintSet.applyTo(constraintLayout);
        }
    }

    /**
     * A null animator turns off item change animations.
     */
    public static void setRecyclerItemAnimator(RecyclerView view, RecyclerView.ItemAnimator itemAnimator) {
        view.setItemAnimator(itemAnimator);
    }

    public static void setImageBitmapCompat(AppCompatImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public static void setGuidelineBeginOffset(Guideline guideline, int beginOffset) {
        guideline.setGuidelineBegin(beginOffset);
    }

    public static void setGuidelineEndOffset(Guideline guideline, int endOffset) {
        guideline.setGuidelineEnd(endOffset);
    }

    public static void setTextData(ZTextView zTextView, ZTextData zTextData) {
        if(zTextView == null || zTextData == null) {
            return;
        }
        // Both arguments must be non-null; the data and the value 8 are passed through to
        // bindZTextData.
        ViewUtilsKt.bindZTextData(zTextView, zTextData, 8);
    }

    /**
     * Nothing changes when the view or data is null, or when the data resolves to no colour.
     */
    public static void setBackgroundColorData(View view, ColorData colorData) {
        if(view != null && colorData != null) {
            Integer color = ViewUtilsKt.getColorFromData(view.getContext(), colorData);
            if(color != null) {
                view.setBackgroundColor(color);
            }
        }
    }

    public static void setTagData(ZTag zTag, ZTagData zTagData) {
       // Forwards the data, null included, to the tag.
       zTag.setZTagData(zTagData);
    }

    public static void setViewSelected(View view, boolean isSelected) {
        view.setSelected(isSelected);
    }

    /**
     * Rebuilds every tab from the titles in order and selects the first as it is added. An empty
     * list leaves no tabs, and a null list or layout leaves the current tabs as they are.
     */
    public static void setTabTitles(ZTabsLayout tabsLayout, List<String> tabTitles) {

        if(tabTitles == null || tabsLayout == null) {
            return;
        }

        tabsLayout.removeAllTabs();

        for(int i = 0;i < tabTitles.size(); i++) {
            TabLayout.Tab tab = tabsLayout.newTab();
            tab.setText(tabTitles.get(i));
            if(i == 0) {
                tab.select();
            }
            tabsLayout.addTab(tab);
        }
    }

    public static void setTabListener(TabLayout tabLayout, TabLayout.OnTabSelectedListener listener) {
        // Clearing first means the given listener is the only one left, including any added
        // elsewhere.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(listener);
    }

    public static void setButtonData(ZButton button, ButtonData buttonData) {
        if(button != null && buttonData != null) {
            // The micro spacing dimension and true are passed through to ZButton.bind; a null
            // button or data skips binding.
            button.bind(buttonData, R.dimen.sushi_spacing_micro, true);
        }
    }

    /**
     * A null bar is ignored; a null listener is forwarded as is.
     */
    public static void setRatingListener(SushiRatingBar sushiRatingBar, SushiRatingBar.OnRatingChangeListener listener) {
        if(sushiRatingBar == null) {
            return;
        }
        sushiRatingBar.setOnRatingChangeListener(listener);
    }

    /**
     * A null field or watcher is ignored, so this cannot clear an existing watcher.
     */
    public static void setInputTextWatcher(ZTextInputField zTextInputField, final TextWatcher watcher) {
        if(zTextInputField == null || watcher == null) {
            return;
        }
        zTextInputField.setTextWatcher(watcher);
    }

    /**
     * Each null argument leaves that part of the view as it was. The refresh button is only hidden
     * on an explicit false and is never shown again from here.
     */
    public static void setNoContentState(NoContentView noContentView,
                                         String title,
                                         String subtitle,
                                         Integer type,
                                         Boolean shouldShowRefreshButton) {
        if(noContentView == null) {
            return;
        }

        if(type != null) {
            noContentView.setNoContentViewType(type);
        }

        if(title != null) {
            noContentView.setTitle(title);
        }

        if(subtitle != null) {
            noContentView.setMessage(subtitle);
        }

        if(shouldShowRefreshButton != null && !shouldShowRefreshButton) {
            noContentView.hideRefreshButton();
        }
    }

    /**
     * The error must be non-null, since isEmpty is called on it. An empty string is applied as an
     * empty error and a non-empty one as the error text.
     */
    public static void setFieldError(ZTextInputField textField, String error) {
        if(textField == null) {
            return;
        }
        if(error.isEmpty()) {
            textField.setError("");
        } else {
            textField.setError(error);
        }
    }

    public static void setPromoPlaceholder(PromoEditText promoEditText, String text, Integer colorRes) {
        // Continues only when text is non-null and empty; any non-empty text returns without
        // change.
        if(promoEditText == null || text == null || !text.isEmpty()) {
            return;
        }
        if(colorRes == null) {
            // A null colorRes falls back to sushi_grey_500 resolved through ResourceUtils;
            // otherwise colorRes is passed to the edit text as given.
            promoEditText.setTextWithColor(text, ResourceUtils.getColor(R.color.sushi_grey_500));

        } else {
            promoEditText.setTextWithColor(text, colorRes);
        }
    }

    public static void resetEditText(ZEditTextFinal zEditTextFinal, boolean shouldReset) {
        if(zEditTextFinal == null) {
            return;
        }
        // False leaves the field's content and state untouched; only true calls reset.
        if(shouldReset) {
            zEditTextFinal.reset();
        }
    }

}
