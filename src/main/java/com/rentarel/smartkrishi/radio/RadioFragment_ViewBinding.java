/*
 * Connects a RadioFragment to its layout. The constructor looks up each required view by id,
 * assigns it to the matching fragment field and attaches debounced handlers to the play, next and
 * previous views. It keeps those three views so unbind can detach the handlers. unbind clears the
 * fields, removes the handlers and drops the view references. It works once; afterwards target is
 * null and a second call throws.
 */
package com.rentarel.smartkrishi.radio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class RadioFragment_ViewBinding implements Unbinder {
  private RadioFragment target;

  /**
   * Held only so unbind can remove the click handlers after the fragment's fields are nulled.
   */
  private View playView;
  private View nextView;
  private View previousView;

  @UiThread
  public RadioFragment_ViewBinding(RadioFragment target, View source) {
    this.target = target;

    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    // rv_radio is bound from the rv_home id.
    target.rv_radio = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rv_radio'", RecyclerView.class);
    // findRequiredView followed by castView keeps the raw View for setOnClickListener; castView
    // throws if the view is not an ImageView.
    View play = Utils.findRequiredView(source, R.id.play, "field 'ivPlay' and method 'play'");
    target.ivPlay = Utils.castView(play, R.id.play, "field 'ivPlay'", ImageView.class);
    playView = play;
    // Each handler gets this binding and the fragment, but only the fragment is called when it
    // fires.
    play.setOnClickListener(new PlayClickListener(this, target));
    View v1 = Utils.findRequiredView(source, R.id.next, "field 'ivNext' and method 'next'");
    target.ivNext = Utils.castView(v1, R.id.next, "field 'ivNext'", ImageView.class);
    nextView = v1;
    v1.setOnClickListener(new NextClickListener(this, target));
    View v2 = Utils.findRequiredView(source, R.id.previous, "field 'ivPrevious' and method 'previous'");
    target.ivPrevious = Utils.castView(v2, R.id.previous, "field 'ivPrevious'", ImageView.class);
    previousView = v2;
    v2.setOnClickListener(new PreviousClickListener(this, target));
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
    target.pbar = Utils.findRequiredViewAsType(source, R.id.pbar, "field 'pbar'", ProgressBar.class);
    target.radioImage = Utils.findRequiredViewAsType(source, R.id.radio_image, "field 'radioImage'", ImageView.class);
    target.radioTitle = Utils.findRequiredViewAsType(source, R.id.radio_title, "field 'radioTitle'", TextView.class);
    target.cardInfo = Utils.findRequiredViewAsType(source, R.id.card_info, "field 'cardInfo'", CardView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RadioFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_message = null;
    target.rv_radio = null;
    target.ivPlay = null;
    target.ivNext = null;
    target.ivPrevious = null;
    target.seekBar = null;
    target.pbar = null;
    target.radioImage = null;
    target.radioTitle = null;
    target.cardInfo = null;
    target.searchView = null;

    playView.setOnClickListener(null);
    playView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    previousView.setOnClickListener(null);
    previousView = null;
  }
}
