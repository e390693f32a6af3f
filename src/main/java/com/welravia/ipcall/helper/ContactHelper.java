/*
 * Builds the letter index used to group contacts. getAlphaBySortKey reduces a sort key to an
 * upper-case initial or "#". The two index builders walk a list and record where each run of equal
 * initials starts. getPinYin turns text into capitalised pinyin through HanziToPinyin.
 * replaceSurnameByMultitone swaps characters using a fixed table. MULTI_TONE and
 * MULTI_TONE_REPLACER are matched by index, so they must keep the same length and order.
 */
package com.welravia.ipcall.helper;

import android.text.TextUtils;

import com.welravia.ipcall.data.model.LocalContact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactHelper
{
    /**
     * 特殊字符
     */
    public final static String  SPEC_AlPHABET = "#";

    // 多音字
    public final static String [] MULTI_TONE = {"曾", "解", "朴", "仇", "查", "能", "乐", "单", "翟", "叶"};

    /**
     * Each entry replaces the MULTI_TONE entry at the same index. Adding an entry to one array
     * needs a matching entry at the same position in the other.
     */
    public final static String [] MULTI_TONE_REPLACER = {"增", "谢", "票", "求", "扎", "乃", "月", "山", "宅", "业"};



    /**
     * Only the first non-blank character counts, and only ASCII A–Z or a–z becomes a letter. "
     * bob" gives "B". A key starting with a digit or a Chinese character gives "#", and so do null
     * and blank keys.
     */
    public static String getAlphaBySortKey(String sortKey)
    {
        if (sortKey == null)
            return SPEC_AlPHABET;
        if (sortKey.trim().length() == 0)
            return SPEC_AlPHABET;
        String alpbet = sortKey.trim().substring(0, 1);
        char c =alpbet.charAt(0);
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        Matcher matcher = pattern.matcher(c + "");
        if (matcher.matches())
            return (alpbet + "").toUpperCase();
        return SPEC_AlPHABET;
    }





    // 判断是否为26英文字母
    public static boolean isAlphabets(String letter)
    {
        boolean flag = false;
        // The pattern requires one or more ASCII letters across the whole string, so "" and "ab1"
        // both give false.
        if (Pattern.compile("^[A-Za-z]+$").matcher(letter).matches())
        {
            flag = true;
        }
        return flag;
    }

    /**
     * 将传入的字符串转换为拼音，非中文字符不进行转换
     */
    public static String getPinYin(String hanziString)
    {
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(hanziString);
        StringBuilder sb = new StringBuilder();

        // A token of type 2 is replaced by its target, lower-cased and then with its first
        // character upper-cased, so a target "ZHANG" becomes "Zhang". Other tokens keep their
        // source text. A null or empty token list gives "".
        if (tokens != null && tokens.size() > 0)
        {
            for (HanziToPinyin.Token token : tokens)
            {
                // 类型为 2 的 token 取其 target，首字母大写
                if (2 == token.type)
                {
                    char[] pinyins = token.target.toLowerCase().toCharArray();
                    for (int i = 0; i < pinyins.length; i++)
                    {
                        if (i == 0)
                        {
                            String firstUpper = "" + pinyins[0];
                            sb.append(firstUpper.toUpperCase());
                        }
                        else
                        {
                            sb.append(pinyins[i]);
                        }
                    }
                }
                else
                {
                    sb.append(token.source);
                }
            }
        }
       return sb.toString();
    }

    /**
     * 用多音字替换表替换姓名中第一个匹配到的多音字。
     */
    public static String replaceSurnameByMultitone(String nameStr)
    {
        if (TextUtils.isEmpty(nameStr))
            return nameStr;
        String name = nameStr.toString().trim();
        // Table order decides which character is handled: only the first entry found anywhere in
        // the name is replaced. String.replace changes every occurrence of that character, not
        // just a leading one. The returned name is also trimmed, and null or empty input is
        // returned unchanged.
        for(int i = 0; i < MULTI_TONE.length; i++)
        {
            if (name.contains(MULTI_TONE[i]))
            {
                name = name.replace(MULTI_TONE[i], MULTI_TONE_REPLACER[i]);
                break;
            }
        }
        return name;
    }



    /**
     * Each item's initial is compared with the previous item's, and the index is stored wherever
     * the initial changes. For engNames Adam, Alan, Bob, 3com the result is {A=0, B=2, #=3}. If an
     * initial reappears after another group, its later start index overwrites the earlier one. An
     * empty list gives an empty map.
     */
    public static Map<String,Integer> getLocalContactsSortAlpbt(List<LocalContact> list) {
        String currentStr;
        Map<String,Integer> indexer = new HashMap<>();
        for (int i=0; i < list.size(); i++)
        {
            if (i == 0)
            {
                currentStr = getAlphaBySortKey(list.get(i).getEngName());
                indexer.put(currentStr, i);
            }
            else
            {
                currentStr = getAlphaBySortKey(list.get(i).getEngName());
                String prestr = getAlphaBySortKey(list.get(i - 1).getEngName());
                if (!currentStr.equals(prestr)) {
                    indexer.put(currentStr, i);
                }
            }
        }
        return indexer;
    }


    /**
     * Same run-start indexing as getLocalContactsSortAlpbt, applied directly to a list of sort
     * keys.
     */
    public static Map<String,Integer> getSortAlpbt(List<String> list) {
        String currentStr;
        Map<String,Integer> indexer = new HashMap<>();
        for (int i=0; i < list.size(); i++)
        {
            if (i == 0) {
                currentStr = getAlphaBySortKey(list.get(i));
                indexer.put(currentStr, i);
            }
            else
            {
                currentStr = getAlphaBySortKey(list.get(i));
                String prestr = getAlphaBySortKey(list.get(i - 1));
                if (!currentStr.equals(prestr)) {
                    indexer.put(currentStr, i);
                }
            }
        }
        return indexer;
    }

}
