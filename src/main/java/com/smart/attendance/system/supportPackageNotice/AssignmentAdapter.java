/*
 * RecyclerView adapter that shows NoticeDetails as assignment cards inflated from
 * assignment_list_view. onBindViewHolder passes heading, body, date and time to the holder. The
 * holder also shows the heading's first character, upper-cased, as a badge. A tap flips the card
 * and then reports the adapter position to the optional listener. The listener type is
 * NoticeAdapter's interface, so one listener type serves both notice and assignment lists.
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

public class AssignmentAdapter extends RecyclerView.Adapter<AssignmentAdapter.AssignmentHolder> {

    /**
     * Held by reference; binding and getItemCount read it directly each time.
     */
    private ArrayList<NoticeDetails> mArrayList;

    /**
     * May be null; onClick checks it before use.
     */
    private NoticeAdapter.NoticeItemClickListener clickListener;

    public AssignmentAdapter(ArrayList<NoticeDetails> arrayList, NoticeAdapter.NoticeItemClickListener clickListener) {
        mArrayList = arrayList;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public AssignmentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.assignment_list_view, parent, false);
        return new AssignmentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AssignmentHolder holder, int position) {
        NoticeDetails currentNoticeDetails = mArrayList.get(position);
        holder.bindData(currentNoticeDetails.getmHeading(), currentNoticeDetails.getmBodyText(), currentNoticeDetails.getmDate(), currentNoticeDetails.getmTime());
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    class AssignmentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private EasyFlipView individualItem;
        private TextView heading;
        private TextView headingLetter;
        private TextView bodyTextView;
        private TextView dateTextView;
        private TextView timeTextView;

        public AssignmentHolder(View itemView) {
            super(itemView);
            individualItem = itemView.findViewById(R.id.assignment_list_item);
            heading = itemView.findViewById(R.id.heading_text);
            headingLetter = itemView.findViewById(R.id.heading_letter);
            bodyTextView = itemView.findViewById(R.id.body_text);
            dateTextView = itemView.findViewById(R.id.date_text_view);
            timeTextView = itemView.findViewById(R.id.time_text_view);

            itemView.setOnClickListener(this);
        }

        void bindData(String title, String bodyText, String date, String time) {
            heading.setText(title);
            // charAt(0) throws on an empty title, so every heading needs at least one character.
            // For "lab report" the badge reads "L".
            String letter = title.charAt(0) + "";
            headingLetter.setText(letter.toUpperCase());
            bodyTextView.setText(bodyText);
            dateTextView.setText(date);
            timeTextView.setText(time);
        }

        @Override
        public void onClick(View v) {
            individualItem.flipTheView();
            // getAdapterPosition returns -1 (NO_POSITION) while the row is detached from the data,
            // and that value is passed on unchanged.
            if (clickListener != null) clickListener.onItemClickListener(v, getAdapterPosition());
        }
    }
}
