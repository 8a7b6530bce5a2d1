/*
 * Declares the player screen's views, which RadioFragment_ViewBinding fills in, and the callbacks
 * for seek bar changes, list taps and the play, next and previous buttons. Its seek bar and
 * item-click callbacks have empty bodies, so those events change nothing here. RadioActivity hosts
 * RadioPlayerFragment rather than this class.
 */
package com.rentarel.smartkrishi.radio;

import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import app.resources.k;

public class RadioFragment extends Fragment implements
    RadioScreen, k, AdapterRadio.OnItemClickListener,
    SeekBar.OnSeekBarChangeListener {

  ImageView ivNext;
  ImageView ivPlay;
  ImageView ivPrevious;
  ProgressBar pbar;
  TextView tv_message;
  ImageView radioImage;
  TextView radioTitle;
  SeekBar seekBar;
  SearchView searchView;
  CardView cardInfo;

  RecyclerView rv_radio;

  public RadioFragment() {
  }

  void next() {
    throw null;
  }

  void previous() {
    throw null;
  }

  void play() {
    throw null;
  }

  @Override public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

  }

  @Override public void onStartTrackingTouch(SeekBar seekBar) {

  }

  @Override public void onStopTrackingTouch(SeekBar seekBar) {

  }


  @Override
  public void onItemClick(int pos) {

  }

}
