package com.elvora.lifeserve.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The stand-in's orders after they are placed: the lists by status, the detail, cancelling,
 * confirming, reviewing and asking a refund; and the user's messages and the service contact.
 */
final class Orders {

    private Orders() {}

    static void install(Backend b) {
        b.on("order/list", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject order : b.where("orders", "uid", r.str("uid"))) {
                if (r.str("type").isEmpty() || r.str("type").equals(order.getString("orderstatus"))) rows.add(order);
            }
            newestFirst(rows, "ordertime");
            return Backend.page(Backend.ok(""), "data", rows, r);
        });

        b.on("order/detail", r -> {
            JSONObject order = own(b, r, r.str("id"));
            return order == null ? Backend.fail("订单不存在") : Backend.ok("").fluentPut("data", order);
        });

        b.on("order/cancel", r -> move(b, r, "30", "70") == null ? changed() : Backend.ok("已取消"));

        b.on("order/confirm", r -> {
            JSONObject order = move(b, r, "50", "60");
            if (order == null) return changed();
            order.put("confirmtime", Backend.now());
            return Backend.ok("已确认");
        });

        b.on("order/appraise", r -> {
            JSONObject order = own(b, r, r.str("orderid"));
            if (order == null || !"60".equals(order.getString("orderstatus"))) return Backend.fail("订单不可评价");
            if (r.str("appraise").isEmpty()) return Backend.fail("请填写评价内容");
            JSONObject user = b.user(r);
            b.table("appraisals").add(new JSONObject(true).fluentPut("id", b.nextId())
                    .fluentPut("orderid", order.getString("id")).fluentPut("skuids", order.get("skuids"))
                    .fluentPut("productid", order.getString("productid")).fluentPut("uid", user.getString("id"))
                    .fluentPut("nickname", user.getString("nickname")).fluentPut("icon", user.getString("photo"))
                    .fluentPut("appraisedate", Backend.now()).fluentPut("appraise", r.str("appraise"))
                    .fluentPut("score", r.str("score")).fluentPut("pictures", Backend.pictures(r.str("images"))));
            order.put("orderstatus", "99");
            return Backend.ok("评价成功");
        });

        b.on("order/cancelReason", r -> Backend.ok("").fluentPut("data", b.table("reasons")));

        b.on("order/refund", r -> {
            if (r.str("reason").isEmpty()) return Backend.fail("请选择退款原因");
            if (move(b, r, "40", "10") == null) return changed();
            b.table("refunds").add(new JSONObject(true).fluentPut("id", b.nextId())
                    .fluentPut("orderid", r.str("orderid")).fluentPut("reason", r.str("reason"))
                    .fluentPut("remark", r.str("remark")).fluentPut("images", Backend.pictures(r.str("images")))
                    .fluentPut("createtime", Backend.now()));
            return Backend.ok("退款申请已提交");
        });

        b.on("contact", r -> Backend.ok("").fluentPut("data", b.db.getJSONObject("contact")));

        b.on("member/messageList", r -> {
            List<JSONObject> rows = b.where("messages", "uid", r.str("uid"));
            newestFirst(rows, "createDate");
            return Backend.page(Backend.ok(""), "dataList", rows, r);
        });
    }

    /** The provider has served the order: "40" → "50", with the time and who served it. */
    static void serviceDone(Backend b, String orderId, String server) {
        JSONObject order = b.find("orders", "id", orderId);
        if (order == null || !"40".equals(order.getString("orderstatus"))) {
            throw new IllegalStateException("order " + orderId + " is not waiting for service");
        }
        order.put("orderstatus", "50");
        order.put("servicetime", Backend.now());
        order.put("server", server);
    }

    /** The user's order of this id, or null. */
    private static JSONObject own(Backend b, Backend.Request r, String id) {
        JSONObject order = b.find("orders", "id", id);
        return order != null && r.str("uid").equals(order.getString("uid")) ? order : null;
    }

    /** Moves the request's order from one status to the next; null when it is not in the first. */
    private static JSONObject move(Backend b, Backend.Request r, String from, String to) {
        JSONObject order = own(b, r, r.str("orderid"));
        if (order == null || !from.equals(order.getString("orderstatus"))) return null;
        order.put("orderstatus", to);
        return order;
    }

    private static JSONObject changed() {
        return Backend.fail("订单状态已变更");
    }

    /** Sorts by the time key, latest first; of equal times the later made comes first. */
    private static void newestFirst(List<JSONObject> rows, String time) {
        Collections.reverse(rows);
        rows.sort((x, y) -> y.getString(time).compareTo(x.getString(time)));
    }
}
