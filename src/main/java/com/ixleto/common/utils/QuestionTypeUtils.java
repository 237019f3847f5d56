/*
 * Turns question data into display text and grades choice answers. Answers are compared as sets of
 * letters: letters() normalises both sides, and getMarkResult compares the results.
 */
package com.ixleto.common.utils;

import android.content.Context;

import com.ixleto.common.mvp.model.bean.ChoiceAnsBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Texts and marks of questions. Question types: 1 single choice, 2 multiple choice, 3 true/false,
 * 4 written answer. A choice answer is the letters of the picked options, e.g. "AC".
 */
public class QuestionTypeUtils {

    public static final int RESULT_RIGHT = 1;
    public static final int RESULT_WRONG = 0;

    /** The letters of the checked options in list order ("" when none or no list). */
    public static String getChoiceSelectStr(List<ChoiceAnsBean> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (ChoiceAnsBean bean : list) {
                // Only checked options count, kept in list order, so A then C gives "AC".
                if (bean.isChecked()) {
                    sb.append(bean.getValue());
                }
            }
        }
        return sb.toString();
    }

    /**
     * 1 (right) when the picked letters are those of the standard answer, in any order and case,
     * separators ignored; 0 otherwise (also for no answer).
     */
    public static int getMarkResult(String mine, String standard) {
        String picked = letters(mine);
        // An empty pick is wrong even when the standard answer also has no letters.
        return !picked.isEmpty() && picked.equals(letters(standard)) ? RESULT_RIGHT : RESULT_WRONG;
    }

    private static String letters(String s) {
        if (s == null) {
            return "";
        }
        // Upper-cases the text, keeps only A–Z and sorts it, so "c, a" and "AC" both become "AC".
        char[] chars = s.toUpperCase().replaceAll("[^A-Z]", "").toCharArray();
        Arrays.sort(chars);
        return new String(chars);
    }

    /** Options A, B, C... for a choice question of count options. */
    public static List<ChoiceAnsBean> getChoiceListByCount(Context context, int count) {
        List<ChoiceAnsBean> list = new ArrayList<>();
        // The list is capped at 26 so the letters stop at Z, and a count of zero or less gives an
        // empty list.
        for (int i = 0; i < count && i < 26; i++) {
            String letter = String.valueOf((char) ('A' + i));
            list.add(new ChoiceAnsBean(letter, letter));
        }
        return list;
    }

    /** "知识点：a、b", or "知识点：无" when there are none. */
    public static String getShowPointListName(Context context, List<String> points) {
        // A null list and an empty list both show none.
        if (points == null || points.isEmpty()) {
            return "知识点：无";
        }
        StringBuilder sb = new StringBuilder("知识点：");
        for (int i = 0; i < points.size(); i++) {
            // The separator goes before every item but the first, so none trails at the end.
            if (i > 0) {
                sb.append("、");
            }
            sb.append(points.get(i));
        }
        return sb.toString();
    }

    /** The class's rate of right answers (a fraction) as "正确率：45%". */
    public static String getRadioShowStr(double radio) {
        // The fraction is rounded to a whole percent: 0.456 shows 46%.
        return "正确率：" + Math.round(radio * 100) + "%";
    }

    /**
     * The heading of a question: "第3题 单选题", followed by "（图片）" or "（附件）" when its body is
     * a picture (kind 2) or a file (kind 3) rather than text (kind 1).
     */
    public static String getShowQuesNo(int kind, String questionNo, int questionType) {
        // A null number leaves the gap empty. For example, kind 2, number "3" and type 1 give "第3题
        // 单选题（图片）", and other kinds add nothing.
        String text = "第" + (questionNo == null ? "" : questionNo) + "题 " + getTypeName(questionType);
        if (kind == 2) {
            text += "（图片）";
        } else if (kind == 3) {
            text += "（附件）";
        }
        return text;
    }

    private static String getTypeName(int questionType) {
        switch (questionType) {
            case 1:
                return "单选题";
            case 2:
                return "多选题";
            case 3:
                return "判断题";
            case 4:
                return "解答题";
            default:
                // Unknown types show as "other" instead of failing.
                return "其他";
        }
    }
}
