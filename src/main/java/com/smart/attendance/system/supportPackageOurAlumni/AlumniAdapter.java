package com.smart.attendance.system.supportPackageOurAlumni;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.smart.attendance.system.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Shows a list of Alumni in a RecyclerView, one row per entry of the list passed in.
 * onCreateViewHolder inflates a row and AlumniHolder keeps its views; onBindViewHolder passes the
 * entry at a position to bindData, which fills the texts and loads the photo with Glide. A tap on
 * a row goes back to the ListItemClickListener as the adapter position.
 */
public class AlumniAdapter extends RecyclerView.Adapter<AlumniAdapter.AlumniHolder> {

    private ArrayList<Alumni> alumniArrayList;
    final private ListItemClickListener itemClickListener;
    private Context context;

    public AlumniAdapter(ListItemClickListener listener, ArrayList<Alumni> arrayList, Context context) {
        itemClickListener = listener;
        alumniArrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public AlumniHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.alumni_individual, viewGroup,
                false);

        return new AlumniAdapter.AlumniHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AlumniHolder alumniHolder, int position) {

        Alumni alumni = alumniArrayList.get(position);
        alumniHolder.bindData(context, alumni);
    }

    @Override
    public int getItemCount() {
        return alumniArrayList.size();
    }

    /**
     * Swaps only the backing list reference and does not notify the RecyclerView, so a caller
     * needs a call such as notifyDataSetChanged before the new rows appear.
     */
    public void setList(ArrayList<Alumni> alumniArrayList) {
        this.alumniArrayList = alumniArrayList;
    }

    public interface ListItemClickListener {
        void onListItemClick(int clickItemIndex);
    }

    class AlumniHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CircleImageView alumniImageView;
        private TextView alumniName, alumniCompany, alumniYop;

        AlumniHolder(View v) {
            super(v);

            alumniImageView = v.findViewById(R.id.alumni_pic);
            alumniName = v.findViewById(R.id.alumni_name);
            alumniCompany = v.findViewById(R.id.alumni_company);
            alumniYop = v.findViewById(R.id.alumni_yop);

            v.setOnClickListener(this);
        }

        void bindData(Context context, Alumni alumni) {

            alumniName.setText(alumni.getAlumniName());
            alumniCompany.setText(alumni.getAlumniCompany());

            // R.string.yop is a format string and the year of passing is its argument, so the row
            // shows the resource's wording around the raw year text.
            String yop = context.getResources().getString(R.string.yop, alumni.getAlumniYearOfPassing());

            alumniYop.setText(yop);

            Glide.with(context).load("http://" + alumni.getAlumniPhotoUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.placeholder).centerCrop())
                    .into(alumniImageView);
        }

        @Override
        public void onClick(View view) {

            // getAdapterPosition accounts for pending changes and can be RecyclerView.NO_POSITION
            // while a row is being removed; the value is passed on unchanged.
            int position = getAdapterPosition();
            itemClickListener.onListItemClick(position);

        }
    }


}
