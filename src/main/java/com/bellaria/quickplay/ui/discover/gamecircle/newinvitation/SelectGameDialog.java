/*
 * Hosts a bottom-anchored game picker. The list comes from setGames or from a server search typed
 * into the box, and a tapped row is handed to OnGameSelectListener. onCreate has to run before
 * anything else, because it sizes the window, binds views and creates gameAdapter. The full list
 * passed to setGames is kept in allGames. Search results replace only the adapter's data, so
 * emptying the search box can put the full list back.
 */
package com.bellaria.quickplay.ui.discover.gamecircle.newinvitation;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.ScreenUtils;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.InvitationGameBean;
import com.bellaria.quickplay.net.ApiService;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

/**
 * @Description: 选择游戏Dialog
 */

public class SelectGameDialog extends Dialog {

    /**
     * Called with the tapped row's bean. The dialog stays open, so the caller decides whether to
     * dismiss it.
     */
    public interface OnGameSelectListener {
        void onGameSelected(InvitationGameBean gameBean);
    }

    private Context context;
    private OnGameSelectListener listener;
    private InvitationGameAdapter gameAdapter;

    private ImageView closeButton;
    private EditText searchEdit;
    private TextView searchButton;
    private ImageView clearButton;
    private RecyclerView gameRecycler;

    /**
     * Holds the last list given to setGames, separate from the adapter's data, so the full list
     * can return after a search. It is null until setGames runs, and search results never
     * overwrite it.
     */
    private List<InvitationGameBean> allGames;

    /**
     * Keeps the context for window sizing and the layout manager. The listener may be null, in
     * which case taps do nothing.
     */
    public SelectGameDialog(Context context, OnGameSelectListener listener) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_game);

        setupWindow();
        bindViews();
        setupRecycler();
    }

    /**
     * Makes the window full screen width and four fifths of the screen height. For example, a 2000
     * px tall screen gives 2000 * 4 / 5 = 1600 px, and the multiply comes before the integer
     * divide so little is lost to rounding.
     */
    private void setupWindow() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ScreenUtils.getScreenWidth(context);
        attributes.height = ScreenUtils.getScreenHeight(context) * 4 / 5;
        getWindow().setAttributes(attributes);
        // A transparent window background leaves only the layout's own drawing visible, and bottom
        // gravity pins the sheet to the lower edge.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    private void bindViews() {
        closeButton = findViewById(R.id.dialog_close);
        searchEdit = findViewById(R.id.et_search);
        searchButton = findViewById(R.id.tvSearch);
        clearButton = findViewById(R.id.clear_search);
        gameRecycler = findViewById(R.id.game_recycler);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdit.setText(null);
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty box does anything here: it restores allGames. Typing text does not
                // filter the list; a search runs only from the button or the keyboard action.
                if (TextUtils.isEmpty(searchEdit.getText())) {
                    // If setGames was never called there is nothing to restore, so the current
                    // rows stay.
                    if (allGames != null) {
                        gameAdapter.setNewData(allGames);
                        gameAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        //增加搜索事件监听
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Fires on the keyboard's search action, or on a key event whose code is
                // KEYCODE_UNKNOWN. An empty box only logs a prompt and sends no request.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN)) {
                    if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                        LogHelper.logMessage("请输入关键字");
                    } else {
                        search();
                    }

                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    private void setupRecycler() {
        // The adapter starts with no data; rows appear once setGames or a search supplies them.
        gameAdapter = new InvitationGameAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gameRecycler.setLayoutManager(layoutManager);
        gameRecycler.setAdapter(gameAdapter);
        gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data, so during a search the bean comes from
                // the search results rather than from allGames.
                InvitationGameBean bean = (InvitationGameBean) adapter.getData().get(position);
                if (listener != null) {
                    listener.onGameSelected(bean);
                }
            }
        });
    }

    /**
     * Call this only after the dialog has been created, for example after show(), because
     * gameAdapter is assigned in onCreate.
     */
    public void setGames(List<InvitationGameBean> games) {
        this.allGames = games;
        gameAdapter.setNewData(games);
        gameAdapter.notifyDataSetChanged();
    }

    @SuppressLint("CheckResult")
    private void search() {
        // This check repeats the one in the editor listener because the search button calls
        // search() directly.
        String keyword = searchEdit.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            LogHelper.logMessage("请输入关键字");
            return;
        }

        // The keyword goes under "name" on top of the default request parameters.
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        param.put("name", keyword);
        // The Disposable returned by subscribe is not stored, and the lint warning about that
        // ignored result is suppressed above.
        RetrofitManager.create(ApiService.class)
                .searchInvitationGames(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) {
                        handleResult(result);
                    }

                    // The raw result is passed in as a list of games; the element type is assumed,
                    // not checked. A 200 code replaces the shown rows with the results and leaves
                    // allGames untouched.
                    public void handleResult(BaseResult<List<InvitationGameBean>> result) {
                        if (result.getCode() == 200) {
                            List<InvitationGameBean> games = result.getData();
                            gameAdapter.setNewData(games);
                            gameAdapter.notifyDataSetChanged();
                        } else {
                            // Any other code only logs the server's message, and the rows shown
                            // before the search stay.
                            LogHelper.logMessage(result.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }

                    // A failed request logs a generic retry message and leaves the list as it was.
                    public void handleError(Throwable throwable) {
                        LogHelper.logMessage("搜索失败，请重试");
                    }
                });
    }
}
