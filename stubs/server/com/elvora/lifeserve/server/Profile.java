package com.elvora.lifeserve.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The stand-in's profile, settings (feedback, phone, pay password, closing), reviews and help. */
final class Profile {

    private Profile() {}

    static void install(Backend b) {
        b.on("member/modify", r -> {
            JSONObject user = b.user(r);
            for (String k : new String[]{"nickname", "photo"}) {
                if (!r.str(k).isEmpty()) user.put(k, r.str(k));
            }
            return Backend.ok("修改成功");
        });

        b.on("member/feedback", r -> {
            if (r.str("feedback").isEmpty()) return Backend.fail("请输入反馈内容");
            b.table("feedback").add(new JSONObject(true).fluentPut("id", b.nextId()).fluentPut("uid", r.str("uid"))
                    .fluentPut("feedback", r.str("feedback")).fluentPut("createtime", Backend.now()));
            return Backend.ok("感谢您的反馈");
        });

        b.on("member/ChangePhone", r -> {
            JSONObject user = b.user(r);
            String phone = r.str("phone");
            if (!r.str("code").equals(b.codes.get(phone))) return Backend.fail("验证码错误");
            if (b.find("users", "phone", phone) != null) return Backend.fail("该手机号已注册");
            b.codes.remove(phone);
            user.put("phone", phone);
            return Backend.ok("手机号修改成功");
        });

        b.on("member/changepaypwd", r -> {
            JSONObject user = b.user(r);
            if (user.getString("paypwd").isEmpty()) return Backend.fail("请先设置支付密码");
            if (!user.getString("paypwd").equals(r.str("oldpwd"))) return Backend.fail("原支付密码错误");
            if (!r.str("newpwd").matches("\\d{6}")) return Backend.fail("支付密码须为6位数字");
            user.put("paypwd", r.str("newpwd"));
            return Backend.ok("支付密码修改成功");
        });

        b.on("member/cancellation", r -> b.table("users").remove(b.user(r))
                ? Backend.ok("账号已注销") : Backend.fail("用户不存在"));

        // Each review with its product's name and, as specification1..4, the values of the SKUs
        // it was for (its own skuids, else its order's).
        b.on("member/appraise", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject a : b.where("appraisals", "uid", r.str("uid"))) {
                JSONObject row = new JSONObject(true).fluentPut("skuids", "");
                JSONObject order = b.find("orders", "id", a.getString("orderid"));
                if (order != null) row.put("skuids", order.get("skuids"));
                row.putAll(a);
                JSONObject product = b.find("products", "id", a.getString("productid"));
                row.put("productname", product.getString("name"));
                int n = 0;
                for (Object o : product.getJSONArray("skuList")) {
                    JSONObject sku = (JSONObject) o;
                    if (n < 4 && ("," + row.get("skuids") + ",").contains("," + sku.get("skuid") + ",")) {
                        row.put("specification" + ++n, sku.get("skuvalue"));
                    }
                }
                rows.add(row);
            }
            return Backend.page(Backend.ok(""), "Data", rows, r);
        });

        b.on("infocenter/list", r -> Backend.ok("").fluentPut("Data", b.table("help")));

        b.on("infocenter/detail", r -> {
            JSONObject help = b.find("help", "id", r.str("id"));
            return help == null ? Backend.fail("文章不存在") : Backend.ok("").fluentPut("Data", help);
        });
    }
}
