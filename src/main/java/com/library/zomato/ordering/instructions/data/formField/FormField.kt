/*
 * Common type for form entries that a recycler list can show and serialize.
 */
package com.library.zomato.ordering.instructions.data.formField

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

import java.io.Serializable

interface FormField : UniversalRvData, Serializable
