// Stand-in for the Baijiayun player SDK's video definitions (com.baijiayun.constant.VideoDefinition).
// Each has the type number the players map to their labels (1 高清, 2 超清, 3 720P, 4 1080P).
package com.baijiayun.constant;

public enum VideoDefinition {
    SD(0),
    HD(1),
    SHD(2),
    _720P(3),
    _1080P(4),
    UNKNOWN(-1);

    private final int type;

    VideoDefinition(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
