/*
 * Runs the app's home screen. onCreate binds the views, builds two ViewPagers, starts the location
 * and timer services, registers a broadcast receiver, checks for an update and loads the drawer
 * header, ads and saved state. The static flag Constant.mIsOutCar and the values kept through
 * SaveOutCarInfo (out-car flag, mode 1 or 2, list mode) decide which pages, texts and requests are
 * active; selecting a page on the bottom pager flips them. EventBus events come in from other
 * parts of the app, and UserInfoTask and UserInfoOrder events go out to the lists. exitUser tears
 * everything down and returns to LoginActivity.
 */
package com.jalsarix.netexpressdrive.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.reflect.TypeToken;
import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.MyApplication;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.activity.coupon.MyMoneyCouponActivity;
import com.jalsarix.netexpressdrive.activity.h5.H5Activity;
import com.jalsarix.netexpressdrive.activity.personal.MyCarActivity;
import com.jalsarix.netexpressdrive.activity.personal.MyOrderActivity;
import com.jalsarix.netexpressdrive.activity.personal.MyWalletBaseActivity;
import com.jalsarix.netexpressdrive.activity.personal.PersonalInfoActivity;
import com.jalsarix.netexpressdrive.activity.personal.SettingActivity;
import com.jalsarix.netexpressdrive.activity.share.H5InviteActivity;
import com.jalsarix.netexpressdrive.activity.share.RightCorner;
import com.jalsarix.netexpressdrive.bean.Ad;
import com.jalsarix.netexpressdrive.bean.Finisher;
import com.jalsarix.netexpressdrive.bean.RefreshList;
import com.jalsarix.netexpressdrive.bean.UserInfoOrder;
import com.jalsarix.netexpressdrive.bean.UserInfoTask;
import com.jalsarix.netexpressdrive.enterface.Enterface;
import com.jalsarix.netexpressdrive.enterface.JsonClientHandler2;
import com.jalsarix.netexpressdrive.fragment.moneycoupon.FinishingOrderFragment;
import com.jalsarix.netexpressdrive.fragment.moneycoupon.TaskHallFragment;
import com.jalsarix.netexpressdrive.fragment.moneycoupon.WeekOffFragment;
import com.jalsarix.netexpressdrive.fragment.moneycoupon.WorkOnFragment;
import com.jalsarix.netexpressdrive.myutils.ScreenAbout;
import com.jalsarix.netexpressdrive.service.TimeService;
import com.jalsarix.netexpressdrive.service.UpLoadDriverLocationService;
import com.jalsarix.netexpressdrive.sharepreference.AutoLoginSp;
import com.jalsarix.netexpressdrive.sharepreference.HuoDongShowSp;
import com.jalsarix.netexpressdrive.sharepreference.SaveOutCarInfo;
import com.jalsarix.netexpressdrive.sharepreference.SaveUserInfo;
import com.jalsarix.netexpressdrive.utils.BadgeView;
import com.jalsarix.netexpressdrive.utils.GlideLoadUtil;
import com.jalsarix.netexpressdrive.utils.HuanXinConversationUtil;
import com.jalsarix.netexpressdrive.utils.JPushUtil;
import com.jalsarix.netexpressdrive.utils.MobileInfoUtil;
import com.jalsarix.netexpressdrive.utils.NumberUtil;
import com.jalsarix.netexpressdrive.utils.SharePreferences;
import com.jalsarix.netexpressdrive.utils.VersionUtil;
import com.jalsarix.netexpressdrive.utils.downloadapp.UploadApp;
import com.jalsarix.netexpressdrive.utils.gaodemap.TTSController;
import com.jalsarix.netexpressdrive.utils.huanxin.HuanXin;
import com.jalsarix.netexpressdrive.v2.eventbus.EventBusManager;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import elecatframework.ExceptionUtil;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import steed.framework.android.core.ActivityStack;
import steed.framework.android.core.ContextUtil;
import steed.framework.android.util.LogUtil;
import steed.framework.android.util.ToastUtil;
import steed.framework.android.util.ToastUtilOld;
import steed.framework.android.util.base.PathUtil;
import steed.util.base.BaseUtil;
import steed.util.base.StringUtil;

/**
 * Also serves as the drawer's NavigationView listener. The requestPermissionResult hook it
 * overrides comes from CheckPermissionsActivity.
 */
public class MainActivity extends CheckPermissionsActivity implements NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_online_time)
    TextView tvOnlineTime;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.tv_earned_money)
    TextView tvEarnedMoney;
    @BindView(R.id.tv_turnover_rate)
    TextView tvTurnoverRate;
    @BindView(R.id.tv_task_hall)
    TextView tvTaskHall;
    @BindView(R.id.tv_running_order)
    TextView tvRunningOrder;
    @BindView(R.id.tv_cancle_count)
    TextView tvCancleCount;
    @BindView(R.id.btn_out_car)
    Button btnOutCar;
    @BindView(R.id.tv_no_outcar_msg)
    TextView tvNoOutcarMsg;
    @BindView(R.id.tvCarMode)
    TextView tvCarMode;
    @BindView(R.id.tv_route_address)
    TextView tvRouteAddress;
    @BindView(R.id.tv_round_time)
    TextView tvRoundTime;
    @BindView(R.id.btn_my_route)
    Button btnMyRoute;
    @BindView(R.id.ll_my_route)
    LinearLayout llMyRoute;
    @BindView(R.id.ll_up)
    LinearLayout llUp;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.menu_right)
    ImageButton menuRight;
    @BindView(R.id.vf)
    ViewFlipper vf;
    @BindView(R.id.ll_ad)
    LinearLayout llAd;
    /**
     * Page 0 stands for out-car and page 1 for off duty. Selecting a page is what switches
     * Constant.mIsOutCar, in intiFragmentBottom.
     */
    @BindView(R.id.viewpager_bottom)
    ViewPager viewpager_bottom;
    /**
     * Page 0 is TaskHallFragment and page 1 is FinishingOrderFragment; mSelectTag mirrors the
     * current page.
     */
    @BindView(R.id.viewpager_center)
    ViewPager viewpager_center;
    @BindView(R.id.relayout_task)
    RelativeLayout relayout_task;
    @BindView(R.id.relayout_order)
    RelativeLayout relayout_order;
    /**
     * Badge counters set from RightCorner events: tag 1 drives the task badge and tag 2 drives the
     * order badge.
     */
    @BindView(R.id.title_wwc_count_task)
    TextView title_wwc_count_task;
    @BindView(R.id.title_wwc_count_order)
    TextView title_wwc_count_order;
    private BadgeView badgeView;

    private TextView tvUserName;
    private TextView tvDriverGrade;
    private CircleImageView ivUserPhoto;
    private Intent locationService;
    /**
     * Created in initTimeCount. startTimeService and stopTimeService need it set before any change
     * to the out-car state.
     */
    private Intent timeService;
    private TaskHallFragment taskHallFragment;
    /**
     * Formats the start time stored under "login_time", which getOrderCountInfo later sends as
     * fromTime.
     */
    private SimpleDateFormat sdf;
    private List<Ad> ads = new ArrayList<>();
    /**
     * Current center page, 0 for the task hall and 1 for orders. Set in onPageSelected and read
     * when events decide which list to refresh.
     */
    private int mSelectTag = 0;
    /**
     * True between onResume and onPause. RefreshList events are ignored while it is false.
     */
    private boolean mIsForeground;
    /**
     * Time of the last back press that showed the exit toast; onKeyDown compares against it.
     */
    private long exitTime = 0;
    /**
     * exitUser compares the current time against this value and logs out only when more than 3000
     * ms have passed.
     */
    private long exitUserTime = 0;
    /**
     * True only when the launching intent's "role" extra equals "1". Set in dealUpdate and saved
     * in initLeftMenu.
     */
    private boolean isFromActivity;
    private UpdateBroadcastReceiver receiver;
    private String mVersionName;
    /**
     * Created for each forced update and kept so that onRequestPermissionsResult can resume its
     * download.
     */
    private UploadApp upload;
    private FinishingOrderFragment finishingOrderFragment;
    private WeekOffFragment weekofffragment;
    private WorkOnFragment workonfragment;
    /**
     * Distinct request codes let onRequestPermissionsResult tell the forced update path (243) from
     * the optional one (244).
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE_FORCE = 243;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE=244;
    private List<Fragment> bDatas;
    private FragmentPagerAdapter bAdapter;
    private List<Fragment> cDatas;
    private FragmentPagerAdapter cAdapter;
    /**
     * Download URL from the version check, merged onto Constant.baseUrl. Shared by both update
     * paths and read by startDownLoadApk.
     */
    private String mVersionUrl;
    /**
     * Id returned by DownloadManager.enqueue for the APK download.
     */
    private long mTaskId;

    /**
     * Set in initUpdateApk, which runs before dealUpdate, so it is ready before any download can
     * start.
     */
    private DownloadManager downloadManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registered before the setup calls below so the @Subscribe handlers can receive events
        // from this point on; it is unregistered in onDestroy.
        EventBusManager.register(this);
        ActivityStack.setTagetActivity(this);
        // Must follow setContentView and come before every call below that touches a bound field.
        ButterKnife.bind(this);
        ToolBarUtil.initToolbarLeftSystemRightCustom(this,"互联车主", R.mipmap.main_page_user_ic,R.mipmap.icon_chat);
        // Both pagers must exist before recoverOutCarStatus selects pages on them.
        intiFragmentCenter();
        intiFragmentBottom();
        initRadio();
        // Creates timeService and sdf, which startTimeService needs when recoverOutCarStatus
        // restores an out-car state.
        initTimeCount();
        startSendLocationService();
        registerBroadCast();
        initUpdateApk();
        // dealUpdate sets isFromActivity, which initLeftMenu saves on the next line, so this order
        // has to stay.
        dealUpdate();
        initLeftMenu();
        getUserInfo();
        setJPushTag();
        // A failure here is only logged, so the rest of onCreate still runs.
        try{
            HuanXin.loginHuanXin(SaveUserInfo.getCurrentUserId(),SaveUserInfo.getCurrentUserId());
        }catch (Exception e){
            LogUtil.value("app启动时登录环信失败");
        }
        getAd();
        // Runs after the pagers, services and timer setup exist, because restoring the state uses
        // all of them.
        recoverOutCarStatus();
        initView();//处理初始化界面的逻辑
    }

    /**
     * Builds the center pager over a fixed list of two fragment instances.
     */
    private void intiFragmentCenter() {
        cDatas = new ArrayList<>();
        taskHallFragment=new TaskHallFragment();
        finishingOrderFragment= new FinishingOrderFragment();
        cDatas.add(taskHallFragment);
        cDatas.add(finishingOrderFragment);
        // getItem hands back the stored instances, so the list order fixes which fragment serves
        // each page.
        cAdapter=new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return cDatas.get(position);
            }

            @Override
            public int getCount() {
                return cDatas.size();
            }
        };
        viewpager_center.setAdapter(cAdapter);
        viewpager_center.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Page 0 refreshes both lists and page 1 refreshes only the order list. mSelectTag
                // records the page for later refresh decisions.
                switch (position) {
                    case 0:
                        mSelectTag = 0;
                        //大厅不受模式影响，都刷新大厅列表
                        tvTaskHall.setSelected(true);
                        tvRunningOrder.setSelected(false);
                        EventBusManager.post(new UserInfoTask("",1));
                        EventBusManager.post(new UserInfoOrder("",1));
                        break;
                    case 1:
                        mSelectTag = 1;
                        tvTaskHall.setSelected(false);
                        tvRunningOrder.setSelected(true);
                        EventBusManager.post(new UserInfoOrder("",1));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds the bottom pager, whose two pages act as the out-car switch: page 0 holds
     * WorkOnFragment and means out-car, page 1 holds WeekOffFragment and means off duty.
     */
    private void intiFragmentBottom() {
        bDatas = new ArrayList<>();
        weekofffragment=new WeekOffFragment();
        workonfragment=new WorkOnFragment();
        bDatas.add(workonfragment);
        bDatas.add(weekofffragment);
        bAdapter=new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return bDatas.get(position);
            }
            @Override
            public int getCount() {
                return bDatas.size();
            }
        } ;
        viewpager_bottom.setAdapter(bAdapter);
        viewpager_bottom.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        // Set first because selectList and the statistics callback both check this
                        // flag.
                        Constant.mIsOutCar = true;
                        tvNoOutcarMsg.setVisibility(View.GONE);
                        viewpager_center.setVisibility(View.VISIBLE);
                        // A saved mode of 1 takes the setOutFastCar path. Any other value,
                        // including 0, takes setRecoverOutSFCar, which works in mode 2.
                        int mode = SaveOutCarInfo.getOutCarMode(MainActivity.this);
                        if (mode == 1){
                            LogUtil.value("快车出车");
                            setOutFastCar(true, false, 0);
                        } else {
                            LogUtil.value("顺风车出车");
                            setRecoverOutSFCar();
                        }
                        // When the task page is already showing, the refresh events are posted
                        // here. Otherwise, moving the center pager to page 0 fires its
                        // onPageSelected, which posts them.
                        if (mSelectTag == 0){
                            EventBusManager.post(new UserInfoTask("",1));
                            EventBusManager.post(new UserInfoOrder("",1));
                        }else {
                            viewpager_center.setCurrentItem(0);
                        }
                        getOrderCountInfo();
                        break;
                    case 1:
                        // Going off duty hides the lists and shows the idle message.
                        // setOutFastCar(false, ...) then resets the counters and stops the timer.
                        Constant.mIsOutCar = false;
                        viewpager_center.setVisibility(View.GONE);
                        tvNoOutcarMsg.setVisibility(View.VISIBLE);
                        setOutFastCar(false, false, 0);
                        EventBusManager.post(new UserInfoTask("",1));
                        EventBusManager.post(new UserInfoOrder("",1));
                        break;
                    default:
                        break;
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    /**
     * Runs after the base class's permission flow; starting the service again sends it a fresh
     * start command.
     */
    @Override
    public void requestPermissionResult() {
        super.requestPermissionResult();
        startSendLocationService();
    }

    /**
     * Only prepares the intent and the formatter; the service itself is started in
     * startTimeService.
     */
    private void initTimeCount() {
        timeService = new Intent(this, TimeService.class);
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * User type "5" hides the mode selector; initLeftMenu applies the same check to the drawer
     * items.
     */
    private void initView() {
        if (SaveUserInfo.getCurrentUserType().equals("5")){
            tvCarMode.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the persisted out-car flag into Constant.mIsOutCar, then selects the matching bottom
     * page. Each branch also applies its state directly.
     */
    private void recoverOutCarStatus(){
        Constant.mIsOutCar = SaveOutCarInfo.getIsOutCar(this);
        if (Constant.mIsOutCar){
            viewpager_bottom.setCurrentItem(0);
            int mode = SaveOutCarInfo.getOutCarMode(this);
            if (mode == 1){
                // A saved mode of 1 restores through setOutFastCar; any other mode restores
                // through the mode 2 path.
                setOutFastCar(true, true, 0);
            } else {
                setRecoverOutSFCar();
            }
        }else {
            viewpager_bottom.setCurrentItem(1);
            setOutFastCar(false, false, 0);
        }
        // The center pager always starts on the task page, whatever state was restored.
        viewpager_center.setCurrentItem(0);
    }

    /**
     * 恢复顺风车出车模式
     */
    private void setRecoverOutSFCar() {
        // Puts the screen into mode 2. It starts the timer, saves the out-car flag, shows the
        // route panel with placeholder text and tells the server the mode; getMyRoute then fills
        // in the real route if one exists.
        LogUtil.value("恢复顺风车出车数据");
        startTimeService();
        SaveOutCarInfo.saveIsOutCar(this, true);
        btnOutCar.setText("收车");
        selectList(0,false);
        tvCarMode.setBackground(ContextCompat.getDrawable(this,R.mipmap.ms));
        tvNoOutcarMsg.setVisibility(View.GONE);
        UpLoadDriverLocationService.currentMode = 2;
        llMyRoute.setVisibility(View.VISIBLE);
        // Placeholder time shown until getMyRoute succeeds, or reset when it reports status 1.
        tvRoundTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        tvRouteAddress.setText("你当前没有顺风行程,赶快发布吧");
        toolbarTitle.setText("顺风模式");
        btnMyRoute.setText("发布行程");
        upDateModeAtOnce();
        getMyRoute();
    }

    /**
     * Links the drawer to the toolbar, then turns the indicator off so that the custom menu_front
     * button opens the drawer instead.
     */
    private void initLeftMenu() {
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        toggle.setDrawerIndicatorEnabled(false);
        ImageButton left = (ImageButton) findViewById(R.id.menu_front);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(Gravity.START);
            }
        });
        Menu menu = navigationView.getMenu();
        MenuItem wallet = menu.findItem(R.id.nav_my_wallet);
        MenuItem coupon = menu.findItem(R.id.navCoupon);
        MenuItem mycar = menu.findItem(R.id.nav_my_car);
        MenuItem recommend = menu.findItem(R.id.nav_recommend);
        MenuItem myride = menu.findItem(R.id.nav_my_ride);
        // User type "5" hides the wallet, coupon, car and recommend items; every other type hides
        // only the my_ride item.
        if (SaveUserInfo.getCurrentUserType().equals("5")){
            wallet.setVisible(false);
            coupon.setVisible(false);
            mycar.setVisible(false);
            recommend.setVisible(false);
            if (!isFromActivity) {
            }
            tvNoOutcarMsg.setText("早起的骑手有钱赚\n你今天还没出车\n快去看看吧!");
        } else {
            myride.setVisible(false);
            tvNoOutcarMsg.setText("早起的司机有钱赚\n你今天还没出车\n快去看看吧!");
        }
        // Saves isFromActivity, so dealUpdate must have run first.
        SharePreferences.saveSharePreferenceBooloan(this, "ROLETABLE", "ROLE", isFromActivity);
        navigationView.setNavigationItemSelectedListener(this);
        ScreenAbout.setFullScreenWidth(navigationView, 2, 3);
    }


    /**
     * Each call makes a new Intent and stores it in locationService; stopLocationService and
     * onDestroy stop the service through the latest one.
     */
    private void startSendLocationService() {
        LogUtil.value("开启服务定位！！！！！！");
        locationService = new Intent(this, UpLoadDriverLocationService.class);
        startService(locationService);
    }

    /**
     * Skips the update check only when the "from" extra equals "loginPage"; any other value, or no
     * extra, runs checkUpdate.
     */
    private void dealUpdate() {
        String from = getIntent().getStringExtra("from");
        isFromActivity = getIntent() != null && getIntent().getStringExtra("role") != null && getIntent().getStringExtra("role").equals("1");
        if (!StringUtil.isStringEmpty(from) && from.equals("loginPage")) {

        } else {
            checkUpdate();
        }
    }

    private void initUpdateApk() {
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
    }

    /**
     * For users whose type is not "5", shows the promotion dialog when HuoDongShowSp allows it,
     * then clears that permission so it is not shown again on its own.
     */
    public void showHuoDong() {
        if (!SaveUserInfo.getCurrentUserType().equals("5")) {
            if (HuoDongShowSp.getShowHuoDongOrNot()) {
                final Dialog huodongDialog = new Dialog(this, R.style.dialog);
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_huodong, null);
                ImageButton imageButton = (ImageButton) view.findViewById(R.id.imb_cancle);
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        huodongDialog.dismiss();
                    }
                });
                Button button = (Button) view.findViewById(R.id.btn_go);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(MainActivity.this, H5InviteActivity.class));
                        huodongDialog.dismiss();
                    }
                });
                huodongDialog.setContentView(view);
                // Neither the back key nor a touch outside closes it, so it closes only through
                // its two buttons.
                huodongDialog.setCancelable(false);
                huodongDialog.setCanceledOnTouchOutside(false);
                huodongDialog.show();
                HuoDongShowSp.setDontShowHuoDongAutoLogin();
            }

        }
    }

    /**
     * Loads the ads and adds one flipper item per ad. On an interface failure it hides the ad
     * strip. Existing children of vf are not removed first, so a repeat call adds the new items
     * after the old ones.
     */
    private void getAd() {
        new Enterface("getAdvertising.act", "/client/common/").doRequest(new JsonClientHandler2() {
            @Override
            public void onFailureConnected(Boolean canConnect) {
                LogUtil.value("getAdvertising.act失败,网络请求");
            }

            @Override
            public void onInterfaceSuccess(String message, String contentJson) {
                LogUtil.value("getAdvertising.act：" + contentJson);
                List<Ad> newDatas = new ArrayList<>();
                Type listType = new TypeToken<ArrayList<Ad>>() {
                }.getType();
                // The anonymous TypeToken subclass keeps the ArrayList<Ad> type at runtime, so
                // parseJson can build Ad elements despite type erasure.
                newDatas = (List<Ad>) BaseUtil.parseJson(contentJson, listType);
                // ads is replaced as a whole, then one view is inflated per entry.
                ads.clear();
                ads.addAll(newDatas);
                LogUtil.value("打印解析的广告" + ads.toString());
                for (int i = 0; i < ads.size(); i++) {
                    final View view = getLayoutInflater().inflate(R.layout.vf_item_mainad, null);
                    TextView tvContent = (TextView) view.findViewById(R.id.tv_ad_content);
                    tvContent.setText(ads.get(i).getAdvertisingMessage());
                    vf.addView(view);
                }
                vf.startFlipping();
            }

            @Override
            public void onInterfaceFail(String json) {
                super.onInterfaceFailNoToast(json);
                // Only the interface failure path hides the strip; a connection failure leaves it
                // as it is.
                llAd.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The controller stored here is what playAudio and playAudioDouble speak through and what
     * onDestroy destroys.
     */
    private void initRadio() {
        Constant.mTtsManager = TTSController.getInstance(getApplicationContext());
        Constant.mTtsManager.init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//使用手机物理键
        // Back closes an open drawer first. Otherwise, exit needs two presses within 2000 ms: a
        // press at t=0 shows the toast and stores exitTime, a press at t=1500 finishes, a press at
        // t=2500 shows the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (drawer.isDrawerOpen(Gravity.START)) {
                drawer.closeDrawer(Gravity.START);
            } else if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                if (LoginActivity.class != null) {
                    // Posts a Finisher event before finishing this activity.
                    EventBusManager.post(new Finisher("",1));
                }
                finish();
            }
            // Consumes the key so the base class does not finish on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each matched item opens its screen with the same slide transition. True is returned for
        // every id, matched or not.
        int id = item.getItemId();
        if (id == R.id.nav_my_order) {
            startActivity(new Intent(this, MyOrderActivity.class));
            overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
        } else if (id == R.id.nav_my_wallet) {
            startActivity(new Intent(this, MyWalletBaseActivity.class));
            overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
        }else if (id==R.id.navCoupon){
            startActivity(new Intent(this, MyMoneyCouponActivity.class));
            overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
        } else if (id == R.id.nav_my_car) {
            startActivity(new Intent(this, MyCarActivity.class));
            overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
        } else if (id == R.id.nav_my_ride) {
            // H5Activity reads its title from the extra under Constant.TITLE_KEY.
            Intent intent = new Intent(this, H5Activity.class);
            intent.setClass(this,H5Activity.class);
            intent.putExtra(com.jalsarix.netexpressdrive.Constant.TITLE_KEY,"骑手管理");
            startActivity(intent);
            overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
        } else if (id == R.id.nav_recommend) {
            startActivity(new Intent(this, H5InviteActivity.class));
            overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
        } else if (id == R.id.nav_setting) {
            startActivity(new Intent(this, SettingActivity.class));
            overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
        }
        return true;
    }

    /**
     * 获取用户头像，姓名，评分
     */
    private void getUserInfo() {
        // Does nothing, and sends no request, when the drawer has no header. The header views are
        // looked up again on each call, including the reload after PersonalInfoActivity returns.
        if (navigationView.getHeaderCount() > 0) {
            View headerLayout = navigationView.getHeaderView(0);
            ivUserPhoto = (CircleImageView) headerLayout.findViewById(R.id.iv_driver_photo);
            tvUserName = (TextView) headerLayout.findViewById(R.id.tv_driver_name);
            tvDriverGrade = (TextView) headerLayout.findViewById(R.id.tv_driver_grade);
            ivUserPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MainActivity.this, PersonalInfoActivity.class);
                    // onActivityResult reloads the header on request code 1.
                    startActivityForResult(intent, 1);
                    overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
                }
            });
            new Enterface("myInformation.act", "/client/driver/center/").doRequest(new JsonClientHandler2() {
                @Override
                public void onFailureConnected(Boolean canConnect) {
                }

                @Override
                public void onInterfaceSuccess(String message, String contentJson) {
                    try {
                        JSONObject jsonObject = new JSONObject(contentJson);
                        // A missing or JSON-null userPhoto shows the default icon. Otherwise the
                        // merged absolute URL is loaded and also stored under the user id plus
                        // Constant.HUANXIN_LOGO, which exitUser clears on logout.
                        if (jsonObject.has("userPhoto") && !jsonObject.isNull("userPhoto")) {
                            GlideLoadUtil.readImageShow(getApplication(), ivUserPhoto
                                    , PathUtil.mergePath(Constant.baseUrl, jsonObject.optString("userPhoto")), R.mipmap.icon_photo);
                            ContextUtil.setAppInfoStringSp(SaveUserInfo.getCurrentUserId() + Constant.HUANXIN_LOGO, PathUtil.mergePath(Constant.baseUrl, jsonObject.optString("userPhoto")));
                            LogUtil.chengman("保存的头像路径"+ContextUtil.getAppInfoStringSp(ContextUtil.getAppInfoStringSp("user_id") + Constant.HUANXIN_LOGO));
                        } else {
                            ivUserPhoto.setImageResource(R.mipmap.icon_photo);

                        }
                        tvUserName.setText(jsonObject.optString("userName"));
                        tvDriverGrade.setText(jsonObject.optString("commentScore"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Ignored unless out-car. Moves the center pager and stores the list mode as page + 1, so page
     * 0 stores 1 and page 1 stores 2. The push receiver later compares the list mode with the
     * order type.
     */
    public void toTab(int mCurren){//这个就是点击分配订单还是任务大厅
        if (Constant.mIsOutCar){
            if (mCurren == 0){
                tvRunningOrder.setSelected(false);
                tvTaskHall.setSelected(true);
            } else {
                tvTaskHall.setSelected(false);
                tvRunningOrder.setSelected(true);
            }
            viewpager_center.setCurrentItem(mCurren);
            SaveOutCarInfo.saveListMode(this, mCurren + 1);
        }
    }

    /**
     * 获取订单数量信息
     */
    private void getOrderCountInfo() {
        // Needs a non-empty "login_time". startTimeService sets it and stopTimeService clears it,
        // so statistics are only requested while the timer runs.
        if (!ContextUtil.getAppInfoStringSp("login_time").equals("")) {
            new Enterface("statistics.act", "/client/driver/").addParam("fromTime", ContextUtil.getAppInfoStringSp("login_time")).doRequest(new JsonClientHandler2() {
                @Override
                public void onFailureConnected(Boolean canConnect) {
                }

                @Override
                public void onInterfaceSuccess(String message, String contentJson) {
                    // The reply is dropped if the driver went off duty while the request was in
                    // flight.
                    if (Constant.mIsOutCar) {
                        try {
                            JSONObject jsonObject = new JSONObject(contentJson);
                            String finishMoney=jsonObject.optString("FinishMoney");
                            // An empty FinishMoney changes the text only for user type 5, which
                            // gets ¥0.00 with strike-through; other types keep the earlier text.
                            if (StringUtil.isStringEmpty(finishMoney)){
                                if (SaveUserInfo.getCurrentUserType().equals("5")) {
                                    tvEarnedMoney.setText("¥0.00");
                                    tvEarnedMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                }
                            }else {
                                tvEarnedMoney.setText("¥" + jsonObject.optString("FinishMoney"));
                            }
                            if (!jsonObject.optString("cancelNumber").equals("")) {
                                tvCancleCount.setText(jsonObject.optString("cancelNumber"));
                            }
                            // getString throws JSONException when the key is missing, which skips
                            // the rest of this block. An empty value shows 0%.
                            if (jsonObject.getString("successPercent").equals("")) {
                                tvTurnoverRate.setText("0%");
                            } else {
                                // successPercent is read as a fraction: "0.853" becomes 85.3,
                                // NumberUtil.m2 formats it, and "%" is appended.
                                double chengPercent = Double.valueOf(jsonObject.optString("successPercent"))*100;
                                String chengJiaoPercent=NumberUtil.m2(chengPercent)+"%";
                                tvTurnoverRate.setText(chengJiaoPercent);
                            }
                            // Same rule for ReceiveCount: a missing key throws, an empty value
                            // shows zero orders.
                            if (jsonObject.getString("ReceiveCount").equals("")) {
                                tvOrderCount.setText("0单");
                            } else {
                                tvOrderCount.setText(jsonObject.optString("ReceiveCount")+"单");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                @Override
                public void onInterfaceFail(String json) {
                    super.onInterfaceFailNoToast(json);
                }
            });
        }
    }


    /**
     * Stores the start time before starting the service. It depends on sdf and timeService from
     * initTimeCount.
     */
    private void startTimeService() {
        ContextUtil.setAppInfoStringSp("login_time", sdf.format(new Date()));
        startService(timeService);
    }

    /**
     * Clearing login_time makes getOrderCountInfo skip its request until the next start.
     */
    private void stopTimeService() {
        ContextUtil.setAppInfoStringSp("login_time", "");
        stopService(timeService);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the speech controller made in initRadio.
        Constant.mTtsManager.destroy();
        // The timer is stopped only when out-car, because the off-duty path has already stopped
        // it.
        if (Constant.mIsOutCar){
            stopTimeService();
        }
        if (locationService != null) {
            stopService(locationService);
            locationService = null;
        }
        // Stops the service through its static instance as well, which requires that instance to
        // be non-null here.
        UpLoadDriverLocationService.instance.stopSelf();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        EventBusManager.unregister(this);
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onStop() {
        super.onStop();
    }
    //订阅
    @Subscribe
    public void onEventMainThread(final OutCarTime time) {
        // A plain @Subscribe delivers on the posting thread, so the text update is moved onto the
        // UI thread.
        LogUtil.value("收到了时间信息" + time.getTime());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvOnlineTime.setText(time.getTime());
            }
        });

    }

    /**
     * 界面角标刷新
     */
    @Subscribe
    public void onEventMainThread(RightCorner corner) {
        // The tag picks the badge and the count sets its value; see getCornerFresh.
        int tag = corner.getTag();
        int count = corner.getCount();
        loadCornerFresh(tag, count);
    }
    /**
     * Tags other than 1 and 2 are ignored.
     */
    private void loadCornerFresh(int tag, int count){
        switch (tag){
            case 1:
                getCornerFresh(title_wwc_count_task, count);
                break;
            case 2:
                getCornerFresh(title_wwc_count_order, count);
                break;
        }
    }

    /**
     * A count of 0 or less hides the badge, 1 to 98 shows the number, and 99 or more shows "...":
     * 5 gives "5" and 120 gives "...".
     */
    private void getCornerFresh(TextView textView, int count ){
        if (count <= 0){
            textView.setVisibility(View.GONE);
        }else {
            textView.setVisibility(View.VISIBLE);
            if (count < 99){
                textView.setText(count+"");
            } else {
                textView.setText("...");
            }
        }
    }
    @Subscribe
    public void onEventMainThread(final RefreshList time) {
        // Only the task list is refreshed, and only when the screen is in front, out-car and on
        // the task page.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //接单成功后会通知主页面刷新当前状态下的数据；
                //主页面处于前台、允许刷新数据；
                //处在出车状态下才刷新数据
                if (mIsForeground && Constant.mIsOutCar) {
                    if (mSelectTag == 0){
                        EventBusManager.post(new UserInfoTask("",1));
                    }
                }
            }
        });
    }


    @Override
    protected void onResume() {
        // Each resume refreshes the chat icon. When out-car it also reloads the statistics, and in
        // mode 2 it reloads the route too.
        super.onResume();
        mIsForeground = true;
        updateMsgCount();
        if (ads.size() <0){
            getAd();
        }
        if (Constant.mIsOutCar){
            if (SaveOutCarInfo.getOutCarMode(this) == 1) {

            } else if (SaveOutCarInfo.getOutCarMode(this) == 2) {
                getMyRoute();
            }
            getOrderCountInfo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsForeground = false;

    }

    /**
     * 更新回话消息数目角标显示
     */
    private void updateMsgCount() {
        // An unread count above zero switches the chat button to the has_message icon. Called on
        // resume and on the action_refresh_msgcount broadcast.
        int unreadMsg = HuanXinConversationUtil.getUnreadMsgCount();
        if (unreadMsg > 0){
            menuRight.setImageResource(R.mipmap.has_message);
        } else {
            menuRight.setImageResource(R.mipmap.icon_chat);
        }
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        // Non-release builds may replace the real version code with VersionUtil.getTestVc(),
        // unless that returns -1.
        int versionCode = ContextUtil.getVersionCode();
        if (!Constant.isrelease) {
            //测试版本号,如果是非正式环境，判断是否需要传入测试版本号
            if (VersionUtil.getTestVc() != -1) {
                versionCode = VersionUtil.getTestVc();
            }
        }
        // Sends the version code with type 2. The reply gives versionname, url, description and
        // forceUpdate.
        new Enterface("/client/common/getLatestVersion.act", "").
                addParam("versioncode", versionCode)
                .addParam("type", 2)
                .doRequest(new JsonClientHandler2() {
                    @Override
                    public void onInterfaceSuccess(String message, String contentJson) {
                        LogUtil.chengman("版本控制打印的信息为--->"+contentJson);
                        try {
                            JSONObject jsonObject = new JSONObject(contentJson);
                            // getString throws when versionname or url is missing, and the catch
                            // below handles it, so no dialog appears.
                            mVersionName=jsonObject.getString("versionname");
                            String description = jsonObject.optString("description");
                            String forceUpdate = jsonObject.optString("forceUpdate");
                            mVersionUrl = PathUtil.mergePath(Constant.baseUrl,jsonObject.getString("url"));
                            // forceUpdate "1" takes the UploadApp path. Any other value, including
                            // a missing one, shows the optional dialog.
                            if (forceUpdate.equals("1")) {
                                //强制更新
                                LogUtil.value("当前有新版本，强制更新");
                                upDateForce( description);
                            } else {
                                //非强制更新，提示用户是否需要更新
                                upDateNormal(mVersionUrl, description);
                            }
                        } catch (Exception e) {
                            ExceptionUtil.handleException(e);
                        }
                    }

                    // The layout is set after show() so that the AlertDialog's own content,
                    // installed when it is first shown, does not replace it.
                    private void upDateNormal(String versionUrl, String description) {
                        final AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.show();
                        Window window = alertDialog.getWindow();
                        window.setContentView(R.layout.dialog_version_control_update);
                        TextView tvDownLoad = (TextView) window.findViewById(R.id.tvDownLoad);
                        TextView tvNotDownLoad = (TextView) window.findViewById(R.id.tvNotDownLoad);
                        TextView tvTitle = (TextView) window.findViewById(R.id.tvTitle);
                        TextView tvUpdateContent = (TextView) window.findViewById(R.id.tvUpdateContent);
                        final String finalVersionUrl = versionUrl;
                        LogUtil.value("当前有新版本，用户自己选择更新或不更新");
                        tvTitle.setText("当前有最新版本" + mVersionName + "，是否更新？");
                        tvUpdateContent.setText(description);
                        tvDownLoad.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                LogUtil.value("点击了下载更新");
                                // downloadAPK runs on a new thread. If permission is missing it
                                // requests it from there; otherwise startDownLoadApk enqueues the
                                // download and posts its toast back to the UI thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        downloadAPK(finalVersionUrl, mVersionName);
                                    }
                                }).start();
                                alertDialog.dismiss();
                            }
                        });
                        tvNotDownLoad.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onInterfaceFail(String json) {
                        super.onInterfaceFailNoToast(json);
                    }
                    @Override
                    public void onFailureConnected(Boolean canConnect) {
                    }
                });
    }

    /**
     * Forced path: UploadApp shows its own prompt. On submit it needs WRITE_EXTERNAL_STORAGE,
     * asking with code 243 if that is missing so onRequestPermissionsResult can resume this path.
     */
    private void upDateForce(String description){
        upload = new UploadApp();
        upload.uploadApp(MainActivity.this, description,new UploadApp.UpDateListener() {
            @Override
            public void onSummit() {
                if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE_FORCE);
                }else {
                    LogUtil.value("有读写权限自动下载");
                    upload.startToLoad(mVersionName,mVersionUrl);
                }
            }
        });
    }
    /**
     * 开始下载
     */
    private void downloadAPK(String versionUrl, String versionName) {
        LogUtil.value("开始创建下载任务");
        // Stored in fields because, when permission must be requested, startDownLoadApk runs later
        // from onRequestPermissionsResult, which gets only the request code.
        this.mVersionName = versionName;
        this.mVersionUrl = versionUrl;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        }else {
            LogUtil.value("有读写权限自动下载");
            startDownLoadApk();
        }

    }

    /**
     * Handles the six views the binder routes here and dispatches on the view id.
     */
    @OnClick({R.id.menu_right, R.id.relayout_task, R.id.relayout_order, R.id.btn_out_car, R.id.tvCarMode, R.id.btn_my_route})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_my_route:
                onClickMyRoute();
                break;
            case R.id.relayout_task:
                onClickTask();
                break;
            case R.id.relayout_order:
                onClickOrder();
                break;
            case R.id.tvCarMode:
                onClickCarMode();
                break;
            case R.id.menu_right:
                onClickChat();
                break;
            case R.id.btn_out_car:
                // The button toggles by moving the bottom pager: out-car goes to page 1 and off
                // duty goes to page 0. The pager's callback does the actual switch.
                viewpager_bottom.setCurrentItem(Constant.mIsOutCar ? 1 : 0);
                break;
        }
    }

    private void onClickChat() {
        startActivity(new Intent(this, ConversationActivity.class));
        overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
    }

    private void onClickTask() {
        toTab(0);
    }

    private void onClickOrder() {
        toTab(1);
    }

    /**
     * The mode can be changed only while out-car; otherwise a toast is shown and both lists are
     * refreshed.
     */
    private void onClickCarMode() {
        if (!Constant.mIsOutCar) {
            ToastUtil.shortToast(this, "请先出车");
            EventBusManager.post(new UserInfoTask("",1));
            EventBusManager.post(new UserInfoOrder("",1));
        } else {
            showCarModeDialog();
        }
    }

    private void onClickMyRoute() {
        Intent intent = new Intent();
        intent.setClass(this, MyRouteActivity.class);
        // Request code 0 has no case in onActivityResult; the route is reloaded by onResume in
        // mode 2.
        startActivityForResult(intent, 0);
        overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
    }

    /**
     * Marks a tab header only while out-car. An index other than 0 or 1 changes nothing.
     */
    private void selectList(int i, boolean dialog) {
        if (Constant.mIsOutCar) {
            switch (i) {
                case 0:
                    tvTaskHall.setSelected(true);
                    tvRunningOrder.setSelected(false);
                    break;
                case 1:
                    tvRunningOrder.setSelected(true);
                    tvTaskHall.setSelected(false);
                    break;
            }
        }
    }

    /**
     * Applies the on state (true) or the off state (false) to the texts, timer, saved flag and
     * location service mode. Both branches then reset the list mode to 1 and send the mode to the
     * server; i picks the tab to highlight.
     */
    private void setOutFastCar(boolean isOutCar, boolean showDialog, int i) {
        if (isOutCar) {
            tvCarMode.setBackground(ContextCompat.getDrawable(this,R.mipmap.ms));
            tvNoOutcarMsg.setVisibility(View.GONE);
            // Must come before getOrderCountInfo, which needs the login_time set here.
            startTimeService();
            getOrderCountInfo();
            btnOutCar.setText("收车");
            selectList(i, showDialog);
            SaveOutCarInfo.saveIsOutCar(this, true);
            UpLoadDriverLocationService.currentMode = 1;
        } else {

            // Off state: hides the route panel, stops the timer and replaces every statistic with
            // a dash placeholder.
            llMyRoute.setVisibility(View.GONE);
            tvCarMode.setBackground(ContextCompat.getDrawable(this,R.mipmap.msh));
            stopTimeService();
            tvOnlineTime.setText("00:00:00");
            tvOrderCount.setText("-单");
            tvCancleCount.setText("-");
            tvEarnedMoney.setText("¥" + "-");
            tvTurnoverRate.setText("-%");
            tvTaskHall.setSelected(false);
            tvRunningOrder.setSelected(false);
            btnOutCar.setText("出车");
            SaveOutCarInfo.saveIsOutCar(this, false);
            UpLoadDriverLocationService.currentMode = 0;
        }
        // List mode 1 matches the task page, the value toTab(0) would store.
        SaveOutCarInfo.saveListMode(this, 1);
        upDateModeAtOnce();
    }

    /**
     * Speaks a three-point order. A province equal to the current one is dropped; the city is
     * dropped only if the province also matched, and the area only if the city matched too. With
     * the current location P/C/A, a start of P/C/X keeps only X and the address.
     */
    private void playAudioDouble(String type, String startProvince, String startCity, String startArea, String startAddress
            , String endProvince, String endCity, String endArea, String endAddress, String cargoProvince, String cargoCity, String cargoArea, String cargoAddress) {
        LogUtil.value("播放一车多单订单！！！");
        String front = type + ":从";
        String nowP = MyApplication.province;
        String nowC = MyApplication.city;
        String nowA = MyApplication.area;
        if (startProvince.equals(nowP)) {
            startProvince = "";
            if (startCity.equals(nowC)) {
                startCity = "";
                if (startArea.equals(nowA)) {
                    startArea = "";
                }
            }
        }
        if (endProvince.equals(nowP)) {
            endProvince = "";
            if (endCity.equals(nowC)) {
                endCity = "";
                if (endArea.equals(nowA)) {
                    endArea = "";
                }
            }
        }
        if (cargoProvince.equals(nowP)) {
            cargoProvince  = "";
            if (cargoCity.equals(nowC)) {
                cargoCity  = "";
                if (cargoArea.equals(nowA)) {
                    cargoArea = "";
                }
            }
        }
        Constant.mTtsManager.startSpeaking(front + startProvince + startCity + startArea + startAddress
                + "到" + endProvince + endCity + endArea + endAddress + "再到" + cargoProvince + cargoCity + cargoArea + cargoAddress);
    }

    /**
     * Two-point version of playAudioDouble with the same trimming rule; here the prefix has no
     * colon after the type.
     */
    private void playAudio(String type, String startProvince, String startCity, String startArea, String startAddress
            , String endProvince, String endCity, String endArea, String endAddress) {
        LogUtil.value("播放订单！！！");
        String front = type + "从";
        String nowP = MyApplication.province;
        String nowC = MyApplication.city;
        String nowA = MyApplication.area;
        if (startProvince.equals(nowP)) {
            startProvince = "";
            if (startCity.equals(nowC)) {
                startCity = "";
                if (startArea.equals(nowA)) {
                    startArea = "";
                }
            }
        }
        if (endProvince.equals(nowP)) {
            endProvince = "";
            if (endCity.equals(nowC)) {
                endCity = "";
                if (endArea.equals(nowA)) {
                    endArea = "";
                }
            }
        }
        Constant.mTtsManager.startSpeaking(front + startProvince + startCity + startArea + startAddress
                + "到" + endProvince + endCity + endArea + endAddress);
    }

    /**
     * Listens for two custom actions; onDestroy unregisters the receiver when it is set.
     */
    private void registerBroadCast() {
        receiver = new UpdateBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("jpushtomainacitivty");

        filter.addAction("action_refresh_msgcount");

        registerReceiver(receiver, filter);
    }

    /**
     * Not static, so it can call the activity's methods and read mSelectTag.
     */
    public class UpdateBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("jpushtomainacitivty")) {
                Bundle bundle = intent.getExtras();
                final String content;
                // A broadcast without extras is ignored.
                if (bundle != null) {
                    try {
                        // optString returns "" and optInt returns 0 for missing keys, so absent
                        // fields do not throw.
                        content = bundle.getString(JPushInterface.EXTRA_EXTRA);
                        Log.e("推送 : ", content);
                        JSONObject json = new JSONObject(content);
                        String orderType = json.optString("orderType");
                        String eventType = json.optString("eventType");
                        String orderStatus = json.optString("orderStatus");
                        String startProvince = json.optString("sendProvince");
                        String startCity = json.optString("sendCity");
                        String startArea = json.optString("sendArea");
                        String startAddress = json.optString("senderAddress");
                        String endProvince = json.optString("receiveProvince");
                        String endCity = json.optString("receiveCity");
                        String endArea = json.optString("receiveArea");
                        String endAddress = json.optString("receiverAddress");
                        String expressTime = json.optString("expressTime");
                        String cargoAddress = json.optString("cargoAddress");
                        String cargoCity = json.optString("cargoCity");
                        String cargoArea = json.optString("cargoArea");
                        String cargoProvince  = json.optString("cargoProvince");
                        String orderTypeSound;
                        int receiveOrders = json.optInt("receiveOrders");
                        // eventType "1" forces a logout and "2" reports order changes; other
                        // values are ignored.
                        if (eventType.equals("1")) { //强制退出或者其他端登陆,token变了,号码异地登录
                            exitUser(true);
                        } else if (eventType.equals("2")) {//更新列表
                            // Acts only when the saved state is out-car in mode 1; in mode 2 the
                            // push is dropped. Status "1" may be spoken and refreshes the task
                            // list, and status "0" refreshes the order list.
                            LogUtil.value("播放语音判断订单数量+receiveOrders：" + receiveOrders);
                            //关键就是要判断订单状态(操作)
                            if (SaveOutCarInfo.getIsOutCar(MainActivity.this) && SaveOutCarInfo.getOutCarMode(MainActivity.this) == 1) {//顺风车模式不操作，也不存储
                                //如果是待接单，实时(没有到的)，增加订单列表的循环!
                                if(orderStatus.equals("1")){
                                    // Speaks only when receiveOrders is 3 or fewer; the task list
                                    // refresh below is posted either way.
                                    if (receiveOrders <= 3) {//订单超过3个不再播报
                                        orderTypeSound = "";
                                        // The prefix depends on order type and list mode: "3" with
                                        // list mode 2 gives the real-time prefix, "2.3" with list
                                        // mode 5 gives the booking prefix plus expressTime. Any
                                        // mismatch leaves the prefix empty, and the order is still
                                        // spoken.
                                        if ((orderType.equals("1") && SaveOutCarInfo.getListMode(MainActivity.this) == 1) ||
                                                (orderType.equals("5") && SaveOutCarInfo.getListMode(MainActivity.this) == 1) ||
                                                (orderType.equals("3") && SaveOutCarInfo.getListMode(MainActivity.this) == 2) ||
                                                (orderType.equals("3.5") && SaveOutCarInfo.getListMode(MainActivity.this) == 2)) {
                                            orderTypeSound = "实时";


                                        }else if (((orderType.equals("2.1")||orderType.equals("2.2")) && SaveOutCarInfo.getListMode(MainActivity.this) == 4) ||
                                                ((orderType.equals("2.3")||orderType.equals("2.4")) && SaveOutCarInfo.getListMode(MainActivity.this) == 5)) {
                                            orderTypeSound = "预约:" + expressTime;
                                        }
                                        // A non-empty cargoAddress selects the three-point
                                        // announcement.
                                        if(!StringUtil.isStringEmpty(cargoAddress)){
                                            playAudioDouble(orderTypeSound, startProvince, startCity, startArea, startAddress
                                                    , endProvince, endCity, endArea, endAddress, cargoProvince, cargoCity, cargoArea, cargoAddress);
                                        }else {
                                            playAudio(orderTypeSound, startProvince, startCity, startArea, startAddress
                                                    , endProvince, endCity, endArea, endAddress);
                                        }
                                    }
                                    EventBusManager.post(new UserInfoTask("",1));
                                }else if (orderStatus.equals("0")){//如果检测到是通知订单详情变化的，直接通知订单列表更新

                                    // Refreshes the order list only when it is the page being
                                    // shown.
                                    if(mSelectTag == 1) {
                                        EventBusManager.post(new UserInfoOrder("",1));
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Checked separately rather than as an else, so one receiver serves both actions.
            if (action.equals("action_refresh_msgcount")){
                updateMsgCount();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.value("onActivityResult-requestCode:" + requestCode + "resultCode:" + resultCode);
        // Only request code 1, from PersonalInfoActivity, is handled, by reloading the drawer
        // header; the result code is not checked.
        switch (requestCode) {
            case 1:
                getUserInfo();
                break;
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {//应该是非首次创建 ，但是程序被杀后会再一次启动，这种情况不会走这儿
        super.onNewIntent(intent);
        // An "exit" extra equal to "exit" logs out by choice and informs the server. "reLogin"
        // runs the forced logout with its toast; any other value is ignored.
        if (intent != null) {
            String tag = intent.getStringExtra("exit");
            if (!TextUtils.isEmpty(tag)) {
                if (tag.equals("exit")) {//退出应用
                    exitUserBySelf();
                } else if (tag.equals("reLogin")) {
                    exitUser(true);
                }
            } else {
                LogUtil.value("tag为null");
            }
        }
    }

    /**
     * 主动退出登录
     */
    private void exitUserBySelf() {
        // The local logout runs first, then userExit.act is sent with the device id. Its reply is
        // not used, except that a connection failure shows a toast.
        exitUser(false);
        new Enterface("userExit.act", "/client/login/").addParam("phoneFlag", MobileInfoUtil.getDeviceId()).doRequest(new JsonClientHandler2() {
            @Override
            public void onFailureConnected(Boolean canConnect) {
                super.showWebFailedToast();
            }

            @Override
            public void onInterfaceSuccess(String message, String contentJson) {

            }

            @Override
            public void onInterfaceFail(String json) {
                super.onInterfaceFailNoToast(json);
            }
        });
    }

    /**
     * 退出登录方法
     */
    private void exitUser(boolean isForced) {
        // Teardown order: auto-login off, HuanXin logout, stored photo path cleared, push logout,
        // analytics sign-off, timer and location stopped, out-car state reset, then LoginActivity
        // is started and this activity finished.
        synchronized (this) {
            long times = System.currentTimeMillis();
            // Logout runs only when more than 3000 ms have passed since exitUserTime; a call
            // inside that window just stores the current time.
            if ((times - exitUserTime) > 3000) {
                if (isForced) {
                    Constant.toastShow.showLong("该账号在别处登录,被迫下线");
                }
                AutoLoginSp.setAutoLoginFalse();//记录是否自动登陆
                HuanXin.exitHuanXin();
                ContextUtil.setAppInfoStringSp(ContextUtil.getAppInfoStringSp("user_id") + Constant.HUANXIN_LOGO, "");//环信clear;
                JPushUtil.exitJpush(getApplicationContext());//极光
                exitYouMeng();  //友盟退出
                // Also clears login_time, so no further statistics requests go out.
                stopTimeService();//时间
                stopLocationService();//定位
                SaveOutCarInfo.setStatusToDefault(this);//恢复到收车状态
                //返回LoginActivity
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
            } else {
                exitUserTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * 退出友盟账号
     */
    private void exitYouMeng() {
        MobclickAgent.onProfileSignOff();
    }

    /**
     * Uses the Intent from the latest startSendLocationService call.
     */
    private void stopLocationService() {
        stopService(locationService);
    }

    /**
     * 设置极光Tag
     */
    private void setJPushTag() {
        // Tags the push registration with the device id and the current user id.
        JPushUtil.setJPushTag(MobileInfoUtil.getDeviceId(), SaveUserInfo.getCurrentUserId());
    }

    /**
     * Builds a DownloadManager request for mVersionUrl that is shown in the notification bar and
     * the downloads UI and saved in the public "/download/" directory under mVersionName. enqueue
     * returns the id kept in mTaskId.
     */
    private void startDownLoadApk(){
            LogUtil.value("下载路径" + mVersionUrl);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mVersionUrl));
            request.setAllowedOverRoaming(true);
            //在通知栏中显示，默认就是显示的
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            // The MIME type is guessed from the URL's file extension; an unknown extension gives
            // null.
            String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(mVersionUrl));
            request.setMimeType(mimeString);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setVisibleInDownloadsUi(true);
            request.setDestinationInExternalPublicDir("/download/", mVersionName);
            mTaskId = downloadManager.enqueue(request);
            // Posted to the UI thread because this method can run on the thread started from the
            // update dialog.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtilOld.shortToast("已经在手机后台启动下载,下载完毕后会提示安装");
                }
            });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 244 resumes the optional download and 243 resumes the forced UploadApp download.
        // Other codes go to the base class for its own permission flow.
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE){
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
                startDownLoadApk();
            }else {
                Toast.makeText(this, "读写权限被禁止", Toast.LENGTH_SHORT).show();
            }
        }else if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE_FORCE){
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
                upload.startToLoad(mVersionName,mVersionUrl);
            }else {
                Toast.makeText(this, "读写权限被禁止", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 更新模式到服务器
     */
    public void upDateModeAtOnce(){
        // Copies a saved mode of 0, 1 or 2; any other value leaves 0. Sends the cached latitude,
        // longitude and mode to updateLocation.act, with userType only when it is non-empty.
        int currentMode = 0;
        switch (SaveOutCarInfo.getOutCarMode(this)){
            case 0:
                currentMode = 0;
                break;
            case 1:
                currentMode = 1;
                break;
            case 2:
                currentMode = 2;
                break;
        }
        LogUtil.value("启动时立即更新模式和经纬度"+MyApplication.mLatitude+"--"+MyApplication.mLongitude);
        RequestParams params = new RequestParams();
        params.add("latitude",String.valueOf( MyApplication.mLatitude));
        params.add("longitude",String.valueOf( MyApplication.mLongitude));
        params.add("currentMode",currentMode+"");
        String userType = SaveUserInfo.getCurrentUserType();
        if (!StringUtil.isStringEmpty(userType)) {
            params.add("userType", userType);
        }
        // In mode 2, autoUpdateLine=1 is added only when "isChooseCurrentLocation" is stored as
        // "true".
        if (currentMode == 2) {
            LogUtil.chengman("是否以当前位置为起点："+ContextUtil.getAppInfoStringSp("isChooseCurrentLocation"));
            if (ContextUtil.getAppInfoStringSp("isChooseCurrentLocation").equals("true")){
                params.add("autoUpdateLine", "1");
            }
        }
        new Enterface("updateLocation.act","/client/location/",params).doRequest(new JsonClientHandler2() {
            @Override
            public void onFailureConnected(Boolean canConnect) {
            }

            @Override
            public void onInterfaceSuccess(String message, String contentJson) {
                LogUtil.value("单独更新,位置更新成功");
            }

            @Override
            public void onInterfaceFail(String json) {
                super.onInterfaceFailNoToast(json);
                LogUtil.value("单独更新,无法更新位置");
            }
        });
    }

    /**
     * 选择出车时的模式
     */
    private void showCarModeDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择出车模式");
        int lastOutCarMode = SaveOutCarInfo.getOutCarMode(this);
        String[] modes = new String[]{"快车", "顺风车"};
        // The checked entry is the saved mode minus 1, so mode 1 checks the first entry and mode 2
        // the second. A saved 0 gives -1, which leaves nothing checked.
        builder.setSingleChoiceItems(modes, lastOutCarMode - 1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    // A choice saves the mode, updates the location service, the title and the
                    // route panel, and tells the server. The out-car flag and the timer are left
                    // as they are.
                    case 0:
                        SaveOutCarInfo.saveOutCarMode(MainActivity.this, 1);
                        UpLoadDriverLocationService.currentMode = 1;
                        llMyRoute.setVisibility(View.GONE);
                        upDateModeAtOnce();
                        toolbarTitle.setText("互联车主");
                        EventBusManager.post(new UserInfoTask("",1));
                        EventBusManager.post(new UserInfoOrder("",1));
                        break;
                    case 1:
                        SaveOutCarInfo.saveOutCarMode(MainActivity.this, 2);
                        UpLoadDriverLocationService.currentMode = 2;
                        llMyRoute.setVisibility(View.VISIBLE);
                        tvRoundTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                        tvRouteAddress.setText("你当前没有顺风行程,赶快发布吧");
                        toolbarTitle.setText("顺风模式");
                        btnMyRoute.setText("发布行程");
                        upDateModeAtOnce();
                        getMyRoute();
                        EventBusManager.post(new UserInfoTask("",1));
                        EventBusManager.post(new UserInfoOrder("",1));
                        break;
                }
                // The dialog closes right after the first choice.
                dialog.dismiss();
            }
        });
        AlertDialog modeDialog = builder.create();
        modeDialog.show();
    }


    /**
     * 获取我的行程
     */
    private void getMyRoute() {
        // On success the route panel shows beginTime and the begin and end addresses joined by an
        // arrow, and the button label changes. On an interface failure with status 1 the
        // placeholder state comes back; other failures keep what was already shown.
        new Enterface("myTrips.act", "/client/driver/").doRequest(new JsonClientHandler2() {
            @Override
            public void onFailureConnected(Boolean canConnect) {
                super.showWebFailedToast();
            }

            @Override
            public void onInterfaceSuccess(String message, String contentJson) {
                try {
                    JSONObject jsonObject = new JSONObject(contentJson);
                    String beginTime = jsonObject.optString("beginTime");
                    tvRoundTime.setText(beginTime);
                    String beginDetailAddress = jsonObject.optString("beginDetailAddress");
                    String endDetailAddress = jsonObject.optString("endDetailAddress");
                    tvRouteAddress.setText(beginDetailAddress+"→"+endDetailAddress);
                    btnMyRoute.setText("我的行程");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onInterfaceFail(String json) {
                super.onInterfaceFail(json);
                // The base failure handling runs first, then status 1 resets the panel to the
                // placeholder state.
                if (statusCodeEqsN(json, 1)){
                    tvRoundTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    tvRouteAddress.setText("你当前没有顺风行程,赶快发布吧");
                    btnMyRoute.setText("发布行程");
                }
            }
        }, true);
    }

}
