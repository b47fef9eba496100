/*
 * Holds one gallery album: its bucket name, the path of its cover image, a photo count and a list
 * position. The constructors fill more of these in turn and leave the rest at null or zero.
 */
package com.zomato.library.mediakit.photos.photos.model;

public class Album {

    public String bucketName;
    public String coverPath;
    /**
     * PhotoGallery sets this once for the combined album and increments it once per image it files
     * under a bucket.
     */
    public int photoCount;
    public int position;

    public Album (String bucketName, String coverPath) {
        this.bucketName = bucketName;
        this.coverPath = coverPath;
    }

    public Album (String bucketName, String coverPath, int photoCount) {
        this.bucketName = bucketName;
        this.coverPath = coverPath;
        this.photoCount = photoCount;
    }

    public Album (String bucketName, String coverPath, int photoCount, int position) {
        this.bucketName = bucketName;
        this.coverPath = coverPath;
        this.photoCount = photoCount;
        this.position = position;
    }
}
