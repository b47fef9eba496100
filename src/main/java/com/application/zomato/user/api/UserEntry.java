/*
 * Holds the display fields of one user-related entry, such as name, label, city, image, address,
 * rank and count. Instances come only from the nested Builder, which takes name and label up front
 * and lets the rest be chained in. build() then copies every builder field into a new entry
 * through the private constructor, and getters and setters let most fields be read or changed
 * afterwards.
 */
package com.application.zomato.user.api;

public class UserEntry {
    /**
     * Text fields start as empty strings rather than null, so an entry built without them still
     * returns "" from its getters.
     */
    private String name = "";
    private String label = "";
    private String city = "";
    private String imageUrl = "";
    private String description = "";
    private String address = "";
    private boolean featured = false;
    /**
     * Rank and count stay at -1 when the Builder never sets them.
     */
    private int rank = -1;
    private int count = -1;
    private String type = "";
    private String phone = "";
    private String notes = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isFeatured() {
        return featured;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * Count and type have getters but no setters, so their values are fixed by the Builder at
     * build time.
     */
    public int getCount() {
        return count;
    }

    public String getType() {
        return type;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Each build() call makes a fresh entry from the builder's current values, so one builder can
     * yield several entries that differ only in what was changed between calls.
     */
    public static class Builder {
        private String name = "";
        private String label = "";
        private String city = "";
        private String imageUrl = "";
        private String description = "";
        private String address = "";
        private String phone = "";
        private boolean featured = false;
        private int rank = -1;
        private int count = -1;
        private String type = "";
        private String notes = "";

        public Builder(String name, String label) {
            this.name = name;
            this.label = label;
        }

        public Builder withCity(String city) {
            this.city = city;
            return this;
        }

        public Builder withImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        /**
         * The offer argument is stored as the entry's description.
         */
        public Builder withDescription(String offer) {
            this.description = offer;
            return this;
        }

        public Builder withAddress(String address) {
            this.address = address;
            return this;
        }

        public Builder withFeatured(boolean status) {
            this.featured = status;
            return this;
        }

        public Builder withRank(int rank) {
            this.rank = rank;
            return this;
        }

        public Builder withCount(int count) {
            this.count = count;
            return this;
        }

        public Builder withType(String type) {
            this.type = type;
            return this;
        }

        public Builder withPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder withNotes(String notes) {
            this.notes = notes;
            return this;
        }

        public UserEntry build() {
            return new UserEntry(this);
        }
    }

    /**
     * Copies each builder field one by one, so a field added to Builder must also be copied here
     * or the entry keeps its default.
     */
    private UserEntry(Builder builder) {
        name = builder.name;
        label = builder.label;
        city = builder.city;
        imageUrl = builder.imageUrl;
        description = builder.description;
        address = builder.address;
        phone = builder.phone;
        featured = builder.featured;
        rank = builder.rank;
        count = builder.count;
        type = builder.type;
        notes = builder.notes;
    }

}
