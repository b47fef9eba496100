/*
 * A Button that always uses the bold FontWrapper typeface and records a type and a state. Each
 * setter stores its value and calls updateAppearance, which tests the type but changes nothing for
 * any of the four values. As a result, both fields only matter to callers that read them back.
 */
package com.zomato.ui.android.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.zomato.ui.android.utils.fonts.FontWrapper;

public class ZButtonComposite extends Button {

    public enum ActionButtonState {
        DEFAULT, ENABLED, DISABLED
    }

    public enum ActionButtonType {
        DEFAULT, ICON_ONLY, ICON_AND_TEXT, ICON_TEXT_AND_SUBTEXT
    }

    /**
     * Both fields start at DEFAULT and only the setters change them; the state is never read
     * inside this class.
     */
    private ActionButtonType buttonType = ActionButtonType.DEFAULT;
    private ActionButtonState buttonState = ActionButtonState.DEFAULT;

    /**
     * Every constructor sets the bold typeface before updateAppearance, so the face does not
     * depend on the type.
     */
    public ZButtonComposite(Context context) {
        super(context);
        setTypeface(FontWrapper.getTypefaceWithContext(context, FontWrapper.Fonts.Bold));
        updateAppearance();
    }

    public ZButtonComposite(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontWrapper.getTypefaceWithContext(context, FontWrapper.Fonts.Bold));
        updateAppearance();
    }

    public ZButtonComposite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(FontWrapper.getTypefaceWithContext(context, FontWrapper.Fonts.Bold));
        updateAppearance();
    }

    public ActionButtonType getButtonType() {
        return buttonType;
    }

    public void setButtonType(ActionButtonType buttonType) {
        this.buttonType = buttonType;
        updateAppearance();
    }

    public ActionButtonState getButtonState() {
        return buttonState;
    }

    public void setButtonState(ActionButtonState buttonState) {
        this.buttonState = buttonState;
        updateAppearance();
    }

    public void updateAppearance() {

        if (buttonType == ActionButtonType.DEFAULT ||
                buttonType == ActionButtonType.ICON_ONLY ||
                buttonType == ActionButtonType.ICON_AND_TEXT ||
                buttonType == ActionButtonType.ICON_TEXT_AND_SUBTEXT) {
            // no type-specific appearance is applied
        }

    }

}
