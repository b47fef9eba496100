/*
 * Shows a country flag and an ISD code as non-focusable spannable text inside a ZEditTextFinal
 * field. The constructors read the country code and ISD text from XML, and initViews shows a
 * placeholder flag. For a positive country code, initViews then fetches that country by id; a good
 * response stores the first country's flag URL, and createBinding loads that image. Every flag
 * change goes through setCountryFlagDrawable, which sizes the drawable and rebuilds the whole text
 * with either the icon-font layout or the plain layout. setCountry replaces the code, text and
 * layout choice and runs the fetch again.
 */
package com.zomato.ui.android.nitro.editText;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.countrychooser.network.CountriesApi;
import com.zomato.ui.android.countrychooser.network.CountriesResponse;
import com.zomato.ui.android.helpers.Country;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.android.utils.fonts.FontWrapper;
import com.zomato.ui.lib.utils.CustomFontSpan;
import com.zomato.zimageloader.ZImageLoader;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class IsdEditText extends ZEditTextFinal {

    /**
     * Zero or negative skips the network fetch and leaves the placeholder flag. It defaults to 0
     * when the XML attribute is absent, and the one-argument constructor never reads attributes.
     */
    private int countryCode;
    private String isdText;
    /**
     * Empty until a successful country response writes it from the network callback. A null first
     * country leaves it empty, and that empty URL is still passed to createBinding.
     */
    private String flagUrl = "";
    /**
     * Picks buildIconFontText over buildPlainText. Only setCountry changes it, so views inflated
     * from XML use the plain layout until setCountry is called.
     */
    private boolean useIconFont = false;

    public IsdEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        inflateLayout();
    }

    public IsdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        inflateLayout();
    }

    /**
     * Skips readAttributes, so isdText stays null and countryCode stays 0, which means no fetch
     * happens until setCountry is called.
     */
    public IsdEditText(Context context) {
        super(context);
        inflateLayout();
    }

    public IsdEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        inflateLayout();
    }

    /**
     * The edit text is made non-focusable, so the flag and code are shown but the user cannot
     * type. rightActionType is reset to 0 before setupRightAction applies it.
     */
    private void inflateLayout() {
        initViews();
        views.editText.setFocusable(false);
        rightActionType = 0;
        setupRightAction();
    }

    /**
     * The placeholder is set first, so a flag image is shown while the request is pending, when it
     * fails, or when the fetch is skipped.
     */
    private void initViews() {
        setCountryFlagDrawable(ResourceUtils.getDrawable(R.drawable.icon_ads_place_holder));

        if (countryCode <= 0) {
            return;
        }

        CountriesApi api = RetrofitServiceFactory.createService(CountriesApi.class);
        Call<CountriesResponse> call = api.getCountryById(countryCode, NetworkUtils.buildLanguageParamMap());
        call.enqueue(new ApiCallback<CountriesResponse>() {
            @Override
            public void onResponseImpl(Call<CountriesResponse> call, Response<CountriesResponse> response) {
                // A non-success status, an empty country list and an unsuccessful or bodiless HTTP
                // response all go to onFailure with the same message.
                if (response.isSuccessful() && response.body() != null) {
                    if (!"success".equals(response.body().getStatus())) {
                        onFailure(call, new Throwable("Invalid API response"));
                        return;
                    }

                    ArrayList<Country> countries = response.body().getCountries();

                    if (ListUtils.isEmpty(countries)) {
                        onFailure(call, new Throwable("Invalid API response"));
                        return;
                    }

                    Country country = countries.get(0);
                    IsdEditText.this.flagUrl = country != null ? country.getCountryFlagUrl() : "";
                    IsdEditText.this.createBinding();

                } else {
                    onFailure(call, new Throwable("Invalid API response"));
                }
            }

            @Override
            public void onFailureImpl(Call<CountriesResponse> call, Throwable t) {
                setCountryFlagDrawable(ResourceUtils.getDrawable(R.drawable.icon_ads_place_holder));
            }
        });
    }

    /**
     * Stores all three values before initViews runs, because the rebuilt text reads isdText and
     * useIconFont as soon as the placeholder is set.
     */
    public void setCountry(int countryCode, String isdText, boolean useIconFont) {
        this.countryCode = countryCode;
        this.isdText = isdText;
        this.useIconFont = useIconFont;
        initViews();
    }

    private void createBinding() {
        // All three callbacks rebuild the full text: the placeholder on start and on failure, and
        // the decoded bitmap on completion.
        ZImageLoader.load(getContext(), this.flagUrl, new ZImageLoader.LoadingListener() {
            @Override
            public void onLoadingStarted(View view) {
                IsdEditText.this.setCountryFlagDrawable(ResourceUtils.getDrawable(R.drawable.icon_ads_place_holder));
            }

            @Override
            public void onLoadingFailed(View view) {
                IsdEditText.this.setCountryFlagDrawable(ResourceUtils.getDrawable(R.drawable.icon_ads_place_holder));
            }

            @Override
            public void onLoadingComplete(View view, Bitmap loadedImage) {
                IsdEditText.this.setCountryFlagDrawable(new BitmapDrawable(ResourceUtils.getResources(), loadedImage));
            }
        });
    }

    private void setCountryFlagDrawable(Drawable drawable) {
        if (drawable != null) {
            // The bounds are two thirds of a 35 by 24 dp box, using integer division. If dpToPx
            // returns 105 and 72, the flag is 70 by 48 pixels.
            int width = ViewUtils.dpToPx(getContext(), 35.0F);
            int height = ViewUtils.dpToPx(getContext(), 24.0F);
            drawable.setBounds(0, 0, width * 2 / 3, height * 2 / 3);
        }

        // A null drawable still rebuilds the text; the builders then add no ImageSpan, so only the
        // spacing and the code are shown.
        this.views.editText.setText(buildFlagText(drawable), TextView.BufferType.SPANNABLE);
    }

    private SpannableStringBuilder buildFlagText(Drawable flagDrawable) {
        return useIconFont ? buildIconFontText(flagDrawable) : buildPlainText(flagDrawable);
    }

    /**
     * The text is a space, the icon glyph and two spaces, then two spaces and the ISD code. The
     * font span covers the glyph at index 1 to 1 plus its length. The flag replaces the first
     * space of the right part. With a one-character glyph, leftText is 4 long, the font span is
     * [1,2) and the flag is [4,5).
     */
    private SpannableStringBuilder buildIconFontText(Drawable flagDrawable) {
        String iconFontString = ResourceUtils.getString(R.string.iconfont_thick_down);
        String leftText = " " + iconFontString + "  ";
        String rightText = "  " + (!TextUtils.isEmpty(isdText) ? isdText : "");

        SpannableString spannableString = new SpannableString(leftText + rightText);

        CustomFontSpan exceptionMarkSpan = new CustomFontSpan(FontWrapper.getTypefaceWithContext(getContext(), FontWrapper.Fonts.IconFont),
                ResourceUtils.getColor(R.color.z_text_color),
                ResourceUtils.getDimension(R.dimen.textview_descriptors));
        spannableString.setSpan(exceptionMarkSpan, 1, iconFontString.length() + 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        if (flagDrawable != null) {
            ImageSpan flagImageSpan = new ImageSpan(flagDrawable);
            spannableString.setSpan(flagImageSpan, leftText.length(), leftText.length() + 1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        SpannableStringBuilder finalSpannableString = new SpannableStringBuilder();
        finalSpannableString.append(spannableString);
        return finalSpannableString;
    }

    private SpannableStringBuilder buildPlainText(Drawable flagDrawable) {
        // The text is four spaces and then the code, with the flag drawn over index 1. With a
        // three-character code the string is 7 long, leaving one space before the flag and two
        // spaces after it. A null or empty code leaves just the four spaces.
        String leftText = "    " + (!TextUtils.isEmpty(isdText) ? isdText : "");
        SpannableString spannableString = new SpannableString(leftText);

        if (flagDrawable != null) {
            ImageSpan flagImageSpan = new ImageSpan(flagDrawable);
            spannableString.setSpan(flagImageSpan, 1, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        SpannableStringBuilder finalSpannableString = new SpannableStringBuilder();
        finalSpannableString.append(spannableString);
        return finalSpannableString;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // The ISD text may come back null. The country code defaults to 0, which disables the
        // fetch in initViews.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IsdEditText);
        this.isdText = a.getString(R.styleable.IsdEditText_iet_text);
        this.countryCode = a.getInteger(R.styleable.IsdEditText_iet_country_code, 0);
        a.recycle();
    }

    /**
     * The listener is given to the views holder as well as to the view itself, because the inner
     * edit text is non-focusable and sits on top of this view.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        this.views.setClickListener(l);
        super.setOnClickListener(l);
    }

    /**
     * Only the enabled state changes; the edit text stays non-focusable whatever value is passed.
     */
    public void setEditEnabled(boolean editEnabled) {
        views.editText.setEnabled(editEnabled);
    }

}
