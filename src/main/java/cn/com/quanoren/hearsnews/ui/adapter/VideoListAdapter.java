/*
 * Binds TypeByIdBean entries as video rows: each row's player is set up with the entry's content
 * as its source and its title, and a thumbnail is loaded from the entry's logo URL. Rows are
 * reused through a ViewHolder stored in the view's tag. The like icon works as in the news list:
 * it flips isBrowse and the browse count in the shared list, updates the row, and sends the new
 * state through HttpModel, with replies handled by doResult and onErr here.
 */
package cn.com.quanoren.hearsnews.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.quanoren.hearsnews.R;
import cn.com.quanoren.hearsnews.bean.TypeByIdBean;
import cn.com.quanoren.hearsnews.ui.activity.LoadingActivity;
import cn.com.quanoren.hearsnews.util.Constants;
import cn.com.quanoren.hearsnews.util.http.HttpModel;
import cn.com.quanoren.hearsnews.util.http.RequestCallbackListener;

import com.squareup.picasso.Picasso;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

import org.json.JSONObject;

public class VideoListAdapter extends BaseAdapter implements RequestCallbackListener {
    Context context;
    List<TypeByIdBean> typeByIdBeans;
    private HttpModel httpModel = new HttpModel(this);

    public VideoListAdapter(List<TypeByIdBean> typeByIdBeans, Context context) {
        this.typeByIdBeans = typeByIdBeans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return typeByIdBeans.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers cannot get entries through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        final TypeByIdBean typeByIdBean = typeByIdBeans.get(position);
        ViewHolder hold;
        // A row is built only when no recycled view is passed in; the holder is cached in the tag
        // so reused rows skip findViewById.
        if (convertView == null) {
            hold = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_videoview, null);
            hold.jcVideoPlayer = convertView.findViewById(R.id.videoplayer);
            hold.time = convertView.findViewById(R.id.time);
            hold.look = convertView.findViewById(R.id.look);
            hold.like = convertView.findViewById(R.id.like);
            hold.title = convertView.findViewById(R.id.video_title);
            convertView.setTag(hold);

        } else {
            hold = (ViewHolder) convertView.getTag();
        }


        // The count is shown as a bare number, with no suffix as in the news list.
        hold.look.setText(typeByIdBean.getBrowsecount() + "");
        hold.time.setText(typeByIdBean.getCreateDate());

        // Recycled views keep the old icon, so the icon is set again on every bind.
        if (typeByIdBean.getIsBrowse() == 0) {
            hold.like.setBackgroundResource(R.drawable.like_no);
        } else {
            hold.like.setBackgroundResource(R.drawable.like_yes);
        }

        // The listener is replaced on each bind so a reused view toggles the entry now at this
        // position.
        isLike(hold.like, position, hold.look);
        // The entry's content is given to the player as its source, together with the title.
        hold.jcVideoPlayer.setUp(
                typeByIdBean.getContent(), 1,
                typeByIdBean.getTitle());
        // getTitle() must not be null, or trim() throws.
        hold.title.setText(typeByIdBean.getTitle().trim());
        // Picasso cancels any earlier load into the same target, so a reused row does not show the
        // previous entry's thumbnail once this load finishes.
        Picasso.with(convertView.getContext()).load(typeByIdBean.getLogoUrl())
                .into(hold.jcVideoPlayer.thumbImageView);

        return convertView;
    }

    /**
     * Caches the child views of one row for reuse.
     */
    class ViewHolder {
        JCVideoPlayerStandard jcVideoPlayer;
        TextView time;
        TextView look;
        ImageView like;
        TextView title;


    }


    @Override
    public void doResult(String data, int requestType) {
        try {
            // The reply is only parsed; exceptions are swallowed and the local state stays as set.
            JSONObject object = new JSONObject(data);


        } catch (Exception e) {

        }
    }

    @Override
    public void onErr(String info) {

    }

    private void isLike(final ImageView like, final int position, final TextView look) {
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A missing user or an empty id opens LoadingActivity without toggling.
                if (Constants.user == null || Constants.user.getId().equals("")) {
                    Intent intent = new Intent(context, LoadingActivity.class);
                    context.startActivity(intent);
                    return;
                }

                int isLike = 0;
                // Unliking lowers the count by one and liking raises it by one. For example, a
                // count of 0 that is not liked becomes 1.
                if (typeByIdBeans.get(position).getIsBrowse() == 1) {
                    isLike = 0;
                    like.setBackgroundResource(R.drawable.like_no);

                    typeByIdBeans.get(position).setBrowsecount(typeByIdBeans.get(position).getBrowsecount() - 1);
                    look.setText(typeByIdBeans.get(position).getBrowsecount() + "");
                } else {
                    like.setBackgroundResource(R.drawable.like_yes);
                    isLike = 1;
                    typeByIdBeans.get(position).setBrowsecount(typeByIdBeans.get(position).getBrowsecount() + 1);
                    look.setText(typeByIdBeans.get(position).getBrowsecount() + "");
                }
                typeByIdBeans.get(position).setIsBrowse(isLike);
                // Sends "0" or "1", the entry id and request type 10001.
                httpModel.like(isLike + "", typeByIdBeans.get(position).getId(), 10001);


            }
        });
    }
}
