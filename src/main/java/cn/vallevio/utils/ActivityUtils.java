/*
 * Static helpers that open another activity from a given one, then play a transition where the new
 * screen enters from the right and the old one leaves to the left. The two plain launchers set
 * FLAG_ACTIVITY_CLEAR_TOP, so if the target already runs in the task, the activities above it
 * close and that instance is reused. The result launcher does not set this flag.
 */
package cn.vallevio.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.vallevio.R;

public class ActivityUtils {

	public static void startActivity(Activity from,Class<? extends Activity> to){
		Intent intent = new Intent(from, to);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		from.startActivity(intent);
		// overridePendingTransition must come right after startActivity so that it applies to this
		// launch and not the default animation.
		from.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
	}
	
	public static void startActivityWithBundle(Activity from,Class<? extends Activity> to,Bundle bundle){
		Intent intent = new Intent(from, to);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(bundle);
		from.startActivity(intent);
		from.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
	}
	
	public static void startActivityForResult(Activity from,Class<? extends Activity> to ,Bundle bundle,int requestCode){
		Intent intent = new Intent(from, to);
		intent.putExtras(bundle);
		from.startActivityForResult(intent, requestCode);
		from.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
	}
}
