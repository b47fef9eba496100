/*
 * Serializable set of city, FAQ and country ids plus a page type.
 */
package com.application.zomato.red.screens.faq.data

import java.io.Serializable

class GoldFaqInitModel(val cityId: String?, val faqId: String?, val countryId: Int?,
                       val type: ZomalandHomePageType) : Serializable
