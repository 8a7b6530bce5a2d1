/*
 * Screen-side operations the detail presenter drives: loading and submitting indicators, error and
 * info messages, and rendering the loaded detail.
 */
package com.rentarel.smartkrishi.forum.mvp;

import com.rentarel.smartkrishi.pojo.ForumDetailResponse;

public interface ForumDetailView {

    void showLoading();

    void showSubmitting();

    void hideLoading();

    void showError(String message);

    void showMessage(String message);

    void showDetail(ForumDetailResponse data);
}
