/*
 * Shows RogKira items in a RecyclerView, one image with a title per row, and opens
 * RogKiraPagerActivity for the row the user taps. onCreateViewHolder inflates item_image and wraps
 * it in ViewHolderRogKira, whose views ButterKnife fills in. onBindViewHolder then loads the
 * item's first image, sets the title and attaches the click handler. The adapter stores the list
 * it is given and reads it at bind time, so getItemCount and each bind reflect that list as it
 * stands.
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
import com.rentarel.smartkrishi.pojo.RogKira;

import java.util.List;

public class AdapterRogkira extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<RogKira> items;

    public AdapterRogkira(Context context, List<RogKira> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderRogKira) {
            // TextUtils.isEmpty is true for null as well as "", so an item with no image1 gets the
            // launcher icon without a request. Otherwise Picasso shows loading_image while it
            // fetches and the launcher icon if the load fails.
            if (!TextUtils.isEmpty(items.get(position).getImage1()))
                Picasso.with(context)
                        .load(items.get(position).getImage1())
                        .placeholder(R.drawable.loading_image)
                        .error(R.mipmap.ic_launcher)
                        .into(((ViewHolderRogKira) holder).image);
            else
                ((ViewHolderRogKira) holder).image.setImageResource(R.mipmap.ic_launcher);
            
            ((ViewHolderRogKira) holder).title.setText(items.get(position).getTitle());
            // The lambda captures the position from bind time and sends that item as the "rogKira"
            // extra. RogKiraPagerActivity reads it back with getSerializableExtra.
            holder.itemView.setOnClickListener(view -> context.startActivity(new Intent(context, RogKiraPagerActivity.class).putExtra("rogKira", items.get(position))));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
        return new ViewHolderRogKira(view);
    }

    class ViewHolderRogKira extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title;

        public ViewHolderRogKira(View itemView) {
            super(itemView);
            // The image and title fields stay null until this bind returns, so onBindViewHolder
            // depends on it having run in the constructor.
            ButterKnife.bind(this, itemView);
        }
    }
}
