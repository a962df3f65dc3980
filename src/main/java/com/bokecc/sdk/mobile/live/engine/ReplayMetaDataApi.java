/*
 * Downloads or copies one recording's replay metadata and serves it to the player, either from
 * memory or from files under metaDir. The metadata covers broadcasts, chats, Q&A, practices,
 * document pages, page animations and whiteboard draw data. A rule is loaded first into dataRule,
 * either from the primary hosts or from meta/rule.json, and each resource acquire method returns
 * early until it exists; the draw methods also need the page list that acquireReplayPages fills.
 * Each acquire call adds to pendingTasks and hands its work to a thread pool, and file-backed jobs
 * write local paths into the rule's resource entries, which the lazy getStatic* readers parse
 * later. When a finishing job brings pendingTasks to zero or below,
 * RequestCallBack.onMetaLoadSuccess fires, per-kind results go to onResult, and shard progress for
 * each page is tracked in pageCounters and failedDrawFiles. cancelRequest sets a flag that the
 * host-retry loops and many per-file loops check; nothing here clears it.
 */
package com.bokecc.sdk.mobile.live.engine;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bokecc.common.utils.FileUtil;
import com.bokecc.gson.GsonBuilder;
import com.bokecc.gson.JsonElement;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.HttpDownloader;
import com.bokecc.sdk.mobile.live.helper.file.TextFiles;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.replay.model.ReplayMetaDataRule;
import com.bokecc.sdk.mobile.live.replay.model.ReplayRule;
import com.bokecc.sdk.mobile.live.pojo.DownLoadResponseBean;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayCacheDrawData;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageAnimation;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPracticeMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticQAMsg;
import com.bokecc.sdk.mobile.live.replay.utils.TypeCreator;
import com.bokecc.sdk.mobile.live.util.IOThreadPoolManager;
import com.bokecc.sdk.mobile.live.util.JsonStream;
import com.bokecc.sdk.mobile.live.util.ThreadPoolManager;
import com.bokecc.sdk.mobile.live.util.stats.DocStats;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;

/**
 * 回放元数据
 */
public class ReplayMetaDataApi {

    private static final String TAG = "ReplayMetaDataApi"; // log标签

    private final List<String> primaryHosts; // 规则文件域名
    private final List<String> backupHosts; // 资源文件域名
    private final String metaDir; // 资源文件保存目录
    /**
     * Set from the rule's prefix once the rule is loaded from the server. Every resource URL is
     * built as backup host + ruleKey + file name, and uniqueId is taken from the last path segment
     * of this value.
     */
    private String ruleKey; // 资源文件路径前缀
    /**
     * Parsed rule, null until a rule load succeeds. As downloads or copies finish, the path field
     * of each resource entry is overwritten with a local file path, and the getStatic* readers
     * parse those paths.
     */
    private ReplayRule dataRule;
    /**
     * Invoked from worker threads, never from the caller's thread.
     */
    public RequestCallBack callBack;

    /**
     * Optional in-memory draw store keyed by docId and then pageNum. When it is non-null,
     * getDrawDatas returns its lists directly instead of reading shard files; loadDrawsIntoMap
     * appends to it.
     */
    private ConcurrentHashMap<String, ConcurrentHashMap<Integer, ArrayList<ReplayDrawData>>> drawsByDoc;
    /**
     * For each docId and page, the list of stored shard file paths. Each draw acquisition replaces
     * the whole map, and getDrawDatas returns an empty list while it is null.
     */
    private ConcurrentHashMap<String, ConcurrentHashMap<Integer, ReplayCacheDrawData>> cachedDraws;
    /**
     * Built on the first getStaticBroadCastMsgs call, or replaced by parseBroadCastsToMemory; the
     * same lazy pattern applies to the chat, Q&A and practice lists below.
     */
    private ArrayList<ReplayStaticBroadCastMsg> broadCastMsgs;
    private ArrayList<ReplayStaticChatMsg> chatMsgs;
    private ArrayList<ReplayStaticQAMsg> qaMsgs;
    private ArrayList<ReplayStaticPracticeMsg> practiceMsgs;
    private ArrayList<ReplayStaticPageInfo> pages;
    private ArrayList<ReplayStaticPageAnimation> animations;
    private ArrayList<ReplayDrawData> globalDraws;
    /**
     * Scratch list reused by loadDrawsIntoMap: it holds the page list being appended to and is
     * reset to null afterwards.
     */
    private ArrayList<ReplayDrawData> tempDraws = null; // 临时畫筆資料
    /**
     * Synchronized because pool threads add to it concurrently. It lets a second draw pass skip
     * shards that this instance has already stored.
     */
    private final List<String> savedPaths = Collections.synchronizedList(new ArrayList<String>()); // 已保存的文件路径列表
    /**
     * Once set it stays set for the life of the instance, so a cancelled instance cannot be
     * restarted.
     */
    private final AtomicBoolean cancelled = new AtomicBoolean(false); // 取消标志
    /**
     * Every async job adds to this before it is submitted and subtracts one when it finishes;
     * sharded draws add one per shard. Adding before submission keeps a fast job from reaching
     * zero while other jobs are still being queued.
     */
    private final AtomicInteger pendingTasks = new AtomicInteger(0); // 等待处理的任务数
    /**
     * Passed as the body argument to every resource download.
     */
    private final byte[] emptyBody = new byte[] {};
    /**
     * Receives each chat file's messages, either as they download or straight from an existing
     * cached file.
     */
    private HttpDownloader.ContentCallback chatListener;
    /**
     * When false, the rule load deletes metaDir and every draw shard is downloaded again. When
     * true, shard files already on disk are reused.
     */
    private boolean clearOnLoad = true;
    /**
     * Position divided by 1000, with -1 meaning unset. It is read only when a chat download job
     * starts, to choose the first chunk.
     */
    private long lastPosition = -1;
    /**
     * Chat chunk index requested by seekTo while chats are downloading. Only values above zero
     * redirect the loop, and the loop sets it back to 0 once it has acted on it.
     */
    private AtomicInteger seekIndex = new AtomicInteger(-1);

    /**
     * Last path segment of ruleKey. It is appended to shard file names, and cleanExtraDrawFiles
     * keeps only the draw files that contain it.
     */
    private String uniqueId; // 唯一ID
    private long drawStartTime = 0L;
    /**
     * Per-round failure entries for the draw report. Pool threads append to it, and it is emptied
     * once the round has been reported.
     */
    private ArrayList<DocStats.ReportItem> failures = new ArrayList<>();
    /**
     * Shards not yet finished in the current online draw round. When it falls to zero, one
     * DocStats.reportDraw is sent and the round counters are reset.
     */
    private final AtomicInteger pendingDraws = new AtomicInteger(0);
    private final AtomicInteger completedDraws = new AtomicInteger(0);
    private int totalDrawShards = 0;
    /**
     * A page's counter reaching zero means every scheduled shard for that page has finished,
     * whether it succeeded or failed.
     */
    private HashMap<String, ConcurrentHashMap<Integer, AtomicInteger>> pageCounters = new HashMap<>(); // docId、pageNum、shardCount
    /**
     * Shard patterns that failed to download. checkDocPageDrawFileDownload retries them and
     * removes each one that then succeeds.
     */
    private HashMap<String, ConcurrentHashMap<Integer, ArrayList<String>>> failedDrawFiles = new HashMap<>(); // docId、pageNum、fileNameList

    /**
     * 构造函数
     * @param loginInfo 登录信息
     * @param context 上下文
     */
    public ReplayMetaDataApi(ReplayLoginInfo loginInfo, Context context, ReplayMetaDataRule replayMetaDataRule, boolean clearOnLoad) {

        // Stored before anything else because loadRuleFromServer and saveDrawToStorage branch on
        // it.
        this.clearOnLoad = clearOnLoad;
        this.primaryHosts = replayMetaDataRule.getIndexes();
        this.backupHosts = replayMetaDataRule.getResources();
        // The cache lives in the app's files directory. For example, with user "u1" and record
        // "r9" it becomes <filesDir>/metadata2/u1/r9; online files sit directly in it, while local
        // copies use its meta and metacache subfolders.
        this.metaDir = getDownloadDirectory(context).getAbsolutePath() + "/metadata2/"
                + loginInfo.getUserId() + "/" + loginInfo.getRecordId();
    }

    /**
     * Uses the given string directly as metaDir and leaves both host lists null, so only the
     * acquireLocal* paths, which read under metaDir, need no host list.
     */
    public ReplayMetaDataApi(String url) {
        this.primaryHosts = null;
        this.backupHosts = null;
        this.metaDir = url;
    }

    /**
     * 开启请求的回调接口
     * @param requestCallBack
     */
    public void setRequestCallBack(RequestCallBack requestCallBack) {
        // Set this before starting any acquire call, because the completion handlers call
        // onMetaLoadSuccess on it directly once the pending count reaches zero.
        this.callBack = requestCallBack;
    }

    /**
     * 获取回放元数据的规则
     * @param callback
     */
    public void acquireReplayMetaRule(DataEngine.Callback<DataEngine.Response> callback) {
        // Must finish with a successful response before the resource acquire methods do anything,
        // since they all return early while dataRule is null.
        ELog.d(TAG, "acquireReplayMetaRule");
        loadRuleFromServer(callback);
    }


    /**
     * 获取本地回放元数据的规则
     * @param callback
     */
    public void acquireLocalReplayMetaRule(DataEngine.Callback<DataEngine.Response> callback) {
        // Reads meta/rule.json under metaDir instead of contacting the hosts.
        ELog.d(TAG, "acquireLocalReplayMetaRule");
        loadRuleFromFile(callback);
    }

    /**
     * 获取广播聊天记录，写入文件
     */
    public void acquireReplayBroadCasts() {

        // Returns without any callback when cancelled or when no rule is loaded, so the caller
        // gets no onResult for broadcasts.
        if (isMetaUnavailable()) return;

        List<ReplayRule.RuleResource> broadCasts = dataRule.getBroadCasts();
        // An empty list queues no job and counts no task, so overall completion depends only on
        // the other kinds.
        if (broadCasts.size() == 0) {
            return;
        }

        ELog.d(TAG, "acquireReplayBroadCasts");
        // Counted before the job is queued; downloadBroadCasts subtracts it when the job finishes.
        pendingTasks.incrementAndGet();
        downloadBroadCasts(broadCasts);
    }

    /**
     * Local variant that copies files from metaDir/meta into metaDir/metacache instead of
     * downloading them; it finishes through onMetaTaskDone, which skips the draw-file cleanup.
     */
    public void acquireLocalReplayBroadCasts() {
        if (isMetaUnavailable()) {
            return;
        }
        List<ReplayRule.RuleResource> broadCasts = dataRule.getBroadCasts();
        if (broadCasts.size() == 0) {
            return;
        }
        ELog.d(TAG, "acquireReplayBroadCasts");
        pendingTasks.incrementAndGet();
        copyBroadCastsToStorage(broadCasts);
    }

    /**
     * 判断请求是否已取消或数据规则为空
     * @return 是否元数据不可用
     */
    private boolean isMetaUnavailable() {
        // Cancellation is checked first, so a cancelled instance reports unavailable even when a
        // rule is present.
        if (cancelled.get()) {
            return true;
        }
        return dataRule == null;
    }

    /**
     * 获取广播数据列表
     * @return ArrayList
     */
    public ArrayList<ReplayStaticBroadCastMsg> getStaticBroadCastMsgs() {
        // Without a rule it returns a fresh empty list and caches nothing, so a later call can
        // still build the cache.
        if (dataRule == null) {
            return new ArrayList<>();
        }
        // The list is built on the first call only. Later calls return the same list even if more
        // broadcast files are stored afterwards.
        if (broadCastMsgs == null) {
            broadCastMsgs = new ArrayList<>();
            List<ReplayRule.RuleResource> broadCasts = dataRule.getBroadCasts();

            try {
                // Each entry's path must already point at a stored file. An exception from any
                // file ends the loop but keeps the messages already added.
                for (ReplayRule.RuleResource broadCast : broadCasts) {
                    // The anonymous subclass captures the full generic type
                    // ArrayList<ReplayStaticBroadCastMsg> so the JSON reader can build typed
                    // elements.
                    Type type = new TypeCreator<ArrayList<ReplayStaticBroadCastMsg>>() {}.mType;
                    List<ReplayStaticBroadCastMsg> broadCastMsgs = (List<ReplayStaticBroadCastMsg>) JsonStream.jsonFileToObject(broadCast.path, type);
                    if (broadCastMsgs != null) {
                        this.broadCastMsgs.addAll(broadCastMsgs);
                    }
                }

            } catch (Exception e) {
                ELog.e(TAG, "getStaticBroadCastMsgs:" + e.toString());
            }

        }
        return broadCastMsgs;
    }

    /**
     * 获取聊天记录，写入文件
     */
    public void acquireReplayChats(HttpDownloader.ContentCallback callback) {

        if (isMetaUnavailable()) return;

        List<ReplayRule.RuleResource> chats = dataRule.getChats();
        if (chats.size() == 0) {
            return;
        }

        ELog.d(TAG, "acquireReplayChats");
        pendingTasks.incrementAndGet();
        // 下载回放聊天数据
        chatListener = callback;
        downloadChatsToStorage(chats);
    }

    public void acquireLocalReplayChats() {
        if (isMetaUnavailable()) {
            return;
        }
        List<ReplayRule.RuleResource> chats = dataRule.getChats();
        if (chats.size() == 0) {
            return;
        }
        ELog.d(TAG, "acquireReplayChats");
        pendingTasks.incrementAndGet();
        saveChatsToStorage(chats);
    }

    /**
     * 获取聊天数据列表
     * @return ArrayList
     */
    public ArrayList<ReplayStaticChatMsg> getStaticChatMsgs() {
        if (dataRule == null) {
            return new ArrayList<>();
        }
        // Same lazy build as the broadcast list: it is built once from each chat entry's stored
        // path and is not refreshed afterwards.
        if (chatMsgs == null) {
            chatMsgs = new ArrayList<>();
            List<ReplayRule.RuleResource> chats = dataRule.getChats();

            try {
                for (ReplayRule.RuleResource chat : chats) {
                    Type type = new TypeCreator<ArrayList<ReplayStaticChatMsg>>() {}.mType;
                    List<ReplayStaticChatMsg> replayStaticChatMsgList = (List<ReplayStaticChatMsg>) JsonStream.jsonFileToObject(chat.path, type);
                    if (replayStaticChatMsgList != null) {
                        chatMsgs.addAll(replayStaticChatMsgList);
                    }
                }

            } catch (Exception e) {
                ELog.e("###", "getStaticChatMsgs:" + e.toString());
            }

        }
        Log.e("###","全部聊天数据 "+chatMsgs.size());
        return chatMsgs;
    }

    /**
     * 获取QA记录，写入文件
     */
    public void acquireReplayQas() {

        if (isMetaUnavailable()) return;

        List<ReplayRule.RuleResource> qas = dataRule.getQas();
        if (qas.size() == 0) {
            return;
        }

        ELog.d(TAG, "acquireReplayQAs");
        pendingTasks.incrementAndGet();
        downloadQasToStorage(qas);
    }

    public void acquireLocalReplayQas() {
        if (isMetaUnavailable()) {
            return;
        }

        List<ReplayRule.RuleResource> qas = dataRule.getQas();
        if (qas.size() == 0) {
            return;
        }

        ELog.d(TAG, "acquireReplayQAs");
        pendingTasks.incrementAndGet();
        saveQasToStorage(qas);
    }

    /**
     * 获取QA数据列表
     * @return ArrayList
     */
    public ArrayList<ReplayStaticQAMsg> getStaticQaMsgs() {
        if (dataRule == null) {
            return new ArrayList<>();
        }
        // Built once from each Q&A entry's stored path; a parse failure stops the loop and keeps
        // what was already added.
        if (qaMsgs == null) {
            qaMsgs = new ArrayList<>();
            List<ReplayRule.RuleResource> qAs = dataRule.getQas();

            try {
                for (ReplayRule.RuleResource qa : qAs) {
                    Type type = new TypeCreator<ArrayList<ReplayStaticQAMsg>>() {}.mType;
                    List<ReplayStaticQAMsg> replayStaticQAMsgList = (List<ReplayStaticQAMsg>) JsonStream.jsonFileToObject(qa.path, type);
                    if (replayStaticQAMsgList != null) {
                        qaMsgs.addAll(replayStaticQAMsgList);
                    }
                }

            } catch (Exception e) {
                ELog.e(TAG, "getStaticQaMsgs:" + e.toString());
            }

        }
        return qaMsgs;
    }

    /**
     * 获取练习记录，写入文件
     */
    public void acquireReplayPractices() {

        if (isMetaUnavailable()) return;

        List<ReplayRule.RuleResource> practices = dataRule.getPractices();
        if (practices.size() == 0) {
            return;
        }

        ELog.d(TAG, "acquireReplayPractices");
        pendingTasks.incrementAndGet();
        downloadPracticesToStorage(practices);
    }

    public void acquireLocalReplayPractices() {
        if (isMetaUnavailable()) {
            return;
        }
        List<ReplayRule.RuleResource> practices = dataRule.getPractices();
        if (practices.size() == 0) {
            return;
        }
        ELog.d(TAG, "acquireReplayPractices");
        pendingTasks.incrementAndGet();
        savePracticesToStorage(practices);
    }

    /**
     * 获取练习数据列表
     * @return ArrayList
     */
    public ArrayList<ReplayStaticPracticeMsg> getStaticPracticeMsgs() {
        if (dataRule == null) {
            return new ArrayList<>();
        }
        // Built once from each practice entry's stored path, in the same way as the other static
        // lists.
        if (practiceMsgs == null) {
            practiceMsgs = new ArrayList<>();
            List<ReplayRule.RuleResource> practices = dataRule.getPractices();

            try {
                for (ReplayRule.RuleResource practice : practices) {
                    Type type = new TypeCreator<ArrayList<ReplayStaticPracticeMsg>>() {}.mType;
                    List<ReplayStaticPracticeMsg> replayStaticPracticeMsgList = (List<ReplayStaticPracticeMsg>) JsonStream.jsonFileToObject(practice.path, type);
                    if (replayStaticPracticeMsgList != null) {
                        practiceMsgs.addAll(replayStaticPracticeMsgList);
                    }
                }

            } catch (Exception e) {
                ELog.e(TAG, "getStaticQaMsgs:" + e.toString());
            }

        }
        return practiceMsgs;
    }

    /**
     * 获取文档页面列表，写入内存
     */
    public void acquireReplayPages(DataEngine.Callback<DataEngine.Response> callback) {

        // Unlike the other acquire methods, this one reports the failure to the caller immediately
        // with a failed type-65 response and counts no task.
        if (isMetaUnavailable()) {
            ELog.e(TAG, "acquireReplayPages error:cannotFetchMeta");
            if (callback != null) {
                DataEngine.Response response = new DataEngine.Response(65, false);
                response.msg = "metaData fetch Failed!";
                callback.onResult(response);
            }
            return;
        }

        List<ReplayRule.RuleResource> pages = dataRule.getPages();
        // A null or empty page list queues nothing, and in that case the callback is never
        // invoked.
        if (pages != null && pages.size() > 0) {
            ELog.d(TAG, "acquireReplayPages");
            pendingTasks.incrementAndGet();
            loadPagesFromServer(callback, pages);
        }
    }

    public void acquireLocalReplayPages(DataEngine.Callback<DataEngine.Response> callback) {
        if (isMetaUnavailable()) {
            ELog.e(TAG, "acquireReplayPages error:cannotFetchMeta");
            if (callback != null) {
                DataEngine.Response response = new DataEngine.Response(65, false);
                response.msg = "metaData fetch Failed!";
                callback.onResult(response);
            }

            return;
        }

        List<ReplayRule.RuleResource> pages = dataRule.getPages();
        if (pages != null && pages.size() > 0) {
            ELog.d(TAG, "acquireReplayPages");
            pendingTasks.incrementAndGet();
            loadPagesFromLocal(callback, pages);
        }
    }

    /**
     * 获取页面动画数据，写入内存
     */
    public void acquireReplayAnimation() {
        if (isMetaUnavailable()) {
            return;
        }

        List<ReplayRule.RuleResource> pages = dataRule.getAnimations();
        if (pages != null && pages.size() > 0) {
            ELog.d(TAG, "acquireReplayAnimation");
            pendingTasks.incrementAndGet();
            loadAnimationsFromServer(pages);
        }
    }

    public void acquireLocalReplayAnimation() {
        if (isMetaUnavailable()) {
            return;
        }
        List<ReplayRule.RuleResource> pages = dataRule.getAnimations();
        if (pages != null && pages.size() > 0) {
            ELog.d(TAG, "acquireReplayAnimation");
            pendingTasks.incrementAndGet();
            loadAnimationsFromLocal(pages);
        }
    }


    /**
     * 根据docId和pageNum获取需要展示的画笔数据
     * @return List<ReplayDrawData>
     * @hide
     */
    public List<ReplayDrawData> getDrawDatas(String docId, int pageNum) {

        // Shard paths exist only after a draw acquisition, so the result is empty before that.
        if (cachedDraws == null) {
            return new ArrayList<>();
        }

        // Shard-file mode: reads every stored shard for the page, merges the records and sorts
        // them by time. The files are read again on every call.
        if (drawsByDoc == null) {
            ArrayList<ReplayDrawData> result = new ArrayList<>();
            ConcurrentHashMap<Integer, ReplayCacheDrawData> pages = cachedDraws.get(docId);
            if (pages == null) {
                return new ArrayList<>();
            }

            ReplayCacheDrawData drawData = pages.get(pageNum);
            if (drawData == null) {
                return new ArrayList<>();
            }

            List<String> paths = drawData.filePaths;
            for (int i = 0; i < paths.size(); i++) {
                String path = paths.get(i);

                try {
                    Type type = new TypeCreator<ArrayList<ReplayDrawData>>() {}.mType;
                    // A shard that is missing or cannot be parsed is logged and skipped, and the
                    // other shards are still returned.
                    List<ReplayDrawData> datas = readObjectFromFile(path, type);
                    if (datas != null) {
                        result.addAll(datas);
                    }
                } catch (Exception e) {
                    ELog.e(TAG, "getDrawDatas:" + e.toString());
                }
            }

            // Ascending by time, using subtraction; records with times 30 and 10 come out as 10
            // then 30. A null record compares equal to everything.
            Collections.sort(result, new Comparator<ReplayDrawData>() {
                @Override
                public int compare(ReplayDrawData o1, ReplayDrawData o2) {
                    if (o1 != null && o2 != null) {
                        return o1.getTime() - o2.getTime();
                    }
                    return 0;
                }
            });

            return result;
        } else {
            ConcurrentHashMap<Integer, ArrayList<ReplayDrawData>> pages = drawsByDoc.get(docId);
            if (pages == null) {
                return new ArrayList<>();
            }

            ArrayList<ReplayDrawData> drawData = pages.get(pageNum);
            if (drawData == null) {
                return new ArrayList<>();
            }

            // Returns the stored list itself, so callers see later appends and can change the
            // stored data.
            return drawData;
        }

    }

    /**
     * 判断某一页画笔数据是否缓存完毕
     * @param docId
     * @param pageNum
     * @return boolean
     * @hide
     */
    public boolean getPageDrawIsDownComplete(String docId, int pageNum) {
        // True only when a counter exists and has reached zero. Pages that were never scheduled,
        // or any page after cancelRequest clears the counters, report false.
        boolean isDownComplete = false;
        AtomicInteger pageCountDown = getPageCounter(docId, pageNum);
        if (pageCountDown != null && pageCountDown.get() == 0) {
            isDownComplete = true;
        }
        return isDownComplete;
    }

    /**
     * Call this after the pages callback reports success. pages is assigned an empty list as soon
     * as acquireReplayPages starts, and the shard scheduling uses whatever the list holds at the
     * moment of this call.
     */
    public void acquireReplayDraw() {

        if (isMetaUnavailable()) {
            return;
        }

        if (pages == null) {
            ELog.e(TAG, "acquireReplayDraw error,acquireReplayPages not call");
            return;
        }

        ELog.d(TAG, "acquireReplayDraw");
        ReplayRule.DrawRule drawRule = dataRule.getDrawRule();
        // The global draw file is optional; when the rule names one, it is loaded as a separate
        // counted task alongside the per-page shards.
        if (!TextUtils.isEmpty(drawRule.globalFile)) {
            loadGlobalDraws(drawRule);
        }
        loadShardedDraws(drawRule);

    }

    public void acquireLocalReplayDraw() {

        if (isMetaUnavailable()) {
            return;
        }

        if (pages == null) {
            ELog.e(TAG, "acquireReplayDraw error,acquireReplayPages not call");
            return;
        }

        ELog.d(TAG, "acquireReplayDraw");
        ReplayRule.DrawRule drawRule = dataRule.getDrawRule();
        if (!TextUtils.isEmpty(drawRule.globalFile)) {
            loadGlobalDrawsFromLocal(drawRule);
        }
        loadDrawsFromPages(drawRule);
    }

    /**
     * 在线获取全局画笔数据，写入内存
     * @param drawRule
     */
    private void loadGlobalDraws(final ReplayRule.DrawRule drawRule) {
        ELog.d(TAG, "acquireReplayDrawGlobal");
        // Replaced before the job runs, so getGlobalList returns an empty list until the sorted
        // records have been added.
        globalDraws = new ArrayList<>();
        pendingTasks.incrementAndGet();
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                long timeStart = System.currentTimeMillis();
                String drawPattern = drawRule.globalFile;

                // Tries each backup host until one returns content; null means every host failed
                // or the instance was cancelled.
                String content = fetchFromBackups(drawPattern);
                if (content == null) {
                    ELog.e(TAG, "acquireReplayDraw global retrieve is null");
                    DocStats.reportGlobalDraw(402, "down file failed",
                            System.currentTimeMillis() - timeStart, 1);
                } else {
                    try {
                        List<ReplayDrawData> currentGlobalDraws = ReplayDrawData.toGlobalList(content);
                        // Records are sorted by time before the single addAll, so readers never
                        // see a partly sorted list.
                        Collections.sort(currentGlobalDraws, new Comparator<ReplayDrawData>() {
                            @Override
                            public int compare(ReplayDrawData o1, ReplayDrawData o2) {
                                return o1.getTime() - o2.getTime();
                            }
                        });
                        globalDraws.addAll(currentGlobalDraws);
                        DocStats.reportGlobalDraw(200, "success",
                                System.currentTimeMillis() - timeStart, 1);
                    } catch (JSONException e) {
                        ELog.e(TAG, "acquireReplayDraw global error:" + e.toString());
                        DocStats.reportGlobalDraw(401, "json error:" + e.getMessage(),
                                System.currentTimeMillis() - timeStart, 1);
                    }
                }

                // Counted as done on success, on download failure and on parse failure alike.
                onTaskDone("acquireReplayDrawGlobal");
            }
        });
    }

    /**
     * 获取本地全局画笔数据，写入内存
     * @param drawRule
     */
    private void loadGlobalDrawsFromLocal(final ReplayRule.DrawRule drawRule) {
        ELog.d(TAG, "acquireReplayDrawGlobal");
        globalDraws = new ArrayList<>();
        pendingTasks.incrementAndGet();
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                String drawPattern = drawRule.globalFile;

                try {
                    // The global file is read from metaDir/meta/<globalFile>. A missing file
                    // throws FileNotFoundException, which is caught below and only printed.
                    String filePath = metaDir + File.separator + "meta" + File.separator + drawPattern;
                    Type type = new TypeCreator<List<ReplayDrawData>>() {}.mType;
                    List<ReplayDrawData> currentGlobalDraws = readObjectFromFile(filePath, type);
                    if (currentGlobalDraws != null) {
                        Collections.sort(currentGlobalDraws, new Comparator<ReplayDrawData>() {
                            @Override
                            public int compare(ReplayDrawData o1, ReplayDrawData o2) {
                                return o1.getTime() - o2.getTime();
                            }
                        });
                        globalDraws.addAll(currentGlobalDraws);
                    } else {
                        ELog.e(TAG, "acquireReplayDraw global retrieve is null");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Uses onMetaTaskDone, so reaching zero here does not run cleanExtraDrawFiles.
                onMetaTaskDone("acquireReplayDrawGlobal");
            }
        });
    }

    /**
     * 在线获取各页画笔分片数据，写入文件
     */
    private void loadShardedDraws(ReplayRule.DrawRule drawRule) {

        ELog.d(TAG, "acquireReplyDrawReal");
        if (pages == null) {
            ELog.e(TAG, "acquireReplyDrawReal error,not call acquireReplayPages");
            return;
        }

        // Starting a new round drops all shard paths recorded by earlier rounds.
        cachedDraws = new ConcurrentHashMap<>();

        int pageSize = pages.size();
        ELog.e(TAG, "acquireReplyDrawReal,pagesList size = " + pageSize);


        // Round statistics and per-page tracking are reset so the report and the countdowns cover
        // only this round.
        drawStartTime = System.currentTimeMillis();
        failures = new ArrayList<>();
        if (pageCounters != null) {
            pageCounters.clear();
        }
        if (failedDrawFiles != null) {
            failedDrawFiles.clear();
        }

        ArrayList<ReplayStaticPageInfo> newPageList = new ArrayList<>();

        // 按 docId-pageNum 去重
        ArrayList<String> pageInfoDocList = new ArrayList<>();
        // Pages are deduplicated by the "docId-pageNum" key; for example, entries (d1,1), (d1,1),
        // (d1,2) schedule shards for only two pages. A null entry is skipped.
        for (ReplayStaticPageInfo pageInfo : pages) {
            if (pageInfo != null) {
                String pageDoc = pageInfo.getDocId() + "-" + pageInfo.getPageNum();
                if (!pageInfoDocList.contains(pageDoc)) {
                    newPageList.add(pageInfo);
                    pageInfoDocList.add(pageDoc);
                }
            }
        }

        for (int j = 0; j < newPageList.size(); j++) {
            ReplayStaticPageInfo pageInfo = newPageList.get(j);

            // 画笔分片数量
            int drawCount = pageInfo.getDrawShardCount();
            // A page with no shards gets no counter, so getPageDrawIsDownComplete stays false for
            // it.
            if (drawCount == 0) {
                continue;
            }

            // 任务总数累加
            pendingTasks.addAndGet(drawCount);
            pendingDraws.addAndGet(drawCount);
            totalDrawShards += drawCount;
            String docId = pageInfo.getDocId();
            int pageNum = pageInfo.getPageNum();
            // 设置页面倒计时
            setPageCountDown(docId, pageNum, drawCount);
            // 根据分片的数量进行循环添加下载任务
            for (int i = 0; i < drawCount; i++) {

                String drawPattern = resolveDrawPattern(pageInfo, drawRule.pattern, i);
                // File name is docId + resolved pattern + pageNum + "_" + uniqueId; for example
                // "d1" + "P" + 2 + "_u" gives "d1P2_u". A null uniqueId leaves the name ending in
                // "_".
                String drawFileName = docId + drawPattern + pageNum + "_" + (uniqueId == null ? "" : uniqueId);
                String filePath2 = new File(metaDir, drawFileName).getAbsolutePath();
                // 判断文件是否已经存在 存在的话下载完成任务回调
                if (savedPaths.contains(filePath2)) {
                    pendingDraws.decrementAndGet();
                    onTaskDone("acquireReplyDrawReal");
                    checkPageCountDown(docId, pageNum);
                    continue;
                }
                // Each shard is downloaded on the IO pool, and shards finish in no fixed order.
                downloadDrawShardAsync(docId, pageNum, drawPattern, filePath2);
            }
        }
    }

    /**
     * 获取本地各页画笔分片数据，写入文件
     */
    private void loadDrawsFromPages(ReplayRule.DrawRule drawRule) {

        ELog.d(TAG, "acquireReplyDrawReal");
        if (pages == null) {
            ELog.e(TAG, "acquireReplyDrawReal error,not call acquireReplayPages");
            return;
        }

        // Local round: unlike the online path, it does not deduplicate pages and keeps no page
        // counters, failure lists or round statistics.
        cachedDraws = new ConcurrentHashMap<>();

        int pageSize = pages.size();
        ELog.e(TAG, "acquireReplyDrawReal,pagesList size = " + pageSize);

        for (int j = 0; j < pageSize; j++) {
            ReplayStaticPageInfo pageInfo = pages.get(j);

            // 画笔分片数量
            int drawCount = pageInfo.getDrawShardCount();
            if (drawCount == 0) {
                continue;
            }

            // 任务总数累加
            pendingTasks.addAndGet(drawCount);

            String docId = pageInfo.getDocId();
            int pageNum = pageInfo.getPageNum();
            // 根据分片的数量进行循环添加复制任务
            for (int i = 0; i < drawCount; i++) {

                String drawPattern = resolveDrawPattern(pageInfo, drawRule.pattern, i);
                String key = docId + drawPattern + pageNum;
                // Local copies go to metaDir/metacache, and their names carry no uniqueId suffix.
                String filePath = new File(metaDir + File.separator + "metacache", key).getAbsolutePath();

                // 判断文件是否已经存在 存在的话下载完成任务回调
                if (savedPaths.contains(filePath)) {
                    // Already copied shards only subtract their task; every other shard is copied
                    // from metaDir/meta/<pattern> on the IO pool.
                    onTaskDone("acquireReplyDrawReal");
                } else {
                    String downPath = metaDir + File.separator + "meta" + File.separator + drawPattern;
                    saveDrawToStorage(docId, pageNum, drawPattern, downPath, filePath);
                }
            }
        }
    }

    /**
     * 替换规则中的占位符
     * @param resource 页面信息
     * @param draw 画笔文件规则
     * @param shardCount 分片序号
     * @return 画笔文件名
     */
    private String resolveDrawPattern(ReplayStaticPageInfo resource, String draw, int shardCount) {
        // Builds one shard's file name from the rule pattern; ${pageNum} becomes the page number
        // and ${index} the zero-based shard index.
        return draw.replace("", resource.getDocId()).replace("${pageNum}", Integer.toString(resource.getPageNum()))
                .replace("${index}", Integer.toString(shardCount));
    }

    /** 回放元数据请求回调接口 */
    public interface RequestCallBack {

        public abstract void onMetaLoadSuccess();

        public abstract void onResult(int type, boolean result);
    }

    public ReplayRule getDataRule() {
        return dataRule;
    }

    /**
     * Returns the live list, or a new empty list before pages have been requested.
     */
    public ArrayList<ReplayStaticPageInfo> getPagesList() {
        if (pages == null) {
            return new ArrayList<>();
        }
        return pages;
    }

    public ArrayList<ReplayDrawData> getGlobalList() {
        if (globalDraws == null) {
            return new ArrayList<>();
        }
        return globalDraws;
    }

    public ArrayList<ReplayStaticPageAnimation> getAnimationList() {
        if (animations == null) {
            return new ArrayList<>();
        }
        return animations;
    }
    /**
     * 取消请求记录
     *
     */
    public void cancelRequest() {
        // Permanent for this instance. Clearing the page maps makes every completion query return
        // false and turns later retries into no-ops, while jobs already running stop at their next
        // cancellation check.
        cancelled.set(true);
        if (pageCounters != null) {
            pageCounters.clear();
        }
        if (failedDrawFiles != null) {
            failedDrawFiles.clear();
        }
    }

    /**
     * 在线获取规则文件
     *
     * @param callback 回调
     */
    private void loadRuleFromServer(final DataEngine.Callback<DataEngine.Response> callback) {

        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // 获取解析规则
                String retrieve = fetchRuleFromHosts();
                // 如果clearOnLoad为false,则清空数据
                if (!clearOnLoad) {
                    FileUtil.deleteFile(metaDir);
                }

                DataEngine.Response rspn;
                if (retrieve != null) {
                    try {
                        // The prefix and uniqueId are set only when parsing succeeds; on a JSON
                        // error, dataRule may stay null and every resource request returns early.
                        dataRule = new ReplayRule(retrieve);
                        ruleKey = dataRule.getPrefix();
                        uniqueId = extractUniqueId(ruleKey);
                        ELog.i(TAG, "saveRuleToMemory/run?uniqueId=" + uniqueId);
                        // Type 5 identifies the rule result in the caller's callback, which runs
                        // on the pool thread.
                        rspn = new DataEngine.Response(5, true);
                    } catch (JSONException e) {
                        ELog.e(TAG, "acquireReplayMetaRule:" + e.toString());
                        rspn = new DataEngine.Response(5, false, ErrorCode.GET_META_DATA_FAILED.getCode(), e.toString());
                    }

                } else {
                    ELog.e(TAG, "acquireReplayMetaRule: retrieve == null");
                    rspn = new DataEngine.Response(5, false, ErrorCode.GET_META_DATA_FAILED.getCode(), "retrieve metadata rule failed");
                }

                if (callback != null) {
                    callback.onResult(rspn);
                }
            }
        });
    }

    /**
     * 在线下载规则文件
     *
     */
    private void downloadRuleFile() {

        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Tries each primary host in turn, writing to metaDir/rule.json1, and stops at the
                // first success or on cancellation.
                String filePath = new File(metaDir, "rule.json1").getAbsolutePath();
                boolean success = false;
                DownLoadResponseBean rspn;
                for (int i = 0; i < primaryHosts.size() && !success && !cancelled.get(); i++) {
                    rspn = HttpDownloader.download(primaryHosts.get(i), filePath, null);
                    success = rspn.isSuccess();
                }
            }
        });
    }

    /**
     * 从文件获取规则
     *
     * @param callback 回调
     */
    private void loadRuleFromFile(final DataEngine.Callback<DataEngine.Response> callback) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                DataEngine.Response rspn;

                try {
                    // The rule is read from metaDir/meta/rule.json. Any exception, including a
                    // missing or empty file, ends in a failed type-5 response.
                    String jsonFile = "meta" + File.separator + "rule.json";
                    String retrieve = readJsonFile(jsonFile);
                    dataRule = new ReplayRule(retrieve);
                    rspn = new DataEngine.Response(5, true);
                } catch (Exception e) {
                    ELog.e(TAG, "acquireReplayMetaRule:" + e.toString());
                    rspn = new DataEngine.Response(5, false, ErrorCode.GET_META_DATA_FAILED.getCode(), e.toString());
                }

                if (callback != null) {
                    callback.onResult(rspn);
                }
            }
        });
    }


    /**
     * 下载资源文件
     * @param moduleName
     * @return
     */
    private DownLoadResponseBean downloadFile(String moduleName, String filePath) {

        // Builds each URL as backup host + ruleKey + moduleName; for example, host "H", key "K/"
        // and name "c.json" give "HK/c.json". Returns the last response, or null when no host was
        // tried because the list is empty or the request was already cancelled.
        DownLoadResponseBean rspn = null;
        String prefix;
        boolean success = false;
        ELog.i(TAG, "" + moduleName);
        for (int i = 0; i < backupHosts.size() && !success && !cancelled.get(); i++) {
            prefix = backupHosts.get(i) + "" + ruleKey;
            rspn = HttpDownloader.download(prefix + moduleName, filePath, emptyBody);
            success = rspn.isSuccess();
        }
        return rspn;

    }

    /**
     * Same host loop as downloadFile, but it streams through chatListener; a null response counts
     * as a failure and the next host is tried.
     */
    private DownLoadResponseBean downloadChatFile(String moduleName, String filePath) {

        DownLoadResponseBean rspn = null;
        String prefix;
        boolean success = false;
        ELog.i("###", "downLoadCycleChat：jsonName=" + moduleName);
        for (int i = 0; i < backupHosts.size() && !success && !cancelled.get(); i++) {
            prefix = backupHosts.get(i) + "" + ruleKey;
            rspn = HttpDownloader.downloadWithCallback(prefix + moduleName, filePath, emptyBody, chatListener);
            if (rspn != null) {
                success = rspn.isSuccess();
            }
        }
        return rspn;

    }

    /**
     * 读取配置文件
     * @param jsonPath
     * @return
     */
    private String readJsonFile(String jsonPath) {
        // Parses the file into a JsonElement and serializes it back, so the caller gets normalized
        // JSON text. Any failure or empty output returns null.
        try {
            Type type = new TypeCreator<JsonElement>() {}.mType;
            JsonElement jsonElement = (JsonElement) JsonStream.jsonFileToObject(metaDir + File.separator + jsonPath, type);
            if (jsonElement != null && !TextUtils.isEmpty(jsonElement.toString())) {
                return jsonElement.toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the raw text under metaDir, or null if reading throws.
     */
    private String readLocalText(String jsonPath) {
        String text;
        try {
            text = TextFiles.readText(metaDir + File.separator + jsonPath);
        } catch (Exception e) {
            e.printStackTrace();
            text = null;
        }
        return text;
    }

    /**
     * 从备用地址获取回放资源文件
     *
     * @param path 资源文件路径
     * @return String
     */
    private String fetchFromBackups(String path) {

        // The first non-null content wins; cancellation stops further host attempts and returns
        // null.
        String content = null;
        String prefix;

        for (int i = 0; i < backupHosts.size() && content == null && !cancelled.get(); i++) {
            prefix = backupHosts.get(i) + "" + ruleKey;
            content = HttpDownloader.retrieve(prefix + path, 8000);
        }

        return content;
    }

    /**
     * 在线获取规则文件内容
     *
     * @return String
     */
    private String fetchRuleFromHosts() {
        String retrieve = null;
        for (int i = 0; i < primaryHosts.size() && retrieve == null && !cancelled.get(); i++) {
            retrieve = HttpDownloader.retrieve(primaryHosts.get(i), 8000);
        }

        return retrieve;
    }

    /**
     * 获取回放广播聊天记录，下载文件至本地，并将文件地址和类型记录于规则
     *
     * @param broadCasts
     */
    private void downloadBroadCasts(final List<ReplayRule.RuleResource> broadCasts) {

        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                long timeStart = System.currentTimeMillis();
                DownLoadResponseBean rspn;
                String fileName;
                String filePath;
                String cgName;
                int length = broadCasts.size();
                boolean success = true;
                String failName = "";
                for (int i = 0; i < length; i++) {
                    // Cancellation returns immediately, without onResult, a report or a task
                    // decrement.
                    if (cancelled.get()) {
                        return;
                    }

                    ReplayRule.RuleResource broadCast = broadCasts.get(i);
                    fileName = broadCast.name;
                    // The list index is appended to the saved name, so two entries with the same
                    // name get separate files; "bc.json" at index 2 is saved as "bc.json2".
                    cgName = fileName + i;
                    filePath = new File(metaDir, cgName).getAbsolutePath();

                    // A name that resolves outside metaDir, such as one containing "..", is not
                    // downloaded and counts as a failure.
                    rspn = isInsideDir(metaDir, new File(filePath)) ? downloadFile(fileName, filePath) : null;

                    if (rspn != null && rspn.isSuccess()) {
                        // The rule entry at the same index gets the local path that
                        // getStaticBroadCastMsgs will parse.
                        dataRule.getBroadCasts().get(i).path = filePath;
                    } else {
                        ELog.e(TAG, "saveBroadCastToStorage error:" + fileName);
                        // Only the last failing name appears in the report text.
                        failName = "" + fileName;
                        success = false;
                    }
                }

                if (callBack != null) {
                    callBack.onResult(61, success);
                }
                long timeEnd = System.currentTimeMillis();
                DocStats.reportBroadCast(success ? 200 : 402, success ? "success " : "failed " + failName,
                        timeEnd - timeStart, length);
                onTaskDone("acquireReplayBroadCasts");
            }
        });
    }

    /**
     * 将广播文件内容写入文件
     *
     * @param broadCasts
     */
    private void copyBroadCastsToStorage(final List<ReplayRule.RuleResource> broadCasts) {

        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                File cg;
                String fileName;
                String cgName;
                boolean success = true;

                for (int i = 0; i < broadCasts.size(); i++) {
                    if (cancelled.get()) {
                        return;
                    }

                    fileName = broadCasts.get(i).name;
                    cgName = fileName + i;
                    // Copies from meta/<name> into metacache/<name+index>, creating the cache
                    // folder on first use.
                    cg = new File(metaDir + File.separator + "metacache", cgName);
                    File file = new File(metaDir + File.separator + "meta", fileName);
                    if (!isInsideDir(metaDir, cg) || !isInsideDir(metaDir, file)) {
                        ELog.e(TAG, "saveBroadCastToStorage error:" + fileName);
                        success = false;
                        continue;
                    }
                    //判断目录是否存在，不存在则创建
                    if (!(null == cg.getParentFile()) && !cg.getParentFile().exists()) {
                        cg.getParentFile().mkdirs();
                    }
                    FileUtil.copyFile(file, cg);

                    // Success is judged only by whether the destination exists after the copy, so
                    // a file left from an earlier copy also counts.
                    if (!cg.exists()) {
                        ELog.e(TAG, "saveBroadCastToStorage error:" + fileName);
                        success = false;
                    } else {
                        dataRule.getBroadCasts().get(i).path = cg.getAbsolutePath();
                    }
                }

                if (callBack != null) {
                    callBack.onResult(61, success);
                }
                onMetaTaskDone("acquireReplayBroadCasts");
            }
        });
    }

    /**
     * 将广播文件写入内存
     *
     * @param broadCasts
     */
    private void parseBroadCastsToMemory(final List<ReplayRule.RuleResource> broadCasts) {

        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Replaces the cached broadcast list, so getStaticBroadCastMsgs returns these
                // parsed messages instead of reading files.
                broadCastMsgs = new ArrayList<>();

                String fileName;
                String content;
                ArrayList<ReplayStaticBroadCastMsg> currentBroadCastMsgs;
                boolean success = true;

                for (int i = 0; i < broadCasts.size(); i++) {
                    if (cancelled.get()) {
                        return;
                    }

                    fileName = broadCasts.get(i).name;
                    content = fetchFromBackups(fileName);
                    if (content != null) {
                        try {
                            currentBroadCastMsgs = ReplayStaticBroadCastMsg.toReplayBroadCastMsg(content);
                            broadCastMsgs.addAll(currentBroadCastMsgs);
                        } catch (JSONException e) {
                            ELog.e(TAG, "acquireReplayBroadCasts error:" + e.toString());
                            success = false;
                        }

                    } else {
                        ELog.e(TAG, "acquireReplayBroadCasts retrieve is null");
                        success = false;
                        // A fetch with no content stops the loop, so later files are not tried; a
                        // JSON error only marks failure and continues.
                        break;
                    }
                }

                if (callBack != null) {
                    callBack.onResult(61, success);
                }
                onTaskDone("acquireReplayBroadCasts");
            }
        });
    }

    /**
     * 获取回放聊天记录，下载文件至本地，并将文件地址和类型记录于规则
     *
     * @param chats
     */
    private void downloadChatsToStorage(final List<ReplayRule.RuleResource> chats) {

        ELog.i("###", "saveChatToStorage:" + chats.size());
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                long timeStart = System.currentTimeMillis();

                DownLoadResponseBean rspn;
                String fileName;
                String filePath;
                String cgName;
                int startIndex = 0;

                // When a start position was set before the job ran, loading begins at the chunk
                // covering it.
                if (lastPosition > 0) {
                    startIndex = findChatStartIndex(chats, lastPosition);
                }

                int length = chats.size();

                ReplayRule.RuleResource cg;
                boolean success = true;
                String failName = "";

                // Each pass scans from startIndex to the end, and passes repeat until every chat
                // entry has its loaded flag. For example, with 5 chunks and a start in chunk 3,
                // the first pass loads 3 and 4, the second starts at 0 and loads 0 to 2, and the
                // loop then ends.
                while (hasPendingChats()) {
                    Log.e("###", "while 循环  startIndex：" + startIndex);
                    for (int i = startIndex; i < length; i++) {
                        if (cancelled.get()) {
                            return;
                        }

                        // A seek to a different chunk ends this pass early so the next pass starts
                        // there; a seek to the current start is just cleared.
                        if (seekIndex.get() > 0) {
                            if (startIndex != seekIndex.get()) {
                                startIndex = seekIndex.get();
                                seekIndex.set(0);
                                break;
                            } else {
                                seekIndex.set(0);
                            }
                        }

                        cg = chats.get(i);

                        fileName = cg.name;
                        cgName = fileName + i;
                        filePath = new File(metaDir, cgName).getAbsolutePath();

                        // The flag is set before the attempt, so a failed chunk is not retried and
                        // the outer loop can still end.
                        if (!cg.loaded) {
                            cg.loaded = true;
                            if (!isInsideDir(metaDir, new File(filePath))) {
                                ELog.e("###", "saveChatToStorage error:" + fileName);
                                failName = "" + fileName;
                                success = false;
                                continue;
                            }
                            // A chunk already on disk is parsed and handed to chatListener
                            // directly instead of being downloaded; a missing file here leaves an
                            // empty list.
                            if (fileIsExists(filePath)) {
                                ELog.i("###", "文件已存在：" + "jsonName=" + fileName);
                                List<ReplayStaticChatMsg> replayStaticChatMsgList = new ArrayList<>();
                                try {
                                    Type type = new TypeCreator<ArrayList<ReplayStaticChatMsg>>() {}.mType;
                                    List<ReplayStaticChatMsg> chatMsgs = (List<ReplayStaticChatMsg>) JsonStream.jsonFileToObject(filePath, type);
                                    if (chatMsgs != null) {
                                        replayStaticChatMsgList.addAll(chatMsgs);
                                    }
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }

                                dataRule.getChats().get(i).path = filePath;
                                if (chatListener != null) {
                                    chatListener.onContent(replayStaticChatMsgList);
                                }
                                continue;
                            }

                            rspn = downloadChatFile(fileName, filePath);

                            if (rspn != null && rspn.isSuccess()) {
                                ELog.e("###", "saveChatToStorage success:" + filePath);
                                dataRule.getChats().get(i).path = filePath;
                            } else {
                                ELog.e("###", "saveChatToStorage error:" + fileName);
                                failName = "" + fileName;
                                success = false;
                            }
                        }
                    }
                    // After a full pass, a pending seek to another chunk picks the next start;
                    // otherwise the next pass restarts at 0 to load the chunks before the original
                    // start.
                    if (seekIndex.get() > 0) {
                        if (startIndex != seekIndex.get()) {
                            startIndex = seekIndex.get();
                            seekIndex.set(0);
                        } else {
                            seekIndex.set(0);
                            startIndex = 0;
                        }

                    } else {
                        seekIndex.set(0);
                        startIndex = 0;
                    }
                }
                // Reported once, after every chunk has been attempted; success is false if any
                // chunk failed.
                if (callBack != null) {
                    callBack.onResult(62, success);
                }

                long timeEnd = System.currentTimeMillis();
                DocStats.reportChat(success ? 200 : 402, success ? "success " : "failed " + failName,
                        timeEnd - timeStart, length);
                onTaskDone("acquireReplayChats");
            }
        });

    }

    /**
     * False without a rule or chat entries; otherwise true while any entry has not yet been
     * attempted.
     */
    private boolean hasPendingChats() {
        if (dataRule == null) {
            return false;
        }
        List<ReplayRule.RuleResource> chats = dataRule.getChats();
        if (chats != null && chats.size() > 0) {
            boolean hasPeddingChat = false;
            for (ReplayRule.RuleResource chat : chats) {
                if (!chat.loaded) {
                    hasPeddingChat = true;
                    break;
                }
            }
            return hasPeddingChat;
        }
        return false;
    }

    /**
     * Finds the chunk whose start and end times cover the position. With chunks [0-60], [60-120]
     * and [130-200], position 60 gives 0, 125 falls in the gap and gives 1 (the previous chunk),
     * 300 is past the last end and gives 2, and 0 or less gives 0.
     */
    private int findChatStartIndex(List<ReplayRule.RuleResource> chats, long lastPosition) {
        if (chats != null && chats.size() > 0) {
            if (lastPosition <= 0) {
                return 0;
            }

            ReplayRule.RuleResource start = chats.get(0);
            if (lastPosition < start.startTime) {
                return 0;
            }

            ReplayRule.RuleResource end = chats.get(chats.size() - 1);
            if (lastPosition > end.endTime) {
                return chats.size() - 1;
            }

            for (int i = 0; i < chats.size(); i++) {
                ReplayRule.RuleResource cg = chats.get(i);
                if (cg.startTime <= lastPosition && cg.endTime >= lastPosition) {
                    return i;
                }

                if (lastPosition < cg.startTime) {
                    return (i - 1) >= 0 ? (i - 1) : 0;
                }
            }
        }
        return 0;
    }

    /**
     * 将聊天文件内容写入文件
     *
     * @param chats
     */
    private void saveChatsToStorage(final List<ReplayRule.RuleResource> chats) {
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                File cg;
                String fileName;
                boolean success = true;
                for (int i = 0; i < chats.size(); i++) {
                    if (cancelled.get()) {
                        return;
                    }

                    fileName = chats.get(i).name;
                    String cgName = fileName + i;
                    // Copies from meta/<name> into metacache/<name+index> and records the cached
                    // path on the rule entry; chat listeners are not called here.
                    cg = new File(metaDir + File.separator + "metacache", cgName);
                    File file = new File(metaDir + File.separator + "meta", fileName);
                    if (!isInsideDir(metaDir, cg) || !isInsideDir(metaDir, file)) {
                        ELog.e(TAG, "saveChatToStorage error:" + fileName);
                        success = false;
                        continue;
                    }
                    //判断目录是否存在，不存在则创建
                    if (!(null == cg.getParentFile()) && !cg.getParentFile().exists()) {
                        cg.getParentFile().mkdirs();
                    }
                    FileUtil.copyFile(file, cg);

                    if (!cg.exists()) {
                        ELog.e(TAG, "saveChatToStorage error:" + fileName);
                        success = false;
                    } else {
                        dataRule.getChats().get(i).path = cg.getAbsolutePath();
                    }
                }

                if (callBack != null) {
                    callBack.onResult(62, success);
                }

                onMetaTaskDone("acquireReplayChats");
            }
        });
    }

    /**
     * 将聊天文件内容写入内存
     *
     * @param chats
     */
    private void parseChatsToMemory(final List<ReplayRule.RuleResource> chats) {

        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Replaces the cached chat list with messages fetched and parsed directly from the
                // backup hosts.
                chatMsgs = new ArrayList<>();

                String fileName;
                String content;
                List<ReplayStaticChatMsg> currentChatMsgs;
                boolean success = true;

                for (int i = 0; i < chats.size(); i++) {
                    if (cancelled.get()) {
                        return;
                    }

                    fileName = chats.get(i).name;
                    content = fetchFromBackups(fileName);
                    if (content != null) {
                        try {
                            currentChatMsgs = ReplayStaticChatMsg.toReplayChatMsgTreeSet(content);
                            chatMsgs.addAll(currentChatMsgs);
                        } catch (JSONException e) {
                            ELog.e(TAG, "acquireReplayChats error:" + e.toString());
                            success = false;
                        }

                    } else {
                        ELog.e(TAG, "acquireReplayChats retrieve is null");
                        success = false;
                        break;
                    }
                }

                if (callBack != null) {
                    callBack.onResult(62, success);
                }
                onTaskDone("acquireReplayQAs");
            }
        });
    }

    /**
     * 模拟直播回放定位
     *
     * @param position
     */
    public void setLastPosition(long position) {

        // Integer division truncates, so 125500 becomes 125. It takes effect only when the next
        // chat download job starts.
        lastPosition = position / 1000;
        ELog.i("###", "setLastPosition:" + lastPosition);
    }

    /**
     * 回放定位
     * @param position 移动到位置
     */
    public void seekTo(long position) {
        // With a rule loaded, the running chat loop is redirected through seekIndex; without one,
        // the position is kept for the next job's start. A result of chunk 0 sets seekIndex to 0,
        // which the loop treats as no seek.
        if (dataRule != null) {
            seekIndex.set(findChatStartIndex(dataRule.getChats(), position / 1000));
        } else {
            setLastPosition(position);
        }
        ELog.i("###", "seekTo:" + position + "  seekIndex:" + seekIndex);
    }

    /**
     * 下载练习
     * @param chats
     */
    private void downloadPracticesToStorage(final List<ReplayRule.RuleResource> chats) {

        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                long timeStart = System.currentTimeMillis();
                DownLoadResponseBean rspn;
                String fileName;
                String filePath;
                String cgName;
                int length = chats.size();
                boolean success = true;
                // This loop has no cancellation check of its own; after cancelRequest,
                // downloadFile tries no host and returns null, so the remaining files count as
                // failures.
                for (int i = 0; i < length; i++) {
                    fileName = chats.get(i).name;
                    cgName = fileName + i;
                    filePath = new File(metaDir, cgName).getAbsolutePath();
                    rspn = isInsideDir(metaDir, new File(filePath)) ? downloadFile(fileName, filePath) : null;

                    if (rspn != null && rspn.isSuccess()) {
                        dataRule.getPractices().get(i).path = filePath;
                    } else {
                        ELog.e(TAG, "saveQAToStorage error:" + fileName);
                        success = false;
                    }
                }

                if (callBack != null) {
                    callBack.onResult(64, success);
                }
                long timeEnd = System.currentTimeMillis();
                DocStats.reportPractice(success ? 200 : 402, success ? "success " : "failed ",
                        timeEnd - timeStart, length);
                onTaskDone("acquireReplayPractices");
            }
        });
    }

    /**
     * 将本地练习文件复制到缓存目录
     * @param practices
     */
    private void savePracticesToStorage(final List<ReplayRule.RuleResource> practices) {
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                File cg;
                String fileName;
                String cgName;
                int length = practices.size();

                boolean success = true;
                // Same copy scheme as chats, from meta into metacache, reported as type 64.
                for (int i = 0; i < length; i++) {
                    fileName = practices.get(i).name;
                    cgName = fileName + i;
                    cg = new File(metaDir + File.separator + "metacache", cgName);
                    File file = new File(metaDir + File.separator + "meta", fileName);
                    if (!isInsideDir(metaDir, cg) || !isInsideDir(metaDir, file)) {
                        ELog.e(TAG, "saveQAToStorage error:" + fileName);
                        success = false;
                        continue;
                    }
                    //判断目录是否存在，不存在则创建
                    if (!(null == cg.getParentFile()) && !cg.getParentFile().exists()) {
                        cg.getParentFile().mkdirs();
                    }
                    FileUtil.copyFile(file, cg);
                    if (!cg.exists()) {
                        ELog.e(TAG, "saveQAToStorage error:" + fileName);
                        success = false;
                    } else {
                        dataRule.getPractices().get(i).path = cg.getAbsolutePath();
                    }
                }

                if (callBack != null) {
                    callBack.onResult(64, success);
                }

                onMetaTaskDone("acquireReplayPractices");
            }
        });
    }

    /**
     * 下载QA
     * @param chats
     */
    private void downloadQasToStorage(final List<ReplayRule.RuleResource> chats) {
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                long timeStart = System.currentTimeMillis();
                DownLoadResponseBean rspn;
                String fileName;
                String filePath;
                String cgName;
                int length = chats.size();

                boolean success = true;
                String failName = "";
                // Downloads each Q&A file into metaDir/<name+index> and reports type 63 with the
                // last failing name.
                for (int i = 0; i < length; i++) {
                    fileName = chats.get(i).name;
                    cgName = fileName + i;
                    filePath = new File(metaDir, cgName).getAbsolutePath();
                    rspn = isInsideDir(metaDir, new File(filePath)) ? downloadFile(fileName, filePath) : null;

                    if (rspn != null && rspn.isSuccess()) {
                        dataRule.getQas().get(i).path = filePath;
                    } else {
                        ELog.e(TAG, "saveQAToStorage error:" + fileName);
                        failName = "" + fileName;
                        success = false;
                    }
                }

                if (callBack != null) {
                    callBack.onResult(63, success);
                }

                long timeEnd = System.currentTimeMillis();
                DocStats.reportQa(success ? 200 : 402, success ? "success " : "failed " + failName,
                        timeEnd - timeStart, length);
                onTaskDone("acquireReplayQAs");
            }
        });
    }

    private void saveQasToStorage(final List<ReplayRule.RuleResource> chats) {
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                File cg;
                String fileName;
                String cgName;
                int length = chats.size();

                boolean success = true;
                // Copies Q&A files into metacache and records each copied path on the matching
                // rule entry.
                for (int i = 0; i < length; i++) {
                    fileName = chats.get(i).name;
                    cgName = fileName + i;
                    cg = new File(metaDir + File.separator + "metacache", cgName);
                    File file = new File(metaDir + File.separator + "meta", fileName);
                    if (!isInsideDir(metaDir, cg) || !isInsideDir(metaDir, file)) {
                        ELog.e(TAG, "saveQAToStorage error:" + fileName);
                        success = false;
                        continue;
                    }
                    //判断目录是否存在，不存在则创建
                    if (!(null == cg.getParentFile()) && !cg.getParentFile().exists()) {
                        cg.getParentFile().mkdirs();
                    }
                    FileUtil.copyFile(file, cg);
                    if (!cg.exists()) {
                        ELog.e(TAG, "saveQAToStorage error:" + fileName);
                        success = false;
                    } else {
                        dataRule.getQas().get(i).path = cg.getAbsolutePath();
                    }

                }

                if (callBack != null) {
                    callBack.onResult(63, success);
                }

                onMetaTaskDone("acquireReplayQAs");
            }
        });
    }

    private void prepareChatPaths(final List<ReplayRule.RuleResource> chats) {
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                File cg;
                for (int i = 0; i < chats.size(); i++) {
                    if (cancelled.get()) {
                        return;
                    }

                    String fileName = chats.get(i).name;
                    String cgName = fileName + i;
                    cg = new File(metaDir, cgName);
                    cg.getAbsolutePath();
                }
            }
        });
    }

    /**
     * 将练习内容写入内存
     * @param chats
     */
    private void parsePracticesToMemory(final List<ReplayRule.RuleResource> chats) {
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Replaces the cached practice list with content parsed directly from the backup
                // hosts, stopping at the first file that returns nothing.
                practiceMsgs = new ArrayList<>();

                String fileName;
                String content;
                ArrayList<ReplayStaticPracticeMsg> currantPracticeMsg;
                boolean success = true;

                for (int i = 0; i < chats.size(); i++) {
                    fileName = chats.get(i).name;
                    content = fetchFromBackups(fileName);
                    if (content != null) {
                        try {
                            currantPracticeMsg = ReplayStaticPracticeMsg.toReplayPracticeList(content);
                            practiceMsgs.addAll(currantPracticeMsg);
                        } catch (JSONException e) {
                            ELog.e(TAG, "requestQa error:" + e.toString());
                            success = false;
                        }

                    } else {
                        ELog.e(TAG, "acquireReplayPractices retrieve is null");
                        success = false;
                        break;
                    }
                }

                if (callBack != null) {
                    callBack.onResult(64, success);
                }
                onTaskDone("acquireReplayPractices");
            }
        });
    }

    /**
     * 将QA内容写入内存
     * @param chats
     */
    private void parseQasToMemory(final List<ReplayRule.RuleResource> chats) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Replaces the cached Q&A list with content parsed directly from the backup hosts.
                qaMsgs = new ArrayList<>();

                String fileName;
                String content;
                List<ReplayStaticQAMsg> currentQaMsgs;
                boolean success = true;

                for (int i = 0; i < chats.size(); i++) {
                    fileName = chats.get(i).name;
                    content = fetchFromBackups(fileName);
                    if (content != null) {
                        try {
                            currentQaMsgs = ReplayStaticQAMsg.toReplayQAMsg(content);
                            qaMsgs.addAll(currentQaMsgs);
                        } catch (JSONException e) {
                            ELog.e(TAG, "requestQa error:" + e.toString());
                            success = false;
                        }

                    } else {
                        ELog.e(TAG, "requestQa retrieve is null");
                        success = false;
                        break;
                    }
                }

                if (callBack != null) {
                    callBack.onResult(63, success);
                }
                onTaskDone("acquireReplayPractices");
            }
        });
    }

    /**
     * 在线获取文档页面列表，写入内存
     *
     * @param callback
     * @param pagesList
     */
    private void loadPagesFromServer(final DataEngine.Callback<DataEngine.Response> callback,
                                             final List<ReplayRule.RuleResource> pagesList) {

        // Assigned before the job is queued, so pages is non-null as soon as this returns, even
        // though it is still empty.
        pages = new ArrayList<>();

        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                long timeStart = System.currentTimeMillis();
                String fileName;
                String content;
                List<ReplayStaticPageInfo> currentPages;
                boolean success = true;
                int successCount = 0;
                ArrayList<DocStats.ReportItem> failures = new ArrayList<>();

                for (int i = 0; i < pagesList.size(); i++) {
                    if (cancelled.get()) {
                        return;
                    }

                    fileName = pagesList.get(i).name;
                    content = fetchFromBackups(fileName);
                    if (content != null) {
                        try {
                            // Pages from every file are appended, and successCount counts the
                            // files that parsed.
                            currentPages = ReplayStaticPageInfo.toList(content);
                            pages.addAll(currentPages);
                            successCount ++;
                        } catch (JSONException e) {
                            ELog.e(TAG, "acquireReplayPages error:" + e.toString());
                            success = false;
                            try {
                                // The report path is built from the last backup host, which may
                                // not be the host that was actually tried.
                                String failPath = backupHosts.get(backupHosts.size() - 1) + "/" + ruleKey + fileName;
                                failures.add(new DocStats.ReportItem(failPath, "JSONException:" + e.getMessage(),401));
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    } else {
                        ELog.e(TAG, "acquireReplayPages retrieve is null");
                        success = false;
                        try {
                            String failPath = backupHosts.get(backupHosts.size() - 1) + "/" + ruleKey + fileName;
                            failures.add(new DocStats.ReportItem(failPath, "acquireReplayPages retrieve is null",402));
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                        // A file that returns no content stops the loop, and later page files are
                        // skipped.
                        break;
                    }
                }

                // Sorted by time, with ties broken by server time cast to int. With equal times
                // and server times 1700 and 1600, the second page sorts first.
                Collections.sort(pages, new Comparator<ReplayStaticPageInfo>() {
                    @Override
                    public int compare(ReplayStaticPageInfo o1, ReplayStaticPageInfo o2) {
                        if (o1.getTime() - o2.getTime() == 0) {
                            return (int) (o1.getServerTime() - o2.getServerTime());
                        } else {
                            return o1.getTime() - o2.getTime();
                        }
                    }
                });

                if (callback != null) {
                    // The caller's callback reports success whenever at least one page loaded,
                    // while onResult reports success only if every file succeeded.
                    DataEngine.Response rspn = new DataEngine.Response(65, pages.size() > 0 ? true : false);
                    callback.onResult(rspn);
                }

                if (callBack != null) {
                    callBack.onResult(65, success);
                }

                long timeEnd = System.currentTimeMillis();
                int code = success ? 200 : 401;
                DocStats.reportPages(code, success ? "success":"failed",
                        timeEnd - timeStart, pagesList.size(), successCount, failures);
                onTaskDone("acquireReplayPages");
            }
        });
    }

    /**
     * 获取本地文档页面列表，写入内存
     * @param callback
     * @param pagesList
     */
    private void loadPagesFromLocal(final DataEngine.Callback<DataEngine.Response> callback,
                                         final List<ReplayRule.RuleResource> pagesList) {

        // Same flow as loadPagesFromServer, but each page file is read from metaDir/meta and no
        // statistics are reported.
        pages = new ArrayList<>();

        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String fileName;
                String content = null;
                List<ReplayStaticPageInfo> currentPages;
                boolean success = true;
                for (int i = 0; i < pagesList.size(); i++) {
                    if (cancelled.get()) {
                        return;
                    }
                    fileName = pagesList.get(i).name;
                    content = readLocalText("meta" + File.separator + fileName);
                    if (content != null) {
                        try {
                            currentPages = ReplayStaticPageInfo.toList(content);
                            pages.addAll(currentPages);
                        } catch (JSONException e) {
                            ELog.e(TAG, "acquireReplayPages error:" + e.toString());
                            success = false;
                        }
                    } else {
                        ELog.e(TAG, "acquireReplayPages retrieve is null");
                        success = false;
                        break;
                    }
                }
                Collections.sort(pages, new Comparator<ReplayStaticPageInfo>() {
                    @Override
                    public int compare(ReplayStaticPageInfo o1, ReplayStaticPageInfo o2) {
                        if (o1.getTime() - o2.getTime() == 0) {
                            return (int) (o1.getServerTime() - o2.getServerTime());
                        } else {
                            return o1.getTime() - o2.getTime();
                        }
                    }
                });

                if (callback != null) {
                    DataEngine.Response rspn = new DataEngine.Response(65, pages.size() > 0 ? true : false);
                    callback.onResult(rspn);
                }

                if (callBack != null) {
                    callBack.onResult(65, success);
                }

                onMetaTaskDone("acquireReplayPages");
            }
        });
    }


    /**
     * 动画数据保存至文件
     *
     * @param animations
     */
    private void saveAnimationsToStorage(final List<ReplayRule.RuleResource> animations) {
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String fileName;
                String filePath;
                DownLoadResponseBean rspn;

                // Downloads each animation file into metaDir/<name+index> and records its path on
                // success. It counts no task and sends no callback.
                for (int i = 0; i < animations.size(); i++) {
                    if (cancelled.get()) {
                        return;
                    }

                    fileName = animations.get(i).name;
                    String cgName = fileName + i;
                    filePath = new File(metaDir, cgName).getAbsolutePath();
                    rspn = isInsideDir(metaDir, new File(filePath)) ? downloadFile(fileName, filePath) : null;

                    if (rspn != null && rspn.isSuccess()) {
                        dataRule.getAnimations().get(i).path = filePath;

                        ELog.d(TAG, "saveAnimationToStorage success");
                    }
                }
            }
        });
    }

    /**
     * 加载动画数据
     * @param animations
     */
    private void loadAnimationsFromLocal(final List<ReplayRule.RuleResource> animations) {
        // The parameter shadows the field, which is why the job below writes through
        // ReplayMetaDataApi.this.animations.
        this.animations = new ArrayList<>();
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String fileName;
                String content;
                List<ReplayStaticPageAnimation> currentAnimations;
                boolean success = true;

                for (int i = 0; i < animations.size(); i++) {
                    if (cancelled.get()) {
                        return;
                    }

                    fileName = animations.get(i).name;
                    content = readLocalText("meta" + File.separator + fileName);
                    if (content != null) {
                        try {
                            currentAnimations = ReplayStaticPageAnimation.toList(content);
                            ReplayMetaDataApi.this.animations.addAll(currentAnimations);
                        } catch (Exception e) {
                            ELog.e(TAG, "saveAnimationToMemory error:" + e.toString());
                            success = false;
                        }
                    } else {
                        ELog.e(TAG, "saveAnimationToMemory retrieve is null");
                        success = false;
                        break;
                    }
                }

                if (callBack != null) {
                    callBack.onResult(66, success);
                }

                onMetaTaskDone("acquireReplayAnimation");
            }
        });
    }

    private void loadAnimationsFromServer(final List<ReplayRule.RuleResource> animations) {
        this.animations = new ArrayList<>();
        // Any exception while parsing one file marks failure and continues, while a file with no
        // content stops the loop.
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                long timeStart = System.currentTimeMillis();
                String fileName;
                String content;
                List<ReplayStaticPageAnimation> currentAnimations;
                boolean success = true;

                for (int i = 0; i < animations.size(); i++) {
                    if (cancelled.get()) {
                        return;
                    }

                    fileName = animations.get(i).name;
                    content = fetchFromBackups(fileName);
                    if (content != null) {
                        try {
                            currentAnimations = ReplayStaticPageAnimation.toList(content);
                            ReplayMetaDataApi.this.animations.addAll(currentAnimations);
                        } catch (Exception e) {
                            ELog.e(TAG, "saveAnimationToMemory error:" + e.toString());
                            success = false;
                        }
                    } else {
                        ELog.e(TAG, "saveAnimationToMemory retrieve is null");
                        success = false;
                        break;
                    }
                }

                if (callBack != null) {
                    callBack.onResult(66, success);
                }
                long timeEnd = System.currentTimeMillis();
                DocStats.reportAnimation(success ? 200 : 402, success ? "success " : "failed ",
                        timeEnd - timeStart, animations.size());
                onTaskDone("acquireReplayAnimation");
            }
        });

    }

    /**
     * 重新下载单页下载失败的画笔文件
     *
     */
    private void retryDownloadDrawFile(final String docId, final int pageNum, ArrayList<String> pageList) {

        ELog.i(TAG, "retryDownloadDrawFile?docId=" + docId + "&pageNum=" + pageNum + "&pageList");
        // Retries run outside the task and page counters, so a successful retry updates only the
        // failure record and the shard paths.
        if (TextUtils.isEmpty(docId) || pageList == null) {
            return;
        }
        ArrayList<String> newPageList = new ArrayList<>();
        // Empty pattern names are dropped before retrying.
        for (String page : pageList) {
            if (!TextUtils.isEmpty(page)) {
                newPageList.add(page);
            }
        }
        for (int i = 0; i < newPageList.size(); i++) {
            final String drawPattern = newPageList.get(i);
            // 判断文件路径
            String drawFileName = docId + drawPattern + pageNum + "_" + (uniqueId == null ? "" : uniqueId);
            final String filePath = new File(metaDir, drawFileName).getAbsolutePath();

            if (savedPaths.contains(filePath)) {
                continue;
            }
            // Each retried shard is downloaded on its own IO pool task.
            IOThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    downloadDrawIfMissing(docId, pageNum, drawPattern, filePath);
                }
            });
        }
    }

    /**
     * 下载固定画笔数据
     *
     * @param jsonName 文件名
     * @param filePath    保存路径
     */
    private void saveDrawToStorage(String docId, int pageNum, String jsonName, String filePath) {
        // Runs on an IO pool thread for a single shard, and always ends by counting the shard as
        // finished, whatever the outcome.
        ELog.i(TAG, "handleSaveDrawToStorage?docId=" + docId + "&pageNum=" + pageNum  + "&jsonName=" + jsonName + "&filePath=" + filePath);

        DownLoadResponseBean rspn;
        boolean isNeedDown = false;
        // With clearOnLoad true, an existing file is reused without downloading; otherwise it is
        // always downloaded again.
        if (clearOnLoad) {
            isNeedDown = checkDrawFileIsNeedDown(jsonName, filePath);
        } else {
            isNeedDown = true;
        }
        ELog.i(TAG, "handleSaveDrawToStorage?isNeedDown=" + isNeedDown);

        boolean failed = false;
        if (isNeedDown) {
            rspn = isInsideDir(metaDir, new File(filePath)) ? downloadFile(jsonName, filePath) : null;
            if (rspn == null || !rspn.isSuccess()) {
                // failed
                ELog.e(TAG, "saveDrawToStorage error:" + jsonName);
                try {
                    // Failure details come from the response when there is one, otherwise code 402
                    // and "down failed"; an exception while building the entry is only printed.
                    String failPath = backupHosts.get(backupHosts.size() - 1) + "/" + ruleKey + jsonName;
                    int errorCode = 402;
                    String errorMsg = "down failed";
                    if (rspn != null) {
                        errorCode = rspn.getCode();
                        errorMsg = rspn.getMsg();
                    }

                    failures.add(new DocStats.ReportItem(failPath, errorMsg, errorCode));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                // Recorded so checkDocPageDrawFileDownload can retry the shard and
                // checkDocPageDrawFileReport can report the page as failed.
                recordDrawDownloadFailure(docId, pageNum, jsonName);
                failed = true;
            }
        }

        if (!failed) {
            // Reached when the download succeeded or the file already existed; the path is
            // recorded for skipping later and for getDrawDatas.
            savedPaths.add(filePath);

            ReplayCacheDrawData drawData = null;
            ConcurrentHashMap<Integer, ReplayCacheDrawData> drawDatas = cachedDraws.get(docId);
            if (drawDatas == null) {
                drawDatas = new ConcurrentHashMap<>();
            } else {
                drawData = drawDatas.get(pageNum);
            }

            if (drawData == null) {
                drawData = new ReplayCacheDrawData();
                drawData.filePaths.add(filePath);
            } else if (!drawData.filePaths.contains(filePath)) {
                drawData.filePaths.add(filePath);
            }

            drawData.docId = docId;
            drawData.pageNum = pageNum;
            drawDatas.put(pageNum, drawData);
            cachedDraws.put(docId, drawDatas);
            completedDraws.incrementAndGet();
        }

        try {
            // The thread that brings the round to zero sends the single round report and resets
            // the round totals.
            int count = pendingDraws.decrementAndGet();
            if (count <= 0) {
                DocStats.reportDraw(200, "success",
                        System.currentTimeMillis() - drawStartTime, totalDrawShards, completedDraws.get(), failures);
                totalDrawShards = 0;
                failures.clear();
                completedDraws.set(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both counters are decremented even on failure, so a page's countdown can reach zero
        // while shards are still missing.
        onTaskDone("acquireReplyDrawReal");
        checkPageCountDown(docId, pageNum);
    }

    private boolean checkDrawFileIsNeedDown(String jsonName, String filePath) {
        ELog.i(TAG, "checkDrawFileIsNeedDown?jsonName=" + jsonName + "&filePath=" + filePath);
        // A shard needs downloading only when no file exists at its path.
        return !new File(filePath).exists();
    }

    /**
     * 将本地画笔文件复制到缓存目录
     */
    private void saveDrawToStorage(final String docId, final int pageNum, final String jsonName, final String path, final String filePath) {

        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                File pa = new File(path);
                File pb = new File(filePath);
                // A missing source, or a source or destination outside metaDir, skips the copy but
                // still finishes the task below.
                if (!pa.exists() || !isInsideDir(metaDir, pa) || !isInsideDir(metaDir, pb)) {
                    ELog.e(TAG, "saveDrawToStorage error:" + jsonName);
                } else {
                    if (!(null == pb.getParentFile()) && !pb.getParentFile().exists()) {
                        pb.getParentFile().mkdirs();
                    }
                    // After the copy, the cached path is recorded in savedPaths and cachedDraws
                    // without checking that the copy produced a file.
                    FileUtil.copyFile(pa, pb);
                    savedPaths.add(filePath);

                    ConcurrentHashMap<Integer, ReplayCacheDrawData> drawDatas = cachedDraws.get(docId);
                    ReplayCacheDrawData drawData = null;
                    if (drawDatas == null) {
                        drawDatas = new ConcurrentHashMap<>();
                    } else {
                        drawData = drawDatas.get(pageNum);
                    }

                    if (drawData == null) {
                        drawData = new ReplayCacheDrawData();
                        drawData.filePaths.add(filePath);
                    } else if (!drawData.filePaths.contains(filePath)) {
                        drawData.filePaths.add(filePath);
                    }

                    drawData.docId = docId;
                    drawData.pageNum = pageNum;
                    drawDatas.put(pageNum, drawData);
                    cachedDraws.put(docId, drawDatas);
                }

                onMetaTaskDone("acquireReplyDrawReal");
            }
        });
    }

    /**
     * 重新下载画笔数据
     *
     * @param jsonName 文件名
     * @param filePath    保存路径
     */
    private void downloadDrawIfMissing(String docId, int pageNum, String jsonName, String filePath) {

        // Skips empty arguments; the failure record is cleared and the path registered only when
        // the download succeeds.
        if (!TextUtils.isEmpty(docId) && !TextUtils.isEmpty(jsonName) && !TextUtils.isEmpty(filePath)) {
            DownLoadResponseBean rspn = isInsideDir(metaDir, new File(filePath)) ? downloadFile(jsonName, filePath) : null;
            if (rspn != null && rspn.isSuccess()) {
                removeDrawFileDownloadFailedRecord(docId, pageNum, jsonName);
                registerDrawRecord(docId, pageNum, jsonName, filePath);
            }
        }
    }

    /**
     * 下载固定画笔数据
     *
     * @param jsonName 文件名
     * @param filePath    保存路径
     */
    private void downloadDrawShardAsync(final String docId, final int pageNum, final String jsonName, final String filePath) {
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                saveDrawToStorage(docId, pageNum, jsonName, filePath);
            }
        });
    }

    /**
     * 将画笔文件记录到缓存列表
     */
    private void registerDrawRecord(String docId, int pageNum, String jsonName, String filePath) {
        ELog.i(TAG, "saveRecordToDrawRules?docId&pageNum=" + pageNum + "&jsonName=" + jsonName + "&filePath=" + filePath);
        // Registration is skipped when no draw round has created cachedDraws.
        if (!TextUtils.isEmpty(docId) && !TextUtils.isEmpty(jsonName) && !TextUtils.isEmpty(filePath)) {
            if (cachedDraws == null) {
                return;
            }
            savedPaths.add(filePath);

            ReplayCacheDrawData drawData = null;
            ConcurrentHashMap<Integer, ReplayCacheDrawData> drawDatas = cachedDraws.get(docId);
            if (drawDatas == null) {
                drawDatas = new ConcurrentHashMap<>();
            } else {
                drawData = drawDatas.get(pageNum);
            }

            if (drawData == null) {
                drawData = new ReplayCacheDrawData();
                drawData.filePaths.add(filePath);
            } else if (!drawData.filePaths.contains(filePath)) {
                drawData.filePaths.add(filePath);
            }

            drawData.docId = docId;
            drawData.pageNum = pageNum;
            drawDatas.put(pageNum, drawData);
            cachedDraws.put(docId, drawDatas);
        }
    }

    /**
     * Returns the last segment after splitting on "/"; "a/b/c" gives "c", and "a/b/" gives "b"
     * because split drops trailing empty strings. A prefix that is empty or has no "/" gives "".
     */
    private String extractUniqueId(String prefix) {
        ELog.i(TAG, "getUniqueIdFromPrefix?prefix=" + prefix);
        String uniqueId = "";

        if (TextUtils.isEmpty(prefix) || !prefix.contains("/")) {
            return uniqueId;
        }

        String[] paths = prefix.split("/");
        if (paths.length > 0) {
            String idStr = paths[paths.length - 1];
            if (idStr != null) {
                uniqueId = idStr;
            }
        }
        return uniqueId;
    }

    /**
     * 加载固定画笔数据
     *
     * @param jsonName 文件名
     * @param docId    文档id
     */
    private void loadDrawsIntoMap(final String docId, final int pageNum, final String jsonName) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                // Shard content is fetched from the backup hosts and appended to drawsByDoc under
                // the page's list; a missing page list is created.
                String content = fetchFromBackups(jsonName);
                if (content != null) {
                    try {
                        List<ReplayDrawData> currentDraws = ReplayDrawData.toDrawList(content);
                        ConcurrentHashMap<Integer, ArrayList<ReplayDrawData>> pages = drawsByDoc.get(docId);
                        if (pages == null) {
                            pages = new ConcurrentHashMap<>();
                            tempDraws = new ArrayList<>();
                        } else {
                            tempDraws = pages.get(pageNum);
                            if (tempDraws == null) {
                                tempDraws = new ArrayList<>();
                            }
                        }
                        tempDraws.addAll(currentDraws);
                        pages.put(pageNum, tempDraws);
                        drawsByDoc.put(docId, pages);
                        tempDraws = null;
                    } catch (JSONException e) {
                        ELog.e(TAG, "acquireReplayDraw error:" + e.toString());
                    }
                } else {
                    ELog.e(TAG, "acquireReplayDraw retrieve is null");
                }

                onTaskDone("acquireReplyDrawReal");
            }
        });
    }

    /**
     * 置页面倒计时
     * @param docId
     * @param drawCount
     */
    private void setPageCountDown(String docId,int pageNum, int drawCount) {
        // Adds to any existing count, so scheduling the same page twice with 3 shards would leave
        // the counter at 6.
        if (!TextUtils.isEmpty(docId) && drawCount > 0) {
            ELog.i(TAG, "setPageCountDown?docId=" + docId + "&pageNum=" + pageNum + "&drawShardCount=" + drawCount);
            if (pageCounters != null) {
                ConcurrentHashMap<Integer, AtomicInteger> pageNums = pageCounters.get(docId);
                if (pageNums == null) {
                    pageNums = new ConcurrentHashMap<>();
                    pageCounters.put(docId, pageNums);
                }

                AtomicInteger pageCount = pageNums.get(pageNum);
                if (pageCount == null) {
                    pageCount = new AtomicInteger();
                }
                pageCount.addAndGet(drawCount);
                pageNums.put(pageNum, pageCount);
            }
        }
    }

    /**
     * check页面倒计时
     * @param docId
     */
    private void checkPageCountDown(String docId, int pageNum) {

        ELog.i(TAG, "checkPageCountDown?docId=" + docId + "&pageNum=" + pageNum);
        AtomicInteger pageCountDown = getPageCounter(docId, pageNum);
        if (pageCountDown != null) {
            // Counts down by one for each finished shard; only the step that lands on zero logs
            // that the page is complete.
            int drawCount = pageCountDown.decrementAndGet();
            ELog.i(TAG, "checkPageCountDown?docId=" + docId + "&pageNum=" + pageNum + "&count=" + drawCount);
            if (drawCount == 0) {
                ELog.i(TAG, "checkPageCountDown?msg=第" + pageNum + "页画笔数据下载完成&docId=" + docId + "&pageNum=" + pageNum);
            }
        }
    }

    /**
     * get页面倒计时
     * @param docId
     * @return AtomicInteger
     */
    private AtomicInteger getPageCounter(String docId, int pageNum) {
        // Creates an empty inner map for an unseen docId as a side effect, and returns null when
        // the page has no counter.
        if (TextUtils.isEmpty(docId)) {
            return null;
        }
        AtomicInteger pageCountDown = null;
        if (pageCounters != null) {
            ConcurrentHashMap<Integer, AtomicInteger> pageNums = pageCounters.get(docId);
            if (pageNums == null) {
                pageNums = new ConcurrentHashMap<>();
                pageCounters.put(docId, pageNums);
            }

            pageCountDown = pageNums.get(pageNum);
        }

        return pageCountDown;
    }

    /**
     * 上报某页画笔文件是否全部下载成功
     *
     * @param docId    文档id
     * @param pageNum  页码
     */
    public void checkDocPageDrawFileReport(String docId, int pageNum) {
        // Reports failure when any failed shard name remains for the page; otherwise it reports
        // success, including for pages that were never scheduled.
        ELog.i(TAG, "checkDocPageDrawFileReport?docId=" + docId + "&pageNum=" + pageNum);

        boolean success = true;
        if (failedDrawFiles != null && failedDrawFiles.containsKey(docId)) {
            ConcurrentHashMap<Integer, ArrayList<String>> failedDrawFilesPages = failedDrawFiles.get(docId);
            if (failedDrawFilesPages != null && failedDrawFilesPages.containsKey(pageNum)) {
                ArrayList<String> pageList = failedDrawFilesPages.get(pageNum);
                if (pageList != null && pageList.size() > 0) {
                    reportPageDraw(docId, pageNum, false);
                    success = false;
                }
            }
        }

        if (success) {
            reportPageDraw(docId, pageNum, true);
        }
    }

    /**
     * 重新下载某页下载失败的画笔文件
     *
     * @param docId    文档id
     * @param pageNum  页码
     */
    public void checkDocPageDrawFileDownload(String docId, int pageNum) {
        // Only pages with recorded failures trigger retryDownloadDrawFile.
        ELog.i(TAG, "checkDocPageDrawFileDownload?docId=" + docId + "&pageNum=" + pageNum);

        if (failedDrawFiles != null && failedDrawFiles.containsKey(docId)) {
            ConcurrentHashMap<Integer, ArrayList<String>> failedDrawFilesPages = failedDrawFiles.get(docId);
            if (failedDrawFilesPages != null && failedDrawFilesPages.containsKey(pageNum)) {
                ArrayList<String> pageList = failedDrawFilesPages.get(pageNum);
                if (pageList != null && pageList.size() > 0) {
                    retryDownloadDrawFile(docId, pageNum, pageList);
                }
            }
        }
    }

    private void reportPageDraw(String docId, int pageNum, boolean isSuccess) {

        ELog.i(TAG, "reportPageDraw?docId=" + docId + "&pageNum=" + pageNum + "&success=" + isSuccess);
        DocStats.reportPageDraw(docId, pageNum, isSuccess);
    }

    private void onTaskDone(String tag) {
        // Cleanup runs when the last online task finishes, so shard files from other rule versions
        // are removed only after the loads complete.
        int tastDoneInt = pendingTasks.decrementAndGet();
        // 任务等于0所有任务请求完毕
        if (tastDoneInt <= 0) {
            callBack.onMetaLoadSuccess();
            cleanExtraDrawFiles();
        }
    }

    private void onMetaTaskDone(String tag) {
        // 任务等于0所有任务请求完毕
        if (pendingTasks.decrementAndGet() <= 0) {
            callBack.onMetaLoadSuccess();
        }
    }

    private void cleanExtraDrawFiles() {
        ELog.i(TAG, "clearExtraUnusedDrawFile?");
        // Deletes files directly in metaDir whose names contain "draw_" and ".json" but not
        // uniqueId. With uniqueId "u7", "d1draw_0.json2_u7" is kept and "d1draw_0.json2_u6" is
        // deleted; when uniqueId is empty, nothing is deleted. Subfolders such as metacache are
        // not scanned.
        File file = new File(metaDir);
        if (file.isDirectory()) {
            String[] children = file.list();

            if (children != null && children.length > 0) {
                for (String child : children) {
                    if (!TextUtils.isEmpty(child) && child.contains("draw_") && child.contains(".json")) {
                        if (!TextUtils.isEmpty(uniqueId)) {
                            if (child.contains(uniqueId)) {
                                continue;
                            }

                            File drawFile = new File(metaDir, child);
                            if (drawFile.exists() && drawFile.isFile()) {
                                if (drawFile.delete()) {
                                    ELog.i(TAG, "clearExtraUnusedDrawFile?delete file success:" + child);
                                } else {
                                    ELog.e(TAG, "clearExtraUnusedDrawFile?delete file failed:" + child);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void recordDrawDownloadFailure(String docId, int pageNum, String jsonName) {
        ELog.e(TAG, "savePageDrawFileDownloadFailed?docId=" + docId + "&pageNum=" + pageNum  + "&jsonName=" + jsonName );
        // Duplicate names are appended again, and the per-page lists are created on first failure.
        if (failedDrawFiles != null) {
            ConcurrentHashMap<Integer, ArrayList<String>> drawDatass = failedDrawFiles.get(docId);
            if (drawDatass == null) {
                drawDatass = new ConcurrentHashMap<>();
                failedDrawFiles.put(docId, drawDatass);
            }

            ArrayList<String> drawDatas = drawDatass.get(pageNum);
            if (drawDatas == null) {
                drawDatas = new ArrayList<>();
                drawDatass.put(pageNum, drawDatas);
            }

            drawDatas.add(jsonName);
        }
    }

    private void removeDrawFileDownloadFailedRecord(String docId, int pageNum, String jsonName) {

        ELog.i(TAG, "removeDrawFileDownloadFailedRecord?docId=" + docId + "&pageNum=" + pageNum + "&jsonName=" + jsonName);

        if (TextUtils.isEmpty(docId) || TextUtils.isEmpty(jsonName)) {
            return;
        }
        if (failedDrawFiles != null) {
            ConcurrentHashMap<Integer, ArrayList<String>> drawsList = failedDrawFiles.get(docId);
            if (drawsList == null) {
                return;
            }

            ArrayList<String> draws = drawsList.get(pageNum);
            if (draws == null || draws.size() <= 0) {
                return;
            }

            // Removes every entry equal to the name, so duplicate failure records are cleared
            // together.
            Iterator<String> it = draws.iterator();
            while (it.hasNext()){
                String item = it.next();
                if (item.equals(jsonName)) {
                    it.remove();
                }
            }
        }
    }

    public boolean fileIsExists(String strFile)
    {
        return new File(strFile).exists();
    }

    /**
     * Compares canonical paths, so "/m/r/../x" resolves to "/m/x" and is outside base "/m/r".
     * Adding the separator keeps a sibling such as "/m/rx" from passing as a prefix match, and an
     * IOException counts as outside.
     */
    private static boolean isInsideDir(String baseDir, File file) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.equals(base) || path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public File getDownloadDirectory(Context context) {
        // Context.getFilesDir() is the app's private internal files directory.
        File externalStorage = context.getFilesDir();
        return externalStorage;
    }

    /**
     * A missing file throws FileNotFoundException to the caller; any read or parse error is
     * printed and returns null. Closing the reader also closes the stream underneath.
     */
    private <T> T readObjectFromFile(String fileName, Type objectType) throws FileNotFoundException {

        FileInputStream fis = new FileInputStream(fileName);
        Reader reader = null;
        try {
            reader = new InputStreamReader(fis, "UTF-8");
            return new GsonBuilder().create().fromJson(reader, objectType);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
