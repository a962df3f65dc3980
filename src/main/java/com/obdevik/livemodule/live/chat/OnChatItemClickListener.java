/*
 * Callback receiving the adapter position of a clicked chat row.
 */
package com.obdevik.livemodule.live.chat;

public interface OnChatItemClickListener {
	void onChatItem(int item);
}
