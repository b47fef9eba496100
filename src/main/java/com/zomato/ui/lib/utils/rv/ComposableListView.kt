/*
 * Builds a vertical LinearLayout from a ComposableRvData by creating and binding one view per list
 * item, using renderers registered at construction. It then wraps the whole list in a rounded,
 * bordered background. Renderers and their data types sit in two parallel lists, so an item
 * class's index in registeredTypes selects its renderer. Views are built only while the layout has
 * no children, so a second setData call leaves the first content untouched.
 */
package com.zomato.ui.lib.utils.rv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.utils.applySpacingMargins
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.setRoundedBackground
import com.zomato.ui.lib.utils.rv.data.ComposableRvData
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.support.DataBinder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import java.lang.reflect.Type

class ComposableListView
@JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0,
        list: MutableList<in ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), DataBinder<ComposableRvData> {

    // Parallel to registeredTypes: index i in one matches index i in the other, and
    // registerRenderer appends to both together.
    private val renderers = ArrayList<ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>()
    private val registeredTypes = ArrayList<Type>()

    init {
        registerRenderers(list)
        configure()
    }

    private fun configure() {
        orientation = VERTICAL
        // Clips children to this view's outline, which follows its background.
        clipToOutline = true
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun setData(data: ComposableRvData?) {
        if (data == null) return

        // Guards against rebuilding: once children exist, new data is ignored.
        if(childCount == 0) {
            val borderColor = data.strokeColor?.getColor(context)
                    ?: context.resources.getColor(R.color.sushi_home_seperator_color)
            val backgroundColor = data.bgColor?.getColor(context)
                    ?: context.resources.getColor(R.color.color_transparent)
            // radius and strokeWidth hold dimension resource ids, which are resolved here to pixel
            // offsets.
            val radius = context.resources.getDimensionPixelOffset(data.radius).toFloat()
            val borderWidth = context.resources.getDimensionPixelOffset(data.strokeWidth)
            data.listItems?.forEach {
                // Matches the item's exact runtime class. A class with no renderer gives -1, and
                // the item is left out when getOrNull returns null for that index.
                val pos = registeredTypes.indexOf(it::class.java)
                renderers.getOrNull(pos)?.let { renderer ->
                    val holder = renderer.createViewHolder(this@ComposableListView)
                    renderer.bindView(it, holder)
                    this@ComposableListView.addView(holder.itemView)

                    (it as? SpacingConfigurationHolder)?.let { spacingConfigurationHolder ->
                        holder.itemView.applySpacingMargins(spacingConfigurationHolder.spacingConfiguration)
                    }

                    // Item-level color goes on the item view itself, separate from the list's own
                    // rounded background.
                    if (it is BgColorHolder) {
                        it.bgColor?.let { colorData ->
                            applyBackground(holder.itemView, colorData)
                        }
                    }
                }
            }

            // Applied to this layout itself, so the rounded background and border wrap only
            // this list.
            this@ComposableListView.setRoundedBackground(backgroundColor,
                radius,
                borderColor,
                borderWidth
            )
        }
    }

    private fun applyBackground(view: View, data: ColorData) {
        val bgColor = context?.let { it.getColorFromData(data) }
        bgColor?.let {
            view.setBackgroundColor(bgColor)
        }
    }

    // Type arguments are erased at runtime, so the safe cast only checks for ViewRenderer2; other
    // entries are skipped.
    private fun registerRenderers(renderers: List<*>) {
        if(renderers.isEmpty()) return
        for (renderer in renderers) {
            (renderer as? ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>)?.let {
                registerRenderer(it)
            }
        }
    }

    protected fun registerRenderer(renderer: ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>) {
        val type = renderer.type
        // Duplicate types are rejected so that each data class maps to exactly one renderer index.
        if (registeredTypes.contains(type)) throw RuntimeException("ViewRenderer already registered for this type: $type")
        registeredTypes.add(type)
        renderers.add(renderer)
    }
}
