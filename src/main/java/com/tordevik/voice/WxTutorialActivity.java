/*
 * Shows one of five usage guides chosen by the int extra "flag", filling a title and up to two
 * step texts and showing a GIF or a still image. ButterKnife binding has to precede the switch,
 * which writes to the bound views.
 */
package com.tordevik.voice;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordevik.voice.view.AutoAdjustHeightImageView;

import app.storage.ActivityUtils;

import pl.droidsonroids.gif.GifImageView;

public class WxTutorialActivity extends AppCompatActivity {

    @BindView(R.id.textView)
    public TextView textView;
    public int tutorialType;
    @BindView(R.id.textView1)
    public TextView textView1;
    @BindView(R.id.textView2)
    public TextView textView2;
    @BindView(R.id.gif_image_view)
    public GifImageView gifImageView;
    @BindView(R.id.auto_adjust_view)
    public AutoAdjustHeightImageView autoAdjustHeightImageView;
    @BindView(R.id.iv_return)
    public ImageButton ivReturn;

    @OnClick(R.id.iv_return)
    public void onClick() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_tutorial);
        ButterKnife.bind(this);

        ActivityUtils.applyFullScreen(this);

        // A missing extra selects guide 1.
        tutorialType = getIntent().getIntExtra("flag", 1);

        // Cases 1, 3 and 4 set both step texts and break to the line that shows textView2; case 5
        // sets both texts but reveals no image. Case 2 returns after one step, so textView2 keeps
        // its layout visibility, and any other value, such as 6, returns leaving only the layout's
        // defaults.
        switch (tutorialType) {
            case 1: // QQ和微信的语音消息发送
                // The animated drawable is set as the background and the view made visible; case 4
                // uses the auto-adjusting image view instead.
                gifImageView.setBackgroundResource(R.drawable.tutorial1_gif);
                gifImageView.setVisibility(View.VISIBLE);
                textView.setText("发送语音消息到QQ或微信");
                textView1.setText("1.点击列表第一个气泡，然后选择QQ或者微信");
                textView2.setText("2.点击QQ或者微信中录音按钮APP会自动播放变声音频，等待音频播放完毕后发送语音消息(媒体音量>70%)");
                break;
            case 2: // 分享语音包文件
                gifImageView.setBackgroundResource(R.drawable.tutorial2_gif);
                gifImageView.setVisibility(View.VISIBLE);
                textView.setText("分享语音包文件");
                textView1.setText("1.点击列表第分享按钮，然后选择要分享的APP(如QQ)");
                return;
            case 3:  // 悬浮变声使用
                gifImageView.setBackgroundResource(R.drawable.tutorial3_gif);
                gifImageView.setVisibility(View.VISIBLE);
                textView.setText("悬浮窗使用（延时功能）");
                textView1.setText("1.在我的页面点击一键开启悬浮窗按钮打开悬浮窗");
                textView2.setText("2.在要变声的APP中点击要播放的音乐，然后打开录音等待变声音频播放结束（媒体音量>70%）");
                break;
            case 4: // 游戏变声
                autoAdjustHeightImageView.setVisibility(View.VISIBLE);
                textView.setText("游戏变声");
                textView1.setText("1.在我的页面点击一键开启悬浮窗按钮打开悬浮窗");
                textView2.setText("2.在要变声的游戏中开启麦克风点击要播放的音频。（媒体音量>70%）");
                break;
            case 5: //游戏变声失败
                textView.setText("游戏变声失败");
                textView1.setText("原因：手机制造商硬件限制或手机有消音机制");
                textView2.setText(
                        "硬件限制：手机不支持多音频通道  测试方法打开音乐软件播放音乐， 然后打开游戏测试音乐与游戏声音是否可以共存" +
                        "\n解决方案：游戏设置中关闭游戏声音" +
                        "\n消音机制：游戏为了在开黑避免游戏内部声音干扰 会过滤手机播放的声音" +
                        "\n解决方案 1、插入情侣耳机分线器 （部分机型不适用谨慎购买）2，链接蓝牙音响");
                break;
            default:
                return;
        }

        // Reached only by cases 1, 3, 4 and 5.
        textView2.setVisibility(View.VISIBLE);
    }
}
