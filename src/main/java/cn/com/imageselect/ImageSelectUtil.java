/*
 * Opens a black full-screen dialog holding one ImageView, loads the URL into it with Picasso and
 * closes the dialog when the picture is tapped. The list overload only picks urls.get(position),
 * so a position outside the list throws before any dialog is made.
 */
package cn.com.imageselect;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Shows an image full screen; a tap closes it.
 */
public class ImageSelectUtil {
    private Context context;

    public ImageSelectUtil(Context context) {
        this.context = context;
    }

    public void lookImage(int position, ArrayList<String> urls) {
        lookImage(urls.get(position));
    }

    public void lookImage(String url) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView);
        // Picasso fills the view in the background, so the dialog can show empty until the image
        // arrives.
        Picasso.with(context).load(url).into(imageView);
        dialog.show();
    }
}
