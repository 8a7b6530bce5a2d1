/*
 * Binds the activity's category list into grid rows that show a name and a document count, and
 * gives every row a click handler that opens that category's documents. It reads the activity's
 * categories field directly, so the activity must call notifyDataSetChanged after it changes that
 * list.
 */
package com.rentarel.smartkrishi.documents;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.pojo.DocumentCategory;

class DocumentCategoryAdapter extends RecyclerView.Adapter<DocumentsActivity.CategoryViewHolder> {
    final DocumentsActivity activity;

    DocumentCategoryAdapter(DocumentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(DocumentsActivity.CategoryViewHolder holder, final int position) {
        DocumentCategory category = this.activity.categories.get(position);
        holder.nameText.setText(category.category);
        // doc_count is a string, and only "0" and "1" take the singular, so "1" shows "1 document"
        // and "7" shows "7 documents".
        holder.docCountText.setText(category.doc_count + " " + String.format("%s",
                (category.doc_count.equals("0") || category.doc_count.equals("1")) ? "document" : "documents"));

        holder.itemView.setOnClickListener(new CategoryClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        return this.activity.categories.size();
    }

    @Override
    public DocumentsActivity.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View row = this.activity.getLayoutInflater().inflate(R.layout.row_documents_category, parent, false);

        return new DocumentsActivity.CategoryViewHolder(row);
    }
}
