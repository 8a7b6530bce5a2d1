/*
 * Opens the answer screen the way a link would, with a view intent whose id query parameter picks
 * the question, and checks what the stub server served for that id. The first case waits for the
 * answer, checks the question, both timestamps and the request path, then the two ways out: the
 * floating button to ask a new question and finishing back to home. The second case expects the
 * not-answered message for id 2.
 */
package com.rentarel.smartkrishi.home;

import android.content.Intent;
import android.net.Uri;

import com.rentarel.smartkrishi.AppTest;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.home.profile.AnswerActivity;
import com.rentarel.smartkrishi.rims.AskquestionActivity;

import org.junit.Test;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The answer to a question, opened by its link. */
public class AnswerTest extends AppTest {

    @Test
    public void linkShowsTheQuestionAndItsAnswerThenAsksOrGoesHome() {
        AnswerActivity answer = start(AnswerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.service.example/answer?id=1")));
        // The answer loads asynchronously, so the test polls for its text before reading the whole
        // window.
        waitFor(() -> texts(answer.findViewById(R.id.answer)).contains("अरुण-२"));
        String shown = texts(answer.getWindow().getDecorView());
        assertTrue(shown, shown.contains("धादिङमा कुन जातको मकै राम्रो?") && shown.contains("2024-05-10 09:00:00")
                && shown.contains("2024-05-11 10:00:00"));
        // The recorded tail is the request path, so this pins id=1 from the link to the
        // questions_answers/1 request.
        assertEquals("questions_answers/1", StubServer.requests("questions_answers/1").get(0).tail);

        answer.findViewById(R.id.fab).performClick();
        nextStarted(answer, AskquestionActivity.class);
        answer.finish();
        nextStarted(answer, MainActivity.class);
    }

    @Test
    public void unansweredQuestionSaysSo() {
        AnswerActivity answer = start(AnswerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.service.example/answer?id=2")));
        waitFor(() -> texts(answer.findViewById(R.id.answer)).contains("उत्तर प्राप्त भएको छैन।"));
    }
}
