/*
 * Lists liked items in a ListView. It inflates item_like for rows that cannot be recycled and
 * caches the image and two text views in a tagged ViewHolder. Each call picks the image URL by the
 * bean's type, loads it with Picasso, and shows the title and the creation date.
 */
package cn.com.quanoren.hearsnews.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.quanoren.hearsnews.R;
import cn.com.quanoren.hearsnews.bean.TypeByIdBean;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Liked items: logo, title and date. Type "1" rows show the first of their logoUrls.
 */
public class LikeAdapter extends BaseAdapter {
    Context context;
    List<TypeByIdBean> typeByIdBeans;

    public LikeAdapter(List<TypeByIdBean> typeByIdBeans, Context context) {
        this.typeByIdBeans = typeByIdBeans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return typeByIdBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return typeByIdBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TypeByIdBean bean = typeByIdBeans.get(position);
        ViewHolder hold;
        if (convertView == null) {
            hold = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_like, parent, false);
            hold.image = convertView.findViewById(R.id.like_image);
            hold.title = convertView.findViewById(R.id.like_title);
            hold.date = convertView.findViewById(R.id.like_date);
            convertView.setTag(hold);
        } else {
            hold = (ViewHolder) convertView.getTag();
        }
        // For type "1" the first entry of getLogoUrls is shown, so such a bean needs a non-empty
        // list. Any other type, even "01" or "1 ", uses getLogoUrl instead. getType must not be
        // null, since equals is called on it.
        String url = bean.getType().equals("1") ? bean.getLogoUrls().get(0) : bean.getLogoUrl();
        // Without fit(), the image is decoded at its own size and the view scales it.
        Picasso.with(context).load(url).into(hold.image);
        hold.title.setText(bean.getTitle());
        hold.date.setText(bean.getCreateDate());
        return convertView;
    }

    class ViewHolder {
        ImageView image;
        TextView title;
        TextView date;
    }
}
