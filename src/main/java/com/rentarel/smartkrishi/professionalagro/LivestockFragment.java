/*
 * Shows a list of ByabasayikKrishi entries kept in the local "pasupalan" table and loaded in pages
 * from a web service. onCreateView creates the views and an empty list. onActivityCreated, which
 * must come after it, reads the cached rows, attaches the adapter and sends the start=1 request.
 * onResult upserts rows from each "pashupalan" reply by id, reloads the list from the table and
 * advances page. LivestockLoadMore, registered as the load-more listener, requests start=page.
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

public class LivestockFragment extends Fragment implements ResponseCallback {
    private RecyclerView recyclerView;
    private List<ByabasayikKrishi> items;
    private ByabasayikKrishiAdapter adapter;
    private DatabaseHelper database;
    private TextView emptyView;
    /**
     * Next start value. It is 1 at first and goes up by one for each reply with rows. page and
     * loader are package-visible because LivestockLoadMore reads both.
     */
    int page = 1;
    ApiClient loader;
    /**
     * Relies on the adapter created in onActivityCreated. It hides nodata once there is at least
     * one item.
     */
    void updateEmptyView(){
        emptyView.setVisibility((adapter.getItemCount()>0)  ?  View.GONE  :   View.VISIBLE);
    }
    @Override
    public void onResult(String tag, String result) {
        Utils.log(result);
        try {
            JSONObject  object = new JSONObject(result);
            // If the "pashupalan" array is missing, paging ends and the method returns before page
            // or the list changes.
            if(!object.has("pashupalan")){
                adapter.resetLoading();
                adapter.markEndReached();
                adapter.notifyDataSetChanged();
                updateEmptyView();
                return;
            }

            JSONArray   array = object.getJSONArray("pashupalan");

            for(int i = 0 ; i < array.length() ; i++){
                JSONObject obj = array.getJSONObject(i);
                // Upsert keyed on id. Unknown ids are inserted using keys jsonKeys reads from the
                // template object, and known ids get new name, image_url and desc.
                if( !database.recordExists("pasupalan", obj.optString("id"))){
                    database.insertRow("pasupalan",obj,database.jsonKeys("{\"id\":\"1\",\"name\":\"\u0917\u093e\u0907 \u092a\u093e\u0932\u0928\",\"image_url\":\"\",\"desc\":\"\"}"));
                    Utils.log("Added  = "+ obj);
                }else {
                    ContentValues values = new ContentValues();
                    values.put("name",obj.optString("name"));
                    values.put("image_url",obj.optString("image_url"));
                    values.put("desc",obj.optString("desc"));
                    // sqlEscapeString quotes the id, so 4 becomes the clause id='4'.
                    database.updateRows("pasupalan","id="+DatabaseUtils.sqlEscapeString(obj.optString("id")),values);
                }
            }
            // A page shorter than 10 rows is the last one. 10 rows leave loading open, and 7 rows
            // close it.
            if(array.length() < 10){
                adapter.resetLoading();
                adapter.markEndReached();
            }
            // An empty reply keeps page as it is. Two non-empty replies move it from 1 to 3.
            if(array.length() >0)page++;

            // Refilled in place from every cached row, so the list remains the object given to the
            // adapter.
            items.clear();
            items.addAll(ByabasayikKrishi.parseList(getCachedJson()));

            adapter.resetLoading();
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            // JSON that cannot be parsed ends paging and keeps the existing rows.
            e.printStackTrace();
            adapter.resetLoading();
            adapter.markEndReached();
        }
        // Reached on both paths. Any exception from the notify call is ignored so updateEmptyView
        // still runs.
        try {
            adapter.notifyDataSetChanged();
        }catch (Exception e){}
        updateEmptyView();
    }

    /**
     * Returns every "pasupalan" row as text that ByabasayikKrishi.parseList reads.
     */
    public String getCachedJson() {
        return database.selectAllById("pasupalan").toString();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        database    =   new DatabaseHelper(getActivity());
        // Shows cached rows before the network replies.
        items.addAll(ByabasayikKrishi.parseList(getCachedJson()));

        adapter =   new ByabasayikKrishiAdapter(getActivity(), items, recyclerView);
        recyclerView.setAdapter(adapter);
        // The first request counts as a pending load, so the first layout does not ask for start=1
        // again.
        adapter.loading = true;

        loader = new ApiClient(getActivity(),this);
        loader.fetch("https://farm-data.example/service_v2/get_bebasayik_pashupalan?start=1&device_id="+ Utils.getAndroidId(getActivity()));

        // LivestockLoadMore reads page when it fires, so it follows the value onResult last set.
        adapter.setLoadMoreListener(new LivestockLoadMore(this));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before onActivityCreated, which depends on the list, views and layout manager
        // created here.
        View view =   inflater.inflate(R.layout.fragment_professional_agriculture, container, false);
        emptyView   =   view.findViewById(R.id.nodata);
        items   =   new ArrayList<>();
        recyclerView     =  view.findViewById(R.id.rv_prof_agri);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return  view;
    }
}
