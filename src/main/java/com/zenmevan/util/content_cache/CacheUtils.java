/*
 * Keeps the raw JSON of some server answers in files under the app's private files folder and
 * parses it back on demand, so a screen can show the last answer before a new one arrives. Each
 * save and get pair shares one file name. Save writes the text as UTF-8 and replaces the earlier
 * content. Get reads the whole file and parses it with fastjson into that answer's type. A missing
 * or unreadable file yields null, and a null context or null text makes save do nothing.
 */
package com.zenmevan.util.content_cache;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.zenmevan.entity.BannerResponse;
import com.zenmevan.entity.home.NewPublishResponse;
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
 * server: the wrong book's first page, the older home's newest list and banners.
 */
public class CacheUtils {

    private static final String WRONGBOOK_LIST = "wrongbook_list.json";
    private static final String HOME_NEW_PUBLISH = "home_new_publish.json";
    private static final String HOME_BANNER = "home_banner.json";

    public static void saveWrongbookList(Context context, String json) {
        save(context, WRONGBOOK_LIST, json);
    }

    /** The saved first page, or null when none was saved. */
    public static QuestionsResponse getWrongbookList(Context context) {
        String json = read(context, WRONGBOOK_LIST);
        return json == null ? null : JSON.parseObject(json, QuestionsResponse.class);
    }

    public static void saveHomeNewPublish(Context context, String json) {
        save(context, HOME_NEW_PUBLISH, json);
    }

    /** The saved newest homework and exams of the older home, or null. */
    public static NewPublishResponse getNewPublish(Context context) {
        String json = read(context, HOME_NEW_PUBLISH);
        return json == null ? null : JSON.parseObject(json, NewPublishResponse.class);
    }

    public static void saveHomeBanner(Context context, String json) {
        save(context, HOME_BANNER, json);
    }

    /** The saved banners of the older home, or null. */
    public static BannerResponse getHomeBanner(Context context) {
        String json = read(context, HOME_BANNER);
        return json == null ? null : JSON.parseObject(json, BannerResponse.class);
    }

    private static File file(Context context, String name) {
        File dir = new File(context.getFilesDir(), "content_cache");
        // mkdirs runs on every access, so a save works even when the folder was never made. Its
        // result is not checked, and an existing folder is left as it is.
        dir.mkdirs();
        return new File(dir, name);
    }

    private static void save(Context context, String name, String content) {
        if (context == null || content == null) {
            return;
        }
        // FileOutputStream truncates an existing file, so each save replaces the previous answer
        // rather than adding to it.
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
            // The buffer is sized from the file length and filled in a loop, because one read may
            // return fewer bytes than asked. If the file ends early, only the bytes actually read
            // are decoded.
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
