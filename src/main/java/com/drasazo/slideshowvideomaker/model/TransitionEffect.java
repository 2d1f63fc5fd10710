/*
 * Mutable model for one transition choice: an int resource, an int for the chosen transition, and
 * independent flags for selected, random, turned off and applied to all.
 */
package com.drasazo.slideshowvideomaker.model;

public class TransitionEffect {
    /**
     * Set only through the int constructor or setResource, and 0 when the no-arg constructor is
     * used.
     */
    private int resource;
    private boolean isSelected;
    private int transitionSelected;
    /**
     * All four flags start false and are set separately; nothing here stops random and turned-off
     * from both being true.
     */
    private boolean isRandom;
    private boolean isTurnoff;
    private boolean isApplyAll;

    public boolean isApplyAll() {
        return isApplyAll;
    }

    public void setApplyAll(boolean applyAll) {
        isApplyAll = applyAll;
    }

    public boolean isTurnoff() {
        return isTurnoff;
    }

    public void setTurnoff(boolean turnoff) {
        isTurnoff = turnoff;
    }

    public boolean isRandom() {
        return isRandom;
    }

    public void setRandom(boolean random) {
        isRandom = random;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getTransitionSelected() {
        return transitionSelected;
    }

    public void setTransitionSelected(int transitionSelected) {
        this.transitionSelected = transitionSelected;
    }

    public TransitionEffect(int resource) {
        this.resource = resource;
    }

    public TransitionEffect() {
    }

    public int getResource() {
        return resource;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }
}
