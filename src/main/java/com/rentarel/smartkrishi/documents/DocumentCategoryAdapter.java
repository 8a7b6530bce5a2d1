package com.rentarel.smartkrishi.documents;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.pojo.DocumentCategory;

/**
 * Binds cells straight from the activity's categories list.
 */
class DocumentCategoryAdapter extends RecyclerView.Adapter<DocumentsActivity.CategoryViewHolder> {
    final DocumentsActivity activity;

    DocumentCategoryAdapter(DocumentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(DocumentsActivity.CategoryViewHolder holder2, final int position2) {
        DocumentCategory category = this.activity.categories.get(position2);
        holder2.nameText.setText(category.category);
        Object[] objArr = new Object[1];
        // A count of "0" or "1" takes the singular word, for example "1 document" but "5
        // documents". The test compares strings.
        objArr[0] = (category.doc_count.equals("0") || category.doc_count.equals("1")) ? "document" : "documents";
        holder2.docCountText.setText(category.doc_count + " " + String.format("%s", objArr));

        // A new listener is made on every bind, so it always carries the current position.
        holder2.itemView.setOnClickListener(new CategoryClickListener(this, position2));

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
