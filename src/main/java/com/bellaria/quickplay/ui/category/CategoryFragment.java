/*
 * Shows a category screen: a vertical menu of categories and a container that holds either the
 * recommendation list or a game list for one category. initView wires the menu and its clicks,
 * then asks CategoryListPresenter for categories. showCategories puts a recommend entry first,
 * shows the recommend child fragment, and applies any category requested earlier through
 * filterByTab. A menu click marks one entry as selected and calls switchFragment. switchFragment
 * hides the current child and shows or adds the target, and passes the category id to the game
 * list. currentFragment, items and the pending-selection fields are shared state across these
 * calls.
 */
package com.bellaria.quickplay.ui.category;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseFragment;
import com.bellaria.quickplay.net.bean.CategoryItemBean;
import com.bellaria.quickplay.ui.home.search.GameSearchActivity;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment implements CategoryType2Contract.View2{
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.container)
    FrameLayout frameLayout;

    @BindView(R.id.tvTitle)
    TextView tvTitile;
    @BindView(R.id.iv_home_more)
    ImageView ivMore;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvPiont)
    TextView tvPiont;

    /**
     * Child fragment shown in the container; showCategories sets it to the recommend fragment, and
     * switchFragment compares against it and hides it before showing another.
     */
    private Fragment currentFragment;

    private CategoryMenuAdapter menuAdapter;
    /**
     * Both children are created once in initView and reused, so switching between them never
     * recreates a fragment.
     */
    private CategoryType1Fragment recommendFragment;
    private CategoryType2Fragment gameListFragment;
    /**
     * Same list object the menu adapter holds after the recommend entry is inserted, so an index
     * here equals a menu position; findPositionById searches it.
     */
    List<CategoryItemBean> items;

    // 标记：是否已加载基础数据
    private boolean dataLoaded = false;
    /**
     * Menu position last chosen by id through filterByTab or a deferred request.
     */
    private int selectedPosition = 0;
    // 标记：是否有待滚动的分类
    private boolean pendingScroll = false;
    /**
     * pendingScroll and selectedId let filterByTab run before the categories arrive.
     * showCategories then applies the stored id.
     */
    private String selectedId;


    /**
     * mPresenter comes from here, which is why the casts to CategoryListPresenter below hold.
     */
    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment is shown again with an empty menu, categories are requested again, so
        // an empty first load can recover on a later show.
        if (!hidden && menuAdapter != null && menuAdapter.getData().isEmpty()) {
            ((CategoryListPresenter) mPresenter).loadCategories();  // 重新拉数据
        }
        super.onHiddenChanged(hidden);
    }


    protected CategoryListPresenter createPresenter() {
        return new CategoryListPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The right-hand icon becomes a search button that opens the game search screen; back and
        // the point label are hidden on this top-level screen.
        ivMore.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.icon_home_search));
        ivBack.setVisibility(View.GONE);
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameSearchActivity.start(mActivity);
            }
        });
        tvPiont.setVisibility(View.GONE);
        // ---------------- UI 数据 ----------------
        tvTitile.setText("分类");
        // Starts empty; showCategories fills it.
        menuAdapter = new CategoryMenuAdapter(new ArrayList<>());
        // ---------------- 菜单 ----------------
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv.setAdapter(menuAdapter);
        rv.setLayoutManager(manager);

        recommendFragment = new CategoryType1Fragment();
        gameListFragment = new CategoryType2Fragment();

        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 改 isSelected
                List<CategoryItemBean> data = adapter.getData();
                // Leaves exactly one entry selected; for example, a click on position 2 of 4
                // clears 0, 1 and 3 and sets 2, and notifyDataSetChanged redraws every row.
                for (int i = 0; i < data.size(); i++) {
                    CategoryItemBean item = data.get(i);
                    if (i == position) {
                        item.setSelected(true);
                    } else {
                        item.setSelected(false);
                    }

                }
                adapter.notifyDataSetChanged();
                // isRecommend == 1, which holds for the entry showCategories inserts at 0, selects
                // the recommend child with no type; any other entry sends its id to the game list.
                if (((CategoryItemBean) adapter.getData().get(position)).isRecommend == 1) {
                    switchFragment(recommendFragment, R.id.container, null);
                } else {
                    CategoryItemBean children = (CategoryItemBean) adapter.getData().get(position);
                    switchFragment(gameListFragment, R.id.container, children.getId());
                }
            }
        });

        menuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.e("跳转分类：3"+view.getId());
                // Only the root view registered in convert is handled here; the effect is the same
                // as the row click above.
                if (view.getId() == R.id.category_root) {

                    // 改 isSelected
                    List<CategoryItemBean> data = adapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        CategoryItemBean item = data.get(i);
                        if (i == position) {
                            item.setSelected(true);
                        } else {
                            item.setSelected(false);
                        }

                    }
                    adapter.notifyDataSetChanged();
                    if (((CategoryItemBean) adapter.getData().get(position)).isRecommend == 1) {
                        switchFragment(recommendFragment, R.id.container, null);
                    } else {
                        CategoryItemBean children = (CategoryItemBean) adapter.getData().get(position);
                        switchFragment(gameListFragment, R.id.container, children.getId());
                    }
                }
            }
        });
        // 加载基础数据
        ((CategoryListPresenter) mPresenter).loadCategories();
    }

    @Override
    public void showCategories(List<CategoryItemBean> data) {
        // Set first, so filterByTab calls made after this act at once instead of waiting.
        dataLoaded = true;

        // Synthetic first entry with id "0" and isRecommend 1, marked selected because the
        // recommend child is what the container shows first.
        CategoryItemBean recommendBean=new CategoryItemBean();
        recommendBean.isRecommend =1;
        recommendBean.setSelected(true);
        recommendBean.setId("0");
        recommendBean.setType_name("推荐");


        // Inserting into the caller's list moves every category down one place; for example, [A,
        // B] becomes [recommend, A, B] with A at position 1.
        data.add(0,recommendBean);
        menuAdapter.setNewData(data);
        
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        currentFragment = recommendFragment;
        // commitNowAllowingStateLoss runs the add at once, so the child counts as added before any
        // later switchFragment checks isAdded; a repeated load only shows it again.
        if (!recommendFragment.isAdded()) {
            fragmentTransaction.add(R.id.container, recommendFragment).show(recommendFragment).commitNowAllowingStateLoss();
        } else {
            fragmentTransaction.show(recommendFragment).commit();
        }

        items=data;

        // 如果已设置要滚动的id，直接滚动
        if (pendingScroll) {
            // Applies a filterByTab call that came before the data: the stored id is turned into a
            // position, the list scrolls there, and the menu's click listener is run so selection
            // and child fragment change as if the user had tapped it.
            pendingScroll = false;
            selectedPosition = findPositionById(selectedId);

            rv.scrollToPosition(selectedPosition);
            menuAdapter.setOnItemClick(null, selectedPosition);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /*
     * 设置当前需要滚动的 position，
     * 如果数据已经准备好，立即执行；
     * 否则缓存 id，等待数据
     */
    public void filterByTab(String id) {
        pendingScroll = true;
        selectedId = id;

        if (dataLoaded && menuAdapter != null) {
            pendingScroll = false;
            selectedPosition = findPositionById(id);
            rv.scrollToPosition(selectedPosition);
            menuAdapter.setOnItemClick(null, selectedPosition);
        }
    }

    /*
     * 通过id查找列表 position
     */
    private int findPositionById(String id) {
        // Returns 0 when there is no data or no id matches, and 0 is the recommend entry. So
        // filterByTab("99") on [recommend "0", "12", "7"] lands on recommend.
        if (menuAdapter == null || items == null) return 0;
        
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId().equals(id)) {
                return i;
            }
        }
        return 0;
    }

    private void switchFragment(Fragment to, int rid, String type) {
        // Switching to a different child: the game list first gets the category id as its "type"
        // argument, then the current child is hidden.
        if (currentFragment != to) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (to instanceof CategoryType2Fragment) {
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                to.setArguments(bundle);
            }
            fragmentTransaction.hide(currentFragment);
            currentFragment = to;
            // A child not yet added gets the id only through that argument; an added game list is
            // also given the new id through reloadWithType after it is shown.
            if (!to.isAdded()) {
                fragmentTransaction.add(rid, to).show(to).commit();
            } else {
                if (to instanceof CategoryType2Fragment) {
                    fragmentTransaction.show(to).commit();
                    ((CategoryType2Fragment) to).reloadWithType(type);
                } else {
                    fragmentTransaction.show(to).commit();
                }
            }
        } else {
            // Same child again: a second click on recommend does nothing, while the game list
            // reloads when an id is given.
            if (to instanceof CategoryType2Fragment && type != null) {
                // 已添加且是同一个 Fragment，只需重新加载数据
                ((CategoryType2Fragment) to).reloadWithType(type);
            }
        }
    }


    @Override
    protected int getFragmentLayoutID() {
        return R.layout.frag_main_category;
    }

    /**
     * One row per category. The title text and its selected state come from the bean, and the row
     * root is registered for child clicks, which the child-click listener above handles.
     */
    class CategoryMenuAdapter extends BaseQuickAdapter<CategoryItemBean, BaseViewHolder> {
        public CategoryMenuAdapter(List<CategoryItemBean> mList) {
            super(R.layout.item_category_meun, mList);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, CategoryItemBean itemBean) {
            TextView tvTitle = (TextView) baseViewHolder.getView(R.id.tvTitle);
            tvTitle.setText(itemBean.getType_name());
            // Row selected state follows the bean flag that both click listeners set before
            // notifyDataSetChanged.
            tvTitle.setSelected(itemBean.isSelected());
            baseViewHolder.addOnClickListener(R.id.category_root);

        }
    }
}
