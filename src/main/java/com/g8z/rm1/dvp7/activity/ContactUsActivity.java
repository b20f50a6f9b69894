/*
 * Contact page that shows the company name from CommonUtil and offers two taps: back closes the
 * page, and the feedback row opens the feedback address that BFYMethod.openUrl resolves for
 * UrlTypeFeedBack.
 */
package com.g8z.rm1.dvp7.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;

/**
 * 联系我们：显示公司名称，意见反馈一行打开反馈页。
 */
public class ContactUsActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_contact_us;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        TextView tv_contact_company = findViewById(R.id.tv_contact_company);
        // The company text comes from CommonUtil at each creation; the layout does not hold it.
        tv_contact_company.setText(CommonUtil.getAppCompany());
        findViewById(R.id.tv_contact_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.rl_contact_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that BaseActivity's isFastClick reports is dropped, so a quick repeat does
                // not open the feedback page twice.
                if (isFastClick()) {
                    return;
                }
                BFYMethod.openUrl(ContactUsActivity.this, UrlType.UrlTypeFeedBack);
            }
        });
    }
}
