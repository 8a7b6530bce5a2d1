/*
 * Sets up the banks screen. It inflates the layout, shows an up arrow in the action bar and binds
 * the list and message views. It then creates an API service from the shared Retrofit client and
 * gives the list a vertical layout.
 */
package com.rentarel.smartkrishi.krishikarja;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.datamanager.ApiInterface;
import com.rentarel.smartkrishi.datamanager.RetrofitClient;

public class BanksActivity extends AppCompatActivity {

   RecyclerView rvBanks;

   TextView tvMessage;

   private ApiInterface apiService;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_banks);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      // Binding must follow setContentView, because the views are looked up in the inflated
      // content. rvBanks stays null until this line runs.
      ButterKnife.bind(this);

      apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
      rvBanks.setLayoutManager(new LinearLayoutManager(this));
   }

   /**
    * Row holder whose name and address fields are filled by ButterKnife.bind in its constructor.
    */
   static class ViewHolderBank extends RecyclerView.ViewHolder {

      TextView name;

      TextView address;

      protected ViewHolderBank(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }
   }
}
