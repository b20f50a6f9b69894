/*
 * Shows the template list and tracks whether any row is marked, which sets the add button's look.
 * AddTemplateAdapter keeps the marks in selectItemList and calls back into this activity.
 * setSelects, select and cancalSelect pass row changes to the adapter, and of the three only
 * setSelects refreshes the button afterwards.
 */
package com.g8z.rm1.dvp7.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.adapter.AddTemplateAdapter;
import com.g8z.rm1.dvp7.base.BaseActivity;

import java.util.List;

/**
 * 模板页：五个年龄段的模板卡片，由 AddTemplateAdapter 选择并在按下添加按钮后替换首页卡片。
 */
public class AddTemplateActivity extends BaseActivity {

    public AddTemplateAdapter addTemplateAdapter;
    public Button btn_add_template;
    /**
     * True while any age row is marked for adding.
     */
    public boolean canAdd = false;

    @Override
    public int getLayout() {
        return R.layout.activity_add_template;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        btn_add_template = findViewById(R.id.btn_add_template);
        findViewById(R.id.tv_add_template_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rc_add_template = findViewById(R.id.rc_add_template);
        rc_add_template.setLayoutManager(new LinearLayoutManager(this));
        rc_add_template.setNestedScrollingEnabled(false);
        addTemplateAdapter = new AddTemplateAdapter(this, this);
        rc_add_template.setAdapter(addTemplateAdapter);
    }

    /**
     * The add button looks active while any row of the list is marked.
     */
    public void showAddButton(List<Boolean> selectItemList) {
        // Example: marks [false, true, false, false, false] make canAdd true and give the active
        // background; all false gives the incomplete background.
        canAdd = selectItemList.contains(true);
        btn_add_template.setBackgroundResource(canAdd ? R.drawable.btn_start_record : R.drawable.btn_custom_no_complete);
    }

    public boolean getCanAdd() {
        return canAdd;
    }

    /**
     * A row's card flags changed; the adapter may mark the row, so the button is refreshed.
     */
    public void setSelects(int num, List<Boolean> list) {
        // The adapter updates its marks first, so the button reads the list after the change.
        addTemplateAdapter.setSelects(num, list);
        showAddButton(addTemplateAdapter.selectItemList);
    }

    public void select(int num, boolean isSelect) {
        // Passes straight to the adapter without refreshing the button, so canAdd keeps its last
        // value until showAddButton runs again.
        addTemplateAdapter.select(num, isSelect);
    }

    public void cancalSelect(int num, boolean isSelect) {
        addTemplateAdapter.cancalSelect(num, isSelect);
    }
}
