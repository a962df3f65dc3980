/*
 * Callback receiving a Bundle of arguments when chat content is clicked.
 */
package com.obdevik.livemodule.live.chat;

import android.os.Bundle;

public interface OnChatComponentClickListener {
	void onClickChatComponent(Bundle args);
}
