/*
 * Binds ReplyActivity's avatar, text field, input layout and submit button to views in the given
 * layout. Clicks on the avatar, submit and close views go to openProfile, postReply and close.
 * Lookups are required and type-checked, so a missing or wrongly typed view fails during binding
 * with a message naming the field or method. The three clickable views are kept so unbind can
 * detach their listeners.
 */
package com.rentarel.smartkrishi.forum;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class ReplyActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; that is how a second unbind is detected.
     */
    private ReplyActivity target;

    private View userImageView;

    private View submitView;

    private View closeView;

    @UiThread
    public ReplyActivity_ViewBinding(final ReplyActivity target, View source) {
        this.target = target;

        View view;
        // The avatar is both a field on the activity and the control that opens the profile.
        view = Utils.findRequiredView(source, R.id.user_image, "field 'user_image' and method 'openProfile'");
        target.user_image = Utils.castView(view, R.id.user_image, "field 'user_image'", ImageView.class);
        userImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openProfile();
            }
        });
        target.et_question = Utils.findRequiredViewAsType(source, R.id.et_question, "field 'et_question'", EditText.class);
        target.tl_question = Utils.findRequiredViewAsType(source, R.id.tl_question, "field 'tl_question'", TextInputLayout.class);
        // Submit is bound as a Button field and also sends clicks to postReply.
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'postReply'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.postReply();
            }
        });
        // Close is only a click target; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.close, "method 'close'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        ReplyActivity target = this.target;
        // A repeated call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the four fields drops the activity's references to the views.
        target.user_image = null;
        target.et_question = null;
        target.tl_question = null;
        target.submit = null;

        // Listeners are removed before each reference is dropped, so the views stop referring back
        // to the activity.
        userImageView.setOnClickListener(null);
        userImageView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
