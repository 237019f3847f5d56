/*
 * Model contract made of an onDestroy hook and two callback shapes, each reporting a typed success
 * or a coded failure, plus a token-refresh notice or an upload percent.
 */
package com.ixleto.common.mvp.base;

public interface IModel {

    void onDestroy();

    interface DataCallbackToUi<T> {

        void onSuccess(T objects);

        void onFail(int code, String message);

        void onRefreshTokenSuccess();
    }

    interface UploadCallbackToUi<T> {

        void onSuccess(T objects);

        void onFail(int code, String message);

        void onUploadPrograss(int percent);
    }
}
