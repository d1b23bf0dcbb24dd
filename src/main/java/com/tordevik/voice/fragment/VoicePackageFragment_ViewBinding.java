/*
 * Connects the fragment's annotated fields and its tap handler to the views of the inflated
 * package layout. The constructor looks up each id, casts the view to the field's type and stores
 * it in the fragment. It also keeps its own reference and attaches a debouncing listener that
 * forwards taps to onViewClicked; rlVip is only looked up. unbind reverses this once: it clears
 * the fragment fields, removes the listeners and drops its references. A second call throws.
 */
package com.tordevik.voice.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordevik.voice.R;
import com.tordevik.voice.view.AutoAdjustHeightImageView;

public class VoicePackageFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being filled; nulled by unbind, which is also how a repeated unbind is detected.
     */
    public VoicePackageFragment target;

    /**
     * References kept only so unbind can remove each click listener: one per clickable id,
     * seventeen in all. rlVip has none because it is not clickable here.
     */
    public View vpIvView;
    public View ivRenewView;
    public View ivVideoVipView;
    public View btnBuyView;
    public View layoutPackage1View;
    public View layoutPackage2View;
    public View layoutPackage3View;
    public View layoutPackage4View;
    public View layoutPackage5View;
    public View layoutPackage6View;
    public View layoutPackage7View;
    public View layoutPackage8View;
    public View autoAdjustView;
    public View layoutPackage12View;
    public View layoutPackage9View;
    public View layoutPackage10View;
    public View layoutPackage11View;

    @UiThread
    public VoicePackageFragment_ViewBinding(final VoicePackageFragment target, View source) {
        this.target = target;

        View view;
        // The image whose tap reaches the case that starts VipActivity.
        view = Utils.findRequiredView(source, R.id.voice_package_image, "field 'vpIv' and method 'onViewClicked'");
        target.vpIv = Utils.castView(view, R.id.voice_package_image, "field 'vpIv'", ImageView.class);
        vpIvView = view;
        // Debounced, so a rapid repeat tap is dropped instead of starting a second activity or
        // stacking a second dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The float-window entry; onViewClicked turns its tap into checkVipAndOpen(-1).
        view = Utils.findRequiredView(source, R.id.iv_renew, "field 'ivXfq' and method 'onViewClicked'");
        target.ivXfq = Utils.castView(view, R.id.iv_renew, "field 'ivXfq'", AutoAdjustHeightImageView.class);
        ivRenewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Reward-video entry; refreshVipViews hides it or swaps its image, so it must be bound
        // before the first onResume.
        view = Utils.findRequiredView(source, R.id.iv_video_vip, "field 'ivVideoVip' and method 'onViewClicked'");
        target.ivVideoVip = Utils.castView(view, R.id.iv_video_vip, "field 'ivVideoVip'", AutoAdjustHeightImageView.class);
        ivVideoVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Buy button; its tap shows BuyDialog.
        view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
        target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
        btnBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Tiles one to six go through the storage and VIP checks in onViewClicked, each passing
        // the tile number minus one as its index.
        view = Utils.findRequiredView(source, R.id.layoutPackage1, "field 'll1' and method 'onViewClicked'");
        target.ll1 = Utils.castView(view, R.id.layoutPackage1, "field 'll1'", RelativeLayout.class);
        layoutPackage1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutPackage2, "field 'll2' and method 'onViewClicked'");
        target.ll2 = Utils.castView(view, R.id.layoutPackage2, "field 'll2'", RelativeLayout.class);
        layoutPackage2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutPackage3, "field 'll3' and method 'onViewClicked'");
        target.ll3 = Utils.castView(view, R.id.layoutPackage3, "field 'll3'", RelativeLayout.class);
        layoutPackage3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutPackage4, "field 'll4' and method 'onViewClicked'");
        target.ll4 = Utils.castView(view, R.id.layoutPackage4, "field 'll4'", RelativeLayout.class);
        layoutPackage4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutPackage5, "field 'll5' and method 'onViewClicked'");
        target.ll5 = Utils.castView(view, R.id.layoutPackage5, "field 'll5'", RelativeLayout.class);
        layoutPackage5View = view ;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutPackage6, "field 'll6' and method 'onViewClicked'");
        target.ll6 = Utils.castView(view, R.id.layoutPackage6, "field 'll6'", RelativeLayout.class);
        layoutPackage6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Tiles seven onward open PackageTypeActivity after the storage check, without the VIP
        // prompt.
        view = Utils.findRequiredView(source, R.id.layoutPackage7, "field 'll7' and method 'onViewClicked'");
        target.ll7 = Utils.castView(view, R.id.layoutPackage7, "field 'll7'", RelativeLayout.class);
        layoutPackage7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutPackage8, "field 'll8' and method 'onViewClicked'");
        target.ll8 = Utils.castView(view, R.id.layoutPackage8, "field 'll8'", RelativeLayout.class);
        layoutPackage8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Image whose tap is passed straight to the fragment's listener.
        view = Utils.findRequiredView(source, R.id.auto_adjust_view, "field 'autoAdjustHeightImageView' and method 'onViewClicked'");
        target.autoAdjustHeightImageView = Utils.castView(view, R.id.auto_adjust_view, "field 'autoAdjustHeightImageView'", AutoAdjustHeightImageView.class);
        autoAdjustView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Tile twelve is bound before nine to eleven; the order has no effect, since each block
        // touches only its own id and field.
        view = Utils.findRequiredView(source, R.id.layoutPackage12, "field 'll12' and method 'onViewClicked'");
        target.ll12 = Utils.castView(view, R.id.layoutPackage12, "field 'll12'", RelativeLayout.class);
        layoutPackage12View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutPackage9, "field 'll9' and method 'onViewClicked'");
        target.ll9 = Utils.castView(view, R.id.layoutPackage9, "field 'll9'", RelativeLayout.class);
        layoutPackage9View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutPackage10, "field 'll10' and method 'onViewClicked'");
        target.ll10 = Utils.castView(view, R.id.layoutPackage10, "field 'll10'", RelativeLayout.class);
        layoutPackage10View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutPackage11, "field 'll11' and method 'onViewClicked'");
        target.ll11 = Utils.castView(view, R.id.layoutPackage11, "field 'll11'", RelativeLayout.class);
        layoutPackage11View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // rlVip gets no listener; refreshVipViews only shows or hides it.
        target.rlVip = Utils.findRequiredViewAsType(source, R.id.rl_vip, "field 'rlVip'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VoicePackageFragment target = this.target;
        // A null target means unbind already ran for this binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the rest, so any later call hits the check above.
        this.target = null;

        target.vpIv = null;
        target.ivXfq = null;
        target.ivVideoVip = null;
        target.btnBuy = null;
        target.ll1 = null;
        target.ll2 = null;
        target.ll3 = null;
        target.ll4 = null;
        target.ll5 = null;
        target.ll6 = null;
        target.ll7 = null;
        target.ll8 = null;
        target.autoAdjustHeightImageView = null;
        target.ll12 = null;
        target.ll9 = null;
        target.ll10 = null;
        target.ll11 = null;
        target.rlVip = null;
        // Removing the listeners stops a tap on a view still on screen from reaching the fragment
        // after unbinding.
        vpIvView.setOnClickListener(null);
        vpIvView = null;
        ivRenewView.setOnClickListener(null);
        ivRenewView = null;
        ivVideoVipView.setOnClickListener(null);
        ivVideoVipView = null;
        btnBuyView.setOnClickListener(null);
        btnBuyView = null;
        layoutPackage1View.setOnClickListener(null);
        layoutPackage1View = null;
        layoutPackage2View.setOnClickListener(null);
        layoutPackage2View = null;
        layoutPackage3View.setOnClickListener(null);
        layoutPackage3View = null;
        layoutPackage4View.setOnClickListener(null);
        layoutPackage4View = null;
        layoutPackage5View.setOnClickListener(null);
        layoutPackage5View = null;
        layoutPackage6View.setOnClickListener(null);
        layoutPackage6View = null;
        layoutPackage7View.setOnClickListener(null);
        layoutPackage7View = null;
        layoutPackage8View.setOnClickListener(null);
        layoutPackage8View = null;
        autoAdjustView.setOnClickListener(null);
        autoAdjustView = null;
        layoutPackage12View.setOnClickListener(null);
        layoutPackage12View = null;
        layoutPackage9View.setOnClickListener(null);
        layoutPackage9View = null;
        layoutPackage10View.setOnClickListener(null);
        layoutPackage10View = null;
        layoutPackage11View.setOnClickListener(null);
        layoutPackage11View = null;
    }
}
