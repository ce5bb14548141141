/*
 * Shows the chat conversations held by the chat SDK client as a two-line list, one row per
 * conversation. The rows list backs the SimpleAdapter and is also what the tap handler reads, so
 * the list and the adapter stay in step only because onResume refills rows in place and then
 * notifies the adapter. onCreate builds the views and the adapter, and onResume fills them.
 */
package com.jalsarix.netexpressdrive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

import steed.framework.android.core.ContextUtil;
import steed.util.base.StringUtil;

/**
 * 消息: the chat conversations of the logged-in user, each with its nickname (or user name), the
 * unread count and the last message. A tapped conversation opens ChatActivity with that user. The
 * list is rebuilt on every resume, so counts read in the chat are gone on return.
 */
public class ConversationActivity extends BaseActivity {
    /**
     * Each map has "user" (the conversation id), "name" and "last". Only name and last are shown;
     * user is kept for the tap.
     */
    private final List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;
    private View tvNodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        ToolBarUtil.initToolbarLeftSystem(this, "消息", R.mipmap.icon_back);
        findViewById(R.id.menu_front).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
            }
        });
        tvNodata = findViewById(R.id.tvNodata);
        ListView lvConversation = (ListView) findViewById(R.id.lvConversation);
        // text1 shows the name and text2 shows the last-message line, taken from the keys listed
        // in the same order.
        adapter = new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "last"}, new int[]{android.R.id.text1, android.R.id.text2});
        lvConversation.setAdapter(adapter);
        lvConversation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ConversationActivity.this, ChatActivity.class);
                // The tap position indexes rows directly, which holds because the list has no
                // header and the adapter shows rows as they are.
                intent.putExtra(Constant.INTENT_KEY, rows.get(position).get("user"));
                startActivity(intent);
                overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first so that a second resume does not add every conversation again.
        rows.clear();
        // Rows follow the iteration order of the conversation map, and nothing sorts them.
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            String user = conversation.conversationId();
            // The nickname is read under the user id plus a suffix, e.g. user "abc" reads key
            // "abc_huanxinNickname"; an empty value falls back to the id.
            String name = ContextUtil.getAppInfoStringSp(user + Constant.HUANXIN_NICKNAME);
            EMMessage last = conversation.getLastMessage();
            int unread = conversation.getUnreadMsgCount();
            Map<String, String> row = new HashMap<>();
            row.put("user", user);
            row.put("name", StringUtil.isStringEmpty(name) ? user : name);
            // For example, 3 unread messages and a last text "hi" give "[3条未读] hi". With no unread
            // messages and no last message, the line is empty.
            row.put("last", (unread > 0 ? "[" + unread + "条未读] " : "") + (last == null ? "" : last.getText()));
            rows.add(row);
        }
        adapter.notifyDataSetChanged();
        // The no-data view appears only when the map held no conversations.
        tvNodata.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
