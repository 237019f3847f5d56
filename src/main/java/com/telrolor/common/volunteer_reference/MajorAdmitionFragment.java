/*
 * Built only through newInstance, which puts the matriculation id, school code and heading into
 * the arguments; onCreateView inflates the view and at once asks the server for that school's
 * majors. The answer becomes one text row per major, shown through a plain ArrayAdapter, while the
 * head counts are summed into the heading line. The arguments are read again when the request is
 * made, so a fragment made any other way has none to read.
 */
package com.telrolor.common.volunteer_reference;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telrolor.R;
import com.telrolor.common.bean.Majors;
import com.zenmevan.BizInterface;
import com.zenmevan.base.BaseFragment;
import com.zenmevan.entity.TResult;
import com.zenmevan.net.HttpXUtilsManager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * A university's majors in a matriculation: each major's ratio range (percents) and head count.
 */
public class MajorAdmitionFragment extends BaseFragment {

    private TextView tv_major_total_name;
    private ListView lv_major;

    /**
     * The values travel in the arguments Bundle rather than in fields, so they survive the system
     * recreating the fragment.
     */
    public static MajorAdmitionFragment newInstance(String matriculateId, String schoolCode, String totalName) {
        Bundle bundle = new Bundle();
        bundle.putString("matriculateId", matriculateId);
        bundle.putString("schoolCode", schoolCode);
        bundle.putString("totalName", totalName);
        MajorAdmitionFragment fragment = new MajorAdmitionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_major_admition_v, container, false);
        tv_major_total_name = (TextView) root.findViewById(R.id.tv_major_total_name);
        lv_major = (ListView) root.findViewById(R.id.lv_major);
        // The request starts on every onCreateView, so a view rebuilt after returning from the
        // back stack fetches the majors again.
        netGetMajors();
        return root;
    }

    private void netGetMajors() {
        // Read before the request and kept final so the callback can use it later.
        final String totalName = getArguments().getString("totalName");
        RequestParams params = new RequestParams(BizInterface.GET_MAJOR_MATRICULATE_INFO);
        params.addQueryStringParameter("matriculateId", getArguments().getString("matriculateId"));
        params.addQueryStringParameter("schoolCode", getArguments().getString("schoolCode"));
        HttpXUtilsManager.postHttpRequest(getActivity(), params, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // The answer can arrive after the fragment has left its activity; then there is no
                // context for the adapter, so the result is dropped.
                if (getActivity() == null) {
                    return;
                }
                // The envelope's data is itself JSON text of an array of majors; when the list
                // parsed is null, no rows are shown and the total stays 0.
                List<Majors> majors = JSON.parseArray(JSON.parseObject(result, TResult.class).getData(), Majors.class);
                List<String> rows = new ArrayList<>();
                int total = 0;
                if (majors != null) {
                    for (Majors major : majors) {
                        // A major with ratios 1.5 and 3.2, average 2.4 and 30 students reads as
                        // its name, then 1.5% - 3.2%  平均2.4%  30人; the ratios are printed as the
                        // server gives them.
                        rows.add(major.getMajorName() + "  " + major.getMinRatio() + "% - " + major.getMaxRatio()
                                + "%  平均" + major.getAverageRatio() + "%  " + major.getStudentNum() + "人");
                        // studentNum arrives as text and must be a whole number, since
                        // Integer.parseInt throws on anything else; majors of 30 and 12 give a
                        // total of 42.
                        total += Integer.parseInt(major.getStudentNum());
                    }
                }
                // With a total of 42 the line reads as the heading followed by ：42人.
                tv_major_total_name.setText(totalName + "：" + total + "人");
                lv_major.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinnper_item, rows));
            }

            @Override
            public void onError(TResult mTResult, String message) {
                if (getActivity() != null) {
                    showToast(message);
                }
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
