/*
 * Opens the query-grade tab of StudentMainActivity_ and checks the URL its WebView loads, which is
 * built from the logged-in user's ids. The test then calls the tab's WebViewClient directly with
 * one URL of each kind and checks how it routes them. A performance-review link starts
 * GradeCommentListActivity, and an invite link starts InviteParsingActivity with the query values
 * as extras. A page under the H5 prefix loads in the same WebView, and any other URL only raises a
 * toast. Finally it switches tabs to show that the page reloads on return, and that with no active
 * network the tab shows its error text in place of the page.
 */
package com.ixleto.student.ui.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixleto.student.R;
import com.ixleto.student.StandInServer;
import com.ixleto.student.ui.activity.StudentMainActivity_;
import com.ixleto.student.ui.me.GradeCommentListActivity;
import com.zenmevan.CommonConfig;
import com.zenmevan.CommonConstants;
import com.zenmevan.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's query-grade tab: the grade page with the user's ids, its links routed, the error text offline.
 */
@RunWith(RobolectricTestRunner.class)
public class QueryGradeTabTest {

    @Test
    public void theGradePageLoadsWithTheUsersIdsAndItsLinksAreRouted() throws Exception {
        // The class has no @Before, so the single test starts the server and logs in itself.
        StandInServer.start();
        StandInServer.logIn();
        ActivityController<StudentMainActivity_> main = Robolectric.buildActivity(StudentMainActivity_.class).setup();
        StudentMainActivity_ host = main.get();
        host.findViewById(R.id.main_query_grade).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = (WebView) host.findViewById(R.id.wv_query_grade);
        // The tenant id is empty in this URL, while student, org and role come from the login.
        String page = Constants.QUERY_GRADE_URL + "?id=stu1&studentid=stu1&orgid=sch1&tenantid=&roletype=1";
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        // Clears the starts made during setup, so each getNextStartedActivity() below returns only
        // what a link started.
        shadowOf(host).clearNextStartedActivities();

        WebViewClient client = shadowOf(web).getWebViewClient();
        // A true return means the client handled the URL itself instead of letting the WebView
        // load it.
        assertTrue(client.shouldOverrideUrlLoading(web, CommonConstants.WEB_GO_TO_PERFORMANCE_REVIEW_URL + "?id=stu1"));
        assertEquals(GradeCommentListActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // The quesid and subjectid query values come back as the question_id and subject_id
        // extras.
        assertTrue(client.shouldOverrideUrlLoading(web, CommonConstants.WEB_GO_TO_INVITE_ACTIVITY_URL + "?quesid=q1&subjectid=sub2"));
        android.content.Intent invite = shadowOf(host).getNextStartedActivity();
        assertEquals("com.ixleto.student.ui.workbook.InviteParsingActivity", invite.getComponent().getClassName());
        assertEquals("q1", invite.getStringExtra("question_id"));
        assertEquals("sub2", invite.getStringExtra("subject_id"));

        String examPage = CommonConfig.getH5Prefix() + "pages/examdetail.html?examid=exam1";
        assertTrue(client.shouldOverrideUrlLoading(web, examPage));
        assertEquals(examPage, shadowOf(web).getLastLoadedUrl());
        // A URL outside the H5 prefix is also claimed, but the only result is a toast, and the
        // last loaded URL stays on examPage.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://elsewhere.example/page.html"));
        assertEquals("当前页面无法访问", ShadowToast.getTextOfLatestToast());
        assertEquals(examPage, shadowOf(web).getLastLoadedUrl());

        // shown again through its tab, the page is loaded anew
        host.findViewById(R.id.main_home).performClick();
        host.findViewById(R.id.main_query_grade).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returning to the tab loads the page built from the ids again, not the last page the user
        // followed.
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        // offline: shown again, the tab gives the error text in place of the page
        ConnectivityManager connectivity = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the tab sees that it is offline the next time it is shown.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        host.findViewById(R.id.main_home).performClick();
        host.findViewById(R.id.main_query_grade).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, host.findViewById(R.id.tv_error).getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        // closed, its home tab's calls still on the way end with it
        main.pause().stop().destroy();
    }
}
