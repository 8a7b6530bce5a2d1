/*
 * Binds ArticleDetailActivity's five view fields to layout views by id and clears them again on
 * unbind. findRequiredViewAsType fails if a view is missing or has the wrong type, and the
 * description string names the field in that error. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.rentarel.smartkrishi.sampurna;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
    private ArticleDetailActivity target;

    @UiThread
    public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View view) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        target.category = Utils.findRequiredViewAsType(view, R.id.category, "field 'category'", TextView.class);
        target.source = Utils.findRequiredViewAsType(view, R.id.source, "field 'source'", TextView.class);
        target.image = Utils.findRequiredViewAsType(view, R.id.image, "field 'image'", ImageView.class);
        // The field named wb is bound to the view with id wv.
        target.wb = Utils.findRequiredViewAsType(view, R.id.wv, "field 'wb'", WebView.class);
    }

    @Override
    public void unbind() {
        ArticleDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a second unbind hit the check above.
        this.target = null;

        target.title = null;
        target.category = null;
        target.source = null;
        target.image = null;
        target.wb = null;
    }

}
