/*
 * Shows the videos inside one catalogue group and starts downloads of the selected ones. Elements
 * that have a "_child" value become theme header rows, and the others become video rows. A video
 * row shows either a live status (not started, live, ended) or a download label. Tapping an
 * on-demand row adds it to, or removes it from, the shared SelectDownLoadVideoBean selection.
 * downloadvideo then splits that selection by its supplier field. Entries with supplier "1" go to
 * the bokecc Downloader. All others go to PolyvDownloaderManager and are recorded in
 * PolyvDownloadSQLiteHelper. Any number of adapters share one selection through the singleton.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bokecc.sdk.mobile.download.DownloadListener;
import com.bokecc.sdk.mobile.download.Downloader;
import com.bokecc.sdk.mobile.exception.HuodeException;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.talrivel.qh.R;
import com.talrivel.qh.bean.DownLoadVideoBean;
import com.talrivel.qh.bean.SelectDownLoadVideoBean;
import com.talrivel.qh.ccvideo.downloadutil.DownloadController;
import com.talrivel.qh.ccvideo.downloadutil.DownloaderWrapper;
import com.talrivel.qh.ccvideo.utils.DataSet;
import com.talrivel.qh.permission.PolyvPermission;
import com.talrivel.qh.polyv.player.bean.PolyvDownloadInfo;
import com.talrivel.qh.polyv.player.database.PolyvDownloadSQLiteHelper;
import com.talrivel.qh.utils.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PolyvDownLoadChildRcAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so the static MyDownloadListener can reach it. Each new adapter overwrites it.
     */
    private static Context context;
    private JSONArray jsa;
    private PolyvPermission polyvPermission = null;
    SelectDownLoadVideoBean selectBean = SelectDownLoadVideoBean.getInstents();
    /**
     * The singleton's own list object, taken once at construction. downloadvideo reads the current
     * selection through it.
     */
    ArrayList<DownLoadVideoBean> lists = SelectDownLoadVideoBean.getInstents().getArrayList();
    ArrayList<DownLoadVideoBean> ccList = new ArrayList<>();
    /**
     * Both lists grow with every downloadvideo call, and nothing here clears them.
     */
    ArrayList<DownLoadVideoBean> pyList = new ArrayList<>();
    private int currentSelcetBitrate;//保利威视
    private List<DownloaderWrapper> downloadInfos;
    private PolyvDownloadSQLiteHelper downloadSQLiteHelper;//保利威视

    /**
     * Only logs the status, exception and cancel callbacks from the bokecc downloads. Progress and
     * format callbacks are ignored.
     */
    DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void handleProcess(long start, long end, String videoId) {

        }

        @Override
        public void handleException(HuodeException exception, int status) {
            Log.e("---处理下载过程中发生的异常信息=", "" + status);
        }

        @Override
        public void handleStatus(String videoId, int status) {
            Log.e("---处理视频下载信息及相应状态=", "" + status);
        }

        @Override
        public void handleCancel(String videoId) {

            Log.e("---处理取消下载的后续操作=", "" + videoId);
        }

        @Override
        public void getFormat(String videoId) {
        }
    };
    Downloader downloader;

    public PolyvDownLoadChildRcAdapter(Context context) {
        // The application context is stored so that the static field does not keep an Activity
        // alive.
        this.context = context.getApplicationContext();
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(context);//保利威播放的实例化
    }

    /**
     * 刷新数据
     */
    public void notifyData() {
        notifyDataSetChanged();
    }

    public void setData(JSONArray jsa) {
        this.jsa = jsa;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return jsa != null ? jsa.length() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The view type is the ITEM_TYPE ordinal chosen by getItemViewType: 0 gives a theme header
        // row, 1 gives a video row.
        if (viewType == PolyvDownLoadChildRcAdapter.ITEM_TYPE.ITEM_TYPE_Theme.ordinal()) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_catalog_child_head_rc, parent, false);
            holder = new ThemeVideoHolder(view);

        } else if (viewType == PolyvDownLoadChildRcAdapter.ITEM_TYPE.ITEM_TYPE_Video.ordinal()) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_polyv_download_child, parent, false);
            holder = new VideoViewHolder(view);
        }
        // Null is returned only for other view types, which getItemViewType never produces.
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ThemeVideoHolder) {
            try {
                JSONObject jo = jsa.getJSONObject(position);
                JSONObject jsonObject = jo.getJSONObject("_source");
                String catalogId = jsonObject.getString("type_catalog_id");
                String catalogName = jsonObject.getString("type_catalog_name");
                ((ThemeVideoHolder) holder).themeTitle.setText(catalogName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (holder instanceof VideoViewHolder) {
            try {
                JSONArray child_jsa;
                // getItemViewType makes video rows only from elements whose "_child" is null, so
                // child_jsa is jsa here and position indexes the same array.
                if (((JSONObject) jsa.get(position)).isNull("_child")) {
                    child_jsa = jsa;
                } else {
                    child_jsa = ((JSONObject) jsa.get(position)).getJSONArray("_child");
                }

                Log.e("--下载列表--->>视频的Jsa", "" + child_jsa.toString());

                Log.e("----->>child_jsa", "视频数量" + child_jsa.length());
                Log.e("---position->>", position + "");


                JSONObject jo = child_jsa.getJSONObject(position);
                JSONObject jsonObject = jo.getJSONObject("_source");
                String classifyId = jsonObject.getString("cms_content_type_classifyId");//课程id
                final String id = jsonObject.getString("cms_content_type_id");//视频id
                final String userRealName = jsonObject.getString("cms_content_type_userRealName");//直播还是点播标题 ==1是点播 ==0直播
                final String videoId = jsonObject.getString("cms_content_type_content");//vid视频id，用于下载
                String catalogName = jsonObject.getString("cms_content_type_title");//视频标题
                final String videoSupplier = jsonObject.getString("cms_content_type_userPhone");//视频服务商 1为CC 其他为保利威
                final String catalogName1 = catalogName;


                // Live rows read their start and end times as millisecond timestamps stored in the
                // two thumbnail fields. A non-numeric value throws NumberFormatException, which
                // the JSONException catch does not handle.
                if (("0".equals(userRealName))) {
                 /*==0直播 获取直播的开始 结束时间*/
                    String thumbMediaUrl = jsonObject.getString("cms_content_type_thumbMediaUrl");//直播开始时间
                    String thumbLocalUrl = jsonObject.getString("cms_content_type_thumbLocalUrl");//直播结束时间

                    long currentTime = new Date().getTime();  // 系统当前时间
                    //后台返回的时间戳区别
                    long startTimes = Long.parseLong(thumbMediaUrl);
                    long endTime = Long.parseLong(thumbLocalUrl);

                    SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  //得到日期
                    df1.format(currentTime);

                    SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  //得到日期
                    df2.format(startTimes);

                    SimpleDateFormat df3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  //得到日期
                    df3.format(endTime);

                    Log.e("----->>当前时间=" + currentTime, "----->>开始时间=" + startTimes + "----->>结束时间=" + endTime);


                    // For example, with start 1000, end 5000 and now 3000, the label is "直播中". If
                    // now equals the start or end exactly, no label is set and only a log line is
                    // written.
                    if (currentTime < startTimes) {
                        ((VideoViewHolder) holder).btn_downLoad.setText("未开始");
                        ((VideoViewHolder) holder).btn_downLoad.setBackgroundResource(R.drawable.video_btn_nostart);
                    } else if (currentTime > startTimes && currentTime < endTime) {
                        ((VideoViewHolder) holder).btn_downLoad.setText("直播中");
                        ((VideoViewHolder) holder).btn_downLoad.setBackgroundResource(R.drawable.video_btn_living);

                    } else if (currentTime > endTime) {
                        ((VideoViewHolder) holder).btn_downLoad.setText("已结束");
                        ((VideoViewHolder) holder).btn_downLoad.setBackgroundResource(R.drawable.video_btn_finish);
                    } else {
                        Log.e("----->>当前时间=" + currentTime, "----->>开始时间=" + startTimes + "----->>结束时间=" + endTime);
                    }

                } else {
                    ((VideoViewHolder) holder).btn_downLoad.setText("下载");

                }


                ((VideoViewHolder) holder).child_name.setText(catalogName);
                // The tick is taken from the shared selection by content id, so it stays the same
                // across adapters and rebinds.
                if (selectBean.isContents(id)) {
                    ((VideoViewHolder) holder).select_view.setBackgroundResource(R.drawable.shop_cart_select);
                } else {
                    ((VideoViewHolder) holder).select_view.setBackgroundResource(R.drawable.shop_cart_no_select);
                }
                //判断是否是直播的视频
                if (("0".equals(userRealName))) {
                    ((VideoViewHolder) holder).select_view.setVisibility(View.INVISIBLE);
                } else {
                    ((VideoViewHolder) holder).select_view.setVisibility(View.VISIBLE);
                }

                ((VideoViewHolder) holder).click_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only rows whose flag is "1" respond to taps. Live rows and any other
                        // value do nothing.
                        if (("1".equals(userRealName))) {

                            DownLoadVideoBean bean = new DownLoadVideoBean();
                            // Selection toggles by content id. An unselected row is added with its
                            // id, download vid, title and supplier, which downloadvideo needs
                            // later.
                            if (!(selectBean.isContents(id))) {
                                bean.setId(id);// 视频id
                                bean.setVideoId(videoId);//下载vid
                                bean.setVideoName(catalogName1);//视频名称
                                bean.setVideoSupplier(videoSupplier);//视频提供商
                                selectBean.addSelectedCommodityBean(bean);
                            } else {
                                selectBean.removeSelectedCommodityBean(id);
                                selectBean.removeSelectedCommodityBean(videoId);
                                selectBean.removeSelectedCommodityBean(catalogName1);
                                selectBean.removeSelectedCommodityBean(videoSupplier);
                            }
                            Log.e("_选择下载视频——", "" + selectBean.getCount());

                            // All rows are rebound so that every tick matches the selection.
                            notifyDataSetChanged();
                        }
                    }
                });


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * 生成下载信息
     */
    private PolyvDownloadInfo generateDownloadInfo(int position, int bitrate) {
        // position indexes pyList, not the RecyclerView rows. Duration is sent empty and filesize
        // as 0, and the caller chooses the bitrate.
        DownLoadVideoBean videoBean = pyList.get(position);
        long filesize = 0;
        PolyvDownloadInfo downloadInfo = new PolyvDownloadInfo(

                videoBean.getVideoId(), // vid
                "", // duration 视频时长
                filesize, // filesize 视频大小
                bitrate, // bitrate 下载的码率
                videoBean.getVideoName()// title 视频标题
        );


        return downloadInfo;
    }


    /**
     * An empty selection only shows a toast. Otherwise each selected entry is appended to ccList
     * or pyList by its supplier, and that list's download routine runs once per entry.
     */
    public void downloadvideo() {
        //----判断下载的数据是哪个厂商
        if (lists.size() <= 0) {
            ToastUtils.showMsg(context, "请选择下载的视频");
        } else {
            for (int i = 0; i < lists.size(); i++) {
                String videoSupplierNum = lists.get(i).getVideoSupplier();
                Log.e("选中下载视频的供应商num==", videoSupplierNum);
                if ("1".equals(videoSupplierNum)) {
                    ccList.add(lists.get(i));
                    ccdownload();//CC下载
                } else {
                    pyList.add(lists.get(i));
                    polyvdownloadSelected();//保利威视下载
                }


            }


        }

    }


    //----cc下载视频
    public void ccdownload() {
        // One definition value, 20, is used both for the downloader and for the record written by
        // DownloadController.
        int definition = 20;//视频清晰度

        Log.e("---查看definition清晰度=", definition + "");
        String videoId;
        String videoName;
        String videoStart = "";
        for (int i = 0; i < ccList.size(); i++) {
            videoId = ccList.get(i).getVideoId();
            videoName = ccList.get(i).getVideoName();
            String info = videoId + "-" + definition;

            // Videos that DataSet already knows by name are skipped, so each title is queued only
            // once.
            if (DataSet.hasDownloadInfo(videoName)) {
                Log.e("DataSet.hasDownloadInfo", videoName + "");
            } else {
                //---如果文件不存在 进行下载处理--------------
                Log.e("如果文件不存在 进行下载处理--", videoName);
                // For example, a video named "L1" goes to <external storage>/IQHCCDownLoad/L1.pcm.
                // Any existing file there is deleted so the download starts from an empty file.
                File file = new File(Environment.getExternalStorageDirectory() + "/IQHCCDownLoad", "/" + videoName + ".pcm");
                if (file.exists()) {
                    Log.e("file.exists() true--", videoName);
                    file.delete();
                    Log.e("file.exists() true--", "" + file.delete());
                }

                String userid = "YOUR_CC_USER_ID";
                String secret = "YOUR_CC_API_KEY";
                // The field is replaced on each video, so it only keeps the last Downloader
                // created.
                downloader = new Downloader(file, videoId, userid, secret, null);
                Log.e("-downloader--info=", file + videoId);

                downloader.setDownloadDefinition(definition);

                // The download record is written before start(), so it exists as soon as the
                // transfer begins.
                DownloadController.insertDownloadInfo(videoId, videoName, definition);
                Log.e("---insertDownloadInfo=", videoId + videoName + definition);

                downloader.start();
                videoStart = "start";

                Log.e("--- downloader.start();", "");
                downloader.setDownloadListener(downloadListener);
            }

        }
        // One toast is shown if at least one video started during this pass.
        if (videoStart.equals("start")) {
            Toast.makeText(context, "文件已加入下载队列", Toast.LENGTH_SHORT).show();

        }


    }


    //----保利威下载视频
    public void polyvdownloadSelected() {
        String videoStart = "";
        int downloadCount = pyList.size();//下载数量
        for (int i = 0; i < downloadCount; i++) {
            // Every Polyv entry is requested at bitrate 2.
            PolyvDownloadInfo downloadInfo = generateDownloadInfo(i, 2);

            // isAdd skips entries already recorded, so running this again over the growing pyList
            // does not insert or start duplicates.
            if (!downloadSQLiteHelper.isAdd(downloadInfo)) {
                downloadSQLiteHelper.insert(downloadInfo);
                PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(downloadInfo.getVid(), downloadInfo.getBitrate());
                Log.e("loadInfo_vid", downloadInfo.getVid());
                Log.e("loadInfo_getDuration", downloadInfo.getDuration());
                Log.e("loadInfo_getTitle=", downloadInfo.getTitle());
                Log.e("loadInfo_getFilesize=", downloadInfo.getFilesize() + "");
                // Each download gets its own listener holding its own info, so completion updates
                // the correct database row.
                downloader.setPolyvDownloadProressListener(new MyDownloadListener(downloadInfo));
                downloader.start();
                videoStart = "start";

                Log.e("downloader", "start----");

            }
        }
        if (videoStart.equals("start")) {
            Toast.makeText(context, "文件已加入下载队列", Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * Static, so it holds no reference to the adapter. It reaches the database through the static
     * context instead.
     */
    private static class MyDownloadListener implements IPolyvDownloaderProgressListener {
        private PolyvDownloadInfo downloadInfo;
        private long total;

        public MyDownloadListener(PolyvDownloadInfo downloadInfo) {
            this.downloadInfo = downloadInfo;
        }

        @Override
        public void onDownload(long current, long total) {
            Log.e("onDownload", "_________");
            // Only the latest total is kept, for use when the download succeeds.
            this.total = total;
        }

        @Override
        public void onDownloadSuccess() {
            // If no progress callback ever arrived, total is 0. It becomes 1, so the row is
            // updated as 1 of 1, which reads as complete.
            if (total == 0) {
                total = 1;
            }
            Log.e("onDownloadSuccess", "_________");
            PolyvDownloadSQLiteHelper.getInstance(context).update(downloadInfo, total, total);
        }

        @Override
        public void onDownloadFail(@NonNull PolyvDownloaderErrorReason errorReason) {
            Log.e("onDownloadFail", "_________");
        }
    }


    @Override
    public int getItemViewType(int position) {
        try {
            // An element with a "_child" value is a theme header. An element with a null or
            // missing "_child" is a video.
            if (((JSONObject) jsa.get(position)).isNull("_child")) {
                return PolyvDownLoadChildRcAdapter.ITEM_TYPE.ITEM_TYPE_Video.ordinal();
            } else {
                return PolyvDownLoadChildRcAdapter.ITEM_TYPE.ITEM_TYPE_Theme.ordinal();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, and it falls back to a theme header row.
        return PolyvDownLoadChildRcAdapter.ITEM_TYPE.ITEM_TYPE_Theme.ordinal();
    }

    public enum ITEM_TYPE {
        ITEM_TYPE_Theme,
        ITEM_TYPE_Video
    }

    /**
     * Inner class. click_layout takes the select tap, select_view shows the tick, and btn_downLoad
     * shows the download or live status label.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        private TextView child_name;
        private LinearLayout view;
        private ImageView select_view;
        private LinearLayout click_layout;
        private TextView btn_downLoad;

        public VideoViewHolder(View itemView) {
            super(itemView);
            child_name = itemView.findViewById(R.id.child_name);
            view = itemView.findViewById(R.id.view);
            select_view = itemView.findViewById(R.id.select_view);
            click_layout = itemView.findViewById(R.id.click_layout);
            btn_downLoad = itemView.findViewById(R.id.btn_downLoad);
        }
    }

    public class ThemeVideoHolder extends RecyclerView.ViewHolder {
        private TextView themeTitle;
        private TextView video_num;

        public ThemeVideoHolder(View itemView) {
            super(itemView);
            // The theme title is looked up under R.id.text, which is the only view the binding
            // fills in.
            themeTitle = itemView.findViewById(R.id.text);
            video_num = itemView.findViewById(R.id.video_num);
        }
    }

}
