/*
 * Adapter that lists contact categories from the activity's categories field, reusing the document
 * category row layout and holder and tinting them with the Helvetas colour. A tap opens
 * HelvetasContactListActivity with the category's id and name. Every call reads
 * activity.categories afresh, so when ContactCategoryCallback replaces that list and notifies, the
 * counts and rows follow the new list.
 */
package com.rentarel.smartkrishi.helvetas;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.documents.DocumentsActivity;
import com.rentarel.smartkrishi.pojo.Category;

class ContactCategoryAdapter extends RecyclerView.Adapter<DocumentsActivity.CategoryViewHolder> {

	final HelvetasContactsActivity activity;

    ContactCategoryAdapter(HelvetasContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(DocumentsActivity.CategoryViewHolder holder, final int position) {
        Category category = activity.categories.get(position);
        holder.nameText.setText(category.getCategory());
        holder.imageView.setImageResource(R.drawable.ic_contacts);
        holder.imageView.setColorFilter(activity.getResources().getColor(R.color.colorHelvetas));
        holder.nameText.setTextColor(activity.getResources().getColor(R.color.colorHelvetas));
        holder.docCountText.setTextColor(activity.getResources().getColor(R.color.colorHelvetas));
        // contacts_count is a string, and only "0" and "1" take the singular: "1" gives "1
        // contact", "0" gives "0 contact" and "12" gives "12 contacts".
        holder.docCountText.setText(String
                .format("%s%s", category.getContacts_count(), category.getContacts_count()
                        .equals("0") || category.getContacts_count().equals("1") ? " contact" : " contacts"));
        // The click looks up categories at the bound position when tapped, so it uses the list the
        // activity holds at tap time, not the category read above.
        holder.itemView.setOnClickListener(view1 -> activity.startActivity(new Intent(activity, HelvetasContactListActivity.class)
                .putExtra("id", activity.categories.get(position).getId())
                .putExtra("category", activity.categories.get(position).getCategory())));
    }

    @Override
    public int getItemCount() {
        return activity.categories.size();
    }

    @Override
    public DocumentsActivity.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent for its layout params but not attached; the
        // RecyclerView attaches it itself.
        View view = activity.getLayoutInflater().inflate(R.layout.row_documents_category, parent, false);
        return new DocumentsActivity.CategoryViewHolder(view);
    }
}
