/*
 * Splits a string into tokens in one left-to-right pass. Each character pinyin4j can read becomes
 * its own PINYIN token carrying that character's first reading, in uppercase without tone marks.
 * Consecutive characters it cannot read are gathered into runs and emitted as LATIN tokens whose
 * source and target are the same text. One shared instance holds the output format, which is set
 * once in the private constructor and reused for every lookup.
 */
package com.welravia.ipcall.helper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;

/**
 * Splits a text into tokens: each Chinese character with its pinyin (type PINYIN), and the runs of
 * other characters as they are (type LATIN). The readings come from pinyin4j.
 */
public class HanziToPinyin {

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        public String source;
        public String target;

        Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    private static final HanziToPinyin INSTANCE = new HanziToPinyin();
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private HanziToPinyin() {
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static HanziToPinyin getInstance() {
        return INSTANCE;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (input == null) {
            return tokens;
        }
        StringBuilder latin = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            String[] readings = null;
            try {
                // This call throws only for an invalid format combination; that case is treated
                // like a missing reading, so the character joins the pending Latin run.
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                readings = null;
            }
            // No reading means a non-Chinese character. For example, "ab中" gives LATIN "ab" and
            // then PINYIN "中" with target "ZHONG".
            if (readings == null || readings.length == 0) {
                latin.append(c);
                continue;
            }
            // The pending run is flushed before the pinyin token so that tokens keep the input's
            // order.
            if (latin.length() > 0) {
                tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
                latin.setLength(0);
            }
            // Only the first reading is kept, so a character with several readings takes whichever
            // one pinyin4j lists first.
            tokens.add(new Token(Token.PINYIN, String.valueOf(c), readings[0]));
        }
        // A run at the end of the input has no following Chinese character to flush it, so it is
        // emitted here.
        if (latin.length() > 0) {
            tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
        }
        return tokens;
    }
}
