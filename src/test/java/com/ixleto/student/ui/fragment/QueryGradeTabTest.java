package com.ixleto.student.ui.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixleto.common.mvp.model.bean.login.AccountInfoBean;
import com.ixleto.common.utils.AccountInfoUtil;
import com.ixleto.student.R;
import com.ixleto.student.ui.me.GradeCommentListActivity;
import com.zenmevan.CommonConfig;
import com.zenmevan.CommonConstants;
import com.zenmevan.Constants;
import com.zenmevan.base.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The query-grade tab: the grade page with the user's ids, its links routed, the error text offline.
 */
@RunWith(RobolectricTestRunner.class)
public class QueryGradeTabTest {

    @Test
    public void theGradePageLoadsWithTheUsersIdsAndItsLinksAreRouted() {
        AccountInfoBean.UserSimpleDTO user = new AccountInfoBean.UserSimpleDTO();
        user.setId("stu1");
        AccountInfoBean account = new AccountInfoBean();
        account.setUserSimpleDTO(user);
        account.setSchoolId("sch1");
        account.setRoleType(1);
        AccountInfoUtil.saveAccountInfoBean(AppContext.getContext(), account);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QueryGradeFragment grade = QueryGradeFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grade).commitNow();
        WebView web = (WebView) grade.getView().findViewById(R.id.wv_query_grade);
        assertEquals(Constants.QUERY_GRADE_URL + "?id=stu1&studentid=stu1&orgid=sch1&tenantid=&roletype=1",
                shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, CommonConstants.WEB_GO_TO_PERFORMANCE_REVIEW_URL + "?id=stu1"));
        assertEquals(GradeCommentListActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(client.shouldOverrideUrlLoading(web, CommonConstants.WEB_GO_TO_INVITE_ACTIVITY_URL + "?quesid=q1&subjectid=sub2"));
        android.content.Intent invite = shadowOf(host).getNextStartedActivity();
        assertEquals("com.ixleto.student.ui.workbook.InviteParsingActivity", invite.getComponent().getClassName());
        assertEquals("q1", invite.getStringExtra("question_id"));
        assertEquals("sub2", invite.getStringExtra("subject_id"));

        String examPage = CommonConfig.getH5Prefix() + "pages/examdetail.html?examid=exam1";
        assertTrue(client.shouldOverrideUrlLoading(web, examPage));
        assertEquals(examPage, shadowOf(web).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(web, "http://elsewhere.example/page.html"));
        assertEquals("当前页面无法访问", ShadowToast.getTextOfLatestToast());
        assertEquals(examPage, shadowOf(web).getLastLoadedUrl());

        // offline: shown again, the tab gives the error text in place of the page
        ConnectivityManager connectivity = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        grade.setUserVisibleHint(true);
        assertEquals(View.VISIBLE, grade.getView().findViewById(R.id.tv_error).getVisibility());
        assertEquals(View.GONE, web.getVisibility());
    }
}
