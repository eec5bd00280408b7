/*
 * Lists watering and fertilizing records from RecordingInfo items and opens
 * RecordingDetailsActivity with the whole record when a row is tapped. Each row shows the user,
 * the creation time, the irrigation time in hours and a type badge. Registered as its own data
 * provider, the adapter supplies the items list, the row layout and the index mapping. setItems
 * and addItems change the list and request a rebind.
 */
package cn.vallevio.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.vallevio.R;
import cn.vallevio.activity.RecordingDetailsActivity;
import cn.vallevio.base.ListDataAdapter;
import cn.vallevio.domain.RecordingInfo;
import cn.vallevio.utils.ActivityUtils;
import cn.vallevio.utils.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 *RecordingAdapter适配器
 */
public class RecordingAdapter extends ListDataAdapter implements ListDataAdapter.DataProvider {

	private final Context context;
	private Activity activity;
	private List<RecordingInfo> items = new ArrayList<RecordingInfo>();
	private final AlertDialog dialog;

	public RecordingAdapter(Context context, Activity activity) {
		super(context, activity);
		this.context = context;
		this.activity = activity;
		setDataProvider(this);
		dialog = new AlertDialog(activity).build();
	}

	@Override
	public List<?> getDataList(ListDataAdapter adapter) {
		return items ;
	}

	@Override
	public void bindView(int position, View view, Object item) {
		if (item != null) {
			final RecordingInfo info = (RecordingInfo)item;
			TextView type = view.findViewById(R.id.tv_type);
			TextView name = view.findViewById(R.id.tv_username);
			TextView time = view.findViewById(R.id.tv_time);
			TextView money = view.findViewById(R.id.tv_money);
			name.setText(info.getUserName()+"");
			time.setText(info.getCreateTime()+"");
			money.setText(info.getIrrigationTime()+"小时");
			// Only opType "1" shows 浇 on waterbg; any other value, null included, shows 肥 on
			// fertilizerbg.
			if("1".equals(info.getOpType())){
				type.setText("浇");
				type.setBackgroundResource(R.drawable.waterbg);
			}else{
				type.setText("肥");
				type.setBackgroundResource(R.drawable.fertilizerbg);
			}
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					// The record is stored whole as a Serializable under the key item, so the
					// detail screen receives every field, not just an id.
					bundle.putSerializable("item",info);
					ActivityUtils.startActivityWithBundle(activity, RecordingDetailsActivity.class, bundle);
				}
			});
		}
	}

	/**
	 * Clears the list held before, then copies the caller's list into it and refreshes the list
	 * view. A null argument leaves the adapter empty.
	 */
	public void setItems(List<RecordingInfo> items) {
		this.items.clear();
		if (items != null) {
			this.items.addAll(items);
		}
		notifyDataSetChanged();
	}

	/**
	 * Appends without clearing, so 20 records plus 10 gives 30; a null list only triggers the
	 * refresh.
	 */
	public void addItems(List<RecordingInfo> items) {
		if (items != null) {
			this.items.addAll(items);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getItemLayout(int index) {
		return R.layout.recording_listview_item;
	}

	@Override
	public int getDataIndex(int position) {
		return position;
	}
}
