// Part of the stand-in backend (see StubServer): the billing server - goods, the students' orders and
// their state, the payment records and the invoice requests. Nothing here takes money: an order is made
// unpaid and stays so; only a test's own call (markPaid) sets one paid.
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class Billing {

    private static final String PAY = "/gateway/pay/";
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@([\\w-]+\\.)+[A-Za-z]{2,}$");
    /** Order states (as the app reads them): 0 none, 1 unpaid, 2-6 paid, 7 refunded, 8 cancelled, 9 error. */
    private static final int UNPAID = 1;
    private static final int PAID = 2;

    private final StubServer server;

    Billing(StubServer server) {
        this.server = server;
        server.route(PAY + "api/goods/get_by_code/", this::goods);
        server.route(PAY + "api/order/check_order_by_goods_code/", this::checkOrder);
        server.route(PAY + "api/order/create_order", this::createOrder);
        server.route(PAY + "api/bill/query_bills_by_user_id", this::bills);
        server.route(PAY + "api/bill/query_fee_detail", this::feeDetail);
        server.route(PAY + "api/bill/update_invoice_info", this::updateInvoice);
    }

    /** For tests only: the student's latest order of these goods is paid (as Alipay's notice would say). */
    public synchronized void markPaid(String studentId, String goodsCode) {
        JSONObject order = latestOrder(studentId, goodsCode);
        if (order == null) {
            throw new IllegalStateException("no order of " + goodsCode + " for " + studentId);
        }
        order.put("status", PAID);
        order.put("payTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.put("payBy", "支付宝");
        order.put("payNumber", "AP" + order.getString("orderNo"));
    }

    static JSONObject answer(int code, String message, Object data) {
        JSONObject answer = new JSONObject();
        answer.put("code", code);
        answer.put("message", message);
        answer.put("data", data);
        return answer;
    }

    private JSONArray orders() {
        return server.data.getJSONArray("orders");
    }

    private JSONObject goodsByCode(String code) {
        for (Object o : server.data.getJSONArray("goods")) {
            if (((JSONObject) o).getString("code").equals(code)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private JSONObject order(String orderNo) {
        for (Object o : orders()) {
            if (((JSONObject) o).getString("orderNo").equals(orderNo)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private JSONObject latestOrder(String studentId, String goodsCode) {
        JSONObject latest = null;
        for (Object o : orders()) {
            JSONObject order = (JSONObject) o;
            if (order.getString("studentId").equals(studentId) && goodsCode.equals(order.getString("goodsCode"))) {
                latest = order;
            }
        }
        return latest;
    }

    private Object goods(Map<String, String> p) {
        JSONObject goods = goodsByCode(p.get(StubServer.PATH_TAIL));
        if (goods == null) {
            return answer(404, "商品不存在", null);
        }
        JSONObject data = new JSONObject();
        data.put("name", goods.getString("name"));
        data.put("description", goods.getString("description"));
        data.put("picture", goods.getString("picture"));
        data.put("price", goods.getBigDecimal("price"));
        return answer(200, "", data);
    }

    private Object checkOrder(Map<String, String> p) {
        JSONObject student = server.accounts.studentByToken(p.get(StubServer.TOKEN));
        if (student == null) {
            return answer(401, "用户未登录", null);
        }
        String code = p.get(StubServer.PATH_TAIL);
        if (goodsByCode(code) == null) {
            return answer(404, "商品不存在", null);
        }
        JSONObject order = latestOrder(student.getString("id"), code);
        JSONObject data = new JSONObject();
        data.put("status", order == null ? 0 : order.getIntValue("status"));
        if (order != null) {
            data.put("id", order.getString("id"));
            data.put("orderNo", order.getString("orderNo"));
        }
        return answer(200, "", data);
    }

    private Object createOrder(Map<String, String> p) {
        JSONObject student = server.accounts.studentByToken(p.get(StubServer.TOKEN));
        if (student == null) {
            return answer(401, "用户未登录", null);
        }
        JSONObject trade;
        try {
            trade = JSON.parseObject(p.get(StubServer.JSON_BODY));
        } catch (RuntimeException e) {
            trade = null;
        }
        if (trade == null || trade.getIntValue("payType") != 1) {
            return answer(400, "不支持的支付方式", null);
        }
        JSONArray lines = trade.getJSONArray("orderItems");
        if (lines == null || lines.isEmpty()) {
            return answer(400, "订单没有商品", null);
        }
        JSONArray items = new JSONArray();
        BigDecimal total = BigDecimal.ZERO;
        String goodsCode = null;
        for (Object o : lines) {
            JSONObject line = (JSONObject) o;
            JSONObject goods = goodsByCode(line.getString("code"));
            int qty = line.getIntValue("qty");
            if (goods == null || qty < 1) {
                return answer(400, "商品或数量有误", null);
            }
            goodsCode = goods.getString("code");
            BigDecimal fee = goods.getBigDecimal("price").multiply(BigDecimal.valueOf(qty));
            total = total.add(fee);
            JSONObject item = new JSONObject();
            item.put("name", goods.getString("name"));
            item.put("fee", fee.setScale(2).toPlainString());
            items.add(item);
        }
        JSONObject order = trade.getString("orderNo") == null ? null : order(trade.getString("orderNo"));
        if (order != null && !order.getString("studentId").equals(student.getString("id"))) {
            return answer(403, "订单不属于当前用户", null);
        }
        if (order != null && order.getIntValue("status") >= 2 && order.getIntValue("status") <= 6) {
            return answer(400, "订单已支付", null);
        }
        if (order == null) {
            order = new JSONObject();
            order.put("id", String.valueOf(orders().size() + 1));
            order.put("orderNo", String.format("SX%08d", orders().size() + 1));
            order.put("studentId", student.getString("id"));
            order.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            order.put("invoiceStatus", "1");
            order.put("invoiceMail", "");
            orders().add(order);
        }
        order.put("goodsCode", goodsCode);
        order.put("name", items.getJSONObject(0).getString("name"));
        order.put("items", items);
        order.put("totalFee", total.setScale(2).toPlainString());
        order.put("status", UNPAID);
        return answer(200, "", "out_trade_no=" + order.getString("orderNo") + "&total_amount="
                + order.getString("totalFee") + "&subject=" + order.getString("name"));
    }

    /** The student's order with this id, or null. */
    JSONObject orderOf(String studentId, String id) {
        for (Object o : orders()) {
            JSONObject order = (JSONObject) o;
            if (order.getString("id").equals(id) && order.getString("studentId").equals(studentId)) {
                return order;
            }
        }
        return null;
    }

    private JSONObject studentOf(Map<String, String> p) {
        String id = p.get("studentID");
        return id == null || id.isEmpty() ? server.accounts.studentByToken(p.get(StubServer.TOKEN))
                : server.accounts.studentById(id);
    }

    static boolean paid(JSONObject order) {
        int status = order.getIntValue("status");
        return status >= 2 && status <= 6;
    }

    private Object bills(Map<String, String> p) {
        JSONObject student = studentOf(p);
        if (student == null) {
            return answer(401, "用户未登录", null);
        }
        int page;
        int size;
        try {
            page = Integer.parseInt(p.get("pageNumber"));
            size = Integer.parseInt(p.get("pageSize"));
        } catch (RuntimeException e) {
            return answer(400, "分页参数有误", null);
        }
        if (page < 1 || size < 1) {
            return answer(400, "分页参数有误", null);
        }
        List<JSONObject> mine = new ArrayList<>();
        for (int i = orders().size() - 1; i >= 0; i--) {
            JSONObject order = orders().getJSONObject(i);
            if (order.getString("studentId").equals(student.getString("id"))) {
                mine.add(order);
            }
        }
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            JSONObject order = mine.get(i);
            JSONObject row = new JSONObject();
            row.put("outTradeNo", order.getString("orderNo"));
            row.put("name", order.getString("name"));
            row.put("totalFee", order.getString("totalFee"));
            row.put("payTime", paid(order) ? order.getString("payTime") : order.getString("createTime"));
            row.put("payStatus", paid(order) ? "已缴费" : "未缴费");
            list.add(row);
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        JSONObject answer = answer(200, "", data);
        answer.put("total", mine.size());
        return answer;
    }

    private Object feeDetail(Map<String, String> p) {
        JSONObject order = p.get("outTradeNo") == null ? null : order(p.get("outTradeNo"));
        if (order == null) {
            return answer(404, "缴费记录不存在", null);
        }
        JSONObject student = server.accounts.studentById(order.getString("studentId"));
        JSONObject data = new JSONObject();
        data.put("studentName", student.getString("name"));
        data.put("studentSchoolName", server.data.getJSONObject("school").getString("name"));
        data.put("studentCardId", student.getString("idNumber"));
        data.put("name", order.getString("name"));
        data.put("prepaidDetailDTOList", order.getJSONArray("items"));
        data.put("payerTotalProject", String.valueOf(order.getJSONArray("items").size()));
        data.put("payperTotalFee", order.getString("totalFee"));
        data.put("payTime", paid(order) ? order.getString("payTime") : "");
        data.put("payBy", paid(order) ? order.getString("payBy") : "未缴费");
        data.put("payNumber", paid(order) ? order.getString("payNumber") : "");
        data.put("invoiceStatus", order.getString("invoiceStatus"));
        data.put("invoiceMail", order.getString("invoiceMail"));
        return answer(200, "", data);
    }

    private Object updateInvoice(Map<String, String> p) {
        JSONObject order = p.get("outTradeNo") == null ? null : order(p.get("outTradeNo"));
        if (order == null) {
            return answer(404, "缴费记录不存在", null);
        }
        String mail = p.get("invoiceMail");
        if (mail == null || !EMAIL.matcher(mail).matches()) {
            return answer(400, "邮箱地址有误", null);
        }
        if (!paid(order)) {
            return answer(400, "未缴费的记录不能开具发票", null);
        }
        order.put("invoiceMail", mail);
        order.put("invoiceStatus", "3");
        return answer(200, "", null);
    }
}
