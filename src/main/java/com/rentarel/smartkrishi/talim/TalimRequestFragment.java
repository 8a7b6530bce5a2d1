/*
 * Lists the device's training requests. loadQuestions asks the server for them by Android id, and
 * QuestionsCallback either fills recyclerView or writes a status text into nodata.
 */
package com.rentarel.smartkrishi.talim;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.datamanager.ApiInterface;
import com.rentarel.smartkrishi.datamanager.RetrofitClient;
import com.rentarel.smartkrishi.util.Utils;

public class TalimRequestFragment extends Fragment {


    RecyclerView recyclerView;
    TextView nodata;
    ApiInterface apiInterface;


    /**
     * Shows a waiting text first; the callback later replaces it with an empty, error or no-data
     * text.
     */
    public void loadQuestions() {
        nodata.setText("Please wait.....");
        apiInterface = RetrofitClient.getRetrofit().create(ApiInterface.class);
        apiInterface.getTalimQuestions(Utils.getAndroidId(getActivity())).enqueue(new QuestionsCallback(this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views, which loadQuestions and its callback both
        // write to.
        loadQuestions();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_talim_request, container, false);

        ButterKnife.bind(this, root);
        return root;
    }


}
