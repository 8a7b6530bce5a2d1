/*
 * Orders LibraryItems by their sponsored text alone, and the stored activity plays no part in the
 * comparison. A null sponsored value on either item throws NullPointerException.
 */
package com.rentarel.smartkrishi.library;

import java.util.Comparator;

class LibraryListSponsoredComparator implements Comparator<LibraryItem> {
    final LibraryListActivity activity;

    LibraryListSponsoredComparator(LibraryListActivity activity) {
        this.activity = activity;
    }


    @Override
    public int compare(LibraryItem left, LibraryItem right) {
        // Orders only by the sponsored string in descending order, so "true" comes before "false".
        // The sort is stable, so ties keep their database order.
        return right.sponsored.compareTo(left.sponsored);
    }
}
