/*
 * Holds one restaurant's unsent review as a Serializable value: text, star rating, save time,
 * chosen photos, two tag maps keyed by integer id, and lists of ReviewTagItemData grouped by
 * string key. Two drafts count as equal when their restaurant ids match, whatever else differs.
 * copy() gives a detached draft whose collections are new containers, so edits to the copy's maps
 * and lists leave the original's containers alone, while the photo and tag item objects inside
 * them stay shared.
 */
package com.zomato.library.mediakit.model;

import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Draft implements Serializable {
	private int revId;
	private String rev_text;
	private float rating;
	private long timestamp;
	private String friendly_time;
	private long resid;
	private String name;
    private String locality;
	private String ratingColor;

	private ArrayList<SelectedPhoto> selectedPhotos;

	private Map<Integer, String> tagReviewMap;

	private Map<Integer, String> tagWithUserMap;

	private String reviewUniqueKey;

	private String resThumbUrl;

	private int restaurantCityId;

	/**
	 * The only collection with a starting value; the photo list and both tag maps stay null until
	 * set.
	 */
	private HashMap<String, ArrayList<ReviewTagItemData>> reviewTags = new HashMap<>();

	/**
	 * Fills every string field with a non-null start, ratingColor being 2d2d2d without a leading
	 * hash; the other constructors skip these, leaving locality, ratingColor, reviewUniqueKey and
	 * resThumbUrl null.
	 */
	public Draft() {
		revId = 0;
		rev_text = "";
		rating = 0f;
		timestamp = 0;
		friendly_time = "";
		resid = 0;
		name = "";
        locality = "";
		ratingColor = "2d2d2d";
		reviewUniqueKey = "";
		resThumbUrl = "";

	}

	/**
	 * Differs from the next constructor only by taking a preformatted time string instead of a
	 * timestamp, so timestamp stays 0 here and friendly_time stays null in the others.
	 */
	public Draft(String name, long restid, String friendly, float rating, String rev_text) {
		this.name = name;
		this.friendly_time = friendly;
		this.resid = restid;
		this.rating = rating;
		this.rev_text = rev_text;
	}

	public Draft(String name, long restid, long timestamp, float rating, String rev_text) {
		this.name = name;
		this.timestamp = timestamp;
		this.resid = restid;
		this.rating = rating;
		this.rev_text = rev_text;
	}

	public Draft(String name, long restid, long timestamp, float rating, String rev_text, int restaurantCityId) {
		this.name = name;
		this.timestamp = timestamp;
		this.resid = restid;
		this.rating = rating;
		this.rev_text = rev_text;
		this.restaurantCityId = restaurantCityId;
	}

	/**
	 * Only resid is compared: a draft for restaurant 42 with rating 3 equals one for restaurant 42
	 * with rating 5.
	 */
	@Override
	public boolean equals(Object o) {
		if(o instanceof Draft) {
			return ((Draft) o).resid == this.resid;
		}
		return false;
	}

    public Draft copy() {
		Draft copy = new Draft();
		copy.setRevId(revId);
		copy.setText(rev_text);
		copy.setRating(rating);
		copy.setTimestamp(timestamp);
		copy.setFriendly(friendly_time);
		copy.setResid(resid);
		copy.setName(name);
		copy.setLocality(locality);
		copy.setRatingColor(ratingColor);
		// A null map in the source becomes an empty HashMap in the copy, so callers of the copy
		// can add tags without a null check.
		copy.setTagReviewMap(new HashMap<>());
		if (tagReviewMap != null) {
			copy.getTagReviewMap().putAll(tagReviewMap);
		}
		copy.setTagWithUserMap(new HashMap<>());
		if (tagWithUserMap != null) {
			copy.getTagWithUserMap().putAll(tagWithUserMap);
		}
		copy.setReviewUniqueKey(reviewUniqueKey);
		copy.setSelectedPhotos(new ArrayList<>());
		if (selectedPhotos != null) {
			copy.getSelectedPhotos().addAll(selectedPhotos);
		}
		copy.setResThumbUrl(resThumbUrl);
		copy.setRestaurantCityId(restaurantCityId);
		copy.setReviewTags(new HashMap<>());
		// Each list is copied anew, so adding to one of the copy's tag lists leaves the original's
		// list unchanged.
		for (Map.Entry<String, ArrayList<ReviewTagItemData>> entry : this.reviewTags.entrySet()) {
			copy.getReviewTags().put(entry.getKey(), new ArrayList<>(entry.getValue()));
		}
		return copy;
	}

	public String getReviewUniqueKey() {
		return reviewUniqueKey;
	}

	public void setReviewUniqueKey(String reviewUniqueKey) {
		this.reviewUniqueKey = reviewUniqueKey;
	}

	public String getRatingColor() {
		return ratingColor;
	}

	public void setRatingColor(String ratingColor) {
		this.ratingColor = ratingColor;
	}

	public String getLocality() {
		return locality;
	}

	public void setLocality(String locality) {
		this.locality = locality;
	}

	public int getRevId() {
		return revId;
	}

	public void setRevId(int revId) {
		this.revId = revId;
	}

	public void setFriendly(String localDateTime) {
		this.friendly_time = localDateTime;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the value set by setFriendly or by the constructor taking a friendly string.
	 */
	public String getFirendlyTime() {
		return friendly_time;
	}

	public String getText() {
		return rev_text;
	}

	public void setText(String rev_text) {
		this.rev_text = rev_text;
	}

	public float getRating() {
		return rating;
	}

	public void setRating(float rating) {
		this.rating = rating;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public long getResid() {
		return resid;
	}

	public void setResid(long resid) {
		this.resid = resid;
	}

	public ArrayList<SelectedPhoto> getSelectedPhotos() {
		return selectedPhotos;
	}

	public void setSelectedPhotos(ArrayList<SelectedPhoto> selectedPhotos) {
		this.selectedPhotos = selectedPhotos;
	}

	public Map<Integer, String> getTagReviewMap() {
		return tagReviewMap;
	}

	public void setTagReviewMap(Map<Integer, String> tagReviewMap) {
		this.tagReviewMap = tagReviewMap;
	}

	public Map<Integer, String> getTagWithUserMap() {
		return tagWithUserMap;
	}

	public void setTagWithUserMap(Map<Integer, String> tagWithUserMap) {
		this.tagWithUserMap = tagWithUserMap;
	}

	public int getRestaurantCityId() {
		return restaurantCityId;
	}

	public void setRestaurantCityId(int restaurantCityId) {
		this.restaurantCityId = restaurantCityId;
	}

	public String getResThumbUrl() {
		return resThumbUrl;
	}

	public void setResThumbUrl(String resThumbUrl) {
		this.resThumbUrl = resThumbUrl;
	}

	public HashMap<String, ArrayList<ReviewTagItemData>> getReviewTags() {
		return reviewTags;
	}

	public void setReviewTags(HashMap<String, ArrayList<ReviewTagItemData>> reviewTags) {
		this.reviewTags = reviewTags;
	}

}
