/*
 * Lists the entries of one Shree Kisan section, each shown in a WebView row. The entries arrive as
 * a serialized list in the launching intent rather than from a request, so this screen makes no
 * network call. ShreeKisanListAdapter is built with the activity, and the inner ViewHolderItem
 * holds each row's WebView.
 */
package com.rentarel.smartkrishi.shreekisan;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.pojo.ShreeKisanItem;

import java.util.List;

/**
 * One Shree Kisan card's entries (About Us, Dealers or Products), each an HTML description. The
 * list and the title come from the "list" and "title" extras.
 */
public class ShreeKisanListActivity extends AppCompatActivity {
    List<ShreeKisanItem> list;
    RecyclerView recyclerView;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shree_kisan_list);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getIntent().getStringExtra("title"));
        // Generic casts cannot be checked at runtime, which is why the warning is suppressed. A
        // list of another element type fails only when an element is used.
        list = (List<ShreeKisanItem>) getIntent().getSerializableExtra("list");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ShreeKisanListAdapter(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The class is non-static, so each holder keeps a reference to the activity. It looks up
     * wv_content once for each row view.
     */
    class ViewHolderItem extends RecyclerView.ViewHolder {
        WebView wvContent;

        ViewHolderItem(View itemView) {
            super(itemView);
            wvContent = itemView.findViewById(R.id.wv_content);
        }
    }
}
