/*
 * Turns a list of ContactsDetails into flip-card rows for an ArrayAdapter-backed list. getView
 * reuses or inflates a row and fills in the heading and name. It then asks ImageLoadGlide to load
 * one picture into both the front and back images. It wires four buttons that pass the contact's
 * mail, phone, LinkedIn and WhatsApp values to ContactClickAction, together with the stored
 * Activity. Tapping the card itself flips it between its two faces.
 */
package com.smart.attendance.system.supportPackageContact;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.smart.attendance.system.R;
import com.wajahatkarim3.easyflipview.EasyFlipView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ContactsListAdapter extends ArrayAdapter {

    /**
     * Kept apart from the adapter's Context because the image loader and the LinkedIn and WhatsApp
     * actions take an Activity.
     */
    private Activity mActivity;

    public ContactsListAdapter(@NonNull Context context, @NonNull ArrayList<ContactsDetails> dataSource, final Activity activity) {
        // Passing 0 as the layout resource works only because getView is overridden and inflates
        // its own row layout.
        super(context, 0, dataSource);
        mActivity = activity;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Recycled rows arrive through convertView, and a new row is inflated only when none is
        // offered. attachToRoot is false because the list adds the row to its parent itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.contacts_list_item_view, parent, false);
        }
        // No view holder is cached, so these lookups run again on every bind, including for
        // recycled rows.
        final EasyFlipView individualView = convertView.findViewById(R.id.contacts_item_view);
        final CircleImageView image = convertView.findViewById(R.id.contacts_image);
        final CircleImageView imageBack = convertView.findViewById(R.id.contacts_image_back);
        final TextView headingText = convertView.findViewById(R.id.heading);
        TextView detailsText = convertView.findViewById(R.id.details);
        Button mailButton = convertView.findViewById(R.id.mail_button);
        Button callButton = convertView.findViewById(R.id.call_button);
        Button linkedinButton = convertView.findViewById(R.id.linkedin_button);
        Button whatsAppButton = convertView.findViewById(R.id.whatsapp_button);

        // The raw ArrayAdapter returns Object, so this cast relies on the constructor having
        // received only ContactsDetails.
        final ContactsDetails contactsDetails = (ContactsDetails) getItem(position);

        headingText.setText(contactsDetails.getmHeading());
        detailsText.setText(contactsDetails.getmName());

        // The heading text just set doubles as the image file name. For a heading of "Admin", both
        // images request the server base URL followed by "Admin.jpg".
        ImageLoadGlide.downloadImage(mActivity, image, imageBack, headingText.getText().toString());

        // Listeners are reattached on every bind so that a recycled row acts on its current
        // contact. Each click reads the final contactsDetails captured for this position.
        mailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactClickAction.mail(mActivity, getContext(), contactsDetails.getmMail());
            }
        });

        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactClickAction.call(mActivity, getContext(), contactsDetails.getmPhone());
            }
        });

        linkedinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactClickAction.linkedIn(mActivity, contactsDetails.getmLinkedin(), contactsDetails.getmProfileType());
            }
        });

        whatsAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactClickAction.whatsApp(mActivity, contactsDetails.getmWhatsApp());
            }
        });

        individualView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                individualView.flipTheView();
            }
        });
        return convertView;
    }
}
