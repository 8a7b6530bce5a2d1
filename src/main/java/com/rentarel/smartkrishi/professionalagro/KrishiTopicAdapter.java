/*
 * Shows a list of KrishiTopic rows, each numbered and titled, and opens WebViewActivity for a row
 * when it is tapped. The adapter keeps a reference to the list it is given, not a copy, so later
 * changes to that list appear after a notify call.
 */
package com.rentarel.smartkrishi.professionalagro;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentarel.smartkrishi.R;

import java.util.List;

public class KrishiTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<KrishiTopic> topics;
    LayoutInflater inflater;

    public KrishiTopicAdapter(Context context, List<KrishiTopic> topics) {
        this.context = context;
        this.topics = topics;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // There is only one view type, so every holder is a TopicViewHolder.
        TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
        // Numbers start at 1: position 0 with title Soil shows 1. Soil.
        topicViewHolder.title.setText((position+1) + ". "+ topics.get(position).title);
        // The listener stores only the position and looks up the topic when the row is clicked.
        topicViewHolder.itemView.setOnClickListener(new WebViewClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_bk_detail, parent, false);
        return new TopicViewHolder(view);
    }

    class TopicViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public TopicViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
