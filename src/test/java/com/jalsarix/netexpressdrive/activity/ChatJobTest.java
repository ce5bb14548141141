/*
 * Follows one incoming chat message through the main screen, the conversation list and the chat
 * screen, using the EMClient chat manager. The main activity is held in an ActivityController, so
 * it can be paused while the chat screens run and resumed afterwards. On resume the test checks
 * that reading the conversation cleared the badge. find locates the chat screen's unnamed views by
 * type, searching depth first.
 */
package com.jalsarix.netexpressdrive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.jalsarix.netexpressdrive.AppTestBase;
import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/** Chat from MainActivity's message button: a message arrives, the badge shows it, the driver reads and answers. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest extends AppTestBase {

    @Test
    public void arrivingMessageLightsTheBadgeAndIsReadAndAnsweredInTheChat() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, logIn("13800000004")).setup();
        MainActivity main = screen.get();
        // The chat log-in completes after setup, so the test waits for the driver's chat id before
        // any message is delivered.
        waitFor(() -> "d10004".equals(EMClient.getInstance().getCurrentUser()));
        ImageButton badge = (ImageButton) main.findViewById(R.id.menu_right);
        // getCreatedFromResId tells which mipmap the badge button is drawing.
        assertEquals(R.mipmap.icon_chat, shadowOf(badge.getDrawable()).getCreatedFromResId());

        EMClient.getInstance().chatManager().deliverMessage("u20001", "你好，货到哪了？");
        waitFor(() -> shadowOf(badge.getDrawable()).getCreatedFromResId() == R.mipmap.has_message);

        press(main, R.id.menu_right);
        // Pauses main as leaving it would, so that the resume below makes it check the unread
        // state again.
        screen.pause();
        ConversationActivity conversations = launch(waitForStarted());
        ListView list = (ListView) conversations.findViewById(R.id.lvConversation);
        String shown = rows(list);
        assertTrue(shown, shown.contains("u20001\n[1条未读] 你好，货到哪了？\n"));

        int row = 0;
        // Rows are maps, so the conversation is found by its user key rather than by a fixed
        // position.
        while (!"u20001".equals(((Map<?, ?>) list.getAdapter().getItem(row)).get("user"))) {
            row++;
        }
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        ChatActivity chat = launch(waitForStarted());
        assertEquals("u20001", chat.getIntent().getStringExtra(Constant.INTENT_KEY));
        ViewGroup talk = (ViewGroup) chat.findViewById(R.id.llContainer);
        ListView messages = find(talk, ListView.class);
        assertEquals("u20001: 你好，货到哪了？\n", rows(messages));
        find(talk, EditText.class).setText("马上就到，十分钟");
        find(talk, Button.class).performClick();
        assertEquals("u20001: 你好，货到哪了？\n我: 马上就到，十分钟\n", rows(messages));

        // Back on main after the message was read, the badge shows the plain chat icon again.
        screen.resume();
        assertEquals(R.mipmap.icon_chat, shadowOf(badge.getDrawable()).getCreatedFromResId());
    }

    /** The first view of the type in the tree (the chat screen's parts have no ids). */
    private static <T extends View> T find(View view, Class<T> type) {
        // The view itself is tested before its children, so a matching root is returned directly;
        // null comes back when nothing in the tree matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
