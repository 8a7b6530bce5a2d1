/*
 * Orders items by their sponsored text in reverse, so "true" sorts before "false" and sponsored
 * articles come first.
 */
package com.rentarel.smartkrishi.library;

import java.util.Comparator;

class LibraryListSortComparator implements Comparator<LibraryItem> {
    final LibraryListActivity activity;

    LibraryListSortComparator(LibraryListActivity activity) {
        this.activity = activity;
    }


    @Override
    public int compare(LibraryItem left, LibraryItem right) {
        return right.sponsored.compareTo(left.sponsored);
    }
}
