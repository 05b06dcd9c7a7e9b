package kr.co.pridera.tageditor.util;

public final class StringUtil {

    public static final StringUtil instance = new StringUtil();

    private StringUtil() {
    }


    public String nullToEmpty(String value) {
        // Any value containing "null" anywhere maps to "", so "nullable" also becomes "".
        if (value == null || value.contains("null")) return "";
        return value;
    }
}
