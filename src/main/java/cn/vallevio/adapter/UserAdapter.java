/*
 * Binds user rows from IrrigationActivitySysUserInfo items, showing an avatar, name, phone, a sex
 * icon and a selection button. The button reads 已选择 only for the user whose id equals the one
 * given at construction. As its own data provider, the adapter supplies the items list, the
 * field_listview_item layout and an index equal to the row position. setItems replaces and
 * addItems appends to that list, each followed by notifyDataSetChanged.
 */
package cn.vallevio.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.vallevio.R;
import cn.vallevio.base.ListDataAdapter;
import cn.vallevio.domain.IrrigationActivitySysUserInfo;
import cn.vallevio.utils.CustomRoundAngleImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * UserAdapter适配器
 */
public class UserAdapter extends ListDataAdapter implements ListDataAdapter.DataProvider {

	private final Context context;
	private Activity activity;
	/**
	 * Preselected user id, which nothing in this class changes after construction; a null or empty
	 * value makes every row show 请选择.
	 */
	private String selectedId;
	private List<IrrigationActivitySysUserInfo> items = new ArrayList<IrrigationActivitySysUserInfo>();

	public UserAdapter(Context context, Activity activity,String selectedId) {
		super(context, activity);
		this.context = context;
		this.activity = activity;
		this.selectedId = selectedId;
		setDataProvider(this);
	}

	@Override
	public List<?> getDataList(ListDataAdapter adapter) {
		return items;
	}

	@Override
	public void bindView(int position, View view, Object item) {
		if (item != null) {
			final IrrigationActivitySysUserInfo info = (IrrigationActivitySysUserInfo) item;
			CustomRoundAngleImageView pic = view.findViewById(R.id.iv_pic);
			TextView name = view.findViewById(R.id.tv_username);
			TextView phone = view.findViewById(R.id.tv_phone);
			ImageView sex = view.findViewById(R.id.iv_sex);
			TextView select = view.findViewById(R.id.tv_select);
			// Glide shows userpic while the avatar loads and again if the load fails; a null
			// avatar is loaded as the text null.
			Glide.with(context)
					.load(info.getAvatar()+"")
					.placeholder(R.drawable.userpic)
					.error(R.drawable.userpic)
					.into(pic);
			name.setText("" + info.getUserName());
			phone.setText("" + info.getPhonenumber());
			// Sex "0" shows nan and "1" shows nv. Any other value, null too, also falls back to nan.
			if("0".equals(info.getSex())){
				sex.setBackgroundResource(R.drawable.nan);
			}else if("1".equals(info.getSex())){
				sex.setBackgroundResource(R.drawable.nv);
			}else{
				sex.setBackgroundResource(R.drawable.nan);
			}
			// Every branch sets the text, color and background together, so a row view bound
			// earlier to the selected user loses the chosen style when it is bound to another
			// user.
			if(TextUtils.isEmpty(selectedId)){
				select.setText("请选择");
				select.setTextColor(activity.getResources().getColor(R.color.c_BBBBBB));
				select.setBackgroundResource(R.drawable.pleasechoosebuttonbg);
			}else{
				// For example, selectedId "7" marks only the row whose getUserId equals "7" by
				// String.equals; a null user id never matches.
				if(selectedId.equals(info.getUserId())){
					select.setText("已选择");
					select.setTextColor(activity.getResources().getColor(R.color.white));
					select.setBackgroundResource(R.drawable.chosenbuttonbg);
				}else{
					select.setText("请选择");
					select.setTextColor(activity.getResources().getColor(R.color.c_BBBBBB));
					select.setBackgroundResource(R.drawable.pleasechoosebuttonbg);
				}
			}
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
	 * Appends without clearing, so duplicates are kept; a null list still refreshes.
	 */
	public void addItems(List<IrrigationActivitySysUserInfo> items) {
		if (items != null) {
			this.items.addAll(items);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getItemLayout(int index) {
		return R.layout.field_listview_item;
	}

	@Override
	public int getDataIndex(int position) {
		return position;
	}
}
