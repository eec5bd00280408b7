/*
 * Lists users in rows that read the user name followed by 的田地 and, on a tap, ends the hosting
 * activity with that user as its result. The adapter is its own data provider, supplying the items
 * list, the row layout and an index equal to the position. setItems and addItems fill the list
 * that bindView reads from.
 */
package cn.vallevio.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.vallevio.R;
import cn.vallevio.base.ListDataAdapter;
import cn.vallevio.domain.IrrigationActivitySysUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * UserPickerAdapter适配器
 */
public class UserPickerAdapter extends ListDataAdapter implements ListDataAdapter.DataProvider {

	private final Context context;
	private Activity activity;
	private List<IrrigationActivitySysUserInfo> items = new ArrayList<IrrigationActivitySysUserInfo>();

	public UserPickerAdapter(Context context, Activity activity) {
		super(context, activity);
		this.context = context;
		this.activity = activity;
		setDataProvider(this);
	}

	@Override
	public List<?> getDataList(ListDataAdapter adapter) {
		return items;
	}

	@Override
	public void bindView(int position, View view, Object item) {
		if (item != null) {
			final IrrigationActivitySysUserInfo user = (IrrigationActivitySysUserInfo) item;
			TextView name = view.findViewById(R.id.tv_name);
			TextView bianhao = view.findViewById(R.id.tv_bianhao);
			// A null user name appears as the text null, because it is joined with strings.
			name.setText("" + user.getUserName()+"的田地");
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Return the picked user to the calling activity
					Intent intent = new Intent();
					// Both extras are strings, so a null name or id reaches the caller as the text
					// null.
					intent.putExtra("username", "" + user.getUserName());
					intent.putExtra("userid", "" + user.getUserId());
					// A caller must check for result code 5 and read the username and userid keys;
					// finish then closes this picker, using the slide animation set on the line
					// before it.
					activity.setResult(5, intent);
					activity.overridePendingTransition(R.anim.activity_enter_from_left, R.anim.activity_exit_to_right);
					activity.finish();
				}
			});
		}
	}

	/**
	 * Clears the list held before, then copies the caller's list into it and refreshes the list
	 * view. A null argument leaves the adapter empty.
	 */
	public void setItems(List<IrrigationActivitySysUserInfo> items) {
		this.items.clear();
		if (items != null) {
			this.items.addAll(items);
		}
		notifyDataSetChanged();
	}

	/**
	 * Appends without clearing; a null list adds nothing but still refreshes.
	 */
	public void addItems(List<IrrigationActivitySysUserInfo> items) {
		if (items != null) {
			this.items.addAll(items);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getItemLayout(int index) {
		return R.layout.irrigationactivitysysuser_listview_item;
	}

	@Override
	public int getDataIndex(int position) {
		return position;
	}
}
