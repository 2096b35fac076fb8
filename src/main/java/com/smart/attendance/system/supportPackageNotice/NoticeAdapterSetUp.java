/*
 * Attaches the right adapter once a fetch is handled. Flag 0 gets a NoticeAdapter and any other
 * flag an AssignmentAdapter. Both get a vertical LinearLayoutManager and fixed size. The raw
 * ArrayList goes to the adapter as is, so it must contain only NoticeDetails.
 */
package com.smart.attendance.system.supportPackageNotice;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

public class NoticeAdapterSetUp {
    public static void set(Activity activity, ArrayList arrayList, RecyclerView recyclerView, int mFlag, NoticeAdapter.NoticeItemClickListener clickListener) {

        if (mFlag == 0) {
            NoticeAdapter noticeAdapter = new NoticeAdapter(arrayList, clickListener);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(noticeAdapter);
        } else {
            AssignmentAdapter assignmentAdapter = new AssignmentAdapter(arrayList, clickListener);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(assignmentAdapter);
        }

    }
}
