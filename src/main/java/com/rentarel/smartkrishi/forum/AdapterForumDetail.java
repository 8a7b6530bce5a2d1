/*
 * Shows one forum question with its replies in a RecyclerView. Position 0 is a header for the
 * question, the replies follow from position 1, and a load-more footer comes last until
 * markEndReached hides it. Like and dislike taps go to the hosting activity through ResultCallback
 * when the context implements it. The tap handlers also update the Question and Replies objects in
 * place, so later binds show the new counts and colours. Paging state is shared with a
 * ForumDetailScrollListener attached in the constructor; setLoaded and markEndReached change that
 * state but never notify the adapter.
 */
package com.rentarel.smartkrishi.forum;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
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
import com.rentarel.smartkrishi.farmlocator.FullscreenActivity;
import com.rentarel.smartkrishi.helpers.CircleTransformation;
import com.rentarel.smartkrishi.helpers.ResultCallback;
import com.rentarel.smartkrishi.pojo.Photos;
import com.rentarel.smartkrishi.pojo.Question;
import com.rentarel.smartkrishi.pojo.Replies;
import com.rentarel.smartkrishi.pojo.Users;
import com.rentarel.smartkrishi.util.Utils;

import java.util.List;

public class AdapterForumDetail extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These three constants only need to be distinct. onCreateViewHolder treats any type that is
     * not header or footer as a reply.
     */
    private final int viewTypeReply = 0;
    private final int viewTypeHeader = 2;
    private final int viewTypeFooter = 1;
    ApiCallback callback;
    /**
     * These fields are package-visible and go to the scroll listener through this adapter. loading
     * starts true, and only setLoaded changes it here.
     */
    int totalItemCount, lastVisibleItem;
    boolean loading = true;
    int loadThreshold = 5;
    boolean endReached;
    private Context context;
    private LayoutInflater inflater;
    private List<Replies> replies;
    private Question question;
    private List<Photos> photos;
    /**
     * Null unless the context implements ResultCallback. In that case every like and dislike tap
     * does nothing.
     */
    private ResultCallback voteListener;

    /**
     * Constructor for Adapter Class
     *
     * @param context      Activity Context
     * @param replies      List of Replies
     * @param recyclerView RecyclerView
     */
    public AdapterForumDetail(Context context, List<Replies> replies, Question question, List<Photos> photos,
                              RecyclerView recyclerView) {
        this.context = context;
        this.replies = replies;
        this.photos = photos;
        this.question = question;
        this.inflater = LayoutInflater.from(context);
        if (context instanceof ResultCallback) {
            voteListener = (ResultCallback) context;
        }
        // The cast requires the RecyclerView to already have a LinearLayoutManager, or the
        // constructor throws. The listener receives both this adapter and that manager.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new ForumDetailScrollListener(this, linearLayoutManager));
    }

    /**
     * Only flips the flag, with no notify call. getItemCount drops the footer the next time the
     * adapter is refreshed.
     */
    public void markEndReached() {
        this.endReached = true;
    }

    public void setCallback(ApiCallback callback) {
        this.callback = callback;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public void setPhotos(List<Photos> photos) {
        this.photos = photos;
    }

    /**
     * Clears the loading flag the scroll listener is given through this adapter.
     */
    public void setLoaded() {
        this.loading = false;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, plus one for the footer while more may load. Example: 3
        // replies and endReached false give 5 rows: header at 0, replies at 1 to 3, footer at 4.
        return replies.size() + 1 + (!endReached ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return viewTypeHeader;
        } else if (position == (replies.size() + 1)) {
            return viewTypeFooter;
        } else {
            return viewTypeReply;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The footer holder matches neither branch, so binding it does nothing.
        if (holder instanceof ViewHolderDiscussion) {
            final ViewHolderDiscussion viewHolderDiscussion = (ViewHolderDiscussion) holder;
            Users users = question.getUsers();
            // With no author, the name and avatar views keep whatever the layout or an earlier
            // bind left.
            if (users != null) {
                viewHolderDiscussion.user_name.setText(users.getName());
                viewHolderDiscussion.user_image.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(users.getAvatar()))
                    Picasso.with(context).load(users.getAvatar()).placeholder(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher).transform(new CircleTransformation())
                            .into(viewHolderDiscussion.user_image);
            }

            // The header shows the question's time, text, topic, view count and reply count as
            // given by the Question object.
            viewHolderDiscussion.date.setText(Utils.timeAgoSafe(question.getCreated_at()));
            viewHolderDiscussion.question.setText(question.getQueries());
            viewHolderDiscussion.category.setText(question.getTopic());
            viewHolderDiscussion.views.setText(question.getViews());
            viewHolderDiscussion.comments.setText(question.getReply_count());
            // Green 700 marks a question already liked and grey 500 an unliked one. The tap
            // handler switches to green 500 directly.
            viewHolderDiscussion.img_like.setColorFilter(question.isLiked() ? context.getResources().getColor(R.color
                    .h_green_700) : context.getResources().getColor(R.color.h_grey_500));
            // A question can only be liked, never un-liked, so a liked question's header has no
            // listener.
            if (!question.isLiked()) {
                viewHolderDiscussion.ll_like.setOnClickListener((view) -> {
                    if (voteListener != null) {
                        // Sends the target kind, the id and vote value 1 to the activity. The
                        // local model and views then update at once, without notify.
                        voteListener.onResult("post", question.getId(), 1);
                        question.setLiked(true);
                        // user_likes must hold an integer string, or this tap throws
                        // NumberFormatException. Example: "7" becomes "8".
                        question.setUser_likes("" + (Integer.parseInt(question.getUser_likes()) + 1));
                        viewHolderDiscussion.img_like.setColorFilter(context.getResources().getColor(R.color
                                .h_green_500));
                        viewHolderDiscussion.like_count.setText("" + question.getUser_likes());
                    }
                });
            } else viewHolderDiscussion.ll_like.setOnClickListener(null);
            // Set on every bind so a recycled header never shows counts from an earlier question.
            viewHolderDiscussion.like_count.setText("" + question.getUser_likes());
            viewHolderDiscussion.dislike_count.setText("" + question.getUser_dislikes());
            Utils.log("Photos = " + photos);
            // Only the first photo is shown. With a null or empty list the image view is left as
            // it was.
            if (photos != null && photos.size() > 0) {
                if (!TextUtils.isEmpty(photos.get(0).getFile_path())) {
                    viewHolderDiscussion.image.setVisibility(View.VISIBLE);
                    Picasso.with(context).load(photos.get(0).getFile_path()).placeholder(R.drawable.loading_image)
                            .error(R.mipmap.ic_launcher).into(viewHolderDiscussion.image);
                    viewHolderDiscussion.image.setOnClickListener((view) -> {
                        // FullscreenActivity receives a one-element array under the "images"
                        // extra, holding the first photo's path.
                        String[] array = new String[1];
                        array[0] = photos.get(0).getFile_path();
                        context.startActivity(new Intent(context, FullscreenActivity.class).putExtra("images",
                                array));
                    });
                } else {
                    viewHolderDiscussion.image.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof ViewHolderReply) {
            final ViewHolderReply viewHolderReply = (ViewHolderReply) holder;
            // Replies start at position 1, so the reply index is position - 1. Example: position 1
            // shows replies.get(0).
            Users user = replies.get(position - 1).getReply_by();
            // Name and avatar are set on every bind, since holders are recycled: a reply without an
            // author or avatar shows no name and the placeholder (a null path cancels a pending load).
            viewHolderReply.user_name.setText(user != null ? user.getName() : "");
            Picasso.with(context).load(user != null && !TextUtils.isEmpty(user.getAvatar()) ? user.getAvatar() : null)
                    .transform(new CircleTransformation()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                    .into(viewHolderReply.user_image);
            viewHolderReply.date.setText(Utils.timeAgoSafe(replies.get(position - 1).getReply_date()));
            viewHolderReply.reply.setText(replies.get(position - 1).getReply());
            viewHolderReply.like_count.setText(replies.get(position - 1).getUser_likes());
            viewHolderReply.dislike_count.setText(replies.get(position - 1).getUser_dislikes());
            final Replies replies2 = replies.get(position - 1);
            // Liked replies colour both the icon and the upayogi text green, disliked replies
            // colour the dislike icon red, and the rest are grey.
            viewHolderReply.img_like.setColorFilter(replies2.isLiked() ? context.getResources().getColor(R.color
                    .h_green_700) : context.getResources().getColor(R.color.h_grey_500));
            viewHolderReply.upayogi.setTextColor(replies2.isLiked() ? context.getResources().getColor(R.color
                    .h_green_700) : context.getResources().getColor(R.color.h_grey_500));
            viewHolderReply.img_dislike.setColorFilter(replies2.isDisliked() ? context.getResources().getColor(R
                    .color.h_red_700) : context.getResources().getColor(R.color.h_grey_500));
            // Attached only when the reply is not yet liked. Because listeners are not cleared
            // here, the setClickable lines below control whether a recycled row reacts.
            if (!replies2.isLiked()) {
                viewHolderReply.ll_like.setOnClickListener((view) -> {
                    if (voteListener != null) {
                        voteListener.onResult("reply", replies2.getId(), 1);
                        // the dislike count only drops when a dislike is taken back
                        boolean wasDisliked = replies2.isDisliked();
                        replies2.setLiked(true);
                        replies2.setDisliked(false);
                        // Example: a disliked reply with likes "4" and dislikes "2" becomes liked
                        // with "5" and "1". notifyDataSetChanged then rebinds every row to match
                        // the new state.
                        replies2.setUser_likes("" + (Integer.parseInt(replies2.getUser_likes()) + 1));
                        if (wasDisliked)
                            replies2.setUser_dislikes("" + (Integer.parseInt(replies2.getUser_dislikes()) - 1));
                        notifyDataSetChanged();
                    }
                });
            }
            if (!replies2.isDisliked()) {
                viewHolderReply.ll_dislike.setOnClickListener((view) -> {
                    if (voteListener != null) {
                        // A dislike sends vote value 0 for the same reply id.
                        voteListener.onResult("reply", replies2.getId(), 0);
                        // the like count only drops when a like is taken back
                        boolean wasLiked = replies2.isLiked();
                        replies2.setDisliked(true);
                        replies2.setLiked(false);
                        // Mirrors the like handler. Example: a liked reply with likes "5" and
                        // dislikes "1" becomes disliked with "4" and "2".
                        replies2.setUser_dislikes("" + (Integer.parseInt(replies2.getUser_dislikes()) + 1));
                        if (wasLiked)
                            replies2.setUser_likes("" + (Integer.parseInt(replies2.getUser_likes()) - 1));
                        notifyDataSetChanged();
                    }
                });
            }
            // These lines run after setOnClickListener, which makes a view clickable, so they
            // decide the final state. A liked reply leaves only dislike tappable, and a disliked
            // reply leaves only like. A non-clickable view ignores taps, even if it still holds a
            // listener from an earlier row.
            viewHolderReply.ll_like.setClickable(replies2.isDisliked());
            viewHolderReply.ll_dislike.setClickable(replies2.isLiked());
            // A reply with no vote gets both controls tappable.
            if (!replies2.isDisliked() && !replies2.isLiked()) {
                viewHolderReply.ll_dislike.setClickable(true);
                viewHolderReply.ll_like.setClickable(true);
            }
            // Made visible on every bind. The text fills a fixed format string with the reply's
            // sub-reply count.
            viewHolderReply.subreplies.setVisibility(View.VISIBLE);
            viewHolderReply.subreplies.setText(String.format("%s रिप्लाई प्राप्त", replies.get(position - 1)
                    .getSub_reply_count()));
            // Opens SubRepliesListDialogFragment with that reply's sub-replies and id. The cast
            // means the context must be an AppCompatActivity, or this tap throws
            // ClassCastException.
            viewHolderReply.ll_subreply_count.setOnClickListener((view) -> {
                SubRepliesListDialogFragment.newInstance(replies.get(position - 1).getSub_replies(), replies.get(position
                        - 1).getId()).show(((AppCompatActivity) context).getSupportFragmentManager(), "");
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header uses row_query and the footer item_load_more. Every other type inflates a
        // reply row.
        if (viewType == viewTypeHeader) {
            View v = inflater.inflate(R.layout.row_query, parent, false);
            return new ViewHolderDiscussion(v);
        } else if (viewType == viewTypeFooter) {
            View view = inflater.inflate(R.layout.item_load_more, parent, false);
            return new LoadMoreViewHolder(view);
        } else {
            View v = inflater.inflate(R.layout.row_replies, parent, false);
            return new ViewHolderReply(v);
        }
    }

    public static class ViewHolderReply extends RecyclerView.ViewHolder {
        TextView user_name;
        TextView date;
        TextView reply;
        ImageView user_image;
        TextView subreplies;
        LinearLayout ll_like;
        LinearLayout ll_dislike;
        TextView dislike_count;
        TextView like_count;
        ImageView img_dislike;
        ImageView img_like;
        TextView upayogi;
        LinearLayout ll_subreply_count;

        public ViewHolderReply(View vi) {
            super(vi);
            // Fills the view fields through the matching ViewBinding class. A row missing any of
            // those ids fails here.
            ButterKnife.bind(this, vi);
        }
    }

    public static class ViewHolderDiscussion extends RecyclerView.ViewHolder {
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

        public ViewHolderDiscussion(View vi) {
            super(vi);
            ButterKnife.bind(this, vi);
            // The header never shows a dislike control, so a question can receive only likes from
            // this screen.
            ll_dislike.setVisibility(View.GONE);
        }
    }

    /**
     * Has no fields and shows item_load_more as inflated. onBindViewHolder has no branch for it.
     */
    private static class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
