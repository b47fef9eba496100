/*
 * List item that carries one bullet point's text for BulletPointRenderer.
 */
package com.application.zomato.gold.membership

import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class BulletPointData(val data: TextData) : UniversalRvData
