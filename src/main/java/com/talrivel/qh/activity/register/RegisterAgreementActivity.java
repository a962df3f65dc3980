/*
 * Shows the user registration agreement. onCreate sets the layout, binds the views and the title,
 * then starts a background thread that downloads the agreement text into registerInfo. The thread
 * posts message 1 to fileHandler when text arrived and message 0 when it is empty. The handler's
 * callback then copies the text into the bound TextView through initView.
 */
package com.talrivel.qh.activity.register;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.listener.LoadJsonFileHandler;
import com.talrivel.qh.net.OkHttpClientManager;

import java.io.IOException;

public class RegisterAgreementActivity extends BaseActivity implements View.OnClickListener {
    TextView wbRegisterAgree;

    /**
     * Starts empty and is written by the download thread before the handler message is sent, so
     * initView reads the downloaded text.
     */
    String registerInfo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_register_agreement);
        // Must run after setContentView so the binder can find wbRegisterAgree in the inflated
        // layout.
        ButterKnife.bind(this);
        setTitleText("用户注册协议");
        setTitleBack();
        getAgreement();
    }

    private void getAgreement() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    registerInfo = OkHttpClientManager.getAsString("http://oss.example/json/static/protocol.txt");
                    if (TextUtils.isEmpty(registerInfo)) {
                        fileHandler.sendEmptyMessage(0);
                    } else {
                        fileHandler.sendEmptyMessage(1);
                    }
                } catch (IOException e) {
                    // On a network failure no message is sent, so the text view stays as the
                    // layout defines it.
                    e.printStackTrace();
                }
            }
        }).start();

    }

    private void initView() {
        wbRegisterAgree.setText(registerInfo);
    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {

        }
    }

    LoadJsonFileHandler fileHandler = new LoadJsonFileHandler(this, new LoadJsonFileHandler.CallBackHandler() {

        @Override
        public void callBack(Message msg) {
            switch (msg.what) {
                case 0:

                    break;
                case 1:
                    initView();
                    break;

            }
        }
    });

    @Override
    protected void setStatusBar() {
        setStatusBar(R.color.new_status_title_bar_color,true);
    }
}
