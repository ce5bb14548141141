/*
 * Asks the Hyphenate chat client for its total unread message count across conversations.
 */
package com.jalsarix.netexpressdrive.utils;

import com.hyphenate.chat.EMClient;

/**
 * 环信会话
 */
public class HuanXinConversationUtil {

    /**
     * 所有会话的未读消息总数
     */
    public static int getUnreadMsgCount() {
        return EMClient.getInstance().chatManager().getUnreadMessageCount();
    }
}
