/*
 * Response model adding a binding flag, a uid and a nested ResultDataBean payload.
 */
package com.elvora.lifeserve.ui.mine.bean;

public class ResultBean extends BaseResultBean{
    public String isBind;
    public String uid;
    public ResultDataBean Data;
}
