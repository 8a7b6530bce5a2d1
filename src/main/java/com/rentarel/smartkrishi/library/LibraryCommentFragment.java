/*
 * Bottom sheet that lists the comments of the library item passed in its arguments under
 * "library". onCreate reads the item and onCreateView inflates and binds the views.
 * onActivityCreated runs after both, then either fills the list or shows a no-comments message.
 */
package com.rentarel.smartkrishi.library;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentarel.smartkrishi.R;

public class LibraryCommentFragment extends BottomSheetDialogFragment {
    LibraryItem item;
    AdapterComments adapter;
    RecyclerView rvComments;
    TextView nodata;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without an item argument the sheet stays as inflated, with no layout manager, no adapter
        // and the layout's own message state.
        if (item != null) {
            rvComments.setLayoutManager(new LinearLayoutManager(getActivity()));
            // An empty comment list gets no adapter; the list stays blank and the message shows in
            // its place.
            if (item.comments.size() == 0) {
                nodata.setText("No comments yet");
                nodata.setVisibility(View.VISIBLE);
            } else {
                nodata.setVisibility(View.GONE);
                adapter = new AdapterComments(getActivity(), item.comments);
                rvComments.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            item = (LibraryItem) getArguments().getSerializable("library");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_library_comment, container, false);
        // Binding here assigns rvComments and nodata, which onActivityCreated relies on later.
        ButterKnife.bind(this, view);

        return view;
    }
}
