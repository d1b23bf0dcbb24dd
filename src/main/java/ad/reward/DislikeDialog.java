/*
 * Shows the "dislike" dialog for an express ad, with wording chosen from the VIP state that
 * AdConfig stores. Tapping either the close button or the option row reports the choice through
 * DislikeListener. Either tap then empties and hides the ad container, destroys the express ad and
 * dismisses the dialog. Clean-up only happens when setAdViews was called before the tap; otherwise
 * only the callback and dismiss run.
 */
package ad.reward;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bykv.vk.openvk.TTDislikeDialogAbstract;
import com.bykv.vk.openvk.TTNtExpressObject;
import com.tordevik.voice.R;

import app.ads.AdConfig;

public class DislikeDialog extends TTDislikeDialogAbstract {

    /**
     * Must be non-null, because both click handlers call it without a check.
     */
    public DislikeListener callback;
    public TextView titleText, subtitleText;          // 标题与副标题
    public Button closeButton; // “关闭” / “关闭今日广告”

    public LinearLayout optionLayout; // 选项整列
    public TextView permanentText;    // “关闭今日广告” / “永久关闭广告”
    public TextView vipText;          // “vip专享” / “永久vip专享”

    /**
     * Both fields are set only by setAdViews and may stay null, in which case the matching
     * clean-up step is skipped.
     */
    public FrameLayout adContainer;   // 传入的广告容器
    public TTNtExpressObject expressAd; // 传入的广告对象


    /* —— 外部工具方法 —— */
    public interface DislikeListener {
        /**
         * Receives true from the option row and false from the close button.
         */
        void onChoice(boolean watchVideo);
    }
    /**
     * The listener is stored as given, and null is not rejected here.
     */
    public DislikeDialog(@NonNull Context context, DislikeListener callback) {
        super(context);
        this.callback = callback;
    }
    /** 把外部的广告视图传进来，后续关闭窗口时要回收 */
    public void setAdViews(FrameLayout adContainer, TTNtExpressObject expressAd) {
        this.adContainer = adContainer;
        this.expressAd = expressAd;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // Returns no layout params, so the dialog supplies no custom sizing of its own.
        return null;
    }

    @Override
    public int getLayoutId(){
        return R.layout.dislike_dialog;
    }

    @Override
    public int[] getTTDislikeListViewIds(){
        // Registers R.id.root as the list-view id the SDK's dislike base class asks for.
        return  new int[]{R.id.root};
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // Uses the same layout that getLayoutId returns, and it must run before the findViewById
        // calls below.
        setContentView(R.layout.dislike_dialog);

        titleText   = findViewById(R.id.title);
        subtitleText= findViewById(R.id.subtitle);
        closeButton = findViewById(R.id.bt_exit);

        optionLayout = findViewById(R.id.layout_option);
        permanentText= findViewById(R.id.close_ad_permanently);
        vipText      = findViewById(R.id.close_ad_vip);


        // Only states 0, 1, 2 and 3 are handled. Any other value matches no case and leaves the
        // text from the layout unchanged.
        int vipState = AdConfig.getVipState(getContext());

        switch (vipState) {
            case 0: { // 普通用户
                // 标题:  “看一次视频, 送30天vip”
                String htmlTitle = String.format(
                        "看<font color=\"#FF1B4B\">%s</font>视频, 送<font color=\"#FF1B4B\">%s</font>",
                        "一次","30天VIP");
                titleText.setText(Html.fromHtml(htmlTitle));
                subtitleText.setText("VIP可以关闭今日广告");
                closeButton.setText("关闭");
                permanentText.setText("关闭今日广告");
                vipText.setText("vip专享");
                break;
            }

            // States 1 and 3 share the "upgrade to permanent VIP" offer. State 3 is what a reward
            // sets from state 0 in RewardVideoFragment.
            case 1:
            case 3: {
                // 标题:  “看一次视频, 升级永久VIP”
                String htmlTitle = String.format(
                        "看<font color=\"#FF1B4B\">%s</font>视频, 升级<font color=\"#FF1B4B\">%s</font>",
                        "一次","永久VIP");
                titleText.setText(Html.fromHtml(htmlTitle));
                subtitleText.setText("永久VIP可以永久关闭广告");
                closeButton.setText("关闭今日广告");

                permanentText.setText("永久关闭广告");
                vipText.setText("永久vip专享");
                break;
            }

            // State 2 is the end state of the reward ladder, so the title asks about closing ads
            // permanently instead of offering a video.
            case 2: { // 永久-VIP
                titleText.setText("尊敬的永久VIP,是否永久关闭广告");
                subtitleText.setText("永久VIP可以永久关闭广告");
                closeButton.setText("关闭");

                permanentText.setText("永久关闭广告");
                vipText.setText("永久vip专享");
                break;
            }
        }

        /* ---------- 点击事件 ---------- */
        closeButton.setOnClickListener(v -> {
            // The callback runs before clean-up, while the ad view is still attached and the
            // express ad not yet destroyed.
            callback.onChoice(false);

            // 移除广告视图
            if (adContainer != null) {
                // Removing the views and hiding the container comes before destroy, so nothing on
                // screen still shows the destroyed ad.
                adContainer.removeAllViews();
                adContainer.setVisibility(View.GONE);
            }
            // 回收广告内容（避免内存泄漏）
            if (expressAd != null) {
                expressAd.destroy();
            }

            dismiss();
        });

        // The whole option row, not only its text views, is the click target for the "watch video"
        // choice.
        optionLayout.setOnClickListener(v->{
            callback.onChoice(true);

            if (adContainer != null) {
                adContainer.removeAllViews();
                adContainer.setVisibility(View.GONE);
            }
            if (expressAd != null) {
                expressAd.destroy();
            }

            dismiss();
        });
    }
}
