/*
 * A login screen that stores a name in the private "Login" preferences and then closes. The login
 * button needs a non-empty user name and password after trimming, while the guest button stores a
 * generated guest name. Only the name is written; the password is checked for emptiness only.
 */
package com.tordevik.voice;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.storage.ActivityUtils;

public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.finish)
    public ImageButton finish;
    @BindView(R.id.name)
    public EditText name;
    @BindView(R.id.pass)
    public EditText pass;
    @BindView(R.id.login)
    public Button login;
    @BindView(R.id.youke)
    public Button youke;

    public static String prefsName = "Login";
    public static String loginNameKey = "LoginName";

    //保存简单数据
    public final void saveString(String key, String value) {
        SharedPreferences.Editor editor = this.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit writes synchronously, so the name is on disk before the success toast and finish
        // that follow.
        editor.commit();
    }

    @OnClick({R.id.finish, R.id.login, R.id.youke})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finish:
                finish();
                return;
            case R.id.login:
                String userName = name.getText().toString().trim();
                String password = pass.getText().toString().trim();
                // Trimming first means input of only spaces counts as empty, which shows the error
                // toast and saves nothing.
                if (userName.length() == 0 || password.length() == 0) {
                    Toast.makeText(this, "账户或密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                saveString(loginNameKey, userName);
                break;
            case R.id.youke:
                // The guest name is the prefix plus the current time in milliseconds, so each
                // guest login stores a different name.
                saveString(loginNameKey, "游客" + System.currentTimeMillis());
                break;
            // Unknown ids return early, so only the login and guest paths reach the success toast.
            default:
                return;
        }
        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ActivityUtils.applyFullScreen(this);
        ButterKnife.bind(this);
    }
}
