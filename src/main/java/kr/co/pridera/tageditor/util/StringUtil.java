package kr.co.pridera.tageditor.util;

public final class StringUtil {

    public static final StringUtil instance = new StringUtil();

    private StringUtil() {
    }


    public String nullToEmpty(String value) {
        // Only a missing value or the text "null" maps to "", so "nullable" is kept.
        if (value == null || value.equals("null")) return "";
        return value;
    }
}
