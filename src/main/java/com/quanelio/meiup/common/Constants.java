/*
 * Holds shared constants: string keys for Intent extras and Bundle entries, broadcast action
 * names, paging and picture limits, request codes and a logging switch. A Bundle or Intent looks a
 * value up by the exact key text, so two constants with equal text would overwrite each other in
 * the same container.
 */
package com.quanelio.meiup.common;

/**
 * 
 * <p>title:Constants</p>
 * <p>description:常量配置参数类</p>
 */

public class Constants {

	public static final String EXIT_HINT = "再按一次 退出应用";
	
	/**
	 * The two values differ, so a single handler can tell which of the two gestures started a
	 * load.
	 */
	public static final int REFRESH = 1;		// 下拉更新标识
	public static final int LOAD_MORE = 2;		// 上拉加载标识
	
	public static final String MAKEUP_TYPE = "MAKEUP_TYPE"; // 化妆标签
	public static final String TITLE = "TITLE"; // 标题
	public static final String PRODUCT_NAME = "PRODUCT_NAME"; // 标题
	public static final String PRODUCT_ID = "PRODUCT_ID";
	
	/**
	 * USER_ID carries only an id, while USER below is the key for the whole serialized User
	 * object.
	 */
	public static final String USER_ID = "USER_ID"; // 用户ID
	public static final String IS_FIRST_IN = "IS_FIRST_IN"; // 是否从首页进入该活动
	public static final String PHOTO_LOADING = "PHOTO_LOADING"; // 图片加载
	
	//外部目录，例如SDcard
	public static final String IMAGE_CACHE = "IMAGE_CACHE";
	//缓存目录
	public static final String NORMAL_IMAGE_CACHE = "NORMAL_IMAGE_CACHE";
	//微信支付广播
	public static final String WEIXIN_PAYRESULT = "com.meishang.meiup.payresult";
	//每次显示界面后，缓存上次的位置
	public static final String CURRENT_POSITION = "CURRENT_POSITION";
	//版本更新戴标识
	public static final String VERSION = "1";
	public static final String IS_SEND = "IS_SEND";
	//活动，静态页面
	public static final String URL_PHOTO_LIST = "URL_PHOTO_LIST";
	//个人设置
	public static final String WORK_TYPE = "WORK_TYPE";
	/**
	 * Action names for broadcasts; a receiver matches on the full string, so senders and receivers
	 * both need to use these constants rather than retyping the text.
	 */
	public static final String COMMON_RECEIVER = "com.quanelio.meiup.common";
	//是否登录广播
	public static final String LOGIN_OR_OUT = "com.quanelio.meiup.login";
	//分享结果广播
	public static final String SHARERESULT = "com.quanelio.meiup.share";
	//每页容量
	public static final String PAGE_SIZE = "20";
	//最大图片个数
	public static final int MAX_PICTURES_NUM = 1;
	public static final int MAX_COUNT = 8;
	//筛选
	public static final String NEARTYPE = "NEARTYPE";
	//地址
	public static final String CHOOSEADDRESS = "CHOOSRADDRESS";
	//默认城市
	public static final String CITYNAME = "CITYNAME";
	/**
	 * CITYID, CITYNAME, CHOOSEADDRESS, LATITUDE, LONGITUDE, LEFTTIME, COUPONCOUNT and USER are the
	 * keys BaseActivity uses for saved instance state; CITYID goes with a long value and LEFTTIME
	 * with an int there.
	 */
	public static final String CITYID = "CITYID";
	//选择城市
	public static final String CHOOSE_CITY = "CHOOSE_CITY";
	//签到的剩余笔数
	public static final String LEFTTIME = "LEFTTIME";
	//优惠券数量
	public static final String COUPONCOUNT = "COUPONCOUNT";

	//我也要邀请
	public static final String PHONE = "PHONE";

	//头像
	public static final String HEAD_PHOTO_URL = "HEAD_PHOTO_URL";
	//用户登陆凭证
	public static final String ACCESS_TOKEN = "ACCESS_TOKEN";
	//定位
	public final static String LONGITUDE = "LONGITUDE";
	/**
	 * BaseActivity saves and restores these as doubles; the SELECTED_ coordinate keys below have
	 * different text, so both pairs can travel in one Bundle without overwriting each other.
	 */
	public final static String LATITUDE = "LATITUDE";

	public static final String FLAG = "FLAG";
	//用户实体对象
	public static final String USER = "USER";

	//距离
	public static final String DISTANCE = "DISTANCE";
	//选中的美妆地址
	public static final String SELECTED_ADDRESS = "SELECTED_ADDRESS";
	//选中的联系人
	public static final String SELECTED_LINKMAN = "SELECTED_LINKMAN";
	//选中的电话号码
	public static final String SELECTED_MOBILE = "SELECTED_MOBILE";
	//选中的纬度
	public static final String SELECTED_LATITUDE = "SELECTED_LATITUDE";
	//选中的经度
	public static final String SELECTED_LONGITUDE = "SELECTED_LONGITUDE";
	//选中的地址编号
	public static final String SELECTED_ADDRID = "SELECTED_ADDRID";
	//是否有美妆
	public static final String CHOOSE_MAKEUP = "CHOOSE_MAKEUP";
	//选中的价格表ID
	public static final String SELECTED_PRICE_ID = "SELECTED_PRICE_ID";
	
	
	//客户端来源标识
	public static final String SOURCE_FROM = "5";
	//微信支付成功页面链接 通过这个链接去获取订单金额等相关信息
	public static final String PAYMENT_URL = "PAYMENT_URL";
	//微信订单号码
	public static final String PAYMENT_ORDER_NUMBER = "PAYMENT_ORDER_NUMBER";
	//微信支付后的结果状态
	public static final String PAYMENT_STATE = "PAYMENT_STATE";
	//微信支付的金额
	public static final String PAYMENT_MONEY = "PAYMENT_MONEY";
	//微信或者支付宝支付后，返回美妆列表代码
	public static final String BACK_SHARE = "BACK_SHARE";


	public static final String BACK_REFRESH="BACK_REFRESH";
	// 选择图片后的标识
	public static final int BUCKET_SELECT_IMAGE_CODE = 1000;
	
	//全局图片选择张数
	public static final int SELECTED_PICTURE_COUNT=0;
	
	/********************************************地址编辑传值信息*********************************************/
	// 编辑地址标识
	public static final String EDIT_ADDRESS = "EDIT_ADDRESS";
	//编辑地址接收窗口
	public static final String ADDRESS_RECEIVER="com.quanelio.meiup.address";
	/**
	 * Order keys are separate strings, so putting ORDER_ID never replaces ORDER_CODE or
	 * ORDER_PRICE_ID in the same Intent.
	 */
	public static final String PAY_CODE = "PAY_CODE";
	public static final String APPOINTMENT_TIME = "APPOINTMENT_TIME";
	public static final String SERVICE_TIME = "SERVICE_TIME";
	public static final String ORDER_CODE = "ORDER_CODE";
	public static final String ORDER_ID = "ORDER_ID";
	public static final String ORDER_PRICE_ID = "ORDER_PRICE_ID";
	/*****************************************分类*******************************************/
	public static final String MAKEUP_ID="MAKEUP_ID";
	public static final String MAKEUP_NAME="MAKEUP_NAME";
	public static final String CATE_ID = "CATE_ID";
	/**********************************************banner****************************************************/
	public static final String BANNER_TYPE="BANNER_TYPE";
	public static final String BANNER_URL="BANNER_URL";
	public static final String BANNERLIST="BANNERLIST";
	/***********************************************店铺信息*****************************************************/
	public static final String SHOP_ID="SHOP_ID";
	public static final String SHOP_NAME="SHOP_NAME";
	public static final String PRODUCTLIST="PRODUCTLIST";
	
	public static final String USER_MOBILE="USER_MOBILE";
	public static final String PIC_DETAIL="PIC_DETAIL";
	public static final String ABOUT_URL="ABOUT_URL";
	
	public static final String CLIENT_ID="CLIENT_ID";
	
	//缓存文件夹名
	public static final String FOLDER_NAME = "learnNcode";
	
	
	
	/**
	 * As a compile-time constant it is inlined into every class that reads it, and javac drops
	 * code under if (LOG_ENABLE) when it is false, so changing it needs those classes recompiled.
	 */
	public static final boolean LOG_ENABLE = false;//(true:开发版 false:正式版)
}
