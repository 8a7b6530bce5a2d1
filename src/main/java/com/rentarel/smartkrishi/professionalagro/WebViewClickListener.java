/*
 * Opens WebViewActivity for the topic at a stored position, passing its id, title and description
 * as extras. The list is read at click time, so the position must still be valid then.
 */
package com.rentarel.smartkrishi.professionalagro;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class WebViewClickListener implements View.OnClickListener {
    final KrishiTopicAdapter adapter;
    final int position;

    WebViewClickListener(KrishiTopicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Context context = adapter.context;
        context.startActivity(new Intent(context, WebViewActivity.class)
                .putExtra("id", adapter.topics.get(position).id).
                        putExtra("title", adapter.topics.get(position).title)
                .putExtra("desc", adapter.topics.get(position).description));
    }
}
