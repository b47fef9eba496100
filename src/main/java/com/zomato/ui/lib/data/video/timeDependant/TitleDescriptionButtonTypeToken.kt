/*
 * Gson type token for MediaSectionTitleDescriptionButtonModel, chosen for TITLE_DESCRIPTION_BUTTON
 * items.
 */
package com.zomato.ui.lib.data.video.timeDependant

import com.google.gson.reflect.TypeToken

class TitleDescriptionButtonTypeToken : TypeToken<MediaSectionTitleDescriptionButtonModel>()
