/*
 * Feeds a ListView with one row per comment bean, from a list that the constructor keeps by
 * reference, so anyone who changes that list must call notifyDataSetChanged. getView inflates
 * item_comment only when no row is handed in for reuse. It keeps the row's four views in a
 * ViewHolder stored as the view's tag, and on every call fills them from the bean at that
 * position, loading the head image through Picasso.
 */
package cn.com.quanoren.hearsnews.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.imageselect.widget.RoundImageView;
import cn.com.quanoren.hearsnews.R;
import cn.com.quanoren.hearsnews.bean.CicrcleDetailBean;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Comment rows of a circle post: head image, name, content and date.
 */
public class CircleCommentAdapter extends BaseAdapter {
    Context context;
    List<CicrcleDetailBean> cicrcleDetailBeans;

    public CircleCommentAdapter(List<CicrcleDetailBean> cicrcleDetailBeans, Context context) {
        this.cicrcleDetailBeans = cicrcleDetailBeans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return cicrcleDetailBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return cicrcleDetailBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CicrcleDetailBean bean = cicrcleDetailBeans.get(position);
        ViewHolder hold;
        // A null convertView means there is no row to recycle. The new row keeps its holder in the
        // tag, so later calls skip the findViewById lookups.
        if (convertView == null) {
            hold = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
            hold.head = convertView.findViewById(R.id.comment_head);
            hold.name = convertView.findViewById(R.id.comment_name);
            hold.content = convertView.findViewById(R.id.comment_content);
            hold.date = convertView.findViewById(R.id.comment_date);
            convertView.setTag(hold);
        } else {
            hold = (ViewHolder) convertView.getTag();
        }
        // Every field is set on each call, whether the row is new or recycled, so a reused row
        // shows nothing from its earlier comment. fit() waits for the image view's measured size,
        // and centerCrop fills it.
        Picasso.with(context).load(bean.getHeaderUrl()).fit().centerCrop().into(hold.head);
        hold.name.setText(bean.getUserName());
        hold.content.setText(bean.getContent());
        hold.date.setText(bean.getCreateDate());
        return convertView;
    }

    class ViewHolder {
        RoundImageView head;
        TextView name;
        TextView content;
        TextView date;
    }
}
