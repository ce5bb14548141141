// Stand-in for AndroidPicker's AddressPicker (a UI library not served by Maven Central): a dialog with three
// wheels (province, city, county) over the given data that calls the listener with the picked items on 确定.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class AddressPicker {

	/** fastjson bean: areaId, areaName. */
	public static class Area {
		private String areaId = "";
		private String areaName = "";

		public String getAreaId() {
			return areaId;
		}

		public void setAreaId(String areaId) {
			this.areaId = areaId;
		}

		public String getAreaName() {
			return areaName;
		}

		public void setAreaName(String areaName) {
			this.areaName = areaName;
		}
	}

	public static class Province extends Area {
		private ArrayList<City> cities = new ArrayList<City>();

		public ArrayList<City> getCities() {
			return cities;
		}

		public void setCities(ArrayList<City> cities) {
			this.cities = cities;
		}
	}

	public static class City extends Area {
		private ArrayList<County> counties = new ArrayList<County>();

		public ArrayList<County> getCounties() {
			return counties;
		}

		public void setCounties(ArrayList<County> counties) {
			this.counties = counties;
		}
	}

	public static class County extends Area {
	}

	public interface OnAddressPickListener {
		void onAddressPicked(Province province, City city, County county);
	}

	private final Activity activity;
	private final ArrayList<Province> provinces;
	private int provinceIndex, cityIndex, countyIndex;
	private OnAddressPickListener listener;
	private NumberPicker provinceWheel, cityWheel, countyWheel;

	public AddressPicker(Activity activity, ArrayList<Province> data) {
		this.activity = activity;
		this.provinces = data;
	}

	/** Preselects by name ("广东" matches "广东省"); a name not found selects the first item. */
	public void setSelectedItem(String province, String city, String county) {
		provinceIndex = indexOf(provinces, province);
		cityIndex = indexOf(cities(), city);
		countyIndex = indexOf(counties(), county);
	}

	public void setOnAddressPickListener(OnAddressPickListener listener) {
		this.listener = listener;
	}

	public void show() {
		// Platform NumberPickers in an AlertDialog; the real picker draws its own wheel views in a
		// popup at the screen bottom.
		LinearLayout wheels = new LinearLayout(activity);
		provinceWheel = wheel(wheels);
		cityWheel = wheel(wheels);
		countyWheel = wheel(wheels);
		fill(provinceWheel, provinces, provinceIndex);
		fill(cityWheel, cities(), cityIndex);
		fill(countyWheel, counties(), countyIndex);
		provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				provinceIndex = newVal;
				cityIndex = 0;
				countyIndex = 0;
				fill(cityWheel, cities(), 0);
				fill(countyWheel, counties(), 0);
			}
		});
		cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				cityIndex = newVal;
				countyIndex = 0;
				fill(countyWheel, counties(), 0);
			}
		});
		countyWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				countyIndex = newVal;
			}
		});
		new AlertDialog.Builder(activity)
				.setView(wheels)
				.setNegativeButton("取消", null)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (listener != null) {
							listener.onAddressPicked(item(provinces, provinceIndex, new Province()),
									item(cities(), cityIndex, new City()), item(counties(), countyIndex, new County()));
						}
					}
				})
				.show();
	}

	private List<City> cities() {
		return item(provinces, provinceIndex, new Province()).getCities();
	}

	private List<County> counties() {
		return item(cities(), cityIndex, new City()).getCounties();
	}

	private static <T> T item(List<T> list, int index, T empty) {
		return list == null || index >= list.size() ? empty : list.get(index);
	}

	private static int indexOf(List<? extends Area> list, String name) {
		for (int i = 0; list != null && name != null && name.length() > 0 && i < list.size(); i++) {
			String n = list.get(i).getAreaName();
			if (n.length() > 0 && (n.startsWith(name) || name.startsWith(n))) {
				return i;
			}
		}
		return 0;
	}

	private NumberPicker wheel(LinearLayout parent) {
		NumberPicker wheel = new NumberPicker(activity);
		wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		wheel.setWrapSelectorWheel(false);
		parent.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return wheel;
	}

	private static void fill(NumberPicker wheel, List<? extends Area> list, int selected) {
		int n = list == null ? 0 : list.size();
		String[] names = new String[Math.max(n, 1)];
		names[0] = "";
		for (int i = 0; i < n; i++) {
			names[i] = list.get(i).getAreaName();
		}
		wheel.setDisplayedValues(null);
		wheel.setMinValue(0);
		wheel.setMaxValue(names.length - 1);
		wheel.setDisplayedValues(names);
		wheel.setValue(selected);
	}
}
