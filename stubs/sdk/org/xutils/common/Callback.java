// Stand-in for xUtils 3 (not served by any registry): the request callbacks.
package org.xutils.common;

public interface Callback {

    interface CommonCallback<ResultType> extends Callback {

        void onSuccess(ResultType result);

        void onError(Throwable ex, boolean isOnCallback);

        void onCancelled(CancelledException cex);

        void onFinished();
    }

    interface Cancelable {

        void cancel();

        boolean isCancelled();
    }

    class CancelledException extends RuntimeException {

        public CancelledException(String detailMessage) {
            super(detailMessage);
        }
    }
}
