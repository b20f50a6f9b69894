/*
 * Lets the user enter or edit a name and returns it to the caller. The field is prefilled from the
 * intent's "babyName" extra, or from the saved preference when the intent has no extras. A counter
 * shows the length against 15 and updates on every edit. Save with a non-empty name sets result
 * code 106 with the name in the "name" extra. Cancel only closes the screen.
 */
package com.g8z.rm1.dvp7.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

public class GetNameActivity extends BaseActivity {

    @BindView(R.id.et_input_name)
    public EditText et_input_name;
    @BindView(R.id.tv_count)
    public TextView tv_count;

    @Override
    public int getLayout() {
        return R.layout.activity_get_name;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Asks for the soft keyboard to be visible whenever this window gets focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Requests the keyboard 100 ms after initView, once the field has been made focusable in
        // touch mode.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                et_input_name.setFocusableInTouchMode(true);
                InputMethodManager imm = (InputMethodManager) et_input_name.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_input_name, 0);
            }
        }, 100);

        String name;
        // When the intent carries any extras, the name comes from them alone, and the preference
        // is not read even if the key is missing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            name = bundle.getString("babyName");
        } else {
            name = PreferenceUtil.getString("babyName", "");
        }
        if (!"".equals(name)) {
            // setText below runs at once, so 500 ms later the text is present and the cursor can
            // be placed after its last character.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    et_input_name.requestFocus();
                    et_input_name.setSelection(et_input_name.getText().length());
                }
            }, 500);
            et_input_name.setText(name);
            // The counter reads "length/15", so "Lily" shows "4/15". The shown code only displays
            // 15 and does not cap the length.
            tv_count.setText(et_input_name.getText().toString().length() + "/15");
        }
        et_input_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_count.setText(et_input_name.getText().toString().length() + "/15");
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    @OnClick({R.id.tv_get_cancel, R.id.tv_get_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_save:
                String name = et_input_name.getText().toString();
                if (name == null || "".equals(name)) {
                    CommonUtil.showToast(this, "请输入姓名");
                    return;
                }
                // The caller tells a save from a cancel by result code 106 and reads the name from
                // the "name" extra.
                Intent intent = new Intent();
                intent.putExtra("name", name);
                setResult(106, intent);
                // falls through to finish
            case R.id.tv_get_cancel:
                finish();
                break;
        }
    }
}
