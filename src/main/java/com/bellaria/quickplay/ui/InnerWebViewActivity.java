/*
 * Shows a plain WebView for a url passed in the intent, with a spinner dialog while each page
 * loads and downloads handed to the system DownloadManager. The web view client drives the dialog:
 * page start shows it, page finish or error hides it, and the dialog field is reset to null
 * whenever it goes away so the next load can show a fresh one. Back steps through web history and
 * finishes the activity once it reaches the first page.
 */
package com.bellaria.quickplay.ui;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;

import com.bellaria.quickplay.AppConfig;
import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;

import java.io.File;

public class InnerWebViewActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webView;
    /**
     * Non-null only while a dialog exists; the dismiss listener and dismissProgress both reset it.
     */
    private ProgressDialog progressDialog;
    private String url;

    public static void start(Activity activity, String url) {
        Intent it = new Intent(activity, InnerWebViewActivity.class);
        it.putExtra("url", url);
        activity.startActivity(it);
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_web;
    }

    @Override
    protected void initView() {
        url = getIntent().getStringExtra("url");
        // Without a url nothing is configured or loaded, leaving an empty view.
        if (TextUtils.isEmpty(url)) return;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new InnerWebViewClient());
        webView.setDownloadListener(new DownloadStartListener());
        webView.loadUrl(url);
    }


    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is torn down so its window is not left
        // attached to a destroyed activity.
        dismissProgress();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed: it goes back in history when possible and otherwise
        // finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public class InnerWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // onPageStarted can fire more than once per load, for example on redirects;
            // showProgress ignores calls while a dialog exists.
            showProgress();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            dismissProgress();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            dismissProgress();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancels the request on any certificate error instead of proceeding.
            handler.cancel();
        }
    }

    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("正在加载 ，请等待...");
            progressDialog.setIndeterminate(false);
            // The user may cancel with back, which dismisses the dialog and runs the listener
            // below; touching outside does not.
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    progressDialog = null;
                }
            });
            progressDialog.show();
        }
    }

    private void dismissProgress() {
        // Does nothing when no dialog is showing, so page finish, errors and onDestroy can all
        // call it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private class DownloadStartListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            // Downloads need mounted external storage; otherwise a centred long toast is shown and
            // nothing is queued.
            if (!Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                Toast toast = Toast.makeText(mContext, "需要SD卡。", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            downloadFile(url);
        }
    }

    // 通过系统DownloadManager下载文件
    public long downloadFile(String url) {

        // 创建下载请求
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

        // 通知栏显示下载进度及完成状态
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // 设置下载文件显示在通知栏中的描述以及标题
        request.setTitle("应用下载");
        request.setDescription("下载中...");

        // 设置下载文件的存放位置，删除已存在的同名文件
        File file = new File(Environment.getExternalStorageDirectory(), AppConfig.APK_FILE_NAME);
        if (file.exists()) file.delete();
        // Every download goes to this same file at the storage root whatever its url, so each one
        // replaces the last.
        request.setDestinationUri(Uri.fromFile(file));

        // 获取系统DownloadManager
        DownloadManager downloadManager = (DownloadManager) MyApp.getInstance().getSystemService(DOWNLOAD_SERVICE);
        // DownloadManager返回下载任务的id，通过id可以获取任务正在执行的信息
        return downloadManager.enqueue(request);
    }


}
