/*
 * Builds the pay-service endpoint URLs for order checks, goods lookup and order creation by
 * appending fixed paths to the pay base from CommonConfig.getServerPayUrlNew. Each builder
 * switches on the stored environment code, but every branch, default included, produces the same
 * string. The environment choice and the DNS-IP override therefore happen inside the base-URL
 * call, which reads shared preferences on every invocation.
 */
package cn.belmeria.android.pay.conf;

import com.zenmevan.CommonConfig;
import com.zenmevan.base.BaseApplication;
import com.zenmevan.util.PrefUtils;

/**
 * 支付访问全局接口地址
 */

public class PayApiManager {


    /**
     * Environment codes as stored under the "Environment" preference; they mirror the values in
     * CommonConfig and must stay equal to them for the case labels to match.
     */
    private final static String TEST = "1";
    private final static String PREVIEW = "2";
    private final static String ALI_API = "3";
    private final static String DEV = "4";

    /**
     * Reads the environment code fresh on each call, so a preference change takes effect the next
     * time a URL is built.
     */
    private static String getEnvironment() {
        return PrefUtils.getString(BaseApplication.getInstance(), "Environment");
    }




    public static String getCheckOrderByGoodsCodeApi(String codes) {

        String url = "";
        switch (getEnvironment()) {
            case TEST:
                // A method call binds tighter than +, so the path literal is first concatenated
                // with codes and the result is then appended to the base; concat throws
                // NullPointerException when codes is null. Example: codes "A1" gives base +
                // "api/order/check_order_by_goods_code/A1".
                url = CommonConfig.getServerPayUrlNew() + "api/order/check_order_by_goods_code/"
                        .concat(codes);
                break;
            case PREVIEW:
                url = CommonConfig.getServerPayUrlNew() + "api/order/check_order_by_goods_code/"
                        .concat(codes);
                break;
            case ALI_API:
                url = CommonConfig.getServerPayUrlNew() + "api/order/check_order_by_goods_code/"
                        .concat(codes);
                break;
            case DEV:
                url = CommonConfig.getServerPayUrlNew() + "api/order/check_order_by_goods_code/"
                        .concat(codes);
                break;
            default:
                url = CommonConfig.getServerPayUrlNew() + "api/order/check_order_by_goods_code/"
                        .concat(codes);
                break;
        }
        return url;
    }

    public static String getGoodsInfoByCodeApi(String codes) {

        String url = "";
        switch (getEnvironment()) {
            case TEST:
                url = CommonConfig.getServerPayUrlNew() + "api/goods/get_by_code/"
                        .concat(codes);
                break;
            case PREVIEW:
                url = CommonConfig.getServerPayUrlNew() + "api/goods/get_by_code/"
                        .concat(codes);
                break;
            case ALI_API:
                url = CommonConfig.getServerPayUrlNew() + "api/goods/get_by_code/"
                        .concat(codes);
                break;
            case DEV:
                url = CommonConfig.getServerPayUrlNew() + "api/goods/get_by_code/"
                        .concat(codes);
                break;
            default:
                url = CommonConfig.getServerPayUrlNew() + "api/goods/get_by_code/"
                        .concat(codes);
                break;
        }
        return url;
    }

    //创建订单
    public static String getCreateOrderApi() {

        String url = "";
        switch (getEnvironment()) {
            case TEST:
                url = CommonConfig.getServerPayUrlNew() + "api/order/create_order";
                break;
            case PREVIEW:
                url = CommonConfig.getServerPayUrlNew() + "api/order/create_order";
                break;
            case ALI_API:
                url = CommonConfig.getServerPayUrlNew() + "api/order/create_order";
                break;
            case DEV:
                url = CommonConfig.getServerPayUrlNew() + "api/order/create_order";
                break;
            default:
                url = CommonConfig.getServerPayUrlNew() + "api/order/create_order";
                break;
        }
        return url;
    }




}
