/*
 * Activity whose onCreate only calls the base class; it sets no layout or views.
 */
package com.jalsarix.netexpressdrive.activity;

import android.os.Bundle;

import com.jalsarix.netexpressdrive.base.BaseActivity;

public class RidingPlayActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
