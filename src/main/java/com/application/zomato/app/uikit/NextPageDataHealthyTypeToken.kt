/*
 * Captures NextPageDataHealthy, which resolveType returns for "next_page_data_healthy".
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.healthy.data.NextPageDataHealthy

class NextPageDataHealthyTypeToken : TypeToken<NextPageDataHealthy?>()
