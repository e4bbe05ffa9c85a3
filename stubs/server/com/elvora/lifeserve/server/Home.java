package com.elvora.lifeserve.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The stand-in's home tab: the home page of a city, categories, a category's services sorted and
 * paged, search, and the partners. Cities match without a trailing 市 ("天津市" is "天津").
 */
final class Home {
    private Home() {}

    static void install(Backend b) {
        b.on("product/firstPage", r -> {
            List<JSONObject> rows = new ArrayList<>();
            List<JSONObject> categories = new ArrayList<>();
            for (JSONObject top : b.where("categories", "parentid", "0")) {
                JSONObject category = new JSONObject(true).fluentPut("categoryid", top.getString("id"))
                        .fluentPut("categoryname", top.getString("name"));
                categories.add(category);
                rows.add(new JSONObject(true).fluentPutAll(category)
                        .fluentPut("products", products(b, r.str("city"), top.getString("id"), "", "")));
            }
            return Backend.ok("").fluentPut("bannerList", b.where("banners", "position", "0"))
                    .fluentPut("dataList", rows).fluentPut("categoryList", categories);
        });

        b.on("producttype/list", r -> {
            if (!r.str("parentid").isEmpty()) {
                return Backend.ok("").fluentPut("treeData", b.where("categories", "parentid", r.str("parentid")));
            }
            List<JSONObject> tops = new ArrayList<>();
            for (JSONObject top : b.where("categories", "parentid", "0")) {
                tops.add(new JSONObject(true).fluentPut("id", top.getString("id")).fluentPut("name", top.getString("name"))
                        .fluentPut("children", b.where("categories", "parentid", top.getString("id"))));
            }
            return Backend.ok("").fluentPut("treeData", tops);
        });

        b.on("category/icons", r -> Backend.ok("").fluentPut("dataList", b.where("banners", "position", r.str("position"))));

        b.on("getProductByCategory", r -> {
            List<JSONObject> rows = products(b, r.str("city"), r.str("categoryid"), r.str("childid"), "");
            Comparator<JSONObject> order = null;
            switch (r.str("sort")) {
                case "2":
                    order = Comparator.comparingInt(p -> p.getIntValue("salecount"));
                    break;
                case "3":
                    order = Comparator.comparingDouble(p -> p.getDoubleValue("praise"));
                    break;
                case "4":
                    if (!r.str("lat").isEmpty() && !r.str("lng").isEmpty()) {
                        double lat = Double.parseDouble(r.str("lat")), lng = Double.parseDouble(r.str("lng"));
                        double scale = Math.cos(Math.toRadians(lat));
                        order = Comparator.comparingDouble(p -> Math.hypot(p.getDoubleValue("lat") - lat,
                                (p.getDoubleValue("lng") - lng) * scale));
                    }
                    break;
            }
            if (order != null) rows.sort("1".equals(r.str("type")) ? order.reversed() : order);
            return Backend.page(Backend.ok(""), "dataList", rows, r);
        });

        b.on("product/getLikePName", r -> {
            Set<String> names = new LinkedHashSet<>();
            for (JSONObject p : products(b, "", "", "", r.str("name"))) names.add(p.getString("name"));
            List<JSONObject> rows = new ArrayList<>();
            for (String name : names) rows.add(new JSONObject().fluentPut("name", name));
            return Backend.ok("").fluentPut("dataList", rows);
        });

        b.on("searchProduct", r -> {
            if (r.str("name").isEmpty()) return Backend.fail("请输入搜索内容");
            return Backend.ok("").fluentPut("dataList", products(b, r.str("city"), "", "", r.str("name")));
        });

        b.on("cooperation/list", r -> Backend.ok("").fluentPut("Data", b.table("cooperation")));

        b.on("cooperation/detail", r -> {
            JSONObject row = b.find("cooperation", "id", r.str("id"));
            return row == null ? Backend.fail("合作不存在") : Backend.ok("").fluentPut("Data", row);
        });
    }

    /**
     * The products of a city (any when empty), category, child and name part (each any when
     * empty), in seed order, each with its first picture as "pictures".
     */
    private static List<JSONObject> products(Backend b, String city, String categoryid, String childid, String name) {
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < b.table("products").size(); i++) {
            JSONObject p = b.table("products").getJSONObject(i);
            boolean inCity = city.isEmpty();
            for (Object c : p.getJSONArray("cities")) inCity |= city(c.toString()).equals(city(city));
            if (inCity && (categoryid.isEmpty() || categoryid.equals(p.getString("categoryid")))
                    && (childid.isEmpty() || childid.equals(p.getString("childid")))
                    && p.getString("name").contains(name)) {
                JSONObject row = new JSONObject(true);
                row.putAll(p);
                row.put("pictures", p.getJSONArray("pictures").getString(0));
                rows.add(row);
            }
        }
        return rows;
    }

    private static String city(String name) {
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }
}
