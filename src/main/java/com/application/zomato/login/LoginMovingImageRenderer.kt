/*
 * Renderer for LoginMovingImageData rows. It creates a MovingImageViewHolder for each row and, on
 * bind, runs the base ViewRenderer2 binding before loading the row's image.
 */
package com.application.zomato.login

import android.view.ViewGroup
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class LoginMovingImageRenderer : ViewRenderer2<LoginMovingImageRenderer.LoginMovingImageData, MovingImageViewHolder>(
    LoginMovingImageRenderer.LoginMovingImageData::class.java
) {
    override fun createViewHolder(parent: ViewGroup): MovingImageViewHolder {
        return createHolder(parent)
    }

    override fun bindView(data: LoginMovingImageData, holder: MovingImageViewHolder?) {
        bindHolder(data, holder)
    }

    fun createHolder(parent: ViewGroup): MovingImageViewHolder {
        return MovingImageViewHolder(parent)
    }

    fun bindHolder(item: LoginMovingImageData, holder: MovingImageViewHolder?) {
        // Base binding runs first; a null holder then skips the image load.
        super.bindView(item, holder)

        holder?.let {
            it.bind(item)
        }
    }

    /**
     * As a data class, two rows with the same imageRes compare equal.
     */
    data class LoginMovingImageData(
        val imageRes: Int
    ) : UniversalRvData
}
