/*
 * Bridges the live room's chat socket events to a DWLiveListener and sends outgoing chat over the
 * same SocketClient. Each register method binds one socket event name to a callback that parses
 * the first event argument on the thread that delivers it. The result is then posted to
 * mainHandler, so every listener method runs on the Android main thread. Most incoming events, and
 * all three send methods, are gated by TemplateInfo.hasChat(). Outgoing chat is refused with an
 * onInformation tip when chat is off. Each method and callback first calls PatchProxy.proxy and
 * returns early when the result reports isSupported.
 */
package com.bokecc.sdk.mobile.live.chat.socket;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.event.SocketClient;
import com.bokecc.sdk.mobile.live.event.socket.callback.SocketEventCallback;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.util.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天消息接受及发送处理类
 */
public final class SocketChatHandler {
	/**
	 * Static hook field that the outer methods pass to PatchProxy.proxy. Each anonymous callback
	 * and Runnable below declares its own field of the same name, which shadows this one inside
	 * that class.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tag for the ELog.e calls in the JSON parse-failure handlers. The ban, unban and delete
     * handlers print stack traces instead and do not use it.
     */
    private static final String logTag = "SocketChatHandler";
    /**
     * Shared by every register method; all listener calls are posted through it rather than
     * invoked on the socket callback thread.
     */
    private Handler mainHandler;

    /**
     * 没有聊天权限的提示
     */
    private static final String noChatPermissionTip = "您没有聊天的权限";

    /**
     * 构造方法
     */
    public SocketChatHandler() {
        // Binding to Looper.getMainLooper() rather than the current looper lets this handler be
        // constructed on any thread, including one without a looper, while still delivering to the
        // main thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 注册 聊天回执消息监听
     *
     * @param dwLiveListener DWLive 监听器
     * @param socketClient   socket 客户端
     */
    public void registerChatLogListener(final DWLiveListener dwLiveListener, SocketClient socketClient,
                                        final TemplateInfo templateInfo) {
        // If PatchProxy.proxy reports the call as supported, the method returns here and none of
        // its own body runs. The same gate opens every method, callback and Runnable in this
        // class.
        if (PatchProxy.proxy(new Object[]{dwLiveListener,socketClient,templateInfo}, this, changeQuickRedirect, false, 516, new Class[]{DWLiveListener.class,SocketClient.class,TemplateInfo.class}, Void.TYPE).isSupported) return;
        // A null listener or client means nothing is registered and no error is reported. This
        // method does not check templateInfo, which the callback later dereferences.
        if (dwLiveListener == null || socketClient == null) {
            return;
        }

        // Every time this event fires, the callback runs again. Registering twice therefore
        // depends on how SocketClient.on handles repeated names.
        socketClient.on("chat_log_manage", new SocketEventCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... objects) {
			if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 529, new Class[]{Object[].class}, Void.TYPE).isSupported) return;
                // hasChat() is read when each event arrives, not when the listener is registered,
                // so the current template state decides delivery.
                if (!templateInfo.hasChat()) {
                    return;
                }

                // The first argument is passed on as raw text with no JSON parsing, so malformed
                // payloads still reach the listener unchanged.
                final String callbackInfo = objects[0].toString();
                // callbackInfo is final so the Runnable can capture it; the listener sees it
                // later, on the main thread, after this callback has returned.
                mainHandler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 530, new Class[0], Void.TYPE).isSupported) return;
                        dwLiveListener.onChatMessageStatus(callbackInfo);
                    }
                });
            }
        });
    }

    /**
     * 注册 自定义消息监听
     *
     * @param dwLiveListener DWLive 监听器
     * @param socketClient   socket 客户端
     */
    public void registerCustomMessageListener(final DWLiveListener dwLiveListener, SocketClient socketClient) {
        if (PatchProxy.proxy(new Object[]{dwLiveListener,socketClient}, this, changeQuickRedirect, false, 517, new Class[]{DWLiveListener.class,SocketClient.class}, Void.TYPE).isSupported) return;
        if (dwLiveListener == null || socketClient == null) {
            return;
        }

        // Unlike the other incoming events, custom messages are not gated by hasChat(). This
        // method takes no TemplateInfo, so they are delivered even when chat is off.
        socketClient.on("custom_message", new SocketEventCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... objects) {
            if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 531, new Class[]{Object[].class}, Void.TYPE).isSupported) return;
                try {
                    // Parsing runs on the socket callback thread. If the payload is not JSON or
                    // lacks a "message" key, getString throws and the catch logs it without
                    // posting anything. For example, {"message":"hi"} yields
                    // onCustomMessage("hi"), while {"msg":"hi"} yields no callback.
                    JSONObject messageJsonObject = new JSONObject(objects[0].toString());
                    final String message = messageJsonObject.getString("message");

                    mainHandler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 532, new Class[0], Void.TYPE).isSupported) return;
                            dwLiveListener.onCustomMessage(message);
                        }
                    });
                }
                catch (JSONException e) {
                    // Only the exception message is logged, so the offending payload itself is not
                    // recorded.
                    ELog.e(logTag, e.getMessage());
                }
            }
        });
    }

    /**
     * 注册 公共聊天信息的监听
     *
     * @param dwLiveListener DWLive 监听器
     * @param socketClient   socket 客户端
     * @param templateInfo   直播间模版信息
     */
    public void registerPublicChatListener(final DWLiveListener dwLiveListener, SocketClient socketClient,
                                           final TemplateInfo templateInfo) {
        if (PatchProxy.proxy(new Object[]{dwLiveListener,socketClient,templateInfo}, this, changeQuickRedirect, false, 515, new Class[]{DWLiveListener.class,SocketClient.class,TemplateInfo.class}, Void.TYPE).isSupported) return;
        if (dwLiveListener == null || socketClient == null) {
            return;
        }

        // Same event name that sendChatMessage and postChatMessage use for outgoing chat.
        socketClient.on("chat_message", new SocketEventCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... objects) {
			if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 527, new Class[]{Object[].class}, Void.TYPE).isSupported) return;
                if (!templateInfo.hasChat()) {
                    return;
                }

                try {
                    // The ChatMessage is fully built before posting. A payload that fails JSON
                    // parsing never reaches onPublicChatMessage, and the listener only ever gets a
                    // constructed object.
                    final ChatMessage chatMessage = new ChatMessage(new JSONObject(objects[0].toString()), true);
                    mainHandler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 528, new Class[0], Void.TYPE).isSupported) return;
                            dwLiveListener.onPublicChatMessage(chatMessage);
                        }
                    });
                } catch (JSONException e) {
                    ELog.e(logTag, e.getMessage());
                }
            }
        });
    }

    /**
     * 注册 私聊消息监听
     *
     * @param dwLiveListener DWLive 监听器
     * @param socketClient   socket 客户端
     * @param templateInfo   直播间模版信息
     */
    public void registerPrivateChatListener(final DWLiveListener dwLiveListener, SocketClient socketClient,
                                            final TemplateInfo templateInfo) {
        if (PatchProxy.proxy(new Object[]{dwLiveListener,socketClient,templateInfo}, this, changeQuickRedirect, false, 518, new Class[]{DWLiveListener.class,SocketClient.class,TemplateInfo.class}, Void.TYPE).isSupported) return;
        // From here on, the register methods also require templateInfo, because their callbacks
        // call hasChat() on it.
        if (dwLiveListener == null || socketClient == null || templateInfo == null) {
            return;
        }

        // Same event name that sendPrivateChat emits on.
        socketClient.on("private_chat", new SocketEventCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... objects) {
                if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 533, new Class[]{Object[].class}, Void.TYPE).isSupported) return;
                if (!templateInfo.hasChat()) {
                    return;
                }

                try {
                    // PrivateChatInfo is built from the parsed JSON object. Only a JSONException
                    // is caught here, so any other failure from the constructor propagates out of
                    // the callback.
                    final PrivateChatInfo privateChatInfo = new PrivateChatInfo(new JSONObject(objects[0].toString()));
                    mainHandler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 534, new Class[0], Void.TYPE).isSupported) return;
                            dwLiveListener.onPrivateChat(privateChatInfo);
                        }
                    });
                } catch (JSONException e) {
                    ELog.e(logTag, e.getMessage());
                }
            }
        });
    }

    /**
     * 注册 自己发出的私聊消息监听
     *
     * @param dwLiveListener DWLive 监听器
     * @param socketClient   socket 客户端
     * @param templateInfo   直播间模版信息
     */
    public void registerPrivateChatSelfListener(final DWLiveListener dwLiveListener, SocketClient socketClient,
                                                final TemplateInfo templateInfo) {
        if (PatchProxy.proxy(new Object[]{dwLiveListener,socketClient,templateInfo}, this, changeQuickRedirect, false, 519, new Class[]{DWLiveListener.class,SocketClient.class,TemplateInfo.class}, Void.TYPE).isSupported) return;
        if (dwLiveListener == null || socketClient == null || templateInfo == null) {
            return;
        }

        // Payload handling matches private_chat exactly; only the listener method differs,
        // onPrivateChatSelf instead of onPrivateChat.
        socketClient.on("private_chat_self", new SocketEventCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... objects) {
                if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 535, new Class[]{Object[].class}, Void.TYPE).isSupported) return;
                if (!templateInfo.hasChat()) {
                    return;
                }

                try {
                    final PrivateChatInfo privateChatInfo = new PrivateChatInfo(new JSONObject(objects[0].toString()));
                    mainHandler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 536, new Class[0], Void.TYPE).isSupported) return;
                            dwLiveListener.onPrivateChatSelf(privateChatInfo);
                        }
                    });
                } catch (JSONException e) {
                    ELog.e(logTag, e.getMessage());
                }
            }
        });
    }

    /**
     * 注册 禁言用户聊天消息监听
     *
     * @param dwLiveListener DWLive 监听器
     * @param socketClient   socket 客户端
     * @param templateInfo   直播间模版信息
     */
    public void registerSilenceUserChatListener(final DWLiveListener dwLiveListener, SocketClient socketClient,
                                                final TemplateInfo templateInfo) {
        if (PatchProxy.proxy(new Object[]{dwLiveListener,socketClient,templateInfo}, this, changeQuickRedirect, false, 520, new Class[]{DWLiveListener.class,SocketClient.class,TemplateInfo.class}, Void.TYPE).isSupported) return;
        if (dwLiveListener == null || socketClient == null || templateInfo == null) {
            return;
        }

        // Parsed the same way as public chat, with the same boolean passed to ChatMessage, but
        // routed to onSilenceUserChatMessage.
        socketClient.on("silence_user_chat_message", new SocketEventCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... objects) {
                if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 537, new Class[]{Object[].class}, Void.TYPE).isSupported) return;
                if (!templateInfo.hasChat()) {
                    return;
                }

                try {
                    final ChatMessage chatMessage = new ChatMessage(new JSONObject(objects[0].toString()), true);
                    mainHandler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 538, new Class[0], Void.TYPE).isSupported) return;
                            dwLiveListener.onSilenceUserChatMessage(chatMessage);
                        }
                    });
                } catch (JSONException e) {
                    ELog.e(logTag, e.getMessage());
                }
            }
        });
    }

    /**
     * 注册 禁言状态监听
     *
     * @param dwLiveListener DWLive 监听器
     * @param socketClient   socket 客户端
     * @param templateInfo   直播间模版信息
     */
    public void registerBanChatListener(final DWLiveListener dwLiveListener, SocketClient socketClient,
                                                final TemplateInfo templateInfo) {
        if (PatchProxy.proxy(new Object[]{dwLiveListener,socketClient,templateInfo}, this, changeQuickRedirect, false, 521, new Class[]{DWLiveListener.class,SocketClient.class,TemplateInfo.class}, Void.TYPE).isSupported) return;
        if (dwLiveListener == null || socketClient == null || templateInfo == null) {
            return;
        }

        // ban_chat and unban_chat share one payload shape: an object with an integer "mode".
        socketClient.on("ban_chat", new SocketEventCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... objects) {
                if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 539, new Class[]{Object[].class}, Void.TYPE).isSupported) return;
                if (!templateInfo.hasChat()) {
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(objects[0].toString());
                    // getInt reads the value the JSON library can coerce to int. For {"mode":2}
                    // the listener gets onBanChat(2). A missing "mode" throws, lands in the catch,
                    // and no callback is posted.
                    final int mode = jsonObject.getInt("mode");
                    mainHandler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 540, new Class[0], Void.TYPE).isSupported) return;
                            dwLiveListener.onBanChat(mode);
                        }
                    });
                } catch (JSONException e) {
                    // Failures here print a stack trace instead of going through ELog, so they do
                    // not appear under logTag.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 注册 解除禁言监听
     *
     * @param dwLiveListener DWLive 监听器
     * @param socketClient   socket 客户端
     * @param templateInfo   直播间模版信息
     */
    public void registerUnBanChatListener(final DWLiveListener dwLiveListener, SocketClient socketClient,
                                          final TemplateInfo templateInfo) {
        if (PatchProxy.proxy(new Object[]{dwLiveListener,socketClient,templateInfo}, this, changeQuickRedirect, false, 522, new Class[]{DWLiveListener.class,SocketClient.class,TemplateInfo.class}, Void.TYPE).isSupported) return;
        if (dwLiveListener == null || socketClient == null || templateInfo == null) {
            return;
        }

        socketClient.on("unban_chat", new SocketEventCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... objects) {
                if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 541, new Class[]{Object[].class}, Void.TYPE).isSupported) return;
                if (!templateInfo.hasChat()) {
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(objects[0].toString());
                    // Same extraction as ban_chat. For {"mode":1} the main thread receives
                    // onUnBanChat(1).
                    final int mode = jsonObject.getInt("mode");
                    mainHandler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 542, new Class[0], Void.TYPE).isSupported) return;
                            dwLiveListener.onUnBanChat(mode);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 注册 聊天消息删除监听
     *
     * @param dwLiveListener DWLive 监听器
     * @param socketClient   socket 客户端
     * @param templateInfo   直播间模版信息
     */
    public void registerBanDeleteChatListener(final DWLiveListener dwLiveListener, SocketClient socketClient,
                                          final TemplateInfo templateInfo) {
        if (PatchProxy.proxy(new Object[]{dwLiveListener,socketClient,templateInfo}, this, changeQuickRedirect, false, 523, new Class[]{DWLiveListener.class,SocketClient.class,TemplateInfo.class}, Void.TYPE).isSupported) return;
        if (dwLiveListener == null || socketClient == null || templateInfo == null) {
            return;
        }

        socketClient.on("ban_delete_chat", new SocketEventCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... objects) {
                if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 543, new Class[]{Object[].class}, Void.TYPE).isSupported) return;
                if (!templateInfo.hasChat()) {
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(objects[0].toString());
                    // A payload without "viewerId" is dropped silently here, before getString can
                    // throw. For example, {} returns with nothing logged, while {"viewerId":"v1"}
                    // posts onBanDeleteChat("v1").
                    if (!jsonObject.has("viewerId")) {
                        return;
                    }
                    // has() only proves the key exists. A present but null value still reaches
                    // getString, which the catch below handles.
                    final String viewerId = jsonObject.getString("viewerId");
                    mainHandler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 544, new Class[0], Void.TYPE).isSupported) return;
                            dwLiveListener.onBanDeleteChat(viewerId);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 发送 普通文本聊天信息
     *
     * @param dwLiveListener dwLiveListener
     * @param socketClient   socket 客户端
     * @param templateInfo   直播间模版信息
     * @param chatMsg        需要发送的聊天信息
     */
    public void sendChatMessage(DWLiveListener dwLiveListener, SocketClient socketClient,
                                TemplateInfo templateInfo, String chatMsg) {
        if (PatchProxy.proxy(new Object[]{dwLiveListener,socketClient,templateInfo,chatMsg}, this, changeQuickRedirect, false, 524, new Class[]{DWLiveListener.class,SocketClient.class,TemplateInfo.class,String.class}, Void.TYPE).isSupported) return;
        // The listener is optional here, unlike in the register methods: it is only used to report
        // the missing permission. Without a client or template, the call returns silently and
        // nothing is sent.
        if (socketClient == null || templateInfo == null) {
            return;
        }

        // When chat is off, the user-facing tip goes through onInformation on the caller's thread,
        // not via mainHandler. The message is then dropped.
        if (!templateInfo.hasChat()) {
            if (dwLiveListener != null) {
                dwLiveListener.onInformation(noChatPermissionTip);
            }
            return;
        }

        // The text is wrapped as the single element of an argument array and emitted on
        // "chat_message", the same name the public chat listener receives on.
        socketClient.emit("chat_message", new Object[]{chatMsg});
    }

    /**
     * 直接发送 聊天数据
     *
     * @param dwLiveListener DWLive 监听器
     * @param socketClient   socket 客户端
     * @param templateInfo   直播间模版信息
     * @param chatMsg        需要发送的聊天信息
     */
    public void postChatMessage(DWLiveListener dwLiveListener, SocketClient socketClient,
                                TemplateInfo templateInfo, String chatMsg) {
        if (PatchProxy.proxy(new Object[]{dwLiveListener,socketClient,templateInfo,chatMsg}, this, changeQuickRedirect, false, 525, new Class[]{DWLiveListener.class,SocketClient.class,TemplateInfo.class,String.class}, Void.TYPE).isSupported) return;
        // Same guards and permission handling as sendChatMessage. The two methods differ only in
        // the final SocketClient call.
        if (socketClient == null || templateInfo == null) {
            return;
        }

        if (!templateInfo.hasChat()) {
            if (dwLiveListener != null) {
                dwLiveListener.onInformation(noChatPermissionTip);
            }
            return;
        }

        // Passes chatMsg directly to SocketClient.send under the same event name, instead of
        // wrapping it in an array for emit.
        socketClient.send("chat_message", chatMsg);
    }

    /**
     * 发送 私聊消息
     *
     * @param dwLiveListener dwLiveListener
     * @param socketClient   socket 客户端
     * @param templateInfo   直播间模版信息
     * @param viewer         viewer 信息
     * @param privateMsg     需要发送的私聊信息
     */
    public void sendPrivateChat(DWLiveListener dwLiveListener, SocketClient socketClient,
                                TemplateInfo templateInfo, Viewer viewer, String toUserId, String privateMsg) {
        if (PatchProxy.proxy(new Object[]{dwLiveListener,socketClient,templateInfo,viewer,toUserId,privateMsg}, this, changeQuickRedirect, false, 526, new Class[]{DWLiveListener.class,SocketClient.class,TemplateInfo.class,Viewer.class,String.class,String.class}, Void.TYPE).isSupported) return;
        // The sender's viewer is required because its id and name fill the outgoing record.
        // toUserId and privateMsg are not checked and are passed to the setters as given.
        if (socketClient == null || templateInfo == null || viewer == null) {
            return;
        }

        if (!templateInfo.hasChat()) {
            if (dwLiveListener != null) {
                dwLiveListener.onInformation(noChatPermissionTip);
            }
            return;
        }

        PrivateChatInfo privateChatInfo = new PrivateChatInfo();
        // Each setter returns the PrivateChatInfo, which allows the chain. The sender role is
        // always the literal "student", and the time is taken when the message is sent, not when
        // it is received.
        privateChatInfo.setFromUserId(viewer.getId()).setFromUserName(viewer.getName()).setFromUserRole("student")
                .setToUserId(toUserId).setMsg(privateMsg).setTime(TimeUtil.getCurrentTime());

        // The message is serialized to a JSON string and emitted as the single argument on
        // "private_chat". That is the same event name registerPrivateChatListener parses incoming
        // private messages from.
        socketClient.emit("private_chat", new Object[]{privateChatInfo.getPrivateChatJsonStr()});
    }
}
