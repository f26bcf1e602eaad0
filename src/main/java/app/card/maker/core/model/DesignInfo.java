/*
 * Holds one parsed catalogue design, with its nested Colors, filled field by field by Gson from
 * cards.json. Field names must match the JSON keys, and a key missing from the JSON leaves its
 * String field null rather than empty, so null and "" are two different cases. Being Serializable,
 * an instance can be put into a Bundle or Intent extra. Colors must stay Serializable too, or
 * serializing a design fails. The getters only return the fields.
 */
package app.card.maker.core.model;

import java.io.Serializable;

/**
 * One design of the catalogue. The image fields are paths relative to CardData.baseUrl; an empty
 * optional part is left out. status 0 is free, 1 unlocks through a rewarded ad.
 */
public class DesignInfo implements Serializable {
    public String frame;
    public String bg;
    public String bgFrame;
    public String diya;
    public String flower;
    public String photoFrame;
    public String pFrame;
    public String viewLine;
    public String ticon;
    public String licon;
    public String picon;
    /**
     * A missing status key leaves the int at 0, which means the design is free.
     */
    public int status;
    /**
     * Null when the JSON has no colors object; then none of the colour entries exist.
     */
    public Colors colors;

    public String getFrame() {
        return frame;
    }

    public String getBg() {
        return bg;
    }

    public String getBgFrame() {
        return bgFrame;
    }

    public String getDiya() {
        return diya;
    }

    public String getFlower() {
        return flower;
    }

    public String getPhotoFrame() {
        return photoFrame;
    }

    public String getPFrame() {
        return pFrame;
    }

    public String getViewLine() {
        return viewLine;
    }

    public String getTicon() {
        return ticon;
    }

    public String getLicon() {
        return licon;
    }

    public String getPicon() {
        return picon;
    }

    public int getStatus() {
        return status;
    }

    public Colors getColors() {
        return colors;
    }

    /**
     * Text and card colours as hex without '#'; "" keeps the layout's colour.
     */
    public static class Colors implements Serializable {
        /**
         * Like the outer fields, each colour is filled by JSON key name, and a missing key gives
         * null rather than "".
         */
        public String titleColor;
        public String labelColor;
        public String placeLabelColor;
        public String nameColor;
        public String dateColor;
        public String detailColor;
        public String fDetailColor;
        public String cardColor;
        public String teleCardColor;
        public String placeCardColor;
        public String leeListColor;

        public String getTitleColor() {
            return titleColor;
        }

        public String getLabelColor() {
            return labelColor;
        }

        public String getPlaceLabelColor() {
            return placeLabelColor;
        }

        public String getNameColor() {
            return nameColor;
        }

        public String getDateColor() {
            return dateColor;
        }

        public String getDetailColor() {
            return detailColor;
        }

        public String getFDetailColor() {
            return fDetailColor;
        }

        public String getCardColor() {
            return cardColor;
        }

        public String getTeleCardColor() {
            return teleCardColor;
        }

        public String getPlaceCardColor() {
            return placeCardColor;
        }

        public String getLeeListColor() {
            return leeListColor;
        }
    }
}
