package com.smart.attendance.system;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.attendance.system.supportPackageAboutUs.DeveloperProfile;
import com.smart.attendance.system.supportPackageContact.ContactClickAction;

/**
 * Screen showing the app name and version, a bug-report button and three developer entries, each
 * opening its own profile dialog.
 */
public class AboutUsActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        Button report_bug;
        TextView appVersion;
        LinearLayout dev1,dev2,dev3;

        report_bug = findViewById(R.id.report_bug);
        appVersion = findViewById(R.id.app_version);
        dev1 = findViewById(R.id.dev1);
        dev2 = findViewById(R.id.dev2);
        dev3 = findViewById(R.id.dev3);

        //Set the app name and version
        appVersion.setText(getResources().getString(R.string.app_name) +
                "\n" + getResources().getString(R.string.version));

        //Set the view to report the bug
        report_bug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContactClickAction.reportBug(AboutUsActivity.this);
            }
        });

        //Popup the first developer profile
        dev1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The numbers 1 to 3 match dev1 to dev3 and are the same index passed to every
                // DeveloperProfile lookup in the dialog.
                popUpDialog(1);
            }
        });

        //popup the second developer profile
        dev2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popUpDialog(2);
            }
        });

        //popup the third developer profile
        dev3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popUpDialog(3);
            }
        });

    }

    /**
     * Demonstrate the dialog window to showup individual developer details
     * @param developer which developer's details to show, 1 to 3
     */
    private void popUpDialog(final int developer){

        //Create dialog object
        Dialog dialog;
        // A new dialog is built on every tap and no reference is kept, so each tap shows a fresh
        // one.
        dialog = new Dialog(this);

        //Set the dialog window custom layout
        dialog.setContentView(R.layout.developer_profile);
        // Set on the window attributes before show(), so the style's animations apply when this
        // dialog opens and closes.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DeveloperDialogAnimation;

        TextView text;
        ImageView dev_image;
        ImageView whatsapp,linkedin,call,mail;

        //Layout dialog window reference
        text = dialog.findViewById(R.id.dev_name);
        dev_image = dialog.findViewById(R.id.dev_image);
        whatsapp = dialog.findViewById(R.id.whatsapp);
        linkedin = dialog.findViewById(R.id.linkedin);
        call = dialog.findViewById(R.id.call);
        mail = dialog.findViewById(R.id.mail);

        //set the developer profile image and name
        dev_image.setImageResource(DeveloperProfile.getImageDev(developer));
        // Name and image come from the same developer number, so the dialog always pairs one
        // person's picture and name.
        text.setText(DeveloperProfile.getName(developer));

        //Click to send a message through Whatsapp of the developer
        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each listener reads the final developer number, so its contact action targets
                // the person this dialog was opened for.
                ContactClickAction.whatsApp(AboutUsActivity.this,DeveloperProfile.getWhatsApp(developer));
            }
        });

        //Click to view the profile of the developer through Linkedin
        linkedin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The third argument stays "p" for every developer shown here.
                ContactClickAction.linkedIn(AboutUsActivity.this,DeveloperProfile.getLinkedin(developer),"p");
            }
        });

        //Click to write a mail to that particular developer
        mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContactClickAction.mail(AboutUsActivity.this,AboutUsActivity.this,DeveloperProfile.getMail(developer));
            }
        });

        //Click to dial a number the developer
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContactClickAction.call(AboutUsActivity.this,AboutUsActivity.this,DeveloperProfile.getCallNumber(developer));
            }
        });
        //Display the popup window
        dialog.show();
    }
}
