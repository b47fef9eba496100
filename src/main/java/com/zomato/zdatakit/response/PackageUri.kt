/*
 * Gson-mapped holder for a URI and a package name. The constructor arguments replace the field
 * defaults, and the getters return an empty string wherever a field is null.
 */
package com.zomato.zdatakit.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PackageUri(uri: String, packageName: String) {

    @SerializedName("uri")
    @Expose
    private var uri: String? = ""

    @SerializedName("package_name")
    @Expose
    private var packageName: String? = ""

    init {
        this.packageName = packageName
        this.uri = uri
    }

    fun getPackageName(): String{
        return packageName ?: ""
    }

    fun getUri(): String {
        return uri ?: ""
    }

    /**
     * Returns the same fixed value for every instance, whatever its fields hold.
     */
    fun getCode(): Int {
        return 7997
    }

    companion object
}
