/*
 * Keeps the current user's test questions in the local xUtils database and tracks how far the user
 * has got. Every query is scoped by the logged-in user's id, and saveQuesList stamps that id onto
 * each question before saving it. Stored questions keep their options as a JSON string; the query
 * methods parse it into ChoiceBean lists and mark as checked the option whose key equals the saved
 * answer, so the adapters can show the selection. The furthest question number reached is kept in
 * preferences under "TF_" plus the user id, and getSubmitJson packs all stored answers for upload.
 */
package com.telrolor.common.volunteer_reference.db;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenmevan.Constants;
import com.zenmevan.base.BaseApplication;
import com.zenmevan.util.LoginHelper;
import com.zenmevan.util.PrefUtils;
import com.telrolor.common.volunteer_reference.entity.ChoiceBean;
import com.telrolor.common.volunteer_reference.entity.TFQuesBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.x;

public class QuestListDb {
    public static final String TF_REPORT_ID_KEY = "TF_REPORT_ID_";

    public static String getReportIdKey() {
        // The key is the prefix followed by the user id, so each logged-in user gets a separate
        // entry.
        return TF_REPORT_ID_KEY + LoginHelper.getWebUserInfo(BaseApplication.getInstance()).getId();
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.size() <= 0;
    }

    public static boolean isExistQuesBean(String questionno) {
        DbManager db = x.getDb(BaseApplication.getInstance().getDaoConfig());
        try {
            List<TFQuesBean> list = db.selector(TFQuesBean.class)
                    .where("questionno", "=", questionno).and("userId", "=", LoginHelper.getWebUserInfo(BaseApplication.getInstance()).getId()).findAll();
            if (!isEmpty(list)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void updateQuesAnswer(String questionno, String answerKey) {
        DbManager db = x.getDb(BaseApplication.getInstance().getDaoConfig());
        try {
            List<TFQuesBean> list = db.selector(TFQuesBean.class)
                    .where("questionno", "=", questionno)
                    .and("userId", "=", LoginHelper.getWebUserInfo(BaseApplication.getInstance()).getId())
                    .findAll();
            if (!isEmpty(list)) {
                // Only the first matching row is changed, and only its answer column is written;
                // if the question is not stored for this user, nothing happens.
                list.get(0).setAnswer(answerKey);
                db.update(list.get(0),"answer");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveQues(TFQuesBean quesBean) {
        DbManager db = org.xutils.x.getDb(BaseApplication.getInstance().getDaoConfig());
        try {

            // A question number already stored for the logged-in user is not saved again, and a
            // failed existence check counts as not stored.
            if (!isExistQuesBean(quesBean.getQuestionno())) {
                db.save(quesBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void saveQuesList(List<TFQuesBean> quesList) {
        for (TFQuesBean quesBean : quesList) {
            // Stamping the user id first ties the row to this user, and that id is what all the
            // per-user queries filter on.
            quesBean.setUserId(LoginHelper.getWebUserInfo(BaseApplication.getInstance()).getId());
            saveQues(quesBean);
        }
    }

    public static List<TFQuesBean> queryLastFiveList() {
        DbManager db = x.getDb(BaseApplication.getInstance().getDaoConfig());
        List<TFQuesBean> list;
        try {
            list = db.selector(TFQuesBean.class)
                    .where("userId", "=", LoginHelper.getWebUserInfo(BaseApplication.getInstance()).getId()).limit(5).offset(228).findAll();
            if (!isEmpty(list)) {
                for (TFQuesBean quesBean : list) {
                    quesBean.setOptionresultList(JSON.parseArray(quesBean.getOptionresult(), ChoiceBean.class));
                    if (!isEmpty(quesBean.getOptionresultList())) {

                        for (ChoiceBean choiceBean : quesBean.getOptionresultList()) {
                            if (choiceBean.getOptionkey().equals(quesBean.getAnswer())) {
                                choiceBean.setChecked(true);
                            }
                        }
                    }
                }
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<TFQuesBean> queryAllQuesList() {
        DbManager db = x.getDb(BaseApplication.getInstance().getDaoConfig());
        List<TFQuesBean> list;
        try {
            list = db.selector(TFQuesBean.class)
                    .where("userId", "=", LoginHelper.getWebUserInfo(BaseApplication.getInstance()).getId()).findAll();
            if (!isEmpty(list)) {
                for (TFQuesBean quesBean : list) {
                    // The stored optionresult JSON is parsed into ChoiceBean objects on every
                    // query, and the checked flag is then set from the saved answer.
                    quesBean.setOptionresultList(JSON.parseArray(quesBean.getOptionresult(), ChoiceBean.class));
                    if (!isEmpty(quesBean.getOptionresultList())) {

                        for (ChoiceBean choiceBean : quesBean.getOptionresultList()) {
                            if (choiceBean.getOptionkey().equals(quesBean.getAnswer())) {
                                choiceBean.setChecked(true);
                            }
                        }
                    }
                }
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the first stored row with this number for the current user, with its options parsed
     * and the answered one checked. Returns null when no such row is stored or the query fails.
     */
    public static TFQuesBean queryQues(String questionno) {
        DbManager db = x.getDb(BaseApplication.getInstance().getDaoConfig());
        List<TFQuesBean> list;
        try {
            list = db.selector(TFQuesBean.class)
                    .where("userId", "=", LoginHelper.getWebUserInfo(BaseApplication.getInstance()).getId())
                    .and("questionno", "=", questionno).findAll();
            if (!isEmpty(list)) {
                TFQuesBean quesBean = list.get(0);
                quesBean.setOptionresultList(JSON.parseArray(quesBean.getOptionresult(), ChoiceBean.class));
                if (!isEmpty(quesBean.getOptionresultList())) {
                    for (ChoiceBean choiceBean : quesBean.getOptionresultList()) {
                        if (choiceBean.getOptionkey().equals(quesBean.getAnswer())) {
                            choiceBean.setChecked(true);
                        }
                    }
                }
                return quesBean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static TFQuesBean queryPreNext(String questionno, boolean isNext) {
        TFQuesBean tfQuesBean = null;
        String newNo;
        try {
            // Example: "4" with isNext true gives "5", and with isNext false gives "3". A
            // non-numeric number throws here and is caught, so nothing is saved and null is
            // returned.
            int number = Integer.parseInt(questionno);
            if (isNext) {
                newNo = (++number) + "";
            } else {
                newNo = (--number) + "";
            }
            // The new position is recorded before the lookup, so it is saved even when no question
            // with that number exists.
            saveNowQues(newNo);
            tfQuesBean = queryQues(newNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tfQuesBean;
    }


    public static TFQuesBean getLastPosQues() {
        String key = "TF_" + LoginHelper.getWebUserInfo(BaseApplication.getInstance()).getId();
        String lastQuesNo = PrefUtils.getString(BaseApplication.getInstance(), key, "");
        // With no saved position, the test starts at question "1".
        return TextUtils.isEmpty(lastQuesNo) ? queryQues("1") : queryQues(lastQuesNo);
    }

    public static void saveNowQues(String questionno) {
        TFQuesBean preQuesbean = getLastPosQues();
        // only move the saved position forward
        if (preQuesbean == null || Integer.parseInt(questionno) >= Integer.parseInt(preQuesbean.getQuestionno())) {
            String key = "TF_" + LoginHelper.getWebUserInfo(BaseApplication.getInstance()).getId();
            PrefUtils.putString(BaseApplication.getInstance(), key, questionno);
        }

    }

    /**
     * Gives the key of the first checked option, or an empty string when no option is checked or
     * the list is empty.
     */
    public static String getAnswer(List<ChoiceBean> optionresultList) {
        for (ChoiceBean choiceBean : optionresultList) {
            if (choiceBean.isChecked()) return choiceBean.getOptionkey();
        }

        return "";
    }

    public static String getSubmitJson(String orderId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderId", orderId);
        // Role "1" sends the logged-in user's id, role "3" sends the id saved under child_id, and
        // any other role sends no userId. In every case the answers come from the logged-in user's
        // rows.
        if ("1".equals(Constants.ROLE_TYPE)) {
            jsonObject.put("userId", LoginHelper.getWebUserInfo(BaseApplication.getInstance()).getId());
        } else if ("3".equals(Constants.ROLE_TYPE)) {
            jsonObject.put("userId", PrefUtils.getString(BaseApplication.getInstance(), "child_id"));
        }
        JSONArray jsonArray = new JSONArray();
        List<TFQuesBean> list = queryAllQuesList();
        // A null result from the query becomes an empty questionAnswers array instead of causing a
        // failure.
        for (TFQuesBean bean : list == null ? new ArrayList<TFQuesBean>() : list) {
            JSONObject object = new JSONObject();
            object.put("questionanswer", bean.getAnswer());
            object.put("questionkey", bean.getQuestionkey());
            object.put("questionname", bean.getQuestionname());
            object.put("questiontype", bean.getQuestiontype());
            jsonArray.add(object);
        }
        jsonObject.put("questionAnswers", jsonArray);
        return jsonObject.toJSONString();
    }
}
