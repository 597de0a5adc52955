/*
 * Maps a string key to its list of leaders and offers a lookup that tolerates an unset map.
 */
package com.cyvano.aries.module.classes.bean;

import com.cyvano.aries.module.classes.bean.CourseLeader.UserInfos;

import java.util.ArrayList;
import java.util.HashMap;

public class ClassLeaderInfo {


    private HashMap<String, ArrayList<UserInfos>> leaderMatesMap;

    public HashMap<String, ArrayList<UserInfos>> getLeaderMatesMap() {
        return leaderMatesMap;
    }

    public void setLeaderMatesMap(HashMap<String, ArrayList<UserInfos>> leaderMatesMap) {
        this.leaderMatesMap = leaderMatesMap;
    }


    /**
     * Returns null both when the map was never set and when the id has no entry, so callers cannot
     * tell the two apart and must null-check the result.
     */
    public ArrayList<UserInfos> getLeaderList(String cloudCompleteId){
        if(leaderMatesMap != null){
            return leaderMatesMap.get(cloudCompleteId);
        }
        return null;
    }

}
