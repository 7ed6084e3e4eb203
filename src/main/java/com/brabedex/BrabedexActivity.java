/*
 * Declares an activity whose onCreate only defers to StarBaseActivity, so all of its behavior
 * comes from that base class.
 */
package com.brabedex;

import android.os.Bundle;

import com.brabedex.xingfan.star.StarBaseActivity;

public class BrabedexActivity extends StarBaseActivity{

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
