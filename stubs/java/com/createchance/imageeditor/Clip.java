// Stand-in for the image editor engine (com.createchance.imageeditor), an OpenGL slideshow renderer
// that is not rebuilt here: one image of the timeline.
package com.createchance.imageeditor;

import com.createchance.imageeditor.transitions.AbstractTransition;

/**
 * One image on the timeline: shown for duration ms from startTime, then the transition (if any)
 * to the next clip.
 */
public class Clip {

    private String imagePath;
    private long duration;
    private long startTime;
    private AbstractTransition transition;

    public Clip(String imagePath, long duration, long startTime) {
        this.imagePath = imagePath;
        this.duration = duration;
        this.startTime = startTime;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public AbstractTransition getTransition() {
        return transition;
    }

    public void setTransition(AbstractTransition transition) {
        this.transition = transition;
    }

    /**
     * Only a renderer holds images in memory; there is nothing to load or drop here.
     */
    public void setLoadTexture(boolean loadTexture) {
    }
}
