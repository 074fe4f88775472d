// Part of the backend stand-in (see BackendServer): orders and their (WeChat) payment.
package backend;

import static backend.BackendServer.ok;
import static backend.Req.refuse;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Wire names (with the identity userid/token): makeProductOrder {producttype, productid, payapp,
 * paytype} (form or query) makes an unpaid order (status 100) of a product of "payproducts" for the
 * caller and gives its WeChat prepay fields in data.order (ordernumber, appid, noncestr,
 * packageValue, partnerid, prepayid, sign, timestamp); payProductOrder {orderid, payapp, paytype}
 * gives them again for an unpaid order of the caller (key packagevalue). paytype must be
 * "wechatpay", the only one paysettings.paytypes names. Orders ("orders"): {orderid, ordernumber,
 * userid, producttype, productid, price, status 100 unpaid / 101 paid / 102 cancelled, createtime,
 * paymethod, paytime}; the billing host (WeChat) is not here, so nothing here pays an order.
 * cancelProductOrder {orderid}: an unpaid order of the caller becomes cancelled.
 * getOrderList {pageindex from 0}: the caller's orders, newest first, pages of paysettings.pagesize.
 * getOrderDetail {orderid}, getPaymentResultPage {orderid}: the order's id or its ordernumber (the
 * result page sends the number): data.order with its price and state.
 */
final class PayApi {

    static final String[] STATUS_TEXT = {"待支付", "已支付", "已取消"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private PayApi() {
    }

    static void register(Map<String, BackendServer.Handler> m) {
        m.put("makeProductOrder", r -> {
            JSONObject u = r.user();
            String type = r.need("producttype");
            String id = r.need("productid");
            payment(r);
            JSONObject product = null;
            for (Object o : r.state.list("payproducts")) {
                JSONObject p = (JSONObject) o;
                if (type.equals(p.getString("producttype")) && id.equals(p.getString("productid"))) {
                    product = p;
                }
            }
            if (product == null) {
                throw refuse("商品不存在");
            }
            JSONObject order = new JSONObject(true);
            order.put("orderid", r.state.newId());
            order.put("ordernumber", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + order.getString("orderid"));
            order.put("userid", u.getString("userid"));
            order.put("producttype", type);
            order.put("productid", id);
            order.put("price", product.getString("price"));
            order.put("status", 100);
            order.put("createtime", LocalDateTime.now().format(TIME));
            order.put("paymethod", "");
            order.put("paytime", "");
            r.state.list("orders").add(order);
            return ok(new JSONObject().fluentPut("order", prepay(r, order, "packageValue")));
        });
        m.put("payProductOrder", r -> {
            JSONObject order = unpaid(r);
            payment(r);
            return ok(new JSONObject().fluentPut("order", prepay(r, order, "packagevalue")));
        });
        m.put("cancelProductOrder", r -> {
            unpaid(r).put("status", 102);
            return ok(null, "订单已取消");
        });
        m.put("getOrderList", r -> {
            JSONObject u = r.user();
            int index = r.needPage();
            List<JSONObject> mine = new ArrayList<>();
            for (Object o : r.state.list("orders")) {
                JSONObject order = (JSONObject) o;
                if (order.getString("userid").equals(u.getString("userid"))) {
                    mine.add(0, order);
                }
            }
            int size = r.state.data.getJSONObject("paysettings").getIntValue("pagesize");
            JSONArray list = new JSONArray();
            for (int i = index * size; i < mine.size() && i < (index + 1) * size; i++) {
                JSONObject order = mine.get(i);
                JSONObject p = product(r, order);
                JSONObject d = new JSONObject(true);
                d.put("title", p.getString("title"));
                d.put("time", order.getString("createtime"));
                d.put("payfor", p.getString("payfor"));
                d.put("price", order.getString("price"));
                d.put("statustext", statusText(order));
                d.put("actionurl", "tiandilixin://action?type=purchase&subtype=order&operation=orderdetail&orderid=" + order.getString("orderid"));
                list.add(d);
            }
            return ok(new JSONObject().fluentPut("orderlist", list));
        });
        m.put("getOrderDetail", r -> {
            JSONObject order = own(r, r.need("orderid"));
            JSONObject p = product(r, order);
            JSONObject d = new JSONObject(true);
            d.put("status", order.getIntValue("status"));
            d.put("statustext", statusText(order));
            d.put("icon", p.getString("icon"));
            d.put("title", p.getString("title"));
            d.put("payfor", p.getString("payfor"));
            d.put("livetime", p.getString("livetime"));
            d.put("price", order.getString("price"));
            d.put("onum", order.getString("ordernumber"));
            d.put("createtime", order.getString("createtime"));
            d.put("paymethod", order.getString("paymethod"));
            d.put("paytime", order.getString("paytime"));
            d.put("actionurl", p.getString("actionurl"));
            return ok(new JSONObject().fluentPut("order", d));
        });
        m.put("getPaymentResultPage", r -> {
            JSONObject order = own(r, r.need("orderid"));
            JSONObject d = new JSONObject(true);
            d.put("orderid", order.getString("orderid"));
            d.put("ordernumber", order.getString("ordernumber"));
            d.put("status", order.getIntValue("status"));
            d.put("statustext", statusText(order));
            d.put("price", order.getString("price"));
            d.put("actionurl", "tiandilixin://action?type=purchase&subtype=order&operation=orderdetail&orderid=" + order.getString("orderid"));
            return ok(new JSONObject().fluentPut("order", d));
        });
    }

    /** Checks the payment app and type the caller asks for. */
    private static void payment(Req r) {
        r.need("payapp");
        String paytype = r.need("paytype");
        if (!r.state.data.getJSONObject("paysettings").getJSONArray("paytypes").contains(paytype)) {
            throw refuse("不支持的支付方式: " + paytype);
        }
    }

    /** The caller's order of that id, or a refusal. */
    private static JSONObject own(Req r, String orderid) {
        JSONObject u = r.user();
        JSONObject order = r.state.find("orders", "orderid", orderid);
        if (order == null) {
            order = r.state.find("orders", "ordernumber", orderid);
        }
        if (order == null || !order.getString("userid").equals(u.getString("userid"))) {
            throw refuse("订单不存在");
        }
        return order;
    }

    /** The caller's order named by "orderid", which must still be unpaid. */
    private static JSONObject unpaid(Req r) {
        JSONObject order = own(r, r.need("orderid"));
        if (order.getIntValue("status") != 100) {
            throw refuse("订单" + statusText(order) + "，不能再操作");
        }
        return order;
    }

    private static JSONObject product(Req r, JSONObject order) {
        for (Object o : r.state.list("payproducts")) {
            JSONObject p = (JSONObject) o;
            if (order.getString("producttype").equals(p.getString("producttype"))
                    && order.getString("productid").equals(p.getString("productid"))) {
                return p;
            }
        }
        throw refuse("商品不存在");
    }

    static String statusText(JSONObject order) {
        return STATUS_TEXT[order.getIntValue("status") - 100];
    }

    /** WeChat's app-pay fields for the order, signed (MD5 of the sorted fields and the key). */
    private static JSONObject prepay(Req r, JSONObject order, String packageKey) {
        JSONObject settings = r.state.data.getJSONObject("paysettings");
        TreeMap<String, String> f = new TreeMap<>();
        f.put("appid", settings.getString("appid"));
        f.put("partnerid", settings.getString("partnerid"));
        f.put("prepayid", "wx" + order.getString("ordernumber"));
        f.put("package", "Sign=WXPay");
        f.put("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
        f.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : f.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        sb.append("key=").append(settings.getString("key"));
        JSONObject d = new JSONObject(true);
        d.put("ordernumber", order.getString("ordernumber"));
        d.put("appid", f.get("appid"));
        d.put("noncestr", f.get("noncestr"));
        d.put(packageKey, f.get("package"));
        d.put("partnerid", f.get("partnerid"));
        d.put("prepayid", f.get("prepayid"));
        d.put("sign", md5(sb.toString()));
        d.put("timestamp", f.get("timestamp"));
        return d;
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
