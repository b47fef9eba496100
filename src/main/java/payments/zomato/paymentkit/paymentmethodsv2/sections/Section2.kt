package payments.zomato.paymentkit.paymentmethodsv2.sections

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/*
* This Class represents a single section
* A group of payment options
* */
class Section2 (
    @SerializedName("section_title") @Expose val title : String?,
    @SerializedName("section_subtitle") @Expose val subtitle : String?,
    @SerializedName("section_image") @Expose val image : String?,
    @SerializedName("data") @Expose val data : List<SectionItem>?,
    @SerializedName("more_data_text") @Expose val moreDataText : String?,
    @SerializedName("more_data") @Expose val moreData : List<SectionItem>?
) {

}
