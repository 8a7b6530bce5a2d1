/*
 * RecyclerView adapter over MyQuestion items, inflating row_question. Binding fills the question,
 * date and category text, and derives an answered state from a non-empty answer. It shows the
 * image through Picasso only when a URL is set. It also sets a click listener that opens an
 * AlertDialog with the HTML answer.
 */
package com.rentarel.smartkrishi.rims;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.pojo.MyQuestion;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Lists the questions this device asked a partner organisation; an answered one shows its answer
 * when tapped.
 */
public class AdapterMyQuestions extends RecyclerView.Adapter<AdapterMyQuestions.ViewHolderQuestion> {
    private List<MyQuestion> questions;
    private Context context;

    public AdapterMyQuestions(Context context, List<MyQuestion> questions) {
        this.context = context;
        this.questions = questions;
    }

    @Override
    public int getItemCount() {
        // A null list makes this throw; an empty one shows no rows.
        return questions.size();
    }

    @Override
    public void onBindViewHolder(ViewHolderQuestion holder, final int position) {
        MyQuestion question = questions.get(position);
        holder.question.setText(question.getQuestion());
        holder.date.setText(question.getCreated_at());
        holder.category.setText(question.getCategory());
        // Answered only when the answer is non-empty; the label and its red or green colour follow.
        boolean answered = !TextUtils.isEmpty(question.getAnswer());
        holder.answered.setText(answered ? "Answered" : "Not answered");
        holder.answered.setTextColor(context.getResources().getColor(answered ? R.color.h_green_500 : R.color.h_red_700));
        // Rows are reused, so both branches set visibility. Without the GONE branch, a recycled
        // row would keep an earlier question's image.
        if (!TextUtils.isEmpty(question.getImage_url())) {
            holder.image.setVisibility(View.VISIBLE);
            // The loading drawable shows until the download finishes.
            Picasso.with(context).load(question.getImage_url()).placeholder(R.drawable.loading).into(holder.image);
        } else {
            holder.image.setVisibility(View.GONE);
        }
        // Unanswered rows do nothing when tapped; the answer is HTML.
        holder.itemView.setOnClickListener(view -> {
            if (answered) {
                // The listener captures question and answered from this bind. Rebinding the row
                // replaces the listener, so a tap always uses the item currently shown.
                new AlertDialog.Builder(context)
                        .setTitle(question.getQuestion())
                        .setMessage(Html.fromHtml(question.getAnswer()))
                        .setPositiveButton("Ok", null)
                        .show();
            }
        });
    }

    @Override
    public ViewHolderQuestion onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates without attaching, because RecyclerView adds the row itself.
        return new ViewHolderQuestion(LayoutInflater.from(context).inflate(R.layout.row_question, viewGroup, false));
    }

    static class ViewHolderQuestion extends RecyclerView.ViewHolder {
        TextView question;
        TextView date;
        TextView answered;
        TextView category;
        ImageView image;

        /**
         * Looks up the five views once per holder, so binding does not repeat findViewById.
         */
        ViewHolderQuestion(View view) {
            super(view);
            question = view.findViewById(R.id.question);
            date = view.findViewById(R.id.date);
            answered = view.findViewById(R.id.answered);
            category = view.findViewById(R.id.category);
            image = view.findViewById(R.id.image);
        }
    }
}
