/*
 * Handles the reply to the radio list request. A non-empty list is stored in
 * MainApplication.radioItems and turned into one JcAudio per item, using the caption as title and
 * the file path as URL. These go into MainApplication.players in the same order, are loaded into
 * the fragment's player and are shown through a new AdapterRadio. An empty or missing list shows
 * "No data available". A null body or a failed call leaves the loading message in place.
 */
package com.rentarel.smartkrishi.radio;

import com.example.jean.jcplayer.model.JcAudio;
import com.rentarel.smartkrishi.MainApplication;
import com.rentarel.smartkrishi.pojo.RadioItem;
import com.rentarel.smartkrishi.pojo.RadioResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

class RadioResponseCallback implements Callback<RadioResponse> {

  final RadioPlayerFragment fragment;
  RadioResponseCallback( RadioPlayerFragment fragment ) {
    this.fragment = fragment;
  }

  @Override public void onResponse( Call<RadioResponse> call, Response<RadioResponse> response ) {
    if (response != null && response.body() != null) {
      List<RadioItem> radioItems = response.body().getData();
      if (radioItems == null || radioItems.isEmpty()) {
        fragment.showMessage("No data available");
      } else {
        MainApplication.radioItems = radioItems;
        ArrayList<JcAudio> jcAudios = new ArrayList<>();
        for(int i = 0 ; i < radioItems.size(); i++){
          RadioItem radioItem = radioItems.get(i);
          JcAudio jcAudio = JcAudio.createFromURL(radioItem.getFile_caption(),radioItem.getFile_path());
          jcAudios.add(jcAudio);
        }
        MainApplication.players = jcAudios;
        fragment.hideMessage();
        fragment.jcPlayerView.initPlaylist(jcAudios,fragment);
        fragment.adapter = new AdapterRadio( fragment.getActivity(), radioItems );
        fragment.adapter.setOnItemClickListener(fragment);
        fragment.rv_radio.setAdapter( fragment.adapter );
        // The adapter now has rows, so showMessage sets this text but hides it.
        fragment.showMessage("No data available");
      }
    }
  }

  @Override public void onFailure( Call<RadioResponse> call, Throwable throwable ) {
  }
}
