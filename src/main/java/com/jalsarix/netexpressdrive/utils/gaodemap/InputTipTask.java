/*
 * Gives input suggestions for a keyword through AMap Inputtips and puts them in a RecomandAdapter.
 * A single shared instance is created by getInstance on first use, and each call replaces the
 * static context and the adapter that will receive results. searchTips remembers the keyword and
 * sends an asynchronous query limited to the city. onGetInputtips maps each tip to an Address and
 * puts in one placeholder entry when there are no tips.
 */
package com.jalsarix.netexpressdrive.utils.gaodemap;

import android.content.Context;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.jalsarix.netexpressdrive.bean.Address;

import java.util.ArrayList;
import java.util.List;

import steed.framework.android.util.LogUtil;

/**
 * 输入提醒任务
 */
public class InputTipTask implements Inputtips.InputtipsListener {
    private static Context mContext;
    private static InputTipTask mInputTipTask;
    private RecomandAdapter mAdapter;
    private Inputtips mInputTips;
    private String mkeyWord;
    private String mCity;

    /**
     * The Inputtips client is built only once, with the context of the first call; later contexts
     * update only the static field.
     */
    public static InputTipTask getInstance(Context context, RecomandAdapter mAdapter) {
        if (mInputTipTask == null)
            mInputTipTask = new InputTipTask(context);
        mContext = context;
        mInputTipTask.setRecommandAdapter(mAdapter);
        return mInputTipTask;
    }

    public void setRecommandAdapter(RecomandAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    private InputTipTask(Context context) {
        mInputTips = new Inputtips(context, this);
    }

    /**
     * The keyword is stored so the asynchronous callback can put it into the placeholder entry.
     */
    public void searchTips(String mkeyWord, String mCity) {
        this.mkeyWord = mkeyWord;
        this.mCity = mCity;
        // Errors while building or sending the query are printed and swallowed, so no callback
        // follows.
        try {
            InputtipsQuery inputquery = new InputtipsQuery(mkeyWord, mCity);
            //限制在当前城市
            inputquery.setCityLimit(true);
            mInputTips.setQuery(inputquery);
            mInputTips.requestInputtipsAsyn();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        // Results with a code other than 1000 are dropped silently and the adapter keeps its old
        // list.
        if (rCode == 1000) {// 返回正确信息
            if (list != null) {
                ArrayList<Address> positions = new ArrayList<>();
                for (Tip tip : list
                        ) {
                    // Tips supply only a name and a district, so coordinates are filled with 0, 0.
                    positions.add(new Address(0, 0, tip.getName(), tip.getDistrict()));

                }
                // An empty list becomes a single entry that quotes the keyword, so the list never
                // shows empty after a successful reply.
                if (positions.size() == 0) {
                    LogUtil.value("搜索不到tips词语");
                    positions.add(new Address(0, 0, "没有搜到到'" + mkeyWord + "'的信息", mkeyWord));
                }
                mAdapter.setPositionEntities(positions);
                mAdapter.notifyDataSetChanged();

            } else {
                LogUtil.value("没有资料");
            }
        }
    }
}
