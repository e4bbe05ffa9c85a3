/*
 * Sets up the ktea library once at startup and can shut the whole app down. initSetting stores the
 * application and passes the shared activities list to Settings; exitApp finishes whatever that
 * list holds, then ends the process.
 */
package com.elvora.whenzhoucishop.application

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import com.elvora.lifeserve.application.MyApplication
import com.pridanix.ktea.Settings
import com.pridanix.ktea.http.HttpHead
import com.pridanix.ktea.http.JsonStyle
import java.util.LinkedList

//单例
object App {

    /**
     * Reading this before initSetting runs throws UninitializedPropertyAccessException.
     */
    lateinit var appCtx: MyApplication

    private val url = "https://203.0.113.10/wysh/api/"


    fun initSetting (app: MyApplication) {
        appCtx = app
        Settings.init {
            appCtx = app
            baseUrl = url
            activityStack = activities
            DEBUG = false
            jsonObjectStyle = JsonStyle().apply {
                setStatusName("code")
                setDataName("data") //如果有的话
                setMessageName("data")
                setSuccessStatusValue("0")
                setTokenLoseStatusValue("300")/**设置token失效状态码**/
            }
        }
        HttpHead.params["Content-Type"] = "application/x-www-form-urlencoded;charset=UTF-8"//设置向服务器传格式

        // Replaces the value set just above, so JSON is the Content-Type left in the shared
        // headers.
        HttpHead.params["Content-Type"] = "application/json;charset=UTF-8"
    }

    /** 关闭整个App*/
    @SuppressLint("MissingPermission")
    fun exitApp(){
        // With no tracked activities this returns without killing or exiting the process.
        if (!activities.isEmpty()){
            for ( activity in activities){
                activity.finish()
            }
            activities.clear()
            val am = appCtx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            am.killBackgroundProcesses(appCtx.packageName)
            System.exit(0)
        }
    }

    private val activities = LinkedList<Activity>()


}
