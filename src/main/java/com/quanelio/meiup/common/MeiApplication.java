/*
 * Global application object that, at start, sets the static shared state the rest of the app
 * reads: preferences wrapper, version name, screen-derived sizes, the ImageLoader setup and the
 * image cache. onCreate runs the steps in order, so meiSharedPreferences exists before anything
 * else and ImageLoader is initialised before IMAGE_CACHE is created. The remaining statics (user,
 * city, location, picture selections, scroll flags) are plain holders that other code fills. It
 * also keeps a list of open activities through addActivity and removeActivity.
 */
package com.quanelio.meiup.common;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.quanelio.meiup.common.vo.User;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * <p>title:MeiApplication</p>
 * <p>description:全局Application，保存用户、城市、定位、屏幕参数等全局变量</p>
 */
public class MeiApplication extends Application {

	/**
	 * Set in onCreate, so getInstance returns null until the application has been created.
	 */
	private static MeiApplication instance;
	// 打开的Activity
	private List<Activity> activityList = new LinkedList<Activity>();

	// 图片缓存目录
	public static final String DEFAULT_CACHE_FOLDER = Environment.getExternalStorageDirectory().getPath()
			+ File.separator + Constants.FOLDER_NAME + File.separator + Constants.IMAGE_CACHE;
	/**
	 * Created at the end of initImageLoader, after ImageLoader.init, so it stays null if read
	 * before onCreate finishes.
	 */
	public static ImageCache IMAGE_CACHE;
	/**
	 * Built in initImageLoader with both memory and disk caching on; ImageCache.get passes it on
	 * every display call.
	 */
	public static DisplayImageOptions displayImageOptions;
	public static MeiSharedPreferences meiSharedPreferences;

	public static User user = new User();
	public static String versionName;
	public static String systemParameters;
	public static int leftTime;
	public static String couponCount;

	// 城市与定位
	public static long cityID;
	public static String cityName = "";
	public static String chooseAddress;
	public static double latitude;
	public static double longitude;

	// 屏幕参数
	public static int width;
	public static int dialogWidth;
	public static int dialogHeight;
	public static float oneDip;

	// 嵌套滑动
	public static boolean needMove;
	public static boolean couldMove;

	// 本地图片选择
	public static List<String> localSelectedPics = new ArrayList<String>();
	public static List<String> pics = new ArrayList<String>();
	public static Map<String, String> selectedPictureUrlMap = new HashMap<String, String>();
	public static Map<String, Integer> selectedPictureNumMap = new HashMap<String, Integer>();

	public static MeiApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		meiSharedPreferences = new MeiSharedPreferences(this);
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Fallback version name when the package lookup fails.
			versionName = "2.0";
		}

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		width = metrics.widthPixels;
		oneDip = metrics.density;
		// Dialog sizes follow the screen: on a 1080 x 1920 px screen, dialogWidth = 1080 * 4 / 5 =
		// 864 and dialogHeight = 1920 / 2 = 960.
		dialogWidth = width * 4 / 5;
		dialogHeight = metrics.heightPixels / 2;

		initImageLoader();
	}

	/**
	 * 初始化图片加载器，磁盘缓存放在DEFAULT_CACHE_FOLDER
	 */
	private void initImageLoader() {
		displayImageOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true).build();
		// Disk cache is an UnlimitedDiskCache in DEFAULT_CACHE_FOLDER, so files there are not
		// evicted by size; ImageCache.clear is the path that empties it.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.diskCache(new UnlimitedDiskCache(new File(DEFAULT_CACHE_FOLDER)))
				.defaultDisplayImageOptions(displayImageOptions)
				.build();
		ImageLoader.getInstance().init(config);
		IMAGE_CACHE = new ImageCache(this, Constants.IMAGE_CACHE);
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public void removeActivity(Activity activity) {
		activityList.remove(activity);
	}
}
