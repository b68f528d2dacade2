/*
 * Profile screen that loads the signed-in user's info through the presenter, shows it, and opens
 * the screens that change it: the nickname and signature editor, identity, phone binding,
 * third-party binding and password change. It also picks and uploads a new avatar. Logout removes
 * the push alias, posts a logout event and clears stored user data. The last loaded UserInfoBean
 * is kept in userInfo, and several click handlers do nothing until it is set. Info is loaded in
 * initView and again on each resume, except right after an editor result, which loads it itself.
 */
package com.bellaria.quickplay.ui.me.userinfo;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.util.StatusBarUtils;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.PictureSelectorHelper;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.event.Event;
import com.bellaria.quickplay.net.bean.BindPhoneBean;
import com.bellaria.quickplay.net.bean.UserInfoBean;
import com.bellaria.quickplay.ui.me.userinfo.bindphone.UserBindPhoneActivity;
import com.bellaria.quickplay.ui.me.userinfo.bindthird.BindThirdActivity;
import com.bellaria.quickplay.ui.me.userinfo.identify.UserIdentifyActivity;
import com.bellaria.quickplay.ui.me.userinfo.motifypw.ModifyPwActivity;
import com.bellaria.quickplay.ui.widget.CircleImageView;
import com.bellaria.quickplay.ui.widget.BindPhoneDialog;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInfoActivity extends BaseActivity implements  UserInfoContract.UserInfoView {

  @BindView(R.id.icon_user)
  CircleImageView mIvIcon;
  @BindView(R.id.user_info_account)
  TextView mTvAccount;
  @BindView(R.id.user_info_register)
  TextView mTvRegister;
  @BindView(R.id.user_info_phone)
  TextView mTvPhone;
  @BindView(R.id.user_info)
  ConstraintLayout mRootView;
  @BindView(R.id.user_info_save)
  TextView mTvSave;
  @BindView(R.id.user_info_nick)
  TextView mEtNick;
  @BindView(R.id.user_info_sign)
  TextView mEtSign;


  /**
   * Set only by showUserInfo, and only with non-null data.
   */
  private UserInfoBean userInfo;
  /**
   * Compressed path of the picked image, which is shown at once and then uploaded.
   */
  private String avatarPath;
  /**
   * When false, the next onResume skips its load. onActivityResult sets it to false because it has
   * just loaded, and onResume sets it back to true.
   */
  boolean reloadOnResume=true;

  @Override
  protected BaseContract.BasePresenter initPresenter() {
    return createPresenter();
  }

  /**
   * Opens the profile only for a logged-in user. Otherwise the caller is sent to login, which
   * requires the caller to be a BaseActivity.
   */
  public static final void launch(Activity context) {
    if(UserPrefs.isLoggedIn()){
      Intent intent=new Intent();
      intent.setClass(context,UserInfoActivity.class);
      context.startActivity(intent);
    }else{
      ((BaseActivity) context).toBaseLogin(null);
    }
  }

  @Override
  protected void initView() {
    StatusBarUtils.setStatusBarStyle(this, true, true);
    StatusBarUtils.setDarkStatusIcons(true, this);
    StatusBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);
    bindNickAndSignClicks();
    ((UserInfoPresenterImpl) mPresenter).loadUserInfo();
  }

  protected UserInfoPresenterImpl createPresenter() {
    return new UserInfoPresenterImpl();
  }

  @Override
  public void showLoading() {
  }

  @Override
  public void showSubLoading() {
  }

  @Override
  public void showUserInfo(UserInfoBean userInfoBean) {
    if (userInfoBean == null ) return;
    this.userInfo=userInfoBean;
    String icon = userInfoBean.getHead_img();
    // With no image URL, the current picture stays.
    if (!TextUtils.isEmpty(icon)) GlideImageHelper.loadImage(mContext, icon, mIvIcon);
    mTvAccount.setText(userInfoBean.getAccount());
    mEtNick.setText(userInfoBean.getNickname());
    // An empty signature, phone or id card shows a hint string. For the id card, a filled value
    // shows the registered text, never the number itself.
    mEtSign.setText(TextUtils.isEmpty(userInfoBean.getAutograph()) ? getResources().getString(R.string.user_tips_sign) :userInfoBean.getAutograph());
    mTvPhone.setText(TextUtils.isEmpty(userInfoBean.getPhone()) ? getResources().getString(R.string.user_tips_phone) :userInfoBean.getPhone());
    mTvRegister.setText(TextUtils.isEmpty(userInfoBean.getIdcard()) ? getResources().getString(R.string.user_tips_register) :getResources().getString(R.string.user_has_register));
  }

  @Override
  public void onResume() {
    super.onResume();
    // On return, onActivityResult runs before onResume, so the flag lets a single load replace
    // two.
    if(reloadOnResume)((UserInfoPresenterImpl) mPresenter).loadUserInfo();
    reloadOnResume=true;
  }



  @Override
  public void showAvatarUrl(String url) {
    if (TextUtils.isEmpty(url)) return;
    // Stores the new URL, shows it, and posts a login event and a change-info event with 0 for
    // other listeners. An empty URL changes nothing.
    UserPrefs.saveAvatarUrl(url);
    GlideImageHelper.loadImage(mContext,url,mIvIcon);
    EventBus.getDefault().post(new Event.LoginIn());
    EventBus.getDefault().post(new Event.ChangeInfo(0));
    LogHelper.logMessage("上传成功");
  }

  @Override
  public void showWarning(String msg) {
    // The warning is logged and the user is then sent to login.
    LogHelper.logMessage(msg);
    toBaseLogin(null);
  }

  @OnClick(R.id.user_info_return)
  protected void onBack(View v) {
    finish();
  }

  @OnClick(R.id.user_info_account)
  protected void onAccount(View v) {
    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
    // Copies the account exactly as shown, trimmed.
    cmb.setText(mTvAccount.getText().toString().trim());
    LogHelper.logErrorMessage("复制成功");
  }

  @OnClick(R.id.user_info_save)
  protected void onSave(View v) {
    // Sends the trimmed nickname and signature texts as they are displayed.
    if(userInfo==null)return;
    ((UserInfoPresenterImpl) mPresenter).saveUserInfo(mEtNick.getText().toString().trim(), mEtSign.getText().toString().trim());
  }

  @OnClick(R.id.icon_user)
  protected void onPictureSelect(View v) {
    PictureSelectorHelper.openImagePicker(this);
  }

  @OnClick(R.id.user_info_register)
  protected void onRegister(View v) {
    if(userInfo==null)return;
    UserIdentifyActivity.start(mContext,userInfo.getIdcard(),userInfo.getReal_name());
  }


  @OnClick(R.id.user_info_phone)
  protected void onPhone(View v) {
    if(userInfo==null)return;
    // The flag is true when a phone is already bound.
    UserBindPhoneActivity.startWithBindFlag(mContext, !TextUtils.isEmpty(userInfo.getPhone())  );
  }
  
  @OnClick(R.id.user_info_bind)
  protected void onBind(View v) {
    BindThirdActivity.start(mContext);
  }

  @OnClick(R.id.user_info_bind_modify)
  protected void onModify(View v) {
    if(userInfo==null)return;
    // Changing the password needs a bound phone. Without one, a dialog that ignores outside
    // touches and Back offers to bind first, then opens the bind screen with the flag false.
    if(TextUtils.isEmpty(userInfo.getPhone())){
      BindPhoneDialog dialog = new BindPhoneDialog();
      dialog.setContent("为了您的账号安全，修改密码前请先绑定手机号")
              .setCancelOnTouchOutside(false)
              .setAllowBack(false)
              .setCancel("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  dialog.dismiss();
                }
              })
              .setEnter("去绑定",new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                  dialog.dismiss();
                  BindPhoneBean bindPhoneBean = new BindPhoneBean();
                  bindPhoneBean.account = UserPrefs.getUserName();
                  bindPhoneBean.token = UserPrefs.getUserToken();
                  UserBindPhoneActivity.startWithBindFlag(mContext, false);

                }
              })
              .show(getSupportFragmentManager(), "");
    }else{
      ModifyPwActivity.start(mContext);
    }

  }

  private void bindNickAndSignClicks() {

    mEtNick.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String nickname=mEtNick.getText() !=null ? mEtNick.getText().toString():"";
        String sign= mEtSign.getText() !=null ? mEtSign.getText().toString():"";
        // Request code and edit type are both 1 here and both 2 for the signature;
        // onActivityResult uses the code to tell the editor results apart. Missing text becomes an
        // empty string.
        UserEdtActivity.start("修改昵称", UserInfoActivity.this,1,1,nickname,sign);
      }
    });
    mEtSign.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String nickname=mEtNick.getText() !=null ? mEtNick.getText().toString():"";
        String sign= mEtSign.getText() !=null ? mEtSign.getText().toString():"";
        UserEdtActivity.start("修改签名", UserInfoActivity.this,2,2,  nickname,sign);
      }
    });
  }


  @OnClick(R.id.user_info_logout)
  protected void onLogout(View v) {
    // Read before clearUserData, so the alias removal and the logout event still get the name.
    String userName=UserPrefs.getUserName();
    if(!TextUtils.isEmpty(userName)){
      PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
      // Alias removal is skipped for an empty name. Its callback only prints success or failure.
      mPushAgent.deleteAlias(userName, "TYPE_ACCOUNT", new UTrack.ICallBack() {
              @Override
              public void onMessage(boolean b, String s) {
                if(b){
                  System.out.println("退出登陆,解绑成功"+userName+s);
                }else{
                  System.out.println("退出登陆,解绑失败"+userName+s);
                }
              }
      });
    }
    // The event goes out, stored data is cleared and the screen closes without waiting for the
    // alias callback.
    EventBus.getDefault().post(new Event.LoginOut(userName));
    UserPrefs.clearUserData();
    finish();
  }
  

  @Override
  protected int getActivityLayoutID() {
    return R.layout.activity_user_info;
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only an OK result from the picture selector starts an upload.
    if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
      List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
      if (!result.isEmpty()) {
        // Only the first picked item is used; the loop stops after it.
        for (LocalMedia media : result) {
          avatarPath = media.getCompressPath();
          break;
        }

        // The chosen file is shown right away, center-cropped over a white placeholder, before any
        // upload result arrives.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.white)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this)
                .load(avatarPath)
                .apply(options)
                .into(mIvIcon);

        // A single multipart part named "head_img", sent as image/png under the file's own name.
        MultipartBody.Part[] parts = new MultipartBody.Part[1];
        File file = new File(avatarPath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        parts[0] = MultipartBody.Part.createFormData("head_img", file.getName(), requestBody);

        ((UserInfoPresenterImpl) mPresenter).uploadAvatar(parts);
      }
    }
    // request codes 1 and 2 come from the nickname and signature editors
    if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
      // Loads now and makes the following onResume skip its own load.
      reloadOnResume=false;
      ((UserInfoPresenterImpl) mPresenter).loadUserInfo();
    }
    if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
      reloadOnResume=false;
      ((UserInfoPresenterImpl) mPresenter).loadUserInfo();
    }
  }

}
