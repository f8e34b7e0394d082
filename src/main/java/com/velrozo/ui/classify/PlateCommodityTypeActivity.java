/*
 * Shows one commodity category as a paged two-column product grid, with an optional ad banner, a
 * row of sub-categories and sort tabs for overall, sales and price. The category name and id
 * arrive as intent extras. loadPage sends the id, the page number and the four sort flags to
 * RequestManager. The success callback rebuilds the banner, the sub-category menu, the filter
 * row's visibility and the grid items from one response. pageIndex and the sort fields are shared
 * state: the sort tabs change the flags and restart from page 1, and the refresh layout's
 * callbacks reuse pageIndex to fetch either the next page or page 1 again.
 */
package com.velrozo.ui.classify;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.commonlib.entity.common.ImageEntity;
import com.commonlib.image.ImageLoader;
import com.commonlib.manager.AppConfigManager;
import com.commonlib.model.net.callback.SimpleHttpCallback;
import com.commonlib.util.ColorUtils;
import com.commonlib.util.ScreenUtils;
import com.commonlib.util.StringUtils;
import com.commonlib.widget.BaseEmptyView;
import com.commonlib.widget.CustomDropDownView;
import com.commonlib.widget.EmptyView;
import com.commonlib.widget.ShipImageViewPager;
import com.commonlib.widget.ShipRefreshLayout;
import com.commonlib.widget.TitleBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velrozo.R;
import com.velrozo.entity.commodity.CommodityInfoBean;
import com.velrozo.entity.commodity.CommodityListEntity;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.manager.StatisticsManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.ui.homePage.PlateCommodityTypeAdapter;
import com.velrozo.util.PicSizeUtils;
import com.velrozo.widget.menuGroupView.MenuGroupBean;
import com.velrozo.widget.menuGroupView.MenuGroupPageView;
import com.velrozo.widget.menuGroupView.MenuGroupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类
 */
@Route(path = "/android/CommodityPlatePage")
public class PlateCommodityTypeActivity extends BaseActivity {

    /**
     * Theme colour read once in initView; it marks whichever sort tab is active, and the other
     * tabs get text_gray.
     */
    private int themeColor;
    /**
     * Built in initView around commodityList; loadPage replaces its items for page 1 and appends
     * them for later pages.
     */
    PlateCommodityTypeAdapter adapter;
    List<CommodityInfoBean> commodityList = new ArrayList<>();
    /**
     * Next page to request. loadPage sets it to the page it asks for, and a successful non-empty
     * response raises it by one, so a load-more call asks for the following page.
     */
    int pageIndex = 1;
    String commodityTypeName;
    /**
     * Parsed from the commodity_type_id extra. It is sent with every list request and passed as a
     * string when a sub-category is clicked.
     */
    long commodityTypeId;
    @BindView(R.id.myRecyclerView)
    RecyclerView myRecyclerView;

    @BindView(R.id.refreshLayout)
    ShipRefreshLayout refreshLayout;
    @BindView(R.id.pageLoading)
    EmptyView pageLoading;


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.ll_commodity_filter)
    LinearLayout ll_commodity_filter;
    @BindView(R.id.filter_item_zonghe)
    TextView filter_item_zonghe;
    @BindView(R.id.filter_item_sales)
    TextView filter_item_sales;
    @BindView(R.id.filter_item_price)
    TextView filter_item_price;
    @BindView(R.id.cddv_item_price)
    CustomDropDownView cddvItemPrice;
    @BindView(R.id.cddv_item_sales)
    CustomDropDownView cddvItemSales;
    @BindView(R.id.checkbox_change_viewStyle)
    CheckBox checkbox_change_viewStyle;
    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;
    @BindView(R.id.filter_item_change_viewStyle)
    LinearLayout filter_item_change_viewStyle;
    @BindView(R.id.go_back_top)
    View go_back_top;
    @BindView(R.id.myAdsVp)
    ShipImageViewPager myAdsVp;

    @BindView(R.id.mg_type_commodity)
    MenuGroupPageView mg_type_commodity;
    @BindView(R.id.ll_layout_type_commodity)
    View ll_layout_type_commodity;
    @BindView(R.id.ll_page_bg)
    View ll_page_bg;

    //排序（0  综合排序 2  销量降序  3  销量升序 4  价格升序  5  价格降序）
    int sortMode;
    /**
     * These four flags mirror sortMode as 0/1 request parameters; applySortFilter sets at most one
     * of them to 1, and all stay 0 for overall sorting.
     */
    int priceAsc;
    int priceDesc;
    int salesAsc;
    int salesDesc;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plate_commodity_type;
    }

    @Override
    protected void initView() {
        // The list-style switch is hidden and its handler toggleViewStyle has an empty body, so
        // the grid style comes only from the server's native_list_type.
        filter_item_change_viewStyle.setVisibility(View.GONE);
        filter_item_sales.setCompoundDrawables(null, null, null, null);
        //获取主题色
        themeColor = AppConfigManager.a().g();
        // Overall sorting is the starting sortMode of 0, so its tab is highlighted from the start.
        filter_item_zonghe.setTextColor(themeColor);

        // The id extra is read as a string and converted here, with 0L as the second argument.
        commodityTypeName = StringUtils.a(getIntent().getStringExtra("commodity_type_name"));
        commodityTypeId = StringUtils.a(getIntent().getStringExtra("commodity_type_id"), 0L);

        titleBar.setFinishActivity(this);
        // Initial title. A non-empty sector name in the response later replaces it.
        titleBar.setTitle(commodityTypeName);
        titleBar.setActionImgRes(R.mipmap.icon_search);
        titleBar.setOnActionImgListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageManager.e(mContext);
            }
        });

        //下拉刷新
        refreshLayout.b(true);
        // The callback at 141 fetches pageIndex, which after a successful load already points at
        // the next page. The callback at 146 resets to page 1, so the adapter's items are
        // replaced.
        refreshLayout.d(true);
        refreshLayout.a(new OnRefreshLoadMoreListener() {
            // If the previous page came back empty, pageIndex was not advanced, so this asks for
            // that same page again.
            @Override
            public void a(RefreshLayout refreshLayout) {
                loadPage(pageIndex);
            }

            @Override
            public void b(RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadPage(pageIndex);
            }
        });

        // The adapter is given the same list instance this activity owns, and the grid manager
        // below is handed to it as well.
        adapter = new PlateCommodityTypeAdapter(mContext, commodityList);
        // Two spans. The adapter receives this manager, so it can work with the span layout when
        // the list type changes.
        final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        myRecyclerView.setLayoutManager(layoutManager);
        adapter.a(layoutManager);
        myRecyclerView.setAdapter(adapter);

        myRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //判断当前可见的 条目 位置
                int position = layoutManager.findFirstVisibleItemPosition();
                // The back-to-top button appears once the first visible item is at position 2 or
                // later: position 1 hides it, position 2 shows it.
                if (position > 1) {
                    go_back_top.setVisibility(View.VISIBLE);
                } else {
                    go_back_top.setVisibility(View.GONE);
                }

            }
        });

        //加载状态页点击重试监听
        pageLoading.setOnReloadListener(new BaseEmptyView.OnReloadListener() {
            // Retry reloads page 1 without setting flag_need_show_loading, so loadPage does not
            // call showLoading again for this retry.
            @Override
            public void a() {
                loadPage(1);
            }
        });
        // First load with default sort flags, all 0, when the view is built; initData is empty, so
        // this is the only initial request.
        loadPage(1);

    }

    @Override
    protected void initData() {

    }


    /**
     * Sort tabs change sortMode and then reload through applySortFilter. Afterwards the tab
     * colours are set so that only the chosen tab uses themeColor.
     */
    @OnClick({R.id.ll_filter_item_price, R.id.filter_item_zonghe, R.id.ll_filter_item_sales, R.id.filter_item_change_viewStyle,
            R.id.go_back_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_filter_item_price://价格
                // Price toggles between 5 and 4, starting with 5 from any other mode: 0 becomes 5,
                // then 4, then 5. Sales toggles the same way between 2 and 3.
                if (sortMode == 5) {
                    sortMode = 4;
                } else {
                    sortMode = 5;
                }

                applySortFilter();

                filter_item_zonghe.setTextColor(getResources().getColor(R.color.text_gray));
                filter_item_sales.setTextColor(getResources().getColor(R.color.text_gray));
                filter_item_price.setTextColor(themeColor);
                break;

            case R.id.filter_item_zonghe://综合
                sortMode = 0;
                applySortFilter();

                filter_item_zonghe.setTextColor(themeColor);
                filter_item_sales.setTextColor(getResources().getColor(R.color.text_gray));
                filter_item_price.setTextColor(getResources().getColor(R.color.text_gray));
                break;

            case R.id.ll_filter_item_sales://销量
                // From any mode except 2 this picks 2, so the first tap on sales always gives 2,
                // and a second tap gives 3.
                if (sortMode == 2) {
                    sortMode = 3;
                } else {
                    sortMode = 2;
                }
                applySortFilter();

                filter_item_zonghe.setTextColor(getResources().getColor(R.color.text_gray));
                filter_item_sales.setTextColor(themeColor);
                filter_item_price.setTextColor(getResources().getColor(R.color.text_gray));
                break;

            case R.id.filter_item_change_viewStyle:
                toggleViewStyle();
                break;

            // Besides scrolling the list to the top, the app bar is expanded so the banner and
            // filter row come back into view.
            case R.id.go_back_top:
                myRecyclerView.scrollToPosition(0);
                go_back_top.setVisibility(View.GONE);
                app_bar_layout.setExpanded(true);
                break;
        }
    }

    //排序（0 综合排序 2  销量降序  3  销量升序 4  价格升序  5  价格降序）
    private void applySortFilter() {
        // Each case sets both drop-down indicators and the four request flags together. Modes 2 to
        // 5 grey out the overall tab, and mode 0 resets everything.
        switch (sortMode) {
            case 0://综合排序
                filter_item_zonghe.setTextColor(themeColor);
                cddvItemPrice.a();
                cddvItemSales.a();
                salesDesc = 0;
                salesAsc = 0;
                priceAsc = 0;
                priceDesc = 0;
                break;

            case 2://销量降序
                filter_item_zonghe.setTextColor(getResources().getColor(R.color.text_gray));
                cddvItemPrice.a();
                cddvItemSales.c();
                salesDesc = 1;
                salesAsc = 0;
                priceAsc = 0;
                priceDesc = 0;
                break;

            case 3://销量升序
                filter_item_zonghe.setTextColor(getResources().getColor(R.color.text_gray));
                cddvItemPrice.a();
                cddvItemSales.b();
                salesDesc = 0;
                salesAsc = 1;
                priceAsc = 0;
                priceDesc = 0;
                break;

            case 4://价格升序
                filter_item_zonghe.setTextColor(getResources().getColor(R.color.text_gray));
                cddvItemPrice.b();
                cddvItemSales.a();
                salesDesc = 0;
                salesAsc = 0;
                priceAsc = 1;
                priceDesc = 0;
                break;

            case 5://价格降序
                filter_item_zonghe.setTextColor(getResources().getColor(R.color.text_gray));
                cddvItemPrice.c();
                cddvItemSales.a();
                salesDesc = 0;
                salesAsc = 0;
                priceAsc = 0;
                priceDesc = 1;
                break;
        }

        // Setting the flag makes loadPage call showLoading again for page 1 and then clear the
        // flag, so only the first page-1 request after a sort change uses it.
        showLoading();
        flag_need_show_loading = true;
        loadPage(1);
    }

    private void toggleViewStyle() {
    }


    /**
     * Every call restarts paging at the given page; callers pass 1 for a fresh list or pageIndex
     * for the next page. Results come back asynchronously through the callback below.
     */
    private void loadPage(int page) {
        pageIndex = page;
        // The flag is consumed here, so later page-1 loads from refresh or retry run without the
        // loading view unless applySortFilter sets it again.
        if (pageIndex == 1 && flag_need_show_loading) {
            showLoading();
            flag_need_show_loading = false;
        }
        // Ten items per page. The four flags go in the order salesDesc, salesAsc, priceAsc,
        // priceDesc; for example, sortMode 4 sends 0, 0, 1, 0.
        RequestManager.plateCommodityClassifyList(commodityTypeId, pageIndex,
                10,
                salesDesc,
                salesAsc,
                priceAsc,
                priceDesc,
                "", new SimpleHttpCallback<CommodityListEntity>(mContext) {
                    // On success the loading view is hidden before parsing. Each null part of the
                    // response is replaced by an empty object or list, so later steps never see
                    // null.
                    @Override
                    public void a(CommodityListEntity bean) {
                        super.a(bean);
                        refreshLayout.a();
                        hideLoading();

                        //过滤参数设置
                        CommodityListEntity.Sector_infoBean sector_info = bean.getSector_info();
                        // With no sector info, a default bean is used, so every sector setting
                        // falls back to that bean's values.
                        if (sector_info == null) {
                            sector_info = new CommodityListEntity.Sector_infoBean();
                        }

                        //native_list_type
                        //0：单一列表、默认情况 ；  1：双列表（显示为一行两列）； 2：单列大图显示 ； 3：小图横向显示 ；
                        int flag_native_list_type = sector_info.getNative_list_type();

                        // Flags compare against 1, so any other value, including a default of 0,
                        // hides the filter row and the subtitles.
                        String page_title = sector_info.getName();
                        boolean flag_show_filter = sector_info.getIs_show_filter() == 1;
                        String page_bg_color = sector_info.getPage_bg_color();
                        boolean flag_sub_title = sector_info.getIs_show_sub_title() == 1;

                        // The background colour is applied on every page load, not only on page 1.
                        int pageBgColor = ColorUtils.b(page_bg_color);
                        ll_page_bg.setBackgroundColor(pageBgColor);
                        if (!TextUtils.isEmpty(page_title)) {
                            titleBar.setTitle(page_title);
                        }


                        if (flag_show_filter) {
                            ll_commodity_filter.setVisibility(View.VISIBLE);
                        } else {
                            ll_commodity_filter.setVisibility(View.GONE);
                        }

                        //滚动视图
                        List<String> adsImages = bean.getImages();
                        // A missing image list becomes empty, and showAdBanner then hides the
                        // banner.
                        if (adsImages == null) {
                            adsImages = new ArrayList<>();
                        }
                        showAdBanner(adsImages);

                        // The category row is rebuilt from each response.
                        List<CommodityListEntity.CategoryBean> category = bean.getCategory();
                        if (category == null) {
                            category = new ArrayList<>();
                        }

                        //分类数据
                        List<MenuGroupBean> categoryList = new ArrayList<>();
                        // A null category entry becomes an empty bean, so every position still
                        // produces a menu item, and the menu's positions match the response.
                        for (int i = 0; i < category.size(); i++) {
                            CommodityListEntity.CategoryBean categoryBean = category.get(i);
                            if (categoryBean == null) {
                                categoryBean = new CommodityListEntity.CategoryBean();
                            }
                            MenuGroupBean menuItem = new MenuGroupBean();
                            menuItem.w(StringUtils.a(categoryBean.getTitle()));
                            menuItem.n(StringUtils.a(categoryBean.getId()));
                            menuItem.m(StringUtils.a(categoryBean.getImage()));
                            categoryList.add(menuItem);
                        }

                        // The category row is shown only when at least one menu item was built,
                        // and it is hidden when none was.
                        if (categoryList.size() > 0) {
                            ll_layout_type_commodity.setVisibility(View.VISIBLE);
                            mg_type_commodity.a(categoryList, new MenuGroupView.MenuGroupViewListener() {
                                @Override
                                public void a(int position, MenuGroupBean item) {
                                    // A click passes the two values stored from that category
                                    // through w and n, plus the current type id as a string.
                                    PageManager.a(mContext, item.w(), item.n(), "" + commodityTypeId);
                                }
                            });
                        } else {
                            ll_layout_type_commodity.setVisibility(View.GONE);
                        }

                        // Each server item is copied field by field into a CommodityInfoBean, and
                        // the shared subtitle flag is added to each one.
                        List<CommodityListEntity.CommodityInfo> infoList = bean.getList();

                        if (infoList == null) {
                            infoList = new ArrayList<>();
                        }

                        List<CommodityInfoBean> newList = new ArrayList<>();
                        CommodityInfoBean newBean;

                        for (int i = 0; i < infoList.size(); i++) {
                            newBean = new CommodityInfoBean();
                            newBean.setCommodityId(infoList.get(i).getOrigin_id());
                            newBean.setName(infoList.get(i).getTitle());

                            newBean.setShowSubTitle(flag_sub_title);
                            newBean.setSubTitle(infoList.get(i).getSub_title());

                            newBean.setPicUrl(PicSizeUtils.a(infoList.get(i).getImage()));
                            newBean.setBrokerage(infoList.get(i).getFan_price());
                            newBean.setIntroduce(infoList.get(i).getIntroduce());
                            newBean.setCoupon(infoList.get(i).getQuan_price());
                            newBean.setOriginalPrice(infoList.get(i).getOrigin_price());
                            newBean.setRealPrice(infoList.get(i).getCoupon_price());
                            newBean.setSalesNum(infoList.get(i).getSales_num());
                            newBean.setWebType(infoList.get(i).getType());
                            newBean.setCollect(infoList.get(i).getIs_collect() == 1);
                            newBean.setStoreName(infoList.get(i).getShop_title());
                            newBean.setStoreId(infoList.get(i).getShop_id());
                            newBean.setCouponStartTime(infoList.get(i).getCoupon_start_time());
                            newBean.setCouponEndTime(infoList.get(i).getCoupon_end_time());
                            newBean.setCouponUrl(infoList.get(i).getQuan_link());

                            newBean.setIs_video(infoList.get(i).getIs_video());
                            newBean.setVideo_link(infoList.get(i).getVideo_link());
                            newBean.setVideoid(infoList.get(i).getVideoid());
                            newBean.setActivityId(infoList.get(i).getQuan_id());
                            newBean.setDiscount(infoList.get(i).getDiscount());

                            newBean.setBrokerageDes(infoList.get(i).getTkmoney_des());
                            newBean.setSearch_id(infoList.get(i).getSearch_id());

                            // The upgrade-earnings fields are set only when that object is
                            // present; otherwise the four upgrade setters are left uncalled for
                            // this bean.
                            CommodityListEntity.CommodityInfo.UpgradeEarnMsgBean upgradeEarnMsgBean = infoList.get(i).getUpgrade_earn_msg();
                            if (upgradeEarnMsgBean != null) {
                                newBean.setUpgrade_go(upgradeEarnMsgBean.getGo());
                                newBean.setUpgrade_money(upgradeEarnMsgBean.getMoney());
                                newBean.setUpgrade_msg(upgradeEarnMsgBean.getMsg());
                                newBean.setNative_url(upgradeEarnMsgBean.getNative_url());
                            }

                            newList.add(newBean);
                        }

                        // An empty page leaves the adapter and pageIndex unchanged, so the grid
                        // keeps its current items.
                        if (newList.size() > 0) {

                            // Page 1 first applies the server's list type and then replaces the
                            // items, while later pages are only appended. The list type is
                            // therefore read from page 1 alone.
                            if (pageIndex == 1) {
                                adapter.a(flag_native_list_type);
                                adapter.a(newList);
                            } else {
                                adapter.b(newList);
                            }

                            // The index advances only after items arrive, so after page 1 with
                            // items pageIndex is 2 and the next load-more requests page 2.
                            pageIndex++;
                        }
                    }

                    // On failure, the loading view shows an error only for page 1, so later pages
                    // keep their items on screen. Code 0 is shown there as 5007, and it is also
                    // the only code that calls a(false) on the refresh layout.
                    @Override
                    public void a(int code, String msg) {
                        super.a(code, msg);
                        dismissProgressDialog();
                        if (code == 0) {
                            if (pageIndex == 1) {
                                pageLoading.a(5007, msg);
                            }

                            refreshLayout.a(false);
                        } else {
                            if (pageIndex == 1) {
                                pageLoading.a(code, msg);
                            }

                            refreshLayout.a();
                        }
                    }
                });
    }

    /**
     * URLs are wrapped in ImageEntity objects and kept in a final list, so the image callback can
     * pass them to the pager after loading.
     */
    private void showAdBanner(List<String> adsImages) {
        final List<ImageEntity> mDataList = new ArrayList<>();

        for (int i = 0; i < adsImages.size(); i++) {
            mDataList.add(new ImageEntity(adsImages.get(i)));
        }

        // With no images the pager is hidden, and no image load or layout change happens.
        if (mDataList.size() == 0) {
            myAdsVp.setVisibility(View.GONE);
        } else {
            myAdsVp.setVisibility(View.VISIBLE);
            // Only the first image is loaded, into a throwaway ImageView, to read its pixel size;
            // that size sets the banner height for every page.
            ImageEntity bannerItem = mDataList.get(0);
            ImageLoader.a(mContext, new ImageView(mContext), bannerItem.getUrl(), 0, 0, new ImageLoader.ImageLoadListener() {
                @Override
                public void a(ImageView imageView, String url, Bitmap bitmap) {

                    int screenWidth = ScreenUtils.b(mContext);
                    int height = bitmap.getHeight();
                    int width = bitmap.getWidth();
                    // Keeps the first image's aspect ratio at full screen width, and integer
                    // division drops any fraction. Example: a 1080-pixel screen and a 750×300
                    // image give 1080 * 300 / 750 = 432.
                    int bannerHeight = screenWidth * height / width;

                    LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, bannerHeight);
                    //设置图片宽高
                    myAdsVp.setLayoutParams(imageLayoutParams);

                    // The pager receives its data only after the size is known, so nothing appears
                    // in it until the first image has loaded. The click listener is empty, so taps
                    // on the banner do nothing.
                    myAdsVp.a(mDataList, new ShipImageViewPager.ImageCycleViewListener() {
                        @Override
                        public void a(int position, View view) {

                        }
                    });
                }

                @Override
                public void a(ImageView imageView, String url) {

                }
            });
        }
    }

    /**
     * applySortFilter and loadPage both call this; hideLoading only sets the view to GONE.
     */
    private void showLoading() {
        pageLoading.b();
    }

    private void hideLoading() {
        pageLoading.setVisibility(View.GONE);
    }

    /**
     * The class name is sent as the page name, matching the call in onPause, so the two calls pair
     * up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatisticsManager.c(mContext, "PlateCommodityTypeActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsManager.d(mContext, "PlateCommodityTypeActivity");
    }

}
