/*
 * Connects AskQuestionActivity's view fields to views in the given layout and sends clicks on five
 * views to its handler methods. The constructor looks up each view by id. A missing view or a view
 * of the wrong type fails right away, with a message naming the field or method. The clickable
 * views are kept in fields so unbind can detach their listeners. unbind works only once: it clears
 * target and throws if called again.
 */
package com.rentarel.smartkrishi.forum;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class AskQuestionActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null means the bindings are already cleared.
     */
    private AskQuestionActivity target;

    /**
     * These view fields exist only so unbind can remove their click listeners.
     */
    private View closeView;

    private View openGalleryView;

    private View userImageView;

    private View submitView;

    private View openCameraView;

    @UiThread
    public AskQuestionActivity_ViewBinding(final AskQuestionActivity target, View source) {
        this.target = target;

        View view;
        // The avatar view is both a field on the activity and a click target. findRequiredView
        // fails if the id is missing, and castView fails if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.user_image, "field 'user_image' and method 'openProfile'");
        target.user_image = Utils.castView(view, R.id.user_image, "field 'user_image'", ImageView.class);
        userImageView = view;
        // The listener is debounced, so quick repeated taps don't each trigger the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openProfile();
            }
        });
        target.spn_category = Utils.findRequiredViewAsType(source, R.id.spn_category, "field 'spn_category'", Spinner.class);
        target.et_question = Utils.findRequiredViewAsType(source, R.id.et_question, "field 'et_question'", EditText.class);
        target.tl_question = Utils.findRequiredViewAsType(source, R.id.tl_question, "field 'tl_question'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.open_camera, "field 'open_camera' and method 'openCamera'");
        target.open_camera = Utils.castView(view, R.id.open_camera, "field 'open_camera'", ImageView.class);
        openCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openCamera();
            }
        });
        view = Utils.findRequiredView(source, R.id.open_gallery, "field 'open_gallery' and method 'openGallery'");
        target.open_gallery = Utils.castView(view, R.id.open_gallery, "field 'open_gallery'", ImageView.class);
        openGalleryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openGallery();
            }
        });
        // Submit and close are click targets only; the activity has no field for either.
        view = Utils.findRequiredView(source, R.id.submit, "method 'postQuery'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.postQuery();
            }
        });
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
        AskQuestionActivity target = this.target;
        // A second call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.user_image = null;
        target.spn_category = null;
        target.et_question = null;
        target.tl_question = null;
        target.open_camera = null;
        target.open_gallery = null;

        // Each listener is removed before the view reference is dropped, so the views stop
        // referring back to the activity.
        userImageView.setOnClickListener(null);
        userImageView = null;
        openCameraView.setOnClickListener(null);
        openCameraView = null;
        openGalleryView.setOnClickListener(null);
        openGalleryView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
