/*
 * Fragment that shows a paged list of works in either a grid or a list, with a category filter,
 * comprehensive or price sorting and a toggle between the two views. onCreateView binds the views,
 * sets up both adapters and both pull-to-refresh listeners, then calls initCateAndSort. That
 * method posts the UP_P_CATE_SORT command and, on result "1001", fills the parent activity's
 * category and sort lists before requesting page 1 through showAllWorks. showAllWorks posts
 * UP_P_LIST built from the shared fields currentSubCateID, currentSort, currentDir and
 * currentState. It routes the result into the grid or list adapter, replacing the data on REFRESH
 * and appending it on LOAD_MORE. Click handlers and pull gestures change those fields and call
 * showAllWorks again.
 */
package com.quanelio.meiup.home.works.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.quanelio.meiup.common.Constants;
import com.quanelio.meiup.common.HostAddress;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.common.refresh.PullToRefreshBase;
import com.quanelio.meiup.common.refresh.PullToRefreshGridView;
import com.quanelio.meiup.common.refresh.PullToRefreshListView;
import com.quanelio.meiup.home.WorksAndMakeupsActivity;
import com.quanelio.meiup.home.adapter.ChooseConditionsAdapter;
import com.quanelio.meiup.home.vo.ShopWorkList;
import com.quanelio.meiup.home.vo.TypeContent;
import com.quanelio.meiup.home.works.adapter.ShopWorksAdapter;
import com.quanelio.meiup.home.works.adapter.ShopWorksListAdapter;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

/**
 * 作品Fragment
 */
public class ShopWorksFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2 {
	
	//点击分类弹出的布局
	LinearLayout dropDownLayout;
	//弹出布局中的分类列表
	ListView conditionListView;
	/**
	 * Stays null until a category is picked in the popup; every request before that passes it
	 * unchanged as subcateid.
	 */
	public String currentSubCateID; // 当前子分类
	/**
	 * Overwritten by showAllWorks whenever the network check passes. Pull-up pre-increments it, so
	 * after page 1 the next pull-up asks for page 2.
	 */
	public int currentPage = 1; // 当前页

	/**
	 * 1 means an empty response must also clear the visible adapter. Every click handler sets it
	 * to 1, and any non-empty response sets it to 0. Example: picking a category that has no works
	 * clears the list, while a later pull-up that returns nothing keeps the rows already shown.
	 */
	public int needClean = 1; // 是否需要清空列表
	/**
	 * Also sent as locationtype and used to choose which adapter and which refresh view a response
	 * updates.
	 */
	public int currentState = 0; // 0表示网格 1表示列表
	
	/**
	 * currentSort and currentDir move in pairs: comp/desc by default, price/asc and
	 * price_desc/desc after price clicks.
	 */
	public String currentSort = "comp"; // 当前排序规则(默认综合)
	public String currentDir = "desc"; // 当前排列顺序(默认降序)
	// 排序规则:
	/*
	 * 默认综合排序传值comp; 价格排序:asc表示升序 desc表示降序 点击价格排序
	 * 升序传参数price并加上"asc" 降序传参数price_desc并加上"desc"
	 */
    PopupWindow popupWindow;
    /**
     * Filled only by a successful initCateAndSort response.
     */
    TypeContent typeContent; //分类和排序json类
    @InjectView(R.id.btnComprehensive)
    Button btnComprehensive; // 综合排序按钮
    @InjectView(R.id.tvCategory)
    TextView tvCategory; //分类内容
    @InjectView(R.id.llCategory)
    LinearLayout llCategory; //选择分类布局(背景,点击事件)
    @InjectView(R.id.tvPrice)
    TextView tvPrice;//价格文字
    @InjectView(R.id.ivPriceSorting)
    ImageView ivPriceSorting;
    @InjectView(R.id.llPrice)
    LinearLayout llPrice;//价格布局
    @InjectView(R.id.prgWorks)
    PullToRefreshGridView prgWorks;
    @InjectView(R.id.prlWorks)
    PullToRefreshListView prlWorks;
    // 网格适配器
    ShopWorksAdapter shopWorksAdapter;
    // 列表适配器
    ShopWorksListAdapter shopWorksListAdapter;
    // 网络请求客户端
    AsyncHttpClient client;
    @InjectView(R.id.llLoadingData)
    LinearLayout llLoadingData;
    @InjectView(R.id.llLoadingWithOutNet)
    LinearLayout llLoadingWithOutNet;
    @InjectView(R.id.llLoadingError)
    LinearLayout llLoadingError;
    @InjectView(R.id.rlLoadingState)
    RelativeLayout rlLoadingState;
    @InjectView(R.id.ibToTheShop)
    ImageButton ibToTheShop; // 切换列表状态按钮
    // 父窗体
    WorksAndMakeupsActivity parentActivity;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public ShopWorksFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The inflated view is bound before any field is used, and the client must exist before
     * initCateAndSort posts through it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // 加载布局
        View worksView = inflater.inflate(R.layout.fragment_shop_works, container, false);
        // ButterKnife控件绑定
        ButterKnife.inject(this, worksView);
        // 获取父类窗体
        parentActivity = (WorksAndMakeupsActivity) getActivity();
        // A new client is made each time the view is created; every request in this class goes
        // through it.
        client = new AsyncHttpClient();
        // Reset to grid on every view creation, matching prgWorks shown and prlWorks hidden below.
        currentState = 0;
        // 实例网格适配器
        shopWorksAdapter = new ShopWorksAdapter(parentActivity, "", "");
        // 实例列表适配器
        shopWorksListAdapter = new ShopWorksListAdapter(parentActivity, "", "");
        // 显示网格类型
        prgWorks.setVisibility(View.VISIBLE);
        // 绑定网格适配器
        prgWorks.setAdapter(shopWorksAdapter);
        // 绑定列表适配器
        prlWorks.setAdapter(shopWorksListAdapter);
        // 绑定刷新
        prgWorks.setOnRefreshListener(this);
        // Both refresh views share this listener. The callbacks ignore which view fired and use
        // currentState instead.
        prlWorks.setOnRefreshListener(this);
        // 隐藏列表类型
        prlWorks.setVisibility(View.GONE);
        // 初始化分类及排序
        initCateAndSort();

        // The layout is returned only after initCateAndSort has started, but that method's
        // response arrives asynchronously.
        return worksView;
    }

    /**
     * 初始化分类及排序
     */
    void initCateAndSort() {
        // 连接网络
        if (MeiUtils.isConnectNetWork(parentActivity)) {
            // 显示正在加载界面
            parentActivity.showProgressLayout(rlLoadingState, llLoadingData,
                    llLoadingWithOutNet, llLoadingError);
            // 请求分类排序接口
            // 网络请求参数实例
            Map<String, Object> params = new HashMap<String, Object>();
            // Both entries are signed together by MeiUtils.signParams before the post.
            params.put("command", "UP_P_CATE_SORT");
            params.put("version", "2.0");
            // 请求接口
            client.post(HostAddress.URL, MeiUtils.signParams(params), new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // Decodes the body with the platform default charset before fastjson parses
                    // it.
                    String json = new String(responseBody);
                    // 将json转换成为需要的格式
                    typeContent = JSON.parseObject(json, TypeContent.class);
                    // 判断结果是否是正确的
                    if (typeContent.result.equals("1001")) {
                        // 显示分类及排序
                        // 显示分类
                        for(int i = 0; i < typeContent.content.categories.size(); i++) {
                        	// 如果ID相等
                        	if(typeContent.content.categories.get(i).cateid == parentActivity.cateID) {
                        		// 如果存在子分类
                        		if(typeContent.content.categories.get(i).subcate != null && typeContent.content.categories.get(i).subcate.size() > 0) {
                        			// 清空分类集合
                        			parentActivity.cateList.clear();
                        			// Both lists are cleared together and filled in the same loop,
                        			// so index j in cateList names the id at index j in
                        			// cateIdList. chooseCategory relies on that when it reads both
                        			// by the same position.
                        			parentActivity.cateIdList.clear();
                        			// 遍历显示
                        			for(int j=0; j<typeContent.content.categories.get(i).subcate.size(); j++) {
                        				// Only the label shows the first subcategory;
                        				// currentSubCateID is not set here.
                        				if(j == 0) {
                        					tvCategory.setText(typeContent.content.categories.get(i).subcate.get(j).subcatename);
                        				}
                        				parentActivity.cateList.add(typeContent.content.categories.get(i).subcate.get(j).subcatename);
                        				parentActivity.cateIdList.add(typeContent.content.categories.get(i).subcate.get(j).subcateid);
                        			}
                        		}
                        	}
                        }
                        // 显示排序规则
                        // 判断非空
                        if(typeContent.content.sorts != null && typeContent.content.sorts.size() > 0) {
                        	// 清空集合
                        	parentActivity.sortList.clear();
                        	// sortList is rebuilt only when the response has sorts; otherwise its
                        	// earlier contents stay.
                        	for(int i=0; i<typeContent.content.sorts.size(); i++) {
                        		parentActivity.sortList.add(typeContent.content.sorts.get(i).sortname);
                        	}
                        }
                        // The works request starts only after a successful category response,
                        // whether or not any category matched parentActivity.cateID.
                        showAllWorks(1, currentSubCateID, currentSort, currentDir, Constants.REFRESH, currentState);
                    }
                    // 数据未加载成功
                    else {
                        // 显示正在加载失败界面
                        parentActivity.showErrorLayout(rlLoadingState,
                                llLoadingData, llLoadingWithOutNet, llLoadingError);
                    }
                }

                // A transport failure shows the error layout, whose click calls reload and repeats
                // this whole method.
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                    // 将加载错误界面显示
                    parentActivity.showErrorLayout(rlLoadingState,
                            llLoadingData, llLoadingWithOutNet, llLoadingError);
                }
            });
        }
        // 没有网络时
        else {
            // 显示无网络界面
            parentActivity.showWithOutNetLayout(rlLoadingState,
                    llLoadingData, llLoadingWithOutNet, llLoadingError);
        }
    }

    /**
	 * 显示所有作品
	 * @param page 页码
	 * @param subCateID 子分类ID
	 * @param sort 排序规则
	 * @param dir 排列顺序
	 * @param requestType 请求状态
	 * @param listStateType 列表状态
	 */
	public void showAllWorks(int page, String subCateID, final String sort, final String dir,
                             final int requestType, final int listStateType) {
		// 判断网络
		if(MeiUtils.isConnectNetWork(parentActivity)) {
			// 记录当前页
			currentPage = page;
			// 请求作品列表接口
			Map<String, Object> params = new HashMap<String, Object>();
			// Every request sends all of these keys; page size comes from Constants.PAGE_SIZE, and
			// coordinate is "latitude,longitude".
			params.put("command", "UP_P_LIST");
			params.put("version", "2.0");
			// 分类ID
			params.put("cateid", parentActivity.cateID + "");
			// 子分类ID
			params.put("subcateid", subCateID);
			// 商家ID (商家ID为空)
			params.put("merchantid", "");
			// 城市ID
			params.put("citydomainid", MeiApplication.cityID + "");
			// 位置坐标
			params.put("coordinate", MeiApplication.latitude + "," + MeiApplication.longitude);
			// 当前页
			params.put("currentpage", page+"");
			// 每页数据量(这里默认为20条)
			params.put("pagesize", Constants.PAGE_SIZE);
			// 排序规则
			params.put("sort", sort);
			// 排序顺序
			params.put("dir", dir);
			// 数据类型
			params.put("locationtype", listStateType + "");
			// 请求
			client.post(HostAddress.URL, MeiUtils.signParams(params), new AsyncHttpResponseHandler() {

				// Only result "1001" hides the loading layout. Any other result shows the error
				// layout and leaves the adapters unchanged.
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					String json = new String(responseBody);
					// The parsed result field is compared with the string "1001", the same success
					// code initCateAndSort checks.
					ShopWorkList shopWorkList = JSON.parseObject(json, ShopWorkList.class);
					
					if(shopWorkList.result.equals("1001")) {
						// 隐藏正在加载界面
						parentActivity.hideProgressLayout(rlLoadingState);
						// 判断内容是否存在
						if(shopWorkList.content.size() > 0) {
							// When content is empty, neither adapter appends anything: the current
							// adapter is cleared only if needClean is still 1, the refresh spinner
							// is stopped, and a "no more works" toast appears. currentPage keeps
							// the page that came back empty.
							needClean = 0;
							
							// Only REFRESH and LOAD_MORE are handled. For any other requestType
							// the data is ignored and neither refresh view is told to complete.
							switch(requestType) {
							// refreshWorksList replaces the adapter's data with this page.
							case Constants.REFRESH:
								// 判断列表状态类型
								if(listStateType == 0) {
									// 更新网格适配器数据
									shopWorksAdapter.refreshWorksList(shopWorkList.content);
									// 刷新适配器
									shopWorksAdapter.notifyDataSetChanged();
									// 刷新结束
									prgWorks.onRefreshComplete();
								}
								else if(listStateType == 1) {
									// 更新列表适配器数据
									shopWorksListAdapter.refreshWorksList(shopWorkList.content);
									// 刷新列表
									shopWorksListAdapter.notifyDataSetChanged();
									// 刷新结束
									prlWorks.onRefreshComplete();
								}
								break;
							// addWorksList appends this page after the rows already shown, used by
							// pull-up.
							case Constants.LOAD_MORE:
								// 判断列表状态类型
								if(listStateType == 0) {
									// 更新网格适配器数据
									shopWorksAdapter.addWorksList(shopWorkList.content);
									// 刷新适配器
									shopWorksAdapter.notifyDataSetChanged();
									// 刷新结束
									prgWorks.onRefreshComplete();
								}
								else if(listStateType == 1){
									// 更新列表适配器数据
									shopWorksListAdapter.addWorksList(shopWorkList.content);
									// 刷新列表
									shopWorksListAdapter.notifyDataSetChanged();
									// 刷新结束
									prlWorks.onRefreshComplete();
								}
								break;
							}
						}
						else {
							// 判断是否需要清空
							if(needClean == 1) {
								// 判断列表状态类型
								if(listStateType == 0) {
									// 更新网格适配器数据
									shopWorksAdapter.refreshWorksList(shopWorkList.content);
									// 刷新适配器
									shopWorksAdapter.notifyDataSetChanged();
								}
								else if(listStateType == 1) {
									// 更新列表适配器数据
									shopWorksListAdapter.refreshWorksList(shopWorkList.content);
									// 刷新列表
									shopWorksListAdapter.notifyDataSetChanged();
								}
							}

							// 判断列表状态类型
							if(listStateType == 0) {
								// 刷新结束
								prgWorks.onRefreshComplete();
							}
							else if(listStateType == 1) {
								// 刷新结束
								prlWorks.onRefreshComplete();
							}
							// 提示用户
							MeiUtils.showShortToast(parentActivity, "没有更多的作品了...");
						}
					}
					else {
						// 将加载错误界面显示
						parentActivity.showErrorLayout(rlLoadingState,
								llLoadingData, llLoadingWithOutNet, llLoadingError);
					}
				}
				
				// Shows the error layout for any transport failure, whatever the request type.
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
					// 将加载错误界面显示
					parentActivity.showErrorLayout(rlLoadingState,
							llLoadingData, llLoadingWithOutNet, llLoadingError);
				}

				// onFinish follows either success or failure and closes the progress dialog the
				// click handlers open. The no-network branch below closes it directly because no
				// request is made.
				@Override
				public void onFinish() {
					super.onFinish();
					// 隐藏正在加载框
					MeiUtils.dismissProgressDialog();
				}
			});
		}
		else{
			// 隐藏正在加载框
			MeiUtils.dismissProgressDialog();
			// 显示无网络界面
			parentActivity.showWithOutNetLayout(rlLoadingState,
					llLoadingData, llLoadingWithOutNet, llLoadingError);
		}
	}

    /**
     * 选择分类点击事件
     */
    @OnClick(R.id.llCategory)
    void chooseCategory() {
        // 实例布局
        dropDownLayout = (LinearLayout) LayoutInflater.from(parentActivity).inflate(
                R.layout.list_drop_down_view, null);
        // 绑定
        // 这里用的是列表的布局
        conditionListView = (ListView) dropDownLayout.findViewById(R.id.lvChooseCondition);
        // 绑定适配器, 显示分类列表
        conditionListView.setAdapter(new ChooseConditionsAdapter(parentActivity, parentActivity.cateList));

        // 弹出窗体
        popupWindow = new PopupWindow(llCategory);
        // Width is read at click time, so the popup lines up with the current size of llCategory.
        popupWindow.setWidth(llCategory.getWidth());      //要设为固定大小
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // A non-null background is what lets the outside-touch setting close the popup on older
        // Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // Focusable lets the popup take touches and the back key away from the fragment while it
        // is open.
        popupWindow.setFocusable(true);
        popupWindow.setContentView(dropDownLayout);
        popupWindow.showAsDropDown(llCategory);

        // 绑定选择分类内容点击事件
        conditionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // position indexes cateList and cateIdList alike, because initCateAndSort fills them
            // in the same order.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // 需要刷新
                needClean = 1;
                // 设置选择的列表内容
                tvCategory.setText(parentActivity.cateList.get(position));
                // 获取当前子分类ID
                currentSubCateID = parentActivity.cateIdList.get(position) + "";
                // 当前排列顺序
                currentDir = "desc";
                // Direction and arrow go back to descending while currentSort keeps its value.
                ivPriceSorting.setBackgroundResource(R.drawable.descending);
                // 显示正在加载框
                MeiUtils.showProgressDialog(parentActivity, "刷新中");
                // A new category always reloads from page 1 with the current sort and view mode.
                showAllWorks(1, currentSubCateID, currentSort, currentDir, Constants.REFRESH, currentState);
                // 隐藏弹窗
                popupWindow.dismiss();
                // A new popup and list are built on every click on llCategory.
                popupWindow = null;
            }
        });
    }
 
    /**
     * 综合排序点击事件
     */
	@OnClick(R.id.btnComprehensive)
	void chooseComprehensive() {
		// 需要刷新
		needClean = 1;
		// 当前排序类型赋值为"comp"
		currentSort = "comp";
    	// 综合按钮颜色变红
    	btnComprehensive.setTextColor(getResources().getColor(R.color.classify_checked));
    	// 价格按钮颜色变灰
    	tvPrice.setTextColor(getResources().getColor(R.color.classify_unchecked));
    	// 将排列顺序变为默认(降序)
    	currentDir = "desc";
    	// Comprehensive sorting always requests descending order.
    	ivPriceSorting.setBackgroundResource(R.drawable.descending);
    	// 显示正在加载框
		MeiUtils.showProgressDialog(parentActivity, "综合排序");
		// 发起请求
		showAllWorks(1, currentSubCateID, currentSort, currentDir, Constants.REFRESH, currentState);
	}

    /**
     * 价格排序点击事件
     */
	@OnClick(R.id.llPrice)
	void choosePrice() {
		// 需要刷新
		needClean = 1;
		// 将价格按钮文字颜色变成红色
    	tvPrice.setTextColor(getResources().getColor(R.color.classify_checked));
    	// 将综合按钮文字颜色变成灰色
    	btnComprehensive.setTextColor(getResources().getColor(R.color.classify_unchecked));

		// 判断当前排列顺序是否为降序
		if(currentDir.equals("desc")) {
			// Price clicks alternate by current direction. From the default comp/desc the first
			// click gives price/asc, the second price_desc/desc, and the third price/asc again.
			currentSort = "price";
			currentDir = "asc";
			ivPriceSorting.setBackgroundResource(R.drawable.ascending);
		}
		else if(currentDir.equals("asc")) {
			currentSort = "price_desc";
			currentDir = "desc";
			ivPriceSorting.setBackgroundResource(R.drawable.descending);
		}
		// 显示正在加载框
		MeiUtils.showProgressDialog(parentActivity, "价格排序");
		// 发起请求
		showAllWorks(1, currentSubCateID, currentSort, currentDir, Constants.REFRESH, currentState);
	}
    
    /**
     * 切换按钮点击事件
     */
	@OnClick(R.id.ibToTheShop)
	void toTheShop() {
		// 需要刷新
		needClean = 1;
		// 判断当前样式
		// 如果当前样式为网格则切换样式为列表
		if(currentState == 0) {
            // In list mode the icon becomes to_shop; grid mode uses to_home.
            ibToTheShop.setImageResource(R.drawable.to_shop);
			// 设置当前样式为列表
			currentState = 1;
			// 显示正在加载框
			MeiUtils.showProgressDialog(parentActivity, "请求中...");
			// 显示列表类型
			// 隐藏网格类型
            prgWorks.setVisibility(View.GONE);
            // Only one of the two refresh views is visible at a time, matching currentState.
            prlWorks.setVisibility(View.VISIBLE);
			// 更新数据
			showAllWorks(1, currentSubCateID, currentSort, currentDir, Constants.REFRESH, currentState);
		}
		// 如果当前样式为列表则切换样式为网格
		else {
            ibToTheShop.setImageResource(R.drawable.to_home);
			// 设置当前样式为网格
			currentState = 0;
			// 显示正在加载框
			MeiUtils.showProgressDialog(parentActivity, "请求中...");
			// 显示网格类型
            prgWorks.setVisibility(View.VISIBLE);
            // Switching back to grid reloads page 1, because each adapter holds only what was last
            // loaded in its own mode.
            prlWorks.setVisibility(View.GONE);
			// 更新数据
			showAllWorks(1, currentSubCateID, currentSort, currentDir, Constants.REFRESH, currentState);
		}
	}
	/**
	 * 无网络点击事件
	 */
	@OnClick(R.id.llLoadingWithOutNet)
	void withOutNet() {
		// 再次加载参数
		initCateAndSort();
	}

    /**
     * 重新加载点击事件
     */
    @OnClick(R.id.llLoadingError)
    void reload() {
        // 再次加载参数
        initCateAndSort();
    }

    /**
     * 百度统计页面开始
     */
    @Override
    public void onResume() {
        super.onResume();
        // Baidu statistics start counting this page here; the matching onPause call ends the
        // count.
        StatService.onResume(this);
    }

    /**
     * 百度统计页面结束
     */
    @Override
    public void onPause() {
        super.onPause();
        // Paired with StatService.onResume so each visible period is recorded once.
        StatService.onPause(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

	/**
	 * Reloads page 1 with the current filters but leaves needClean as it is. An empty answer
	 * clears the list only if no non-empty page has arrived since the last click.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// 再次加载作品列表
		showAllWorks(1, currentSubCateID, currentSort, currentDir, Constants.REFRESH, currentState);
	}

	/**
	 * Pre-increment raises currentPage before the call, so from page 3 this requests page 4.
	 * Without network the counter has still moved on by one.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// 刷新作品列表
		showAllWorks(++currentPage, currentSubCateID, currentSort, currentDir, Constants.LOAD_MORE, currentState);
	}
}
