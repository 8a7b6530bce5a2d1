/*
 * Radio screen that binds its views with ButterKnife, lists programmes fetched through Retrofit
 * and plays them in a JcPlayerView. onActivityCreated shows a loading message, makes this fragment
 * the player's listener and starts two async requests: the programme list, handled by
 * RadioResponseCallback, and ads, handled by AdsCallback. The playlist and current index live in
 * the statics MainApplication.players and MainApplication.counter. List taps and onPrepared set
 * counter, onResume replays players[counter], and onDestroy kills the player and clears players.
 */
package com.rentarel.smartkrishi.radio;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.service.PlaybackListener;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.rentarel.smartkrishi.MainApplication;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.datamanager.ApiInterface;
import com.rentarel.smartkrishi.datamanager.RetrofitClient;
import com.rentarel.smartkrishi.util.Utils;

public class RadioPlayerFragment extends Fragment implements AdapterRadio.OnItemClickListener,
    PlaybackListener {



  TextView tv_message;

  RecyclerView rv_radio;
  ImageView adsView;
  JcPlayerView jcPlayerView;
  AdapterRadio adapter;
  RadioApiHolder playbackController;
  public ApiInterface apiService;


  public RadioPlayerFragment() {}


  @Override
  public View onCreateView( LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState ) {

    // Inflate the layout for this fragment
    View v = inflater.inflate( R.layout.fragment_radio_player, container, false );
    playbackController = new RadioApiHolder();
    // Must run before onActivityCreated, which reads rv_radio, tv_message and jcPlayerView; they
    // stay null until this bind.
    ButterKnife.bind( this, v );
    return v;
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    rv_radio.setLayoutManager( new LinearLayoutManager( getActivity() ) );
    apiService =
        RetrofitClient.getRetrofit().create( ApiInterface.class );
    showLoading();
    // Set before any playlist exists; RadioResponseCallback also passes this fragment to
    // initPlaylist.
    jcPlayerView.setJcPlayerManagerListener(this);
    loadRadios();
    loadAds();
  }

  public void showLoading(){
    tv_message.setText("Loading...");
    tv_message.setVisibility( View.VISIBLE );
  }

  public void hideMessage(){
    tv_message.setVisibility( View.GONE );
  }

  public void loadAds(){
    apiService
        .getAds( Utils.getAndroidId(MainApplication.appContext) )
        .enqueue(new AdsCallback(this));
  }

  private void loadRadios(){
    apiService
        .getRadios(Utils.getAndroidId(MainApplication.appContext),1)
        .enqueue(new RadioResponseCallback(this));
  }

  public void showMessage(String message){
    tv_message.setText(message);
    // The text stays visible only while the list has no adapter or no rows. Once rows exist, the
    // message is set but hidden.
    tv_message.setVisibility((rv_radio.getAdapter()==null || rv_radio.getAdapter().getItemCount()==0)?View.VISIBLE:View.GONE);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // After players is cleared, counter keeps its value. onResume's size check then finds 0
    // entries and plays nothing.
    jcPlayerView.kill();
    if(MainApplication.players!=null) {
      MainApplication.players.clear();
    }

  }

  @Override
  public void onPause() {
    super.onPause();
    // onResume calls playAudio on players[counter] when the screen returns.
    jcPlayerView.pause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Guards the get. With 3 entries, a counter of 3 or more plays nothing, and a null players
    // before the list loads plays nothing either.
    if(MainApplication.players!=null && MainApplication.players.size()>MainApplication.counter) {
      jcPlayerView.playAudio(MainApplication.players.get(MainApplication.counter));
    }
  }

  @Override
  public void onPrepared(JcStatus jcStatus) {
    // next, previous and a finished programme change the entry in the player, so counter follows
    // it; onResume then stays on the entry being played.
    MainApplication.counter = MainApplication.players.indexOf(jcStatus.getAudio());
  }

  /**
   * Pause, continue, completion, stop, reset and error events are ignored; only onPrepared tracks
   * state.
   */
  @Override public void onPaused( JcStatus jcStatus ) {

  }

  @Override public void onContinued( JcStatus jcStatus ) {

  }

  @Override public void onCompleted( JcStatus jcStatus ) {

  }

  @Override public void onStopped( JcStatus jcStatus ) {

  }

  @Override
  public void onPlayerReset() {
  }

  @Override public void onError( Throwable throwable ) {

  }

  @Override
  public void onItemClick(int pos) {
    // counter is set before playAudio, so a pause and resume right after a tap return to the
    // tapped entry.
    MainApplication.counter = pos;
    // pos indexes players because RadioResponseCallback builds players and the adapter's list in
    // the same order from the same RadioItems.
    jcPlayerView.playAudio(MainApplication.players.get(pos));
  }

}
