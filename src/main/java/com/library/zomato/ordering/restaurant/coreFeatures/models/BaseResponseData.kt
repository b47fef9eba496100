/*
 * Empty marker type that the response models implement, so ItemsViewModel can parse and convert
 * them generically.
 */
package com.library.zomato.ordering.restaurant.coreFeatures.models

interface BaseResponseData
