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

public class NoticeFragment extends Fragment implements NoticeAdapter.NoticeItemClickListener {

    private RecyclerView mRecyclerView;
    private ArrayList<NoticeDetails> arrayList;
    private TextView noticeEmptyView;

    public NoticeFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View v = inflater.inflate(R.layout.fragment_notice, container, false);

        mRecyclerView = v.findViewById(R.id.notice_recycler_view);
        noticeEmptyView = v.findViewById(R.id.notice_empty_view);

        arrayList = new ArrayList<>();

        // The list is created empty here and handed to FetchNotice, which fills it and drives the
        // recycler view and the empty view; flag 0 selects the notice API and NoticeAdapter.
        new FetchNotice().get(getActivity(), getContext(), arrayList,
                mRecyclerView, 0, noticeEmptyView, this);

        return v;
    }

    @Override
    public void onItemClickListener(View view, int position) {

    }

}
