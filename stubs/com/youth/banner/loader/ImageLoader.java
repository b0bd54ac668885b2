// Stands in for Banner 1.x (com.youth.banner): a plain stand-in with only the members this app
// calls.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
