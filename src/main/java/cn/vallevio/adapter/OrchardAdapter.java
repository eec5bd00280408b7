/*
 * Shows a list of orchards from HomeInfo items and opens HomeDetailsActivity for the tapped
 * orchard. Each row holds a crop image, the owner's name followed by 的果园, the soil size in 亩 and
 * the crops. Passing itself to setDataProvider makes this adapter the source of the items list,
 * the row layout and the position-to-index mapping used when rows are bound. setItems and addItems
 * change that list and request a rebind.
 */
package cn.vallevio.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.vallevio.R;
import cn.vallevio.activity.HomeDetailsActivity;
import cn.vallevio.base.ListDataAdapter;
import cn.vallevio.domain.HomeInfo;
import cn.vallevio.utils.ActivityUtils;
import cn.vallevio.utils.CustomRoundAngleImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 *OrchardAdapter适配器
 */
public class OrchardAdapter extends ListDataAdapter implements ListDataAdapter.DataProvider {

	private final Context context;
	private Activity activity;
	private List<HomeInfo> items = new ArrayList<HomeInfo>();

	public OrchardAdapter(Context context, Activity activity) {
		super(context, activity);
		this.context = context;
		this.activity = activity;
		setDataProvider(this);
	}

	@Override
	public List<?> getDataList(ListDataAdapter adapter) {
		return items ;
	}

	@Override
	public void bindView(int position, View view, Object item) {
		if (item != null) {
			final HomeInfo info = (HomeInfo)item;
			TextView name = view.findViewById(R.id.tv_name);
			CustomRoundAngleImageView pic = view.findViewById(R.id.iv_pic);
			TextView num = view.findViewById(R.id.tv_num);
			TextView crops = view.findViewById(R.id.tv_crops);

			// Glide shows nopicture while loading and again if the load fails; appending an empty
			// string turns a null image into the text null.
			Glide.with(context)
					.load(info.getCropImage()+"")
					.placeholder(R.drawable.nopicture)
					.error(R.drawable.nopicture)
					.into(pic);
			name.setText("" + info.getUserName()+"的果园");
			num.setText(""+info.getSoilSize()+"亩");
			crops.setText(""+info.getCrops());
			// Each bind sets a new listener that replaces the one from any earlier item, and the
			// final info it captures is the item of this bind.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String id = info.getId();
					Bundle bundle = new Bundle();
					// The id travels as a string under the key id, so a null id arrives as the
					// text null.
					bundle.putString("id", ""+id);
					ActivityUtils.startActivityWithBundle(activity, HomeDetailsActivity.class, bundle);
				}
			});
		}
	}

	/**
	 * Clears the list held before, then copies the caller's list into it and refreshes the list
	 * view. A null argument leaves the adapter empty.
	 */
	public void setItems(List<HomeInfo> items) {
		this.items.clear();
		if (items != null) {
			this.items.addAll(items);
		}
		notifyDataSetChanged();
	}

	/**
	 * Appends to the current list without clearing and keeps duplicates; a null argument only
	 * refreshes.
	 */
	public void addItems(List<HomeInfo> items) {
		if (items != null) {
			this.items.addAll(items);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getItemLayout(int index) {
		return R.layout.home_listview_item;
	}

	@Override
	public int getDataIndex(int position) {
		return position;
	}
}
