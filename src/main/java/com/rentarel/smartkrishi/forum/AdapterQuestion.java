/*
 * Lists forum questions in a RecyclerView, with a load-more footer after the last question until
 * markEndReached hides it. Each row shows author, time, text, topic, counts and an optional image.
 * A like tap reports to the activity through ResultCallback and updates the Question in place.
 * Tapping a row opens DiscussionDetailActivity for that question. A QuestionScrollListener
 * receives this adapter in the constructor. setLoaded, markEndReached and enableLoadMore change
 * the paging state it may read, without notifying the adapter.
 */
package com.rentarel.smartkrishi.forum;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.ApiCallback;
import com.rentarel.smartkrishi.storage.PreferenceStore;
import com.rentarel.smartkrishi.helpers.CircleTransformation;
import com.rentarel.smartkrishi.helpers.ResultCallback;
import com.rentarel.smartkrishi.pojo.Question;
import com.rentarel.smartkrishi.pojo.Users;
import com.rentarel.smartkrishi.util.Utils;

import java.util.List;

import org.json.JSONObject;

public class AdapterQuestion extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int viewTypeQuestion = 0;
    private final int viewTypeFooter = 1;
    /**
     * Package-visible paging state passed along with this adapter to the scroll listener. loading
     * starts true.
     */
    int totalItemCount, lastVisibleItem;
    boolean loading = true;
    int loadThreshold = 5;
    ApiCallback callback;
    private Context context;
    private List<Question> questions;
    private LayoutInflater inflater;
    private boolean endReached = false;
    private ResultCallback voteListener;
    /**
     * The signed-in user's name and avatar from preferences. userName stays "" if the stored
     * details cannot be read.
     */
    private String userName = "", userAvatar;

    /**
     * Constructor for Adapter Class
     *
     * @param context   Activity Context
     * @param questions List of all Questions
     */
    public AdapterQuestion(Context context, List<Question> questions, RecyclerView recyclerView) {
        this.context = context;
        this.questions = questions;
        this.inflater = LayoutInflater.from(context);
        // Reads the stored "details" string as a JSON object. optString gives "" for a missing
        // key, and a value that is not JSON ends in the catch with the defaults kept.
        PreferenceStore preferences = new PreferenceStore(context);
        String details = preferences.getString("details");
        try {
            Utils.log("" + details);
            JSONObject object = new JSONObject(details);
            userAvatar = object.optString("avatar");
            userName = object.optString("name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a ResultCallback context, voteListener stays null and like taps do nothing.
        if (context instanceof ResultCallback) {
            voteListener = (ResultCallback) context;
        }

        // Requires a LinearLayoutManager already set on the RecyclerView, or the cast throws.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new QuestionScrollListener(this, linearLayoutManager));
    }

    public void markEndReached() {
        this.endReached = true;
    }

    public void setCallback(ApiCallback callback) {
        this.callback = callback;
    }

    /**
     * A page has arrived: the next scroll to the end may ask for another.
     */
    public void setLoaded() {
        this.loading = false;
    }

    /**
     * Undoes both markEndReached and setLoaded, bringing the footer back; also does not
     * notify.
     */
    public void enableLoadMore() {
        this.endReached = false;
        this.loading = true;
    }

    @Override
    public int getItemCount() {
        // Example: 10 questions and endReached false give 11 rows, with the footer at position 10.
        // After markEndReached the count is 10 and the footer is gone.
        return questions.size() + (!endReached ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the row just past the last question, so this test only matches while
        // endReached is false.
        if (position == questions.size())
            return viewTypeFooter;
        else
            return viewTypeQuestion;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolderDiscussion) {
            final ViewHolderDiscussion viewHolderDiscussion = (ViewHolderDiscussion) holder;
            Users users = questions.get(position).getUsers();
            // With no author, the row falls back to the stored user name and hides by_admin.
            // user_image visibility is left as before in that case.
            if (users != null) {
                viewHolderDiscussion.user_name.setText(users.getName());
                // by_admin appears only when the author's name equals this fixed string exactly.
                if (users.getName().equals("स्मार्ट कृषि"))
                    viewHolderDiscussion.by_admin.setVisibility(View.VISIBLE);
                else
                    viewHolderDiscussion.by_admin.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(users.getAvatar())) {
                    viewHolderDiscussion.user_image.setVisibility(View.VISIBLE);
                    Picasso.with(context).load(users.getAvatar()).transform(new CircleTransformation()).into
                            (viewHolderDiscussion.user_image);
                } else viewHolderDiscussion.user_image.setVisibility(View.GONE);
            } else {
                viewHolderDiscussion.by_admin.setVisibility(View.GONE);
                viewHolderDiscussion.user_name.setText(userName);
            }

            viewHolderDiscussion.date.setText(Utils.timeAgoSafe(questions.get(position).getCreated_at()));
            viewHolderDiscussion.question.setText(questions.get(position).getQueries());
            viewHolderDiscussion.category.setText(questions.get(position).getTopic());
            // Both counts are parsed as doubles and formatted by Utils.formatCount. If either
            // parse fails, the catch shows both raw strings, overwriting a views value that had
            // already been formatted.
            try {
                viewHolderDiscussion.views.setText(Utils.formatCount(Double.parseDouble(questions.get(position)
                        .getViews()), 0));
                viewHolderDiscussion.comments.setText(Utils.formatCount(Double.parseDouble(questions.get(position)
                        .getReply_count()), 0));
            } catch (Exception e) {
                viewHolderDiscussion.comments.setText(questions.get(position).getReply_count());
                viewHolderDiscussion.views.setText(questions.get(position).getViews());
            }
            // Questions with a file path show the image with a loading placeholder. Otherwise the
            // image is reset before hiding, so a recycled row does not keep the picture from
            // another question.
            if (!TextUtils.isEmpty(questions.get(position).getFile_path())) {
                viewHolderDiscussion.image.setVisibility(View.VISIBLE);
                Picasso.with(context).load(questions.get(position).getFile_path()).placeholder(R.drawable
                        .loading_image).error(R.mipmap.ic_launcher).into(viewHolderDiscussion.image);
            } else {
                viewHolderDiscussion.image.setImageResource(R.drawable.loading_image);
                viewHolderDiscussion.image.setVisibility(View.GONE);
            }
            viewHolderDiscussion.img_like.setColorFilter(questions.get(position).isLiked() ? context.getResources()
                    .getColor(R.color.h_green_700) :
                    context.getResources().getColor(R.color.h_grey_500));
            // Only unliked questions get a listener; setClickable(false) stops repeat taps on this
            // holder, and a liked row drops the listener a recycled holder kept from another row.
            if (!questions.get(position).isLiked()) {
                viewHolderDiscussion.ll_like.setOnClickListener((view) -> {
                    if (voteListener != null) {
                        voteListener.onResult("post", questions.get(position).getId(), 1);
                        questions.get(position).setLiked(true);
                        viewHolderDiscussion.img_like.setColorFilter(context.getResources().getColor(R
                                .color.h_green_500));
                        // user_likes must parse as an integer or the tap throws
                        // NumberFormatException. The new count is stored so a later bind shows it.
                        questions.get(position).setUser_likes("" + (Integer.parseInt(questions.get(position)
                                .getUser_likes()) + 1));
                        viewHolderDiscussion.like_count.setText("" + questions.get(position).getUser_likes());
                        viewHolderDiscussion.ll_like.setClickable(false);
                    }
                });
            } else viewHolderDiscussion.ll_like.setOnClickListener(null);
            // Counts are rewritten on every bind, which also overwrites any stale count on a
            // recycled holder.
            viewHolderDiscussion.like_count.setText("" + questions.get(position).getUser_likes());
            viewHolderDiscussion.dislike_count.setText("" + questions.get(position).getUser_dislikes());
            // putExtra needs Question to be Parcelable or Serializable. The index is the one
            // captured at bind time.
            viewHolderDiscussion.itemView.setOnClickListener((view) -> {
                context.startActivity(new Intent(context, DiscussionDetailActivity.class).putExtra("question",
                        questions.get(position)));
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType yields only these two types, so the final null return is not reached.
        if (viewType == viewTypeQuestion) {
            View v = inflater.inflate(R.layout.row_query_list, parent, false);
            return new ViewHolderDiscussion(v);
        } else if (viewType == viewTypeFooter) {
            View view = inflater.inflate(R.layout.item_load_more, parent, false);
            return new LoadMoreViewHolder(view);
        }
        return null;
    }

    private static class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Inner, not static, unlike the other holders in the forum adapters.
     */
    public class ViewHolderDiscussion extends RecyclerView.ViewHolder {
        TextView user_name;
        ImageView image;
        TextView date;
        TextView category;
        TextView question;
        TextView views;
        ImageView user_image;
        TextView comments;
        LinearLayout ll_like;
        LinearLayout ll_dislike;
        TextView dislike_count;
        TextView like_count;
        ImageView img_dislike;
        ImageView img_like;
        TextView by_admin;

        public ViewHolderDiscussion(View vi) {
            super(vi);
            ButterKnife.bind(this, vi);
            // The list never shows a dislike control. Question text is cut to two lines ending in
            // an ellipsis, so long questions keep the rows short.
            ll_dislike.setVisibility(View.GONE);
            question.setMaxLines(2);
            question.setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
