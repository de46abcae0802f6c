/*
 * Counts the chats with pending notifications and passes that count to the bound view.
 */
package com.belredex.allysian.ui.main;

import com.altazo.fragments.SkylabBaseChatDetailFragment;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.chat_v3.ChatManagerV3;

/**
 * Drives the main screen's tab bar.
 */
public class MainPresenter extends Presenter<MainPresenter.View> {

    public interface View extends MvpView {
        void showUnreadChatsCount(int count);
    }

    private final ChatManagerV3.AllChatsObserver chats = new ChatManagerV3.AllChatsObserver();

    /** Shows how many of the known chats have messages not yet seen. */
    public void getUnreadChatsCount() {
        if (chats.observable == null) {
            // The observer is registered with the chat manager only while its observable is null,
            // so later calls reuse it.
            ChatManagerV3.getInstance().addAllChatObserver(chats);
        }
        int count = 0;
        for (SkylabBaseChatDetailFragment.IChatWrapper chat : chats.observable.getValue().values()) {
            // A chat counts once whatever its notification count, so chats with 5, 0 and 1
            // notifications give 2.
            if (chat.getCompletableAction().getNotificationCount() != 0) {
                count++;
            }
        }
        // With no view bound, the count is computed and then dropped.
        if (view() != null) {
            view().showUnreadChatsCount(count);
        }
    }
}
