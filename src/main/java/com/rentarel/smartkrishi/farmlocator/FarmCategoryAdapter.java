/*
 * Lists the farm categories held by FarmCategoryActivity, reading its categories list for both the
 * row count and the names. View holders are built as the activity's inner class. Each row gets a
 * click listener that opens the farm list for that category.
 */
package com.rentarel.smartkrishi.farmlocator;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.rentarel.smartkrishi.R;

class FarmCategoryAdapter extends RecyclerView.Adapter {
    final FarmCategoryActivity activity;

    FarmCategoryAdapter(FarmCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return this.activity.categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FarmCategoryActivity.CategoryViewHolder viewHolder = (FarmCategoryActivity.CategoryViewHolder) holder;
        viewHolder.nameView.setText(this.activity.categories.get(position).name);
        viewHolder.itemView.setOnClickListener(new CategoryClickListener(this, position));
        // The icon is chosen by row position rather than by category id, so reordering the list
        // changes which icon a category gets. Positions 6 and beyond all show the generic farm
        // icon.
        switch (position){
            case 0:
                viewHolder.imageView.setImageResource(R.drawable.goat);
                break;
            case 1:
                viewHolder.imageView.setImageResource(R.drawable.cow);
                break;
            case 2:
                viewHolder.imageView.setImageResource(R.drawable.agri);
                break;
            case 3:
                viewHolder.imageView.setImageResource(R.drawable.rabbit);
                break;
            case 4:
                viewHolder.imageView.setImageResource(R.drawable.fish);
                break;
            case 5:
                viewHolder.imageView.setImageResource(R.drawable.fruit);
                break;
            default:
                viewHolder.imageView.setImageResource(R.drawable.farm);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.activity.getLayoutInflater().inflate(R.layout.row_farm_category, parent, false);
        // The qualified creation is needed because CategoryViewHolder is a non-static inner class
        // of the activity, so each holder is bound to this activity instance.
        return this.activity.new CategoryViewHolder(view);
    }
}
