/*
 * Turns each Chinese character of a trimmed string into toneless pinyin with pinyin4j, e.g. "北京
 * A1" becomes "beijing A1" in lowercase.
 */
package com.garnedor.hussar.core.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音
 */
public class PinYinUtil {

    /**
     * 汉字转为不带声调的拼音，多音字取第一个读音，其他字符原样保留
     */
    public static String changeToPinyin(String str, HanyuPinyinCaseType caseType) {
        if (str == null) {
            return null;
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(caseType);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, e.g. 绿 becomes lv.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder sb = new StringBuilder();
        // Trimming drops leading and trailing whitespace before conversion.
        for (char c : str.trim().toCharArray()) {
            String[] py = null;
            try {
                // Returns null for characters pinyin4j does not know, and the append below then
                // keeps the character itself.
                py = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                py = null;
            }
            sb.append(py != null && py.length > 0 ? py[0] : String.valueOf(c));
        }
        return sb.toString();
    }
}
