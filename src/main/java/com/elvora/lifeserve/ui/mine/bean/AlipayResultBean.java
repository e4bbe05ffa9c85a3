/*
 * Response model whose only added field, Data, carries one string payload.
 */
package com.elvora.lifeserve.ui.mine.bean;

public class AlipayResultBean extends BaseResultBean {
    public String Data;
}
