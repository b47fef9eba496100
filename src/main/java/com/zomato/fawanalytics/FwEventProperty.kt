/*
 * Holds a name and value pair for analytics events, with factories that build properties from
 * FwEventProperties names and the current FawAnalytics user session.
 */
package com.zomato.fawanalytics

import com.zomato.fawanalytics.base.FwEventProperties

open class FwEventProperty(val propertyName: String, val value: Any? = null) {
    companion object {
        fun create(name: String, value: Any?) = FwEventProperty(name, value)

        fun create(name: FwEventProperties, value: Any?) = create(name.propertyName, value)

        /**
         * The session is read at call time; without a session, the SDK version is empty and the
         * user id is null.
         */
        fun defaultProperties(): MutableList<FwEventProperty> = mutableListOf(
            create(FwEventProperties.SDK_VERSION_NAME.propertyName, FawAnalytics.getUserSession()?.getSdkVersion().orEmpty()),
            create(FwEventProperties.FW_USER_ID.propertyName, FawAnalytics.getUserSession()?.getUserId())
        )

        /**
         * Gives an empty beneficiary name when there is no session or no name.
         */
        fun beneficiaryProperty(): FwEventProperty {
            return create(FwEventProperties.BENEFICIARY_NAME.propertyName, FawAnalytics.getUserSession()?.getBeneficiaryName().orEmpty())
        }
    }

}
