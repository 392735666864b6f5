package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.userguidance;

/**
 * One guidance page: an image and a line of text.
 */
public final class GuidePage {

    public final int imageRes;

    public final int textRes;

    public GuidePage(int imageRes, int textRes) {
        this.imageRes = imageRes;
        this.textRes = textRes;
    }
}
