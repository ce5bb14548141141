package com.jalsarix.netexpressdrive.utils.gaodemap;

/**
 * 获取位置信息的回调
 */

public interface OnLocationGetListener {
    //定位得到结果
    public void onLocationGet(PositionEntity positionEntity);

    //搜索结果得到结果
    public void onRegecodeGet(PositionEntity positionEntity);

}
