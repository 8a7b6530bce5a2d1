/*
 * One tab page that loads and shows the sub-categories of a single category in a two-column grid.
 * newInstance puts the category id in the arguments under the key "position". Once the view
 * exists, onViewCreated asks a new RogKiraRepository for that category's sub-categories and
 * receives the result as a RogKiraDataSourceCallback. onSubCategoriesLoaded fills the grid with
 * AdapterSubCategory or shows "No data available", and onError shows its message in the same
 * nodata text. The category and RogKira callbacks do nothing here.
 */
package com.rentarel.smartkrishi.rogkira;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.BaseFragment;
import com.rentarel.smartkrishi.pojo.CategoryResponse;
import com.rentarel.smartkrishi.pojo.RogKiraResponse;
import com.rentarel.smartkrishi.pojo.SubCategoryResponse;

public class SubCategoryListFragment extends BaseFragment implements RogKiraDataSource.RogKiraDataSourceCallback {
    RogKiraDataSource dataSource;
    /**
     * Stays "" only when no arguments bundle exists. With a bundle, it takes whatever is stored
     * under "position".
     */
    String categoryId = "";
    RecyclerView rvRogkira;
    TextView nodata;

    public static SubCategoryListFragment newInstance(String categoryId) {
        SubCategoryListFragment fragmentFirst = new SubCategoryListFragment();
        Bundle args = new Bundle();
        // The id is stored under "position", the key onCreate reads back, so the two keys must
        // change together.
        args.putString("position", categoryId);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUserVisibleHint(false);
        if (getArguments() != null) {
            categoryId = getArguments().getString("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rog_kira, container, false);
        // Binding here fills rvRogkira and nodata before onViewCreated starts the load whose
        // callbacks write to them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onError(String message) {
        if (rvRogkira.getAdapter() != null) {
            rvRogkira.getAdapter().getItemCount();
        }
        nodata.setText(message);
        nodata.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dataSource = new RogKiraRepository();
        // The fragment passes itself as the callback. The result arrives through
        // onSubCategoriesLoaded or onError.
        dataSource.loadSubCategories(categoryId, this);
        nodata.setText("Loading...");
    }

    @Override
    public void onCategoriesLoaded(CategoryResponse response) {

    }

    @Override
    public void onRogKiraLoaded(RogKiraResponse response) {

    }

    @Override
    public void onSubCategoriesLoaded(SubCategoryResponse response) {
        // A null list and an empty list are handled the same way. For example, a response with 0
        // sub-categories shows "No data available".
        if (response.getSub_category() == null || response.getSub_category().size() <= 0) {
            nodata.setText("No data available");
            nodata.setVisibility(View.VISIBLE);
        } else {
            // Each success installs a new layout manager and adapter, replacing whatever the grid
            // held.
            rvRogkira.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            rvRogkira.setAdapter(new AdapterSubCategory(getActivity(), response.getSub_category()));
            nodata.setVisibility(View.GONE);
        }
    }
}
