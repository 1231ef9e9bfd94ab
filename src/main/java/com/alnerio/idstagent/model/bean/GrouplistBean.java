package com.alnerio.idstagent.model.bean;

/**
 * A chat group: its room id and name.
 */
public class GrouplistBean {
    private String roomId;
    private String roomname;

    /**
     * roomId is stored but has no getter; only the room name is exposed.
     */
    public GrouplistBean(String roomId, String roomname) {
        this.roomId = roomId;
        this.roomname = roomname;
    }

    public String getRoomname() {
        return roomname;
    }
}
