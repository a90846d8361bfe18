/*
 * Shows a full-screen intro pager with one image page per banner id and a row of matching
 * indicator dots, where dot 0 starts selected. The page images are built before GuidePagerAdapter
 * is created with this activity. GuidePageChangeListener and GuideFinishListener also receive the
 * activity, so they can call selectIndicator and act on the start button. Both arrays are sized
 * from bannerIds, so adding a banner adds one page and one dot.
 */
package com.ch88.screens;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ch88.com.util.DensityUtil;

public class GuideActivity extends BaseActivity {

    ImageView[] pageImages;
    
    private ViewPager  viewPager;
    
    /**新手引导图片**/
    int[] bannerIds = new int[]{
            R.drawable.banner01,
            R.drawable.banner02,
    };
    
    private ImageView[] indicators;
    private LinearLayout indicatorGroup;
    private Button startButton;
    
    private int normalDotRes = R.drawable.guide_postion;
    private int selectedDotRes = R.drawable.guide_postion_selected;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**去掉标题栏**/
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        /**界面加载**/
        setContentView(R.layout.activity_guide_layout);

        /**初始化viewpager**/
        viewPager= (ViewPager) findViewById(R.id.vPager);
        indicatorGroup = (LinearLayout) findViewById(R.id.guide_position_group);
        // One ImageView per banner, each filling the page, with its banner set as the background.
        pageImages = new ImageView[bannerIds.length];
        for (int i = 0; i < bannerIds.length; i++) {
            ImageView imageView = new ImageView(this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(layoutParams);
            imageView.setBackgroundResource(bannerIds[i]);
            imageView.setPadding(10, 10, 10, 10);
            pageImages[i] = imageView;
        }
        viewPager.setAdapter(new GuidePagerAdapter(this));
        
        /**导航栏位置**/
        int dotPadding = DensityUtil.dip2px(this,10);
        indicators = new ImageView[bannerIds.length];
        for (int i = 0; i < indicators.length; i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(layoutParams);
            indicators[i] = imageView;
            imageView.setPadding(dotPadding, dotPadding, dotPadding, dotPadding);
            // ViewPager opens on item 0, so the first dot starts selected to match.
            if (i == 0) {
                imageView.setImageResource(selectedDotRes);
            } else {
                imageView.setImageResource(normalDotRes);
            }
            indicatorGroup.addView(imageView);
        }
        
        /**开始按钮**/
        startButton = (Button) findViewById(R.id.guide_button_start);
        startButton.setOnClickListener(new GuideFinishListener(this));
        /**导航页面选择变化的事件**/
        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
        
    }
    
    /**选中页的导航位置**/
    protected void selectIndicator(final int selected){
        // Exactly one dot is marked when selected is in range. With two banners and selected 1,
        // dot 0 is shown as normal and dot 1 as selected; an out-of-range index leaves every dot
        // normal.
        for (int i = 0; i <indicators.length; i++) {
            if(i == selected){
                indicators[i].setImageResource(selectedDotRes);
            }else{
                indicators[i].setImageResource(normalDotRes);
            }
        }
    }
}
