/*
 * Hashes text to MD5 over its UTF-8 bytes.
 */
package wj.run.commons.utils;

import java.nio.charset.StandardCharsets;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.DigestUtils;

/**
 * MD5，十六进制小写
 */
public class Md5Utils {

    public static String toMd5(String value) {
        // defaultString turns null into empty text, so null and empty give the same hash.
        return DigestUtils.md5DigestAsHex(StringUtils.defaultString(value).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 以逗号连接后取 MD5，null 视为空串
     */
    public static String toMd5(String[] values) {
        // Joining means {a,b} and the single value a,b hash the same.
        return toMd5(StringUtils.join(values, ","));
    }
}
