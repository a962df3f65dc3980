// Stand-in for the BJY SDK's constants (com.baijiayun.livebase.context.LPConstants): the kinds the
// callers compare against.
package com.baijiayun.livebase.context;

public class LPConstants {
    public enum TemplateType { LIVE, LIVE_WALL }

    public enum LPUserType { Student, Teacher, Assistant, Visitor }

    public enum MessageType { Text, Image, Emoji, EmojiWithName }
}
