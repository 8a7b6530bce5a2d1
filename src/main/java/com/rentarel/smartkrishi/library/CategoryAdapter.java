/*
 * Shows each library category from the activity's libraries list as a row with its title and an
 * icon, and opens that category's article list when the row is tapped. The adapter keeps no data
 * of its own. Count and contents are read from the activity on every call, so that list must be
 * current before the adapter is notified.
 */
package com.rentarel.smartkrishi.library;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.rentarel.smartkrishi.R;

class CategoryAdapter extends RecyclerView.Adapter<LibraryActivity.CategoryViewHolder> {
    final LibraryActivity activity;

    CategoryAdapter(LibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(LibraryActivity.CategoryViewHolder categoryViewHolder, int i) {
        categoryViewHolder.title.setText(this.activity.libraries.get(i).category);
        // A new listener is made on each bind and captures the position, so a recycled view opens
        // the category it now shows.
        categoryViewHolder.itemView.setOnClickListener(new CategoryClickListener(this, i));
        switch (i){

            case 0:
                categoryViewHolder.icon.setImageResource(R.drawable.rog);
                break;
            case 1:
                categoryViewHolder.icon.setImageResource(R.drawable.grass);
                break;
            case 2:
                categoryViewHolder.icon.setImageResource(R.drawable.veg);
                break;
            case 3:
                categoryViewHolder.icon.setImageResource(R.drawable.organic);
                break;
            case 4:
                categoryViewHolder.icon.setImageResource(R.drawable.swastha);
                break;
            case 5:
                categoryViewHolder.icon.setImageResource(R.drawable.paksala);
                break;
            case 6:
                categoryViewHolder.icon.setImageResource(R.drawable.bima);
                break;
            case 7:
                categoryViewHolder.icon.setImageResource(R.drawable.information);
                break;

            case 9:
                categoryViewHolder.icon.setImageResource(R.drawable.tractor);
                break;
            default:
                categoryViewHolder.icon.setImageResource(R.drawable.bookshelf);
                break;

        }
    }

    @Override
    public int getItemCount() {
        return this.activity.libraries.size();
    }

    @Override
    public LibraryActivity.CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return this.activity.new CategoryViewHolder(this.activity.getLayoutInflater().inflate(R.layout.row_library_category, viewGroup, false));
    }
}
