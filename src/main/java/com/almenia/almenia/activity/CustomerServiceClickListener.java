/*
 * Opens an app public-service conversation from MySettings with a fixed target id and title.
 */
package com.almenia.almenia.activity;

import android.view.View;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

class CustomerServiceClickListener implements android.view.View.OnClickListener {

    CustomerServiceClickListener(MySettings mySettings) {
        settings = mySettings;
    }

    @Override
    public void onClick(View view) {
        // If RongIM.getInstance() returns null, the click is ignored and no conversation opens.
        if(RongIM.getInstance() != null) {
            RongIM.getInstance().startConversation(settings, Conversation.ConversationType.APP_PUBLIC_SERVICE, "KEFU_SERVICE_ID", "\u793A\u4F8B\u5BA2\u670D");
        }
    }

    final MySettings settings;
}
