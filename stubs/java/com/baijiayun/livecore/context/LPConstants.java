// Stand-in for the BJY live SDK's constants (com.baijiayun.livecore.context.LPConstants): the kinds the
// live-room callers compare against and hand to the room's views (the live SDK keeps its own copies of
// the base SDK's kinds).
package com.baijiayun.livecore.context;

public class LPConstants {
    public enum LPUserType { Student, Teacher, Assistant, Visitor }

    /** The room's layout: the wall template shows the teacher's video as the main view. */
    public enum TemplateType { LIVE, LIVE_WALL }

    public enum MessageType { Text, Image, Emoji, EmojiWithName }

    public enum MediaSourceType { MainCamera, ExtCamera, ScreenShare, MediaFile }

    public enum LPPPTShowWay { SHOW_FULL_SCREEN, SHOW_COVERED }

    public enum LPVideoViewType { SURFACE_VIEW, TEXTURE_VIEW }

    public enum LPAspectRatio { Fit, Fill }
}
