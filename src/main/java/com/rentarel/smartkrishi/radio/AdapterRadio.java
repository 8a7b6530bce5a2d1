/*
 * RecyclerView adapter that shows one card_radio row per RadioItem, with the item's file caption
 * as the title. Row taps are reported by position to an optional listener. It keeps the list it is
 * given, not a copy.
 */
package com.rentarel.smartkrishi.radio;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.pojo.RadioItem;

import java.util.List;

class AdapterRadio extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<RadioItem> items;

    class ViewHolderRadio extends RecyclerView.ViewHolder {
        ImageView radioImage;
        TextView radioTitle;
        ImageView close;

        public ViewHolderRadio(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // Every row hides its close icon; nothing in this adapter shows it again.
            close.setVisibility(View.GONE);
        }

    }
    private OnItemClickListener listener;
    interface OnItemClickListener {
        void onItemClick(int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public AdapterRadio(Context context, List<RadioItem> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
         if(holder instanceof ViewHolderRadio){
            final ViewHolderRadio holder1 = ((ViewHolderRadio) holder);
            RadioItem radioItem = items.get(position);
            // Only the title is set here; radioImage is bound but never filled by this adapter.
            holder1.radioTitle.setText(radioItem.getFile_caption());

             // Reports the position given to this bind. RadioPlayerFragment uses it as an index
             // into MainApplication.players, which RadioResponseCallback builds in the same order
             // as these items.
             holder.itemView.setOnClickListener(v -> {
               // With no listener set, taps are ignored.
               if(listener!=null){
                 listener.onItemClick(position);
               }
             });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_radio, parent, false);
        return new ViewHolderRadio(view);


    }
}
