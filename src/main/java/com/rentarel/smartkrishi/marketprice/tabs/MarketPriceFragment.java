/*
 * Shows one market price bulletin in a web view and picks the bulletin by the tab position the
 * fragment was created for. newInstance stores the position in the arguments, and onCreate reads
 * it back into index. onCreateView inflates the views and builds the API service, and only then
 * does onActivityCreated start the request, so loadMarketPrice finds both ready.
 * MarketPriceCallback later hides the progress bar and fills the web view.
 */
package com.rentarel.smartkrishi.marketprice.tabs;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import retrofit2.Call;

import okhttp3.ResponseBody;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.datamanager.ApiInterface;
import com.rentarel.smartkrishi.datamanager.RetrofitClient;

public class MarketPriceFragment extends Fragment {
    /**
     * Request mode for each tab, indexed by index: position 0 sends "W" and position 1 sends "R".
     */
    String[] modes=new String[]{"W","R"};
    WebView webView;
    ProgressBar progressBar;
    private ApiInterface apiService;
    /**
     * Stays 0 when no arguments were set, which selects the first mode.
     */
    int index = 0;

    public static MarketPriceFragment newInstance(int index) {
        MarketPriceFragment marketPriceFragment = new MarketPriceFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        marketPriceFragment.setArguments(args);
        return marketPriceFragment;
    }

    public void loadMarketPrice() {
        // The bar stays visible until MarketPriceCallback's onResponse hides it.
        progressBar.setVisibility(View.VISIBLE);
        Call<ResponseBody> call = apiService.getMarketPrice("https://kalimatimarket.gov.np/priceinfo/dlypricebulletin",modes[index], "");
        call.enqueue(new MarketPriceCallback(this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadMarketPrice();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            index = getArguments().getInt("index");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bajar_bhau, container, false);
        webView = (WebView) view.findViewById(R.id.wv_bajar_bhau);
        progressBar = (ProgressBar) view.findViewById(R.id.pbar);
        apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
        return view;
    }
}
