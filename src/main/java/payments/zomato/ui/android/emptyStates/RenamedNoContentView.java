/*
 * Shows an empty or error state, built from one inflated layout that holds an image or icon font,
 * a title, a message and a refresh button, all driven by a NoContentViewData state. XML
 * attributes, setNoContentViewType and setItem write into that state, and updateContent then
 * reapplies it. So text set through setRefreshButtonMessageText only appears after the next of
 * those calls. The direct setters change single child views without touching the state, so a later
 * updateContent can overwrite them.
 */
package payments.zomato.ui.android.emptyStates;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import payments.zomato.baseui.atoms.buttons.PaymentsButton;
import payments.zomato.baseui.atoms.textviews.PaymentsTextView;
import payments.zomato.ui.android.R;
import payments.zomato.ui.android.iconFonts.RenamedIconFont;
import payments.zomato.ui.android.utils.StateIcons;
import payments.zomato.ui.android.utils.ViewUtils2;
import payments.zomato.utility.datakitutils.listeners.DataKitClickListener;

public class RenamedNoContentView extends LinearLayout {
    private AppCompatImageView imageView;
    private RenamedIconFont iconFontView;
    private PaymentsTextView titleView;
    private PaymentsTextView messageView;
    private PaymentsButton refreshButton;
    private PaymentsButton extraButton;
    /**
     * Starts as a fresh NoContentViewData. The attribute constructors fill it before initViews
     * reads it, while the one-argument constructor leaves it as created.
     */
    private NoContentViewData state = new NoContentViewData();

    public RenamedNoContentView(Context context) {
        super(context);
        initViews(context);
    }

    public RenamedNoContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // readAttributes must run before initViews, because initViews ends in updateContent, which
        // reads the state built here.
        readAttributes(attrs, context);
        initViews(context);
    }

    public RenamedNoContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs, context);
        initViews(context);
    }

    public RenamedNoContentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs, context);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.renamedemptystates_no_content_renamed, this, true);

        imageView = (AppCompatImageView) findViewById(R.id.renamedemptycase_no_content_image);
        messageView = (PaymentsTextView) findViewById(R.id.renamedemptycases_no_content_text);
        titleView = (PaymentsTextView) findViewById(R.id.renamedemptycase_no_content_title);
        iconFontView = (RenamedIconFont) findViewById(R.id.renamedemptycase_no_iconfont);
        refreshButton = (PaymentsButton) findViewById(R.id.renamedrefresh_button);
        updateContent();
    }

    /**
     * Type -1 builds the view from the state's own fields, and types 0 to 8 use fixed icons and
     * strings. Any other type changes nothing except the image width applied at the end.
     */
    private void updateContent() {
        int width = getContext().getResources().getDimensionPixelOffset(R.dimen.renamedno_content_view_drawable_width);
        int type = state.getType();

        switch (type) {

            case -1:
                updateRefreshButton();
                // -2147483647 is the value readAttributes stores when the attribute is absent, so
                // only a supplied resource is used. If both an icon font and an image are given,
                // the image wins, because setImageDrawable runs second and hides the icon font.
                if(state.getIconFontRes() != -2147483647)  setIconFont(getContext().getResources().getString(state.getIconFontRes())); // show iconfont
                if(state.getImageRes() != -2147483647)  setImageDrawable(state.getImageRes());
                // An empty or null title or message is skipped, so those views keep their previous
                // text and visibility.
                if(!TextUtils.isEmpty(state.getTitle()))    setTitle(state.getTitle());
                if(!TextUtils.isEmpty(state.getMessage()))   setMessage(state.getMessage());
                break;

            case 0:
                titleView.setVisibility(View.GONE);
                setImageDrawable(StateIcons.noInternetIcon);
                setMessage(getContext().getResources().getString(R.string.renamedemptycases_no_internet));
                updateRefreshButton();
                // Only type 0 hides the extra button.
                hideExtraButton();
                break;

            case 1:
                updateRefreshButton();
                titleView.setVisibility(View.GONE);
                setImageDrawable(R.drawable.payments_something_went_wrong_symbol);
                setMessage(getContext().getResources().getString(R.string.renamederror_try_again));
                break;

            case 2:
                updateRefreshButton();
                titleView.setVisibility(View.GONE);
                setImageDrawable(StateIcons.emptyCartIcon);
                setMessage(getContext().getResources().getString(R.string.renamednothing_here_yet));
                break;

            case 3:
                updateRefreshButton();
                titleView.setVisibility(View.GONE);
                setImageDrawable(StateIcons.noLocationIcon);
                setMessage(getContext().getResources().getString(R.string.renameddetermine_location_wait));
                break;

            case 4:
                // The button text must be stored before updateRefreshButton, since
                // getRefreshButtonText reads it for types 4 and 5.
                state.setButtonText(getContext().getResources().getString(R.string.renamedncv_add_review));
                updateRefreshButton();
                titleView.setVisibility(View.GONE);
                setImageDrawable(StateIcons.noReviewIcon);
                setMessage(getContext().getResources().getString(R.string.renamedncv_no_current_user_reviews));
                break;

            case 5:
                state.setButtonText(getContext().getResources().getString(R.string.renamedadd_photo));
                updateRefreshButton();
                titleView.setVisibility(View.GONE);
                setImageDrawable(StateIcons.noPhotoIcon);
                setMessage(getContext().getResources().getString(R.string.renamedncv_no_current_user_photos));
                break;

            case 6:
                // Types 6 and 7 clear the stored text. Their button is hidden anyway, because
                // getRefreshRefreshButtonVisibility returns GONE for them.
                state.setButtonText("");
                updateRefreshButton();
                titleView.setVisibility(View.GONE);
                setImageDrawable(StateIcons.noReviewIcon);
                // A caller-supplied message overrides the default text for type 6. Type 8 does the
                // same, while type 7 always uses its default.
                setMessage(TextUtils.isEmpty(state.getMessage()) ? getContext().getResources().getString(R.string.renamedncv_no_user_reviews) : state.getMessage());
                break;

            case 7:
                state.setButtonText("");
                updateRefreshButton();
                titleView.setVisibility(View.GONE);
                setImageDrawable(StateIcons.noPhotoIcon);
                setMessage(getContext().getResources().getString(R.string.renamedncv_no_user_photos));
                break;

            case 8:
                updateRefreshButton();
                titleView.setVisibility(View.GONE);
                setImageDrawable(StateIcons.noMenuIcon);
                setMessage(TextUtils.isEmpty(state.getMessage()) ?
                        getContext().getResources().getString(R.string.renamedorder_menu_empty_state_message) : state.getMessage());
                break;

            default:
                break;
        }

        // The width comes from a dimension resource and is applied after every update, whatever
        // the type.
        ViewUtils2.setLayoutWidth(imageView, width);
    }

    /**
     * Shows the image view and hides the icon font, so only one of the two is visible after this
     * call. An OutOfMemoryError while loading the resource is caught, and the image view is shown
     * anyway.
     */
    public void setImageDrawable(int drawableId) {
        try {
            imageView.setImageResource(drawableId);
        } catch (OutOfMemoryError e) {
        }
        imageView.setVisibility(View.VISIBLE);
        iconFontView.setVisibility(View.GONE);
    }

    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
    }

    /**
     * Acts only when extraButton is non-null and not already GONE, then drops the reference, so a
     * second call does nothing.
     */
    public void hideExtraButton(){
        if(extraButton != null) {
            if (extraButton.getVisibility() != View.GONE) {
                extraButton.setVisibility(View.GONE);
                extraButton = null;
            }
        }
    }

    public void setIconFont(String text) {
        imageView.setVisibility(View.GONE);
        iconFontView.setVisibility(View.VISIBLE);
        iconFontView.setText(text);
    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    private void readAttributes(AttributeSet attrs, Context context) {
        // Missing attributes fall back to type -1 and to -2147483647 for every resource id. The
        // TypedArray is recycled once all values are copied into the state.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RenamedNoContentView);
        state.setType(a.getInt(R.styleable.RenamedNoContentView_renamednocontentview_type, -1));
        state.setImageRes(a.getResourceId(R.styleable.RenamedNoContentView_renamednocontentview_imagedrawable, -2147483647));
        state.setIconFontRes(a.getResourceId(R.styleable.RenamedNoContentView_renamednocontentview_iconfont, -2147483647));
        // Title and message ids are passed along with the application's resources, not those of
        // the view's own context.
        state.setTitleRes(a.getResourceId(R.styleable.RenamedNoContentView_renamednocontentview_title, -2147483647), context.getApplicationContext().getResources());
        state.setMessageRes(a.getResourceId(R.styleable.RenamedNoContentView_renamednocontentview_message, -2147483647), context.getApplicationContext().getResources());
        a.recycle();
    }

    /**
     * Switches the type at runtime and keeps the rest of the state, such as a stored button text
     * or message.
     */
    public void setNoContentViewType(int type) {
        state.setType(type);
        updateContent();
    }

    /**
     * Sets visibility directly; the next updateContent recomputes it from the type and overrides
     * this.
     */
    public void setRefreshButtonVisibility(boolean visibility){
        if(visibility){
            refreshButton.setVisibility(View.VISIBLE);
        }
        else {
            refreshButton.setVisibility(View.GONE);
        }
    }

    /**
     * Example: type 8 with stored text "Retry" gives the text "Retry" and VISIBLE, while with
     * empty text it gives GONE.
     */
    private void updateRefreshButton(){
        refreshButton.setText(getRefreshButtonText());
        refreshButton.setVisibility(getRefreshRefreshButtonVisibility());
    }

    /**
     * Types 4, 5, 8 and -1 use the stored button text, types 0 and 1 use a shared try-again
     * string, and every other type gets an empty string.
     */
    private String getRefreshButtonText(){
        String buttonText = "";
        switch (state.getType()){
            case 5:
                buttonText = state.getButtonText();
                break;
            case 4:
                buttonText = state.getButtonText();
                break;
            case 1:
                buttonText = getResources().getString(R.string.renameddata_kit_try_again);
                break;
            case 0:
                buttonText = getResources().getString(R.string.renameddata_kit_try_again);
                break;
            case -1:
                buttonText = state.getButtonText();
                break;
            case 8:
                buttonText = state.getButtonText();
                break;
        }
        return buttonText;
    }

    /**
     * Types 0, 1, 4 and 5 always show the button, types -1 and 8 show it only when the stored text
     * is non-empty, and all others hide it.
     */
    private int getRefreshRefreshButtonVisibility(){
        int visibility = View.GONE;
        switch (state.getType()){
            case 1:
                visibility = View.VISIBLE;
                break;
            case 0:
                visibility = View.VISIBLE;
                break;
            case 5:
                visibility = View.VISIBLE;
                break;
            case 4:
                visibility = View.VISIBLE;
                break;
            case -1:
                 visibility = !TextUtils.isEmpty(state.getButtonText()) ? View.VISIBLE : View.GONE;
                break;
            case 8:
                visibility = !TextUtils.isEmpty(state.getButtonText()) ? View.VISIBLE : View.GONE;
                break;
        }
        return visibility;
    }

    /**
     * Replaces any listener on the button, including one set through setOnRefreshClickListener.
     */
    public void setOnRefreshListener(OnClickListener listener) {
            refreshButton.setOnClickListener(listener);
    }

    public void setMessage(SpannableStringBuilder message){
        messageView.setText(message);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setVisibility(View.VISIBLE);
    }

    /**
     * A null listener is ignored and leaves any earlier listener on the button.
     */
    public void setOnRefreshClickListener(final DataKitClickListener clickListener) {
        if(clickListener != null)
        refreshButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null)
                    clickListener.onClick(view);
            }
        });
    }

    /**
     * Only stores the text. It reaches the button on the next updateContent, and only for types
     * that read it.
     */
    public void setRefreshButtonMessageText(String msg){
        state.setButtonText(msg);
    }

    public void setMessage(SpannableString styledText)  {
        messageView.setText(styledText, TextView.BufferType.SPANNABLE);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setVisibility(View.VISIBLE);
    }

    public void setMessageColor(int color) {
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        findViewById(R.id.renamedno_content_layout).setBackgroundColor(color);
    }

    /**
     * The argument must be a NoContentViewData or null; any other type throws ClassCastException
     * at the cast.
     */
    public void setItem(Object item) {
        setItem((NoContentViewData) item);
    }

    /**
     * A null state is ignored and the current one is kept. Otherwise the given object itself
     * becomes the view's state, so later changes to it show on the next update.
     */
    public void setItem(NoContentViewData _state){
        if(_state == null){
            return;
        }
        state = _state;
        updateContent();
    }
}
