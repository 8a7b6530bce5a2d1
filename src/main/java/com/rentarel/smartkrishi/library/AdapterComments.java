/*
 * Shows library comments in a RecyclerView, one row_question row per comment. Each row's question,
 * date and category views are filled from the comment's text, creation time and name. The adapter
 * keeps the list it was given, so the row count follows that list's current size.
 */
package com.rentarel.smartkrishi.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.pojo.LibraryComment;

import java.util.List;

public class AdapterComments extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<LibraryComment> comments;

    public AdapterComments(Context context, List<LibraryComment> questions) {
        this.context = context;
        this.comments = questions;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever makes ViewHolderComments, so this check always matches; it
        // keeps the cast from failing if another holder type is added.
        if (holder instanceof ViewHolderComments) {
            ViewHolderComments viewHolder = (ViewHolderComments) holder;

            viewHolder.question.setText(comments.get(position).getComment());
            viewHolder.date.setText(comments.get(position).getCreated_at());
            viewHolder.category.setText(comments.get(position).getName());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_question, parent, false);
        return new ViewHolderComments(view);
    }

    /**
     * Holds one row's views, which the generated binding class assigns. The row's image is hidden
     * for every comment, and answered keeps whatever text the layout gives it.
     */
    class ViewHolderComments extends RecyclerView.ViewHolder {
        TextView question;
        TextView date;
        TextView answered;
        TextView category;
        ImageView image;

        public ViewHolderComments(View itemView) {
            super(itemView);
            // bind has to run before image is used, since bind is what assigns the fields.
            ButterKnife.bind(this, itemView);
            image.setVisibility(View.GONE);
        }
    }
}
