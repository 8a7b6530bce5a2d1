/*
 * Shows the user's loan requests in a list. onCreate binds the views, puts "Loading...." in the
 * message view and asks DataManager for the requests. onLoanRequestsLoaded then either fills the
 * list with an AdapterLoanRequest or keeps a message, and onError writes the error into the same
 * view. The other ResultListener callbacks have empty bodies, as this screen starts only the
 * loan-request load.
 */
package com.rentarel.smartkrishi.krishikarja;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.datamanager.DataManager;
import com.rentarel.smartkrishi.pojo.Ads;
import com.rentarel.smartkrishi.pojo.BankResponse;
import com.rentarel.smartkrishi.pojo.KarjaQuestionResponse;
import com.rentarel.smartkrishi.pojo.LoanResponse;

public class LoanRequestActivity extends AppCompatActivity implements DataManager.ResultListener {

   RecyclerView rvLoanRequest;

   TextView tvMessage;

   /**
    * Created in onCreate and used for the single load call.
    */
   DataManager loanRepository;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_loan_request);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setHomeButtonEnabled(true);
      ButterKnife.bind(this);
      setTitle(R.string.loan);

      loanRepository = new DataManager();
      rvLoanRequest.setLayoutManager(new LinearLayoutManager(this));
      // The message is set before the load, so text is visible while the request is pending.
      showLoading();
      loanRepository.loadLoanRequests(this);
   }

   private void showLoading() {
      tvMessage.setVisibility(View.VISIBLE);
      tvMessage.setText("Loading....");
   }

   @Override
   public void onError(String message) {
      tvMessage.setVisibility(View.VISIBLE);
      tvMessage.setText(message);
   }

   @Override
   public void onAdsLoaded(Ads ad) {

   }

   @Override
   public void onBanksLoaded(BankResponse bankResponse) {

   }

   @Override
   public void onKarjaQuestionsLoaded(KarjaQuestionResponse karjaQuestionResponse) {

   }

   @Override
   public void onLoanRequestsLoaded(LoanResponse loanResponse) {
      // Rows are shown only for success "1" with at least one request. Any other success value, or
      // an empty list, shows "No loan requests." instead.
      if (loanResponse.getSuccess().equals("1") && loanResponse.getRequests().size() != 0) {
         tvMessage.setVisibility(View.GONE);
         rvLoanRequest.setAdapter(new AdapterLoanRequest(this, loanResponse.getRequests()));
      } else {
         tvMessage.setVisibility(View.VISIBLE);
         tvMessage.setText("No loan requests.");
      }
   }

   @Override
   public void onMessage(String msg) {

   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // The up arrow enabled in onCreate closes this screen.
      if (item.getItemId() == android.R.id.home) {
         finish();
      }
      return super.onOptionsItemSelected(item);
   }
}
