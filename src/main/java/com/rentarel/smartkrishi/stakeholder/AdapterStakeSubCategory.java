/*
 * Adapter that lists sub categories as numbered rows, each with an optional icon. Tapping a row
 * opens StakeHolderListActivity with that SubCategory as the "subCategory" extra.
 */
package com.rentarel.smartkrishi.stakeholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.pojo.SubCategory;

import java.util.List;

public class AdapterStakeSubCategory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SubCategory> subCategories;
    private Context context;

    public AdapterStakeSubCategory(Context context, List<SubCategory> subCategories) {
        this.context = context;
        this.subCategories = subCategories;
    }

    @Override
    public int getItemCount() {
        return subCategories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderSubCategory) {
            ViewHolderSubCategory viewHolderSubCategory = (ViewHolderSubCategory) holder;
            // Numbering starts from 1, so position 0 shows as "1. " followed by the sub category
            // name.
            viewHolderSubCategory.title.setText((position + 1) + ". " + subCategories.get(position).getSub_category());
            // An empty or null image hides the icon. Otherwise a recycled row could still show a
            // picture loaded for an earlier item.
            if (!TextUtils.isEmpty(subCategories.get(position).getImage())) {
                viewHolderSubCategory.icon.setVisibility(View.VISIBLE);
                // Picasso loads the image in the background and sets it on the icon when it
                // arrives.
                Picasso.with(context).load(subCategories.get(position).getImage()).into(viewHolderSubCategory.icon);
            } else viewHolderSubCategory.icon.setVisibility(View.GONE);

            holder.itemView.setOnClickListener(view -> {
                // StakeHolderListActivity reads this back with getSerializableExtra and casts it
                // to SubCategory. Without this extra that screen finishes at once.
                context.startActivity(new Intent(context, StakeHolderListActivity.class)
                        .putExtra("subCategory", subCategories.get(position)));
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_category, parent, false);
        return new ViewHolderSubCategory(view);
    }

    class ViewHolderSubCategory extends RecyclerView.ViewHolder {

        TextView title;
        ImageView icon;

        public ViewHolderSubCategory(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
