/*
 * Holds one photo frame entry, filled by Gson from the catalogue's photoFrameList.
 */
package app.card.maker.model;

/**
 * One photo frame of the catalogue: pf is the overlay, pfb the mask behind the photo.
 */
public class FrameItem {
    /**
     * Relative to CardData.baseUrl, like pfb.
     */
    public String pf;
    public String pfb;

    public String getPf() {
        return pf;
    }

    public String getPfb() {
        return pfb;
    }
}
