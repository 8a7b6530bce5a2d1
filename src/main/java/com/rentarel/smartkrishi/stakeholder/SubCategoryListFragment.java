/*
 * Shows the sub-categories of one category in a list, with a nodata text view for loading, empty
 * and error messages. newInstance passes the category id in the arguments, onCreate reads it, and
 * onViewCreated asks a new StakeHolderRepositoryImpl for the sub-categories with the fragment
 * itself as callback. Results can arrive twice, a cached copy and then the network reply, and each
 * one replaces the previous adapter.
 */
package com.rentarel.smartkrishi.stakeholder;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.BaseFragment;
import com.rentarel.smartkrishi.pojo.CategoryResponse;
import com.rentarel.smartkrishi.pojo.StakeHolderResponse;
import com.rentarel.smartkrishi.pojo.SubCategoryResponse;

public class SubCategoryListFragment extends BaseFragment implements StakeHolderRepository.ResultCallback {

    @BindView(R.id.rv_rogkira)
    RecyclerView rvStakeHolder;
    @BindView(R.id.nodata)
    TextView nodata;

    StakeHolderRepository repository;
    String categoryId = "";

    public static SubCategoryListFragment newInstance(String categoryId) {
        SubCategoryListFragment fragment = new SubCategoryListFragment();
        Bundle b = new Bundle();
        // The id is stored under the key position, which onCreate reads back, so the two keys must
        // stay the same.
        b.putString("position", categoryId);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Only sub-category results are handled here.
     */
    @Override
    public void onCategoriesLoaded(CategoryResponse categories) {

    }

    @Override
    public void onStakeholdersLoaded(StakeHolderResponse response) {

    }

    @Override
    public void onSubCategoriesLoaded(SubCategoryResponse response) {
        // A null or empty list takes the else branch and shows the no-data text instead of the
        // list.
        if (response.getSub_category() != null && response.getSub_category().size() > 0) {
            rvStakeHolder.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvStakeHolder.setAdapter(new AdapterStakeSubCategory(getActivity(), response.getSub_category()));
            nodata.setVisibility(View.GONE);
        } else {
            nodata.setText("No data available");
            nodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUserVisibleHint(false);
        if (getArguments() != null) {
            // Without arguments categoryId keeps its initial value.
            categoryId = getArguments().getString("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_rog_kira, container, false);
        ButterKnife.bind(this, v);
        return v;
    }


    @Override
    public void onError(String message) {
        if (rvStakeHolder.getAdapter()!=null){
            rvStakeHolder.getAdapter().getItemCount();
        }
        nodata.setText(message);
        nodata.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        repository = new StakeHolderRepositoryImpl();
        repository.getSubCategories(categoryId, this);
        // The text is set after the request, so a synchronous cached result that hid nodata leaves
        // it hidden, while one that showed the no-data text has it replaced by Loading...
        nodata.setText("Loading...");
    }
}
