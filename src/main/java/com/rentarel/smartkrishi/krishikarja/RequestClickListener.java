/*
 * Click handler for a loan-request row that shows the request's status message in a dialog,
 * rendered from HTML, with a Dismiss button.
 */
package com.rentarel.smartkrishi.krishikarja;

import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

class RequestClickListener implements View.OnClickListener {

   final int position;
   final AdapterLoanRequest adapter;

   RequestClickListener(AdapterLoanRequest adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }


   @Override
   public void onClick(View view) {
      // Rows whose status message is empty or null do nothing when clicked.
      if (!TextUtils.isEmpty(adapter.loanRequests.get(position).getStatus_msg())) {
         new AlertDialog.Builder(adapter.context)
                 .setMessage(Html.fromHtml(adapter.loanRequests.get(position).getStatus_msg()))
                 .setNegativeButton("Dismiss", null)
                 .show();
      }
   }
}
