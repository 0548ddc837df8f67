/*
 * Runs the single screen that drives a USB device with a fixed vendor and product id by sending it
 * a six-byte command through control transfers. onCreate keeps the CPU awake, asks for permission
 * to use any matching attached device, builds the default command, creates every view in code and
 * starts two services. Choosing a mode writes the mode byte of mCmd and sends it at once, or hands
 * modes 4 to 6 to MixModeController, which calls back into ModeCommandSender with the byte to
 * send. Timer events from the countdown service reach the screen as Handler messages through
 * MyCountDownListener. Package-visible fields such as mCmd, mStrength, mCountDownTime and the
 * views are shared with listener, receiver and connection classes that are all built with this
 * activity.
 */
package com.developer.cd432rs.MassageMaster;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.developer.cd432rs.MassageMaster.countdowntimer.CountDownTimerListener;
import com.developer.cd432rs.MassageMaster.countdowntimer.MyCountDownTimerService;
import com.developer.cd432rs.MassageMaster.mode.MixModeController;
import com.developer.cd432rs.MassageMaster.mode.ValueCallback;
import com.developer.cd432rs.MassageMaster.service.StickyService;
import com.velvovan.cflextools.FlexRadioGroup;
import com.software.shell.fab.ActionButton;

import java.util.HashMap;

import component.AutoResizeTextView;
import util.DisplayUtils;

/**
 * Owns the command buffer, the open USB connection and the views; the helper listeners get this
 * instance and work on its package-visible fields and final methods.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate, before any view is built, because every layout helper
     * sizes and styles views through it.
     */
    Context mContext;
    // 使用 Application -----------------------------------------------------------
    private MyApp mApp;

    // Sticky notification
    StickyService mStickyService;
    // 接收USB
    private static final String TAGUSB = "android.hardware.usb.action.USB_STATE";
    // Controller
    int mMaxStrength = 12;
    /**
     * Limits for mStrength, the value sent as byte 4 of mCmd.
     */
    int mMinStrength = 0;
    /**
     * Shows mStrength as text; created in initStrengthComponents.
     */
    TextView mStrengthTV;
    private TextView mStrengthIncreaseTV;
    private TextView mStrengthDecreaseTV;

    /**
     * Root view that every init helper adds its children to, so it must exist before they run.
     */
    private RelativeLayout contentLayout;

    //-----------------------------------------------------------

    private final String PREF_APP_VERSION_KEY = "app_version";
    /**
     * Preference key read by checkDataVersion from the eMassagePref file.
     */
    private final String PREF_DATA_VERSION_KEY = "data_vesion";
    private String checkDataVersionUrl = "http://api.vendor.example/wp-admin/admin-ajax.php?action=get_last_version&lang=tw";
    private ProgressDialog mProgressDialog;

    AlertDialog diag;
    AlertDialog.Builder builder;
    //----------------------------------------------------
    private SharedPreferences mPrefs;
    //----------- Model Radio Group  --------------------------
    private static final String PREFS_NAME = "eMassagePref";
    private static int MODE_1 = 1;
    private static int MODE_2 = 2;
    private static int MODE_3 = 3;
    private static int MODE_4 = 4;
    private static int MODE_5 = 5;
    private static int MODE_6 = 6;
    /**
     * Starts at MODE_2 to match the mode_2 button that initModelRadioGroup checks first; setMode
     * replaces it with the mode of the chosen button.
     */
    private int mMode = MODE_2;

    /**
     * Singleton that runs modes 4 to 6 and reports each step to ModeCommandSender.
     */
    MixModeController mMixModeContoller;
    FlexRadioGroup modeRadioGroup;
    // ------------------------------------------------------------------

    //----------- Functions Radio Group  --------------------------
    private View.OnClickListener floatingBtnListener = new OpenAcupointListener(this);
    private View.OnClickListener increaseBtnListener = new StrengthUpListener(this);
    private View.OnClickListener decreaseBtnListener = new StrengthDownListener(this);
    private FlexRadioGroup.CheckedChangeListener modeBtnListener = new
            ModeCheckedListener(this);
    private RadioGroup.OnCheckedChangeListener timerBtnlListener = new TimerCheckedChangeListener(this);

    // HandlerMassage -----------------------------------
    private Handler mHandler = new MainHandler(this);
    // --------------------------------------------------

    // =============================  Count Down Layout ====================================================//
    MyCountDownTimerService myCountDownTimerService;
    AutoResizeTextView mClockTV;
    /**
     * Timer length as an "mm:ss" label; getCountDownTimeLong turns it into milliseconds, and init
     * sets it to "20:00".
     */
    String mCountDownTime ;
    /**
     * Holds -1 until the timer service first reports a status through
     * MyCountDownListener.onChange.
     */
    int mCountDownTimerStatus = -1;
    /**
     * Tells onDestroy whether mTimerServiceConnection is bound and so must be unbound.
     */
    boolean mBound = false;

    /**
     * Strength level copied into byte 4 of mCmd; init starts it at 2.
     */
    int mStrength;
    // =============================  Count Down Layout  ===============================================//

    // ===============================  Count DownControl ==========================================//
    RadioGroup timeRadioGroup;
    /**
     * Three countdown controls laid out left to right as mPauseBtn, mStartBtn, mStopBtn.
     */
    RadioButton mPauseBtn, mStartBtn, mStopBtn;
    RadioGroup countdownCtrlRadioGroup;
    private RadioGroup.OnCheckedChangeListener countdownBtnListener = new CountdownControlListener(this);
    // ===============================  Count DownControl ============================ //
    // Others ------------------------------------------------------------------------------- //
    boolean isTest = false;
    /**
     * Vendor and product ids that usbInit compares against every attached device; only a device
     * matching both gets a permission request.
     */
    private final int mVendorID = 9610;
    private final int mProductID = 4100;
    private PendingIntent mPermissionIntent;
    /**
     * Custom action that names both the PendingIntent given to requestPermission and the filter of
     * mUsbReceiver, so the user's answer comes back to that receiver.
     */
    private static final String ACTION_USB_PERMISSION = "com.example.cd432rs.oha.USB_PERMISSION";
    private UsbManager mUsbManager;
    // ----------------------------------------------------------------------------------------- //
    // USB
    UsbDevice eMassageDevice;
    /**
     * Open connection used by sendCommand; while it is null, commands are only logged.
     */
    UsbDeviceConnection mUsbConnection;
    /**
     * Six-byte command: byte 2 holds the mode (1 to 3) and byte 4 the strength, while bytes 0, 1,
     * 3 and 5 are set once in init and not changed in this file.
     */
    byte[] mCmd;
    /**
     * Passed to claimInterface so the claim also detaches a kernel driver bound to the interface.
     */
    private boolean forceClaim = true;
    /**
     * onActivityResult shows the floating button again only when a request with REQUEST_CODE (1)
     * returns RESULT_CODE (101).
     */
    final int RESULT_CODE = 101;
    final int REQUEST_CODE = 1;

    // =============================  Floating Button ===================================== //
    ActionButton mActionButton;
    // =============================  Floating Button ===================================== //

    // ==============================  WakeLock  ========================================== //
    private PowerManager.WakeLock mWakeLock;
    private PowerManager mPM;
    /**
     * Takes a partial wake lock, which keeps the CPU running while the screen may turn off;
     * ON_AFTER_RELEASE makes the screen stay on a little longer once it is released. The null
     * check means a second call while the lock is held does nothing. No timeout is given, so the
     * lock is held until releaseWakeLock.
     */
    private void acquireWakeLock() {

        if (mWakeLock == null) {
            mPM = (PowerManager) getSystemService(Context.POWER_SERVICE);
            mWakeLock = mPM.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "MY_WAKE_LOCK");

            if (mWakeLock != null) {
                Log.d("WakeLock","WakeLock Acquire !!");
                mWakeLock.acquire();
            }
        }
    }

    /**
     * Releases the lock and clears the field, so a later acquireWakeLock takes a fresh lock
     * instead of doing nothing.
     */
    private void releaseWakeLock() {
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
            Log.d("WakeLock","Release WakeLock !!");
        }
    }
    // ==============================  WakeLock  ========================================== //



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen hides the status bar, and FLAG_KEEP_SCREEN_ON keeps the display lit while
        // this window is visible, unlike the wake lock, which only covers the CPU.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        acquireWakeLock();
        mContext = this;
        mApp = (MyApp) getApplication();
        // usbInit runs first so the receiver is registered before any permission answer can
        // arrive. init must come before initLayout: the layout reads mStrength and mCountDownTime,
        // and checking mode_2 in initModelRadioGroup passes through modeBtnListener while mCmd and
        // the mix mode controller must already exist.
        usbInit();
        init();
        initLayout();
        // Both services are started and then bound, so their lifetime does not depend only on this
        // activity's binding.
        startStickyService();
        startCountDownService();
    }

    private void init() {
        mStrength = 2;
        // The controller reports every mode it picks through ModeCommandSender, which writes byte
        // 2 and sends; setting the callback here, before the layout checks a mode, means no
        // controller step is lost.
        mMixModeContoller = MixModeController.getInstance();
        mMixModeContoller.setCallback(new ModeCommandSender());
        mCountDownTime = "20:00";
        mCmd = new byte[6];
        mCmd[0] = 5;
        mCmd[1] = 118;
        mCmd[2] = 2;
        mCmd[3] = 0;
        // Strength goes in as its low eight bits; with the starting strength 2 the byte is 0x02.
        mCmd[4] = intToByte(mStrength);
        mCmd[5] = 3;

        // With the values above this logs "0x05 0x76 0x02 0x00 0x02 0x03 ".
        Log.d("Command Init",toStringComd());

    }

    private void usbInit() {
        mUsbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        // The broadcast carries ACTION_USB_PERMISSION, which matches the filter below, so
        // mUsbReceiver sees the result of requestPermission.
        mPermissionIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_USB_PERMISSION), 0);
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        // The same receiver also hears USB state changes and device attach and detach, so plugging
        // in or pulling out the device reaches it without another registration.
        filter.addAction(TAGUSB);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        registerReceiver(mUsbReceiver, filter);
        HashMap<String, UsbDevice> usbDeviceList = mUsbManager.getDeviceList();
        for (UsbDevice device : usbDeviceList.values()) {
            // Both ids must match; if several matching devices are attached, each gets its own
            // permission request.
            if (device.getProductId() == mProductID && device.getVendorId() == mVendorID) {
                Log.d("usbInit", device.toString());
                mUsbManager.requestPermission(device, mPermissionIntent);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initLayout() {
        // Views are added to contentLayout in build order, and RelativeLayout draws children in
        // that order, so later parts such as the floating button are drawn over earlier ones.
        contentLayout = new RelativeLayout(MainActivity.this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        // Layout init component

        initModelRadioGroup();

        initCountDownLayout();

        initStrengthComponents();

        initCountDownCtrlComponents();

        initFloatingButton();

        // The circle drawable fills the whole root behind all the controls.
        contentLayout.setBackground(new DrawableFactory(mContext).createCircleIcon());

        // The layout params make the root fill the window.
        getWindow().setContentView(contentLayout, layoutParams);
    }

    private void initFloatingButton() {
        mActionButton = new ActionButton(mContext);
        mActionButton.setButtonColor(DisplayUtils.getColor(mContext, R.color.colorPeach));
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // Margins scale with the screen: on a 1800 px tall screen the button sits 1800*9/90 = 180
        // px above the bottom edge.
        layoutParams.bottomMargin = (DisplayUtils.getScreenHeight(mContext) * 9) / 90;
        mActionButton.setLayoutParams(layoutParams);
        mActionButton.setImageResource(R.drawable.info_1);
        mActionButton.setImageSize(mContext.getResources().getDimension(R.dimen.acupoint_img_size));
        // These animations run when the button is shown or hidden, for example when
        // onActivityResult shows it again.
        mActionButton.setShowAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fab_jump_from_right));
        mActionButton.setHideAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fab_jump_to_right));

        mActionButton.setOnClickListener(floatingBtnListener);
        contentLayout.addView(mActionButton);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initCountDownCtrlComponents() {
        countdownCtrlRadioGroup = new RadioGroup(getApplicationContext());
        countdownCtrlRadioGroup.setOrientation(RadioGroup.HORIZONTAL);
        // The bar is 12/90 of the screen height and starts 78/90 down, so it ends exactly at the
        // bottom edge (78 + 12 = 90).
        RelativeLayout.LayoutParams radioGroupParams =  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,(DisplayUtils.getScreenHeight(mContext) * 12) / 90);
        radioGroupParams.setMargins(0,(DisplayUtils.getScreenHeight(mContext) * 78) / 90,0,0);
        countdownCtrlRadioGroup.setLayoutParams(radioGroupParams);
        countdownCtrlRadioGroup.setBackground(new DrawableFactory(mContext).createTwoToneBar());

        // 開始 Button
        mStartBtn = new RadioButton(mContext);
        // Each control is a third of the screen width, so the three fill the bar side by side.
        RelativeLayout.LayoutParams startBtnLayoutParams = new RelativeLayout.LayoutParams((DisplayUtils.getScreenWidth(mContext) / 3),(DisplayUtils.getScreenHeight(mContext) * 12) / 90);

        mStartBtn.setLayoutParams(startBtnLayoutParams);
        mStartBtn.setButtonDrawable(android.R.color.transparent);
        mStartBtn.setBackground(new DrawableFactory(mContext).createButtonSelector("START"));
        mStartBtn.setId(R.id.countdownCtrlStartBtnId);

        // 暫停 Button
        mPauseBtn = new RadioButton(mContext);

        RelativeLayout.LayoutParams pauseBtnLayoutParams = new RelativeLayout.LayoutParams((DisplayUtils.getScreenWidth(mContext) / 3),(DisplayUtils.getScreenHeight(mContext) * 12) / 90);

        mPauseBtn.setLayoutParams(pauseBtnLayoutParams);
        mPauseBtn.setButtonDrawable(android.R.color.transparent);
        // mPauseBtn carries the STOP look and the countdownCtrlStopBtnId id, while mStopBtn below
        // carries RESET and countdownCtrlResetBtnId; the listener tells them apart by id.
        mPauseBtn.setBackground(new DrawableFactory(mContext).createButtonSelector("STOP"));
        mPauseBtn.setId(R.id.countdownCtrlStopBtnId);

        // 停止 Button
        mStopBtn = new RadioButton(mContext);

        RelativeLayout.LayoutParams stopBtnLayoutParams = new RelativeLayout.LayoutParams((DisplayUtils.getScreenWidth(mContext) / 3),(DisplayUtils.getScreenHeight(mContext) * 12) / 90);

        mStopBtn.setLayoutParams(stopBtnLayoutParams);
        mStopBtn.setButtonDrawable(android.R.color.transparent);
        mStopBtn.setBackground(new DrawableFactory(mContext).createButtonSelector("RESET"));
        mStopBtn.setId(R.id.countdownCtrlResetBtnId);

        // Adding to Radio Group
        countdownCtrlRadioGroup.addView(mPauseBtn);
        // Add order sets the row order: mPauseBtn on the left, mStartBtn in the middle, mStopBtn
        // on the right.
        countdownCtrlRadioGroup.addView(mStartBtn);
        countdownCtrlRadioGroup.addView(mStopBtn);
        // The check comes before the listener is attached, so the first selection does not reach
        // countdownBtnListener and starts nothing.
        countdownCtrlRadioGroup.check(R.id.countdownCtrlStopBtnId);
        countdownCtrlRadioGroup.setOnCheckedChangeListener(countdownBtnListener);

        contentLayout.addView(countdownCtrlRadioGroup);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initStrengthComponents() {
        // Strength Control
        int sdkVersion = Build.VERSION.SDK_INT;
        mStrengthTV = new TextView(mContext);
        // Sizes scale with the screen. For a 1100 by 1800 px screen the value box is 180 px
        // square, with its left edge at (1100*46/55)/2 = 460 px and its top at 1200 px.
        RelativeLayout.LayoutParams strengthLayoutParams = new RelativeLayout.LayoutParams((DisplayUtils.getScreenHeight(mContext) * 9) / 90, (DisplayUtils.getScreenHeight(mContext) * 9) / 90);
        strengthLayoutParams.setMargins(((DisplayUtils.getScreenWidth(mContext) * 46) / 55) / 2, ((DisplayUtils.getScreenHeight(mContext) * 60) / 90), 0, 0);
        mStrengthTV.setLayoutParams(strengthLayoutParams);
        mStrengthTV.setBackground(new DrawableFactory(mContext).createGrayBox());
        mStrengthTV.setGravity(Gravity.CENTER);
        mStrengthTV.setTextColor(DisplayUtils.getColor(mContext, R.color.colorWhite));
        // Text is three fifths of the box side, for example 180*3/5 = 108 px.
        mStrengthTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((((DisplayUtils.getScreenHeight(mContext) * 9) / 90) * 3) / 5));
        mStrengthTV.setText(String.valueOf(mStrength));

        mStrengthDecreaseTV = new TextView(mContext);
        strengthLayoutParams = new RelativeLayout.LayoutParams((DisplayUtils.getScreenHeight(mContext) * 5) / 90, (DisplayUtils.getScreenHeight(mContext) * 5) / 90);
        // On the same 1100 by 1800 px screen the minus button is 100 px square at x = 280, y =
        // 1320; the plus button below sits at x = 720, so the two flank the value box.
        strengthLayoutParams.setMargins(((DisplayUtils.getScreenWidth(mContext) * 14) / 55), ((DisplayUtils.getScreenHeight(mContext) * 66) / 90), 0, 0);
        mStrengthDecreaseTV.setLayoutParams(strengthLayoutParams);
        // setBackground exists only from API 16 (JELLY_BEAN), so older versions fall back to
        // setBackgroundDrawable.
        if ( sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
            mStrengthDecreaseTV.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.minus_1));
        } else {
            mStrengthDecreaseTV.setBackground(mContext.getResources().getDrawable(R.drawable.minus_1));
        }
        mStrengthDecreaseTV.setOnClickListener(decreaseBtnListener);

        mStrengthIncreaseTV = new TextView(mContext);
        strengthLayoutParams = new RelativeLayout.LayoutParams((DisplayUtils.getScreenHeight(mContext) * 5) / 90, (DisplayUtils.getScreenHeight(mContext) * 5) / 90);
        strengthLayoutParams.setMargins(((DisplayUtils.getScreenWidth(mContext) * 36) / 55), ((DisplayUtils.getScreenHeight(mContext) * 66) / 90), 0, 0);
        mStrengthIncreaseTV.setLayoutParams(strengthLayoutParams);
        if ( sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
            mStrengthIncreaseTV.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.plus));
        } else {
            mStrengthIncreaseTV.setBackground(mContext.getResources().getDrawable(R.drawable.plus));
        }
        mStrengthIncreaseTV.setOnClickListener(increaseBtnListener);


        AutoResizeTextView strengthTitleTV = new AutoResizeTextView(mContext);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams((DisplayUtils.getScreenWidth(mContext) * 6) / 55, (DisplayUtils.getScreenHeight(mContext) * 4) / 90);
        titleParams.setMargins(((DisplayUtils.getScreenWidth(mContext) * 49) / 55) / 2, ((DisplayUtils.getScreenHeight(mContext) * 70) / 90), 0, 0);
        strengthTitleTV.setLayoutParams(titleParams);
        strengthTitleTV.setEllipsize(null);
        strengthTitleTV.setText(R.string.strength);
        strengthTitleTV.setGravity(Gravity.CENTER);
        strengthTitleTV.setMaxLines(1);
        // The title's text size is given as 4/90 of the screen height, the same as the height of
        // its box.
        strengthTitleTV.setTextSize(((DisplayUtils.getScreenHeight(mContext) * 4) / 90));
        strengthTitleTV.setTextColor(DisplayUtils.getColor(mContext, R.color.colorGrayDeep));

        contentLayout.addView(mStrengthTV);
        contentLayout.addView(mStrengthDecreaseTV);
        contentLayout.addView(mStrengthIncreaseTV);
        contentLayout.addView(strengthTitleTV);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initCountDownLayout() {
        // Count Down Layout
        AutoResizeTextView countDowntTitleTV = new AutoResizeTextView(mContext);
        RelativeLayout.LayoutParams timerParams = new RelativeLayout.LayoutParams(((DisplayUtils.getScreenWidth(mContext) * 12) / 55), (DisplayUtils.getScreenHeight(mContext) * 4) / 90);
        // Each left margin is half of the width left over beside the view, which centers it: a
        // 12/55-wide view gets (43/55)/2 of the screen width on its left.
        timerParams.setMargins(((DisplayUtils.getScreenWidth(mContext) * 43) / 55) / 2, (DisplayUtils.getScreenHeight(mContext) * 22) / 90, 0, 0);
        countDowntTitleTV.setLayoutParams(timerParams);
        countDowntTitleTV.setEllipsize(null);
        countDowntTitleTV.setText(R.string.countdownText);
        countDowntTitleTV.setGravity(Gravity.CENTER);
        countDowntTitleTV.setMaxLines(1);
        countDowntTitleTV.setTextSize(100);
        countDowntTitleTV.setTextColor(DisplayUtils.getColor(mContext, R.color.colorGrayDeep));

        mClockTV = new AutoResizeTextView(mContext);
        RelativeLayout.LayoutParams clockParams = new RelativeLayout.LayoutParams(((DisplayUtils.getScreenWidth(mContext) * 20) / 55), (DisplayUtils.getScreenHeight(mContext) * 10) / 90);
        clockParams.setMargins(((DisplayUtils.getScreenWidth(mContext) * 35) / 55) / 2, (DisplayUtils.getScreenHeight(mContext) * 28) / 90, 0, 0);
        mClockTV.setLayoutParams(clockParams);
        mClockTV.setEllipsize(null);
        mClockTV.setText(mCountDownTime);
        mClockTV.setGravity(Gravity.CENTER);
        mClockTV.setMaxLines(1);
        mClockTV.setTextSize(((DisplayUtils.getScreenHeight(mContext) * 8) / 90));
        mClockTV.setTextColor(DisplayUtils.getColor(mContext, R.color.colorGrayDeep));

        timeRadioGroup = new RadioGroup(mContext);

        // The group's height uses the screen width rather than the height, as do its three
        // buttons.
        RelativeLayout.LayoutParams timerLayoutParams = new RelativeLayout.LayoutParams(((DisplayUtils.getScreenWidth(mContext) * 30) / 55), (DisplayUtils.getScreenWidth(mContext) * 10) / 90);
        timerLayoutParams.setMargins(((DisplayUtils.getScreenWidth(mContext) * 25) / 55) / 2, (DisplayUtils.getScreenHeight(mContext) * 42) / 90, 0, 0);
        timeRadioGroup.setLayoutParams(timerLayoutParams);
        timeRadioGroup.setOrientation(RadioGroup.HORIZONTAL);

        RadioButton radioLeft = new RadioButton(this);
        // Each option is a third of the group's width, so the three options fill the row.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(((DisplayUtils.getScreenWidth(mContext) * 30) / 55) / 3, (DisplayUtils.getScreenWidth(mContext) * 10) / 90);
        radioLeft.setLayoutParams(layoutParams);
        radioLeft.setText(R.string.countdownBtn1);
        Drawable checkBoxSelector = new DrawableFactory(mContext).createBoxSelector();
        // setCompoundDrawables draws with the bounds the drawable already has, so the box is first
        // sized to a square 3/55 of the screen width and then placed above the text.
        checkBoxSelector.setBounds(0, 0, (DisplayUtils.getScreenWidth(mContext) * 3 / 55), (DisplayUtils.getScreenWidth(mContext) * 3 / 55)); //Left,Top,Right,Buttom
        radioLeft.setCompoundDrawables(null, checkBoxSelector, null, null);
        radioLeft.setGravity(Gravity.CENTER);
        radioLeft.setButtonDrawable(android.R.color.transparent);
        radioLeft.setBackgroundDrawable(null);
        radioLeft.setId(R.id.timerLeftBtnId);

        RadioButton radioMiddle = new RadioButton(this);
        layoutParams = new RelativeLayout.LayoutParams(((DisplayUtils.getScreenWidth(mContext) * 30) / 55) / 3, (DisplayUtils.getScreenWidth(mContext) * 10) / 90);
        radioMiddle.setLayoutParams(layoutParams);
        radioMiddle.setText(R.string.countdownBtn2);
        checkBoxSelector = new DrawableFactory(mContext).createBoxSelector();
        checkBoxSelector.setBounds(0, 0, DisplayUtils.getScreenWidth(mContext) * 3 / 55, DisplayUtils.getScreenWidth(mContext) * 3 / 55); //Left,Top,Right,Buttom
        radioMiddle.setCompoundDrawables(null, checkBoxSelector, null, null);
        radioMiddle.setGravity(Gravity.CENTER);
        radioMiddle.setButtonDrawable(android.R.color.transparent);
        radioMiddle.setBackgroundDrawable(null);
        radioMiddle.setId(R.id.timerMiddleBtnId);

        RadioButton radioRight = new RadioButton(this);
        layoutParams = new RelativeLayout.LayoutParams(((DisplayUtils.getScreenWidth(mContext) * 30) / 55) / 3, (DisplayUtils.getScreenWidth(mContext) * 10) / 90);
        radioRight.setLayoutParams(layoutParams);
        radioRight.setText(R.string.countdownBtn3);
        checkBoxSelector = new DrawableFactory(mContext).createBoxSelector();
        checkBoxSelector.setBounds(0, 0, DisplayUtils.getScreenWidth(mContext) * 3 / 55, DisplayUtils.getScreenWidth(mContext) * 3 / 55); //Left,Top,Right,Buttom
        radioRight.setCompoundDrawables(null, checkBoxSelector, null, null);
        radioRight.setGravity(Gravity.CENTER);
        radioRight.setButtonDrawable(android.R.color.transparent);
        radioRight.setBackgroundDrawable(null);
        radioRight.setId(R.id.timerRightBtnId);

        timeRadioGroup.addView(radioLeft);
        timeRadioGroup.addView(radioMiddle);
        timeRadioGroup.addView(radioRight);
        timeRadioGroup.setOnCheckedChangeListener(timerBtnlListener);
        // Unlike the countdown controls, the listener is attached before this check, so the
        // initial choice of the middle option goes through timerBtnlListener.
        timeRadioGroup.check(R.id.timerMiddleBtnId);
        contentLayout.addView(countDowntTitleTV);
        contentLayout.addView(mClockTV);
        contentLayout.addView(timeRadioGroup);
    }

    private void initModelRadioGroup() {
        modeRadioGroup = new FlexRadioGroup(mContext);

        // The group is 44/55 of the screen width and 2/19 of its height; each button below is a
        // third of that width and 1/19 high, so the six match two rows of three.
        RelativeLayout.LayoutParams mRadioParams = new RelativeLayout.LayoutParams(((DisplayUtils.getScreenWidth(mContext) * 44) / 55), (DisplayUtils.getScreenHeight(mContext) * 2) / 19);
        mRadioParams.setMargins(((DisplayUtils.getScreenWidth(mContext) * 11) / 55) / 2, (DisplayUtils.getScreenHeight(mContext) * 4) / 90, 0, 0);
        modeRadioGroup.setAlignItems(0);
        modeRadioGroup.setFlexWrap(1);
        modeRadioGroup.setLayoutParams(mRadioParams);

        // mode_1
        RadioButton mode_1 = new RadioButton(getApplicationContext());
        RelativeLayout.LayoutParams mode1Params = new RelativeLayout.LayoutParams((((DisplayUtils.getScreenWidth(mContext) * 44) / 55) * 1) / 3, (DisplayUtils.getScreenHeight(mContext) * 1) / 19);
        mode_1.setId(R.id.mode_1);
        mode_1.setText(R.string.modelRadioText1);
        mode_1.setGravity(Gravity.CENTER);
        mode_1.setTextColor(DisplayUtils.getColor(mContext, R.color.colorGreen));
        mode_1.setLayoutParams(mode1Params);
        // The LEFT, MIDDLE and RIGHT side given to each button matches what getRadioBtnSide
        // returns for its id, so setModeRadioBtnStatus rebuilds the same shape later.
        mode_1.setBackground(new DrawableFactory(this).createSegmentSelector("LEFT"));
        mode_1.setButtonDrawable(new ColorDrawable(0));


        // mode_2
        RadioButton mode_2 = new RadioButton(getApplicationContext());
        RelativeLayout.LayoutParams mode2Params = new RelativeLayout.LayoutParams((((DisplayUtils.getScreenWidth(mContext) * 44) / 55) * 1) / 3, (DisplayUtils.getScreenHeight(mContext) * 1) / 19);
        mode2Params.addRule(RelativeLayout.RIGHT_OF, R.id.mode_1);
        mode_2.setLayoutParams(mode2Params);
        mode_2.setId(R.id.mode_2);
        mode_2.setText(R.string.modelRadioText2);
        mode_2.setGravity(Gravity.CENTER);
        // mode_2 starts with white text, the focused color that setModeRadioBtnStatus gives the
        // checked button; the other five start green.
        mode_2.setTextColor(DisplayUtils.getColor(mContext, R.color.colorWhite));
        mode_2.setBackground(new DrawableFactory(this).createSegmentSelector("MIDDLE"));
        mode_2.setButtonDrawable(new ColorDrawable(0));

        // mode_3
        RadioButton mode_3 = new RadioButton(getApplicationContext());
        RelativeLayout.LayoutParams mode3Params = new RelativeLayout.LayoutParams((((DisplayUtils.getScreenWidth(mContext) * 44) / 55) * 1) / 3, (DisplayUtils.getScreenHeight(mContext) * 1) / 19);
        mode3Params.addRule(RelativeLayout.RIGHT_OF, R.id.mode_2);
        mode_3.setLayoutParams(mode3Params);
        mode_3.setId(R.id.mode_3);
        mode_3.setText(R.string.modelRadioText3);
        mode_3.setGravity(Gravity.CENTER);
        mode_3.setTextColor(DisplayUtils.getColor(mContext, R.color.colorGreen));
        mode_3.setBackground(new DrawableFactory(this).createSegmentSelector("RIGHT"));
        mode_3.setButtonDrawable(new ColorDrawable(0));

        // mode_4
        RadioButton mode_4 = new RadioButton(getApplicationContext());
        RelativeLayout.LayoutParams mode4Params = new RelativeLayout.LayoutParams((((DisplayUtils.getScreenWidth(mContext) * 44) / 55) * 1) / 3, (DisplayUtils.getScreenHeight(mContext) * 1) / 19);

        mode_4.setId(R.id.mode_4);
        mode_4.setText(R.string.modelRadioText4);
        mode_4.setGravity(Gravity.CENTER);
        mode_4.setTextColor(DisplayUtils.getColor(mContext, R.color.colorGreen));
        mode_4.setLayoutParams(mode4Params);
        mode_4.setBackground(new DrawableFactory(this).createSegmentSelector("LEFT"));
        mode_4.setButtonDrawable(new ColorDrawable(0));

        // mode_5
        RadioButton mode_5 = new RadioButton(getApplicationContext());
        RelativeLayout.LayoutParams mode5Params = new RelativeLayout.LayoutParams((((DisplayUtils.getScreenWidth(mContext) * 44) / 55) * 1) / 3, (DisplayUtils.getScreenHeight(mContext) * 1) / 19);
        mode5Params.addRule(RelativeLayout.RIGHT_OF, R.id.mode_4);
        mode_5.setLayoutParams(mode5Params);
        mode_5.setId(R.id.mode_5);
        mode_5.setText(R.string.modelRadioText5);
        mode_5.setGravity(Gravity.CENTER);
        mode_5.setTextColor(DisplayUtils.getColor(mContext, R.color.colorGreen));
        mode_5.setBackground(new DrawableFactory(this).createSegmentSelector("MIDDLE"));
        mode_5.setButtonDrawable(new ColorDrawable(0));


        // mode_6
        RadioButton mode_6 = new RadioButton(getApplicationContext());
        RelativeLayout.LayoutParams mode6Params = new RelativeLayout.LayoutParams((((DisplayUtils.getScreenWidth(mContext) * 44) / 55) * 1) / 3, (DisplayUtils.getScreenHeight(mContext) * 1) / 19);
        mode6Params.addRule(RelativeLayout.RIGHT_OF, R.id.mode_5);
        mode_6.setLayoutParams(mode6Params);
        mode_6.setId(R.id.mode_6);
        mode_6.setText(R.string.modelRadioText6);
        mode_6.setGravity(Gravity.CENTER);
        mode_6.setTextColor(DisplayUtils.getColor(mContext, R.color.colorGreen));
        mode_6.setBackground(new DrawableFactory(this).createSegmentSelector("RIGHT"));
        mode_6.setButtonDrawable(new ColorDrawable(0));
        // ----------------------  Adding Radio Button ------------------------

        modeRadioGroup.addView(mode_1);
        modeRadioGroup.addView(mode_2);
        modeRadioGroup.addView(mode_3);
        modeRadioGroup.addView(mode_4);
        modeRadioGroup.addView(mode_5);
        modeRadioGroup.addView(mode_6);
        // The listener is set before check(R.id.mode_2), so the initial mode selection goes
        // through the listener just as a tap would.
        modeRadioGroup.setOnCheckedChangeListener(modeBtnListener);
        modeRadioGroup.check(R.id.mode_2);

        contentLayout.addView(modeRadioGroup);

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request or result codes change nothing here and are only passed to the superclass.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_CODE) {
                mActionButton.show();
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Keeps only the low eight bits, so 2 becomes 0x02 while 300 becomes 44 (300 - 256).
     */
    final byte intToByte(int value) {
        return (byte) (value & 0xff);
    }

    /**
     * Modes 1 to 3 stop any running mix mode, write the mode straight into byte 2 and send it.
     * Modes 4 to 6 only start the mix mode in the controller, which then sends bytes through
     * ModeCommandSender. An id that matches no mode button changes nothing.
     */
    final void setMode(int id) {


        if (id == R.id.mode_1) {
            mMode = MODE_1;
            mMixModeContoller.stopMixMode();
            mCmd[2] = 1;
            sendCommand();
        } else if (id == R.id.mode_2) {
            mMode = MODE_2;
            mMixModeContoller.stopMixMode();
            mCmd[2] = 2;
            sendCommand();
        } else if (id == R.id.mode_3) {
            mMode = MODE_3;
            mMixModeContoller.stopMixMode();
            mCmd[2] = 3;
            sendCommand();
        } else if (id == R.id.mode_4) {
            mMode = MODE_4;
            mMixModeContoller.startMixMode(mMode);
        } else if (id == R.id.mode_5) {
            mMode = MODE_5;
            mMixModeContoller.startMixMode(mMode);
        } else if (id == R.id.mode_6) {
            mMode = MODE_6;
            mMixModeContoller.startMixMode(mMode);
        }
    }

    /**
     * Walks every child of the group: the button with buttonId gets white text and a FOCUSED
     * background, each other one gets green text and a DEFAULT background, both built for the
     * button's side.
     */
    final void setModeRadioBtnStatus(FlexRadioGroup group, int buttonId) {

        for (int i = 0; i < group.getChildCount(); i++) {
            if (buttonId == group.getChildAt(i).getId()) {
                RadioButton radioButton = (RadioButton) group.findViewById(buttonId);
                radioButton.setTextColor(DisplayUtils.getColor(mContext, R.color.colorWhite));
                String direction = getRadioBtnSide(group.getChildAt(i).getId());
                radioButton.setBackground(new DrawableFactory(mContext).createSegmentBackground(direction, "FOCUSED"));
            } else {
                RadioButton radioButton =  (RadioButton)group.getChildAt(i);
                radioButton.setTextColor(DisplayUtils.getColor(mContext, R.color.colorGreen));
                radioButton.setBackground(new DrawableFactory(mContext).createSegmentBackground(getRadioBtnSide(group.getChildAt(i).getId()), "DEFAULT"));
            }
        }
    }

    /**
     * Pairs the ids by column, 1 and 4 left, 2 and 5 middle, 3 and 6 right; any other id gives
     * null.
     */
    private String getRadioBtnSide(int id) {
        String direction = null;
        if (id == R.id.mode_1 || id == R.id.mode_4) {
            direction = "LEFT";
        } else if (id == R.id.mode_2 || id == R.id.mode_5) {
            direction = "MIDDLE";
        } else if (id == R.id.mode_3 || id == R.id.mode_6) {
            direction = "RIGHT";
        }
        return direction;
    }


    /**
     * Splits milliseconds into whole minutes and leftover seconds, dropping any partial second.
     * For 754000 ms minutes is 12, 34000 ms remain and the result is "12:34"; 59999 ms gives
     * "00:59".
     */
    final String formateTimer(long countTime) {
        int minutes = 0;
        int seconds;

        if (countTime >= 60000) {
            minutes = (int) (countTime / 60000);
            countTime = countTime - (minutes * 1000 * 60);
        }

        seconds = (int) (countTime / 1000);

        return formateNumber(minutes) + ":" + formateNumber(seconds);
    }

    private String formateNumber(int number) {
        // Pads to at least two digits, so 5 becomes "05"; numbers of 100 or more keep all their
        // digits.
        return String.format("%02d", number);
    }

    /**
     * Maps the three timer labels to milliseconds, for example "20:00" to 1200000 (20 * 60 *
     * 1000). The labels are compared with ==, so a match needs the same string literal, as with
     * the "20:00" set in init. With isTest on, "20:00" and "30:00" map to 20000 and 7000 ms. Any
     * other label returns 0.
     */
    final long getCountDownTimeLong() {
        long countdownTime = 0;
        if (mCountDownTime == "10:00") {
            if (isTest) {
                countdownTime = 600000;
            } else {
                countdownTime = 600000;
            }

        } else if (mCountDownTime == "20:00") {
            if (isTest) {
                countdownTime = 20000;
            } else {
                countdownTime = 1200000;
            }

        } else if (mCountDownTime == "30:00") {
            if (isTest) {
                countdownTime = 7000;
            } else {
                countdownTime = 1800000;
            }

        }
        return countdownTime;
    }

    /**
     * Disables each timer option, so the length cannot be changed until unLockTimeRadioGroup
     * enables them again.
     */
    final void lockTimeRadioGroup() {
        for (int i = 0; i < timeRadioGroup.getChildCount(); i++) {
            timeRadioGroup.getChildAt(i).setEnabled(false);
        }
    }

    final void unLockTimeRadioGroup() {
        for (int i = 0; i < timeRadioGroup.getChildCount(); i++) {
            timeRadioGroup.getChildAt(i).setEnabled(true);
        }
    }

    // Sends the mode chosen by the mix mode controller to the device
    private class ModeCommandSender implements ValueCallback {
        @Override
        public void onValue(int value) {
            // Only 1, 2 and 3 are written to the mode byte and sent; any other value leaves mCmd
            // alone and sends nothing.
            if (value == 1) {
                mCmd[2] = 1;
                sendCommand();
            } else if (value == 2) {
                mCmd[2] = 2;
                sendCommand();
            } else if (value == 3) {
                mCmd[2] = 3;
                sendCommand();
            }
        }
    }

    private void checkDataVersion() {
        mPrefs = getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        // The stored version is read with -1 as its default when the key is missing.
        mPrefs.getInt(PREF_DATA_VERSION_KEY, -1);

    }

    /**
     * Checks the listed network types one by one and returns true at the first one in the
     * CONNECTED state. A type the device lacks gives null and is skipped; any exception ends the
     * check with false.
     */
    public boolean isNetworkAvailable() {
        int netTypes[] = {ConnectivityManager.TYPE_BLUETOOTH,ConnectivityManager.TYPE_DUMMY,ConnectivityManager.TYPE_ETHERNET,ConnectivityManager.TYPE_MOBILE,ConnectivityManager.TYPE_MOBILE_DUN,ConnectivityManager.TYPE_MOBILE_HIPRI,ConnectivityManager.TYPE_MOBILE_MMS,ConnectivityManager.TYPE_MOBILE_SUPL,ConnectivityManager.TYPE_VPN,ConnectivityManager.TYPE_WIFI,ConnectivityManager.TYPE_WIMAX};
        try {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            for(int netType: netTypes) {
                NetworkInfo networkInfo = cm.getNetworkInfo(netType);
                if(networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        } catch (Exception err) {
        }
        return false;
    }

    /**
     * Made during field initialization so usbInit can register it in onCreate and onDestroy can
     * unregister the same instance.
     */
    private final BroadcastReceiver mUsbReceiver = new UsbReceiver(this);

    /**
     * Undoes onCreate: unregisters the USB receiver, releases the CPU lock and stops the sticky
     * service. The timer service is unbound only if it was bound, since unbinding an unbound
     * connection throws. An open device connection is closed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mUsbReceiver);
        releaseWakeLock();
        stopStickyService();
        if (mBound) {
            unbindService(mTimerServiceConnection);
            mBound = false;
        }
        if (mUsbConnection != null) {
            mUsbConnection.close();
        }

    }



    /**
     * eMassageDevice must be set first. The connection stays open for sendCommand until it is
     * cleared; a setup again closes the one before. forceClaim true lets the claim take the
     * interface even when a kernel driver holds it.
     */
    final void setupDeviceCommunication() {
        // Only the first interface of the device is claimed and used.
        UsbInterface usbInterface = eMassageDevice.getInterface(0);
        usbInterface.getEndpoint(0);
        if (mUsbConnection != null) {
            mUsbConnection.close();
        }
        // openDevice needs the permission asked for in usbInit; the connection kept here is what
        // sendCommand writes to.
        mUsbConnection = mUsbManager.openDevice(eMassageDevice);
        mUsbConnection.claimInterface(usbInterface, forceClaim);
    }

    /**
     * Formats each byte as two uppercase hex digits followed by a space, for example "0x05 0x76
     * 0x02 0x00 0x02 0x03 " for the starting command.
     */
    final String toStringComd() {
        String result = "";
        for (int i = 0; i < mCmd.length; i++) {
            result = result + String.format("0x%02X", mCmd[i])+" ";
        }
        return  result ;
    }

    final void sendCommand() {
        if (mUsbConnection != null) {
            Log.d("Command Send","=======================");
            // Request type 0x21 means, by the USB standard, host to device, class request, sent to
            // an interface. All six bytes of mCmd go out, and timeout 0 makes the call wait with
            // no limit.
            mUsbConnection.controlTransfer(0x21, 9, 0x0301, 0x100, mCmd, mCmd.length, 0);
            Log.d("Command Send",toStringComd());
        } else {
            // Without a connection the command is only logged, so the screen still works with no
            // device attached.
            Log.d("Command Send","on Test !!!! " + toStringComd());
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d("onResume","onResume");
        // Reads the device from the intent that started the activity; getParcelableExtra gives
        // null when the activity was not started by a USB attach intent.
        eMassageDevice = (UsbDevice) getIntent().getParcelableExtra(UsbManager.EXTRA_DEVICE);

    }

    /**
     * Left empty so the back key is consumed and does not finish this activity.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Starting the service before binding keeps it running after the binding ends; the null check
     * skips both steps once myCountDownTimerService is set.
     */
    private void startCountDownService() {
        if (myCountDownTimerService == null) {
            Log.d("MainActivity", "startCountDownService");
            Intent intent = new Intent(this, MyCountDownTimerService.class);
            startService(intent);
            bindService(intent, mTimerServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Stops and unbinds only when a service instance is held; otherwise it only logs.
     */
    private void stopCountDownService() {
        if (myCountDownTimerService != null) {
            Log.d("MainActivity", "stopCountDownService");
            stopService(new Intent(this, MyCountDownTimerService.class));
            unbindService(mTimerServiceConnection);
        } else {
            Log.d("MainActivity", "stopCountDownService myCountDownTimerService null");
        }

    }

    /**
     * Starts and binds the same way as startCountDownService, guarded by mStickyService.
     */
    private void startStickyService() {
        if (mStickyService == null) {
            Log.d("MainActivity", "startStickyService");
            Intent intent = new Intent(this, StickyService.class);
            startService(intent);
            bindService(intent, mStickyServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Called from onDestroy; without a held instance it only logs and neither stops nor unbinds.
     */
    private void stopStickyService() {
        if (mStickyService != null) {
            Log.d("MainActivity", "stopStickyService");
            stopService(new Intent(this, StickyService.class));
            unbindService(mStickyServiceConnection);
        } else {
            Log.d("MainActivity", "stopCountDownService myCountDownTimerService null");
        }

    }

    /**
     * Count Down Service
     */
    class MyCountDownListener implements CountDownTimerListener {

        @Override
        public void onChange(int status) {
            // The status is stored before the message is posted, so MainHandler can read
            // mCountDownTimerStatus when it handles that message.
            mCountDownTimerStatus = status;
            mHandler.sendEmptyMessage(status);
        }

        @Override
        public void onInterrup() {
            // Interrupts, time changes and swipe kills are posted as what codes 4, 5 and 6, the
            // same queue that carries status values.
            mHandler.sendEmptyMessage(4);
        }

        @Override
        public void onTimeChange() {
            mHandler.sendEmptyMessage(5);
        }

        @Override
        public void onSwipeKill() {
            Log.d("MyCountDownListener", "app_kill");
            mHandler.sendEmptyMessage(6);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }


    /**
     * Created at field initialization with this activity; startCountDownService binds with it and
     * onDestroy unbinds it when mBound is true.
     */
    public ServiceConnection mTimerServiceConnection = new TimerServiceConnection(this);

    /**
     * Bound by startStickyService and unbound by stopStickyService.
     */
    public ServiceConnection mStickyServiceConnection = new StickyServiceConnection(this);
}
