/*
 * One news feed entry as Gson maps it: a group id that serves as its identity, plus score, action,
 * summary, timestamp, counts, and the subjects, actors and objects lists. Those lists are stored
 * as FeedObject.Container wrappers; the getters unwrap them into new FeedObject lists and the
 * setters rebuild the wrappers in place. getRestaurant and getUser find what the entry is about by
 * checking the first subject and then the first actor. Fields without @Expose hold local state
 * that a Gson built to skip unexposed fields never fills.
 */
package com.application.zomato.data;

import android.view.View;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.restaurant.data.UploadObject;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.zdatakit.callbacks.Identifiable;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.userModals.UserCompact;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsFeed implements Identifiable, Serializable {

    /**
     * Wrapper for one entry under the feed key. NewsFeedCollection unwraps these when its list is
     * read and builds new ones when it is replaced.
     */
    public static class Container implements Serializable {
        
        @Expose
        @SerializedName("feed")
        NewsFeed newsFeed;
        
        public NewsFeed getNewsFeed() {
            return newsFeed;
        }
        
        public void setNewsfeed(NewsFeed newsFeed) {
            this.newsFeed = newsFeed;
        }
    }

    /**
     * Identity of the entry: equals and getId both use it, and NewsFeedCollection drops later
     * entries that share it. equals calls groupId.equals directly, so this field must stay
     * non-null; the initializer covers a missing key.
     */
    @Expose
    @SerializedName("group_id")
    String groupId = "";
    
    @Expose
    @SerializedName("score")
    long score = 0;
    
    @Expose
    @SerializedName("action")
    String action = "";
    
    @Expose
    @SerializedName("summary")
    String summary = "";
    
    @Expose
    @SerializedName("timestamp")
    long timestamp = 0;
    
    /**
     * The three counts are taken straight from the response and are not tied to the list sizes.
     * Calling a list setter leaves them unchanged.
     */
    @Expose
    @SerializedName("subject_count")
    int subjectCount = 0;
    
    @Expose
    @SerializedName("object_count")
    int objectCount = 0;
    
    @Expose
    @SerializedName("actor_count")
    int actorCount = 0;
    
    @Expose
    @SerializedName("subjects")
    ArrayList<FeedObject.Container> subjectContainers = new ArrayList<FeedObject.Container>();
    
    @Expose
    @SerializedName("actors")
    ArrayList<FeedObject.Container> actorContainers = new ArrayList<FeedObject.Container>();
    
    @Expose
    @SerializedName("objects")
    ArrayList<FeedObject.Container> objectContainers = new ArrayList<FeedObject.Container>();

    @Expose
    @SerializedName("friendly_time")
    String friendlyTime = "";

    
    public String getFriendlyTime() {
        return friendlyTime;
    }

    public void setFriendlyTime(String friendlyTime) {
        this.friendlyTime = friendlyTime;
    }

    /**
     * Public, non-exposed fields that callers set and read directly. Nothing in this class uses
     * them.
     */
    public UploadObject bundle;
    public UploadObjectWrapper bundleWrapper;
    /**
     * Int flag where only 1 means true. setIsEmptyForAdMob stores the raw int, so storing 2 still
     * reads as false.
     */
    private int isEmptyForAdMob = 0;

    public boolean isEmptyForAdMob() {
        return isEmptyForAdMob == 1;
    }

    public void setIsEmptyForAdMob(int isEmptyForAdMob) {
        this.isEmptyForAdMob = isEmptyForAdMob;
    }

    public String getStackOperation() {
        return stackOperation;
    }

    public void setStackOperation(String stackOperation) {
        this.stackOperation = stackOperation;
    }

    /**
     * Not exposed, so it is never read from the response. It holds whatever setStackOperation last
     * stored, and is null until then.
     */
    String stackOperation;

    public NewsFeed() {
        super();
    }
    /**
     * Two entries are equal exactly when their group ids match, whatever their other fields hold.
     * For example, two feeds with group id "g1" and different scores compare equal. The instanceof
     * test already rejects null.
     */
    @Override
    public boolean equals(Object newsfeedObject) {

        if (newsfeedObject instanceof NewsFeed && newsfeedObject != null) {
            NewsFeed cont= (NewsFeed)newsfeedObject;          
            if(groupId.equals(cont.getGroupId()))
                return true;
            else return false;
        }
        else
            return false;
    }
    /**
     * Holds an Android View, which is not Serializable, so it is transient and left out when a
     * feed is serialized.
     */
    private transient View shareCardView;

    public View getShareCardView() {
        return shareCardView;
    }

    public void setShareCardView(View shareCardView) {
        this.shareCardView = shareCardView;
    }

    /**
     * @return the groupId
     */
    public String getGroupId() {
        return groupId;
    }
    /**
     * @param groupId the groupId to set
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
    /**
     * @return the score
     */
    public long getScore() {
        return score;
    }
    /**
     * @param score the score to set
     */
    public void setScore(long score) {
        this.score = score;
    }
    /**
     * @return the action
     */
    public String getAction() {
        return action;
    }
    /**
     * @param action the action to set
     */
    public void setAction(String action) {
        this.action = action;
    }
    /**
     * @return the summary
     */
    public String getSummary() {
        return summary;
    }
    /**
     * @param summary the summary to set
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }
    /**
     * @return the timestamp
     */
    public long getTimestamp() {
        return timestamp;
    }
    /**
     * @param timestamp the timestamp to set
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    /**
     * @return the subjects
     */
    public ArrayList<FeedObject> getSubjects() {
        
        // Builds a new list on each call and skips containers whose subject slot is null, so every
        // element is non-null. getRestaurant and getUser rely on this when they read index 0
        // without a null check.
        ArrayList<FeedObject> subjectsList = new ArrayList<FeedObject>();
        
        if (subjectContainers != null) {
            for (FeedObject.Container sContainer : subjectContainers) {
                if (sContainer.getSubject() != null) {
                    subjectsList.add(sContainer.getSubject());
                }
            }
        }
        return subjectsList;
    }
    /**
     * @param subjects the subjects to set
     */
    public void setSubjects(ArrayList<FeedObject> subjects) {
        
        // Replaces the wrappers in place: the old containers are dropped, then each subject goes
        // into the subject slot of a new container. getSubjects then returns the subjects in the
        // same order, and null input leaves the list empty.
        subjectContainers.clear();
        if (subjects != null && subjectContainers != null) {
            for (FeedObject subject : subjects) {
                
                FeedObject.Container container = new FeedObject.Container();
                container.setSubject(subject);
                subjectContainers.add(container);
            }
        }
    }
    /**
     * @return the actors
     */
    public ArrayList<FeedObject> getActors() {
        
        // Unlike getSubjects, keeps containers whose actor slot is null, so elements may be null.
        // This is why getRestaurant and getUser null-check the first actor.
        ArrayList<FeedObject> actorsList = new ArrayList<FeedObject>();
        
        if (actorContainers != null) {
            for (FeedObject.Container aContainer : actorContainers) {
                actorsList.add(aContainer.getActor());
            }
        }
        return actorsList;
    }
    /**
     * @param actors the actors to set
     */
    public void setActors(ArrayList<FeedObject> actors) {
        
        // Same rebuild as setSubjects, but it fills the actor slot of each new container.
        actorContainers.clear();
        if (actors != null && actorContainers != null) {
            for (FeedObject actor : actors) {
                
                FeedObject.Container container = new FeedObject.Container();
                container.setActor(actor);
                actorContainers.add(container);
            }
        }
    }
    /**
     * @return the objects
     */
    public ArrayList<FeedObject> getObjects() {
        
        // Like getActors, keeps null object slots and returns a new list on each call.
        ArrayList<FeedObject> objectsList = new ArrayList<FeedObject>();
        
        if (objectContainers != null) {
            for (FeedObject.Container oContainer : objectContainers) {
                objectsList.add(oContainer.getObject());
            }
        }
        return objectsList;
    }
    /**
     * @param objects the objects to set
     */
    public void setObjects(ArrayList<FeedObject> objects) {
        
        // Same rebuild again, filling the object slot of each new container.
        objectContainers.clear();
        if (objects != null && objectContainers != null) {
            for (FeedObject object : objects) {
                
                FeedObject.Container container = new FeedObject.Container();
                container.setObject(object);
                objectContainers.add(container);
            }
        }
    }
    /**
     * @return the subjectCount
     */
    public int getSubjectCount() {
        return subjectCount;
    }
    /**
     * @param subjectCount the subjectCount to set
     */
    public void setSubjectCount(int subjectCount) {
        this.subjectCount = subjectCount;
    }
    /**
     * @return the objectCount
     */
    public int getObjectCount() {
        return objectCount;
    }
    /**
     * @param objectCount the objectCount to set
     */
    public void setObjectCount(int objectCount) {
        this.objectCount = objectCount;
    }
    /**
     * @return the actorCount
     */
    public int getActorCount() {
        return actorCount;
    }
    /**
     * @param actorCount the actorCount to set
     */
    public void setActorCount(int actorCount) {
        this.actorCount = actorCount;
    }

    @Override
    public String getId() {
        // The Identifiable id is the group id, so it agrees with equals.
        return getGroupId();
    }

    public RestaurantCompact getRestaurant () {
        // Looks only at the first subject: if its type is "restaurant", that subject's restaurant
        // is returned. Otherwise the first actor is tried the same way, and null is returned if
        // neither matches. For example, with subjects [user, restaurant] and a restaurant as the
        // first actor, the actor's restaurant is returned because the second subject is never
        // checked.
        List<FeedObject> subjects = getSubjects();
        if (!ListUtils.isEmpty(subjects)) {
            FeedObject firstSubject = subjects.get(0);
            if(firstSubject.getType().equals("restaurant")) {
                return firstSubject.getRestaurant();
            }
        }
        List<FeedObject> actors = getActors();
        if (!ListUtils.isEmpty(actors)) {
            FeedObject firstActor = actors.get(0);
            if(firstActor != null && firstActor.getType().equals("restaurant")) {
                return firstActor.getRestaurant();
            }
        }
        return null;
    }

    public UserCompact getUser () {
        // Same search as getRestaurant but for type "user": the first subject, then the first
        // actor, otherwise null. The User is returned as a UserCompact.
        List<FeedObject> subjects = getSubjects();
        if (!ListUtils.isEmpty(subjects)) {
            FeedObject firstSubject = subjects.get(0);
            if(firstSubject.getType().equals("user")) {
                return firstSubject.getUser();
            }
        }
        List<FeedObject> actors = getActors();
        if (!ListUtils.isEmpty(actors)) {
            FeedObject firstActor = actors.get(0);
            if(firstActor != null && firstActor.getType().equals("user")) {
                return firstActor.getUser();
            }
        }
        return null;
    }
}
