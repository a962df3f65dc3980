// Stand-in for the Baijiayun download SDK's task states (com.baijiayun.download.constant.TaskStatus).
package com.baijiayun.download.constant;

public enum TaskStatus {
    New,
    Downloading,
    Pause,
    Error,
    Finish
}
