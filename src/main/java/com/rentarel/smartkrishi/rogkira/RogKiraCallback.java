package com.rentarel.smartkrishi.rogkira;

import com.rentarel.smartkrishi.pojo.RogKiraResponse;
import com.rentarel.smartkrishi.util.Utils;

import d.b_2;
import d.d_2;
import d.u;

/**
 * Delivers a RogKira response to the view. Unlike SubCategoryCallback, it writes nothing to the
 * cache. A null response.a() reports "Connection failed."
 */
class RogKiraCallback implements d_2<RogKiraResponse> {

    final RogKiraRepository model;
    final RogKiraDataSource.RogKiraDataSourceCallback view;

    RogKiraCallback(RogKiraRepository model, RogKiraDataSource.RogKiraDataSourceCallback view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void a(b_2<RogKiraResponse> call, u<RogKiraResponse> response) {
        if (response.a() == null)
            view.onError("Connection failed.");
        else
            view.onRogKiraLoaded(response.a());
        // Logging exceptions are swallowed; the view has already been notified by this point.
        try {
            Utils.log("Response = " + response.a() + " " + response.c());
        } catch (Exception e) {
        }
    }

    @Override
    public void a(b_2<RogKiraResponse> call, Throwable t) {
        // A failure reaches the view with the same text as a null result.
        t.printStackTrace();
        Utils.log("message " + t.getMessage());
        view.onError("Connection failed.");
    }
}
