/*
 * RecyclerView adapter that inflates row_about for each About entry and fills two TextViews from
 * HTML. The context and the list are given once in the constructor and never replaced, so the
 * owner must notify the adapter after changing the list.
 */
package com.rentarel.smartkrishi.rims;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.pojo.About;

import java.util.List;

/**
 * One row per "abot" entry of a partner's about-us reply: the organisation's text, then its team,
 * both HTML.
 */
public class AdapterAbout extends RecyclerView.Adapter<AdapterAbout.ViewHolderAbout> {
    private List<About> abouts;
    private Context context;

    public AdapterAbout(Context context, List<About> abouts) {
        this.context = context;
        this.abouts = abouts;
    }

    @Override
    public int getItemCount() {
        // Throws if the list passed in was null; an empty list shows no rows.
        return abouts.size();
    }

    @Override
    public void onBindViewHolder(ViewHolderAbout holder, int position) {
        // An empty or null abt_sk becomes "", so Html.fromHtml never receives null. For example,
        // "<b>X</b>" shows X in bold.
        holder.about.setText(Html.fromHtml(TextUtils.isEmpty(abouts.get(position).getAbt_sk()) ? "" : abouts.get(position).getAbt_sk()));
        holder.team.setText(Html.fromHtml(TextUtils.isEmpty(abouts.get(position).getAbt_team()) ? "" : abouts.get(position).getAbt_team()));
    }

    @Override
    public ViewHolderAbout onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolderAbout(LayoutInflater.from(context).inflate(R.layout.row_about, viewGroup, false));
    }

    static class ViewHolderAbout extends RecyclerView.ViewHolder {
        TextView about;
        TextView team;

        ViewHolderAbout(View view) {
            super(view);
            about = view.findViewById(R.id.about);
            team = view.findViewById(R.id.team);
        }
    }
}
