/*
 * Holds one item entry read from an XD record: its grade, item id, purchase type, price, two text
 * fields, and card and upgrade numbers.
 */
package com.raldador.race.data;

import com.raldador.tools.XDReader;

/**
 * 道具包信息
 * 
 */
public class ItemInformation {
    /** id */
    public int    id;
    /** 道具等级分类 */
    public int    item_grade;
    /** 道具id*/
    public int    itemid;
    /** 购买类型*/
    public int    buy_type;
    /** 价格（金币/钻石）*/
    public int    price;
    /** 介绍*/
    public String introduce;
    /** 强化*/
    public String strength;
    /** 增加几率*/
    public int    gain_per;
    /** 消耗道具卡片数量*/
    public int    card_num;
    public int    up_num;
    public int    up_type;

    /**
     * Reads eleven columns in a fixed order, five ints, two strings, then four ints, and consumes
     * one record of the reader.
     */
    public static ItemInformation create(XDReader r) {
        ItemInformation m = new ItemInformation();

        m.id = r.readInt();
        m.item_grade = r.readInt();
        m.itemid = r.readInt();
        m.buy_type = r.readInt();
        m.price = r.readInt();
        m.introduce = r.readString();
        m.strength = r.readString();
        m.gain_per = r.readInt();
        m.card_num = r.readInt();
        m.up_num = r.readInt();
        m.up_type = r.readInt();

        return m;
    }

    public int getID() {
        return id;
    }

    public String getInformation() {
        return introduce;
    }
}
