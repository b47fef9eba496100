/*
 * Holds one photo's details as parsed by Gson, plus nested containers for the response shapes they
 * arrive in. ResponseContainer reads "response" into an OuterContainer, whose "photos" array wraps
 * each photo under a "photo" key in a Container. NewOuterContainer reads "photos" as a plain array
 * of photo objects. Both getPhotos methods return fresh lists, and both setPhotos methods rebuild
 * the stored list from the given photos. Comments and likes are likewise held as wrapper
 * containers and unwrapped on each get, and equality depends on the photo id alone.
 */
package com.zomato.zdatakit.restaurantModals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.callbacks.Identifiable;
import com.zomato.zdatakit.userModals.UserCompact;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class ZPhotoDetails implements Identifiable, Serializable {
    /**
     * Outermost shape: the photo list sits under "response" and then "photos".
     */
    public static class ResponseContainer implements Serializable{
        @Expose
        @SerializedName(value="response")
        OuterContainer photoContainer;

        /**
         * The inner container is created up front, so getPhotos returns an empty list when no
         * "response" key is parsed.
         */
        public ResponseContainer(){
            photoContainer = new OuterContainer();
        }

        /**
         * Delegates to the inner container, so the list returned is a fresh one built there.
         */
        public ArrayList<ZPhotoDetails> getPhotos(){
            return photoContainer.getPhotos();
        }
    }

    public static class OuterContainer implements Serializable{

        @Expose
        @SerializedName(value="photos")
        ArrayList<Container> photoContainers;

        public OuterContainer(){
            photoContainers = new ArrayList<Container>();
        }

        /**
         * Unwraps each Container into its photo in array order; a null array, as from a JSON null,
         * gives an empty list.
         */
        public ArrayList<ZPhotoDetails> getPhotos() {
            ArrayList<ZPhotoDetails> list = new ArrayList<>();
            if(photoContainers != null){
                for(Container container : photoContainers){
                    list.add(container.getPhotoDetails());
                }
            }
            return list;
        }

        /**
         * Replaces the stored array with new Container wrappers, one per photo in the given order,
         * so a later getPhotos returns the same photos.
         */
        public void setPhotos(ArrayList<ZPhotoDetails> photos) {
            photoContainers = new ArrayList<>();
            for(ZPhotoDetails details : photos){
                Container container = new Container();
                container.setPhotoDetails(details);
                photoContainers.add(container);
            }
        }
    }

    public static class NewOuterContainer implements Serializable{

        @Expose
        @SerializedName(value="photos")
        ArrayList<ZPhotoDetails> photoDetails;

        public NewOuterContainer(){
            photoDetails = new ArrayList<ZPhotoDetails>();
        }

        /**
         * Returns a new list holding the same photo objects, so adding or removing entries in the
         * result does not change this container. A null array gives an empty list.
         */
        public ArrayList<ZPhotoDetails> getPhotos() {
            ArrayList<ZPhotoDetails> list = new ArrayList<>();
            if(photoDetails != null){
                list.addAll(photoDetails);
            }
            return list;
        }

        public void setPhotos(ArrayList<ZPhotoDetails> photos) {
            photoDetails = new ArrayList<>();
            photoDetails.addAll(photos);
        }
    }


    /**
     * Wraps one photo under the "photo" key, the shape used by the OuterContainer array.
     */
    public static class Container implements Parcelable, Serializable {

        @Expose
        @SerializedName(value="photo")
        ZPhotoDetails photoDetails;

        /**
         * Starts with an empty photo so getPhotoDetails is non-null when the "photo" key is
         * absent.
         */
        public Container(){
            photoDetails = new ZPhotoDetails();
        }

        public ZPhotoDetails getPhotoDetails() {
            return photoDetails;
        }

        public void setPhotoDetails(ZPhotoDetails photoDetails) {
            this.photoDetails = photoDetails;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

        protected Container(Parcel in) {
        }

        public static final Parcelable.Creator<Container> CREATOR = new Parcelable.Creator<Container>() {
            @Override
            public Container createFromParcel(Parcel source) {
                return new Container(source);
            }

            @Override
            public Container[] newArray(int size) {
                return new Container[size];
            }
        };
    }

    /**
     * Raw "active_flag" value. isExists reads only 1 as true, so 0, 2 or -1 all read as false, and
     * setExists writes back 1 or 0.
     */
    @Expose
    @SerializedName(value="active_flag")
    int exists;

    public  boolean isExists() {
        return exists == 1;
    }

    public void setExists(boolean exists) {
        this.exists = (exists)?1:0;
    }

    /**
     * Gson accepts either "photo_id" or "id" for this field. equals and hashCode use this value
     * alone.
     */
    @Expose
    @SerializedName(value = "photo_id",alternate = "id")
    String id;

    @Expose
    @SerializedName(value = "url")
    String url;

    @Expose
    @SerializedName(value = "thumb_url")
    String thumbUrl;

    @Expose
    @SerializedName(value = "type")
    String type;

    @Expose
    @SerializedName(value = "user")
    UserCompact user;

    @Expose
    @SerializedName(value = "restaurant")
    RestaurantCompact restaurant;

    @Expose
    @SerializedName(value = "caption")
    String caption;

    @Expose
    @SerializedName(value = "friendly_time")
    String friendlyTime;

    /**
     * Comments and likes are stored as their JSON wrapper objects. getComments and getLikes unwrap
     * them into new lists on each call.
     */
    @Expose
    @SerializedName(value = "comments")
    ArrayList<ZComment.Container> commentContainers;

    @Expose
    @SerializedName(value = "likes")
    ArrayList<ZLike.Container> likeContainers;

    @Expose
    @SerializedName(value = "is_zomato_photo")
    boolean isZomatoPhoto;

    @Expose
    @SerializedName(value = "owner_upload")
    boolean isOwnerUpload;

    @Expose
    @SerializedName(value = "comments_count")
    int commentsCount;

    @Expose
    @SerializedName(value = "likes_count")
    int likesCount;

    /**
     * Stored as an int from "is_liked". isLikedByUser treats only 1 as liked, and setLikedByUser
     * writes 1 or 0.
     */
    @Expose
    @SerializedName(value = "is_liked")
    int isLikedByUser;

    @Expose
    @SerializedName(value = "width")
    int photoWidth;

    @Expose
    @SerializedName(value = "height")
    int photoHeight;

    /**
     * Both tag arrays are held as TagStructArray objects and exposed through the map getters and
     * setters further down, which delegate to that class.
     */
    @Expose
    @SerializedName(value = "tag_struct_array")
    TagStructArray tagCaptionMap;

    @Expose
    @SerializedName(value = "with_struct_array")
    TagStructArray tagWithMap;

    @Expose
    @SerializedName(value = "timestamp")
    long timestamp;

    @Expose
    @SerializedName(value = "impressions")
    String impression;

    boolean likeRunning;
    @Expose
    @SerializedName(value = "user_name")
    String userName;


    boolean mSelected;
    int userPhotosCount;
    int restZomatoPhotosCount;
    int restUserPhotosCount;


    /**
     * Gives every mapped field a non-null default. Gson builds objects through this no-argument
     * constructor, so keys missing from the JSON keep these values. The three photo counts start
     * at -1, while the other counters start at 0.
     */
    public ZPhotoDetails(){
        likeRunning = false;
        mSelected = false;
        id = "";
        url = "";
        thumbUrl = "";
        userPhotosCount = -1;
        restZomatoPhotosCount = -1;
        restUserPhotosCount = -1;
        type = "";
        user = new UserCompact();
        userName = "";
        restaurant = new RestaurantCompact();
        caption = "";
        friendlyTime = "";
        isZomatoPhoto = false;
        isOwnerUpload = false;
        commentsCount = 0;
        likesCount = 0;
        isLikedByUser = 0;
        photoWidth = 0;
        photoHeight = 0;
        commentContainers = new ArrayList<ZComment.Container>();
        likeContainers = new ArrayList<ZLike.Container>();
        tagCaptionMap = new TagStructArray();
        tagWithMap = new TagStructArray();
        userNewExpertString = "";
        impression = "";
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public UserCompact getUser() {
        return user;
    }

    public void setUser(UserCompact user) {
        this.user = user;
    }

    /**
     * Returns the same user as getUser; the lowercase form is a second accessor for the same
     * field, as getrestaurant is for restaurant.
     */
    public UserCompact getuser(){
        return user;
    }

    public RestaurantCompact getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(RestaurantCompact restaurant) {
        this.restaurant = restaurant;
    }

    public RestaurantCompact getrestaurant(){
        return restaurant;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getFriendlyTime() {
        return friendlyTime;
    }

    public void setFriendlyTime(String friendlyTime) {
        this.friendlyTime = friendlyTime;
    }

    /**
     * Builds a new list on each call by unwrapping each ZComment.Container in order, so changes to
     * the returned list do not reach the stored containers.
     */
    public ArrayList<ZComment> getComments() {
        ArrayList<ZComment> list = new ArrayList<>();
        for(ZComment.Container container : commentContainers){
            list.add(container.getComment());
        }
        return list;
    }

    /**
     * Replaces the stored list with a fresh one, wrapping each comment in a new
     * ZComment.Container.
     */
    public void setComments(ArrayList<ZComment> commentArrayList) {
        this.commentContainers = new ArrayList<>();
        for(ZComment comment : commentArrayList){
            ZComment.Container container = new ZComment.Container();
            container.setComment(comment);
            commentContainers.add(container);
        }
    }

    public ArrayList<ZLike> getLikes() {
        ArrayList<ZLike> list = new ArrayList<>();
        for(ZLike.Container container : likeContainers){
            list.add(container.getLike());
        }
        return list;
    }

    /**
     * Unlike setComments, this clears and refills the existing container list in place, wrapping
     * each like in a new ZLike.Container.
     */
    public void setLikes(ArrayList<ZLike> likes) {
        this.likeContainers.clear();
        for(ZLike like : likes){
            ZLike.Container container = new ZLike.Container();
            container.setLike(like);
            this.likeContainers.add(container);
        }
    }

    public boolean isZomatoPhoto() {
        return isZomatoPhoto;
    }

    public void setZomatoPhoto(boolean zomatoPhoto) {
        isZomatoPhoto = zomatoPhoto;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public boolean isLikedByUser() {
        return isLikedByUser == 1;
    }

    public void setLikedByUser(boolean likedByUser) {
        isLikedByUser = (likedByUser)?1:0;
    }

    public int getPhotoWidth() {
        return photoWidth;
    }

    public void setPhotoWidth(int photoWidth) {
        this.photoWidth = photoWidth;
    }

    public int getPhotoHeight() {
        return photoHeight;
    }

    public void setPhotoHeight(int photoHeight) {
        this.photoHeight = photoHeight;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isLikeRunning() {
        return likeRunning;
    }

    public void setLikeRunning(boolean likeRunning) {
        this.likeRunning = likeRunning;
    }

    /**
     * Two photos are equal when their ids are equal, whatever their other fields hold. hashCode
     * hashes the same id, so lookups in lists and hash sets match by id alone.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj != null && obj instanceof  ZPhotoDetails){
            return id.equals(((ZPhotoDetails)obj).getId());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    public int getUserPhotosCount() {
        return userPhotosCount;
    }

    public void setUserPhotosCount(int userPhotosCount) {
        this.userPhotosCount = userPhotosCount;
    }

    public int getRestZomatoPhotosCount() {
        return restZomatoPhotosCount;
    }

    public void setRestZomatoPhotosCount(int restZomatoPhotosCount) {
        this.restZomatoPhotosCount = restZomatoPhotosCount;
    }

    public int getRestUserPhotosCount() {
        return restUserPhotosCount;
    }

    public void setRestUserPhotosCount(int restUserPhotosCount) {
        this.restUserPhotosCount = restUserPhotosCount;
    }

    /**
     * Returns whatever TagStructArray.getTagStructArray gives for the caption tags. The setter
     * below stores into the same TagStructArray object instead of replacing it.
     */
    public Map<Integer,String> getTagCaptionMap() {
        return tagCaptionMap.getTagStructArray();
    }

    public void setTagCaptionMap(Map<Integer,String> tagCaptionMap) {
        this.tagCaptionMap.setTagStructArray(tagCaptionMap);
    }

    public Map<Integer,String> getTagWithMap() {
        return tagWithMap.getTagStructArray();
    }

    public void setTagWithMap(Map<Integer,String> tagWithMap) {
        this.tagWithMap.setTagStructArray(tagWithMap);
    }

    /**
     * These three fields have no JSON mapping. Only userNewExpertString gets a default in the
     * constructor, an empty string, so the flag starts false and the subzone id starts at 0.
     */
    private boolean isUserNewExpert;
    private String userNewExpertString;
    private int userNewExpertSubzoneId;

    public boolean isUserNewExpert() {
        return isUserNewExpert;
    }

    public void setUserNewExpert(boolean isUserNewExpert) {
        this.isUserNewExpert = isUserNewExpert;
    }

    public String getUserNewExpertString() {
        return userNewExpertString;
    }

    public void setUserNewExpertString(String userNewExpertString) {
        this.userNewExpertString = userNewExpertString;
    }

    public int getUserNewExpertSubzoneId() {
        return userNewExpertSubzoneId;
    }

    public void setUserNewExpertSubzoneId(int userNewExpertSubzoneId) {
        this.userNewExpertSubzoneId = userNewExpertSubzoneId;
    }

    public String getImpression() {
        return impression;
    }

    public void setImpression(String impression) {
        this.impression = impression;
    }

    public boolean isOwnerUpload() {
        return isOwnerUpload;
    }

    public void setIsOwnerUpload(boolean isOwnerUpload) {
        this.isOwnerUpload = isOwnerUpload;
    }

    /**
     * True only when type is exactly "instagram"; a null type gives false instead of throwing.
     */
    public boolean isInstagramUpload(){
        boolean retVal = false;
        if(type != null){
            retVal = type.equals("instagram");
        }
        return retVal;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
