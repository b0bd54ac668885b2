/*
 * Feeds a grid with one ImageView per URL. The views are built in code rather than from a layout,
 * each filling its column and a fixed 100 dp high, and Picasso loads the image into each.
 */
package cn.com.quanoren.hearsnews.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * A grid of images, each a square-ish cell loaded by Picasso.
 */
public class ImgAdapter extends BaseAdapter {
    Context context;
    List<String> urls;

    public ImgAdapter(List<String> urls, Context context) {
        this.urls = urls;
        this.context = context;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // Converts 100 dp to pixels: on a screen with density 3 the cell is 300 pixels high.
            // The cast drops any fraction.
            int size = (int) (100 * context.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        }
        // Loading into a reused view replaces Picasso's request for the URL that view showed
        // before.
        Picasso.with(context).load(urls.get(position)).fit().centerCrop().into(imageView);
        return imageView;
    }
}
