/*
 * Plain data holder for one slideshow image: its source path, the paths of its blurred copy and
 * thumbnail, how long it shows, how long its transition lasts, and a selection flag.
 */
package com.drasazo.slideshowvideomaker.model;

public class Image {
    private String pathImageBlur;
    private String originalPathImage;
    private String pathThumnail;
    /**
     * Units are set by the callers; nothing in this class converts or checks them.
     */
    private long duration;
    private long transitionDuration;
    /**
     * Neither constructor sets this, so a new Image starts unselected.
     */
    private boolean isSelected;


    /**
     * Leaves the paths null and both durations at 0 until the setters run.
     */
    public Image() {
    }

    public Image(String pathImageBlur, String originalPathImage, String pathThumnail, long duration, long transitionDuration) {
        this.pathImageBlur = pathImageBlur;
        this.originalPathImage = originalPathImage;
        this.pathThumnail = pathThumnail;
        this.duration = duration;
        this.transitionDuration = transitionDuration;
    }


    public String getOriginalPathImage() {
        return originalPathImage;
    }

    public void setOriginalPathImage(String originalPathImage) {
        this.originalPathImage = originalPathImage;
    }

    public String getPathImageBlur() {
        return pathImageBlur;
    }

    public void setPathImageBlur(String pathImageBlur) {
        this.pathImageBlur = pathImageBlur;
    }


    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getPathThumnail() {
        return pathThumnail;
    }

    public void setPathThumnail(String pathThumnail) {
        this.pathThumnail = pathThumnail;
    }

    public long getTransitionDuration() {
        return transitionDuration;
    }

    public void setTransitionDuration(long transitionDuration) {
        this.transitionDuration = transitionDuration;
    }
}
