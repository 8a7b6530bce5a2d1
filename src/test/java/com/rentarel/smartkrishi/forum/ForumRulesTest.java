/*
 * Checks the rules the forum's jobs rest on: a pushed link that opens a thread and pages it until
 * a short page arrives, the topic cache in PreferenceStore shown first and then replaced, form
 * checks that send nothing, a Facebook profile with no picture, how votes are counted on the
 * detail screen and the sheet, avatar placeholders in recycled rows, and server refusals reaching
 * the user. Some tests call ForumRemoteDataSource and ForumListRemoteDataSource directly with
 * Answers. Answers logs each callback as a string, so a test can wait on the number of answers and
 * then check what each one was.
 */
package com.rentarel.smartkrishi.forum;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.forum.mvp.ForumDataSource;
import com.rentarel.smartkrishi.forum.mvp.ForumListDataSource;
import com.rentarel.smartkrishi.forum.mvp.ForumListRemoteDataSource;
import com.rentarel.smartkrishi.forum.mvp.ForumRemoteDataSource;
import com.rentarel.smartkrishi.helpers.MyBroadcastReceiver;
import com.rentarel.smartkrishi.pojo.ForumDetailResponse;
import com.rentarel.smartkrishi.pojo.ForumResponse;
import com.rentarel.smartkrishi.pojo.Replies;
import com.rentarel.smartkrishi.pojo.TopicResponse;
import com.rentarel.smartkrishi.storage.PreferenceStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the forum's jobs rest on: paging ends, the topic cache, form checks, votes, the server's answers. */
public class ForumRulesTest extends ForumScreens {

    @Test
    public void aPushedLinkOpensTheQuestionAndItsRepliesPageUntilAShortPage() {
        // The broadcast's data link starts an activity. resolveActivity confirms that the started
        // intent lands on DiscussionDetailActivity.
        new MyBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent().putExtra("title", "नयाँ जवाफ").putExtra("data", "https://api.example/forum?id=3"));
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(DiscussionDetailActivity.class.getName(), target.activityInfo.name);

        // Launching that same intent lets the link's id=3 choose the question, which is sent as
        // queries_id "3" on the page requests.
        DiscussionDetailActivity detail = launch(DiscussionDetailActivity.class, link).get();
        waitFor(() -> detail.replies != null && detail.replies.size() == 20);
        // 20 replies plus the header row and the load-more row gives 22 rows.
        assertEquals("header, 20 replies and the load-more row", 22, detail.adapter.getItemCount());
        assertTrue(texts(row(detail.rv_forum_detail, 0)).contains("सुन्तलाको फल झर्ने समस्या कसरी रोक्ने?"));

        scrollToEnd(detail.rv_forum_detail);
        waitFor(() -> detail.replies.size() == 23);
        // A page of 3 is shorter than 20, so the thread ends: 23 replies plus the header gives 24
        // rows, with no load-more row.
        assertEquals("the short page ends the thread", 24, detail.adapter.getItemCount());
        // Scrolling to the end again after the short page sends no third request, so only 2 pages
        // are recorded.
        scrollToEnd(detail.rv_forum_detail);
        List<StubServer.Recorded> pages = StubServer.requests("get_selected_queries");
        assertEquals(2, pages.size());
        assertEquals("2", pages.get(1).params.get("start"));
        assertEquals("3", pages.get(1).params.get("queries_id"));
    }

    @Test
    public void theTopicBarShowsTheCachedTopicsAtOnceThenTheServersAndCachesThem() {
        // The cache holds TopicResponse.toString() under forum_topics. Before any network answer
        // the bar shows 2 rows: the first entry plus the one cached topic.
        TopicResponse cached = new Gson().fromJson("{\"success\":\"1\",\"topics\":[{\"id\":\"9\",\"topic\":\"पुरानो विषय\"}]}", TopicResponse.class);
        new PreferenceStore(RuntimeEnvironment.getApplication()).putString("forum_topics", cached.toString());
        DiscussionForumActivity forum = Robolectric.buildActivity(DiscussionForumActivity.class).create().get();
        assertEquals(2, forum.rvCategory.getAdapter().getItemCount());

        // Once the server's topics arrive, the bar grows to 6 rows.
        waitFor(() -> forum.rvCategory.getAdapter().getItemCount() == 6);
        String kept = new PreferenceStore(RuntimeEnvironment.getApplication()).getString("forum_topics");
        // The stored topics are replaced, not merged: the server's topic is in the cache and the
        // cached one is gone.
        assertTrue(kept, kept.contains("माटो तथा मल") && !kept.contains("पुरानो विषय"));
    }

    @Test
    public void anEmptyQuestionOrReplyIsRefusedOnTheScreen() {
        AskQuestionActivity ask = launch(AskQuestionActivity.class, new Intent()).get();
        // Waiting for the topics makes the refusal come from the empty text, not from a missing
        // topic, which gives a different error.
        waitFor(() -> ask.spn_category.getCount() == 5);
        click(ask.findViewById(R.id.submit));
        assertEquals("Invalid query.", ((TextInputLayout) ask.findViewById(R.id.tl_question)).getError());

        ReplyActivity reply = launch(ReplyActivity.class, new Intent().putExtra("id", "1").putExtra("isReply", true)).get();
        click(reply.findViewById(R.id.submit));
        assertEquals("Invalid message.", ((TextInputLayout) reply.findViewById(R.id.tl_question)).getError());
        assertFalse(ask.isFinishing() || reply.isFinishing());
        // Neither refused form sent anything to the server.
        assertEquals(0, StubServer.requests("forum_queries_post").size() + StubServer.requests("forum_queries_reply").size());
    }

    @Test
    public void aQuestionSentBeforeTheTopicsHaveArrivedAsksForATopic() {
        // The activity is only created, so its topics have not arrived yet. A submit at this point
        // is refused with the topic error even though the text is filled.
        ActivityController<AskQuestionActivity> opening = Robolectric.buildActivity(AskQuestionActivity.class).create();
        AskQuestionActivity ask = opening.get();
        ask.et_question.setText("बाख्राको खोर कस्तो बनाउने?");
        click(ask.findViewById(R.id.submit));
        assertEquals("Please select a topic first.", ((TextInputLayout) ask.findViewById(R.id.tl_question)).getError());
        // Letting the activity start and receive its topics does not send the earlier refused
        // question.
        opening.start().resume().visible();
        waitFor(() -> ask.spn_category.getCount() == 5);
        assertEquals(0, StubServer.requests("forum_queries_post").size());
    }

    @Test
    public void aCancelledPhotoLeavesTheQuestionWithoutOne() {
        AskQuestionActivity ask = launch(AskQuestionActivity.class, new Intent()).get();
        waitFor(() -> ask.spn_category.getCount() == 5);
        click(ask.findViewById(R.id.open_camera));
        // A cancelled camera result, with null data, still lets the question be posted, with 0
        // files.
        shadowOf(ask).receiveResult(shadowOf(ask).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        ask.et_question.setText("बाख्राको खोर कस्तो बनाउने?");
        click(ask.findViewById(R.id.submit));
        waitFor(ask::isFinishing);
        assertEquals(0, sent("forum_queries_post").files.size());
    }

    @Test
    public void theAskAndReplyScreensOpenForAUserWhoseFacebookDataHasNoPicture() {
        // The fbdata has an empty picture object. Both screens must still open and put some
        // drawable in user_image.
        new PreferenceStore(RuntimeEnvironment.getApplication()).putString("fbdata", "{\"id\":\"7\",\"first_name\":\"Sita\",\"picture\":{}}");
        ImageView asker = launch(AskQuestionActivity.class, new Intent()).get().findViewById(R.id.user_image);
        ImageView replier = launch(ReplyActivity.class, new Intent().putExtra("id", "1")).get().findViewById(R.id.user_image);
        assertNotNull(asker.getDrawable());
        assertNotNull(replier.getDrawable());
    }

    @Test
    public void votesOnTheDetailScreenMarkOnlyWhatWasVotedAndTheServerKeepsThem() {
        DiscussionForumActivity forum = openForum().get();
        DiscussionDetailActivity detail = openQuestion(forum, 0).get();
        // Row 1 is the first reply. Disliking it shows a success toast, and the question's own
        // liked state stays false.
        click(row(detail.rv_forum_detail, 1).findViewById(R.id.ll_dislike));
        waitFor(() -> "Operation successful".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("a reply's vote leaves the question unliked", detail.question.isLiked());

        View header = row(detail.rv_forum_detail, 0);
        // Clearing the toasts makes the next wait see this like's toast, not the earlier one.
        ShadowToast.reset();
        click(header.findViewById(R.id.ll_like));
        waitFor(() -> "Operation successful".equals(ShadowToast.getTextOfLatestToast()));
        idleFor(100);
        // A second like on the header, after the rebind. The requests for id 1 end up as reply0,
        // post1 and sub_reply1, so this repeated like sends nothing.
        click(row(detail.rv_forum_detail, 0).findViewById(R.id.ll_like));
        SubRepliesListDialogFragment sheet = ForumJobsTest.openSubReplies(detail, 1);
        click(row(sheet.recyclerView, 0).findViewById(R.id.ll_like));
        click(row(sheet.recyclerView, 1).findViewById(R.id.ll_dislike));
        click(row(sheet.recyclerView, 1).findViewById(R.id.ll_like));
        // The counts read likes/dislikes: sub-reply 0 becomes 1/1. Sub-reply 1, disliked and then
        // liked, ends at 3/0.
        assertEquals("a sub-reply's like with no earlier dislike keeps the dislike count", "1/1", counts(row(sheet.recyclerView, 0)));
        assertEquals("a like that replaces a dislike drops it by one", "3/0", counts(row(sheet.recyclerView, 1)));
        // Ids 1 and 2 each cover the question, the reply and the sub-reply that share the number,
        // so the paths get 3 and 2 votes.
        waitFor(() -> StubServer.requests("forum_likes_dislikes/1").size() == 3 && StubServer.requests("forum_likes_dislikes/2").size() == 2);
        List<String> types = new ArrayList<>();
        for (StubServer.Recorded vote : StubServer.requests("forum_likes_dislikes/1")) types.add(vote.params.get("type") + vote.params.get("likes_dislikes"));
        assertEquals("[reply0, post1, sub_reply1]", types.toString());

        // Opening the question again reads it from the server: the question is liked with 1 like,
        // the reply is disliked with 1 dislike, and the first sub-reply is liked.
        DiscussionDetailActivity again = openQuestion(forum, 0).get();
        assertTrue(again.question.isLiked());
        assertEquals("1", again.question.getUser_likes());
        Replies reply = again.replies.get(0);
        assertTrue(reply.isDisliked() && "1".equals(reply.getUser_dislikes()));
        assertTrue(reply.getSub_replies().get(0).isLiked());
    }

    @Test
    public void aReplyWithoutAnAvatarShowsThePlaceholderNotTheAvatarOfTheRowBefore() {
        // Before the screens open, one reply is posted to question 3 and six sub-replies to reply
        // 1. That puts this device's avatarless posts at the end of the thread and of the sheet.
        Answers answers = new Answers();
        new ForumRemoteDataSource().postReply(answers, "3", "मेरो बोटमा पनि यस्तै भयो।", true);
        for (int i = 0; i < 6; i++) new ForumRemoteDataSource().postReply(answers, "1", "धन्यवाद " + i, false);
        waitFor(() -> answers.heard.size() == 7);
        DiscussionForumActivity forum = openForum().get();
        DiscussionDetailActivity detail = openQuestion(forum, 2).get();
        scrollToEnd(detail.rv_forum_detail);
        // The thread is read as 23 replies after paging, plus the one posted here, giving 24.
        waitFor(() -> detail.replies.size() == 24);
        assertPlaceholderAfterAnAvatar(detail.rv_forum_detail, 1);

        SubRepliesListDialogFragment sheet = ForumJobsTest.openSubReplies(openQuestion(forum, 0).get(), 1);
        assertPlaceholderAfterAnAvatar(sheet.recyclerView, 0);
    }

    /** Once a row's avatar has loaded, a finger's scroll to the end shows the last row (the device's, with no avatar) with the placeholder. */
    private static void assertPlaceholderAfterAnAvatar(RecyclerView list, int withAvatar) {
        waitFor(() -> avatar(row(list, withAvatar)) != R.mipmap.ic_launcher);
        while (list.canScrollVertically(1)) list.scrollBy(0, 100);
        assertEquals(R.mipmap.ic_launcher, avatar(row(list, list.getAdapter().getItemCount() - 1)));
    }

    /**
     * Robolectric's shadow reports the resource id a drawable was created from, so the placeholder
     * reads as R.mipmap.ic_launcher and a loaded image reads as something else.
     */
    private static int avatar(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.user_image)).getDrawable()).getCreatedFromResId();
    }

    private static String counts(View row) {
        return ((TextView) row.findViewById(R.id.like_count)).getText() + "/" + ((TextView) row.findViewById(R.id.dislike_count)).getText();
    }

    @Test
    public void theServersRefusalsReachTheUserAsErrors() {
        Answers answers = new Answers();
        // The topic 99, the ids 999 and the empty image path all get a refusal. The progress
        // listener is ignored.
        new ForumListRemoteDataSource().postQuestion(answers, "प्रश्न", "99", "", progress -> { });
        new ForumListRemoteDataSource().likeDislike(answers, "999", "reply", 1);
        new ForumRemoteDataSource().postReply(answers, "999", "जवाफ", true);
        new ForumRemoteDataSource().postReply(answers, "999", "जवाफ", false);
        waitFor(() -> answers.heard.size() == 4);
        // Post, vote, reply and sub-reply all report the same onError message.
        for (String heard : answers.heard) assertEquals("error Sorry, Something went wrong.", heard);
    }

    /** What the data sources report back. */
    static class Answers implements ForumListDataSource.Callback, ForumDataSource.Callback {
        /**
         * Filled in order of arrival; tests poll its size with waitFor before reading it.
         */
        final List<String> heard = new ArrayList<>();

        @Override public void onQueriesLoaded(ForumResponse response) { heard.add("queries"); }
        @Override public void onTopicsLoaded(TopicResponse response) { heard.add("topics"); }
        @Override public void onDetailLoaded(ForumDetailResponse response) { heard.add("detail"); }
        @Override public void onSuccess(String s) { heard.add("success " + s); }
        @Override public void onError(String message) { heard.add("error " + message); }
    }
}
