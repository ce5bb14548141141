/*
 * Reads the device call log into CallLog objects and keeps the result in the static callLogs list,
 * mirrored as JSON through FileUtil under cacheKey. When the class loads, it restores the saved
 * JSON and then starts a thread that queries the provider again. Each getAllCallLogs run that gets
 * a cursor replaces callLogs and rewrites the saved JSON. getCallLogsFromCache falls back to that
 * query when nothing is loaded.
 */
package steed.framework.android.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import steed.framework.android.core.ContextUtil;
import steed.framework.android.model.CallLog;
import steed.framework.android.util.base.FileUtil;
import steed.util.base.BaseUtil;

public class CallLogUtil {
	
	public static final String cacheKey = "steedCallLogCache";
	
	static{
		// The list is filled from the saved string before the refresh thread starts, so readers
		// see the previous run's data until that thread finishes.
		String md5 = FileUtil.getString(cacheKey);
		if(md5 != null){
			callLogs = (List<CallLog>) BaseUtil.parseJson(md5, new TypeToken<List<CallLog>>(){}.getType());
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				new CallLogUtil().getAllCallLogs();
			}
		}).start();
	}

	
    /**
     * Deletes the call-log row whose _ID equals id and returns the number of rows the resolver
     * reports as deleted.
     */
    public int delete(String id) {
		ContentResolver cr=ContextUtil.getApplicationContext().getContentResolver();
       return cr.delete(android.provider.CallLog.Calls.CONTENT_URI, android.provider.CallLog.Calls._ID + "= ?", new String[] { id });
       }

    
    public static List<CallLog> callLogs;
    
    public List<CallLog> getCallLogsFromCache(){
    	// Queries the provider, synchronously on the calling thread, only when no list has been
    	// loaded yet.
    	return callLogs!=null?callLogs:(getAllCallLogs());
    }
    private static void saveCallLog2Cache(List<CallLog> list) {
    	// The JSON is built on the calling thread; only the file write runs on a new thread.
    	final String json = BaseUtil.getJson(list);
    	new Thread(new Runnable() {
			@Override
			public void run() {
				FileUtil.saveString(cacheKey, json);
			}
		}).start();
	}

	public List<CallLog> getAllCallLogs() {
		List<CallLog> callLogs = new ArrayList<CallLog>();

    	Context context = ContextUtil.getApplicationContext();
    	Cursor cursor = null;
        try{
        	ContentResolver cr = context.getContentResolver();
        	cursor = cr.query(android.provider.CallLog.Calls.CONTENT_URI, null,
					null, null,android.provider.CallLog.Calls.DEFAULT_SORT_ORDER);
            // A null cursor returns null and leaves callLogs and the saved JSON unchanged.
            if (cursor == null) {
                return null;
            }
            while (cursor.moveToNext()) {
            	CallLog callLog = new CallLog();
            	callLog.setName(cursor.getString(cursor
    					.getColumnIndex(android.provider.CallLog.Calls.CACHED_NAME)));
            	callLog.setNumber(cursor.getString(cursor
    					.getColumnIndex(android.provider.CallLog.Calls.NUMBER)));
            	callLog.setType(cursor.getInt(cursor
    					.getColumnIndex(android.provider.CallLog.Calls.TYPE)));
            	callLog.setDate(new Date(cursor.getLong(cursor
    					.getColumnIndex(android.provider.CallLog.Calls.DATE))));
            	callLog.setDuration(cursor.getLong(cursor
    					.getColumnIndex(android.provider.CallLog.Calls.DURATION)));
            	callLog.setId(cursor.getLong(cursor
            			.getColumnIndex(android.provider.CallLog.Calls._ID)));
            	callLogs.add(callLog);
            }
        }catch (SecurityException e) {
			// The list gathered so far, empty if the query itself threw, is still stored and saved
			// below.
			e.printStackTrace();
			LogUtil.w("获取通话记录失败,没有权限!");
		}finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        CallLogUtil.callLogs = callLogs;
        saveCallLog2Cache(callLogs);

        return callLogs;

    }

}
