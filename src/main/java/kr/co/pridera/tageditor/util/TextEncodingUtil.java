/*
 * Re-reads text under a different character set by percent-encoding it in one charset and decoding
 * the result in another. This gives other readings of text whose bytes were decoded with the wrong
 * charset. buildCharsetVariants tries every pairing of the three charsets, and convertEditText
 * applies one pairing to an EditText in place.
 */
package kr.co.pridera.tageditor.util;

import android.widget.EditText;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import kr.co.pridera.tageditor.config.Constants.Mode;

public final class TextEncodingUtil {

    public static final TextEncodingUtil instance = new TextEncodingUtil();

    /**
     * The order of this array sets the order of the variants list.
     */
    private static String[] CHARSETS = {"ISO-8859-1", "UTF-8", "EUC-KR"};

    private TextEncodingUtil() {
    }

    /**
     * 인코딩 방식 변경
     */
    public String convertEncoding(String source, String encodeType, String decodeType) {
        String result = source;
        try {
            String encode = URLEncoder.encode(source, encodeType);
            // For example, "é" encodes under UTF-8 as %C3%A9, which ISO-8859-1 decodes to "Ã©".
            result = URLDecoder.decode(encode, decodeType);
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name is logged, and the source comes back unchanged.
            Logger.INSTANCE.logError(UiUtils.INSTANCE.getClassTag(this), e);
        }
        return result;
    }

    /**
     * 인코딩 방식 옵션 추출
     */
    public ArrayList<HashMap<String, String>> buildCharsetVariants(String original) {
        ArrayList<HashMap<String, String>> options = new ArrayList<>();
        try {
            // Three charsets give nine maps in encode-major order, with the same-charset pairs
            // included.
            for (String encodeType : CHARSETS) {
                String encode = URLEncoder.encode(original, encodeType);
                for (String decodeType : CHARSETS) {
                    String decode = URLDecoder.decode(encode, decodeType);
                    HashMap<String, String> option = new HashMap<>();
                    option.put(Mode.INSTANCE.getEncode(), encodeType);
                    option.put(Mode.INSTANCE.getDecode(), decodeType);
                    option.put(Mode.INSTANCE.getName(), decode);
                    options.add(option);
                }
            }
        } catch (UnsupportedEncodingException e) {
            // A failure stops both loops, so the list holds only the maps built so far.
            Logger.INSTANCE.logError(UiUtils.INSTANCE.getClassTag(this), e);
        }
        return options;
    }

    public void convertEditText(EditText edtText, String encodeType, String decodeType) {
        String encoding = convertEncoding(edtText.getText().toString(), encodeType, decodeType);
        edtText.setText(encoding);
    }

}
