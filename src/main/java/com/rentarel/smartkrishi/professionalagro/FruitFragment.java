/*
 * Shows a list of ByabasayikKrishi entries backed by the local "falful" table and topped up in
 * pages from a web service. onCreateView creates the views and an empty list. onActivityCreated
 * then reads the cache into that list, attaches the adapter and requests start=1. Every reply goes
 * to onResult, which inserts or updates rows by id, reloads the list from the whole table and
 * advances page. The load-more lambda requests start=page.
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

public class FruitFragment extends Fragment implements ResponseCallback {
    /**
     * Depends on adapter, so it works only after onActivityCreated has run. It hides nodata once
     * the adapter holds at least one item.
     */
    void updateEmptyView(){
        emptyView.setVisibility((adapter.getItemCount()>0)  ?  View.GONE  :   View.VISIBLE);
    }

    private TextView emptyView;
    private RecyclerView recyclerView;
    private List<ByabasayikKrishi> items;
    private ByabasayikKrishiAdapter adapter;
    /**
     * Next start value to request. It is 1 at first and grows by one per non-empty reply, so after
     * the first page it is 2.
     */
    private int page =  1;
    private ApiClient loader;
    private DatabaseHelper database;
    @Override
    public void onResult(String tag, String result) {
        Utils.log(result);
        try {
            JSONObject  object = new JSONObject(result);
            // Without a "falful" array the adapter is stopped and refreshed, and the method
            // returns before page changes or the list is reloaded.
            if(!object.has("falful")){
                adapter.resetLoading();
                adapter.markEndReached();
                adapter.notifyDataSetChanged();
                updateEmptyView();
                return;
            }

            JSONArray   array = object.getJSONArray("falful");

            for(int i = 0 ; i < array.length() ; i++){
                JSONObject obj = array.getJSONObject(i);
                // Rows are matched on id. A new id is inserted with keys from the template passed
                // through jsonKeys, while a stored id gets fresh name, image_url and desc values.
                if( !database.recordExists("falful", obj.optString("id"))){
                    database.insertRow("falful",obj,database.jsonKeys("{\"id\":\"1\",\"name\":\"\u0917\u093e\u0907 \u092a\u093e\u0932\u0928\",\"image_url\":\"\",\"desc\":\"\"}"));
                    Utils.log("Added  = "+ obj);
                }else {
                    ContentValues values = new ContentValues();
                    values.put("name",obj.optString("name"));
                    values.put("image_url",obj.optString("image_url"));
                    values.put("desc",obj.optString("desc"));
                    // sqlEscapeString quotes the id, turning 5 into the clause id='5'.
                    database.updateRows("falful","id="+DatabaseUtils.sqlEscapeString(obj.optString("id")),values);
                }
            }
            // A page below 10 rows ends loading. A reply of 10 keeps it open, and one of 6 marks
            // the end.
            if(array.length() < 10){
                adapter.resetLoading();
                adapter.markEndReached();
            }
            // page advances only when rows arrived. Three non-empty replies take it from 1 to 4.
            if(array.length()>0)page++;
            // Cleared and refilled rather than reassigned, so the adapter's list object stays the
            // same. It is refilled with every cached row.
            items.clear();
            items.addAll(ByabasayikKrishi.parseList(getCachedJson()));
            adapter.resetLoading();
        } catch (JSONException e) {
            e.printStackTrace();
            adapter.resetLoading();
            adapter.markEndReached();
        }
        // Shared by the success and exception paths. An exception from the notify call is
        // discarded so updateEmptyView still runs.
        try {
            adapter.notifyDataSetChanged();
        }catch (Exception e){}

        updateEmptyView();

    }
    /**
     * Returns all "falful" rows as text in the form ByabasayikKrishi.parseList reads.
     */
    public String getCachedJson() {
        return database.selectAllById("falful").toString();
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        database    =   new DatabaseHelper(getActivity());
        // Fills the list from the cache before the first reply.
        items.addAll(ByabasayikKrishi.parseList(getCachedJson()));
        adapter =   new ByabasayikKrishiAdapter(getActivity(), items, recyclerView);
        recyclerView.setAdapter(adapter);
        // The first request counts as a pending load, so the first layout does not ask for start=1
        // again.
        adapter.loading = true;


        loader = new ApiClient(getActivity(),this);
        loader.fetch("https://farm-data.example/service_v2/get_bebasayik_falful?start=1&device_id="+ Utils.getAndroidId(getActivity()));
        // page is read each time the listener fires, so the request follows the latest value set
        // by onResult.
        adapter.setLoadMoreListener(() ->
                loader.fetchSimple("https://farm-data.example/service_v2/get_bebasayik_falful?start="+ page +"&device_id="+ Utils.getAndroidId(getActivity())
                ));
        updateEmptyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs ahead of onActivityCreated, which relies on the list, views and layout manager set
        // here.
        View view =   inflater.inflate(R.layout.fragment_professional_agriculture, container, false);
        emptyView   =   view.findViewById(R.id.nodata);
        items   =   new ArrayList<>();
        recyclerView     =  view.findViewById(R.id.rv_prof_agri);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return  view;
    }
}
