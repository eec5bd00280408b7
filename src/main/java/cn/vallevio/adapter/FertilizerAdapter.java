/*
 * Fills rows of a fertilizer list from FertilizerInfo items and marks the one whose id matches the
 * id given at construction. The adapter passes itself to setDataProvider, so the same object
 * supplies the backing list, the row layout and the index mapping. bindView writes one item's
 * text, image and selection button into a row. setItems replaces and addItems appends to the
 * single items list, and each calls notifyDataSetChanged so rows are bound again from it.
 */
package cn.vallevio.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.vallevio.R;
import cn.vallevio.base.ListDataAdapter;
import cn.vallevio.domain.FertilizerInfo;
import cn.vallevio.utils.CustomRoundAngleImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 *FertilizerAdapter适配器
 */
public class FertilizerAdapter extends ListDataAdapter implements ListDataAdapter.DataProvider {

	private final Context context;
	private Activity activity;
	/**
	 * Id of the preselected fertilizer; nothing in this class changes it after construction, so a
	 * null or empty value leaves every row unselected.
	 */
	private String selectedId;
	private List<FertilizerInfo> items = new ArrayList<FertilizerInfo>();

	public FertilizerAdapter(Context context, Activity activity,String selectedId) {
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
			final FertilizerInfo info = (FertilizerInfo) item;
			CustomRoundAngleImageView fertilizerImage = view.findViewById(R.id.iv_fertilizetr);
			TextView name = view.findViewById(R.id.tv_name);
			TextView brand = view.findViewById(R.id.tv_brand);
			TextView shape = view.findViewById(R.id.tv_form);
			TextView weight = view.findViewById(R.id.tv_weight);
			TextView select = view.findViewById(R.id.tv_select);
			// Joining with strings turns a null field into the text null rather than throwing.
			name.setText("" + info.getFertilizerName());
			brand.setText("品牌：" + info.getFertilizerBrand());
			shape.setText("形态：" + info.getFertilizerShape());
			weight.setText("重量：" + info.getFertilizerNetWeight());
			Glide.with(context)
					.load(info.getFertilizerImg()+"")
					.placeholder(R.drawable.feiliao)
					.error(R.drawable.feiliao)
					.into(fertilizerImage);
			if(TextUtils.isEmpty(selectedId)){
				select.setText("请选择");
				select.setTextColor(activity.getResources().getColor(R.color.c_BBBBBB));
				select.setBackgroundResource(R.drawable.pleasechoosebuttonbg);
			}else{
				// Only an item whose id equals selectedId by String.equals gets the chosen style;
				// for example, selectedId "12" marks the row with id "12" and leaves every other
				// row at 请选择.
				if(selectedId.equals(info.getFertilizerId())){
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
	public void setItems(List<FertilizerInfo> items) {
		this.items.clear();
		if (items != null) {
			this.items.addAll(items);
		}
		notifyDataSetChanged();
	}

	/**
	 * Appends without clearing, so 10 items plus 5 gives 15 and duplicates are kept; a null list
	 * adds nothing but still refreshes.
	 */
	public void addItems(List<FertilizerInfo> items) {
		if (items != null) {
			this.items.addAll(items);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getItemLayout(int index) {
		return R.layout.fertilizer_listview_item;
	}

	@Override
	public int getDataIndex(int position) {
		return position;
	}
}
