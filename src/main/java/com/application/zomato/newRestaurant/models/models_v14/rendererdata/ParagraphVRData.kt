/*
 * Holds title, subtitle and description text, a background colour and layout settings for one list
 * item.
 */
package com.application.zomato.newRestaurant.models.models_v14.rendererdata

import com.google.gson.annotations.Expose
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * bgColor overrides the BgColorHolder property and is a var, so it can change after creation. Java
 * serialization of an instance needs every field type to be serializable as well.
 */
data class ParagraphVRData(
    @Expose val titleData: TextDataExtended?,
    @Expose val subTitleData: TextDataExtended?,
    @Expose val descriptionData: TextDataExtended?,
    @Expose override var bgColor: ColorData?,
    @Expose val layoutConfigData: LayoutConfigData?
) : BgColorHolder, UniversalRvData, Serializable
