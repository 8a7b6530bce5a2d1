/*
 * Shows the sub-replies of one thread in a bottom sheet, with like and dislike controls on each
 * row and a button that opens ReplyActivity to add a reply. newInstance stores the list and thread
 * id as arguments, onCreate reads them back, and onViewCreated fills the count text and the
 * RecyclerView. Votes go to the host activity through ResultCallback, are applied to the
 * SubReplies objects at once, and then the rows are rebound. A successful reply dismisses the
 * sheet and recreates the host activity.
 */
package com.rentarel.smartkrishi.forum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.helpers.CircleTransformation;
import com.rentarel.smartkrishi.helpers.ResultCallback;
import com.rentarel.smartkrishi.pojo.SubReplies;
import com.rentarel.smartkrishi.pojo.Users;
import com.rentarel.smartkrishi.util.Utils;

import java.io.Serializable;
import java.util.List;

public class SubRepliesListDialogFragment extends BottomSheetDialogFragment {
    @BindView(R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.count)
    TextView count;
    /**
     * Read from the arguments in onCreate. The adapter reads and changes these same objects.
     */
    private List<SubReplies> replies;
    /**
     * Set in onAttach only when the host activity implements ResultCallback. While it is null,
     * vote taps change nothing.
     */
    ResultCallback listener;
    String threadId;

    /**
     * Create the sheet through this method: onViewCreated reads replies, and only the arguments
     * set here supply it.
     */
    public static SubRepliesListDialogFragment newInstance(List<SubReplies> replies, String threadId) {
        SubRepliesListDialogFragment fragment = new SubRepliesListDialogFragment();
        Bundle bundle = new Bundle();
        // The list must itself be Serializable; otherwise this cast throws ClassCastException.
        bundle.putSerializable("list", (Serializable) replies);
        bundle.putString("id", threadId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the request code that subReply uses. A cancelled or failed reply leaves the sheet
        // open.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            dismiss();
            getActivity().recreate();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ResultCallback)
            listener = (ResultCallback) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unchecked cast: the list stored by newInstance is read back as List<SubReplies>.
            replies = (List<SubReplies>) getArguments().getSerializable("list");
            threadId = getArguments().getString("id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subreplies_list_dialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The header shows the reply count followed by a fixed label, for example 3 for a
        // three-item list.
        count.setText(replies.size() + " रिप्लाई प्राप्त");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(new RepliesAdapter());
    }

    @OnClick(R.id.subreply)
    void subReply() {
        // The thread id goes to ReplyActivity as the id extra, and the result comes back to
        // onActivityResult with code 111.
        startActivityForResult(new Intent(getActivity(), ReplyActivity.class).putExtra("id", threadId), 111);
    }

    /**
     * Inner adapter that reads the fragment's replies list directly, so changes made by the vote
     * handlers show after notifyDataSetChanged.
     */
    private class RepliesAdapter extends RecyclerView.Adapter<ViewHolderReply> {
        @Override
        public void onBindViewHolder(ViewHolderReply holder, int position) {
            // Name and avatar are set on every bind, since holders are recycled: a reply with no
            // author or avatar shows no name and the placeholder (a null path cancels a pending load).
            Users users = replies.get(position).getReply_by();
            holder.user_name.setText(users != null ? users.getName() : "");
            Picasso.with(getActivity()).load(users != null && !TextUtils.isEmpty(users.getAvatar()) ? users.getAvatar() : null)
                    .placeholder(R.mipmap.ic_launcher)
                    .transform(new CircleTransformation())
                    .into(holder.user_image);
            // This local holds one reply and shadows the list field, which is why the list is
            // reached through SubRepliesListDialogFragment.this.
            final SubReplies replies = SubRepliesListDialogFragment.this.replies.get(position);
            // Tints: the like icon is green when liked, the dislike icon red when disliked, and
            // each is grey otherwise.
            holder.img_like.setColorFilter(replies.isLiked() ? getResources().getColor(R.color.h_green_700) : getResources().getColor(R.color.h_grey_500));
            holder.img_dislike.setColorFilter(replies.isDisliked() ? getResources().getColor(R.color.h_red_700) : getResources().getColor(R.color.h_grey_500));
            // A like sends 1 and a dislike sends 0. The chosen count goes up, and the opposite count
            // drops (never below zero) only when that vote is taken back: likes "4" and dislikes "2"
            // become "5" and "1" from a dislike, "5" and "2" from no vote. The counts are strings,
            // so a non-numeric value makes parseInt throw NumberFormatException.
            if (!replies.isLiked()) {
                // The like handler is attached only when the reply is not liked yet, so an already
                // liked reply gets no new handler in this bind.
                holder.ll_like.setOnClickListener(v -> {
                    if (listener != null) {
                        // The host is told the vote type sub_reply, the reply id and 1 first; the
                        // local flags and counts are then updated here.
                        listener.onResult("sub_reply", replies.getId(), 1);
                        boolean wasDisliked = replies.isDisliked();
                        replies.setLiked(true);
                        replies.setDisliked(false);
                        replies.setUser_likes((Integer.parseInt(replies.getUser_likes()) + 1) + "");
                        if (wasDisliked)
                            replies.setUser_dislikes((Integer.parseInt(replies.getUser_dislikes()) > 0 ? Integer.parseInt(replies.getUser_dislikes()) - 1 : 0) + "");
                        // Rebinding every row applies the new tints, counts and clickability.
                        notifyDataSetChanged();
                    }
                });
            }

            if (!replies.isDisliked()) {
                holder.ll_dislike.setOnClickListener(v -> {
                    if (listener != null) {
                        // Mirror of the like handler: 0 marks a dislike for the same reply id.
                        listener.onResult("sub_reply", replies.getId(), 0);
                        boolean wasLiked = replies.isLiked();
                        replies.setDisliked(true);
                        replies.setLiked(false);
                        replies.setUser_dislikes((Integer.parseInt(replies.getUser_dislikes()) + 1) + "");
                        if (wasLiked)
                            replies.setUser_likes((Integer.parseInt(replies.getUser_likes()) > 0 ? Integer.parseInt(replies.getUser_likes()) - 1 : 0) + "");
                        notifyDataSetChanged();
                    }
                });
            }

            // These run after setOnClickListener, which marks a view clickable, so they set the
            // final state: a liked reply leaves only dislike clickable, a disliked one only like,
            // and one with neither vote leaves both clickable.
            holder.ll_like.setClickable(replies.isDisliked());
            holder.ll_dislike.setClickable(replies.isLiked());
            if (!replies.isDisliked() && !replies.isLiked()) {
                holder.ll_dislike.setClickable(true);
                holder.ll_like.setClickable(true);
            }

            holder.date.setText(Utils.timeAgoSafe(SubRepliesListDialogFragment.this.replies.get(position).getReply_date()));
            holder.reply.setText(SubRepliesListDialogFragment.this.replies.get(position).getReply());
            // The counts are strings, and concatenation turns a null count into the text "null".
            holder.like_count.setText(SubRepliesListDialogFragment.this.replies.get(position).getUser_likes() + "");
            holder.dislike_count.setText(SubRepliesListDialogFragment.this.replies.get(position).getUser_dislikes() + "");
        }

        @Override
        public int getItemCount() {
            // Uses the same list as the count header, so it must be non-null when the adapter is
            // set.
            return SubRepliesListDialogFragment.this.replies.size();
        }

        @Override
        public ViewHolderReply onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.row_replies, parent, false);
            return new ViewHolderReply(view);
        }
    }

    /**
     * The fields are package-private so the binding class in the same package can assign them.
     */
    public static class ViewHolderReply extends RecyclerView.ViewHolder {
        @BindView(R.id.user_name)
        TextView user_name;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.reply)
        TextView reply;
        @BindView(R.id.user_image)
        ImageView user_image;
        @BindView(R.id.subreply_count)
        TextView subreplies;
        @BindView(R.id.ll_like)
        LinearLayout ll_like;
        @BindView(R.id.ll_dislike)
        LinearLayout ll_dislike;
        @BindView(R.id.dislike_count)
        TextView dislike_count;
        @BindView(R.id.like_count)
        TextView like_count;
        @BindView(R.id.img_dislike)
        ImageView img_dislike;
        @BindView(R.id.img_like)
        ImageView img_like;
        @BindView(R.id.ll_subreply_count)
        LinearLayout ll_subreply_count;

        public ViewHolderReply(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The sub-reply count row is hidden on every row of this list, once, when the holder
            // is created.
            ll_subreply_count.setVisibility(View.GONE);
        }
    }
}
