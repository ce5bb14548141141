// Stand-in for EaseUI's chat screen (Easemob IM): lists the conversation with the user named by the "userId"
// argument (as "我: text" / "user: text") and sends what is typed into it; marks it read while shown.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.List;

public class EaseChatFragment extends Fragment implements EMMessageListener {
	private String userId;
	private ArrayAdapter<String> adapter;
	private EditText input;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Only userId is read; EaseUI's fragment also takes a chat type for group and chat-room
		// talks, which this stub ignores.
		userId = getArguments().getString("userId");
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		ListView list = new ListView(getActivity());
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
		list.setAdapter(adapter);
		root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout bar = new LinearLayout(getActivity());
		input = new EditText(getActivity());
		input.setHint("输入消息");
		bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		Button send = new Button(getActivity());
		send.setText("发送");
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = input.getText().toString().trim();
				if (text.length() > 0) {
					EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, userId));
					input.setText("");
					refresh();
				}
			}
		});
		bar.addView(send);
		root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		EMClient.getInstance().chatManager().addMessageListener(this);
		refresh();
	}

	@Override
	public void onPause() {
		super.onPause();
		EMClient.getInstance().chatManager().removeMessageListener(this);
	}

	@Override
	public void onMessageReceived(List<EMMessage> messages) {
		if (getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					refresh();
				}
			});
		}
	}

	/**
	 * Rebuilds every row as plain text on each call; EaseUI draws message bubbles and other
	 * message types instead.
	 */
	private void refresh() {
		adapter.clear();
		EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
		if (conversation != null) {
			for (EMMessage m : conversation.getAllMessages()) {
				adapter.add((userId.equals(m.getFrom()) ? userId : "我") + ": " + m.getText());
			}
			conversation.markAllMessagesAsRead();
		}
	}
}
