/*
 * Shows twelve voice package tiles plus VIP, buy, float-window and reward-video entries, and
 * decides what a tap on each does. A tile tap first passes a storage permission check. The first
 * six tiles then go through checkVipAndOpen, which, for VIP state 0 with videos enabled, shows a
 * confirm dialog that leads to a reward video via VipConfirmCallback and AdCallback; the last six
 * open PackageTypeActivity at once. The float-window entry takes the same VIP path with position
 * -1 and ends in startFloatWindow. context and floatWindowHelper are set in onCreateView and must
 * exist before onResume and any click.
 */
package com.tordevik.voice.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordevik.voice.AD.VipActivity;
import com.tordevik.voice.PackageTypeActivity;
import com.tordevik.voice.R;
import com.tordevik.voice.service.WinService;
import com.tordevik.voice.view.AutoAdjustHeightImageView;

import ad.reward.RewardVideoFragment;
import app.ads.AdConfig;
import app.ads.AppUtils;
import app.ads.ConfirmDialog;
import app.ads.PermissionRequestDialog;
import app.ads.PermissionUtils;
import app.ads.ResultCallback;
import app.dialog.BuyDialog;
import app.dialog.PermissionDialog;
import app.storage.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class VoicePackageFragment extends RewardVideoFragment {

    /**
     * Host activity captured in onCreateView; every dialog, toast, service start and settings
     * lookup here goes through it, so it is null until the view is created.
     */
    public Context context;
    /**
     * Created in onCreateView after binding; refreshed on each resume and asked for the overlay
     * grant in startFloatWindow.
     */
    public PermissionDialog floatWindowHelper;

    @BindView(R.id.voice_package_image)
    public ImageView vpIv;
    @BindView(R.id.iv_renew)
    public AutoAdjustHeightImageView ivXfq;
    @BindView(R.id.btn_buy)
    public Button btnBuy;
    @BindView(R.id.auto_adjust_view)
    public AutoAdjustHeightImageView autoAdjustHeightImageView;
    @BindView(R.id.rl_vip)
    public RelativeLayout rlVip;
    @BindView(R.id.layoutPackage1)
    public RelativeLayout ll1;
    @BindView(R.id.layoutPackage2)
    public RelativeLayout ll2;
    @BindView(R.id.layoutPackage3)
    public RelativeLayout ll3;
    @BindView(R.id.layoutPackage4)
    public RelativeLayout ll4;
    @BindView(R.id.layoutPackage5)
    public RelativeLayout ll5;
    @BindView(R.id.layoutPackage6)
    public RelativeLayout ll6;
    @BindView(R.id.layoutPackage7)
    public RelativeLayout ll7;
    @BindView(R.id.layoutPackage8)
    public RelativeLayout ll8;
    @BindView(R.id.layoutPackage9)
    public RelativeLayout ll9;
    @BindView(R.id.layoutPackage10)
    public RelativeLayout ll10;
    @BindView(R.id.layoutPackage11)
    public RelativeLayout ll11;
    @BindView(R.id.layoutPackage12)
    public RelativeLayout ll12;
    @BindView(R.id.iv_video_vip)
    public AutoAdjustHeightImageView ivVideoVip;

    /**
     * Receives taps on auto_adjust_view; onViewClicked calls it without a null check, so
     * setListener must run before that view can be tapped.
     */
    public OnImageClickListener listener;

    /**
     * Opens PackageTypeActivity with the zero-based tile index under the extra "position"; for
     * example, layoutPackage8 passes 7. AdCallback also calls this once the reward step ends.
     */
    public final void openPackageType(int position) {
        Intent intent = new Intent(this.getActivity(), PackageTypeActivity.class);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(this.getActivity(), R.layout.frag_package_list, null);
        context = getActivity();
        // Fills the @BindView fields and wires each @OnClick id to onViewClicked; the fields stay
        // null until this line has run.
        ButterKnife.bind(this, view);
        floatWindowHelper = new PermissionDialog(context);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 刷新状态显示
        refreshVipViews();
        //刷新悬浮窗设置
        floatWindowHelper.refresh();
    }

    /**
     * The only permission the package tiles need; it is checked and requested as a group in
     * checkStoragePermission.
     */
    private static final String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @OnClick({
            R.id.btn_buy, R.id.voice_package_image, R.id.iv_renew, R.id.iv_video_vip,
            R.id.auto_adjust_view,
            R.id.layoutPackage1, R.id.layoutPackage2, R.id.layoutPackage3, R.id.layoutPackage4,
            R.id.layoutPackage5, R.id.layoutPackage6, R.id.layoutPackage7, R.id.layoutPackage8,
            R.id.layoutPackage9, R.id.layoutPackage10, R.id.layoutPackage11, R.id.layoutPackage12
    })
    public void onViewClicked(View view) {
        // Zero-based tile index; each case below sets it to the tile number minus one, and it
        // stays 0 for layoutPackage1.
        int position = 0;
        switch (view.getId()) {
            case R.id.voice_package_image:
                //去Vip页面
                context.startActivity(new Intent(context, VipActivity.class));
                break;
            case R.id.layoutPackage1:
                // The first six tiles pass through the VIP check. A false permission result means
                // a prompt was shown and this tap is dropped, so the user taps again after
                // granting.
                if (checkStoragePermission()) {
                    checkVipAndOpen(position);
                }
                break;
            case R.id.layoutPackage2:
                position = 1;
                if (checkStoragePermission()) {
                    checkVipAndOpen(position);
                }
                break;
            case R.id.layoutPackage3:
                position = 2;
                if (checkStoragePermission()) {
                    checkVipAndOpen(position);
                }
                break;
            case R.id.layoutPackage4:
                position = 3;
                if (checkStoragePermission()) {
                    checkVipAndOpen(position);
                }
                break;
            case R.id.layoutPackage5:
                position = 4;
                if (checkStoragePermission()) {
                    checkVipAndOpen(position);
                }
                break;
            case R.id.layoutPackage6:
                position = 5;
                if (checkStoragePermission()) {
                    checkVipAndOpen(position);
                }
                break;
            case R.id.layoutPackage7:
                // Tiles seven to twelve skip the VIP check and open directly once storage is
                // available.
                position = 6;
                if (checkStoragePermission()) {
                    openPackageType(position);
                }
                break;
            case R.id.layoutPackage8:
                position = 7;
                if (checkStoragePermission()) {
                    openPackageType(position);
                }
                break;
            case R.id.layoutPackage9:
                position = 8;
                if (checkStoragePermission()) {
                    openPackageType(position);
                }
                break;
            case R.id.layoutPackage10:
                position = 9;
                if (checkStoragePermission()) {
                    openPackageType(position);
                }
                break;
            case R.id.layoutPackage11:
                position = 10;
                if (checkStoragePermission()) {
                    openPackageType(position);
                }
                break;
            case R.id.layoutPackage12:
                position = 11;
                if (checkStoragePermission()) {
                    openPackageType(position);
                }
                break;
            case R.id.iv_renew: //悬浮窗
                // -1 marks the float-window entry rather than a package, both here and in the
                // callbacks that finish this path.
                checkVipAndOpen(-1);
                break;
            case R.id.iv_video_vip: //看视频送会员
                loadRewardVideo(new RewardCallback() {
                    @Override
                    public void onRewarded() {
                    }

                    @Override
                    public void onFailed() {

                    }
                }, context);
                break;
            case R.id.btn_buy:
                new BuyDialog(context).show();
                break;
            case R.id.auto_adjust_view:
                listener.onImageClick();
                break;
        }
    }

    /**
     * Selects the branch in requestStoragePermission that always lists the storage item; the
     * system request itself uses a different code.
     */
    private static final int REQUEST_CODE_STORAGE = 0;

    /**
     * Returns true when a tile may open: always below Android M, otherwise only when write storage
     * is granted. If the "shoucang" marker shows the app asked before and shouldShowRationale
     * reports false, it can only point the user to the settings page. Otherwise it shows the
     * explaining dialog and request. Every path that shows something returns false.
     */
    public final boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtils.hasRequested(context, "shoucang")) {
                if (!PermissionUtils.hasPermissions(context, storagePermissions)) {
                    if (!PermissionUtils.shouldShowRationale(context, storagePermissions)) {
                        String message = "该功能需要使用存储权限来保存文件\n请在设置-" + AppUtils.getAppName(context) + "-权限中开启需要的权限";
                        PermissionUtils.showSettingsTip(context, message);
                    } else {
                        //请求依赖的权限
                        requestStoragePermission(storagePermissions, REQUEST_CODE_STORAGE);
                    }
                    return false;
                }
            } else {
                if (!PermissionUtils.hasPermissions(context, storagePermissions)) {
                    //请求依赖的权限
                    requestStoragePermission(storagePermissions, REQUEST_CODE_STORAGE);
                    return false;
                }
            }
        }
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void requestStoragePermission(final String[] permissions, int request) {
        PermissionRequestDialog dialog = new PermissionRequestDialog(context, R.style.Theme_Dialog_Fullscreen);
        dialog.show();
        List<PermissionUtils.PermissionItem> items = new ArrayList<>();
        if (request == REQUEST_CODE_STORAGE) {
            PermissionUtils.PermissionItem item = new PermissionUtils.PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储", "需要使用存储权限来保存文件", R.drawable.ic_storage);
            items.add(item);
        } else {
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                PermissionUtils.PermissionItem item = new PermissionUtils.PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储", "需要使用存储权限来保存文件", R.drawable.ic_storage);
                items.add(item);
            }
        }
        dialog.setItems(items);
        dialog.setCallback(new ResultCallback() {
            @Override
            public void onResult(boolean ok) {
                // Marks the request before asking, whatever the answer, so the next denied check
                // in checkStoragePermission takes the settings-or-rationale branch.
                PermissionUtils.markRequested(context, "shoucang");
                requestPermissions(permissions, 1000);
            }
        });
    }

    /**
     * VIP状态变化时候，刷新各种VIP显示
     */
    public final void refreshVipViews() {
        // Three independent checks run in order, and none resets a view first, so a view not
        // matched keeps its layout default or the state from an earlier call. Example: state 1
        // with videos on swaps in the price image and shows rlVip; state 2 hides both entries;
        // state 0 with videos on changes nothing.
        if (!AdConfig.shouldShowVideo(context)) {
            voicePackageImageGone();
            //视频送Vip入口隐藏
            ivVideoVip.setVisibility(View.GONE);
            //VIP高级功能入口隐藏
            rlVip.setVisibility(View.GONE);
        }

        if (AdConfig.getVipState(context) == 2) {
            //视频送Vip入口隐藏
            ivVideoVip.setVisibility(View.GONE);
            //VIP高级功能入口隐藏
            rlVip.setVisibility(View.GONE);
        }

        // This cannot undo the first block: it needs shouldShowVideo to be true, which is the very
        // case the first block skips.
        if ((AdConfig.getVipState(context) == 1 || AdConfig.getVipState(context) == 3) && AdConfig.shouldShowVideo(context)) {
            //视频送Vip入口修改显示
            ivVideoVip.setImageDrawable(getResources().getDrawable(R.drawable.img_price));
            rlVip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the image whose tap opens VipActivity; called only when videos are disabled.
     */
    private void voicePackageImageGone() {
        vpIv.setVisibility(View.GONE);
    }

    /**
     * 视频送Vip，点击入口时候，没有Vip 的弹窗
     **/
    public final void checkVipAndOpen(int position) {
        // Prompts only when the VIP state is 0 and videos are enabled, and the dialog's callback
        // carries the position on to the reward flow. In every other case the target opens at
        // once, with -1 routed to the float window exactly as AdCallback does.
        if (AdConfig.getVipState(context) == 0 && AdConfig.shouldShowVideo(context)) {
            ConfirmDialog confirmDialog = new ConfirmDialog(context, R.style.Theme_Dialog_Fullscreen);
            confirmDialog.show();
            confirmDialog.setTexts("看视频送会员", "该功能为会员高级功能，看一次视频送年度会员", "取消", "去观看");
            confirmDialog.setCallback(new VipConfirmCallback(this, position));
        } else {
            if (position == -1) {
                if (!app.storage.AppSettings.isXfq()) {
                    startFloatWindow();
                } else {
                    ToastUtils.showLong(context, "悬浮窗已开启");
                }
            } else {
                openPackageType(position);
            }
        }
    }

    public void startFloatWindow() {
        // Below Android M there is no overlay grant to check, so the service starts directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(new Intent(context, WinService.class));
                } else {
                    context.startService(new Intent(context, WinService.class));
                }
                app.storage.AppSettings.setXfq(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // Without the overlay grant, the helper dialog is shown and the flag stays off; the user
        // must tap the entry again after granting.
        if (!floatWindowHelper.isOverlayGranted()) {
            floatWindowHelper.show();
            return;
        }
        // Start failures are caught and printed so a tap cannot crash the fragment, and leave the
        // flag off so the next tap tries again.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(new Intent(context, WinService.class));
            } else {
                context.startService(new Intent(context, WinService.class));
            }
            app.storage.AppSettings.setXfq(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the host to react to taps on auto_adjust_view.
     */
    public interface OnImageClickListener {
        void onImageClick();
    }
}
