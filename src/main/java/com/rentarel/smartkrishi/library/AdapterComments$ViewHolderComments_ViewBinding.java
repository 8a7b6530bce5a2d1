/*
 * Wires the five views of a comment row into its view holder by id, and clears them again on
 * unbind. findRequiredViewAsType fails with an error naming the field when the layout lacks the id
 * or the view has another type, so a layout change shows up as soon as a row is bound.
 */
package com.rentarel.smartkrishi.library;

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
    public AdapterComments$ViewHolderComments_ViewBinding(AdapterComments.ViewHolderComments target, View view) {
        this.target = target;
        target.question = Utils.findRequiredViewAsType(view, R.id.question, "field 'question'", TextView.class);
        target.date = Utils.findRequiredViewAsType(view, R.id.date, "field 'date'", TextView.class);
        target.answered = Utils.findRequiredViewAsType(view, R.id.answered, "field 'answered'", TextView.class);
        target.category = Utils.findRequiredViewAsType(view, R.id.category, "field 'category'", TextView.class);
        target.image = Utils.findRequiredViewAsType(view, R.id.image, "field 'image'", ImageView.class);
    }

  @Override
  public void unbind() {
    AdapterComments.ViewHolderComments target = this.target;
    // A second unbind throws instead of passing silently. The target is cleared before the fields
    // are nulled, so the holder no longer keeps its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question = null;
    target.date = null;
    target.answered = null;
    target.category = null;
    target.image = null;
  }
}
