/*
 * Shows training requests in a RecyclerView, one row per TalimQuestion with its name, its answer
 * rendered from HTML and its creation date. onCreateViewHolder inflates row_talim, and
 * ViewHolderTalim binds its text views through ButterKnife; onBindViewHolder then fills them from
 * the list entry at that position. The list reference is stored as given, so the item count
 * follows that list.
 */
package com.rentarel.smartkrishi.talim;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.pojo.TalimQuestion;
import com.rentarel.smartkrishi.util.Utils;

import java.util.List;

public class AdapterTalim extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<TalimQuestion> questions;

    public AdapterTalim(Context context, List<TalimQuestion> questions) {
        this.context = context;
        this.questions = questions;
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderTalim) {
            ViewHolderTalim holder1 = (ViewHolderTalim) holder;
            holder1.title.setText(questions.get(position).getName());
            Utils.log("ANS " + questions.get(position).getAnswer());
            // An empty answer is swapped for a fixed notice before HTML parsing, so a request with
            // no reply yet still shows text.
            holder1.desc.setText(Html.fromHtml(questions.get(position).getAnswer().isEmpty() ? "Answers not available currently for this request" : questions.get(position).getAnswer()));
            holder1.date.setText(questions.get(position).getCreated_at());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_talim, viewGroup, false);
        return new ViewHolderTalim(view);
    }

    class ViewHolderTalim extends RecyclerView.ViewHolder {
        TextView title, date, desc;

        public ViewHolderTalim(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
