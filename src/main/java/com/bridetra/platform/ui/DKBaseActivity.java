package com.bridetra.platform.ui;

import android.app.Activity;

/**
 * SDK各界面的基类
 */
public class DKBaseActivity extends Activity {
}
