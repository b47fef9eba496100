/*
 * Describes one photo picked for a review: where it lives, its id and album, whether it is
 * selected, and which source it came from, one of the three TYPE_ constants. A missing or empty
 * source type is always read back as TYPE_DEVICE.
 */
package com.zomato.library.mediakit.model;

import java.io.Serializable;

public class SelectedPhoto implements Serializable {

    /**
     * A fixed id lets saved drafts holding these photos deserialize after compatible class
     * changes.
     */
    private static final long serialVersionUID = -2951033628817192453L;

    private String name;
    private String path;
    private String id;
    private String type = TYPE_DEVICE;
    private boolean isSelected;
    private String jsonString;
    private String albumName;

    public static final String TYPE_DEVICE = "TYPE_DEVICE";
    public static final String TYPE_INSTAGRAM = "TYPE_INSTAGRAM";
    public static final String TYPE_ZOMATO = "TYPE_ZOMATO";

    /**
     * name and jsonString stay null and isSelected false until set.
     */
    public SelectedPhoto(String path, String type, String id, String albumName) {
        this.path = path;
        this.id = id;
        this.albumName = albumName;
        if (type != null && !type.isEmpty()) {
            this.type = type;
        } else {
            this.type = TYPE_DEVICE;
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * setType accepts null or empty, and Java deserialization skips the constructor, so the
     * fallback is repeated here and written back to the field.
     */
    public String getType() {
        if (this.type == null || this.type.isEmpty()) {
            this.type = TYPE_DEVICE;
        }
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getJsonString() {
        return jsonString;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

}
