/*
 * Gson fills the fields from details.json: the details object holds one array per language code
 * (gu, hi, mr, en), and a missing language leaves its list null.
 */
package app.card.maker.core.model;

import java.util.List;

/**
 * The description templates (details.json), one list per card language, cached as JSON under
 * DETAIL_STORE_DATE.
 */
public class DetailData {
    public Details details;

    public static class Details {
        /**
         * Each language list holds plain description strings, read as a whole list.
         */
        public List<String> gu;
        public List<String> hi;
        public List<String> mr;
        public List<String> en;
    }
}
