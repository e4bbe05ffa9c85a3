package com.elvora.lifeserve.server;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

/** The stand-in's service addresses: list, detail, add/edit (one default per user), delete. */
final class Addresses {
    private Addresses() {}

    static void install(Backend b) {
        b.on("address/list", r -> {
            if (b.user(r) == null) return Backend.fail("用户不存在");
            List<JSONObject> rows = b.where("addresses", "uid", r.str("uid"));
            // The default address first: the order screen takes the first one.
            rows.sort((x, y) -> y.getIntValue("isdefault") - x.getIntValue("isdefault"));
            return Backend.ok("").fluentPut("Data", rows);
        });

        b.on("address/detail", r -> {
            JSONObject row = b.find("addresses", "id", r.str("id"));
            if (row == null) return Backend.fail("地址不存在");
            return Backend.ok("").fluentPut("Data", row);
        });

        b.on("address/modify", r -> {
            if (b.user(r) == null) return Backend.fail("用户不存在");
            for (String key : new String[]{"contacts", "phone", "area", "address"}) {
                if (r.str(key).isEmpty()) return Backend.fail("请填写完整的地址信息");
            }
            String uid = r.str("uid");
            JSONObject row;
            if (r.str("id").isEmpty()) {
                row = new JSONObject(true).fluentPut("id", b.nextId()).fluentPut("uid", uid);
                b.table("addresses").add(row);
            } else {
                row = b.find("addresses", "id", r.str("id"));
                if (row == null || !uid.equals(row.getString("uid"))) return Backend.fail("地址不存在");
            }
            int isDefault = "1".equals(r.str("isdefault")) ? 1 : 0;
            if (isDefault == 1) {
                for (JSONObject other : b.where("addresses", "uid", uid)) other.put("isdefault", 0);
            }
            row.put("contacts", r.str("contacts"));
            row.put("phone", r.str("phone"));
            row.put("area", r.str("area"));
            row.put("address", r.str("address"));
            row.put("isdefault", isDefault);
            return Backend.ok("保存成功");
        });

        b.on("address/delete", r -> {
            List<String> ids = Arrays.asList(r.str("ids").split(","));
            if (!b.table("addresses").removeIf(o -> ids.contains(((JSONObject) o).getString("id")))) {
                return Backend.fail("地址不存在");
            }
            return Backend.ok("删除成功");
        });
    }
}
