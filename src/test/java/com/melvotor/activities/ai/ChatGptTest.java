/*
 * Sends a question through the chat activity's input field and send button, then waits for the
 * adapter to hold both the question and the server's answer. Positions 0 and 1 come before the
 * question, so the question lands at position 2 and the answer at 3. That is why the loop waits
 * for 4 items.
 */
package com.melvotor.activities.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritabex.melvotor.R;
import com.pritabex.melvotor.server.StubServerRule;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A question typed in the AI chat goes to the chat server and its answer is shown under it. */
@RunWith(RobolectricTestRunner.class)
public class ChatGptTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void questionIsAnswered() throws Exception {
        Intent intent = new Intent(AppProcess.running(), ActyChatGpt.class);
        ActyChatGpt chat = Robolectric.buildActivity(ActyChatGpt.class, intent).setup().get();
        RecyclerView list = chat.findViewById(R.id.rv_chat);
        ChatGptAdapter adapter = (ChatGptAdapter) list.getAdapter();

        ((EditText) chat.findViewById(R.id.et_chat_question)).setText("약국");
        chat.findViewById(R.id.tv_chat_send).performClick();
        // Polls up to 100 times, 50 ms apart (about 5 s of wall time), running queued main-looper
        // work each time so the server's reply can reach the adapter.
        for (int i = 0; i < 100 && adapter.getItemCount() < 4; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(4, adapter.getItemCount());
        // The list is measured and laid out by hand because view holders exist only for laid-out
        // positions; a height of 4000 px leaves room for all four rows, so positions 2 and 3 are
        // found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        String question = ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_user)).getText().toString();
        String answer = ((TextView) list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_assiant)).getText().toString();
        assertEquals("약국", question);
        // The answer is passed as the message, so a failure shows the text received.
        assertTrue(answer, answer.startsWith("찾은 곳: "));
    }
}
