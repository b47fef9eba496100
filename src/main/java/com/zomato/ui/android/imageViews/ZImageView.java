/*
 * An ImageView whose preset type, read from the image_type attribute or set in code, fixes its
 * scale type, measured size and corner rounding. applyTypeSettings turns the type into width,
 * height and cornerRadius from dimension resources, and onMeasure then forces that size. Each
 * bitmap given through setImageBitmap or setImageResource is rounded by applyCorners unless the
 * type is USER or RESTAURANT_NORMAL. setCountryFlag fetches a country's flag URL over the network
 * and loads it, falling back to the placeholder.
 */
package com.zomato.ui.android.imageViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.countrychooser.network.CountriesApi;
import com.zomato.ui.android.countrychooser.network.CountriesResponse;
import com.zomato.ui.android.helpers.Country;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.utils.ViewUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class ZImageView extends ImageView {

	/**
	 * DEFAULT leaves measuring to ImageView but still rounds bitmaps with cornerRadius, which
	 * stays 0 unless an earlier type set it.
	 */
	private ZImageViewType type=ZImageViewType.DEFAULT;
	/**
	 * Pixel sizes filled in by applyTypeSettings from dimension resources; the int cast drops any
	 * fraction.
	 */
	private int width,height,cornerRadius;
	
	/**
	 * Without attributes the type stays DEFAULT until setImageViewType is called.
	 */
	public ZImageView(Context context) {
		super(context);
		applyTypeSettings();
	}

	public ZImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readTypeAttribute(context, attrs);
		applyTypeSettings();
	}

	public ZImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readTypeAttribute(context, attrs);
		applyTypeSettings();
	}

	public ZImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		readTypeAttribute(context, attrs);
		applyTypeSettings();
	}

	/**
	 * Applies scale type, size and corner radius for the current type of ZImageView
	 */

	private void applyTypeSettings() {
		// Only the fields listed for a type are assigned; the others keep their previous values.
		// Preview mode skips the resource lookups.
		if (isInEditMode()) {
			return;
		}
		if(type==ZImageViewType.RESTAURANT_SMALL){
			setScaleType(ScaleType.CENTER_CROP);
			width=(int) getResources().getDimension(R.dimen.zimageview_restaurant_small_width);
			height=(int) getResources().getDimension(R.dimen.zimageview_restaurant_small_height);
			cornerRadius=(int) getResources().getDimension(R.dimen.zimageview_restaurant_normal_corner_radius);

		}
		else if(type==ZImageViewType.RESTAURANT_NORMAL){
			setScaleType(ScaleType.CENTER_CROP);
			width=(int) getResources().getDimension(R.dimen.zimageview_restaurant_normal_width);
			height=(int) getResources().getDimension(R.dimen.zimageview_restaurant_normal_height);
		}
		else if(type==ZImageViewType.RESTAURANT_BIG){
			setScaleType(ScaleType.CENTER_CROP);
			width=(int) getResources().getDimension(R.dimen.zimageview_restaurant_big_width);
			height=(int) getResources().getDimension(R.dimen.zimageview_restaurant_big_height);	
			cornerRadius=(int) getResources().getDimension(R.dimen.zimageview_restaurant_normal_corner_radius);
		}
		else if(type==ZImageViewType.USER){
			setScaleType(ScaleType.FIT_XY);
			width=(int) getResources().getDimension(R.dimen.zimageview_user_width);
			height=(int) getResources().getDimension(R.dimen.zimageview_user_height);
		}
		else if (type==ZImageViewType.USER_CIRCULAR) {
			setScaleType(ScaleType.FIT_XY);
			width=(int) getResources().getDimension(R.dimen.zimageview_user_width);
			height=(int) getResources().getDimension(R.dimen.zimageview_user_height);
			// A radius of twice the width exceeds half of either side; with a 40-pixel width it is
			// 80.
			cornerRadius=2 * (int) getResources().getDimension(R.dimen.zimageview_user_width);
		} else if (type == ZImageViewType.USER_CIRCULAR_BIG) {
			setScaleType(ScaleType.FIT_XY);
			width=(int) getResources().getDimension(R.dimen.ziamgeview_user_circular_big_width);
			height=(int) getResources().getDimension(R.dimen.ziamgeview_user_circular_big_height);
			cornerRadius=2 * (int) getResources().getDimension(R.dimen.ziamgeview_user_circular_big_width);
		}
		else if (type==ZImageViewType.USER_SMALL) {
			setScaleType(ScaleType.FIT_XY);
			width=(int) getResources().getDimension(R.dimen.zimageview_user_small_width);
			height=(int) getResources().getDimension(R.dimen.zimageview_user_small_height);
			cornerRadius=2 * (int) getResources().getDimension(R.dimen.zimageview_user_small_width);
		}
		else if (type==ZImageViewType.EMPTY_CASE) {
			// Only width is set for this type; height is not forced, because onMeasure treats this
			// type separately.
			setScaleType(ScaleType.FIT_CENTER);
			width=(int) getResources().getDimension(R.dimen.image_emptycase_size);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The base measurement runs first, and for the fixed types its result is then overridden.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if(type!=ZImageViewType.DEFAULT){
			// EMPTY_CASE caps the width and lets adjustViewBounds keep the image's aspect ratio
			// instead of forcing a fixed size.
			if (type == ZImageViewType.EMPTY_CASE) {
				setMaxWidth(width);
				setAdjustViewBounds(true);
				requestLayout();
			} else {
				// Ignores the parent's measure specs, so layout_width and layout_height do not
				// change the size of a typed view.
				setMeasuredDimension(width,height);
			}
		}
	}
	
	private void readTypeAttribute(Context context, AttributeSet attrs) {
		TypedArray arr=context.obtainStyledAttributes(attrs, R.styleable.ZImageView);
		// Returns -1 when the attribute is absent; that value, 5 and any other unlisted value all
		// fall to DEFAULT.
		int aType=arr.getInt(R.styleable.ZImageView_image_type, -1);
		if(aType==0){
			type=ZImageViewType.USER;
		}
		else if(aType==1){
			type=ZImageViewType.RESTAURANT_BIG;
		}
		else if(aType==2){
			type=ZImageViewType.RESTAURANT_NORMAL;
		}
		else if(aType==3){
			type=ZImageViewType.RESTAURANT_SMALL;
		}
		else if(aType==4){
			type=ZImageViewType.USER_SMALL;
		}
		else if(aType==6){
			type=ZImageViewType.EMPTY_CASE;
		}
		else if(aType==7){
			type=ZImageViewType.USER_CIRCULAR;
		}
		else if(aType==8) {
			type=ZImageViewType.USER_CIRCULAR_BIG;
		}
		else {
			type=ZImageViewType.DEFAULT;
		}
		arr.recycle();
	}
	
	public ZImageViewType getImageViewType(){
		return type;
	}
	
	public void setImageViewType(ZImageViewType type){
		this.type=type;
		applyTypeSettings();
	}
	

	@Override
	public void setImageBitmap(Bitmap bm) {
		// Rounding uses the type current at call time, so changing the type later does not reshape
		// an image already set.
		Bitmap cornersApplied=applyCorners(bm);
		super.setImageBitmap(cornersApplied);
	}

	@Override
	public void setImageResource(int resId) {

		// The resource is decoded to a bitmap so it goes through the same rounding as
		// setImageBitmap.
		final Bitmap decodedMap=BitmapFactory.decodeResource(getResources(), resId);
		setImageBitmap(decodedMap);
	}
	
	public Bitmap applyCorners(Bitmap bitmap){
		// These two types keep square corners, and the bitmap is returned unchanged.
		if(type==ZImageViewType.USER || type==ZImageViewType.RESTAURANT_NORMAL){return bitmap;}
		else {
			return ViewUtils.getRoundedBitmap(bitmap, cornerRadius);
		}
	}

    /**
     * Loads the country's flag image into this view.
     *
     * @param countryId The ID of the country
     * */
    public void setCountryFlag(final int countryId) {
        // Non-positive IDs return before any request is made, leaving the current image as it is.
        if(countryId <= 0){
            return;
        }
        // Shows the placeholder while the request is pending.
        ViewBindings.loadPlaceholderImage(this,"");
        RetrofitServiceFactory.createService(CountriesApi.class)
                .getCountryById(countryId, NetworkUtils.buildLanguageParamMap())
                .enqueue(new ApiCallback<CountriesResponse>() {
                    @Override
                    public void onResponseImpl(Call<CountriesResponse> call, Response<CountriesResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            // A status other than exactly "success", or an empty country list, is
                            // handled the same way as a failed response.
                            if (! "success".equals(response.body().getStatus())) {
                                onFailure(call, new Throwable("Invalid API response"));
                                return;
                            }

                            ArrayList<Country> countries = response.body().getCountries();

                            if (ListUtils.isEmpty(countries)) {
                                onFailure(call, new Throwable("Invalid API response"));
                                return;
                            }

                            String countryFlagUrl = "";

                            // Only the first country in the list is used.
                            Country country = countries.get(0);
                            if (country != null) {
                               countryFlagUrl = country.getCountryFlagUrl();
                            }

                            // The view is made visible only when a URL is present; with an empty
                            // URL the placeholder is loaded and visibility is left unchanged.
                            if (! TextUtils.isEmpty(countryFlagUrl)) {
                                ZImageView.this.setVisibility(VISIBLE);
                            }
                            ViewBindings.loadPlaceholderImage(ZImageView.this, countryFlagUrl);
                        } else {
                            onFailure(call, new Throwable("Invalid API response"));
                        }
                    }

                    @Override
                    public void onFailureImpl(Call<CountriesResponse> call, Throwable t) {
                        // On failure the placeholder is shown again and visibility is not touched.
                        ViewBindings.loadPlaceholderImage(ZImageView.this, "");
                    }
                });
    }

	/**
	 * Every type except DEFAULT fixes the view's size in onMeasure. readTypeAttribute maps
	 * attribute values 0 to 8, except 5, to these types.
	 */
	public enum ZImageViewType {
		DEFAULT,RESTAURANT_SMALL,RESTAURANT_NORMAL,RESTAURANT_BIG,USER,USER_CIRCULAR,USER_CIRCULAR_BIG,USER_SMALL,EMPTY_CASE;
	}
}
