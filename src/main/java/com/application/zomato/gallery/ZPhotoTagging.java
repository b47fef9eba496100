/*
 * Activity for editing a photo's caption, friend tags and attached restaurant. onCreate reads the
 * tag button x, photoId and the serialized photo from the intent, inflates the layout and calls
 * showFinish. showFinish sizes everything from the screen width, wires the header buttons, sets up
 * the two TagEditTextRegular boxes and places the pointer arrow. It then calls showExistingTags,
 * which pre-fills tags, caption and restaurant and plays a spring scale-in. Submit turns the tag
 * spans into a "{uid:N}" caption and a comma-separated id list for UploadManager.editPhoto. Both
 * submit and back set a result and scale the view out before finishing.
 */
package com.application.zomato.gallery;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.application.zomato.R;
import com.application.zomato.app.AppHelper;
import com.application.zomato.app.ZomatoApp;
import com.application.zomato.upload.UploadManager;
import com.application.zomato.views.TagEditTextRegular;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity;
import com.zomato.ui.android.utils.TextSpanUtils;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@SuppressLint({"RtlHardcoded", "UseSparseArrays"})
public class ZPhotoTagging extends BaseAppCompactActivity {
    private LayoutInflater layoutInflater;
    private View rootView;
    private ZomatoApp zomatoApp;
    // Starts as the tag button's x from the intent. showFinish turns it into the arrow's left
    // margin, and it is also reused as the animation pivot.
    private int tagButtonX;
    int screenWidth;
    int screenHeight;

    // Both boxes are assigned in showFinish, so the lifecycle methods null-check them.
    TagEditTextRegular captionTagBox, friendTagBox;

    String restaurantName = "";
    String photoId = "";

    @SuppressWarnings("deprecation")
    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        zomatoApp = ZomatoApp.getInstance();

        // All margins and heights below come from this width. For example, with a width of 1080,
        // the side margins are 27, the bottom margin is 108 and the header is 162 px.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();

        layoutInflater = LayoutInflater.from(this);

        rootView = layoutInflater.inflate(R.layout.gallery_tag, null, false);
        setContentView(rootView);

        // Without extras, tagButtonX stays 0, photoId stays "" and photo stays null, so
        // showExistingTags pre-fills nothing and skips the scale-in.
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            Bundle extras = this.getIntent().getExtras();

            if (extras.containsKey("tagButtonLocationX")) {
                tagButtonX = extras.getInt("tagButtonLocationX");
            }

            if (extras.containsKey("photoId")) {
                photoId = extras.getString("photoId");
            }

            if (this.getIntent().getSerializableExtra("photo") != null) {
                photo = (ZPhotoDetails) getIntent().getSerializableExtra("photo");
            }
        }

        final View activityRootView = findViewById(R.id.gallery_tag_root_view);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A difference of 100 px or less means the layout is not shrunk by more than that
                // within its window. In that case the horizontal scroll strip and its separator
                // are hidden if currently visible.
                int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                if (heightDiff <= 100) {
                    if (findViewById(R.id.horiz_scroll) != null && findViewById(R.id.horiz_scroll).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.horiz_scroll).setVisibility(View.GONE);
                        findViewById(R.id.horiz_scroll_separator).setVisibility(View.GONE);
                    }
                }
            }
        });

        showFinish();
    }

    @Override
    protected void onDestroy() {
        // Sets the async flag and drops the listeners so the boxes stop calling back into the
        // destroyed activity.
        if(friendTagBox != null){
            friendTagBox.setAsyncFlag(true);
            friendTagBox.setOnFocusChangeListener(null);
            friendTagBox.setOnClickListener(null);
        }
        if(captionTagBox != null){
            captionTagBox.setAsyncFlag(true);
            captionTagBox.setOnFocusChangeListener(null);
            captionTagBox.setOnClickListener(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turns the async flag back off after onStop turned it on.
        if(friendTagBox != null){
            friendTagBox.setAsyncFlag(false);
        }
        if(captionTagBox != null){
            captionTagBox.setAsyncFlag(false);
        }
    }

    @Override
    protected void onStop() {
       
        if(friendTagBox != null){
            friendTagBox.setAsyncFlag(true);
        }
        if(captionTagBox != null){
            captionTagBox.setAsyncFlag(true);
        }
        super.onStop();
    }

    private void showFinish() {
        ((FrameLayout.LayoutParams) rootView.findViewById(R.id.gallery_tag_parent).getLayoutParams())
                .setMargins(screenWidth / 40, screenWidth / 40, screenWidth / 40, screenWidth / 10);
        // The header height is 3/20 of the width; for example, 162 px on a 1080 px screen.
        rootView.findViewById(R.id.page_header).getLayoutParams().height = screenWidth * 3 / 20;

        rootView.findViewById(R.id.header_button_right).setVisibility(View.VISIBLE);
        // The "next" header button submits the edits with RESULT_OK.
        rootView.findViewById(R.id.header_button_right_next).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                submitPhotoTags();
            }
        });

        rootView.findViewById(R.id.header_button_left).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.header_button_left).setClickable(true);
        ((TextView) rootView.findViewById(R.id.header_button_left)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                .getDimension(R.dimen.size16));
        rootView.findViewById(R.id.header_button_left).measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        rootView.findViewById(R.id.header_button_left).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A tap on the root view outside the child views cancels, just like the left header
        // button.
        rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        captionTagBox = (TagEditTextRegular) rootView.findViewById(R.id.caption_textbox_friend_tag);
        captionTagBox.getLayoutParams().height = screenWidth * 3 / 10;
        captionTagBox.setPadding(screenWidth / 40, screenWidth / 40, screenWidth / 40, screenWidth / 40);

        // The suggestion views go into scroll_view_parent, with a height of one tenth of the width
        // minus small padding.
        captionTagBox.setupTagViews(rootView.findViewById(R.id.scroll_view_parent), AppHelper.captionTagType, (screenWidth / 10)
                - ResourceUtils.getDimensionPixelOffset(R.dimen.padding_small));

        // Lets the caption wrap over many lines instead of scrolling sideways.
        captionTagBox.setMaxLines(Integer.MAX_VALUE);
        captionTagBox.setHorizontallyScrolling(false);

        friendTagBox = (TagEditTextRegular) rootView.findViewById(R.id.textbox_friend_tag);
        friendTagBox.setupTagViews(rootView.findViewById(R.id.scroll_view_parent), AppHelper.friendTagType, (screenWidth / 10)
                - ResourceUtils.getDimensionPixelOffset(R.dimen.padding_small));

        // Subtracts the parent's left margin and then half the pointer image width, so the arrow
        // is centred under the button. For example, a button at x=540, a width of 1080 and a
        // pointer 40 px wide give 540-27-20 = 493.
        tagButtonX -= (screenWidth / 40);

        BitmapFactory.Options dimensions = new BitmapFactory.Options();
        dimensions.inJustDecodeBounds = true;

        // decodes only the bounds of the pointer drawable
        BitmapFactory.decodeResource(getResources(), R.drawable.pointer, dimensions);
        // With inJustDecodeBounds, only the size is filled in and no bitmap is allocated.
        int bw = dimensions.outWidth;
        tagButtonX -= bw / 2;
        ((RelativeLayout.LayoutParams) rootView.findViewById(R.id.gallery_options_arrow_down).getLayoutParams()).setMargins(
                tagButtonX, -1, 0, 0);
        // Moves initial focus to the dummy field so neither tag box starts focused.
        rootView.findViewById(R.id.dummy_edit_text_for_focus).requestFocus();

        showExistingTags();

    }

    // Set from the intent's "photo" extra; when null, nothing is pre-filled.
    ZPhotoDetails photo;
    private void showExistingTags(){
        // Requires both a photo and a non-blank photoId. Otherwise the boxes stay empty and the
        // scale-in never runs.
        if(photo!=null && photoId!=null && photoId.trim().length()>0){
            if(photo.getTagWithMap()!=null && !photo.getTagWithMap().isEmpty()){
                SpannableStringBuilder builder = new SpannableStringBuilder("");
                HashMap<StyleSpan,Integer> map = new HashMap<>();

                // Each map entry becomes a bold "name," followed by a space, and its span is
                // mapped to the integer key. For example, {12:"X", 30:"Y"} gives "X, Y, " in
                // HashMap order, with spans mapped to 12 and 30.
                Map mp = photo.getTagWithMap();
                Iterator it = mp.keySet().iterator();
                while (it.hasNext()) {
                    int key = (int) it.next();
                    SpannableString spannableString = new SpannableString((String) mp.get(key) + ",");
                    StyleSpan bold = new StyleSpan(Typeface.BOLD);
                    spannableString.setSpan(bold, 0, spannableString.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(spannableString);
                    builder.append(" ");
                    map.put(bold, key);
                }
                
                // The friend box gets both the text and the span-to-id map, so getTagMapping later
                // returns these ids.
                friendTagBox.restoreTagState(map, builder);

            }

            if(photo.getCaption()!=null && photo.getCaption().trim().length()>0){
                HashMap<StyleSpan,Integer> map = new HashMap<>();
                // parseUserTags produces the caption with styled spans for the tags. Each
                // StyleSpan's trimmed text is then matched against the trimmed values of the
                // caption tag map.
                captionTagBox.setText(TextSpanUtils.parseUserTags(photo.getCaption(), photo.getTagCaptionMap(), false, null));

                Map captionMap = photo.getTagCaptionMap();
                if (captionMap != null && !captionMap.isEmpty()) {
                    SpannableStringBuilder captionText = (SpannableStringBuilder) captionTagBox.getText();
                    for (StyleSpan span : captionText.getSpans(0, captionText.length(), StyleSpan.class)) {
                        String name = captionText.subSequence(captionText.getSpanStart(span), captionText.getSpanEnd(span)).toString().trim();
                        // The first key whose value matches wins. A span that matches no value
                        // stays out of the map and is submitted as plain text.
                        for (Object key : captionMap.keySet()) {
                            Object value = captionMap.get(key);
                            if (value != null && name.equals(String.valueOf(value).trim())) {
                                map.put(span, (int) key);
                                break;
                            }
                        }
                    }
                }

                // Each parsed caption tag span is mapped to its user id, so submitPhotoTags can
                // turn the span back into a uid.
                captionTagBox.setTagMap(map);
            }

            // The restaurant is pre-filled only for ids above 0; otherwise restaurantId stays 0
            // unless one is picked later.
            if(photo.getRestaurant()!=null && photo.getRestaurant().getId()>0){
                restaurantId = photo.getRestaurant().getId();
                restaurantName = photo.getRestaurant().getName();
                ((TextView) findViewById(R.id.attach_to_restaurant)).setText(restaurantName);
            }
            
            // Adding screenWidth/40 back undoes the margin subtraction, so the pivot sits at the
            // button x minus half the pointer width. The pivot y is the bottom margin line.
            try{
                // animate change right away to show the new entities 
                scaleIn(findViewById(R.id.gallery_tag_root_view), (float)(tagButtonX + screenWidth / 40), screenHeight - screenWidth / 10);
            }catch (Exception e){ZCrashLogger.logException(e);}
        }
        
        
        
    }

    // The caption and the with-users string each use their own box's span-to-uid mapping.
    // restaurantId is 0 when none was set.
    private void submitPhotoTags() {
        UploadManager.editPhoto(
                photoId,
                buildTaggedCaption((SpannableStringBuilder) captionTagBox.getText(), captionTagBox.getTagMapping()),
                restaurantId,
                buildWithUserString(friendTagBox.getWithUserString(), friendTagBox.getTagMapping()));

        try {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
            // getCurrentFocus can be null, so any failure here is only logged and submission
            // continues.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
        // The result is set before the animation, and finish() runs only when the animation ends.
        setResult(RESULT_OK);

        try {
            // If the animation cannot start, the activity finishes at once instead.
            scaleOutAndFinish(findViewById(R.id.gallery_tag_root_view), (float)(tagButtonX + screenWidth / 40), screenHeight - screenWidth / 10);
        } catch (Exception e) {
            ZCrashLogger.logException(e);
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        try {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }

        // Back always cancels, whether it comes from the system, the left header button or a tap
        // on the root view.
        setResult(RESULT_CANCELED);

        try {
            scaleOutAndFinish(findViewById(R.id.gallery_tag_root_view), (float)(tagButtonX + screenWidth / 40), screenHeight - screenWidth / 10);
        } catch (Exception e) {
            ZCrashLogger.logException(e);
            finish();
        }
    }

    // Only results with this request code and RESULT_OK change the attached restaurant.
    private int restaurantPickRequestCode = 714;
    int restaurantId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == restaurantPickRequestCode && resultCode == RESULT_OK) {
            // Missing extras fall back to id 0 and an empty name.
            restaurantId = data.getExtras().getInt("res_id", 0);
            restaurantName = data.getExtras().getString("res_name", "");
            ((TextView) findViewById(R.id.attach_to_restaurant)).setText(restaurantName);
        }

    }

    // Works on a copy so the text box keeps its spans. Each StyleSpan found in tagMap is replaced
    // by "{uid:N}"; for example, "with X!" with X mapped to 7 becomes "with {uid:7}!". Span
    // positions are re-read from the copy each time, so earlier replacements that change the
    // length do not misplace later ones.
    private String buildTaggedCaption(SpannableStringBuilder ssb, HashMap<StyleSpan, Integer> tagMap) {
        SpannableStringBuilder escapedSSB = new SpannableStringBuilder(ssb);

        StyleSpan[] spanArray = escapedSSB.getSpans(0, escapedSSB.length(), StyleSpan.class);

        HashMap<Integer, String> userNameMap = new HashMap<Integer, String>();

        int start, end;
        for (int i = 0; i < spanArray.length; i++) {
            StyleSpan span = spanArray[i];

            if (tagMap.containsKey(span)) {
                int uid = tagMap.get(span);
                String userName = escapedSSB.subSequence(escapedSSB.getSpanStart(span), escapedSSB.getSpanEnd(span)).toString();
                start = escapedSSB.getSpanStart(span);
                end = escapedSSB.getSpanEnd(span);

                escapedSSB.replace(start, end, "{uid:" + uid + "}");

                userNameMap.put(uid, userName);
            }
        }

        return escapedSSB.toString();
    }

    // Joins tagMap's user ids with commas in HashMap iteration order. For example, values 7 and 12
    // give "7,12", and an empty map gives "".
    private String buildWithUserString(SpannableStringBuilder ssb, HashMap<StyleSpan, Integer> tagMap) {
        String withUserStr = "";

        Iterator<?> iterator = tagMap.values().iterator();
        while (iterator.hasNext()) {
            withUserStr += (int) iterator.next();
            if (iterator.hasNext())
                withUserStr += ",";
        }

        AppHelper.logString("TagShare", "With User: " + withUserStr);

        return withUserStr;
    }

    // A rebound spring with initial velocity 12, tension 8 and friction 6 drives the scale towards
    // 1.0. Each update re-applies the pivot and sets the same value on both axes.
    public void scaleIn(final View contentView, final float pivotX, final float pivotY) {
        Spring spring  = SpringSystem.create().createSpring();
        spring.setVelocity(12.0);
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(8.0, 6.0));
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringActivate(Spring spring) {
                super.onSpringActivate(spring);
            }

            @Override
            public void onSpringUpdate(Spring spring) {
                float scale = (float)spring.getCurrentValue();
                contentView.setPivotX(pivotX);
                contentView.setPivotY(pivotY);
                contentView.setScaleX(scale);
                contentView.setScaleY(scale);
            }
        });
        spring.setEndValue(1.0);
    }

    public void scaleOutAndFinish(final View contentView, final float pivotX, final float pivotY) {
        // Shrinks from full size to zero over 200 ms around absolute pixel pivots within the view.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, pivotX, pivotY);
        scaleAnimation.setDuration(200);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the view before finish() keeps it from flashing back at full scale after
                // the animation ends.
                contentView.setVisibility(View.GONE);
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        contentView.startAnimation(scaleAnimation);
    }
}
