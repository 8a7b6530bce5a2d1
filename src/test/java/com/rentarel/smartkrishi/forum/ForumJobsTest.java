/*
 * Runs each forum job through the real screens under Robolectric: paging the question list,
 * filtering by topic, asking with a photo, opening a thread, voting, replying and sub-replying.
 * Every test enters through openForum, which waits for the first page of questions, then acts with
 * clicks or taps and waits on the activity's lists before it asserts. What the app sent is read
 * back from StubServer.requests and sent, which give each request's params and files by its path
 * tail. Screens opened for a result run as separate activities, and returnResult hands their
 * answer back, so the opener's reload is part of what is checked.
 */
package com.rentarel.smartkrishi.forum;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.farmlocator.FullscreenActivity;
import com.rentarel.smartkrishi.pojo.Question;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import stub.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test a job of the discussion forum, as the user runs it from the home screen. */
public class ForumJobsTest extends ForumScreens {

    /**
     * The bytes written into the file that the camera intent named as its output, so the
     * question's photo upload has a real file to send; the test only checks that one file was
     * posted.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    @Test
    public void browseShowsTopicsAndQuestionsAndPagesAsTheUserScrolls() {
        DiscussionForumActivity forum = openForum().get();
        // texts reads the bar's rows top to bottom, and the check is on a prefix so that further
        // topics may follow these three.
        String bar = texts(forum.rvCategory);
        assertTrue(bar, bar.startsWith("कृषक सन्जाल\nतरकारी खेती\nपशुपालन"));
        assertTrue(texts(forum.rv_forum).contains("गोलभेडाको पात पहेँलो भएर झर्दै छ, के गर्ने?"));

        // Reaching the last row asks for the next page: 20 first-page questions plus 3 more gives
        // 23, and an adapter count equal to the list size shows that no load-more row is left
        // after the short page.
        scrollToEnd(forum.rv_forum);
        waitFor(() -> forum.questions.size() == 23);
        assertEquals("the last page ends the list", 23, forum.adapter.getItemCount());
        // Request 0 is the first page, so request 1 is the page the scroll asked for, sent with
        // start "2".
        assertEquals("2", StubServer.requests("get_forum_quries").get(1).params.get("start"));
    }

    @Test
    public void aTopicShowsItsQuestionsAndTheFirstEntryAllAgain() {
        DiscussionForumActivity forum = openForum().get();
        // tap sends the touch through dispatchTouchEvent, as a finger would. Row 2 of the bar is
        // पशुपालन, which goes out as topic_id "2", and every question that comes back carries that
        // topic.
        tap(forum, row(forum.rvCategory, 2));
        waitFor(() -> forum.questions.size() == 5);
        assertEquals("2", StubServer.requests("get_forum_queries_by_topics").get(0).params.get("topic_id"));
        for (Question question : forum.questions) assertEquals("पशुपालन", question.getTopic());

        // Row 0 is the bar's first entry, which brings back the unfiltered list: 20 questions
        // again, starting with id "1".
        tap(forum, row(forum.rvCategory, 0));
        waitFor(() -> forum.questions.size() == 20);
        assertEquals("1", forum.questions.get(0).getId());
    }

    @Test
    public void askingAQuestionWithAPhotoPostsItAndTheListShowsIt() throws Exception {
        ActivityController<DiscussionForumActivity> forum = openForum();
        click(forum.get().fab);
        // The fab only starts an intent; launching that intent as its own activity lets its result
        // be handed back to the forum later with returnResult.
        Intent opened = nextStarted(forum.get(), AskQuestionActivity.class);
        AskQuestionActivity ask = launch(AskQuestionActivity.class, opened).get();
        Spinner topics = ask.findViewById(R.id.spn_category);
        // The spinner fills only once the topic request answers. Selecting before all 5 items are
        // there would pick nothing; position 2 is sent as topics "3" and comes back as फलफूल.
        waitFor(() -> topics.getCount() == 5);
        topics.setSelection(2);

        click(ask.findViewById(R.id.open_camera));
        Intent chooser = shadowOf(ask).getNextStartedActivityForResult().intent;
        // The camera button starts a chooser, and the camera intent wrapped in its EXTRA_INTENT
        // carries the EXTRA_OUTPUT Uri where the photo is expected.
        Uri photo = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file must exist before RESULT_OK arrives, because the activity reads the photo from
        // that path.
        Files.write(new File(photo.getPath()).toPath(), PNG);
        shadowOf(ask).receiveResult(chooser, Activity.RESULT_OK, null);
        // Once a photo has been taken, the gallery button is hidden.
        assertEquals(View.GONE, ask.findViewById(R.id.open_gallery).getVisibility());

        ((EditText) ask.findViewById(R.id.et_question)).setText("आलुको बीउ कहाँ पाइन्छ?");
        click(ask.findViewById(R.id.submit));
        // The activity finishes only after the post's answer comes back, so waiting on isFinishing
        // waits for the server round trip.
        waitFor(ask::isFinishing);
        assertEquals("Question Posted Successfully", ShadowToast.getTextOfLatestToast());
        StubServer.Recorded post = sent("forum_queries_post");
        assertEquals("आलुको बीउ कहाँ पाइन्छ?", post.params.get("queries"));
        assertEquals("3", post.params.get("topics"));
        assertEquals(1, post.files.size());

        // Handing back the ask screen's result makes the list reload, and the new question comes
        // first with its topic and a visible image.
        returnResult(forum.get(), opened, ask);
        DiscussionForumActivity reloaded = forum.get();
        waitFor(() -> reloaded.questions.size() == 20);
        assertEquals("आलुको बीउ कहाँ पाइन्छ?", reloaded.questions.get(0).getQueries());
        assertEquals("फलफूल", reloaded.questions.get(0).getTopic());
        assertEquals(View.VISIBLE, row(reloaded.rv_forum, 0).findViewById(R.id.image).getVisibility());
    }

    @Test
    public void aRowOpensTheQuestionWithItsPhotoAndReplies() {
        DiscussionForumActivity forum = openForum().get();
        DiscussionDetailActivity detail = openQuestion(forum, 0).get();
        assertEquals("गोलभेडाको पात पहेँलो भएर झर्दै छ, के गर्ने?", detail.getTitle().toString());
        String thread = texts(detail.rv_forum_detail);
        assertTrue(thread, thread.contains("राम बहादुर थापा\n"));
        assertTrue(thread, thread.contains("यो नाइट्रोजनको कमी हुन सक्छ।"));
        // Row 0 is the question header, so row 2 holds the thread's second reply.
        assertTrue(texts(row(detail.rv_forum_detail, 2)).contains("पातको तल्लो भागमा कीरा छ कि हेर्नुहोस्।"));

        // The header's image opens FullscreenActivity with an images array that holds only the
        // question's one URL.
        click(row(detail.rv_forum_detail, 0).findViewById(R.id.image));
        Intent photos = nextStarted(detail, FullscreenActivity.class);
        assertArrayEquals(new String[]{"https://files.example/images/forum-1.png"}, photos.getStringArrayExtra("images"));
    }

    @Test
    public void likingAQuestionInTheListCountsItAndTheServerKeepsIt() {
        DiscussionForumActivity forum = openForum().get();
        View second = row(forum.rv_forum, 1);
        click(second.findViewById(R.id.ll_like));
        // The second row is question 2, so the vote goes to forum_likes_dislikes/2 with type post
        // and likes_dislikes 1.
        StubServer.Recorded vote = sent("forum_likes_dislikes/2");
        assertEquals("post", vote.params.get("type"));
        assertEquals("1", vote.params.get("likes_dislikes"));
        // The pause lets the row rebind before its like count, now 4, is read.
        idleFor(100);
        assertEquals("4", ((TextView) row(forum.rv_forum, 1).findViewById(R.id.like_count)).getText().toString());

        // A second openForum loads the list from the server again, which shows that the like was
        // kept: 4 likes and isLiked.
        DiscussionForumActivity again = openForum().get();
        assertEquals("4", again.questions.get(1).getUser_likes());
        assertTrue(again.questions.get(1).isLiked());
    }

    @Test
    public void aReplyIsPostedAndTheThreadReloadsWithIt() {
        // Row 1 is question 2, the id the reply is later sent with as queries_id.
        ActivityController<DiscussionDetailActivity> detail = openQuestion(openForum().get(), 1);
        click(detail.get().findViewById(R.id.fab));
        Intent opened = nextStarted(detail.get(), ReplyActivity.class);
        ReplyActivity reply = launch(ReplyActivity.class, opened).get();
        ((EditText) reply.findViewById(R.id.et_question)).setText("खोले र नुन पनि दिनुहोस्।");
        click(reply.findViewById(R.id.submit));
        waitFor(reply::isFinishing);
        assertEquals("Reply Posted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("2", sent("forum_queries_reply").params.get("queries_id"));

        returnResult(detail.get(), opened, reply);
        DiscussionDetailActivity reloaded = detail.get();
        // replies stays null until the reload answers; the thread then holds 2 replies, the new
        // one among them.
        waitFor(() -> reloaded.replies != null && reloaded.replies.size() == 2);
        assertTrue(texts(reloaded.rv_forum_detail).contains("खोले र नुन पनि दिनुहोस्।"));
    }

    @Test
    public void theSheetListsAReplysSubReplies() {
        DiscussionDetailActivity detail = openQuestion(openForum().get(), 0).get();
        // Position 1 is the first reply, because row 0 is the header. The sheet opens with the
        // count of its sub-replies, then lists them.
        SubRepliesListDialogFragment sheet = openSubReplies(detail, 1);
        String shown = texts(sheet.getView());
        assertTrue(shown, shown.startsWith("2 रिप्लाई प्राप्त"));
        assertTrue(shown, shown.contains("धन्यवाद, म भोलि नै प्रयोग गर्छु।"));
        assertTrue(shown, shown.contains("युरिया धेरै नदिनुहोला, पात डढ्छ।"));
    }

    @Test
    public void aSubReplyIsPostedTheSheetClosesAndTheThreadReloads() {
        ActivityController<DiscussionDetailActivity> detail = openQuestion(openForum().get(), 0);
        SubRepliesListDialogFragment sheet = openSubReplies(detail.get(), 1);
        // The sheet's subreply button starts ReplyActivity from the detail activity, and the text
        // is sent to forum_queries_subreply with reply_id "1".
        click(sheet.getView().findViewById(R.id.subreply));
        Intent opened = nextStarted(detail.get(), ReplyActivity.class);
        ReplyActivity reply = launch(ReplyActivity.class, opened).get();
        ((EditText) reply.findViewById(R.id.et_question)).setText("मैले पनि यसै गरेँ।");
        click(reply.findViewById(R.id.submit));
        waitFor(reply::isFinishing);
        assertEquals("1", sent("forum_queries_subreply").params.get("reply_id"));

        returnResult(detail.get(), opened, reply);
        // The returned result closes the sheet. Opening it again on the reloaded thread shows the
        // count raised from 2 to 3.
        assertFalse(sheet.isAdded());
        DiscussionDetailActivity reloaded = detail.get();
        waitFor(() -> reloaded.replies != null && reloaded.replies.size() == 2);
        assertTrue(texts(openSubReplies(reloaded, 1).getView()).contains("3 रिप्लाई प्राप्त\n"));
    }

    @Test
    public void theQuestionListAsksForTheNextPageOnlyOnceEachPageHasArrived() {
        DiscussionForumActivity forum = openForum().get();
        int[] asked = {0};
        // Swapping the adapter's callback for a counter means no page is requested. Two scrolls to
        // the end before setLoaded count only once, and setLoaded lets the third scroll count
        // again.
        forum.adapter.setCallback(() -> asked[0]++);
        scrollToEnd(forum.rv_forum);
        scrollToEnd(forum.rv_forum);
        assertEquals(1, asked[0]);
        forum.adapter.setLoaded();
        scrollToEnd(forum.rv_forum);
        assertEquals(2, asked[0]);
    }

    /**
     * Clicks the reply row's sub-reply count, then looks through the fragment manager for a sheet
     * that is added. It throws AssertionError when none is shown. ForumRulesTest uses it too.
     */
    static SubRepliesListDialogFragment openSubReplies(DiscussionDetailActivity detail, int position) {
        click(row(detail.rv_forum_detail, position).findViewById(R.id.ll_subreply_count));
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SubRepliesListDialogFragment && fragment.isAdded()) return (SubRepliesListDialogFragment) fragment;
        }
        throw new AssertionError("no sheet shown");
    }
}
