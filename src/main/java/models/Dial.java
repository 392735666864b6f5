package models;

/**
 * One dial of the surface level picker: the dial face, the bubble and the marker drawn on it, whether it
 * needs premium, and whether it is the one shown.
 */
public final class Dial {
    public final int dialRes;
    public final int bubbleRes;
    public final int markerRes;
    public final boolean premium;
    public boolean selected;

    public Dial(int dialRes, int bubbleRes, int markerRes, boolean premium, boolean selected) {
        this.dialRes = dialRes;
        this.bubbleRes = bubbleRes;
        this.markerRes = markerRes;
        this.premium = premium;
        this.selected = selected;
    }
}
