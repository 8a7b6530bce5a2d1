package com.rentarel.smartkrishi.marketprice.tabs;

import android.view.View;

import d.b_2;
import d.d_2;
import d.u;

import java.io.IOException;

import okhttp3.ResponseBody;

import com.rentarel.smartkrishi.util.Utils;

/**
 * Puts the bulletin HTML into the fragment's web view, or shows a toast when the body cannot be
 * read or the connection fails.
 */
class MarketPriceCallback implements d_2<ResponseBody> {
    final MarketPriceFragment fragment;

    MarketPriceCallback(MarketPriceFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The progress bar is hidden before the body is read, so it goes away even when reading
     * throws.
     */
    @Override
    public void a(b_2<ResponseBody> call, u<ResponseBody> response) {
        try {
            fragment.progressBar.setVisibility(View.GONE);
            String body = response.a().string();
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
    public void a(b_2<ResponseBody> call, Throwable t) {
        t.printStackTrace();
        Utils.showToast(fragment.getActivity(), "Connection failed");
    }
}
