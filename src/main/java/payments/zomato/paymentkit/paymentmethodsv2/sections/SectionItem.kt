package payments.zomato.paymentkit.paymentmethodsv2.sections

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.ZWallet

/*
* A single entry in a section of
* payment options
* */

class SectionItem (
    @SerializedName("action") @Expose val action : String?,
    @SerializedName("payment_method_object") @Expose val paymentMethod : Subtype?,
    @SerializedName("card") @Expose val card : ZCard?,
    @SerializedName("wallet") @Expose val wallet : ZWallet?,
    @SerializedName("bank") @Expose val bank : ZBank?,
    @SerializedName("upi_option") @Expose val upiOption: ZUpi?,
    @SerializedName("upi_collect") @Expose val upiCollect: ZUPICollect?,
    @SerializedName("bank_transfer") @Expose val bankTransfer: ZBank?
){
}
