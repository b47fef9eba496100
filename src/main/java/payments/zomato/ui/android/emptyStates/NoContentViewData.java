package payments.zomato.ui.android.emptyStates;

import android.content.res.Resources;

/**
 * What a RenamedNoContentView shows: its type (-1 for custom content) and the image, icon font,
 * title, message and button text of that content. Resource ids equal to NONE mean "not given".
 */
public class NoContentViewData {

    /**
     * This is Integer.MIN_VALUE + 1. It is negative, so no real resource id, which is always
     * positive, equals it.
     */
    public static final int NONE = -2147483647;

    /**
     * -1 means custom content, built from the fields below.
     */
    private int type = -1;
    private int imageRes = NONE;
    private int iconFontRes = NONE;
    private String title;
    private String message;
    private String buttonText;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public int getIconFontRes() {
        return iconFontRes;
    }

    public void setIconFontRes(int iconFontRes) {
        this.iconFontRes = iconFontRes;
    }

    public String getTitle() {
        return title;
    }

    /** Reads the title from a string resource; NONE leaves it unset. */
    public void setTitleRes(int titleRes, Resources resources) {
        // NONE keeps any earlier title instead of clearing it.
        if (titleRes != NONE) {
            title = resources.getString(titleRes);
        }
    }

    public String getMessage() {
        return message;
    }

    /** Reads the message from a string resource; NONE leaves it unset. */
    public void setMessageRes(int messageRes, Resources resources) {
        // NONE keeps any earlier message.
        if (messageRes != NONE) {
            message = resources.getString(messageRes);
        }
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        // Unlike the title and message, this is taken as text, not as a resource id.
        this.buttonText = buttonText;
    }
}
