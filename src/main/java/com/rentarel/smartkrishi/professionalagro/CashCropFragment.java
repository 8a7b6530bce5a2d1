/*
 * Shows a list of ByabasayikKrishi entries that is cached in the local "nagadebali" table and
 * filled page by page from a web service. onCreateView builds the views and an empty list.
 * onActivityCreated then opens the database, shows the cached rows, attaches the adapter and
 * requests start=1. Each reply reaches onResult, which upserts rows by id, rebuilds the list from
 * the whole table and advances page. CashCropLoadMore, set as the adapter's load-more listener,
 * requests start=page.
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

public class CashCropFragment extends Fragment implements ResponseCallback {
    private RecyclerView recyclerView;
    private  List<ByabasayikKrishi> items;
    private ByabasayikKrishiAdapter adapter;
    private DatabaseHelper database;
    private TextView emptyView;
    /**
     * Next start value to request. It begins at 1 and rises by one after each reply that holds
     * rows. Both page and loader are package-visible because CashCropLoadMore reads them.
     */
    int page = 1;
    ApiClient loader;
     /**
      * Reads the adapter's count, so it is only valid once onActivityCreated has built the
      * adapter. The nodata view shows only while that count is 0.
      */
     void updateEmptyView(){
        emptyView.setVisibility((adapter.getItemCount()>0)  ?  View.GONE  :   View.VISIBLE);
    }
    @Override
    public void onResult(String tag, String result) {
        Utils.log(result);
        try {
            JSONObject  object = new JSONObject(result);
            // A reply without the "tarkari" array ends paging and returns early, so page is not
            // advanced and the list is not rebuilt.
            if(!object.has("tarkari")){
                adapter.resetLoading();
                adapter.markEndReached();
                adapter.notifyDataSetChanged();
                updateEmptyView();
                return;
            }
            JSONArray   array = object.getJSONArray("tarkari");
            for(int i = 0 ; i < array.length() ; i++){
                JSONObject obj = array.getJSONObject(i);

                // Upserts by id. An unseen id is inserted through insertRow, using the key list
                // jsonKeys derives from the template object. A known id has its name, image_url
                // and desc overwritten.
                if( !database.recordExists("nagadebali", obj.optString("id"))){
                    database.insertRow("nagadebali",obj,database.jsonKeys("{\"id\":\"1\",\"name\":\"\u0917\u093e\u0907 \u092a\u093e\u0932\u0928\",\"image_url\":\"\",\"desc\":\"\"}"));
                    Utils.log("Added  = "+ obj);
                }else {
                    ContentValues values = new ContentValues();
                    values.put("name",obj.optString("name"));
                    values.put("image_url",obj.optString("image_url"));
                    values.put("desc",obj.optString("desc"));
                    // sqlEscapeString wraps the id in single quotes and doubles any quote inside
                    // it, so id 7 gives the clause id='7'.
                    database.updateRows("nagadebali","id="+DatabaseUtils.sqlEscapeString(obj.optString("id")),values);
                }
            }
            // A reply of 10 rows leaves the adapter free to ask for more. A reply of 4, or of 0,
            // marks the end.
            if(array.length() < 10){
                adapter.resetLoading();
                adapter.markEndReached();

            }
            // page moves only on a non-empty reply, so after rows arrive for start=1 and start=2
            // it holds 3.
            if(array.length()>0)page++;
            // The list is refilled from every cached row, not just this reply. It is cleared in
            // place, so it stays the same object that was handed to the adapter.
            items.clear();
            items.addAll(ByabasayikKrishi.parseList(getCachedJson()));
            adapter.resetLoading();
        } catch (JSONException e) {
            e.printStackTrace();
            adapter.resetLoading();
            adapter.markEndReached();
        }

        // Reached after both the success path and the exception path. Any exception thrown by the
        // notify call is dropped, so updateEmptyView still runs.
        try {
            adapter.notifyDataSetChanged();
        }catch (Exception e){}
        updateEmptyView();
    }
    /**
     * Returns every row of the "nagadebali" table in text form, as ByabasayikKrishi.parseList
     * expects.
     */
    public String getCachedJson() {
        return database.selectAllById("nagadebali").toString();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be set before the fetch below, because onResult writes through it.
        database    =   new DatabaseHelper(getActivity());

        // Cached rows appear at once, before any reply arrives.
        items.addAll(ByabasayikKrishi.parseList(getCachedJson()));

        adapter =   new ByabasayikKrishiAdapter(getActivity(), items, recyclerView);
        recyclerView.setAdapter(adapter);
        // The first request counts as a pending load, so the first layout does not ask for start=1
        // again.
        adapter.loading = true;
        loader = new ApiClient(getActivity(),this);
        loader.fetch("https://farm-data.example/service_v2/get_bebasayik_nagade?start=1&device_id="+ Utils.getAndroidId(getActivity()));
        // The listener reads page when it fires, so each load-more uses the value onResult last
        // left.
        adapter.setLoadMoreListener(new CashCropLoadMore(this));
        updateEmptyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment lifecycle runs this before onActivityCreated. That is why the list, views
        // and layout manager exist when the adapter is built there.
        View view =   inflater.inflate(R.layout.fragment_professional_agriculture, container, false);
        items   =   new ArrayList<>();
        emptyView   =   view.findViewById(R.id.nodata);
        recyclerView     =  view.findViewById(R.id.rv_prof_agri);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        return  view;
    }

}
