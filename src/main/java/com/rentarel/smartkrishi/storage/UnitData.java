package com.rentarel.smartkrishi.storage;

/**
 * Data built into the app.
 */
public class UnitData {
    /** The library categories shown before the server's list arrives, in the form of get_library_category's "category". */
    public static final String categoriesJson = "["
            + "{\"id\":\"1\",\"category\":\"रोग तथा कीरा\"},"
            + "{\"id\":\"2\",\"category\":\"घाँसे बाली\"},"
            + "{\"id\":\"3\",\"category\":\"तरकारी खेती\"},"
            + "{\"id\":\"4\",\"category\":\"प्राङ्गारिक खेती\"},"
            + "{\"id\":\"5\",\"category\":\"पशु स्वास्थ्य\"},"
            + "{\"id\":\"6\",\"category\":\"पाकशाला\"},"
            + "{\"id\":\"7\",\"category\":\"कृषि बीमा\"},"
            + "{\"id\":\"8\",\"category\":\"कृषि सूचना\"},"
            + "{\"id\":\"9\",\"category\":\"अन्य\"},"
            + "{\"id\":\"10\",\"category\":\"कृषि यन्त्र\"}"
            + "]";
}
