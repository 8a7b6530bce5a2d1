package com.rentarel.smartkrishi.marketprice.tabs;

import android.view.View;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

import okhttp3.ResponseBody;

import com.rentarel.smartkrishi.util.Utils;

/**
 * Puts the bulletin HTML into the fragment's web view, or shows a toast when the server answers
 * with an error, the body cannot be read or the connection fails.
 */
class MarketPriceCallback implements Callback<ResponseBody> {
    final MarketPriceFragment fragment;

    MarketPriceCallback(MarketPriceFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The progress bar is hidden before the body is read, so it goes away even when reading
     * throws.
     */
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            fragment.progressBar.setVisibility(View.GONE);
            // An error status has no body to show.
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            String body = response.body().string();
            fragment.webView.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);
        } catch (IOException e) {
            Utils.showToast(fragment.getActivity(), "Market price not available");
            e.printStackTrace();
        }
    }

    /**
     * Only logs the cause and shows a toast.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        t.printStackTrace();
        Utils.showToast(fragment.getActivity(), "Connection failed");
    }
}
