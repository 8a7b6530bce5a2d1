/*
 * Shows a list of Comments in a RecyclerView, one row_question row per item. Each row is marked
 * answered or not by whether its reply is empty. Tapping a row that has a reply opens a dialog
 * with the comment as the title and the reply rendered from HTML; tapping a row without a reply
 * does nothing.
 */
package com.rentarel.smartkrishi.home.profile;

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

import butterknife.ButterKnife;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.pojo.Comments;

import java.util.List;

public class AdapterComments extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private List<Comments> comments;
  private Context context;


  public AdapterComments(Context context, List<Comments> comments) {
    this.context = context;
    // Kept by reference, not copied, so items the caller adds to its list become rows here.
    this.comments = comments;
  }

  @Override
  public int getItemCount() {
    return comments.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
    if (holder instanceof ViewHolderComments) {
      ViewHolderComments vh = (ViewHolderComments) holder;
      vh.question.setText(comments.get(i).getComment());
      vh.date.setText(comments.get(i).getComment_date());
      vh.category.setText(comments.get(i).getCategory());
      // A null or empty reply counts as unanswered for both the text and the colour; for example,
      // reply "" gives "Not answered" in h_red_500.
      vh.answered.setText(TextUtils.isEmpty(comments.get(i).getReply()) ? "Not answered" : "Answered");
      vh.answered.setTextColor(context.getResources()
          .getColor(TextUtils.isEmpty(comments.get(i).getReply()) ? R.color.h_red_500 : R.color.h_green_500));
      // Set on every bind, replacing any listener left from the item this recycled row showed
      // before.
      holder.itemView.setOnClickListener(view -> {            //holder.itemView is row layout
        if (!TextUtils.isEmpty(comments.get(i).getReply())) {
          new AlertDialog.Builder(context)
              .setTitle(comments.get(i).getComment())
              .setMessage(Html.fromHtml(comments.get(i).getReply()))
              .setPositiveButton("Ok", null)
              .show();

        }
      });
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    // There is only one row type, so the view-type argument is not consulted.
    View v = LayoutInflater.from(context).inflate(R.layout.row_question, viewGroup, false);
    return new ViewHolderComments(v);
  }

  class ViewHolderComments extends RecyclerView.ViewHolder {

    TextView question;
    TextView date;
    TextView answered;
    TextView category;
    ImageView image;

    public ViewHolderComments(View convertView) {
      super(convertView);
      ButterKnife.bind(this, convertView);
      // bind has filled the fields by this point; comment rows always hide the image.
      image.setVisibility(View.GONE);
    }
  }
}
