/*
 * About screen: shows the app's version name read from the package manager, and closes or opens
 * the user agreement or privacy policy screen depending on which button is tapped.
 */
package com.tordevik.voice;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordevik.voice.AD.AgreementActivity;

import app.storage.ActivityUtils;

public class OnActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.app_ico)
    public ImageView appIco;
    @BindView(R.id.app_name)
    public TextView appName;
    @BindView(R.id.version_name)
    public TextView versionName;
    @BindView(R.id.finish)
    public ImageButton finish;
    @BindView(R.id.xieyi)
    public Button xieyi;
    @BindView(R.id.zhengce)
    public Button zhengce;

    //通过包管理器获取版本号
    public final String getVersionName() throws PackageManager.NameNotFoundException {
        // Looks up this app's own package; the NameNotFoundException that getPackageInfo declares
        // is handled by the caller in onCreate.
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        return packageInfo.versionName;
    }

    /**
     * 跳转
     */
    @Override
    @OnClick({R.id.finish, R.id.xieyi, R.id.zhengce})
    public void onClick(View view) {
        Intent intent;
        // Both document cases start a new screen on top of this one without finishing it, so going
        // back from either page returns here.
        switch (view.getId()) {
            case R.id.finish: //关闭退出
                finish();
                break;
            case R.id.xieyi: //用户协议跳转
                intent = new Intent(OnActivity.this, AgreementActivity.class);
                startActivity(intent);
                break;
            case R.id.zhengce: //隐私协议跳转
                intent = new Intent(OnActivity.this, PrivacyActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on);
        // Binding must come before the version lookup below, since versionName is null until
        // ButterKnife.bind sets it.
        ButterKnife.bind(this);
        ActivityUtils.applyFullScreen(this);

        //设置版本号
        try {
            versionName.setText(getVersionName());
        } catch (Exception e) {
            // If the lookup fails the stack trace is printed and the text view keeps whatever text
            // the layout gave it.
            e.printStackTrace();
        }
    }
}
