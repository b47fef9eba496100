package com.zomato.library.mediakit.photos.photos.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.zomato.library.mediakit.BR;

import java.io.Serializable;

/**
 * A photo on the device that the user can pick: its file path, whether it is selected, the
 * caption typed for it and the size it is shown at in the preview list.
 */
public class Photo extends BaseObservable implements MediaHeaderItem, Serializable {

    private String imagePath;
    private boolean selected;
    private String caption;
    private int width;
    private int height;

    /**
     * Selected starts false, caption null and width and height 0 until they are set.
     */
    public Photo(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @Bindable
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        // Only selection notifies bindings. Path, caption and size changes reach bound views only
        // when something else refreshes them.
        notifyPropertyChanged(BR.selected);
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Photos are type 1 of the media grid, between its camera tile (0) and its padding (3).
     */
    @Override
    public int getType() {
        return 1;
    }
}
