package com.elvora.lifeserve.server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.Random;

/** The stand-in's accounts: SMS codes, login, agreements. */
final class Accounts {

    private static final Random RANDOM = new Random();
    private Accounts() {}

    static void install(Backend b) {
        Map<String, String> codes = b.codes;

        b.on("member/getverify", r -> {
            String phone = r.str("phone");
            if (!phone.matches("1\\d{10}")) return Backend.fail("手机号格式不正确");
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            codes.put(phone, code);
            System.out.println("[backend] SMS code for " + phone + ": " + code);
            return Backend.ok("验证码已发送");
        });

        b.on("member/verlogin", r -> {
            String phone = r.str("phone");
            if (!r.str("code").equals(codes.get(phone))) return Backend.fail("验证码错误");
            codes.remove(phone);
            JSONObject user = b.find("users", "phone", phone);
            if (user == null) {
                user = new JSONObject(true);
                user.put("id", b.nextId());
                user.put("phone", phone);
                user.put("nickname", "用户" + phone.substring(7));
                user.put("photo", "");
                user.put("invitecode", Integer.toString(100000 + RANDOM.nextInt(900000), 36).toUpperCase());
                user.put("balance", "0.00");
                user.put("fee", "0.00");
                user.put("viplevel", "");
                user.put("IDNO", String.valueOf(100000 + Integer.parseInt(user.getString("id"))));
                user.put("paypwd", "");
                user.put("registertime", Backend.now());
                b.table("users").add(user);
            }
            return Backend.ok("登录成功").fluentPut("Data", view(user));
        });

        b.on("member/detail", r -> {
            JSONObject user = b.user(r);
            if (user == null) return Backend.fail("用户不存在");
            JSONObject view = view(user);
            // The badges of the Mine tab: unpaid, to serve, to accept, to review, in refund.
            String[] statuses = {"30", "40", "50", "60", "10"};
            for (int i = 0; i < statuses.length; i++) {
                int count = 0;
                for (JSONObject order : b.where("orders", "uid", user.getString("id"))) {
                    if (statuses[i].equals(order.getString("orderstatus"))) count++;
                }
                view.put("count" + (i + 1), String.valueOf(count));
            }
            return Backend.ok("").fluentPut("Data", view);
        });

        b.on("member/imageUpload", r -> {
            String name = r.multipartFileName("file");
            if (name == null) return Backend.fail("请选择图片");
            return Backend.ok("上传成功").fluentPut("path", b.store(name, r.multipartFile("file")));
        });

        b.on("agreement", r -> {
            JSONObject agreement = b.find("agreements", "type", r.str("type"));
            if (agreement == null) return Backend.fail("协议不存在");
            return Backend.ok("").fluentPut("Data", agreement);
        });
    }

    /** The user as the app sees it: everything but the pay password, whose presence is setpaypwd. */
    static JSONObject view(JSONObject user) {
        JSONObject view = new JSONObject(true);
        view.putAll(user);
        view.remove("paypwd");
        view.put("setpaypwd", user.getString("paypwd").isEmpty() ? "0" : "1");
        return view;
    }
}
