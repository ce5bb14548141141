package com.jalsarix.netexpressdrive.adapter;

import android.content.Context;

import com.jalsarix.netexpressdrive.bean.CarBrandType;

import java.util.List;

/**
 * 车辆品牌下拉框: each row is a TextView with the brand name, as CarTypeAdapter shows the models.
 */
public class CarBrandAdapter extends CarTypeAdapter {

    /**
     * Accepted because CarBrandType extends CarType; rows show the brand's getN().
     */
    public CarBrandAdapter(List<CarBrandType> list, Context context) {
        super(list, context);
    }
}
