/*
 * Loads one server image into both faces of a flip card. The URL is the server base, then the
 * given name, then ".jpg". Each ImageView gets its own Glide request with the organisation icon as
 * placeholder and a center crop. Both requests are bound to the Activity, so Glide ties them to
 * that Activity's lifecycle.
 */
package com.smart.attendance.system.supportPackageContact;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.smart.attendance.system.R;
import com.smart.attendance.system.supportPackageApplication.ServerHelper;

public class ImageLoadGlide {
    public static void downloadImage(Activity activity, ImageView frontImage, ImageView backImage, String name) {
        Glide.with(activity)
                .load(ServerHelper.getUrl() + name + ".jpg")
                .apply(new RequestOptions()
                        .placeholder(R.drawable.organisation_icon)
                        .centerCrop()
                )
                .into(frontImage);
        Glide.with(activity)
                .load(ServerHelper.getUrl() + name + ".jpg")
                .apply(new RequestOptions()
                        .placeholder(R.drawable.organisation_icon)
                        .centerCrop()
                )
                .into(backImage);
    }
}
