package payments.zomato.utility.datakitutils.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An app to open for a payment: its package and the link to hand it (transaction key "intent").
 */
class PackageIntentData(
    @Expose @SerializedName("package_name") val packageName: String?,
    @Expose @SerializedName("uri") val uri: String?
) : Serializable
