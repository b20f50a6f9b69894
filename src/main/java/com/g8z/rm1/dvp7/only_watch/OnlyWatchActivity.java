/*
 * Hosts a single OnlyWatchFragment. initView places the instance created with the activity into
 * the R.id.tb container through a replace transaction.
 */
package com.g8z.rm1.dvp7.only_watch;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;

@SuppressLint("NonConstantResourceId")
public class OnlyWatchActivity extends BaseActivity {

    public final OnlyWatchFragment onlyWatchFragment = new OnlyWatchFragment();

    private void initFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in R.id.tb. commit only schedules the change, so
        // the fragment is not yet attached when initView returns.
        fragmentTransaction.replace(R.id.tb, onlyWatchFragment);
        fragmentTransaction.commit();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_only_watch;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initFragment();
    }
}
