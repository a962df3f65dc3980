/*
 * Checks user input against precompiled patterns. Each check goes through one helper that rejects
 * null or empty text before matching the whole string. The ID-card check also verifies the
 * checksum of the 18th character once the format passes, and a separate helper Base64-encodes
 * text.
 */
package com.obdevik.common.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class RegexUtil {
    /** 手机号：1 开头的 11 位数字 */
    private static final Pattern CELLPHONE = Pattern.compile("^1\\d{10}$");
    /** 登录密码：6~16 位字母、数字或符号 */
    private static final Pattern IQH_PWD = Pattern.compile("^[\\x21-\\x7E]{6,16}$");
    /** 密码：6~16 位字母或数字 */
    private static final Pattern VALID_PWD = Pattern.compile("^[A-Za-z0-9]{6,16}$");
    /**
     * QQ number: 5 to 11 digits with no leading zero.
     */
    private static final Pattern QQ = Pattern.compile("^[1-9]\\d{4,10}$");
    /**
     * Local part of letters, digits, underscore, dot, plus or hyphen; after the @, the domain
     * needs at least two dot-separated labels.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+$");
    /** 真实姓名：2~20 个汉字（可含间隔号·）或英文字母与空格 */
    private static final Pattern REAL_NAME = Pattern.compile("^([\\u4e00-\\u9fa5·]{2,20}|[A-Za-z][A-Za-z ]{1,29})$");
    /** 18 位身份证号，末位可为 x */
    private static final Pattern ID_CODE = Pattern.compile("^[1-9]\\d{5}(19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9xX]$");

    private static boolean matches(Pattern pattern, String text) {
        // TextUtils.isEmpty treats null as empty, so each check returns false for null instead of
        // throwing.
        return !TextUtils.isEmpty(text) && pattern.matcher(text).matches();
    }

    public static boolean isCellphone(String phone) {
        return matches(CELLPHONE, phone);
    }

    public static boolean isiqhPwd(String pwd) {
        return matches(IQH_PWD, pwd);
    }

    public static boolean isValidPwd(String pwd) {
        return matches(VALID_PWD, pwd);
    }

    public static boolean isQQ(String qq) {
        return matches(QQ, qq);
    }

    public static boolean isEmail(String email) {
        return matches(EMAIL, email);
    }

    public static boolean isRealName(String name) {
        return matches(REAL_NAME, name);
    }

    /**
     * 身份证号：格式与第 18 位校验码都要对
     */
    public static boolean isIdCode(String idCode) {
        if (!matches(ID_CODE, idCode)) return false;
        // Each of the first 17 digits is multiplied by its weight, and the sum modulo 11 picks the
        // expected last character from this table.
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checkCodes = {'1', '0', 'x', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The pattern already makes positions 0 to 16 digits, so subtracting '0' gives their
            // numeric values.
            sum += (idCode.charAt(i) - '0') * weights[i];
        }
        // Lowercasing lets X and x both match the 'x' entry; for example, a sum of 200 gives 200 %
        // 11 = 2, so the last character must be x.
        return Character.toLowerCase(idCode.charAt(17)) == checkCodes[sum % 11];
    }

    /**
     * UTF-8 文本的 Base64（不换行）
     */
    public static String strToBase64(String text) {
        // Null gives an empty string instead of an exception; NO_WRAP keeps the encoded output on
        // one line.
        if (text == null) return "";
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
