/*
 * Opens BKDetailActivity for one item, passing the whole ByabasayikKrishi as the Serializable
 * extra bk that the detail screen reads back.
 */
package com.rentarel.smartkrishi.professionalagro;

import android.content.Intent;
import android.view.View;

class OpenDetailClickListener implements View.OnClickListener {
    final ByabasayikKrishi krishi;
    final ByabasayikKrishiAdapter adapter;

    OpenDetailClickListener(ByabasayikKrishiAdapter adapter, ByabasayikKrishi krishi) {
        this.adapter = adapter;
        this.krishi = krishi;
    }

    @Override
    public void onClick(View v) {
        adapter.context.startActivity(new Intent(adapter.context, BKDetailActivity.class).putExtra("bk",
                krishi));
    }
}
