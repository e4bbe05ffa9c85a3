package com.elvora.lifeserve.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * The stand-in's shop: product detail and reviews, favourites, coupons, placing an order, the pay
 * password, and paying an order by balance or getting WeChat/Alipay prepay parameters for it.
 */
final class Shop {

    /** The merchant's ids and signing key at the pay providers, as the stand-in knows them. */
    private static final String WX_APPID = "wx7e1c4b2a9d3f5e60";
    private static final String WX_MCH = "1900012345";
    private static final String ALI_APPID = "2021000000000001";
    private static final String KEY = "ls-standin-merchant-key";

    private Shop() {}

    static void install(Backend b) {
        b.on("product/detail", r -> {
            JSONObject product = b.find("products", "id", r.str("id"));
            if (product == null) return Backend.fail("商品不存在");
            JSONObject data = new JSONObject(true);
            data.putAll(product);
            JSONObject category = b.find("categories", "id", product.getString("childid"));
            data.put("CategoryName", category == null ? "" : category.getString("name"));
            data.put("iscollect", favourite(b, r.str("uid"), product.getString("id")) == null ? "0" : "1");
            return Backend.ok("").fluentPut("Data", data);
        });

        b.on("product/apprise", r ->
                Backend.page(Backend.ok(""), "Data", b.where("appraisals", "productid", r.str("id")), r));

        b.on("member/collect", r -> {
            if (b.user(r) == null) return Backend.fail("请先登录");
            if (b.find("products", "id", r.str("productid")) == null) return Backend.fail("商品不存在");
            JSONObject row = favourite(b, r.str("uid"), r.str("productid"));
            if (row != null) {
                b.table("favourites").remove(row);
                return Backend.ok("取消收藏");
            }
            b.table("favourites").add(new JSONObject(true).fluentPut("uid", r.str("uid"))
                    .fluentPut("productid", r.str("productid")));
            return Backend.ok("收藏成功");
        });

        b.on("couponList", r -> {
            List<JSONObject> usable = new ArrayList<>();
            for (JSONObject coupon : b.where("coupons", "uid", r.str("uid"))) {
                String product = coupon.getString("productid");
                if (product.isEmpty() || product.equals(r.str("productid"))) usable.add(coupon);
            }
            return Backend.ok("").fluentPut("dataList", usable);
        });

        b.on("order/apply", r -> {
            JSONObject user = b.user(r);
            if (user == null) return Backend.fail("请先登录");
            JSONObject address = b.find("addresses", "id", r.str("addressid"));
            if (address == null || !r.str("uid").equals(address.getString("uid"))) {
                return Backend.fail("请选择服务地址");
            }
            JSONObject product = b.find("products", "id", r.str("productid"));
            if (product == null) return Backend.fail("商品不存在");
            if (r.str("servicetime").isEmpty()) return Backend.fail("请选择服务时间");
            int number = r.num("productnum", 1);
            if (number < 1) return Backend.fail("数量有误");
            BigDecimal unit = BigDecimal.ZERO;
            JSONArray showSku = new JSONArray();
            List<String> skuids = new ArrayList<>();
            for (String skuid : r.str("skuids").split(",")) {
                if (skuid.trim().isEmpty()) continue;
                JSONObject sku = null;
                for (Object o : product.getJSONArray("skuList")) {
                    if (skuid.trim().equals(((JSONObject) o).getString("skuid"))) sku = (JSONObject) o;
                }
                if (sku == null) return Backend.fail("规格不存在");
                unit = unit.add(sku.getBigDecimal("skuprice"));
                showSku.add(new JSONObject(true).fluentPut("skuname", sku.getString("skuname"))
                        .fluentPut("skuvalue", sku.getString("skuvalue")));
                skuids.add(skuid.trim());
            }
            if (skuids.isEmpty()) return Backend.fail("请选择规格");
            JSONArray remarkimage = Backend.pictures(r.str("remarkimage"));
            String id = b.nextId();
            JSONObject order = new JSONObject(true);
            order.put("id", id);
            order.put("orderno", "LS" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id);
            order.put("uid", user.getString("id"));
            order.put("productid", product.getString("id"));
            order.put("productname", product.getString("name"));
            order.put("skuimage", product.getJSONArray("pictures").getString(0));
            order.put("skuids", String.join(",", skuids));
            order.put("showSku", showSku);
            order.put("productnum", String.valueOf(number));
            order.put("amount", unit.multiply(BigDecimal.valueOf(number)).setScale(2).toPlainString());
            order.put("orderstatus", "30");
            order.put("ordertime", Backend.now());
            order.put("cratetime", Backend.now());
            order.put("yuyuetime", r.str("servicetime"));
            order.put("servicetime", "");
            order.put("paytime", "");
            order.put("confirmtime", "");
            order.put("remark", r.str("remark"));
            order.put("remarkimage", remarkimage);
            order.put("addressid", address.getString("id"));
            order.put("serviceaddress", address.getString("area") + address.getString("address"));
            order.put("servicephone", address.getString("phone"));
            order.put("servicename", address.getString("contacts"));
            order.put("server", "");
            order.put("count", String.valueOf(number));
            b.table("orders").add(order);
            return Backend.ok("下单成功").fluentPut("Data", new JSONObject().fluentPut("orderno", order.get("orderno")));
        });

        b.on("member/paypwd", r -> {
            JSONObject user = b.user(r);
            if (user == null) return Backend.fail("请先登录");
            if (!r.str("paypwd").matches("\\d{6}")) return Backend.fail("支付密码须为6位数字");
            user.put("paypwd", r.str("paypwd"));
            return Backend.ok("支付密码设置成功");
        });

        b.on("pay/blcpay", r -> {
            JSONObject user = b.user(r);
            JSONObject order = unpaid(b, r);
            if (user == null || order == null) return Backend.fail("订单不存在或已支付");
            if (user.getString("paypwd").isEmpty()) return Backend.fail("请先设置支付密码");
            if (!user.getString("paypwd").equals(r.str("paypwd"))) return Backend.fail("支付密码错误");
            BigDecimal amount = order.getBigDecimal("amount");
            BigDecimal balance = user.getBigDecimal("balance");
            if (balance.compareTo(amount) < 0) return Backend.fail("余额不足");
            user.put("balance", balance.subtract(amount).setScale(2).toPlainString());
            b.table("balanceLogs").add(new JSONObject(true).fluentPut("id", b.nextId())
                    .fluentPut("uid", user.getString("id")).fluentPut("title", "订单支付")
                    .fluentPut("amount", "-" + amount.setScale(2).toPlainString())
                    .fluentPut("balance", user.getString("balance")).fluentPut("createtime", Backend.now()));
            order.put("orderstatus", "40");
            order.put("paytime", Backend.now());
            return Backend.ok("支付成功");
        });

        b.on("pay/wxpay", r -> {
            JSONObject order = unpaid(b, r);
            if (b.user(r) == null || order == null) return Backend.fail("订单不存在或已支付");
            Map<String, String> req = new TreeMap<>();
            req.put("appid", WX_APPID);
            req.put("partnerid", WX_MCH);
            // WeChat Pay issues the prepayid in its reply to a unified order request. This stub
            // makes one locally from the clock and the order id, so the provider never learns of
            // it.
            req.put("prepayid", "wx" + System.currentTimeMillis() + order.getString("id"));
            req.put("package", "Sign=WXPay");
            req.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            JSONObject data = new JSONObject(true);
            data.putAll(req);
            data.put("sign", md5(join(req) + "&key=" + KEY).toUpperCase());
            return Backend.ok("").fluentPut("Data", data);
        });

        b.on("pay/alipay", r -> {
            JSONObject order = unpaid(b, r);
            if (b.user(r) == null || order == null) return Backend.fail("订单不存在或已支付");
            Map<String, String> req = new TreeMap<>();
            req.put("app_id", ALI_APPID);
            req.put("method", "alipay.trade.app.pay");
            req.put("charset", "utf-8");
            req.put("sign_type", "RSA2");
            req.put("version", "1.0");
            req.put("timestamp", Backend.now());
            req.put("biz_content", new JSONObject(true).fluentPut("out_trade_no", order.getString("orderno"))
                    .fluentPut("total_amount", order.getString("amount"))
                    .fluentPut("subject", order.getString("productname")).toJSONString());
            String content = join(req);
            // For Alipay, the sign_type RSA2 means a Base64 SHA256withRSA signature made with the
            // merchant's private key, and the values in the order string are URL-encoded. This
            // stub instead appends the MD5 hex of the unencoded content followed by KEY. The
            // string is therefore labelled RSA2 but carries no RSA signature.
            return Backend.ok("").fluentPut("Data", content + "&sign=" + md5(content + KEY));
        });
    }

    private static JSONObject favourite(Backend b, String uid, String productid) {
        for (JSONObject row : b.where("favourites", "uid", uid)) {
            if (productid.equals(row.getString("productid"))) return row;
        }
        return null;
    }

    /** The request's order by orderno when it is the user's and still unpaid, else null. */
    private static JSONObject unpaid(Backend b, Backend.Request r) {
        JSONObject order = b.find("orders", "orderno", r.str("orderno"));
        boolean ok = order != null && r.str("uid").equals(order.getString("uid"));
        return ok && "30".equals(order.getString("orderstatus")) ? order : null;
    }

    /** k1=v1&k2=v2 in key order. */
    private static String join(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        params.forEach((k, v) -> sb.append(sb.length() == 0 ? "" : "&").append(k).append('=').append(v));
        return sb.toString();
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
