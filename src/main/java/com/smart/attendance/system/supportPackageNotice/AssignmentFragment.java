/*
 * The assignment tab of the notice screen. onCreateView inflates the layout, creates an empty
 * list, and starts FetchNotice with flag 1. FetchNotice later fills the list, attaches an
 * AssignmentAdapter, and shows the empty-state text if nothing comes back. The fragment registers
 * itself as the item click listener, but its handler is empty, so a tap only flips the card.
 */
package com.smart.attendance.system.supportPackageNotice;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.attendance.system.R;

import java.util.ArrayList;

public class AssignmentFragment extends Fragment implements NoticeAdapter.NoticeItemClickListener {

    private RecyclerView mRecyclerView;
    private ArrayList<NoticeDetails> arrayList;
    private TextView assignmentEmptyTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assignment, container, false);

        mRecyclerView = view.findViewById(R.id.assignment_recycler_view);
        assignmentEmptyTextView = view.findViewById(R.id.assignment_empty_view);
        arrayList = new ArrayList<>();

        FetchNotice fetchAssignment = new FetchNotice();
        // The view is returned before the request completes. The list stays empty and no adapter
        // is set until the reply is handled.
        fetchAssignment.get(getActivity(), getContext(), arrayList, mRecyclerView, 1, assignmentEmptyTextView, this);

        return view;
    }

    @Override
    public void onItemClickListener(View view, int position) {

    }
}
