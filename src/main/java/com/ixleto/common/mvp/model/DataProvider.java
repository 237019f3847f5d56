/*
 * Static helpers that reshape server beans before display, with no shared state. One puts an
 * all-subjects row in front of a subject list. The other walks a practice's question groups,
 * builds checkable options for choice questions from the saved answer, and flags answered
 * questions, changing the bean it was given in place.
 */
package com.ixleto.common.mvp.model;

import android.text.TextUtils;

import com.ixleto.common.mvp.model.bean.ChoiceAnsBean;
import com.ixleto.common.mvp.model.bean.SubjectListBean;
import com.ixleto.common.mvp.model.bean.work.PracticeInfoBean;
import com.ixleto.common.mvp.model.bean.work.PracticeQuesListBean;
import com.ixleto.common.mvp.model.bean.work.PracticeResQuesListBean;
import com.ixleto.common.utils.QuestionTypeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Readies server data for the screens.
 */
public class DataProvider {

    /** The subjects with an "all subjects" entry (empty id) first; no list gives that entry alone. */
    public static List<SubjectListBean> getSubjectList(List<SubjectListBean> list) {
        List<SubjectListBean> subjects = new ArrayList<>();
        SubjectListBean all = new SubjectListBean();
        all.setSubjectId("");
        all.setSubjectName("全部学科");
        // The all-subjects row always sits at index 0, ahead of every server subject.
        subjects.add(all);
        if (list != null) {
            subjects.addAll(list);
        }
        return subjects;
    }

    /**
     * Gives each choice question its options (A, B... by optionCount) with the student's saved
     * answer checked, and marks the questions already answered as finished.
     */
    public static PracticeInfoBean getPracticeInfoBean(PracticeInfoBean bean) {
        // A null bean, or one with no question groups, comes back untouched, so a caller can
        // receive null.
        if (bean == null || bean.getQuestions() == null) {
            return bean;
        }
        for (PracticeResQuesListBean group : bean.getQuestions()) {
            // A null inner list is replaced by an empty one, so every group leaves here with a
            // list that can be iterated.
            if (group.getQuestions() == null) {
                group.setQuestions(new ArrayList<PracticeQuesListBean>());
            }
            for (PracticeQuesListBean ques : group.getQuestions()) {
                // A null answer counts as empty, so neither the contains check nor the finish flag
                // below ever sees null.
                String answer = ques.getStudentAnswer() == null ? "" : ques.getStudentAnswer();
                // Only types 1 and 2 get a rebuilt option list; questions of other types keep
                // whatever choiceList they already had.
                if (ques.getQuestionType() == 1 || ques.getQuestionType() == 2) {
                    List<ChoiceAnsBean> choices = QuestionTypeUtils.getChoiceListByCount(null, ques.getOptionCount());
                    for (ChoiceAnsBean choice : choices) {
                        // Matching is by substring. If the option values are single letters, an
                        // answer of "AC" checks A and C and leaves B and D unchecked.
                        choice.setChecked(answer.contains(choice.getValue()));
                    }
                    ques.setChoiceList(choices);
                }
                // A question counts as finished when it has a saved answer or an attachment id, so
                // an attachment alone is enough.
                ques.setFinish(!answer.isEmpty() || !TextUtils.isEmpty(ques.getAttachmentId()));
            }
        }
        return bean;
    }
}
