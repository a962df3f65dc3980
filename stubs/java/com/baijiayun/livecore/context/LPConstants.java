// Stand-in for the BJY live SDK's constants (com.baijiayun.livecore.context.LPConstants): the kinds the
// live-room callers compare against (the live SDK keeps its own copies of the base SDK's kinds).
package com.baijiayun.livecore.context;

public class LPConstants {
    public enum LPUserType { Student, Teacher, Assistant, Visitor }
}
