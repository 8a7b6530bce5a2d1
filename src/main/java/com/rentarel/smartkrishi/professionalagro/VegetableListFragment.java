/*
 * Shows a paged list of items kept in the local "tarkari" table, refreshed from a remote endpoint.
 * The list is first filled from the table, then start=1 is fetched. Each reply is merged into the
 * table by id, and the whole list is rebuilt from the table, so the adapter always shows table
 * contents rather than the raw reply. The adapter's load-more callback asks for start=page. A
 * reply with fewer than ten items, with no "tarkari" key or with bad JSON ends paging.
 */
package com.rentarel.smartkrishi.professionalagro;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.network.ApiClient;
import com.rentarel.smartkrishi.base.network.ResponseCallback;
import com.rentarel.smartkrishi.bases.databases.DatabaseHelper;
import com.rentarel.smartkrishi.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VegetableListFragment extends Fragment implements ResponseCallback {

  private ApiClient fetcher;
  private DatabaseHelper database;
  private List<ByabasayikKrishi> items;
  private ByabasayikKrishiAdapter adapter;
  private RecyclerView recyclerView;
  /**
   * Next start value used by load-more. It begins at 1 and grows only after a reply with at least
   * one item. For example, after the start=1 reply, page becomes 2, so the first load-more asks
   * for start=2.
   */
  private int page = 1;
  private TextView emptyView;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    View v = inflater.inflate(R.layout.fragment_professional_agriculture, container, false);
    emptyView = (TextView) v.findViewById(R.id.nodata);
    items = new ArrayList<>();
    recyclerView = (RecyclerView) v.findViewById(R.id.rv_prof_agri);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    return v;
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    database = new DatabaseHelper(getActivity());
    // Rows already in the table are shown before any network reply arrives.
    items.addAll(ByabasayikKrishi.parseList(getCachedJson()));
    adapter = new ByabasayikKrishiAdapter(getActivity(), items, recyclerView);
    recyclerView.setAdapter(adapter);
    // The first request counts as a pending load, so the first layout does not ask for start=1
    // again.
    adapter.loading = true;

    fetcher = new ApiClient(getActivity(), this);
    fetcher.fetch(
        "https://api.example/smartkrishi/service_v2/get_bebasayik_tarkari?start=1&device_id="
            + Utils.getAndroidId(getActivity()));
    adapter.setLoadMoreListener(
        () -> fetcher.fetchSimple("https://api.example/smartkrishi/service_v2/get_bebasayik_tarkari?start="
            + page
            + "&device_id="
            + Utils.getAndroidId(getActivity())));
    // Runs after the cached rows are in the adapter, so the empty view is already hidden when the
    // table has rows.
    updateEmptyView();
  }

/**
 * Handles replies to both the first fetch and every load-more; the url argument is not used to
 * tell them apart.
 */
@Override public void onResult(String url, String json) {
    Utils.log(json);
    try {
      JSONObject responseJson = new JSONObject(json);
      if (responseJson.has("tarkari")) {
        JSONArray jsonArray = responseJson.getJSONArray("tarkari");
        for (int i = 0; i < jsonArray.length(); i++) {
          JSONObject singleJson = jsonArray.getJSONObject(i);

          // Upsert by id: an unknown id gets a full insert with the keys taken from the fixed
          // sample object, while a known id has only name, image_url and desc overwritten.
          if(!database.recordExists("tarkari", singleJson.optString("id"))) {
            database.insertRow("tarkari", singleJson,
                database.jsonKeys("{\"id\":\"1\",\"name\":\"गाइ पालन\",\"image_url\":\"\",\"desc\":\"\"}"));

            Utils.log("Added  = "+singleJson);
          }else{
            ContentValues contentValues = new ContentValues();
            contentValues.put("name",singleJson.optString("name"));
            contentValues.put("image_url",singleJson.optString("image_url"));
            contentValues.put("desc",singleJson.optString("desc"));
            // sqlEscapeString quotes the id, so a quote inside it is escaped instead of ending the
            // SQL string literal.
            database.updateRows("tarkari","id="+DatabaseUtils.sqlEscapeString(singleJson.optString("id")),contentValues);
          }
        }
        // A page shorter than ten items is taken as the last one. With 7 items, loading is reset
        // and the adapter is marked as at its end.
        if (jsonArray.length() < 10) {
          adapter.resetLoading();
          adapter.markEndReached();
        }
        if (jsonArray.length() > 0) {
          page++;
          Utils.log("Length > 0 ");
        }

        // Items are rebuilt from the whole table rather than appended from the reply. Rows from
        // every page fetched so far, and older cached rows, appear in the order selectAllById
        // returns.
        items.clear();
        items.addAll(ByabasayikKrishi.parseList(getCachedJson()));
        adapter.resetLoading();

      } else {
        // Returns early, so the notify and empty-view update are done here instead of below.
        adapter.resetLoading();
        adapter.markEndReached();
        adapter.notifyDataSetChanged();
        updateEmptyView();
        return;
      }
    } catch (JSONException e) {
      e.printStackTrace();
      adapter.resetLoading();
      adapter.markEndReached();
    }
    try {
      adapter.notifyDataSetChanged();
    } catch (Exception e) {

    }

    updateEmptyView();
  }

  /**
   * Serialises every table row into the JSON text that ByabasayikKrishi.parseList reads; both
   * startup and each reply go through it.
   */
  public String getCachedJson() {
    return database.selectAllById("tarkari").toString();
  }

  /**
   * The empty view is visible exactly when the adapter has no items; adapter must already be set.
   */
  void updateEmptyView(){
    emptyView.setVisibility(adapter.getItemCount() > 0 ? View.GONE:View.VISIBLE);
  }
}
