/*
 * Builds the rows of a car list, picking one of three row layouts per car: a chosen layout for the
 * car whose id equals currentCarId, and otherwise a passed or unpassed layout picked by the car's
 * isEgis value. getView puts a fresh ViewHolder into the shared holder field, and the inflating
 * helpers fill that same field, so they only work right after that assignment. Tapping a row's
 * photo or delete button opens a confirm dialog, and the dialog's text decides whether the owning
 * MyCarActivity deletes that car or makes it the current one.
 */
package com.jalsarix.netexpressdrive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.activity.personal.MyCarActivity;
import com.jalsarix.netexpressdrive.bean.Car;
import com.jalsarix.netexpressdrive.utils.dialogutil.DialogUtil;

import java.util.List;

import org.xutils.x;

import steed.framework.android.util.base.PathUtil;

/**
 * 我的车辆列表适配器
 */
public class MyCarList1Adapter extends BaseAdapter {
	private Context context;
	private View contentView;
	private LayoutInflater mInflater;
	private List<Car> cars;
	private PopupWindow window;
	private ViewHolder holder;
	/**
	 * Id of the car drawn with the chosen layout; setCurrentCarId must be called before any row is
	 * drawn, because getView calls equals on this value.
	 */
	private String currentCarId;

	
	public MyCarList1Adapter(Context context, View contentView, List<Car> cars) {
		this.context = context;
		this.contentView = contentView;
		this.cars = cars;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return cars.size();
	}

	@Override
	public Object getItem(int position) {

		// The item reported for a row is its index, not the Car at that index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Car car = cars.get(position);
		// Every call builds a new holder and inflates a new view, so the convertView passed in is
		// replaced, not reused.
		holder = new ViewHolder();
		// The chosen layout has no delete button or status text, so only the other branch wires
		// deletion and status.
		if (currentCarId.equals(car.getCarId())) {
			convertView = getChooseView();
		} else {
			// isEgis "0" and "2" share the unpassed layout and differ only in status text, while
			// "1" uses the passed layout, which has no status view.
			if (car.getIsEgis().equals("0")) {
				convertView = getUnpassedView();
				holder.tv_car_status.setText("该车辆正在审核中");
				holder.tv_car_status.setVisibility(View.VISIBLE);
			} else if (car.getIsEgis().equals("1")) {
				convertView = getPassedView();
			} else if (car.getIsEgis().equals("2")) {
				convertView = getUnpassedView();
				holder.tv_car_status.setText("该车辆没有审核通过");
				holder.tv_car_status.setVisibility(View.VISIBLE);
			}

			holder.btnDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showCancleRemindDialog(car.getCarId(), "确定删除此车辆？");
				}
			});

		}

		holder.tv_car_brand_color.setText(car.getDriverBrand() + "(" + car.getDriverColor() + ")");
		x.image().bind(holder.iv_car_photo, PathUtil.mergePath(Constant.baseUrl, car.getCarPhoto()));
		holder.tv_car_number.setText(car.getDriverCarCode());
		convertView.setTag(holder);
		
		// The photo tap works on all three layouts, including the current car's row.
		holder.iv_car_photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCancleRemindDialog(car.getCarId(), "确定使用此车辆？");
			}
		});
		

		return convertView;
	}
	
	/**
	 * The message doubles as the action selector: onSummit compares it with the two prompt
	 * literals, so callers must pass exactly one of them. The context is cast to MyCarActivity
	 * both for the dialog and for the callback.
	 */
	private void showCancleRemindDialog(final String carId,final String message) {
		DialogUtil.showCustomDialog((MyCarActivity) context, message,
				"确定", new DialogUtil.OnCustomeDialog() {
					
					@Override
					public void onSummit() {
						if (message.equals("确定删除此车辆？")) {
							((MyCarActivity) context).deleteCar(carId);

						}else if (message.equals("确定使用此车辆？")) {
							((MyCarActivity) context).setCurrentCar(carId);

						}
					}
				});
	}

	private View getChooseView() {
		View view = mInflater.inflate(R.layout.item_my_car_choose, null);
		holder.tv_car_brand_color = (TextView) view.findViewById(R.id.tv_car_brand_color);
		holder.tv_car_number = (TextView) view.findViewById(R.id.tv_car_number);
		holder.iv_car_photo = (ImageView) view.findViewById(R.id.iv_car_photo);
		return view;
	}

	private View getPassedView() {
		View view = mInflater.inflate(R.layout.item_my_car_passed, null);
		holder.tv_car_brand_color = (TextView) view.findViewById(R.id.tv_car_brand_color);
		holder.tv_car_number = (TextView) view.findViewById(R.id.tv_car_number);
		holder.iv_car_photo = (ImageView) view.findViewById(R.id.iv_car_photo);
		holder.btnDelete = (Button) view.findViewById(R.id.btn_delete);
		return view;
	}

	private View getUnpassedView() {
		View view = mInflater.inflate(R.layout.item_my_car_unpassed, null);
		holder.tv_car_brand_color = (TextView) view.findViewById(R.id.tv_car_brand_color);
		holder.tv_car_number = (TextView) view.findViewById(R.id.tv_car_number);
		holder.iv_car_photo = (ImageView) view.findViewById(R.id.iv_car_photo);
		holder.btnDelete = (Button) view.findViewById(R.id.btn_delete);
		holder.tv_car_status = (TextView) view.findViewById(R.id.tv_car_status);
		return view;
	}

	public void setCurrentCarId(String currentCarId) {

		this.currentCarId = currentCarId;
	}

	class ViewHolder {
		private LinearLayout ll_current_car;
		private View v_bg;
		private ImageView iv_car_photo;
		private TextView tv_car_number;
		private TextView tv_car_brand_color;
		private TextView tv_car_status;
		private Button btnDelete;
	}
}
