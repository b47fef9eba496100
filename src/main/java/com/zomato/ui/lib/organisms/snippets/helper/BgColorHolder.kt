/*
 * Lets a model expose a nullable, mutable background color value.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import com.zomato.ui.lib.data.ColorData

interface BgColorHolder {
    var bgColor: ColorData?
}
