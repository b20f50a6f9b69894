// Stand-in for the vendor SDK's base fragment (com.bafenyi.zh.bafenyilib.base.BFYBaseFragment):
// an androidx Fragment that calls initBaseView once its view exists and onViewCreated has
// returned (onActivityCreated follows onViewCreated in androidx fragment 1.1.0).
package com.bafenyi.zh.bafenyilib.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BFYBaseFragment extends Fragment {

    public abstract int getBaseLayoutId();

    public abstract void initBaseView(Bundle savedInstanceState);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initBaseView(savedInstanceState);
    }
}
