/*
 * Lists the contact categories held in the contacts activity's categories field. Each row uses the
 * shared documents row layout and holder, a contacts icon, Sampurna colours and a count label.
 * Tapping a row opens SampurnaContactListActivity with that category's id and name. The list is
 * read on every call, so the activity must call notifyDataSetChanged after replacing it, as
 * ContactCategoryCallback does.
 */
package com.rentarel.smartkrishi.sampurna;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.documents.DocumentsActivity;
import com.rentarel.smartkrishi.pojo.Category;

class ContactCategoryAdapter extends RecyclerView.Adapter<DocumentsActivity.CategoryViewHolder> {
    final SampurnaContactsActivity activity;

    ContactCategoryAdapter(SampurnaContactsActivity sampurnaContactsActivity) {
        activity = sampurnaContactsActivity;
    }

    @Override
    public void onBindViewHolder(DocumentsActivity.CategoryViewHolder holder, int position) {
        Category category = activity.categories.get(position);
        holder.nameText.setText(category.getCategory());
        holder.imageView.setImageResource(R.drawable.ic_contacts);
        holder.imageView.setColorFilter(activity.getResources().getColor(R.color.colorSampurna));
        holder.nameText.setTextColor(activity.getResources().getColor(R.color.colorSampurna));
        holder.docCountText.setTextColor(activity.getResources().getColor(R.color.colorSampurna));
        // The count is a string. "0" and "1" read as "contact" and others as "contacts", so "3"
        // gives "3 contacts". A null count makes equals throw.
        holder.docCountText.setText(String.format("%s%s", category.getContacts_count(), (category.getContacts_count().equals("0") || category.getContacts_count().equals("1")) ? " contact" : " contacts"));
        holder.itemView.setOnClickListener(view -> {
            // The captured position is looked up again when tapped, so the row opens whatever
            // category sits at that index then.
            activity.startActivity(new Intent(activity, SampurnaContactListActivity.class).putExtra("id", activity.categories.get(position).getId())
                    .putExtra("category", activity.categories.get(position).getCategory()));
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
