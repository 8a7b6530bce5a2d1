/*
 * RecyclerView adapter for the Helvetas document categories. It reads rows straight from
 * HelvetasDocumentActivity.categories and reuses the CategoryViewHolder of DocumentsActivity with
 * Helvetas colours. Tapping a row opens HelvetasDocumentListActivity with that category's id and
 * name.
 */
package com.rentarel.smartkrishi.helvetas;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.documents.DocumentsActivity;
import com.rentarel.smartkrishi.pojo.DocumentCategory;

class HelvetasCategoryAdapter extends RecyclerView.Adapter<DocumentsActivity.CategoryViewHolder> {
    final HelvetasDocumentActivity activity;

    HelvetasCategoryAdapter(HelvetasDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public DocumentsActivity.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = activity.getLayoutInflater().inflate(R.layout.row_documents_category, parent, false);
        return new DocumentsActivity.CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DocumentsActivity.CategoryViewHolder holder, int position) {
        // Reads the activity's current list on each bind, so swapping activity.categories and
        // notifying is enough to refresh.
        DocumentCategory category = activity.categories.get(position);
        holder.nameText.setText(category.category);
        holder.imageView.setImageResource(R.drawable.document);
        holder.imageView.setColorFilter(activity.getResources().getColor(R.color.colorHelvetas));
        holder.nameText.setTextColor(activity.getResources().getColor(R.color.colorHelvetas));
        holder.docCountText.setTextColor(activity.getResources().getColor(R.color.colorHelvetas));
        // Counts other than 0 and 1 get the plural: 5 shows as 5 documents, 1 as 1 document and 0
        // as 0 document.
        holder.docCountText.setText(String.format("%s%s",
                category.doc_count, (!category.doc_count.equals("0") && !category.doc_count.equals("1")) ? " documents" : " document"));

        // The position is captured at bind time and read from the activity's list when the row is
        // clicked.
        holder.itemView.setOnClickListener(v -> activity.startActivity(new Intent(activity, HelvetasDocumentListActivity.class).putExtra("id", activity.categories.get(position).id).putExtra("category", activity.categories.get(position).category)));
    }

    @Override
    public int getItemCount() {
        // The row count follows whatever list activity.categories holds at that moment.
        return activity.categories.size();
    }

}
