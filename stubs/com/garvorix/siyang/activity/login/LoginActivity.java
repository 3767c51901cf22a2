// Stand-in for the sign-in service: the app's own sign-in screens aren't in its source, so this plain
// screen signs in with a user name and password against the server stand-in (server.StubServer).
package com.garvorix.siyang.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garvorix.siyang.activity.home.SetSexBirActivity;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.UserInfoVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Sign-in screen: user name, password, "Sign in"; stores the signed-in user as the app reads it.
 */
public class LoginActivity extends AppCompatActivity {
    EditText name_et;
    EditText pwd_et;
    Button login_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        name_et = new EditText(this);
        name_et.setHint("用户名");
        name_et.setSingleLine(true);
        pwd_et = new EditText(this);
        pwd_et.setHint("密码");
        pwd_et.setSingleLine(true);
        pwd_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        login_btn = new Button(this);
        login_btn.setText("登录");
        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpLogin();
            }
        });

        root.addView(name_et);
        root.addView(pwd_et);
        root.addView(login_btn);
        setContentView(root);
    }

    private void httpLogin() {
        Map<String, Object> map = new HashMap<>();
        map.put("userName", name_et.getText().toString().trim());
        map.put("password", pwd_et.getText().toString());

        HttpUtils.okPost(this, Constants.URL_user_login, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                _ResponseHeadVo res_hd = vo.getRes_hd();
                if (res_hd.getRes_code().equals("1")) {
                    signedIn(vo.getRes_bd());
                } else {
                    Toast.makeText(LoginActivity.this, res_hd.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Toast.makeText(LoginActivity.this, "请求失败，请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Stores the answer (UserInfoVo plus accessToken, tenSige and type). A user without sex or birthday
     * goes on to SetSexBirActivity (which then opens MainActivity); others return to the screen
     * that asked.
     */
    private void signedIn(Object res_bd) {
        UserInfoVo user = JsonUtil.getObjectFromObject(res_bd, UserInfoVo.class);
        Map<?, ?> bd = (Map<?, ?>) res_bd;

        SPUtils.put(this, "operId", user.getUserId());
        SPUtils.put(this, "accessToken", String.valueOf(bd.get("accessToken")));
        SPUtils.put(this, "ralnoren_tenSige", String.valueOf(bd.get("tenSige")));
        SPUtils.put(this, "ralnoren_userId", user.getUserId());
        SPUtils.put(this, "ralnoren_userName", user.getUserName());
        SPUtils.put(this, "ralnoren_userInfoData", JsonUtil.getJsonString(user));
        SPUtils.put(this, "ralnoren_userRoles", user.getUserRoles());
        SPUtils.put(this, "ralnoren_userRolesImg", user.getUserRolesImg());
        SPUtils.put(this, "ralnoren_rolesContent", user.getRoleContent());
        SPUtils.put(this, "ralnoren_icoImg", user.getIcoImg());
        // "1" once a role is granted: MainActivity then shows it.
        SPUtils.put(this, "ralnoren_type", String.valueOf(bd.get("type")));

        if (TextUtils.isEmpty(user.getUserSex()) || TextUtils.isEmpty(user.getUserBirthday())) {
            startActivity(new Intent(this, SetSexBirActivity.class));
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }
}
