/*
 * Builds a screen whose header depends on App.getInstance().isOnlyWatch and whose four function
 * cards open detail activities. finishCreateView picks the header and adds a touch effect to each
 * card. onViewClicked then dispatches by view id. Three cards send a drawable and two resolved
 * strings to EveryDayImageContentActivity, and the third card sends a drawable with a fixed width
 * and height to EveryDayLongActivity. The text links start SplashActivity or OnlyAboutActivity.
 */
package com.g8z.rm1.dvp7.only_watch;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.EveryDayImageContentActivity;
import com.g8z.rm1.dvp7.activity.EveryDayLongActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.activity.SplashActivity;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.base.BaseFragment;

@SuppressLint("NonConstantResourceId")
public class OnlyWatchFragment extends BaseFragment {
     @BindView(R.id.iv_screen)
     public ImageView iv_screen;
     @BindView(R.id.cl_top_two)
     public ConstraintLayout cl_top_two;
     @BindView(R.id.cl_top)
     public ConstraintLayout cl_top;
     @BindView(R.id.iv_back)
     public ImageView iv_back;
     @BindView(R.id.cl_function_one)
     public ConstraintLayout cl_function_one;
     @BindView(R.id.cl_function_two)
     public ConstraintLayout cl_function_two;
     @BindView(R.id.cl_function_three)
     public ConstraintLayout cl_function_three;
     @BindView(R.id.cl_function_four)
     public ConstraintLayout cl_function_four;

     @Override
     public void finishCreateView(Bundle savedInstanceState) {
          setStatusHeight(iv_screen);
          // Exactly one of the two headers is visible, and GONE removes the other from layout.
          if (App.getInstance().isOnlyWatch) {
               cl_top.setVisibility(View.VISIBLE);
               cl_top_two.setVisibility(View.GONE);
          } else {
               cl_top_two.setVisibility(View.VISIBLE);
               cl_top.setVisibility(View.GONE);
               // Inside HomeActivity the back arrow is hidden with INVISIBLE, which keeps its
               // space so the header does not shift. In every other case it keeps its inflated
               // visibility.
               if (requireActivity() instanceof HomeActivity) {
                    iv_back.setVisibility(View.INVISIBLE);
               }
          }
          addScaleTouch2(cl_function_one);
          addScaleTouch2(cl_function_two);
          addScaleTouch2(cl_function_three);
          addScaleTouch2(cl_function_four);
     }

     @Override
     public int getLayoutId() {
          return R.layout.fragment_only_watch;
     }

     @OnClick({R.id.iv_back, R.id.tv_base, R.id.tv_connect, R.id.cl_function_two, R.id.cl_function_one, R.id.cl_function_four, R.id.cl_function_three})
     public void onViewClicked(View view) {
          // Taps that BaseFragment.isFastClick() reports as too fast are dropped before dispatch.
          if (BaseFragment.isFastClick()) return;
          switch (view.getId()) {
               case R.id.iv_back:
                    requireActivity().finish();
                    break;
               case R.id.cl_function_one:
                    intToImageAndContent(R.mipmap.ic_tab_three_1_title, R.string.tab_three_1_title, R.string.tab_three_1_content);
                    break;
               case R.id.cl_function_two:
                    intToImageAndContent(R.mipmap.ic_tab_three_2_title, R.string.tab_three_2_title, R.string.tab_three_2_content);
                    break;
               case R.id.cl_function_three:
                    // The only card that goes to the long-image screen. The two numbers are passed
                    // through unchanged as the width and height extras.
                    intToContent(1125, 4215, R.mipmap.ic_tab_three_3_content);
                    break;
               case R.id.cl_function_four:
                    intToImageAndContent(R.mipmap.ic_tab_three_4_title, R.string.tab_three_4_title, R.string.tab_three_4_content);
                    break;
               case R.id.tv_connect:
                    // Starts SplashActivity before finishing the host, so this screen is removed
                    // once the new one is launched.
                    startActivity(new Intent(requireContext(), SplashActivity.class));
                    requireActivity().finish();
                    break;
               case R.id.tv_base:
                    startActivity(new Intent(requireContext(), OnlyAboutActivity.class));
                    break;
          }
     }

     /**
      * Extras are plain ints under "width", "height" and "src". requireContext() throws
      * IllegalStateException if the fragment is detached.
      */
     private void intToContent(int width, int height, int src) {
          Intent intent = new Intent(requireContext(), EveryDayLongActivity.class);
          intent.putExtra("width",width);
          intent.putExtra("height",height);
          intent.putExtra("src",src);
          startActivity(intent);
     }

     /**
      * Resolves the string resources here with getString, so the receiving activity gets ready
      * text under "title" and "text" while "src" stays a drawable resource id. Calls passing three
      * ints, like the card clicks above, resolve to this overload rather than the String one.
      */
     private void intToImageAndContent(@DrawableRes int src, @StringRes int title, @StringRes int text) {
          Intent intent = new Intent(requireContext(), EveryDayImageContentActivity.class);
          intent.putExtra("src", src);
          intent.putExtra("title", getString(title));
          intent.putExtra("text", getString(text));
          startActivity(intent);
     }

     /**
      * Uses the same extra keys as the resource-id overload, so EveryDayImageContentActivity reads
      * both alike.
      */
     private void intToImageAndContent(int src, String title, String text) {
          Intent intent = new Intent(requireContext(), EveryDayImageContentActivity.class);
          intent.putExtra("src", src);
          intent.putExtra("title", title);
          intent.putExtra("text", text);
          startActivity(intent);
     }
}
