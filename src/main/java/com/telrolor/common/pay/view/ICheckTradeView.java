package com.telrolor.common.pay.view;

import cn.belmeria.android.pay.bean.TradeStatusBean;

public interface ICheckTradeView {
    /**
     * 判断交易状态结果回调
     *
     * @param isSuccess        true 获取成功；false 获取失败
     * @param message          获取成功时为交易状态描述，获取失败时为错误原因
     * @param status           交易状态码，获取失败时为 -1
     * @param tradeStatusBean  交易状态详情，获取失败时为 null
     */
    void onCheckTradeResult(boolean isSuccess, String message, int status, TradeStatusBean tradeStatusBean);

    /**
     * On success message holds the goods data string. On failure it holds the error text.
     */
    void onGetProductInfoResult(boolean isSuccess, String message);
}
