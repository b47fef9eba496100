/*
 * Text input that, when the back key is released before the input method sees it, gives up focus
 * and then passes the event on to the default pre-IME handling unchanged.
 */
package payments.zomato.baseui.molecules.inputfields

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import com.google.android.material.textfield.TextInputEditText

class PaymentsTextInputEditText @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :

    TextInputEditText(context, attributeSet) {

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
            clearFocus()
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
