/*
 * Builds a CommonAdapter over a list the test keeps, with an anonymous convert that fills two text
 * views per row, and calls getView directly. It checks the first inflation of a row, the reuse of
 * a passed-in convertView, and that an item the caller adds shows up after notifyDataSetChanged
 * without a new adapter.
 */
package com.jalsarix.netexpressdrive.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.bean.WalletRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Rows of the withdrawal history (ExtractAmountActivity: item_can_carry, one WalletRecord a row). */
@RunWith(RobolectricTestRunner.class)
public class CommonAdapterTest {

    @Test
    public void rowsShowTheirRecordAndFollowTheCallersList() {
        List<WalletRecord> list = new ArrayList<>();
        list.add(record("7", "100"));
        list.add(record("8", "25.5"));
        ListView listView = new ListView(RuntimeEnvironment.getApplication());
        // convert is the only per-row code: it gets a ViewHolder for the row and the item at that
        // position; setText returns the holder, so calls chain.
        CommonAdapter<WalletRecord> adapter = new CommonAdapter<WalletRecord>(RuntimeEnvironment.getApplication(), list, R.layout.item_can_carry) {
            @Override
            public void convert(ViewHolder helper, WalletRecord item) {
                helper.setText(R.id.tv_record_id, item.getId())
                        .setText(R.id.tv_transaction_amount, "+" + item.getTransactionAmount() + "元");
            }
        };
        // Attaching the adapter to a ListView lets listView.getCount() reflect the adapter after
        // notifyDataSetChanged.
        listView.setAdapter(adapter);

        // A null convertView makes the adapter inflate item_can_carry for a new row.
        View row = adapter.getView(0, null, listView);
        assertEquals("7", text(row, R.id.tv_record_id));
        assertEquals("+100元", text(row, R.id.tv_transaction_amount));

        // A recycled row is filled again with the other record, not inflated anew.
        assertSame(row, adapter.getView(1, row, listView));
        assertEquals("8", text(row, R.id.tv_record_id));
        assertEquals("+25.5元", text(row, R.id.tv_transaction_amount));

        // The screens add the next page to their own list and call notifyDataSetChanged().
        list.add(record("9", "3"));
        adapter.notifyDataSetChanged();
        // The count goes from 2 to 3 with the same adapter, so the test expects the adapter to
        // read the list it was given.
        assertEquals(3, listView.getCount());
        assertEquals("9", text(adapter.getView(2, null, listView), R.id.tv_record_id));
    }

    /**
     * Only id and amount are set, the two fields convert reads.
     */
    private static WalletRecord record(String id, String amount) {
        WalletRecord r = new WalletRecord();
        r.setId(id);
        r.setTransactionAmount(amount);
        return r;
    }

    /**
     * The cast assumes both ids resolve to TextViews in item_can_carry.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
