/*
 * Base list adapter that holds no list itself: every count, item and bind asks the DataProvider
 * given to setDataProvider, which must be set before the ListView first queries the adapter.
 * Subclasses pick the row layout, map a position to a data index and fill the row.
 */
package cn.vallevio.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ListDataAdapter extends BaseAdapter {
	@Override
	public long getItemId(int position) {
		return position;
	}

	private Context context;
	private DataProvider dataProvider;

	public ListDataAdapter(Context context,Activity activity) {
		this.context = context;
		this.activity=activity;

	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		List<?> ls = dataProvider.getDataList(this);
		if(ls == null) {
			return 0;
		}
		return ls.size();
	}

	@Override
	public Object getItem(int position) {
		List<?> ls = dataProvider.getDataList(this);
		if(ls == null) {
			return null;
		}
		return ls.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null) {
			convertView= LayoutInflater.from(context).inflate(getItemLayout(position), null);
		}

		List<?> ls = dataProvider.getDataList(this);

		// A negative index binds the row with null data, e.g. getDataIndex returning -1 for a
		// header row; otherwise the row gets ls.get(index).
		int index = getDataIndex(position);
		if(index >= 0) {
			bindView(position, convertView, ls.get(index));
		} else {
			bindView(position, convertView, null);
		}
		return convertView;
	}

	public abstract int getItemLayout(int position);

	public Drawable getDrawableById(int id) {
		return context.getResources().getDrawable(id);
	}

	public abstract int getDataIndex(int position);

	public abstract void bindView(int position, View convertView, Object data);

	public void setDataProvider(DataProvider dataProvider) {
		this.dataProvider = dataProvider;
	}

	public interface DataProvider {
		List<?> getDataList(ListDataAdapter adapter);
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Drops the context and provider; the adapter must not be queried afterwards, because getCount
	 * would then dereference null.
	 */
	public void clear() {
		context = null;
		dataProvider = null;
	}
	private Activity activity;
	
}
