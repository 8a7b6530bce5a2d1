/*
 * Lists the document categories held in the article activity's categories field. Each row uses the
 * shared documents row layout and holder, a fixed document icon, Sampurna colours and a count
 * label. Tapping a row opens SampurnaArticleListActivity with that category's id and name. The
 * adapter reads the activity's list on every call, so the activity must call notifyDataSetChanged
 * after replacing the list, as ArticleCategoryCallback does.
 */
package com.rentarel.smartkrishi.sampurna;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.documents.DocumentsActivity;
import com.rentarel.smartkrishi.pojo.DocumentCategory;

class ArticleCategoryAdapter extends RecyclerView.Adapter<DocumentsActivity.CategoryViewHolder> {
    final SampurnaArticleActivity activity;

    ArticleCategoryAdapter(SampurnaArticleActivity sampurnaArticleActivity) {
        activity = sampurnaArticleActivity;
    }

    @Override
    public void onBindViewHolder(DocumentsActivity.CategoryViewHolder holder, int position) {
        DocumentCategory category = activity.categories.get(position);
        holder.nameText.setText(category.category);
        holder.imageView.setImageResource(R.drawable.document);
        holder.imageView.setColorFilter(activity.getResources().getColor(R.color.colorHelvetas));
        holder.nameText.setTextColor(activity.getResources().getColor(R.color.colorSampurna));
        holder.docCountText.setTextColor(activity.getResources().getColor(R.color.colorSampurna));
        // The count arrives as a string. "0" and "1" get the singular label, so "1" gives "1
        // Article" and "12" gives "12 Articles". A null doc_count makes equals throw.
        holder.docCountText.setText(String.format("%s%s", category.doc_count, (category.doc_count.equals("0") || category.doc_count.equals("1")) ? " Article" : " Articles"));
        holder.itemView.setOnClickListener(view -> {
            // The lambda looks the category up again by the captured position when tapped, so it
            // opens whatever the list holds at that index then.
            activity.startActivity(new Intent(activity, SampurnaArticleListActivity.class).putExtra("id", activity.categories.get(position).id)
                    .putExtra("category", activity.categories.get(position).category));
        });
    }

    @Override
    public int getItemCount() {
        return activity.categories.size();
    }

    @Override
    public DocumentsActivity.CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = activity.getLayoutInflater().inflate(R.layout.row_documents_category, viewGroup, false);
        return new DocumentsActivity.CategoryViewHolder(view);
    }
}
