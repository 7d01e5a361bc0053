/*
 * An Activity with no members, opened by the help screen's feedback button.
 */
package com.velnofen.mofangyun.activity.mine;

import android.app.Activity;

public class FeedBackActivity extends Activity {

}
