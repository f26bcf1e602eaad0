/*
 * Holds the parsed design catalogue. Gson fills the fields by name through the converter in
 * ApiClient, so renaming a field stops its JSON key from being read. The getters only return the
 * fields.
 */
package app.card.maker.core.model;

import app.card.maker.model.FrameItem;

import java.util.List;

/**
 * The design catalogue (cards.json), cached as JSON under CARD_STORE_DATE. Image entries are
 * paths relative to baseUrl.
 */
public class CardData {
    /**
     * Prefix for the relative image paths held in the lists below and in each DesignInfo.
     */
    public String baseUrl;
    /**
     * A key missing from the JSON leaves this and the other lists null rather than empty.
     */
    public List<DesignInfo> designList;
    /**
     * Each entry pairs an overlay with its mask, as described in FrameItem.
     */
    public List<FrameItem> photoFrameList;
    /**
     * These four lists hold single relative image paths, one per choosable diya, flower, mala or
     * border.
     */
    public List<String> diyaList;
    public List<String> flowerList;
    public List<String> malaList;
    public List<String> borderList;
    public String folder;

    public String getBaseUrl() {
        return baseUrl;
    }

    public List<DesignInfo> getDesignList() {
        return designList;
    }

    public List<FrameItem> getPhotoFrameList() {
        return photoFrameList;
    }

    public List<String> getDiyaList() {
        return diyaList;
    }

    public List<String> getFlowerList() {
        return flowerList;
    }

    public List<String> getMalaList() {
        return malaList;
    }

    public List<String> getBorderList() {
        return borderList;
    }

    public String getFolder() {
        return folder;
    }
}
