/*
 * Adapter that turns a list of loan requests into clickable rows showing the name, the apply date
 * and a status sentence. onCreateViewHolder inflates a row, and its holder binds the row's text
 * views. onBindViewHolder fills them from the request at that position and attaches a
 * RequestClickListener, which reads back this adapter's list and context fields.
 */
package com.rentarel.smartkrishi.krishikarja;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.pojo.LoanRequests;

import java.util.List;

public class AdapterLoanRequest extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

   /**
    * RequestClickListener reads this field and loanRequests directly, so both stay
    * package-visible.
    */
   Context context;
   List<LoanRequests> loanRequests;

   public AdapterLoanRequest(Context context, List<LoanRequests> loanRequests) {
      this.context = context;
      this.loanRequests = loanRequests;
   }

   @Override
   public int getItemCount() {
      return loanRequests.size();
   }

   @Override
   public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      if (holder instanceof ViewHolderLoanRequest) {
         ViewHolderLoanRequest viewHolder = (ViewHolderLoanRequest) holder;
         viewHolder.title.setText(loanRequests.get(position).getName());
         // Only the exact string "1" counts as approved. Any other status value, such as "0" or
         // "2", shows the pending text.
         viewHolder.status.setText(loanRequests.get(position).getStatus().equals("1") ? "Your loan request is approved." : "Your loan request is pending.");
         viewHolder.applied.setText("Applied : " + loanRequests.get(position).getApply_date());

         // The listener keeps the position given at bind time, so it reads whatever request sits
         // at that index of the list when the row is clicked.
         holder.itemView.setOnClickListener(new RequestClickListener(this, position));
      }
   }

   @NonNull
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(context).inflate(R.layout.row_loan_request, parent, false);
      return new ViewHolderLoanRequest(view);
   }

   class ViewHolderLoanRequest extends RecyclerView.ViewHolder {

      TextView title;

      TextView applied;

      TextView status;

      public ViewHolderLoanRequest(View itemView) {
         super(itemView);
         // Fills title, applied and status from the row view; they are null until this runs.
         ButterKnife.bind(this, itemView);
      }
   }
}
