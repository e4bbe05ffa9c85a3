/*
 * Read for its result code alone when a reply's data is not needed.
 */
package com.elvora.lifeserve.ui.mine.bean;

/**
 * The result code ("0" on success) and note that every reply carries.
 */
public class BaseResultBean {
    public String result;
    public String resultNote;
}
