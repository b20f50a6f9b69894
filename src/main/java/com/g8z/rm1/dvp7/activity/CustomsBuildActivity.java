/*
 * Milestone naming step: the title field drives the look of the next button, and tapping next
 * checks the trimmed title again before opening AddDetailActivity with it. The check on tap is
 * what actually blocks an empty name, because the text watcher only swaps the background. This
 * page closes itself once it hands the title on.
 */
package com.g8z.rm1.dvp7.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;

/**
 * 自定义里程碑：输入名称后进入记录页，像点卡片一样记录这一刻。日期等偏好已由首页写好。
 */
public class CustomsBuildActivity extends BaseActivity {

    public EditText et_custom_title;
    public Button btn_custom_next;

    @Override
    public int getLayout() {
        return R.layout.activity_customs_build;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        et_custom_title = findViewById(R.id.et_custom_title);
        btn_custom_next = findViewById(R.id.btn_custom_next);
        addScaleTouch(btn_custom_next);
        findViewById(R.id.tv_custom_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_custom_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the background changes: a blank or spaces-only title shows the not-complete
                // drawable, and any other text shows the ready one; the button stays clickable
                // either way.
                btn_custom_next.setBackgroundResource(s.toString().trim().isEmpty() ? R.drawable.btn_custom_no_complete : R.drawable.btn_start_record);
            }
        });
        btn_custom_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed here as well, so a title of only spaces counts as empty and leading or
                // trailing spaces are not passed on.
                String title = et_custom_title.getText().toString().trim();
                if (title.isEmpty()) {
                    CommonUtil.showToast(CustomsBuildActivity.this, "请输入里程碑名称");
                    return;
                }
                Intent intent = new Intent(CustomsBuildActivity.this, AddDetailActivity.class);
                // The trimmed title travels under the "customTitle" key.
                intent.putExtra("customTitle", title);
                startActivity(intent);
                // This page is finished after starting the next one, so going back from
                // AddDetailActivity skips the naming form.
                finish();
            }
        });
    }
}
