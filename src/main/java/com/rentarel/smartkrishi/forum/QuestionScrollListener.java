package com.rentarel.smartkrishi.forum;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class QuestionScrollListener extends RecyclerView.OnScrollListener {
    final AdapterQuestion question;
    final LinearLayoutManager layoutManager;

    QuestionScrollListener(AdapterQuestion question, LinearLayoutManager layoutManager) {
        this.question = question;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (question.callback != null) {
            // With 10 items, last visible 8 and threshold 2, a page is requested. No end-reached
            // check exists, so requests continue whenever the flag is reset.
            question.totalItemCount = layoutManager.getItemCount();
            question.lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            if (!question.loading) {

                // Ask for the next page once the last visible item is within the threshold of the end
                if (question.totalItemCount <= (question.lastVisibleItem + question.loadThreshold)) {
                    question.callback.onComplete();
                    question.loading = true;
                }
            }
        }
    }
}
