/*
 * Reads a text file from the app's assets into one String by two routes, line by line as UTF-8 or
 * through ConvertUtils. Both return an empty string on failure instead of throwing.
 */
package com.jalsarix.netexpressdrive.utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetUtils {
    //从asset中读取数据。。
    public static String getAccetDocumentString(String AssettName, Context context) {
        String result = "";
        // try-with-resources closes the reader, and with it the asset stream, even when reading
        // throws.
        try (BufferedReader bufReader = new BufferedReader(new InputStreamReader(context.getAssets().open(AssettName), "UTF-8"))) {
            StringBuilder sbLine = new StringBuilder();
            String line = "";
            // readLine strips line terminators and none are added back, so "a\nb" becomes "ab".
            while ((line = bufReader.readLine()) != null) {
                sbLine.append(line);
            }
            result = sbLine.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * description:读取 assets 中的 文档
     *
     * @param context context
     * @param name 文件名字
     * @return 文档内容
     */
    public static String readText(Context context, String name) {
        Log.i("other", "read assets file as text: " + name);

        String content;

        try {
            InputStream stream = context.getAssets().open(name);

            content = ConvertUtils.toString(stream);
        } catch (Exception e) {
            Log.i("other", "不能读取数据" + e.toString());
            content = "";
        }

        return content;
    }
}
