/*
 * Flattens a MenuInfo tree into DownloadElement rows for a tree list, then reopens the rows
 * leading to the video the user was on. The caller hands in two lists that this object fills:
 * elements receives only top-level menus, the rows shown at first, while elementsData receives
 * every menu and video in depth-first, parent-first order. While parsing, watch progress is filled
 * from videosHistory, videos below each level-1 menu are counted through the shared number field,
 * and the row whose id matches currentVideoId is remembered. setCurrentVideoId must therefore come
 * before parseTreeData, and expandCurrentItem after it, working from that remembered row's parent
 * links.
 */
package com.talrivel.qh.bean.course.treesource;

import android.text.TextUtils;

import com.talrivel.qh.bean.downloadBean.DownloadElement;
import com.talrivel.qh.bean.downloadBean.MenuInfo;
import com.talrivel.qh.bean.downloadBean.VideoInfo;
import com.talrivel.qh.bean.downloadBean.WatchHistoryInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadParseToElement {

    /**
     * Visible rows, shared with the caller, who sees every insertion made by parseTreeData and
     * expandCurrentItem.
     */
    ArrayList<DownloadElement> elements;
    Map<String,WatchHistoryInfo> videosHistory;

    /**
     * Every row, menu and video alike, in depth-first order.
     */
    private ArrayList<DownloadElement> elementsData;
    /**
     * Carried across recursive calls and reset only after a level-1 menu finishes, so each level-1
     * menu receives the total of its own subtree.
     */
    int number; //记录单课的子视频数量

    public DownloadParseToElement(ArrayList<DownloadElement> elements, ArrayList<DownloadElement> elementsData, Map<String,WatchHistoryInfo> videosHistory) {
        this.elements = elements;
        this.elementsData = elementsData;
        this.videosHistory = videosHistory;
    }

    /**
     * Set during parsing when a video's id equals currentVideoId; a later match overwrites an
     * earlier one, and nothing here clears it between parses.
     */
    public DownloadElement currentElement;
    private String currentVideoId;

    /**
     * @param bean 树形列表完整的数据
     * @param level
     * @param preDeptBean level的上一级
     */
    public synchronized void parseTreeData(MenuInfo bean, int level, MenuInfo preDeptBean) {
        // A null bean adds no rows and leaves number unchanged.
        if (bean == null) {
            return;
        }
        DownloadElement dept = new DownloadElement();
        dept.contentText= bean.menuName;
        dept.level = level;
        dept.id = bean.menuId;
        // Root menus, called with no preDeptBean, get Element.NO_PARENT; any other menu takes its
        // parent menu's id.
        dept.parendId = (preDeptBean == null) ? Element.NO_PARENT : preDeptBean.menuId;
        dept.hasChildren = true; //先全部设为true
        dept.isExpanded = false;

        // Only level Element.TOP_LEVEL menus start out visible; deeper rows appear only when
        // expanded.
        if (level == Element.TOP_LEVEL) {
            elements.add(dept);
        }
        // The menu row is appended before its videos and submenus, which gives elementsData its
        // parent-first order.
        elementsData.add(dept);
        if (bean.videoInfos != null && bean.videoInfos.size() > 0){
            Iterator<VideoInfo> videoDeptIter = bean.videoInfos.iterator();
            while (videoDeptIter.hasNext()){
                VideoInfo videoDept = null;
                // A next() call that throws is treated like a null entry and skipped.
                try {
                    videoDept = videoDeptIter.next();
                }catch (Exception e){

                }

                if (videoDept == null){
                    continue;
                }

                DownloadElement videoMenu = new DownloadElement();
                videoMenu.contentText= videoDept.videoName;
                videoMenu.level = level+1;
                videoMenu.id = videoDept.videoId;
                //视频需要的单课id
                videoMenu.parendId = videoDept.pId ;
                videoMenu.videoInfo = videoDept;
                videoMenu.hasChildren = false;
                videoMenu.isExpanded = false;
                // Matching happens only here, which is why currentVideoId must be set before
                // parsing.
                if (!TextUtils.isEmpty(currentVideoId) && currentVideoId.equals(videoMenu.id)){
                    currentElement = videoMenu;
                }
                /**填充观看过的视频的播放进度*/
                if (videosHistory != null ){
                    WatchHistoryInfo watchHistoryInfo = videosHistory.get(videoDept.videoId);
                    if (watchHistoryInfo != null){
                        // A video learned at least once counts as fully watched, e.g. learnCount 2
                        // gives process 1.0; otherwise the stored position is copied unchanged.
                        if (watchHistoryInfo.learnCount > 0){
                            videoMenu.process = 1.0d;
                        }else {
                            videoMenu.process = watchHistoryInfo.position ;
                        }
                    }
                }
                elementsData.add(videoMenu);
                // Videos directly under a level-0 menu are not counted; only those under level 1
                // or deeper add to number.
                if (level>=1){
                    number++;
                }
            }
        }
        if (bean.menuInfos != null && bean.menuInfos.size() > 0) {
            // The loop runs over a copy, so changes to bean.menuInfos made during the recursion
            // neither affect it nor raise ConcurrentModificationException.
            CopyOnWriteArrayList<MenuInfo> myMenuInfos = new CopyOnWriteArrayList<MenuInfo>();
            myMenuInfos.addAll(bean.menuInfos);
            for (MenuInfo vm : myMenuInfos) {
                parseTreeData(vm, level + 1, bean);
            }
        }
        // Read only after all submenus are parsed, so the count spans the whole subtree: a level-1
        // menu with 2 videos and a level-2 submenu holding 3 gets count 5.
        if (level==1){
            dept.count = number;
            number = 0;
        }
    }

    /**
     * Expands every ancestor of currentElement in elements and returns its row index, or -1 when
     * it is null or not visible. The cases fall through, so a row at level n opens its ancestors
     * from the farthest down to its parent; opening the farthest first puts each nearer ancestor
     * in the list before indexOf looks for it. Example: a video at level 3 opens its level-0,
     * level-1, then level-2 ancestors. Levels outside 1 to 5 open nothing.
     */
    public int expandCurrentItem(){
        if (currentElement != null && elements != null){
            switch (currentElement.level){
                case 5:
                    //5级展开4级，3级，2级，1级
                    if (currentElement.parent != null && currentElement.parent.parent != null
                            && currentElement.parent.parent.parent != null && currentElement.parent.parent.parent.parent != null && currentElement.parent.parent.parent.parent.parent != null) {
                        currentElement.parent.parent.parent.parent.parent.isExpanded = true ;
                        int ancestorIndex = elements.indexOf(currentElement.parent.parent.parent.parent.parent);
                        // An ancestor missing from elements is still marked expanded but gets no
                        // rows inserted.
                        if (ancestorIndex != -1){
                            // The ancestor's children go right after it, in their list order.
                            elements.addAll(ancestorIndex + 1,currentElement.parent.parent.parent.parent.parent.children);
                        }
                    }

                case 4:
                    //4级展开3级，2级，1级
                    if (currentElement.parent != null && currentElement.parent.parent != null
                            && currentElement.parent.parent.parent != null && currentElement.parent.parent.parent.parent != null) {
                        currentElement.parent.parent.parent.parent.isExpanded = true;
                        int ancestorIndex = elements.indexOf(currentElement.parent.parent.parent.parent);
                        if (ancestorIndex != -1){
                            elements.addAll(ancestorIndex+1,currentElement.parent.parent.parent.parent.children);
                        }
                    }
                case 3:
                    //展开2级，1级
                    if (currentElement.parent != null && currentElement.parent.parent != null && currentElement.parent.parent.parent != null) {
                        currentElement.parent.parent.parent.isExpanded = true;
                        int ancestorIndex = elements.indexOf(currentElement.parent.parent.parent);
                        if (ancestorIndex != -1){
                            elements.addAll(ancestorIndex+1,currentElement.parent.parent.parent.children);
                        }
                    }
                case 2:
                    //展开1级
                    if (currentElement.parent != null && currentElement.parent.parent != null) {
                        currentElement.parent.parent.isExpanded = true;
                        int ancestorIndex = elements.indexOf(currentElement.parent.parent);
                        if (ancestorIndex != -1){
                            elements.addAll(ancestorIndex+1,currentElement.parent.parent.children);
                        }
                    }
                case 1:
                    if(currentElement.parent != null){
                        currentElement.parent.isExpanded =true;
                        int ancestorIndex = elements.indexOf(currentElement.parent);
                        if (ancestorIndex != -1){
                            elements.addAll(ancestorIndex+1,currentElement.parent.children);
                        }
                    }
                    break;
            }
        }
        // indexOf gives the first equal row, or -1 when there is none.
        return elements.indexOf(currentElement);
    }

    /**
     * Only takes effect for a parseTreeData call that runs after it.
     */
    public void setCurrentVideoId(String currentVideoId) {
        this.currentVideoId = currentVideoId;
    }
}
