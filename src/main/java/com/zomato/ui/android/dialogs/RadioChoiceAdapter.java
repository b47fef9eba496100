/*
 * Draws a single-choice list of strings as rows with a tinted radio button and keeps the chosen
 * row in selectedPosition. Tapping a row stores its position, redraws all rows so only that one is
 * checked, and then reports the tap to the OnItemClickListener.
 */
package com.zomato.ui.android.dialogs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.textViews.ZTextView;

import java.util.ArrayList;
import java.util.List;

public class RadioChoiceAdapter extends ArrayAdapter<String> {
    /**
     * -1 means nothing is chosen yet, and getView then leaves the radio states untouched.
     */
    int selectedPosition = -1;
    ArrayList<String> items;
    Context context;
    int layoutRes;
    /**
     * States are matched in order and the first match wins, so the empty default entry must stay
     * last.
     */
    final ColorStateList tintList = new ColorStateList(new int[][]{
            new int[]{android.R.attr.state_checked}, // checked
            new int[]{-android.R.attr.state_checked}, // unchecked
            new int[]{}, // default
    }, new int[] {
        
            ResourceUtils.getColor(R.color.color_material_green),// checked
            ResourceUtils.getColor(R.color.color_light_grey), // unchecked
            ResourceUtils.getColor(R.color.color_white), // default
    });

    public RadioChoiceAdapter( Context context, int resource,  List<String> objects, int selectedPosition) {
        super(context, resource, objects);
        this.context =context;
        layoutRes = resource;
        // The cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException.
        items = (ArrayList<String>) objects;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.single_choice_radio_button, null);
        AppCompatRadioButton radioButton = (AppCompatRadioButton) convertView.findViewById(R.id.radiobutton);
        // The radio button is made inert so that taps reach the row's own click listener instead.
        radioButton.setFocusable(false);
        radioButton.setClickable(false);
        radioButton.setFocusableInTouchMode(false);
        ((ZTextView)convertView.findViewById(R.id.text_view)).setText(items.get(position));
        // The tag carries the row's position to the click handler.
        convertView.setTag(position);
        radioButton.setButtonTintList(tintList);
        if(selectedPosition != -1)
            radioButton.setChecked(position == selectedPosition);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = (int) v.getTag();
                // Rebinding all rows unchecks the previously chosen one.
                notifyDataSetChanged();
                if(listener != null) {
                    listener.onItemClick(v,position);
                }
            }
        });
        return convertView;
    }
    /**
     * Null until setOnItemClickListener is called; taps still change the selection without it.
     */
    OnItemClickListener listener;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
