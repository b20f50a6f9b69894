package com.g8z.rm1.dvp7.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;

public class AboutNoticeActivity extends BaseActivity {

    @BindView(R.id.tv_company_name)
    public TextView tv_company_name;
    @BindView(R.id.tv_disclaimer)
    public TextView tv_disclaimer;

    @Override
    public int getLayout() {
        return R.layout.activity_about_notice;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The owner text comes entirely from CommonUtil.getAppCompany.
        tv_company_name.setText("Copyright © " + CommonUtil.getAppCompany());
        tv_disclaimer.setText("「" + AppUtils.getAppName() + "」" + "APP的所有图片版权均归本公司所有，" + "未经允许不可引用或转载，违者将追究法律责任，本公司享有最终解释权。");
    }

    /**
     * Only iv_back is bound, so the switch has a single case.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
