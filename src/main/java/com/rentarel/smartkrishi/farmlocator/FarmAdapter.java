/*
 * Shows a growing list of farms in a RecyclerView, with one extra progress row at the end until
 * setEndReached is called. The constructor attaches an EndlessScrollListener. That listener writes
 * this adapter's package-visible paging fields, calls loadMoreListener when the user nears the
 * end, and sets loading. After each page, finishLoading must be called before another request can
 * fire. The farms list passed in is kept by reference. Tapping a farm row opens its detail screen.
 */
package com.rentarel.smartkrishi.farmlocator;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.ApiCallback;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FarmAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Items of the adapter
	 */
	private List<Farms> farms;

	/**
	 * Activity context
	 */
	Context context;

	/**
	 * Layout inflater
	 */
	private LayoutInflater inflater;

	/**
	 * Callback for loading more
	 */
	ApiCallback loadMoreListener;

	/**
	 * Check if has ended
	 */
	private boolean endReached;

	/**
	 * Check if currently loding
	 */
	boolean loading;

	/**
	 * Type for item
	 */
	private final int viewTypeItem = 0;

	/**
	 * Type for loading more
	 */
	private final int viewTypeLoadMore = 1;

	/**
	 * EndlessScrollListener rewrites totalItemCount and lastVisiblePosition on each scroll.
	 * visibleThreshold is how many rows before the end a new load starts.
	 */
	int totalItemCount, lastVisiblePosition, visibleThreshold = 5;

	public FarmAdapter(Context context, List<Farms> farms, RecyclerView recyclerView) {
		this.context = context;
		this.farms = farms;
		this.inflater = LayoutInflater.from(context);

		// The RecyclerView must already have a LinearLayoutManager before this adapter is built,
		// because the scroll listener reads positions from it.
		final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
		recyclerView.addOnScrollListener(new EndlessScrollListener(this, layoutManager));
	}

	/**
	 * After this call the count drops the trailing progress row. Nothing here sets the flag back.
	 */
	public void setEndReached() {
		this.endReached = true;
	}

	public void setLoadMoreListener(ApiCallback listener) {
		this.loadMoreListener = listener;
	}

	/**
	 * Clears the flag set by EndlessScrollListener so the next scroll near the end can request
	 * another page.
	 */
	public void finishLoading() {
		this.loading = false;
	}

	@Override
	public int getItemCount() {
		// With 10 farms there are 11 rows while more may come, and row 10 is the progress row.
		// Once the end is reached there are 10 rows.
		return farms.size() + (endReached ? 0 : 1);
	}

	@Override
	public int getItemViewType(int position) {
		// Only the index just past the last farm is a progress row, and that row exists only while
		// endReached is false.
		return position == farms.size() ? viewTypeLoadMore : viewTypeItem;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof FarmViewHolder) {
			FarmViewHolder viewHolder = (FarmViewHolder) holder;
			Farms farm = farms.get(position);
			viewHolder.titleView.setText(farm.name);
			viewHolder.addressView.setText(farm.address);
			viewHolder.distanceView.setText(farm.contact1);
			// established must not be null, because length is called on it. An empty value blanks
			// the label.
			viewHolder.establishedView.setText(farm.established.length() > 0 ? "Established: " + farm.established : "");
			JSONArray imagesArray;
			// A recycled row drops the photo of the farm it held before.
			Picasso.with(context).cancelRequest(viewHolder.imageView);
			viewHolder.imageView.setImageDrawable(null);
			try {
				// images holds a JSON array and only the first entry's image_path is loaded. An
				// empty array or a parse failure leaves the image view empty.
				imagesArray = new JSONArray(farm.images);
				if (imagesArray.length() > 0) {
					JSONObject farmImage = imagesArray.getJSONObject(0);
					Picasso.with(context)
							.load(farmImage.optString("image_path"))
							.resize(100, 100)
							.centerCrop()
							.error(R.drawable.farm)
							.placeholder(R.drawable.loading)
							.into(viewHolder.imageView);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			// A new listener is set on each bind, so a recycled row opens the farm it now shows
			// rather than the one it held earlier.
			holder.itemView.setOnClickListener(new FarmClickListener(this,farm));
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View view;
		if (viewType == viewTypeItem) {
			view = inflater.inflate(R.layout.row_farms, viewGroup, false);
			return new FarmViewHolder(view);
		} else if (viewType == viewTypeLoadMore) {
			view = inflater.inflate(R.layout.item_load_more, viewGroup, false);
			return new LoadMoreViewHolder(view);
		}
		// getItemViewType returns only the two types above, so this branch is not reached.
		return null;
	}

	private class FarmViewHolder extends RecyclerView.ViewHolder {
		TextView titleView, distanceView, addressView, establishedView;
		ImageView imageView;

		FarmViewHolder(View itemView) {
			super(itemView);

			titleView = itemView.findViewById(R.id.title);
			distanceView = itemView.findViewById(R.id.distance);
			addressView = itemView.findViewById(R.id.address);
			establishedView = itemView.findViewById(R.id.established);
			imageView = itemView.findViewById(R.id.image);
		}
	}

	private static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
		ProgressBar progressBar;

		LoadMoreViewHolder(View itemView) {
			super(itemView);
			progressBar = itemView.findViewById(R.id.progressBar1);
		}
	}
}
