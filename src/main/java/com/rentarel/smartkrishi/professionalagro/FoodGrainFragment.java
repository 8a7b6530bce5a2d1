/*
 * Shows a list of ByabasayikKrishi entries kept in the local "khadyanna" table and refreshed from
 * a paged web service. onCreateView prepares the views and list, and onActivityCreated must follow
 * it. That method opens the database, loads the cached rows, attaches the adapter and requests
 * start=1. onResult upserts each returned row, rebuilds the list from the table and advances page.
 * A lambda set as the load-more listener then asks for start=page.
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

public class FoodGrainFragment extends Fragment implements ResponseCallback {
    private List<ByabasayikKrishi> items;
    private ByabasayikKrishiAdapter adapter;
    /**
     * Start value for the next load-more. It starts at 1 and goes up by one per reply that holds
     * rows, so it is 2 after a first full reply.
     */
    private int page =  1;
    private ApiClient loader;
    private RecyclerView recyclerView;
    private DatabaseHelper database;
    /**
     * Uses the adapter's count, so it must not run before onActivityCreated creates the adapter.
     * The nodata view is shown only for a count of 0.
     */
    void updateEmptyView(){
        emptyView.setVisibility((adapter.getItemCount()>0)  ?  View.GONE  :   View.VISIBLE);
    }
    private TextView emptyView;
    @Override
    public void onResult(String tag, String result) {
        Utils.log(result);
        try {
            JSONObject  object = new JSONObject(result);
            // When the "tarkari" array is absent, paging stops. The method also returns before
            // page or the list is touched.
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
                // An id not yet in the table is inserted with the key list jsonKeys builds from
                // the template. An existing id only has its name, image_url and desc replaced.
                if( !database.recordExists("khadyanna", obj.optString("id"))){
                    database.insertRow("khadyanna",obj,database.jsonKeys("{\"id\":\"1\",\"name\":\"\u0917\u093e\u0907 \u092a\u093e\u0932\u0928\",\"image_url\":\"\",\"desc\":\"\"}"));
                    Utils.log("Added  = "+ obj);
                }else {
                    ContentValues values = new ContentValues();
                    values.put("name",obj.optString("name"));
                    values.put("image_url",obj.optString("image_url"));
                    values.put("desc",obj.optString("desc"));
                    // The id is quoted with sqlEscapeString, so an id of 12 becomes the clause
                    // id='12'.
                    database.updateRows("khadyanna","id="+DatabaseUtils.sqlEscapeString(obj.optString("id")),values);
                }
            }
            // Fewer than 10 rows is taken as the last page. With 10 rows the adapter stays open
            // for another load; with 3 it is marked as ended.
            if(array.length() < 10){
                adapter.resetLoading();
                adapter.markEndReached();
            }
            // An empty reply leaves page unchanged. Two replies with rows move it from 1 to 3.
            if (array.length() > 0) {
                page++;
            }
            // Rebuilt from the full cached table in place. The list remains the object given to
            // the adapter and shows all stored rows, not only this page.
            items.clear();
            items.addAll(ByabasayikKrishi.parseList(getCachedJson()));

            adapter.resetLoading();
        } catch (JSONException e) {
            e.printStackTrace();
            adapter.resetLoading();
            adapter.markEndReached();
        }
        // Runs on both paths. An exception from notifying is ignored so the empty view is still
        // updated.
        try {
            adapter.notifyDataSetChanged();
        }catch (Exception e){}
        updateEmptyView();
    }
    /**
     * Returns all rows of the "khadyanna" table as text for ByabasayikKrishi.parseList.
     */
    public String getCachedJson() {
        return database.selectAllById("khadyanna").toString();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        database=   new DatabaseHelper(getActivity());
        // Cached rows fill the list before the network replies.
        items.addAll(ByabasayikKrishi.parseList(getCachedJson()));

        adapter =   new ByabasayikKrishiAdapter(getActivity(), items, recyclerView);
        recyclerView.setAdapter(adapter);
        // The first request counts as a pending load, so the first layout does not ask for start=1
        // again.
        adapter.loading = true;

        loader = new ApiClient(getActivity(),this);
        loader.fetch("https://farm-data.example/service_v2/get_bebasayik_khadhhyanna?start=1&device_id="+ Utils.getAndroidId(getActivity()));
        // The lambda reads page and loader from this fragment when it runs, not when it is
        // created.
        adapter.setLoadMoreListener(() ->  loader.fetchSimple("https://farm-data.example/service_v2/get_bebasayik_khadhhyanna?start="+ page +"&device_id="+ Utils.getAndroidId(getActivity()))
        );
        updateEmptyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called before onActivityCreated, so emptyView, items and recyclerView are ready when the
        // adapter is built there.
        View view =   inflater.inflate(R.layout.fragment_professional_agriculture, container, false);
        emptyView   =   view.findViewById(R.id.nodata);
        items   =   new ArrayList<>();
        recyclerView     =  view.findViewById(R.id.rv_prof_agri);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return  view;
    }
}
