/*
 * ViewModelProvider factory that hands back whatever the creator lambda builds.
 */
package payments.zomato.paymentkit.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CreatorViewModelFactory<T>(private val creator: () -> T) : ViewModelProvider.Factory {
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        // modelClass is ignored, and the result is cast unchecked to the requested type.
        return creator() as VM
    }
}
