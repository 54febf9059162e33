package com.tormedex.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The operation (campaign) a recharge item belongs to, sent with its show and click reports.
 */
public class HitVo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String groupId;
    public String layerId;
    public String layerName;
    public String operateId;
    public String operateName;
    public String sceneTypeName;

    /** Null when json is null. */
    public static HitVo parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        HitVo hitVo = new HitVo();
        hitVo.groupId = json.optString("group_id", "");
        hitVo.layerId = json.optString("layer_id", "");
        hitVo.layerName = json.optString("layer_name", "");
        hitVo.operateId = json.optString("operate_id", "");
        hitVo.operateName = json.optString("operate_name", "");
        hitVo.sceneTypeName = json.optString("scene_type_name", "");
        return hitVo;
    }
}
