/*
 * Stores and reads answer options in the local xUtils database, opening the DbManager from the
 * application's DaoConfig on each call. Saving first checks for an existing row with the same
 * option key, so repeated saves do not add duplicate rows. Errors are printed and swallowed, so
 * callers get false, no save, or null instead of an exception.
 */
package com.telrolor.common.volunteer_reference.db;

import com.zenmevan.base.BaseApplication;
import com.telrolor.common.volunteer_reference.entity.ChoiceBean;

import java.util.Collection;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.x;

public class ChoiceListDb {

    public static boolean isEmpty(Collection<?> list) {
        // Null and empty collections are treated the same.
        return list == null || list.size() <= 0;
    }

    public static boolean isExistChoiceBean(String optionkey) {
        DbManager db = x.getDb(BaseApplication.getInstance().getDaoConfig());
        try {
            List<ChoiceBean> list = db.selector(ChoiceBean.class)
                    .where("optionKey", "=", optionkey).findAll();
            if (!isEmpty(list)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void saveChoice(ChoiceBean choiceBean) {
        DbManager db = org.xutils.x.getDb(BaseApplication.getInstance().getDaoConfig());
        try {

            // The existence check returns false when its own query fails, so in that case the save
            // is still attempted.
            if (!isExistChoiceBean(choiceBean.getOptionkey())) {
                db.save(choiceBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void saveChoiceList(List<ChoiceBean> choiceList) {
        for (ChoiceBean choiceBean : choiceList) {
            saveChoice(choiceBean);
        }
    }

    public static List<ChoiceBean> queryChoiceList(String questionKey) {
        DbManager db = x.getDb(BaseApplication.getInstance().getDaoConfig());
        List<ChoiceBean> list;
        try {
            list = db.selector(ChoiceBean.class)
                    .where("questionkey", "=", questionKey).findAll();
            if (!isEmpty(list)) {
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null, not an empty list, both when no option matches the question key and when
        // the query fails.
        return null;
    }
}
