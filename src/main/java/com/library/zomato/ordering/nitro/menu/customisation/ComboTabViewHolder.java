/*
 * Binds one combo tab: title, subtitle, an optional icon, and a rounded, bordered background.
 * Colors come from the group navigation details in one of three styles. The active style applies
 * when the tab is selected and also shows the triangle, the "selected" style applies when the tab
 * is only clickable, and the "default" style covers the rest. A click reports the tab's clickable
 * flag and title to the listener.
 */
package com.library.zomato.ordering.nitro.menu.customisation;

import com.library.zomato.ordering.R;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.tags.ZTriangle;
import com.zomato.ui.android.utils.TextSpanUtils;

public class ComboTabViewHolder extends RecyclerView.ViewHolder {
    private NitroTextView titleView, subtitleView;
    private View rootView, tabBackground;
    private ZTriangle triangleView;
    private IconFont iconFont;

    public ComboTabViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        titleView = itemView.findViewById(R.id.title);
        subtitleView = itemView.findViewById(R.id.subtitle);
        iconFont = itemView.findViewById(R.id.iconfont);
        triangleView = itemView.findViewById(R.id.triangle_view);
        tabBackground = itemView.findViewById(R.id.tab);
    }

    public void bind(ComboCustomizationTabData data, OnTabClickListener listener) {
        titleView.setTextOrHide(data.getTitle());
        subtitleView.setTextOrHide(data.getSubtitle());
        iconFont.setVisibility(data.isShowIconfont() ? View.VISIBLE : View.GONE);

        // The icon is always tinted with the navigation's checked color, whether or not it is
        // visible.
        iconFont.setTextColor(parseColor(data.getGroupNavigationDetails().getCheckedColor()));
        // The clip radius is half of that dimension.
        float buttonRadius = ResourceUtils.getDimension(R.dimen.new_padding_size_18) / 2.0f;
        ViewBindings.setRoundedClip(iconFont, buttonRadius);

        // A new click handler is set on every bind, so a recycled holder reports the current data,
        // not earlier data.
        rootView.setOnClickListener(v -> dispatchTabClick(listener, data, v));
        // The root is reset to white on each bind; the styled colors go on the inner tab view.
        rootView.setBackgroundColor(ResourceUtils.getColor(R.color.color_white));

        // Selection takes precedence over clickability when the style is chosen.
        if (data.isSelected()) {
            int border = parseColor(data.getGroupNavigationDetails().getActive().getBorderColor());
            int bg = parseColor(data.getGroupNavigationDetails().getActive().getBgColor());
            titleView.setTextColor(parseColor(data.getGroupNavigationDetails().getActive().getTxtColor()));
            subtitleView.setTextColor(parseColor(data.getGroupNavigationDetails().getActive().getTxtColor()));
            tabBackground.setBackground(createTabBackground(border, bg));
            triangleView.setColor(bg);
            triangleView.setVisibility(View.VISIBLE);
        } else {
            if (data.isClickable()) {
                int border = parseColor(data.getGroupNavigationDetails().getSelected().getBorderColor());
                int bg = parseColor(data.getGroupNavigationDetails().getSelected().getBgColor());
                titleView.setTextColor(parseColor(data.getGroupNavigationDetails().getSelected().getTxtColor()));
                subtitleView.setTextColor(parseColor(data.getGroupNavigationDetails().getSelected().getTxtColor()));
                tabBackground.setBackground(createTabBackground(border, bg));
            } else {
                int border = parseColor(data.getGroupNavigationDetails().getDefault().getBorderColor());
                int bg = parseColor(data.getGroupNavigationDetails().getDefault().getBgColor());
                titleView.setTextColor(parseColor(data.getGroupNavigationDetails().getDefault().getTxtColor()));
                subtitleView.setTextColor(parseColor(data.getGroupNavigationDetails().getDefault().getTxtColor()));
                tabBackground.setBackground(createTabBackground(border, bg));
            }
            // Hiding the triangle here stops a recycled holder from keeping the marker from a tab
            // that was selected before.
            triangleView.setVisibility(View.GONE);
        }
    }

    /**
     * Tabs that are not clickable still report their click, with isClickable false, so the
     * listener decides what to do.
     */
    private static void dispatchTabClick(OnTabClickListener listener, ComboCustomizationTabData data, View v) {
        listener.onTabClick(data.isClickable(), data.getTitle());
    }

    /**
     * Builds a rectangle with all eight corner radii equal (x and y for each of the four corners),
     * filled with bg and stroked with border at the tab stroke width.
     */
    private Drawable createTabBackground(int border, int bg) {
        int cornerRadius = ResourceUtils.getDimensionPixelSize(com.zomato.ui.android.R.dimen.combo_customisation_tab_corner);
        GradientDrawable tabContainerDefaultBackground = new GradientDrawable();
        tabContainerDefaultBackground.setShape(GradientDrawable.RECTANGLE);
        tabContainerDefaultBackground.setCornerRadii(new float[] {cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        tabContainerDefaultBackground.setColor(bg);
        tabContainerDefaultBackground.setStroke(ResourceUtils.getDimensionPixelOffset(com.zomato.ui.android.R.dimen.combo_customisation_tab_stroke), border);

        return tabContainerDefaultBackground;
    }

    private int parseColor(String colorString) {
        return TextSpanUtils.parseColorOrZero(colorString);
    }

    public interface OnTabClickListener {
        void onTabClick(boolean isClickable, String title);
    }
}
