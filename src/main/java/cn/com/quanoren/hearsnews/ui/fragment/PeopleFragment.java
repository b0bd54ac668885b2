/*
 * Shows the profile screen from the shared Constants.user: avatar, name, verification text and
 * paired icons for the logged-in and logged-out states. onCreateView binds the views, registers
 * for EventBus strings and fills the screen through setUser; handleEvent redraws on "loading" and
 * on "signout" replaces Constants.user with a blank user and resets the views. onClick maps each
 * tapped view to an activity, but for every target except other_setting and other_head a
 * logged-out user is sent to LoadingActivity instead.
 */
package cn.com.quanoren.hearsnews.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.imageselect.ImageSelectUtil;
import cn.com.imageselect.widget.RoundImageView;
import cn.com.quanoren.hearsnews.R;
import cn.com.quanoren.hearsnews.bean.User;
import cn.com.quanoren.hearsnews.ui.activity.AuthenticationActivity;
import cn.com.quanoren.hearsnews.ui.activity.LikeListActivity;
import cn.com.quanoren.hearsnews.ui.activity.LoadingActivity;
import cn.com.quanoren.hearsnews.ui.activity.SettingActivity;
import cn.com.quanoren.hearsnews.ui.activity.UpdatePeopleActivity;
import cn.com.quanoren.hearsnews.ui.base.BaseFragment;
import cn.com.quanoren.hearsnews.util.Constants;

import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PeopleFragment extends BaseFragment {
    View contentView;
    Unbinder unbinder;
    @BindView(R.id.other_head)
    RoundImageView head;
    @BindView(R.id.other_name)
    TextView name;
    @BindView(R.id.other_isauthentication)
    TextView isauthentication;
    @BindView(R.id.other_mylike_image)
    ImageView mylikeimage;
    @BindView(R.id.other_mylike_image_ac)
    ImageView mylikeimageac;

    @BindView(R.id.other_authentication_image)
    ImageView authenticationimage;
    @BindView(R.id.other_authentication_image_ac)
    ImageView authenticationimageac;

    /**
     * Created after setUser in onCreateView; used only to show the avatar image when it is tapped.
     */
    ImageSelectUtil selectUtil;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_other, null);
        unbinder = ButterKnife.bind(this, contentView);
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        getStatusBarHeight(contentView.findViewById(R.id.toplinear),getContext());
        setUser();
        selectUtil = new ImageSelectUtil(getContext());
        return contentView;
    }

    @OnClick({R.id.other_setting, R.id.other_head, R.id.other_loading, R.id.other_mylike, R.id.other_authentication})
    public void onClick(View view) {
        // Stays null for the avatar and for a refused verification tap, which end at the null
        // check below without starting anything.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.other_setting:
                intent = new Intent(getContext(), SettingActivity.class);
                break;
            case R.id.other_head:
                // Logged out, the avatar tap returns silently; logged in with an empty header URL
                // it does nothing.
                if (!isLoging()) return;
                if (!Constants.user.getHeaderUrl().equals("")){
                    selectUtil.lookImage(Constants.user.getHeaderUrl());
                }
                break;
            case R.id.other_loading:
                intent = new Intent(getContext(), UpdatePeopleActivity.class);
                break;
            case R.id.other_mylike:
                intent = new Intent(getContext(), LikeListActivity.class);
                break;
            case R.id.other_authentication:
                // Only opens for a logged-in user whose verified icon is hidden, which setUser
                // does when isVerified is "0".
                if (isLoging() && authenticationimageac.getVisibility() == View.GONE){
                    intent = new Intent(getContext(), AuthenticationActivity.class);
                }
                break;
        }
        // Overrides any intent chosen above for logged-out users; tapping other_mylike while
        // logged out opens LoadingActivity, not LikeListActivity.
        if (view.getId() != R.id.other_setting && view.getId() != R.id.other_head){
            if (!isLoging()){
                intent = new Intent(getContext(), LoadingActivity.class);
            }
        }
        if (intent == null) return;
        getActivity().startActivity(intent);
    }

    /**
     * Logged in means a user object with a non-empty id; the signout handler writes an empty id,
     * so this reads false afterwards.
     */
    private boolean isLoging(){
        return Constants.user != null && !Constants.user.getId().equals("");
    }

    private void setUser(){
        // Returns without touching the views when logged out, leaving the layout's defaults in
        // place.
        if (Constants.user == null || Constants.user.getId().equals("")) return;
        // Loads the avatar only for a non-empty URL, falling back to allbg if Picasso fails.
        if (!Constants.user.getHeaderUrl().equals(""))
            Picasso.with(getContext()).load(Constants.user.getHeaderUrl()).fit().error(R.drawable.allbg).centerCrop().into(head);
        name.setText(Constants.user.getUserName());
        // Shows the logged-in "_ac" icons; an unverified user ("0") gets the plain authentication icon.
        setIsLog(true);
        // Must run after setIsLog(true), which it partly overrides for the authentication icon
        // pair.
        boolean unverified = Constants.user.getIsVerified().equals("0");
        authenticationimage.setVisibility(unverified ? View.VISIBLE : View.GONE);
        authenticationimageac.setVisibility(unverified ? View.GONE : View.VISIBLE);
        isauthentication.setText(unverified ? "未认证" : "已认证");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void handleEvent(String eventMsg) {
        if (eventMsg.equals("loading")){
            setUser();
        }
        if (eventMsg.equals("signout")){
            // Every string field this class reads is set to "" so equals checks and isLoging work
            // on the blank user, which Constants.setUser then stores with the context.
            setIsLog(false);
            Constants.user = new User();
            Constants.user.setHeaderUrl("");
            Constants.user.setUserPhone("");
            Constants.user.setUserName("");
            Constants.user.setId("");
            Constants.setUser(getContext(),Constants.user);
            name.setText("点击登录");
            head.setImageResource(R.drawable.allbg);
            isauthentication.setText("未认证");
        }
    }

    /**
     * Each icon pair is shown one at a time: plain icons when logged out, the "_ac" icons when
     * logged in.
     */
    private void setIsLog(boolean isLog){
        mylikeimage.setVisibility(isLog ? View.GONE:View.VISIBLE);
        mylikeimageac.setVisibility(isLog ? View.VISIBLE:View.GONE);
        authenticationimage.setVisibility(isLog ? View.GONE:View.VISIBLE);
        authenticationimageac.setVisibility(isLog ? View.VISIBLE:View.GONE);
    }
}
