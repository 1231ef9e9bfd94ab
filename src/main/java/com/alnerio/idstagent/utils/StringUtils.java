/*
 * Checks strings against input rules, builds request signatures, and converts images to and from
 * Base64. createSign joins parameters and hashes them with MD5Util.SHA1. getImgStr and
 * stringtoBitmap are each other's reverse for image data. hasDigit, isPwdValid and isValidEmail
 * answer false for null.
 */
package com.alnerio.idstagent.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * 6 to 16 ASCII letters or digits only: "abc123" passes, while "abc12" and "abc_123" fail.
     */
    private static final Pattern PWD_PATTERN = Pattern.compile("^[A-Za-z0-9]{6,16}$");
    private static final Pattern EMAIL_PATTERN = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /** 为null或空串 */
    public static boolean isNull(String str) {
        return TextUtils.isEmpty(str);
    }

    /** 是否含有数字 */
    public static boolean hasDigit(String str) {
        return str != null && str.matches(".*\\d.*");
    }

    /** 密码为6-16位字母或数字 */
    public static boolean isPwdValid(String pwd) {
        return pwd != null && PWD_PATTERN.matcher(pwd).matches();
    }

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL_PATTERN.matcher(email).matches();
    }

    /** 签名：按加入顺序拼接的 key=value 串的SHA1 */
    public static String createSign(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The separator goes before every pair but the first: {a=1, b=2} gives "a=1&b=2", and
            // its SHA-1 is the sign.
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return MD5Util.SHA1(builder.toString());
    }

    /** 图片文件转Base64串，无法读取时为空串 */
    public static String getImgStr(String imagePath) {
        if (isNull(imagePath) || !new File(imagePath).isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(imagePath)) {
            // The array is sized from the file length. The loop is needed because read may return
            // fewer bytes than asked; it stops early at end of stream, so only the bytes read are
            // encoded.
            byte[] data = new byte[(int) new File(imagePath).length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // NO_WRAP keeps the Base64 on one line, with no line breaks.
            return Base64.encodeToString(data, 0, read, Base64.NO_WRAP);
        } catch (IOException e) {
            Logger.e("getImgStr", e);
            return "";
        }
    }

    /** Base64串转图片，无法解码时为null */
    public static Bitmap stringtoBitmap(String string) {
        if (isNull(string)) {
            return null;
        }
        try {
            // A malformed string throws IllegalArgumentException, which gives null. Bytes that are
            // not an image make decodeByteArray return null too.
            byte[] data = Base64.decode(string, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
