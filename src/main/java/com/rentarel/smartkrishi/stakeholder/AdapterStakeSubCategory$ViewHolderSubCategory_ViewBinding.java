package com.rentarel.smartkrishi.stakeholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import com.rentarel.smartkrishi.R;

/**
 * Looks up the title and icon views of ViewHolderSubCategory by id within the inflated row view.
 */
public class AdapterStakeSubCategory$ViewHolderSubCategory_ViewBinding implements Unbinder {
  private AdapterStakeSubCategory.ViewHolderSubCategory target;

  @UiThread
  public AdapterStakeSubCategory$ViewHolderSubCategory_ViewBinding(AdapterStakeSubCategory.ViewHolderSubCategory target,
      View source) {
    this.target = target;

    target.title = c_2.b(source, R.id.title, "field 'title'", TextView.class);
    target.icon = c_2.b(source, R.id.icon, "field 'icon'", ImageView.class);
  }
}
