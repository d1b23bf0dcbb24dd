/*
 * Shows five tutorial entries and opens WxTutorialActivity for the entry that is tapped.
 * onCreateView inflates the layout, binds the views through ButterKnife, sets each entry's label
 * text and asset font, and caches the host activity as hostContext. onClick then uses that context
 * to build the intent, passing the entry's number, 1 to 5, as the "flag" extra.
 */
package com.tordevik.voice.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordevik.voice.R;
import com.tordevik.voice.WxTutorialActivity;

public class TutorialFragment extends Fragment {
    @BindView(R.id.rl1)
    public RelativeLayout rl1;
    @BindView(R.id.rl2)
    public RelativeLayout rl2;
    @BindView(R.id.rl3)
    public RelativeLayout rl3;
    @BindView(R.id.rl4)
    public RelativeLayout rl4;
    @BindView(R.id.rl5)
    public RelativeLayout rl5;
    @BindView(R.id.textView1)
    public TextView textView1;
    @BindView(R.id.textView2)
    public TextView textView2;
    @BindView(R.id.textView3)
    public TextView textView3;
    @BindView(R.id.textView4)
    public TextView textView4;
    @BindView(R.id.textView5)
    public TextView textView5;

    /**
     * Assigned in onCreateView and read by onClick. Clicks can only arrive on views bound there,
     * so it is set by the time onClick runs.
     */
    public Context hostContext;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with a null parent, so the layout root's XML layout parameters are not resolved
        // against container.
        View view = View.inflate(getActivity(), R.layout.fragment_tutorial_layout, null);
        hostContext = getActivity();
        // Must come before the setText calls below, because the TextView fields stay null until
        // binding assigns them.
        ButterKnife.bind(this, view);
        textView1.setText("发送语音消息到QQ或微信");
        textView2.setText("分享语音包文件");
        textView3.setText("悬浮窗使用（延时功能）");
        textView4.setText("游戏变声");
        textView5.setText("游戏变声失败");

        /*
        设置字体
         */
        textView1.setTypeface(Typeface.createFromAsset(hostContext.getAssets(),"fonts/优设标题黑.ttf"));
        // Each call loads the same font asset again, giving every view its own Typeface instance.
        // createFromAsset throws if the asset path cannot be loaded.
        textView2.setTypeface(Typeface.createFromAsset(hostContext.getAssets(),"fonts/优设标题黑.ttf"));
        textView3.setTypeface(Typeface.createFromAsset(hostContext.getAssets(),"fonts/优设标题黑.ttf"));
        textView4.setTypeface(Typeface.createFromAsset(hostContext.getAssets(),"fonts/优设标题黑.ttf"));
        textView5.setTypeface(Typeface.createFromAsset(hostContext.getAssets(),"fonts/优设标题黑.ttf"));

        return view;
    }

    @OnClick({R.id.rl1, R.id.rl2, R.id.rl3,R.id.rl4,R.id.rl5})
    public void onClick(View view) {
        Intent intent = new Intent(hostContext, WxTutorialActivity.class);
        // The tapped row's id selects the flag; for example, tapping rl3 starts WxTutorialActivity
        // with flag=3. Any other id takes the default branch and returns without starting an
        // activity.
        switch (view.getId()) {
            case R.id.rl1:
                intent.putExtra("flag",1);
                break;
            case R.id.rl2:
                intent.putExtra("flag",2);
                break;
            case R.id.rl3:
                intent.putExtra("flag",3);
                break;
            case R.id.rl4:
                intent.putExtra("flag",4);
                break;
            case R.id.rl5:
                intent.putExtra("flag",5);
                break;
            default:
                return;
        }
        startActivity(intent);
    }
}
