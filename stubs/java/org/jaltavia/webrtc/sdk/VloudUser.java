// Stand-in for the RTC SDK's user (org.jaltavia.webrtc.sdk.VloudUser): only the permission the in-tree
// VloudRoomInfo builds from its permission code.
package org.jaltavia.webrtc.sdk;

public class VloudUser {
    public static class Permission {
        private final String code;

        public Permission(String code) {
            this.code = code;
        }

        @Override
        public String toString() {
            return code;
        }
    }
}
