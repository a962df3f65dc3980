package com.obdevik.common.bean.enumbean;

/**
 * Kinds of shared content and the platforms a share goes to. The values travel as route extras
 * (SHARE_TYPE, SHARE_PLAT_TYPE) and are read back with getTypeEnum / getPlatType.
 */
public class ShareEnum {

    public enum ShareContentTypeEnum {
        OTHER("other"),
        COURSE("course"),
        EN("en");

        private final String value;

        ShareContentTypeEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * The entry with this value; OTHER for an unknown or missing value.
         */
        public static ShareContentTypeEnum getTypeEnum(String value) {
            for (ShareContentTypeEnum type : values()) {
                if (type.value.equals(value)) {
                    return type;
                }
            }
            return OTHER;
        }
    }

    public enum SharePlatType {
        QQ(1),
        QZONE(2),
        WEICHAT(3),
        WEIMENT(4),
        SINA(5);

        private final int value;

        SharePlatType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * The platform with this value; null when none is chosen (0) or the value is unknown.
         */
        public static SharePlatType getPlatType(int value) {
            for (SharePlatType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }
}
