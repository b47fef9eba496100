/*
 * Gson-mapped root object holding the list of payment sections, which may be null.
 */
package payments.zomato.paymentkit.paymentmethodsv2.sections

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Sections2 (
    @SerializedName("sections") @Expose val sections : List<Section2>?
){

}
