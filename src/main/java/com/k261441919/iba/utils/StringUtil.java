/*
 * Holds string helpers: byte decoding, replacement with an optional limit, and {placeholder}
 * templating built on that replacement. It also has numeric and form-input checks, styled price
 * and unit text, and a reader for a picked contact's name and first phone number.
 */
package com.k261441919.iba.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class StringUtil {
    /**
     * 全部都是数字的表达式
     */
    private static Pattern pattern = Pattern.compile("^(?=.*\\d)[-]?[\\d,]*[.]?\\d*$");


    /**
     * 将字节数组转换成字符串
     */
    public static String bytes2string(byte[] bytes) {
        return bytes2string(bytes, null);
    }

    /**
     * A null charset decodes with the platform default. An unknown charset name throws, and that
     * is logged and turned into null, the same result as null bytes.
     */
    public static String bytes2string(byte[] bytes, String charset) {
        if (bytes == null) {
            return null;
        }

        try {
            return charset == null ? new String(bytes) : new String(bytes, charset);
        } catch (Exception ex) {
            Log.e("[UTIL]", "转换字节数组到字符串失败[" + charset + "]");
            return null;
        }
    }

    /***
     * 是否是空
     */
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /***
     * 字符串替换
     */
    public static String replace(String aInput, String aOldPattern, String aNewPattern, int aMaxCount) {
        // check
        if (isEmpty(aInput) || isEmpty(aOldPattern) || (aNewPattern == null) || aMaxCount == 0) {
            // A negative aMaxCount means no limit. A count of 0, a null replacement, or an empty
            // input or pattern returns the input unchanged.
            return aInput;
        }

        // common
        int i_find = aInput.indexOf(aOldPattern, 0);

        if (i_find == -1) {
            return aInput;
        }

        int i_counter = 0;
        int i_index = 0;

        // extra space for replaced values
        final String delta = aNewPattern;
        // The buffer is presized for growth only. When the replacement is longer, it reserves the
        // length difference times the count, with the count capped at 64, or 16 when unlimited.
        // For example, "a" to "abc" with max 3 reserves 2 × 3 = 6 extra characters, and a shorter
        // replacement reserves none.
        final int i_capacity = Math.max(0, (delta.length() - aOldPattern.length()) * (aMaxCount < 0 ? 16 : Math.min(aMaxCount, 64)));
        final StringBuffer r_buffer = new StringBuffer(aInput.length() + i_capacity);

        // join
        while (i_find != -1) {
            r_buffer.append(aInput.substring(i_index, i_find));
            r_buffer.append(delta);

            // next run
            i_index = i_find + aOldPattern.length();
            i_counter = i_counter + 1;

            // A negative aMaxCount never equals the counter, so in that case only running out of
            // matches ends the loop.
            if (i_counter == aMaxCount) {
                break;
            }
            i_find = aInput.indexOf(aOldPattern, i_index);
        }

        // done
        r_buffer.append(aInput.substring(i_index));

        return r_buffer.toString();
    }

    /**
     * 字符串替换
     */
    public static String replace(String aInput, String aOldPattern, String aNewPattern) {
        // The -1 count replaces every occurrence.
        return replace(aInput, aOldPattern, aNewPattern, -1);
    }

    /***
     * 字符串替换
     */
    public static String replace(String str, String[] params) {

        if (str == null || params == null) {
            return str;
        }

        for (int i = 0; i < params.length; i++) {
            String value = params[i];

            if (value == null) {
                value = "";
            }

            // Element i replaces every {i}, and a null element becomes empty. The passes run in
            // index order on the updated string, so if value 0 is "{1}", that text is itself
            // replaced by value 1 in the next pass.
            str = replace(str, "{" + i + "}", value);
        }

        return str;
    }

    /***
     * 字符串替换
     */
    public static String replace(String str, List<String> strList) {

        if (str == null || strList == null) {
            return str;
        }

        for (int i = 0; i < strList.size(); i++) {
            String value = strList.get(i);

            if (value == null) {
                value = "";
            }

            // Works like the array form, with {0}, {1} and so on filled from the list's order.
            str = replace(str, "{" + i + "}", value);
        }

        return str;
    }

    /**
     * 字符串替换
     */
    public static String replace(String str, Map<String, String> params) {
        if (str == null || params == null) {
            return str;
        }

        Iterator it = params.keySet().iterator();

        while (it.hasNext()) {
            String key = (String) it.next();
            String value = params.get(key);

            if (value == null) {
                value = "";
            }

            // Keys are visited in the map's iteration order, which only matters when one value
            // contains another key's placeholder.
            str = replace(str, "{" + key + "}", value);
        }

        return str;
    }

    /**
     * 过滤出空值 转成--
     */
    public static String filterNull(String value) {
        return isEmpty(value) ? "--" : value;
    }

    /**
     * 判断是否为数字
     */
    public static boolean isNumber(String str) {
        if (str == null || str.trim().length() == 0) {
            // 空字符串不需要去匹配
            return false;
        } else {
            // Because ^ and $ anchor the pattern, find still tests the whole string. A number with
            // leading or trailing spaces therefore fails, even though the emptiness check above
            // trims.
            return pattern.matcher(str).find();
        }
    }


    /**
     * 格式化金额
     */
    public static Spanned formatePrice(String price) {
        if (StringUtil.isEmpty(price)) {
            price = "0.00";
        }
        // The yen sign goes inside <small> and the amount inside <big>, so Html.fromHtml renders
        // the symbol smaller than the number. An empty price shows as 0.00.
        String str = new StringBuffer()
                .append("<small>")
                .append("\u00a5 ")
                .append("</small><big>")
                .append(price)
                .append("</big>")
                .toString();
        return Html.fromHtml(str);
    }

    /***
     * 获取联系人号码 1姓名 2电话
     */
    public static String[] getPhoneContacts(Uri contactData, Context context) {
        if (contactData == null) {
            return null;
        }
        String[] contact = new String[2];
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(contactData, null, null, null, null);
        if (cursor != null) {
            // The first row of the picked contact supplies both the display name and the _ID used
            // to look up its phone rows.
            cursor.moveToFirst();
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            // Inner spaces are removed as well as outer ones, so "A B" becomes "AB".
            contact[0] = name.trim().replaceAll(" ", "");
            String userId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{userId}, null);
            if (phones != null) {
                // Only the first phone number of the contact is taken. A contact with no phones
                // gets no number.
                if (phones.moveToFirst()) {
                    contact[1] = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    // Spaces inside the number are stripped the same way, so "138 0000 0000"
                    // becomes "13800000000".
                    contact[1] = contact[1].trim().replaceAll(" ", "");
                }
                phones.close();
            }
            cursor.close();
        } else {
            return null;
        }
        // Slot 0 holds the name and slot 1 the phone number, which stays null for a contact with
        // no phones.
        return contact;
    }

    /**
     * 检验输入的手机号
     */
    public static boolean isPhoneNumValid(String phoneNum) {
        // Requires exactly 11 characters, all ASCII digits, with no prefix rule, so "00000000000"
        // passes.
        if (phoneNum.length() == 11 && phoneNum.matches("[0-9]{1,}")) {//有时需要检测是否为手机号或邮箱在此添加
            return true;
        }
        return false;
    }

    /**
     * 检验输入的验证码
     */
    public static boolean isVerifyCodeValid(String verfyCode) {
        // Any code of four or more characters passes, and its characters are not checked.
        if (verfyCode.length() > 3) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 检验输入的密码
     */
    public static boolean isPasswordValid(String password) {
        // Any length from 6 to 16 inclusive passes, and the content is not checked.
        if (password.length() >= 6 && password.length() <= 16) {
            return true;
        } else {
            return false;
        }
    }

    /***
     * list转字符串
     */
    public static String listToString(List<String> list, String separator) {
        if (list == null || list.size() == 0) {

            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            stringBuilder.append(list.get(i));
            // A separator follows every element and the last one is cut off afterwards. For
            // example, [a, b] with "," builds "a,b," and returns "a,b". An empty separator leaves
            // nothing to cut.
            stringBuilder.append(separator);
        }
        if (isEmpty(separator)) {
            return stringBuilder.toString();
        } else {
            return stringBuilder.toString().substring(0, stringBuilder.toString().length() - separator.length());
        }
    }

    /*
    保留两位小数点*/
    public static String DoubleRound2(Double value) {
        if (value == null) return "";
        // %.2f uses the default locale, so some locales print a comma as the decimal mark. For
        // example, 3.14159 gives "3.14" under an English locale. A null value gives an empty
        // string.
        return String.format("%.2f", value);
    }


    /**
     * 带单位的文字,单位进行特殊处理
     *
     * @param text     文字
     * @param unitText 单位文字
     */
    public static SpannableStringBuilder formatUnit(String text, String unitText) {
        List<HashMap<String, Object>> spanList = new ArrayList<>();
        HashMap<String, Object> spanMap = new HashMap<>();
        spanMap.put("string", text);
        spanList.add(spanMap);
        // 效果
        HashMap<String, Object> spanMap1 = new HashMap<>();
        spanMap1.put("string", unitText);
        // The list holds two segments in order, the text and then the unit, each under the
        // "string" key. Only the unit carries a "relativesize" value, 0.5, which the list hands to
        // RichTextUtil to build the result.
        spanMap1.put("relativesize", 0.5f);
        spanList.add(spanMap1);
        return RichTextUtil.getSpannableStringFromList(spanList);
    }


}
