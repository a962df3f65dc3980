/*
 * Turns a course catalog of nested VideoMenuBean menus into linked Element nodes for a list that
 * can expand and collapse. parseTreeData walks the menus depth first. For each menu,
 * getMenuTreeVideos turns the raw entries stored in dataObject under that menu's id into note,
 * live and playback nodes, adding download state and watch history along the way. Every node is
 * added to elementsData, and during parsing only top-level menus go into elements. Each node is
 * linked to its parent through pElement and childElement. The counters number, hasLive and
 * videoIndex carry state across recursive calls and across menus, and expandCurrentItem relies on
 * the current nodes found while parsing.
 */
package com.talrivel.qh.bean.course.treesource;

import android.text.TextUtils;
import android.util.Log;

import com.talrivel.qh.bean.course.VideoMenuBean;
import com.talrivel.qh.bean.course.item.CourseItemChildBean;
import com.talrivel.qh.bean.downloadBean.VideoInfo;
import com.talrivel.qh.bean.downloadBean.WatchHistoryInfo;
import com.talrivel.qh.controller.CourseCatalogToJson;
import com.talrivel.qh.utils.GsonUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ParseToElement {
    /**
     * These ids are read during parsing, so they must be set first: a live or playback node whose
     * id equals currentVideoId becomes elementCurrentPlay, and a menu whose id equals
     * currentChapterId becomes elementCurrentChapter.
     */
    public String currentVideoId;
    public String currentChapterId;
    /**
     * Running count of live and playback items in menus at level 1 and deeper; parseTreeData
     * stores it on the level-1 menu and then resets it to zero.
     */
    int number;

    /**
     * When several nodes match the current id, the last one parsed is kept.
     */
    private Element elementCurrentChapter;
    private Element elementCurrentPlay;
    /**
     * Rows shown by the list: only top-level menus after parsing, plus whatever expandCurrentItem
     * or a click inserts later.
     */
    private List<Element> elements = new ArrayList<>();
    /**
     * Every node in depth-first parse order: a menu comes first, then its notes, then its live and
     * playback items, then its submenus.
     */
    private List<Element> elementsData = new ArrayList<>();
    /**
     * Keyed by content id; when either map is null, no watch or cache state is applied.
     */
    Map<String, WatchHistoryInfo> videosHistory;
    Map<String, VideoInfo> videosDown;
    /**
     * Sequential index over every live and playback item this instance parses, across all menus;
     * this class only increments it.
     */
    int videoIndex;
    /**
     * Set by getMenuTreeVideos whenever a live item is seen, and kept through the recursion, so it
     * covers a top-level menu together with all its submenus until parseTreeData clears it at
     * level 0.
     */
    boolean hasLive =false;
    /**
     * Becomes true once any top-level menu has had a live item; this class never sets it back to
     * false.
     */
    public boolean courseHaveLives =false;
    /**
     * Raw item entries per menu id. It must be set before parsing, because getMenuTreeVideos calls
     * containsKey on it.
     */
    Map<String, Object> dataObject;

    public ParseToElement() {
    }

    /**
     * The lists are kept by reference, so nodes added during parsing appear in the caller's lists.
     */
    public ParseToElement(List<Element> elements, List<Element> elementsData, Map<String, Object> dataObject) {
        this.elements = elements;
        this.elementsData = elementsData;
        this.dataObject = dataObject;
    }

    public List<Element> getElements() {
        return elements;
    }

    public void setElements(ArrayList<Element> elements) {
        this.elements = elements;
    }

    public List<Element> getElementsData() {
        return elementsData;
    }

    public void setElementsData(ArrayList<Element> elementsData) {
        this.elementsData = elementsData;
    }

    public Map<String, Object> getDataObject() {
        return dataObject;
    }

    public void setDataObject(Map<String, Object> dataObject) {
        this.dataObject = dataObject;
    }

    public Map<String, WatchHistoryInfo> getVideosHistory() {
        return videosHistory;
    }

    public void setVideosHistory(Map<String, WatchHistoryInfo> videosHistory) {
        this.videosHistory = videosHistory;
    }

    public Map<String, VideoInfo> getVideosDown() {
        return videosDown;
    }

    public void setVideosDown(Map<String, VideoInfo> videosDown) {
        this.videosDown = videosDown;
    }

    public void setCurrentVideoId(String currentVideoId) {
        this.currentVideoId = currentVideoId;
    }

    public void setCurrentChapterId(String currentChapterId) {
        this.currentChapterId = currentChapterId;
    }


    public Element getElementCurrentPlay() {
        return elementCurrentPlay;
    }

    /**
     * 递归解析目录结点及其子目录
     *
     * @param childBean
     * @param level
     * @param menuBean
     * @param pElement
     */
    public void parseTreeData(VideoMenuBean childBean, int level, VideoMenuBean menuBean, Element pElement) {

        // Each menu node starts collapsed and is marked as having children even when it has none;
        // its level is its depth, with 0 for top-level menus.
        Element e = new Element();
        // Question marks in the name become spaces, and a null or empty name gives an empty label.
        e.setContentText((TextUtils.isEmpty(childBean.getName())) ? "" : childBean.getName().replaceAll("\\?", " "));
        e.setLevel(level);
        e.setId(childBean.getId());
        // Top-level menus get the parent id "-1"; the click listener finds a menu's children by
        // matching this parent id.
        e.setParendId(menuBean == null ? "-1" : menuBean.getId());
        e.setHasChildren(true);
        e.setExpanded(false);
        e.setMenuBean(childBean);//设置父结点数据
        // The sort text is parsed as a double and rounded to a whole number, so "4.0" gives 4; a
        // null or non-numeric value throws here and ends the parse.
        e.setSourceSort(formatToLong(Double.parseDouble(childBean.getSourceSort())));
        if (!TextUtils.isEmpty(currentChapterId)) {
            if (currentChapterId.equals(e.getId())) {
                elementCurrentChapter = e;
            }
        }
        // This menu joins its parent's children only after the parent's own notes and videos were
        // added, so submenus come last among a menu's children.
        if (pElement != null && pElement.childElement != null) {
            pElement.childElement.add(e);
            e.pElement = pElement;
        }
        if (menuBean != null) {
            e.setParentMenu(menuBean);
        }
        // Only top-level menus are visible at first.
        if (level == 0) {
            elements.add(e);
        }
        elementsData.add(e);
        // A menu's items sit one level deeper than the menu itself.
        int childVideos = getMenuTreeVideos(childBean, level + 1, e);

        // Only menus at level 1 and deeper feed number. Example: a level-1 menu with 3 items that
        // has one level-2 submenu with 2 items leaves number at 5 when the level-1 call resumes,
        // and 5 is what it stores. Items directly under a level-0 menu are not counted.
        if (level >= 1) {
            number += childVideos;
        }
        for (VideoMenuBean videoMenuBean : childBean.getSubMenus()) {
            parseTreeData(videoMenuBean, level + 1, childBean, e);
        }
        /**
         * 当所有父结点里面还有子结点的时候  将子结点数量添加到父结点数据里面
         */
        if (level == 1) {
            // The reset gives the next level-1 sibling a fresh count; deeper menus never store a
            // count of their own.
            e.setChildVideos(number);
            number = 0;
        }
        // At this point hasLive reflects every item in this top-level menu and its submenus, and
        // it replaces the flag that getMenuTreeVideos set from this menu's own items alone.
        if (level ==0){
            /**
             * 当有直播的时候把直播标签添加到父菜单
             */
            e.setHasLive(hasLive);
            if(hasLive && !courseHaveLives){
                this.courseHaveLives=true;
            }
            hasLive =false;
        }
    }

    /**
     * 将目录下的图文、直播和回放加入结点集合，返回直播和回放的数量
     *
     * @param menuBean
     * @param level
     * @param pElement
     * @return
     */
    public int getMenuTreeVideos(VideoMenuBean menuBean, int level, Element pElement) {

        // A null menu yields no items and a count of 0.
        if (menuBean == null) return 0;

        List<CourseItemChildBean> childBeans = null;
        // The stored entry goes through JSON and back to become a CourseItemChildBean list. A menu
        // with no entry or an empty list returns 0 before pElement's live flag is touched.
        if (this.dataObject.containsKey(menuBean.getId())) {
            String s = GsonUtils.toJson(this.dataObject.get(menuBean.getId()));
            childBeans = GsonUtils.toList(s, CourseItemChildBean.class);
        }

        if (childBeans == null || childBeans.size() == 0) return 0;

        /**
         * 1.图文编辑加到集合
         */
        for (CourseItemChildBean notes : childBeans) {

            // Notes are added in a first pass, so they come before all live and playback items
            // among the menu's children whatever the raw order; they get no sourceSort, video
            // index or cache state.
            if (CourseCatalogToJson.INSTANCE.getNotes().equals(notes.getDatatype())) {
                Element e = new Element();
                e.setContentText(TextUtils.isEmpty(notes.getVideoName()) ? "" : notes.getVideoName().replaceAll("\\?", " "));
                e.setLevel(level);
                // An item's id is its content id, which is also the key into videosDown and
                // videosHistory and the value currentVideoId is compared with.
                e.setId(notes.getVideoContent());
                e.setParendId(menuBean.getId());
                e.setHasChildren(false);
                e.setExpanded(false);
                e.setVideoDetail(notes);
                e.setParentMenu(menuBean);
                elementsData.add(e);
                if (pElement != null && pElement.childElement != null) {
                    pElement.childElement.add(e);
                    e.pElement = pElement;
                }
            }
        }

        /**
         * 2.直播和回放加到集合
         */
        int mn = 0;
        boolean menuHasLive = false;
        for (CourseItemChildBean videoDetail : childBeans) {
            // Anything that is neither live nor playback, notes included, is skipped here and left
            // out of the count.
            if (!CourseCatalogToJson.INSTANCE.getLive().equals(videoDetail.getDatatype()) && !CourseCatalogToJson.INSTANCE.getPlayback().equals(videoDetail.getDatatype())){
                continue;
            }

            // mn counts only live and playback items and becomes the return value.
            mn += 1;
            Element m = new Element();
            m.setContentText(TextUtils.isEmpty(videoDetail.getVideoName()) ? "" : videoDetail.getVideoName().replaceAll("\\?", " "));
            m.setLevel(level);
            m.setId(videoDetail.getVideoContent());
            m.setParendId(menuBean.getId());
            m.setHasChildren(false);
            m.setExpanded(false);
            m.setVideoDetail(videoDetail);
            // The index is taken before videoIndex is incremented at the end of this iteration, so
            // the first item parsed gets 0.
            m.setVideoIndex(videoIndex);
            m.setSourceSort(videoDetail.getVideoSort());//设置视频排序字段
            m.setParentMenu(menuBean);//设置视频子结点的父结点

            /**
             * 若离线缓存有网课，将该网课设置为是否已离线缓冲
             */
            if (videosDown != null && videosDown.get(videoDetail.getVideoContent()) != null) {
                VideoInfo vi = videosDown.get(videoDetail.getVideoContent());

                // Only status "400" marks the item as cached; any other status is kept as its
                // download progress.
                boolean downLoadOk = "400".equals(vi.status);

                m.setCache(downLoadOk);
                if (!downLoadOk)
                    m.setDownProcess(vi.status);

            }
            /**
             * 若视频观看记录中有网课，设置网课为已观看
             */
            if (videosHistory != null && videosHistory.get(videoDetail.getVideoContent()) != null) {
                WatchHistoryInfo wh = videosHistory.get(videoDetail.getVideoContent());

                // Watch position and learn count come from the history entry with the same content
                // id.
                m.setWatchProcess(wh.getPosition());
                m.setWatchNumber(wh.learnCount);
            }

            // A live item sets both this menu's own flag and the shared hasLive that parseTreeData
            // gathers for the top-level menu.
            if (CourseCatalogToJson.INSTANCE.getLive().equals(videoDetail.getDatatype())){
                menuHasLive =true;
                hasLive =true;
            }

            if (!TextUtils.isEmpty(currentVideoId)) {
                if (currentVideoId.equals(m.getId())) {
                    elementCurrentPlay = m;
                }
            }
            if (pElement != null && pElement.childElement != null) {
                pElement.childElement.add(m);
                m.pElement = pElement;
            }
            elementsData.add(m);
            videoIndex++;
        }
        Log.i("hasLive","hasLive===="+hasLive);
        // This menu's own live flag; hasLive keeps gathering for the current top-level menu.
        pElement.setHasLive(menuHasLive);
        return mn;
    }

    /**
     * Opens the ancestors of the current video, or failing that of the current chapter, by marking
     * each one expanded and inserting its children into elements right after it. Returns the row
     * of the current node in elements: -1 if it never became visible, and 0 when neither node was
     * found or an exception was thrown.
     */
    public int expandCurrentItem() {
        try {
            if (elementCurrentPlay != null && elements != null) {
                int level = elementCurrentPlay.getLevel();
                switch (level) {
                    // Cases fall through, so a video at level N first expands the ancestor N steps
                    // up, which is its top-level menu, and then each nearer ancestor. That way
                    // each ancestor is already in elements when indexOf looks for it. Example: for
                    // a level-2 video, case 2 inserts the children of its top-level grandparent,
                    // among them the video's own menu, and case 1 then finds that menu and inserts
                    // the video with its siblings.
                    case 5:
                        //因为课程下的四级目录的子结点左了内嵌存储 所以目录结构可能正好是三级，也可能是四级或五级
                        if (elementCurrentPlay.pElement != null &&
                                elementCurrentPlay.pElement.pElement != null &&
                                elementCurrentPlay.pElement.pElement.pElement != null &&
                                elementCurrentPlay.pElement.pElement.pElement.pElement != null &&
                                elementCurrentPlay.pElement.pElement.pElement.pElement.pElement != null) {
                            elementCurrentPlay.pElement.pElement.pElement.pElement.pElement.setExpanded(true);//当前结点即为要展开的结点的子结点     到时候也要展开
                            int position = elements.indexOf(elementCurrentPlay.pElement.pElement.pElement.pElement.pElement);
                            // An ancestor missing from elements is still marked expanded, but its
                            // children are not inserted.
                            if (position != -1)
                                elements.addAll(position + 1, elementCurrentPlay.pElement.pElement.pElement.pElement.pElement.childElement);
                        }
                    case 4:
                        if (elementCurrentPlay.pElement != null &&
                                elementCurrentPlay.pElement.pElement != null &&
                                elementCurrentPlay.pElement.pElement.pElement != null &&
                                elementCurrentPlay.pElement.pElement.pElement.pElement != null) {
                            elementCurrentPlay.pElement.pElement.pElement.pElement.setExpanded(true);//当前结点即为要展开的结点的子结点     到时候也要展开
                            int position = elements.indexOf(elementCurrentPlay.pElement.pElement.pElement.pElement);
                            if (position != -1)
                                elements.addAll(position + 1, elementCurrentPlay.pElement.pElement.pElement.pElement.childElement);
                        }
                    case 3:
                        if (elementCurrentPlay.pElement != null &&
                                elementCurrentPlay.pElement.pElement != null &&
                                elementCurrentPlay.pElement.pElement.pElement != null) {
                            //当前结点是要展开的父结点的子结点    所以要将当前结点所属父结点设置为展开状态
                            elementCurrentPlay.pElement.pElement.pElement.setExpanded(true);
                            int position = elements.indexOf(elementCurrentPlay.pElement.pElement.pElement);
                            if (position != -1)
                                elements.addAll(position + 1, elementCurrentPlay.pElement.pElement.pElement.childElement);
                        }
                    case 2:
                        if (elementCurrentPlay.pElement != null &&
                                elementCurrentPlay.pElement.pElement != null) {
                            //当前结点是要展开的父结点的子结点    所以要将当前结点所属父结点设置为展开状态
                            elementCurrentPlay.pElement.pElement.setExpanded(true);
                            int position = elements.indexOf(elementCurrentPlay.pElement.pElement);
                            if (position != -1)
                                elements.addAll(position + 1, elementCurrentPlay.pElement.pElement.childElement);
                        }
                    case 1:
                        if (elementCurrentPlay.pElement != null) {

                            //当前结点是要展开的父结点的子结点    所以要将当前结点所属父结点设置为展开状态
                            elementCurrentPlay.pElement.setExpanded(true);
                            int position = elements.indexOf(elementCurrentPlay.pElement);
                            if (position != -1)
                                elements.addAll(position + 1, elementCurrentPlay.pElement.childElement);
                        }

                }
                return elements.indexOf(elementCurrentPlay);
            } else if (elementCurrentChapter != null && elements != null) {
                // Used only when no current video was found; the cases fall through the chapter's
                // ancestors from the outermost inward, just as above.
                int level = elementCurrentChapter.getLevel();
                switch (level) {
                    case 3:
                        if (elementCurrentChapter.pElement != null && elementCurrentChapter.pElement.pElement != null && elementCurrentChapter.pElement.pElement.pElement != null) {
                            elementCurrentChapter.pElement.pElement.pElement.setExpanded(true);

                            //加入到屏幕列表中
                            int position = elements.indexOf(elementCurrentChapter.pElement.pElement.pElement);
                            if (position != -1)

                                elements.addAll(position + 1, elementCurrentChapter.pElement.pElement.pElement.childElement);
                        }
                    case 2:
                        if (elementCurrentChapter.pElement != null &&
                                elementCurrentChapter.pElement.pElement != null) {
                            //当前结点是要展开的父结点的子结点    所以要将当前结点所属的父结点设置为展开状态
                            elementCurrentChapter.pElement.pElement.setExpanded(true);

                            //加入到屏幕列表中
                            int position = elements.indexOf(elementCurrentChapter.pElement.pElement);
                            if (position != -1)
                                elements.addAll(position + 1, elementCurrentChapter.pElement.pElement.childElement);
                        }
                    case 1:
                        if (elementCurrentChapter.pElement != null) {

                            //当前结点是要展开的父结点的子结点    所以要将当前结点所属的父结点设置为展开状态
                            elementCurrentChapter.pElement.setExpanded(true);

                            //加入到屏幕列表中
                            int position = elements.indexOf(elementCurrentChapter.pElement);
                            if (position != -1)
                                elements.addAll(position + 1, elementCurrentChapter.pElement.childElement);
                        }
                    // Reached for a level-0 chapter and after every ancestor case, so the
                    // chapter's own children are inserted whenever the chapter is in elements.
                    case 0:
                        if (elementCurrentChapter != null) {

                            //展开当前结点
                            elementCurrentChapter.setExpanded(true);

                            //加入到屏幕列表中
                            int position = elements.indexOf(elementCurrentChapter);
                            if (position != -1)
                                elements.addAll(position + 1, elementCurrentChapter.childElement);

                        }
                }
                return elements.indexOf(elementCurrentChapter);
            }
        } catch (Exception e) {

        }

        // Reached when there is no current node or when an exception was swallowed above.
        return 0;
    }

    /**
     * 获取一个目录下的回放视频数量
     */
    public int getVideosNumOfElements(List<Element> elements) {
        // Counts playback items only; menus, which carry no video detail, and live and note items
        // are skipped, and an empty list gives 0.
        int videos = 0;
        for (Element v : elements) {
            if (v.getVideoDetail() == null) {
                continue;
            } else if (v.getVideoDetail() == null) {
                continue;
            }

            CourseItemChildBean vd = v.getVideoDetail();
            if (CourseCatalogToJson.INSTANCE.getPlayback().equals(vd.getDatatype())) {
                videos++;
            }

        }
        return videos;
    }

    /**
     * Rounds to the nearest whole number with DecimalFormat's default half-even rounding, so 2.5
     * gives 2 and 3.5 gives 4. A null argument, or a value whose text is not a valid long such as
     * NaN or one beyond the long range, gives -1.
     */
    public long formatToLong(Double d) {
        DecimalFormat df = new DecimalFormat("0");

        try {
            return Long.parseLong(df.format(d));
        } catch (Exception e) {
            return -1;
        }
    }
}
