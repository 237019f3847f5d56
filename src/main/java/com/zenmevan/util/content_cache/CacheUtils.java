package com.zenmevan.util.content_cache;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.zenmevan.entity.wrongbook.QuestionsResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The last answers of some lists, kept in the app's files so a list can show them before (or without) the
 * server: the wrong book's first page.
 */
public class CacheUtils {

    private static final String WRONGBOOK_LIST = "wrongbook_list.json";

    public static void saveWrongbookList(Context context, String json) {
        save(context, WRONGBOOK_LIST, json);
    }

    /** The saved first page, or null when none was saved. */
    public static QuestionsResponse getWrongbookList(Context context) {
        String json = read(context, WRONGBOOK_LIST);
        return json == null ? null : JSON.parseObject(json, QuestionsResponse.class);
    }

    private static File file(Context context, String name) {
        File dir = new File(context.getFilesDir(), "content_cache");
        dir.mkdirs();
        return new File(dir, name);
    }

    private static void save(Context context, String name, String content) {
        if (context == null || content == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(file(context, name))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // Nothing kept: the list is fetched again next time.
        }
    }

    private static String read(Context context, String name) {
        File file = file(context, name);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
