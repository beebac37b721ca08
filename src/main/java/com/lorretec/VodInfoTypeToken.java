/*
 * Captures the VodInfo type as a Gson TypeToken, which getHistory uses to deserialize stored JSON.
 */
package com.lorretec;

import com.github.tvbox.osc.bean.VodInfo;
import com.google.gson.reflect.TypeToken;

public class VodInfoTypeToken extends TypeToken<VodInfo> {
}
