/*
 * Fills the five view fields of AdapterComments.ViewHolderComments from a comment row and clears
 * them again on unbind. ButterKnife.bind in the holder's constructor creates this binding, so the
 * fields are set before that constructor goes on to use image.
 */
package com.rentarel.smartkrishi.home.profile;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class AdapterComments$ViewHolderComments_ViewBinding implements Unbinder {
  private AdapterComments.ViewHolderComments target;

  @UiThread
  public AdapterComments$ViewHolderComments_ViewBinding(AdapterComments.ViewHolderComments target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is missing from
    // the row or its view has another type.
    target.question = Utils.findRequiredViewAsType(source, R.id.question, "field 'question'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.answered = Utils.findRequiredViewAsType(source, R.id.answered, "field 'answered'", TextView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdapterComments.ViewHolderComments target = this.target;
    // A second unbind is rejected, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question = null;
    target.date = null;
    target.answered = null;
    target.category = null;
    target.image = null;
  }
}
