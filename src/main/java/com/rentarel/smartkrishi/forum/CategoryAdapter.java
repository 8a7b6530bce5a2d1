/*
 * Shows a list of Topic objects in a RecyclerView, one text row each, and reports the position of
 * a tapped row to an optional callback. onCreateViewHolder inflates the category_item layout, and
 * onBindViewHolder writes the topic text into it and installs the click handler.
 */
package com.rentarel.smartkrishi.forum;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.pojo.Topic;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Topic> topics;
    private Context context;
    private OnCategoryClickListener listener;

    class CategoryViewHolder extends RecyclerView.ViewHolder{
        public CategoryViewHolder(View itemView) {
            super(itemView);
        }
    }

    public CategoryAdapter(Context context, List<Topic> topics, OnCategoryClickListener listener){
        this.listener = listener;
        this.context = context;
        this.topics = topics;
    }
    @Override
    public int getItemCount() {
        // topics must be non-null; an empty list shows no rows.
        return topics.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The item layout's root view must be a TextView; any other root makes this cast throw
            // ClassCastException.
            TextView textView;
            textView = ((TextView)holder.itemView);
            textView.setText(topics.get(position).getTopic());
            // The position is captured when the row is bound. With no listener set, taps do
            // nothing.
            holder.itemView.setOnClickListener(v -> {
                if(listener != null)
                    listener.onCategoryClick(position);
            });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.category_item, parent, false);
        return new CategoryViewHolder(view);
    }

    interface OnCategoryClickListener {
        void onCategoryClick(int position);
    }
}
