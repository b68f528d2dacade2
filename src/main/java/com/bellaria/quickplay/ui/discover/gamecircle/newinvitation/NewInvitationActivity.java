/*
 * Drives the screen for writing a new post: a title, a rich editor that mixes text, images and
 * game cards, and the block the post goes to. Images come from the Matisse picker (request 24),
 * are downsampled to screen size and saved locally, then uploaded by the presenter.
 * onImagesUploaded then feeds the server URLs to insertImages, which pairs them with the local
 * copies by index and puts them into the editor. Games are fetched once through the presenter,
 * kept with their dialog, and reused on later taps. A new block comes back as a result with
 * request 2019. commit checks the title, turns the editor segments into one content string, an
 * image list and an abstract, sends them, and leaves the screen for the new post's detail page
 * when the server answers 200.
 */
package com.bellaria.quickplay.ui.discover.gamecircle.newinvitation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.bean.ImageBean;
import com.bellaria.quickplay.bean.InvitationCatalogBean;
import com.bellaria.quickplay.bean.InvitationGameBean;
import com.bellaria.quickplay.bean.PostSuccessBean;
import com.bellaria.quickplay.bean.RichImagePath;
import com.bellaria.quickplay.event.RefreshCircleEvent;
import com.bellaria.quickplay.ui.discover.gamecircle.invitationdetail.InvitationDetailActivity;
import com.bellaria.quickplay.ui.discover.gamecircle.selectblock.SelectBlockActivity;
import com.bellaria.quickplay.ui.texteditor.RichTextEditor;
import com.bellaria.quickplay.ui.texteditor.RichTextEditor.ContentSegment;
import com.bellaria.quickplay.util.BitmapUtils;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.util.ImageFileUtil;
import com.bellaria.quickplay.util.KeyboardResizeHelper;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.MatisseImageLoader;
import com.bellaria.quickplay.util.ScreenUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NewInvitationActivity extends BaseActivity<NewInvitationPresenter> implements NewInvitationContract.View2 {
    /**
     * Local paths of the saved copies from the latest pick, in selection order; insertImages
     * matches entry i with the i-th uploaded image, so this order must match the upload order.
     */
    private List<String> picturePaths;
    private int screenWidth;
    private int screenHeight;
    /**
     * Block the post is sent to; null means the default block "1".
     */
    private InvitationCatalogBean selectedBlock;
    /**
     * Comma-joined server URLs of the editor's images, rebuilt by buildContent on every commit.
     */
    private String imageUrls;
    /**
     * Text of every text segment, built by buildContent and then stripped and shortened in commit.
     */
    private String postAbstract;

    @BindView(R.id.send_invitation)
    TextView tvCommit;
    @BindView(R.id.et_new_title)
    EditText etTitle;
    @BindView(R.id.switch_game)
    LinearLayout llGameBlock;
    @BindView(R.id.game_icon)
    ImageView ivBlockIcon;
    @BindView(R.id.game_name)
    TextView tvBlockName;

    @BindView(R.id.et_new_content)
    RichTextEditor et_new_content;
    @BindView(R.id.bottom_menu)
    LinearLayout bottomMenuLL;

    /**
     * Created only after the first successful game load in showGames; selectGame reuses it until
     * then.
     */
    private SelectGameDialog gameDialog;
    private List<InvitationGameBean> gameList;
    private ProgressDialog loadingDialog;

    /**
     * Closes the game dialog and adds the chosen game to the editor as its own segment, which
     * buildContent later writes out as a game card.
     */
    private SelectGameDialog.OnGameSelectListener gameSelectListener = new SelectGameDialog.OnGameSelectListener() {
        @Override
        public void onGameSelected(InvitationGameBean bean) {
            gameDialog.dismiss();

            // 插入游戏至编辑器
            et_new_content.insertGame(bean);
        }
    };

    @Override
    protected NewInvitationPresenter initPresenter() {
        // Delegates to createPresenter, so the presenter type is decided in that one method.
        return createPresenter();
    }

    public static void start(Activity activity, InvitationCatalogBean board) {
        Intent intent = new Intent();
        intent.setClass(activity, NewInvitationActivity.class);
        // initView reads the board back with getSerializableExtra under this same "game_block"
        // key.
        intent.putExtra("game_block", board);
        activity.startActivity(intent);
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_new_invitation;
    }

    @Override
    protected void initView() {
        KeyboardResizeHelper.attach(this);

        // 初始化数据
        picturePaths = new ArrayList<>();
        // This may be absent. In that case refreshBlockView leaves the default block views
        // untouched, and the post goes to block "1".
        selectedBlock = (InvitationCatalogBean) getIntent().getSerializableExtra("game_block");
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("正在插入图片...");
        // Touching outside does not close it, so it stays up until insertImages reaches onComplete
        // or onError.
        loadingDialog.setCanceledOnTouchOutside(false);

        //获取手机屏幕宽高
        screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(this);

        // Shows the block passed in by start; with none, the layout's own block views stay as they
        // are.
        refreshBlockView();
    }

    protected NewInvitationPresenter createPresenter() {
        return new NewInvitationPresenter();
    }

    @OnClick(R.id.activity_back)
    protected void onBack(View view) {
        finish();
    }

    @OnClick(R.id.send_invitation)
    protected void onCommit(View view) {
        commit();
    }

    @OnClick(R.id.select_picture)
    protected void selectPicture(View view) {
        // Images may only go into the editor; while the title has focus the tap only logs a
        // message.
        if (etTitle.isFocused()) {
            LogHelper.logMessage("标题栏不支持插入图片");
        } else {
            openPicker();
        }
    }

    @OnClick(R.id.select_game)
    protected void selectGame(View view) {
        if (etTitle.isFocused()) {
            LogHelper.logMessage("标题栏不支持添加游戏");
        } else {
            // Asks the server only when nothing is cached or no dialog exists yet; showGames then
            // builds and opens the dialog. Otherwise the cached dialog is shown and refilled with
            // the cached list.
            if (gameList == null || gameList.size() == 0 || gameDialog == null) {
                mPresenter.loadGames();
            } else {
                gameDialog.show();
                gameDialog.setGames(gameList);
            }

        }
    }

    @OnClick(R.id.switch_game)
    protected void onSwitch(View view) {
        SelectBlockActivity.startForResult(NewInvitationActivity.this, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a missing result Intent, or request code 1 ends here with no change.
        if (resultCode != RESULT_OK || data == null || requestCode == 1) {
            return;
        }
        //选择图片
        if (requestCode == 24) {
            // Each picked Uri (at most 3, per openPicker) is turned into a file path, decoded at
            // about screen size, saved again, and the saved path is kept.
            List<Uri> mSelected = Matisse.obtainResult(data);
            // Clearing first keeps index i of picturePaths in line with index i of this upload's
            // response.
            picturePaths.clear();
            for (Uri uri : mSelected) {
                String filePath = ImageFileUtil.uriToFilePath(NewInvitationActivity.this, uri);
                Bitmap bitmap;
                bitmap = BitmapUtils.decodeSampledBitmap(filePath, screenWidth, screenHeight);
                String imageStorePath = ImageFileUtil.saveBitmap(bitmap);
                picturePaths.add(imageStorePath);
            }
            // 上传图片
            mPresenter.uploadImages(picturePaths);
        }else if(requestCode == 2019){
            // Takes the block chosen in SelectBlockActivity. If the extra is missing,
            // selectedBlock becomes null: refreshBlockView leaves the old header on screen, but
            // commit sends block "1".
            selectedBlock = (InvitationCatalogBean) data.getSerializableExtra("game_block");
            refreshBlockView();
        }
    }

    /**
     * Block "1" gets the built-in icon and the 综合讨论区 label. Any other block loads its remote icon,
     * with 4 passed as the corner argument, and shows its relation_game_name.
     */
    private void refreshBlockView() {
        if (selectedBlock == null) {
            return;
        }
        if (selectedBlock.id.equals("1")) {
            ivBlockIcon.setImageResource(R.drawable.icon_block_default);
            tvBlockName.setText("综合讨论区");
        } else {
            GlideImageHelper.loadImageWithTransform(mContext, selectedBlock.icon, 4, ivBlockIcon, false, false, false, false);
            tvBlockName.setText(selectedBlock.relation_game_name);
        }
    }

    /**
     * Lets the user pick up to 3 JPEG, PNG or GIF images, or take a photo, and returns them under
     * request code 24, the code onActivityResult checks.
     */
    private void openPicker() {
        // 打开图片选择器
        Matisse.from(NewInvitationActivity.this)
                // 可选 JPEG、PNG、GIF 图片
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF))
                .countable(true)
                .maxSelectable(3)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Zhihu)
                .imageEngine(new MatisseImageLoader())
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.bellaria.shanggame.shangegame.provider"))
                .forResult(24);
    }

    private void insertImages(final List<ImageBean> images) {
        // The Observable has no scheduler, so the loop and every insertion run at once on the
        // calling thread, between showing and dismissing the dialog.
        loadingDialog.show();
        Observable.create(new ObservableOnSubscribe<RichImagePath>() {
            @Override
            public void subscribe(ObservableEmitter<RichImagePath> emitter) throws Exception {
                try {
                    // 测量编辑器，插入图片时取其宽度
                    et_new_content.measure(0, 0);
                    // Pairs server image i with local copy i. If the server returns more images
                    // than were picked, picturePaths.get throws; the catch passes that to onError,
                    // and the images already emitted stay in the editor.
                    for (int i = 0; i < images.size(); i++) {
                        RichImagePath imagePath = new RichImagePath();
                        imagePath.urlPath = images.get(i).img_url;
                        imagePath.localPath = picturePaths.get(i);
                        emitter.onNext(imagePath);
                    }
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        }).subscribe(new Observer<RichImagePath>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(RichImagePath imagePath) {
                insertImage(imagePath);
            }

            public void insertImage(RichImagePath imagePath) {
                // The editor receives the server URL, which buildContent later writes out, plus
                // the measured width and the local file path.
                et_new_content.insertImage(imagePath.urlPath, et_new_content.getMeasuredWidth(), imagePath.localPath);
            }

            @Override
            public void onError(Throwable e) {
                // Both endings close the dialog only if it is still open, then log the result.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                LogHelper.logMessage("插入图片失败！");
            }

            @Override
            public void onComplete() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                LogHelper.logMessage("插入图片成功！");
            }
        });
    }

    /**
     * An empty title logs a prompt, moves focus to the title and stops with the send button still
     * active. Otherwise the button is disabled until onPostResult, which the presenter calls on
     * both success and failure.
     */
    private void commit() {
        String title = etTitle.getText().toString();
        if (TextUtils.isEmpty(title)) {
            LogHelper.logMessage("请输入标题");
            etTitle.requestFocus();
            return;
        }
        tvCommit.setClickable(false);
        // Must run before the abstract steps below, because buildContent resets and refills
        // postAbstract and imageUrls.
        String content = buildContent();

        //摘要
        postAbstract = postAbstract.replaceAll(" ", "");
        if (postAbstract.length() > 60) {
            postAbstract = postAbstract.substring(0, 59);
        }
        postAbstract = postAbstract.replaceAll(System.getProperty("line.separator"), " ");


        // Without a block the screen shows the default 综合讨论区, block "1".
        mPresenter.sendInvitation2(selectedBlock == null ? "1" : selectedBlock.id, title, content, imageUrls, postAbstract);
    }

    // 拼接帖子内容，同时收集图片地址和摘要文字
    private String buildContent() {
        // Segments are read in editor order. Each one adds only its first non-null field, checked
        // as text, then imageUrl, then game.
        imageUrls = "";
        postAbstract = "";
        List<ContentSegment> contentSegments = et_new_content.getContentSegments();
        StringBuffer stringBuffer = new StringBuffer();
        for (ContentSegment contentSegment : contentSegments) {
            if (contentSegment.text != null) {
                stringBuffer.append(contentSegment.text);

                // Text goes into the abstract at full length; shortening happens in commit.
                postAbstract = postAbstract + contentSegment.text;
            } else if (contentSegment.imageUrl != null) {
                // An image segment with URL u becomes <img src="u"/> in the content.
                stringBuffer.append("<img src=\"");
                stringBuffer.append(contentSegment.imageUrl);
                stringBuffer.append("\"/>");

                // Every URL gets a trailing comma; the last comma is removed after the loop.
                imageUrls = imageUrls + contentSegment.imageUrl + ",";
            } else if (contentSegment.game != null) {
                // A game becomes a div that holds a JSON-style object with seven quoted fields,
                // e.g. <div>{"icon":"…","id":"7",…}</div>. A null field is written as the text
                // null, and values are inserted exactly as stored.
                stringBuffer.append("<div>{\"icon\":\"");
                stringBuffer.append(contentSegment.game.icon);
                stringBuffer.append("\",\"id\":\"");
                stringBuffer.append(contentSegment.game.id);
                stringBuffer.append("\",\"relation_game_name\":\"");
                stringBuffer.append(contentSegment.game.relation_game_name);
                stringBuffer.append("\",\"features\":\"");
                stringBuffer.append(contentSegment.game.features);
                stringBuffer.append("\",\"dow_num\":\"");
                stringBuffer.append(contentSegment.game.dow_num);
                stringBuffer.append("\",\"game_score\":\"");
                stringBuffer.append(contentSegment.game.game_score);
                stringBuffer.append("\",\"game_type_name\":\"");
                stringBuffer.append(contentSegment.game.game_type_name);
                stringBuffer.append("\"}</div>");
            }
        }

        // Cuts at the last comma, so "a,b," becomes "a,b"; with no images the value stays "".
        if (imageUrls.length() > 1) {
            imageUrls = imageUrls.substring(0, imageUrls.lastIndexOf(","));
        }

        return stringBuffer.toString();
    }

    @Override
    public void showGames(List<InvitationGameBean> result, int code, String msg) {
        // On 200 the list is cached and a new dialog is built and shown. Any other code, including
        // the presenter's 88 for a network error with a null list, only logs the message.
        if (code == 200) {
            gameList = result;
            gameDialog = new SelectGameDialog(mContext, gameSelectListener);
            gameDialog.show();
            gameDialog.setGames(result);
        } else {
            LogHelper.logMessage(msg);
        }
    }

    @Override
    public void onImagesUploaded(int code, String msg, List<ImageBean> data) {
        // Only code 200 inserts the images; on failure the picked files are not put into the
        // editor.
        if (code == 200) {
            insertImages(data);
        } else {
            LogHelper.logMessage(msg);
        }
    }

    @Override
    public void onPostResult(int code, String msg, PostSuccessBean data) {
        // Turned back on first, so the send button works again whatever the result.
        tvCommit.setClickable(true);
        if (code == 200) {
            LogHelper.logMessage("发送成功");

            // 刷新社区
            EventBus.getDefault().post(new RefreshCircleEvent(true));

            //页面跳转
            InvitationDetailActivity.start(mContext, data.id);
            finish();
        } else {
            LogHelper.logMessage(msg);
        }
    }
}
