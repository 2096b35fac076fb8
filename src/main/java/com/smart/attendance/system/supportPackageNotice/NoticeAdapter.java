/*
 * RecyclerView adapter for the notice list, and owner of the NoticeItemClickListener interface
 * that AssignmentAdapter and the fragments share. Each row is inflated from notice_list_item_view.
 * Binding passes heading, body, date and time to the holder, which also shows the heading's first
 * character, upper-cased. A tap flips the card first and then reports the position to the
 * listener, if one was given.
 */
package com.smart.attendance.system.supportPackageNotice;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.attendance.system.R;
import com.wajahatkarim3.easyflipview.EasyFlipView;

import java.util.ArrayList;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder> {

    /**
     * Held by reference; getItemCount and binding read it directly each time.
     */
    private ArrayList<NoticeDetails> mArrayList;
    private NoticeItemClickListener clickListener;

    public NoticeAdapter(ArrayList<NoticeDetails> arrayList, NoticeItemClickListener clickListener) {
        mArrayList = arrayList;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public NoticeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_list_item_view, parent, false);
        return new NoticeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NoticeViewHolder holder, int position) {
        NoticeDetails currentNoticeDetails = mArrayList.get(position);
        holder.bindData(currentNoticeDetails.getmHeading(), currentNoticeDetails.getmBodyText(), currentNoticeDetails.getmDate(), currentNoticeDetails.getmTime());
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    class NoticeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private EasyFlipView individualView;
        private TextView heading;
        private TextView headingLetter;
        private TextView bodyTextView;
        private TextView dateTextView;
        private TextView timeTextView;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            individualView = itemView.findViewById(R.id.notice_list_item);
            heading = itemView.findViewById(R.id.heading_text);
            headingLetter = itemView.findViewById(R.id.heading_letter);
            bodyTextView = itemView.findViewById(R.id.body_text);
            dateTextView = itemView.findViewById(R.id.date_text_view);
            timeTextView = itemView.findViewById(R.id.time_text_view);

            itemView.setOnClickListener(this);
        }

        void bindData(String title, String bodyText, String date, String time) {
            heading.setText(title);
            // An empty title makes charAt(0) throw, so headings must be non-empty. A heading of
            // "exam" shows "E" in the badge.
            String letter = title.charAt(0) + "";
            headingLetter.setText(letter.toUpperCase());
            bodyTextView.setText(bodyText);
            dateTextView.setText(date);
            timeTextView.setText(time);
        }

        @Override
        public void onClick(View v) {
            individualView.flipTheView();
            // The listener is optional. The position can be -1 (NO_POSITION) while the row is
            // detached from the data, and it is passed on as is.
            if (clickListener != null) clickListener.onItemClickListener(v, getAdapterPosition());
        }
    }

    /**
     * Called after a row's flip has started, with the view that was tapped and its adapter
     * position.
     */
    public interface NoticeItemClickListener {
        void onItemClickListener(View view, int position);
    }
}
