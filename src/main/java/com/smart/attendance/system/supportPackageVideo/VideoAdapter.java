/*
 * Binds a list of VideoDetails to list rows, reusing recycled rows; each row shows the heading
 * and, separately, its first character upper-cased.
 */
package com.smart.attendance.system.supportPackageVideo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.smart.attendance.system.R;

import java.util.ArrayList;

public class VideoAdapter extends ArrayAdapter<VideoDetails> {

    public VideoAdapter(@NonNull Context context, @NonNull ArrayList<VideoDetails> objects) {
        // Resource id 0 is passed because getView inflates its own layout.
        super(context, 0, objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // Inflate only when no recycled row is offered; false leaves attaching to the parent.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_list_item_view, parent, false);
        }

        VideoDetails currentItem = getItem(position);

        TextView circle_letter = convertView.findViewById(R.id.circle_letter);
        TextView headingView = convertView.findViewById(R.id.video_heading);

        String heading = currentItem.getmHeading();
        // The heading must be non-empty or charAt(0) throws; "lecture" gives "L".
        circle_letter.setText((""+heading.charAt(0)).toUpperCase());
        headingView.setText(heading);

        return convertView;
    }
}
