// Stand-in for the BJY video player SDK's video description (com.baijiayun.videoplayer.bean.VideoItem):
// the definitions a video offers; without play data none.
package com.baijiayun.videoplayer.bean;

import com.baijiayun.constant.VideoDefinition;

import java.util.ArrayList;
import java.util.List;

public class VideoItem {
    private final List<VideoDefinition> supportedDefinitionList = new ArrayList<>();

    public List<VideoDefinition> getSupportedDefinitionList() {
        return supportedDefinitionList;
    }
}
