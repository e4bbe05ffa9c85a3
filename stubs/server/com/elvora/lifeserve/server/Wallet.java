/*
 * Registers one handler per route on the Backend, each reading and writing its named tables and
 * answering with Backend.ok or Backend.fail. A withdrawal debits the balance at once through
 * addBalance, and that call also writes a balanceLogs row. A recharge or VIP purchase goes through
 * pay, which only adds an unpaid payments row and returns client pay parameters.
 */
package com.elvora.lifeserve.server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * The stand-in's vehicles, favourites, balance (log, recharge, withdrawal), invitations and
 * membership levels. Recharges and memberships are paid by WeChat or Alipay: the reply carries
 * the pay parameters and the payment waits, unpaid, in "payments".
 */
final class Wallet {

    private Wallet() {}

    static void install(Backend b) {
        b.on("member/carlist", r -> Backend.ok("").fluentPut("Data", b.where("vehicles", "uid", r.str("uid"))));

        b.on("member/carmodify", r -> {
            JSONObject car = b.find("vehicles", "id", r.str("id"));
            if (r.str("id").isEmpty()) {
                if (b.user(r) == null) return Backend.fail("用户不存在");
                car = new JSONObject(true).fluentPut("id", b.nextId()).fluentPut("uid", r.str("uid"));
                b.table("vehicles").add(car);
            } else if (car == null) {
                return Backend.fail("车辆不存在");
            }
            for (String k : new String[]{"carnumber", "commercialstart", "commercialend", "compulsorystart", "compulsoryend"}) {
                car.put(k, r.str(k));
            }
            return Backend.ok("保存成功");
        });

        b.on("member/cardelete", r -> b.table("vehicles").remove(b.find("vehicles", "id", r.str("id")))
                ? Backend.ok("删除成功") : Backend.fail("车辆不存在"));

        b.on("member/collectionlsit", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject fav : b.where("favourites", "uid", r.str("uid"))) {
                JSONObject p = b.find("products", "id", fav.getString("productid"));
                rows.add(new JSONObject(true).fluentPut("id", p.getString("id")).fluentPut("name", p.getString("name"))
                        .fluentPut("picture", p.getJSONArray("pictures").get(0)).fluentPut("showprice", p.getString("showprice")));
            }
            return Backend.ok("").fluentPut("Data", rows);
        });

        b.on("member/balanceLog", r -> Backend.page(Backend.ok(""), "dataList", newestFirst(b.where("balanceLogs", "uid", r.str("uid"))), r));

        b.on("member/invest", r -> {
            BigDecimal amount = money(r.str("amount"));
            if (amount == null) return Backend.fail("请输入正确的充值金额");
            return pay(b, r, "余额充值", amount, "");
        });

        b.on("member/withdrawal", r -> {
            JSONObject user = b.user(r);
            if (user == null) return Backend.fail("用户不存在");
            if (r.str("account").isEmpty() || r.str("realname").isEmpty()) return Backend.fail("请填写提现账号和姓名");
            BigDecimal amount = money(r.str("amount"));
            if (amount == null) return Backend.fail("请输入正确的提现金额");
            if (amount.compareTo(new BigDecimal(user.getString("balance"))) > 0) return Backend.fail("余额不足");
            addBalance(b, user, "提现", amount.negate());
            return Backend.ok("提现成功");
        });

        b.on("member/fee", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject fee : newestFirst(b.where("fees", "uid", r.str("uid")))) {
                JSONObject from = b.find("users", "id", fee.getString("fromuid"));
                JSONObject row = new JSONObject(true).fluentPut("icon", from.getString("photo")).fluentPut("nickname", from.getString("nickname"));
                for (String k : new String[]{"title", "amount", "fee", "rechargetime"}) row.put(k, fee.getString(k));
                rows.add(row);
            }
            return Backend.page(Backend.ok(""), "Data", rows, r);
        });

        b.on("member/subordinates", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject u : b.where("users", "inviter", r.str("uid"))) {
                rows.add(new JSONObject(true).fluentPut("id", u.getString("id")).fluentPut("icon", u.getString("photo"))
                        .fluentPut("nickname", u.getString("nickname")).fluentPut("registertime", u.getString("registertime"))
                        .fluentPut("haveNext", b.where("users", "inviter", u.getString("id")).isEmpty() ? 0 : 1));
            }
            return Backend.ok("").fluentPut("Data", rows);
        });

        b.on("vip/list", r -> Backend.page(Backend.ok(""), "Data", b.table("vips"), r));

        b.on("vip/apply", r -> {
            JSONObject vip = b.find("vips", "id", r.str("vipid"));
            if (vip == null) return Backend.fail("会员等级不存在");
            return pay(b, r, vip.getString("level") + "会员", new BigDecimal(vip.getString("amount")), vip.getString("id"));
        });
    }

    /** Tables grow in time order, so newest first is the reverse. */
    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        Collections.reverse(rows);
        return rows;
    }

    /** A positive amount of money with two decimals, or null. */
    private static BigDecimal money(String text) {
        try {
            BigDecimal amount = new BigDecimal(text).setScale(2, java.math.RoundingMode.HALF_UP);
            return amount.signum() > 0 ? amount : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Changes the user's balance by delta and logs it in balanceLogs. */
    static void addBalance(Backend b, JSONObject user, String title, BigDecimal delta) {
        String after = new BigDecimal(user.getString("balance")).add(delta).setScale(2).toPlainString();
        user.put("balance", after);
        b.table("balanceLogs").add(new JSONObject(true).fluentPut("id", b.nextId()).fluentPut("uid", user.getString("id"))
                .fluentPut("title", title).fluentPut("amount", (delta.signum() < 0 ? "" : "+") + delta.setScale(2).toPlainString())
                .fluentPut("balance", after).fluentPut("createtime", Backend.now()));
    }

    /**
     * Keeps an unpaid payment of amount and answers what the paytype's app pays it with: WeChat's
     * prepay parameters under Data, or Alipay's order string as Data, each signed over its fields.
     */
    private static JSONObject pay(Backend b, Backend.Request r, String subject, BigDecimal amount, String vipid) {
        if (b.user(r) == null) return Backend.fail("用户不存在");
        String paytype = r.str("paytype");
        if (!paytype.equals("wx") && !paytype.equals("zfb")) return Backend.fail("请选择支付方式");
        String orderid = "P" + b.nextId() + System.currentTimeMillis();
        b.table("payments").add(new JSONObject(true).fluentPut("orderid", orderid).fluentPut("uid", r.str("uid"))
                .fluentPut("vipid", vipid).fluentPut("subject", subject).fluentPut("amount", amount.toPlainString())
                .fluentPut("paytype", paytype).fluentPut("status", "unpaid").fluentPut("createtime", Backend.now()));
        if (paytype.equals("zfb")) {
            String order = "app_id=2021000123456789&biz_content={\"out_trade_no\":\"" + orderid + "\",\"total_amount\":\""
                    + amount.toPlainString() + "\",\"subject\":\"" + subject + "\"}&method=alipay.trade.app.pay&timestamp=" + Backend.now();
            return Backend.ok("").fluentPut("Data", order + "&sign=" + sign(order));
        }
        JSONObject data = new JSONObject(true).fluentPut("appid", "wx5e1f0c2a9b7d3e44").fluentPut("noncestr", UUID.randomUUID().toString().substring(0, 8))
                .fluentPut("package", "Sign=WXPay").fluentPut("partnerid", "1600012345").fluentPut("prepayid", "wx" + orderid)
                .fluentPut("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return Backend.ok("").fluentPut("Data", data.fluentPut("sign", sign(data + amount.toPlainString()))
                .fluentPut("prePayOrderStatus", "unpaid").fluentPut("orderid", orderid));
    }

    /**
     * The signature is the name-based UUID of the text (an MD5 digest), without dashes and
     * upper-cased, so it uses no key. WeChat Pay and Alipay sign with the merchant's key instead,
     * so a real pay app or SDK would not accept these parameters.
     */
    private static String sign(String text) {
        return UUID.nameUUIDFromBytes(text.getBytes(java.nio.charset.StandardCharsets.UTF_8)).toString().replace("-", "").toUpperCase();
    }
}
