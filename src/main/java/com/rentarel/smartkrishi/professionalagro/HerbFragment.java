/*
 * Shows a list of ByabasayikKrishi entries stored in the local "jadibuti" table and updated in
 * pages from a web service. onCreateView sets up the views and list. onActivityCreated then opens
 * the database, shows cached rows, attaches the adapter and requests start=1. onResult writes each
 * returned row into the table by id, rebuilds the list from the whole table and advances page. A
 * load-more lambda on the adapter requests start=page.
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

public class HerbFragment extends Fragment implements ResponseCallback {
    TextView emptyView;
    private RecyclerView recyclerView;
    private List<ByabasayikKrishi> items;
    private ByabasayikKrishiAdapter adapter;
    /**
     * Start value for the next load-more. It starts at 1 and rises by one after each reply with
     * rows, reaching 2 after the first.
     */
    private int page =  1;
    private DatabaseHelper database;
    private ApiClient loader;
    /**
     * Reads adapter, so callers must wait until onActivityCreated has set it. nodata is visible
     * only while the adapter is empty.
     */
    void updateEmptyView(){
        emptyView.setVisibility((adapter.getItemCount()>0)  ?  View.GONE  :   View.VISIBLE);
    }
    @Override
    public void onResult(String tag, String result) {
        Utils.log(result);
        try {
            JSONObject  object = new JSONObject(result);
            // A reply lacking the "tarkari" array ends paging. Returning here leaves page and the
            // list as they were.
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
                // New ids are inserted with the key list jsonKeys takes from the template object.
                // Existing ids have their name, image_url and desc overwritten.
                if( !database.recordExists("jadibuti", obj.optString("id"))){
                    database.insertRow("jadibuti",obj,database.jsonKeys("{\"id\":\"1\",\"name\":\"\u0917\u093e\u0907 \u092a\u093e\u0932\u0928\",\"image_url\":\"\",\"desc\":\"\"}"));
                    Utils.log("Added  = "+ obj);
                }else {
                    ContentValues values = new ContentValues();
                    values.put("name",obj.optString("name"));
                    values.put("image_url",obj.optString("image_url"));
                    values.put("desc",obj.optString("desc"));
                    // The quoted id from sqlEscapeString yields a clause such as id='9'. An id
                    // containing a quote has it doubled.
                    database.updateRows("jadibuti","id="+DatabaseUtils.sqlEscapeString(obj.optString("id")),values);
                }
            }

            // Any reply under 10 rows is the last page: 10 rows allow another load, 2 rows end it.
            if(array.length() < 10){
                adapter.resetLoading();
                adapter.markEndReached();
            }
            // Only a reply with rows moves page, so an empty reply does not skip a start value.
            if (array.length() > 0) {
                page++;
                Utils.log("Length > 0 ");
            }
            // The list is emptied and refilled from all cached rows in place. It stays the same
            // object passed to the adapter.
            items.clear();
            items.addAll(ByabasayikKrishi.parseList(getCachedJson()));

            adapter.resetLoading();
        } catch (JSONException e) {
            // Unparsable JSON ends paging, and the current rows stay on screen.
            e.printStackTrace();
            adapter.resetLoading();
            adapter.markEndReached();
        }
        // Runs whichever path was taken. Any exception from the notify call is swallowed so the
        // empty view is still updated.
        try {
            adapter.notifyDataSetChanged();
        }catch (Exception e){}
        updateEmptyView();
    }

    /**
     * Returns every "jadibuti" row as text for ByabasayikKrishi.parseList.
     */
    public String getCachedJson() {
        return database.selectAllById("jadibuti").toString();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        database    =   new DatabaseHelper(getActivity());
        // Cached rows are visible before the first reply.
        items.addAll(ByabasayikKrishi.parseList(getCachedJson()));

        adapter =   new ByabasayikKrishiAdapter(getActivity(), items, recyclerView);
        recyclerView.setAdapter(adapter);
        // The first request counts as a pending load, so the first layout does not ask for start=1
        // again.
        adapter.loading = true;

        loader = new ApiClient(getActivity(),this);
        loader.fetch("https://farm-data.example/service_v2/get_bebasayik_ban_jadibuti?start=1&device_id="+ Utils.getAndroidId(getActivity()));

        // The lambda uses this fragment's page at call time, so each load-more asks for the next
        // start value.
        adapter.setLoadMoreListener(() -> loader.fetchSimple("https://farm-data.example/service_v2/get_bebasayik_ban_jadibuti?start="+ page +"&device_id="+ Utils.getAndroidId(getActivity())));
        updateEmptyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment lifecycle runs this before onActivityCreated, which uses the list, views
        // and layout manager made here.
        View view =   inflater.inflate(R.layout.fragment_professional_agriculture, container, false);
        emptyView   =   view.findViewById(R.id.nodata);
        items   =   new ArrayList<>();
        recyclerView     =  view.findViewById(R.id.rv_prof_agri);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return  view;
    }
}
