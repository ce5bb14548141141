/*
 * Shows a first-start guide as a ViewPager of text pages built in code, one TextView for each
 * entry of PAGES, and then leads to the login screen. The pager adapter creates each page in
 * instantiateItem, returns the view itself as the page key and removes it in destroyItem, so
 * isViewFromObject can match by identity. The enter button clears the first-install flag, starts
 * LoginActivity and finishes, so the guide is not left on the back stack.
 */
package com.jalsarix.netexpressdrive.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.activity.LoginActivity;
import com.jalsarix.netexpressdrive.base.BaseActivity;
import com.jalsarix.netexpressdrive.sharepreference.FirstInstallSp;

/**
 * First-start guide: a few swipeable pages, then on to login. Entering clears the first-install
 * flag, so WelcomeActivity skips this screen from then on.
 */
public class GuideActivity extends BaseActivity {
    /**
     * Each entry is one page: a title, a blank line and one line of text. The array length is the
     * page count, so adding a string adds a page.
     */
    private static final String[] PAGES = {
            "出车接单\n\n出车后，附近的订单出现在任务大厅",
            "一键导航\n\n抢单后按导航前往取货、送货",
            "签收收款\n\n送达签收后，收入进入钱包"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ViewPager vpGuide = (ViewPager) findViewById(R.id.vpGuide);
        vpGuide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the TextView itself as the key, so a plain identity
                // check is enough to match a page to its view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(GuideActivity.this);
                page.setGravity(Gravity.CENTER);
                page.setTextSize(20);
                page.setText(PAGES[position]);
                // A PagerAdapter must add the page to the container itself; the pager only keeps
                // the returned object as the key.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        findViewById(R.id.btnEnter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared before leaving, so the guide is not shown again once the
                // driver has passed it.
                FirstInstallSp.setFirstInstallFalse("");
                startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                finish();
                // The transition is set right after startActivity and finish, which is when
                // Android applies it.
                overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
            }
        });
    }
}
