/*
 * Resolves data-binding objects for twenty-one layouts and translates between layout tags, layout
 * resource ids and binding-variable names. A static table turns each R.layout id into a small
 * local id. getDataBinder switches on that id, checks that the root view's tag is the exact
 * expected string and builds the matching binding class; unknown ids give null. getLayoutId runs
 * the other way, from tag to R.layout id, convertBrIdToString names variable ids 0 and 1, and
 * collectDependencies lists further mappers, the catalog package's among them, for layouts outside
 * this table.
 */
package com.obdevik.ccvideo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ccvideo.databinding.ActivityArkPdfBindingImpl;
import com.obdevik.ccvideo.databinding.ActivityArkPdfManageBindingImpl;
import com.obdevik.ccvideo.databinding.ActivityLivePlayBindingImpl;
import com.obdevik.ccvideo.databinding.ActivityRecordVideoPlayBindingImpl;
import com.obdevik.ccvideo.databinding.ActivityRecordingVideoPlayBindingImpl;
import com.obdevik.ccvideo.databinding.ActivityArkDownloadedManagerBindingImpl;
import com.obdevik.ccvideo.databinding.ActivityDownLoadMainBindingImpl;
import com.obdevik.ccvideo.databinding.ActivityReplayPlayBindingImpl;
import com.obdevik.ccvideo.databinding.FragmentAudioBindingImpl;
import com.obdevik.ccvideo.databinding.FragmentCourseCatalogeBindingImpl;
import com.obdevik.ccvideo.databinding.FragmentRecordVideoBindingImpl;
import com.obdevik.ccvideo.databinding.FragmentVideoBindingImpl;
import com.obdevik.ccvideo.databinding.LivePlayBjyBindingImpl;
import com.obdevik.ccvideo.databinding.ViewExamStateBindingImpl;
import com.obdevik.ccvideo.databinding.ViewFloatWindowBindingImpl;
import com.obdevik.ccvideo.databinding.ViewLiveRoomCountDownBindingImpl;
import com.obdevik.ccvideo.databinding.ViewRecordVideoControlLayerBindingImpl;
import com.obdevik.ccvideo.databinding.ViewSubtitleArkBindingImpl;
import com.obdevik.ccvideo.databinding.ViewSubtitleBindingImpl;
import com.obdevik.ccvideo.databinding.ViewVerticalLiveRecommendPopBindingImpl;
import com.obdevik.ccvideo.databinding.ViewVideoStateBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get answers 0 for an absent key, which leaves 0 to
   * mean the layout is not handled here. Ids need only be unique and nonzero; their order has no
   * effect.
   */
  private static final int LAYOUT_ACTIVITYARKPDF = 1;

  private static final int LAYOUT_ACTIVITYARKPDFMANAGE = 2;

  private static final int LAYOUT_ACTIVITYLIVEPLAY = 3;

  private static final int LAYOUT_ACTIVITYRECORDVIDEOPLAY = 4;

  private static final int LAYOUT_ACTIVITYREPLAYPLAY = 5;

  private static final int LAYOUT_FRAGMENTAUDIO = 6;

  private static final int LAYOUT_FRAGMENTRECORDVIDEO = 7;

  private static final int LAYOUT_FRAGMENTVIDEO = 8;

  private static final int LAYOUT_LIVEPLAYBJY = 9;

  private static final int LAYOUT_VIEWEXAMSTATE = 10;

  private static final int LAYOUT_VIEWFLOATWINDOW = 11;

  private static final int LAYOUT_VIEWLIVEROOMCOUNTDOWN = 12;

  private static final int LAYOUT_VIEWRECORDVIDEOCONTROLLAYER = 13;

  private static final int LAYOUT_VIEWSUBTITLE = 14;

  private static final int LAYOUT_VIEWSUBTITLEARK = 15;

  private static final int LAYOUT_VIEWVERTICALLIVERECOMMENDPOP = 16;

  private static final int LAYOUT_VIEWVIDEOSTATE = 17;

  /**
   * Ids 18 to 21 continue without gaps, so the local ids are exactly 1 to 21.
   */
  private static final int LAYOUT_FRAGMENTCOURSECATALOGE = 18;

  private static final int LAYOUT_ACTIVITYDOWNLOADMAIN = 19;

  private static final int LAYOUT_ACTIVITYRECORDINGVIDEOPLAY = 20;

  private static final int LAYOUT_ACTIVITYARKDOWNLOADEDMANAGER = 21;

  /**
   * Capacity 21 matches the twenty-one entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Keys are R.layout resource ids and values the local ids above; a resource id absent here
    // reads back as 0 in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ark_pdf, LAYOUT_ACTIVITYARKPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ark_pdf_manage, LAYOUT_ACTIVITYARKPDFMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_play, LAYOUT_ACTIVITYLIVEPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_record_video_play, LAYOUT_ACTIVITYRECORDVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_replay_play, LAYOUT_ACTIVITYREPLAYPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio, LAYOUT_FRAGMENTAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_video, LAYOUT_FRAGMENTRECORDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video, LAYOUT_FRAGMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_play_bjy, LAYOUT_LIVEPLAYBJY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_exam_state, LAYOUT_VIEWEXAMSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_float_window, LAYOUT_VIEWFLOATWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_live_room_count_down, LAYOUT_VIEWLIVEROOMCOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_record_video_control_layer, LAYOUT_VIEWRECORDVIDEOCONTROLLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_subtitle, LAYOUT_VIEWSUBTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_subtitle_ark, LAYOUT_VIEWSUBTITLEARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_vertical_live_recommend_pop, LAYOUT_VIEWVERTICALLIVERECOMMENDPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_video_state, LAYOUT_VIEWVIDEOSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_cataloge, LAYOUT_FRAGMENTCOURSECATALOGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recording_video_play, LAYOUT_ACTIVITYRECORDINGVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_down_load_main, LAYOUT_ACTIVITYDOWNLOADMAIN);
    // Twenty-one distinct keys fill the table; a repeated key would overwrite the earlier entry
    // and leave one local id unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ark_downloaded_manager, LAYOUT_ACTIVITYARKDOWNLOADEDMANAGER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_audio gives 6, the tag must then equal layout/fragment_audio_0,
    // and a FragmentAudioBindingImpl is returned. An id from another package gives 0 and falls
    // through to null so another mapper can be tried.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Tags are checked only for layouts known here, so a view of an unrelated layout may carry
      // none without error.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag throws here before the switch, instead of
        // returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Case order does not matter; each case returns a binding or throws, so none falls through
      // to the next case or to the final null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYARKPDF: {
          // The check is an exact equals against the tag object, so a non-String tag or one
          // differing in any character throws IllegalArgumentException naming the layout and the
          // received tag.
          if ("layout/activity_ark_pdf_0".equals(tag)) {
            return new ActivityArkPdfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ark_pdf is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYARKPDFMANAGE: {
          if ("layout/activity_ark_pdf_manage_0".equals(tag)) {
            return new ActivityArkPdfManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ark_pdf_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEPLAY: {
          if ("layout/activity_live_play_0".equals(tag)) {
            return new ActivityLivePlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORDVIDEOPLAY: {
          if ("layout/activity_record_video_play_0".equals(tag)) {
            return new ActivityRecordVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record_video_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPLAYPLAY: {
          if ("layout/activity_replay_play_0".equals(tag)) {
            return new ActivityReplayPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_replay_play is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUDIO: {
          if ("layout/fragment_audio_0".equals(tag)) {
            return new FragmentAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOWNLOADMAIN: {
          if ("layout/activity_down_load_main_0".equals(tag)) {
            return new ActivityDownLoadMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_down_load_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYARKDOWNLOADEDMANAGER: {
          if ("layout/activity_ark_downloaded_manager_0".equals(tag)) {
            return new ActivityArkDownloadedManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ark_downloaded_manager is invalid. Received: " + tag);
        }
        // activity_recording_video_play and activity_record_video_play differ only by "ing" and
        // use separate ids 20 and 4, separate tags and separate binding classes.
        case  LAYOUT_ACTIVITYRECORDINGVIDEOPLAY: {
          if ("layout/activity_recording_video_play_0".equals(tag)) {
            return new ActivityRecordingVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recording_video_play is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSECATALOGE: {
          if ("layout/fragment_course_cataloge_0".equals(tag)) {
            return new FragmentCourseCatalogeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_cataloge is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECORDVIDEO: {
          if ("layout/fragment_record_video_0".equals(tag)) {
            return new FragmentRecordVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_record_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEO: {
          if ("layout/fragment_video_0".equals(tag)) {
            return new FragmentVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEPLAYBJY: {
          if ("layout/live_play_bjy_0".equals(tag)) {
            return new LivePlayBjyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_play_bjy is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEXAMSTATE: {
          if ("layout/view_exam_state_0".equals(tag)) {
            return new ViewExamStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_exam_state is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFLOATWINDOW: {
          if ("layout/view_float_window_0".equals(tag)) {
            return new ViewFloatWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_float_window is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLIVEROOMCOUNTDOWN: {
          if ("layout/view_live_room_count_down_0".equals(tag)) {
            return new ViewLiveRoomCountDownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_live_room_count_down is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRECORDVIDEOCONTROLLAYER: {
          if ("layout/view_record_video_control_layer_0".equals(tag)) {
            return new ViewRecordVideoControlLayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_record_video_control_layer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSUBTITLE: {
          if ("layout/view_subtitle_0".equals(tag)) {
            // view_subtitle is the one layout whose binding takes a View array, so the single root
            // is wrapped in a one-element array to reach the same constructor as the array
            // overload.
            return new ViewSubtitleBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_subtitle is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSUBTITLEARK: {
          if ("layout/view_subtitle_ark_0".equals(tag)) {
            return new ViewSubtitleArkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_subtitle_ark is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVERTICALLIVERECOMMENDPOP: {
          if ("layout/view_vertical_live_recommend_pop_0".equals(tag)) {
            return new ViewVerticalLiveRecommendPopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_vertical_live_recommend_pop is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVIDEOSTATE: {
          if ("layout/view_video_state_0".equals(tag)) {
            return new ViewVideoStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_video_state is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the table, since every one of the twenty-one cases
    // returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views go to the binding unchecked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only view_subtitle is handled for several root views; any other known layout, such as
      // fragment_audio, skips the switch and gets null from this overload.
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWSUBTITLE: {
          if ("layout/view_subtitle_0".equals(tag)) {
            // The whole array goes to the binding, where the single-view overload builds a
            // one-element array.
            return new ViewSubtitleBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_subtitle is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverse of getDataBinder's lookup: layout/view_video_state_0 gives
    // R.layout.view_video_state, while an unknown tag, even one differing only in its suffix,
    // gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map's null for a missing tag becomes 0, the same not-found value used by getDataBinder's
    // table.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // 0 yields _all and 1 yields viewModel, matching this package's BR ids; any other id yields
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added, returned so they can answer for layouts and
    // variables this class gives null or 0 for.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.obdevik.catalog.DataBinderMapperImpl());
    result.add(new com.obdevik.iqh_common_module.DataBinderMapperImpl());
    result.add(new com.ixnotix.commonui.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Indexed by variable id; capacity 2 matches the two entries.
     */
    static SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Holds the same twenty-one layouts as INTERNAL_LAYOUT_ID_LOOKUP, keyed by the tag string
     * getDataBinder expects, so a tag accepted there resolves here to the layout id it was checked
     * against.
     */
    static HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // Each value must be an R.layout id used as a key in INTERNAL_LAYOUT_ID_LOOKUP, and each key
      // the exact string compared in that layout's case in getDataBinder.
      sKeys.put("layout/activity_ark_pdf_0", R.layout.activity_ark_pdf);
      sKeys.put("layout/activity_ark_pdf_manage_0", R.layout.activity_ark_pdf_manage);
      sKeys.put("layout/activity_live_play_0", R.layout.activity_live_play);
      sKeys.put("layout/activity_record_video_play_0", R.layout.activity_record_video_play);
      sKeys.put("layout/activity_replay_play_0", R.layout.activity_replay_play);
      sKeys.put("layout/fragment_audio_0", R.layout.fragment_audio);
      sKeys.put("layout/fragment_record_video_0", R.layout.fragment_record_video);
      sKeys.put("layout/fragment_video_0", R.layout.fragment_video);
      sKeys.put("layout/live_play_bjy_0", R.layout.live_play_bjy);
      sKeys.put("layout/view_exam_state_0", R.layout.view_exam_state);
      sKeys.put("layout/view_float_window_0", R.layout.view_float_window);
      sKeys.put("layout/view_live_room_count_down_0", R.layout.view_live_room_count_down);
      sKeys.put("layout/view_record_video_control_layer_0", R.layout.view_record_video_control_layer);
      sKeys.put("layout/view_subtitle_0", R.layout.view_subtitle);
      sKeys.put("layout/view_subtitle_ark_0", R.layout.view_subtitle_ark);
      sKeys.put("layout/view_vertical_live_recommend_pop_0", R.layout.view_vertical_live_recommend_pop);
      sKeys.put("layout/view_video_state_0", R.layout.view_video_state);
      sKeys.put("layout/fragment_course_cataloge_0", R.layout.fragment_course_cataloge);
      sKeys.put("layout/activity_recording_video_play_0", R.layout.activity_recording_video_play);
      sKeys.put("layout/activity_down_load_main_0", R.layout.activity_down_load_main);
      sKeys.put("layout/activity_ark_downloaded_manager_0", R.layout.activity_ark_downloaded_manager);
    }
  }
}
