/*
 * Lists sub-categories as numbered rows with an icon and opens RogKiraDetailActivity for the row
 * the user taps. Rows come from the row_category layout, wrapped in ViewHolderSubCategory.
 * onBindViewHolder writes a 1-based number before the name, loads the icon when there is an image
 * URL and passes the tapped SubCategory to the next screen. Reads go straight to the stored list
 * each time, so its size and order decide what is drawn.
 */
package com.rentarel.smartkrishi.rogkira;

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
import com.rentarel.smartkrishi.util.Utils;

import java.util.List;

public class AdapterSubCategory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SubCategory> subCategories;

    public AdapterSubCategory(Context context, List<SubCategory> subCategories) {
        this.context = context;
        this.subCategories = subCategories;
    }

    @Override
    public int getItemCount() {
        return subCategories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Row numbers are 1-based: position 0 with the name "X" shows "1. X", and position 4 shows
        // "5. ...".
        if (holder instanceof ViewHolderSubCategory) {
            ((ViewHolderSubCategory) holder).title.setText((position + 1) + ". " + subCategories.get(position).getSub_category());
            // A null or empty image URL skips Picasso and sets the launcher icon directly. This
            // load sets no placeholder or error drawable, unlike the one in AdapterRogkira.
            if (!TextUtils.isEmpty(subCategories.get(position).getImage())) {
                Utils.log("Image " + subCategories.get(position).getImage());
                Picasso.with(context)
                        .load(subCategories.get(position).getImage())
                        .into(((ViewHolderSubCategory) holder).icon);
            } else {
                ((ViewHolderSubCategory) holder).icon.setImageResource(R.mipmap.ic_launcher);
            }
            // The SubCategory is sent as the "subCategory" extra. RogKiraDetailActivity closes
            // itself at once if that extra reads back as null.
            holder.itemView.setOnClickListener(view -> context.startActivity(new Intent(context, RogKiraDetailActivity.class).putExtra("subCategory", subCategories.get(position))));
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

        public ViewHolderSubCategory(View itemView) {
            super(itemView);
            // ButterKnife fills title and icon here, before any bind can touch them.
            ButterKnife.bind(this, itemView);
        }
    }
}
