/*
 * Binds a list of TypeByIdBean news entries to list rows, choosing one of two row layouts by how
 * many logo URLs an entry has. Each row shows the title, browse count, date, description and a
 * like icon. Tapping the row opens NewsDetailsActivity for that entry, and tapping an image opens
 * a preview through ImageSelectUtil. Tapping the like icon flips the entry's like state and count
 * in the shared list, then sends the new state through HttpModel, whose replies come back to
 * doResult and onErr on this adapter.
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

import cn.com.imageselect.ImageSelectUtil;
import cn.com.quanoren.hearsnews.R;
import cn.com.quanoren.hearsnews.bean.TypeByIdBean;
import cn.com.quanoren.hearsnews.ui.activity.LoadingActivity;
import cn.com.quanoren.hearsnews.ui.activity.NewsDetailsActivity;
import cn.com.quanoren.hearsnews.util.Constants;
import cn.com.quanoren.hearsnews.util.http.HttpModel;
import cn.com.quanoren.hearsnews.util.http.RequestCallbackListener;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NewsTypeAdapter extends BaseAdapter implements RequestCallbackListener {
    /**
     * Held by reference, not copied; the like toggle writes isBrowse and browse count back into
     * these entries, so the list's owner sees the changes.
     */
    private List<TypeByIdBean> typeByIdBeans;
    private Context context;
    int all = 0;
    /**
     * Built with this adapter as the listener, so replies to like requests arrive in doResult or
     * onErr below.
     */
    private HttpModel httpModel = new HttpModel(this);
    private ImageSelectUtil imageSelectUtil;

    public NewsTypeAdapter(List<TypeByIdBean> typeByIdBeans, Context context) {
        this.typeByIdBeans = typeByIdBeans;
        this.context = context;
        imageSelectUtil = new ImageSelectUtil(context);

    }

    @Override
    public int getCount() {
        // Row count follows the list size, so the list must not be null.
        return typeByIdBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return typeByIdBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, not the entry's server id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        /**
         * Logo数量
         *
         */


        final TypeByIdBean typeByIdBean = typeByIdBeans.get(position);
        View view = null;
        // The logo count picks the layout: more than one URL uses newsitem_two, and one or none
        // uses newsitem_typeone. For example, 3 URLs give the two-image layout, and 0 URLs give
        // the single layout with its image hidden.
        int logoCount = typeByIdBean.getLogoUrls().size();


        if (logoCount > 1) {
            // Inflated with no parent on every call and convertView is never used, so each bind
            // builds a fresh row.
            view = LayoutInflater.from(context).inflate(R.layout.newsitem_two, null);
            TextView title = view.findViewById(R.id.title);
            TextView time = view.findViewById(R.id.time);
            TextView look = view.findViewById(R.id.look);
            ImageView like = view.findViewById(R.id.like);

            ImageView image1 = view.findViewById(R.id.image1);
            ImageView image2 = view.findViewById(R.id.image2);
            ImageView image3 = view.findViewById(R.id.image3);
            TextView description = view.findViewById(R.id.description);

            ImageView[] imageViews = new ImageView[]{image1, image2, image3};
            ArrayList<String> images = new ArrayList<>();

            // Only the first logo is kept: for logos [a, b, c], images ends as [a], and that is
            // the list the preview receives.
            for (String logo : typeByIdBeans.get(position).getLogoUrls()) {
                if (images.size() < 1) {
                    images.add(logo);
                }
            }
            // Only the first image view is loaded; index 0 exists because this branch needs more
            // than one logo.
            for (int idx = 0; idx < 1; idx++) {
                imageViews[idx].setVisibility(View.VISIBLE);
                loadImg(imageViews[idx], typeByIdBean.getLogoUrls().get(idx), idx, images);
            }

            // The second and third image views are hidden.
            for (int idx = 1; idx < 3; idx++) {
                imageViews[idx].setVisibility(View.GONE);
            }

            title.setText(typeByIdBean.getTitle());
            // The browse count is shown with the suffix 人, such as 12 giving "12人".
            look.setText(typeByIdBean.getBrowsecount() + "人");
            time.setText(typeByIdBean.getCreateDate());
            description.setText(typeByIdBean.getDescription());


            // An isBrowse of 0 shows like_no, and any other value shows like_yes.
            if (typeByIdBean.getIsBrowse() == 0) {
                like.setBackgroundResource(R.drawable.like_no);
            } else {
                like.setBackgroundResource(R.drawable.like_yes);
            }

            // Passes this row's position and count view so a like tap updates this row's text and
            // this entry.
            isLike(like, position,look);


        } else {
            view = LayoutInflater.from(context).inflate(R.layout.newsitem_typeone, null);
            TextView title = view.findViewById(R.id.title);
            TextView look = view.findViewById(R.id.look);
            TextView time = view.findViewById(R.id.time);
            TextView description = view.findViewById(R.id.description);
            ImageView like = view.findViewById(R.id.like);
            ImageView image = view.findViewById(R.id.image);

            /**
             * 显示一张图片的时候
             */
            ArrayList<String> images = new ArrayList<>();
            // images is empty when there are no logos, but then the image is hidden below and
            // never clicked.
            if (typeByIdBean.getLogoUrls().size() > 0) {
                images.add(typeByIdBean.getLogoUrls().get(0));
            }

            // 是否显示Image
            if (typeByIdBean.getLogoUrls().size() > 0) {
                image.setVisibility(View.VISIBLE);
                // The preview gets index 0 into the one-element list built above.
                loadImg(image, typeByIdBean.getLogoUrls().get(0), 0, images);

            } else {

                image.setVisibility(View.GONE);

            }
            title.setText(typeByIdBean.getTitle());
            look.setText(typeByIdBean.getBrowsecount() + "人");
            time.setText(typeByIdBean.getCreateDate());
            description.setText(typeByIdBean.getDescription());

            if (typeByIdBean.getIsBrowse() == 0) {
                like.setBackgroundResource(R.drawable.like_no);
            } else {
                like.setBackgroundResource(R.drawable.like_yes);
            }

            isLike(like, position,look);

        }

        // 跳转到详情页面
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click captures the bean for this position and passes its id as the
                // "informationId" extra.
                Intent intent = new Intent(context, NewsDetailsActivity.class);
                intent.putExtra("informationId", typeByIdBean.getId());
                context.startActivity(intent);

            }
        });

        return view;
    }

    @Override
    public void doResult(String data, int requestType) {
        try {
            // The reply is only parsed; any exception is caught and dropped, so the like state
            // already set locally stays as it is whatever the server answers.
            JSONObject object = new JSONObject(data);


        } catch (Exception e) {

        }
    }

    @Override
    public void onErr(String info) {

    }

    /**
     * Sets the like icon's click handler. State is read from the list at click time, so repeated
     * taps on the same row keep alternating.
     */
    private void isLike(final ImageView like, final int position,final TextView look) {
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // With no user or an empty user id, LoadingActivity opens and nothing is toggled
                // or sent.
                if (Constants.user == null || Constants.user.getId().equals("")) {
                    Intent intent = new Intent(context, LoadingActivity.class);
                    context.startActivity(intent);
                    return;
                }

                int isLike = 0;
                // Liked entries become unliked with count minus one, and anything else becomes
                // liked with count plus one. For example, isBrowse 1 with count 5 gives like_no
                // and "4人".
                if (typeByIdBeans.get(position).getIsBrowse() == 1) {
                    isLike = 0;
                    like.setBackgroundResource(R.drawable.like_no);

                    typeByIdBeans.get(position).setBrowsecount(typeByIdBeans.get(position).getBrowsecount() -1);
                    look.setText(typeByIdBeans.get(position).getBrowsecount() + "人");
                } else {
                    like.setBackgroundResource(R.drawable.like_yes);
                    isLike = 1;
                    typeByIdBeans.get(position).setBrowsecount(typeByIdBeans.get(position).getBrowsecount() +1);
                    look.setText(typeByIdBeans.get(position).getBrowsecount() + "人");
                }
                // Stores the new state so the next tap reverses it and a rebuilt row draws the
                // matching icon.
                typeByIdBeans.get(position).setIsBrowse(isLike);
                // Sends the new state as "0" or "1" with the entry id and request type 10001.
                httpModel.like(isLike + "", typeByIdBeans.get(position).getId(), 10001);


            }
        });
    }


    private void loadImg(ImageView imageView, String url, final int position, final ArrayList<String> imageUrl) {
        // With fit() the image waits until the view is measured and is then scaled to its size;
        // centerCrop fills the bounds and trims the overflow.
        Picasso.with(context)
                .load(url)
                .fit()
                .centerCrop()
                .into(imageView);


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The preview opens at this index within imageUrl.
                imageSelectUtil.lookImage(position, imageUrl);
            }
        });

    }


}
