/*
 * Plain holder for one saved card row, read by TemplateAdapter to pick the image cell or the
 * loading footer.
 */
package app.card.maker.common.model;

/**
 * One saved card of table Saveimage: its row id and the image file path. An item without a path
 * is the grid's loading footer; isSelected marks it in selection mode.
 */
public class SavedImage {
    public String id;
    public String path;
    public boolean isSelected;

    /**
     * Leaves id and path null, which TemplateAdapter binds as the loading footer.
     */
    public SavedImage() {
    }

    public SavedImage(String id, String path) {
        this.id = id;
        this.path = path;
    }
}
