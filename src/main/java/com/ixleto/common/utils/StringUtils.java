package com.ixleto.common.utils;

import android.content.Context;

public class StringUtils {

    public static String getStringFromValueXml(Context context, int stringRes) {
        return context.getResources().getString(stringRes);
    }

    public static String[] getStringArrayFromValueXml(Context context, int arrayRes) {
        return context.getResources().getStringArray(arrayRes);
    }
}
