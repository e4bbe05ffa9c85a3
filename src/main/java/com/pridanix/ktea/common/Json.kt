/*
 * Extension that parses a JSON text into a fastjson JSONObject through JSON.parseObject.
 */
package com.pridanix.ktea.common

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

fun String.toJsonObject(): JSONObject = JSON.parseObject(this)
