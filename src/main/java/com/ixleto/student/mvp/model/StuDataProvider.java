/*
 * Gives each subject bean a background image by finding its name in the subject_list string array
 * and taking the drawable at the same index, with subject_other as the fallback when no name
 * matches.
 */
package com.ixleto.student.mvp.model;

import android.content.Context;

import com.ixleto.common.mvp.model.bean.SubjectListBean;
import com.ixleto.common.utils.StringUtils;
import com.ixleto.student.R;

import java.util.List;

public class StuDataProvider {

    /**
     * 设置学科背景资源id
     * @param subjectListBeans 获取到的学科数据
     */
    public static List<SubjectListBean> getSubjectListBean(Context context, List<SubjectListBean> subjectListBeans){
        // Names and resIds are matched by index, so the array order must follow resIds. For
        // example, a name equal to subjectNames[1] gets R.mipmap.subject_math.
        String[] subjectNames = StringUtils.getStringArrayFromValueXml(context, R.array.subject_list);
        // There are nine entries, so subject_list may hold at most nine names; a match at index
        // nine or later would throw ArrayIndexOutOfBoundsException.
        Integer[] resIds = {R.mipmap.subject_chinese, R.mipmap.subject_math, R.mipmap.subject_english,
                R.mipmap.subject_politics, R.mipmap.subject_history, R.mipmap.subject_geography,
                R.mipmap.subject_physics, R.mipmap.subject_chemistry, R.mipmap.subject_biology};

        // Beans are changed in place and the same list is returned. A null list, or a bean with a
        // null name, throws NullPointerException.
        for (SubjectListBean subjectListBean : subjectListBeans) {
            boolean matched = false;
            for (int i=0; i<subjectNames.length;i++) {
                // Matching uses equals, so it is exact and case-sensitive, and the first equal
                // name wins.
                if (subjectListBean.getSubjectName().equals(subjectNames[i])) {
                    matched = true;
                    subjectListBean.setBgResId(resIds[i]);
                    break;
                }
            }
            if (!matched) {
                subjectListBean.setBgResId(R.mipmap.subject_other);
            }
        }
        return subjectListBeans;
    }
}
